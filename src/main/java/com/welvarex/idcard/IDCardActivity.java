package com.welvarex.idcard;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.welvarex.idcard.LFIDCard;
import cn.welvarex.liveness.utils.LFBitmapUtils;
import cn.welvarex.ocr.LFCard;
import cn.welvarex.ocr.LFCardDetector;
import cn.welvarex.ocr.LFCardRecognizeListener;

import com.welvarex.utils.LFIntentTransportData;

/**
 * 身份证扫描界面。用后置摄像头预览，把取景框里的画面交给 LFCardDetector.detectIDCard 识别。
 * <p>
 * 识别成功后，卡片信息（LFIDCard）以 EXTRA_SCAN_RESULT 为 key、标准图（JPEG 字节）以
 * KEY_STANDARD_CARD_BITMAP 为 key 放进 LFIntentTransportData，并以 RESULT_CARD_SCAN_OK 结束。
 * 返回键为 RESULT_CANCELED（0），没有相机权限或相机打不开为 RESULT_CAMERA_NOT_AVAILABLE，
 * 超时为 RESULT_SCAN_TIME_OUT。
 * <p>
 * 取景：预览帧按显示方向旋转后，取中间宽 90%、身份证比例（85.6:54）的区域交给识别；
 * 取景框（卡片应在的位置）是这个区域四边各内缩 10%。
 */
public class IDCardActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private static final String TAG = "IDCardActivity";

    public static final String EXTRA_BACK_DRAWABLE = "com.welvarex.card.backDrawable";
    /** 识别模式：0 正面，1 反面，3 正反面均可。 */
    public static final String EXTRA_RECOGNIZE_MODE = "com.welvarex.idcard.recognizeMode";
    public static final String EXTRA_SCAN_TIPS = "com.welvarex.card.scanTips";
    public static final String EXTRA_SCAN_TITLE = "com.welvarex.card.title";
    /** 界面方向：1 竖屏，2 横屏，其他跟随传感器。 */
    public static final String EXTRA_SCAN_ORIENTATION = "com.welvarex.card.orientation";
    /** 是否返回原图（JPEG 字节，同名 key）。 */
    public static final String EXTRA_CARD_IMAGE = "com.welvarex.card.image";
    public static final String KEY_STANDARD_CARD_BITMAP = "key_standard_card_bitmap";
    public static final String KEY_FACE_CARD_BITMAP = "key_face_card_bitmap";
    public static final String EXTRA_GUIDE_COLOR = "com.welvarex.card.guideColor";
    /** 扫描超时，单位秒，不大于 0 时不超时。 */
    public static final String EXTRA_SCAN_TIME_OUT = "com.welvarex.card.scan.time.out";
    public static final String EXTRA_SCAN_AUTO_FOCUS = "com.welvarex.card.scan.auto.focus";
    /**
     * true：拍照识别，用户按下拍照键后识别下一帧；false：每一帧自动识别，成功即结束。
     */
    public static final String EXTRA_SCAN_MANUAL_RECOGNIZE = "com.welvarex.card.scan.auto.recognize";
    public static final String EXTRA_SCAN_LINE_STATUS = "com.welvarex.card.scan.line.status";

    /** 识别结果（LFIDCard）在 LFIntentTransportData 中的 key。 */
    public static final String EXTRA_SCAN_RESULT = "com.welvarex.card.scanResult";

    public static final int RESULT_CARD_SCAN_OK = 1;
    public static final int RESULT_CAMERA_NOT_AVAILABLE = 2;
    public static final int RESULT_SCAN_TIME_OUT = 4;

    private static final float CARD_RATIO = 85.6f / 54f;
    private static final float CROP_WIDTH_PERCENT = 0.9f;
    private static final float GUIDE_INSET = 0.1f;

    private int mRecognizeMode;
    private boolean mReturnImage;
    private boolean mReturnStandard;
    private boolean mReturnFace;
    private boolean mManualRecognize;
    private boolean mAutoFocus;
    private int mTimeOut;
    private int mOrientation;

    private Camera mCamera;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private int mDisplayDegrees;
    private SurfaceHolder mSurfaceHolder;

    private LFCardDetector mDetector;
    private ExecutorService mExecutor;
    private final AtomicBoolean mRecognizing = new AtomicBoolean(false);
    private volatile boolean mTakePicture = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private TextView mTipsView;
    private ObjectAnimator mScanLineAnimator;

    private final Runnable mTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                setResult(RESULT_SCAN_TIME_OUT);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        android.content.Intent intent = getIntent();
        mRecognizeMode = intent.getIntExtra(EXTRA_RECOGNIZE_MODE, 0);
        mReturnImage = intent.getBooleanExtra(EXTRA_CARD_IMAGE, false);
        mReturnStandard = intent.getBooleanExtra(KEY_STANDARD_CARD_BITMAP, false);
        mReturnFace = intent.getBooleanExtra(KEY_FACE_CARD_BITMAP, false);
        mManualRecognize = intent.getBooleanExtra(EXTRA_SCAN_MANUAL_RECOGNIZE, false);
        mAutoFocus = intent.getBooleanExtra(EXTRA_SCAN_AUTO_FOCUS, true);
        mTimeOut = intent.getIntExtra(EXTRA_SCAN_TIME_OUT, 30);
        mOrientation = intent.getIntExtra(EXTRA_SCAN_ORIENTATION, 1);

        if (mOrientation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (mOrientation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        buildViews(intent.getIntExtra(EXTRA_BACK_DRAWABLE, 0),
                intent.getStringExtra(EXTRA_SCAN_TITLE),
                intent.getStringExtra(EXTRA_SCAN_TIPS),
                intent.getIntExtra(EXTRA_GUIDE_COLOR, Color.WHITE),
                intent.getBooleanExtra(EXTRA_SCAN_LINE_STATUS, false));

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            setResult(RESULT_CAMERA_NOT_AVAILABLE);
            finish();
            return;
        }
        mDetector = new LFCardDetector(this);
        mExecutor = Executors.newSingleThreadExecutor();
    }

    private void buildViews(int backDrawable, String title, String tips, int guideColor, boolean showScanLine) {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        SurfaceView surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSurfaceHolder = surfaceView.getHolder();
        mSurfaceHolder.addCallback(this);

        final GuideView guideView = new GuideView(this, guideColor);
        root.addView(guideView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (showScanLine) {
            final View scanLine = new View(this);
            scanLine.setBackgroundColor(guideColor | 0xFF000000);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(2));
            root.addView(scanLine, lp);
            guideView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    RectF guide = guideView.getGuideRect();
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scanLine.getLayoutParams();
                    params.width = (int) guide.width();
                    params.leftMargin = (int) guide.left;
                    scanLine.setLayoutParams(params);
                    if (mScanLineAnimator != null) {
                        mScanLineAnimator.cancel();
                    }
                    mScanLineAnimator = ObjectAnimator.ofFloat(scanLine, "translationY", guide.top, guide.bottom);
                    mScanLineAnimator.setDuration(2000);
                    mScanLineAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    mScanLineAnimator.setRepeatMode(ValueAnimator.RESTART);
                    mScanLineAnimator.start();
                }
            });
        }

        ImageView back = new ImageView(this);
        if (backDrawable != 0) {
            back.setImageResource(backDrawable);
        }
        back.setPadding(dp(12), dp(12), dp(12), dp(12));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        root.addView(back, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.TOP | Gravity.START));

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(this);
            titleView.setText(title);
            titleView.setTextColor(Color.WHITE);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView, lp);
        }

        mTipsView = new TextView(this);
        mTipsView.setTextColor(Color.WHITE);
        mTipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTipsView.setGravity(Gravity.CENTER);
        mTipsView.setText(TextUtils.isEmpty(tips) ? "请将身份证放入框内" : tips);
        FrameLayout.LayoutParams tipsLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        tipsLp.bottomMargin = dp(mManualRecognize ? 110 : 60);
        root.addView(mTipsView, tipsLp);

        if (mManualRecognize) {
            Button shutter = new Button(this);
            shutter.setText("拍照");
            shutter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mRecognizing.get()) {
                        mTipsView.setText("正在识别，请稍候");
                        mTakePicture = true;
                    }
                }
            });
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.bottomMargin = dp(40);
            root.addView(shutter, lp);
        }
        setContentView(root);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFinishing()) {
            return;
        }
        if (!openCamera()) {
            setResult(RESULT_CAMERA_NOT_AVAILABLE);
            finish();
            return;
        }
        if (mTimeOut > 0) {
            mHandler.removeCallbacks(mTimeOutRunnable);
            mHandler.postDelayed(mTimeOutRunnable, mTimeOut * 1000L);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mTimeOutRunnable);
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mScanLineAnimator != null) {
            mScanLineAnimator.cancel();
        }
        if (mExecutor != null) {
            final LFCardDetector detector = mDetector;
            mDetector = null;
            if (detector != null) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        detector.close();
                    }
                });
            }
            mExecutor.shutdown();
            mExecutor = null;
        }
        if (mDetector != null) {
            mDetector.close();
            mDetector = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * 打开后置摄像头（没有后置时打开第一个），设置预览方向。失败返回 false。
     */
    private boolean openCamera() {
        if (mCamera != null) {
            return true;
        }
        try {
            int cameraId = -1;
            Camera.CameraInfo info = new Camera.CameraInfo();
            int count = Camera.getNumberOfCameras();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
            if (cameraId < 0 && count > 0) {
                cameraId = 0;
                Camera.getCameraInfo(0, info);
            }
            mCamera = cameraId >= 0 ? Camera.open(cameraId) : Camera.open();
            if (mCamera == null) {
                return false;
            }
            Camera.Parameters parameters = mCamera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes != null) {
                for (Camera.Size size : sizes) {
                    if (size.width == 1280 && size.height == 720 || size.width == 640 && size.height == 480) {
                        parameters.setPreviewSize(size.width, size.height);
                        break;
                    }
                }
            }
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (mAutoFocus && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            mCamera.setParameters(parameters);
            Camera.Size previewSize = mCamera.getParameters().getPreviewSize();
            mPreviewWidth = previewSize.width;
            mPreviewHeight = previewSize.height;

            int rotation = getWindowManager().getDefaultDisplay().getRotation();
            int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180 : rotation == Surface.ROTATION_270 ? 270 : 0;
            mDisplayDegrees = cameraId >= 0 ? (info.orientation - degrees + 360) % 360 : 0;
            mCamera.setDisplayOrientation(mDisplayDegrees);
            mCamera.setPreviewCallback(this);
            if (mSurfaceHolder.getSurface() != null && mSurfaceHolder.getSurface().isValid()) {
                startPreview(mSurfaceHolder);
            }
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "open camera failed: " + e.getMessage());
            releaseCamera();
            return false;
        }
    }

    private void startPreview(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "start preview failed: " + e.getMessage());
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    /**
     * 一帧 NV21 预览数据（预览尺寸为打开相机时的尺寸）。识别进行中的帧、拍照模式下未按拍照键的帧被丢弃。
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null || isFinishing() || mExecutor == null || mDetector == null || mPreviewWidth <= 0) {
            return;
        }
        if (mManualRecognize && !mTakePicture) {
            return;
        }
        if (!mRecognizing.compareAndSet(false, true)) {
            return;
        }
        mTakePicture = false;
        final byte[] frame = data.clone();
        final int width = mPreviewWidth;
        final int height = mPreviewHeight;
        final int degrees = mDisplayDegrees;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                recognize(frame, width, height, degrees);
            }
        });
    }

    private void recognize(byte[] frame, int width, int height, int degrees) {
        final LFCardDetector detector = mDetector;
        Bitmap bitmap = LFBitmapUtils.NV21ToRGBABitmap(frame, width, height);
        if (detector == null || bitmap == null) {
            mRecognizing.set(false);
            return;
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        Rect crop = getCropRect(bitmap.getWidth(), bitmap.getHeight());
        Bitmap cardBitmap = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
        detector.detectIDCard(mManualRecognize ? 0 : 1, mOrientation == 1, mReturnStandard, cardBitmap, mRecognizeMode, null,
                new LFCardRecognizeListener() {
                    @Override
                    public void onRecognizeSuccess(final Bitmap originBitmap, final Bitmap standardBitmap, final Bitmap faceBitmap, final LFCard card) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                deliverResult(originBitmap, standardBitmap, faceBitmap, card);
                            }
                        });
                    }

                    @Override
                    public void onRecognizeFail() {
                        mRecognizing.set(false);
                        if (mManualRecognize) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTipsView.setText("识别失败，请重新拍摄");
                                }
                            });
                        }
                    }
                });
    }

    private void deliverResult(Bitmap originBitmap, Bitmap standardBitmap, Bitmap faceBitmap, LFCard card) {
        if (isFinishing()) {
            return;
        }
        LFIntentTransportData data = LFIntentTransportData.getInstance();
        data.putData(EXTRA_SCAN_RESULT, (LFIDCard) card);
        if (mReturnStandard && standardBitmap != null) {
            data.putData(KEY_STANDARD_CARD_BITMAP, toJpeg(standardBitmap));
        }
        if (mReturnImage && originBitmap != null) {
            data.putData(EXTRA_CARD_IMAGE, toJpeg(originBitmap));
        }
        if (mReturnFace && faceBitmap != null) {
            data.putData(KEY_FACE_CARD_BITMAP, toJpeg(faceBitmap));
        }
        setResult(RESULT_CARD_SCAN_OK);
        finish();
    }

    private static byte[] toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * 识别区域：居中，宽为图像宽的 90%，身份证比例；高度不够时按高度的 90% 取。
     */
    static Rect getCropRect(int width, int height) {
        int cropWidth = (int) (width * CROP_WIDTH_PERCENT);
        int cropHeight = (int) (cropWidth / CARD_RATIO);
        if (cropHeight > height * CROP_WIDTH_PERCENT) {
            cropHeight = (int) (height * CROP_WIDTH_PERCENT);
            cropWidth = (int) (cropHeight * CARD_RATIO);
        }
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }

    /**
     * 取景框：识别区域四边内缩 10%，框外半透明遮罩。
     */
    private static class GuideView extends View {
        private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mMaskPaint = new Paint();
        private final RectF mGuide = new RectF();

        GuideView(Context context, int color) {
            super(context);
            mFramePaint.setColor(color);
            mFramePaint.setStyle(Paint.Style.STROKE);
            mFramePaint.setStrokeWidth(4);
            mMaskPaint.setColor(0x99000000);
        }

        RectF getGuideRect() {
            Rect crop = getCropRect(getWidth(), getHeight());
            float insetX = crop.width() * GUIDE_INSET;
            float insetY = crop.height() * GUIDE_INSET;
            mGuide.set(crop.left + insetX, crop.top + insetY, crop.right - insetX, crop.bottom - insetY);
            return mGuide;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            RectF guide = getGuideRect();
            canvas.drawRect(0, 0, getWidth(), guide.top, mMaskPaint);
            canvas.drawRect(0, guide.bottom, getWidth(), getHeight(), mMaskPaint);
            canvas.drawRect(0, guide.top, guide.left, guide.bottom, mMaskPaint);
            canvas.drawRect(guide.right, guide.top, getWidth(), guide.bottom, mMaskPaint);
            canvas.drawRect(guide, mFramePaint);
        }
    }
}
