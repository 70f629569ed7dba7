package cn.welvarex.bankcard;

import android.os.Parcel;

import cn.welvarex.ocr.LFCard;

/**
 * 银行卡识别结果。
 */
public class LFBankCard extends LFCard {
    private String bankName;
    private String cardName;
    private String cardType;
    private String cardNumber;
    private String bankIdentificationNumber;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getBankIdentificationNumber() {
        return bankIdentificationNumber;
    }

    public void setBankIdentificationNumber(String bankIdentificationNumber) {
        this.bankIdentificationNumber = bankIdentificationNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankName);
        dest.writeString(cardName);
        dest.writeString(cardType);
        dest.writeString(cardNumber);
        dest.writeString(bankIdentificationNumber);
    }
}
