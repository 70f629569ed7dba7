package com.brinenor.aenterprise.ui.request;

/**
 * Answer of the time stamp call. No caller reads a field of it, so it carries none.
 */
public class TimeStampData {
}
