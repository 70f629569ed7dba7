package com.brinenor.aenterprise.evidence;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.stub.EvidenceEndpoints;
import com.brinenor.aenterprise.ui.forensics.ChuZhenFristActivity;
import com.brinenor.aenterprise.ui.forensics.ChuZhenSecondActivity;
import com.brinenor.aenterprise.ui.forensics.ChuZhenSuccessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25 apply for a notarial certificate. */
public class CertificateTest extends EvidenceFlow {

    @Test
    public void aFinishedMatterIsAppliedForThroughTheThreeScreens() throws Exception {
        Activity main = signIn();
        long id = EvidenceEndpoints.addMatter(server, me(), "XCQZ", "4", "2");
        EvidenceEndpoints.addEvidence(server, id, "PZ", "a.jpg", new byte[]{1});
        openEvidenceTab(main);
        selectTab(main, 3);
        final Activity detail = follow(tapRow(main, 0));
        waitFor(() -> "提交申办".contentEquals(((TextView) detail.findViewById(R.id.btn_submit)).getText()));

        detail.findViewById(R.id.btn_submit).performClick();
        choose("诉讼");
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChuZhenFristActivity.class.getName(), next.getComponent().getClassName());
        Activity first = follow(next);
        first.findViewById(R.id.btn_sure).performClick();
        next = shadowOf(first).getNextStartedActivity();
        assertEquals(ChuZhenSecondActivity.class.getName(), next.getComponent().getClassName());
        final Activity second = follow(next);
        for (int i = 0; i < 3; i++) {
            second.findViewById(R.id.img_add).performClick();
        }
        second.findViewById(R.id.btn_sure).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);

        assertEquals("107006", server.matters.get(id).get("codeStatus").getAsString());
        com.google.gson.JsonObject proof = server.matters.get(id).getAsJsonObject("proof");
        assertEquals("诉讼", proof.get("purpose").getAsString());
        assertEquals(3, proof.get("copyNum").getAsInt());
        assertEquals("60", proof.get("copyCost").getAsString());
        assertTrue(detail.isFinishing());
        next = shadowOf(second).getNextStartedActivity();
        assertEquals(ChuZhenSuccessActivity.class.getName(), next.getComponent().getClassName());
        Activity done = follow(next);
        assertEquals("申办单号：" + server.matters.get(id).get("prOrderNo").getAsString(),
                ((TextView) done.findViewById(R.id.tv_orderno)).getText().toString());
    }
}
