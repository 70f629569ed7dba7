/*
 * Runs a bundled TensorFlow Lite model on a card photo to decide whether it shows an accepted card
 * type that is well placed and sharp, and only then passes the photo to a result presenter for
 * recognition. The constructor loads the model and allocates the input buffer and four output
 * arrays, and every detection reuses them. detectBankCard and detectIDCard both call
 * detectCardWithLocalModel, which resizes and normalises the image, runs the model and
 * post-processes natively, then checks score, label, corner placement and blur. On success
 * getStandardBitmap crops the card from the original photo using the stored corners, and the
 * presenter callback hands both bitmaps to the listener.
 */
package cn.welvarex.ocr;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.welvarex.bankcard.LFBANKCardResultPresenter;
import cn.welvarex.bankcard.LFBankCard;
import cn.welvarex.idcard.LFIDCard;
import cn.welvarex.idcard.LFIDCardResultPresenter;
import cn.welvarex.liveness.transformation.AffineJNI;
import cn.welvarex.liveness.utils.LFBitmapUtils;
import cn.welvarex.liveness.utils.LogDebug;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;

import org.tensorflow.lite.Interpreter;

/**
 * 卡片定位和识别
 */
public class LFCardDetector {

    private static final String TAG = "LFCardDetector";
    private static final int DIM_BATCH_SIZE = 1;
    private static final int DIM_PIXEL_SIZE = 3;
    /**
     * Model input is 128x128, and intValues and imgData are sized from these values.
     */
    static final int DIM_IMG_SIZE_X = 128;//模型输入图像宽
    static final int DIM_IMG_SIZE_Y = 128;//模型输入图像高
    /**
     * (channel - 128) / 128 maps 0 to -1.0 and 255 to 0.9921875.
     */
    private static final int IMAGE_MEAN = 128;
    private static final float IMAGE_STD = 128.0f;
    /**
     * Static, so setMinScore changes the threshold for every detector; a detection scoring below
     * it is rejected.
     */
    private static float MIN_SCORE = 0.98f;
    /**
     * Blur scores above this value count as blurred; static and shared by all instances.
     */
    private static double BLUR_THRESHOLD = 6.5;
    /**
     * Corner values are fractions of image width or height; isLocated requires each to lie
     * strictly between 0.06 and 0.99 and also below 0.2 or above 0.8, depending on its position.
     */
    private static final float MIN_CORNER_LOW = 0.2f;
    private static final float MIN_CORNER_HIGH = 0.8f;
    private static final float CORNER_HIGH_THRESHOLD = 0.99f;
    private static final float CORNER_LOW_THRESHOLD = 0.06f;
    private String modelPath;
    /**
     * Eight corner values copied from the native result as x,y pairs in fractions of image size;
     * every detection that gets a full result overwrites them, even one that is later rejected.
     */
    private float[] mCardPosition;
    /**
     * Crop from the last accepted detection, or null; the callbacks read this field when they run,
     * not a copy taken at request time.
     */
    private Bitmap mStandardBitmap = null;
    private int[] intValues = new int[DIM_IMG_SIZE_X * DIM_IMG_SIZE_Y];

    private ByteBuffer imgData = null;

    /**
     * Passed to every interpreter run, which fills the four arrays in place for the native
     * post-processing.
     */
    HashMap<Integer, Object> outputs = new HashMap<>();

    private float[] boxes = null;
    private float[] keypoints = null;
    private float[] classes = null;
    private float[] anchors = null;

    private org.tensorflow.lite.Interpreter tflite;


    public static float getMinScore() {
        return MIN_SCORE;
    }

    public static void setMinScore(float minScore) {
        MIN_SCORE = minScore;
    }

    public static double getBlurThreshold() {
        return BLUR_THRESHOLD;
    }

    public static void setBlurThreshold(double blurThreshold) {
        BLUR_THRESHOLD = blurThreshold;
    }

    public LFCardDetector(Context context) {
        // Requires LFCardOcr.init with a non-empty appId and appSecret; if either is missing, or
        // the model asset cannot be mapped, tflite stays null and every detection reports failure.
        if (TextUtils.isEmpty(LFCardOcr.appId)) {
            Log.e(TAG, "未设置appId");
        } else if (TextUtils.isEmpty(LFCardOcr.appSecret)) {
            Log.e(TAG, "未设置appSecret");
        } else {
            modelPath = "ocr.model";
            MappedByteBuffer buffer = loadModelFile(context);
            if (buffer == null) {
                Log.e("LFCardDetector", "sdk初始化失败");
            } else {
                // Interpreter over the mapped model, using one thread.
                tflite = new Interpreter(buffer, 1);
                //模型输入参数
                imgData = ByteBuffer.allocateDirect(
                        DIM_BATCH_SIZE
                                * DIM_IMG_SIZE_X
                                * DIM_IMG_SIZE_Y
                                * DIM_PIXEL_SIZE
                                * 4);
                // 1 x 128 x 128 x 3 floats at 4 bytes each is 196,608 bytes; the floats are
                // written in native byte order.
                imgData.order(ByteOrder.nativeOrder());

                //模型输出参数
                boxes = new float[11 * 120];
                keypoints = new float[11 * 240];
                classes = new float[11 * 120];
                anchors = new float[11 * 120];
                // Keys are output tensor indices, so boxes, keypoints, classes and anchors must
                // stay in the model's output order and sizes.
                outputs.put(0, boxes);
                outputs.put(1, keypoints);
                outputs.put(2, classes);
                outputs.put(3, anchors);
            }
        }
    }

    /**
     * 加载模型文件
     */
    private MappedByteBuffer loadModelFile(Context context) {
        MappedByteBuffer contents = null;
        // openFd works only for assets stored uncompressed; a missing or compressed asset throws
        // an IOException, which is logged, and null is returned.
        try (AssetFileDescriptor f = context.getAssets().openFd(modelPath);
             FileInputStream model = new FileInputStream(f.getFileDescriptor())) {
            FileChannel channel = model.getChannel();
            // Maps just this asset's byte range inside the package file, read-only.
            contents = channel.map(FileChannel.MapMode.READ_ONLY, f.getStartOffset(), f.getDeclaredLength());
            byte[] bytes = new byte[contents.remaining()];
            contents.get(bytes, 0, bytes.length);
        } catch (IOException e) {
            Log.e(TAG, "未找到模型文件");
            contents = null;
        }
        return contents;
    }

    /** 模型的输入参数赋值 */
    private void convertBitmapToByteBuffer(Bitmap bitmap) {
        // Null when the constructor did not load the model; the buffer is then left as it is.
        if (imgData == null) {
            return;
        }
        // Rewinding makes each call write from position 0, overwriting the previous image.
        imgData.rewind();
        // Assumes a 128x128 bitmap, because intValues holds exactly 16,384 pixels.
        bitmap.getPixels(intValues, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        //将图片的像素点转换
        int pixel = 0;
        for (int i = 0; i < DIM_IMG_SIZE_X; ++i) {
            for (int j = 0; j < DIM_IMG_SIZE_Y; ++j) {
                // Pixels are taken in getPixels row order and written as R, G, B floats, with
                // alpha dropped; for example, red 255 becomes (255 - 128) / 128 = 0.9921875.
                final int val = intValues[pixel++];
                //将像素点通过RGB的形式转换，并放到imgData中
                imgData.putFloat((((val >> 16) & 0xFF) - IMAGE_MEAN) / IMAGE_STD);
                imgData.putFloat((((val >> 8) & 0xFF) - IMAGE_MEAN) / IMAGE_STD);
                imgData.putFloat(((val & 0xFF) - IMAGE_MEAN) / IMAGE_STD);
            }
        }
    }

    /**
     * The listener gets onRecognizeFail at once if the local checks fail; otherwise it is called
     * from the presenter's callback.
     */
    public void detectBankCard(int isAuto, boolean isVertical, boolean returnStandard, Bitmap originBitmap, Map<String, Object> extraRequestParams,
                               final LFCardRecognizeListener LFBankCardRecognizeListener) {
        // Bank cards always use type 2, which accepts only a label near 3.
        boolean isNormal = detectCardWithLocalModel(originBitmap, 2);
        if (!isNormal) {
            if (LFBankCardRecognizeListener != null) {
                LFBankCardRecognizeListener.onRecognizeFail();
            }
        } else {
            // The crop is made before the request, so mStandardBitmap is already set when the
            // callback reads it.
            getStandardBitmap(returnStandard, originBitmap);

            LogDebug.d("isRequesting");
            LFBANKCardResultPresenter lfbankCardResultPresenter = new LFBANKCardResultPresenter();

            // The full original photo is sent, not the crop or the 128x128 model input.
            lfbankCardResultPresenter.getBankCardData(isAuto, isVertical, LFBitmapUtils.getBytesByBitmap(originBitmap),
                    extraRequestParams, new LFBANKCardResultPresenter.IBankCardResultCallback() {
                        @Override
                        public void callback(LFBankCard bankCard) {
                            LogDebug.d("isResponse ok");
                            if (LFBankCardRecognizeListener != null) {
                                LFBankCardRecognizeListener.onRecognizeSuccess(originBitmap, mStandardBitmap, null, bankCard);
                            }
                        }

                        @Override
                        public void fail(String message) {
                            LogDebug.d("isResponse fail");
                            if (LFBankCardRecognizeListener != null) {
                                LFBankCardRecognizeListener.onRecognizeFail();
                            }
                        }
                    });
        }
    }

    public void detectIDCard(int isAuto, boolean isVertical, boolean returnStandard, Bitmap originBitmap, int side, Map<String, Object> extraRequestParams,
                             final LFCardRecognizeListener LFIDCardRecognizeListener) {
        // side doubles as the detection type: 0 front, 1 back, 3 either side; any other value
        // fails.
        boolean isNormal = detectCardWithLocalModel(originBitmap, side);
        if (!isNormal) {
            if (LFIDCardRecognizeListener != null) {
                LFIDCardRecognizeListener.onRecognizeFail();
            }
        } else {
            getStandardBitmap(returnStandard, originBitmap);
            LogDebug.d("isRequesting");
            LFIDCardResultPresenter lfidCardResultPresenter = new LFIDCardResultPresenter();
            lfidCardResultPresenter.getIDCardData(isAuto, isVertical, LFBitmapUtils.getBytesByBitmap(originBitmap),
                    side, extraRequestParams, new LFIDCardResultPresenter.IIDCardResultCallback() {
                        @Override
                        public void callback(LFIDCard idCard, String photo) {
                            LogDebug.d("isResponse ok");
                            // The photo arrives as Base64; decodeByteArray returns null if the
                            // bytes are not an image, so faceBitmap may be null.
                            byte[] faceBytes = Base64.decode(photo, Base64.DEFAULT);
                            Bitmap faceBitmap = BitmapFactory.decodeByteArray(faceBytes, 0, faceBytes.length);
                            if (LFIDCardRecognizeListener != null) {
                                LFIDCardRecognizeListener.onRecognizeSuccess(originBitmap, mStandardBitmap, faceBitmap, idCard);
                            }
                        }

                        @Override
                        public void fail(String message) {
                            LogDebug.d("isResponse fail");
                            if (LFIDCardRecognizeListener != null) {
                                LFIDCardRecognizeListener.onRecognizeFail();
                            }
                        }
                    });
        }

    }

    /** 获取标准图 */
    private void getStandardBitmap(boolean returnStandard, Bitmap originBitmap) {
        // Reset first, so a call with returnStandard false or without corners keeps no crop from
        // an earlier call.
        mStandardBitmap = null;
        //获取标准图
        if (returnStandard) {
            if (mCardPosition != null) {
                float minXPercent;
                float minYPercent;
                float maxXPercent;
                float maxYPercent;

                // Each bound takes the smaller value of its pair. On a 1000x600 photo with x
                // values 0.10/0.12 and 0.90/0.88, left = 100, maxX = 0.88 and width = (0.88 -
                // 0.10) * 1000 = 780.
                minXPercent = mCardPosition[0] > mCardPosition[2] ? mCardPosition[2] : mCardPosition[0];
                minYPercent = mCardPosition[1] > mCardPosition[7] ? mCardPosition[7] : mCardPosition[1];
                maxXPercent = mCardPosition[4] > mCardPosition[6] ? mCardPosition[6] : mCardPosition[4];
                maxYPercent = mCardPosition[3] > mCardPosition[5] ? mCardPosition[5] : mCardPosition[3];

                int left = (int) (minXPercent * originBitmap.getWidth());
                int top = (int) (minYPercent * originBitmap.getHeight());
                int width = (int) ((maxXPercent - minXPercent) * originBitmap.getWidth());
                int height = (int) ((maxYPercent - minYPercent) * originBitmap.getHeight());

                // Bitmap.createBitmap throws if the rectangle runs outside the photo or has zero
                // width or height.
                mStandardBitmap = Bitmap.createBitmap(originBitmap, left, top, width, height);

            }
        }
    }

    /** 本地模型对图片检测 */
    private boolean detectCardWithLocalModel(Bitmap originBitmap, int type) {
        // Null before a successful construction or after close().
        if (tflite == null) {
            Log.e(TAG, "sdk初始化错误.");
            return false;
        }
        Bitmap bitmap = LFBitmapUtils.getResizedBitmap(originBitmap, DIM_IMG_SIZE_X, DIM_IMG_SIZE_Y);
        convertBitmapToByteBuffer(bitmap);
        // Fills boxes, keypoints, classes and anchors through the outputs map.
        tflite.runForMultipleInputsOutputs(new Object[]{imgData}, outputs);


        // Only result[1] (label), result[2] (score) and result[7..14] (corners) are read below, so
        // at least 15 values are needed.
        float[] result = AffineJNI.precessDetections(1, 4, 110 * 3, 1, boxes, keypoints, classes, anchors);
        if (result == null || result.length < 15) {
            LogDebug.d("output error");
            return false;
        }
        // Stored before the score check, so a rejected frame still replaces the previous corners.
        mCardPosition = new float[8];
        System.arraycopy(result, 7, mCardPosition, 0, 8);
        LogDebug.d("score:" + result[2]);
        LogDebug.d("label:" + result[1]);
        LogDebug.d("corner:" + result[7] + "," + result[8] + "," + result[9] + "," + result[10] + "," + result[11] + "," + result[12] + "," + result[13] + "," + result[14]);
        // With the default 0.98, a score of 0.975 is rejected.
        if (result[2] < MIN_SCORE) {
            LogDebug.d("low score");
            return false;
        }
        // Labels are floats, and each type accepts an open interval of 0.1 on either side of 1, 2
        // or 3, so a label of exactly 0.9 fails type 0.
        switch (type) {
            case 0://身份证正面
                if (result[1] <= 0.9 || result[1] >= 1.1) {
                    LogDebug.d("id card front error type");
                    return false;
                }
                break;
            case 1://身份证反面
                if (result[1] <= 1.9 || result[1] >= 2.1) {
                    LogDebug.d("id card back error type");
                    return false;
                }
                break;
            case 2://银行卡正面
                if (result[1] <= 2.9 || result[1] >= 3.1) {
                    LogDebug.d("bank card front error type");
                    return false;
                }
                break;
            case 3://智能识别
                if (!((result[1] > 0.9 && result[1] < 1.1) || (result[1] > 1.9 && result[1] < 2.1))) {
                    LogDebug.d("smart error type");
                    return false;
                }
                break;
            default:
                return false;
        }

        //判断是否是不规则的框
        if (!isLocated(result)) {
            LogDebug.d("invalid location");
            return false;
        }

        if (isBlur(originBitmap)) {
            LogDebug.d("is blur");
            return false;
        }
        return true;
    }


    public void close() {
        // tflite is assigned only in the constructor, so after close every detection logs an error
        // and returns false.
        if (tflite != null) {
            tflite.close();
        }
        tflite = null;
    }

    /** 模糊检测 */
    private boolean isBlur(Bitmap originBitmap) {
        // Blur is scored on a crop that LFBitmapUtils.cropBitmap makes from the original photo.
        Bitmap blurBitmap = LFBitmapUtils.cropBitmap(originBitmap, 40);
        byte[] imgBytes = LFBitmapUtils.getByteArrayByBitmap(blurBitmap);
        double score = AffineJNI.blurDetection(imgBytes, blurBitmap.getWidth(), blurBitmap.getHeight());
        LogDebug.d("blur score:" + score);
        // A higher native score counts as blurrier: with the default 6.5, a score of 7.0 rejects
        // the frame and 6.0 passes.
        return score > BLUR_THRESHOLD;
    }

    /** 卡片是否定位成功 */
    private boolean isLocated(float[] result) {
        // Reading result[7..14] as x,y pairs, x0, y0, x1 and y3 must lie in (0.06, 0.2) and y1,
        // x2, y2 and x3 in (0.8, 0.99), so the four points sit near the image's four corners
        // without touching its edges.
        return result[7] > CORNER_LOW_THRESHOLD && result[7] < CORNER_HIGH_THRESHOLD && result[7] < MIN_CORNER_LOW &&
                result[8] > CORNER_LOW_THRESHOLD && result[8] < CORNER_HIGH_THRESHOLD && result[8] < MIN_CORNER_LOW &&
                result[9] > CORNER_LOW_THRESHOLD && result[9] < CORNER_HIGH_THRESHOLD && result[9] < MIN_CORNER_LOW &&
                result[10] > CORNER_LOW_THRESHOLD && result[10] < CORNER_HIGH_THRESHOLD && result[10] > MIN_CORNER_HIGH &&
                result[11] > CORNER_LOW_THRESHOLD && result[11] < CORNER_HIGH_THRESHOLD && result[11] > MIN_CORNER_HIGH &&
                result[12] > CORNER_LOW_THRESHOLD && result[12] < CORNER_HIGH_THRESHOLD && result[12] > MIN_CORNER_HIGH &&
                result[13] > CORNER_LOW_THRESHOLD && result[13] < CORNER_HIGH_THRESHOLD && result[13] > MIN_CORNER_HIGH &&
                result[14] > CORNER_LOW_THRESHOLD && result[14] < CORNER_HIGH_THRESHOLD && result[14] < MIN_CORNER_LOW;
    }
}
