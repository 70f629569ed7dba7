package com.brinenor.aenterprise.will;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.ui.evidencedetail.EvidenceParticularsActivity;
import com.brinenor.aenterprise.ui.shopping.CommonObtainersListActivity;
import com.brinenor.aenterprise.ui.shopping.ShoppingCreateActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J43 parcel preservation: the courier's details, and for another an obtainer found by account. */
public class ParcelTest extends WillFlow {

    @Test
    public void aParcelForAnotherNeedsItsDetailsAndAnObtainer() throws Exception {
        Activity main = signIn();
        server.addUser("lisi", "pw123456").realName = "李四";
        Intent createIntent = openEntry(main, R.id.tv_wgshbq, R.id.tv_for_others);
        assertEquals(ShoppingCreateActivity.class.getName(), createIntent.getComponent().getClassName());
        final Activity create = follow(createIntent);

        // Tracking number, company, reason and (for another) the obtainer, checked in that order.
        create.findViewById(R.id.sure).performClick();
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.ed_courier_number)).setText("SF1234567890");
        create.findViewById(R.id.sure).performClick();
        assertEquals("请输入快递公司", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.ed_courier_company)).setText("顺丰速运");
        create.findViewById(R.id.sure).performClick();
        assertEquals("请输入事由", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.ed_tvperson)).setText("网购商品开箱");
        create.findViewById(R.id.sure).performClick();
        assertEquals("请选择协同取证账号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(create).getNextStartedActivity());

        // The obtainer: an unknown account is refused, a known one is found and picked.
        create.findViewById(R.id.rel_collaborative_forensics).performClick();
        Intent listIntent = shadowOf(create).getNextStartedActivity();
        assertEquals(CommonObtainersListActivity.class.getName(), listIntent.getComponent().getClassName());
        final Activity list = follow(listIntent);
        list.findViewById(R.id.btn_add).performClick();
        assertEquals("请输入取证人账号", ShadowToast.getTextOfLatestToast());
        ((EditText) list.findViewById(R.id.searchclearedittest)).setText("nobody");
        list.findViewById(R.id.btn_add).performClick();
        waitFor(() -> list.findViewById(R.id.rel_search).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.search_error).getVisibility());
        ((EditText) list.findViewById(R.id.searchclearedittest)).setText("lisi");
        list.findViewById(R.id.btn_add).performClick();
        waitFor(() -> list.findViewById(R.id.rel_search).getVisibility() == View.VISIBLE);
        assertEquals("lisi", ((android.widget.TextView) list.findViewById(R.id.tv_search_account)).getText().toString());
        list.findViewById(R.id.btn_search_select).performClick();
        shadowOf(create).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("lisi", ((android.widget.TextView) create.findViewById(R.id.ed_collaborative_forensics)).getText().toString());

        create.findViewById(R.id.sure).performClick();
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        Intent next = shadowOf(create).getNextStartedActivity();
        assertEquals(EvidenceParticularsActivity.class.getName(), next.getComponent().getClassName());
        JsonObject matter = server.matters.values().iterator().next();
        assertEquals(next.getStringExtra("forensicId"), matter.get("id").getAsString());
        assertEquals("SF1234567890", matter.get("expressNumber").getAsString());
        assertEquals("顺丰速运", matter.get("expressCompany").getAsString());
        assertEquals(server.users.get("lisi").id, matter.get("assistUserId").getAsLong());
    }

    @Test
    public void aParcelForMyselfAsksForNoObtainer() throws Exception {
        Intent createIntent = openEntry(signIn(), R.id.tv_wgshbq, R.id.tv_for_yourself);
        final Activity create = follow(createIntent);
        assertEquals(View.GONE, create.findViewById(R.id.rel_collaborative_forensics).getVisibility());
        ((EditText) create.findViewById(R.id.ed_courier_number)).setText("YT0001");
        ((EditText) create.findViewById(R.id.ed_courier_company)).setText("圆通速递");
        ((EditText) create.findViewById(R.id.ed_tvperson)).setText("开箱");
        create.findViewById(R.id.sure).performClick();
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        assertEquals(0, server.matters.values().iterator().next().get("assistUserId").getAsLong());
    }
}
