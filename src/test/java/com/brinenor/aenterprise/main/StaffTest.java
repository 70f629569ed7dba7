package com.brinenor.aenterprise.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.stub.NotaryServer;
import com.brinenor.aenterprise.ui.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14 Staff management: list, add (with departments), view, edit, freeze and delete. */
public class StaffTest extends MainFlow {

    @Test
    public void aStaffMemberAddedIsListedEditedFrozenAndDeleted() throws Exception {
        Activity main = signIn();
        final Activity list = tapAndFollow(main,
                fragment(main, MineFragment.class).getView().findViewById(R.id.personer_manager));
        final RecyclerView rows = list.findViewById(R.id.rv_manager);

        list.findViewById(R.id.tv_addperson).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        Activity add = follow(addIntent);
        add.findViewById(R.id.sure).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.tv_username)).setText("张三");
        ((EditText) add.findViewById(R.id.tv_account)).setText("zhangsan01");
        ((EditText) add.findViewById(R.id.ed_tvphone)).setText("13900000002");
        ((EditText) add.findViewById(R.id.ed_tvidcardnumber)).setText("11010119900101123x");
        add.findViewById(R.id.ed_tvdep).performClick();
        waitFor(() -> topWindow().findViewById(R.id.listview) != null);
        pick(0);
        add.findViewById(R.id.ed_tvperson).performClick();
        pick(1);
        assertEquals("示例企业", ((TextView) add.findViewById(R.id.ed_tvdep)).getText().toString());
        assertEquals("业务员", ((TextView) add.findViewById(R.id.ed_tvperson)).getText().toString());
        add.findViewById(R.id.sure).performClick();
        final Activity added = add;
        waitFor(added::isFinishing);
        assertEquals(10, shadowOf(add).getResultCode());
        NotaryServer.User staff = server.users.get("zhangsan01");
        assertEquals("示例企业", staff.dept);
        assertEquals("2", staff.isManager);
        assertTrue(server.lastSms("13900000002").text.contains(staff.password));

        shadowOf(list).receiveResult(addIntent, 10, null);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        Activity modify = openRow(list, rows);
        assertEquals("13900000002", ((TextView) modify.findViewById(R.id.ed_tvphone)).getText().toString());
        ((EditText) modify.findViewById(R.id.ed_tvphone)).setText("13900000003");
        modify.findViewById(R.id.sure).performClick();
        final Activity saved = modify;
        waitFor(saved::isFinishing);
        assertEquals("13900000003", staff.mobile);

        modify = openRow(list, rows);
        modify.findViewById(R.id.btn_free).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        final Activity frozen = modify;
        waitFor(frozen::isFinishing);
        assertEquals("1", staff.freezeStatus);
        modify = openRow(list, rows);
        assertEquals(View.GONE, modify.findViewById(R.id.sure).getVisibility());
        assertEquals(View.VISIBLE, modify.findViewById(R.id.rellucency).getVisibility());

        modify.findViewById(R.id.tv_deleteperson).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        final Activity deleted = modify;
        waitFor(deleted::isFinishing);
        assertNull(server.users.get("zhangsan01"));
        shadowOf(list).receiveResult(modify.getIntent(), 10, null);
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void theServerRefusesATakenAccountAndTheFormStaysOpen() throws Exception {
        Activity main = signIn();
        Activity list = tapAndFollow(main,
                fragment(main, MineFragment.class).getView().findViewById(R.id.personer_manager));
        final Activity add = tapAndFollow(list, list.findViewById(R.id.tv_addperson));
        ((EditText) add.findViewById(R.id.tv_username)).setText("李四");
        ((EditText) add.findViewById(R.id.tv_account)).setText("13800000000");
        ((EditText) add.findViewById(R.id.ed_tvphone)).setText("13900000004");
        ((EditText) add.findViewById(R.id.ed_tvidcardnumber)).setText("110101199001011234");
        add.findViewById(R.id.sure).performClick();
        assertEquals("请选择部门", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.ed_tvdep).performClick();
        waitFor(() -> topWindow().findViewById(R.id.listview) != null);
        pick(0);
        add.findViewById(R.id.ed_tvperson).performClick();
        pick(0);
        ShadowToast.reset();
        add.findViewById(R.id.sure).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("该账号已存在"));
        assertFalse(add.isFinishing());
        assertEquals(1, server.users.size());
    }

    private static void pick(int row) throws Exception {
        ListView picker = topWindow().findViewById(R.id.listview);
        picker.performItemClick(null, row, row);
    }

    private Activity openRow(Activity list, RecyclerView rows) throws Exception {
        settle();
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        final Activity modify = tapAndFollow(list, row.findViewById(R.id.relyear));
        waitFor(() -> !"".contentEquals(((TextView) modify.findViewById(R.id.btn_free)).getText()));
        return modify;
    }
}
