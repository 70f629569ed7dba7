/*
 * Stand-in for the cameraview sample library (com.google.android.cameraview): a FrameLayout that
 * shows the preview of android.hardware.Camera in a SurfaceView and takes JPEG pictures. Facing,
 * auto-focus and the aspect ratio of preview and picture can be chosen; callbacks report
 * open, close and each picture's JPEG bytes.
 */
package com.google.android.cameraview;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class CameraView extends FrameLayout {

    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    private static final AspectRatio DEFAULT_ASPECT_RATIO = AspectRatio.of(4, 3);

    private final SurfaceView mSurfaceView;
    private final List<Callback> mCallbacks = new ArrayList<>();
    private Camera mCamera;
    private int mCameraId = -1;
    private int mFacing = FACING_BACK;
    private boolean mAutoFocus = true;
    private AspectRatio mAspectRatio = DEFAULT_ASPECT_RATIO;
    private boolean mSurfaceReady;
    private boolean mShowingPreview;
    private int mDisplayOrientation;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                mSurfaceReady = true;
                startPreview();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceReady = false;
                if (mCamera != null) {
                    mCamera.stopPreview();
                    mShowingPreview = false;
                }
            }
        });
    }

    public void addCallback(Callback callback) {
        mCallbacks.add(callback);
    }

    public void setAutoFocus(boolean autoFocus) {
        mAutoFocus = autoFocus;
        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            applyFocus(params);
            mCamera.setParameters(params);
        }
    }

    public int getFacing() {
        return mFacing;
    }

    public void setFacing(int facing) {
        if (mFacing == facing) {
            return;
        }
        mFacing = facing;
        if (mCamera != null) {
            stop();
            start();
        }
    }

    public void setAspectRatio(AspectRatio ratio) {
        if (ratio == null || ratio.equals(mAspectRatio)) {
            return;
        }
        mAspectRatio = ratio;
        if (mCamera != null) {
            stop();
            start();
        }
    }

    /** Opens the camera of the chosen facing and starts the preview once the surface is ready. */
    public void start() {
        if (mCamera != null) {
            return;
        }
        int wanted = mFacing == FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        mCameraId = -1;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                mCameraId = i;
                break;
            }
        }
        if (mCameraId == -1) {
            if (Camera.getNumberOfCameras() == 0) {
                return;
            }
            mCameraId = 0;
            Camera.getCameraInfo(0, info);
        }
        mCamera = Camera.open(mCameraId);
        mDisplayOrientation = displayOrientation(info);
        mCamera.setDisplayOrientation(mDisplayOrientation);
        Camera.Parameters params = mCamera.getParameters();
        Camera.Size preview = chooseSize(params.getSupportedPreviewSizes(), false);
        if (preview != null) {
            params.setPreviewSize(preview.width, preview.height);
        }
        Camera.Size picture = chooseSize(params.getSupportedPictureSizes(), true);
        if (picture != null) {
            params.setPictureSize(picture.width, picture.height);
        }
        params.setRotation(pictureRotation(info));
        applyFocus(params);
        mCamera.setParameters(params);
        for (Callback callback : mCallbacks) {
            callback.onCameraOpened(this);
        }
        startPreview();
    }

    public void stop() {
        if (mCamera == null) {
            return;
        }
        mCamera.stopPreview();
        mShowingPreview = false;
        mCamera.release();
        mCamera = null;
        for (Callback callback : mCallbacks) {
            callback.onCameraClosed(this);
        }
    }

    /** Takes a picture; its JPEG bytes go to every callback's onPictureTaken. */
    public void takePicture() {
        if (mCamera == null || !mShowingPreview) {
            return;
        }
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                for (Callback callback : mCallbacks) {
                    callback.onPictureTaken(CameraView.this, data);
                }
                if (mCamera != null) {
                    mCamera.startPreview();
                }
            }
        });
    }

    private void startPreview() {
        if (mCamera == null || !mSurfaceReady || mShowingPreview) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.startPreview();
            mShowingPreview = true;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void applyFocus(Camera.Parameters params) {
        List<String> modes = params.getSupportedFocusModes();
        if (mAutoFocus && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (modes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
        } else if (modes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
        } else {
            params.setFocusMode(modes.get(0));
        }
    }

    /**
     * The size with the chosen aspect ratio: the largest one for pictures, for previews the
     * smallest one that still covers this view (or the largest when none does). When the ratio
     * has no size, the largest size of any ratio.
     */
    private Camera.Size chooseSize(List<Camera.Size> sizes, boolean largest) {
        Camera.Size best = null;
        int viewLong = Math.max(getWidth(), getHeight());
        for (Camera.Size size : sizes) {
            if (!mAspectRatio.matches(size.width, size.height)) {
                continue;
            }
            if (best == null) {
                best = size;
            } else if (largest || viewLong == 0) {
                if (size.width > best.width) {
                    best = size;
                }
            } else {
                boolean sizeCovers = size.width >= viewLong;
                boolean bestCovers = best.width >= viewLong;
                if (sizeCovers && (!bestCovers || size.width < best.width)) {
                    best = size;
                } else if (!sizeCovers && !bestCovers && size.width > best.width) {
                    best = size;
                }
            }
        }
        if (best == null) {
            for (Camera.Size size : sizes) {
                if (best == null || size.width * size.height > best.width * best.height) {
                    best = size;
                }
            }
        }
        return best;
    }

    private int screenRotationDegrees() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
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

    private int displayOrientation(Camera.CameraInfo info) {
        int degrees = screenRotationDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private int pictureRotation(Camera.CameraInfo info) {
        int degrees = screenRotationDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
