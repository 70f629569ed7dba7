package com.brinenor.aenterprise.capture;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.ui.evidencedetail.EvidenceParticularsActivity;
import com.brinenor.aenterprise.ui.forensics.LiveingRecording;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17 audio (LY). */
public class AudioCaptureTest extends CaptureFlow {

    @Test
    public void aRecordingMadeOnHomesTileComesBackAsTheMatter() throws Exception {
        // The phone's clock runs an hour behind the notary's: evidence times follow the notary's.
        server.clockAhead = 3600000L;
        Activity main = home();
        Intent open = tap(main, "LY");
        assertEquals(LiveingRecording.class.getName(), open.getComponent().getClassName());
        final Activity audio = follow(open);
        audio.findViewById(R.id.imagerecord).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        audio.findViewById(R.id.imagerecord).performClick();
        waitFor(audio::isFinishing);
        assertEquals(10011, shadowOf(audio).getResultCode());
        String json = shadowOf(audio).getResultIntent().getStringExtra("matterjson");
        EvidenceTimebean result = JSON.parseObject(json, EvidenceTimebean.class);
        long started = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(result.getCreateTime()).getTime();
        assertTrue(Math.abs(started - (System.currentTimeMillis() + 3600000L)) < 60000);
        Intent detail = handBack(main, open, audio);
        assertEquals(EvidenceParticularsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(result.getStrforensicId(), detail.getStringExtra("forensicId"));
    }

    @Test
    public void withoutTheMicrophoneTheScreenCloses() throws Exception {
        Activity main = home();
        Intent open = tap(main, "LY");
        Activity audio = follow(open);
        assertEquals(android.Manifest.permission.RECORD_AUDIO,
                shadowOf(audio).getLastRequestedPermission().requestedPermissions[0]);
        audio.onRequestPermissionsResult(shadowOf(audio).getLastRequestedPermission().requestCode,
                new String[]{android.Manifest.permission.RECORD_AUDIO},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertTrue(audio.isFinishing());
        assertEquals(0, shadowOf(audio).getResultCode());
    }
}
