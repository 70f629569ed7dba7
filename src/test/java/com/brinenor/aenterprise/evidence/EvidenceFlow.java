package com.brinenor.aenterprise.evidence;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinenor.aenterprise.AppTest;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.stub.NotaryServer;
import com.brinenor.aenterprise.ui.fragment.EvidenceFragment;
import com.brinenor.aenterprise.ui.fragment.HungrySingletonEvidenceManager;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** What the evidence tests share: the 存证 tab of the main screen, its four lists and their rows. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
abstract class EvidenceFlow extends AppTest {

    /**
     * The system's part: the detail screen binds the upload and download services, and a phone hands
     * it the binder of the running service.
     */
    @org.junit.Before
    public void hostServices() {
        hostService(com.brinenor.aenterprise.download.DownloadService.class);
        uploads = hostService(com.brinenor.aenterprise.upload.UPloadService.class);
    }

    /**
     * A fresh install: the app's local database (its DbManager is kept for the whole run) and its
     * download folder hold nothing an earlier test of the run left there.
     */
    @org.junit.Before
    public void freshInstall() throws Exception {
        for (Class<?> table : new Class<?>[]{com.brinenor.aenterprise.bean.MattersEvidence.class,
                com.brinenor.aenterprise.upload.UPloadDB.class, com.brinenor.aenterprise.download.DownloadEvidenceDB.class}) {
            com.brinenor.aenterprise.BaseApplication.dbManager.delete(table);
        }
        java.io.File[] left = new java.io.File(com.brinenor.aenterprise.base.SeverConfig.FILE_DOWNLOAD).listFiles();
        for (java.io.File file : left == null ? new java.io.File[0] : left) {
            file.delete();
        }
    }

    /** The running upload service, as the system keeps it. */
    protected android.app.Service uploads;

    protected static android.app.Service hostService(Class<? extends android.app.Service> type) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent intent = new android.content.Intent(app, type);
        android.app.Service service = org.robolectric.Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new android.content.ComponentName(app, type), service.onBind(intent));
        return service;
    }

    protected NotaryServer.User me() {
        return server.users.get("13800000000");
    }

    /** Taps the bottom bar's 存证 item and waits for the 全部 list to settle. */
    protected void openEvidenceTab(Activity main) throws Exception {
        ((com.chaychan.library.BottomBarLayout) main.findViewById(R.id.bottom_bar)).getBottomItem(1).performClick();
        settle();
    }

    /** Selects one of the tabs 全部, 待上传, 待公证, 待申办. */
    protected void selectTab(Activity main, int position) throws Exception {
        evidence(main).getView().<TabLayout>findViewById(R.id.tab_ly).getTabAt(position).select();
        settle();
    }

    /** Pulls the shown list down, as a finger does (SwipeRefreshLayout hands it to its listener). */
    protected void pullDown(Activity main) throws Exception {
        pullDown(shownPage(main));
    }

    protected static void pullDown(View page) throws Exception {
        SwipeRefreshLayout layout = page.findViewById(R.id.refresh_layout);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
        settle();
    }

    protected int rows() {
        return HungrySingletonEvidenceManager.getmatters().size();
    }

    /** Taps the middle of a shown row as a finger does and returns the screen the app asked for. */
    protected android.content.Intent tapRow(Activity main, int position) throws Exception {
        RecyclerView list = shownPage(main).findViewById(R.id.recyleview);
        list.scrollToPosition(position);
        settle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Adds a photo on the detail screen: 添加证据, then the first type its model offers (拍照取证). The
     * camera screen the app opens is started; its shot is a picture drawn in code (the camera itself
     * is the capture area's), handed back as that screen hands back its photos. Returns the file.
     */
    protected java.io.File addPhoto(Activity detail, int forensicId) throws Exception {
        detail.findViewById(R.id.addevidences).performClick();
        android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow();
        android.widget.ListView types = (android.widget.ListView) ((android.view.ViewGroup)
                ((android.view.ViewGroup) pop.getContentView()).getChildAt(0)).getChildAt(1);
        types.performItemClick(null, 0, 0);
        android.content.Intent open = shadowOf(detail).getNextStartedActivity();
        Activity camera = follow(open);
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        new android.graphics.Canvas(shot).drawColor(android.graphics.Color.rgb(30, 120, 200));
        java.io.File file = new java.io.File(camera.getCacheDir(), "PZ" + System.nanoTime() + ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            shot.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Field start = camera.getClass().getDeclaredField("startTime");
        start.setAccessible(true);
        String json = new com.brinenor.aenterprise.util.MatterInfoUtil(camera, "拍照取证", forensicId)
                .callMatterJsonInfo(null, (String) start.get(camera), file.getPath(), "");
        new com.brinenor.aenterprise.ui.model.SaveForinceModel(camera, forensicId).callMatterInfoJsonStr(json);
        shadowOf(detail).receiveResult(open, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        return file;
    }

    /**
     * Records sound on the detail screen: 添加证据, 录音取证, and the record button of the screen the
     * app opens. The recorder's output is these bytes (the microphone is the host's). With stop the
     * recording is stopped and handed back as that screen hands it back; without, the app is left
     * in the middle of recording. Returns the file.
     */
    protected java.io.File record(Activity detail, byte[] sound, boolean stop) throws Exception {
        detail.findViewById(R.id.addevidences).performClick();
        choose("录音取证");
        android.content.Intent open = shadowOf(detail).getNextStartedActivity();
        Activity audio = follow(open);
        audio.findViewById(R.id.imagerecord).performClick();
        Field path = audio.getClass().getDeclaredField("filePath");
        path.setAccessible(true);
        java.io.File file = new java.io.File((String) path.get(audio));
        java.nio.file.Files.write(file.toPath(), sound);
        if (stop) {
            audio.findViewById(R.id.imagerecord).performClick();
            shadowOf(detail).receiveResult(open, shadowOf(audio).getResultCode(), shadowOf(audio).getResultIntent());
        }
        return file;
    }

    /** The bytes the stand-in keeps for a file uploaded to a matter. */
    protected byte[] storedBytes(long id, String fileName) {
        for (com.google.gson.JsonElement e : server.matters.get(id).getAsJsonArray("mattersEvidence")) {
            if (fileName.equals(e.getAsJsonObject().get("name").getAsString())) {
                return server.files.get(e.getAsJsonObject().get("filepath").getAsString());
            }
        }
        throw new AssertionError("not uploaded: " + fileName);
    }

    /** The app's record of a local file's chunked upload. */
    protected static com.brinenor.aenterprise.upload.UPloadDB uploadOf(java.io.File file) throws Exception {
        return com.brinenor.aenterprise.BaseApplication.dbManager.selector(com.brinenor.aenterprise.upload.UPloadDB.class)
                .where("uploadurl", "=", file.getPath()).findFirst();
    }

    /** The action button of a file row on the detail screen (上传, 下载, 打开 ...). */
    protected static android.widget.Button button(RecyclerView files, int row) {
        files.scrollToPosition(row);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        RecyclerView.ViewHolder holder = files.findViewHolderForAdapterPosition(row);
        return holder == null ? new android.widget.Button(files.getContext()) : holder.itemView.findViewById(R.id.btn);
    }

    /** Swipes a file row open and taps its delete item. */
    protected static void swipeDelete(RecyclerView files, int row) throws Exception {
        View item = files.findViewHolderForAdapterPosition(row).itemView;
        java.util.List<View> layouts = new java.util.ArrayList<>();
        collect(item, com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout.class, layouts);
        ((com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout) layouts.get(0)).smoothOpenRightMenu(0);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        if (!((com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout) layouts.get(0)).isMenuOpen()) {
            layouts.get(0).scrollTo(250, 0);   // the finger's swipe; the delete item is 250 px wide
        }
        java.util.List<View> menus = new java.util.ArrayList<>();
        collect(item, com.yanzhenjie.recyclerview.swipe.SwipeMenuView.class, menus);
        for (View menu : menus) {
            if (((android.view.ViewGroup) menu).getChildCount() > 0) {
                ((android.view.ViewGroup) menu).getChildAt(0).performClick();
                return;
            }
        }
        throw new AssertionError("no swipe menu");
    }

    private static void collect(View root, Class<?> type, java.util.List<View> out) {
        if (type.isInstance(root)) {
            out.add(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                collect(((android.view.ViewGroup) root).getChildAt(i), type, out);
            }
        }
    }

    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Chooses an item of the list in the popup window the screen showed last. */
    protected static void choose(String text) {
        android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView list = (android.widget.ListView) find(pop.getContentView(), android.widget.ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    protected static EvidenceFragment evidence(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof EvidenceFragment) {
                return (EvidenceFragment) f;
            }
        }
        throw new AssertionError("no evidence tab");
    }

    protected static View shownPage(Activity main) {
        android.support.v4.view.ViewPager pager = evidence(main).getView().findViewById(R.id.mian_content_vp);
        return evidence(main).getChildFragmentManager().getFragments().get(pager.getCurrentItem()).getView();
    }

    /** Lets the app's requests to the stand-in come back (the list has no other sign of being done). */
    protected static void settle() throws Exception {
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
