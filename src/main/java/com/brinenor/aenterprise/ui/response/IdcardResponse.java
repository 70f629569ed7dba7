package com.brinenor.aenterprise.ui.response;

/**
 * ID card recognition; retCode 0 carries the card fields.
 */
public class IdcardResponse {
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
        private String name;
        private String number;
        private String cardAddress;
        private String cardRecognizeId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getCardAddress() {
            return cardAddress;
        }

        public void setCardAddress(String cardAddress) {
            this.cardAddress = cardAddress;
        }

        public String getCardRecognizeId() {
            return cardRecognizeId;
        }

        public void setCardRecognizeId(String cardRecognizeId) {
            this.cardRecognizeId = cardRecognizeId;
        }
    }
}
