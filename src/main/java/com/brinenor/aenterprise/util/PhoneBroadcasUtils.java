package com.brinenor.aenterprise.util;

import android.content.Context;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.bean.BusinessModel;
import com.brinenor.aenterprise.bean.DHLYbean;
import com.brinenor.aenterprise.bean.UsableModelBean;

/**
 * 通话录音（系统自带录音的机型）：拨号前记下本次通话的业务信息，
 * 通话结束后由首页找到系统录音文件，补上文件路径和时长。
 */
public class PhoneBroadcasUtils {
    private static Context context;
    private static String json;
    private static String type;
    private static String appid;
    private static String customerName;
    private static int customerId;
    private static int modelId;
    private static String modelName;
    private static String evname;
    private static String purpose;
    private static long userID;

    public PhoneBroadcasUtils(Context contexts) {
        context = contexts;
    }

    public static void setData(BusinessModel mModel, UsableModelBean mcustomModel, String jsons, long uid) {
        type = mModel.getEvidences().get(0).getType();
        json = jsons;
        appid = mModel.getAppid();
        customerName = mcustomModel.getCustomerName();
        customerId = mcustomModel.getCustomerId();
        modelId = mcustomModel.getCustomerModelId();
        modelName = mcustomModel.getModelName();
        evname = mModel.getEvidences().get(0).getName();
        purpose = mModel.getEvidences().get(0).getPurpose();
        userID = uid;
    }

    /**
     * 记下被叫号码和开始时间，保存本次通话录音记录（文件路径待通话结束后补上）
     */
    public static void setnumber(String number) {
        try {
            long starttime = System.currentTimeMillis();
            String starttimestring = DateUtils.stampToDate(String.valueOf(starttime));
            DHLYbean dhlYbean = new DHLYbean();
            dhlYbean.setUid(String.valueOf(userID));
            dhlYbean.setCrttime(starttimestring);
            dhlYbean.setFilepath("");
            dhlYbean.setType(type);
            dhlYbean.setJson(json);
            dhlYbean.setLongcreateTime(String.valueOf(starttime));
            dhlYbean.setAddress(number);
            dhlYbean.setAppid(appid);
            dhlYbean.setStrcreateTime(starttimestring);
            dhlYbean.setCustomerName(customerName);
            dhlYbean.setCustomerId(customerId);
            dhlYbean.setModelId(modelId);
            dhlYbean.setModelName(modelName);
            dhlYbean.setEvname(evname);
            dhlYbean.setPurpose(purpose);
            dhlYbean.setDuration(0);
            BaseApplication.dbManager.save(dhlYbean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
