/*
 * Runs a screen that starts and stops a recording on a remote camera device through a view model,
 * plays the RTSP stream when one is returned, and shows elapsed time. init() copies the launch
 * extras into fields, and onCreate styles the screen by device status; when size is -1 it resumes
 * a recording already running, using its saved start time and stream URL. A start success saves
 * the session to the local database and shared preferences, then opens a WebSocket whose success
 * callback stops the recording. A stop success clears that record and opens the evidence detail
 * screen. Leaving while a recording runs hands every session field to FloatingViewService instead
 * of stopping it.
 */
package com.brinenor.aenterprise.ui.forensics;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.ZFYISRecordingbean;
import com.brinenor.aenterprise.databinding.ActivityInstrumentConnectBinding;
import com.brinenor.aenterprise.listener.CallBackLocationInteraction;
import com.brinenor.aenterprise.listener.FloatingViewService;
import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.ui.evidencedetail.EvidenceParticularsActivity;
import com.brinenor.aenterprise.ui.request.StartZFYRequest;
import com.brinenor.aenterprise.ui.request.StopZFYRequest;
import com.brinenor.aenterprise.ui.response.StartZFYResponse;
import com.brinenor.aenterprise.ui.response.StopZFYReponse;
import com.brinenor.aenterprise.ui.viewmodel.InstrumentConnectViewModel;
import com.brinenor.aenterprise.util.DateUtils;
import com.brinenor.aenterprise.util.LocaltionUtils;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.Timer;

import org.xutils.ex.DbException;

/**
 * 执法仪拍摄界面
 */
public class InstrumentConnectActivity extends BaseActivity implements Timer.CallTimerTimeInteraction, CallBackLocationInteraction {
    /**
     * Request code that onActivityResult matches before showing the floating view; any result
     * carrying it reopens the floating view.
     */
    private static final int OVERLAY_PERMISSION_REQUEST_CODE = 100;
    private ActivityInstrumentConnectBinding connectBinding;
    private InstrumentConnectViewModel viewModel;
    private Timer timer;
    /**
     * Wall-clock start of the current recording in epoch milliseconds. It comes from the intent on
     * resume or from System.currentTimeMillis() on start success, and is persisted and passed to
     * the floating service so elapsed time survives a handoff.
     */
    private long startTimeForServices = 0;  // 检验后台录取需要的参数
    private Handler stepTimeHandler;  // 开始录音计时Handler
    private Runnable mTicker; //启动计时器
    private String content; // 时间显示内容
    private long startTime = 0;//开始录音的时间 初始时间为0
    /**
     * Sent with both start and stop requests; init() resets it to "0" whenever the extra is null
     * or empty.
     */
    private String deviceSource = "0";
    //评测参数
    private long forensicId;
    private String evidencePackageUUID;
    private String evidencePathWay;
    private String evidence_condition;
    private String evname;
    private String obtainWay;
    private String purpose;
    private String forensiceStatus;
    private String type;
    private String deviceId;
    private String deviceName;
    private String modelName;
    private String no;
    private String address;
    private String name;
    private String clerkUserName;

    private WebSocket webSocket;
    /**
     * Static, so the flag outlives this activity instance within the process; it only records that
     * a connection attempt was launched, not that the socket is open, which is why every
     * disconnect also checks isOpen().
     */
    private static boolean webScoketisconnect = false;
    private LocaltionUtils localtionUtils;
    private double latitude; // 纬度
    private double longitude; // 经度
    private String detailAddress; //详细地址
    private long userId;
    private String status;
    private int customerModelId;
    /**
     * A value of -1 marks a recording already running that this screen must resume rather than
     * start; saveZFYData persists -1 for that reason.
     */
    private int size;
    private long userCameraId;
    private long forensicCameraId;
    /**
     * True only between a start success and the next stopRequest; the back button and onKeyUp use
     * it to decide between handing off to the floating view and simply finishing.
     */
    private boolean isStart = false;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on status, deviceName, deviceId and size having already been filled in by init();
        // if status is null, none of the three branches below match and the default layout stays.
        connectBinding = DataBindingUtil.setContentView(this, R.layout.activity_instrument_connect);
        viewModel = new InstrumentConnectViewModel(this);
        //设置默认界面样式
        if ("0".equals(status)) {
            connectBinding.inatrumentstate.setText("离线");
            connectBinding.tvStart.setClickable(false);
            connectBinding.tvStart.setEnabled(false);
            connectBinding.tvStart.setTextColor(getResources().getColor(R.color.text_gly));
            connectBinding.tvStart.setBackground(getResources().getDrawable(R.drawable.border_bg_gay));
            connectBinding.defaultimage.setImageResource(R.mipmap.ic_zfy_forbid);
            connectBinding.inatrumentstate.setTextColor(getResources().getColor(R.color.text_gly));
        } else if ("1".equals(status)) {
            connectBinding.inatrumentstate.setText("待机");
            connectBinding.inatrumentstate.setTextColor(getResources().getColor(R.color.blue_text));
        } else if ("2".equals(status)) {
            connectBinding.inatrumentstate.setText("占用");
            connectBinding.tvStart.setClickable(false);
            connectBinding.tvStart.setEnabled(false);
            connectBinding.tvStart.setTextColor(getResources().getColor(R.color.text_gly));
            connectBinding.tvStop.setTextColor(getResources().getColor(R.color.text_gly));
            connectBinding.tvStart.setBackground(getResources().getDrawable(R.drawable.border_bg_gay));
            connectBinding.tvStop.setBackground(getResources().getDrawable(R.drawable.border_bg_gay));
            connectBinding.defaultimage.setImageResource(R.mipmap.ic_zfy_occupy);
            connectBinding.inatrumentstate.setTextColor(getResources().getColor(R.color.text_gly));

        }
        connectBinding.inatrumentname.setText(deviceName + " (" + deviceId + ")");
        connectBinding.tvname.setText(deviceName + " (" + deviceId + ")");
        //如果是Size==-1证明有服务启动
        if (size == -1) {
            forensicCameraId = Long.parseLong(getIntent().getStringExtra("forensicCameraId"));
            startTimeForServices = getIntent().getLongExtra("startTimeForServices", 0);
            timer.startTimer(startTimeForServices);
            String rtspUrl = SharedPreferencesUtils.getParam(InstrumentConnectActivity.this, "rtspUrl", "").toString();
            // An RTSP URL saved by a previous start success means a live stream exists; an empty
            // one, which startzfysuccess writes when no stream came back, falls through to the
            // chronometer-only branch.
            if (!StringUtil.isNullOrEmpty(rtspUrl)) {
                connectBinding.relnormal.setVisibility(View.GONE);
                connectBinding.relplayIo.setVisibility(View.VISIBLE);
                initRtspVideo(rtspUrl);

            } else {
                // Passing true makes the ticker count from startTimeForServices rather than from
                // now, so the shown time continues the original recording.
                begin(true);
                connectBinding.relnormal.setVisibility(View.GONE);
                connectBinding.relplayIo.setVisibility(View.VISIBLE);
                connectBinding.defaultimage.setImageResource(R.mipmap.ic_zfy_recorded);
            }
        }
        connectBinding.tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectBinding.avLoading.setVisibility(View.VISIBLE);
                connectBinding.tvLoadingmsg.setVisibility(View.VISIBLE);
                connectBinding.tvLoadingmsg.setText("正在开始");
                connectBinding.mVideoView.setVisibility(View.VISIBLE);
                connectBinding.defaultimage.setVisibility(View.GONE);
                // The request carries the UUID from the intent; startzfysuccess later replaces it
                // and forensicCameraId with the values from the StartZFYResponse.
                StartZFYRequest startZFYRequest = new StartZFYRequest(userId, userCameraId, forensicId, evidencePackageUUID, deviceSource);
                viewModel.startzfy(startZFYRequest);
            }
        });
        connectBinding.tvStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRequest();
            }
        });
        connectBinding.tvBack.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // Only a standby device that has actually started recording is handed off to the
                // floating service; offline, occupied or idle states just close the screen.
                if ("1".equals(status)) {
                    if (isStart) {
                        showFloatingView(InstrumentConnectActivity.this);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }

            }
        });


    }

    private void stopRequest() {
        // Cleared before sending so that back and key handlers stop treating the session as live,
        // even if the stop request fails.
        isStart = false;
        // Location fields hold whatever callBackLocation stored; if no fix has arrived yet,
        // latitude and longitude are still 0 and detailAddress is null.
        StopZFYRequest stopZFYRequest = new StopZFYRequest(detailAddress, evidencePackageUUID, evidencePathWay, evidence_condition, evname, forensicCameraId, forensicId, latitude, longitude, obtainWay, purpose, forensiceStatus, type, userCameraId, userId, deviceSource);
        viewModel.stopzfy(stopZFYRequest);
    }

    @Override
    protected void init() {
        timer = new Timer();
        timer.setTimerBack(this);
        localtionUtils = LocaltionUtils.getInstance();
        localtionUtils.setCallBackLocationInteraction(this);
        // Location starts here so a fix can arrive before the stop request is built;
        // callBackLocation stops updates after the first result.
        localtionUtils.startLocation();
        deviceId = getIntent().getExtras().getString("deviceId");
        status = getIntent().getExtras().getString("status");
        evidencePackageUUID = getIntent().getExtras().getString("evidencePackageUuid");
        // Long.parseLong and, below, Integer.parseInt throw NumberFormatException when these
        // extras are absent or not numeric, so the launcher must always supply them as numeric
        // strings.
        forensicId = Long.parseLong(getIntent().getExtras().getString("forensicId"));
        userCameraId = Long.parseLong(getIntent().getExtras().getString("userCameraId"));
        userId = Long.parseLong(getIntent().getExtras().getString("userId"));
        evidencePathWay = getIntent().getExtras().getString("evidencePathWay");
        evidence_condition = getIntent().getExtras().getString("evidence_condition");
        evname = getIntent().getExtras().getString("evname");
        obtainWay = getIntent().getExtras().getString("obtainWay");
        purpose = getIntent().getExtras().getString("purpose");
        forensiceStatus = getIntent().getExtras().getString("forensiceStatus");
        type = getIntent().getExtras().getString("type");
        deviceName = getIntent().getExtras().getString("deviceName");
        // Read with getIntExtra, unlike the string-typed ids, so the caller must put it as an int;
        // it defaults to 0, which means a fresh session.
        size = getIntent().getIntExtra("size", 0);
        deviceSource = getIntent().getExtras().getString("deviceSource");
        if (StringUtil.isNullOrEmpty(deviceSource)) {
            deviceSource = "0";
        }
        modelName = getIntent().getStringExtra("modelName");
        no = getIntent().getStringExtra("no");
        address = getIntent().getStringExtra("address");
        name = getIntent().getStringExtra("name");
        clerkUserName = getIntent().getStringExtra("clerkUserName");
        customerModelId = Integer.parseInt(getIntent().getExtras().getString("customerModelId"));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void startzfysuccess(StartZFYResponse response) {
        connectBinding.relnormal.setVisibility(View.GONE);
        connectBinding.relplayIo.setVisibility(View.VISIBLE);
        connectBinding.defaultimage.setImageResource(R.mipmap.ic_zfy_recorded);
        connectBinding.avLoading.setVisibility(View.GONE);
        connectBinding.tvLoadingmsg.setVisibility(View.GONE);
        isStart = true;
        String rtspurl = response.getRtsp();
        // The UUID and camera id must be assigned before saveZFYData and the WebSocket URL below,
        // both of which read these fields.
        evidencePackageUUID = response.getEvidencePackageUuid();
        forensicCameraId = response.getForensicCameraId();
        startTimeForServices = System.currentTimeMillis();
        long startTime = System.currentTimeMillis();
        timer.startTimer(startTime);
        // Persisted beside the session record so a later resume can reuse the same source value.
        SharedPreferencesUtils.setParam(InstrumentConnectActivity.this, "deviceSource", deviceSource);
        saveZFYData();
        if (!StringUtil.isNullOrEmpty(rtspurl)) {
            SharedPreferencesUtils.setParam(InstrumentConnectActivity.this, "rtspUrl", rtspurl);
            initRtspVideo(rtspurl);
        } else {
            // An empty value is stored on purpose, so a resumed screen takes the timer-only branch
            // in onCreate instead of trying to play a stale stream.
            SharedPreferencesUtils.setParam(InstrumentConnectActivity.this, "rtspUrl", "");
            connectBinding.mVideoView.setVisibility(View.GONE);
            connectBinding.defaultimage.setVisibility(View.VISIBLE);
        }
        // 连接服务端 WebSocket，收到结束通知后停止录制
        try {
            String url = SeverConfig.APP_HOST;
            String str = url.substring(url.indexOf("//") + 2, url.lastIndexOf(":"));
            webSocket = new WebSocketFactory().createSocket("ws://" + str + ":23101/websocket/5/" + forensicCameraId, 15000).addListener(new WsListener(InstrumentConnectActivity.this, new LoadDataListener<Boolean>() {
                @Override
                public void loadSuccess(Boolean data) {
                    // The WebSocket library delivers listener callbacks on its own thread, so
                    // stopping the timer and sending the stop request are posted to the UI thread,
                    // where the view model and views are touched.
                    InstrumentConnectActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timer.stopTimer();
                            stopRequest();
                        }
                    });

                }

                @Override
                public void loadFailure(String msg) {
                    // Disconnects only when an attempt was made and the socket is really open, so
                    // a failure before connection does not call disconnect on a socket that never
                    // opened.
                    if (InstrumentConnectActivity.webScoketisconnect && (webSocket != null && webSocket.isOpen())) {
                        webSocket.disconnect();
                    }
                }
            })).connectAsynchronously();
            // Set right after the asynchronous connect is launched, before the handshake
            // completes, so it means attempted rather than connected.
            webScoketisconnect = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void initRtspVideo(String url) {
        // Shows the loading overlay until the info listener reports that rendering or buffering
        // has finished.
        connectBinding.avLoading.setVisibility(View.VISIBLE);
        connectBinding.tvLoadingmsg.setVisibility(View.VISIBLE);
        connectBinding.tvLoadingmsg.setText("视频加载中，请稍等");
        connectBinding.mVideoView.setVisibility(View.VISIBLE);
        connectBinding.defaultimage.setVisibility(View.GONE);
        connectBinding.mVideoView.setVideoURI(Uri.parse(url));
        connectBinding.mVideoView.requestFocus();
        connectBinding.mVideoView.start();
        connectBinding.mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                connectBinding.tvLoadingmsg.setText("网络异常，请稍等");
                // Returning true marks the error as handled, so VideoView shows no default error
                // dialog and the loading text stays up with a network message.
                return true;
            }
        });
        connectBinding.mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                // Rendering start and buffering end both hide the overlay, while buffering start
                // shows it again, so it tracks stalls throughout playback.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    connectBinding.avLoading.setVisibility(View.GONE);
                    connectBinding.tvLoadingmsg.setVisibility(View.GONE);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) { //缓冲开始
                    connectBinding.avLoading.setVisibility(View.VISIBLE);
                    connectBinding.tvLoadingmsg.setVisibility(View.VISIBLE);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) { //缓冲结束
                    connectBinding.avLoading.setVisibility(View.GONE);
                    connectBinding.tvLoadingmsg.setVisibility(View.GONE);
                }
                return true;
            }
        });
        //实例化MediaController
        MediaController mc = new MediaController(InstrumentConnectActivity.this);
        //设置VideoView播放工具条
        connectBinding.mVideoView.setMediaController(mc);
        // The controller is attached but hidden, so the stream plays without visible playback
        // controls.
        mc.setVisibility(View.GONE);

    }


    /**
     * 执法仪结束录制成功后
     *
     * @param response
     */
    public void stopzfysuccess(StopZFYReponse response) {
        try {
            // Resets the saved in-progress forensic id to "0" and removes this user's saved
            // session row, so nothing is resumed after the stop.
            SharedPreferencesUtils.setParam(InstrumentConnectActivity.this, "recordedZFYForinceid", "0");
            ZFYISRecordingbean zfyisRecordingbean = BaseApplication.dbManager.selector(ZFYISRecordingbean.class).where("userId", "=", String.valueOf(userId)).findFirst();
            if (zfyisRecordingbean != null) {
                BaseApplication.dbManager.delete(zfyisRecordingbean);
            }
            // Inside the try, so a DbException from the lookup or delete skips navigation and
            // leaves the screen open.
            gotoEvidenceDetail();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void gotoEvidenceDetail() {
        Intent intent = new Intent(InstrumentConnectActivity.this, EvidenceParticularsActivity.class);
        intent.putExtra("modelName", modelName);
        intent.putExtra("customerModelId", String.valueOf(customerModelId));
        intent.putExtra("forensicId", String.valueOf(forensicId));
        intent.putExtra("no", no);
        intent.putExtra("name", name);
        intent.putExtra("clerkUserName", clerkUserName);
        intent.putExtra("address", address);
        intent.putExtra("uid", String.valueOf(userId));
        startActivity(intent);
        // Finishing removes this screen from the back stack, so back from the detail screen does
        // not return to a stopped recording.
        finish();
    }

    @Override
    public void callBackTime(String strTime) {
        // Timer callback; writes the formatted elapsed time into the same chronometer view that
        // begin() updates.
        connectBinding.chronometer.setText("拍摄中 " + strTime);

    }

    private void saveZFYData() {
        try {
            ZFYISRecordingbean zfyisRecordingbean = new ZFYISRecordingbean();
            zfyisRecordingbean.setCreateTime(DateUtils.getCurrentTime());
            zfyisRecordingbean.setForensicId(String.valueOf(forensicId));
            zfyisRecordingbean.setEvidencePackageUuid(evidencePackageUUID);
            zfyisRecordingbean.setUserCameraId(String.valueOf(userCameraId));
            zfyisRecordingbean.setUserId(String.valueOf(userId));
            zfyisRecordingbean.setStatus(status);
            zfyisRecordingbean.setDeviceName(deviceName);
            zfyisRecordingbean.setEvidencePathWay(evidencePathWay);
            zfyisRecordingbean.setEvidence_condition(evidence_condition);
            zfyisRecordingbean.setEvname(evname);
            zfyisRecordingbean.setObtainWay(obtainWay);
            // Size -1 and service true are the markers that a resumed screen reads as a recording
            // still running, matching the size check in onCreate.
            zfyisRecordingbean.setSize(-1);
            zfyisRecordingbean.setDeviceId(deviceId);
            zfyisRecordingbean.setService(true);
            zfyisRecordingbean.setPurpose(purpose);
            zfyisRecordingbean.setForensiceStatus(forensiceStatus);
            zfyisRecordingbean.setForensicCameraId(String.valueOf(forensicCameraId));
            zfyisRecordingbean.setType(type);
            zfyisRecordingbean.setStartTimeForServices(String.valueOf(startTimeForServices));
            zfyisRecordingbean.setModelName(modelName);
            zfyisRecordingbean.setCustomerModelId(String.valueOf(customerModelId));
            zfyisRecordingbean.setNo(no);
            zfyisRecordingbean.setName(name);
            zfyisRecordingbean.setLatitude(latitude);
            zfyisRecordingbean.setLongitude(longitude);
            zfyisRecordingbean.setDetailAddress(detailAddress);
            zfyisRecordingbean.setClerkUserName(clerkUserName);
            zfyisRecordingbean.setAddress(address);
            // saveOrUpdate writes the row; the preference below is set only when this does not
            // throw, because any exception jumps to the catch.
            BaseApplication.dbManager.saveOrUpdate(zfyisRecordingbean);
            ZFYISRecordingbean recordingbean = BaseApplication.dbManager.selector(ZFYISRecordingbean.class).where("userId", "=", String.valueOf(userId)).findFirst();
            // Stores the forensic id of the running recording; stopzfysuccess sets it back to "0".
            SharedPreferencesUtils.setParam(InstrumentConnectActivity.this, "recordedZFYForinceid", String.valueOf(forensicId));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void callBackLocation(double longitude, double latitude, String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.detailAddress = address;
        // Only the first fix is kept; stopping here freezes the coordinates used by saveZFYData,
        // stopRequest and the floating view.
        localtionUtils.stopLocation();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showFloatingView(Context context) {
        // The socket is closed before handoff because this activity finishes right after and its
        // stop callback could no longer act on the screen.
        if (webScoketisconnect && (webSocket != null && webSocket.isOpen())) {
            webSocket.disconnect();
        }
        // Global flag set before the service starts, marking that the floating recording window is
        // now shown.
        SeverConfig.windowsIsZFYShow = true;
        Intent intent = new Intent(this, FloatingViewService.class);
        intent.putExtra("evidencePackageUuid", evidencePackageUUID);
        intent.putExtra("userCameraId", String.valueOf(userCameraId));
        intent.putExtra("userId", String.valueOf(userId));
        intent.putExtra("status", status);
        intent.putExtra("size", size);
        intent.putExtra("forensicCameraId", String.valueOf(forensicCameraId));
        intent.putExtra("deviceName", deviceName);
        // These two extras are fixed values rather than the evidencePathWay and evidence_condition
        // fields, and forensiceStatus receives status.
        intent.putExtra("evidencePathWay", "trust");
        intent.putExtra("evidence_condition", "102010");
        intent.putExtra("evname", evname);
        intent.putExtra("obtainWay", obtainWay);
        intent.putExtra("purpose", purpose);
        intent.putExtra("forensiceStatus", status);
        intent.putExtra("type", type);
        // Passed as a long, matching the getLongExtra read in onCreate's resume path.
        intent.putExtra("startTimeForServices", startTimeForServices);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("modelName", modelName);
        intent.putExtra("customerModelId", String.valueOf(customerModelId));
        intent.putExtra("no", no);
        intent.putExtra("name", name);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("detailAddress", detailAddress);
        intent.putExtra("clerkUserName", clerkUserName);
        intent.putExtra("address", address);
        intent.putExtra("deviceSource", deviceSource);
        intent.putExtra("forensicId", String.valueOf(forensicId));
        startService(intent);
        // The recording keeps running under the service; only this screen closes.
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean b = false;
        // Any key release, not only back, moves a resumed or running standby recording to the
        // floating view; those branches return false instead of calling the superclass.
        if (size == -1) {
            showFloatingView(InstrumentConnectActivity.this);
        } else if ("1".equals(status) && isStart) {
            showFloatingView(InstrumentConnectActivity.this);
        } else {
            b = super.onKeyUp(keyCode, event);
        }
        return b;

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OVERLAY_PERMISSION_REQUEST_CODE) {
            // 此处还可以判断是否允许了该权限，通过 Settings.canDrawOverlays(YourActivity.this) 即可
            showFloatingView(InstrumentConnectActivity.this);

        }

    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.stopTimer();
        }
        // Removing the pending ticker stops the Handler from reposting it and updating views after
        // destruction.
        if (stepTimeHandler != null && mTicker != null) {
            stepTimeHandler.removeCallbacks(mTicker);
        }
        // Disconnects unconditionally when a socket exists, unlike the guarded calls elsewhere.
        if (webSocket != null) {
            webSocket.disconnect();
        }
        super.onDestroy();
    }

    private void begin(boolean is) {
        if (is) {
            // With is true the display continues from startTimeForServices; with false both start
            // fields reset to now and the display starts at zero.
            content = showTimeCount(System.currentTimeMillis() - startTimeForServices);
            connectBinding.chronometer.setText("拍摄中 " + content);
        } else {
            // 更新系统时间
            startTime = System.currentTimeMillis();
            startTimeForServices = System.currentTimeMillis();
            // 重设时间
            connectBinding.chronometer.setText("00:00:00");
        }
        stepTimeHandler = new Handler();
        mTicker = new Runnable() {
            public void run() {
                if (is) {
                    content = showTimeCount(System.currentTimeMillis() - startTimeForServices);

                } else {
                    // For the false branch elapsed time counts from startTime, which equals
                    // startTimeForServices as set above.
                    content = showTimeCount(System.currentTimeMillis() - startTime);
                }
                connectBinding.chronometer.setText("拍摄中 " + content);
                //用到了uptimemills函数，返回自开机到执行mTicker花费的毫秒数
                long now = SystemClock.uptimeMillis();
                //计算下一个整秒的时间
                long next = now + (1000 - now % 1000);
                //按照那个时间再次执行
                stepTimeHandler.postAtTime(mTicker, next);
            }
        };
        //开始执行
        mTicker.run();
    }


    /**
     * 换算成时分秒
     *
     * @param time 毫秒数，结果格式为 00:00:00
     */
    public String showTimeCount(long time) {
        // 360000000 ms is 100 hours; at or beyond it the two-digit hour field cannot hold the
        // value, so zero is returned instead.
        if (time >= 360000000) {
            return "00:00:00";
        }
        String timeCount = "";
        long hourc = time / 3600000;
        // Prefixing "0" and keeping the last two characters pads to two digits: 5 becomes "05",
        // and 12 becomes "012" and then "12".
        String hour = "0" + hourc;
        hour = hour.substring(hour.length() - 2, hour.length());

        long minuec = ((time - hourc * 3600000) / (60000));
        String minue = "0" + minuec;
        minue = minue.substring(minue.length() - 2, minue.length());

        // Example: 3725000 ms gives hourc 1, minuec (3725000 - 3600000) / 60000 = 2 and secc
        // (125000 - 120000) / 1000 = 5, so the result is "01:02:05".
        long secc = (time - hourc * 3600000 - minuec * 60000) / 1000;
        String sec = "0" + secc;
        sec = sec.substring(sec.length() - 2, sec.length());

        timeCount = hour + ":" + minue + ":" + sec;

        return timeCount;
    }
}
