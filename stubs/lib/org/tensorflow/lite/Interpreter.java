/*
 * Stand-in for org.tensorflow.lite.Interpreter (the served tensorflow-lite needs a phone's native
 * code). It runs no neural network: the placeholder model file in assets names the model
 * ("kind=card", plus the input "mean" and "std"), and runForMultipleInputsOutputs computes the card
 * locator's outputs in plain Java from the pixels of the input image:
 *
 * - The background colour is the mean of the image's outer two-pixel ring; the card is the largest
 *   4-connected region of pixels that differ from it by more than 48 in some channel (at least 10 %
 *   of the image).
 * - Score: how completely the card's rows fill its bounding box (an upright rectangle gives 1.0).
 *   A frame of one flat colour holds no card and scores 0.
 * - Label from the card's mean colour: blue-dominant (B > R + 25) is a bank card (3), red-dominant
 *   (R > B + 25) the back of an ID card (2), anything else the front of an ID card (1).
 * - The four corners are those of the bounding box: top-left, bottom-left, bottom-right, top-right.
 *
 * Output layout per slot (slot 0 holds the card): boxes x1 y1 x2 y2, keypoints 4 corners (x, y),
 * classes [background, ID front, ID back, bank card], anchors cx cy w h of a whole-image anchor.
 */
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Map;

public final class Interpreter {

    private String kind;
    private float mean = 0f;
    private float std = 1f;
    private boolean closed = false;

    public Interpreter(ByteBuffer model, int numThreads) {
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
        if (!"card".equals(kind)) {
            throw new IllegalArgumentException("Not a valid card model: kind=" + kind);
        }
    }

    public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
        if (closed) {
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        }
        ByteBuffer input = (ByteBuffer) inputs[0];
        int pixels = input.capacity() / 4 / 3;
        int side = (int) Math.round(Math.sqrt(pixels));
        int w = side, h = side;
        int[] r = new int[w * h], g = new int[w * h], b = new int[w * h];
        for (int i = 0; i < w * h; i++) {
            r[i] = channel(input.getFloat((i * 3) * 4));
            g[i] = channel(input.getFloat((i * 3 + 1) * 4));
            b[i] = channel(input.getFloat((i * 3 + 2) * 4));
        }

        float[] boxes = (float[]) outputs.get(0);
        float[] keypoints = (float[]) outputs.get(1);
        float[] classes = (float[]) outputs.get(2);
        float[] anchors = (float[]) outputs.get(3);
        int slots = boxes.length / 4;
        int numClasses = classes.length / slots;
        Arrays.fill(boxes, 0f);
        Arrays.fill(keypoints, 0f);
        Arrays.fill(classes, 0f);
        for (int i = 0; i < slots; i++) {
            classes[i * numClasses] = 1f;
            anchors[i * 4] = 0f;
            anchors[i * 4 + 1] = 0f;
            anchors[i * 4 + 2] = 1f;
            anchors[i * 4 + 3] = 1f;
        }

        // background colour from the border ring
        long sr = 0, sg = 0, sb = 0, n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x < 2 || y < 2 || x >= w - 2 || y >= h - 2) {
                    int i = y * w + x;
                    sr += r[i];
                    sg += g[i];
                    sb += b[i];
                    n++;
                }
            }
        }
        int br = (int) (sr / n), bg = (int) (sg / n), bb = (int) (sb / n);
        boolean[] fg = new boolean[w * h];
        for (int i = 0; i < w * h; i++) {
            fg[i] = Math.abs(r[i] - br) > 48 || Math.abs(g[i] - bg) > 48 || Math.abs(b[i] - bb) > 48;
        }

        // largest connected foreground region
        int[] labels = new int[w * h];
        int[] queue = new int[w * h];
        int best = 0, bestArea = 0, next = 1;
        int[] bestBox = null;
        for (int start = 0; start < w * h; start++) {
            if (!fg[start] || labels[start] != 0) {
                continue;
            }
            int label = next++;
            int head = 0, tail = 0, area = 0;
            int x1 = w, y1 = h, x2 = -1, y2 = -1;
            queue[tail++] = start;
            labels[start] = label;
            while (head < tail) {
                int idx = queue[head++];
                int x = idx % w, y = idx / w;
                area++;
                x1 = Math.min(x1, x);
                x2 = Math.max(x2, x);
                y1 = Math.min(y1, y);
                y2 = Math.max(y2, y);
                int[] around = {x > 0 ? idx - 1 : -1, x < w - 1 ? idx + 1 : -1, y > 0 ? idx - w : -1, y < h - 1 ? idx + w : -1};
                for (int nb : around) {
                    if (nb >= 0 && fg[nb] && labels[nb] == 0) {
                        labels[nb] = label;
                        queue[tail++] = nb;
                    }
                }
            }
            if (area > bestArea) {
                bestArea = area;
                best = label;
                bestBox = new int[]{x1, y1, x2, y2};
            }
        }
        if (bestBox == null || bestArea < w * h / 10) {
            return;
        }
        int x1 = bestBox[0], y1 = bestBox[1], x2 = bestBox[2], y2 = bestBox[3];
        long spans = 0;
        long cr = 0, cg = 0, cb = 0, cn = 0;
        for (int y = y1; y <= y2; y++) {
            int left = -1, right = -1;
            for (int x = x1; x <= x2; x++) {
                int i = y * w + x;
                if (labels[i] == best) {
                    if (left < 0) {
                        left = x;
                    }
                    right = x;
                    cr += r[i];
                    cg += g[i];
                    cb += b[i];
                    cn++;
                }
            }
            if (left >= 0) {
                spans += right - left + 1;
            }
        }
        float score = spans / (float) ((x2 - x1 + 1) * (y2 - y1 + 1));
        int mr = (int) (cr / cn), mb = (int) (cb / cn);
        int label;
        if (mb > mr + 25) {
            label = 3;
        } else if (mr > mb + 25) {
            label = 2;
        } else {
            label = 1;
        }
        if (label < numClasses) {
            classes[0] = 1f - score;
            classes[label] = score;
        }
        float fx1 = x1 / (float) w, fy1 = y1 / (float) h, fx2 = (x2 + 1) / (float) w, fy2 = (y2 + 1) / (float) h;
        boxes[0] = fx1;
        boxes[1] = fy1;
        boxes[2] = fx2;
        boxes[3] = fy2;
        float[] corners = {fx1, fy1, fx1, fy2, fx2, fy2, fx2, fy1};
        System.arraycopy(corners, 0, keypoints, 0, Math.min(corners.length, keypoints.length / slots));
    }

    public void close() {
        closed = true;
    }

    private int channel(float v) {
        int value = Math.round(v * std + mean);
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
