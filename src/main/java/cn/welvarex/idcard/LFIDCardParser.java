/*
 * Converts the OCR service's ID card JSON reply into an LFIDCardResult. getIDCardResultFromJsonStr
 * parses the text and delegates to getIDCardResult, which copies the top-level fields and then the
 * optional info and validity objects into LFIDCard and LFIDCardValidity. Missing keys become empty
 * strings or false rather than errors, so callers must check the status and the nested objects
 * themselves.
 */
package cn.welvarex.idcard;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LFIDCardParser {

    /**
     * @param result 待解析的字符
     * @return 解析结果
     * @description 从json中获取结果
     */
    public static LFIDCardResult getIDCardResultFromJsonStr(String result) {
        LFIDCardResult idCardResult = null;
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
            idCardResult = getIDCardResult(jsonObject);
        }
        return idCardResult;
    }

    /**
     * @param jsonObject 待解析的内容
     * @return 解析结果
     * @description 通用的解析内容
     */
    public static LFIDCardResult getIDCardResult(JSONObject jsonObject) {
        // A result is always created, so a JSON object with none of the expected keys still yields
        // a non-null result whose status is empty.
        LFIDCardResult idCardResult = new LFIDCardResult();
        //解析json
        try {
            // optString gives an empty string for an absent key rather than null, so these string
            // fields are not left null by a missing key.
            idCardResult.setRequestId(jsonObject.optString("request_id"));//唯一识别码
            idCardResult.setStatus(jsonObject.optString("status"));//返回结果代码
            idCardResult.setImageId(jsonObject.optString("image_id"));//上传图片的ID
            idCardResult.setSide(jsonObject.optString("side"));//正反面标识
            idCardResult.setRotate(jsonObject.optString("rotate"));
            idCardResult.setType(jsonObject.optString("type"));
            // The face image is stored as the raw string under image64, with no decoding here.
            idCardResult.setFaceImage(jsonObject.optString("image64"));//头像

            //解析身份证信息
            JSONObject cardInfoJsonObj = jsonObject.optJSONObject("info");
            // Without an info object setInfo is never called, and the presenter then reports a
            // parse failure.
            if (cardInfoJsonObj != null) {
                LFIDCard idCardInfo = new LFIDCard();
                idCardInfo.setName(cardInfoJsonObj.optString("name"));//姓名
                idCardInfo.setSex(cardInfoJsonObj.optString("sex"));//性别
                idCardInfo.setNation(cardInfoJsonObj.optString("nation"));//民族
                idCardInfo.setYear(cardInfoJsonObj.optString("year"));//年
                idCardInfo.setMonth(cardInfoJsonObj.optString("month"));//月
                idCardInfo.setDay(cardInfoJsonObj.optString("day"));//日
                idCardInfo.setAddress(cardInfoJsonObj.optString("address"));//地址
                idCardInfo.setNumber(cardInfoJsonObj.optString("number"));//证件号码
                idCardInfo.setAuthority(cardInfoJsonObj.optString("authority"));//签发机关
                idCardInfo.setTimelimit(cardInfoJsonObj.optString("timelimit"));//效期
                idCardResult.setInfo(idCardInfo);
            }

            //解析身份证有效性
            JSONObject cardValidityJsonObj = jsonObject.optJSONObject("validity");
            // Each validity flag defaults to false when its key is missing, so a partial validity
            // object is still built and set.
            if (cardValidityJsonObj != null) {
                LFIDCardValidity extension = new LFIDCardValidity();
                extension.setName(cardValidityJsonObj.optBoolean("name"));
                extension.setSex(cardValidityJsonObj.optBoolean("sex"));
                extension.setBirthday(cardValidityJsonObj.optBoolean("birthday"));
                extension.setAddress(cardValidityJsonObj.optBoolean("address"));
                extension.setNumber(cardValidityJsonObj.optBoolean("number"));
                extension.setAuthority(cardValidityJsonObj.optBoolean("authority"));
                extension.setTimelimit(cardValidityJsonObj.optBoolean("timelimit"));
                idCardResult.setValidity(extension);
            }
        } catch (Exception e) {
            // An exception here stops filling fields, but the partly filled result is still
            // returned, unlike the null returned for unparsable text.
            e.printStackTrace();
        }

        return idCardResult;
    }

}
