/*
 * Runs the camera preview and passes each frame to the liveness detector on a single worker
 * thread. resumeScanning opens the camera through LFCameraProxy, registers one callback buffer and
 * this object as surface and preview callback, then starts preview; pauseScanning and endScanning
 * release the camera, the buffer and the executor. In onPreviewFrame the worker copies the frame
 * into mCurPreviewBuffer under the instance lock, crops it through FrameCrop to mDetectRect, hands
 * crop and full frame to the detector and gives the buffer back to the camera.
 * getLastPreviewFrameImage turns the latest copy into a mirrored bitmap, and mIsCameraRelease is
 * read by the worker to stop detection after release.
 */
package com.brinenor.aenterprise.linkfaceliveness;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import cn.welvarex.LFLivenessDetector;
import cn.welvarex.liveness.bean.FrameImage;
import cn.welvarex.liveness.transformation.AffineJNI;
import cn.welvarex.liveness.utils.LFBitmapUtils;

import com.welvarex.utils.LFLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FaceScanner implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private static final String TAG = FaceScanner.class.getSimpleName();
    /**
     * Sets both the worker thread count and the number of camera callback buffers; with one buffer
     * the camera has nowhere to write a new frame until the worker returns it, so frames arriving
     * during detection are dropped rather than queued.
     */
    private final int mRecognizerNumber = 1;

    private LFCameraProxy mCameraProxy;

    /**
     * Set before the camera is released so a worker still inside doDetect skips detection; cleared
     * only when preview actually starts with a holder.
     */
    private boolean mIsCameraRelease = false;
    private LFLivenessDetector mDetector;
    private Context mContext;

    private byte[][] mPreviewBuffer;
    private ExecutorService mExecutor;
    private Rect mDetectRect;

    private DetectErrorCallBack mDetectErrorCallBack;

    private Camera mCamera = null;

    /**
     * Timestamps recorded by calculateFps; entries before index mTimeStart lie outside the
     * one-second window.
     */
    private List<Long> mTimeCounter = new ArrayList<>();
    private int mTimeStart = 0;

    FaceScanner(Context context, LFLivenessDetector detector) {
        mContext = context;
        mDetector = detector;
        mCameraProxy = new LFCameraProxy(mContext);
    }

    /**
     * Builds the pool only once; destroyExecutor sets the field to null after shutdown, so the
     * next resume creates a fresh pool.
     */
    private void createExecutor() {
        if (mExecutor == null) {
            mExecutor = Executors.newFixedThreadPool(mRecognizerNumber);
        }
    }

    private void destroyExecutor() {
        if (mExecutor != null) {
            mExecutor.shutdown();
            mExecutor = null;
        }
    }

    /**
     * An open failure is reported as CAMERA_ERROR through mDetectErrorCallBack, which must already
     * be set through setDetectErrorCallBack.
     */
    private void prepareScanner() {

        try {
            mCameraProxy.openCamera();
        } catch (Exception error) {
            mDetectErrorCallBack.onError(DetectError.CAMERA_ERROR,"相机打开失败");
        }
    }

    /**
     * Returns false only when the proxy reports no camera permission; with a null holder the
     * executor and buffer are still prepared, no preview starts and true is returned.
     */
    boolean resumeScanning(final SurfaceHolder mOverlayHolder) {
        boolean isStart = true;
        if (mCameraProxy.getCamera() == null) {
            prepareScanner();
        }
        if (mCameraProxy.hasCameraPermission(mCameraProxy.getCamera())) {
            createExecutor();

            createPreviewBuffer();

            if (mOverlayHolder != null) {
                mOverlayHolder.addCallback(this);
                mOverlayHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                // The buffered preview callback is registered before preview starts so frames are
                // delivered into the buffer queued by createPreviewBuffer.
                mCameraProxy.setPreviewCallbackWithBuffer(this);
                startPreview(mOverlayHolder);
                mIsCameraRelease = false;
            }
        } else {
            isStart = false;
        }
        return isStart;
    }

    void setDetectErrorCallBack(DetectErrorCallBack callback) {
         mDetectErrorCallBack = callback;
    }

    void pauseScanning() {
        // The flag makes repeated pause or end calls no-ops; it is set before release so an
        // in-flight doDetect sees it.
        if (!mIsCameraRelease) {
            setCameraRelease(true);
            mCameraProxy.releaseCamera();
            // Cleared so the next resume allocates and queues a buffer for the newly opened
            // camera.
            mPreviewBuffer = null;
            destroyExecutor();
        }
    }

    void setCameraRelease(boolean bIs) {
        mIsCameraRelease = bIs;
    }

    void endScanning() {
        pauseScanning();
    }

    private void createPreviewBuffer() {
        if (mPreviewBuffer == null) {
            Camera camera = mCameraProxy.getCamera();
            if(camera != null) {
                Camera.Parameters p = camera.getParameters();
                int previewFormat = p.getPreviewFormat();
                int bytesPerPixel = ImageFormat.getBitsPerPixel(previewFormat) / 8;
                // For the default NV21 format getBitsPerPixel returns 12, which integer-divides to
                // 1, so the size is width*height*3/2; a 640x480 preview needs 460800 bytes.
                int bufSize = mCameraProxy.getPreviewWidth() * mCameraProxy.getPreviewHeight() * bytesPerPixel * 3 / 2;
                mPreviewBuffer = new byte[mRecognizerNumber][bufSize];
                // Same size as the callback buffers, so the arraycopy in onPreviewFrame fits a
                // frame delivered into them.
                mCurPreviewBuffer = new byte[bufSize];
                for (int i = 0; i < mRecognizerNumber; i++) {
                    mCameraProxy.addCallbackBuffer(mPreviewBuffer[i]);
                }
            }
        }
    }


    private void startPreview(SurfaceHolder holder) {
        if (holder != null) {
            try {
                // If attaching the holder throws, the error is reported and preview is not
                // started.
                mCameraProxy.setPreviewDisplay(holder);
            } catch (RuntimeException e) {
                mDetectErrorCallBack.onError(DetectError.CAMERA_ERROR, "相机打开失败");
                return;
            }
            mCameraProxy.startPreview();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Both surfaceCreated and surfaceChanged restart preview on the given holder, but only
        // while a camera is open.
        if (mCameraProxy.getCamera() != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCameraProxy.getCamera() != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCameraProxy != null) {
            mCameraProxy.stopPreview();
        }
    }

    /**
     * Snapshot of the latest frame, written by the worker and read by getLastPreviewFrameImage,
     * both under the FaceScanner lock so a read never sees a half-copied frame.
     */
    private byte[] mCurPreviewBuffer ;
    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        // The buffer is handed back once the frame has been processed, so the camera does not
        // write into it while it is in use.
        if (data != null){
            if (mCamera == null)
                mCamera = camera;

            // When the executor is null or shut down, the buffer goes straight back to the camera
            // so it keeps delivering frames.
            if (isCanExecute(mExecutor)) {
                mExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (FaceScanner.this) {
                            System.arraycopy(data, 0, mCurPreviewBuffer, 0, data.length);
                        }
                        doDetect(data , camera);
                        try {
                            camera.addCallbackBuffer(data);
                        } catch (RuntimeException e) {
                            // The camera was released while this frame was processed.
                        }
                    }
                });
            } else {
                camera.addCallbackBuffer(data);
            }
        }
    }

    private void doDetect(byte[] mPreviewCallbackData,Camera camera){
        // mContext is cast to Activity, so the scanner expects an Activity context; detection is
        // skipped once it is finishing or the camera has been released.
        if(mDetector!=null&&mContext!=null&&!((Activity) mContext).isFinishing()&&!mIsCameraRelease){
            try {
                Camera.Size size = camera.getParameters().getPreviewSize();
                // A null crop or crop image skips this frame; otherwise the detector gets the crop
                // and the uncropped frame with its preview size.
                FrameImage clipImage = FrameCrop.getInstance().getClipBitmap(mContext, mPreviewCallbackData, size, mDetectRect);
                if(null == clipImage || (null == clipImage.getImage())) return;
                FrameImage originImage = new FrameImage();
                originImage.setImage(mPreviewCallbackData);
                originImage.setWidth(size.width );
                originImage.setHeight(size.height   );
                mDetector.detectLiveness(clipImage,originImage);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public Bitmap getLastPreviewFrameImage(boolean isBlur) {
        byte[] yuvBytes;
        synchronized (this) {
            // Rotating by 270 degrees swaps the axes, which is why height is passed before width
            // to the conversion below.
            yuvBytes = LFBitmapUtils.rotateYUV420Degree270(mCurPreviewBuffer, mCameraProxy.getPreviewWidth(), mCameraProxy.getPreviewHeight());
        }
        Bitmap tempBtm = LFBitmapUtils.NV21ToRGBABitmap(yuvBytes, mCameraProxy.getPreviewHeight(), mCameraProxy.getPreviewWidth());
        byte[]  data = LFBitmapUtils.getBytesByBitmap(tempBtm);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        // The RGBA bitmap is turned into bytes and decoded again to get an RGB_565 bitmap.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        // mirror horizontally
        Matrix matrix = new Matrix();
        matrix.setScale(-1, 1);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (isBlur)
            AffineJNI.blurBitmap(bitmap, 20);
        return bitmap;
    }

    public LFCameraProxy getCameraProxy() {
        return mCameraProxy;
    }



    void setDetectRect(Rect rect) {
        mDetectRect = rect;
    }

    /**
     * Counts calls in the last second: mTimeStart moves past timestamps older than 1000 ms and the
     * remaining entries are the count; once more than 100 old entries pile up, the list is
     * replaced by a sublist from mTimeStart and the index is reset to 0.
     */
    private void calculateFps(){
        long now = System.currentTimeMillis();
        mTimeCounter.add(now);
        // Remove instances older than 1 sec.
        while (mTimeStart < mTimeCounter.size()
                && mTimeCounter.get(mTimeStart) < now - 1000) {
            mTimeStart++;
        }
        int mFps = mTimeCounter.size() - mTimeStart;

        if(mTimeStart>100){
            mTimeCounter = mTimeCounter.subList(mTimeStart,mTimeCounter.size()-1);
            mTimeStart = 0;
        }
        LFLog.i(TAG,"calculateFps","mFps",mFps);
    }

    /**
     * True only for an existing executor that has not been shut down.
     */
    private boolean isCanExecute(ExecutorService executor) {
        return executor != null && !executor.isShutdown();
    }

}
