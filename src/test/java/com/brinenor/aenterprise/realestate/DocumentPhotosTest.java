package com.brinenor.aenterprise.realestate;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.util.Base64;
import android.view.SurfaceView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.bean.PicInfoBean;
import com.brinenor.aenterprise.ui.realestate.RealestCameraActivity;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36 the registration documents: thirteen required slots in a fixed order, optional ones, other material shot in a series. */
public class DocumentPhotosTest extends RealestateFlow {
    /** What 下一步 says while the slot of the same place in REQUIRED is still empty. */
    private static final String[] MISSING = {"请添加委托书买方", "请添加委托书卖方", "请添加不动产登记申请书正面",
            "请添加不动产登记申请书反面", "请添加询问笔录", "请添加买卖网签合同首页", "请添加买卖网签合同第2页",
            "请添加买卖网签合同签字页1", "请添加买卖网签合同签字页2", "请添加买卖网签合同齐缝页", "请添加资金监管协议第1页",
            "请添加资金监管协议第2页", "请添加资金监管协议齐缝页"};

    @Test
    public void theRequiredSlotsAreAskedForInOrderAndThePackageCarriesEveryPicture() throws Exception {
        Activity matter = openFromHome();
        matter.findViewById(R.id.tvaddpz).performClick();
        ShadowActivity.IntentForResult add = shadowOf(matter).getNextStartedActivityForResult();
        final Activity documents = follow(add.intent);

        // An optional slot (离婚协议书) is taken first; it never answers a required one.
        documents.findViewById(R.id.imageother2).performClick();
        answerCamera(documents, 0xFF336699);
        for (int i = 0; i < REQUIRED.length; i++) {
            documents.findViewById(R.id.next_btn).performClick();
            assertEquals(MISSING[i], ShadowToast.getTextOfLatestToast());
            documents.findViewById(REQUIRED[i]).performClick();
            answerCamera(documents, 0xFF000000 | (i * 0x111111));
        }
        // A retake replaces the picture of its slot.
        documents.findViewById(R.id.imageask).performClick();
        answerCamera(documents, 0xFF884422);
        // Each photo shows in the holder of the slot tapped, a group of a size of its own.
        for (int slot : REQUIRED) {
            android.view.View holder = (android.view.View) documents.findViewById(slot).getParent();
            waitFor(() -> holder.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
            assertTrue(holder.getWidth() > 0 && holder.getHeight() > 0);
        }

        // Other proof material: a series shot with the phone's camera on its own screen.
        documents.findViewById(R.id.imageother).performClick();
        ShadowActivity.IntentForResult series = shadowOf(documents).getNextStartedActivityForResult();
        assertEquals(RealestCameraActivity.class.getName(), series.intent.getComponent().getClassName());
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Activity camera = follow(series.intent);
        SurfaceView preview = camera.findViewById(R.id.cameraSurfaceView);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder();
        for (android.view.SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) {
            c.surfaceCreated(holder);
        }
        camera.findViewById(R.id.takePhoto).performClick();
        waitFor(() -> true);
        camera.findViewById(R.id.takePhoto).performClick();
        waitFor(() -> "2".contentEquals(((TextView) camera.findViewById(R.id.imagelistsize)).getText()));
        camera.findViewById(R.id.imok).performClick();
        assertEquals(10011, shadowOf(camera).getResultCode());
        shadowOf(documents).receiveResult(series.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        documents.findViewById(R.id.next_btn).performClick();
        waitFor(documents::isFinishing);
        assertEquals(10011, shadowOf(documents).getResultCode());
        Intent result = shadowOf(documents).getResultIntent();
        EvidenceTimebean made = JSON.parseObject(result.getStringExtra("matterjson"), EvidenceTimebean.class);
        assertEquals(String.valueOf(matter.getIntent().getIntExtra("forensicId", 0)), made.getStrforensicId());
        // The list of pictures travels Base64-encoded on one line.
        assertTrue(!made.getFileListJson().contains("\n"));
        List<PicInfoBean> pictures = JSON.parseArray(new String(Base64.decode(made.getFileListJson(), Base64.DEFAULT),
                StandardCharsets.UTF_8), PicInfoBean.class);
        List<String> names = new ArrayList<>();
        for (PicInfoBean p : pictures) {
            names.add(p.getFile_name().substring(0, p.getFile_name().indexOf('_')));
        }
        assertEquals(1 + REQUIRED.length + 2, pictures.size());
        assertTrue(names.contains("离婚协议书"));
        assertEquals(1, names.stream().filter("询问笔录"::equals).count());
        assertEquals(2, names.stream().filter("其他证明材料1"::equals).count());
        try (ZipFile zip = new ZipFile(new File(made.getOtherpath()))) {
            assertEquals(pictures.size(), zip.size());
        }
    }
}
