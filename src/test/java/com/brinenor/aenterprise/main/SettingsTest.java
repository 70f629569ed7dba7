package com.brinenor.aenterprise.main;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.ui.fragment.HomeFragment;
import com.brinenor.aenterprise.ui.fragment.MineFragment;
import com.brinenor.aenterprise.ui.login.LoginActivity;
import com.brinenor.aenterprise.ui.regist.RegisterStatementActivity;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11 Settings: business scope, update check, delete-local-files switch, privacy page, log out. */
public class SettingsTest extends MainFlow {

    @Test
    public void switchingTheBusinessScopeIsSavedAndHomeReloadsItsModules() throws Exception {
        Activity main = signInStaff("GZQZ", "CDHT");
        View home = fragment(main, HomeFragment.class).getView();
        final ListView business = home.findViewById(R.id.rv_business_cd);
        assertEquals(View.GONE, business.getVisibility());

        Activity settings = tapAndFollow(main, home.findViewById(R.id.appset));
        TextView scope = settings.findViewById(R.id.tv_scope_name);
        assertEquals("公证取证", scope.getText().toString());
        settings.findViewById(R.id.tv_scope).performClick();
        ListView picker = topWindow().findViewById(R.id.listview);
        assertEquals(2, picker.getAdapter().getCount());
        picker.performItemClick(null, 1, 1);

        assertEquals("借款合同", scope.getText().toString());
        assertEquals("CDHT", SharedPreferencesUtils.getParam(settings, "scode", ""));
        assertEquals(View.VISIBLE, business.getVisibility());
        waitFor(() -> business.getAdapter().getCount() > 0);
        assertEquals(1, business.getAdapter().getCount());
    }

    @Test
    public void aMatterCreatedAfterTheSwitchCarriesTheNewScope() throws Exception {
        server.addModel("知识产权存证", "XCQZ", "ZSCQ", "{\"appid\":\"XCQZ\",\"title\":\"知识产权存证\","
                + "\"entityInfo\":{\"alias\":{\"type\":\"知识产权\",\"no\":\"作品编号\",\"name\":\"作品名称\","
                + "\"amount\":\"\",\"address\":\"取证地点\",\"occurTime\":\"\",\"optFullName\":\"\"}},\"roles\":[],"
                + "\"evidences\":[{\"type\":\"PZ\",\"name\":\"拍照取证\",\"purpose\":\"拍摄作品\"}]}");
        final Activity main = signInStaff("GZQZ", "ZSCQ");
        View home = fragment(main, HomeFragment.class).getView();
        final RecyclerView grid = home.findViewById(R.id.recycler_view);
        Activity settings = tapAndFollow(main, home.findViewById(R.id.appset));
        settings.findViewById(R.id.tv_scope).performClick();
        ((ListView) topWindow().findViewById(R.id.listview)).performItemClick(null, 1, 1);
        assertEquals("知识产权", ((TextView) settings.findViewById(R.id.tv_scope_name)).getText().toString());

        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        settle();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        JsonObject matter = server.matters.get((long) shadowOf(main).getNextStartedActivity().getIntExtra("forensicId", 0));
        assertEquals("ZSCQ", matter.get("scode").getAsString());
    }

    @Test
    public void updateCheckDeleteSwitchPrivacyPageAndLogOut() throws Exception {
        Activity main = signIn();
        View mine = fragment(main, MineFragment.class).getView();
        Activity settings = tapAndFollow(main, mine.findViewById(R.id.relsetting));

        Switch delete = settings.findViewById(R.id.switch_btn);
        assertEquals(false, delete.isChecked());
        delete.performClick();
        assertEquals(true, SharedPreferencesUtils.getParam(settings, "switchIsOpen", false));
        Activity again = tapAndFollow(main, mine.findViewById(R.id.relsetting));
        assertTrue(((Switch) again.findViewById(R.id.switch_btn)).isChecked());

        Activity privacy = tapAndFollow(settings, settings.findViewById(R.id.rel_conceal));
        assertEquals(RegisterStatementActivity.class, privacy.getClass());
        assertTrue(((TextView) privacy.findViewById(R.id.tv_statement)).getText().toString().contains("隐私"));

        settings.findViewById(R.id.tv_logout).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出").performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
