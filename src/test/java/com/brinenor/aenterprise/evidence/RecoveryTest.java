package com.brinenor.aenterprise.evidence;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.bean.RoleEvidence;
import com.brinenor.aenterprise.bean.RoleInfo;
import com.brinenor.aenterprise.stub.EvidenceEndpoints;
import com.brinenor.aenterprise.ui.evidencedetail.EvidenceParticularsActivity;
import com.brinenor.aenterprise.upload.UPloadService;
import com.brinenor.aenterprise.util.StringUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J28 recovery: evidence left unsigned is time-signed at the next start; a left upload is joined on opening. */
public class RecoveryTest extends EvidenceFlow {

    @Test
    public void aRecordingLeftUnfinishedIsTimeSignedAtTheNextSignInAndCanBeUploadedOnce() throws Exception {
        Activity main = signIn();
        long id = EvidenceEndpoints.addMatter(server, me(), "XCQZ", "1", "1");
        openEvidenceTab(main);
        Activity detail = follow(tapRow(main, 0));
        final RecyclerView first = detail.findViewById(R.id.recyleview);
        settle();
        record(detail, new byte[]{'I', 'D', '3', 4, 0, 0, 1, 1}, true);   // one recording ends as it should
        waitFor(() -> first.getAdapter().getItemCount() == 1 && "上传".contentEquals(button(first, 0).getText()));
        settle();
        byte[] sound = {'I', 'D', '3', 4, 0, 0, 9, 9, 9, 9};
        final File file = record(detail, sound, false);   // the app is gone in the middle of the next
        assertEquals("2", local(file).getIsNeedUp());
        assertEquals("", local(file).getTimesign());

        Activity again = signInAs("13800000000", "abc12345");   // as after the app was closed
        waitFor(() -> "1".equals(local(file).getIsNeedUp()) && !local(file).getTimesign().isEmpty());
        assertTrue(EvidenceEndpoints.verifyTimeSign(local(file).getTimedigest(), local(file).getTimesign()));

        openEvidenceTab(again);
        Activity reopened = follow(tapRow(again, 0));
        final RecyclerView files = reopened.findViewById(R.id.recyleview);
        waitFor(() -> files.getAdapter().getItemCount() == 2 && "上传".contentEquals(button(files, 1).getText()));
        settle();
        assertEquals(2, files.getAdapter().getItemCount());   // the finished one is not taken up again
        button(files, 1).performClick();
        waitFor(() -> "打开".contentEquals(button(files, 1).getText()));
        assertArrayEquals(sound, storedBytes(id, file.getName()));
    }

    @Test
    public void aWitnessRecordingLeftUnfinishedIsTimeSignedWithItsOwnLengthAtTheNextStart() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "witness.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        // What the witness camera stores when its recording starts, half a minute ago.
        com.brinenor.aenterprise.bean.EvidenceTimebean started = new com.brinenor.aenterprise.bean.EvidenceTimebean();
        started.setCreateTime(com.brinenor.aenterprise.util.DateUtils.stampToDate(String.valueOf(System.currentTimeMillis() - 30000)));
        started.setStrforensicId("7");
        started.setPath(clip.getPath());
        final RoleInfo witness = new RoleInfo();
        witness.setForensicId(7);
        witness.setPersonInfoId(3);
        witness.setName("李四");
        com.brinenor.aenterprise.ui.forensics.EvidenceInfoDB.saveWitnessInfoToDB(RuntimeEnvironment.getApplication(), started, witness);

        signIn();   // the next start
        waitFor(() -> !StringUtil.isNullOrEmpty(recordedFor(witness).getTimesign()));
        String seconds = recordedFor(witness).getDuration();
        assertTrue(seconds, Long.parseLong(seconds) >= 29 && Long.parseLong(seconds) < 120);
    }

    private static RoleEvidence recordedFor(RoleInfo witness) throws Exception {
        RoleInfo stored = BaseApplication.dbManager.selector(RoleInfo.class).where("personInfoId", "=", witness.getPersonInfoId()).findFirst();
        return JSON.parseArray(stored.getRoleEvidenceJson(), RoleEvidence.class).get(0);
    }

    @Test
    public void anUploadThatEndedAfterTheScreenWasLeftIsJoinedToTheMatterWhenItOpens() throws Exception {
        Activity main = signIn();
        long id = EvidenceEndpoints.addMatter(server, me(), "XCQZ", "1", "1");
        byte[] sound = new byte[5000];
        new Random(3).nextBytes(sound);
        final File file = recordedOnAFirstScreen(main, sound);

        EvidenceEndpoints.ChunkHold hold = EvidenceEndpoints.holdChunksAfter(server, 0);
        button(files, 0).performClick();
        waitFor(hold::holding);
        first.pause().stop().destroy();
        uploads.onUnbind(new Intent(RuntimeEnvironment.getApplication(), UPloadService.class));   // no screen bound
        hold.release();
        waitFor(() -> uploadOf(file).getProgress() == 100);
        assertEquals(0, server.matters.get(id).getAsJsonArray("mattersEvidence").size());

        Activity detail = follow(tapRow(main, 0));
        final RecyclerView again = detail.findViewById(R.id.recyleview);
        waitFor(() -> "打开".contentEquals(button(again, 0).getText()));
        assertArrayEquals(sound, storedBytes(id, file.getName()));
    }

    @Test
    public void anUploadCutOffWithTheAppGoesOnByItselfWhenTheScreenOpens() throws Exception {
        Activity main = signIn();
        long id = EvidenceEndpoints.addMatter(server, me(), "XCQZ", "1", "1");
        byte[] sound = new byte[3 * 1024 * 1024 + 99];   // four chunks
        new Random(5).nextBytes(sound);
        final File file = recordedOnAFirstScreen(main, sound);
        EvidenceEndpoints.ChunkHold hold = EvidenceEndpoints.holdChunksAfter(server, 1);
        button(files, 0).performClick();
        waitFor(hold::holding);
        button(files, 0).performClick();
        hold.release();
        waitFor(() -> uploadOf(file).getProgress() == 50 && "继续上传".contentEquals(button(files, 0).getText()));
        settle();
        first.pause().stop().destroy();
        // The app was ended in the middle of the transfer: its record still says uploading.
        BaseApplication.dbManager.update(com.brinenor.aenterprise.upload.UPloadDB.class,
                org.xutils.db.sqlite.WhereBuilder.b("uploadurl", "=", file.getPath()),
                new org.xutils.common.util.KeyValue("isupload", true));

        Activity detail = follow(tapRow(main, 0));
        final RecyclerView again = detail.findViewById(R.id.recyleview);
        waitFor(() -> "打开".contentEquals(button(again, 0).getText()));
        assertArrayEquals(sound, storedBytes(id, file.getName()));
    }

    /** The matter's screen opened from the list, left later as a process would leave it. */
    private ActivityController<EvidenceParticularsActivity> first;
    /** Its list of files. */
    private RecyclerView files;

    /** Opens the first matter of the list on a screen of its own and records these bytes there, ready to upload. */
    private File recordedOnAFirstScreen(Activity main, byte[] sound) throws Exception {
        openEvidenceTab(main);
        first = Robolectric.buildActivity(EvidenceParticularsActivity.class, tapRow(main, 0)).setup();
        files = first.get().findViewById(R.id.recyleview);
        settle();
        File file = record(first.get(), sound, true);
        waitFor(() -> files.getAdapter().getItemCount() == 1 && "上传".contentEquals(button(files, 0).getText()));
        return file;
    }

    private static MattersEvidence local(File file) throws Exception {
        return BaseApplication.dbManager.selector(MattersEvidence.class).where("localFile", "=", file.getPath()).findFirst();
    }

}
