package com.brinenor.aenterprise.regist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.EditText;
import android.widget.TextView;

import com.brinenor.aenterprise.AppTest;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.ui.login.LoginActivity;
import com.brinenor.aenterprise.ui.regist.RegistActivity;
import com.welvarex.idcard.IDCardActivity;
import com.welvarex.utils.LFIntentTransportData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import cn.welvarex.idcard.LFIDCard;

import static org.robolectric.Shadows.shadowOf;

/** What the registration and verification tests share: the login screen and the answers of the
 *  camera-driven screens (card reading, liveness), given the way those screens return them. */
abstract class RegistFlow extends AppTest {

    protected Activity loginScreen() throws Exception {
        return follow(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Types an account and password on a fresh login screen and taps 登录. */
    protected Activity logIn(String account, String password) throws Exception {
        Activity login = loginScreen();
        type(login, R.id.phone, account);
        type(login, R.id.password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Opens 注册 from the login screen; the phone then finds where it is. */
    protected Activity registrationScreen() throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.btn_regist).performClick();
        final Activity regist = follow(next(login, RegistActivity.class));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(29.87);
        here.setLongitude(121.54);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);
        waitFor(() -> "本机公证处".equals(((TextView) regist.findViewById(R.id.tvennotary)).getText().toString()));
        return regist;
    }

    /** Types an account name and moves on to the next field, which asks whether the name is free. */
    protected static void account(Activity regist, String name) {
        regist.findViewById(R.id.edenzhanghao).requestFocus();
        type(regist, R.id.edenzhanghao, name);
        regist.findViewById(R.id.enphone).requestFocus();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The screen of this class that this one asks for next, once it has asked. */
    protected static Intent next(final Activity screen, final Class<?> expected) throws Exception {
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null
                && expected.getName().equals(shadowOf(screen).peekNextStartedActivity().getComponent().getClassName()));
        return shadowOf(screen).getNextStartedActivity();
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for a dialog showing this text. */
    protected static void waitForDialog(final String text) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
    }

    /** Taps the button with this text on the dialog shown last. */
    protected static void tapDialog(String button) throws Exception {
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        waitFor(() -> true);
    }

    /** Lets the looper run a while, as a user takes a moment between two steps. */
    protected static void pause(long millis) throws Exception {
        final long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Answers a card-reading request as IDCardActivity does: the card and its picture in
     *  LFIntentTransportData, then RESULT_CARD_SCAN_OK. */
    protected static void readCard(Activity caller, Intent scan, String name, String number) {
        int side = scan.getIntExtra(IDCardActivity.EXTRA_RECOGNIZE_MODE, 0);
        LFIDCard card = new LFIDCard();
        card.setSide(side);
        if (side == 0) {
            card.setName(name);
            card.setNumber(number);
            card.setSex("男");
            card.setYear(number.substring(6, 10));
            card.setMonth(number.substring(10, 12));
            card.setDay(number.substring(12, 14));
            card.setAddress("浙江省宁波市海曙区中山西路1号");
        }
        LFIntentTransportData.getInstance().putData(IDCardActivity.EXTRA_SCAN_RESULT, card);
        LFIntentTransportData.getInstance().putData(IDCardActivity.KEY_STANDARD_CARD_BITMAP,
                jpeg(side == 0 ? Color.rgb(200, 220, 240) : Color.rgb(240, 230, 200)));
        shadowOf(caller).receiveResult(scan, IDCardActivity.RESULT_CARD_SCAN_OK, null);
    }

    /** Answers a liveness request as MainWelvarexActivity does: result 20 with the face photo. */
    protected static void passLiveness(Activity caller, Intent liveness) throws Exception {
        File face = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(face)) {
            out.write(jpeg(Color.rgb(230, 190, 170)));
        }
        Intent result = new Intent();
        result.putExtra("facePath", face.getAbsolutePath());
        shadowOf(caller).receiveResult(liveness, 20, result);
    }

    /** A small photo drawn in code. */
    protected static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Paint paint = new Paint();
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(20, 40, 120, 160, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
