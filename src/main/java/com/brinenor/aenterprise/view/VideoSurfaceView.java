package com.brinenor.aenterprise.view;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.listener.setCallStatus;
import com.brinenor.aenterprise.ui.forensics.CamearVideoActivity;
import com.brinenor.aenterprise.util.CamParaUtil;
import com.brinenor.aenterprise.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 录像预览控件：摄像头预览、录像、录像中截屏、变焦。
 * 停止录像后把截屏打包，并通过 setCallStatus 回调 (截屏压缩包路径, 录像路径, 截屏开始时间戳, "LX")
 */
@SuppressWarnings("deprecation")
public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "VideoSurfaceView";

    private Camera mCamera;
    private int cameraId;
    private boolean isBackCamera = true;
    private boolean surfaceReady = false;
    private boolean wantOpen = false;
    private int pictureRotation;
    private int maxZoom;

    private MediaRecorder mediaRecorder;
    private String videoPath;
    private long recordStartTime;

    private setCallStatus callStatus;
    private String picdir = "";
    private final List<String> capturePaths = new ArrayList<>();
    private long firstCaptureTime;
    private byte[] lastPreviewFrame;

    public VideoSurfaceView(Context context) {
        this(context, null);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * 打开摄像头：true 为后置，false 为前置。预览界面还没准备好时，等界面创建后再打开
     */
    public void openCamera(boolean isBack) {
        isBackCamera = isBack;
        wantOpen = true;
        closeCamera();
        startCamera();
    }

    /**
     * 前后摄像头切换，录像中不可调用
     */
    public void switchCamera() {
        openCamera(!isBackCamera);
    }

    public void setCallStatusInteraction(setCallStatus callStatus) {
        this.callStatus = callStatus;
    }

    /**
     * 设置截屏保存的目录名（CAPTURE_PATH 下）
     */
    public void setpicdir(String dir) {
        this.picdir = dir;
    }

    /**
     * 变焦：进度 0 到 maxZoom*100，每 100 为一级
     */
    public void progressChanged(int progress) {
        if (mCamera == null || maxZoom == 0) {
            return;
        }
        int zoom = Math.min(progress / 100, maxZoom);
        try {
            Camera.Parameters params = mCamera.getParameters();
            params.setZoom(zoom);
            mCamera.setParameters(params);
        } catch (RuntimeException e) {
            Log.e(TAG, "zoom", e);
        }
    }

    /**
     * 开始录像，保存到 filepath
     */
    public void startRecord(String filepath) {
        if (mCamera == null || mediaRecorder != null) {
            return;
        }
        videoPath = filepath;
        capturePaths.clear();
        firstCaptureTime = 0;
        mCamera.unlock();
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(mCamera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            CamcorderProfile profile = CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_720P)
                    ? CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_720P)
                    : CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
            mediaRecorder.setProfile(profile);
            mediaRecorder.setOutputFile(filepath);
            mediaRecorder.setOrientationHint(pictureRotation);
            mediaRecorder.setPreviewDisplay(getHolder().getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
            recordStartTime = System.currentTimeMillis();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "start record", e);
            releaseRecorder();
        }
    }

    /**
     * 录像中截屏，保存为 CAPTURE_PATH/目录名/LXPZ_序号.jpg。
     * 支持录像快照的设备直接拍照，否则保存最近一帧预览画面
     */
    public void capture(int piccount) {
        if (mCamera == null) {
            return;
        }
        File dir = new File(SeverConfig.CAPTURE_PATH + picdir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final String path = dir.getAbsolutePath() + File.separator + "LXPZ_" + piccount + ".jpg";
        Camera.Parameters params = mCamera.getParameters();
        if (params.isVideoSnapshotSupported()) {
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    if (writeFile(path, data)) {
                        addCapture(path);
                    }
                }
            });
        } else if (lastPreviewFrame != null) {
            Camera.Size size = params.getPreviewSize();
            YuvImage image = new YuvImage(lastPreviewFrame, ImageFormat.NV21, size.width, size.height, null);
            try {
                FileOutputStream fos = new FileOutputStream(path);
                try {
                    image.compressToJpeg(new Rect(0, 0, size.width, size.height), 90, fos);
                } finally {
                    fos.close();
                }
                addCapture(path);
            } catch (IOException e) {
                Log.e(TAG, "save capture", e);
            }
        }
    }

    /**
     * 停止录像并回调结果；没有在录像时不做处理
     */
    public void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "stop record", e);
            new File(videoPath).delete();
            videoPath = "";
        }
        releaseRecorder();
        String zippath = "";
        if (!capturePaths.isEmpty()) {
            zippath = FileUtil.readFile(new ArrayList<>(capturePaths), picdir);
        }
        // Without screenshots the screenshot start time is the recording start time.
        long partictime = firstCaptureTime != 0 ? firstCaptureTime : recordStartTime;
        if (callStatus != null) {
            callStatus.setCallBackFilename(zippath, videoPath, String.valueOf(partictime), "LX");
        }
    }

    private void addCapture(String path) {
        if (firstCaptureTime == 0) {
            firstCaptureTime = System.currentTimeMillis();
        }
        capturePaths.add(path);
    }

    private boolean writeFile(String path, byte[] data) {
        try {
            FileOutputStream fos = new FileOutputStream(path);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "save capture", e);
            return false;
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (mCamera != null) {
            try {
                mCamera.lock();
            } catch (RuntimeException e) {
                Log.e(TAG, "lock camera", e);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopRecord();
        closeCamera();
    }

    private void startCamera() {
        if (!surfaceReady || !wantOpen || mCamera != null) {
            return;
        }
        int facing = isBackCamera ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo info = new Camera.CameraInfo();
        cameraId = CameraSurfaceView.cameraFacing(facing, info);
        try {
            mCamera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            Log.e(TAG, "open camera", e);
            return;
        }
        pictureRotation = CameraSurfaceView.turnToScreen(getContext(), mCamera, info);
        Camera.Parameters params = mCamera.getParameters();
        Camera.Size previewSize = CamParaUtil.getSize(params.getSupportedPreviewSizes(), 1000, params.getPreviewSize());
        params.setPreviewSize(previewSize.width, previewSize.height);
        params.setRotation(pictureRotation);
        params.setRecordingHint(true);
        if (CamParaUtil.isSupportedFocusMode(params.getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        mCamera.setParameters(params);
        maxZoom = params.isZoomSupported() ? params.getMaxZoom() : 0;
        mCamera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                lastPreviewFrame = data;
            }
        });
        try {
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "start preview", e);
        }
        // The recording screen sizes its zoom bar from the camera's zoom range.
        if (getContext() instanceof CamearVideoActivity) {
            CamearVideoActivity.setMaxZoom(maxZoom);
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
