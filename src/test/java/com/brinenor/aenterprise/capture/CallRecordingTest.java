package com.brinenor.aenterprise.capture;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.DHLYbean;
import com.brinenor.aenterprise.ui.forensics.ApplyForMobileActivity;
import com.brinenor.aenterprise.ui.forensics.VoiceRecordingActivity;
import com.brinenor.aenterprise.ui.forensics.YDH5Activity;
import com.brinenor.aenterprise.util.StringUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J22 call recording: applying for the service number, the call, and fixing its recording. */
public class CallRecordingTest extends CaptureFlow {

    @Test
    public void aCallThroughTheRecordingServiceIsFixedAndUploadedAsANewMatter() throws Exception {
        ShadowBuild.setManufacturer("HUAWEI");
        Activity main = home();

        // No relay number yet: the user applies for one.
        Intent apply = tap(main, "YDLY");
        assertEquals(ApplyForMobileActivity.class.getName(), apply.getComponent().getClassName());
        final Activity form = follow(apply);
        form.findViewById(R.id.applybtn).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(YDH5Activity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // The office opens the company's recording service (its order paid); the tile now opens the
        // keypad, the call goes out and the phone records it.
        server.companyOf(server.users.get("13800000000")).recordStatus = "1";
        // The phone's recording folder already holds an older call's file, whose name sorts last.
        File sounds = new File(StringUtil.getSoundsPath());
        sounds.mkdirs();
        File older = new File(sounds, "zz_earlier.amr");
        Files.write(older.toPath(), "an older call".getBytes("UTF-8"));
        older.setLastModified(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        // The phone knows where it is.
        android.location.LocationManager places = (android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        here.setTime(System.currentTimeMillis());
        shadowOf(places).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(places).simulateLocation(here);

        // Two calls in a row, each fixed with its own recording.
        JsonObject matter = callAndFix(main, new int[]{0, 10, 0, 8, 8}, "10199", sounds);
        JsonObject evidence = matter.getAsJsonArray("mattersEvidence").get(0).getAsJsonObject();
        assertEquals("YDLY", evidence.get("mattersType").getAsString());
        // The caller is the number the service handed out, not the fallback.
        assertEquals(String.format("170%08d", server.users.get("13800000000").id), matter.get("callerPhone").getAsString());
        assertEquals(30.27, evidence.get("latitude").getAsDouble(), 1e-6);
        callAndFix(main, new int[]{0, 10, 1, 7, 7}, "10288", sounds);
        assertNull(BaseApplication.dbManager.selector(DHLYbean.class).findFirst());
    }

    /** Dials the number on Home's keypad; the phone records the call; back on Home, its recording is fixed and uploaded. */
    private JsonObject callAndFix(Activity main, int[] digits, String number, File sounds) throws Exception {
        final PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Thread.sleep(1000); // Home drops a second tap within a second.
        click(main, "YDLY");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        PopupWindow keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView keys = keypad.getContentView().findViewById(R.id.secondLine_gridview);
        for (int key : digits) {
            keys.performItemClick(null, key, key);
        }
        keypad.getContentView().findViewById(R.id.btn_phonecall).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
        byte[] voice = ("the voice of the call to " + number).getBytes("UTF-8");
        Files.write(new File(sounds, "call_" + number + ".amr").toPath(), voice);
        // Back from the call, Home offers to fix the recording.
        android.app.Instrumentation phone = new android.app.Instrumentation();
        phone.callActivityOnPause(main);
        phone.callActivityOnResume(main);
        answer("确定");
        Intent fix = shadowOf(main).getNextStartedActivity();
        assertEquals(VoiceRecordingActivity.class.getName(), fix.getComponent().getClassName());
        final Activity fixing = follow(fix);
        waitFor(() -> fixing.findViewById(R.id.dhlyfixtimet).getVisibility() == android.view.View.GONE);
        ((EditText) fixing.findViewById(R.id.description)).setText("通话录音证据");
        ((EditText) fixing.findViewById(R.id.person)).setText("电话约定");
        fixing.findViewById(R.id.btn_fix).performClick();
        fixing.findViewById(R.id.upload).performClick();
        waitFor(fixing::isFinishing);
        JsonObject matter = server.matters.values().stream()
                .filter(m -> new com.google.gson.JsonPrimitive(number).equals(m.get("calledPhone"))
                        && m.getAsJsonArray("mattersEvidence").size() > 0).findFirst().get();
        JsonObject evidence = matter.getAsJsonArray("mattersEvidence").get(0).getAsJsonObject();
        assertEquals(new String(voice, "UTF-8"), new String(server.files.get(evidence.get("filepath").getAsString()), "UTF-8"));
        return matter;
    }
}
