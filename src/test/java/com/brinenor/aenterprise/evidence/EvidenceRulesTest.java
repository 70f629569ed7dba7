package com.brinenor.aenterprise.evidence;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.stub.EvidenceEndpoints;
import com.brinenor.aenterprise.stub.NotaryServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The rules the evidence jobs rest on: what may be submitted, and who may change what when. */
public class EvidenceRulesTest extends EvidenceFlow {

    @Test
    public void submittingNeedsEvidenceAndEveryFileUploaded() throws Exception {
        Activity main = signIn();
        long id = EvidenceEndpoints.addMatter(server, me(), "XCQZ", "1", "1");
        openEvidenceTab(main);
        final Activity detail = follow(tapRow(main, 0));
        final RecyclerView files = detail.findViewById(R.id.recyleview);
        settle();
        detail.findViewById(R.id.btn_submit).performClick();
        assertEquals("请先添加证据", ShadowToast.getTextOfLatestToast());

        addPhoto(detail, (int) id);
        waitFor(() -> "上传".contentEquals(button(files, 0).getText()));
        detail.findViewById(R.id.btn_submit).performClick();
        assertEquals("请先上传完证据", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals("1", server.matters.get(id).get("status").getAsString());
    }

    @Test
    public void appliedMattersAreReadOnlyAndAnAssistingUserCannotSubmit() throws Exception {
        Activity main = signIn();
        NotaryServer.User clerk = server.addUser("13900000000", "abc12345");
        long assisted = EvidenceEndpoints.addMatter(server, clerk, "XCQZ", "4", "2");
        EvidenceEndpoints.addEvidence(server, assisted, "PZ", "a.jpg", new byte[]{1});
        server.matters.get(assisted).addProperty("assistUserId", me().id);
        long applied = EvidenceEndpoints.addMatter(server, me(), "XCQZ", "5", "3");
        EvidenceEndpoints.addEvidence(server, applied, "PZ", "b.jpg", new byte[]{2});
        openEvidenceTab(main);

        final Activity mine = follow(tapRow(main, 0));
        waitFor(() -> ((RecyclerView) mine.findViewById(R.id.recyleview)).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, mine.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.addevidences).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.imagemore).getVisibility());

        final Activity theirs = follow(tapRow(main, 1));
        waitFor(() -> ((RecyclerView) theirs.findViewById(R.id.recyleview)).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, theirs.findViewById(R.id.btn_submit).getVisibility());
        assertEquals(View.GONE, theirs.findViewById(R.id.imagemore).getVisibility());
        assertEquals(false, theirs.findViewById(R.id.edreason).isFocusable());
    }
}
