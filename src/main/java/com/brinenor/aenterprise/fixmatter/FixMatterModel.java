/*
 * Fixes one piece of evidence described by a JSON string. It parses the JSON on a background task,
 * saves a MattersEvidence row, takes a SHA1 digest of the file and asks the time-sign service for
 * a signature, which it then writes to the row. When the JSON has both a video path and an other
 * path it runs two rounds: first the video, then the other path. The field circulation moves from
 * "1" to "2" between rounds. Rounds share their state through instance fields, so calls on one
 * instance must not overlap. The static callback must be set before startFixMatter, because it is
 * called without a null check.
 */
package com.brinenor.aenterprise.fixmatter;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.ui.request.GetTimeSignRequest;
import com.brinenor.aenterprise.ui.response.GetTimeSignReponse;
import com.brinenor.aenterprise.ui.services.GetTimeSignServise;
import com.brinenor.aenterprise.util.DateUtils;
import com.brinenor.aenterprise.util.DigestUtil;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;

import java.io.File;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FixMatterModel {
    /**
     * Static, so every instance reports to whichever listener was set last.
     */
    private static CallFixMatterStatusInterface callrefreshInterface;
    private Activity activity;
    private String matterjson;
    private String obtainWay, evidenceType, evname;
    private int forensicId, uid;
    private FixAsyncTask fixAsyncTask;
    private MattersEvidence mattersEvidence;
    private String evidenceSize = "";//1单个文件，2视频及截图
    private String circulation = "";//循环，1第一次循环
    private String zipPath="";//zip路径
    private String timedigest ="";//时间戳摘要
    /**
     * Path of the file fixed in the current round; seteinfo, saveMattersToDb and continueFix each
     * reassign it.
     */
    private String tmpFixPath;
    /**
     * Parsed once in doInBackground and kept so the second round, started from continueFix, can
     * read the same data.
     */
    private EvidenceTimebean evidenceTimebean;
    /**
     * isfinish is false right after a row is saved and true once that round's time-sign request
     * has answered or failed.
     */
    public interface CallFixMatterStatusInterface {
        void fixsuccess(MattersEvidence mattersEvidence, boolean isfinish);
    }

    public static void setFixMatterStatus(CallFixMatterStatusInterface refreshInterface) {
        callrefreshInterface = refreshInterface;
    }

    public FixMatterModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs the JSON parsing and the first round's file hashing and DB writes off the main thread.
     */
    class FixAsyncTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... params) {
            evidenceTimebean = JSON.parseObject(matterjson, EvidenceTimebean.class);
            seteinfo(evidenceTimebean);
            return null;
        }
    }

    /**
     * The arguments are stored in fields before the task starts because the task and the later
     * callbacks read them from there. With empty JSON only a toast is shown and nothing is saved.
     */
    public void startFixMatter(String evidencejson, String type, String evidencetype, int fid, int userid) {
        matterjson = evidencejson;
        obtainWay = type;
        evidenceType = evidencetype;
        forensicId = fid;
        uid = userid;
        if (StringUtil.isNullOrEmpty(evidencejson)) {
            UIUtils.showToast(activity, "固定失败，请重试");
        } else {
            fixAsyncTask = new FixAsyncTask();
            fixAsyncTask.execute();
        }
    }

    /**
     * Chooses the rounds. With no video path, or with a video path but an empty other path, it is
     * one round ("1") on the other path. With both paths it is two rounds ("2"): the video first,
     * with the other path kept in zipPath for later.
     */
    private void seteinfo(EvidenceTimebean evidenceTimebean) {
        evname = obtainWay;
        if (StringUtil.isNullOrEmpty(evidenceTimebean.getVideopath())) {
            evidenceSize="1";
            tmpFixPath = evidenceTimebean.getOtherpath();

        } else {
            if(StringUtil.isNullOrEmpty(evidenceTimebean.getOtherpath())){
                evidenceSize="1";
                tmpFixPath = evidenceTimebean.getOtherpath();
            }else{
                evidenceSize="2";
                circulation="1";
                tmpFixPath = evidenceTimebean.getVideopath();
                zipPath = evidenceTimebean.getOtherpath();
            }
        }
        saveMattersToDb(evidenceTimebean);
    }

    /**
     * Saves the row, reports it, then hashes the file and requests a time sign. The first branch
     * runs only in the second round and uses the picture start time and picduration. The else
     * branch uses createTime and duration, and fixes the video path when there is one. If the save
     * failed, mattersEvidence is null and the round stops before any callback.
     */
    private void saveMattersToDb(EvidenceTimebean evidenceTimebean) {

        String tmpFixDuration = evidenceTimebean.getDuration();
        if ("2".equals(evidenceSize)&&"2".equals(circulation)) {
            tmpFixPath = evidenceTimebean.getOtherpath();
            final String tmpcreattime = evidenceTimebean.getPictartime();
            tmpFixDuration = evidenceTimebean.getPicduration();
            saveInfoToDB(evidenceTimebean, tmpFixPath, tmpcreattime, tmpFixDuration);
            if (mattersEvidence == null) {
                return;
            }
            callrefreshInterface.fixsuccess(mattersEvidence, false);
            // The digest is taken after the row is saved, so the row is first written with the
            // empty timedigest left by the previous round and is updated here.
            timedigest = DigestUtil.getFileDigest(new File(tmpFixPath), "SHA1");
            Log.e("fixevidence", "时间戳摘要--------：" + timedigest);
            // updateInfoDB finds the row by forensicId and the crttime of mattersEvidence, so it
            // only works after saveInfoToDB has set that field.
            updateInfoDB("timedigest", timedigest);
            mattersEvidence.setTimedigest(timedigest);
            updateInfoDB("digest", "");
            mattersEvidence.setDigest("");
            updateInfoDB("usersign", "");
            mattersEvidence.setUsersign("");
            //获取时间戳
            GetTimeSignRequest getTimeSignRequest = new GetTimeSignRequest(timedigest, "102010", tmpFixPath);
            getTimeSign(getTimeSignRequest);
        }else{
            final String crtTime = evidenceTimebean.getCreateTime();
            if (StringUtil.isNullOrEmpty(evidenceTimebean.getVideopath())) {
                tmpFixPath = evidenceTimebean.getOtherpath();
            } else {
                tmpFixPath = evidenceTimebean.getVideopath();
            }
            saveInfoToDB(evidenceTimebean, tmpFixPath, crtTime, tmpFixDuration);
            if (mattersEvidence == null) {
                return;
            }
            callrefreshInterface.fixsuccess(mattersEvidence, false);
            timedigest = DigestUtil.getFileDigest(new File(tmpFixPath), "SHA1");
            Log.e("fixevidence", "时间戳摘要--------：" + timedigest);
            updateInfoDB("timedigest", timedigest);
            mattersEvidence.setTimedigest(timedigest);
            updateInfoDB("digest", "");
            mattersEvidence.setDigest("");
            updateInfoDB("usersign", "");
            mattersEvidence.setUsersign("");
            //获取时间戳
            GetTimeSignRequest getTimeSignRequest = new GetTimeSignRequest(timedigest, "102010", tmpFixPath);
            getTimeSign(getTimeSignRequest);
        }
    }

    /**
     * @description : 获取时间戳签名
     */
    public void getTimeSign(GetTimeSignRequest mGetTimeSignRequest) {
        // Both callbacks clear timedigest and call continueFix, so a failed request still moves
        // the fix on to its next round.
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetTimeSignServise getTimeSignServise = retrofit.create(GetTimeSignServise.class);
        Call<GetTimeSignReponse> mCall = getTimeSignServise.getTimeSign(mGetTimeSignRequest);
        mCall.enqueue(new Callback<GetTimeSignReponse>() {
            @Override
            public void onResponse(Call<GetTimeSignReponse> call, Response<GetTimeSignReponse> response) {
                // A null body or a non-zero retCode still continues with timesign left as "",
                // which keeps the row in FixMatterNoTimeSign's query.
                if (response.body() != null && response.body().getRetCode() == 0) {
                    String timesign = response.body().getData().getTimeSign();
                    updateInfoDB("timesign", timesign);
                    mattersEvidence.setTimesign(timesign);
                }
                timedigest="";
                continueFix();
            }

            @Override
            public void onFailure(Call<GetTimeSignReponse> call, Throwable t) {
                timedigest="";
                continueFix();
            }
        });
    }

    /**
     * Reports the round as finished. For single-file evidence, or after the second round, nothing
     * else happens. Otherwise the second round starts: if zipPath contains "zip", the type gets a
     * suffix (for example "LX" becomes "LXPZ") and evname changes; with no "zip" in the path both
     * stay as they are.
     */
    private void continueFix(){
        callrefreshInterface.fixsuccess(mattersEvidence, true);
        if("2".equals(evidenceSize)&&"2".equals(circulation)){

        }else if ("2".equals(evidenceSize)) {
            // 第二轮固定截图压缩包
            tmpFixPath = zipPath;
            if(tmpFixPath.contains("zip")){
                if ("LX".equals(evidenceType)) {
                    evidenceType = "LXPZ";
                } else if ("YYQZ".equals(evidenceType)) {
                    evidenceType = "YYQZPZ";
                } else if ("SPJDQZ".equals(evidenceType)) {
                    evidenceType = "SPJDQZPZ";
                }
                evname="视频截图";
            }
            // Must be set before saveMattersToDb runs, so that it takes the second-round branch
            // and continueFix stops afterwards.
            circulation="2";
            // This round starts from the Retrofit callback, which on Android runs on the main
            // thread, so its hashing and DB writes run on a thread of their own.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    saveMattersToDb(evidenceTimebean);
                }
            }).start();
        }
    }

    /**
     * Builds and saves a new row. The size comes from FileUtil and is truncated to a long. The end
     * time comes from DateUtils.addDateMinut on the create time with the duration, and the fix
     * time from applying it again with 1. The duration must be an integer string, because only
     * DbException is caught here.
     */
    private void saveInfoToDB(EvidenceTimebean evidenceTimebean, String tmpFixPath, String tmpcreattime, String tmpFixDuration) {
        try {
            double size = FileUtil.getFileOrFilesSize(tmpFixPath, 1);
            long longSize = new Double(size).longValue();
            String tmpDuration = tmpFixDuration;
            String tmptime = DateUtils.addDateMinut(tmpcreattime, Integer.parseInt(tmpDuration));
            String tmpfixtime = DateUtils.addDateMinut(tmptime, 1);
            MattersEvidence mattersEvidence = new MattersEvidence();
            mattersEvidence.setEvidencePackageUUID(evidenceTimebean.getEvidencePackageUUID());
            mattersEvidence.setClerkUserId(0L);
            mattersEvidence.setCreateTime(tmpcreattime);
            mattersEvidence.setCrttime(tmpcreattime);
            mattersEvidence.setEndTime(tmptime);
            mattersEvidence.setStartTimeSource(evidenceTimebean.getStartTimeSource());
            mattersEvidence.setEndTimeSource(evidenceTimebean.getEndTimeSource());
            mattersEvidence.setFixTimeSource(evidenceTimebean.getFixTimeSource());
            mattersEvidence.setFileListJson(evidenceTimebean.getFileListJson());
            mattersEvidence.setTimedigest(timedigest);
            mattersEvidence.setUsersign("");
            mattersEvidence.setEvname(evname);
            mattersEvidence.setDigest("");
            mattersEvidence.setFixtime(tmpfixtime);
            mattersEvidence.setForensicId(forensicId);
            mattersEvidence.setId(uid);
            mattersEvidence.setFilesize(longSize);
            mattersEvidence.setLocalFile(tmpFixPath);
            mattersEvidence.setDuration(tmpDuration);
            mattersEvidence.setLatitude(evidenceTimebean.getLatitude());
            mattersEvidence.setLongitude(evidenceTimebean.getLongitude());
            mattersEvidence.setDetailAddress(evidenceTimebean.getDetailAddress());
            mattersEvidence.setMattersType(evidenceType);
            mattersEvidence.setObtainWay(obtainWay);
            mattersEvidence.setTimesign("");
            // isNeedUp "1" with an empty timesign is exactly what FixMatterNoTimeSign selects, so
            // the row stays pending there until a time sign is written.
            mattersEvidence.setIsNeedUp("1");

            //保存本地信息到DB
            BaseApplication.dbManager.saveOrUpdate(mattersEvidence);
            // The field changes only after a successful save; on DbException it is null and the
            // fix stops.
            this.mattersEvidence = mattersEvidence;

        } catch (DbException e) {
            e.printStackTrace();
            this.mattersEvidence = null;
        }
    }

    /**
     * Updates every MattersEvidence row that matches forensicId and the current row's crttime. A
     * DbException is printed and the step carries on.
     */
    private void updateInfoDB(String key, String value) {
        try {
            BaseApplication.dbManager.update(MattersEvidence.class, WhereBuilder
                    .b().and("forensicId", "=", forensicId).and("crttime","=", mattersEvidence.getCrttime()), new KeyValue(key, value));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
