/*
 * Runs a motion-based face liveness check and returns its images and hack score to the caller.
 * onCreate reads the motion list, complexity, sound switch and output type from the intent extras.
 * It then builds an LFLivenessDetector and hands it to a FaceScanner, which drives the camera
 * preview on a SurfaceView. The detector reports progress through the LFDetectProgressListener
 * methods, which switch to the UI thread to update FaceDetectRoundView, play prompts and pause or
 * resume scanning. The round view's status is the shared state that onResume reads to decide
 * between starting the camera, showing an interrupt dialog or leaving a pending hack request
 * alone. A dialog's retry button restarts detection through initDetection, and scanning resumes
 * when detectStart fires again.
 */
package com.brinenor.aenterprise.linkfaceliveness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.welvarex.LFLivenessDetector;
import cn.welvarex.liveness.bean.LFLivenessHackResult;
import cn.welvarex.liveness.bean.LFLivenessImageResult;
import cn.welvarex.liveness.enums.LFLivenessComplexity;
import cn.welvarex.liveness.enums.LFLivenessDetectorError;
import cn.welvarex.liveness.enums.LFLivenessMotion;
import cn.welvarex.liveness.enums.LFLivenessOutputType;
import cn.welvarex.liveness.listener.LFDetectProgressListener;
import cn.welvarex.liveness.transformation.AffineJNI;
import cn.welvarex.liveness.utils.LFBitmapUtils;

import com.welvarex.utils.LFLog;
import com.welvarex.utils.LFScreenUtils;
import com.brinenor.aenterprise.R;

import java.util.ArrayList;

/**
 * Registered as the detector's progress listener in initDetector and as the scanner's error
 * callback in createFaceScan, so both the liveness library and FaceScanner call back into this
 * activity.
 */
public class LivenessActivity extends Activity
        implements LFDetectProgressListener, DetectErrorCallBack {

    public final static String TAG = LivenessActivity.class.getSimpleName();

    // 检测超时时间
    private static final int TIME_OUT = 10;

    // 活体检测设置参数
    private Context mContext;
    /**
     * Starts true, but initParams overwrites it with the extra's value, which defaults to false
     * when the key is absent. Every SoundPlayer play and pause in this class is gated on it, and
     * the sound button flips it.
     */
    private boolean mSoundNotice = true;
    /**
     * Read from the extras without a default, so it stays null if the caller omitted the key.
     */
    private ArrayList<LFLivenessMotion> mMotionList;
    private LFLivenessComplexity mLivenessComplexity;
    private LFLivenessOutputType mLivenessOutputType;

    // 相机容器
    private FaceDetectRoundView mFaceDetectRoundView;
    private ImageView mLastFrameImageView;

    // 相机相关配置
    private FaceScanner mFaceScanner;
    private LFLivenessDetector mLivenessDetector;
    private SurfaceHolder mSurfaceViewHolder;
    private LFLivenessMotion mCurrentMotion;
    /**
     * Cleared the first time onResume reaches the camera-start branch, so initDetection and
     * resumeScanning run from there at most once per activity instance; nothing here sets it back
     * to true.
     */
    private boolean mCanResumeCamera = true;

    // 标题栏按钮
    private ImageView mBackImg;
    private ImageView mSoundImg;

    /**
     * Kept in a field so dialogShowing can block a second dialog and onDestroy can dismiss a
     * visible one.
     */
    private WelvarexDetectFailDialog mDetectFailDialog;

    // 初始化动作语音ID及提示文字
    static {
        LFLivenessMotion.BLINK.setSoundID(R.raw.welvarex_notice_blink).setTip("眨眨眼");
        LFLivenessMotion.OPEN_MOUTH.setSoundID(R.raw.welvarex_notice_mouth).setTip("张张嘴");
        LFLivenessMotion.SHAKE_HEAD.setSoundID(R.raw.welvarex_notice_yaw).setTip("摇摇头");
        LFLivenessMotion.NOD_HEAD.setSoundID(R.raw.welvarex_notice_nod).setTip("点点头");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 屏幕亮度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // screenBrightness is a 0 to 1 fraction for this window only, so 200/255 is about 0.78 of
        // full brightness.
        lp.screenBrightness = 200.0f / 255.0f;
        getWindow().setAttributes(lp);

        // 防止熄屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 隐藏标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.welvarex_activity_liveness);
        mContext = this;

        // Order matters: initParams sets mSoundNotice before initView picks the sound icon, and
        // initDetector must build the detector before createFaceScan passes it to FaceScanner.
        initParams();
        initView();
        initListener();
        initDetector();
        createFaceScan();
        LFScreenUtils.initialize(this);

    }

    /**
     * A build failure goes to onError, which cancels and finishes; mLivenessDetector then stays
     * null, which is why onResume null-checks it before initDetection.
     */
    private void initDetector() {

        try {
            mLivenessDetector = new LFLivenessDetector.Builder(this)
                    .setComplexity(mLivenessComplexity)
                    .setMotionList(mMotionList)
                    .setTimeout(TIME_OUT)
                    .setOutputType(mLivenessOutputType)
                    .build();
            mLivenessDetector.setLfDetectProgressListener(this);
        } catch (Exception e) {
            onError(DetectError.DETECTOR_CREATE_ERROR, e.getMessage());
        }
    }

    /**
     * 读参
     */
    @SuppressWarnings("unchecked")
    private void initParams() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The cast is unchecked; a missing key yields null, and a wrong element type would
            // only fail when the list is read.
            mMotionList = (ArrayList<LFLivenessMotion>) bundle.getSerializable("cn.welvarex.liveness.motion");
            mLivenessComplexity = (LFLivenessComplexity) bundle.getSerializable("complexity");

            // Only complexity gets a fallback here, NORMAL; the output type below may remain null.
            if (mLivenessComplexity == null) mLivenessComplexity = LFLivenessComplexity.NORMAL;

            mSoundNotice = bundle.getBoolean("music_tip_switch", false);

            // 返回类型
            mLivenessOutputType = (LFLivenessOutputType) bundle.getSerializable("outType");

        } else {
            // finish only schedules closing, so the remaining init calls in onCreate still run
            // after this branch.
            setResult(RESULT_CANCELED);
            finish();
        }

    }

    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();

        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);

        int mDisplayWidth = dm.widthPixels;
        int mDisplayHeight = dm.heightPixels;


        FrameLayout mFrameLayout = (FrameLayout) findViewById(R.id.liveness_surface_layout);
        SurfaceView surfaceView = new SurfaceView(this);
        // The preview takes 70% of each screen dimension, centred: on a 1080x1920 display that is
        // 756x1344.
        FrameLayout.LayoutParams cameraFL = new FrameLayout.LayoutParams(
                (int) (mDisplayWidth * 0.7f),
                (int) (mDisplayHeight * 0.7f), Gravity.CENTER);
        surfaceView.setLayoutParams(cameraFL);
        mFrameLayout.addView(surfaceView);

        mLastFrameImageView = new ImageView(this);
        // Same size and gravity as the preview, so a frozen frame covers the camera view exactly.
        FrameLayout.LayoutParams frameImageFL = new FrameLayout.LayoutParams(
                (int) (mDisplayWidth * 0.7f),
                (int) (mDisplayHeight * 0.7f), Gravity.CENTER);
        mLastFrameImageView.setLayoutParams(frameImageFL);
        // Added after the SurfaceView, so it is drawn on top; it stays GONE until
        // showLastFrameImageView shows it.
        mFrameLayout.addView(mLastFrameImageView);
        mLastFrameImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mLastFrameImageView.setVisibility(View.GONE);

        mSurfaceViewHolder = surfaceView.getHolder();
        mFaceDetectRoundView = (FaceDetectRoundView) findViewById(R.id.liveness_face_round);
        mBackImg = (ImageView) findViewById(R.id.welvarex_return_btn);
        mSoundImg = (ImageView) findViewById(R.id.liveness_sound);

        // 提示音开关
        if (mSoundNotice) {
            mSoundImg.setImageResource(R.drawable.welvarex_icon_sound_enable);
        } else {
            mSoundImg.setImageResource(R.drawable.welvarex_icon_sound_disable);
        }
    }


    /**
     * 添加按钮监听
     */
    private void initListener() {
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSoundImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSoundNotice = !mSoundNotice;
                if (mSoundNotice) {
                    // Turning sound back on replays the prompt for the motion in progress, if
                    // detectStart or detectSuccess has set one.
                    if (mCurrentMotion != null) {
                        SoundPlayer.play(mContext, mCurrentMotion.getSoundID());
                    }
                    mSoundImg.setImageResource(R.drawable.welvarex_icon_sound_enable);
                } else {
                    mSoundImg.setImageResource(R.drawable.welvarex_icon_sound_disable);
                    SoundPlayer.pause();
                }
            }
        });
    }

    /**
     * 创建人脸检测对象并设置监听
     */
    private void createFaceScan() {

        // Receives whatever initDetector produced, including null when building failed.
        mFaceScanner = new FaceScanner(this, mLivenessDetector);
        mFaceScanner.setDetectErrorCallBack(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // REQUESTING means the motions are done and a hack result is pending, so returning to the
        // foreground must not restart anything.
        if (mFaceDetectRoundView.getCurrentStatus() == FaceDetectRoundView.REQUESTING) return;

        // A motion was in progress when the activity left the foreground, so the check is treated
        // as interrupted: the last preview frame is shown unblurred and the fail dialog offers a
        // retry.
        if (mFaceDetectRoundView.getCurrentStatus() == FaceDetectRoundView.DETECTIONING) {
            showLastFrameImageView(null, false);
            showFailDialog(getStringById(R.string.dialog_title_detect_interrupt), null);
        } else {
            // Posting to the view's queue delays reading getFaceRoundRect until after onResume
            // returns, giving the round view a chance to be laid out first.
            mFaceDetectRoundView.post(new Runnable() {
                @Override
                public void run() {
                    LFCameraProxy cameraProxy = mFaceScanner.getCameraProxy();
                    if (cameraProxy != null) {
                        mFaceScanner.setDetectRect(mFaceDetectRoundView.getFaceRoundRect());
                    }
                }
            });

            if (mCanResumeCamera) {
                mCanResumeCamera = false;
                if(mLivenessDetector!=null)
                    mLivenessDetector.initDetection();
                // A false return means the camera could not be started, so the caller gets
                // RESULT_CANCELED.
                if (!mFaceScanner.resumeScanning(mSurfaceViewHolder)) {
                    LFLog.e(TAG, "无法打开摄像头");
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        }
    }

    /**
     * With no bitmap, the scanner supplies its last preview frame, blurred on request. A supplied
     * bitmap is passed to AffineJNI.blurBitmap with radius 20, and the return is not used, so that
     * same bitmap object is the one displayed.
     */
    private void showLastFrameImageView(Bitmap placeHolderBitmap, boolean isBlur) {

        if (placeHolderBitmap == null) {
            Bitmap lastPreviewFrameImage = mFaceScanner.getLastPreviewFrameImage(isBlur);
            mLastFrameImageView.setImageBitmap(lastPreviewFrameImage);
        } else {
            if (isBlur) {
                AffineJNI.blurBitmap(placeHolderBitmap, 20);
            }
            mLastFrameImageView.setImageBitmap(placeHolderBitmap);
        }
        mLastFrameImageView.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Scanning is paused on every stop, while the scanner and detector themselves are only
        // torn down in onDestroy.
        pauseCardScan();
        if (mSoundNotice) SoundPlayer.pause();
    }


    @Override
    protected void onDestroy() {
        LFLog.d(TAG, "onDestroy");
        // The scanner was built around the detector, so it is ended first and the detector closed
        // afterwards.
        if (mFaceScanner != null) {
            mFaceScanner.endScanning();
            mFaceScanner = null;
        }
        if (mLivenessDetector != null) {
            mLivenessDetector.close();
            mLivenessDetector = null;
        }
        if (mDetectFailDialog != null && mDetectFailDialog.isShowing()) {
            mDetectFailDialog.dismiss();
        }
        // SoundPlayer and LFBitmapUtils are used through static calls, so this releases their
        // shared state for the whole process, not only for this activity.
        SoundPlayer.release();
        LFBitmapUtils.clear();
        super.onDestroy();
    }

    // 暂停扫描
    private void pauseCardScan() {
        if (mFaceScanner != null) {
            // The flag is set before pauseScanning so that the pause runs with it in effect; its
            // exact meaning lies inside FaceScanner.
            mFaceScanner.setCameraRelease(false);
            mFaceScanner.pauseScanning();
        }
    }

    @Override
    public void detectStart(final LFLivenessMotion motion) {

        // A null motion is ignored. UI work is posted with runOnUiThread because this callback may
        // arrive off the main thread.
        if (motion != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSoundImg.setVisibility(View.VISIBLE);
                    mLastFrameImageView.setVisibility(View.GONE);
                    // Setting DETECTIONING is what makes a later onResume treat the session as
                    // interrupted.
                    mFaceDetectRoundView.setCurrentStatus(FaceDetectRoundView.DETECTIONING);
                    mFaceDetectRoundView.setCurrentMotion("请将脸移入框内，" + motion.getTip());
                    if (mSoundNotice) {
                        SoundPlayer.play(mContext, motion.getSoundID());
                    }
                    mCurrentMotion = motion;

                    // This is where scanning restarts after a retry: the dialog's positive button
                    // only calls initDetection, and the next detectStart resumes the camera.
                    mFaceScanner.resumeScanning(mSurfaceViewHolder);
                }
            });
        }

    }


    @Override
    public void detectSuccess(final LFLivenessMotion nextMotion, final float faceProportion) {

        // A null nextMotion leaves the prompt and mCurrentMotion unchanged.
        if (nextMotion != null) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFaceDetectRoundView.setCurrentMotion("请" + nextMotion.getTip());
                    if (mSoundNotice) {
                        SoundPlayer.play(mContext, nextMotion.getSoundID());
                    }
                    mCurrentMotion = nextMotion;

                }
            });
        }
    }

    @Override
    public void detectFail(LFLivenessMotion motion, final LFLivenessDetectorError error, final float faceProportion) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The face proportion is updated only when a face was found; for NO_FACE the round
                // view keeps its previous value.
                if (!LFLivenessDetectorError.NO_FACE.equals(error)) {
                    mFaceDetectRoundView.setFaceProportion(faceProportion);
                }
                mFaceDetectRoundView.setErrorTip(error.getErrorTip());
            }
        });
    }

    @Override
    public void detectTimeout() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mSoundNotice) {
                    SoundPlayer.pause();
                }
                // Scanning stops while the dialog is up; retry goes through initDetection and then
                // detectStart, and cancel finishes the activity.
                mFaceScanner.pauseScanning();
                showFailDialog(getStringById(R.string.dialog_title_detect_timeout),
                        getStringById(R.string.dialog_light_enough));
            }
        });
    }

    @Override
    public void detectInterrupt() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mSoundNotice) {
                    SoundPlayer.pause();
                }
                mFaceScanner.pauseScanning();
                showFailDialog(getStringById(R.string.dialog_title_detect_fail),
                        getStringById(R.string.dialog_detect_face_lose_tip));
            }
        });
    }

    /**
     * 动作检测结束，显示最后一帧并进入等待状态
     */
    @Override
    public void livenessFinishAndStartHackRequest(final LFLivenessImageResult[] imageResults) {

        // Called directly on the callback's thread, before the UI work is posted, so scanning
        // halts without waiting for the main thread.
        mFaceScanner.pauseScanning();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mSoundNotice) {
                    // Sound is released rather than paused because no further motion prompts
                    // follow this point.
                    SoundPlayer.release();
                }
                mSoundImg.setVisibility(View.GONE);

                if (imageResults != null
                        && imageResults.length > 0) {
                    // The last image result is decoded and shown blurred as the waiting
                    // placeholder; with no images, the scanner's last preview frame is blurred
                    // instead.
                    LFLivenessImageResult imageResult = imageResults[imageResults.length - 1];
                    showLastFrameImageView(BitmapFactory.decodeByteArray(imageResult.getImage(), 0, imageResult.getImage().length), true);
                } else {
                    showLastFrameImageView(null, true);
                }
                // REQUESTING makes onResume do nothing until the hack result arrives.
                mFaceDetectRoundView.setCurrentStatus(FaceDetectRoundView.REQUESTING);
            }
        });
    }

    @Override
    public void hackLiveSuccess(final LFLivenessImageResult[] imageResults, final LFLivenessHackResult result) {

        if (result != null) {
            LFLog.d(TAG, "hackLiveSuccess: " + result.toString());
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener is installed before the status change so that the finishing
                // animation triggers detectFinish. A null result maps to a score of
                // Double.MAX_VALUE.
                mFaceDetectRoundView.setAnimatorFinishedListener(new FaceDetectRoundView.AnimatorFinishedListener() {
                    @Override
                    public void animatorFinish() {
                        if (result != null) {
                            detectFinish(imageResults, result.getScore());
                        } else {
                            detectFinish(imageResults, Double.MAX_VALUE);
                        }
                    }
                });
                mFaceDetectRoundView.setCurrentStatus(FaceDetectRoundView.REQUEST_FINISHED);
            }
        });


    }

    @Override
    public void hackLiveFail(final LFLivenessImageResult[] imageResults, String errorMessage) {
        LFLog.d(TAG, "hackLiveFail: " + errorMessage);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFaceDetectRoundView.setAnimatorFinishedListener(new FaceDetectRoundView.AnimatorFinishedListener() {
                    @Override
                    public void animatorFinish() {
                        // Failure also ends in detectFinish with RESULT_OK, using Double.MAX_VALUE
                        // as the score, so the caller can tell it apart only by that score value.
                        detectFinish(imageResults, Double.MAX_VALUE);
                    }
                });
                mFaceDetectRoundView.setCurrentStatus(FaceDetectRoundView.REQUEST_FINISHED);
            }
        });
    }


    /**
     * 检测结束后返回结果
     */
    private void detectFinish(final LFLivenessImageResult[] imageResults, final double hackScore) {

        // Packs the images into LFReturnResult under key_detect_result and the score under
        // key_detect_hack_score, then sets RESULT_OK and finishes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                LFReturnResult result = new LFReturnResult();
                result.setImageResults(imageResults);
                intent.putExtra("key_detect_result", result);
                intent.putExtra("key_detect_hack_score", hackScore);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @Override
    public void onError(DetectError error, String errorMessage) {
        // Every case breaks to the same handling below, so each error is logged, the caller gets
        // RESULT_CANCELED and the activity finishes.
        switch (error) {
            case DETECTOR_CREATE_ERROR:
                break;
            case CAMERA_ERROR:
                break;
            case UNKNOW:
                break;
            default:
                break;
        }
        LFLog.e(TAG, error.toString() + ", " + errorMessage);
        setResult(RESULT_CANCELED);
        finish();
    }

    private void showFailDialog(String title, String content) {

        // The guard keeps timeout, interrupt and onResume from stacking dialogs and keeps one from
        // opening while the activity is finishing.
        if (!dialogShowing()) {
            mDetectFailDialog = new WelvarexDetectFailDialog(this).builder()
                    .setNegativeButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDetectFailDialog.dismiss();
                            if (!isFinishing()) {
                                finish();
                            }
                        }
                    })
                    .setPositiveButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDetectFailDialog.dismiss();
                            // Retry only resets the detector; the camera resumes in detectStart
                            // once the detector reports the first motion again.
                            mLivenessDetector.initDetection();
                        }
                    });
            mDetectFailDialog.setContent(content);
            mDetectFailDialog.setTitle(title);
            mDetectFailDialog.show();
        }
    }

    /**
     * Returns true when the dialog is visible, and otherwise reports whether the activity is
     * finishing. For example, a finishing activity with no dialog yields true, so showFailDialog
     * builds nothing.
     */
    private boolean dialogShowing() {
        return (mDetectFailDialog != null && mDetectFailDialog.isShowing()) ?
                true : isFinishing();
    }

    private String getStringById(int id) {
        return getResources().getString(id);
    }


}
