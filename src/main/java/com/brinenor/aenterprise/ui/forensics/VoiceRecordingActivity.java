/*
 * Lets the user turn a finished call recording into uploaded evidence with a timestamp signature
 * and the device's location. init() reads the recording's path and details from the intent and
 * computes an SM3 digest of the file. onCreate then starts a one-shot location request and asks
 * the time-sign service to sign the file's SHA1 digest, keeping timesign and fixtime for the
 * upload. Uploading creates the matter first while forensicId is still 0, then posts the file as
 * multipart evidence, then posts the location if a fix arrived. A HASH_VERIFY_ERROR reply gets a
 * fresh time sign and another upload attempt, and the shared progress dialog is shown when a step
 * starts and dismissed when it ends.
 */
package com.brinenor.aenterprise.ui.forensics;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.DHLYbean;
import com.brinenor.aenterprise.databinding.ActivityDhlyRecordBinding;
import com.brinenor.aenterprise.listener.CallBackLocationInteraction;
import com.brinenor.aenterprise.ui.request.CreateMattersRequest;
import com.brinenor.aenterprise.ui.request.GetTimeSignRequest;
import com.brinenor.aenterprise.ui.response.GetTimeSignReponse;
import com.brinenor.aenterprise.ui.response.MattersResponse;
import com.brinenor.aenterprise.ui.response.SetMattersLocationReponse;
import com.brinenor.aenterprise.ui.response.UploadMattersEvidenceResponse;
import com.brinenor.aenterprise.ui.services.CreateMatterService;
import com.brinenor.aenterprise.ui.services.GetTimeSignServise;
import com.brinenor.aenterprise.ui.services.SetMattersLocationService;
import com.brinenor.aenterprise.ui.services.UploadDHLYMattersEvidenceService;
import com.brinenor.aenterprise.util.DigestUtil;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.LocaltionUtils;
import com.brinenor.aenterprise.util.RetrofitMutiPartTool;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.util.sm3.SM3Digest;
import com.brinenor.aenterprise.view.LoadProgressDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.xutils.ex.DbException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 描述：电话/短信录制
 */
public class VoiceRecordingActivity extends BaseActivity implements CallBackLocationInteraction {
    /**
     * Set in init(); formats times as yyyy-MM-dd HH:mm:ss for fixtime, the on-screen fix time and
     * the create time sent with the evidence.
     */
    private SimpleDateFormat sf;
    private String filepath = "";
    private String address = "";
    private String appid;
    private long uid;
    /**
     * These stay null until a time sign succeeds; uploadnofile sends them as they are.
     */
    private String timesign = null;
    private String timedigest = null;
    /**
     * SM3 digest of the recording, computed in init() only when a path was given; btnFix only
     * checks whether it is empty.
     */
    private String digest = null;
    private String fixtime = null;
    private LoadProgressDialog loadProgressDialog;
    private ActivityDhlyRecordBinding activityDhlyRecordBinding;
    private String evname, mType;
    private String caller, called,customerName,usersign="";
    private String callId, scode, duration;
    /**
     * Assigned only in setverify(); the upload sends whatever it holds, so it is 0 if setverify
     * never ran.
     */
    private long filesize;
    /**
     * A forensicId of 0 means no matter exists yet; it is set from the create response, so a later
     * retry uploads into that matter instead of creating another.
     */
    private int modelId, forensicId;
    private String modelName;
    private LocaltionUtils localtionUtils;
    /**
     * Both stay 0 until callBackLocation runs; a latitude of 0 is read as "no fix" after upload.
     */
    private double longitude, latitude;
    private long longcreateTime;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityDhlyRecordBinding = DataBindingUtil.setContentView(this, R.layout.activity_dhly_record);
        activityDhlyRecordBinding.person.setVisibility(View.VISIBLE);
        activityDhlyRecordBinding.number.setText("电话："+address);
        activityDhlyRecordBinding.optName.setText("保全人："+SeverConfig.REL_NAME);
        localtionUtils = LocaltionUtils.getInstance();
        localtionUtils.setCallBackLocationInteraction(this);
        localtionUtils.startLocation();
        // fixDHLYEvidence and its callback use loadProgressDialog and sf, so init() must already
        // have set them by this point.
        fixDHLYEvidence();
        // In YDLY mode the call field shows the stored service number rather than a number the
        // user types.
        if ("YDLY".equals(mType)){
            callId=getIntent().getStringExtra("callId");
            scode=getIntent().getStringExtra("scode");
            String ytxNotryCallNumber = (String) SharedPreferencesUtils.getParam(this, "callsidNumber", "057100000000");
            activityDhlyRecordBinding.call.setText(ytxNotryCallNumber);
        }
        activityDhlyRecordBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //获取时间戳认证
        activityDhlyRecordBinding.btnFix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strdescription = activityDhlyRecordBinding.description.getText().toString();
                String strperson = activityDhlyRecordBinding.person.getText().toString();
                String strCall=activityDhlyRecordBinding.call.getText().toString();
                if (StringUtil.isNullOrEmpty(strdescription)) {
                    showblock("1");
                } else if (StringUtil.isNullOrEmpty(strperson)) {
                    showblock("person");
                }else if ("DHLY".equals(mType)&&TextUtils.isEmpty(strCall)){
                    showblock("call");
                }else if ("YDLY".equals(mType)){
                    uploadRecording();
                } else if (StringUtil.isNullOrEmpty(digest)) {
                    showblock("4");
                } else {
                    setverify();
                }
            }
        });
        //上传未加密封存的文件
        activityDhlyRecordBinding.upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadRecording();
            }
        });
    }

    /**
     * The duration sent with the evidence is recomputed from the file here, replacing whatever
     * init() put in the field.
     */
    private void uploadRecording() {
        loadProgressDialog.show();
        duration= FileUtil.getDuration(filepath);
        // Without a matter id the upload waits for creatematter's response, which then calls
        // uploadnofile itself.
        if (forensicId==0){
            creatematter();
        }else {
            uploadnofile();
        }
    }
    /**
     * Builds a matter name from a 12-digit minute stamp (yyyyMMddHHmm) followed by five random
     * digits, each 0–9 from (int)(Math.random()*10), for 17 digits in all; only the non-call
     * branch uses it.
     */
    private void creatematter() {
        String astr_number="";
        for (int i = 0; i < 5; i++) {
            int astr = (int)(Math.random()*10);
            astr_number=astr_number+astr;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
        String timeStamp = sdf.format(new Date());
        String name= timeStamp+astr_number;
        String strdescription = activityDhlyRecordBinding.description.getText().toString();
        String strperson = activityDhlyRecordBinding.person.getText().toString();
        // Call modes send a caller and a called number: the caller is the typed number and the
        // called one is the intent's address.
        if ("DHLY".equals(mType)||"YDLY".equals(mType)) {
            String strCaller=activityDhlyRecordBinding.call.getText().toString();
            caller =strCaller;
            called = address;
            if ("YDLY".equals(mType)){
                // The service's number places the call.
                caller = (String) SharedPreferencesUtils.getParam(this, "callsidNumber", "057100000000");
            }
            // Integer.parseInt throws NumberFormatException when uid is outside the int range, for
            // example 3000000000.
            CreateMattersRequest request = new CreateMattersRequest(modelId,strperson, strdescription,appid,address,
                    Integer.parseInt(String.valueOf(uid)), modelName,caller,called,"");
            creatMatterRequest(request);
        }else {
            CreateMattersRequest request = new CreateMattersRequest(modelId, strdescription, appid,
                    name, Integer.parseInt(String.valueOf(uid)), modelName);
            creatMatterRequest(request);
        }
    }

    private void creatMatterRequest(CreateMattersRequest request) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        CreateMatterService createMatterService = retrofit.create(CreateMatterService.class);
        Call<MattersResponse> createMatterServiceMatter = createMatterService.createMatter(request);
        createMatterServiceMatter.enqueue(new Callback<MattersResponse>() {
            @Override
            public void onResponse(Call<MattersResponse> call, Response<MattersResponse> response) {
                MattersResponse mattersResponse = response.body();
                if (mattersResponse == null) {
                    loadProgressDialog.dismiss();
                    UIUtils.showToast(VoiceRecordingActivity.this, StringUtil.printErrorLog(response));
                    return;
                }
                // forensicId is stored before the upload starts, so if the upload fails a second
                // tap on upload skips creating the matter.
                forensicId=mattersResponse.getForensicId();
                uploadnofile();
            }

            @Override
            public void onFailure(Call<MattersResponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(VoiceRecordingActivity.this, t);
            }
        });
    }

    private void uploadnofile() {
        // A random UUID with its dashes removed, giving 32 hex characters, names this evidence
        // package.
        String evidencePackageUUID= UUID.randomUUID().toString().replace("-","");
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        UploadDHLYMattersEvidenceService uploadMattersEvidenceService = retrofit.create(UploadDHLYMattersEvidenceService.class);
        String strAdress = activityDhlyRecordBinding.edlocation.getText().toString();
        // The file part is null when filepath is null, and the time-sign fields are still null if
        // no time sign has succeeded.
        Call<UploadMattersEvidenceResponse> uploadMattersEvidenceResponseCall = uploadMattersEvidenceService.
                uploadMattersEvidence(UpLoadFile(filepath),"", filesize,
                        duration, sf.format(longcreateTime), forensicId, mType,
                        uid,"",timesign, timedigest, "4", fixtime, ""
                        ,"","","","","1","","",evidencePackageUUID,evname,
                        "102010",longitude,latitude, strAdress);
        uploadMattersEvidenceResponseCall.enqueue(new Callback<UploadMattersEvidenceResponse>() {
            @Override
            public void onResponse(Call<UploadMattersEvidenceResponse> call, Response<UploadMattersEvidenceResponse> response) {
                UploadMattersEvidenceResponse uploadMattersEvidenceResponse = response.body();
                try {
                    if (uploadMattersEvidenceResponse != null) {
                        // Only this recording's DHLYbean is removed, and only if it records a file
                        // path.
                        DHLYbean dhlYbean = BaseApplication.dbManager.selector(DHLYbean.class).where("uid", "=", String.valueOf(uid)).and("filepath", "=", filepath).findFirst();
                        // The local record is deleted only after the server has accepted the
                        // upload.
                        if (dhlYbean != null && !StringUtil.isNullOrEmpty(dhlYbean.getFilepath())) {
                            BaseApplication.dbManager.delete(dhlYbean);
                        }
                        // A DbException from the lookup or delete above skips to the catch, so
                        // neither the location upload nor finish() runs in that case.
                        long evidenceID = response.body().getId();
                        if(latitude!=0){
                            UploadFileLocation(evidenceID);
                        }else {
                            loadProgressDialog.dismiss();
                            Toast.makeText(VoiceRecordingActivity.this,"上传成功",Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } else {
                        loadProgressDialog.dismiss();
                        // The error code is read from the failed response; only HASH_VERIFY_ERROR
                        // leads to an automatic retry, and any other error is just shown.
                        String errorCode= StringUtil.parseErrorCode(response);
                        if ("HASH_VERIFY_ERROR".equals(errorCode)){
                            retrieveTimedigest();
                        }else {
                            UIUtils.showToast(VoiceRecordingActivity.this,StringUtil.printErrorLog(response));
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UploadMattersEvidenceResponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(VoiceRecordingActivity.this, t);
            }
        });
    }
    /**
     * Takes the SHA1 digest of the file as it is now and requests a new time sign with isupload
     * set, so a successful sign goes straight back into uploadnofile.
     */
    private void retrieveTimedigest() {
        String timeDigest = DigestUtil.getFileDigest(new File(filepath), "SHA1");
        GetTimeSignRequest getTimeSignRequest = new GetTimeSignRequest(timeDigest, "102010",filepath);
        getTimeSign(getTimeSignRequest, true);
    }
    /**
     * 上传位置信息
     */
    private void UploadFileLocation(long evidenceId) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        SetMattersLocationService setMattersLocationService = retrofit.create(SetMattersLocationService.class);
        Call<SetMattersLocationReponse> setMattersLocationReponseCall = setMattersLocationService.register(
                evidenceId, longitude, latitude,activityDhlyRecordBinding.edlocation.getText().toString());
        setMattersLocationReponseCall.enqueue(new Callback<SetMattersLocationReponse>() {
            @Override
            public void onResponse(Call<SetMattersLocationReponse> call, Response<SetMattersLocationReponse> response) {
                // Any HTTP response counts as success here; the body is not checked.
                loadProgressDialog.dismiss();
                UIUtils.showToast(VoiceRecordingActivity.this, "上传成功");
                VoiceRecordingActivity.this.finish();
            }
            @Override
            public void onFailure(Call<SetMattersLocationReponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(VoiceRecordingActivity.this, t);
                // Makes the upload button clickable again so the user can retry after the location
                // upload fails.
                activityDhlyRecordBinding.upload.setClickable(true);
            }
        });
    }
    /**
     * Returns null when the path is null; otherwise the file goes under the form field
     * "uploadFile" with its own file name.
     */
    private MultipartBody.Part UpLoadFile(String onecutpath) {
        MultipartBody.Part fileBodyonecut = null;
        if (onecutpath != null) {
            File fileonecut = new File(onecutpath);
            RequestBody fileonecutBody = RetrofitMutiPartTool.toRequestBody(fileonecut);
            fileBodyonecut = MultipartBody.Part.createFormData("uploadFile", fileonecut.getName(), fileonecutBody);
        }
        return fileBodyonecut;
    }
    /**
     * 对没有封存的文件添加时间戳
     */
    private void fixDHLYEvidence() {
        // With no recording path nothing is signed, so timesign, timedigest and fixtime stay null.
        if (StringUtil.isNullOrEmpty(filepath)) {
            loadProgressDialog.dismiss();
            return;
        }
        // timedigest keeps this SHA1 value and is sent with the upload together with the signature
        // returned for it.
        timedigest = DigestUtil.getFileDigest(new File(filepath), "SHA1");
        GetTimeSignRequest getTimeSignRequest = new GetTimeSignRequest(timedigest, "102010",filepath);
        getTimeSign(getTimeSignRequest, false);
    }
    private void getTimeSign(GetTimeSignRequest getTimeSignRequest, boolean isupload) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetTimeSignServise timeSignServise = retrofit.create(GetTimeSignServise.class);
        Call<GetTimeSignReponse> timeSignReponseCall = timeSignServise.getTimeSign(getTimeSignRequest);
        timeSignReponseCall.enqueue(new Callback<GetTimeSignReponse>() {
            @Override
            public void onResponse(Call<GetTimeSignReponse> call, Response<GetTimeSignReponse> response) {
                // Success needs both a body and retCode 0; anything else falls to the retry
                // prompt.
                if (response.body() != null && response.body().getRetCode()==0) {
                    loadProgressDialog.dismiss();
                    activityDhlyRecordBinding.dhlyfixtimet.setVisibility(View.GONE);
                    timesign = response.body().getData().getTimeSign();
                    // fixtime uses the same server offset, SeverConfig.TimeDeviation, as
                    // setverify's displayed fix time.
                    fixtime = sf.format(System.currentTimeMillis()+ SeverConfig.TimeDeviation);
                   // isupload is true only on the HASH_VERIFY_ERROR path, where a fresh signature
                   // must be followed by another upload.
                   if (isupload){
                       uploadnofile();
                   }
                } else {
                    loadProgressDialog.dismiss();
                    // Confirming prompt "3" re-runs fixDHLYEvidence, which signs again but does
                    // not upload.
                    showblock("3");
                }
            }

            @Override
            public void onFailure(Call<GetTimeSignReponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                showblock("3");
            }
        });
    }

    @Override
    protected void init() {
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        loadProgressDialog.show();
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Long.parseLong throws if the uid extra is missing or not numeric; the same holds for
        // longcreateTime below.
        uid = Long.parseLong(getIntent().getStringExtra("uid"));
        filepath = getIntent().getStringExtra("path");
        mType = getIntent().getStringExtra("type");
        evname = getIntent().getStringExtra("evname");
        customerName = getIntent().getStringExtra("customerName");
        modelId = getIntent().getIntExtra("modelId", 0);
        modelName = getIntent().getStringExtra("modelName");
        address = getIntent().getStringExtra("address");
        duration = getIntent().getStringExtra("address");
        appid=getIntent().getStringExtra("appid");
        longcreateTime= Long.parseLong(getIntent().getStringExtra("longcreateTime"));
        // Without a path only a toast is shown; digest stays null, so btnFix later shows prompt
        // "4" for non-YDLY types.
        if (StringUtil.isNullOrEmpty(filepath)) {
            UIUtils.showToast(this, "文件暂无生产，请稍后。");
        } else {
            digest = SM3Digest.getSm3Diaest(filepath);
        }
    }

    /**
     * Swaps the entry form for the summary panel and fills in the name, the server-adjusted fix
     * time and the size.
     */
    private void setverify() {
        activityDhlyRecordBinding.linCreatmatter.setVisibility(View.GONE);
        activityDhlyRecordBinding.linFixsucess.setVisibility(View.VISIBLE);
        activityDhlyRecordBinding.evdName.setText("证据名称：" + activityDhlyRecordBinding.description.getText().toString());
        long createTime = System.currentTimeMillis() + SeverConfig.TimeDeviation;
        activityDhlyRecordBinding.evdFixtime.setText("证据固定时间：" + sf.format(createTime));
        double filesi = FileUtil.getFileOrFilesSize(filepath, 1);
        filesize = new Double(filesi).longValue();
        // Integer division by 1024 gives whole units: a filesize of 5120 shows "5 KB" and 1023
        // shows "0 KB".
        String str_size = filesize / 1024 + "";
        activityDhlyRecordBinding.evdFilesize.setText("证据文件大小：" + str_size + " KB");
    }

    /**
     * Maps a flag to a prompt message; a flag not listed here gets an empty message.
     */
    private void showblock(final String flag) {
        String strcontent = "";
        if ("1".equals(flag)) {
            strcontent = "请输入证据名称";
        } else if ("3".equals(flag)) {
            strcontent = getString(R.string.gettimeStampagain);
        } else if ("4".equals(flag)) {
            strcontent = getString(R.string.gettimeFixError);
        }else if ("person".equals(flag)) {
            strcontent = "请输入事由";
        }else if ("call".equals(flag)) {
            strcontent = "请输入本机号码";
        }
        new AlertDialog.Builder(this).setTitle("提示").setMessage(strcontent).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only flag "3" does more than close the dialog: it shows the progress dialog
                // again and retries the time sign.
                if ("1".equals(flag)) {
                    dialog.cancel();
                } else if ("2".equals(flag)) {
                    FileUtil.deleteFile(filepath);
                    finish();
                } else if ("3".equals(flag)) {
                    loadProgressDialog.show();
                    fixDHLYEvidence();
                }else {
                    dialog.cancel();
                }
            }
        }).show();
    }
    @Override
    public void callBackLocation(double longitude, double latitude, String address) {
        // Location stops after the first fix, so only the first reported position and address are
        // kept.
        localtionUtils.stopLocation();
        this.longitude = longitude;
        this.latitude = latitude;
        // The address goes into an editable field, and the uploads send that field's current text
        // rather than this value.
        activityDhlyRecordBinding.edlocation.setText(address);
    }

    @Override
    protected void onDestroy() {
        localtionUtils.stopLocation();
        // Clearing the callback keeps a late fix from writing into the views of a destroyed
        // activity.
        localtionUtils.setCallBackLocationInteraction(null);
        super.onDestroy();
    }
}
