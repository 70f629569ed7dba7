/*
 * Turns a JSON response string into an LFLivenessHackResult, reading request_id, status, image_id
 * and score. Empty input, or text that is not valid JSON, gives null. Missing fields become empty
 * strings, and a missing score becomes 0, through the opt getters.
 */
package cn.welvarex.liveness.utils.net;

import android.text.TextUtils;

import cn.welvarex.liveness.bean.LFLivenessHackResult;

import org.json.JSONException;
import org.json.JSONObject;

public class LFLivenessHackParser {
    private static LFLivenessHackResult getHackResult(JSONObject data) {

        // Returned even if a setter throws, holding whatever fields were set before the failure.
        LFLivenessHackResult livenessHackResult = new LFLivenessHackResult();
        try {
            livenessHackResult.setRequestId(data.optString("request_id"));
            livenessHackResult.setStatus(data.optString("status"));
            livenessHackResult.setImageId(data.optString("image_id"));
            livenessHackResult.setScore(data.optDouble("score",0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return livenessHackResult;
    }
    public static LFLivenessHackResult getLivenessHackResultFromJsonStr(String livenessData) {
        if (!TextUtils.isEmpty(livenessData)) {
            JSONObject jsonObject = null;
            try {
                // Malformed JSON also returns null.
                jsonObject = new JSONObject(livenessData);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return getHackResult(jsonObject);
        }
        return null;
    }
}
