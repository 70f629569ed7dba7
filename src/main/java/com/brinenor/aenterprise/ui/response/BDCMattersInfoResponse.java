package com.brinenor.aenterprise.ui.response;

import com.brinenor.aenterprise.bean.BuyerInfoList;
import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.bean.SellerInfoList;
import java.util.List;

/**
 * Real-estate matter details: status, check status, address, letter urls, sellers, buyers and evidences.
 */
public class BDCMattersInfoResponse {
    private int retCode;
    private String retMsg;
    private DataBean data;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String status;
        private String checkStatus;
        private String located;
        private String forensicLetterImgUrl;
        private String forensicLetterUrl;
        private List<SellerInfoList> sellerInfoList;
        private List<BuyerInfoList> buyerInfoList;
        private List<MattersEvidence> mattersEvidence;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }

        public String getLocated() {
            return located;
        }

        public void setLocated(String located) {
            this.located = located;
        }

        public String getForensicLetterImgUrl() {
            return forensicLetterImgUrl;
        }

        public void setForensicLetterImgUrl(String forensicLetterImgUrl) {
            this.forensicLetterImgUrl = forensicLetterImgUrl;
        }

        public String getForensicLetterUrl() {
            return forensicLetterUrl;
        }

        public void setForensicLetterUrl(String forensicLetterUrl) {
            this.forensicLetterUrl = forensicLetterUrl;
        }

        public List<SellerInfoList> getSellerInfoList() {
            return sellerInfoList;
        }

        public void setSellerInfoList(List<SellerInfoList> sellerInfoList) {
            this.sellerInfoList = sellerInfoList;
        }

        public List<BuyerInfoList> getBuyerInfoList() {
            return buyerInfoList;
        }

        public void setBuyerInfoList(List<BuyerInfoList> buyerInfoList) {
            this.buyerInfoList = buyerInfoList;
        }

        public List<MattersEvidence> getMattersEvidence() {
            return mattersEvidence;
        }

        public void setMattersEvidence(List<MattersEvidence> mattersEvidence) {
            this.mattersEvidence = mattersEvidence;
        }
    }
}
