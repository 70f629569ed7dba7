/*
 * Runs one evidence-fixing job per start command. The JSON extra is parsed on a background
 * AsyncTask into an EvidenceTimebean, a MattersEvidence row is saved, the SHA1 digest of its file
 * is stored, and a time sign is requested over Retrofit. When that request answers or fails,
 * continueFix reports the record through the static fixSuccessInterface. For a bean with both a
 * video path and another path it then runs a second pass over the other path; otherwise the
 * service stops itself. evidenceSize and circulation carry the pass state between these steps, and
 * mattersEvidence plus forensicId identify the row that every later update targets.
 */
package com.brinenor.aenterprise.fixmatter;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.listener.FixSuccessInterface;
import com.brinenor.aenterprise.ui.request.GetTimeSignRequest;
import com.brinenor.aenterprise.ui.response.GetTimeSignReponse;
import com.brinenor.aenterprise.ui.services.GetTimeSignServise;
import com.brinenor.aenterprise.util.DateUtils;
import com.brinenor.aenterprise.util.DigestUtil;
import com.brinenor.aenterprise.util.FileSizeUtil;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EvidenceSignService extends Service implements GetTimeSignSuccessInterface {
    private EvidenceTimebean timebean;
    /**
     * "1" when the job fixes one file, "2" when it fixes two; with circulation ("1" first pass,
     * "2" second pass) it selects the path and times in saveMattersToDb and the branch taken in
     * continueFix.
     */
    private String evidenceSize = "";
    private String evidenceType;
    private String evname;
    private String circulation = "";
    /**
     * Other path kept for the second pass; continueFix copies it into tmpFixPath.
     */
    private String zipPath = "";
    /**
     * SHA1 digest of the current pass's file; the time-sign callbacks reset it to empty.
     */
    private String timedigest = "";
    private String tmpFixPath;
    private String obtainWay;
    private FixAsyncTask fixAsyncTask;
    private String json;
    private int forensicId;
    private String strtoken;
    //定义数据接口
    public static FixSuccessInterface fixSuccessInterface;
    private DbManager dbManager;

    public static void callFixSuccess(FixSuccessInterface fixSuccessInte) {
        fixSuccessInterface = fixSuccessInte;
    }

    /**
     * Record built by saveInfoToDB for the current pass; updateInfoDB uses its crttime as part of
     * the row key, so it must be set before any update.
     */
    private MattersEvidence mattersEvidence;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        dbManager = BaseApplication.dbManager;
        if (intent != null) {
            json = intent.getStringExtra("json");
            obtainWay = intent.getStringExtra("obtainWay");
            evidenceType = intent.getStringExtra("evidenceType");
            // Defaults to 0 when the extra is absent; it is written into the row and used with
            // crttime to find the row again.
            forensicId = intent.getIntExtra("forensicId", 0);
            // A missing or empty json only shows a toast; no task starts and stopSelf is not
            // called.
            if (StringUtil.isNullOrEmpty(json)) {
                UIUtils.showToast(this, "固定失败，请重试");
            } else {
                fixAsyncTask = new FixAsyncTask();
                fixAsyncTask.execute();
            }
        }
        return super.onStartCommand(intent, 3, startId);
    }

    /**
     * Moves JSON parsing and the whole first pass, including the file digest and database writes,
     * off the main thread; onProgressUpdate only forwards to the base class.
     */
    class FixAsyncTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... params) {
            publishProgress(0);
            // Kept in a field because the second pass started from continueFix parses nothing and
            // reuses this bean.
            timebean = JSON.parseObject(json, EvidenceTimebean.class);
            seteinfo(timebean);
            return null;
        }
    }

    /**
     * Example: videopath "a.mp4" with otherpath "b.zip" gives evidenceSize "2", circulation "1",
     * tmpFixPath the video and zipPath the zip; an empty videopath gives evidenceSize "1" with the
     * other path.
     */
    private void seteinfo(EvidenceTimebean infobean) {
        evname = obtainWay;
        if (StringUtil.isNullOrEmpty(infobean.getVideopath())) {
            evidenceSize = "1";
            //视频的path为""的话，其他文件的path一定有值
            tmpFixPath = infobean.getOtherpath();
        } else {
            if (StringUtil.isNullOrEmpty(infobean.getOtherpath())) {
                evidenceSize = "1";
                tmpFixPath = infobean.getOtherpath();
            } else {
                evidenceSize = "2";
                circulation = "1";
                tmpFixPath = infobean.getVideopath();
                zipPath = infobean.getOtherpath();
            }
        }
        saveMattersToDb(infobean);
    }

    /**
     * The second pass (evidenceSize and circulation both "2") uses otherpath with pictartime and
     * picduration; any other pass uses createTime, the bean's duration, and the video path when
     * present, else otherpath. The time-sign request sent at the end drives continueFix.
     */
    private void saveMattersToDb(EvidenceTimebean tmpbeen) {
        Log.e("fixevidence", "setMatters....");
        String duration = tmpbeen.getDuration();
        String localpath;
        String strstartTimeSource;
        if ("2".equals(evidenceSize) && "2".equals(circulation)) {
            localpath = tmpbeen.getOtherpath();
            strstartTimeSource = tmpbeen.getPictartime();
            duration = tmpbeen.getPicduration();
        } else {
            strstartTimeSource = tmpbeen.getCreateTime();
            if (StringUtil.isNullOrEmpty(tmpbeen.getVideopath())) {
                localpath = tmpbeen.getOtherpath();
            } else {
                localpath = tmpbeen.getVideopath();
            }
        }
        saveInfoToDB(tmpbeen, localpath, strstartTimeSource, duration);
        // Reports the saved row with false before signing; continueFix reports the same row with
        // true once signing ends.
        fixSuccessInterface.fixsuccess(mattersEvidence, false);
        DigestUtil digestUtil = new DigestUtil();
        // Computed after the row is saved; saveInfoToDB wrote the field's earlier value, which is
        // empty on the first pass and reset to empty by the callbacks, so the update below is what
        // stores the real digest.
        timedigest = digestUtil.getFileDigest(new File(localpath), "SHA1");
        Log.e("fixevidence", "时间戳摘要 录音...." + timedigest);
        updateInfoDB("timedigest", timedigest);
        mattersEvidence.setTimedigest(timedigest);
        updateInfoDB("digest", "");
        mattersEvidence.setDigest("");
        getUserSign("");
        // The request carries the digest, a fixed code string and the file path.
        GetTimeSignRequest timesignrequest = new GetTimeSignRequest(timedigest, "102010", localpath);
        getTimeSign(timesignrequest);
    }

    /**
     * duration must be an integer string, since parseInt otherwise throws NumberFormatException,
     * which this catch does not cover. File size comes from FileSizeUtil as a double truncated to
     * long. The end time is derived through DateUtils from start time and duration, and the fix
     * time from the end time plus 1.
     */
    private void saveInfoToDB(EvidenceTimebean tmpbeen, String localpath, String strstartTimeSource, String duration) {
        try {
            double filepathlength = FileSizeUtil.getFileOrFilesSize(localpath, 1);
            Double bigfilepathlength = Double.valueOf(filepathlength);
            long filestrpathlength = bigfilepathlength.longValue();
            String endLiving = DateUtils.addDateMinut(strstartTimeSource, Integer.parseInt(duration));
            String upUploadTime = DateUtils.addDateMinut(endLiving, 1);
            MattersEvidence matters = new MattersEvidence();
            matters.setEvidencePackageUUID(tmpbeen.getEvidencePackageUUID());
            matters.setClerkUserId(0);
            matters.setCreateTime(strstartTimeSource);
            matters.setCrttime(strstartTimeSource);
            matters.setEndTime(endLiving);
            matters.setStartTimeSource(tmpbeen.getStartTimeSource());
            matters.setEndTimeSource(tmpbeen.getEndTimeSource());
            matters.setFixTimeSource(tmpbeen.getFixTimeSource());
            matters.setFileListJson(tmpbeen.getFileListJson());
            matters.setTimedigest(timedigest);
            matters.setUsersign("");
            matters.setEvname(evname);
            matters.setDigest("");
            matters.setFixtime(upUploadTime);
            matters.setTimesign("");
            matters.setForensicId(forensicId);
            matters.setId(0);
            matters.setFilesize(filestrpathlength);
            matters.setLocalFile(localpath);
            matters.setDuration(duration);
            matters.setLatitude(tmpbeen.getLatitude());
            matters.setLongitude(tmpbeen.getLongitude());
            matters.setDetailAddress(tmpbeen.getDetailAddress());
            matters.setMattersType(evidenceType);
            matters.setObtainWay(obtainWay);
            matters.setIsNeedUp("1");
            // mattersEvidence is replaced only after the save succeeds, so on a DbException it
            // keeps its earlier value.
            dbManager.saveOrUpdate(matters);
            mattersEvidence = matters;
        } catch (DbException e) {
            Log.e("fixevidence", "setMatters error....");
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Called from the time-sign callbacks after every pass. The second pass of a two-file job and
     * every one-file job stop the service; after the first pass of a two-file job it switches to
     * zipPath and starts the second pass.
     */
    private void continueFix() {
        fixSuccessInterface.fixsuccess(mattersEvidence, true);
        if ("2".equals(evidenceSize) && "2".equals(circulation)) {
            stopSelf();
        } else if ("2".equals(evidenceSize)) {
            // 第一个文件固定完成后，继续固定第二个文件
            tmpFixPath = zipPath;
            // Types other than the three listed keep their value; the new type and name take
            // effect in the row written by the second pass.
            if (tmpFixPath.contains("zip")) {
                if ("LX".equals(evidenceType)) {
                    evidenceType = "LXPZ";
                } else if ("YYQZ".equals(evidenceType)) {
                    evidenceType = "YYQZPZ";
                } else if ("SPJDQZ".equals(evidenceType)) {
                    evidenceType = "SPJDQZPZ";
                }
                evname = "视频截图";
            }
            // This makes saveMattersToDb pick the other path and picture times, and makes the next
            // continueFix stop the service.
            circulation = "2";
            // 回调在主线程，第二个文件的摘要和数据库写入放到后台线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    saveMattersToDb(timebean);
                }
            }).start();
        } else {
            stopSelf();
        }
    }

    /**
     * Updates one column of every row matching forensicId and the current record's crttime;
     * database errors are only printed.
     */
    private void updateInfoDB(String keyname, String keyvalue) {
        try {
            dbManager.update(MattersEvidence.class, WhereBuilder.b().and("forensicId", "=", forensicId).and("crttime", "=", mattersEvidence.getCrttime()),
                    new KeyValue(keyname, keyvalue));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * saveMattersToDb calls it with an empty string, clearing the signature in both the row and
     * the in-memory record.
     */
    public void getUserSign(String signdata) {
        Log.e("usersign", "用户签名:" + signdata);
        updateInfoDB("usersign", signdata);
        mattersEvidence.setUsersign(signdata);
    }

    /**
     * Last time sign received by either callback path.
     */
    private String strtimeStampData = "";

    /**
     * Mirrors a successful network response: store the sign, clear the digest field and continue
     * the job.
     */
    @Override
    public void getTimeSignsuccess(String signdata) {
        strtimeStampData = signdata;
        timedigest = "";
        Log.e("fixevidence", "时间戳:" + strtimeStampData);
        updateInfoDB("timesign", strtimeStampData);
        mattersEvidence.setTimesign(strtimeStampData);
        continueFix();
    }

    /**
     * Both outcomes clear timedigest and call continueFix, so a failed or rejected request still
     * advances the job, only without a time sign on the row.
     */
    public void getTimeSign(GetTimeSignRequest timesignrequest) {
        GetTimeSignServise TimeSignUrl;
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        TimeSignUrl = retrofit.create(GetTimeSignServise.class);
        Call<GetTimeSignReponse> TimeSigncall;
        TimeSigncall = TimeSignUrl.getTimeSign(timesignrequest);
        TimeSigncall.enqueue(new Callback<GetTimeSignReponse>() {
            @Override
            public void onResponse(Call<GetTimeSignReponse> call, Response<GetTimeSignReponse> response) {
                // A sign is stored only for a body with retCode 0; any other response leaves
                // timesign as the empty value saveInfoToDB wrote.
                if (response.body() != null && response.body().getRetCode() == 0) {
                    String timeSign = response.body().getData().getTimeSign();
                    strtimeStampData = timeSign;
                    updateInfoDB("timesign", timeSign);
                    mattersEvidence.setTimesign(timeSign);
                }
                timedigest = "";
                continueFix();
            }

            @Override
            public void onFailure(Call<GetTimeSignReponse> call, Throwable t) {
                timedigest = "";
                continueFix();
            }
        });
    }
}
