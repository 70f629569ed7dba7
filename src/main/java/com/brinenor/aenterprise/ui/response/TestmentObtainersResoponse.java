package com.brinenor.aenterprise.ui.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Obtainers found for an account. Data rows travel in an Intent, so they are Serializable.
 */
public class TestmentObtainersResoponse {
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private String userName;
        private String mobile;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
