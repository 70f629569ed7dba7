package com.brinenor.aenterprise.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Local draft of a matter. Rows are found by userId and createtime; createtime is the
 * key, and id holds the forensic id once the server has one (0 before).
 */
@Table(name = "CreateMatterDB")
public class CreateMatterDB {
    @Column(name = "createtime", isId = true)
    private String createtime;
    @Column(name = "id")
    private int id;
    @Column(name = "userId")
    private String userId;
    @Column(name = "userName")
    private String userName;
    @Column(name = "modelId")
    private int modelId;
    @Column(name = "modelName")
    private String modelName;
    @Column(name = "name")
    private String name;
    @Column(name = "no")
    private String no;
    @Column(name = "orderno")
    private String orderno;
    @Column(name = "notaryDtime")
    private String notaryDtime;
    @Column(name = "status")
    private String status;
    @Column(name = "participator")
    private String participator;
    @Column(name = "stage")
    private String stage;
    @Column(name = "checkStatus")
    private String checkStatus;
    @Column(name = "matterJson")
    private String matterJson;
    @Column(name = "type")
    private String type;
    @Column(name = "scode")
    private String scode;
    @Column(name = "appstyle")
    private String appstyle;

    public CreateMatterDB() {
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getNotaryDtime() {
        return notaryDtime;
    }

    public void setNotaryDtime(String notaryDtime) {
        this.notaryDtime = notaryDtime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getParticipator() {
        return participator;
    }

    public void setParticipator(String participator) {
        this.participator = participator;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getMatterJson() {
        return matterJson;
    }

    public void setMatterJson(String matterJson) {
        this.matterJson = matterJson;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getAppstyle() {
        return appstyle;
    }

    public void setAppstyle(String appstyle) {
        this.appstyle = appstyle;
    }
}
