package com.brinenor.aenterprise.will;

import android.app.Activity;

import com.brinenor.aenterprise.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J38 record the will video: face check, video, time sign, upload and submit. */
public class WillVideoTest extends WillFlow {

    @Test
    public void theVerifiedTestatorsVideoIsSignedUploadedAndSubmitted() throws Exception {
        final Activity detail = recordOwnWill();
        final JsonObject matter = server.matters.values().iterator().next();
        detail.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "2".equals(matter.get("stage").getAsString()));
        assertEquals(1, matter.getAsJsonArray("mattersEvidence").size());
        assertTrue(server.files.containsKey(matter.getAsJsonArray("mattersEvidence").get(0)
                .getAsJsonObject().get("filepath").getAsString()));
    }

    @Test
    public void nothingIsSubmittedBeforeAWillVideoExists() throws Exception {
        Activity detail = startOwnWill();
        loaded(detail);
        detail.findViewById(R.id.btn_submit).performClick();
        assertEquals("请添加遗嘱录音录像", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.rel_add_witnesses_video).performClick();
        assertEquals("请先添加遗嘱视频", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("1", server.matters.values().iterator().next().get("stage").getAsString());
    }
}
