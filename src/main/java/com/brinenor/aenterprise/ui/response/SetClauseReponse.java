package com.brinenor.aenterprise.ui.response;

/**
 * Path of the stored clause.
 */
public class SetClauseReponse {
    private String clausePath;

    public String getClausePath() {
        return clausePath;
    }

    public void setClausePath(String clausePath) {
        this.clausePath = clausePath;
    }
}
