/*
 * Retries time signs for saved evidence rows marked isNeedUp "1" whose timesign is still empty. It
 * loads all such rows once, hashes the first row's file, stores the digest and requests a sign.
 * Each successful answer writes the sign and starts the next row, so the rows are handled one at a
 * time in list order. A failed request, a null body or a non-zero retCode ends the chain.
 */
package com.brinenor.aenterprise.fixmatter;

import android.content.Context;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.ui.request.GetTimeSignRequest;
import com.brinenor.aenterprise.ui.response.GetTimeSignReponse;
import com.brinenor.aenterprise.ui.services.GetTimeSignServise;
import com.brinenor.aenterprise.util.DigestUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FixMatterNoTimeSign {
    private int forensicId;
    private Context context;
    private List<String> listImagePath;

    private DbManager dbManager;
    private String crttime = "";
    private List<MattersEvidence> mattersEvidenceList;
    /**
     * Counts the requests started, which makes it the index of the next row: after the first row
     * succeeds it is 1, so list.get(1) comes next.
     */
    private int errorCount;

    public FixMatterNoTimeSign(Context context) {
        this.context = context;
        listImagePath = new ArrayList<>();
    }

    /**
     * Resets the counter and takes a fresh snapshot of pending rows. A null or empty result does
     * nothing.
     */
    public void doMatterNoTimeSign() {
        errorCount = 0;
        dbManager = BaseApplication.dbManager;
        try {
            //查询事项证据集合
            mattersEvidenceList = BaseApplication.dbManager
                    .selector(MattersEvidence.class).where(
                            "isNeedUp", "=", "1")
                    .and("timesign", "=", "").findAll();
            if (mattersEvidenceList != null && mattersEvidenceList.size() > 0) {
                MattersEvidence mattersEvidence = mattersEvidenceList.get(0);
                fixNoTiemSign(mattersEvidence);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * forensicId and crttime are set first because updateInfoDB uses them as its where clause,
     * both for the digest here and for the timesign in the callback.
     */
    private void fixNoTiemSign(MattersEvidence mattersEvidence) {
        errorCount += 1;
        forensicId = mattersEvidence.getForensicId();
        String fileLocal = mattersEvidence.getLocalFile();
        crttime = mattersEvidence.getCrttime();
        File mOutputFile = new File(fileLocal);
        String timedigest = DigestUtil.getFileDigest(mOutputFile, "SHA1");
        updateInfoDB("timedigest", timedigest);
        GetTimeSignRequest getTimeSignRequest = new GetTimeSignRequest(timedigest, "102010", fileLocal);
        getTimeSign(getTimeSignRequest);
    }

    /**
     * @description : 获取时间戳签名
     */
    public void getTimeSign(GetTimeSignRequest mGetTimeSignRequest) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetTimeSignServise getTimeSignServise = retrofit.create(GetTimeSignServise.class);
        Call<GetTimeSignReponse> mCall = getTimeSignServise.getTimeSign(mGetTimeSignRequest);
        mCall.enqueue(new Callback<GetTimeSignReponse>() {
            @Override
            public void onResponse(Call<GetTimeSignReponse> call, Response<GetTimeSignReponse> response) {
                if (response.body() != null) {
                    if (response.body().getRetCode() == 0) {
                        String timesign = response.body().getData().getTimeSign();
                        updateInfoDB("timesign", timesign);
                        // The bound check ends the chain after the last row: with three rows,
                        // errorCount reaches 3 and no fourth request is made.
                        if (mattersEvidenceList != null && errorCount < mattersEvidenceList.size()) {
                            MattersEvidence mattersEvidence = mattersEvidenceList.get(errorCount);
                            fixNoTiemSign(mattersEvidence);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetTimeSignReponse> call, Throwable t) {
            }
        });
    }

    /**
     * Updates the row matching the forensicId and crttime of the row being handled. A DbException
     * is printed and ignored.
     */
    private void updateInfoDB(String key, String value) {
        try {
            dbManager.update(MattersEvidence.class, WhereBuilder
                    .b().and("forensicId", "=", forensicId).and("crttime","=", crttime), new KeyValue(key, value));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
