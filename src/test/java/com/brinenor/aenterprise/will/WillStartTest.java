package com.brinenor.aenterprise.will;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.ui.testament.TestamentCreateActivity;
import com.brinenor.aenterprise.ui.testament.TestamentDetailActivity;
import com.brinenor.aenterprise.ui.testament.TestamentListActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J37 start a will: for myself, or for another whose account is linked. */
public class WillStartTest extends WillFlow {

    @Test
    public void aWillForMyselfIsCreatedFromTheTermsPage() throws Exception {
        Activity detail = startOwnWill();
        assertEquals(1, server.matters.size());
        JsonObject matter = server.matters.values().iterator().next();
        assertEquals("用户0000的遗嘱视频", matter.get("address").getAsString());
        assertEquals("13800000000", matter.get("no").getAsString());
        assertEquals("用户0000", detail.getIntent().getStringExtra("name"));
        assertEquals(matter.get("modelId").getAsInt(), detail.getIntent().getIntExtra("customerModelId", 0));
        assertEquals(matter.get("id").getAsInt(), detail.getIntent().getIntExtra("forensicid", 0));
    }

    @Test
    public void aWillForAnotherNeedsNameAndPhoneAndLinksTheTestatorsAccount() throws Exception {
        Activity main = signIn();
        server.addUser("zhangsan", "pw123456").realName = "张三";
        server.addUser("zhangsan2", "pw123456").realName = "张三";
        final Activity notice = openNotice(main, R.id.tv_for_others);
        notice.findViewById(R.id.btn_agree).performClick();
        Intent next = shadowOf(notice).getNextStartedActivity();
        assertEquals(TestamentCreateActivity.class.getName(), next.getComponent().getClassName());
        final Activity create = follow(next);

        create.findViewById(R.id.sure).performClick();
        assertEquals("请输入遗嘱人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.tv_account)).setText("张三");
        create.findViewById(R.id.sure).performClick();
        assertEquals("请输入遗嘱人手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(create).getNextStartedActivity());

        // Two accounts share the name: the list picks one, which fills account and phone.
        create.findViewById(R.id.tv_searchname).performClick();
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        Intent listIntent = shadowOf(create).getNextStartedActivity();
        assertEquals(TestamentListActivity.class.getName(), listIntent.getComponent().getClassName());
        Activity list = follow(listIntent);
        RecyclerView rows = laidOut(findRecycler(list.getWindow().getDecorView()));
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_select).performClick();
        shadowOf(create).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("zhangsan2", ((EditText) create.findViewById(R.id.tv_username)).getText().toString());

        create.findViewById(R.id.sure).performClick();
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        assertEquals(TestamentDetailActivity.class.getName(),
                shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        JsonObject matter = server.matters.values().iterator().next();
        assertEquals(server.users.get("zhangsan2").id, matter.get("assistUserId").getAsLong());
    }
}
