package com.brinenor.aenterprise.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.listener.CallBackLocationInteraction;
import com.brinenor.aenterprise.ui.forensics.EvidenceInfoDB;
import com.brinenor.aenterprise.ui.forensics.SaveMoudleInfo;

import java.util.List;
import java.util.UUID;

/**
 * 拍照、录音取证的公共部分：取证时间、位置、本地缓存记录，以及返回给证据页面的取证信息（JSON）
 */
public class MatterInfoUtil implements CallBackLocationInteraction {

    private Context context;
    private String eType;
    private int forensicId;
    private String evidencePackageUUID;
    private double longitude;
    private double latitude;
    private String address = "";

    public MatterInfoUtil(Context context, String eType, int forensicId) {
        this.context = context;
        this.eType = eType;
        this.forensicId = forensicId;
        this.evidencePackageUUID = UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 开始定位，拿到第一次位置后停止
     */
    public void getlocaltionInfo() {
        LocaltionUtils.getInstance();
        LocaltionUtils.setCallBackLocationInteraction(this);
        LocaltionUtils.startLocation();
    }

    @Override
    public void callBackLocation(double longitude, double latitude, String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
        LocaltionUtils.stopLocation();
    }

    /**
     * 当前服务器时间（本地时间加上保存的时间差）
     */
    public static String getStartOrEndTime() {
        long timeDifference = Long.parseLong(SharedPreferencesUtils.getParam(
                BaseApplication.getContext(), "timeDifference", "0").toString());
        return DateUtils.stampToDate(String.valueOf(System.currentTimeMillis() + timeDifference));
    }

    public static void SaveMoudle(LocalMatterDB localMatterDB) {
        SaveMoudleInfo.SaveMoudle(localMatterDB);
    }

    public static void deleteMoudleInfoDB(LocalMatterDB localMatterDB) {
        SaveMoudleInfo.deleteMoudleInfoDB(localMatterDB);
    }

    /**
     * 开始取证时在本地缓存一条记录（未完成的取证可在启动时恢复）。
     * 证据类型按文件区分：压缩包或目录为照片（PZ），mp4 为录像（LX），其余为录音（LY）
     */
    public EvidenceTimebean initSave(String filePath, int forensicId, String eType) {
        String evidenceType;
        if (filePath.endsWith(".zip") || filePath.endsWith("/")) {
            evidenceType = "PZ";
        } else if (filePath.endsWith(".mp4")) {
            evidenceType = "LX";
        } else {
            evidenceType = "LY";
        }
        EvidenceTimebean timebean = new EvidenceTimebean();
        timebean.setEvidencePackageUUID(evidencePackageUUID);
        timebean.setCreateTime(getStartOrEndTime());
        timebean.setStartTimeSource(SeverConfig.TIME_URL_SOURSE);
        timebean.setEndTimeSource(SeverConfig.TIME_URL_SOURSE);
        timebean.setFixTimeSource(SeverConfig.TIME_URL_SOURSE);
        timebean.setStrforensicId(String.valueOf(forensicId));
        timebean.seteType(eType);
        timebean.setEvidenceType(evidenceType);
        timebean.setPath(filePath);
        timebean.setFileListJson("");
        timebean.setLatitude(latitude);
        timebean.setLongitude(longitude);
        timebean.setDetailAddress(address);
        EvidenceInfoDB.saveInfoToDB(context, timebean);
        return timebean;
    }

    /**
     * 取证结束，生成交给证据页面固定的取证信息：
     * startTime 为开始时间，结束时间取当前服务器时间，filePath 为证据文件，otherPath 为附带的压缩包（没有为空）
     */
    public String callMatterJsonInfo(List<EvidenceTimebean> timebeanList, String startTime, String filePath, String otherPath) {
        String endTime = getStartOrEndTime();
        long duration = (DateUtils.dateToStamp(endTime) - DateUtils.dateToStamp(startTime)) / 1000;
        EvidenceTimebean evidenceTimebean = new EvidenceTimebean();
        evidenceTimebean.setCreateTime(startTime);
        evidenceTimebean.setEndTime(endTime);
        evidenceTimebean.setStartTimeSource(SeverConfig.TIME_URL_SOURSE);
        evidenceTimebean.setEndTimeSource(SeverConfig.TIME_URL_SOURSE);
        evidenceTimebean.setFixTimeSource(SeverConfig.TIME_URL_SOURSE);
        evidenceTimebean.seteType(eType);
        evidenceTimebean.setVideopath(filePath);
        evidenceTimebean.setDuration(String.valueOf(duration));
        evidenceTimebean.setOtherpath(otherPath);
        evidenceTimebean.setPictartime(startTime);
        evidenceTimebean.setPicduration(String.valueOf(duration));
        evidenceTimebean.setLongitude(longitude);
        evidenceTimebean.setLatitude(latitude);
        evidenceTimebean.setDetailAddress(address);
        evidenceTimebean.setFileListJson("");
        evidenceTimebean.setStrforensicId(String.valueOf(forensicId));
        evidenceTimebean.setEvidencePackageUUID(evidencePackageUUID);
        return JSON.toJSONString(evidenceTimebean);
    }
}
