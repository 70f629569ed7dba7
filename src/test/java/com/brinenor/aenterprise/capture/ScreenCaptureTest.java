package com.brinenor.aenterprise.capture;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.stub.EvidenceEndpoints;
import com.brinenor.aenterprise.ui.evidencedetail.EvidenceParticularsActivity;
import com.brinenor.aenterprise.ui.forensics.ScreenRecordActivity;
import com.brinenor.aenterprise.ui.forensics.screen.ScreenRecordService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18 screen recording of an app or a web page (YYQZ, WYQZ). */
public class ScreenCaptureTest extends CaptureFlow {

    @Test
    public void theFloatingButtonEndsTheRecordingAndHomeOpensTheMatter() throws Exception {
        release();
        // The phone's clock runs an hour behind the notary's: the recording's times follow the notary's.
        server.clockAhead = 3600000L;
        Activity main = home();
        Intent consent = tap(main, "YYQZ");
        // The user allows the screen capture.
        shadowOf(main).receiveResult(consent, Activity.RESULT_OK, new Intent());
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(ScreenRecordActivity.class.getName(), list.getComponent().getClassName());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ScreenRecordService.class.getName(), start.getComponent().getClassName());
        String forensicId = String.valueOf(start.getIntExtra("forensicId", 0));
        assertEquals(forensicId, String.valueOf(list.getIntExtra("forensicId", -1)));
        follow(list);
        org.robolectric.android.controller.ServiceController<ScreenRecordService> service =
                Robolectric.buildService(ScreenRecordService.class, start).create().startCommand(0, 1);

        // A tap on the camera beside the floating button takes a screenshot; the host's screen gives no frame.
        View button = ScreenRecordService.mContentView;
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View camera = button.findViewById(com.brinenor.aenterprise.R.id.iv_record);
        int[] at = new int[2];
        camera.getLocationOnScreen(at);
        float cx = at[0] + camera.getWidth() / 2f, cy = at[1] + camera.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cx, cy, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, cx, cy, 0));
        assertEquals("截图失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // A tap on the floating button ends the recording; its record goes back to Home.
        now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(EvidenceParticularsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(forensicId, detail.getStringExtra("forensicId"));
        assertTrue(server.matters.containsKey(Long.parseLong(forensicId)));
        // The screen was recorded, and the recording is what the matter's evidence names; no screenshot archive.
        EvidenceTimebean recorded = JSON.parseObject(detail.getStringExtra("matterjson"), EvidenceTimebean.class);
        assertTrue(recorded.getVideopath(), recorded.getVideopath().endsWith(".mp4"));
        assertEquals("", recorded.getOtherpath());
        long started = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(recorded.getCreateTime()).getTime();
        assertTrue(Math.abs(started - (System.currentTimeMillis() + 3600000L)) < 60000);

        // The service ends with the recording; the floating button's blinking ends with it.
        service.destroy();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Thread.sleep(2500);
        assertTrue(shadowOf(android.os.Looper.getMainLooper()).isIdle());
    }

    @Test
    public void aWebPageCaptureNeedsTheUsersConsentAndOpensTheBrowser() throws Exception {
        release();
        Activity main = home();
        int before = server.matters.size();
        Intent consent = tap(main, "WYQZ");
        // Refused: no matter is made.
        shadowOf(main).receiveResult(consent, Activity.RESULT_CANCELED, null);
        waitFor(() -> true);
        assertEquals(before, server.matters.size());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        Thread.sleep(1000);
        consent = tap(main, "WYQZ");
        shadowOf(main).receiveResult(consent, Activity.RESULT_OK, new Intent());
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent list = shadowOf(main).getNextStartedActivity();
        assertTrue(list.getBooleanExtra("iswycz", false));
        // The phone's home screen, which the capture brings forward before the browser.
        android.content.pm.ResolveInfo launcher = new android.content.pm.ResolveInfo();
        launcher.activityInfo = new android.content.pm.ActivityInfo();
        launcher.activityInfo.packageName = "com.android.launcher3";
        launcher.activityInfo.name = "com.android.launcher3.Launcher";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
        Activity web = follow(list);
        assertTrue(web.isFinishing());
        java.util.List<String> opened = new java.util.ArrayList<>();
        for (Intent next = shadowOf(web).getNextStartedActivity(); next != null; next = shadowOf(web).getNextStartedActivity()) {
            opened.add(next.getAction() + " " + next.getDataString());
        }
        assertTrue(opened.toString(), opened.contains(Intent.ACTION_VIEW + " https://www.baidu.com/"));
        assertEquals(before + 1, server.matters.size());
    }

    private void release() {
        EvidenceEndpoints.release(server, "应用取证", "YYQZ", "{\"appid\":\"YYQZ\",\"title\":\"应用取证\","
                + "\"entityInfo\":{\"alias\":{\"type\":\"应用取证\",\"no\":\"取证编号\",\"name\":\"取证名称\","
                + "\"amount\":\"\",\"address\":\"取证地点\",\"occurTime\":\"\",\"optFullName\":\"\"}},\"roles\":[],"
                + "\"evidences\":[{\"type\":\"YYQZ\",\"name\":\"应用取证\",\"purpose\":\"录制应用操作\"}]}");
    }
}
