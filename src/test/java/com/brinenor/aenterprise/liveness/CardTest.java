package com.brinenor.aenterprise.liveness;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.EditText;

import com.brinenor.aenterprise.AppTest;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.ocr.LFSpUtils;
import com.brinenor.aenterprise.ui.realestate.AddIdCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import cn.welvarex.bankcard.LFBankCard;
import cn.welvarex.ocr.LFCard;
import cn.welvarex.ocr.LFCardDetector;
import cn.welvarex.ocr.LFCardRecognizeListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J45 (ID card from a form's scan intent) and J46 (bank card through LFCardDetector). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowNv21YuvImage.class)
public class CardTest extends AppTest {

    static final int ID_CARD = 0xFFE8E8E0, ID_BACK = 0xFFF0C8B0, BANK_CARD = 0xFF3050C0;
    static final String FRONT = "name=张三\nsex=男\nnation=汉\nyear=1990\nmonth=01\nday=01\n"
            + "address=浙江省宁波市海曙区中山西路1号\nnumber=";
    static final String BANK = "bank_name=中国工商银行\ncard_name=牡丹卡\ncard_type=借记卡\ncard_number=";

    private Activity form;
    private Intent scanIntent;

    @Before
    public void cameras() {
        Frames.cameras();
    }

    /** The seller form of a real-estate matter (as RealestateActivity starts it) asks for the front. */
    private Activity scanFront() throws Exception {
        form = follow(new Intent(RuntimeEnvironment.getApplication(), AddIdCardActivity.class)
                .putExtra("strtitlename", "seller"));
        return scan(R.id.imagefont);
    }

    private Activity scan(int side) throws Exception {
        form.findViewById(side).performClick();
        scanIntent = shadowOf(form).getNextStartedActivity();
        return follow(scanIntent);
    }

    /** Shows the card to the scan screen and hands its result back to the form. */
    private void read(Activity scan, Bitmap card) throws Exception {
        show(scan, card);
        waitFor(scan::isFinishing);
        assertEquals(1, shadowOf(scan).getResultCode());
        shadowOf(form).receiveResult(scanIntent, 1, shadowOf(scan).getResultIntent());
    }

    private static void show(Activity scan, Bitmap picture) {
        Camera camera = ReflectionHelpers.getField(scan, "mCamera");
        shadowOf(camera).invokePreviewCallback(Frames.nv21(picture));
    }

    @Test
    public void idCardScanFillsTheCallersForm() throws Exception {
        read(scanFront(), Frames.card(ID_CARD, FRONT + "330203199001011236"));
        assertEquals("张三", ((EditText) form.findViewById(R.id.name_edt)).getText().toString());
        assertEquals("330203199001011236", ((EditText) form.findViewById(R.id.editidcardnumber)).getText().toString());
        read(scan(R.id.imageback), Frames.card(ID_BACK, "authority=宁波市公安局海曙分局\ntimelimit=2015.01.01-2035.01.01"));
        assertEquals("宁波市公安局海曙分局", ReflectionHelpers.getField(form, "issuingAuthority"));
        assertEquals("2015.01.01-2035.01.01", ReflectionHelpers.getField(form, "validity"));
    }

    @Test
    public void idCardOcrFailureCancelAndTimeout() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(LFSpUtils.SP_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(LFSpUtils.KEY_MANUAL_RECOGNIZE, true).commit();
        // OCR failure: a wrong check digit is no ID card; the photo screen asks for another photo
        Activity scan = scanFront();
        findText(scan.getWindow().getDecorView(), "拍照").performClick();
        show(scan, Frames.card(ID_CARD, FRONT + "330203199001011234"));
        waitFor(() -> findText(scan.getWindow().getDecorView(), "识别失败，请重新拍摄") != null);
        assertTrue(server.files.keySet().stream().anyMatch(path -> path.startsWith("/vendor/")));
        // cancelled scan (back key)
        scan.onBackPressed();
        shadowOf(form).receiveResult(scanIntent, shadowOf(scan).getResultCode(), null);
        assertEquals("扫描被取消", ShadowToast.getTextOfLatestToast());
        // timeout: the screen ends by itself after the saved 30 s
        Activity slow = scanFront();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(4, shadowOf(slow).getResultCode());
    }

    @Test
    public void bankCardIsRead() throws Exception {
        LFCardDetector detector = new LFCardDetector(RuntimeEnvironment.getApplication());
        AtomicReference<Object> result = new AtomicReference<>();
        LFCardRecognizeListener listener = new LFCardRecognizeListener() {
            @Override
            public void onRecognizeSuccess(Bitmap origin, Bitmap standard, Bitmap face, LFCard card) {
                result.set(card);
            }

            @Override
            public void onRecognizeFail() {
                result.set("fail");
            }
        };
        detector.detectBankCard(1, false, true, crop(BANK + "6222021234567890128"), null, listener);
        waitFor(() -> result.get() != null);
        LFBankCard card = (LFBankCard) result.get();
        assertEquals("6222021234567890128", card.getCardNumber());
        assertEquals("中国工商银行", card.getBankName());
        // a number that fails the Luhn check is not read
        result.set(null);
        detector.detectBankCard(1, false, true, crop(BANK + "6222021234567890127"), null, listener);
        waitFor(() -> result.get() != null);
        assertEquals("fail", result.get());
    }

    /** The part of the camera picture that the scan frame holds. */
    private static Bitmap crop(String qr) throws Exception {
        return Bitmap.createBitmap(Frames.card(BANK_CARD, qr), 32, 58, 576, 363);
    }
}
