package com.brinenor.aenterprise.ui.response;

import java.util.List;

/**
 * One page of account flow rows.
 */
public class AssetFlowResponse {
    private List<AssetFlowBean> data;

    public List<AssetFlowBean> getData() {
        return data;
    }

    public void setData(List<AssetFlowBean> data) {
        this.data = data;
    }

    public static class AssetFlowBean {
        private String remark;
        private float amount;
        private float availableAmount;
        private String time;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public float getAvailableAmount() {
            return availableAmount;
        }

        public void setAvailableAmount(float availableAmount) {
            this.availableAmount = availableAmount;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
