package com.brinenor.aenterprise.evidence;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.stub.EvidenceEndpoints;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.ui.evidencedetail.PlayMusicActivity;
import com.brinenor.aenterprise.ui.forensics.RecordVideoViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J27 listen to a call recording, or view a video: the rows open them, downloaded first where needed. */
public class RecordingTest extends EvidenceFlow {

    @Test
    public void aCallRecordingIsDownloadedAndHandedToThePlayer() throws Exception {
        Activity main = signIn();
        long id = EvidenceEndpoints.addMatter(server, me(), "DHLY", "4", "2");
        byte[] sound = {'I', 'D', '3', 4, 0, 0, 0, 0, 0, 0};
        EvidenceEndpoints.addEvidence(server, id, "DHLY", "call.mp3", sound);
        openEvidenceTab(main);
        final Activity voice = follow(tapRow(main, 0));
        final TextView btn = voice.findViewById(R.id.btn);
        waitFor(() -> "下载".contentEquals(btn.getText()));
        btn.performClick();
        waitFor(() -> shadowOf(voice).peekNextStartedActivity() != null);
        Intent play = shadowOf(voice).getNextStartedActivity();
        assertEquals(PlayMusicActivity.class.getName(), play.getComponent().getClassName());
        assertArrayEquals(sound, Files.readAllBytes(new File(play.getStringExtra("path")).toPath()));
        assertEquals("打开", btn.getText().toString());
    }

    @Test
    public void aVideoIsDownloadedAndARemoteRecordingStreamedInTheViewer() throws Exception {
        Activity main = signIn();
        long id = EvidenceEndpoints.addMatter(server, me(), "XCQZ", "4", "2");
        EvidenceEndpoints.addEvidence(server, id, "LX", "site.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        EvidenceEndpoints.addEvidence(server, id, "108005", "recorder.mp4", new byte[]{1});
        openEvidenceTab(main);
        final Activity detail = follow(tapRow(main, 0));
        final android.support.v7.widget.RecyclerView files = detail.findViewById(R.id.recyleview);
        waitFor(() -> files.getAdapter().getItemCount() == 2 && "下载".contentEquals(button(files, 0).getText()));

        button(files, 0).performClick();
        waitFor(() -> "打开".contentEquals(button(files, 0).getText()));
        button(files, 0).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(RecordVideoViewActivity.class.getName(), open.getComponent().getClassName());
        String path = server.matters.get(id).getAsJsonArray("mattersEvidence").get(0).getAsJsonObject()
                .get("filepath").getAsString();
        String local = SeverConfig.FILE_DOWNLOAD + path.substring(path.lastIndexOf('/') + 1);
        assertEquals(local, open.getStringExtra("recordurl"));
        ShadowVideoView video = shadowOf((android.widget.VideoView) follow(open).findViewById(R.id.mVideoView));
        assertEquals(local, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        assertEquals("播放", button(files, 1).getText().toString());
        button(files, 1).performClick();
        open = shadowOf(detail).getNextStartedActivity();
        String url = server.matters.get(id).getAsJsonArray("mattersEvidence").get(1).getAsJsonObject()
                .get("fileUrl").getAsString();
        assertEquals(url, shadowOf((android.widget.VideoView) follow(open).findViewById(R.id.mVideoView)).getVideoURIString());
    }
}
