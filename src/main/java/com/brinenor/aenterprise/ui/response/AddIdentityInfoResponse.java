package com.brinenor.aenterprise.ui.response;

/**
 * Answer of users/addIdentityInfo. The callers only pass it on; no field of it is read.
 */
public class AddIdentityInfoResponse {
}
