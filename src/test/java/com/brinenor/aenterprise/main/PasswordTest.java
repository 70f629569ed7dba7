package com.brinenor.aenterprise.main;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.ui.fragment.MineFragment;
import com.brinenor.aenterprise.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J12 Change password: the code by SMS, the checks, and the new password in force. */
public class PasswordTest extends MainFlow {

    @Test
    public void changingThePasswordChecksItAndTheCodeThenSetsIt() throws Exception {
        Activity main = signInStaff("GZQZ");
        Activity safety = tapAndFollow(main,
                fragment(main, MineFragment.class).getView().findViewById(R.id.safe_account));
        final Activity modify = tapAndFollow(safety, safety.findViewById(R.id.tv_modifypassword));
        assertEquals("staff01", ((TextView) modify.findViewById(R.id.tv_username)).getText().toString());

        modify.findViewById(R.id.btn_yanzhengma).performClick();
        final Field smsId = modify.getClass().getDeclaredField("smsId");
        smsId.setAccessible(true);
        waitFor(() -> smsId.get(modify) != null);
        String code = server.lastSmsCode("13900000001");

        assertEquals("密码必须为8~16位数字和字母组合", submit(modify, "abc123", "abc123", code));
        assertEquals("密码必须为8~16位数字和字母组合", submit(modify, "abcdefgh", "abcdefgh", code));
        assertEquals("请输入重复密码验证码", submit(modify, "abcd1234", "", code));
        assertEquals("密码与重复密码不一致", submit(modify, "abcd1234", "abcd1235", code));
        assertNull(shadowOf(modify).getNextStartedActivity());

        submit(modify, "abcd1234", "abcd1234", code.equals("000000") ? "111111" : "000000");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("abc12345", server.users.get("staff01").password);

        submit(modify, "abcd1234", "abcd1234", code);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("abcd1234", server.users.get("staff01").password);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
    }

    private static String submit(Activity modify, String password, String repeat, String code) {
        ShadowToast.reset();
        ((EditText) modify.findViewById(R.id.ed_password)).setText(password);
        ((EditText) modify.findViewById(R.id.ed_rev_password)).setText(repeat);
        ((EditText) modify.findViewById(R.id.ed_code)).setText(code);
        modify.findViewById(R.id.sure).performClick();
        return ShadowToast.getTextOfLatestToast();
    }
}
