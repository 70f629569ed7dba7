package com.brinenor.aenterprise.ui.response;

/**
 * Answer of deleting a related person. Only its presence is checked.
 */
public class DelRelatePersonResopnse {
}
