package com.brinenor.aenterprise.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.stub.NotaryServer;
import com.brinenor.aenterprise.ui.account.AssestDetailActivity;
import com.brinenor.aenterprise.ui.account.RechargeActivity;
import com.brinenor.aenterprise.ui.fragment.MineFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13 Account and balance: opening the service, recharging (WeChat pay, unpaid) and the flows. */
public class AccountTest extends MainFlow {

    @Test
    public void openingTheServiceOrdersTheChosenPackageUnpaidThroughWeChat() throws Exception {
        Activity main = signIn();
        NotaryServer.User company = server.users.get("13800000000");
        final Activity account = tapAndFollow(main,
                fragment(main, MineFragment.class).getView().findViewById(R.id.tvaccount));
        final TextView offer = account.findViewById(R.id.tvassetmsg);
        waitFor(() -> offer.getText().toString().contains("每年3600,赠送400币"));
        assertEquals(View.VISIBLE, account.findViewById(R.id.linnoopen).getVisibility());
        waitFor(() -> ((RecyclerView) account.findViewById(R.id.rv_news)).getAdapter().getItemCount() == 6);

        final Activity open = tapAndFollow(account, account.findViewById(R.id.btn_open));
        final RecyclerView packages = open.findViewById(R.id.rv);
        waitFor(() -> packages.getAdapter() != null && packages.getAdapter().getItemCount() == 3);
        packages.scrollToPosition(2);
        settle();
        packages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.relyear).performClick();

        // Without WeChat on the phone no order is made.
        pay(open);
        assertEquals("请安装最新版微信!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, company.orders.size());

        installWeChat();
        pay(open);
        waitFor(() -> company.orders.size() == 1);
        JsonObject order = company.orders.get(0);
        assertEquals("1", order.get("orderType").getAsString());
        assertEquals(3, order.get("pricePackageId").getAsInt());
        assertEquals(350, order.get("amount").getAsInt());
        assertEquals("UNPAID", order.get("status").getAsString());
        // The WeChat SDK hands the signed order to WeChat's pay screen.
        Intent toWeChat = toWeChat();
        assertEquals(PAY_ENTRY, toWeChat.getComponent().getClassName());
        assertEquals(order.get("prepayid").getAsString(), toWeChat.getStringExtra("_wxapi_payreq_prepayid"));
        assertEquals("0", company.accountStatus);
    }

    @Test
    public void anOpenAccountShowsItsBalanceRechargesUnpaidAndListsItsFlows() throws Exception {
        Activity main = signIn();
        NotaryServer.User company = server.users.get("13800000000");
        company.accountStatus = "1";
        company.balance = 120;
        company.expireTime = "2099-12-31 00:00:00";
        JsonObject flow = new JsonObject();
        flow.addProperty("remark", "拍照取证");
        flow.addProperty("amount", -1);
        flow.addProperty("availableAmount", 120);
        flow.addProperty("time", "2026-12-01 10:00:00");
        company.flows.add(flow);
        installWeChat();

        final Activity account = tapAndFollow(main,
                fragment(main, MineFragment.class).getView().findViewById(R.id.tvaccount));
        final TextView money = account.findViewById(R.id.tvmoney);
        waitFor(() -> "120.0".contentEquals(money.getText()));
        assertEquals("账号有效期至 2099-12-31 00:00:00",
                ((TextView) account.findViewById(R.id.tvyouxiaoqi)).getText().toString());

        Activity recharge = tapAndFollow(account, account.findViewById(R.id.btnxufei));
        assertEquals(RechargeActivity.class, recharge.getClass());
        assertEquals("120.0 金币", ((TextView) recharge.findViewById(R.id.tvavailableAsset)).getText().toString());
        final RecyclerView amounts = recharge.findViewById(R.id.rv);
        waitFor(() -> amounts.findViewHolderForAdapterPosition(2) != null);
        amounts.findViewHolderForAdapterPosition(2).itemView.performClick();
        pay(recharge);
        waitFor(() -> company.orders.size() == 1);
        assertEquals(PAY_ENTRY, toWeChat().getComponent().getClassName());
        assertEquals("2", company.orders.get(0).get("orderType").getAsString());
        assertEquals(300, company.orders.get(0).get("amount").getAsInt());
        assertEquals("UNPAID", company.orders.get(0).get("status").getAsString());
        assertEquals(120, company.balance, 0);

        // The remote call-recording service: its first package is ordered, unpaid too.
        final Activity ydly = tapAndFollow(account, account.findViewById(R.id.btndhly));
        final RecyclerView recordPackages = ydly.findViewById(R.id.rv);
        waitFor(() -> recordPackages.getAdapter() != null && recordPackages.getAdapter().getItemCount() == 3);
        pay(ydly);
        waitFor(() -> company.orders.size() == 2);
        assertEquals(PAY_ENTRY, toWeChat().getComponent().getClassName());
        assertEquals("3", company.orders.get(1).get("orderType").getAsString());
        assertEquals(11, company.orders.get(1).get("pricePackageId").getAsInt());
        assertEquals(1200, company.orders.get(1).get("amount").getAsInt());
        assertEquals("0", company.recordStatus);

        Activity flows = tapAndFollow(account, account.findViewById(R.id.tvdetail));
        assertEquals(AssestDetailActivity.class, flows.getClass());
        final RecyclerView rows = flows.findViewById(R.id.rv_news);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertTrue(findText(rows.findViewHolderForAdapterPosition(0).itemView, "拍照取证") != null);
        assertTrue(findText(rows.findViewHolderForAdapterPosition(0).itemView, "余额：120.0") != null);
    }

    private static final String PAY_ENTRY = "com.tencent.mm.plugin.base.stub.WXPayEntryActivity";

    /** A WeChat app on the phone, as the SDK finds it: its package and the pay screen it names. */
    private static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new android.content.pm.ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new android.os.Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PAY_ENTRY);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** WeChat's pay screen, started once the order is made. */
    private static Intent toWeChat() throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void pay(Activity screen) throws Exception {
        ShadowToast.reset();
        screen.findViewById(R.id.btn_open).performClick();
        findText(topWindow(), "确认支付").performClick();
    }
}
