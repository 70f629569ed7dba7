/*
 * Stand-in for the liveness vendor's bundled TensorFlow Lite runner (org.tensorflow.liteliveness.c,
 * an obfuscated copy of org.tensorflow.lite.Interpreter; the served tensorflow-lite needs a phone's
 * native code). It runs no neural network: the placeholder model file in assets names which model it
 * is ("kind=face", "kind=pose" or "kind=eye", plus the input "mean" and "std"), and a() computes that
 * model's outputs in plain Java from the pixels of the input image:
 *
 * - face: finds skin-coloured regions (classic RGB skin rule). A region is a face when it holds two
 *   dark enclosed blobs in its upper part (the eyes) and one in its lower part (the mouth); its score
 *   is then 0.999, a skin region without those features scores 0.5. Writes, per face, its box, 21
 *   landmark points and the class scores (layout below). A frame of one flat colour holds no face.
 * - pose: the face crop's yaw, pitch and roll in degrees, from where the eyes and mouth sit inside
 *   the face (features centred, eyes at 40 % of the height: 0, 0, 0).
 * - eye: [open, closed] scores of an eye crop, from the shape of its dark blob (round: open; a thin
 *   line: closed).
 *
 * Landmark points (x, y fractions of the image), 21 points = 42 floats:
 *  0 left eye outer corner, 1 left eye socket top, 2 left eye inner corner, 3 right eye inner corner,
 *  4 right eye socket top, 5 right eye outer corner, 6 left pupil top, 7 left pupil bottom,
 *  8 right pupil top, 9 right pupil bottom, 10 nose tip, 11 nose left, 12 nose right, 13 upper lip,
 *  14 mouth centre, 15 lower lip, 16 left eye centre, 17 right eye centre, 18 chin,
 *  19 mouth left corner, 20 mouth right corner.
 */
package org.tensorflow.liteliveness;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class c {

    static final int KEYPOINT_FLOATS = 42;

    private String kind;
    private float mean = 0f;
    private float std = 1f;
    private boolean closed = false;

    public c(ByteBuffer model, int numThreads) {
        ByteBuffer copy = model.duplicate();
        copy.rewind();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        String text = new String(bytes, Charset.forName("UTF-8"));
        for (String line : text.split("\n")) {
            String[] kv = line.trim().split("=", 2);
            if (kv.length != 2) {
                continue;
            }
            if ("kind".equals(kv[0].trim())) {
                kind = kv[1].trim();
            } else if ("mean".equals(kv[0].trim())) {
                mean = Float.parseFloat(kv[1].trim());
            } else if ("std".equals(kv[0].trim())) {
                std = Float.parseFloat(kv[1].trim());
            }
        }
        if (!"face".equals(kind) && !"pose".equals(kind) && !"eye".equals(kind)) {
            throw new IllegalArgumentException("Not a valid liveness model: kind=" + kind);
        }
    }

    /**
     * Runs the model on inputs[0] (a float image, row by row, R G B per pixel) and writes the
     * outputs registered under index 0..3.
     */
    public void a(Object[] inputs, Map<Integer, Object> outputs) {
        if (closed) {
            throw new IllegalStateException("Interpreter has already been closed.");
        }
        ByteBuffer input = (ByteBuffer) inputs[0];
        int pixels = input.capacity() / 4 / 3;
        int side = (int) Math.round(Math.sqrt(pixels));
        int[] rgb = new int[side * side];
        for (int i = 0; i < rgb.length; i++) {
            int r = channel(input.getFloat((i * 3) * 4));
            int g = channel(input.getFloat((i * 3 + 1) * 4));
            int b = channel(input.getFloat((i * 3 + 2) * 4));
            rgb[i] = (r << 16) | (g << 8) | b;
        }
        if ("face".equals(kind)) {
            runFace(rgb, side, side, outputs);
        } else if ("pose".equals(kind)) {
            runPose(rgb, side, side, (float[][]) outputs.get(0));
        } else {
            runEye(rgb, side, side, (float[][]) outputs.get(0));
        }
    }

    public void close() {
        closed = true;
    }

    private int channel(float v) {
        int value = Math.round(v * std + mean);
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }

    // ---------------------------------------------------------------- face

    private void runFace(int[] rgb, int w, int h, Map<Integer, Object> outputs) {
        float[] boxes = (float[]) outputs.get(0);
        float[] keypoints = (float[]) outputs.get(1);
        float[] classes = (float[]) outputs.get(2);
        float[] anchors = (float[]) outputs.get(3);
        int slots = classes.length / 2;
        for (int i = 0; i < slots; i++) {
            classes[i * 2] = 1f;
            classes[i * 2 + 1] = 0f;
            for (int k = 0; k < 4; k++) {
                boxes[i * 4 + k] = 0f;
            }
            // Every slot uses one anchor covering the whole image, so decoded = raw.
            anchors[i * 4] = 0f;
            anchors[i * 4 + 1] = 0f;
            anchors[i * 4 + 2] = 1f;
            anchors[i * 4 + 3] = 1f;
        }
        java.util.Arrays.fill(keypoints, 0f);

        int[] labels = new int[w * h];
        List<int[]> comps = skinComponents(rgb, w, h, labels);
        int slot = 0;
        for (int[] comp : comps) {
            if (slot >= slots) {
                break;
            }
            Features f = findFeatures(rgb, w, h, labels, comp);
            float score = f.complete ? 0.999f : 0.5f;
            classes[slot * 2] = 1f - score;
            classes[slot * 2 + 1] = score;
            boxes[slot * 4] = comp[1] / (float) w;
            boxes[slot * 4 + 1] = comp[2] / (float) h;
            boxes[slot * 4 + 2] = (comp[3] + 1) / (float) w;
            boxes[slot * 4 + 3] = (comp[4] + 1) / (float) h;
            if (f.complete) {
                float[] points = f.landmarks(w, h);
                System.arraycopy(points, 0, keypoints, slot * KEYPOINT_FLOATS, KEYPOINT_FLOATS);
            }
            slot++;
        }
    }

    // ---------------------------------------------------------------- pose

    private void runPose(int[] rgb, int w, int h, float[][] out) {
        int[] labels = new int[w * h];
        List<int[]> comps = skinComponents(rgb, w, h, labels);
        float yaw = 90f;
        float pitch = 90f;
        float roll = 0f;
        int[] biggest = null;
        for (int[] comp : comps) {
            if (biggest == null || comp[5] > biggest[5]) {
                biggest = comp;
            }
        }
        if (biggest != null) {
            Features f = findFeatures(rgb, w, h, labels, biggest);
            if (f.complete) {
                float faceW = biggest[3] - biggest[1] + 1;
                float faceH = biggest[4] - biggest[2] + 1;
                float faceCx = (biggest[1] + biggest[3] + 1) / 2f;
                float featureCx = ((f.left.cx() + f.right.cx()) / 2f + f.mouth.cx()) / 2f;
                float eyesCy = (f.left.cy() + f.right.cy()) / 2f;
                yaw = (featureCx - faceCx) / faceW * 150f;
                pitch = ((eyesCy - biggest[2]) / faceH - 0.4f) * 150f;
                roll = (float) Math.toDegrees(Math.atan2(f.right.cy() - f.left.cy(), f.right.cx() - f.left.cx()));
            }
        }
        out[0][0] = yaw;
        out[0][1] = pitch;
        if (out[0].length > 2) {
            out[0][2] = roll;
        }
    }

    // ---------------------------------------------------------------- eye

    private void runEye(int[] rgb, int w, int h, float[][] out) {
        int x1 = w, y1 = h, x2 = -1, y2 = -1, count = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = rgb[y * w + x];
                if (luma(p) < 100) {
                    count++;
                    x1 = Math.min(x1, x);
                    x2 = Math.max(x2, x);
                    y1 = Math.min(y1, y);
                    y2 = Math.max(y2, y);
                }
            }
        }
        float open = 0.02f;
        if (count >= 6) {
            float aspect = (y2 - y1 + 1) / (float) (x2 - x1 + 1);
            float t = (aspect - 0.3f) / 0.4f;
            t = t < 0 ? 0 : (t > 1 ? 1 : t);
            open = 0.02f + 0.96f * t;
        }
        out[0][0] = open;
        out[0][1] = 1f - open;
    }

    // ---------------------------------------------------------------- shared image analysis

    static int luma(int p) {
        int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
        return (299 * r + 587 * g + 114 * b) / 1000;
    }

    static boolean isSkin(int p) {
        int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
        int max = Math.max(r, Math.max(g, b));
        int min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b;
    }

    /**
     * 4-connected skin regions of at least 1.5 % of the image. Each entry: label, x1, y1, x2, y2,
     * area. labels receives each pixel's region label (0 = none).
     */
    static List<int[]> skinComponents(int[] rgb, int w, int h, int[] labels) {
        List<int[]> comps = new ArrayList<>();
        int[] queue = new int[w * h];
        int next = 1;
        int minArea = Math.max(16, w * h * 15 / 1000);
        for (int start = 0; start < w * h; start++) {
            if (labels[start] != 0 || !isSkin(rgb[start])) {
                continue;
            }
            int label = next++;
            int head = 0, tail = 0;
            queue[tail++] = start;
            labels[start] = label;
            int x1 = w, y1 = h, x2 = -1, y2 = -1, area = 0;
            while (head < tail) {
                int idx = queue[head++];
                int x = idx % w, y = idx / w;
                area++;
                x1 = Math.min(x1, x);
                x2 = Math.max(x2, x);
                y1 = Math.min(y1, y);
                y2 = Math.max(y2, y);
                int[] around = {x > 0 ? idx - 1 : -1, x < w - 1 ? idx + 1 : -1, y > 0 ? idx - w : -1, y < h - 1 ? idx + w : -1};
                for (int n : around) {
                    if (n >= 0 && labels[n] == 0 && isSkin(rgb[n])) {
                        labels[n] = label;
                        queue[tail++] = n;
                    }
                }
            }
            if (area >= minArea) {
                comps.add(new int[]{label, x1, y1, x2, y2, area});
            }
        }
        return comps;
    }

    /** Bounding box of a set of pixels. */
    static class Blob {
        int x1 = Integer.MAX_VALUE, y1 = Integer.MAX_VALUE, x2 = -1, y2 = -1, count;

        void add(int x, int y) {
            count++;
            x1 = Math.min(x1, x);
            y1 = Math.min(y1, y);
            x2 = Math.max(x2, x);
            y2 = Math.max(y2, y);
        }

        float cx() {
            return (x1 + x2 + 1) / 2f;
        }

        float cy() {
            return (y1 + y2 + 1) / 2f;
        }

        float width() {
            return x2 - x1 + 1;
        }
    }

    /** Eyes and mouth of one skin region, in pixels. */
    static class Features {
        Blob left, right, mouth;
        boolean complete;
        int faceX1, faceX2, faceY2;

        float[] landmarks(int w, int h) {
            float[] p = new float[KEYPOINT_FLOATS];
            float lTop = left.cy() - 0.4f * left.width();
            float rTop = right.cy() - 0.4f * right.width();
            float mouthCy = mouth.cy();
            float eyesCx = (left.cx() + right.cx()) / 2f;
            float eyesCy = (left.cy() + right.cy()) / 2f;
            float eyeDist = right.cx() - left.cx();
            float noseY = (eyesCy + mouth.y1) / 2f;
            set(p, 0, left.x1, left.cy(), w, h);
            set(p, 1, left.cx(), lTop, w, h);
            set(p, 2, left.x2 + 1, left.cy(), w, h);
            set(p, 3, right.x1, right.cy(), w, h);
            set(p, 4, right.cx(), rTop, w, h);
            set(p, 5, right.x2 + 1, right.cy(), w, h);
            set(p, 6, left.cx(), left.y1, w, h);
            set(p, 7, left.cx(), left.y2 + 1, w, h);
            set(p, 8, right.cx(), right.y1, w, h);
            set(p, 9, right.cx(), right.y2 + 1, w, h);
            set(p, 10, eyesCx, noseY, w, h);
            set(p, 11, eyesCx - 0.15f * eyeDist, noseY, w, h);
            set(p, 12, eyesCx + 0.15f * eyeDist, noseY, w, h);
            set(p, 13, mouth.cx(), mouth.y1, w, h);
            set(p, 14, mouth.cx(), mouthCy, w, h);
            set(p, 15, mouth.cx(), mouth.y2 + 1, w, h);
            set(p, 16, left.cx(), left.cy(), w, h);
            set(p, 17, right.cx(), right.cy(), w, h);
            set(p, 18, (faceX1 + faceX2 + 1) / 2f, faceY2 + 1, w, h);
            set(p, 19, mouth.x1, mouthCy, w, h);
            set(p, 20, mouth.x2 + 1, mouthCy, w, h);
            return p;
        }

        private static void set(float[] p, int index, float x, float y, int w, int h) {
            p[index * 2] = x / w;
            p[index * 2 + 1] = y / h;
        }
    }

    /**
     * Dark pixels (luma below 110, not skin) enclosed by the region both across the row and down
     * the column. Those between 15 % and 60 % of the region's height are split at their mean x into
     * the two eyes; those below 60 % form the mouth.
     */
    static Features findFeatures(int[] rgb, int w, int h, int[] labels, int[] comp) {
        int label = comp[0], x1 = comp[1], y1 = comp[2], x2 = comp[3], y2 = comp[4];
        int fh = y2 - y1 + 1;
        int[] rowMin = new int[h], rowMax = new int[h], colMin = new int[w], colMax = new int[w];
        java.util.Arrays.fill(rowMin, Integer.MAX_VALUE);
        java.util.Arrays.fill(rowMax, -1);
        java.util.Arrays.fill(colMin, Integer.MAX_VALUE);
        java.util.Arrays.fill(colMax, -1);
        for (int y = y1; y <= y2; y++) {
            for (int x = x1; x <= x2; x++) {
                if (labels[y * w + x] == label) {
                    rowMin[y] = Math.min(rowMin[y], x);
                    rowMax[y] = Math.max(rowMax[y], x);
                    colMin[x] = Math.min(colMin[x], y);
                    colMax[x] = Math.max(colMax[x], y);
                }
            }
        }
        int eyeTop = y1 + (int) (0.15f * fh);
        int eyeBottom = y1 + (int) (0.60f * fh);
        int mouthBottom = y2 - (int) (0.02f * fh);
        List<int[]> eyePixels = new ArrayList<>();
        Blob mouth = new Blob();
        long sumX = 0;
        for (int y = eyeTop; y <= mouthBottom; y++) {
            for (int x = x1; x <= x2; x++) {
                int p = rgb[y * w + x];
                if (isSkin(p) || luma(p) >= 110) {
                    continue;
                }
                if (x <= rowMin[y] || x >= rowMax[y] || y <= colMin[x] || y >= colMax[x]) {
                    continue;
                }
                if (y < eyeBottom) {
                    eyePixels.add(new int[]{x, y});
                    sumX += x;
                } else {
                    mouth.add(x, y);
                }
            }
        }
        Features f = new Features();
        f.faceX1 = x1;
        f.faceX2 = x2;
        f.faceY2 = y2;
        if (eyePixels.size() >= 8 && mouth.count >= 4) {
            float splitX = sumX / (float) eyePixels.size();
            Blob left = new Blob();
            Blob right = new Blob();
            for (int[] xy : eyePixels) {
                if (xy[0] < splitX) {
                    left.add(xy[0], xy[1]);
                } else {
                    right.add(xy[0], xy[1]);
                }
            }
            if (left.count >= 4 && right.count >= 4 && left.x2 < right.x1) {
                f.left = left;
                f.right = right;
                f.mouth = mouth;
                f.complete = true;
            }
        }
        return f;
    }
}
