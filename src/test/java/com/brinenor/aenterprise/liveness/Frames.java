package com.brinenor.aenterprise.liveness;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.shadows.ShadowCamera;

import java.util.EnumMap;
import java.util.Map;

/** Test helper: the phone's two cameras and their preview frames (NV21), drawn in code. */
final class Frames {

    private Frames() {
    }

    /** A back camera (id 0, landscape sensor) and a front camera (id 1, mounted at 270°). */
    static void cameras() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
    }

    /**
     * A 640x480 front-camera frame of a face filling the liveness frame. dx / dy move the eyes and
     * mouth (head turned / nodding); bezel draws the dark edge of a photo held up to the camera.
     */
    static byte[] face(float dx, float dy, boolean mouthOpen, boolean bezel) {
        Bitmap b = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(0xFF285A3C);
        Paint p = new Paint();
        p.setColor(0xFFE0AC8C);
        float cx = 238, cy = 256, rx = 133, ry = 137, fx = cx + dx * 2 * rx, top = cy - ry;
        c.drawOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), p);
        float eyeY = top + (0.4f + dy) * 2 * ry, mouthY = top + (0.78f + dy) * 2 * ry, mh = mouthOpen ? 23 : 4;
        p.setColor(0xFF1E1414);
        c.drawCircle(fx - 54, eyeY, 16, p);
        c.drawCircle(fx + 54, eyeY, 16, p);
        c.drawRect(fx - 39, mouthY - mh, fx + 39, mouthY + mh, p);
        if (bezel) {
            p.setColor(0xFF000000);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(8);
            c.drawRect(24, 40, 456, 600, p);
        }
        // the sensor lies across the portrait picture: turning the frame by 270° gives it back
        int[] portrait = new int[480 * 640], sensor = new int[640 * 480];
        b.getPixels(portrait, 0, 480, 0, 0, 480, 640);
        for (int sy = 0; sy < 480; sy++) {
            for (int sx = 0; sx < 640; sx++) {
                sensor[sy * 640 + sx] = portrait[(639 - sx) * 480 + sy];
            }
        }
        return nv21(sensor, 640, 480);
    }

    /** One flat colour: nothing to find in it. */
    static byte[] flat() {
        int[] px = new int[640 * 480];
        java.util.Arrays.fill(px, 0xFF808080);
        return nv21(px, 640, 480);
    }

    /**
     * A 640x480 back-camera picture of a card where the scan screen's frame wants it, in the
     * card's colour, with qr (key=value lines) printed on it as a QR code.
     */
    static Bitmap card(int color, String qr) throws Exception {
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(0xFF203040);
        Paint p = new Paint();
        p.setColor(color);
        c.drawRect(90, 95, 550, 384, p);
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix m = new QRCodeWriter().encode(qr, BarcodeFormat.QR_CODE, 0, 0, hints);
        int s = 4, left = 320 - m.getWidth() * s / 2, top = 240 - m.getHeight() * s / 2;
        p.setColor(0xFFFFFFFF);
        c.drawRect(left - 3 * s, top - 3 * s, left + (m.getWidth() + 3) * s, top + (m.getHeight() + 3) * s, p);
        p.setColor(0xFF000000);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                if (m.get(x, y)) {
                    c.drawRect(left + x * s, top + y * s, left + (x + 1) * s, top + (y + 1) * s, p);
                }
            }
        }
        return b;
    }

    static byte[] nv21(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return nv21(px, b.getWidth(), b.getHeight());
    }

    private static byte[] nv21(int[] argb, int w, int h) {
        byte[] out = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = argb[y * w + x], r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
                out[y * w + x] = (byte) clamp(0.299 * r + 0.587 * g + 0.114 * b);
                if (y % 2 == 0 && x % 2 == 0) {
                    int o = w * h + (y / 2) * w + x;
                    out[o] = (byte) clamp(0.5 * r - 0.4187 * g - 0.0813 * b + 128);
                    out[o + 1] = (byte) clamp(-0.1687 * r - 0.3313 * g + 0.5 * b + 128);
                }
            }
        }
        return out;
    }

    private static int clamp(double v) {
        return v < 0 ? 0 : (v > 255 ? 255 : (int) v);
    }
}
