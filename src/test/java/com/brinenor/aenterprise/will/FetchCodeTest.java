package com.brinenor.aenterprise.will;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.download.DownloadEvidenceDB;
import com.brinenor.aenterprise.ui.testament.TestamentDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J42 a will made for another: its testator, not its owner, enters the fetch code to download it. */
public class FetchCodeTest extends WillFlow {

    @Test
    public void theLinkedTestatorEntersTheFetchCode() throws Exception {
        Activity main = signIn();
        server.addUser("zhangsan", "pw123456").realName = "张三";
        final Activity notice = openNotice(main, R.id.tv_for_others);
        notice.findViewById(R.id.btn_agree).performClick();
        final Activity create = follow(shadowOf(notice).getNextStartedActivity());
        ((EditText) create.findViewById(R.id.tv_username)).setText("zhangsan");
        waitFor(() -> "张三".equals(((EditText) create.findViewById(R.id.tv_account)).getText().toString()));
        create.findViewById(R.id.sure).performClick();
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        final Activity detail = followWithServices(shadowOf(create).getNextStartedActivity());
        final JsonObject matter = server.matters.values().iterator().next();
        loaded(detail);
        detail.findViewById(R.id.rel_add_will_video).performClick();
        answerLiveness(detail, shadowOf(detail).getNextStartedActivity());
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent camera = shadowOf(detail).getNextStartedActivity();
        answerVideo(detail, camera);
        final RecyclerView videos = detail.findViewById(R.id.recyleview_yz);
        waitFor(() -> videos.getAdapter().getItemCount() == 1);
        detail.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "2".equals(matter.get("stage").getAsString()));
        String code = matter.get("fetchCode").getAsString();
        // The testator's phone has no copy of the video.
        for (File f : new File(System.getProperty("java.io.tmpdir")).listFiles((d, n) -> n.startsWith("LXvideo"))) {
            f.delete();
        }

        // The testator signs in and opens the will from the evidence list.
        final Activity theirs = signInAs("zhangsan", "pw123456");
        ((com.chaychan.library.BottomBarLayout) theirs.findViewById(R.id.bottom_bar)).getBottomItem(1).performClick();
        waitFor(() -> shownRow(theirs.getWindow().getDecorView()) != null);
        shownRow(theirs.getWindow().getDecorView()).performClick();
        waitFor(() -> shadowOf(theirs).peekNextStartedActivity() != null);
        Intent open = shadowOf(theirs).getNextStartedActivity();
        assertEquals(TestamentDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("张三", open.getStringExtra("name"));
        final Activity seen = followWithServices(open);
        loaded(seen);
        final RecyclerView list = seen.findViewById(R.id.recyleview_yz);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        final Button download = laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn);
        waitFor(() -> "下载".equals(download.getText().toString()));

        download.performClick();
        enterCode("000000".equals(code) ? "111111" : "000000");
        assertEquals("请输入正确提取码", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        download.performClick();
        enterCode(code);
        final String path = matter.getAsJsonArray("mattersEvidence").get(0).getAsJsonObject().get("filepath").getAsString();
        waitFor(() -> BaseApplication.dbManager.selector(DownloadEvidenceDB.class)
                .where("downloadurl", "like", "%" + path).count() == 1);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static void enterCode(String code) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        ((EditText) first(root, EditText.class)).setText(code);
        findText(root, "确定").performClick();
    }

    private static View first(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first row (lin_item) of a list shown on screen that holds rows (not one emptied for a reload). */
    private static View shownRow(View root) {
        if (root instanceof RecyclerView && root.isShown()) {
            RecyclerView list = (RecyclerView) root;
            RecyclerView.ViewHolder first = list.findViewHolderForLayoutPosition(0);
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && first != null
                    && first.itemView.findViewById(R.id.lin_item) != null) {
                return first.itemView.findViewById(R.id.lin_item);
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownRow(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
