package cn.welvarex.ocr;

import android.graphics.Bitmap;

/**
 * 卡片识别回调。成功时给出原图、标准图（未要求时为 null）、头像（银行卡为 null）和识别出的卡片。
 */
public interface LFCardRecognizeListener {
    void onRecognizeSuccess(Bitmap originBitmap, Bitmap standardBitmap, Bitmap faceBitmap, LFCard card);

    void onRecognizeFail();
}
