package com.brinenor.aenterprise.bean;

import java.io.Serializable;

/**
 * A notary office and the server addresses that belong to it. localNotary "1" marks
 * the local office.
 */
public class NotarialInfo implements Serializable {
    private String notary_name;
    private String server_url;
    private String safe_support_url;
    private String easy_server_url;
    private String web_url;
    private String localNotary;

    public String getNotary_name() {
        return notary_name;
    }

    public void setNotary_name(String notary_name) {
        this.notary_name = notary_name;
    }

    public String getServer_url() {
        return server_url;
    }

    public void setServer_url(String server_url) {
        this.server_url = server_url;
    }

    public String getSafe_support_url() {
        return safe_support_url;
    }

    public void setSafe_support_url(String safe_support_url) {
        this.safe_support_url = safe_support_url;
    }

    public String getEasy_server_url() {
        return easy_server_url;
    }

    public void setEasy_server_url(String easy_server_url) {
        this.easy_server_url = easy_server_url;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public String getLocalNotary() {
        return localNotary;
    }

    public void setLocalNotary(String localNotary) {
        this.localNotary = localNotary;
    }
}
