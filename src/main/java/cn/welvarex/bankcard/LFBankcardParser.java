package cn.welvarex.bankcard;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LFBankcardParser {
    /**
     * @param result 待解析的字符
     * @return 解析结果
     * @description 从json中获取结果
     */
    public static LFBankCardResult getBankCardResultFromJsonStr(String result) {
        LFBankCardResult bankCardResult = null;
        // Null, empty or malformed input returns null; any other input returns a non-null result.
        if (!TextUtils.isEmpty(result)) {
            JSONObject jsonObject = null;
            try {
                // On malformed JSON the caller gets null instead of an empty result.
                jsonObject = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            bankCardResult = getBankCardResult(jsonObject);
        }
        return bankCardResult;
    }

    /**
     * @param jsonObject 待解析的内容
     * @return 解析结果
     * @description 通用的解析内容
     */
    public static LFBankCardResult getBankCardResult(JSONObject jsonObject) {
        // Always returns an object. If an exception interrupts parsing, the fields from that point
        // on stay unset.
        LFBankCardResult bankCardResult = new LFBankCardResult();
        //解析json
        try {
            // optString yields "" for a missing key, so a present-but-empty field cannot be told
            // apart from an absent one.
            bankCardResult.setRequestId(jsonObject.optString("request_id"));//唯一识别码
            bankCardResult.setStatus(jsonObject.optString("status"));//返回结果代码
            bankCardResult.setImageId(jsonObject.optString("image_id"));//上传图片的ID

            //解析卡片信息
            JSONObject cardItemJsonObj = jsonObject.optJSONObject("result");
            // The card is set only when "result" is a JSON object; otherwise getBankCard stays
            // unset.
            if (cardItemJsonObj != null) {
                LFBankCard card = new LFBankCard();
                card.setBankName(cardItemJsonObj.optString("bank_name"));//银行名
                card.setCardName(cardItemJsonObj.optString("card_name"));//卡名
                card.setCardType(cardItemJsonObj.optString("card_type"));//卡类别
                card.setCardNumber(cardItemJsonObj.optString("card_number"));//卡号
                card.setBankIdentificationNumber(cardItemJsonObj.optString("bank_identification_number"));//卡数据
                bankCardResult.setBankCard(card);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bankCardResult;
    }
}
