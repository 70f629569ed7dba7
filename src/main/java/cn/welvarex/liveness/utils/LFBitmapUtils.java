/*
 * Image helpers for camera frames and bitmaps: NV21 to Bitmap through a JPEG round trip, centred
 * cropping, scaling, JPEG compression, brightness sampling and a 270-degree rotation of YUV420
 * frames. The rotation writes into one static buffer that is reused while the frame size stays the
 * same, so each call overwrites the array returned by the previous one. clear() releases that
 * buffer.
 */
package cn.welvarex.liveness.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.TimingLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * bitmap操作类
 */
public class LFBitmapUtils {

    /**
     * Output buffer shared by every rotateYUV420Degree270 call, sized width*height*3/2. It is
     * replaced only when the frame size changes.
     */
    private static byte[] sRotateResult = null;
    private static final String TIMING_LOG_TAG = "STTiming";

    /**
     * nv21转换为RGBA的Bitmap
     */
    @SuppressLint("NewApi")
    public static Bitmap NV21ToRGBABitmap(byte[] data, int width, int height)  {

        TimingLogger timings = new TimingLogger(TIMING_LOG_TAG, "NV21ToRGBABitmap");
        Bitmap bmp = null;
        Rect rect = new Rect(0, 0, width, height);
        YuvImage yuv_image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        timings.addSplit("NV21 bytes to YuvImage");
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Encodes the whole frame at JPEG quality 90, since rect spans 0,0 to width,height.
            yuv_image.compressToJpeg(rect, 90,  baos);
            byte[] rawImage = baos.toByteArray();
            timings.addSplit("YuvImage crop and compress to Jpeg Bytes");
            rect.right = rect.right - rect.left;
            rect.left = 0;
            rect.bottom = rect.bottom - rect.top;
            rect.top = 0;
            bmp = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);
            timings.addSplit("Jpeg Bytes to Bitmap");
            // TimingLogger only prints when its tag is loggable at VERBOSE level.
            timings.dumpToLog();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when the JPEG bytes cannot be decoded.
        return bmp;

    }

    public static void clear(){
        sRotateResult = null;
    }

    /**
     * 裁剪图片
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int cropPercent) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Keeps a centred region that is cropPercent of each side. For 640x480 at 50: 320x240
        // starting at (640*0.25, 480*0.25) = (160,120). Values outside 1 to 100 give an empty or
        // out-of-range region, which Bitmap.createBitmap rejects with an exception.
        int newWidth = width * cropPercent / 100;
        int newHeight = height * cropPercent / 100;
        Bitmap cropBmp = Bitmap.createBitmap(bitmap, (int) (width * (0.5 - 0.5 * cropPercent / 100)), (int) (height * (0.5 - 0.5 * cropPercent / 100)), newWidth, newHeight);
        return cropBmp;
    }

    /**
     * 获取视频帧的亮度评分
     *
     * @param data  视频帧数据
     * @param w     帧宽
     * @param h     帧高
     * @return 每隔10个像素采样的平均亮度，数据不是NV21大小时返回100
     */
    public static long getBrightScore(byte[] data, int w, int h) {

        int delta = 10;
        long score = 0;
        // NV21 frames are exactly w*h*1.5 bytes. For example, 640x480 needs 460800 bytes.
        if (Math.abs(data.length - w * h * 1.5F) < 0.00001F) {
            // For NV21 data
            for (int i = 0; i < w * h; i += delta) {
                score += data[i] & 0xFF;
            }
            // Integer mean over w*h/10 samples. For 640x480 that is 30720 samples, matching the
            // loop count.
            score = score / (w * h / delta);
        } else {
            score = 100;
        }
        return score;
    }

    public static byte[] getByteArrayByBitmap(Bitmap bitmap) {
        // Copies raw pixels in the bitmap's own config, not an encoded image. array() hands back
        // the buffer's backing array.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer); //Move the byte data to the buffer
        return buffer.array();  //Get the underlying array containing the data.
    }

    public static byte[] getBytesByBitmap(Bitmap bitmap) {
        //对原图进行大小处理
        Bitmap tempBitmap = getScaledBitmap(bitmap, 1024);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(tempBitmap.getByteCount());
        tempBitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);
        return outputStream.toByteArray();
    }

    /**
     * bitmap 缩放
     */
    public static Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The x and y factors are independent, so the aspect ratio can change. For example,
        // 200x100 resized to 100x100 uses factors 0.5 and 1.0.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }

    /**
     * 等比例缩放bitmap
     */
    private static Bitmap getScaledBitmap(Bitmap bitmap, int scaledSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int maxSize = width >= height ? width : height;
        // Only shrinks. At 2048x1536 with a limit of 1024, the ratio is 0.5 and the result is
        // 1024x768. A bitmap already within the limit is returned as the same object.
        if (maxSize > scaledSize) {
            float ratio = (float) scaledSize / maxSize;
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        }
        return bitmap;
    }

    private static byte[] getStaticRotateResult(int width, int height) {
        // Reuses the buffer only on an exact length match, so alternating frame sizes allocate
        // anew each time.
        if (sRotateResult != null && sRotateResult.length == width * height * 3 / 2) {
            return sRotateResult;
        } else {
            sRotateResult = new byte[width * height * 3 / 2];
        }
        return sRotateResult;
    }

    /**
     * 对YUV420格式的图像数据旋转270度
     *
     * @param src    原YUV420图像数据
     * @param width  宽
     * @param height 高
     *
     * @return 旋转后的YUV420图像数据
     *
     */
    public static byte[] rotateYUV420Degree270(byte[] src, int width, int height) {

        // Callers that keep the result must copy it before the next call, because the array is the
        // shared static buffer.
        byte[] result = getStaticRotateResult(width, height);
        //y
        int startPos;
        int k = 0;
        // Y plane: each output row is one source column, taken from rightmost to leftmost and read
        // top to bottom. The output is height wide and width tall.
        for (int i = width - 1; i >= 0; i--) {
            startPos = i;
            for (int j = 0; j < height; j++) {
                result[k++] = src[startPos];
                startPos += width;
            }
        }
        //u
        //uv和y位置不同
        for (int i = width - 1; i > 0; i -= 2) {
            startPos = width * height + i - 1;
            for (int j = 0; j < height / 2; j++) {
                result[k++] = src[startPos];
                result[k++] = src[startPos + 1];
                startPos += width;
            }
        }
        return result;
    }
}
