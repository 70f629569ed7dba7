package com.brinenor.aenterprise.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.listener.CallCameraInteraction;
import com.brinenor.aenterprise.util.CamParaUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照预览控件：打开摄像头预览，拍照保存到 CAPTURE_PATH/目录名/ 下，并把照片路径回调给页面
 */
@SuppressWarnings("deprecation")
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraSurfaceView";
    private static CallCameraInteraction callCameraInteraction;

    private Camera mCamera;
    private int cameraId;
    private boolean isBackCamera = true;
    private boolean isLightOn = false;
    private boolean surfaceReady = false;
    private boolean isTaking = false;
    private String picdir = "";

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * 注册拍照完成后返回照片路径的回调（静态，所有实例共用）
     */
    public static void callcamreapath(CallCameraInteraction interaction) {
        callCameraInteraction = interaction;
    }

    /**
     * 设置照片保存的目录名（CAPTURE_PATH 下）
     */
    public void setpicdir(String dir) {
        this.picdir = dir;
    }

    /**
     * 切换摄像头：true 为后置，false 为前置
     */
    public void setDefaultCamera(boolean isBack) {
        if (isBackCamera == isBack) {
            return;
        }
        isBackCamera = isBack;
        if (mCamera != null) {
            closeCamera();
            openCamera();
        }
    }

    /**
     * 打开或关闭闪光灯照明，前置摄像头等不支持时不做处理
     */
    public void switchLight(boolean open) {
        isLightOn = open;
        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            if (applyLight(params)) {
                mCamera.setParameters(params);
            }
        }
    }

    /**
     * 拍照：照片保存为 CAPTURE_PATH/目录名/pzName_时间戳.jpg，保存后回调照片路径。
     * 上一张还在保存时忽略本次点击
     */
    public void capture(final String pzName) {
        if (mCamera == null || isTaking) {
            return;
        }
        isTaking = true;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                String dir = SeverConfig.CAPTURE_PATH + picdir;
                File dirFile = new File(dir);
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                String path = dir + File.separator + pzName + "_" + System.currentTimeMillis() + ".jpg";
                boolean saved = false;
                try {
                    FileOutputStream fos = new FileOutputStream(path);
                    try {
                        fos.write(data);
                    } finally {
                        fos.close();
                    }
                    saved = true;
                } catch (IOException e) {
                    Log.e(TAG, "save picture", e);
                }
                camera.startPreview();
                isTaking = false;
                if (saved && callCameraInteraction != null) {
                    callCameraInteraction.camreapath(path);
                }
            }
        });
    }

    /**
     * 关闭摄像头
     */
    public void closeCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        isTaking = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        closeCamera();
    }

    /**
     * 找到指定朝向的摄像头（没有时用 0 号），并把它的信息写入 info
     */
    static int cameraFacing(int facing, Camera.CameraInfo info) {
        int id = 0;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        Camera.getCameraInfo(id, info);
        return id;
    }

    private void openCamera() {
        if (!surfaceReady || mCamera != null) {
            return;
        }
        int facing = isBackCamera ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        Camera.CameraInfo info = new Camera.CameraInfo();
        cameraId = cameraFacing(facing, info);
        try {
            mCamera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            Log.e(TAG, "open camera", e);
            return;
        }
        int pictureRotation = turnToScreen(getContext(), mCamera, info);
        Camera.Parameters params = mCamera.getParameters();
        Camera.Size previewSize = CamParaUtil.getSize(params.getSupportedPreviewSizes(), 1000, params.getPreviewSize());
        params.setPreviewSize(previewSize.width, previewSize.height);
        Camera.Size pictureSize = CamParaUtil.getSize(params.getSupportedPictureSizes(), 1500, params.getPictureSize());
        params.setPictureSize(pictureSize.width, pictureSize.height);
        params.setRotation(pictureRotation);
        if (CamParaUtil.isSupportedFocusMode(params.getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        applyLight(params);
        mCamera.setParameters(params);
        try {
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "start preview", e);
        }
    }

    private boolean applyLight(Camera.Parameters params) {
        String mode = isLightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (params.getSupportedFlashModes() != null && params.getSupportedFlashModes().contains(mode)) {
            params.setFlashMode(mode);
            return true;
        }
        return false;
    }

    /**
     * 把摄像头预览转到屏幕方向，返回照片需要的旋转角度（前置摄像头的预览是镜像的）
     */
    static int turnToScreen(Context context, Camera camera, Camera.CameraInfo info) {
        int degrees = screenRotation(context);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            camera.setDisplayOrientation((360 - (info.orientation + degrees) % 360) % 360);
            return (info.orientation + degrees) % 360;
        }
        int displayOrientation = (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(displayOrientation);
        return displayOrientation;
    }

    private static int screenRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
