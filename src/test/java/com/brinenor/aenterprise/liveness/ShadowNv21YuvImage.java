package com.brinenor.aenterprise.liveness;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.OutputStream;

/**
 * Test helper, registered with @Config(shadows = ...): YuvImage.compressToJpeg, which Robolectric's
 * native graphics leave unimplemented (it returns false). Converts the NV21 data of the rectangle to
 * ARGB in plain Java (BT.601) and compresses that bitmap to JPEG.
 */
@Implements(YuvImage.class)
public class ShadowNv21YuvImage {
    @RealObject
    private YuvImage realYuvImage;

    @Implementation
    protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
        if (realYuvImage.getYuvFormat() != ImageFormat.NV21) {
            return false;
        }
        byte[] data = realYuvImage.getYuvData();
        int width = realYuvImage.getWidth();
        int height = realYuvImage.getHeight();
        int rw = rectangle.width(), rh = rectangle.height();
        int[] argb = new int[rw * rh];
        for (int y = 0; y < rh; y++) {
            for (int x = 0; x < rw; x++) {
                int sx = rectangle.left + x, sy = rectangle.top + y;
                int yy = (data[sy * width + sx] & 0xFF);
                int uvIndex = width * height + (sy / 2) * width + (sx & ~1);
                int v = (data[uvIndex] & 0xFF) - 128;
                int u = (data[uvIndex + 1] & 0xFF) - 128;
                int r = clamp((int) (yy + 1.402f * v));
                int g = clamp((int) (yy - 0.344f * u - 0.714f * v));
                int b = clamp((int) (yy + 1.772f * u));
                argb[y * rw + x] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, rw, rh, Bitmap.Config.ARGB_8888);
        return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }
}
