/*
 * Fixes a photo as evidence: a caller-supplied JSON record is parsed on a background task, the
 * photo file is hashed with SHA1, a MattersEvidence row is saved through the shared xUtils
 * dbManager, and the registered callback receives it. The same hash is then sent for a time stamp;
 * on a success reply the row is updated with the returned time sign and the callback fires a
 * second time with that value set. Fields assigned by startFixMatter and the hash kept in
 * timedigest are instance state read by the later steps, so setFixMatterStatus must be called
 * before a fix completes.
 */
package com.brinenor.aenterprise.fixmatter;

import android.app.Activity;
import android.os.AsyncTask;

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

/**
 * 拍照过程中固证
 */

public class MaterialFixMatterModel  {
    private  int forensicId;
    private  String matterjson;
    private  String  obtainWay;
    private  String  evidenceType;
    private Activity activity;


    /**
     * Static, so one listener is shared by every instance of this model and the last
     * setFixMatterStatus call applies to all of them.
     */
    private  static CallMaterialFixMatterStatusInterface  callrefreshInterface;

    private FixAsyncTask fixAsyncTask;
    private EvidenceTimebean evidenceTimebean;
    /**
     * SHA1 digest of the photo file, written by saveMattersToDb before saveInfoToDB copies it into
     * the record and before the time-stamp request sends it.
     */
    private String timedigest="";
    /**
     * Record of the current fix; the time-stamp reply updates this same object, so starting
     * another fix on this instance replaces what a pending reply will change.
     */
    private MattersEvidence mattersEvidence;
    private boolean isBDCDJ=false;//判断是不是不动产登记

    public MaterialFixMatterModel(Activity aty){
        this.activity = aty;
    }

    public  static void  setFixMatterStatus(CallMaterialFixMatterStatusInterface refreshInterface){
        callrefreshInterface = refreshInterface;
    }

    /**
     * 启动固证
     */
    public void  startFixMatter(String matterjson, String obtainWay, String  evidenceType,int forensicId, boolean isBDCDJ){
        this.matterjson = matterjson;
        this.obtainWay = obtainWay;
        this.evidenceType = evidenceType;
        this. forensicId = forensicId;
        this.isBDCDJ=isBDCDJ;
        // Null or empty JSON only shows a toast; no task starts and the callback is not called.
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
                 // Runs on the AsyncTask worker thread, so the first materialFixsuccess call made
                 // inside saveMattersToDb also arrives on that thread.
                 evidenceTimebean = JSON.parseObject(matterjson, EvidenceTimebean.class );
                saveMattersToDb(evidenceTimebean);

            return null;
        }
    }

    /**
     *  取证四要素存入数据库
     * @param timebean
     */
    private  void  saveMattersToDb(EvidenceTimebean timebean){
        String filepath = timebean.getOtherpath();
        // The hash is taken before the record is built because saveInfoToDB reads timedigest into
        // it.
        timedigest =  DigestUtil.getFileDigest(new File(filepath), "SHA1");
        mattersEvidence = saveInfoToDB(timebean,"");
        // saveInfoToDB returns null if the DB write throws DbException, and nothing is passed on.
        if (mattersEvidence == null) {
            return;
        }
        // First notification: the record carries an empty time sign, since saveInfoToDB was given
        // "".
        callrefreshInterface.materialFixsuccess(mattersEvidence);
        GetTimeSignRequest getTimeSignRequest = new GetTimeSignRequest(timedigest,"102010",filepath);
        getTimeSign(getTimeSignRequest);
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
                // Only a non-null body with retCode 0 counts; any other reply, like onFailure,
                // leaves the time sign empty and sends no second notification.
                if (response.body() != null && response.body().getRetCode() ==0 ){
                    String timeSign = response.body().getData().getTimeSign();
                    // The row is matched by forensicId and crttime, the create time set when the
                    // record was saved, so the DB row and the in-memory object get the same value.
                    updateInfoDB("timesign",timeSign,mattersEvidence);
                    mattersEvidence.setTimesign(timeSign);
                    callrefreshInterface.materialFixsuccess(mattersEvidence);
                }
            }

            @Override
            public void onFailure(Call<GetTimeSignReponse> call, Throwable t) {

            }
        });
    }


    /**
     * 取证四要素存入数据库
     * @param timebean
     */
    private MattersEvidence saveInfoToDB(EvidenceTimebean timebean, String timeSign){
        MattersEvidence matter = null;
        try {
            String filepath = timebean.getOtherpath();
            String creattime = timebean.getCreateTime();
            String duration = timebean.getDuration();
            // The size comes back as a double and longValue truncates it, e.g. 2048.9 becomes
            // 2048.
            double size = FileUtil.getFileOrFilesSize(filepath, 1);//拍照正常就只有文件
            long filesize = new Double(size).longValue();
            // duration must be an integer string: "3" parses to 3 and is applied to creattime by
            // addDateMinut; a non-numeric value throws NumberFormatException, which the
            // DbException catch below does not handle. fixtime is endTime passed through
            // addDateMinut with 1.
            String endTime =  DateUtils.addDateMinut(creattime, Integer.parseInt(duration));
            String fixtime =  DateUtils.addDateMinut(endTime,1);
            String ename;
            // isBDCDJ only chooses the evname label stored with the record.
            if (isBDCDJ){
                ename="拍照资料";
            }else {
                ename="拍照取证";
            }
            matter = new MattersEvidence();
            matter.setEvidencePackageUUID(timebean.getEvidencePackageUUID());
            matter.setClerkUserId(0);
            matter.setCreateTime(creattime);
            matter.setCrttime(creattime);
            matter.setEndTime(endTime);
            matter.setStartTimeSource(timebean.getStartTimeSource());
            matter.setEndTimeSource(timebean.getEndTimeSource());
            matter.setFixTimeSource(timebean.getFixTimeSource());
            matter.setFileListJson(timebean.getFileListJson());
            matter.setTimedigest(timedigest);
            matter.setUsersign("");
            matter.setEvname(ename);
            matter.setDigest("");
            matter.setFixtime(fixtime);
            matter.setForensicId(forensicId);
            matter.setId(0);
            matter.setFilesize(filesize);
            matter.setLocalFile(filepath);
            matter.setDuration(duration);
            matter.setLatitude(timebean.getLatitude());
            matter.setLongitude(timebean.getLongitude());
            matter.setDetailAddress(timebean.getDetailAddress());
            matter.setMattersType(this.evidenceType);
            matter.setObtainWay(obtainWay);
            matter.setTimesign(timeSign);
            matter.setIsNeedUp("1");
            // On DbException the catch sets matter to null, which makes saveMattersToDb stop
            // before notifying or requesting a time stamp.
            BaseApplication.dbManager.saveOrUpdate(matter);
        } catch (DbException e) {
            e.printStackTrace();
            matter = null;
        }
        return matter;
    }


    /**
     * 更新取证信息到数据库
     */

    private void  updateInfoDB(String key,String value,MattersEvidence mattersEvidence){
        try {
            // Update failures are only printed; the caller still sets the time sign on the object
            // and notifies, so the object and the row can differ after a failed update.
            BaseApplication.dbManager.update(MattersEvidence.class, WhereBuilder.b("forensicId", "=", forensicId).and("crttime", "=",mattersEvidence.getCrttime()), new KeyValue(key ,value));
        }catch (DbException ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 回调本自媒体信息接口类
     */

    public interface CallMaterialFixMatterStatusInterface{
        /**
         * Called up to twice per fix: once after the save with no time sign, and once more after a
         * successful time-stamp reply.
         */
        public  void  materialFixsuccess(MattersEvidence mattersEvidence);
    }
}
