package com.brinenor.aenterprise.linkfaceliveness;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

import cn.welvarex.liveness.utils.Util;

/**
 * 前置摄像头的打开、预览和释放。预览格式为 NV21，优先使用 640x480 的预览尺寸。
 */
public class LFCameraProxy {
    private static final int PREFERRED_WIDTH = 640;
    private static final int PREFERRED_HEIGHT = 480;

    private Context mContext;
    private Camera mCamera;
    private int mCameraId = -1;
    private int mPreviewWidth = PREFERRED_WIDTH;
    private int mPreviewHeight = PREFERRED_HEIGHT;

    public LFCameraProxy(Context context) {
        mContext = context;
    }

    /**
     * 打开前置摄像头（没有前置时用第一个摄像头）。打开失败时抛出异常。
     */
    public void openCamera() {
        int count = Camera.getNumberOfCameras();
        if (count <= 0) {
            throw new RuntimeException("没有可用的摄像头");
        }
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        Camera camera = Camera.open(cameraId);
        if (camera == null) {
            throw new RuntimeException("相机打开失败");
        }
        mCamera = camera;
        mCameraId = cameraId;
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
        if (size != null) {
            mPreviewWidth = size.width;
            mPreviewHeight = size.height;
        }
        parameters.setPreviewSize(mPreviewWidth, mPreviewHeight);
        parameters.setPreviewFormat(android.graphics.ImageFormat.NV21);
        camera.setParameters(parameters);
        if (mContext instanceof Activity) {
            int rotation = ((Activity) mContext).getWindowManager().getDefaultDisplay().getRotation();
            Util.setCameraDisplayOrientation(rotation, cameraId, camera);
        }
    }

    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        for (Camera.Size size : sizes) {
            if (size.width == PREFERRED_WIDTH && size.height == PREFERRED_HEIGHT) {
                return size;
            }
        }
        return sizes.get(0);
    }

    public Camera getCamera() {
        return mCamera;
    }

    public int getCameraId() {
        return mCameraId;
    }

    /**
     * 摄像头已打开且应用有相机权限。
     */
    public boolean hasCameraPermission(Camera camera) {
        return camera != null && ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public int getPreviewWidth() {
        return mPreviewWidth;
    }

    public int getPreviewHeight() {
        return mPreviewHeight;
    }

    public void setPreviewCallbackWithBuffer(Camera.PreviewCallback callback) {
        if (mCamera != null) {
            mCamera.setPreviewCallbackWithBuffer(callback);
        }
    }

    public void addCallbackBuffer(byte[] buffer) {
        if (mCamera != null) {
            mCamera.addCallbackBuffer(buffer);
        }
    }

    public void setPreviewDisplay(SurfaceHolder holder) {
        if (mCamera != null) {
            try {
                mCamera.setPreviewDisplay(holder);
            } catch (IOException e) {
                throw new RuntimeException("相机预览界面设置失败", e);
            }
        }
    }

    public void startPreview() {
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    public void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    public void releaseCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallbackWithBuffer(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
