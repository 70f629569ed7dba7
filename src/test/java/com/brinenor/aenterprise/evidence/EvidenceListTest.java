package com.brinenor.aenterprise.evidence;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.stub.EvidenceEndpoints;
import com.brinenor.aenterprise.ui.evidencedetail.EvidenceParticularsActivity;
import com.brinenor.aenterprise.ui.evidencedetail.VoiceRecordingDetailActivity;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J23 browse my evidence: the four tabs, paging, pull to refresh, and a row opening its screen. */
public class EvidenceListTest extends EvidenceFlow {

    @Test
    public void theTabsListWhatIsStoredPageByPageAndARowOpensItsScreen() throws Exception {
        Activity main = signIn();
        long first = EvidenceEndpoints.addMatter(server, me(), "XCQZ", "1", "1");
        EvidenceEndpoints.addEvidence(server, first, "PZ", "a.jpg", new byte[]{1, 2, 3});
        for (int i = 0; i < 20; i++) {
            long id = EvidenceEndpoints.addMatter(server, me(), "XCQZ", "1", "1");
            if (i < 14) {
                EvidenceEndpoints.addEvidence(server, id, "PZ", "b.jpg", new byte[]{4});
            }
        }
        long call = EvidenceEndpoints.addMatter(server, me(), "DHLY", "4", "2");
        EvidenceEndpoints.addEvidence(server, call, "DHLY", "call.mp3", new byte[]{5, 6});

        openEvidenceTab(main);
        assertEquals(20, rows());
        RecyclerView list = shownPage(main).findViewById(R.id.recyleview);
        list.scrollBy(0, 100000);
        settle();
        assertEquals(22, rows());

        selectTab(main, 2);   // 待公证: evidence not yet finished
        assertEquals(15, rows());
        selectTab(main, 3);   // 待申办: finished, ready for a certificate
        assertEquals(1, rows());
        Intent open = tapRow(main, 0);
        assertEquals(VoiceRecordingDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(call), open.getStringExtra("forensicId"));

        // 待上传 lists the matters kept on the phone; pulling it down lists them again.
        LocalMatterDB kept = new LocalMatterDB();
        kept.setUid(Integer.parseInt(SharedPreferencesUtils.getParam(main, "uid", "").toString()));
        kept.setForensicId((int) first);
        kept.setCrttime("2026-12-01 10:00:00");
        BaseApplication.dbManager.save(kept);
        selectTab(main, 1);
        assertEquals(1, rows());
        pullDown(main);
        assertEquals(1, rows());

        selectTab(main, 0);
        long newest = EvidenceEndpoints.addMatter(server, me(), "XCQZ", "1", "1");
        pullDown(main);
        assertEquals(20, rows());
        open = tapRow(main, 0);
        assertEquals(EvidenceParticularsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(newest), open.getStringExtra("forensicId"));
    }

    @Test
    public void aContractMatterLeftBeforeItsTemplateArrivesOpensNothing() throws Exception {
        Activity signedIn = signIn();
        EvidenceEndpoints.addMatter(server, me(), "CDHTGZ", "1", "1");
        org.robolectric.android.controller.ActivityController<? extends Activity> screen =
                org.robolectric.Robolectric.buildActivity(signedIn.getClass(), signedIn.getIntent()).setup();
        Activity main = screen.get();
        openEvidenceTab(main);
        RecyclerView list = shownPage(main).findViewById(R.id.recyleview);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lin_item).performClick();
        // The user leaves the app before the matter's template comes back.
        screen.pause().stop().destroy();
        settle();
        assertEquals(null, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
    }
}
