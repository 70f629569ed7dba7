/*
 * Camera and display helpers: converts pixels to dp, sets a legacy Camera's preview rotation from
 * the screen rotation and the sensor mounting, and cuts a rectangle out of an NV21 frame into a
 * new NV21 buffer.
 */
package cn.welvarex.liveness.utils;

import android.content.Context;
import android.view.Surface;

public class Util {
	public final static String PUBLIC_LOG_TAG = "cn.welvarex.liveness";
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest value. For example, 300 px at density
		// 2.0 gives 150.
		return (int) (pxValue / scale + 0.5f);
	}
	/**
	 * 转换摄像头的显示方向
	 *
	 * @param displayOrientation
	 * @param cameraId
	 * @param camera
	 */
	public static void setCameraDisplayOrientation(int displayOrientation, int cameraId, android.hardware.Camera camera) {
		android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
		android.hardware.Camera.getCameraInfo(cameraId, info);
		int degrees = 0;
		// Any other value leaves degrees at 0.
		switch (displayOrientation) {
			case Surface.ROTATION_0:
				degrees = 0;
				break;
			case Surface.ROTATION_90:
				degrees = 90;
				break;
			case Surface.ROTATION_180:
				degrees = 180;
				break;
			case Surface.ROTATION_270:
				degrees = 270;
				break;
		}
		int result;
		if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// Front camera: the angles are added, then the result is mirrored. For example,
			// orientation 270 at rotation 0 gives 270, then (360-270)%360 = 90.
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360;
		} else {
			// Back camera: for example, orientation 90 at rotation 90 gives (90-90+360)%360 = 0.
			result = (info.orientation - degrees + 360) % 360;
		}
		camera.setDisplayOrientation(result);
	}

	/**
	 * 根据人脸位置裁剪帧数据图像
	 *
	 * @param facingRight  人脸框右边界的距离
	 * @param facingBottom 人脸框下边界的距离
	 * @param clipWidth    原数据被裁剪后的宽
	 * @param clipHeight   原数据被裁剪后的高
	 * @param srcWidth     原数据的宽
	 * @param srcHeight    原数据的高
	 * @param rawNV21      原数据的字节数组
	 */
	public static byte[] yuv420Clip(byte[] rawNV21, int facingRight, int facingBottom,
									  int clipWidth, int clipHeight, int srcWidth, int srcHeight) {

		// facingRight is used as the left column and facingBottom as the top row of the clip in
		// the source frame.
		byte[] bufY = new byte[clipWidth * clipHeight];
		byte[] bufV = new byte[ clipWidth * clipHeight /2];

		int n = 0;
		for (int i = facingBottom; i < clipHeight + facingBottom; i++) {
			System.arraycopy(rawNV21, i * srcWidth + facingRight, bufY, n * clipWidth,
					clipWidth);
			n++;
		}

		n = 0;
		// Chroma rows start at srcWidth*srcHeight, and each one serves two luma rows, so the row
		// bounds are halved. facingRight has to be even to keep the interleaved pairs intact.
		for (int i = facingBottom / 2; i < (clipHeight + facingBottom) / 2; i++) {
			System.arraycopy(rawNV21, srcWidth * srcHeight + facingRight + i * srcWidth,
					bufV, n * clipWidth, clipWidth);
			n++;
		}

		// Joins luma then chroma into a fresh buffer of clipWidth*clipHeight*3/2 bytes.
		byte[] clippedByteFrame = new byte[clipWidth * clipHeight * 3 / 2];
		System.arraycopy(bufY, 0, clippedByteFrame, 0, clipWidth * clipHeight);
		System.arraycopy(bufV, 0, clippedByteFrame, clipWidth * clipHeight, clipWidth * clipHeight / 2);
		return clippedByteFrame;
	}
}
