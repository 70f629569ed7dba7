package com.brinenor.aenterprise.capture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.ui.evidencedetail.EvidenceParticularsActivity;
import com.brinenor.aenterprise.ui.forensics.CameraOptimizeActivity;
import com.brinenor.aenterprise.ui.testament.CheckParticpantImageListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15 photos (PZ): CameraOptimizeActivity and the photo list CheckParticpantImageListActivity. */
public class PhotoCaptureTest extends CaptureFlow {

    @Test
    public void photosTakenOnHomesTileComeBackAsTheMatter() throws Exception {
        backCamera();
        Activity main = home();
        Intent open = tap(main, "PZ");
        assertEquals(CameraOptimizeActivity.class.getName(), open.getComponent().getClassName());
        final Activity camera = follow(open);
        showSurfaces(camera.getWindow().getDecorView());
        final TextView count = camera.findViewById(R.id.imagelistsize);
        for (final String n : new String[]{"1", "2"}) {
            // The shutter is free again once the last photo is saved, a moment after its count shows.
            waitFor(() -> org.robolectric.util.ReflectionHelpers.<Boolean>getField(camera, "safeToTakePicture"));
            camera.findViewById(R.id.take_picture).performClick();
            waitFor(() -> n.contentEquals(count.getText()));
        }
        // The user looks at the photos and drops the first one.
        camera.findViewById(R.id.imageframe).performClick();
        Intent look = shadowOf(camera).getNextStartedActivity();
        assertEquals(CheckParticpantImageListActivity.class.getName(), look.getComponent().getClassName());
        Activity photos = follow(sent(look));
        RecyclerView pages = photos.findViewById(R.id.recyleview);
        pages.measure(0, 0);
        pages.layout(0, 0, 1080, 1920);
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.saveimage).performClick();
        answer("删除");
        photos.findViewById(R.id.closeimage).performClick();
        shadowOf(camera).receiveResult(look, shadowOf(photos).getResultCode(), sent(shadowOf(photos).getResultIntent()));
        assertEquals("1", count.getText().toString());

        camera.findViewById(R.id.lookPictureIv).performClick();
        waitFor(camera::isFinishing);
        assertEquals(10011, shadowOf(camera).getResultCode());
        EvidenceTimebean result = JSON.parseObject(shadowOf(camera).getResultIntent().getStringExtra("matterjson"),
                EvidenceTimebean.class);
        try (ZipFile zip = new ZipFile(result.getVideopath())) {
            assertEquals(1, zip.size());
        }
        // The matter is kept in the local database until its evidence is uploaded.
        assertNotNull(BaseApplication.dbManager.selector(LocalMatterDB.class)
                .where("forensicId", "=", result.getStrforensicId()).findFirst());
        hostServices();
        Intent detail = handBack(main, open, camera);
        assertEquals(EvidenceParticularsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(result.getStrforensicId(), detail.getStringExtra("forensicId"));
    }

    @Test
    public void withoutPhotosOrCameraNothingIsSubmitted() throws Exception {
        backCamera();
        Activity main = home();
        // The user refuses the camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Intent open = tap(main, "PZ");
        Activity camera = follow(open);
        assertEquals(Manifest.permission.CAMERA, shadowOf(camera).getLastRequestedPermission().requestedPermissions[0]);
        camera.onRequestPermissionsResult(shadowOf(camera).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(camera.getString(R.string.camera_permission_not_granted), ShadowToast.getTextOfLatestToast());
        // With no photo, submitting is refused and the screen stays.
        camera.findViewById(R.id.lookPictureIv).performClick();
        waitFor(() -> true);
        assertEquals("请先拍摄照片", ShadowToast.getTextOfLatestToast());
        assertFalse(camera.isFinishing());
        assertEquals(View.GONE, camera.findViewById(R.id.imageframe).getVisibility());
        // Leaving without photos deletes the matter Home made for them.
        long forensicId = open.getIntExtra("forensicId", 0);
        assertTrue(server.matters.containsKey(forensicId));
        camera.findViewById(R.id.image_camera_back).performClick();
        assertTrue(camera.isFinishing());
        waitFor(() -> !server.matters.containsKey(forensicId));
    }
}
