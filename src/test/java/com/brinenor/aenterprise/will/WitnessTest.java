package com.brinenor.aenterprise.will;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.WitnessesAdapter;
import com.brinenor.aenterprise.bean.RoleInfo;
import com.brinenor.aenterprise.ui.testament.AddWitnessesActivity;
import com.brinenor.aenterprise.stub.BusinessEndpoints;
import com.brinenor.aenterprise.ui.testament.ProfessionalActivity;
import com.brinenor.aenterprise.ui.testament.SelectWitnessesActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J39 witnesses: added with a checked identity, verified by face, recorded and uploaded. */
public class WitnessTest extends WillFlow {

    @Test
    public void aWitnessIsVerifiedRecordedAndUploadedWithTheWill() throws Exception {
        final Activity detail = recordOwnWill();
        final JsonObject matter = server.matters.values().iterator().next();
        detail.findViewById(R.id.rel_add_witnesses_video).performClick();
        Intent selectIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(SelectWitnessesActivity.class.getName(), selectIntent.getComponent().getClassName());
        final Activity select = follow(selectIntent);
        select.findViewById(R.id.rel_add_witnesses).performClick();
        Intent addIntent = shadowOf(select).getNextStartedActivity();
        assertEquals(AddWitnessesActivity.class.getName(), addIntent.getComponent().getClassName());
        final Activity add = follow(addIntent);

        // The witness's name and an 18-character ID number are required before the face check.
        add.findViewById(R.id.sure).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.tv_username)).setText("李四");
        ((EditText) add.findViewById(R.id.ed_tvidcardnumber)).setText("1101051949");
        add.findViewById(R.id.sure).performClick();
        assertEquals("请输入有效身份证号码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(add).getNextStartedActivity());

        ((EditText) add.findViewById(R.id.ed_tvidcardnumber)).setText("11010519491231002X");
        add.findViewById(R.id.sure).performClick();
        answerLiveness(add, shadowOf(add).getNextStartedActivity());
        waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        JsonObject witness = matter.getAsJsonArray("roleListViews").get(0).getAsJsonObject();
        assertEquals("2", witness.get("rncResultCode").getAsString());
        answerVideo(add, shadowOf(add).getNextStartedActivity());
        shadowOf(select).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        shadowOf(detail).receiveResult(selectIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        // The witness video is fixed (time-signed and kept for upload) before the one-click upload.
        waitFor(() -> BaseApplication.dbManager.selector(RoleInfo.class)
                .where("forensicId", "=", matter.get("id").getAsInt()).and("isNeedUp", "=", "1").count() == 1);
        detail.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "2".equals(matter.get("stage").getAsString()));
        JsonArray recorded = witness.getAsJsonArray("roleEvidences");
        assertEquals(1, recorded.size());
        assertEquals("李四", witness.get("name").getAsString());
    }

    @Test
    public void aRowReboundFromAPersonWithoutAWitnessTypeShowsTheNextOnesType() throws Exception {
        RoleInfo untyped = new RoleInfo();
        untyped.setName("王五");
        RoleInfo witness = new RoleInfo();
        witness.setName("李四");
        witness.setWitnessType("1");
        WitnessesAdapter adapter = new WitnessesAdapter(java.util.Arrays.asList(untyped, witness),
                org.robolectric.RuntimeEnvironment.getApplication());
        RecyclerView list = new RecyclerView(org.robolectric.RuntimeEnvironment.getApplication());
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(list.getContext()));
        WitnessesAdapter.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(android.view.View.VISIBLE, row.tvrncstates.getVisibility());
        assertEquals("见证人", row.tvrncstates.getText().toString());
    }

    @Test
    public void aProfessionalWitnessIsPickedFromTheOfficesList() throws Exception {
        BusinessEndpoints.addProWitness(server, "赵六", "11010519491231002X");
        final Activity detail = recordOwnWill();
        final JsonObject matter = server.matters.values().iterator().next();
        detail.findViewById(R.id.rel_add_witnesses_video).performClick();
        Intent selectIntent = shadowOf(detail).getNextStartedActivity();
        final Activity select = follow(selectIntent);
        select.findViewById(R.id.rel_professional_witnesses).performClick();
        Intent proIntent = shadowOf(select).getNextStartedActivity();
        assertEquals(ProfessionalActivity.class.getName(), proIntent.getComponent().getClassName());
        final Activity pro = follow(proIntent);
        final RecyclerView list = pro.findViewById(R.id.recyleview_professional_witnesses);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.releateritem).performClick();
        answerLiveness(pro, shadowOf(pro).getNextStartedActivity());
        waitFor(() -> shadowOf(pro).peekNextStartedActivity() != null);
        answerVideo(pro, shadowOf(pro).getNextStartedActivity());
        assertEquals(10060, shadowOf(pro).getResultCode());
        JsonObject witness = matter.getAsJsonArray("roleListViews").get(0).getAsJsonObject();
        assertEquals("赵六", witness.get("name").getAsString());
        assertEquals("0", witness.get("witnessType").getAsString());
        assertEquals("2", witness.get("rncResultCode").getAsString());
        shadowOf(select).receiveResult(proIntent, 10060, shadowOf(pro).getResultIntent());
        assertEquals(10011, shadowOf(select).getResultCode());
    }
}
