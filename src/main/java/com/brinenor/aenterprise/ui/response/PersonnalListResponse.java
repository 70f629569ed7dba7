package com.brinenor.aenterprise.ui.response;

import java.util.List;

/**
 * Staff of the company. Note the list is named datas.
 */
public class PersonnalListResponse {
    private List<Data> datas;

    public List<Data> getDatas() {
        return datas;
    }

    public void setDatas(List<Data> datas) {
        this.datas = datas;
    }

    public static class Data {
        private long bmid;
        private String name;
        private String dept;
        private String mobile;
        private String certNo;

        public long getBmid() {
            return bmid;
        }

        public void setBmid(long bmid) {
            this.bmid = bmid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDept() {
            return dept;
        }

        public void setDept(String dept) {
            this.dept = dept;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCertNo() {
            return certNo;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }
    }
}
