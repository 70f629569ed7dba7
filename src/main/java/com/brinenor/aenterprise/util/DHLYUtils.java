package com.brinenor.aenterprise.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.bean.BusinessModel;
import com.brinenor.aenterprise.bean.DHLYbean;
import com.brinenor.aenterprise.bean.UsableModelBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;

public class DHLYUtils {
    public static  MediaRecorder mp3Recorder;
    private static  String FileName="";
    private static Context context;
    private static String json;
    private static DbManager dbManager;
    private static String type;
    private static String address;


    private static String appid;
    private static long startTime;
    private static String customerName;
    private static int customerId;
    private static int modelId;
    private static String modelName;
    private static String evname;

    private static String purpose;
    private static long userID;
    public DHLYUtils(Context contexts) {
        this.context=contexts;
    }

    public static void setnumber(String number){
        address = number;
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveFile();
            }
        }, 1500);
    }
    public static void setData(BusinessModel mModel, UsableModelBean mcustomModel, String jsons,long uid){
        dbManager = BaseApplication.dbManager;
       type = mModel.getEvidences().get(0).getType();
       json = jsons;
       appid = mModel.getAppid();
       customerName = mcustomModel.getCustomerName();
       customerId = mcustomModel.getCustomerId();
       modelId = mcustomModel.getCustomerModelId();
       modelName = mcustomModel.getModelName();
       evname = mModel.getEvidences().get(0).getName();
       purpose = mModel.getEvidences().get(0).getPurpose();
       userID=uid;
    }
    private static void saveFile(){
        try{
            startTime =System.currentTimeMillis();
            Date date=new Date();
            SimpleDateFormat sdformat = new SimpleDateFormat("yyyyMMdd");

            String UserTime=sdformat.format(date);
            String strRand="";
            for (int i = 0; i < 5; i++) {
                strRand +=String.valueOf((int)(Math.random() * 10));
            }

            String FileName1 = Environment.getExternalStorageDirectory().getAbsolutePath()+"/DHLY";
            File file=new File(FileName1);
            if(!file.exists()){
                file.mkdirs();
            }
            FileName=FileName1+"/"+UserTime+"_"+strRand+".mp3";
            mp3Recorder = new MediaRecorder();
            mp3Recorder.setAudioSource(MediaRecorder.AudioSource.MIC); // 设置麦克风
            mp3Recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mp3Recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mp3Recorder.setOutputFile(FileName);

            long starttime = System.currentTimeMillis();
            String starttimestring=DateUtils.stampToDate(String.valueOf(starttime));
            DHLYbean dhlYbean = new DHLYbean();
            dhlYbean.setUid(String.valueOf(userID));
            dhlYbean.setCrttime(starttimestring);
            dhlYbean.setFilepath(FileName);
            dhlYbean.setType(type);
            dhlYbean.setJson(json);
            dhlYbean.setLongcreateTime(String.valueOf(starttime));
            dhlYbean.setAddress(address);
            dhlYbean.setAppid(appid);
            dhlYbean.setStrcreateTime(starttimestring);
            dhlYbean.setCustomerName(customerName);
            dhlYbean.setCustomerId(customerId);
            dhlYbean.setModelId(modelId);
            dhlYbean.setModelName(modelName);
            dhlYbean.setEvname(evname);
            dhlYbean.setPurpose(purpose);
            dhlYbean.setDuration(startTime);
            dbManager.save(dhlYbean);

            mp3Recorder.prepare();
            mp3Recorder.start();

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void stopMedia(){
        try{
            if (mp3Recorder != null) {
                mp3Recorder.setOnErrorListener(null);
                mp3Recorder.setOnInfoListener(null);
                mp3Recorder.setPreviewDisplay(null);
                mp3Recorder.stop();
                mp3Recorder.release();
                mp3Recorder = null;

                long stoptime = (System.currentTimeMillis()-startTime)/1000;
                DHLYbean dhlYbean = new DHLYbean();
                dhlYbean.setDuration(stoptime);
                dbManager.update(DHLYbean.class, WhereBuilder.b().and("uid", "=", String.valueOf(userID)), new KeyValue("duration", stoptime));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
