package com.brinenor.aenterprise.capture;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.stub.EvidenceEndpoints;
import com.brinenor.aenterprise.ui.evidencedetail.EvidenceParticularsActivity;
import com.brinenor.aenterprise.ui.forensics.VedioAskListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J19 the notary video witness list (SPJDQZ), reached from the matter a photo capture made. */
public class VideoWitnessTest extends CaptureFlow {

    @Test
    public void theMattersVideoWitnessEvidenceListsTheFreeWitnesses() throws Exception {
        EvidenceEndpoints.release(server, "视频见证取证", "SPJZ", "{\"appid\":\"SPJZ\",\"title\":\"视频见证取证\","
                + "\"entityInfo\":{\"alias\":{\"type\":\"视频见证\",\"no\":\"取证编号\",\"name\":\"取证名称\","
                + "\"amount\":\"\",\"address\":\"取证地点\",\"occurTime\":\"\",\"optFullName\":\"\"}},\"roles\":[],"
                + "\"evidences\":[{\"type\":\"PZ\",\"name\":\"现场照片\",\"purpose\":\"拍摄现场\"},"
                + "{\"type\":\"SPJDQZ\",\"name\":\"公证员视频见证\",\"purpose\":\"公证员远程见证\",\"coagent\":\"NOTARY\"}]}");
        EvidenceEndpoints.addInquiryPerson(server, "王公证员", "COMPANY", "FREE");
        EvidenceEndpoints.addInquiryPerson(server, "李公证员", "COMPANY", "BUSY");
        backCamera();
        hostServices();
        Activity main = home();
        Intent open = tap(main, "现场照片");
        final Activity camera = follow(open);
        showSurfaces(camera.getWindow().getDecorView());
        camera.findViewById(R.id.take_picture).performClick();
        waitFor(() -> camera.findViewById(R.id.imageframe).getVisibility() == android.view.View.VISIBLE);
        camera.findViewById(R.id.lookPictureIv).performClick();
        waitFor(camera::isFinishing);
        Intent detail = handBack(main, open, camera);
        assertEquals(EvidenceParticularsActivity.class.getName(), detail.getComponent().getClassName());
        final Activity matter = follow(detail);

        matter.findViewById(R.id.addevidences).performClick();
        PopupWindow choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView kinds = findList(choose.getContentView());
        for (int i = 0; i < kinds.getAdapter().getCount(); i++) {
            if (findText(kinds.getAdapter().getView(i, null, kinds), "公证员视频见证") != null) {
                kinds.performItemClick(null, i, i);
            }
        }
        Intent asking = shadowOf(matter).getNextStartedActivity();
        assertEquals(VedioAskListActivity.class.getName(), asking.getComponent().getClassName());
        Activity list = follow(asking);
        final RecyclerView witnesses = list.findViewById(R.id.recycle_v);
        waitFor(() -> witnesses.getAdapter().getItemCount() > 1);
        witnesses.measure(0, 0);
        witnesses.layout(0, 0, 1080, 1920);
        assertNotNull(findText(witnesses, "王公证员"));
        assertNull(findText(witnesses, "李公证员"));

        // Another witness is free now: pulling the list down shows the first page again, with them.
        EvidenceEndpoints.addInquiryPerson(server, "张公证员", "COMPANY", "FREE");
        android.support.v4.widget.SwipeRefreshLayout pull = list.findViewById(R.id.swipe_r_ly);
        pull.setRefreshing(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) list).onRefresh();
        waitFor(() -> !pull.isRefreshing());
        witnesses.measure(0, 0);
        witnesses.layout(0, 0, 1080, 1920);
        assertNotNull(findText(witnesses, "张公证员"));
        assertEquals(3, witnesses.getAdapter().getItemCount());   // two witnesses and the end row, none twice
    }

    private static ListView findList(android.view.View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                ListView v = findList(((android.view.ViewGroup) root).getChildAt(i));
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
