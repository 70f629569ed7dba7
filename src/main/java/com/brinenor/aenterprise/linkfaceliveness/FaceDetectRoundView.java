/*
 * Draws the liveness-detection overlay. Each frame it draws a white layer with a transparent
 * circular hole for the face, then adds the extra drawing for the state set by setCurrentStatus.
 * While detecting, it shows an orange arc whose sweep follows mCurrentProgress, the motion prompt
 * above the hole and an orange error pill inside it. While requesting, it darkens the hole and
 * spins a progress icon, asking for a redraw every frame. When finished, it draws a circle and
 * animates a check mark in two strokes, then calls the AnimatorFinishedListener. onLayout computes
 * the centre, radius and face rectangle that every draw path reads.
 */
package com.brinenor.aenterprise.linkfaceliveness;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.brinenor.aenterprise.R;

public class FaceDetectRoundView extends View implements ValueAnimator.AnimatorUpdateListener {

    /**
     * 人脸圆空白宽度
     */
    public static final int CIRCLE_SPACE = 20;

    /**
     * Status values for mCurrentStatus; onDraw adds extra drawing only for the last three, so
     * UNKNOW or any other value shows just the background with the hole.
     */
    public static final int UNKNOW = -1;
    public static final int DETECTIONING = 0;
    public static final int REQUESTING = 1;
    public static final int REQUEST_FINISHED = 2;

    /**
     * 错误提示框 sp
     */
    public static final int ERROR_TIP_BG_WIDTH = 158;
    public static final int ERROR_TIP_BG_HEIGHT = 40;

    /**
     * 高度比例
     */
    public static final float HEIGHT_RATIO = 0.1f;

    public static final int PATH_WIDTH = 5;

    public static final float SURFACE_RATIO = 0.7f;

    public static final int TIP_TEXT_SIZE = 20;

    public static final int TITLE_TEXT_SIZE = 24;

    public static final float WIDTH_SPACE_RATIO = 0.33f;

    public static final int COLOR_BG = Color.parseColor("#FFFFFF");
    public static final int COLOR_ORANGE = Color.parseColor("#FF8030");
    public static final int COLOR_TITLE = Color.parseColor("#0A233D");
    /**
     * 准备阶段小圆背景填充色：黑色透明度40%
     */
    public static final int COLOR_COMPLETE_ROUND_BG = Color.parseColor("#66000000");

    /**
     * 当前动作文字
     */
    private String mCurrentMotionText = "";

    /**
     * 错误提示文字
     */
    private String mErrorTipText = "";

    /**
     * 当前状态，检测中、请求中、请求完成
     */
    private int mCurrentStatus = UNKNOW;

    // 加载图标旋转进度(0~1)
    private float mFloat = 0;
    /**
     * Reused on each REQUESTING frame: the circle path is rebuilt, and mPos and mTan receive the
     * point and tangent at the icon's current fraction.
     */
    private Path mPath = new Path();
    private float[] mPos = new float[2];
    private float[] mTan = new float[2];
    private Matrix mMatrix = new Matrix();

    /**
     * Progress of the left and right check strokes from 0 to 1, written by onAnimationUpdate and
     * read by onDraw.
     */
    private float mLeftAnimatorValue;
    private float mRightAnimatorValue;

    /**
     * 背景画笔
     */
    private Paint mBGPaint;
    /**
     * 当前动作画笔
     */
    private Paint mCurrentMotionPaint;
    /**
     * 错误提示画笔
     */
    private Paint mErrorTipPaint;
    /**
     * 进度圆弧画笔
     */
    private Paint mPathPaint;

    /**
     * 错误提示背景画笔
     */
    private Paint mErrorTipBgPaint;

    
    /**
     * 人脸框画笔(透明)
     */
    private Paint mFaceRoundPaint;
    /**
     * 人脸框背景画笔(半透明黑)
     */
    private Paint mCompleteBGRoundPaint;

    /**
     * 完成图标画笔
     */
    private Paint mCompletePathPaint;

    /**
     * 人脸圆半径
     */
    private float mR;
    /**
     * 人脸圆心x
     */
    private float mX;
    /**
     * 人脸圆心y
     */
    private float mY;
    /**
     * 人脸框
     */
    private Rect mFaceRect;

    /**
     * 当前进度
     */
    private int mCurrentProgress;

    /**
     * 检测进度动画
     */
    private ValueAnimator mDetectionCircleAnimator;
    /**
     * Quarter step picked by setFaceProportion; it persists between calls, so a non-positive
     * proportion keeps the previous target.
     */
    private int mToProgress;

    private Path mLeftCheckPath;
    private Path mRightCheckPath;
    private Path mLeftCheckDstPath;
    private Path mRightCheckDstPath;
    private PathMeasure mPathMeasure;
    private ValueAnimator mLeftValueAnimator;
    private ValueAnimator mRightValueAnimator;
    /**
     * Decoded once here; its height also sets the size of the completion circle.
     */
    private final Bitmap mRequestProgressBitmap;

    /**
     * 检测完成图标圆的半径
     */
    private float mCompleteCircleR;

    /**
     * Called once the right check stroke reaches 1, after the final redraw is requested.
     */
    AnimatorFinishedListener mAnimatorFinishedListener;


    /**
     * Builds every paint, both check-mark animators and the progress bitmap once, so onDraw reuses
     * them; only the arc and tip rectangles and the requesting-state PathMeasure are allocated per
     * frame.
     */
    public FaceDetectRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //设置画布层级为软
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        float pathWidth = dp2px(PATH_WIDTH);

        //背景画笔设置
        mBGPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBGPaint.setColor(COLOR_BG);
        mBGPaint.setStyle(Paint.Style.FILL);
        mBGPaint.setAntiAlias(true);
        mBGPaint.setDither(true);

        mCurrentMotionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCurrentMotionPaint.setColor(COLOR_TITLE);
        mCurrentMotionPaint.setTextAlign(Paint.Align.CENTER);
        mCurrentMotionPaint.setStyle(Paint.Style.FILL);
        mCurrentMotionPaint.setFakeBoldText(true);
        mCurrentMotionPaint.setTextSize(sp2px(TITLE_TEXT_SIZE));
        mCurrentMotionPaint.setAntiAlias(true);
        mCurrentMotionPaint.setDither(true);

        mErrorTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mErrorTipPaint.setColor(COLOR_BG);
        mErrorTipPaint.setTextAlign(Paint.Align.CENTER);
        mErrorTipPaint.setStyle(Paint.Style.FILL);
        mErrorTipPaint.setTextSize(sp2px(TIP_TEXT_SIZE));
        mErrorTipPaint.setAntiAlias(true);
        mErrorTipPaint.setDither(true);

        mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPathPaint.setColor(COLOR_ORANGE);
        mPathPaint.setStrokeWidth(pathWidth);
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mPathPaint.setAntiAlias(true);
        mPathPaint.setDither(true);

        mErrorTipBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mErrorTipBgPaint.setColor(COLOR_ORANGE);
        mErrorTipBgPaint.setStrokeWidth(pathWidth);
        mErrorTipBgPaint.setStyle(Paint.Style.FILL);
        mErrorTipBgPaint.setAntiAlias(true);
        mErrorTipBgPaint.setDither(true);

        mFaceRoundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFaceRoundPaint.setStyle(Paint.Style.FILL);
        // CLEAR erases the white background already drawn under the circle, leaving a fully
        // transparent disc through which whatever lies behind this view shows.
        mFaceRoundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mFaceRoundPaint.setAntiAlias(true);
        mFaceRoundPaint.setDither(true);

        //人脸框背景画笔(半透明黑)
        mCompleteBGRoundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCompleteBGRoundPaint.setStyle(Paint.Style.FILL);
        //半透明黑
        mCompleteBGRoundPaint.setColor(COLOR_COMPLETE_ROUND_BG);
        mCompleteBGRoundPaint.setAntiAlias(true);
        mCompleteBGRoundPaint.setDither(true);

        //  完成圆画笔
        mCompletePathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCompletePathPaint.setStrokeWidth(dp2px(3));
        mCompletePathPaint.setColor(Color.WHITE);
        mCompletePathPaint.setStyle(Paint.Style.STROKE);
        mCompletePathPaint.setStrokeCap(Paint.Cap.ROUND);
        mCompletePathPaint.setAntiAlias(true);
        mCompletePathPaint.setDither(true);

        //大对号动画初始化
        mLeftCheckPath = new Path();
        mRightCheckPath = new Path();
        mLeftCheckDstPath = new Path();
        mRightCheckDstPath = new Path();
        mPathMeasure = new PathMeasure();

        // The left stroke animates over 160 ms, then the right over 150 ms; both report to this
        // view's onAnimationUpdate, which tells them apart by comparing against these two fields.
        mLeftValueAnimator = ValueAnimator.ofFloat(0, 1);
        mLeftValueAnimator.setDuration(160);
        mRightValueAnimator = ValueAnimator.ofFloat(0, 1);
        mRightValueAnimator.setDuration(150);
        mLeftValueAnimator.addUpdateListener(this);
        mRightValueAnimator.addUpdateListener(this);

        //初始化旋转icon
        mRequestProgressBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_request_progress);
        // The completion circle matches the progress icon's size: a 96 px tall bitmap gives a 48
        // px radius.
        mCompleteCircleR = mRequestProgressBitmap.getHeight() / 2.0f;


    }

    /**
     * 获取人脸框矩形
     */
    public Rect getFaceRoundRect() {
        // Null until the first onLayout, which creates it.
        return mFaceRect;
    }

    /**
     * 设置当前状态
     */
    public void setCurrentStatus(int status) {
        this.mCurrentStatus = status;
        // Entering REQUEST_FINISHED starts the left stroke; onAnimationUpdate then chains the
        // right stroke and the finish callback.
        if (mCurrentStatus == REQUEST_FINISHED) {
            if (mLeftValueAnimator != null) {
                mLeftValueAnimator.start();
            }
        }
        invalidate();
    }

    public int getCurrentStatus() {
        return mCurrentStatus;
    }

    /**
     * 设置当前动作显示
     */
    public void setCurrentMotion(String title) {
        // Null or unchanged text skips the redraw; passing "" clears the prompt, since onDraw
        // skips empty text.
        if (title != null && !title.equals(mCurrentMotionText)) {
            this.mCurrentMotionText = title;
            invalidate();
        }
    }

    /**
     * 根据人脸占比设置进度
     */
    public void setFaceProportion(float faceProportion) {

        // 360 × 1.273 ≈ 458.3, so proportion 0.3 gives about 137.5 and step 50, and any proportion
        // from about 0.59 up gives 100. Zero or negative matches no branch and leaves mToProgress
        // as it was.
        float progress = 360 * (1.273f * faceProportion);

        if (progress > 0 && progress < 90) {
            mToProgress = 25;
        } else if (progress > 0 && progress < 180) {
            mToProgress = 50;
        } else if (progress > 0 && progress < 270) {
            mToProgress = 75;
        } else if (progress > 0) {
            mToProgress = 100;
        }

        // Animates only when the quarter step changes, over 500 ms from the current progress.
        if (mToProgress != mCurrentProgress) {
            showAnimation(mCurrentProgress, mToProgress, 500);
        }
    }

    /**
     * 设置错误提示文字
     */
    public void setErrorTip(String tip) {
        if (tip != null && !tip.equals(mErrorTipText)) {
            this.mErrorTipText = tip;
            invalidate();
        }
    }

    /**
     * 进度动画
     */
    public void showAnimation(int start, int end, int duration) {

        // The start value is stored even when the call returns early, so a call that lands while
        // an animation is running sets progress to start without animating.
        this.mCurrentProgress = start;
        if (null != mDetectionCircleAnimator && mDetectionCircleAnimator.isRunning()) {
            return;
        }
        // A fresh animator is built for each run; its integer values go through setProgress, which
        // stores them and redraws.
        mDetectionCircleAnimator = ValueAnimator.ofInt(start, end);
        mDetectionCircleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mDetectionCircleAnimator.setDuration(duration);
        mDetectionCircleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((int) animation.getAnimatedValue());
            }
        });
        mDetectionCircleAnimator.start();
    }

    /**
     * 设置当前进度
     */
    public void setProgress(int progress) {
        this.mCurrentProgress = progress;
        invalidate();
    }

    private float getRatio() {
        // Maps progress 0–100 to a 0–1 fraction of a full turn.
        return ((float) mCurrentProgress) / 100;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example: for w = 1080 and h = 1920, the centre is at (540, 864) and the radius is 540 −
        // 178.2 = 361.8, so the rect truncates to (178, 502, 901, 1225).
        float w = (r - l);
        float h = (b - t);
        float x = w / 2;
        float y = h / 2 - (h / 2) * HEIGHT_RATIO;
        float radius = w / 2 - (w / 2) * WIDTH_SPACE_RATIO;
        // The rect is rebuilt only on the first layout or a size change, while the centre and
        // radius are refreshed on every pass.
        if (mFaceRect == null || changed) {
            mFaceRect = new Rect((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        }
        mX = x;
        mY = y;
        mR = radius;
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The white fill and CLEAR-mode circle after this run on every frame whatever the status,
        // cutting the transparent hole of radius mR at (mX, mY).
        canvas.drawColor(Color.TRANSPARENT);
        //------ 绘制背景
        canvas.drawPaint(mBGPaint);

        //------  人脸大圆绘制人脸
        //扣出裁剪大圆内容
        canvas.drawCircle(mX, mY, mR, mFaceRoundPaint);

        //------ 检测动效区域画圆弧
        if (mCurrentStatus == DETECTIONING) {
            Rect rect = getFaceRoundRect();
            //人脸扫描框的外切圆(new_mRect)    人脸框扩充20dp
            RectF new_mRect = new RectF(rect.left - dp2px(20), rect.top - dp2px(20), rect.right + dp2px(20), rect.bottom + dp2px(20));
            // Starts at 270°, the top, and sweeps clockwise: progress 50 gives a 180° arc down the
            // right side to the bottom.
            canvas.drawArc(new_mRect, 270, 360 * getRatio(), false, mPathPaint);

            //----- 绘制当前TIP信息
            if (!TextUtils.isEmpty(mCurrentMotionText)) {
                // With centred alignment, the baseline sits 60 dp above the top of the hole.
                canvas.drawText(mCurrentMotionText, mX, mY - dp2px(60) - mR, mCurrentMotionPaint);
            }
            //----- 绘制错误提示tip框
            if (!TextUtils.isEmpty(mErrorTipText)) {
                float rectTipBgWidth = (1f / 2) * (sp2px(ERROR_TIP_BG_WIDTH));
                float rectTipBgHeight = (1f / 2) * (sp2px(ERROR_TIP_BG_HEIGHT));
                // The pill is sp2px(158) wide and spans from 80 dp to 40 dp above the hole's
                // bottom edge; the corner radius of half sp2px(40) rounds its ends fully when sp
                // and dp scale alike.
                RectF rectTipBg = new RectF(mX - rectTipBgWidth, mY + mR - dp2px(80), mX + rectTipBgWidth, mY + mR - dp2px(40));
                canvas.drawRoundRect(rectTipBg, rectTipBgHeight, rectTipBgHeight, mErrorTipBgPaint);

                // The baseline sits 52 dp above the hole's bottom edge, inside the pill.
                canvas.drawText(mErrorTipText, mX, mY + mR - dp2px(52), mErrorTipPaint);
            }
            //------ 绘制请求中图标
        } else if (mCurrentStatus == REQUESTING) {
            //提交中，绘制半透明背景+加载
            canvas.drawCircle(mX, mY, mR, mCompleteBGRoundPaint);

            //清空mPath
            mPath.reset();
            // A clockwise circle whose PathMeasure gives the tangent direction at any fraction of
            // its length.
            mPath.addCircle(mX, mY, mR, Path.Direction.CW);
            PathMeasure pathMeasure = new PathMeasure(mPath, false);
            float pathLength = pathMeasure.getLength();

            // Each frame advances 1% of the circumference, so the icon completes a turn every 100
            // redraws and then wraps to 0.
            mFloat += 0.01;
            if (mFloat >= 1) {
                mFloat = 0f;
            }

            //获取圆周上当前位置的切线，用于旋转图标
            pathMeasure.getPosTan(pathLength * mFloat, mPos, mTan);
            int bitmapWidth = mRequestProgressBitmap.getWidth();
            int bitmapHeight = mRequestProgressBitmap.getHeight();
            mMatrix.reset();
            // The tangent angle turns the icon with the rim: at fraction 0 the tangent points
            // down, giving 90°, and a quarter later it points left, giving 180°.
            float degrees = (float) (Math.atan2(mTan[1], mTan[0]) * 180.0 / Math.PI);
            mMatrix.postRotate(degrees, bitmapWidth / 2f, bitmapHeight / 2f);
            // Only the tangent is used; the bitmap's centre is moved to the circle centre, so it
            // spins in place.
            mMatrix.postTranslate(mX - (bitmapWidth / 2f), mY - (bitmapHeight / 2f));
            canvas.drawBitmap(mRequestProgressBitmap, mMatrix, null);
            // Requesting another frame from inside onDraw keeps the icon turning for as long as
            // the status stays REQUESTING.
            invalidate();
        } else if (mCurrentStatus == REQUEST_FINISHED) {//绘制检测完成的图标
            //完成，绘制半透明背景
            canvas.drawCircle(mX, mY, mR, mCompleteBGRoundPaint);
            //绘制完成圆
            canvas.drawCircle(mX, mY, mCompleteCircleR, mCompletePathPaint);

            // The check mark scales with mCompleteCircleR: for R = 40 the left stroke runs from
            // (x−16, y−4) to (x−2.8, y+8), and the right stroke goes from there to (x+20, y−14).
            mLeftCheckPath.moveTo(mX - mCompleteCircleR * 0.4f, mY - mCompleteCircleR * 0.1f);
            mLeftCheckPath.lineTo(mX - mCompleteCircleR * 0.07f, mY + mCompleteCircleR * 0.2f);

            mRightCheckPath.moveTo(mX - mCompleteCircleR * 0.07f, mY + mCompleteCircleR * 0.2f);
            mRightCheckPath.lineTo(mX + mCompleteCircleR * 0.5f, mY - mCompleteCircleR * 0.35f);
            mPathMeasure.nextContour();
            mPathMeasure.setPath(mLeftCheckPath, false);
            // Copies the leading fraction of the stroke, so mLeftAnimatorValue 0.5 draws half of
            // the left line.
            mPathMeasure.getSegment(0, mLeftAnimatorValue * mPathMeasure.getLength(), mLeftCheckDstPath, true);
            canvas.drawPath(mLeftCheckDstPath, mCompletePathPaint);

            // The right stroke is drawn only after the left one has fully appeared.
            if (mLeftAnimatorValue == 1) {
                //画右边
                mPathMeasure.nextContour();
                mPathMeasure.setPath(mRightCheckPath, false);
                mPathMeasure.getSegment(0, mRightAnimatorValue * mPathMeasure.getLength(), mRightCheckDstPath, true);
                canvas.drawPath(mRightCheckDstPath, mCompletePathPaint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mDetectionCircleAnimator != null) {
            mDetectionCircleAnimator.cancel();
        }
    }

    /**
     * Returns a float, so the added 0.5 stays in the result; 20 dp at density 3 gives 60.5.
     */
    private float dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public float sp2px(float spValue) {
        // Uses scaledDensity, so sizes follow the user's font-size setting as well as the screen
        // density.
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return spValue * fontScale + 0.5f;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation.equals(mLeftValueAnimator)) {
            mLeftAnimatorValue = (float) animation.getAnimatedValue();
            invalidate();

            // The last update of ofFloat(0, 1) yields exactly 1, which chains the right stroke.
            if (mLeftAnimatorValue == 1) {
                mRightValueAnimator.start();
            }

        } else if (animation.equals(mRightValueAnimator)) {
            mRightAnimatorValue = (float) animation.getAnimatedValue();

            // On the final frame the finish listener fires after the redraw is requested.
            if (mRightAnimatorValue == 1) {
                invalidate();
                // Fires on the right stroke's final frame, once per completed check-mark
                // animation.
                if (mAnimatorFinishedListener != null) {
                    mAnimatorFinishedListener.animatorFinish();
                }
            } else {
                invalidate();
            }
        }
    }

    public interface AnimatorFinishedListener {

        void animatorFinish();
    }

    /**
     * Replaces any earlier listener; null turns the finish callback off.
     */
    public void setAnimatorFinishedListener(AnimatorFinishedListener animatorFinishedListenner) {
        mAnimatorFinishedListener = animatorFinishedListenner;
    }
}
