package com.brinenor.aenterprise.realestate;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.BuyerInfoList;
import com.google.gson.JsonObject;
import com.welvarex.idcard.IDCardActivity;
import com.welvarex.utils.LFIntentTransportData;

import cn.welvarex.idcard.LFIDCard;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35 adding a buyer or seller: the ID card read by the scanner, its number checked, the holder's face checked. */
public class AddParticipantTest extends RealestateFlow {

    @Test
    public void aBuyerIsAddedFromBothSidesOfTheCardAndTheFaceCheckWithTheNumberMasked() throws Exception {
        Activity matter = openFromHome();
        JsonObject stored = matterOf(matter);
        matter.findViewById(R.id.tvaddbuyer).performClick();
        ShadowActivity.IntentForResult add = shadowOf(matter).getNextStartedActivityForResult();
        final Activity card = follow(add.intent);
        assertEquals("添加买方", ((TextView) card.findViewById(R.id.title_name)).getText().toString());

        // Front, back and an 18-character number are checked in that order before the face check.
        card.findViewById(R.id.next_btn).performClick();
        assertEquals("请先拍摄身份证正面", ShadowToast.getTextOfLatestToast());
        scan(card, R.id.imagefont, 0, front());
        assertEquals("李四", ((EditText) card.findViewById(R.id.name_edt)).getText().toString());
        card.findViewById(R.id.next_btn).performClick();
        assertEquals("请先拍摄身份证反面", ShadowToast.getTextOfLatestToast());
        scan(card, R.id.imageback, 1, back());
        EditText number = card.findViewById(R.id.editidcardnumber);
        assertEquals(BUYER_ID, number.getText().toString());
        number.setText(BUYER_ID.substring(0, 17));
        shadowOf(card).clearNextStartedActivities();
        card.findViewById(R.id.next_btn).performClick();
        assertEquals("请输入有效身份证号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(card).getNextStartedActivity());
        number.setText(BUYER_ID);
        card.findViewById(R.id.next_btn).performClick();
        answerLiveness(card);
        waitFor(card::isFinishing);

        // The stand-in holds the whole card; the screen hands back only the masked number.
        JsonObject person = stored.getAsJsonArray("roleListViews").get(0).getAsJsonObject();
        assertEquals("买方", person.get("role").getAsString());
        assertEquals(BUYER_ID, person.get("certNo").getAsString());
        assertEquals("1985-06-12", person.get("birthday").getAsString());
        assertEquals("示例市公安局", person.get("issuingAuthority").getAsString());
        assertEquals("2", person.get("rncResultCode").getAsString());
        assertTrue(server.files.containsKey(person.get("certUri1").getAsString()));
        assertTrue(server.files.containsKey(person.get("certUri2").getAsString()));
        assertEquals(10010, shadowOf(card).getResultCode());
        BuyerInfoList returned = (BuyerInfoList) shadowOf(card).getResultIntent().getSerializableExtra("buyerInfoList");
        assertEquals("330***********0028", returned.getIdCardNo());
        assertEquals(2, returned.getRncResultCode());
        shadowOf(matter).receiveResult(add.intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        RecyclerView buyers = matter.findViewById(R.id.rvbuyer);
        assertEquals(1, buyers.getAdapter().getItemCount());
        assertEquals("李四", ((TextView) RealestateMatterTest.row(buyers, 0).itemView.findViewById(R.id.tvname)).getText().toString());
    }

    @Test
    public void theTypedFormWantsANameAndAnEighteenCharacterNumber() throws Exception {
        Activity matter = openFromHome();
        matter.findViewById(R.id.tvaddseller).performClick();
        Activity card = follow(shadowOf(matter).getNextStartedActivityForResult().intent);
        card.findViewById(R.id.noidcard).performClick();
        Activity form = follow(shadowOf(card).getNextStartedActivityForResult().intent);
        assertEquals("添加卖方", ((TextView) form.findViewById(R.id.title_name)).getText().toString());
        EditText name = form.findViewById(R.id.name_edt);
        EditText number = form.findViewById(R.id.editidcardnumber);
        form.findViewById(R.id.next_btn).performClick();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        form.findViewById(R.id.next_btn).performClick();
        assertEquals("请填写身份证号", ShadowToast.getTextOfLatestToast());
        number.setText(SELLER_ID + "1");
        shadowOf(form).clearNextStartedActivities();
        form.findViewById(R.id.next_btn).performClick();
        assertEquals("请输入有效身份证号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        number.setText(SELLER_ID);
        form.findViewById(R.id.next_btn).performClick();
        assertEquals(com.brinenor.aenterprise.linkfaceliveness.MainWelvarexActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** The scanner's answer: the card fields and the straightened card picture, result 1. */
    private static void scan(Activity card, int side, int mode, LFIDCard read) throws Exception {
        card.findViewById(side).performClick();
        ShadowActivity.IntentForResult scanner = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(IDCardActivity.class.getName(), scanner.intent.getComponent().getClassName());
        assertEquals(mode, scanner.intent.getIntExtra(IDCardActivity.EXTRA_RECOGNIZE_MODE, -1));
        Bitmap picture = Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888);
        new Canvas(picture).drawColor(mode == 0 ? 0xFFE8E0D0 : 0xFFD0E0E8);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        LFIntentTransportData.getInstance().putData(IDCardActivity.EXTRA_SCAN_RESULT, read);
        LFIntentTransportData.getInstance().putData(IDCardActivity.KEY_STANDARD_CARD_BITMAP, jpeg.toByteArray());
        shadowOf(card).receiveResult(scanner.intent, IDCardActivity.RESULT_CARD_SCAN_OK, null);
    }

    private static LFIDCard front() {
        LFIDCard c = new LFIDCard();
        c.setSide(0);
        c.setName("李四");
        c.setSex("女");
        c.setNation("汉");
        c.setYear("1985");
        c.setMonth("06");
        c.setDay("12");
        c.setAddress("示例省示例市示例路2号");
        c.setNumber(BUYER_ID);
        return c;
    }

    private static LFIDCard back() {
        LFIDCard c = new LFIDCard();
        c.setSide(1);
        c.setAuthority("示例市公安局");
        c.setTimelimit("2015.06.01-2035.06.01");
        return c;
    }
}
