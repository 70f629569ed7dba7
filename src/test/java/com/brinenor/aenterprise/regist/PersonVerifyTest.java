package com.brinenor.aenterprise.regist;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.linkfaceliveness.MainWelvarexActivity;
import com.brinenor.aenterprise.stub.NotaryServer;
import com.brinenor.aenterprise.ui.MainActivity;
import com.brinenor.aenterprise.ui.enotary.TakingPictureActivity;
import com.welvarex.idcard.IDCardActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J7: a person's real-name verification, asked for at login, then logging in again. */
public class PersonVerifyTest extends RegistFlow {

    @Test
    public void cardFaceAndUploadVerifyThePersonWhoThenLogsIn() throws Exception {
        NotaryServer.User user = unverifiedPerson();
        final Activity taking = verificationScreen();
        taking.findViewById(R.id.im_front).performClick();
        ShadowActivity.IntentForResult front = shadowOf(taking).getNextStartedActivityForResult();
        assertEquals(IDCardActivity.class.getName(), front.intent.getComponent().getClassName());
        readCard(taking, front.intent, "赵六", "330203199203154517");
        assertEquals("赵六", ((EditText) taking.findViewById(R.id.name_edt)).getText().toString());
        taking.findViewById(R.id.im_back).performClick();
        readCard(taking, shadowOf(taking).getNextStartedActivityForResult().intent, null, null);
        taking.findViewById(R.id.next_btn).performClick();
        ShadowActivity.IntentForResult face = shadowOf(taking).getNextStartedActivityForResult();
        assertEquals(MainWelvarexActivity.class.getName(), face.intent.getComponent().getClassName());
        passLiveness(taking, face.intent);

        // uploaded, then logged in again with the saved account: now verified, straight to the main screen
        waitFor(taking::isFinishing);
        assertEquals("115002", user.verifyStatus);
        assertEquals("赵六", user.realName);
        assertEquals("330203199203154517", user.certNo);
        assertEquals("13655556666", user.mobile);
        assertEquals(3, user.docs.size());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                && MainActivity.class.getName().equals(shadowOf(RuntimeEnvironment.getApplication())
                        .getNextStartedActivity().getComponent().getClassName()));
    }

    @Test
    public void bothCardSidesAndAValidNumberComeBeforeTheFace() throws Exception {
        unverifiedPerson();
        final Activity taking = verificationScreen();
        taking.findViewById(R.id.next_btn).performClick();
        assertEquals("请拍摄身份证正面图片", ShadowToast.getTextOfLatestToast());
        taking.findViewById(R.id.im_front).performClick();
        readCard(taking, shadowOf(taking).getNextStartedActivityForResult().intent, "赵六", "330203199203154517");
        taking.findViewById(R.id.next_btn).performClick();
        assertEquals("请拍摄身份证反面图片", ShadowToast.getTextOfLatestToast());
        taking.findViewById(R.id.im_back).performClick();
        Intent back = shadowOf(taking).getNextStartedActivityForResult().intent;
        shadowOf(taking).receiveResult(back, IDCardActivity.RESULT_SCAN_TIME_OUT, null);
        assertEquals("扫描被取消", ShadowToast.getTextOfLatestToast());
        readCard(taking, back, null, null);
        // a month 13 or a day 00 is no date
        for (String number : new String[]{"330203199213154517", "330203199203004517"}) {
            ShadowToast.reset();
            type(taking, R.id.editidcardnumber, number);
            taking.findViewById(R.id.next_btn).performClick();
            assertEquals("请输入有效身份证号码", ShadowToast.getTextOfLatestToast());
        }
        // nothing started after the card reader: no liveness yet
        assertEquals(IDCardActivity.class.getName(), shadowOf(taking).getNextStartedActivity().getComponent().getClassName());
    }

    private NotaryServer.User unverifiedPerson() {
        NotaryServer.User user = server.addUser("13655556666", "zhao2024");
        user.verifyType = "103010";
        user.verifyStatus = "115000";
        user.realName = null;
        user.certNo = null;
        user.personDID = null;
        return user;
    }

    /** Logs in as the unverified person and takes 立即认证. */
    private Activity verificationScreen() throws Exception {
        final Activity login = logIn("13655556666", "zhao2024");
        waitForDialog("立即认证");
        tapDialog("立即认证");
        Intent open = next(login, TakingPictureActivity.class);
        return follow(open);
    }
}
