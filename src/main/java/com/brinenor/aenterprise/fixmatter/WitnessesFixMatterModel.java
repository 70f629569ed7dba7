/*
 * Fixes a witness video as evidence: the caller's JSON record is parsed on a background task, the
 * video file is hashed with SHA1, and a RoleInfo holding one RoleEvidence built from that record
 * is passed to the registered callback without being saved. The hash is then sent for a time
 * stamp; on a success reply a second RoleInfo carrying the time sign is built, saved through the
 * shared xUtils dbManager and passed to the callback with the flag true. The witness fields copied
 * by startFixMatter and the hash in timedigest are instance state read by both builds.
 */
package com.brinenor.aenterprise.fixmatter;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.bean.RoleEvidence;
import com.brinenor.aenterprise.bean.RoleInfo;
import com.brinenor.aenterprise.ui.request.GetTimeSignRequest;
import com.brinenor.aenterprise.ui.response.GetTimeSignReponse;
import com.brinenor.aenterprise.ui.services.GetTimeSignServise;
import com.brinenor.aenterprise.util.DateUtils;
import com.brinenor.aenterprise.util.DigestUtil;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 视频见证人取证固证过程
 */

public class WitnessesFixMatterModel {
    private  int forensicId;
    /**
     * Copied from the RoleInfo given to startFixMatter and written into both the RoleInfo and its
     * RoleEvidence.
     */
    public  int personInfoId;
    private  String  name,certNo,witnessType,rncResultCode;
    private  String matterjson;
    private  String  obtainWay;
    private  String  evidenceType;
    private Activity activity;

    /**
     * Instance field; set it through setFixFixWitnessVideoStatus before startFixMatter, since
     * saveMattersToDb calls it whenever a video path exists.
     */
    private  CallFixWitnessVideoStatus  callrefreshInterface;

    private FixAsyncTask fixAsyncTask;
    private EvidenceTimebean evidenceTimebean;
    /**
     * SHA1 of the video file; both RoleInfo builds read it, and onFailure resets it to empty.
     */
    private String timedigest="";
    private RoleInfo roleInfo;

    public WitnessesFixMatterModel(Activity aty){
        this.activity = aty;
    }

    public  void  setFixFixWitnessVideoStatus(CallFixWitnessVideoStatus  refreshInterface){
        callrefreshInterface = refreshInterface;
    }

    /**
     * 启动固证
     */
    public void  startFixMatter(String matterjson, String obtainWay, String  evidenceType, int forensicId, RoleInfo roleInfo){
        this.matterjson = matterjson;
        this.obtainWay = obtainWay;
        this.evidenceType = evidenceType;
        this. forensicId = forensicId;
        // roleInfo is dereferenced here, so it must be non-null; these values are copied before
        // the empty-JSON check, so they change even when no task starts.
        certNo =roleInfo.getCertNo();
        name = roleInfo.getName();
        personInfoId = roleInfo.getPersonInfoId();
        witnessType = roleInfo.getWitnessType();
        rncResultCode = roleInfo.getRncResultCode();
        // Null or empty JSON shows a toast and starts nothing.
        if (StringUtil.isNullOrEmpty(matterjson)){
            UIUtils.showToast(activity,"固定失败，请重试");
        }else {
            fixAsyncTask = new FixAsyncTask();
            fixAsyncTask.execute();
        }
    }


    class FixAsyncTask extends AsyncTask<Void,Integer,Void> {

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Parsing and hashing run on the worker thread, so the first fixWitnessVideosuccess
            // call arrives there too.
            evidenceTimebean = JSON.parseObject(matterjson, EvidenceTimebean.class );
            saveMattersToDb(evidenceTimebean);
            return null;
        }
    }

    /**
     *  取证四要素存入数据库
     * @param timebean
     */
    private  void  saveMattersToDb(EvidenceTimebean timebean) {
        // A null parse result or a null or empty videopath ends the fix silently: no callback and
        // no time-stamp request.
        if (timebean!=null){
            String filepath = timebean.getVideopath();
            if  ( !StringUtil.isNullOrEmpty(filepath )){
                timedigest =  DigestUtil.getFileDigest(new File(filepath), "SHA1");
                // First notification with flag false; this RoleInfo has an empty time sign and is
                // not written to the database.
                callrefreshInterface.fixWitnessVideosuccess(newRoleinfo(timebean,""),false);
                GetTimeSignRequest getTimeSignRequest = new GetTimeSignRequest(timedigest,"102010",filepath);
                getTimeSign(getTimeSignRequest);
            }
        }
    }

    /**
     * 执行获取时间戳操作
     * @param request
     */
    public  void  getTimeSign(GetTimeSignRequest request){
        Retrofit retrofit  = OkHttpUtils.getJsonInstance();
        GetTimeSignServise timeSignServise = retrofit.create(GetTimeSignServise.class);
        Call<GetTimeSignReponse> timeSignReponseCall = timeSignServise.getTimeSign( request);
        timeSignReponseCall.enqueue(new Callback<GetTimeSignReponse>() {
            @Override
            public void onResponse(Call<GetTimeSignReponse> call, Response<GetTimeSignReponse> response) {
                try {
                    // Only a non-null body with retCode 0 leads to a save and a second callback;
                    // any other reply does nothing.
                    if (response.body() != null && response.body().getRetCode() ==0 ){
                        String timeSign = response.body().getData().getTimeSign();
                        Log.e("timeSign","见证人时间戳获取成功--------："+timeSign);
                        // evidenceTimebean is the record parsed in the task, so this build repeats
                        // the first with the time sign added, and the saved RoleInfo is a new
                        // object, not the one sent with flag false.
                        RoleInfo  newRoleinfo = newRoleinfo(evidenceTimebean,timeSign);
                        // A DbException from save skips the second callback and is only printed.
                        BaseApplication.dbManager.save(newRoleinfo);
                        callrefreshInterface.fixWitnessVideosuccess(newRoleinfo,true);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetTimeSignReponse> call, Throwable t) {
                // With the digest cleared, any later build on this instance records an empty
                // timedigest.
                timedigest = "";
            }
        });
    }

    /**
     * 生成见证人视频取证信息
     * @param timebean
     */
    private RoleEvidence saveInfoToDB(EvidenceTimebean timebean, String timeSign){
        // Builds the RoleEvidence in memory only; nothing here writes to the database, and its
        // type "LX" and obtain way are fixed values.
        RoleEvidence roleEvidence = null;
        try {
            String creattime = timebean.getCreateTime();
            String duration = timebean.getDuration();
            String filepath = timebean.getVideopath();
            // The size is truncated to a whole number by longValue, e.g. 512.6 becomes 512.
            double size = FileUtil.getFileOrFilesSize(filepath, 1);
            long filesize = new Double(size).longValue();
            // duration must parse as an integer, e.g. "5" gives 5 for addDateMinut; fixtime
            // applies addDateMinut with 1 to endTime.
            String endTime =  DateUtils.addDateMinut(creattime, Integer.parseInt(duration));
            String fixtime =  DateUtils.addDateMinut(endTime,1);
            roleEvidence = new RoleEvidence();
            roleEvidence.setEvidencePackageUUID(timebean.getEvidencePackageUUID());
            roleEvidence.setCreateTime(creattime);
            roleEvidence.setCrttime(creattime);
            roleEvidence.setEndTime(endTime);
            roleEvidence.setPersonInfoId(personInfoId);
            roleEvidence.setTimedigest(timedigest);
            roleEvidence.setUsersign("");
            roleEvidence.setEvname("视频取证");
            roleEvidence.setDigest("");
            roleEvidence.setFixtime(fixtime);
            roleEvidence.setForensicId(forensicId);
            roleEvidence.setId(0);
            roleEvidence.setFilesize(filesize);
            roleEvidence.setLocalFile(filepath);
            roleEvidence.setDuration(duration);
            roleEvidence.setLatitude(timebean.getLatitude());
            roleEvidence.setLongitude(timebean.getLongitude());
            roleEvidence.setDetailAddress(timebean.getDetailAddress());
            roleEvidence.setMattersType("LX");
            roleEvidence.setObtainWay("视频取证");
            roleEvidence.setTimesign(timeSign);
            roleEvidence.setIsNeedUp("1");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return roleEvidence;
    }

    private  RoleInfo newRoleinfo(EvidenceTimebean timebean, String timeSign ){
        RoleInfo newRoleinfo = new RoleInfo();
        List<RoleEvidence> roleEvidences = new ArrayList<RoleEvidence>();
        // The list holds exactly one entry, which can be null; its JSON form is stored next to it
        // in roleEvidenceJson.
        RoleEvidence roleEvidence = saveInfoToDB(timebean,timeSign);
        roleEvidences.add(roleEvidence);
        String roleEvidencejson = JSON.toJSONString(roleEvidences);
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setForensicId(forensicId);
        roleInfo.setName(name);
        roleInfo.setPersonInfoId(personInfoId);
        roleInfo.setRncResultCode(rncResultCode);
        roleInfo.setWitnessType(witnessType);
        roleInfo.setCertNo(certNo);
        roleInfo.setRoleEvidences(roleEvidences);
        roleInfo.setRoleEvidenceJson(roleEvidencejson);
        roleInfo.setIsNeedUp("1");
        return  roleInfo;
    }

    /**
     * 回调本自媒体信息接口类
     */

    public interface CallFixWitnessVideoStatus{
        /**
         * timesignsuccess is false for the first, unsaved RoleInfo and true for the saved one
         * carrying the time sign.
         */
        public  void  fixWitnessVideosuccess(RoleInfo roleInfo, boolean timesignsuccess);
    }
}
