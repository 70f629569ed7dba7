package com.brinenor.aenterprise.evidence;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.stub.EvidenceEndpoints;
import com.brinenor.aenterprise.ui.fragment.BindFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** J26 track and revoke certificate applications (出证 tab). */
public class ApplicationTrackTest extends EvidenceFlow {

    @Test
    public void anApplicationIsTrackedByItsStatusAndRevoked() throws Exception {
        Activity main = signIn();
        long issued = applied("107011", "已出具");
        long waiting = applied("107006", "已提交申办");
        ((com.chaychan.library.BottomBarLayout) main.findViewById(R.id.bottom_bar)).getBottomItem(2).performClick();
        final RecyclerView all = page(main).findViewById(R.id.rv_news);
        pullDown(page(main));
        waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 2);

        selectBidTab(main, 1);   // 已出具
        pullDown(page(main));
        final RecyclerView done = page(main).findViewById(R.id.rv_news);
        waitFor(() -> done.getAdapter() != null && done.getAdapter().getItemCount() == 1);

        selectBidTab(main, 0);
        View row = all.findViewHolderForAdapterPosition(0).itemView;   // newest first: the waiting one
        assertEquals(View.VISIBLE, row.findViewById(R.id.rel_revoke).getVisibility());
        row.findViewById(R.id.tv_revoke).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> "107014".equals(server.matters.get(waiting).get("codeStatus").getAsString()));
        settle();
        row = all.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("撤销申办", ((TextView) row.findViewById(R.id.lmi_status)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.rel_revoke).getVisibility());
        assertEquals(false, row.findViewById(R.id.tv_revoke).isShown());   // a revoked application has no action
        assertEquals("107011", server.matters.get(issued).get("codeStatus").getAsString());
    }

    /** A matter of mine applied for, as the notary office has it now. */
    private long applied(String codeStatus, String text) {
        long id = EvidenceEndpoints.addMatter(server, me(), "XCQZ", "5", "3");
        EvidenceEndpoints.addEvidence(server, id, "PZ", "a.jpg", new byte[]{1});
        server.matters.get(id).addProperty("prOrderNo", "SB" + id);
        EvidenceEndpoints.decideProof(server, id, codeStatus, text);
        return id;
    }

    static BindFragment bind(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof BindFragment) {
                return (BindFragment) f;
            }
        }
        throw new AssertionError("no bind tab");
    }

    static View page(Activity main) {
        android.support.v4.view.ViewPager pager = bind(main).getView().findViewById(R.id.mian_content_vp);
        return bind(main).getChildFragmentManager().getFragments().get(pager.getCurrentItem()).getView();
    }

    static void selectBidTab(Activity main, int position) throws Exception {
        bind(main).getView().<TabLayout>findViewById(R.id.tab_ly).getTabAt(position).select();
        settle();
    }
}
