package com.brinenor.aenterprise.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.HomeDisplaysBean;
import com.brinenor.aenterprise.ui.autoloan.CreateBusinessActivity;
import com.brinenor.aenterprise.ui.forensics.ApplyForMobileActivity;
import com.brinenor.aenterprise.ui.forensics.CameraOptimizeActivity;
import com.brinenor.aenterprise.ui.fragment.BindFragment;
import com.brinenor.aenterprise.ui.fragment.EvidenceFragment;
import com.brinenor.aenterprise.ui.fragment.HomeFragment;
import com.brinenor.aenterprise.ui.fragment.MineFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 Home: the four tabs, the modules, a module tap, the CDHT list and the offline call. */
public class HomeTest extends MainFlow {

    @Test
    public void aModuleTapCreatesAMatterAndOpensItsCaptureScreen() throws Exception {
        final Activity main = signIn();
        ViewPager pager = main.findViewById(R.id.vp_content);
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(fragment(main, EvidenceFragment.class));
        assertNotNull(fragment(main, BindFragment.class));
        assertNotNull(fragment(main, MineFragment.class));
        com.chaychan.library.BottomBarLayout bar = main.findViewById(R.id.bottom_bar);
        bar.getBottomItem(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        bar.getBottomItem(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        bar.getBottomItem(0).performClick();

        final RecyclerView grid = fragment(main, HomeFragment.class).getView().findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        int photo = -1;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            HomeDisplaysBean tile = (HomeDisplaysBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                    grid.getAdapter()).getItem(i);
            if ("PZ".equals(tile.getMoudletType()) && tile.getMoudleDetail().contains("XCQZ")) {
                photo = i;
            }
        }
        int matters = server.matters.size();
        grid.scrollToPosition(photo);
        settle();
        grid.findViewHolderForAdapterPosition(photo).itemView.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraOptimizeActivity.class.getName(), capture.getComponent().getClassName());
        assertEquals(matters + 1, server.matters.size());
        JsonObject matter = server.matters.get((long) capture.getIntExtra("forensicId", 0));
        assertEquals("现场取证", server.models.stream().filter(m -> m.get("customerModelId").getAsLong()
                == matter.get("customerModelId").getAsLong()).findFirst().get().get("modelName").getAsString());
        assertEquals("取证编号", matter.get("no").getAsString());
    }

    @Test
    public void theCdhtScopeListsBusinessesAndOpensTheBusinessForm() throws Exception {
        final Activity main = signInStaff("CDHT");
        final ListView list = fragment(main, HomeFragment.class).getView().findViewById(R.id.rv_business_cd);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, fragment(main, HomeFragment.class).getView().findViewById(R.id.recycler_view).getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent form = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateBusinessActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("借款合同公证", form.getStringExtra("modelName"));
        assertEquals("合同编号", form.getStringExtra("no"));
    }

    @Test
    public void theOfflineConsultationCallsTheOfficeOnlyWithThePhonePermission() throws Exception {
        Activity main = signIn();
        View home = fragment(main, HomeFragment.class).getView();
        home.findViewById(R.id.rel_offline).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫").performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0000-00000000", call.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        home.findViewById(R.id.rel_offline).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫").performClick();
        // Without the permission the app asks for it and places no call.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
    @Test
    public void aCallRecordingModuleAsksForANumberOrDialsTheOneTypedOnTheDialPad() throws Exception {
        final Activity main = signIn();
        // Without the company's recording service there is no number yet: the app asks for one.
        tapTile(main, "YDLY");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(ApplyForMobileActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        server.users.get("13800000000").recordStatus = "1";
        Thread.sleep(1100);
        tapTile(main, "YDLY");
        waitFor(() -> topWindow().findViewById(R.id.secondLine_gridview) != null);
        View pad = topWindow();
        GridView keys = pad.findViewById(R.id.secondLine_gridview);
        for (int key : new int[]{0, 2, 7, 10}) {
            keys.performItemClick(null, key, key);
        }
        pad.findViewById(R.id.btn_phonecall).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:1380", call.getDataString());
    }

    private static void tapTile(Activity main, String type) throws Exception {
        final RecyclerView grid = fragment(main, HomeFragment.class).getView().findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            HomeDisplaysBean tile = (HomeDisplaysBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                    grid.getAdapter()).getItem(i);
            if (type.equals(tile.getMoudletType())) {
                grid.scrollToPosition(i);
                waitFor(() -> true);
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + type);
    }
}
