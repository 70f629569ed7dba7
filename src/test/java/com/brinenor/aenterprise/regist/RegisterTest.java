package com.brinenor.aenterprise.regist;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.stub.NotaryServer;
import com.brinenor.aenterprise.ui.enotary.TakingPictureActivity;
import com.brinenor.aenterprise.ui.login.LoginActivity;
import com.brinenor.aenterprise.ui.regist.RegisterStatementActivity;
import com.brinenor.aenterprise.ui.regist.SelectNotaryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5: a new account made on the registration screen, which can then log in. */
public class RegisterTest extends RegistFlow {

    @Test
    public void aPersonRegistersWithTheTextedCodeAndThenLogsIn() throws Exception {
        final Activity regist = registrationScreen();
        // the notary found for the phone's location, then picked again from the list
        regist.findViewById(R.id.tvennotary).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(regist).getNextStartedActivityForResult();
        assertEquals(SelectNotaryActivity.class.getName(), pick.intent.getComponent().getClassName());
        Activity notaries = follow(pick.intent);
        RecyclerView list = notaries.findViewById(R.id.notarylist);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relnotaryitem).performClick();
        assertTrue(notaries.isFinishing());
        shadowOf(regist).receiveResult(pick.intent, shadowOf(notaries).getResultCode(), shadowOf(notaries).getResultIntent());
        assertEquals("本机公证处", ((TextView) regist.findViewById(R.id.tvennotary)).getText().toString());
        regist.findViewById(R.id.entvmessage).performClick();
        next(regist, RegisterStatementActivity.class);

        regist.findViewById(R.id.personLayout).performClick();
        account(regist, "zhang01");
        waitFor(() -> regist.findViewById(R.id.eninputsuccess).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, regist.findViewById(R.id.enaccountexit).getVisibility());
        type(regist, R.id.enphone, "13911112222");
        regist.findViewById(R.id.ensendmsg).performClick();
        waitFor(() -> server.lastSmsCode("13911112222") != null);
        pause(500);
        type(regist, R.id.enedtv_verifyCode, server.lastSmsCode("13911112222"));
        type(regist, R.id.enedituserpassword, "zhang2024abcdefg");
        type(regist, R.id.eneditreviewpassword, "zhang2024abcdefg");
        regist.findViewById(R.id.ensure).performClick();
        waitForDialog("注册成功！");
        NotaryServer.User user = server.users.get("zhang01");
        assertEquals("103010", user.verifyType);
        assertEquals("13911112222", user.mobile);
        tapDialog("稍后认证");
        assertTrue(regist.isFinishing());

        // the new account logs in; it has not been verified yet, so login offers the verification
        logIn("zhang01", "zhang2024abcdefg");
        waitForDialog("您的账号未完成主体认证");
        tapDialog("立即认证");
        Intent verify = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TakingPictureActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals(user.id, verify.getLongExtra("uid", 0));
    }

    @Test
    public void registrationChecksTheFormTheCodeAndTakenNames() throws Exception {
        server.addUser("13800000000", "abc12345");
        final Activity regist = registrationScreen();
        regist.findViewById(R.id.ensure).setEnabled(true);
        submit(regist, "", "abc12345", "abc12345");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        submit(regist, "13911112222", "", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        submit(regist, "13911112222", "12345678", "12345678");
        assertEquals("密码格式有误，请输入8-16的数字字母组合密码", ShadowToast.getTextOfLatestToast());
        submit(regist, "13911112222", "abc12345", "abc12346");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

        // a malformed name, then a taken one, is marked with the taken-name text; a code never sent
        // or mistyped is refused by the server
        account(regist, "ab");
        assertEquals("仅支持使用4—18位英文（大小写）、数字", ((TextView) regist.findViewById(R.id.enaccountexit)).getText().toString());
        account(regist, "13800000000");
        waitFor(() -> regist.findViewById(R.id.enaccountexit).getVisibility() == View.VISIBLE);
        assertEquals("该账号已存在", ((TextView) regist.findViewById(R.id.enaccountexit)).getText().toString());
        account(regist, "li02");
        type(regist, R.id.enphone, "13911112222");
        regist.findViewById(R.id.ensendmsg).performClick();
        waitFor(() -> server.lastSmsCode("13911112222") != null);
        pause(500);
        type(regist, R.id.enedtv_verifyCode, "000000".equals(server.lastSmsCode("13911112222")) ? "111111" : "000000");
        submit(regist, "13911112222", "abc12345", "abc12345");
        waitForToast("验证码错误");
        assertFalse(server.users.containsKey("li02"));

        // a phone that already has an account is sent to login
        regist.findViewById(R.id.ensendmsg).setClickable(true);
        type(regist, R.id.enphone, "13800000000");
        regist.findViewById(R.id.ensendmsg).performClick();
        waitForDialog("该手机号已注册，请直接登录");
        tapDialog("立即登录");
        next(regist, LoginActivity.class);
    }

    private static void submit(Activity regist, String phone, String password, String again) {
        type(regist, R.id.enphone, phone);
        type(regist, R.id.enedituserpassword, password);
        type(regist, R.id.eneditreviewpassword, again);
        regist.findViewById(R.id.ensure).performClick();
    }
}
