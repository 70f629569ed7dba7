package com.brinenor.aenterprise.ui.response;

/**
 * Answer of adding a body camera. The caller only reloads the list; no field is read.
 */
public class AddZFYReponse {
}
