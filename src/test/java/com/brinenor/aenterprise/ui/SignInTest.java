package com.brinenor.aenterprise.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.brinenor.aenterprise.AppTest;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.ui.login.LoginActivity;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 splash and terms, J2 guest module grid, J3 log in. */
public class SignInTest extends AppTest {

    @Test
    public void agreeingToTheTermsOpensTheGuestGridAndIsRemembered() throws Exception {
        Activity splash = launch();
        Dialog terms = ShadowDialog.getLatestDialog();
        findText(terms.getWindow().getDecorView(), "同意").performClick();
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TouristsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, SharedPreferencesUtils.getParam(splash, "isconceal", false));

        Activity guest = follow(next);
        RecyclerView grid = guest.findViewById(R.id.new_list);
        assertEquals(9, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGuestGridNamesTheOfficeThatTheSplashSetsUpForTheStyle() throws Exception {
        String style = com.brinenor.aenterprise.base.SeverConfig.AppStyle;
        com.brinenor.aenterprise.base.SeverConfig.AppStyle = "NBYY";   // the splash names it 示例机构五
        try {
            Activity guest = follow(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TouristsActivity.class));
            assertEquals("示例机构五", ((TextView) guest.findViewById(R.id.notaryname)).getText().toString());
        } finally {
            com.brinenor.aenterprise.base.SeverConfig.AppStyle = style;
        }
    }

    @Test
    public void decliningTheTermsClosesTheApp() throws Exception {
        Activity splash = launch();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意").performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(false, SharedPreferencesUtils.getParam(splash, "isconceal", false));
    }

    @Test
    public void loginWithAHeldAccountLandsOnMainWithItsUserInfo() throws Exception {
        server.addUser("13800000000", "abc12345");
        final Activity login = typeAndLogin("13800000000", "abc12345");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // a verified administrator: the name and company reach the screens that show them
        Activity main = follow(next);
        assertEquals("用户0000", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        assertEquals("示例企业", ((TextView) main.findViewById(R.id.user_company)).getText().toString());
        assertEquals("GZQZ", SharedPreferencesUtils.getParam(main, "scode", ""));
    }

    @Test
    public void loginChecksAccountPasswordAndTheServersAnswer() throws Exception {
        server.addUser("13800000000", "abc12345");
        typeAndLogin("", "abc12345");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        typeAndLogin("13800000000", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        final Activity login = typeAndLogin("13800000000", "wrong999");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("用户名或密码错误"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    private Activity typeAndLogin(String account, String password) throws Exception {
        Activity login = follow(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                LoginActivity.class));
        ((EditText) login.findViewById(R.id.phone)).setText(account);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }
}
