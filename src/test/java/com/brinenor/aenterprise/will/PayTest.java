package com.brinenor.aenterprise.will;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.ui.forensics.ChuZhenFristActivity;
import com.brinenor.aenterprise.ui.testament.PayTestamentActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J42 a submitted will: pay (answers unpaid), renew, apply for notarization, or delete. */
public class PayTest extends WillFlow {

    @Test
    public void aSubmittedWillIsPaidForRenewedAndSentToNotarization() throws Exception {
        final Activity detail = recordOwnWill();
        final JsonObject matter = server.matters.values().iterator().next();
        detail.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayTestamentActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals(matter.get("cost").getAsString(), payIntent.getStringExtra("cost"));
        final Activity pay = follow(payIntent);

        // WeChat pay needs WeChat; once it is there an order is placed, and it stays unpaid.
        confirmPay(pay);
        assertEquals("请安装最新版微信!", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        confirmPay(pay);
        final java.util.List<JsonObject> orders = server.users.get("13800000000").orders;
        waitFor(() -> orders.size() == 1);
        assertEquals("4", orders.get(0).get("orderType").getAsString());
        assertEquals("UNPAID", orders.get(0).get("status").getAsString());
        assertFalse(pay.isFinishing());

        // Paid (set by the test, as the pay screen reports it): notarization and renewal open.
        shadowOf(detail).receiveResult(payIntent, 10013, null);
        assertEquals("去申请公证", ((TextView) detail.findViewById(R.id.btn_submit)).getText().toString());

        // Renewing for 20 years is priced, paid and recorded.
        detail.findViewById(R.id.tv_to_renewal).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) findPicker(picker.getWindow().getDecorView())).setValue(1);
        findText(picker.getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent renewPay = shadowOf(detail).getNextStartedActivity();
        assertEquals("600.00", renewPay.getStringExtra("cost"));
        shadowOf(detail).receiveResult(renewPay, 10013, null);
        final TextView kept = detail.findViewById(R.id.tv_finish_expireTime);
        waitFor(() -> kept.getText().toString().startsWith("已存证20年"));
        assertEquals("1", matter.get("renewFlag").getAsString());

        // Notarization: the purpose is chosen, then the application form opens.
        detail.findViewById(R.id.btn_submit).performClick();
        choose("诉讼");
        Intent apply = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChuZhenFristActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("诉讼", apply.getStringExtra("type"));
        assertEquals(matter.get("id").getAsString(), apply.getStringExtra("forensicId"));
    }

    @Test
    public void aWillIsDeletedFromItsPage() throws Exception {
        final Activity detail = startOwnWill();
        loaded(detail);
        detail.findViewById(R.id.imagemore).performClick();
        choose("删除业务");
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(detail::isFinishing);
        assertTrue(server.matters.isEmpty());
    }

    private static void confirmPay(Activity pay) {
        pay.findViewById(R.id.btn_submit).performClick();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        findText(popup.getContentView(), "确认支付").performClick();
    }

    private static android.view.View findPicker(android.view.View root) {
        if (root instanceof NumberPicker) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View found = findPicker(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
