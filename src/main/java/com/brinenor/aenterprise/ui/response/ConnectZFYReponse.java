package com.brinenor.aenterprise.ui.response;

/**
 * Body camera connection state; an empty status means no answer.
 */
public class ConnectZFYReponse {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
