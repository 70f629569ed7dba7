package com.brinenor.aenterprise.ui.response;

/**
 * Answer of storing a matter location. No field is read.
 */
public class SetMattersLocationReponse {
}
