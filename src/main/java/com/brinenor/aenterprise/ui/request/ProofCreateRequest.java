package com.brinenor.aenterprise.ui.request;

import com.brinenor.aenterprise.bean.Evidence;

import java.util.ArrayList;

/**
 * Applies for a notarial certificate of a matter. evidences stays null when the
 * short constructor is used.
 */
public class ProofCreateRequest {
    private long copy;
    private int account;
    private String dept;
    private long forensicId;
    private String language;
    private String matter;
    private long cost;
    private long uid;
    private String purpose;
    private int totalCost;
    private String useState;
    private ArrayList<Evidence> evidences;

    public ProofCreateRequest(long copy, int account, String dept, long forensicId, String language, String matter, long cost, long uid, String purpose, int totalCost, String useState) {
        this.copy = copy;
        this.account = account;
        this.dept = dept;
        this.forensicId = forensicId;
        this.language = language;
        this.matter = matter;
        this.cost = cost;
        this.uid = uid;
        this.purpose = purpose;
        this.totalCost = totalCost;
        this.useState = useState;
    }

    public ProofCreateRequest(long copy, int account, String dept, long forensicId, String language, String matter, long cost, long uid, String purpose, int totalCost, String useState, ArrayList<Evidence> evidences) {
        this.copy = copy;
        this.account = account;
        this.dept = dept;
        this.forensicId = forensicId;
        this.language = language;
        this.matter = matter;
        this.cost = cost;
        this.uid = uid;
        this.purpose = purpose;
        this.totalCost = totalCost;
        this.useState = useState;
        this.evidences = evidences;
    }

    public long getCopy() {
        return copy;
    }

    public void setCopy(long copy) {
        this.copy = copy;
    }

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public long getForensicId() {
        return forensicId;
    }

    public void setForensicId(long forensicId) {
        this.forensicId = forensicId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMatter() {
        return matter;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }

    public long getCost() {
        return cost;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public int getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(int totalCost) {
        this.totalCost = totalCost;
    }

    public String getUseState() {
        return useState;
    }

    public void setUseState(String useState) {
        this.useState = useState;
    }

    public ArrayList<Evidence> getEvidences() {
        return evidences;
    }

    public void setEvidences(ArrayList<Evidence> evidences) {
        this.evidences = evidences;
    }
}
