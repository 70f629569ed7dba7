/*
 * Sends a bank card image to the remote OCR endpoint and turns the JSON reply into either a parsed
 * card or a failure message for the caller. getBankCardData hands the bytes to
 * LFHttpRequestUtils.postDecodeCard, then LFBankcardParser converts the response text into an
 * LFBankCardResult whose status decides success. Each path through the network callbacks ends in
 * one call to callback or fail on IBankCardResultCallback, and with a null callback the outcome is
 * only logged.
 */
package cn.welvarex.bankcard;

import android.text.TextUtils;
import android.util.Log;

import cn.welvarex.ocr.LFCardOcr;
import cn.welvarex.liveness.utils.LogDebug;
import cn.welvarex.liveness.utils.net.LFHttpRequestUtils;
import cn.welvarex.liveness.listener.LFNetworkCallback;

import java.util.Map;

public class LFBANKCardResultPresenter {

    private static final String TAG = "LFCardDetector";
    private static final String BANKCARD_URL = "https://cloudapi.ocrvendor.example/ocr/bankcard/sdk";

    public void getBankCardData(int isAuto,boolean isVertical, byte[] file, Map<String, Object> extraRequestParams, final IBankCardResultCallback bankCardResultCallback) {
        // A null file throws NullPointerException here, before any request is sent.
        LogDebug.d("file length:" + file.length);
        // Credentials come from LFCardOcr's static appId and appSecret, not from the values
        // LFLivenessSDK.init stores.
        LFHttpRequestUtils.postDecodeCard(BANKCARD_URL, LFCardOcr.appId,LFCardOcr.appSecret, isAuto, isVertical, file, extraRequestParams, new LFNetworkCallback() {
            @Override
            public void failed(int httpStatusCode, String error) {
                Log.e(TAG, "error:" + httpStatusCode + ";" + error);
                if (bankCardResultCallback != null) {
                    bankCardResultCallback.fail(error);
                }
            }

            @Override
            public void completed(String response) {
                if (!TextUtils.isEmpty(response)) {
                    LFBankCardResult cardResult = LFBankcardParser.getBankCardResultFromJsonStr(response);
                    if (cardResult != null) {
                        LogDebug.d("response:" + response);
                        // Only status "OK" counts as success; any other value, including an empty
                        // string when the key is absent, is passed to fail as the message.
                        if ("OK".equals(cardResult.getStatus())) {
                            if (bankCardResultCallback != null) {
                                LFBankCard card = cardResult.getBankCard();
                                // An OK status without a result object leaves the card null, so it
                                // is reported as a parse failure.
                                if (card != null) {
                                    bankCardResultCallback.callback(card);

                                } else {
                                    Log.e(TAG, "解析数据失败");
                                    bankCardResultCallback.fail("解析数据失败");
                                }
                            }
                        } else {
                            Log.e(TAG, "errorCode:" + cardResult.getStatus());
                            if (bankCardResultCallback != null) {
                                bankCardResultCallback.fail(cardResult.getStatus());
                            }
                        }
                    } else {
                        Log.e(TAG, "解析数据失败");
                        if (bankCardResultCallback != null) {
                            bankCardResultCallback.fail("解析数据失败");
                        }
                    }
                } else {
                    Log.e(TAG, "请求失败");
                    if (bankCardResultCallback != null) {
                        bankCardResultCallback.fail("请求失败");
                    }
                }
            }
        });
    }

    public interface IBankCardResultCallback {
        void callback(LFBankCard bankCard);
        void fail(String message);
    }
}
