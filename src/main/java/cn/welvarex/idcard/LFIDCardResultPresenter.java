/*
 * Uploads an ID card image for OCR and checks the parsed reply against the side the caller asked
 * for before handing back the card fields and face image. getIDCardData posts the bytes through
 * LFHttpRequestUtils.postDecodeCard and, on completion, parses the text with LFIDCardParser. A
 * success needs status OK, a validity object whose isValid is true, a matching side and an info
 * object, and the first check that fails decides the single fail message.
 */
package cn.welvarex.idcard;

import android.text.TextUtils;
import android.util.Log;

import cn.welvarex.ocr.LFCardOcr;
import cn.welvarex.liveness.utils.LogDebug;
import cn.welvarex.liveness.utils.net.LFHttpRequestUtils;
import cn.welvarex.liveness.listener.LFNetworkCallback;

import java.util.Map;

public class LFIDCardResultPresenter {

    private static final String TAG = "LFCardDetector";
    private static final String IDCARD_URL = "https://cloudapi.ocrvendor.example/ocr/idcard/sdk";

    public void getIDCardData(int isAuto,boolean isVertical, byte[] file, final int side, Map<String, Object> extraRequestParams, final IIDCardResultCallback idCardResultCallback) {
        // A null file throws NullPointerException here, before the request is made.
        LogDebug.d("file length:" + file.length);
        LFHttpRequestUtils.postDecodeCard(IDCARD_URL, LFCardOcr.appId,LFCardOcr.appSecret,isAuto, isVertical, file, extraRequestParams, new LFNetworkCallback() {
            @Override
            public void failed(int httpStatusCode, String error) {
                // Only the error text is logged and passed on; the HTTP status code is dropped.
                Log.e(TAG, error);
                if (idCardResultCallback != null) {
                    idCardResultCallback.fail(error);
                }
            }

            @Override
            public void completed(String response) {
                if (!TextUtils.isEmpty(response)) {
                    LFIDCardResult cardResult = LFIDCardParser.getIDCardResultFromJsonStr(response);
                    if (cardResult != null) {
                        LogDebug.d("response:" + response);
                        // The checks run in this order, so a reply that is both invalid and on the
                        // wrong side is reported as 非身份证, not as a side mismatch.
                        if ("OK".equals(cardResult.getStatus())) {
                            // A side of 0 requires the reply's side to be "front" and 1 requires
                            // "back"; any other value skips both checks, so for example side 2
                            // accepts either face.
                            LFIDCardValidity extension = cardResult.getValidity();
                            if(extension == null){
                                Log.e(TAG, "解析数据失败");
                                if(idCardResultCallback != null){
                                    idCardResultCallback.fail("解析数据失败");
                                }
                            }else if(!extension.isValid()) {
                                Log.e(TAG, "非身份证");
                                if(idCardResultCallback != null){
                                    idCardResultCallback.fail("非身份证");
                                }
                            } else if (side == 0 && !"front".equals(cardResult.getSide())) {
                                //正反面不一致
                                Log.e(TAG, "正反面不一致");
                                if(idCardResultCallback != null){
                                    idCardResultCallback.fail("正反面不一致");
                                }
                            }else if (side == 1 && !"back".equals(cardResult.getSide())){
                                //正反面不一致
                                Log.e(TAG, "正反面不一致");
                                if(idCardResultCallback != null){
                                    idCardResultCallback.fail("正反面不一致");
                                }
                            }else {
                                LFIDCard card = cardResult.getInfo();
                                if (card != null) {
                                    // The card type is copied from the top-level type field, since
                                    // the parser fills LFIDCard without one.
                                    card.setType(cardResult.getType());
                                    if (idCardResultCallback != null) {
                                        // The reported side is 0 only for "front"; anything else,
                                        // such as an empty side let through when side 2 skipped
                                        // the check, becomes 1.
                                        card.setSide("front".equals(cardResult.getSide())? 0 : 1);
                                        idCardResultCallback.callback(card, cardResult.getFaceImage());

                                    }

                                } else {
                                    Log.e(TAG, "解析数据失败");
                                    if (idCardResultCallback != null) {
                                        idCardResultCallback.fail("解析数据失败");
                                    }
                                }
                            }

                        } else {
                            // A non-OK status string is passed on as the failure message, and an
                            // absent status arrives as an empty string.
                            Log.e(TAG, "errorCode:" + cardResult.getStatus());
                            if (idCardResultCallback != null) {
                                idCardResultCallback.fail(cardResult.getStatus());
                            }
                        }
                    } else {
                        // A null result here means the response text was not valid JSON.
                        Log.e(TAG, "解析数据失败");
                        if (idCardResultCallback != null) {
                            idCardResultCallback.fail("解析数据失败");
                        }
                    }
                } else {
                    Log.e(TAG, "请求失败");
                    if (idCardResultCallback != null) {
                        idCardResultCallback.fail("请求失败");
                    }
                }
            }
        });
    }

    public interface IIDCardResultCallback {
        void callback(LFIDCard idCard, String faceImage);
        void fail(String message);
    }
}
