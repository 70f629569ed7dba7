/*
 * Records an audio clip for a forensic matter and passes the matching evidence details on for
 * saving. init reads the matter record, evidence type, forensic id and home flag from the intent,
 * starts a location lookup and asks for the microphone permission, closing the screen if it is
 * refused. Each tap on the record button toggles between starting and stopping. Starting begins
 * the timer and animation, stamps and saves the matter record, and creates the file and a time
 * entry. Stopping builds a JSON string from the collected time entries and passes it to
 * SaveForinceModel. Leaving by the back image or key goes through exitliverecord.
 */
package com.brinenor.aenterprise.ui.forensics;

import android.Manifest;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.databinding.ActivityLiverecordingBinding;
import com.brinenor.aenterprise.ui.model.DeleteForinceModel;
import com.brinenor.aenterprise.ui.model.SaveForinceModel;
import com.brinenor.aenterprise.util.MatterInfoUtil;
import com.brinenor.aenterprise.util.RecordUtil;
import com.brinenor.aenterprise.util.Timer;
import com.brinenor.aenterprise.view.SelfDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Timer.CallTimerTimeInteraction so the timer can push its formatted elapsed time to
 * callBackTime.
 */
public class LiveingRecording extends BaseActivity implements Timer.CallTimerTimeInteraction{

    private ActivityLiverecordingBinding liverecordingBinding;
    private AnimationDrawable animationDrawable;
    private RecordUtil recordUtil;
    private Timer timer;
    /**
     * True from a start tap until the next stop tap; decides what the record button and
     * exitliverecord do.
     */
    private boolean isRecord;
    private String startTime;
    private String filePath;
    private MatterInfoUtil matterInfoUtil ;
    /**
     * Gains one entry per recording start and is not cleared in this class, so the JSON built on
     * each stop covers every recording made since the screen opened.
     */
    private List<EvidenceTimebean> timebeanList;
    private SaveForinceModel saveForinceModel;
    private LocalMatterDB localMatterDB;
    /**
     * From the ishome extra; when true, leaving the screen deletes the forensic entry through both
     * models.
     */
    private boolean isHome;
    private String eType;
    /**
     * From the forensicId extra, 0 if absent.
     */
    private int forensicId;

    //请求录音权限
    private static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liverecordingBinding    =   DataBindingUtil.setContentView(this, R.layout.activity_liverecording);
        liverecordingBinding.imgview.setImageResource(R.drawable.install_animation);
        animationDrawable   =   (AnimationDrawable) liverecordingBinding.imgview.getDrawable();
        recordUtil      =   new RecordUtil();
        timer   =   new Timer();
        timer.setTimerBack(this);
        saveForinceModel    =   new SaveForinceModel(this,forensicId);

        liverecordingBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitliverecord();
            }
        });

        liverecordingBinding.imagerecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stop branch: the UI is reset to its idle state, then the recorder is stopped and
                // the JSON is built.
                if(isRecord){
                    timer.stopTimer();
                    isRecord    =   false;
                    liverecordingBinding.recordmsg.setText("开始录音");
                    liverecordingBinding.imagerecord.setImageResource(R.mipmap.ic_record);
                    liverecordingBinding.recordtime.setText("00:00:00");
                    animationDrawable.stop();
                    recordUtil.stopMedia();
                    //匹配上传信息
                   String jsonstr = matterInfoUtil.callMatterJsonInfo(timebeanList, startTime, filePath,"");
                   saveForinceModel.callMatterInfoJsonStr(jsonstr);

                }else {
                    // Start branch: the timer counts from the current wall-clock time in
                    // milliseconds.
                    timer.startTimer(System.currentTimeMillis());
                    isRecord    =   true;
                    liverecordingBinding.recordmsg.setText("录音中");
                    // The drawable is read from the image view again before the animation starts.
                    animationDrawable   =   (AnimationDrawable) liverecordingBinding.imgview.getDrawable();
                    animationDrawable.start();
                    liverecordingBinding.imagerecord.setImageResource(R.mipmap.ic_record_stop);
                    startTime    =   MatterInfoUtil.getStartOrEndTime();

                    // The matter record is stamped with the start time and saved before the audio
                    // file is created.
                    localMatterDB.setCrttime(startTime);
                    MatterInfoUtil.SaveMoudle(localMatterDB);

                    // The returned path is used both for this recording's time entry and, on stop,
                    // for the JSON.
                    filePath    =   recordUtil.saveRecordFile();
                    EvidenceTimebean timebean   =   matterInfoUtil.initSave(filePath, forensicId,eType);
                    timebeanList.add(timebean);
                }
            }
        });
    }

    @Override
    protected void init() {
        timebeanList    =   new ArrayList<>();
        // The matter record, evidence type, forensic id and home flag all come from the launching
        // intent; bundle.getString needs the extras bundle to be present.
        localMatterDB   =   (LocalMatterDB) getIntent().getSerializableExtra("localmoudle");
        Bundle bundle    =   getIntent().getExtras();
        eType           =   bundle.getString("eType");
        forensicId      =   getIntent().getIntExtra("forensicId",0);
        isHome          =   getIntent().getBooleanExtra("ishome",false);
        matterInfoUtil  =   new MatterInfoUtil(this,eType,forensicId);
        //获取位置信息
        matterInfoUtil.getlocaltionInfo();

        // The microphone permission is requested on every open; onRequestPermissionsResult closes
        // the screen if it is not granted.
        getCallPermissions();
    }

    @Override
    public void callBackTime(String strTime) {
        liverecordingBinding.recordtime.setText(strTime);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back-key event is handled; repeats from a held key and all other keys
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitliverecord();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitliverecord(){
        // While recording, leaving needs confirmation. On confirm, the matter record is deleted
        // from the database and the timer and recorder are stopped, but no JSON is built, so the
        // clip is not passed on for saving.
        if(isRecord){
            final SelfDialog selfDialog = new SelfDialog(this);
            selfDialog.setTitle("提示");
            selfDialog.setMessage("正在录音中，离开将不会保存该段录音文件?");
            selfDialog.setYesOnclickListener("离开", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialog.dismiss();
                    MatterInfoUtil.deleteMoudleInfoDB(localMatterDB);
                    timer.stopTimer();
                    recordUtil.stopMedia();
                    if(isHome){
                        deleteForince();
                        saveForinceModel.deleteForince();
                    }
                    finish();
                }
            });
            selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
            selfDialog.show();
        }else {
            // When not recording, the screen closes at once and the matter record stays in the
            // database.
            if(isHome){
                deleteForince();
                saveForinceModel.deleteForince();
            }
            finish();
        }
    }


    /**
     * Does nothing unless isHome is set; then asks DeleteForinceModel to delete the forensic entry
     * for forensicId.
     */
    private void deleteForince(){
        if(isHome){
            DeleteForinceModel deleteForinceModel   =   new DeleteForinceModel(this);
            deleteForinceModel.deleteForince(forensicId);
        }
    }

    private void getCallPermissions(){
        String[] permissions    =   new String[1];
        permissions[0]          =   Manifest.permission.RECORD_AUDIO;
        ActivityCompat.requestPermissions(this,permissions,MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
    }

    /**
     * 录音权限请求结果，未授权则关闭页面
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case MY_PERMISSIONS_REQUEST_RECORD_AUDIO:
                // An empty result array is handled the same way as a refusal.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }else {
                    finish();
                }
                break;
        }
    }
}
