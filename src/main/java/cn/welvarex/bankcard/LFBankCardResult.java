package cn.welvarex.bankcard;

/**
 * 银行卡识别接口的完整响应。
 */
public class LFBankCardResult {
    private String requestId;
    private String status;
    private String imageId;
    private LFBankCard bankCard;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public LFBankCard getBankCard() {
        return bankCard;
    }

    public void setBankCard(LFBankCard bankCard) {
        this.bankCard = bankCard;
    }
}
