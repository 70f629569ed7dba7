package com.brinenor.aenterprise.ui.request;

/**
 * Body of the time stamp call. No caller sets a field, so it carries none.
 */
public class TimestampRequest {
}
