package com.brinenor.aenterprise.ui.request;

/**
 * Body of the account activation call. No caller sets any field, so it carries none.
 */
public class ActivateAccountRequest {
}
