package com.brinenor.aenterprise.evidence;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.stub.EvidenceEndpoints;

import org.junit.Test;

import java.io.File;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** J24 a long recording goes up in 1 MB chunks, is paused during its second-to-last chunk and resumed. */
public class ChunkedUploadTest extends EvidenceFlow {

    @Test
    public void aPausedUploadGoesOnFromTheChunkItStoppedAt() throws Exception {
        Activity main = signIn();
        long id = EvidenceEndpoints.addMatter(server, me(), "XCQZ", "1", "1");
        openEvidenceTab(main);
        final Activity detail = follow(tapRow(main, 0));
        final RecyclerView files = detail.findViewById(R.id.recyleview);
        settle();
        byte[] sound = new byte[2 * 1024 * 1024 + 4321];   // three chunks
        new Random(7).nextBytes(sound);
        final File file = record(detail, sound, true);
        waitFor(() -> files.getAdapter().getItemCount() == 1 && "上传".contentEquals(button(files, 0).getText()));

        EvidenceEndpoints.ChunkHold hold = EvidenceEndpoints.holdChunksAfter(server, 1);
        button(files, 0).performClick();
        waitFor(() -> hold.holding() && button(files, 0).getText().toString().endsWith("%"));
        button(files, 0).performClick();   // pause while the second chunk is on its way
        hold.release();
        waitFor(() -> uploadOf(file).getProgress() == 67 && "继续上传".contentEquals(button(files, 0).getText()));
        settle();
        assertEquals(67, uploadOf(file).getProgress());
        String path = uploadOf(file).getFilepath();
        assertEquals(0, server.matters.get(id).getAsJsonArray("mattersEvidence").size());

        button(files, 0).performClick();
        waitFor(() -> "打开".contentEquals(button(files, 0).getText()));
        assertArrayEquals(sound, storedBytes(id, file.getName()));
        assertArrayEquals(sound, server.files.get(path));   // the same path, no chunk sent twice
    }
}
