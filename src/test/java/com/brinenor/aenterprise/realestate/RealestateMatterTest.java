package com.brinenor.aenterprise.realestate;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.ui.evidencedetail.RegDelegateAuthLetterActivity;
import com.brinenor.aenterprise.ui.forensics.CamearVideoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J34 the real-estate signing matter: sellers, buyers, video, photos, address, submit, letter. */
public class RealestateMatterTest extends RealestateFlow {

    @Test
    public void aMatterFromHomeIsFilledInTheCheckedOrderSubmittedAndItsLetterSaved() throws Exception {
        final Activity matter = openFromHome();
        final JsonObject stored = matterOf(matter);
        assertEquals("BDCDJ", server.models.stream().filter(m -> m.get("customerModelId").getAsLong()
                == stored.get("customerModelId").getAsLong()).findFirst().get().get("fmAppId").getAsString());
        assertEquals(stored.get("orderno").getAsString(), ((TextView) matter.findViewById(R.id.editorderno)).getText().toString());

        // Submit checks what is missing in the code's order: seller, buyer, video, photo, address.
        assertSubmitSays(matter, "请添加卖方");
        addTyped(matter, R.id.tvaddseller, "张三", SELLER_ID);
        assertSubmitSays(matter, "请添加买方");
        addTyped(matter, R.id.tvaddbuyer, "李四", BUYER_ID);
        assertSubmitSays(matter, "请添加录像");
        RecyclerView sellers = matter.findViewById(R.id.rvseller);
        assertEquals(1, sellers.getAdapter().getItemCount());
        assertEquals("110***********0011", ((TextView) row(sellers, 0).itemView.findViewById(R.id.tvno)).getText().toString());

        final RecyclerView videos = matter.findViewById(R.id.recyleviewlx);
        recordVideo(matter);
        waitFor(() -> videos.getAdapter().getItemCount() == 1 && "上传".equals(button(videos, 0)));
        assertSubmitSays(matter, "请添加拍照");

        final RecyclerView photos = matter.findViewById(R.id.recyleviewpz);
        photographDocuments(matter);
        waitFor(() -> photos.getAdapter().getItemCount() == 1 && "上传".equals(button(photos, 0)));
        assertSubmitSays(matter, "请添加房屋坐落地址");

        ((EditText) matter.findViewById(R.id.editaddress)).setText("示例市示例路1号");
        assertSubmitSays(matter, "请先上完证据文件");
        row(videos, 0).itemView.findViewById(R.id.btn).performClick();
        waitFor(() -> stored.getAsJsonArray("mattersEvidence") != null && stored.getAsJsonArray("mattersEvidence").size() == 1);
        uploadSettles();
        row(photos, 0).itemView.findViewById(R.id.btn).performClick();
        waitFor(() -> stored.getAsJsonArray("mattersEvidence").size() == 2);
        uploadSettles();

        matter.findViewById(R.id.next_btn).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", stored.get("status").getAsString());
        assertEquals("示例市示例路1号", stored.get("located").getAsString());

        // The letter is made on submit: the screen fetches it on demand, opens it and saves it.
        shadowOf(matter).clearNextStartedActivities(); // the screens started so far (camera etc.)
        matter.findViewById(R.id.downloadev).performClick();
        answer("刷新");
        waitFor(() -> shadowOf(matter).peekNextStartedActivity() != null);
        Intent open = shadowOf(matter).getNextStartedActivity();
        assertEquals(RegDelegateAuthLetterActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(stored.get("forensicLetterUrl").getAsString(), open.getStringExtra("forensicLetterUrl"));
        Activity letter = follow(open);
        letter.findViewById(R.id.saveimage).performClick();
        final File saved = new File(Environment.getExternalStorageDirectory(), "realestate");
        waitFor(() -> saved.listFiles() != null && saved.listFiles().length == 1 && saved.listFiles()[0].length() > 0);
        String path = stored.get("forensicLetterUrl").getAsString().replaceAll(".*path=", "");
        assertEquals(server.files.get(path).length, saved.listFiles()[0].length());
        // Where the folder can't be made (a file stands in its place) the save is told as failed.
        for (File kept : saved.listFiles()) {
            kept.delete();
        }
        saved.delete();
        new FileOutputStream(saved).close();
        letter.findViewById(R.id.saveimage).performClick();
        waitFor(() -> "保存失败,请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backDeletesAMatterLeftEmptyAndKeepsOneWithAnAddress() throws Exception {
        Activity main = signIn();
        final Activity empty = openFrom(main);
        long first = empty.getIntent().getIntExtra("forensicId", 0);
        assertTrue(server.matters.containsKey(first));
        empty.findViewById(R.id.back).performClick();
        waitFor(empty::isFinishing);
        assertTrue(!server.matters.containsKey(first));

        // The tile makes a new matter each time; one with only its address typed is kept, address saved.
        Thread.sleep(1100); // Home ignores a second tap within a second
        final Activity typed = openFrom(main);
        long second = typed.getIntent().getIntExtra("forensicId", 0);
        assertTrue(second != first);
        ((EditText) typed.findViewById(R.id.editaddress)).setText("示例市示例路2号");
        typed.findViewById(R.id.back).performClick();
        waitFor(typed::isFinishing);
        waitFor(() -> server.matters.get(second).has("located"));
        assertEquals("示例市示例路2号", server.matters.get(second).get("located").getAsString());

        // The kept matter is listed under 存证, and its row opens the same screen again.
        ((com.chaychan.library.BottomBarLayout) main.findViewById(R.id.bottom_bar)).getBottomItem(1).performClick();
        com.brinenor.aenterprise.ui.fragment.EvidenceFragment evidence = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main)
                .getSupportFragmentManager().getFragments()) {
            if (f instanceof com.brinenor.aenterprise.ui.fragment.EvidenceFragment) {
                evidence = (com.brinenor.aenterprise.ui.fragment.EvidenceFragment) f;
            }
        }
        android.support.v4.view.ViewPager pager = evidence.getView().findViewById(R.id.mian_content_vp);
        final RecyclerView rows = evidence.getChildFragmentManager().getFragments().get(pager.getCurrentItem())
                .getView().findViewById(R.id.recyleview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        Thread.sleep(1100); // the list ignores a second tap within a second
        row(rows, 0).itemView.findViewById(R.id.lin_item).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(com.brinenor.aenterprise.ui.evidencedetail.RealestateActivity.class.getName(),
                again.getComponent().getClassName());
        assertEquals(second, again.getIntExtra("forensicId", 0));
        Activity reopened = follow(again);
        waitFor(() -> "示例市示例路2号".equals(((EditText) reopened.findViewById(R.id.editaddress)).getText().toString()));
    }

    @Test
    public void aSellerWhoseFaceWasNotFoundIsCheckedAgainFromTheList() throws Exception {
        Activity matter = openFromHome();
        addTyped(matter, R.id.tvaddseller, "张三", SELLER_ID, false);
        JsonObject person = matterOf(matter).getAsJsonArray("roleListViews").get(0).getAsJsonObject();
        assertEquals("3", person.get("rncResultCode").getAsString());
        final RecyclerView sellers = matter.findViewById(R.id.rvseller);
        android.view.View row = row(sellers, 0).itemView;
        assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.tvrncstates).getVisibility());

        row.findViewById(R.id.releateritem).performClick();
        answerLiveness(matter);
        waitFor(() -> "核验通过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", person.get("rncResultCode").getAsString());
        assertEquals(android.view.View.GONE,
                row(sellers, 0).itemView.findViewById(R.id.tvrncstates).getVisibility());
    }

    /** One upload at a time: the app frees the next 1.5 s after the last one is recorded. */
    private static void uploadSettles() throws Exception {
        waitFor(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return !SeverConfig.isUploadMatter;
        });
    }

    private static void assertSubmitSays(Activity matter, String toast) {
        matter.findViewById(R.id.next_btn).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** 添加录像: the video screen hands back the recorded file as it does when recording ends. */
    private static void recordVideo(Activity matter) throws Exception {
        Thread.sleep(1100); // the screen ignores 添加录像 within a second of the last tap (Home's tile)
        matter.findViewById(R.id.tvaddlx).performClick();
        ShadowActivity.IntentForResult video = shadowOf(matter).getNextStartedActivityForResult();
        assertEquals(CamearVideoActivity.class.getName(), video.intent.getComponent().getClassName());
        // The local record handed on names this matter (the screen reads its ids before building it).
        assertEquals(matter.getIntent().getIntExtra("forensicId", -1),
                ((LocalMatterDB) video.intent.getSerializableExtra("localmoudle")).getForensicId());
        File mp4 = new File(SeverConfig.CAPTURE_PATH, "LX" + System.nanoTime() + ".mp4");
        mp4.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(mp4)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'});
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        EvidenceTimebean recorded = new EvidenceTimebean();
        recorded.setCreateTime(now);
        recorded.setEndTime(now);
        recorded.seteType("录像资料");
        recorded.setVideopath(mp4.getPath());
        recorded.setOtherpath("");
        recorded.setDuration("12");
        recorded.setStrforensicId(String.valueOf(video.intent.getIntExtra("forensicId", 0)));
        recorded.setEvidencePackageUUID("a" + System.nanoTime());
        shadowOf(matter).receiveResult(video.intent, 10011, new Intent().putExtra("matterjson", JSON.toJSONString(recorded)));
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position);
    }

    static String button(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = row(list, position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.btn)).getText().toString();
    }

    /** Presses the button of this text on the dialog shown last. */
    static void answer(String button) throws Exception {
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), button) != null);
        findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
    }
}
