package com.brinenor.aenterprise.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The company scope last chosen by a user. uid is the key.
 */
@Table(name = "UserInfoDB")
public class UserInfoDB {
    @Column(name = "uid", isId = true)
    private String uid;
    @Column(name = "scode")
    private String scode;

    public UserInfoDB() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }
}
