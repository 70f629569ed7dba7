/*
 * Static helpers that cache captured evidence and witness recordings in the local xUtils database
 * held by BaseApplication.dbManager, and later remove those cached rows. Both save methods copy
 * fields out of an EvidenceTimebean into a MattersEvidence or RoleInfo row and record its creation
 * time as crttime. Both delete methods look rows up by forensicId plus crttime, so a save and its
 * matching delete need the same EvidenceTimebean values. DbException is caught and printed, while
 * parsing errors propagate to the caller.
 */
package com.brinenor.aenterprise.ui.forensics;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.bean.RoleEvidence;
import com.brinenor.aenterprise.bean.RoleInfo;
import com.brinenor.aenterprise.util.DateUtils;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class EvidenceInfoDB {
    /**
     * Writes one MattersEvidence row built from the capture data. Its fix time is the local clock
     * shifted by the stored server offset. Example: a local clock of 1,000,000 ms with a
     * timeDifference of 500 gives 1,000,500 ms before formatting.
     */
    public static void saveInfoToDB(Context context, EvidenceTimebean timeBean) {
        try {
            // The offset defaults to "0" when none is stored, so the fix time is then plain local
            // time; a non-numeric stored value throws NumberFormatException.
            long timeDifference = Long.parseLong(SharedPreferencesUtils.getParam(context, "timeDifference", "0").toString());
            long timeLine = System.currentTimeMillis() + timeDifference; //把本地时间转成服务器时间
            String fixTime = DateUtils.stampToDate(String.valueOf(timeLine));
            MattersEvidence bean = new MattersEvidence();
            bean.setEvidencePackageUUID(timeBean.getEvidencePackageUUID());
            bean.setClerkUserId(0);
            bean.setCreateTime(timeBean.getCreateTime());
            // crttime is the key deleteExit matches on, so it must equal the bean's createTime.
            bean.setCrttime(timeBean.getCreateTime());
            bean.setStartTimeSource(timeBean.getStartTimeSource());
            bean.setEndTimeSource(timeBean.getEndTimeSource());
            bean.setFixTimeSource(timeBean.getFixTimeSource());
            // forensicId is stored as int; a null or non-numeric string throws before anything is
            // saved.
            bean.setForensicId(Integer.parseInt(timeBean.getStrforensicId()));
            bean.setEvname(timeBean.geteType());
            bean.setMattersType(timeBean.getEvidenceType());
            bean.setObtainWay(timeBean.geteType());
            bean.setLocalFile(timeBean.getPath());
            bean.setEndTime("");
            bean.setFilesize(0);
            bean.setDuration("0");
            bean.setFileListJson(timeBean.getFileListJson());
            bean.setTimedigest("");
            bean.setUsersign("");
            bean.setDigest("");
            bean.setFixtime(fixTime);
            bean.setTimesign("");
            bean.setId(0);
            bean.setLatitude(timeBean.getLatitude());
            bean.setLongitude(timeBean.getLongitude());
            bean.setDetailAddress(timeBean.getDetailAddress());

            bean.setIsNeedUp("2");

            DbManager dbManager = BaseApplication.dbManager;
            Log.e("fixevidence", "setMatters error...." + bean.getLatitude());
            // saveOrUpdate inserts the row or replaces the existing one with the same id.
            dbManager.saveOrUpdate(bean);

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * For each bean, deletes the first cached MattersEvidence whose forensicId and crttime match.
     * A bean with no match is skipped, and an empty list does nothing.
     */
    public static void deleteExit(List<EvidenceTimebean> list) {
        try {
            DbManager dbManager = BaseApplication.dbManager;

            for (int t = 0; t < list.size(); t++) {
                MattersEvidence bean = dbManager.selector(MattersEvidence.class).where("forensicId", "=", Integer.parseInt(list.get(t).getStrforensicId())).and("crttime", "=", list.get(t).getCreateTime()).findFirst();
                if (bean != null) {
                    dbManager.delete(bean);
                }
                // Logged once per list entry, whether or not a row was found.
                Log.e("dbManager", "删除缓存数据");
            }
        } catch (DbException e) {
            Log.e("dbManager", "删除缓存数据失败");
            e.printStackTrace();
        }
    }

    /**
     * Saves a witness recording as a RoleInfo row that carries one RoleEvidence, both as an object
     * list and as a fastjson string. A null roleInfo saves nothing.
     */
    public static void saveWitnessInfoToDB(Context context, EvidenceTimebean timeBean, RoleInfo roleInfo) {
        try {
            if (roleInfo != null) {
                String creatTime = timeBean.getCreateTime();
                String filepath = timeBean.getPath();

                RoleEvidence roleEvidence = new RoleEvidence();
                roleEvidence.setEvidencePackageUUID(timeBean.getEvidencePackageUUID());
                roleEvidence.setCreateTime(creatTime);
                roleEvidence.setCrttime(creatTime);
                roleEvidence.setEndTime("");
                roleEvidence.setFilesize(0);
                roleEvidence.setDuration("0");
                roleEvidence.setPersonInfoId(roleInfo.getPersonInfoId());
                roleEvidence.setTimedigest("");
                roleEvidence.setUsersign("");
                roleEvidence.setEvname("见证录音录像");
                roleEvidence.setDigest("");
                roleEvidence.setFixtime("");
                roleEvidence.setForensicId(Integer.parseInt(timeBean.getStrforensicId()));
                roleEvidence.setId(0);
                roleEvidence.setLocalFile(filepath);
                roleEvidence.setLatitude(timeBean.getLatitude());
                roleEvidence.setLongitude(timeBean.getLongitude());
                roleEvidence.setDetailAddress(timeBean.getDetailAddress());

                roleEvidence.setMattersType(timeBean.getEvidenceType());
                roleEvidence.setObtainWay(timeBean.geteType());
                roleEvidence.setTimesign("");
                roleEvidence.setIsNeedUp("1");

                List<RoleEvidence> roleEvidenceList = new ArrayList<>();
                roleEvidenceList.add(roleEvidence);

                // The same single-element list is serialised so the row also holds it as JSON
                // text.
                String roleEvidencejson = JSON.toJSONString(roleEvidenceList);

                RoleInfo info = new RoleInfo();
                info.setForensicId(roleInfo.getForensicId());
                info.setName(roleInfo.getName());
                info.setPersonInfoId(roleInfo.getPersonInfoId());
                info.setRncResultCode(roleInfo.getRncResultCode());
                info.setWitnessType(roleInfo.getWitnessType());
                info.setCertNo(roleInfo.getCertNo());
                info.setRoleEvidences(roleEvidenceList);
                info.setRoleEvidenceJson(roleEvidencejson);
                // The RoleInfo gets the capture's createTime as crttime, which deleteWitnessExit
                // later matches on together with forensicId.
                info.setCrttime(creatTime);
                info.setIsNeedUp("2");

                DbManager dbManager = BaseApplication.dbManager;
                Log.e("roleInfo", "保存见证录像信息");
                // save always inserts; unlike saveOrUpdate above, it does not replace an existing
                // row.
                dbManager.save(info);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors deleteExit for RoleInfo rows. For each bean it removes the first row matching
     * forensicId and crttime; entries with no match are skipped.
     */
    public static void deleteWitnessExit(List<EvidenceTimebean> list) {
        try {
            DbManager dbManager = BaseApplication.dbManager;

            for (int t = 0; t < list.size(); t++) {
                RoleInfo bean = dbManager.selector(RoleInfo.class).where("forensicId", "=", Integer.parseInt(list.get(t).getStrforensicId())).and("crttime", "=", list.get(t).getCreateTime()).findFirst();
                if (bean != null) {
                    dbManager.delete(bean);
                }
                Log.e("dbManager", "删除见证录像缓存数据");
            }
        } catch (DbException e) {
            Log.e("dbManager", "删除见证录像缓存数据失败");
            e.printStackTrace();
        }
    }

}
