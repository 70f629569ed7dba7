package com.brinenor.aenterprise.ui.autoloan;

import android.hardware.Camera;

import com.brinenor.aenterprise.base.SeverConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 意愿视频录制用的相机工具：打开前置摄像头、挑选录像尺寸、生成输出文件
 */
public class CameraHelper {

    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    /**
     * 打开前置摄像头，没有前置时打开默认摄像头
     */
    public static Camera getDefaultFrontFacingCameraInstance() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return Camera.open(i);
            }
        }
        return Camera.open();
    }

    /**
     * 在支持的录像尺寸中找出比例最接近预览区域、高度最接近的一个
     */
    public static Camera.Size getOptimalVideoSize(List<Camera.Size> supportedVideoSizes,
                                                  List<Camera.Size> previewSizes, int w, int h) {
        List<Camera.Size> videoSizes = supportedVideoSizes != null ? supportedVideoSizes : previewSizes;
        if (videoSizes == null || videoSizes.isEmpty()) {
            return null;
        }
        double targetRatio = h == 0 ? 0 : (double) w / h;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        for (Camera.Size size : videoSizes) {
            double diff = Math.abs((double) size.width / size.height - targetRatio) * 1000
                    + Math.abs(size.height - h);
            if (previewSizes != null && !previewSizes.contains(size)) {
                continue;
            }
            if (diff < minDiff) {
                optimalSize = size;
                minDiff = diff;
            }
        }
        return optimalSize != null ? optimalSize : videoSizes.get(0);
    }

    /**
     * 在下载目录下生成带时间戳的输出文件；目录建不成时返回 null
     */
    public static File getOutputMediaFile(int type) {
        File dir = new File(SeverConfig.FILE_DOWNLOAD);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        if (type == MEDIA_TYPE_IMAGE) {
            return new File(dir, "IMG_" + timeStamp + ".jpg");
        } else if (type == MEDIA_TYPE_VIDEO) {
            return new File(dir, "VID_" + timeStamp + ".mp4");
        }
        return null;
    }
}
