package com.brinenor.aenterprise.regist;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.stub.NotaryServer;
import com.brinenor.aenterprise.ui.MainActivity;
import com.brinenor.aenterprise.ui.enotary.ActivationActivity;
import com.brinenor.aenterprise.ui.enotary.ActivationSuccessActiviry;
import com.brinenor.aenterprise.ui.enotary.AddIdentityInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J9: a staff account activated by the code texted to its phone and its identity, then logging in. */
public class ActivationTest extends RegistFlow {

    @Test
    public void codeAndIdentityActivateTheStaffAccountWhichThenLogsIn() throws Exception {
        NotaryServer.User staff = newStaff();
        final Activity activation = activationScreen();
        assertEquals("135****7777", ((TextView) activation.findViewById(R.id.phone)).getText().toString());
        activation.findViewById(R.id.sendmsg).performClick();
        waitFor(() -> server.lastSmsCode("13566667777") != null);
        pause(500);
        type(activation, R.id.edtv_verifyCode, server.lastSmsCode("13566667777"));
        activation.findViewById(R.id.sure).performClick();
        Intent open = next(activation, AddIdentityInfoActivity.class);

        final Activity identity = follow(open);
        assertEquals("13566667777", ((EditText) identity.findViewById(R.id.edit_mobile)).getText().toString());
        identity.findViewById(R.id.im_front).performClick();
        readCard(identity, shadowOf(identity).getNextStartedActivityForResult().intent, "孙八", "330203199511304526");
        identity.findViewById(R.id.im_back).performClick();
        readCard(identity, shadowOf(identity).getNextStartedActivityForResult().intent, null, null);
        identity.findViewById(R.id.next_btn).performClick();
        passLiveness(identity, shadowOf(identity).getNextStartedActivityForResult().intent);
        Intent done = next(identity, ActivationSuccessActiviry.class);
        assertEquals(1, staff.activateStatus);
        assertEquals("孙八", staff.realName);

        final Activity success = follow(done);
        success.findViewById(R.id.complete).performClick();
        waitFor(success::isFinishing);
        next(success, MainActivity.class);
    }

    @Test
    public void aWrongCodeOrAnIncompleteIdentityGoesNoFurther() throws Exception {
        NotaryServer.User staff = newStaff();
        final Activity activation = activationScreen();
        activation.findViewById(R.id.sendmsg).performClick();
        waitFor(() -> server.lastSmsCode("13566667777") != null);
        pause(500);
        String code = server.lastSmsCode("13566667777");
        type(activation, R.id.edtv_verifyCode, "000000".equals(code) ? "111111" : "000000");
        activation.findViewById(R.id.sure).performClick();
        waitForToast("验证码错误");
        assertFalse(activation.isFinishing());
        assertFalse(staff.mobileVerified);

        type(activation, R.id.edtv_verifyCode, code);
        activation.findViewById(R.id.sure).performClick();
        final Activity identity = follow(next(activation, AddIdentityInfoActivity.class));
        identity.findViewById(R.id.next_btn).performClick();
        assertEquals("请拍摄身份证正面图片", ShadowToast.getTextOfLatestToast());
        identity.findViewById(R.id.im_front).performClick();
        readCard(identity, shadowOf(identity).getNextStartedActivityForResult().intent, "孙八", "330203199511304526");
        identity.findViewById(R.id.next_btn).performClick();
        assertEquals("请拍摄身份证反面图片", ShadowToast.getTextOfLatestToast());
        identity.findViewById(R.id.im_back).performClick();
        readCard(identity, shadowOf(identity).getNextStartedActivityForResult().intent, null, null);
        type(identity, R.id.name_edt, "");
        identity.findViewById(R.id.next_btn).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(identity, R.id.name_edt, "孙八");
        type(identity, R.id.edit_mobile, "");
        identity.findViewById(R.id.next_btn).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, staff.activateStatus);
    }

    /** A staff member the company added: not activated, no identity yet. */
    private NotaryServer.User newStaff() {
        NotaryServer.User company = server.addUser("13800000000", "abc12345");
        NotaryServer.User staff = server.addUser("13566667777", "staff888");
        staff.roleCode = 2;
        staff.companyId = company.id;
        staff.activateStatus = 0;
        staff.realName = null;
        staff.certNo = null;
        staff.personDID = null;
        return staff;
    }

    /** Logs in as the staff member and takes 立即设置 on the activation prompt. */
    private Activity activationScreen() throws Exception {
        final Activity login = logIn("13566667777", "staff888");
        waitForDialog("立即设置");
        tapDialog("立即设置");
        Intent open = next(login, ActivationActivity.class);
        return follow(open);
    }
}
