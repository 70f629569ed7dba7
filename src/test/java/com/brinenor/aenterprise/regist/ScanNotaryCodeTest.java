package com.brinenor.aenterprise.regist;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.NotarialInfo;
import com.brinenor.aenterprise.ui.login.LoginActivity;
import com.brinenor.aenterprise.ui.regist.RegistActivity;
import com.brinenor.aenterprise.ui.zxing.ScanningCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4: the notary's QR code scanned at login opens registration with that notary. */
public class ScanNotaryCodeTest extends RegistFlow {

    @Test
    public void aScannedNotaryCodeOpensRegistrationWithThatNotary() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Activity login = loginScreen();
        login.findViewById(R.id.tv_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(LoginActivity.REQUEST_CODE, scan.requestCode);
        final Activity scanner = follow(scan.intent);

        // The phone makes the preview surface, opens the camera and hands it frames.
        SurfaceView surface = scanner.findViewById(R.id.surface_view);
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(surface.getHolder());
        }
        Field field = ScanningCodeActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scanner);
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(size.width, size.height,
                "http://127.0.0.1/notary?notaryCode=" + server.notaryCode));
        waitFor(scanner::isFinishing);

        shadowOf(login).receiveResult(scan.intent, shadowOf(scanner).getResultCode(),
                shadowOf(scanner).getResultIntent());
        Intent regist = next(login, RegistActivity.class);
        assertEquals("本机公证处", ((NotarialInfo) regist.getSerializableExtra("notarialInfo")).getNotary_name());
        Activity form = follow(regist);
        assertEquals("本机公证处", ((TextView) form.findViewById(R.id.tvennotary)).getText().toString());
    }

    @Test
    public void aPictureWithoutACodeOrAnUnknownNotaryIsRefused() throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.tv_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(login).getNextStartedActivityForResult();
        Activity scanner = follow(scan.intent);
        scanner.findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scanner).getNextStartedActivityForResult();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "no-code.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(jpeg(0xFF808080));
        }
        shadowOf(scanner).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(scanner.isFinishing());
        shadowOf(login).receiveResult(scan.intent, shadowOf(scanner).getResultCode(),
                shadowOf(scanner).getResultIntent());
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());

        Intent unknown = new Intent().putExtra("result", "http://127.0.0.1/notary?notaryCode=NOBODY");
        shadowOf(login).receiveResult(scan.intent, ScanningCodeActivity.RESULT_SCAN, unknown);
        waitForToast("未找到该公证处");
        for (Intent started; (started = shadowOf(login).getNextStartedActivity()) != null; ) {
            assertNotEquals(RegistActivity.class.getName(), started.getComponent() == null ? "" : started.getComponent().getClassName());
        }
    }

    /** A camera preview frame (NV21) showing the QR code of text. */
    private static byte[] frame(int width, int height, String text) throws Exception {
        int side = Math.min(width, height) - 40;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] nv21 = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 128);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= left && x < left + side && y >= top && y < top + side && qr.get(x - left, y - top);
                nv21[y * width + x] = (byte) (dark ? 16 : 235);
            }
        }
        return nv21;
    }
}
