package com.brinenor.aenterprise.liveness;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import com.brinenor.aenterprise.AppTest;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.linkfaceliveness.FaceScanner;
import com.brinenor.aenterprise.linkfaceliveness.MainWelvarexActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J44: face liveness from MainWelvarexActivity through LivenessActivity and the hack check. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowNv21YuvImage.class)
public class LivenessTest extends AppTest {

    private Activity caller;
    private Intent started;

    @Before
    public void cameras() {
        Frames.cameras();
    }

    /** Starts the check from the caller's screen; returns the liveness screen. */
    private Activity startCheck() throws Exception {
        caller = follow(new Intent(RuntimeEnvironment.getApplication(), MainWelvarexActivity.class));
        caller.findViewById(R.id.id_tv_main_start_detect).performClick();
        started = shadowOf(caller).getNextStartedActivity();
        return follow(started);
    }

    /** Shows the front camera's frames to the screen, as the camera delivers them. */
    private static void show(Activity liveness, byte[]... frames) throws Exception {
        FaceScanner scanner = ReflectionHelpers.getField(liveness, "mFaceScanner");
        Camera camera = scanner.getCameraProxy().getCamera();
        for (byte[] frame : frames) {
            shadowOf(camera).invokePreviewCallback(frame);
        }
    }

    /** The default motions (open mouth, shake head) done in front of the camera. */
    private static byte[][] motions(boolean bezel) {
        return new byte[][]{Frames.face(0, 0, false, bezel), Frames.face(0, 0, true, bezel),
                Frames.face(0.12f, 0, false, bezel), Frames.face(-0.12f, 0, false, bezel)};
    }

    @Test
    public void passedCheckGivesTheCallerResult20AndTheFacePicture() throws Exception {
        Activity liveness = startCheck();
        show(liveness, motions(false));
        waitFor(liveness::isFinishing);
        Intent result = shadowOf(liveness).getResultIntent();
        assertTrue(result.getDoubleExtra("key_detect_hack_score", 1) < 0.6);

        shadowOf(caller).receiveResult(started, shadowOf(liveness).getResultCode(), result);
        assertEquals(20, shadowOf(caller).getResultCode());
        String face = shadowOf(caller).getResultIntent().getStringExtra("facePath");
        byte[] jpeg = Files.readAllBytes(Paths.get(face));
        assertNotNull(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
    }

    @Test
    public void noFaceTimeoutHackFailureAndCancel() throws Exception {
        // no face: a flat frame only tells the user to move into the frame
        Activity liveness = startCheck();
        show(liveness, Frames.flat());
        waitFor(() -> "请将脸移入框内".equals(ReflectionHelpers.getField(
                liveness.findViewById(R.id.liveness_face_round), "mErrorTipText")));
        // a photo held up to the camera passes the motions but fails the hack check: the score
        // comes back as Double.MAX_VALUE (still with RESULT_OK and the pictures, as the code does)
        show(liveness, motions(true));
        waitFor(liveness::isFinishing);
        assertEquals(Double.MAX_VALUE, shadowOf(liveness).getResultIntent()
                .getDoubleExtra("key_detect_hack_score", 0), 0);

        // timeout: more than 10 s on one motion stops the camera and offers a retry
        Activity slow = startCheck();
        Thread.sleep(10_100); // the detector reads the wall clock
        show(slow, Frames.face(0, 0, false, false));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(findText(dialog.getWindow().getDecorView(), "检测超时") != null);
        // giving up there cancels: the caller gets no result and stays open
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertTrue(slow.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(slow).getResultCode(), shadowOf(slow).getResultIntent());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(slow).getResultCode());
        assertFalse(caller.isFinishing());
    }
}
