package com.brinenor.aenterprise.fixmatter;

/**
 * Receives the time sign that GetTimeSignController obtained for a file digest.
 */
public interface GetTimeSignSuccessInterface {
    void getTimeSignsuccess(String signdata);
}
