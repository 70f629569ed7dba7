/*
 * Handles role records marked isNeedUp "2". It takes the first such RoleInfo and decodes its
 * roleEvidenceJson. If the first evidence has no timesign, it fills in that evidence's digest,
 * size, duration, end time and fix time from its local file, marks the role "1" and requests a
 * time sign. The computed fields reach the database only in the success callback, as part of the
 * rewritten evidence JSON. Each doTimeSign call handles at most one role and one evidence.
 */
package com.brinenor.aenterprise.fixmatter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.bean.RoleEvidence;
import com.brinenor.aenterprise.bean.RoleInfo;
import com.brinenor.aenterprise.ui.request.GetTimeSignRequest;
import com.brinenor.aenterprise.ui.response.GetTimeSignReponse;
import com.brinenor.aenterprise.ui.services.GetTimeSignServise;
import com.brinenor.aenterprise.util.DateUtils;
import com.brinenor.aenterprise.util.DigestUtil;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FixWitnessErrorNoTimeSign {
    private List<RoleInfo> roleInfoList;
    private String crttime="";

    public FixWitnessErrorNoTimeSign(Context context) {
    }

    /**
     * Only the first matching role is looked at. If it has no evidence, or its first evidence
     * already has a timesign, nothing happens.
     */
    public void doTimeSign() {
        try {
            //查询角色信息集合
            roleInfoList = BaseApplication.dbManager
                    .selector(RoleInfo.class).where("isNeedUp", "=", "2").findAll();
            if (roleInfoList != null && roleInfoList.size() > 0) {
                RoleInfo roleInfo = roleInfoList.get(0);
                // When the JSON is empty, getRoleEvidences returns whatever the loaded RoleInfo
                // already holds.
                if (!StringUtil.isNullOrEmpty(roleInfo.getRoleEvidenceJson())) {
                    List<RoleEvidence> roleEvidenceList = JSON.parseArray(roleInfo.getRoleEvidenceJson(), RoleEvidence.class);
                    roleInfo.setRoleEvidences(roleEvidenceList);
                }
                if (roleInfo.getRoleEvidences() != null && roleInfo.getRoleEvidences().size() > 0
                        && StringUtil.isNullOrEmpty(roleInfo.getRoleEvidences().get(0).getTimesign())) {
                    RoleEvidence roleEvidence = roleInfo.getRoleEvidences().get(0);
                    getWitnessTimeSign(roleEvidence, roleInfo);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when the evidence has no local file path.
     */
    public void getWitnessTimeSign(RoleEvidence roleEvidence,RoleInfo roleInfo) {
        if (!StringUtil.isNullOrEmpty(roleEvidence.getLocalFile())) {
            String fileLocal = roleEvidence.getLocalFile();
            File mOutputFile = new File(fileLocal);
            String timedigest = DigestUtil.getFileDigest(mOutputFile, "SHA1");
            roleEvidence.setTimedigest(timedigest);
            double size = FileUtil.getFileOrFilesSize(fileLocal, 1);
            long longSize = new Double(size).longValue();
            roleEvidence.setFilesize(longSize);
            long lastmodify = new File(fileLocal).lastModified();
            crttime = roleEvidence.getCrttime();
            long createtime = DateUtils.dateToStamp(crttime);
            // The duration is the file's last-modified milliseconds minus the stamp from crttime,
            // divided by 1000 with truncation. If both values are in milliseconds, a gap of 90500
            // gives "90".
            String strduration = "" + ((lastmodify - createtime) / 1000);
            roleEvidence.setDuration(strduration);

            // The end time is the file's last-modified time. The fix time is
            // DateUtils.addDateMinut applied to it with 1.
            String endtime = DateUtils.stampToDate(String.valueOf(lastmodify));
            roleEvidence.setEndTime(endtime);
            String fixtime = DateUtils.addDateMinut(endtime, 1);
            roleEvidence.setFixtime(fixtime);

            // Set before the request. If the request fails, the role no longer matches
            // doTimeSign's "2" query and the computed fields are not written.
            updateInfoDB("isNeedUp", "1", roleInfo);
            GetTimeSignRequest getTimeSignRequest = new GetTimeSignRequest(roleEvidence.getTimedigest(), "102010",
                    roleEvidence.getLocalFile());

            Retrofit retrofit = OkHttpUtils.getJsonInstance();
            GetTimeSignServise getTimeSignServise = retrofit.create(GetTimeSignServise.class);
            Call<GetTimeSignReponse> mCall = getTimeSignServise.getTimeSign(getTimeSignRequest);
            mCall.enqueue(new Callback<GetTimeSignReponse>() {
                @Override
                public void onResponse(Call<GetTimeSignReponse> call, Response<GetTimeSignReponse> response) {
                    if (response.body() != null) {
                        if (response.body().getRetCode() == 0) {
                            String timesign = response.body().getData().getTimeSign();
                            roleEvidence.setTimesign(timesign);
                            // The stored JSON is replaced by a list holding only this evidence, so
                            // any other evidences in the role's JSON are not kept.
                            List<RoleEvidence> roleEvidenceList = new ArrayList<>();
                            roleEvidenceList.add(roleEvidence);
                            roleInfo.setRoleEvidences(roleEvidenceList);
                            String roleEvidencejson = JSON.toJSONString(roleEvidenceList);
                            try {
                                // Finds the role by forensicId and personInfoId, the same key
                                // updateInfoDB uses.
                                BaseApplication.dbManager.update(RoleInfo.class, WhereBuilder
                                        .b().and("forensicId", "=", roleInfo.getForensicId()).
                                                and("personInfoId", "=", roleInfo.getPersonInfoId()), new KeyValue("roleEvidenceJson", roleEvidencejson));
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetTimeSignReponse> call, Throwable t) {
                }
            });
        }
    }

    /**
     * fixStatus is the name of the column to set.
     */
    private void updateInfoDB(String fixStatus, String value, RoleInfo roleInfo) {
        try {
            BaseApplication.dbManager.update(RoleInfo.class, WhereBuilder
                    .b().and("forensicId", "=", roleInfo.getForensicId()).and("personInfoId", "=", roleInfo.getPersonInfoId())
                    , new KeyValue(fixStatus, value));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
