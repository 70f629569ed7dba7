/*
 * Stand-in for the vendor's native library behind the JNI class AffineJNI (the liveness and card
 * SDKs' post-processing .so). The JNI class's native methods are done here in plain Java on the
 * arrays and bitmaps they get:
 *
 * - precessDetections: decodes the model outputs (box and keypoints relative to each slot's anchor
 *   cx cy w h: value = anchor origin + raw * anchor size), keeps the slots whose best class score
 *   reaches the minimum, drops overlapping ones (IoU above 0.3) and returns them best first.
 *   Liveness layout, 7 + keypoints floats per face: label, score, x1, y1, x2, y2, slot, keypoints.
 *   Card layout, 7 + 2 * numKeypoints floats: slot, label, score, x1, y1, x2, y2, keypoints.
 *   With nothing found one zeroed entry comes back, so index 1 / 2 (the score) reads 0.
 * - blurDetection: 300 / (10 + s), s the mean of the strongest 1 % of luminance gradients; a sharp
 *   image scores low, a flat one 30.
 * - blurBitmap: box blur of the bitmap's own pixels, in place.
 * - mouth, nod and shake detection: the open-mouth degree is (lip gap / mouth width)^2 from the
 *   landmarks; an open mouth counts once a closed one (below half the threshold) was seen since the
 *   reset; a nod or shake counts once the pitch or yaw has swept more than the threshold since the
 *   reset.
 */
package cn.welvarex.liveness.transformation;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AffineJNI {

    private static boolean sMouthClosedSeen = false;
    private static float sNodMin = Float.MAX_VALUE;
    private static float sNodMax = -Float.MAX_VALUE;
    private static float sShakeMin = Float.MAX_VALUE;
    private static float sShakeMax = -Float.MAX_VALUE;

    // ------------------------------------------------------------------ detections

    /**
     * Liveness face detections: numClasses class scores per slot, class 0 is background.
     */
    public static float[] precessDetections(int numClasses, int numBoxes, float minScore,
                                            float[] boxes, float[] keypoints, float[] classes, float[] anchors) {
        int kpStride = keypoints.length / numBoxes;
        List<float[]> found = decode(numClasses, numBoxes, 1, minScore, boxes, keypoints, classes, anchors, kpStride);
        int stride = 7 + kpStride;
        if (found.isEmpty()) {
            return new float[stride];
        }
        float[] out = new float[found.size() * stride];
        for (int i = 0; i < found.size(); i++) {
            float[] d = found.get(i);
            int o = i * stride;
            out[o] = d[0];
            out[o + 1] = d[1];
            System.arraycopy(d, 2, out, o + 2, 4);
            out[o + 6] = d[6];
            System.arraycopy(d, 7, out, o + 7, kpStride);
        }
        return out;
    }

    /**
     * Card detections: at most maxDetections results with numKeypoints corner points each; classes
     * below firstClass are background.
     */
    public static float[] precessDetections(int maxDetections, int numKeypoints, int numBoxes, int firstClass,
                                            float[] boxes, float[] keypoints, float[] classes, float[] anchors) {
        int numClasses = classes.length / numBoxes;
        int kpStride = keypoints.length / numBoxes;
        List<float[]> found = decode(numClasses, numBoxes, firstClass, 0.01f, boxes, keypoints, classes, anchors, kpStride);
        int stride = 7 + numKeypoints * 2;
        int count = Math.max(1, Math.min(maxDetections, found.size()));
        float[] out = new float[count * stride];
        for (int i = 0; i < Math.min(count, found.size()); i++) {
            float[] d = found.get(i);
            int o = i * stride;
            out[o] = d[6];
            out[o + 1] = d[0];
            out[o + 2] = d[1];
            System.arraycopy(d, 2, out, o + 3, 4);
            System.arraycopy(d, 7, out, o + 7, Math.min(numKeypoints * 2, kpStride));
        }
        return out;
    }

    /** Each entry: label, score, x1, y1, x2, y2, slot, keypoints... */
    private static List<float[]> decode(int numClasses, int numBoxes, int firstClass, float minScore,
                                        float[] boxes, float[] keypoints, float[] classes, float[] anchors, int kpStride) {
        List<float[]> candidates = new ArrayList<>();
        for (int i = 0; i < numBoxes; i++) {
            int label = -1;
            float score = 0f;
            for (int c = firstClass; c < numClasses; c++) {
                float s = classes[i * numClasses + c];
                if (s > score) {
                    score = s;
                    label = c;
                }
            }
            if (label < 0 || score < minScore) {
                continue;
            }
            float ax = anchors[i * 4], ay = anchors[i * 4 + 1], aw = anchors[i * 4 + 2], ah = anchors[i * 4 + 3];
            float[] d = new float[7 + kpStride];
            d[0] = label;
            d[1] = score;
            d[2] = ax + boxes[i * 4] * aw;
            d[3] = ay + boxes[i * 4 + 1] * ah;
            d[4] = ax + boxes[i * 4 + 2] * aw;
            d[5] = ay + boxes[i * 4 + 3] * ah;
            d[6] = i;
            for (int k = 0; k < kpStride; k++) {
                float v = keypoints[i * kpStride + k];
                d[7 + k] = (k % 2 == 0) ? ax + v * aw : ay + v * ah;
            }
            candidates.add(d);
        }
        Collections.sort(candidates, new Comparator<float[]>() {
            @Override
            public int compare(float[] a, float[] b) {
                return Float.compare(b[1], a[1]);
            }
        });
        List<float[]> kept = new ArrayList<>();
        for (float[] d : candidates) {
            boolean overlaps = false;
            for (float[] k : kept) {
                if (iou(d, k) > 0.3f) {
                    overlaps = true;
                    break;
                }
            }
            if (!overlaps) {
                kept.add(d);
            }
        }
        return kept;
    }

    private static float iou(float[] a, float[] b) {
        float ix = Math.max(0, Math.min(a[4], b[4]) - Math.max(a[2], b[2]));
        float iy = Math.max(0, Math.min(a[5], b[5]) - Math.max(a[3], b[3]));
        float inter = ix * iy;
        float union = (a[4] - a[2]) * (a[5] - a[3]) + (b[4] - b[2]) * (b[5] - b[3]) - inter;
        return union <= 0 ? 0 : inter / union;
    }

    /**
     * Face box (x1, y1, x2, y2 fractions, clamped to the image) of face number faceCount - 1.
     */
    public static float[] headPoseEstimationProcess(float[] detections, int faceCount) {
        int stride = 49;
        int o = (faceCount - 1) * stride;
        if (detections == null || detections.length < o + 6) {
            return null;
        }
        float[] box = new float[4];
        for (int i = 0; i < 4; i++) {
            float v = detections[o + 2 + i];
            box[i] = v < 0 ? 0 : (v > 1 ? 1 : v);
        }
        if (box[2] <= box[0] || box[3] <= box[1]) {
            return null;
        }
        return box;
    }

    // ------------------------------------------------------------------ blur

    /**
     * Blur score of raw pixels: 4 bytes a pixel (RGBA), 2 (RGB 565) or else the first w*h bytes
     * as luminance (NV21). Higher means blurrier.
     */
    public static double blurDetection(byte[] data, int width, int height) {
        int n = width * height;
        if (n <= 0 || data == null) {
            return 30.0;
        }
        int bpp = data.length / n;
        int[] lum = new int[n];
        for (int i = 0; i < n; i++) {
            if (bpp >= 4) {
                int r = data[i * bpp] & 0xFF, g = data[i * bpp + 1] & 0xFF, b = data[i * bpp + 2] & 0xFF;
                lum[i] = (299 * r + 587 * g + 114 * b) / 1000;
            } else if (bpp == 2) {
                int v = (data[i * 2] & 0xFF) | ((data[i * 2 + 1] & 0xFF) << 8);
                int r = ((v >> 11) & 0x1F) * 255 / 31, g = ((v >> 5) & 0x3F) * 255 / 63, b = (v & 0x1F) * 255 / 31;
                lum[i] = (299 * r + 587 * g + 114 * b) / 1000;
            } else {
                lum[i] = data[i] & 0xFF;
            }
        }
        if (width < 3 || height < 3) {
            return 30.0;
        }
        int[] grad = new int[(width - 2) * (height - 2)];
        int k = 0;
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                int i = y * width + x;
                grad[k++] = Math.abs(lum[i + 1] - lum[i - 1]) + Math.abs(lum[i + width] - lum[i - width]);
            }
        }
        Arrays.sort(grad);
        int top = Math.max(1, grad.length / 100);
        long sum = 0;
        for (int i = grad.length - top; i < grad.length; i++) {
            sum += grad[i];
        }
        double sharpness = sum / (double) top;
        return 300.0 / (10.0 + sharpness);
    }

    /**
     * Box blur of radius radius over the bitmap's own pixel memory (as the native code does, it
     * also works on an immutable bitmap).
     */
    public static void blurBitmap(Bitmap bitmap, int radius) {
        if (bitmap == null || radius <= 0) {
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        byte[] bytes = buffer.array();
        int bpp = bytes.length / (w * h);
        if (bpp == 4) {
            for (int c = 0; c < 4; c++) {
                int[] ch = new int[w * h];
                for (int i = 0; i < w * h; i++) {
                    ch[i] = bytes[i * 4 + c] & 0xFF;
                }
                boxBlur(ch, w, h, radius);
                for (int i = 0; i < w * h; i++) {
                    bytes[i * 4 + c] = (byte) ch[i];
                }
            }
        } else if (bpp == 2) {
            int[] r = new int[w * h], g = new int[w * h], b = new int[w * h];
            for (int i = 0; i < w * h; i++) {
                int v = (bytes[i * 2] & 0xFF) | ((bytes[i * 2 + 1] & 0xFF) << 8);
                r[i] = (v >> 11) & 0x1F;
                g[i] = (v >> 5) & 0x3F;
                b[i] = v & 0x1F;
            }
            boxBlur(r, w, h, radius);
            boxBlur(g, w, h, radius);
            boxBlur(b, w, h, radius);
            for (int i = 0; i < w * h; i++) {
                int v = (r[i] << 11) | (g[i] << 5) | b[i];
                bytes[i * 2] = (byte) v;
                bytes[i * 2 + 1] = (byte) (v >> 8);
            }
        } else {
            return;
        }
        buffer.rewind();
        bitmap.copyPixelsFromBuffer(buffer);
    }

    private static void boxBlur(int[] ch, int w, int h, int radius) {
        int[] tmp = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sum = 0, n = 0;
                for (int d = -radius; d <= radius; d += Math.max(1, radius / 5)) {
                    int xx = Math.min(w - 1, Math.max(0, x + d));
                    sum += ch[y * w + xx];
                    n++;
                }
                tmp[y * w + x] = sum / n;
            }
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sum = 0, n = 0;
                for (int d = -radius; d <= radius; d += Math.max(1, radius / 5)) {
                    int yy = Math.min(h - 1, Math.max(0, y + d));
                    sum += tmp[yy * w + x];
                    n++;
                }
                ch[y * w + x] = sum / n;
            }
        }
    }

    // ------------------------------------------------------------------ motions

    /**
     * (lip gap / mouth width)^2 from the 21 landmark points: upper lip 13, lower lip 15, mouth
     * corners 19 and 20.
     */
    public static float getOpenMouthDegrees(float[] landmark) {
        float gx = landmark[26] - landmark[30], gy = landmark[27] - landmark[31];
        float wx = landmark[38] - landmark[40], wy = landmark[39] - landmark[41];
        return (float) ((gx * gx + gy * gy) / (wx * wx + wy * wy + 1e-10));
    }

    public static synchronized boolean newOpenMouthDetection(float[] landmark, float threshold) {
        float degree = getOpenMouthDegrees(landmark);
        if (degree < threshold / 2) {
            sMouthClosedSeen = true;
            return false;
        }
        return sMouthClosedSeen && degree > threshold;
    }

    /** pose: yaw, pitch, roll in degrees; a nod is a sweep of the pitch. */
    public static synchronized boolean newNodHeadDetection(float[] pose, float threshold) {
        sNodMin = Math.min(sNodMin, pose[1]);
        sNodMax = Math.max(sNodMax, pose[1]);
        return sNodMax - sNodMin > threshold;
    }

    /** pose: yaw, pitch, roll in degrees; a shake is a sweep of the yaw. */
    public static synchronized boolean newShakeHeadDetection(float[] pose, float threshold) {
        sShakeMin = Math.min(sShakeMin, pose[0]);
        sShakeMax = Math.max(sShakeMax, pose[0]);
        return sShakeMax - sShakeMin > threshold;
    }

    public static synchronized void openMouthReset() {
        sMouthClosedSeen = false;
    }

    public static synchronized void nodHeadReset() {
        sNodMin = Float.MAX_VALUE;
        sNodMax = -Float.MAX_VALUE;
    }

    public static synchronized void shakeHeadReset() {
        sShakeMin = Float.MAX_VALUE;
        sShakeMax = -Float.MAX_VALUE;
    }
}
