package com.brinenor.aenterprise.bean;

/**
 * A person who can hold a video inquiry.
 */
public class InquiryPerson {
    private String sponsorName;

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }
}
