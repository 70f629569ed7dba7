/*
 * Maps an on-screen face rect onto the camera preview and cuts that region out of a YUV420 frame.
 * getClipBitmap assumes a surface of 70% of screen width and height, centres the rect in it offset
 * along y by half of 10% of the screen height, scales it by preview height over surface width,
 * rounds edges down to even, clips the bytes and rotates them by 270 degrees. The shared instance
 * keeps mCardScanRect, and each call overwrites it.
 */
package com.brinenor.aenterprise.linkfaceliveness;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;

import cn.welvarex.LFLivenessSDK;
import cn.welvarex.liveness.bean.FrameImage;
import cn.welvarex.liveness.utils.LFBitmapUtils;
import cn.welvarex.liveness.utils.Util;

public class FrameCrop {
    private Rect mCardScanRect;

    /**
     * Double-checked lazy creation; volatile makes the constructed instance visible to other
     * threads reading it without the lock.
     */
    private static volatile FrameCrop mInstance = null;

    public FrameCrop() {
        this.mCardScanRect = new Rect();
    }

    public static FrameCrop getInstance() {
        if (mInstance == null) {
            synchronized (LFLivenessSDK.class) {
                if (mInstance == null)
                    mInstance = new FrameCrop();
            }
        }
        return mInstance;
    }

    public FrameImage getClipBitmap(Context mContext, byte[] data, Camera.Size previewSize, Rect rect) {
        FrameImage clipImage;
        int heightPixels = mContext.getResources().getDisplayMetrics().heightPixels;
        int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;


        int previewHeight = previewSize.height;
        int previewWidth = previewSize.width;

        int surfaceViewHeight = (int) (heightPixels * 0.7f);
        int surfaceVieWidth = (int) (widthPixels * 0.7f);
        int rectCurWidth = rect.right - rect.left;
        int rectCurHeight = rect.bottom - rect.top;

        // 计算预览的人脸框在手机中的实际显示尺寸
        rectCurWidth = (int) (surfaceVieWidth * (rectCurWidth / (surfaceVieWidth + 0.0f)));
        rectCurHeight = (int) (surfaceViewHeight * (rectCurHeight / (surfaceViewHeight + 0.0f)));

        // 从surfaceView的尺寸推算扫描框的偏移量
        int baseLen = (int) (heightPixels * 0.1f);
        // On a 1920-pixel-high screen baseLen is 192 and the shift is 96, already even.
        int rectUpShift = (int) (baseLen * 0.5);
        // 扫描框偏移均要是偶数
        rectUpShift = rectUpShift & ~1;

        mCardScanRect.left = (surfaceVieWidth - rectCurWidth) / 2;
        mCardScanRect.right = mCardScanRect.left - 0 + rectCurWidth;
        mCardScanRect.top = (surfaceViewHeight - rectCurHeight) / 2 + rectUpShift;
        mCardScanRect.bottom = mCardScanRect.top - 0 + rectCurHeight;

        // Preview height is divided by surface width because the preview's axes are turned
        // relative to the screen.
        float scaleH = (previewHeight + 0.0f) / surfaceVieWidth;

        // 计算裁剪的位置
        Rect cardScanRect = new Rect();
        cardScanRect.left = (int) (mCardScanRect.left * scaleH);
        cardScanRect.right = (int) (mCardScanRect.right * scaleH);
        cardScanRect.top = (int) (mCardScanRect.top * scaleH);
        cardScanRect.bottom = (int) (mCardScanRect.bottom * scaleH);
        setCardScanRect(cardScanRect);

        // mCardScanRect now holds the scaled, even-aligned rect from setCardScanRect, and passing
        // its top, left, bottom, right as left, top, right, bottom swaps x and y. Example: a
        // 1080x1920 screen, a 600x600 rect and a 480-high preview give screen rect
        // 78,468,678,1068, scale 0.635, scaled 48,296,430,678 after rounding to even, and a
        // 382x382 clip rect of 296,48,678,430.
        Rect mClipRect = new Rect(mCardScanRect.top, mCardScanRect.left, mCardScanRect.bottom, mCardScanRect.right);

        byte[] clipByte = Util.yuv420Clip(data, mClipRect.left, mClipRect.top, mClipRect.width(), mClipRect.height(), previewWidth, previewHeight);
        // The clip's own width and height describe the bytes being rotated.
        byte[] srcData = LFBitmapUtils.rotateYUV420Degree270(clipByte, mClipRect.width(), mClipRect.height());

        clipImage = new FrameImage();
        clipImage.setImage(srcData);
        clipImage.setWidth(mClipRect.width());
        clipImage.setHeight(mClipRect.height());

        return clipImage;
    }

    /**
     * Even edges keep the clip aligned with the 2x2 chroma blocks of YUV420 data; & ~1 rounds
     * down, so 297 becomes 296.
     */
    private void setCardScanRect(Rect cardScanRect) {
        mCardScanRect = new Rect(cardScanRect);
        // 扫描框偏移均要是偶数
        mCardScanRect.left = mCardScanRect.left & ~1;
        mCardScanRect.right = mCardScanRect.right & ~1;
        mCardScanRect.top = mCardScanRect.top & ~1;
        mCardScanRect.bottom = mCardScanRect.bottom & ~1;
    }
}
