package com.brinenor.aenterprise.ui.response;

/**
 * Answer of editing a related person. Only its presence is checked.
 */
public class EditRelatePersonResponse {
}
