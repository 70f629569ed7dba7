package com.brinenor.aenterprise.evidence;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.stub.EvidenceEndpoints;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24 work on an evidence matter: add, upload, download, edit, submit, delete. */
public class EvidenceDetailTest extends EvidenceFlow {

    @Test
    public void aPhotoIsAddedUploadedAndTheMatterSubmittedAfterAStoredFileIsDownloaded() throws Exception {
        Activity main = signIn();
        long id = EvidenceEndpoints.addMatter(server, me(), "XCQZ", "1", "1");
        byte[] stored = {7, 8, 9, 10};
        EvidenceEndpoints.addEvidence(server, id, "PZ", "a.jpg", stored);
        openEvidenceTab(main);
        final Activity detail = follow(tapRow(main, 0));
        final RecyclerView files = detail.findViewById(R.id.recyleview);
        waitFor(() -> files.getAdapter().getItemCount() == 1 && "下载".contentEquals(button(files, 0).getText()));

        button(files, 0).performClick();
        waitFor(() -> "打开".contentEquals(button(files, 0).getText()));
        String path = server.matters.get(id).getAsJsonArray("mattersEvidence").get(0).getAsJsonObject()
                .get("filepath").getAsString();
        assertArrayEquals(stored, Files.readAllBytes(new File(SeverConfig.FILE_DOWNLOAD
                + path.substring(path.lastIndexOf('/') + 1)).toPath()));
        button(files, 0).performClick();
        assertNotNull(shadowOf(detail).getNextStartedActivity());

        File photo = addPhoto(detail, (int) id);
        waitFor(() -> files.getAdapter().getItemCount() == 2 && "上传".contentEquals(button(files, 1).getText()));
        button(files, 1).performClick();
        waitFor(() -> "打开".contentEquals(button(files, 1).getText()));
        JsonObject uploaded = evidenceNamed(id, photo.getName());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.files.get(uploaded.get("filepath").getAsString()));
        assertTrue(EvidenceEndpoints.verifyTimeSign(uploaded.get("timedigest").getAsString(),
                uploaded.get("timesign").getAsString()));

        ((EditText) detail.findViewById(R.id.edreason)).setText("合同纠纷");
        detail.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "4".equals(server.matters.get(id).get("status").getAsString()));
        waitFor(() -> "提交申办".contentEquals(((Button) detail.findViewById(R.id.btn_submit)).getText()));
        assertEquals("合同纠纷", server.matters.get(id).get("address").getAsString());
        assertEquals(View.GONE, detail.findViewById(R.id.addevidences).getVisibility());
    }

    @Test
    public void aFileAndThenTheMatterAreDeleted() throws Exception {
        Activity main = signIn();
        long id = EvidenceEndpoints.addMatter(server, me(), "XCQZ", "1", "1");
        EvidenceEndpoints.addEvidence(server, id, "PZ", "a.jpg", new byte[]{1});
        EvidenceEndpoints.addEvidence(server, id, "PZ", "b.jpg", new byte[]{2});
        openEvidenceTab(main);
        final Activity detail = follow(tapRow(main, 0));
        final RecyclerView files = detail.findViewById(R.id.recyleview);
        waitFor(() -> files.getAdapter().getItemCount() == 2);

        swipeDelete(files, 0);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        waitFor(() -> server.matters.get(id).getAsJsonArray("mattersEvidence").size() == 1);
        assertEquals(1, files.getAdapter().getItemCount());

        detail.findViewById(R.id.imagemore).performClick();
        choose("删除业务");
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(detail::isFinishing);
        assertFalse(server.matters.containsKey(id));
        waitFor(() -> rows() == 0);
    }

    private JsonObject evidenceNamed(long id, String fileName) {
        for (JsonElement e : server.matters.get(id).getAsJsonArray("mattersEvidence")) {
            if (e.getAsJsonObject().has("fileName") && fileName.equals(e.getAsJsonObject().get("fileName").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("not uploaded: " + fileName);
    }
}
