package com.brinenor.aenterprise.ui.response;

/**
 * Answer of stopping a body camera recording. No field is read.
 */
public class StopZFYReponse {
}
