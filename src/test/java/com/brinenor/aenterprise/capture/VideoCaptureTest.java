package com.brinenor.aenterprise.capture;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.ui.evidencedetail.EvidenceParticularsActivity;
import com.brinenor.aenterprise.ui.forensics.CamearVideoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16 video (LX). */
public class VideoCaptureTest extends CaptureFlow {

    @Test
    public void aVideoRecordedOnHomesTileComesBackAsTheMatter() throws Exception {
        backCamera();
        Activity main = home();
        Intent open = tap(main, "LX");
        assertEquals(CamearVideoActivity.class.getName(), open.getComponent().getClassName());
        final Activity video = follow(open);
        showSurfaces(video.getWindow().getDecorView());
        video.findViewById(R.id.imagevideo).performClick();
        // Stopping within 3 seconds is refused: the recording goes on.
        video.findViewById(R.id.imagevideo).performClick();
        assertEquals("录制时间过短", ShadowToast.getTextOfLatestToast());
        assertFalse(video.isFinishing());
        // A screenshot while recording (this phone's camera takes snapshots during video).
        java.lang.reflect.Field opened = com.brinenor.aenterprise.view.VideoSurfaceView.class.getDeclaredField("mCamera");
        opened.setAccessible(true);
        android.hardware.Camera camera = (android.hardware.Camera) opened.get(video.findViewById(R.id.cameraSurfaceView));
        android.hardware.Camera.Parameters params = camera.getParameters();
        params.set("video-snapshot-supported", "true");
        camera.setParameters(params);
        video.findViewById(R.id.capture).performClick();
        Thread.sleep(3100);
        video.findViewById(R.id.imagevideo).performClick();
        waitFor(video::isFinishing);
        assertEquals(10011, shadowOf(video).getResultCode());
        EvidenceTimebean result = JSON.parseObject(shadowOf(video).getResultIntent().getStringExtra("matterjson"),
                EvidenceTimebean.class);
        assertTrue(result.getVideopath().endsWith(".mp4"));
        assertTrue(Long.parseLong(result.getDuration()) >= 3);
        try (java.util.zip.ZipFile shots = new java.util.zip.ZipFile(result.getOtherpath())) {
            assertEquals(1, shots.size());
        }
        Intent detail = handBack(main, open, video);
        assertEquals(EvidenceParticularsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(result.getStrforensicId(), detail.getStringExtra("forensicId"));
    }
}
