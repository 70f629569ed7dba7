package com.brinenor.aenterprise.will;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.ui.testament.AddParicipantTableCameraActivity;
import com.brinenor.aenterprise.ui.testament.AddParticipantTableActivity;
import com.brinenor.aenterprise.ui.testament.CheckParticpantImageListActivity;
import com.google.gson.JsonObject;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J41 material photos: by camera and album per category, viewed and pruned, fixed and uploaded. */
public class MaterialTest extends WillFlow {

    @Test
    public void materialPhotosAreCollectedPrunedAndUploaded() throws Exception {
        final Activity detail = recordOwnWill();
        final JsonObject matter = server.matters.values().iterator().next();
        detail.findViewById(R.id.rel_material).performClick();
        Intent tableIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddParticipantTableActivity.class.getName(), tableIntent.getComponent().getClassName());
        final Activity table = follow(tableIntent);

        // 亲属关系申报表 by camera: two shots.
        table.findViewById(R.id.relyueding).performClick();
        choose("拍照");
        Intent camera = shadowOf(table).getNextStartedActivity();
        assertEquals(AddParicipantTableCameraActivity.class.getName(), camera.getComponent().getClassName());
        ArrayList<String> shots = new ArrayList<>();
        shots.add(paperPhoto(200).getPath());
        shots.add(paperPhoto(220).getPath());
        shadowOf(table).receiveResult(camera, 1, new Intent().putStringArrayListExtra("photoListPath", shots));
        assertEquals("2", ((TextView) table.findViewById(R.id.image_eexp1_size)).getText().toString());

        // 财产权属证明材料 from the album (the system picker answers with a file).
        table.findViewById(R.id.rel_property_ownership).performClick();
        choose("相册");
        Intent albumIntent = shadowOf(table).getNextStartedActivity();
        assertEquals(ISListActivity.class.getName(), albumIntent.getComponent().getClassName());
        Activity album = follow(albumIntent);
        Intent picker = shadowOf(album).getNextStartedActivity();
        shadowOf(album).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(paperPhoto(180))));
        shadowOf(table).receiveResult(albumIntent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        assertEquals("1", ((TextView) table.findViewById(R.id.image_eexp2_size)).getText().toString());

        // Viewing the first category and deleting one shot leaves one.
        table.findViewById(R.id.imageexp1).performClick();
        Intent viewIntent = shadowOf(table).getNextStartedActivity();
        assertEquals(CheckParticpantImageListActivity.class.getName(), viewIntent.getComponent().getClassName());
        Activity viewer = follow(parceled(viewIntent));
        RecyclerView pages = laidOut((RecyclerView) viewer.findViewById(R.id.recyleview));
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.saveimage).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        viewer.findViewById(R.id.closeimage).performClick();
        shadowOf(table).receiveResult(viewIntent, shadowOf(viewer).getResultCode(), parceled(shadowOf(viewer).getResultIntent()));
        assertEquals("1", ((TextView) table.findViewById(R.id.image_eexp1_size)).getText().toString());

        // Saving fixes the material on the will's page; the one-click upload sends it.
        table.findViewById(R.id.btn_submit).performClick();
        waitFor(table::isFinishing);
        shadowOf(detail).receiveResult(tableIntent, shadowOf(table).getResultCode(), shadowOf(table).getResultIntent());
        final RecyclerView material = detail.findViewById(R.id.recyleview_material);
        waitFor(() -> material.getAdapter().getItemCount() == 1);
        waitFor(() -> com.brinenor.aenterprise.BaseApplication.dbManager.selector(com.brinenor.aenterprise.bean.MattersEvidence.class)
                .where("forensicId", "=", matter.get("id").getAsInt()).and("mattersType", "=", "PZ")
                .and("timesign", "!=", "").count() == 1);
        detail.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "2".equals(matter.get("stage").getAsString()));
        assertEquals(2, matter.getAsJsonArray("mattersEvidence").size());
        assertTrue(matter.getAsJsonArray("mattersEvidence").toString().contains("\"mattersType\":\"PZ\""));
    }

    @Test
    public void savingWithoutPhotosAddsNothing() throws Exception {
        final Activity detail = startOwnWill();
        loaded(detail);
        detail.findViewById(R.id.rel_material).performClick();
        Intent tableIntent = shadowOf(detail).getNextStartedActivity();
        Activity table = follow(tableIntent);
        table.findViewById(R.id.btn_submit).performClick();
        assertEquals(405, shadowOf(table).getResultCode());
        shadowOf(detail).receiveResult(tableIntent, 405, null);
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.recyleview_material)).getAdapter().getItemCount());
    }
}
