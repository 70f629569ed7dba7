package com.brinenor.aenterprise.ui.response;

/**
 * Answer of revoking a proof. Only its presence is checked.
 */
public class ProofRevokeResponse {
}
