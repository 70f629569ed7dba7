package com.brinenor.aenterprise.will;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinenor.aenterprise.AppTest;
import com.brinenor.aenterprise.R;
import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.download.DownloadService;
import com.brinenor.aenterprise.linkfaceliveness.MainWelvarexActivity;
import com.brinenor.aenterprise.ui.forensics.CamearVideoActivity;
import com.brinenor.aenterprise.util.DateUtils;
import com.brinenor.aenterprise.ui.fragment.HomeFragment;
import com.brinenor.aenterprise.ui.testament.TestamentDetailActivity;
import com.brinenor.aenterprise.upload.UPloadService;
import com.brinenor.aenterprise.ui.testament.WillRecordingNoticeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The steps the will tests share: from Home to the will's page. */
abstract class WillFlow extends AppTest {

    /** Home's 遗嘱管家 entry: the dialog's choice opens the bundled terms page. */
    Activity openNotice(Activity main, int choice) throws Exception {
        Intent notice = openEntry(main, R.id.rel_online, choice);
        assertEquals(WillRecordingNoticeActivity.class.getName(), notice.getComponent().getClassName());
        return follow(notice);
    }

    /** Taps one of Home's two entries and the choice (for myself / for another); the screen asked for. */
    static Intent openEntry(Activity main, int entry, int choice) throws Exception {
        // The entries carry the released models once Home has read them all.
        View home = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main)
                .getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = f.getView();
            }
        }
        final RecyclerView tools = home.findViewById(R.id.recycler_view);
        waitFor(() -> tools.getAdapter() != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.lin_yzgz).getVisibility());
        home.findViewById(entry).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(choice).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** For myself: agreeing creates the will matter under the signed-in user and opens its page. */
    Activity startOwnWill() throws Exception {
        Activity main = signIn();
        final Activity notice = openNotice(main, R.id.tv_for_yourself);
        notice.findViewById(R.id.btn_agree).performClick();
        waitFor(() -> shadowOf(notice).peekNextStartedActivity() != null);
        Intent detail = shadowOf(notice).getNextStartedActivity();
        assertEquals(TestamentDetailActivity.class.getName(), detail.getComponent().getClassName());
        return followWithServices(detail);
    }

    /** Waits until the will's page shows the matter the server holds (its order number). */
    static void loaded(final Activity detail) throws Exception {
        waitFor(() -> ((android.widget.TextView) detail.findViewById(R.id.editorderno)).getText().length() > 0);
    }

    /** J38's path: the testator's face is checked, the will video recorded and fixed on the page. */
    Activity recordOwnWill() throws Exception {
        final Activity detail = startOwnWill();
        final RecyclerView videos = detail.findViewById(R.id.recyleview_yz);
        loaded(detail);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.image_will_status).getVisibility());
        detail.findViewById(R.id.rel_add_will_video).performClick();
        answerLiveness(detail, shadowOf(detail).getNextStartedActivity());
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        answerVideo(detail, shadowOf(detail).getNextStartedActivity());
        waitFor(() -> videos.getAdapter().getItemCount() == 1);
        return detail;
    }

    /** Starts a screen that binds the upload and download services, handing it their binders. */
    Activity followWithServices(Intent intent) throws Exception {
        bindable(UPloadService.class);
        bindable(DownloadService.class);
        return follow(intent);
    }

    private static void bindable(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, type), service.onBind(intent));
    }

    /** A face photo as the liveness screen saves it, drawn in code. */
    static String facePhoto() throws Exception {
        Bitmap face = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(face);
        canvas.drawColor(Color.rgb(230, 200, 170));
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.drawCircle(40, 60, 8, paint);
        canvas.drawCircle(80, 60, 8, paint);
        File file = File.createTempFile("face", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            face.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** The intent as another process sees it: its extras copied through a Parcel, as the system does. */
    static Intent parceled(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** A photo of a paper, drawn in code and saved as a JPEG file. */
    static File paperPhoto(int shade) throws Exception {
        Bitmap paper = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(paper);
        canvas.drawColor(Color.rgb(shade, shade, 240));
        Paint paint = new Paint();
        paint.setColor(Color.DKGRAY);
        for (int y = 20; y < 110; y += 15) {
            canvas.drawRect(15, y, 145, y + 4, paint);
        }
        File file = File.createTempFile("paper", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            paper.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Picks the named choice in the app's choice popup (TakePhotoPopWinDialog). */
    static void choose(String choice) {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView list = popup.getContentView().findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (choice.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        org.junit.Assert.fail("no choice " + choice);
    }

    /** Answers the liveness screen (MainWelvarexActivity) the way it finishes: result 20 with facePath. */
    static void answerLiveness(Activity caller, Intent asked) throws Exception {
        assertEquals(MainWelvarexActivity.class.getName(), asked.getComponent().getClassName());
        Bundle bundle = new Bundle();
        bundle.putString("facePath", facePhoto());
        shadowOf(caller).receiveResult(asked, 20, new Intent().putExtras(bundle));
    }

    /** Answers the video screen (CamearVideoActivity) the way it finishes a recording: 10011 with matterjson. */
    static void answerVideo(Activity caller, Intent asked) throws Exception {
        assertEquals(CamearVideoActivity.class.getName(), asked.getComponent().getClassName());
        File video = File.createTempFile("LXvideo", ".mp4");
        byte[] bytes = new byte[4096];
        new java.util.Random(7).nextBytes(bytes);
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(bytes);
        }
        long now = System.currentTimeMillis();
        EvidenceTimebean bean = new EvidenceTimebean();
        bean.setCreateTime(DateUtils.stampToDate(String.valueOf(now - 5000)));
        bean.setEndTime(DateUtils.stampToDate(String.valueOf(now)));
        bean.seteType(asked.getStringExtra("eType"));
        bean.setVideopath(video.getPath());
        bean.setDuration("5");
        bean.setOtherpath("");
        bean.setPictartime(bean.getCreateTime());
        bean.setPicduration("5");
        bean.setFileListJson("");
        bean.setStrforensicId(String.valueOf(asked.getIntExtra("forensicId", 0)));
        bean.setEvidencePackageUUID("0123456789abcdef0123456789abcdef");
        shadowOf(caller).receiveResult(asked, 10011,
                new Intent().putExtra("matterjson", JSON.toJSONString(bean)));
    }

    /**
     * Like waitFor, and also moves the main looper's clock on, so that what the app posts with a
     * delay (Handler.postDelayed) runs too.
     */
    protected static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                org.junit.Assert.fail("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Lays a list out so that its rows exist. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static RecyclerView findRecycler(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView r = findRecycler(((ViewGroup) root).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
