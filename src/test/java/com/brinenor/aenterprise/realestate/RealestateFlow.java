package com.brinenor.aenterprise.realestate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.brinenor.aenterprise.AppTest;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.HomeDisplaysBean;
import com.brinenor.aenterprise.ui.evidencedetail.RealestateActivity;
import com.brinenor.aenterprise.ui.fragment.HomeFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the real-estate tests share: the BDCDJ module on Home, its matter screen, and the answers of the screens it opens. */
abstract class RealestateFlow extends AppTest {
    /** Valid 18-character ID numbers (their check digit is right). */
    static final String SELLER_ID = "110101199003070011";
    static final String BUYER_ID = "330102198506120028";

    @Before
    public void releaseRealEstateModule() throws Exception {
        // The office releases its real-estate signing module (fmAppId BDCDJ) to every company.
        server.addModel("存量房交易面签存证", "BDCDJ", "GZQZ", "{\"appid\":\"BDCDJ\",\"title\":\"存量房交易面签存证\","
                + "\"entityInfo\":{\"alias\":{\"type\":\"不动产登记\",\"no\":\"合同编号\",\"name\":\"房屋交易\",\"amount\":\"\","
                + "\"address\":\"房屋坐落\",\"occurTime\":\"\",\"optFullName\":\"\"}},\"roles\":[],"
                + "\"evidences\":[{\"type\":\"BDCDJ\",\"name\":\"不动产登记\",\"purpose\":\"存量房交易面签\"}]}");
        // The system binds the app's download and upload services, as the matter screen asks.
        for (Class<? extends android.app.Service> type : java.util.Arrays.<Class<? extends android.app.Service>>asList(
                com.brinenor.aenterprise.download.DownloadService.class, com.brinenor.aenterprise.upload.UPloadService.class)) {
            android.app.Application app = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(app, type);
            android.app.Service service = org.robolectric.Robolectric.buildService(type, intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new android.content.ComponentName(app, type), service.onBind(intent));
        }
    }

    /** Signs in, taps Home's BDCDJ tile and opens the matter screen the app asks for, once it has loaded. */
    protected Activity openFromHome() throws Exception {
        return openFrom(signIn());
    }

    /** Taps the BDCDJ tile of the main screen and opens the matter screen the app asks for. */
    protected Activity openFrom(final Activity main) throws Exception {
        final RecyclerView grid = home(main).getView().findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> tiles =
                (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter();
        for (int i = 0; i < tiles.getItemCount(); i++) {
            if ("BDCDJ".equals(((HomeDisplaysBean) tiles.getItem(i)).getMoudletType())) {
                grid.scrollToPosition(i);
                waitFor(() -> true);
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(RealestateActivity.class.getName(), open.getComponent().getClassName());
        Activity matter = follow(open);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return matter;
    }

    private static HomeFragment home(Activity main) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main)
                .getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home");
    }

    /** The matter the screen works on, as the stand-in holds it. */
    protected JsonObject matterOf(Activity matter) {
        return server.matters.get((long) matter.getIntent().getIntExtra("forensicId", 0));
    }

    /** A picture drawn in code, saved as a JPEG. */
    protected static File jpeg(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The liveness screen's answer: result 20 with the saved face picture under "facePath". */
    protected static void answerLiveness(Activity screen) throws Exception {
        answerLiveness(screen, true);
    }

    /** As above; without a face found, the saved picture is empty. */
    protected static void answerLiveness(Activity screen, boolean faceFound) throws Exception {
        ShadowActivity.IntentForResult face = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(com.brinenor.aenterprise.linkfaceliveness.MainWelvarexActivity.class.getName(),
                face.intent.getComponent().getClassName());
        File picture = jpeg(new File(screen.getCacheDir(), "face" + System.nanoTime() + ".jpg"), 0xFFD2A07A);
        if (!faceFound) {
            new FileOutputStream(picture).close();
        }
        Bundle bundle = new Bundle();
        bundle.putString("facePath", picture.getPath());
        shadowOf(screen).receiveResult(face.intent, 20, new Intent().putExtras(bundle));
    }

    /**
     * 添加 seller or buyer without an ID card: the ID card screen's 无身份证 leads to the typed form; the
     * form's result (10010) goes back through the ID card screen to the matter screen.
     */
    protected void addTyped(Activity matter, int addButton, String name, String idNo) throws Exception {
        addTyped(matter, addButton, name, idNo, true);
    }

    protected void addTyped(Activity matter, int addButton, String name, String idNo, boolean faceFound) throws Exception {
        matter.findViewById(addButton).performClick();
        ShadowActivity.IntentForResult add = shadowOf(matter).getNextStartedActivityForResult();
        Activity idCard = follow(add.intent);
        idCard.findViewById(R.id.noidcard).performClick();
        ShadowActivity.IntentForResult typed = shadowOf(idCard).getNextStartedActivityForResult();
        final Activity form = follow(typed.intent);
        ((EditText) form.findViewById(R.id.name_edt)).setText(name);
        ((EditText) form.findViewById(R.id.editidcardnumber)).setText(idNo);
        form.findViewById(R.id.next_btn).performClick();
        answerLiveness(form, faceFound);
        waitFor(form::isFinishing);
        shadowOf(idCard).receiveResult(typed.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals(10010, shadowOf(idCard).getResultCode());
        shadowOf(matter).receiveResult(add.intent, shadowOf(idCard).getResultCode(), shadowOf(idCard).getResultIntent());
    }

    /** The host's camera app: writes its picture where the app asked (EXTRA_OUTPUT) and answers RESULT_OK. */
    protected static void answerCamera(Activity screen, int color) throws Exception {
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(SeverConfig.CAPTURE_PATH + "realeastate", output.getLastPathSegment()), color);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** The thirteen slots AddCameraActivity requires, in the order its 下一步 checks them. */
    static final int[] REQUIRED = {R.id.imageyueding, R.id.imageyhdy, R.id.imagefont, R.id.imageback, R.id.imageask,
            R.id.imagepayhome, R.id.image_net_sign, R.id.imagepaypage, R.id.imagepaypage2, R.id.imagepayqif,
            R.id.imageregulatory, R.id.imageregulatory2, R.id.imageregulatory3};

    /** 添加拍照 on the matter screen: the documents screen, its required slots shot with the host's camera. */
    protected void photographDocuments(Activity matter) throws Exception {
        matter.findViewById(R.id.tvaddpz).performClick();
        ShadowActivity.IntentForResult add = shadowOf(matter).getNextStartedActivityForResult();
        assertEquals(com.brinenor.aenterprise.ui.realestate.AddCameraActivity.class.getName(),
                add.intent.getComponent().getClassName());
        final Activity camera = follow(add.intent);
        for (int slot : REQUIRED) {
            camera.findViewById(slot).performClick();
            answerCamera(camera, 0xFF000000 | (slot * 7919));
        }
        camera.findViewById(R.id.next_btn).performClick();
        waitFor(camera::isFinishing);
        shadowOf(matter).receiveResult(add.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }
}
