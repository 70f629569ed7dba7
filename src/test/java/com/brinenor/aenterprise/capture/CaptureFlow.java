package com.brinenor.aenterprise.capture;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.brinenor.aenterprise.AppTest;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.HomeDisplaysBean;
import com.brinenor.aenterprise.ui.fragment.HomeFragment;

import static org.robolectric.Shadows.shadowOf;

/** What the capture tests share: Home's tiles after signing in, and handing a capture's result back. */
abstract class CaptureFlow extends AppTest {

    /** Each test is a fresh start of the app: no floating window left from another test. */
    @org.junit.Before
    public void freshProcess() throws Exception {
        com.brinenor.aenterprise.base.SeverConfig.windowsIsShow = false;
        com.brinenor.aenterprise.base.SeverConfig.windowsIsZFYShow = false;
        com.brinenor.aenterprise.base.SeverConfig.isYYQZRecoring = false;
    }

    /** Signs in and waits for Home's module tiles. */
    protected Activity home() throws Exception {
        final Activity main = signIn();
        waitFor(() -> tiles(main) != null && tiles(main).getAdapter() != null
                && tiles(main).getAdapter().getItemCount() > 0);
        return main;
    }

    protected static RecyclerView tiles(Activity main) {
        HomeFragment home = homeFragment(main);
        return home == null || home.getView() == null ? null
                : (RecyclerView) home.getView().findViewById(R.id.recycler_view);
    }

    protected static HomeFragment homeFragment(Activity main) {
        for (android.support.v4.app.Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        return null;
    }

    /** The system binds the app's own download and upload services, as the matter screen asks. */
    protected static void hostServices() {
        for (Class<? extends android.app.Service> type : java.util.Arrays.<Class<? extends android.app.Service>>asList(
                com.brinenor.aenterprise.download.DownloadService.class, com.brinenor.aenterprise.upload.UPloadService.class)) {
            android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
            Intent intent = new Intent(app, type);
            android.app.Service service = org.robolectric.Robolectric.buildService(type, intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new android.content.ComponentName(app, type), service.onBind(intent));
        }
    }

    /** The intent as another screen receives it: the system passes a copy, not the sender's objects. */
    protected static Intent sent(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Presses the button of this text on the dialog shown last. */
    protected static void answer(String button) throws Exception {
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), button) != null);
        findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
    }

    /** The phone's back camera, with the recording profile its maker gives it. */
    protected static void backCamera() {
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        org.robolectric.shadows.ShadowCamcorderProfile.addProfile(0, android.media.CamcorderProfile.QUALITY_HIGH,
                org.robolectric.shadows.ShadowCamcorderProfile.createProfile(0, android.media.CamcorderProfile.QUALITY_HIGH,
                        android.media.MediaRecorder.OutputFormat.MPEG_4, android.media.MediaRecorder.VideoEncoder.H264,
                        4000000, 30, 1280, 720, android.media.MediaRecorder.AudioEncoder.AAC, 96000, 44100, 1));
    }

    /** The display gives the screen's surfaces (camera preview, video) as a phone does once it is drawn. */
    protected static void showSurfaces(android.view.View root) {
        if (root instanceof android.view.SurfaceView) {
            org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder =
                    ((org.robolectric.shadows.ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(root))
                            .getFakeSurfaceHolder();
            for (android.view.SurfaceHolder.Callback c : new java.util.ArrayList<>(holder.getCallbacks())) {
                c.surfaceCreated(holder);
            }
            holder.emitSurfaceChanged(android.graphics.PixelFormat.RGBA_8888, 1080, 1920);
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                showSurfaces(((android.view.ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** The capture screen has finished: its result goes back to Home, which opens the matter's evidence screen. */
    protected Intent handBack(Activity main, Intent open, Activity capture) throws Exception {
        shadowOf(main).receiveResult(open, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps Home's tile of this evidence type (or name) and returns the screen the app asked for. */
    protected Intent tap(final Activity main, String type) throws Exception {
        click(main, type);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps Home's tile of this evidence type (or name). */
    protected void click(final Activity main, String type) throws Exception {
        RecyclerView grid = tiles(main);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter =
                (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter();
        // Models answer in any order, so tiles come in any order; where several models have this
        // type, a bare type means the scene capture's (现场取证, XCQZ) tile.
        int found = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            HomeDisplaysBean tile = (HomeDisplaysBean) adapter.getItem(i);
            if (type.equals(tile.getMoudletType()) || type.equals(tile.getMoudleName())) {
                if (found < 0 || "XCQZ".equals(com.alibaba.fastjson.JSON.parseObject(tile.getMoudleDetail(),
                        com.brinenor.aenterprise.bean.UsableModelBean.class).getFmAppId())) {
                    found = i;
                }
            }
        }
        if (found < 0) {
            throw new AssertionError("no tile " + type);
        }
        final int at = found;
        grid.scrollToPosition(at);
        waitFor(() -> true);
        grid.findViewHolderForAdapterPosition(at).itemView.performClick();
    }
}
