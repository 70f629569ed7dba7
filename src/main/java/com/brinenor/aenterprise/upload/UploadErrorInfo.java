/*
 * Sends a fixed evidence record to the server in two asynchronous Retrofit calls. gettimesign
 * builds a time-sign request from fixed values, and getTimeSign sends it. Only a response with a
 * body and retCode 0 passes the returned timeSign on to uploaderrorinfo. uploaderrorinfo fills the
 * evidence call from fixed values, that timeSign, the device model and a time derived from
 * endTime, then logs whether the server returned a body. Nothing is returned to the caller:
 * results appear only in the log.
 */
package com.brinenor.aenterprise.upload;

import android.util.Log;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.request.GetTimeSignRequest;
import com.brinenor.aenterprise.ui.response.GetTimeSignReponse;
import com.brinenor.aenterprise.ui.response.UploadMattersEvidenceResponse;
import com.brinenor.aenterprise.ui.services.GetTimeSignServise;
import com.brinenor.aenterprise.ui.services.UploadMattersEvidenceService;
import com.brinenor.aenterprise.util.DateUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.SystemTools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UploadErrorInfo {
    /**
     * Entry point of the chain. The second call starts only after the first one's response
     * arrives.
     */
    public static void gettimesign(){
        String timedigest="3fac58a7b5e35b903bb4a085b0b49910901899cc";
        String filepath="LX202007161333250166.mp4";
        GetTimeSignRequest getTimeSignRequest=new GetTimeSignRequest(timedigest,"102010",filepath);
        getTimeSign(getTimeSignRequest);
    }


    /**
     * enqueue returns at once, so the timestamp is available only inside the callback below.
     */
    public static void getTimeSign(GetTimeSignRequest getTimeSignRequest){
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetTimeSignServise getTimeSignServise = retrofit.create(GetTimeSignServise.class);
        Call<GetTimeSignReponse> timeSignReponseCall = getTimeSignServise.getTimeSign(getTimeSignRequest);
        timeSignReponseCall.enqueue(new Callback<GetTimeSignReponse>() {
            @Override
            public void onResponse(Call<GetTimeSignReponse> call, Response<GetTimeSignReponse> response) {
                // A null body, or a body whose retCode is not 0, ends the chain silently with no
                // log entry and no second call.
                if (response.body() != null) {
                   if(response.body().getRetCode()==0)
                   {
                       String timeSign= response.body().getData().getTimeSign();
                       Log.e("timeSign","时间戳-----："+timeSign);
                       uploaderrorinfo(timeSign);
                   }
                }
            }

            @Override
            public void onFailure(Call<GetTimeSignReponse> call, Throwable t) {
                Log.e("timeSign","获取时间戳失败：", t);
            }
        });
    }


    public static void uploaderrorinfo(String timeSign){
        String TemModel= SystemTools.getTem_Model();
        String endTime="2020-07-16 13:49:22";
        // fixtime comes from DateUtils.addDateMinut applied to endTime with 1. Both times are sent
        // in the request below.
        String fixtime=DateUtils.addDateMinut(endTime, 1);
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        UploadMattersEvidenceService uploadMattersEvidenceService = retrofit.create(UploadMattersEvidenceService.class);
        Call<UploadMattersEvidenceResponse> uploadMattersEvidenceResponseCall = uploadMattersEvidenceService.uploadMattersEvidence(
                "/datafile/evidence/2020/07/1594880466102/LX202007161333250166.mp4",
                "", 521642484, "957",
                "2020-07-16 13:33:25", 7282,
                "LX", 510, "",
                timeSign, "3fac58a7b5e35b903bb4a085b0b49910901899cc",
                "1", fixtime, "录像资料",
                "", "",
                "", "", "1",
                "", "", "LX202007161333250166.mp4", "d463a252cbc3406aa6179222c96a17f7",
                "录像资料", "102010", "国家授时中心", "国家授时中心",
                "国家授时中心", endTime, 119.951399, 30.044609,
                "示例省示例市示例区示例路1号", TemModel,
                "");

        uploadMattersEvidenceResponseCall.enqueue(new Callback<UploadMattersEvidenceResponse>() {
            @Override
            public void onResponse(Call<UploadMattersEvidenceResponse> call, Response<UploadMattersEvidenceResponse> response) {
                // Any response with a body is logged as success, whatever its contents. Only a
                // missing body goes through parseErrorCode.
                if (response.body() == null) {
                    StringUtil.parseErrorCode(response);
                    Log.e("timeSign","上传失败：");

                } else {
                    Log.e("timeSign","上传成功：");
                }



            }

            // Network failures are logged, not retried.
            @Override
            public void onFailure(Call<UploadMattersEvidenceResponse> call, Throwable t) {
                Log.e("timeSign","上传失败：", t);
            }
        });

    }


}
