package com.brinenor.aenterprise.regist;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.linkfaceliveness.MainWelvarexActivity;
import com.brinenor.aenterprise.stub.NotaryServer;
import com.brinenor.aenterprise.ui.MainActivity;
import com.brinenor.aenterprise.ui.enotary.AdministratorActivity;
import com.brinenor.aenterprise.ui.enotary.BusinessLicenseCertificationActivity;
import com.brinenor.aenterprise.ui.enotary.CompanyAnthResultActivity;
import com.brinenor.aenterprise.ui.evidencedetail.RegDelegateAuthLetterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8: a company registered, then verified with its licence and its legal person, and logging in. */
public class CompanyVerifyTest extends RegistFlow {

    @Test
    public void licenceLegalPersonAndFaceSubmitTheCompanyForReview() throws Exception {
        NotaryServer.User user = registerCompany();
        final Activity licence = follow(verifyNow());
        assertEquals(user.id, licence.getIntent().getLongExtra("uid", 0));
        photographLicence(licence);
        waitForToast("未能识别营业执照信息，请手动填写");
        type(licence, R.id.company_name_edt, "宁波示例科技有限公司");
        type(licence, R.id.number_edt, "91330200MA2AAAAA1X");
        licence.findViewById(R.id.next_btn).performClick();
        Intent open = next(licence, AdministratorActivity.class);

        final Activity admin = follow(open);
        // the legal person's card: the front, then the back the screen asks for after 确认使用
        admin.findViewById(R.id.im_front).performClick();
        readCard(admin, shadowOf(admin).getNextStartedActivityForResult().intent, "钱七", "330203198507224513");
        tapDialog("确认使用");
        readCard(admin, shadowOf(admin).getNextStartedActivityForResult().intent, null, null);
        tapDialog("确认使用");
        // the letter template, shown to be filled in by an agent
        pause(300);
        admin.findViewById(R.id.imageexp).performClick();
        Intent letter = next(admin, RegDelegateAuthLetterActivity.class);
        try (InputStream in = new URL(letter.getStringExtra("regDelegateAuthLetter")).openStream()) {
            assertEquals(0x89, in.read());
            assertEquals('P', in.read());
        }
        admin.findViewById(R.id.next_btn).performClick();
        ShadowActivity.IntentForResult face = shadowOf(admin).getNextStartedActivityForResult();
        assertEquals(MainWelvarexActivity.class.getName(), face.intent.getComponent().getClassName());
        passLiveness(admin, face.intent);
        Intent result = next(admin, CompanyAnthResultActivity.class);
        assertEquals("115001", user.verifyStatus);
        assertEquals("91330200MA2AAAAA1X", user.companyCode);
        assertEquals("钱七", user.realName);
        assertTrue(user.docs.keySet().containsAll(java.util.Arrays.asList(
                "uploadFileBusiLic", "uploadFileCorp1", "uploadFileCorp2", "uploadFileCorpBiom")));
        Activity submitted = follow(result);
        assertTrue(((TextView) submitted.findViewById(R.id.ivmsg2)).getText().toString().contains("139****4444"));

        // under review: the next login goes straight to the main screen
        next(logIn("qian01", "qian2024"), MainActivity.class);
    }

    @Test
    public void theFormsAskForNameCodePhotoBothCardSidesAndTheAgentsLetter() throws Exception {
        registerCompany();
        final Activity licence = follow(verifyNow());
        licence.findViewById(R.id.next_btn).performClick();
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        type(licence, R.id.company_name_edt, "宁波示例科技有限公司");
        type(licence, R.id.number_edt, "91330200MA2AAAAA");
        licence.findViewById(R.id.next_btn).performClick();
        assertEquals("请输入18位社会信用代码或15位营业执照注册号", ShadowToast.getTextOfLatestToast());
        type(licence, R.id.number_edt, "330200000012345");
        licence.findViewById(R.id.next_btn).performClick();
        assertEquals("请上传营业执照照片", ShadowToast.getTextOfLatestToast());
        photographLicence(licence);
        waitForToast("未能识别营业执照信息，请手动填写");
        licence.findViewById(R.id.next_btn).performClick();

        final Activity admin = follow(next(licence, AdministratorActivity.class));
        admin.findViewById(R.id.next_btn).performClick();
        assertEquals("请选择身份证正面照", ShadowToast.getTextOfLatestToast());
        admin.findViewById(R.id.im_front).performClick();
        readCard(admin, shadowOf(admin).getNextStartedActivityForResult().intent, "钱七", "330203198507224513");
        tapDialog("确认使用");
        admin.findViewById(R.id.next_btn).performClick();
        assertEquals("请选择身份证背面照", ShadowToast.getTextOfLatestToast());
        readCard(admin, shadowOf(admin).getNextStartedActivityForResult().intent, null, null);
        tapDialog("确认使用");
        type(admin, R.id.editidcardnumber, "33020319850722451");
        admin.findViewById(R.id.next_btn).performClick();
        assertEquals("身份证不符合规则", ShadowToast.getTextOfLatestToast());

        // an agent acts for the legal person only with the signed letter
        type(admin, R.id.editidcardnumber, "330203198507224513");
        admin.findViewById(R.id.legalagent).performClick();
        admin.findViewById(R.id.imagent_front).performClick();
        readCard(admin, shadowOf(admin).getNextStartedActivityForResult().intent, "周九", "330203199001011234");
        tapDialog("确认使用");
        readCard(admin, shadowOf(admin).getNextStartedActivityForResult().intent, null, null);
        tapDialog("确认使用");
        admin.findViewById(R.id.next_btn).performClick();
        assertEquals("请上传委托书", ShadowToast.getTextOfLatestToast());
        // the signed letter is photographed, and the agent's company goes for review
        byte[] signed = photograph(admin, R.id.imageattorney,
                new File(android.os.Environment.getExternalStorageDirectory(), "相机连拍").getPath(), 0xFF203040);
        admin.findViewById(R.id.next_btn).performClick();
        passLiveness(admin, shadowOf(admin).getNextStartedActivityForResult().intent);
        next(admin, CompanyAnthResultActivity.class);
        assertEquals("115001", server.users.get("qian01").verifyStatus);
        assertEquals("周九", server.users.get("qian01").realName);
        assertEquals("1", server.users.get("qian01").registrantRole);
        assertArrayEquals(signed, server.files.get(server.users.get("qian01").docs.get("uploadFileDaletter")));
    }

    /** Registers the company account qian01 (phone 13912344444) on the registration screen. */
    private NotaryServer.User registerCompany() throws Exception {
        final Activity regist = registrationScreen();
        account(regist, "qian01");
        type(regist, R.id.enphone, "13912344444");
        regist.findViewById(R.id.ensendmsg).performClick();
        waitFor(() -> server.lastSmsCode("13912344444") != null);
        pause(500);
        type(regist, R.id.enedtv_verifyCode, server.lastSmsCode("13912344444"));
        type(regist, R.id.enedituserpassword, "qian2024");
        type(regist, R.id.eneditreviewpassword, "qian2024");
        regist.findViewById(R.id.ensure).performClick();
        waitFor(() -> server.users.containsKey("qian01"));
        assertEquals("103005", server.users.get("qian01").verifyType);
        return server.users.get("qian01");
    }

    /** 立即认证 on the dialog that follows a registration. */
    private Intent verifyNow() throws Exception {
        waitForDialog("立即认证");
        tapDialog("立即认证");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BusinessLicenseCertificationActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    private static void photographLicence(Activity licence) throws Exception {
        photograph(licence, R.id.im_1, SeverConfig.CAPTURE_PATH + "相机连拍", 0xFFF0E8D8);
    }

    /** 拍照 on a control: the camera app writes its photo (returned) where the screen asked. */
    private static byte[] photograph(Activity screen, int control, String folder, int colour) throws Exception {
        screen.findViewById(control).performClick();
        ListView choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview);
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] photo = jpeg(colour);
        try (OutputStream out = new FileOutputStream(new File(folder, output.getLastPathSegment()))) {
            out.write(photo);
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        return photo;
    }
}
