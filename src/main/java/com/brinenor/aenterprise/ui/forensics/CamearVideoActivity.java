/*
 * Runs one camera evidence-capture session. onCreate reads the matter, evidence type and forensic
 * id from the launching intent, opens the camera through VideoSurfaceView, starts location, and
 * wires the record, snapshot, zoom, camera-switch and back controls. Starting a recording begins
 * VideoSurfaceView recording, a one-second chronometer and an evidence row from initSave, and the
 * first snapshot adds one more row. When recording stops, VideoSurfaceView reports the file paths
 * through setCallBackFilename, which builds an EvidenceTimebean, serialises it to JSON and returns
 * it with result code 10011. Every row shares one evidencePackageUUID and takes its times from the
 * device clock plus timeDifference.
 */
package com.brinenor.aenterprise.ui.forensics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.bean.RoleInfo;
import com.brinenor.aenterprise.listener.CallBackLocationInteraction;
import com.brinenor.aenterprise.listener.setCallStatus;
import com.brinenor.aenterprise.ui.model.SaveForinceModel;
import com.brinenor.aenterprise.util.CheckPermissionsUtil;
import com.brinenor.aenterprise.util.DateUtils;
import com.brinenor.aenterprise.util.FileSizeUtil;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.LocaltionUtils;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.SelfDialog;
import com.brinenor.aenterprise.view.Topupwindow;
import com.brinenor.aenterprise.view.VideoSurfaceView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * A video activity using the camera.
 */
public class CamearVideoActivity extends Activity implements setCallStatus, CallBackLocationInteraction, LocaltionUtils.OnLocalError, UIUtils.CallYesOnclickListener {

    private LinearLayout lin_witness_msg;
    private Handler stepTimeHandler;
    private ImageView imagevideo;
    private VideoSurfaceView videoSurfaceView;
    private TextView chronometer;
    /**
     * True from begin() onward, meaning the chronometer is running. recordVideo, finishVideoBack,
     * endVideo and the camera-switch button branch on it.
     */
    private boolean isrecording;
    private String dirpic;
    /**
     * Wall-clock millis set in begin(). The chronometer and the three-second minimum check in
     * recordVideo both measure from it.
     */
    private long screenhoststarttime;
    private LocalMatterDB localMatterDB;
    private double dblongitude;
    private double dblatitude;
    private String straddress = "";
    private ImageView back;
    private TextView tv_will_text;

    private boolean isHome;
    private String eType;
    private long starttime, endtime;
    private String starttimestring, endtimestring, videopath, zippath, partictime;
    private int piccount;
    private Runnable mTicker;

    private LocaltionUtils localtionUtils;
    private PowerManager.WakeLock mWakeLock;
    private ImageView cameraSwitch;
    /**
     * Offset in millis read from shared preferences and added to System.currentTimeMillis() for
     * every stored start, end and snapshot time. screenHostTime records the moment of the last
     * snapshot.
     */
    private long timeDifference, screenHostTime = 0;
    /**
     * Random UUID with its hyphens removed, giving 32 hex characters. It is shared by every row
     * saved in this session so they group into one package.
     */
    private String evidencePackageUUID;
    private int forensicId;
    private boolean iswill = false;
    /**
     * firstClickPic makes only the first snapshot create a snapshot row. closeEnd is set when the
     * user stops recording normally, and saveVIDEODB reads it.
     */
    private boolean firstClickPic = true, closeEnd = false;
    private SaveForinceModel saveForinceModel;
    private ImageView capture;
    private float pointX, pointUpx;
    /**
     * Static so the static setMaxZoom can reach the current screen's bar. onDestroy clears it only
     * when it still points at this activity's view.
     */
    private static SeekBar seekBar;
    private ImageView video_jian;
    private ImageView video_add;

    /**
     * Zoom ceiling passed to setMaxZoom. The seek bar works in hundredths of it, so a maxZoom of
     * 30 gives a bar range of 0 to 3000.
     */
    public static int maxZoom;
    /**
     * Gate against rapid snapshot taps. The click handler clears it, and postDelayedDo sets it
     * back after 2.5 seconds.
     */
    private boolean capturePicAble = true;
    private RoleInfo roleInfo;

    /**
     * Every row that initSave wrote in this session. The back path and the stop path pass this
     * list to EvidenceInfoDB to delete those rows.
     */
    private List<EvidenceTimebean> timebeanList = new ArrayList<>();
    /**
     * Set before stopping from the confirmed back dialog so that setCallBackFilename, fired when
     * recording stops, skips saveVIDEODB and returns no result.
     */
    private boolean clickfinishIsRecoriding = false;


    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Full-screen and keep-screen-on flags are set before setContentView so the layout is
        // inflated into the final window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager
                        .LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video);

        tv_will_text = findViewById(R.id.tv_will_text);
        chronometer = findViewById(R.id.chronometer);
        videoSurfaceView = findViewById(R.id.cameraSurfaceView);
        capture = findViewById(R.id.capture);
        imagevideo = findViewById(R.id.imagevideo);
        video_jian = findViewById(R.id.video_jian);
        video_add = findViewById(R.id.video_add);
        seekBar = findViewById(R.id.seekbar);
        lin_witness_msg = findViewById(R.id.lin_witness_msg);

        back = findViewById(R.id.back);
        cameraSwitch = findViewById(R.id.cameraSwitch);

        // Launch extras: iswill and ishome select the dialog and delete behaviour, localmoudle is
        // the matter saved when recording starts, and eType picks the witness branch.
        iswill = getIntent().getBooleanExtra("iswill", false);
        isHome = getIntent().getBooleanExtra("ishome", false);
        localMatterDB = (LocalMatterDB) getIntent().getSerializableExtra("localmoudle");
        eType = getIntent().getExtras().getString("eType");
        forensicId = getIntent().getIntExtra("forensicId", 0);

        roleInfo = (RoleInfo) getIntent().getSerializableExtra("roleInfo");
        // Branch order matters. When the storage check returns true, a storage warning dialog is
        // shown and the witness and will branches are skipped. Otherwise the witness type shows
        // the filled-in witness text, iswill shows the will message, and every other case just
        // opens the camera.
        if (FileSizeUtil.getSDCardAvailSize()) {
            videoSurfaceView.openCamera(true);
            UIUtils.showLocalErrorDialog(this, "您还有1G空间可用，预计还能拍摄40分钟视频，为避免影响手机使用，请及时清理内存。", this);
        } else if ("见证录音录像".equals(eType)) {
            videoSurfaceView.openCamera(false);
            String willName = SeverConfig.willName;
            String witnessName = SeverConfig.witnessName;

            Calendar cal = Calendar.getInstance();
            Date now = cal.getTime();
            // The witness date uses the device clock without timeDifference. It only fills the
            // on-screen text.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            String weinessDate = sdf.format(now);
            tv_will_text.setText(String.format(getString(R.string.witnesses_video), witnessName, willName, weinessDate,
                    willName, willName));

            lin_witness_msg.setVisibility(View.VISIBLE);
        } else if (iswill) {
            videoSurfaceView.openCamera(false);
            UIUtils.showLocalErrorDialog(this, getString(R.string.will_msg), this);
        } else {
            videoSurfaceView.openCamera(true);
        }

        // Location runs asynchronously. Rows saved before callBackLocation fires carry latitude
        // and longitude 0 and an empty address.
        localtionUtils = LocaltionUtils.getInstance();
        localtionUtils.setCallBackLocationInteraction(this);
        localtionUtils.seterrorlocal(this);
        localtionUtils.startLocation();

        saveForinceModel = new SaveForinceModel(this, forensicId);
        CheckPermissionsUtil checkPermissionsUtil = new CheckPermissionsUtil(this);
        checkPermissionsUtil.requestAllPermission(this);
        videoSurfaceView.setCallStatusInteraction(this);

        dirpic = FileUtil.getDirPath();
        videoSurfaceView.setpicdir(dirpic);
        // Removing the hyphens turns the 36-character UUID into 32 hex characters.
        evidencePackageUUID = UUID.randomUUID().toString().replace("-", "");
        // The preference is stored as text, so it is parsed. The default "0" leaves the device
        // clock unchanged.
        timeDifference = Long.parseLong(SharedPreferencesUtils.getParam(this, "timeDifference", "0").toString());
        imagevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordVideo();
            }
        });

        capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag before capturePic blocks further taps until postDelayedDo
                // restores it.
                if (capturePicAble) {
                    capturePicAble = false;
                    capturePic();
                } else {
                    UIUtils.showToast(CamearVideoActivity.this, "请勿频繁操作");
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishVideoBack();
            }
        });

        cameraSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera cannot switch during a recording. This check uses isrecording, which
                // begin() sets.
                if (isrecording) {
                    UIUtils.showToast(CamearVideoActivity.this, "录像已开始，无法切换摄像头");
                } else {
                    videoSurfaceView.switchCamera();
                }
            }
        });


        video_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateProgress(true);
            }
        });

        video_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateProgress(false);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                videoSurfaceView.progressChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        videoSurfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_MASK strips the pointer index so multi-touch events still match DOWN, UP
                // and MOVE.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        pointX = event.getX();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // The swipe form is offered only for ordinary evidence, not for will or
                        // witness sessions.
                        if (!iswill && !"见证录音录像".equals(eType)) {
                            showformtop();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        pointUpx = event.getX();
                        break;
                    }
                    default:
                        break;
                }
                // Returning true consumes the gesture so the later MOVE and UP events arrive.
                return true;
            }
        });
    }

    /**
     * Steps zoom by 1000 bar units and clamps to the range 0 to maxZoom*100. For example, with
     * maxZoom 30 and progress 2500, adding gives 3500, which clamps to 3000. The resulting
     * setProgress fires onProgressChanged, which applies the zoom.
     */
    private void updateProgress(boolean isAdd) {

        int initProgress = seekBar.getProgress();
        if (isAdd) {
            initProgress += 1000;
            if (initProgress > maxZoom * 100) {
                initProgress = maxZoom * 100;
            }
        } else {
            initProgress -= 1000;
            if (initProgress < 0) {
                initProgress = 0;
            }
        }

        seekBar.setProgress(initProgress);
    }

    /**
     * Stores the ceiling even when no bar exists yet. When a bar exists, it resets progress to 0
     * and sets the range to maxZoom*100.
     */
    public static void setMaxZoom(int max) {

        maxZoom = max;

        if (seekBar == null) {
            return;
        }
        seekBar.setProgress(0);
        seekBar.setMax(maxZoom * 100);
    }

    /**
     * total is only read in the stop branch, so its value before the first start does not matter.
     * For example, pressing stop 2.5 s after begin gives 2500/1000 = 2, which is under 3, so the
     * toast shows and recording continues.
     */
    private void recordVideo() {

        long total = (System.currentTimeMillis() - screenhoststarttime) / 1000;
        if (!isrecording) {
            cameraSwitch.setVisibility(View.GONE);
            chronometer.setVisibility(View.VISIBLE);
            imagevideo.setImageResource(R.mipmap.ic_videocamera_stop);
            // starttime keeps the offset-adjusted value so saveVIDEODB can compute the duration
            // from the same clock.
            starttime = System.currentTimeMillis() + timeDifference;
            starttimestring = DateUtils.stampToDate(String.valueOf
                    (starttime));
            localMatterDB.setCrttime(starttimestring);
            SaveMoudleInfo.SaveMoudle(localMatterDB);
            // begin() runs before startRecord, so isrecording is already true while the recorder
            // starts.
            begin();
            // The file name uses the unadjusted device time, unlike the stored start time.
            String filename = "LX"
                    + DateUtils.stampCameraToDate(String.valueOf(System.currentTimeMillis())) + ".mp4";

            String strDir = SeverConfig.FILE_DOWNLOAD;
            File file = new File(strDir);
            if (!file.exists()) {
                file.mkdirs();//路径不存在时先创建录像路径
            }
            String filepath = strDir + filename;
            videoSurfaceView.startRecord(filepath);

            if ("见证录音录像".equals(eType)) {
                capture.setVisibility(View.GONE);
            } else {
                capture.setVisibility(View.VISIBLE);
            }

            // Writes the video row immediately, so a session left through the back dialog has rows
            // that must be deleted.
            initSave("视频取证", "LX", filepath, starttimestring);
        } else {
            if (total < 3) {
                Toast.makeText(CamearVideoActivity.this, "录制时间过短", Toast.LENGTH_SHORT).show();
            } else {
                // closeEnd tells saveVIDEODB to remove the session's intermediate rows before it
                // returns the result.
                closeEnd = true;
                capture.setVisibility(View.GONE);
                endVideo();
            }
        }
    }

    /**
     * While recording, leaving needs confirmation. On yes, the flag is set first so the stop
     * callback does not save, then the rows and the matter are deleted. When not recording, this
     * stops and finishes without deleting rows. In both paths, witness sessions finish with result
     * 40012.
     */
    private void finishVideoBack() {
        if (isrecording) {
            final SelfDialog selfDialog = new SelfDialog(CamearVideoActivity.this);
            selfDialog.setTitle("提示");
            selfDialog.setMessage("正在录像取证，返回证据将丢失，是否确认离开？");
            selfDialog.setYesOnclickListener("是", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialog.dismiss();
                    clickfinishIsRecoriding = true;
                    endVideo();
                    deleteForince();//删除取证记录
                    EvidenceInfoDB.deleteExit(timebeanList);
                    SaveMoudleInfo.deleteMoudleInfoDB(localMatterDB);
                    if ("见证录音录像".equals(eType)) {
                        setResult(40012);
                    }
                    finish();
                }
            });
            selfDialog.setNoOnclickListener("否", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
            selfDialog.show();
        } else {
            endVideo();
            deleteForince();//删除取证记录
            if ("见证录音录像".equals(eType)) {
                setResult(40012);
            }
            finish();
        }
    }

    /**
     * Only the first snapshot writes a row for the snapshot directory. piccount is incremented
     * before capture, so the first image is numbered 1.
     */
    private void capturePic() {
        if (firstClickPic) {
            firstClickPic = false;
            String filepath = SeverConfig.CAPTURE_PATH + dirpic + File.separator;
            long starttime = System.currentTimeMillis() + timeDifference;
            String startpicTime = DateUtils.stampToDate(String.valueOf
                    (starttime));
            initSave("录像截屏", "LXPZ", filepath, startpicTime);
        }
        postDelayedDo();
        piccount++;
        screenHostTime = System.currentTimeMillis();
        videoSurfaceView.capture(piccount);
    }

    /**
     * A new main-thread Handler re-enables snapshots 2500 ms later. If the activity finishes
     * first, the runnable still runs but only flips the flag.
     */
    private void postDelayedDo() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                capturePicAble = true;
            }
        }, 2500);
    }

    /**
     * Builds one EvidenceTimebean from the session's UUID, forensic id and last known location. It
     * saves the bean through the witness variant with roleInfo for witness sessions, otherwise
     * through the plain variant, and then records it in timebeanList.
     */
    private void initSave(String type, String evidenceType, String filepath, String
            strtime) {
        Log.e("fixevidence", "initSave...." + dblatitude);
        EvidenceTimebean timebean = new EvidenceTimebean();
        timebean.setEvidencePackageUUID(evidencePackageUUID);
        timebean.setCreateTime(strtime);
        timebean.setStartTimeSource(SeverConfig.TIME_URL_SOURSE);
        timebean.setEndTimeSource(SeverConfig.TIME_URL_SOURSE);
        timebean.setFixTimeSource(SeverConfig.TIME_URL_SOURSE);
        timebean.setStrforensicId(forensicId + "");
        timebean.seteType(type);
        timebean.setEvidenceType(evidenceType);
        timebean.setPath(filepath);
        timebean.setFileListJson("");
        timebean.setLatitude(dblatitude);
        timebean.setLongitude(dblongitude);
        timebean.setDetailAddress(straddress);
        if ("见证录音录像".equals(eType)) {
            EvidenceInfoDB.saveWitnessInfoToDB(this, timebean, roleInfo);
        } else {
            EvidenceInfoDB.saveInfoToDB(this, timebean);
        }
        timebeanList.add(timebean);
    }

    //向左滑动时弹出form
    private void showformtop() {
        // A left swipe of more than 50 px opens the form. For example, a DOWN at x=400 and a last
        // MOVE at x=300 give -100, which opens the popup.
        if (pointUpx - pointX < -50) {
            Topupwindow takePhotoPopWin = new Topupwindow(this);
            takePhotoPopWin.showAtLocation((View) findViewById(R.id.cameraSurfaceView),
                    Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Leaving the foreground releases the wake lock, stops the ticker and stops recording, which
     * triggers the file callback.
     */
    @Override
    protected void onStop() {
        super.onStop();
        releaseWakeLock();
        endClose();
        videoSurfaceView.stopRecord();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localtionUtils.stopLocation();
        // Clears the static reference only when it is this activity's own bar, so a newer
        // instance's bar is left in place.
        if (seekBar == findViewById(R.id.seekbar)) {
            seekBar = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        acquireWakeLock();
    }

    /**
     * The null check prevents stacking locks across repeated onResume calls. releaseWakeLock nulls
     * the field so the next resume acquires a new lock.
     */
    private void acquireWakeLock() {
        // 获取 Power Manager
        if (null == mWakeLock) {
            PowerManager pm = (PowerManager) this
                    .getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(
                    PowerManager.FULL_WAKE_LOCK
                            | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    this.getClass().getCanonicalName());
            mWakeLock.acquire();
        }
    }

    private void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * The runnable re-posts itself on each whole second of uptime. For example, at uptime 12345
     * the next run is posted at 12345 + (1000 - 345) = 13000. endClose removes it.
     */
    private void begin() {
        isrecording = true;
        chronometer.setText("00:00:00");
        stepTimeHandler = new android.os.Handler();
        screenhoststarttime = System.currentTimeMillis();
        mTicker = new Runnable() {
            public void run() {
                String content = showTimeCount(System.currentTimeMillis() - screenhoststarttime);
                chronometer.setText(content);
                long now = SystemClock.uptimeMillis();
                long next = now + (1000 - now % 1000);//设置为1000方便处理秒
                stepTimeHandler.postAtTime(mTicker, next);
            }
        };
        mTicker.run();// 在handler中启动计时器
    }

    /**
     * Formats elapsed millis as HH:MM:SS, zero-padding each part to two digits by taking the last
     * two characters. For example, 3725000 gives hour 1, minute 2, second 5, so "01:02:05". At
     * 360000000 ms (100 hours) or more it shows "00:00:00".
     */
    public String showTimeCount(long time) {
        String content;
        if (time >= 360000000) {
            content = "00:00:00";
        } else {
            long hourc = time / 3600000;
            String hour = "0" + hourc;
            hour = hour.substring(hour.length() - 2, hour.length());

            long minuec = (time - 3600000 * hourc) / 60000;
            String minue = "0" + minuec;
            minue = minue.substring(minue.length() - 2, minue.length());

            long secc = (time - 3600000 * hourc - 60000 * minuec) / 1000;
            String sec = "0" + secc;
            sec = sec.substring(sec.length() - 2, sec.length());
            content = hour + ":" + minue + ":" + sec;
        }
        return content;
    }

    /**
     * removeCallbacks stops the pending tick. The null check covers a stop before any recording
     * began.
     */
    private void endClose() {
        if (stepTimeHandler != null) {
            stepTimeHandler.removeCallbacks(mTicker);
        }
    }

    @Override
    public void setCallBackFilename(String timejson) {
    }

    @Override
    public void setCallBackFilename(String zippath, String videopath, String partictime, String
            type) {
        this.zippath = zippath;
        this.videopath = videopath;
        this.partictime = partictime;
        if (!clickfinishIsRecoriding) {
            if ("见证录音录像".equals(eType)) {
                EvidenceInfoDB.deleteWitnessExit(timebeanList);
            }
            saveVIDEODB();
        }
    }

    @Override
    public void callBackLocation(double longitude, double latitude, String locationtag) {
        dblongitude = longitude;
        dblatitude = latitude;
        straddress = locationtag;
        Log.e("fixevidence", "Location...." + dblatitude);
        // One fix is enough, so updates stop after the first callback.
        localtionUtils.stopLocation();
    }

    /**
     * Disabling imagevideo stops a second stop request while the recorder finishes. stopRecord
     * runs only if begin() ran.
     */
    private void endVideo() {
        imagevideo.setClickable(false);
        endClose();
        if (isrecording) {
            videoSurfaceView.stopRecord();
        }
    }

    /**
     * Times are in seconds. For example, starttime 1000000 and endtime 1065000 give a duration of
     * "65". partictime is parsed as epoch millis, both for the formatted snapshot start and for
     * picduration.
     */
    private void saveVIDEODB() {
        if (closeEnd) {
            //删除录像多余的截屏
            EvidenceInfoDB.deleteExit(timebeanList);
        }
        endtime = System.currentTimeMillis() + timeDifference;
        endtimestring = DateUtils.stampToDate(String.valueOf(endtime));
        String duraton = String.valueOf((endtime - starttime) / 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date particdate = new Date(Long.parseLong(partictime));
        String strpictartime = simpleDateFormat.format(particdate);
        String picduration = String.valueOf((endtime - Long.parseLong(partictime)) / 1000);
        EvidenceTimebean evidenceTimebean = new EvidenceTimebean();

        evidenceTimebean.setCreateTime(starttimestring);
        evidenceTimebean.setEndTime(endtimestring);
        evidenceTimebean.setStartTimeSource(SeverConfig.TIME_URL_SOURSE);
        evidenceTimebean.setEndTimeSource(SeverConfig.TIME_URL_SOURSE);
        evidenceTimebean.setFixTimeSource(SeverConfig.TIME_URL_SOURSE);
        evidenceTimebean.seteType(eType);
        evidenceTimebean.setVideopath(videopath);
        evidenceTimebean.setDuration(duraton);
        evidenceTimebean.setOtherpath(zippath);
        evidenceTimebean.setPictartime(strpictartime);
        evidenceTimebean.setLongitude(dblongitude);
        evidenceTimebean.setLatitude(dblatitude);
        evidenceTimebean.setDetailAddress(straddress);
        evidenceTimebean.setPicduration(picduration);
        evidenceTimebean.setFileListJson("");
        evidenceTimebean.setStrforensicId(String.valueOf(forensicId));
        evidenceTimebean.setEvidencePackageUUID(evidencePackageUUID);
        // The whole bean goes back to the caller as JSON in the "matterjson" extra with result
        // code 10011.
        String timejson = JSON.toJSONString(evidenceTimebean);
        Intent intent = new Intent();
        intent.putExtra("matterjson", timejson);
        setResult(10011, intent);
        finish();
    }

    //监听系统返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled, so holding the key does not open the dialog
        // more than once.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finishVideoBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On a location error, updates stop and a dialog prompts the user to enable location. The
     * activity stays open.
     */
    @Override
    public void onerrorLocal() {
        localtionUtils.stopLocation();
        UIUtils.showLocalErrorDialog(this, "定位失败,请打开位置信息", this);
    }

    private void deleteForince() {
        // Only sessions launched from the home screen own their forensic record, so only those
        // delete it.
        if (isHome) {//如果是从主页进入的，取证不合格则直接删除forince
            saveForinceModel.deleteForince();
        }
    }

    @Override
    public void clickYesButton() {

    }
}
