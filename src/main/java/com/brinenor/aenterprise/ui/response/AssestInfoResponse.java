package com.brinenor.aenterprise.ui.response;

import java.util.List;

/**
 * Account assets: opening status, balance, expiry, the remote-recording asset and the evidence price list.
 */
public class AssestInfoResponse {
    private int retCode;
    private DataBean data;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String status;
        private String type;
        private float availableAsset;
        private String expireTime;
        private RecordAssetBean recordAsset;
        private List<EvidencePriceListBean> evidencePriceList;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public float getAvailableAsset() {
            return availableAsset;
        }

        public void setAvailableAsset(float availableAsset) {
            this.availableAsset = availableAsset;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public RecordAssetBean getRecordAsset() {
            return recordAsset;
        }

        public void setRecordAsset(RecordAssetBean recordAsset) {
            this.recordAsset = recordAsset;
        }

        public List<EvidencePriceListBean> getEvidencePriceList() {
            return evidencePriceList;
        }

        public void setEvidencePriceList(List<EvidencePriceListBean> evidencePriceList) {
            this.evidencePriceList = evidencePriceList;
        }

        public static class RecordAssetBean {
            private String status;
            private String exAsset;
            private String expireTime;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getExAsset() {
                return exAsset;
            }

            public void setExAsset(String exAsset) {
                this.exAsset = exAsset;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }
        }
    }
}
