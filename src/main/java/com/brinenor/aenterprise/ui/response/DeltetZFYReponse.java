package com.brinenor.aenterprise.ui.response;

/**
 * Answer of deleting a body camera. No field is read.
 */
public class DeltetZFYReponse {
}
