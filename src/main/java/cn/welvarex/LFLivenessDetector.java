/*
 * Runs on-device face liveness checks on camera frames, stepping through a caller-chosen sequence
 * of motions and then sending the captured images to a remote check. A Builder gathers the motion
 * list, complexity, timeout and output type, and the constructor loads three model assets into
 * objects of type c, along with their input buffers and output arrays. Callers set a listener,
 * call initDetection, feed frames to detectLiveness and finally call close. Each frame is checked
 * for a face, eye spacing, framing, brightness and head pose, then goes through a one-time frontal
 * capture, the motion-specific test and a blur check that saves the frame. Progress lives in
 * shared fields: the motion index, the per-motion start time, the blink flags and the map of saved
 * images, whose NO_POSE entry is posted when the last motion passes.
 */
package cn.welvarex;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;

import cn.welvarex.liveness.bean.FrameImage;
import cn.welvarex.liveness.bean.LFLivenessHackResult;
import cn.welvarex.liveness.bean.LFLivenessImageResult;
import cn.welvarex.liveness.enums.LFLivenessComplexity;
import cn.welvarex.liveness.enums.LFLivenessDetectorError;
import cn.welvarex.liveness.enums.LFLivenessMotion;
import cn.welvarex.liveness.enums.LFLivenessOutputType;
import cn.welvarex.liveness.listener.LFDetectProgressListener;
import cn.welvarex.liveness.listener.LFNetworkCallback;
import cn.welvarex.liveness.transformation.AffineJNI;
import cn.welvarex.liveness.utils.LFBitmapUtils;
import cn.welvarex.liveness.utils.LogDebug;
import cn.welvarex.liveness.utils.Util;
import cn.welvarex.liveness.utils.net.LFHttpRequestUtils;
import cn.welvarex.liveness.utils.net.LFLivenessHackParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.tensorflow.liteliveness.c;

/**
 * 活体客户端探测器。<br>
 * 存放一些业务流程逻辑，提供相关的API接口，与客户端交互
 */
public class LFLivenessDetector {

    private static final String TAG = LFLivenessDetector.class.getSimpleName();

    /**
     * Asset names read by loadModelFile; the constructor throws IllegalArgumentException when any
     * of the three cannot be mapped.
     */
    private static final String MODEL_LIVE_FACE = "live_face.model";

    private static final String MODEL_LIVE_EYE = "live_eye_pose.model";

    private static final String MODEL_LIVE_HEAD_POSE = "live_head_pose.model";

    // 分类图片的大小
    private static final int DIM_IMG_SIZE_X = 160;
    private static final int DIM_IMG_SIZE_Y = 160;

    /**
     * Side length of the crops fed to the pose and eye inputs; 64 x 64 pixels x 3 channels x 4
     * bytes gives a 49152-byte buffer.
     */
    private static final int DIM_IMG_SIZE_X_64 = 64;
    private static final int DIM_IMG_SIZE_Y_64 = 64;

    private static final int DIM_PIXEL_SIZE = 3;
    private static final int DIM_BATCH_SIZE = 1;
    /**
     * With mean and scale both 127.5, each channel maps from 0..255 to -1..1: 0 becomes -1.0, 255
     * becomes 1.0 and 191 becomes about 0.5.
     */
    private static final float IMAGE_MEAN = 127.5f;
    private static final float IMAGE_STD = 127.5f;

    /**
     * Mean 0 and scale 1 leave pose and eye inputs as raw channel values 0..255 stored as floats.
     */
    private static final float POSE_IMAGE_MEAN = 0.0f;
    private static final float POSE_IMAGE_STD = 1.0f;

    // 模糊度分数
    private static double BLUR_THRESHOLD = 6;
    // 最低亮度分数
    private static final int BRIGHT_LOW_THRESHOLD = 40;
    // 最高亮度分数
    private static final int BRIGHT_HIGH_THRESHOLD = 250;
    // 最低两眼间距
    private static int EYE_LOW_DISTANCE = 60;

    // 最高两眼间距
    private static int EYE_HIGH_DISTANCE = 120;

    /**
     * Image bytes saved per motion by newSaveImage. Insertion order becomes the order of the array
     * reported on completion. Only initDetection creates or clears it, so it is null until that
     * call and again after close.
     */
    private LinkedHashMap<LFLivenessMotion, LFLivenessImageResult> mImageResults;

    /**
     * Stays null when the constructor returns early for a missing appId or appSecret, which
     * detectWithLocalModel reports as SDK_INIT_ERROR.
     */
    private c mTfLiveFaceLite;
    /**
     * Direct buffers in native byte order holding float inputs; each is rewound and refilled on
     * every use, so it only ever holds one crop's data.
     */
    private ByteBuffer mImgData = null;
    private ByteBuffer mImgDataPose = null;

    private ByteBuffer mImgDataEyes = null;

    private Context mContext;
    /**
     * Per-motion limit in seconds; isScanTimeOut multiplies it by 1000, so 10 allows 10000 ms from
     * mStartDetectTime.
     */
    private int mTimeout = -1;
    /**
     * Reset in initDetection and after each passed motion, so the timeout applies to each motion
     * separately rather than to the whole sequence.
     */
    private long mStartDetectTime = 0;
    /**
     * Position in mMotionList of the motion being tested; reaching the list size ends detection
     * and triggers postHackRequest.
     */
    private int mCurrentMotionIndex;
    /**
     * Face box area as a fraction of the frame, set by detectWithLocalModel and reset to 0 at the
     * start of each frame; it is reported to the listener on both success and failure.
     */
    private float mFaceProportion = 0f;

    /**
     * Scratch arrays for Bitmap.getPixels; the bitmap passed in must not exceed the matching side
     * length squared, which the resize before each conversion ensures.
     */
    private int[] mIntValues = new int[DIM_IMG_SIZE_X * DIM_IMG_SIZE_Y];
    private int[] mIntValuesPose = new int[DIM_IMG_SIZE_X_64 * DIM_IMG_SIZE_Y_64];
    private int[] mIntValuesEyes = new int[DIM_IMG_SIZE_X_64 * DIM_IMG_SIZE_Y_64];

    /**
     * Each map links an output index to the array the code reads afterwards: indices 0 to 3 of
     * mOutputs are boxes, key points, classes and anchors, and index 0 of the other two maps is
     * mPoses or mEyes.
     */
    private HashMap<Integer, Object> mOutputs = new HashMap<>();
    private HashMap<Integer, Object> mOutputsPose = new HashMap<>();
    private HashMap<Integer, Object> mOutputsEyes = new HashMap<>();
    // 输出矩形坐标
    private float[] mBoxes = null;
    /**
     * Sized as 540 entries times a per-entry width (4, 7 x 6, 2 and 4), and handed together to
     * AffineJNI.precessDetections.
     */
    private float[] mKeyPoints = null;
    private float[] mClasses = null;
    private float[] mAnchors = null;
    /**
     * Single rows of 3 and 2 values shared by every pose and eye pass, so a second eye pass
     * overwrites the first one's values; detectEyes copies them into tempEyes for that reason.
     */
    private float[][] mPoses = null;
    private float[][] mEyes = null;
    private LFDetectProgressListener mLfDetectProgressListener;
    private ArrayList<LFLivenessMotion> mMotionList;
    private LFLivenessComplexity mComplexity;
    private LFLivenessOutputType mOutputType;
    /**
     * Blink progress kept across frames: each flag is set once both eyes agree on that state, and
     * detectEyes passes only after both are set. Cleared by initDetection.
     */
    private boolean mOpenEyes = false;
    private boolean mCloseEyes = false;

    /**
     * Holds up to three blur scores; on the fourth scored frame their mean may raise
     * BLUR_THRESHOLD, and the list starts over.
     */
    private List<Double> mBlurScoreArray = new ArrayList<>(3);
    private c mTfLivePoseLite;
    private c mTfLiveEyeLite;

    /**
     * Returns with nothing loaded when appId or appSecret is empty. Otherwise it requires a
     * non-empty motion list, a non-null complexity and output type, and a timeout above 0, or it
     * throws. The Builder's default timeout of -1 therefore fails here unless setTimeout supplies
     * a positive value.
     */
    private LFLivenessDetector(Context context, ArrayList<LFLivenessMotion> arrayList, LFLivenessComplexity complexity, int i, LFLivenessOutputType livenessOutputType) {
        mContext = context;
        if (TextUtils.isEmpty(LFLivenessSDK.mAppId)) {
            Log.e(TAG, "未设置appId");
            return;
        }

        if (TextUtils.isEmpty(LFLivenessSDK.mAppSecret)) {
            Log.e(TAG, "未设置appSecret");
            return;
        }

        if (arrayList != null && arrayList.size() != 0 && complexity != null && i > 0 && livenessOutputType != null) {
            mMotionList = arrayList;
            mComplexity = complexity;
            mTimeout = i;
            mOutputType = livenessOutputType;
            // The face model loads first; initPoseModel and initEyeModel throw on their own asset
            // failures, so a detector that passes these checks holds all three models.
            MappedByteBuffer liveFacelLite = loadModelFile(context, MODEL_LIVE_FACE);
            if (liveFacelLite != null) {
                mTfLiveFaceLite = new c(liveFacelLite, 1);
                // The output arrays are registered in mOutputs under indices 0..3 so that results
                // can be read straight from the fields after each pass.
                mBoxes = new float[540 * 4];
                mKeyPoints = new float[540 * 7 * 6];
                mClasses = new float[540 * 2];
                mAnchors = new float[540 * 4];
                mOutputs.put(0, mBoxes);
                mOutputs.put(1, mKeyPoints);
                mOutputs.put(2, mClasses);
                mOutputs.put(3, mAnchors);
                // 4 bytes per float x 160 x 160 x 3 channels = 307200 bytes.
                mImgData = ByteBuffer.allocateDirect(
                        4 * DIM_BATCH_SIZE * DIM_IMG_SIZE_Y * DIM_IMG_SIZE_Y * DIM_PIXEL_SIZE);
                mImgData.order(ByteOrder.nativeOrder());
                initPoseModel();
                initEyeModel();
            } else {
                throw new IllegalArgumentException("模型初始化失败");
            }
        } else {
            throw new IllegalArgumentException("检测参数错误");
        }
    }

    /**
     * Writes the resized frame into mImgData as interleaved R, G, B floats, row by row, normalized
     * with IMAGE_MEAN and IMAGE_STD. It expects a 160 x 160 bitmap and writes nothing when the
     * constructor never allocated the buffer.
     */
    private void convertBitmapToByteBuffer(Bitmap bitmap) {
        if (mImgData == null) {
            return;
        }
        mImgData.rewind();
        bitmap.getPixels(mIntValues, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int pixel = 0;
        for (int i = 0; i < DIM_IMG_SIZE_X; ++i) {
            for (int j = 0; j < DIM_IMG_SIZE_Y; ++j) {
                final int val = mIntValues[pixel++];
                // Channels come out of the packed ARGB int: a shift by 16 gives red, a shift by 8
                // gives green, and the low byte is blue; alpha is dropped.
                mImgData.putFloat((((val >> 16) & 0xFF) - IMAGE_MEAN) / IMAGE_STD);
                mImgData.putFloat((((val >> 8) & 0xFF) - IMAGE_MEAN) / IMAGE_STD);
                mImgData.putFloat((((val) & 0xFF) - IMAGE_MEAN) / IMAGE_STD);
            }
        }
    }

    /**
     * Same layout as convertBitmapToByteBuffer, but for 64 x 64 eye crops with raw 0..255 values;
     * every eye pass reuses mImgDataEyes.
     */
    private void convertBitmapToByteBufferEye(Bitmap bitmap) {
        if (mImgDataEyes == null) {
            return;
        }
        mImgDataEyes.rewind();
        bitmap.getPixels(mIntValuesEyes, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int pixel = 0;
        for (int i = 0; i < DIM_IMG_SIZE_X_64; ++i) {
            for (int j = 0; j < DIM_IMG_SIZE_Y_64; ++j) {
                final int val = mIntValuesEyes[pixel++];
                mImgDataEyes.putFloat((((val >> 16) & 0xFF) - POSE_IMAGE_MEAN) / POSE_IMAGE_STD);
                mImgDataEyes.putFloat((((val >> 8) & 0xFF) - POSE_IMAGE_MEAN) / POSE_IMAGE_STD);
                mImgDataEyes.putFloat((((val) & 0xFF) - POSE_IMAGE_MEAN) / POSE_IMAGE_STD);
            }
        }
    }

    /**
     * Fills mImgDataPose from the 64 x 64 face crop made in preDetect, keeping raw channel values.
     */
    private void convertBitmapToByteBufferGesture(Bitmap bitmap) {
        if (mImgDataPose == null) {
            return;
        }
        mImgDataPose.rewind();
        bitmap.getPixels(mIntValuesPose, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int pixel = 0;
        for (int i = 0; i < DIM_IMG_SIZE_X_64; ++i) {
            for (int j = 0; j < DIM_IMG_SIZE_Y_64; ++j) {
                final int val = mIntValuesPose[pixel++];
                mImgDataPose.putFloat((((val >> 16) & 0xFF) - POSE_IMAGE_MEAN) / POSE_IMAGE_STD);
                mImgDataPose.putFloat((((val >> 8) & 0xFF) - POSE_IMAGE_MEAN) / POSE_IMAGE_STD);
                mImgDataPose.putFloat((((val) & 0xFF) - POSE_IMAGE_MEAN) / POSE_IMAGE_STD);
            }
        }
    }

    /**
     * Tracks a blink across frames using two eye crops of the full frame bitmapTmp, comparing the
     * open and closed scores in mEyes[0][0] and mEyes[0][1] with the complexity's blink value. It
     * returns OK only on the frame where both flags become set; every other frame returns
     * BLINK_ERROR or CLIP_IMAGE_BLUR. bitmap, the face crop from preDetect, is used only for the
     * blur check.
     */
    private LFLivenessDetectorError detectEyes(FrameImage frameImage, Bitmap bitmap, Bitmap bitmapTmp, float[] less) {
        int width = bitmapTmp.getWidth();
        int height = bitmapTmp.getHeight();
        // Eye coordinates are fractions of the full frame's size. The crop is 1.2x the landmark span
        // wide and 1.6x tall, centred on less[39], less[40]. For example, width 480 and a span of
        // 0.1 give a 57.6 px wide crop.
        double eyeWidth = (less[11] - less[7]) * width * 1.2;
        double eyeHeight = (less[40] - less[10]) * height * 1.6;
        Bitmap resizedBitmap = LFBitmapUtils.getResizedBitmap(Bitmap.createBitmap(bitmapTmp, (int) (less[39] * width - eyeWidth / 2), (int) (less[40] * height - eyeHeight / 2), (int) eyeWidth, (int) eyeHeight), DIM_IMG_SIZE_X_64, DIM_IMG_SIZE_Y_64);
        convertBitmapToByteBufferEye(resizedBitmap);
        mTfLiveEyeLite.a(new Object[]{mImgDataEyes}, mOutputsEyes);

        // Once a state has been recorded, a left-eye result that repeats it (open after open, or
        // closed after closed) ends the frame with BLINK_ERROR before the right eye is examined.
        if (mOpenEyes && mEyes[0][0] > mComplexity.getBlinkValue() || mCloseEyes && mEyes[0][1] > mComplexity.getBlinkValue()) {
            return LFLivenessDetectorError.BLINK_ERROR;
        }

        // The left-eye scores are copied out because the right-eye pass below reuses mEyes and
        // would overwrite them.
        int[] shape = {1, 2};
        float[][] tempEyes = (float[][]) Array.newInstance(float.class, shape);
        for (int i = 0; i < mEyes.length; i++) {
            System.arraycopy(mEyes[i], 0, tempEyes[i], 0, mEyes[i].length);
        }
        LogDebug.d("left eyes open value：" + tempEyes[0][0] + " right eyes close value：" + tempEyes[0][1] + " threshold value: " + mComplexity.getBlinkValue());
        // The right-eye crop uses the same 1.2 x width and 1.6 x height factors, centred on
        // less[41] and less[42].
        double eyeWidth2 = (less[17] - less[13]) * width * 1.2;
        double eyeHeight2 = (less[42] - less[16]) * height * 1.6;
        Bitmap resizedBitmap2 = LFBitmapUtils.getResizedBitmap(Bitmap.createBitmap(bitmapTmp, (int) (less[41] * width - eyeWidth2 / 2), (int) (less[42] * height - eyeHeight2 / 2), (int) eyeWidth2, (int) eyeHeight2), DIM_IMG_SIZE_X_64, DIM_IMG_SIZE_Y_64);
        convertBitmapToByteBufferEye(resizedBitmap2);
        mTfLiveEyeLite.a(new Object[]{mImgDataEyes}, mOutputsEyes);
        LogDebug.d("right eyes open value：" + mEyes[0][0] + " right eyes close value：" + mEyes[0][1] + " threshold value: " + mComplexity.getBlinkValue());

        // A closed state needs both eyes above the threshold and a sharp frame. The blur check
        // also stores this frame as the BLINK image when it is sharp, unless SINGLE_IMAGE mode
        // skips it, so a blurred closed frame leaves mCloseEyes unset.
        if (mEyes[0][1] > mComplexity.getBlinkValue() && tempEyes[0][1] > mComplexity.getBlinkValue()) {
            if (isBlur(frameImage, bitmap, LFLivenessMotion.BLINK)) {
                return LFLivenessDetectorError.CLIP_IMAGE_BLUR;
            }
            mCloseEyes = true;
        }
        if (mEyes[0][0] > mComplexity.getBlinkValue() && tempEyes[0][0] > mComplexity.getBlinkValue()) {
            mOpenEyes = true;
        }
        // Example: frame 1 has both open scores above the threshold and sets mOpenEyes; a later
        // sharp frame with both closed scores above it sets mCloseEyes and returns OK.
        if (mOpenEyes && mCloseEyes) {
            return LFLivenessDetectorError.OK;
        }
        return LFLivenessDetectorError.BLINK_ERROR;
    }

    /**
     * Applies the motion-specific test for OPEN_MOUTH, NOD_HEAD or SHAKE_HEAD; other motions such
     * as NO_POSE go straight to the blur check. bitmap is the full frame here, so the blur score
     * covers the whole image rather than the face crop.
     */
    private LFLivenessDetectorError detectPose(FrameImage frameImage, Bitmap bitmap, LFLivenessMotion livenessMotion, float[] less) {
        if (LFLivenessMotion.OPEN_MOUTH.equals(livenessMotion)) {
            if (LogDebug.isDebug()) {
                // Logs the squared distance between points (33,34) and (37,38) divided by the
                // squared distance between (45,46) and (47,48); the 1e-10 keeps the division
                // defined when the second pair coincides.
                LogDebug.d("open mouth value：" + (((less[33] - less[37]) * (less[33] - less[37]) + (less[34] - less[38]) * (less[34] - less[38])) / ((less[45] - less[47]) * (less[45] - less[47]) + (less[46] - less[48]) * (less[46] - less[48]) + 1e-10)) + " threshold value: " + mComplexity.getMouthValue());
            }
            // The 42 values from index 7 onward are passed to the native check; saveNoPoseImage
            // uses the same slice.
            float[] landmark = new float[42];
            System.arraycopy(less, 7, landmark, 0, 42);
            if (!AffineJNI.newOpenMouthDetection(landmark, mComplexity.getMouthValue())) {
                return LFLivenessDetectorError.OPEN_MOUTH_ERROR;
            }
        }
        if (LFLivenessMotion.NOD_HEAD.equals(livenessMotion)) {
            // Uses the row written by the pose pass in preDetect for this same frame.
            boolean result = AffineJNI.newNodHeadDetection(mPoses[0], mComplexity.getNodHeadValue());
            LogDebug.d("nod head value：" + mPoses[0][1] + " threshold value：" + mComplexity.getNodHeadValue());
            if (!result) {
                return LFLivenessDetectorError.NOD_HEAD_ERROR;
            }
        }
        if (LFLivenessMotion.SHAKE_HEAD.equals(livenessMotion)) {
            boolean shakeHeadDetection = AffineJNI.newShakeHeadDetection(mPoses[0], mComplexity.getShakeHeadValue());
            LogDebug.d("shake head：" + mPoses[0][0] + " threshold value ：" + mComplexity.getShakeHeadValue());
            if (!shakeHeadDetection) {
                return LFLivenessDetectorError.SHAKE_HEAD_ERROR;
            }
        }
        // Reached only when the motion test passed. A sharp frame is saved under this motion
        // unless one is already stored or SINGLE_IMAGE mode skips non-NO_POSE motions.
        if (isBlur(frameImage, bitmap, livenessMotion)) {
            return LFLivenessDetectorError.CLIP_IMAGE_BLUR;
        }
        return LFLivenessDetectorError.OK;
    }

    /**
     * Resizes the frame to 160 x 160, fills mImgData and hands it to the face model, then lets
     * AffineJNI.precessDetections turn the four output arrays into the landmark array less. A
     * frame reaches preDetect only with one confident face, an eye gap within the dp limits and
     * key points inside the frame margins.
     */
    private LFLivenessDetectorError detectWithLocalModel(FrameImage frameImage, Bitmap bitmap, LFLivenessMotion motion) {
        if (mTfLiveFaceLite == null) {
            Log.e(TAG, "sdk init error.");
            return LFLivenessDetectorError.SDK_INIT_ERROR;
        }
        Bitmap imageScaled = LFBitmapUtils.getResizedBitmap(bitmap, DIM_IMG_SIZE_Y, DIM_IMG_SIZE_X);
        convertBitmapToByteBuffer(imageScaled);
        mTfLiveFaceLite.a(new Object[]{mImgData}, mOutputs);

        float[] less = AffineJNI.precessDetections(2, 540, 0.2f, mBoxes, mKeyPoints, mClasses, mAnchors);

        // less[1] acts as the face score; anything up to 0.99, or NaN, counts as no face.
        if (!(less[1] > 0.99f)) {
            LogDebug.d("no face");
            return LFLivenessDetectorError.NO_FACE;
        }

        // Each face takes 49 values, so 98 or more values mean at least two faces.
        if (less.length / 49 > 1) {
            LogDebug.d("more than one face");
            return LFLivenessDetectorError.MORE_THAN_ONE_FACE;
        }
        // The four returned values are used as a face box in fractions of the frame (left, top,
        // right, bottom), as preDetect multiplies them by width and height.
        float[] poses = AffineJNI.headPoseEstimationProcess(less, 1);
        if (poses != null && poses.length == 4) {
            // Example: a box spanning 0.3..0.7 across and 0.2..0.8 down gives 0.4 x 0.6 = 0.24.
            mFaceProportion = (poses[2] - poses[0]) * (poses[3] - poses[1]);
            // Each eye position is the average of three landmark values, scaled by the screen
            // width in dp. Example: a 360 dp screen with averages of 0.40 and 0.60 gives 72,
            // inside the default 60..120 range.
            int px2dip = Util.px2dip(mContext, mContext.getResources().getDisplayMetrics().widthPixels);
            float eyeLeft = (less[19] + less[21] + less[39]) / 3;
            float eyeRight = (less[23] + less[25] + less[41]) / 3;
            float eyeGap = px2dip * (eyeRight - eyeLeft);
            if (eyeGap > EYE_HIGH_DISTANCE) {
                return LFLivenessDetectorError.LARGE_EYE_SPACING;
            }
            if (eyeGap < EYE_LOW_DISTANCE) {
                return LFLivenessDetectorError.SMALL_EYE_SPACING;
            }
            if (!faceInRect(less)) {
                return LFLivenessDetectorError.PART_OF_FACE;
            }
            return preDetect(frameImage, bitmap, motion, less, poses);
        }
        LogDebug.d("model no results");
        return LFLivenessDetectorError.NO_FACE;
    }

    /**
     * Requires the point pairs 19/20, 25/26 and 37/38 to lie within 0.02..0.95 on both axes; a
     * value of 0.01 or 0.96 in any of them fails.
     */
    private boolean faceInRect(float[] landmarks) {
        if (!(landmarks != null || landmarks.length >= 49)) {
            return false;
        }
        //左眼
        if (landmarks[19] < 0.02f) {
            return false;
        } else if (landmarks[19] > 0.95f) {
            return false;
        } else if (landmarks[20] < 0.02f) {
            return false;
        } else if (landmarks[20] > 0.95f) {
            return false;
        }
        //右眼
        if (landmarks[25] < 0.02f) {
            return false;
        } else if (landmarks[25] > 0.95f) {
            return false;
        } else if (landmarks[26] < 0.02f) {
            return false;
        } else if (landmarks[26] > 0.95f) {
            return false;
        }
        //嘴巴左角
        if (landmarks[37] < 0.02f) {
            return false;
        } else if (landmarks[37] > 0.95f) {
            return false;
        } else if (landmarks[38] < 0.02f) {
            return false;
        } else if (landmarks[38] > 0.95f) {
            return false;
        }

        return true;
    }

    /**
     * Scores the bitmap's bytes with AffineJNI.blurDetection; isBlur treats scores below
     * BLUR_THRESHOLD as sharp.
     */
    private double getBlurScore(Bitmap bitmap) {
        double blurScore = AffineJNI.blurDetection(LFBitmapUtils.getByteArrayByBitmap(bitmap), bitmap.getWidth(), bitmap.getHeight());
        LogDebug.d("blur score:" + blurScore + "threshold value: " + BLUR_THRESHOLD);
        return blurScore;
    }

    /**
     * Sets up a 1 x 2 output row and a 49152-byte input buffer; throws when the asset cannot be
     * mapped.
     */
    private void initEyeModel() {
        MappedByteBuffer eyesModel = loadModelFile(mContext, MODEL_LIVE_EYE);

        if (eyesModel != null) {
            mTfLiveEyeLite = new c(eyesModel, 3);
            int[] shape = {1, 2};
            mEyes = (float[][]) Array.newInstance(float.class, shape);
            mOutputsEyes.put(0, mEyes);
            mImgDataEyes = ByteBuffer.allocateDirect(
                    4 * DIM_BATCH_SIZE * DIM_IMG_SIZE_X_64 * DIM_IMG_SIZE_Y_64 * DIM_PIXEL_SIZE);
            mImgDataEyes.order(ByteOrder.nativeOrder());
        } else {
            throw new IllegalArgumentException("眨眼模型初始化失败");
        }
    }

    /**
     * Sets up a 1 x 3 output row in mPoses and a 49152-byte input buffer; throws when the asset
     * cannot be mapped.
     */
    private void initPoseModel() {
        MappedByteBuffer poseModel = loadModelFile(mContext, MODEL_LIVE_HEAD_POSE);
        if (poseModel != null) {
            int[] shape = {1, 3};
            mPoses = (float[][]) Array.newInstance(float.class, shape);
            mOutputsPose.put(0, mPoses);
            mTfLivePoseLite = new c(poseModel, 2);
            mImgDataPose = ByteBuffer.allocateDirect(
                    4 * DIM_BATCH_SIZE * DIM_IMG_SIZE_X_64 * DIM_IMG_SIZE_Y_64 * DIM_PIXEL_SIZE);
            mImgDataPose.order(ByteOrder.nativeOrder());
        } else {
            throw new IllegalArgumentException("姿态模型初始化失败");
        }
    }

    /**
     * Returns true only for a frame whose blur score is at or above BLUR_THRESHOLD; a sharp frame
     * is saved through newSaveImage before false is returned. Frames that need no saving
     * (non-NO_POSE motions in SINGLE_IMAGE mode, or a motion already stored) return false without
     * scoring. Needs mImageResults, so initDetection must have run.
     */
    private boolean isBlur(FrameImage frameImage, Bitmap bitmap, LFLivenessMotion livenessMotion) {
        // 纯图模式只检测无动作图片；已保存过图片的动作不再检测
        if (LFLivenessOutputType.SINGLE_IMAGE.equals(mOutputType) && !LFLivenessMotion.NO_POSE.equals(livenessMotion) || mImageResults.get(livenessMotion) != null) {
            return false;
        }
        double value = getBlurScore(bitmap);
        // BLUR_THRESHOLD is static and only ever raised; initDetection does not reset it, so a
        // raised value carries over to later sessions and other detectors. Example: scores 7, 8
        // and 9 average 8, which is above the default 6, so the threshold becomes 9; the fourth
        // score is compared but not stored.
        if (mBlurScoreArray.size() == 3) {
            double sum = 0.0;
            for (int i = 0; i < mBlurScoreArray.size(); i++) {
                sum += mBlurScoreArray.get(i);
            }
            mBlurScoreArray.clear();
            double average = sum / 3;
            if (BLUR_THRESHOLD < average) {
                BLUR_THRESHOLD = average + 1;
            }
        } else {
            mBlurScoreArray.add(value);
        }
        // Example: with the threshold at 9, a score of 8.5 saves the frame, while a score of 9 or
        // more reports blur.
        if (value < BLUR_THRESHOLD) {
            newSaveImage(frameImage, livenessMotion);
            return false;
        }
        return true;
    }

    /**
     * Counts from mStartDetectTime; a timeout of 0 or less never expires here, though the
     * constructor rejects such values.
     */
    private boolean isScanTimeOut() {
        if (mTimeout > 0 && System.currentTimeMillis() - mStartDetectTime > mTimeout * 1000) {
            return true;
        }
        return false;
    }

    /**
     * Maps the asset's region of its containing file read-only, using the descriptor's start
     * offset and declared length. Returns null on IOException, and the callers turn that into
     * IllegalArgumentException.
     */
    private MappedByteBuffer loadModelFile(Context context, String modeName) {
        MappedByteBuffer buffer = null;
        AssetFileDescriptor file = null;
        FileInputStream fis = null;
        try {
            file = context.getAssets().openFd(modeName);
            fis = new FileInputStream(file.getFileDescriptor());
            FileChannel fileChannel = fis.getChannel();
            long startOffset = file.getStartOffset();
            long declaredLength = file.getDeclaredLength();
            buffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
            byte[] array = new byte[buffer.remaining()];
            buffer.get(array, 0, array.length);
        } catch (IOException e) {
            Log.e(TAG, "no model file");
            buffer = null;
        } finally {
            // Closing the stream and the descriptor does not invalidate the mapping, because a
            // MappedByteBuffer stays valid after its channel is closed.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
            if (file != null) {
                try {
                    file.close();
                } catch (IOException ignored) {
                }
            }
        }
        return buffer;
    }

    /**
     * Rotates the NV21 frame 270 degrees, converts it with width and height swapped to match the
     * rotation, and mirrors it horizontally. The bytes are stored under the motion, replacing any
     * earlier entry for that key.
     */
    private void newSaveImage(FrameImage frameImage, LFLivenessMotion livenessMotion) {
        Bitmap bitmap = LFBitmapUtils.NV21ToRGBABitmap(LFBitmapUtils.rotateYUV420Degree270(frameImage.getImage(), frameImage.getWidth(), frameImage.getHeight()), frameImage.getHeight(), frameImage.getWidth());
        Matrix matrix = new Matrix();
        matrix.setScale(-1, 1);
        Bitmap flipBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        mImageResults.put(livenessMotion, new LFLivenessImageResult(LFBitmapUtils.getBytesByBitmap(flipBmp), livenessMotion));
    }

    /**
     * Runs once the last motion passes; without a NO_POSE image, nothing is sent and the listener
     * is not called. In SINGLE_IMAGE mode only the NO_POSE result is reported; otherwise every
     * stored result is reported in insertion order. Only the NO_POSE bytes are posted, along with
     * the appId and appSecret.
     */
    private void postHackRequest() {
        if (mImageResults == null || mImageResults.get(LFLivenessMotion.NO_POSE) == null || mImageResults.get(LFLivenessMotion.NO_POSE).getImage() == null) {
            return;
        }
        byte[] image = mImageResults.get(LFLivenessMotion.NO_POSE).getImage();
        LFLivenessImageResult[] livenessImageResultArray;
        if (LFLivenessOutputType.SINGLE_IMAGE.equals(mOutputType)) {
            livenessImageResultArray = new LFLivenessImageResult[]{mImageResults.get(LFLivenessMotion.NO_POSE)};
        } else {
            livenessImageResultArray = new LFLivenessImageResult[mImageResults.size()];
            int index = 0;
            for (Map.Entry<LFLivenessMotion, LFLivenessImageResult> entry : mImageResults.entrySet()) {
                livenessImageResultArray[index] = entry.getValue();
                index++;
            }
        }

        // The listener learns that detection has finished before the request is made; the
        // callbacks below report its outcome.
        if (mLfDetectProgressListener != null) {
            mLfDetectProgressListener.livenessFinishAndStartHackRequest(livenessImageResultArray);
        }

        final LFLivenessImageResult[] finalImageResults = livenessImageResultArray;
        LFHttpRequestUtils.postDecodeData(
                "https://api.sdk.example/sdk/hackness/selfie_hack_detect",
                LFLivenessSDK.mAppId,
                LFLivenessSDK.mAppSecret,
                image,
                new LFNetworkCallback() {
                    // An empty body, an unparseable body or a status other than "OK" each end in
                    // hackLiveFail with a reason; only an "OK" status calls hackLiveSuccess.
                    @Override
                    public void completed(String data) {
                        // The listener field is read when the callback arrives, so if close() has
                        // already nulled it, the outcome is dropped.
                        LogDebug.d("request success：" + data);
                        if (TextUtils.isEmpty(data)) {
                            if (mLfDetectProgressListener != null) {
                                mLfDetectProgressListener.hackLiveFail(finalImageResults, "请求失败");
                            }
                        } else {
                            LFLivenessHackResult livenessHackResult = LFLivenessHackParser.getLivenessHackResultFromJsonStr(data);
                            if (livenessHackResult == null) {
                                if (mLfDetectProgressListener != null) {
                                    mLfDetectProgressListener.hackLiveFail(finalImageResults, "数据解析失败");
                                }
                            } else {
                                if (!"OK".equals(livenessHackResult.getStatus())) {
                                    if (mLfDetectProgressListener != null) {
                                        mLfDetectProgressListener.hackLiveFail(finalImageResults, livenessHackResult.getStatus());
                                    }
                                } else {
                                    if (mLfDetectProgressListener != null) {
                                        mLfDetectProgressListener.hackLiveSuccess(finalImageResults, livenessHackResult);
                                    }
                                }
                            }
                        }
                    }

                    // Transport failures pass the error text to hackLiveFail; the HTTP status code
                    // is only logged.
                    @Override
                    public void failed(int httpStatusCode, String error) {
                        LogDebug.d("request error：" + "httpStatusCode：" + httpStatusCode + "  " + error);
                        if (mLfDetectProgressListener != null) {
                            mLfDetectProgressListener.hackLiveFail(finalImageResults, error);
                        }
                    }
                }
        );
    }

    /**
     * Crops the face box from the full frame and rejects getBrightScore values outside 40..250. It
     * then runs the pose model on a 64 x 64 copy and requires the frontal NO_POSE capture to
     * succeed before any motion test. BLINK goes to detectEyes after its own frontal check; every
     * other motion goes to detectPose with the full frame.
     */
    private LFLivenessDetectorError preDetect(FrameImage frameImage, Bitmap bitmapTmp, LFLivenessMotion livenessMotion, float[] less, float[] frac) {
        int width = bitmapTmp.getWidth();
        int height = bitmapTmp.getHeight();
        // Example: a 480-wide frame with box edges at 0.3 and 0.7 gives a 192-pixel-wide crop
        // starting at x = 144.
        float scaledWidth = width * frac[2] - width * frac[0];
        float scaledHeight = height * frac[3] - height * frac[1];
        Bitmap bitmap = Bitmap.createBitmap(bitmapTmp, (int) (width * frac[0]), (int) (height * frac[1]), (int) scaledWidth, (int) scaledHeight);
        long brightScore = LFBitmapUtils.getBrightScore(LFBitmapUtils.getByteArrayByBitmap(bitmap), bitmap.getWidth(), bitmap.getHeight());

        if (brightScore < BRIGHT_LOW_THRESHOLD) {
            return LFLivenessDetectorError.BACKGROUND_TOO_DARK;
        }
        if (brightScore > BRIGHT_HIGH_THRESHOLD) {
            return LFLivenessDetectorError.BACKGROUND_TOO_BRIGHT;
        }
        Bitmap resizedBitmap = LFBitmapUtils.getResizedBitmap(bitmap, DIM_IMG_SIZE_X_64, DIM_IMG_SIZE_Y_64);
        convertBitmapToByteBufferGesture(resizedBitmap);
        mTfLivePoseLite.a(new Object[]{mImgDataPose}, mOutputsPose);
        LFLivenessDetectorError noPoseImageError = saveNoPoseImage(less, frameImage, bitmapTmp, bitmap);
        if (LFLivenessDetectorError.OK.equals(noPoseImageError)) {
            if (LFLivenessMotion.BLINK.equals(livenessMotion)) {

                // Frontal window: mPoses[0][0] within 15 of 8 and mPoses[0][1] within 15 of -5.
                // Example: 20 is 12 away from 8 and passes, while 25 is 17 away and fails.
                if (Math.abs(mPoses[0][0] - 8) > 15 || Math.abs(mPoses[0][1] + 5) > 15) {
                    return LFLivenessDetectorError.FACING_THE_SCREEN_ERROR;
                }

                return detectEyes(frameImage, bitmap, bitmapTmp, less);
            }
            return detectPose(frameImage, bitmapTmp, livenessMotion, less);
        }
        return noPoseImageError;
    }

    /**
     * Captures the frontal NO_POSE image once per sequence and returns OK at once while it exists.
     * Otherwise the frame must be frontal, the mouth value must not exceed the blink value, and
     * both eyes' open scores must exceed it; isBlur then saves the frame if it is sharp. Until
     * that happens, every motion stays blocked by the error returned here.
     */
    private LFLivenessDetectorError saveNoPoseImage(float[] less, FrameImage frameImage, Bitmap bitmapTmp, Bitmap bitmap) {
        if (mImageResults.get(LFLivenessMotion.NO_POSE) != null) {
            return LFLivenessDetectorError.OK;
        }
        if (!(Math.abs(mPoses[0][0] - 8) < 15 && Math.abs(mPoses[0][1] + 5) < 15)) {
            return LFLivenessDetectorError.FACING_THE_SCREEN_ERROR;
        } else {
            float[] landmark = new float[42];
            System.arraycopy(less, 7, landmark, 0, 42);
            // The mouth check reuses the 42-value slice from index 7 and compares it with
            // getBlinkValue.
            if (AffineJNI.getOpenMouthDegrees(landmark) > mComplexity.getBlinkValue()) {
                return LFLivenessDetectorError.FACING_THE_SCREEN_ERROR;
            } else {
                int width = bitmapTmp.getWidth();
                int height = bitmapTmp.getHeight();
                // Same left and right eye crops as detectEyes; the right eye is examined only when
                // the left eye reads open.
                double eyeWidth = (less[11] - less[7]) * width * 1.2;
                double eyeHeight = (less[40] - less[10]) * height * 1.6;
                Bitmap left = LFBitmapUtils.getResizedBitmap(Bitmap.createBitmap(bitmapTmp,
                        (int) (less[39] * width - eyeWidth / 2), (int) (less[40] * height - eyeHeight / 2),
                        (int) eyeWidth, (int) eyeHeight), DIM_IMG_SIZE_X_64, DIM_IMG_SIZE_Y_64);
                convertBitmapToByteBufferEye(left);
                mTfLiveEyeLite.a(new Object[]{mImgDataEyes}, mOutputsEyes);

                if (mEyes[0][0] > mComplexity.getBlinkValue()) {

                    LogDebug.d("lfdev", "left:" + mEyes[0][0]);
                    double eyeWidth2 = (less[17] - less[13]) * width * 1.2;
                    double eyeHeight2 = (less[42] - less[16]) * height * 1.6;
                    left = LFBitmapUtils.getResizedBitmap(Bitmap.createBitmap(bitmapTmp,
                            (int) (width * less[41] - eyeWidth2 / 2), (int) (less[42] * height - eyeHeight2 / 2),
                            (int) eyeWidth2, (int) eyeHeight2), DIM_IMG_SIZE_X_64, DIM_IMG_SIZE_Y_64);
                    convertBitmapToByteBufferEye(left);
                    mTfLiveEyeLite.a(new Object[]{mImgDataEyes}, mOutputsEyes);

                    if (mEyes[0][0] > mComplexity.getBlinkValue()) {
                        if (isBlur(frameImage, bitmap, LFLivenessMotion.NO_POSE)) {
                            return LFLivenessDetectorError.CLIP_IMAGE_BLUR;
                        }
                        return LFLivenessDetectorError.OK;
                    }
                }
                // Reached when either eye does not read open.
                return LFLivenessDetectorError.BLINK_FACING_THE_SCREEN_ERROR;
            }
        }
    }

    /**
     * Closes each model object that exists and nulls its field, so a repeat call does nothing.
     */
    private void tfLiteClose() {
        if (mTfLiveFaceLite != null) {
            mTfLiveFaceLite.close();
        }
        mTfLiveFaceLite = null;
        if (mTfLiveEyeLite != null) {
            mTfLiveEyeLite.close();
        }
        mTfLiveEyeLite = null;
        if (mTfLivePoseLite != null) {
            mTfLivePoseLite.close();
        }
        mTfLivePoseLite = null;
    }

    /**
     * Releases the buffers, the saved images and the listener, then the models. With the listener
     * null, detectLiveness returns at once; with the model fields null, any later frame would
     * report SDK_INIT_ERROR.
     */
    public void close() {
        mBoxes = null;
        mKeyPoints = null;
        mClasses = null;
        mAnchors = null;
        mPoses = null;
        mImgData = null;
        mImgDataPose = null;
        mIntValues = null;
        mIntValuesPose = null;
        if (mImageResults != null) {
            mImageResults.clear();
        }
        mImageResults = null;
        mLfDetectProgressListener = null;
        tfLiteClose();
    }

    /**
     * 检测存活。
     */
    public void detectLiveness(FrameImage frameImage, FrameImage tmpFrameImage) {
        // Handles one frame for the current motion. Nothing happens without a listener, after
        // every motion has passed, or without tmpFrameImage data; a timed-out motion reports
        // detectTimeout on every call until initDetection restarts the sequence.
        mFaceProportion = 0f;
        if (mLfDetectProgressListener == null
                || mCurrentMotionIndex >= mMotionList.size()) {
            return;
        }
        if (isScanTimeOut()) {
            mLfDetectProgressListener.detectTimeout();
            return;
        }
        Bitmap bitmap;
        // frameImage is converted unrotated. tmpFrameImage is rotated 270 degrees first. Saved
        // images always come from tmpFrameImage, so a frame without it is dropped.
        if (tmpFrameImage == null || tmpFrameImage.getImage() == null) {
            return;
        }
        if (frameImage != null && frameImage.getImage() != null) {
            bitmap = LFBitmapUtils.NV21ToRGBABitmap(frameImage.getImage(), frameImage.getHeight(), frameImage.getWidth());
        } else {
            bitmap = LFBitmapUtils.NV21ToRGBABitmap(LFBitmapUtils.rotateYUV420Degree270(tmpFrameImage.getImage(), tmpFrameImage.getWidth(), tmpFrameImage.getHeight()), tmpFrameImage.getHeight(), tmpFrameImage.getWidth());
        }

        // On OK the index advances and the start time resets; the listener then gets the next
        // motion, or postHackRequest runs after the last one.
        LFLivenessMotion livenessMotion = mMotionList.get(mCurrentMotionIndex);
        LFLivenessDetectorError error = detectWithLocalModel(tmpFrameImage, bitmap, livenessMotion);
        if (LFLivenessDetectorError.OK.equals(error)) {
            mCurrentMotionIndex++;

            if (mCurrentMotionIndex < mMotionList.size()) {
                mLfDetectProgressListener.detectSuccess(mMotionList.get(mCurrentMotionIndex), mFaceProportion);
                mStartDetectTime = System.currentTimeMillis();
            } else {
                // 检测完毕开始攻击检测
                postHackRequest();
            }
        } else {
            // Losing the face, or seeing several, drops the frontal capture, so saveNoPoseImage
            // must take a new one before any motion can pass again.
            if (LFLivenessDetectorError.NO_FACE.equals(error) || LFLivenessDetectorError.MORE_THAN_ONE_FACE.equals(error)) {
                mImageResults.put(LFLivenessMotion.NO_POSE, null);
            }
            //除第一个动作外 当无人脸或者多人脸时会触发动作中断而不是当前检测失败
            if (mMotionList.size() > 1 && mCurrentMotionIndex > 0 && (LFLivenessDetectorError.NO_FACE.equals(error) || LFLivenessDetectorError.MORE_THAN_ONE_FACE.equals(error))) {
                mImageResults.put(LFLivenessMotion.NO_POSE, null);
                mLfDetectProgressListener.detectInterrupt();
            } else {
                mLfDetectProgressListener.detectFail(livenessMotion, error, mFaceProportion);
            }
        }
    }

    /**
     * Starts or restarts a sequence: clears the saved images, blink flags and blur samples, calls
     * the three AffineJNI reset methods, then sets the index and start time and announces the
     * first motion. The listener must be set first, since detectStart is called on it directly. A
     * detector built without appId or appSecret has no motion list and throws here.
     */
    public void initDetection() {
        if (mMotionList == null || mMotionList.size() == 0) {
            throw new IllegalArgumentException("Motion sequence is empty.");
        }
        if (mImageResults != null) {
            mImageResults.clear();
        } else {
            mImageResults = new LinkedHashMap<>();
        }
        mOpenEyes = false;
        mCloseEyes = false;
        AffineJNI.nodHeadReset();
        AffineJNI.openMouthReset();
        AffineJNI.shakeHeadReset();
        mBlurScoreArray.clear();
        mCurrentMotionIndex = 0;
        mStartDetectTime = System.currentTimeMillis();
        mLfDetectProgressListener.detectStart(mMotionList
                .get(mCurrentMotionIndex));
    }

    /**
     * 可自定义两眼间距的最高阈值，如果两眼间距大于该值，则不执行识别，detectFail()之后返回LARGE_EYE_SPACING
     */
    public void setEyeHighDistance(int highDistance) {
        // The field is static, so the new limit applies to every detector in the process; it is
        // compared with the eye gap in dp.
        EYE_HIGH_DISTANCE = highDistance;
    }

    /**
     * 可自定义两眼间距的最低阈值，如果两眼间距小于该值，则不执行识别，detectFail()之后返回SMALL_EYE_SPACING
     */
    public void setEyeLowDistance(int lowDistance) {
        // Static as well, so the new limit applies to every detector; a gap below it gives
        // SMALL_EYE_SPACING.
        EYE_LOW_DISTANCE = lowDistance;
    }

    /**
     * Must be called before initDetection, which calls the listener directly.
     */
    public void setLfDetectProgressListener(LFDetectProgressListener lfDetectProgressListener) {
        mLfDetectProgressListener = lfDetectProgressListener;
    }

    /**
     * 活体探测器构造器。提供一些参数自定义入口。
     */
    public static class Builder {
        /**
         * Complexity and output type default to null and the timeout to -1, so build() throws
         * IllegalArgumentException unless the motion list, complexity, output type and a positive
         * timeout are all set.
         */
        private ArrayList<LFLivenessMotion> mMotionList;
        private int mTimeout = -1;
        private Context mContext;
        private LFLivenessComplexity mComplexity = null;
        private LFLivenessOutputType mOutputType;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * The motion list is handed over by reference, so later changes to it are seen by the
         * detector.
         */
        public LFLivenessDetector build() {
            return new LFLivenessDetector(mContext, mMotionList, mComplexity,
                    mTimeout, mOutputType);
        }


        /**
         * 自定义动作检测难度。<br/>
         * 检测难度涉及到对张嘴，点头，摇头的角度检测的一些阈值设定。
         *
         * @param complexity 难度
         * @return this
         */
        public Builder setComplexity(
                LFLivenessComplexity complexity) {
            mComplexity = complexity;
            return this;
        }

        /**
         * 自定义检测动作序列。
         *
         * @param motionList 动作列表
         * @return this
         */
        public Builder setMotionList(
                ArrayList<LFLivenessMotion> motionList) {
            // Rejects null or empty lists here; the constructor checks them again.
            if (motionList == null || motionList.size() <= 0) {
                throw new IllegalArgumentException("Motion list is empty.");
            }
            mMotionList = motionList;
            return this;
        }

        /**
         * 自定义出参形式，纯图还是动作序列
         *
         * @return this
         */
        public Builder setOutputType(LFLivenessOutputType outPutType) {
            mOutputType = outPutType;
            return this;
        }


        /**
         * 自定义检测超时时间限制。
         *
         * @param timeout 超时时间
         * @return this
         */
        public Builder setTimeout(int timeout) {
            // Seconds per motion; it must be above 0 for build() to succeed.
            mTimeout = timeout;
            return this;
        }
    }
}
