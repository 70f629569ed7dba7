/*
 * Holds one case record as plain mutable state. Each private field has a getter and setter pair
 * that stores or returns the value unchanged, with no validation, copying or defaults beyond
 * Java's own: null for objects, 0 for numbers and false for the boolean. The case links to lists
 * of Evidence and Role objects and to an inner WgInfo that carries two user ids. Nothing here
 * depends on call order, and a field reads back as its default until its setter runs.
 */
package com.brinenor.aenterprise.bean;

import java.util.ArrayList;

/**
 * 案件详情实体类
 */
public class Matter {
    /**
     * The amount is kept as text, so any arithmetic on it needs parsing by the caller. A null or
     * non-numeric value passes through this class untouched.
     */
    private String amount;
    private String no;
    private String occurTime;
    private String address;
    /**
     * This is an int, whereas MattersEvidence stores clerkUserId as a long. Moving a value from
     * there into this field needs a narrowing cast.
     */
    private int clerkUserId;
    private String clerkUserName;
    private String name;
    /**
     * The notary, notarystore and userstore fields each form a group of a String time, a String
     * flag and an int sponsor. A sponsor reads as 0 when its group is never set.
     */
    private String notary_dtime;
    private String notary_flg;
    private String notary_type;
    private int notary_sponsor;
    private String notarystore_dtime;
    private String notarystore_flg;
    private int notarystore_sponsor;
    private String userstore_dtime;
    private String userstore_flg;
    private int userstore_sponsor;
    private String applyTime;
    private String createTime;
    private String stage;
    /**
     * Both lists are held by reference: the getters hand back the same ArrayList and the setters
     * keep the caller's list. Edits made on either side therefore show up in this Matter, and a
     * getter returns null until its setter is called.
     */
    private ArrayList<Evidence> evidences;
    private ArrayList<Role> role;
    /**
     * id is an int while modelId below is a long, so values cannot move between them without
     * conversion.
     */
    private int id;
    private String status;
    private long modelId;
    private String modelName;
    private String orderno;
    private String prOrderNo;
    private String participator;
    private String type;
    private String appstyle;
    private String fetchCode;
    private String codeStatus;
    /**
     * This field is public as well as reachable through getWgInfo and setWgInfo, so code may
     * assign it directly and bypass the setter.
     */
    public WgInfo wgInfo;
    private String statusText;
    private String busName;
    private String checkStatus;
    private String frResult;
    /**
     * The accessors for this boolean are isLocal and setLocal, so tools that derive property names
     * from accessors see a property called local rather than isLocal.
     */
    private boolean isLocal;

    public WgInfo getWgInfo() {
        return wgInfo;
    }

    public void setWgInfo(WgInfo wgInfo) {
        this.wgInfo = wgInfo;
    }

    public String getFetchCode() {
        return fetchCode;
    }

    public void setFetchCode(String fetchCode) {
        this.fetchCode = fetchCode;
    }

    public String getPrOrderNo() {
        return prOrderNo;
    }

    public void setPrOrderNo(String prOrderNo) {
        this.prOrderNo = prOrderNo;
    }

    public String getCodeStatus() {
        return codeStatus;
    }

    public void setCodeStatus(String codeStatus) {
        this.codeStatus = codeStatus;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getBusName() {
        return busName;
    }

    public void setBusName(String busName) {
        this.busName = busName;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getFrResult() {
        return frResult;
    }

    public void setFrResult(String frResult) {
        this.frResult = frResult;
    }

    public boolean isLocal() {
        return isLocal;
    }

    /**
     * No this. is needed because the parameter name local differs from the field name isLocal.
     */
    public void setLocal(boolean local) {
        isLocal = local;
    }

    public String getAppstyle() {
        return appstyle;
    }

    public void setAppstyle(String appstyle) {
        this.appstyle = appstyle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public ArrayList<Evidence> getEvidences() {
        return evidences;
    }

    public void setEvidences(ArrayList<Evidence> evidences) {
        this.evidences = evidences;
    }

    public int getClerkUserId() {
        return clerkUserId;
    }

    public void setClerkUserId(int clerkUserId) {
        this.clerkUserId = clerkUserId;
    }

    public String getClerkUserName() {
        return clerkUserName;
    }

    public void setClerkUserName(String clerkUserName) {
        this.clerkUserName = clerkUserName;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotary_dtime() {
        return notary_dtime;
    }

    public void setNotary_dtime(String notary_dtime) {
        this.notary_dtime = notary_dtime;
    }

    public String getNotary_flg() {
        return notary_flg;
    }

    public void setNotary_flg(String notary_flg) {
        this.notary_flg = notary_flg;
    }

    public int getNotary_sponsor() {
        return notary_sponsor;
    }

    public void setNotary_sponsor(int notary_sponsor) {
        this.notary_sponsor = notary_sponsor;
    }

    public String getNotary_type() {
        return notary_type;
    }

    public void setNotary_type(String notary_type) {
        this.notary_type = notary_type;
    }

    public String getNotarystore_dtime() {
        return notarystore_dtime;
    }

    public void setNotarystore_dtime(String notarystore_dtime) {
        this.notarystore_dtime = notarystore_dtime;
    }

    public String getNotarystore_flg() {
        return notarystore_flg;
    }

    public void setNotarystore_flg(String notarystore_flg) {
        this.notarystore_flg = notarystore_flg;
    }

    public int getNotarystore_sponsor() {
        return notarystore_sponsor;
    }

    public void setNotarystore_sponsor(int notarystore_sponsor) {
        this.notarystore_sponsor = notarystore_sponsor;
    }

    public String getUserstore_dtime() {
        return userstore_dtime;
    }

    public void setUserstore_dtime(String userstore_dtime) {
        this.userstore_dtime = userstore_dtime;
    }

    public String getUserstore_flg() {
        return userstore_flg;
    }

    public void setUserstore_flg(String userstore_flg) {
        this.userstore_flg = userstore_flg;
    }

    public int getUserstore_sponsor() {
        return userstore_sponsor;
    }

    public void setUserstore_sponsor(int userstore_sponsor) {
        this.userstore_sponsor = userstore_sponsor;
    }

    public void setRole(ArrayList<Role> role) {
        this.role = role;
    }

    public ArrayList<Role> getRole() {
        return role;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getModelId() {
        return modelId;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getParticipator() {
        return participator;
    }

    public void setParticipator(String participator) {
        this.participator = participator;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * WgInfo is a non-static inner class, so every instance is tied to an enclosing Matter and is
     * created as someMatter.new WgInfo(). Without an enclosing Matter instance a WgInfo cannot be
     * constructed.
     */
    public class WgInfo {
        /**
         * Both ids are longs that default to 0, which cannot be told apart from an id that was
         * explicitly set to 0.
         */
        private long assitUserId;
        private long majorUserId;

        public long getAssitUserId() {
            return assitUserId;
        }

        public void setAssitUserId(long assitUserId) {
            this.assitUserId = assitUserId;
        }

        public long getMajorUserId() {
            return majorUserId;
        }

        public void setMajorUserId(long majorUserId) {
            this.majorUserId = majorUserId;
        }
    }
}
