package com.brinenor.aenterprise.capture;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.stub.EvidenceEndpoints;
import com.brinenor.aenterprise.stub.RecorderSocket;
import com.brinenor.aenterprise.ui.evidencedetail.EvidenceParticularsActivity;
import com.brinenor.aenterprise.ui.forensics.InstrumentConnectActivity;
import com.brinenor.aenterprise.ui.forensics.InstrumentManagerActivity;
import com.google.gson.JsonObject;

import com.brinenor.aenterprise.listener.FloatingViewService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20 body-worn recorder capture (ZFY) and J21 managing recorders. */
public class RecorderCaptureTest extends CaptureFlow {

    private static final String ZFY_MODEL = "{\"appid\":\"ZFY\",\"title\":\"执法仪取证\","
            + "\"entityInfo\":{\"alias\":{\"type\":\"执法仪取证\",\"no\":\"取证编号\",\"name\":\"取证名称\","
            + "\"amount\":\"\",\"address\":\"取证地点\",\"occurTime\":\"\",\"optFullName\":\"\"}},\"roles\":[],"
            + "\"evidences\":[{\"type\":\"ZFY\",\"name\":\"执法仪取证\",\"purpose\":\"执法仪录制现场\"}]}";

    /** Home, with the recorder model released and the floating button allowed over other apps. */
    private Activity recorderHome() throws Exception {
        EvidenceEndpoints.release(server, "执法仪取证", "ZFY", ZFY_MODEL);
        ShadowSettings.setCanDrawOverlays(true);
        return home();
    }

    @Test
    public void aRecorderBoundFromHomeRecordsUntilItDropsOff() throws Exception {
        Activity main = recorderHome();
        // No recorder yet: Home sends the user to bind one.
        click(main, "ZFY");
        answer("确定");
        Intent manage = shadowOf(main).getNextStartedActivity();
        assertEquals(InstrumentManagerActivity.class.getName(), manage.getComponent().getClassName());
        final Activity manager = follow(manage);
        final ListView list = manager.findViewById(R.id.listinstrument);
        for (String device : new String[]{"ZFY001", "ZFY002", "ZFY003"}) {
            final int before = list.getAdapter().getCount();
            manager.findViewById(R.id.tv_addzfy).performClick();
            ((EditText) findEdit(ShadowDialog.getLatestDialog().getWindow().getDecorView())).setText(device);
            answer("确定");
            waitFor(() -> list.getAdapter().getCount() == before + 1);
        }
        // The first bound is the default; the user makes the second one the default, and deletes the first.
        row(list, 1).findViewById(R.id.imgdefault).performClick();
        waitFor(() -> "1".equals(camera("ZFY002").get("defaultStatus").getAsString()));
        assertEquals("0", camera("ZFY001").get("defaultStatus").getAsString());
        waitFor(() -> list.getAdapter().getCount() == 3);
        row(list, 0).findViewById(R.id.tvdelete).performClick();
        answer("删除");
        waitFor(() -> camera("ZFY001") == null);
        assertEquals(2, list.getAdapter().getCount());

        // Home connects the default recorder; it records until it drops off and the user ends the capture.
        Thread.sleep(1000);
        Intent connect = tap(main, "ZFY");
        assertEquals(InstrumentConnectActivity.class.getName(), connect.getComponent().getClassName());
        assertEquals("ZFY002", connect.getStringExtra("deviceId"));
        final Activity recorder = follow(connect);
        recorder.findViewById(R.id.tv_start).performClick();
        waitFor(() -> "2".equals(camera("ZFY002").get("status").getAsString()));
        waitFor(this::recordingSocketUp);
        EvidenceEndpoints.setCameraStatus(server, "ZFY002", "0");
        answer("确定");
        waitFor(() -> shadowOf(recorder).peekNextStartedActivity() != null);
        Intent detail = shadowOf(recorder).getNextStartedActivity();
        assertEquals(EvidenceParticularsActivity.class.getName(), detail.getComponent().getClassName());
        JsonObject matter = server.matters.get(Long.parseLong(detail.getStringExtra("forensicId")));
        assertEquals(1, matter.getAsJsonArray("mattersEvidence").size());
        assertEquals("ZFY002", matter.getAsJsonArray("mattersEvidence").get(0).getAsJsonObject()
                .get("cameraDeviceId").getAsString());
    }

    @Test
    public void aRecorderInUseCannotBeStarted() throws Exception {
        Activity main = recorderHome();
        // A recorder bound earlier, which another phone is using now.
        EvidenceEndpoints.bindCamera(server, server.users.get("13800000000"), "ZFY009");
        EvidenceEndpoints.setCameraStatus(server, "ZFY009", "2");
        Intent connect = tap(main, "ZFY");
        Activity recorder = follow(connect);
        assertEquals("占用", ((android.widget.TextView) recorder.findViewById(R.id.inatrumentstate)).getText().toString());
        assertFalse(recorder.findViewById(R.id.tv_start).isEnabled());
    }

    @Test
    public void leavingARecordingKeepsItOnTheFloatingButtonUntilStopped() throws Exception {
        Activity main = recorderHome();
        EvidenceEndpoints.bindCamera(server, server.users.get("13800000000"), "ZFY007");
        final Activity recorder = follow(tap(main, "ZFY"));
        recorder.findViewById(R.id.tv_start).performClick();
        waitFor(this::recordingSocketUp);
        // Back while recording: the recording goes on under the floating button.
        recorder.findViewById(R.id.tv_back).performClick();
        assertTrue(recorder.isFinishing());
        Intent floating = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatingViewService.class.getName(), floating.getComponent().getClassName());
        org.robolectric.android.controller.ServiceController<FloatingViewService> running =
                Robolectric.buildService(FloatingViewService.class, floating).create().startCommand(0, 1);
        FloatingViewService service = running.get();
        org.robolectric.shadows.ShadowWindowManagerImpl windows = org.robolectric.shadow.api.Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE));
        android.view.View button = windows.getViews().get(windows.getViews().size() - 1);
        button.performClick();
        Intent back = shadowOf(service).getNextStartedActivity();
        assertEquals(-1, back.getIntExtra("size", 0));
        // The button stopped itself; the system ends the service.
        running.destroy();
        final Activity resumed = follow(back);
        assertEquals("2", camera("ZFY007").get("status").getAsString());
        resumed.findViewById(R.id.tv_stop).performClick();
        waitFor(() -> shadowOf(resumed).peekNextStartedActivity() != null);
        assertEquals(EvidenceParticularsActivity.class.getName(),
                shadowOf(resumed).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", camera("ZFY007").get("status").getAsString());
        JsonObject matter = server.matters.get(Long.parseLong(back.getStringExtra("forensicId")));
        assertEquals(1, matter.getAsJsonArray("mattersEvidence").size());
    }

    @Test
    public void aRecordingLeftRunningIsTakenUpAgainAtTheNextSignIn() throws Exception {
        Activity main = recorderHome();
        EvidenceEndpoints.bindCamera(server, server.users.get("13800000000"), "ZFY005");
        Intent connect = tap(main, "ZFY");
        org.robolectric.android.controller.ActivityController<InstrumentConnectActivity> recorder =
                Robolectric.buildActivity(InstrumentConnectActivity.class, connect).setup();
        recorder.get().findViewById(R.id.tv_start).performClick();
        waitFor(this::recordingSocketUp);
        recorder.pause().stop().destroy();   // the app is gone; the recorder goes on

        final Activity again = signInAs("13800000000", "abc12345");
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        Intent resumed = shadowOf(again).getNextStartedActivity();
        assertEquals(InstrumentConnectActivity.class.getName(), resumed.getComponent().getClassName());
        assertEquals("ZFY005", resumed.getStringExtra("deviceId"));
        assertTrue(server.matters.containsKey(Long.parseLong(resumed.getStringExtra("forensicId"))));
    }

    private boolean recordingSocketUp() {
        for (JsonObject c : EvidenceEndpoints.recordings(server)) {
            if (RecorderSocket.connected(c.get("forensicCameraId").getAsLong())) {
                return true;
            }
        }
        return false;
    }

    private JsonObject camera(String deviceId) {
        for (JsonObject c : EvidenceEndpoints.cameras(server)) {
            if (deviceId.equals(c.get("deviceId").getAsString())) {
                return c;
            }
        }
        return null;
    }

    private static android.view.View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static android.view.View findEdit(android.view.View root) {
        if (root instanceof EditText) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View v = findEdit(((android.view.ViewGroup) root).getChildAt(i));
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
