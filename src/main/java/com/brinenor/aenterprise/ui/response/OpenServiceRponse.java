package com.brinenor.aenterprise.ui.response;

import java.util.List;

/**
 * Service packages. Note the list is named date.
 */
public class OpenServiceRponse {
    private int retCode;
    private List<Openbean> date;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public List<Openbean> getDate() {
        return date;
    }

    public void setDate(List<Openbean> date) {
        this.date = date;
    }

    public static class Openbean {
        private int pricePackageId;
        private int amount;
        private int giftAmount;
        private String type;

        public int getPricePackageId() {
            return pricePackageId;
        }

        public void setPricePackageId(int pricePackageId) {
            this.pricePackageId = pricePackageId;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getGiftAmount() {
            return giftAmount;
        }

        public void setGiftAmount(int giftAmount) {
            this.giftAmount = giftAmount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
