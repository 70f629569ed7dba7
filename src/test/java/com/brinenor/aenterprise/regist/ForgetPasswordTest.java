package com.brinenor.aenterprise.regist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.ui.MainActivity;
import com.brinenor.aenterprise.ui.forget.ForgetPasswordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J6: a forgotten password replaced with the code texted to the account's phone. */
public class ForgetPasswordTest extends RegistFlow {

    @Test
    public void theTextedCodeSetsANewPasswordThatLogsIn() throws Exception {
        server.addUser("wang03", "old12345").mobile = "13722223333";
        final Activity forget = forgetScreen();
        type(forget, R.id.id_number, "wang03");
        forget.findViewById(R.id.btn_yanzhengma).performClick();
        waitForToast("验证码已发送至尾号 3333 的手机");
        type(forget, R.id.registe_number, server.lastSmsCode("13722223333"));
        type(forget, R.id.password, "new54321");
        forget.findViewById(R.id.sure).performClick();
        waitFor(forget::isFinishing);
        assertEquals("修改成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        logIn("wang03", "old12345");
        waitForToast("用户名或密码错误");
        final Activity newOne = logIn("wang03", "new54321");
        next(newOne, MainActivity.class);
    }

    @Test
    public void aWrongCodeOrABadPasswordLeavesThePasswordAsItWas() throws Exception {
        server.addUser("wang03", "old12345").mobile = "13722223333";
        final Activity forget = forgetScreen();
        type(forget, R.id.id_number, "wang03");
        forget.findViewById(R.id.btn_yanzhengma).performClick();
        waitForToast("验证码已发送至尾号 3333 的手机");
        String code = server.lastSmsCode("13722223333");
        type(forget, R.id.registe_number, "000000".equals(code) ? "111111" : "000000");
        type(forget, R.id.password, "new54321");
        forget.findViewById(R.id.sure).performClick();
        waitForToast("验证码错误");
        type(forget, R.id.registe_number, code);
        type(forget, R.id.password, "short1");
        forget.findViewById(R.id.sure).performClick();
        waitForToast("密码必须为8~16位数字和字母组合");
        assertFalse(forget.isFinishing());
        assertEquals("old12345", server.users.get("wang03").password);
    }

    /** Opens 忘记密码 from the login screen; the phone has no location, so the notary comes from the list. */
    private Activity forgetScreen() throws Exception {
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Activity login = loginScreen();
        login.findViewById(R.id.btn_forgetpsd).performClick();
        Intent open = next(login, ForgetPasswordActivity.class);
        final Activity forget = follow(open);
        waitFor(() -> "本机公证处".equals(((TextView) forget.findViewById(R.id.tvennotary)).getText().toString()));
        return forget;
    }
}
