/*
 * Builds the Intent that opens the ID card scanning screen and fills it with extras from the saved
 * scan settings, each read through a private getter. A second method hands back a result stored by
 * the scanner under a key and removes it from the shared store in the same call.
 */
package com.brinenor.aenterprise.ocr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.welvarex.idcard.IDCardActivity;
import com.welvarex.utils.LFIntentTransportData;
import com.brinenor.aenterprise.R;

public class OCRViewModel {
    private Context context;

    public OCRViewModel(Context context) {
        this.context = context;
    }

    /**
     * 获取跳转身份证扫描界面的intent
     *
     * @return Intent
     */
    public Intent getScanIdCardIntent(int recognizeMode, String scanIdCartTip, boolean isFrontQuick) {
        //调用识别界面(身份证正面、反面)
        Intent scanIntent = new Intent(context, IDCardActivity.class);
        // The extras are read by IDCardActivity, so each key string must match what that screen
        // expects.
        scanIntent.putExtra("com.welvarex.card.backDrawable", R.mipmap.icon_scan_back);

        // 传递识别模式
        scanIntent.putExtra("com.welvarex.idcard.recognizeMode", recognizeMode);
        //前面识别成功后需要提示的文字 - 例如“正面识别成功，请翻转身份证到反面”
        scanIntent.putExtra("com.welvarex.card.scanTips", scanIdCartTip);

        //设置扫描标题
        if (getScanIsManualRecognize() && !isFrontQuick) {
            // The title is added only in manual-recognize mode and only when isFrontQuick is
            // false; otherwise the screen's own default title applies.
            scanIntent.putExtra("com.welvarex.card.title", "请拍摄身份证");
        }

        //设置扫描界面的方向
        scanIntent.putExtra("com.welvarex.card.orientation", getScanOrientation());
        //是否返回图片识别结果
        scanIntent.putExtra("com.welvarex.card.image", true);
        //是否返回高清图识别结果
        scanIntent.putExtra("key_standard_card_bitmap", true);
        //是否返回头像图识别结果
        scanIntent.putExtra("key_face_card_bitmap", false);

        //设置SDK默认界面的取景框、边框颜色
        scanIntent.putExtra("com.welvarex.card.guideColor", Color.parseColor("#78FFFFFF"));
        //扫描界面的超时时长，超时则自动结束扫描界面
        scanIntent.putExtra("com.welvarex.card.scan.time.out", getScanTimeOut());
        //设置自动聚焦开关
        scanIntent.putExtra("com.welvarex.card.scan.auto.focus", getScanIsAutoFocus());

        //当识别成功后，是否由SDK结束扫描界面
        if (!isFrontQuick) {
            // The manual-recognize setting is written under the "auto.recognize" key exactly as
            // read, with no inversion.
            boolean isManualRecognize = getScanIsManualRecognize();
            scanIntent.putExtra("com.welvarex.card.scan.auto.recognize", isManualRecognize);
            //是否显示扫描线功能
            if (!isManualRecognize) {
                // The scan line follows the user setting only outside manual-recognize mode; in
                // manual mode it is always switched off.
                scanIntent.putExtra("com.welvarex.card.scan.line.status", LFSpUtils.getIsShowScanCursor(context));
            } else {
                scanIntent.putExtra("com.welvarex.card.scan.line.status", false);
            }
        }
        return scanIntent;
    }

    /**
     * 设置取景框是否自动聚焦
     */
    private boolean getScanIsAutoFocus() {
        return LFSpUtils.getScanAutoFocus(context);
    }

    /**
     * 设置扫描的超时时间
     */
    private int getScanTimeOut() {
        // The second argument, 30, is the value used when no timeout has been saved.
        return LFSpUtils.getScanTimeOut(context, 30);
    }

    /**
     * 设置是否只扫描
     */
    private boolean getScanIsManualRecognize() {
        return LFSpUtils.getManualRecognize(context);
    }

    /***
     * 设置识别界面的方向
     */
    private int getScanOrientation() {
        // The saved setting defaults to 0 and maps to the screen's own codes: 0 gives 1, 1 gives
        // 4, 2 gives 2, and anything else falls back to 1.
        int settingScanOrientation = LFSpUtils.getScanOrientation(context, 0);
        int cardScanOrientation;
        switch (settingScanOrientation) {
            case 0:
                cardScanOrientation = 1;
                break;
            case 1:
                cardScanOrientation = 4;
                break;
            case 2:
                cardScanOrientation = 2;
                break;
            default:
                cardScanOrientation = 1;
                break;
        }
        return cardScanOrientation;
    }

    /**
     * 根据识别结果的key来获取相对应的识别结果，取出后即移除
     *
     * @param resultKey
     * @return 对应的识别结果
     */
    public Object getReturnResult(String resultKey) {
        // Reading and then removing means each result can be taken only once; a second call with
        // the same key no longer finds the stored entry.
        Object returnResult = LFIntentTransportData.getInstance().getData(resultKey);
        LFIntentTransportData.getInstance().removeData(resultKey);
        return returnResult;
    }
}
