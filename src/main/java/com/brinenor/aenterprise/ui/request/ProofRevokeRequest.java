package com.brinenor.aenterprise.ui.request;

/**
 * Withdraws a certificate application by its id.
 */
public class ProofRevokeRequest {
    private long pid;

    public ProofRevokeRequest(long pid) {
        this.pid = pid;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }
}
