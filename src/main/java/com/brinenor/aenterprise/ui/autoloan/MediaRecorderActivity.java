/*
 * Records a front-camera video of a participant reading the given text, stores it as an evidence
 * entry in the locally saved matter JSON, and can upload it. A capture tap starts
 * MediaPrepareTask; a second tap stops the recording, hashes the file and asks the server for a
 * time sign. saveSQL then appends a RoleEvidence to localbody and rewrites the CreateMatterDB row,
 * and showSelect offers an immediate upload. UploadManager callbacks drive the progress display,
 * the evidence-registration presenter and then voice recognition, which keeps or removes the
 * entry. Every database write serializes the whole shared localbody back into the row matched by
 * userId and createtime.
 */
package com.brinenor.aenterprise.ui.autoloan;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.CreateMatterDB;
import com.brinenor.aenterprise.bean.RoleEvidence;
import com.brinenor.aenterprise.bean.RoleInfo;
import com.brinenor.aenterprise.ui.autoloan.contract.UploadParticipatorEvidenceContract;
import com.brinenor.aenterprise.ui.autoloan.contract.VoiceRecognizeContract;
import com.brinenor.aenterprise.ui.autoloan.persenter.UploadParticipatorEvidenceNoFilePresenter;
import com.brinenor.aenterprise.ui.autoloan.persenter.VoiceRecognizePresenter;
import com.brinenor.aenterprise.ui.request.GetTimeSignRequest;
import com.brinenor.aenterprise.ui.request.VoiceRecognizeRequest;
import com.brinenor.aenterprise.ui.response.GetTimeSignReponse;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;
import com.brinenor.aenterprise.ui.response.UploadParticipatorEvidenceResponse;
import com.brinenor.aenterprise.ui.response.VoiceRecognizeResponse;
import com.brinenor.aenterprise.ui.services.GetTimeSignServise;
import com.brinenor.aenterprise.upload.UpLoadUtils;
import com.brinenor.aenterprise.upload.UploadManager;
import com.brinenor.aenterprise.upload.UploadTask;
import com.brinenor.aenterprise.upload.UploadTaskListener;
import com.brinenor.aenterprise.util.DigestUtil;
import com.brinenor.aenterprise.util.ErrorUtils;
import com.brinenor.aenterprise.util.FileSizeUtil;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.NetWorkUtils;
import com.brinenor.aenterprise.util.RetrofitMutiPartTool;
import com.brinenor.aenterprise.util.UIUtils;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The activity is its own listener for the evidence-upload presenter, the voice-recognition
 * presenter and the file-upload manager, so all three report back into the shared fields below.
 */
public class MediaRecorderActivity extends Activity implements UploadParticipatorEvidenceContract.View, VoiceRecognizeContract.View, UploadTaskListener {
    private static final String TAG = "Recorder";
    private Camera mCamera;
    private TextureView mPreview;
    private MediaRecorder mMediaRecorder;
    private File mOutputFile;
    /**
     * Set true on the MediaPrepareTask background thread once the recorder has started; the
     * capture button reads it to tell a start tap from a stop tap.
     */
    private boolean isRecording = false;
    private Button captureButton;

    DbManager db;
    private long uid;
    CreateMatterDB createMatterDB=null;
    private  long forensicId;
    private  long personInfoId;
    /**
     * In-memory copy of the matter JSON from the database row; every evidence, file path and
     * status change edits this object and then writes it back as a whole string.
     */
    MattersInfoResponse localbody;
    /**
     * 32-character hex id, a random UUID without its hyphens, generated anew at each recording
     * start and stored on the evidence.
     */
    String evidencePackageUUID;
    private SVProgressHUD mSvProgressHUD;
    private TextView tv_name;
    private String infor;
    private String name;
    /**
     * Whole seconds since recording began, counted by mTimestampRunnable; onCaptureClick refuses
     * to stop until it exceeds 3.
     */
    long timer=0;
    String mPath;                                 //视频路径
    private File file;
    private TextView tv_info;
    private long createTime;
    /**
     * Passed to setCameraDisplayOrientation, which only reassigns its own parameter copy, so this
     * field keeps its default 0.
     */
    private int result;
    private String duration;
    private long filesize;
    RoleEvidence mRoleEvidence;
    private SimpleDateFormat sf;
    private String token;
    /**
     * SHA1 digest of the recorded file; it is sent in the time-sign request and kept on the
     * evidence even when no time sign is obtained.
     */
    private String timedigest, type;
    private VoiceRecognizePresenter voiceRecognizePresenter;
    private UploadParticipatorEvidenceNoFilePresenter uploadParticipatorEvidenceNoFilePresenter;
    /**
     * 1 while a file upload started from showSelect is running, so onBackPressed knows whether to
     * cancel it; reset by the upload pause callback.
     */
    private int upLoading = 0;
    /**
     * Matter status passed in from the caller and recomputed as "2" when isFinish finds every
     * required tag, otherwise "1"; it is copied into localbody before each status-bearing write.
     */
    private String status, createtime;
    private UploadManager uploadManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_media_recording_layout);
        db = BaseApplication.dbManager;
        uid = getIntent().getLongExtra("uid", 0);
        // The ids arrive as int extras and are widened to long by a string round trip; a missing
        // extra gives 0.
        forensicId = Long.parseLong(String.valueOf(getIntent().getIntExtra("forensicId",0)));
        personInfoId = Long.parseLong(String.valueOf(getIntent().getIntExtra("personInfoId",0)));
        // Evidence tags already collected and tags the matter requires; showSelect and the voice
        // callbacks add or remove this person's tag and feed both lists to isFinish.
        evidences_has = getIntent().getStringArrayListExtra("evidences_has");
        evidences_needs = getIntent().getStringArrayListExtra("evidences_needs");
        type = getIntent().getStringExtra("type");
        status = getIntent().getStringExtra("status");
        createtime = getIntent().getStringExtra("createtime");
        mSvProgressHUD = new SVProgressHUD(this);
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        uploadParticipatorEvidenceNoFilePresenter = new UploadParticipatorEvidenceNoFilePresenter(this);
        voiceRecognizePresenter = new VoiceRecognizePresenter(this);
        uploadManager = UploadManager.getInstance();
        tv_name = (TextView) findViewById(R.id.tv_record_person);
        mPreview = (TextureView) findViewById(R.id.surface_view);
        captureButton = (Button) findViewById(R.id.button_capture);
        tv_info = (TextView)findViewById(R.id.infor);
        infor = getIntent().getStringExtra("read_content");
        name = getIntent().getStringExtra("name");
        tv_name.setText(String.format(getString(R.string.record_person), name));
        tv_info.setText(infor);
        captureButton.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View v) {
                                                 onCaptureClick(v);
                                             }
                                         }
        );

        try {
            // Loads the first stored matter of this user with the given createtime; the same two
            // keys are used by every later update, so they must stay unchanged while the activity
            // lives.
            createMatterDB = db.selector(CreateMatterDB .class).where("userId", "=", String.valueOf(uid)).and("createtime","=",createtime).findFirst();
            localbody = JSON.parseObject(createMatterDB.getMatterJson(), MattersInfoResponse.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Offline or fallback path: records the evidence with empty digest, user sign and time sign,
     * keeping only the file hash in timedigest.
     */
    private void fixEvidence(){
        mSvProgressHUD.setText("证据固化中...");
        String digest = "";
        String usersign ="";
        // The fix time is the device clock shifted by the server deviation, formatted to whole
        // seconds.
        String fixtime = sf.format(new Date(System.currentTimeMillis()+ SeverConfig.TimeDeviation));
        String timesign = "";
        saveSQL(fixtime,digest,usersign,timesign,timedigest);
    }


    /**
     * Builds the evidence from the fields filled when recording stopped, attaches it to this
     * person's role in localbody and persists the matter JSON.
     */
    private void saveSQL(String fixtime, String digest, String usersign, String timesign, String timedigest){
        // 保存SQL
        mRoleEvidence = new RoleEvidence();
        // createTime is formatted to one-second resolution, and this string is later the key used
        // to find the entry again in uploadParticipatorEvidenceResult and saveUpLoadFilePath.
        mRoleEvidence.setCreateTime(sf.format(new Date(createTime)));
        mRoleEvidence.setDuration(duration);
        mRoleEvidence.setLocalFile(mPath);
        mRoleEvidence.setFilesize(filesize);
        mRoleEvidence.setFixtime(fixtime);
        mRoleEvidence.setEvname("意愿视频");
        mRoleEvidence.setPurpose("用于确认是当事人是自愿进行的行为操作");
        mRoleEvidence.setDigest(digest);
        mRoleEvidence.setUsersign(usersign);
        mRoleEvidence.setTimesign(timesign);
        mRoleEvidence.setTimedigest(timedigest);
        mRoleEvidence.setPartorType("ZGYY");
        mRoleEvidence.setPersonInfoId((int)personInfoId);
        mRoleEvidence.setForensicId(Integer.valueOf(String.valueOf(forensicId)));
        mRoleEvidence.setEvidencePackageUUID(evidencePackageUUID);
        mRoleEvidence.setObtainWay("意愿视频");

        // Attaches the evidence to each role whose personInfoId matches, creating the list when it
        // is null or empty; if no role matches, the evidence is built but not stored in localbody.
        if(localbody.getRoleListViews()!=null&&localbody.getRoleListViews().size()>0){
            for(int i=0;i<localbody.getRoleListViews().size();i++){
                if(localbody.getRoleListViews().get(i).getPersonInfoId()==personInfoId){
                    if(localbody.getRoleListViews().get(i).getRoleEvidences()!=null&&
                            localbody.getRoleListViews().get(i).getRoleEvidences().size()>0){
                        localbody.getRoleListViews().get(i).getRoleEvidences().add(mRoleEvidence);

                    }else{
                        List<RoleEvidence> roleEvidences = new ArrayList<>();
                        roleEvidences.add(mRoleEvidence);
                        localbody.getRoleListViews().get(i).setRoleEvidences(roleEvidences);

                    }
                }
            }
        }
        // Writes the entire localbody back as JSON into the row selected by user id and matter
        // createtime.
        try {
            db.update(CreateMatterDB.class, WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime","=",createtime),
                    new KeyValue("matterJson", JSON.toJSONString(localbody)));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * Field initializers run before onCreate, so these empty lists are replaced there by whatever
     * the intent carries.
     */
    ArrayList<String> evidences_has = new ArrayList<>();
    ArrayList<String> evidences_needs = new ArrayList<>();

    /**
     * Asks whether to upload now; only the positive branch recomputes status, while the negative
     * branch saves the status the activity already holds and closes.
     */
    private void showSelect(final String fixtime, final String digest, final String usersign, final String timesign ){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否立即上传证据!");
        builder.setTitle("证据上传");
        builder.setPositiveButton("立即上传", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A matter already at "2" with equal list sizes stays complete; any other case
                // adds this person's video tag once and recomputes the status.
                if (status.equals("2") && evidences_has.size() == evidences_needs.size()) {
                    // 完成
                    status = "2";
                } else {
                    // 未完成
                    boolean isExist = false;
                    // Checks for the tag "p_zgyy" plus the person id so that repeated recordings
                    // never add it twice.
                    for (int i = 0; i < evidences_has.size(); i++) {
                        if (evidences_has.get(i).equals("p_zgyy" + personInfoId)) {
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        evidences_has.add("p_zgyy" + personInfoId);
                    }
                    // Example: needs [p_zgyy5, p_photo5], has [p_photo5], person 5: the tag is
                    // added, both needs match, status becomes "2".
                    if (isFinish(evidences_needs, evidences_has)) {
                        status = "2";
                    } else {
                        status = "1";
                    }
                }

                // Shows the progress HUD at 0% before the upload so that onUploading messages can
                // update its bar; the task is tagged "up", the same tag onBackPressed cancels.
                mSvProgressHUD.showWithProgress("进度 0%", SVProgressHUD.SVProgressHUDMaskType.Black);
                upLoading = 1;
                UpLoadUtils.upLoadFile(uploadManager, "up", mRoleEvidence.getLocalFile(), null, SeverConfig.APP_HOST, 1, MediaRecorderActivity.this);
            }
        });
        // Keeps the evidence locally with the unchanged status and leaves the activity without
        // uploading.
        builder.setNegativeButton("稍后上传", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                localbody.setStatus(status);
                try {
                    db.update(CreateMatterDB.class, WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime","=",createtime),
                            new KeyValue("matterJson", JSON.toJSONString(localbody)));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
        builder.create().show();
    }

    private boolean isFinish(ArrayList<String> evidences_needs, ArrayList<String> evidences_has) {
        int count = 0;
        // Counts every equal pair between the two lists and reports completion when the count
        // equals the number of needed tags, e.g. needs [a,b], has [b,c,a] gives count 2 and true;
        // a tag repeated in either list adds one per pair.
        for (int i = 0; i < evidences_needs.size(); i++) {
            for (int j = 0; j < evidences_has.size(); j++) {
                if (evidences_needs.get(i).equals(evidences_has.get(j))) {
                    count++;
                }
            }
        }
        // 编译的证据长度 - 实际进行到的长度 = 0 表示都进行了
        if (count == evidences_needs.size()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Toggles recording: a start tap generates a new evidence package id, starts the second
     * counter and prepares the recorder off the main thread; a stop tap finalizes the file and
     * moves on to time-signing or offline saving.
     */
    public void onCaptureClick(View view) {
        if (isRecording) {
            // Since the counter first ticks one second after start, timer > 3 means at least four
            // ticks, roughly four seconds of video.
            if (timer > 3) {
                captureButton.setClickable(false);
                // stop recording and release camera
                boolean stopFailed = false;
                try {
                    mMediaRecorder.stop();  // stop the recording
                } catch (RuntimeException e) {
                    // RuntimeException is thrown when stop() is called immediately after start().
                    // In this case the output file is not properly constructed ans should be deleted.
                    Log.d(TAG, "RuntimeException: stop() is called immediately after start()");
                    //noinspection ResultOfMethodCallIgnored
                    mOutputFile.delete();
                    stopFailed = true;
                }
                // Stops the counter and releases the recorder before locking the camera; the lock
                // must come before releaseCamera, which nulls mCamera.
                timer = 0;
                mHandler.removeCallbacks(mTimestampRunnable);
                releaseMediaRecorder(); // release the MediaRecorder object
                mCamera.lock();         // take camera access back from MediaRecorder

                // inform the user that recording has stopped
                setCaptureButtonText("开始录制");
                isRecording = false;
                releaseCamera();
                // A failed stop leaves no usable file, so the button is re-enabled and nothing is
                // hashed or saved.
                if (stopFailed) {
                    captureButton.setClickable(true);
                    return;
                }
                // Creation time uses the same server deviation as the fix time so that both sides
                // agree on the evidence clock.
                createTime = System.currentTimeMillis() + SeverConfig.TimeDeviation;
                mPath = mOutputFile.getPath();
                duration = FileUtil.getDuration(mPath);
                filesize = (long) FileSizeUtil.getFileOrFilesSize(mPath, 2);
                // The SHA1 digest must be computed before getTimeStemp, which sends it in the
                // request.
                timedigest = DigestUtil.getFileDigest(mOutputFile, "SHA1");
                Log.d("strdata", "strdata:" + timedigest);

                // With a network the flow continues asynchronously in getTimeSign; without one the
                // evidence is saved unsigned and the activity closes at once.
                if (NetWorkUtils.isNetworkConnected(MediaRecorderActivity.this)) {
                    getTimeStemp();
                } else {
                    // 未连接走逻辑
                    fixEvidence();
                    finish();
                }
            } else {
                Toast.makeText(this, "暂未录制视频!", Toast.LENGTH_SHORT).show();
            }
        } else {

            // 生成新的证据包id
            evidencePackageUUID = UUID.randomUUID().toString().replace("-", "");
            setCaptureButtonText("结束录制");
            captureButton.setClickable(false);
            // The first tick comes one second after the tap; the button stays disabled until
            // MediaPrepareTask reports success.
            mHandler.postDelayed(mTimestampRunnable,1000);
            new MediaPrepareTask().execute(null, null, null);
        }
    }
    /**
     * Shows a status HUD and sends the file digest and path for a time sign; it is also the retry
     * entry from the failure dialog.
     */
    private void getTimeStemp(){
        mSvProgressHUD.showWithStatus("获取时间戳...");
        gogettimeStep = true;
        GetTimeSignRequest getTimeSignRequest = new GetTimeSignRequest(timedigest,"102010",mPath);

        getTimeSign(getTimeSignRequest);
    }
    /**
     * Sends the request asynchronously; Retrofit delivers the callbacks on the Android main
     * thread, so they can touch the HUD and dialogs directly.
     */
    public void getTimeSign(GetTimeSignRequest request) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetTimeSignServise timeSignServise = retrofit.create(GetTimeSignServise.class);
        Call<GetTimeSignReponse> timeSignReponseCall = timeSignServise.getTimeSign(request);
        timeSignReponseCall.enqueue(new retrofit2.Callback<GetTimeSignReponse>() {
            @Override
            public void onResponse(Call<GetTimeSignReponse> call, Response<GetTimeSignReponse> response) {
                // Only a present body with retCode 0 yields a signed evidence; a null body or a
                // request failure falls back to fixEvidence and finish.
                if (response.body() != null) {
                    if(response.body().getRetCode()==0){
                        mSvProgressHUD.setText("证据固化中...");
                        String digest = "";
                        String usersign ="";
                        String fixtime = sf.format(new Date(System.currentTimeMillis()+ SeverConfig.TimeDeviation));
                        // The server time sign is the only field that differs from the fixEvidence
                        // path; digest and user sign stay empty in both.
                        String timesign = response.body().getData().getTimeSign();
                        saveSQL(fixtime,digest,usersign,timesign,timedigest);
                        if(mSvProgressHUD.isShowing()){
                            mSvProgressHUD.dismiss();
                        }
                        // The HUD is dismissed first because showSelect later reuses it for upload
                        // progress.
                        showSelect(fixtime,digest,usersign,timesign);

                    }else {

                        if(mSvProgressHUD.isShowing()){
                            mSvProgressHUD.dismiss();
                        }
                        // A non-zero retCode with a live network lets the user retry or save
                        // unsigned; without a network the unsigned save happens without asking.
                        if (NetWorkUtils.isNetworkConnected(MediaRecorderActivity.this)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MediaRecorderActivity.this);
                            builder.setMessage("时间戳获取失败");
                            builder.setTitle("提示");
                            // Cancel saves the evidence without a time sign and closes, like the
                            // offline path.
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    fixEvidence();
                                    finish();
                                    dialogInterface.dismiss();
                                }
                            });
                            // Retry reruns the whole request with the same digest and path.
                            builder.setPositiveButton("重新获取", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getTimeStemp();
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else {

                            fixEvidence();
                            finish();
                        }
                        }
                } else {
                    // A response without a body counts as no time sign: save unsigned and close.
                    if(mSvProgressHUD.isShowing()){
                        mSvProgressHUD.dismiss();
                    }
                    fixEvidence();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<GetTimeSignReponse> call, Throwable t) {
                // Any transport failure shows its error and falls back to the unsigned save.
                UIUtils.showErrorToast(MediaRecorderActivity.this, t);
                if(mSvProgressHUD.isShowing()){
                    mSvProgressHUD.dismiss();
                }
                fixEvidence();
                finish();
            }
        });
    }
    boolean gogettimeStep = false;

    /**
     * Prepares and starts the recorder in doInBackground so camera setup stays off the main
     * thread; onPostExecute then runs on the main thread to update the button.
     */
    class MediaPrepareTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... voids) {
            // initialize video camera
            if (prepareVideoRecorder()) {
                // Camera is available and unlocked, MediaRecorder is prepared,
                // now you can start recording
                mMediaRecorder.start();

                // This flag is set from the background thread after start, so a tap arriving
                // before it flips is still treated as a start tap, but the button is disabled
                // during this window.
                isRecording = true;
            } else {
                // prepare didn't work, release the camera
                releaseMediaRecorder();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // If preparation failed the screen closes instead of letting the user retry.
            if (!result) {
                MediaRecorderActivity.this.finish();
            } else {
                captureButton.setClickable(true);
            }
        }
    }

    private void setCaptureButtonText(String title) {
        captureButton.setText(title);
    }

    /**
     * The camera and recorder are given up whenever the screen pauses; an interrupted recording
     * resets the counter and button so the next tap starts a new one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Recorder first: releaseMediaRecorder calls mCamera.lock(), which needs the camera not
        // yet released.
        releaseMediaRecorder();       // if you are using MediaRecorder, release it first
        releaseCamera();              // release the camera immediately on pause event
        if (isRecording) {
            isRecording = false;
            timer = 0;
            mHandler.removeCallbacks(mTimestampRunnable);
            setCaptureButtonText("开始录制");
        }
    }

    /**
     * Resets and releases the recorder, then relocks the camera so the app regains it from
     * MediaRecorder; it is a no-op when no recorder exists.
     */
    private void releaseMediaRecorder(){
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();   // clear recorder configuration
            mMediaRecorder.release(); // release the recorder object
            mMediaRecorder = null;
            mCamera.lock();           // lock camera for later use
        }
    }

    /**
     * Releases the camera for other apps and clears the reference so a second call does nothing.
     */
    private void releaseCamera(){
        if (mCamera != null){
            mCamera.release();        // release the camera for other applications
            mCamera = null;
        }
    }

    /**
     *
     * @param activity
     * @param cameraId      调用的那个摄像头
     * @param camera
     */
    public static void setCameraDisplayOrientation(Activity activity,
                                                   int cameraId, Camera camera, int result) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay()
                .getRotation();

        // Front camera: orientation 270 with rotation 0 gives (270-0+360)%360=270, then
        // (360-270)%360=90 to undo mirroring; a back camera with orientation 90 and rotation 0
        // gives 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation - rotation + 360) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation + rotation) % 360;
        }
        // Only the on-screen preview is rotated; the recorded file's rotation is set separately by
        // setOrientationHint.
        camera.setDisplayOrientation(result);

    }

    /**
     * Opens the front camera, sizes the preview and recorder, and prepares MediaRecorder in the
     * order the platform requires; any false result leaves the task to finish the activity.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private boolean prepareVideoRecorder(){

        // Camera id getNumberOfCameras()-1 is then used for orientation, which assumes the front
        // camera is the last one.
        mCamera = CameraHelper.getDefaultFrontFacingCameraInstance();
        setCameraDisplayOrientation(this,Camera.getNumberOfCameras()-1,mCamera,result);

        // Query camera to find all the sizes and choose the optimal size given the
        // dimensions of our preview surface.
        Camera.Parameters parameters = mCamera.getParameters();
        List<Camera.Size> mSupportedPreviewSizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> mSupportedVideoSizes = parameters.getSupportedVideoSizes();
        // The chosen size must be supported both as a video size and as a preview size, so preview
        // and recording frames match.
        Camera.Size optimalSize = CameraHelper.getOptimalVideoSize(mSupportedVideoSizes,
                mSupportedPreviewSizes, mPreview.getWidth(), mPreview.getHeight());
        // The 720P profile supplies codecs and bitrates, while its frame size is replaced by the
        // optimal size found above.
        CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
        profile.videoFrameWidth = optimalSize.width;
        profile.videoFrameHeight = optimalSize.height;
        parameters.setPreviewSize(profile.videoFrameWidth,profile.videoFrameHeight);
        mCamera.setParameters(parameters);

        try {
            // The camera previews into the TextureView's surface, which must already exist when
            // the task runs.
            mCamera.setPreviewTexture(mPreview.getSurfaceTexture());
        } catch (IOException e) {
            Log.e(TAG, "Surface texture is unavailable or unsuitable" + e.getMessage());
            return false;
        }
        // Step 1: Unlock and set camera to MediaRecorder
        mMediaRecorder = new MediaRecorder();
        // The camera must be unlocked before MediaRecorder.setCamera, otherwise the recorder
        // cannot use it.
        mCamera.unlock();
        mMediaRecorder.setCamera(mCamera);

        // Step 2: Set sources
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        // Audio and video sources must be set before setProfile, which also sets the output format
        // and encoders.
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);


        // Step 3: Set a CamcorderProfile (requires API Level 8 or higher)
        mMediaRecorder.setProfile(profile);

        // Step 4: Set the file path
        mOutputFile = CameraHelper.getOutputMediaFile(CameraHelper.MEDIA_TYPE_VIDEO);
        // Without an output file the recorder is left unprepared and false is returned.
        if(mOutputFile != null){
            mPath = mOutputFile.getPath();
            mMediaRecorder.setOutputFile(mOutputFile.getPath());
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(Camera.getNumberOfCameras()-1, info);
            // The hint uses the camera's own sensor orientation so players show the video upright.
            mMediaRecorder.setOrientationHint(info.orientation);
            try {
                // prepare must succeed before start in doInBackground; either failure releases the
                // recorder and relocks the camera.
                mMediaRecorder.prepare();
            } catch (IllegalStateException e) {
                Log.d(TAG, "IllegalStateException preparing MediaRecorder: " + e.getMessage());
                releaseMediaRecorder();
                return false;
            } catch (IOException e) {
                Log.d(TAG, "IOException preparing MediaRecorder: " + e.getMessage());
                releaseMediaRecorder();
                return false;
            }
            return true;
        }
        return false;
    }

    private MultipartBody.Part UpLoadFile(String path){
        MultipartBody.Part part =  null;
        if(path!=null){
            file = new File(path);
            RequestBody requestBody = RetrofitMutiPartTool.toRequestBody(file);
            part =
                    MultipartBody.Part.createFormData("uploadFile", file.getName(), requestBody);

        }
        return part;
    }

    /**
     * Created during activity construction, so it runs on the main thread; onUploading posts
     * progress here so HUD updates happen on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10:
                    Bundle bundle10 = msg.getData();
                    String percent = bundle10.getString("percent");
                    String filePath = bundle10.getString("filePath");
                    // Intermediate progress saves the server path once; the final path is saved
                    // with isFinish true by onUploadSuccess.
                    if (!percent.equals("100")) {
                        saveUpLoadFilePath(filePath, false);
                    }
                    // The percent string must be an integer such as "42", since it is parsed for
                    // the progress bar.
                    mSvProgressHUD.getProgressBar().setProgress(Integer.valueOf(percent));
                    mSvProgressHUD.setText("进度 " + percent + "%");
                    handler.sendEmptyMessageDelayed(100, 500);
                    break;
            }
        }
    };

    /**
     * Called after the evidence metadata is registered; a non-zero id is copied onto the local
     * entry and then triggers voice recognition.
     */
    @Override
    public void uploadParticipatorEvidenceResult(UploadParticipatorEvidenceResponse response) {
        mSvProgressHUD.setText("语音识别...");
        // An id of 0 stops the flow here without recognition or a database write.
        if (response.getId()!=0){
            //把返回的上传信息的固定id赋值给证据集合
            if (localbody.getRoleListViews() != null && localbody.getRoleListViews().size() > 0) {
                for (int i = 0; i < localbody.getRoleListViews().size(); i++) {
                    if (localbody.getRoleListViews().get(i).getRoleEvidences()!=null && localbody.getRoleListViews().get(i).getRoleEvidences().size()>0){
                        for (int j = 0; j < localbody.getRoleListViews().get(i).getRoleEvidences().size(); j++) {
                            // Entries are found by their one-second createTime string across all
                            // roles, not only this person's.
                            if ((localbody.getRoleListViews().get(i).getRoleEvidences().get(j).getCreateTime()).equals(mRoleEvidence.getCreateTime())){
                                localbody.getRoleListViews().get(i).getRoleEvidences().get(j).setId(response.getId());
                                localbody.getRoleListViews().get(i).getRoleEvidences().get(j).setFilepath(response.getFilepath());
                            }
                        }
                    }
                }
            }
            // The status computed in showSelect is persisted with the server id before
            // recognition, so a crash during recognition keeps it.
            localbody.setStatus(status);
            try {
                db.update(CreateMatterDB.class, WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime","=",createtime),
                        new KeyValue("matterJson", JSON.toJSONString(localbody)));
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Recognition checks the uploaded recording against the text the participant was asked
            // to read.
            VoiceRecognizeRequest recognizeRequest = new VoiceRecognizeRequest(response.getId(),response.getPersonInfoId(),infor);
            voiceRecognizePresenter.voiceRecognize(recognizeRequest);
        }
    }
    /**
     * Registration failed: the local evidence and status are kept and the screen closes.
     */
    @Override
    public void uploadParticipatorEvidenceFail(Throwable throwable) {
        if(mSvProgressHUD.isShowing()){
            mSvProgressHUD.dismiss();
        }

        localbody.setStatus(status);
        try {
            db.update(CreateMatterDB.class, WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime","=",createtime),
                    new KeyValue("matterJson", JSON.toJSONString(localbody)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        Toast.makeText(this,ErrorUtils.showError(throwable),Toast.LENGTH_SHORT).show();
        finish();
    }
    /**
     * Success with retCode 0 closes the screen; any other code discards this recording and invites
     * a new one.
     */
    @Override
    public void voiceRecognizeSuccess(VoiceRecognizeResponse response) {
        if (mSvProgressHUD.isShowing()){
            mSvProgressHUD.dismiss();
        }
        // retCode 0 counts as a match; the entry and its tag stay as saved.
        if (response.getRetCode()==0){

            Toast.makeText(this, "语音识别成功", Toast.LENGTH_SHORT).show();
            finish();
        }else {
            Toast.makeText(this, "语音验证不匹配，请重新录制！", Toast.LENGTH_SHORT).show();
            // Removes mRoleEvidence from this person's evidence list in localbody.
            for (int i = 0; i < localbody.getRoleListViews().size(); i++) {
                if (this.personInfoId == localbody.getRoleListViews().get(i).getPersonInfoId() ){
                    localbody.getRoleListViews().get(i).getRoleEvidences().remove(mRoleEvidence);
                }
            }
            // The removed recording no longer counts towards the status that showSelect set.
            evidences_has.remove("p_zgyy" + personInfoId);
            // Example: needs [p_zgyy5], has [p_zgyy5]; removing the tag leaves count 0, so status
            // drops to "1".
            status = isFinish(evidences_needs, evidences_has) ? "2" : "1";
            localbody.setStatus(status);
            try {
                db.update(CreateMatterDB.class, WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime","=",createtime),
                        new KeyValue("matterJson", JSON.toJSONString(localbody)));
            } catch (DbException e) {
                e.printStackTrace();
            }
            // The button was disabled since the stop tap, so a retake is only possible from here.
            captureButton.setClickable(true);
            setCaptureButtonText("重新录制");
        }

    }

    /**
     * A timeout keeps the evidence, since the recording may still be fine; every other error
     * removes it and recomputes status like a mismatch.
     */
    @Override
    public void voiceRecognizeFailure(Throwable throwable) {
        if (mSvProgressHUD.isShowing()){
            mSvProgressHUD.dismiss();
        }
        if (!(throwable instanceof SocketTimeoutException)) {
            //网络连接超时时保留证据，其余错误移除证据
            for (int i = 0; i < localbody.getRoleListViews().size(); i++) {
                if (this.personInfoId == localbody.getRoleListViews().get(i).getPersonInfoId() ){
                    localbody.getRoleListViews().get(i).getRoleEvidences().remove(mRoleEvidence);
                }
            }
            // The removed recording no longer counts towards the status that showSelect set.
            evidences_has.remove("p_zgyy" + personInfoId);
            status = isFinish(evidences_needs, evidences_has) ? "2" : "1";
            localbody.setStatus(status);
            try {
                db.update(CreateMatterDB.class, WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime","=",createtime),
                        new KeyValue("matterJson", JSON.toJSONString(localbody)));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
        captureButton.setClickable(true);

    }

    /**
     * Writes the server file path onto the local entry; non-final calls only write while the
     * evidence has no path yet, final calls always write.
     */
    private void saveUpLoadFilePath(String filePath, boolean isFinish) {

        boolean isset = false;
        // The matched entry is normally mRoleEvidence itself, added by saveSQL, so after the first
        // progress write its filepath is set and later non-final calls skip the database.
        if (mRoleEvidence.getEfFilepath() != null || mRoleEvidence.getFilepath() != null) {
            isset = true;
        }
        if (!isset || isFinish) {
            for (int i = 0; i < localbody.getRoleListViews().size(); i++) {
                if (localbody.getRoleListViews().get(i).getPersonInfoId() == personInfoId) {
                    for (int j = 0; j < localbody.getRoleListViews().get(i).getRoleEvidences().size(); j++) {
                        if (localbody.getRoleListViews().get(i).getRoleEvidences().get(j).getCreateTime().equals(mRoleEvidence.getCreateTime())) {
                            localbody.getRoleListViews().get(i).getRoleEvidences().get(j).setFilepath(filePath);
                        }
                    }
                }
            }
            try {
                db.update(CreateMatterDB .class,
                        WhereBuilder.b().and("userId","=",String.valueOf(uid)).and("createtime","=",createtime),
                        new KeyValue("matterJson", JSON.toJSONString(localbody)));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 上传中
     *
     * @param uploadTask      上传任务
     * @param percent         完成量
     * @param uploadingFileID 上传文件路径
     */
    @Override
    public void onUploading(UploadTask uploadTask, String percent, String uploadingFileID, int fileFlag) {
        // Runs on the upload manager's side; the values are packed into a what=10 message so the
        // main-thread handler updates the HUD.
        Message message = new Message();
        message.what = 10;
        Bundle bundle = new Bundle();
        bundle.putString("percent", percent);
        bundle.putString("filePath", uploadingFileID);
        message.setData(bundle);
        handler.sendMessage(message);
    }
    /**
     * 上传成功
     *
     * @param uploadTask 上传任务
     * @param fileID     上传文件路径
     */
    @Override
    public void onUploadSuccess(UploadTask uploadTask, String fileID) {
        // Stores the final server path, then registers the evidence metadata; the result arrives
        // in uploadParticipatorEvidenceResult.
        mSvProgressHUD.setText("上传证据信息...");
        saveUpLoadFilePath(fileID,true);
        // Keeps the text after the last slash, e.g. "/sdcard/v/VID_1.mp4" gives "VID_1.mp4"; a
        // path without a slash keeps the whole string.
        String fileName = mRoleEvidence.getLocalFile().substring(mRoleEvidence.getLocalFile().lastIndexOf("/") + 1);
        // Digest and user sign are sent as the empty strings set by saveSQL, and status is the
        // value computed in showSelect.
        uploadParticipatorEvidenceNoFilePresenter.uploadParticipatorEvidence(fileID, mRoleEvidence.getDigest(),
                mRoleEvidence.getFilesize(), mRoleEvidence.getDuration(), mRoleEvidence.getCreateTime(),
                localbody.getId(), this.personInfoId, mRoleEvidence.getPartorType(), uid,
                mRoleEvidence.getUsersign(), mRoleEvidence.getTimesign(),
                mRoleEvidence.getTimedigest(), status,
                mRoleEvidence.getFixtime(), mRoleEvidence.getEvname(),
                mRoleEvidence.getPurpose(), "", "", "", "1", "",
                "", fileName, mRoleEvidence.getEvidencePackageUUID(),
                mRoleEvidence.getObtainWay(), 0.0, 0.0, "");

    }

    /**
     * 上传失败
     *
     * @param uploadTask        上传任务
     * @param errorCode         错误码
     * @param position          文件在集合中的地址
     * @param uploadErrorRetMsg 错误信息
     * @param fileID            上传文件路径
     */
    @Override
    public void onError(UploadTask uploadTask, int errorCode, int position, String uploadErrorRetMsg, String fileID) {
        // Upload failure keeps the evidence with the current status for a later upload and closes
        // the screen.
        if (mSvProgressHUD.isShowing()){
            mSvProgressHUD.dismiss();
        }
        localbody.setStatus(status);
        try {
            db.update(CreateMatterDB.class, WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime","=",createtime),
                    new KeyValue("matterJson", JSON.toJSONString(localbody)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        Toast.makeText(this,"上传失败", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * super.onBackPressed runs first, so the activity is already finishing when a running upload
     * tagged "up" is cancelled.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (upLoading == 1) {
            uploadManager.cancel("up", this);
            upLoading = 0;
        }
    }
    /**
     * 暂停上传
     *
     * @param uploadTask 上传任务
     */
    @Override
    public void onPause(UploadTask uploadTask, String fileID) {
        // Upload-listener pause callback, distinct from the activity's onPause(); it saves
        // whatever path the server gave as final and clears the upload flag.
        if (mSvProgressHUD.isShowing()){
            mSvProgressHUD.dismiss();
        }
        upLoading = 0;
        saveUpLoadFilePath(fileID, true);
        Toast.makeText(this, "已取消上传", Toast.LENGTH_SHORT).show();
    }
    /**
     * Bound to the main thread; drives the one-second counter.
     */
    private Handler mHandler = new Handler();
    /**
     * Increments timer and reschedules itself every second until removeCallbacks is called on
     * stop, pause or destroy.
     */
    private Runnable mTimestampRunnable = new Runnable() {
        @Override
        public void run() {
            timer++;
            mHandler.postDelayed(this,1000);
        }
    };

    /**
     * Removes the counter so it does not keep posting after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mTimestampRunnable);
    }

}
