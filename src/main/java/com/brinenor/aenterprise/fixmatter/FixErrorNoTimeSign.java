/*
 * Re-signs stored evidence rows whose isNeedUp column is "2", one at a time. doTimeSign loads all
 * such rows and starts with the first. fixNoTiemSign recomputes digest, size, duration and end
 * time, marks the row "1" and requests a time sign, and each response with retCode 0 moves on to
 * the next row by index. LXPZ rows whose local path does not contain "zip" are first packed into a
 * new file by setnewZIP. forensicId and crttime, set per row, key every database update.
 */
package com.brinenor.aenterprise.fixmatter;

import android.content.Context;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.bean.MattersEvidence;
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

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FixErrorNoTimeSign {

    private Context context;
    private DbManager dbManager;
    /**
     * Snapshot taken by doTimeSign; the response callback walks it by index.
     */
    private List<MattersEvidence> mattersEvidenceList;
    /**
     * Number of rows started, which is also the index of the next row to process.
     */
    private int errorCount;
    private int forensicId;
    /**
     * With forensicId, selects the row the update helpers write to.
     */
    private String crttime = "";

    /**
     * Reused buffer of entry paths passed to FileUtil.readFile in setnewZIP.
     */
    private List<String> listImagePath;

    public FixErrorNoTimeSign(Context context) {
        this.context = context;
        listImagePath = new ArrayList<>();
    }

    /**
     * Resets the counter and starts the chain; a null or empty result does nothing, and a
     * DbException is only printed.
     */
    public void doTimeSign() {
        errorCount = 0;
        dbManager = BaseApplication.dbManager;
        try {
            mattersEvidenceList = BaseApplication.dbManager.selector(MattersEvidence.class).where("isNeedUp", "=", "2").findAll();
            if (mattersEvidenceList != null && mattersEvidenceList.size() > 0) {
                MattersEvidence mattersEvidence = mattersEvidenceList.get(0);
                if ("LXPZ".equals(mattersEvidence.getMattersType())) {
                    mattersEvidence = setnewZIP(mattersEvidence);
                }
                fixNoTiemSign(mattersEvidence);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void fixNoTiemSign(MattersEvidence evidence) {
        // Incremented first so the callback reads the next row. Example: with three rows this call
        // makes it 1, successes then fetch indexes 1 and 2, and at 3 the size check ends the
        // chain.
        errorCount++;
        forensicId = evidence.getForensicId();
        String filepath = evidence.getLocalFile();
        // forensicId and crttime must be set before any updateInfoDB call, since they select the
        // row.
        crttime = evidence.getCrttime();
        File mOutputFile = new File(filepath);
        String timedigest = DigestUtil.getFileDigest(mOutputFile, "SHA1");
        updateInfoDB("timedigest", timedigest);
        updateInfoDB("digest", "");
        updateInfoDB("usersign", "");
        updateInfoDB("isNeedUp", "1");
        // Writes back the path, which differs from the stored one when setnewZIP produced a new
        // file.
        updateInfoDB("localFile", filepath);
        double filepathlength = FileUtil.getFileOrFilesSize(filepath, 1);
        Double bigfilepathlength = Double.valueOf(filepathlength);
        long strpathlength = bigfilepathlength.longValue();
        updateFileSizeInfoDB("filesize", strpathlength);
        long lastmodifyTime = (new File(filepath)).lastModified();
        long creatTime = DateUtils.dateToStamp(crttime);
        // Whole seconds from the row's creation time to the file's last modification, truncated by
        // integer division; 90500 ms apart gives "90". A missing file reports lastModified 0,
        // giving a negative value.
        String strduration = "" + (lastmodifyTime - creatTime) / 1000;
        updateInfoDB("duration", strduration);
        String endTime = DateUtils.stampToDate(String.valueOf(lastmodifyTime));
        updateInfoDB("endTime", endTime);
        GetTimeSignRequest timesignrequest = new GetTimeSignRequest(timedigest, "102010", filepath);
        getTimeSign(timesignrequest);
    }

    public void getTimeSign(GetTimeSignRequest timesignrequest) {
        GetTimeSignServise TimeSignUrl;
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        TimeSignUrl = retrofit.create(GetTimeSignServise.class);
        Call<GetTimeSignReponse> TimeSigncall;
        TimeSigncall = TimeSignUrl.getTimeSign(timesignrequest);
        TimeSigncall.enqueue(new Callback<GetTimeSignReponse>() {
            @Override
            public void onResponse(Call<GetTimeSignReponse> call, Response<GetTimeSignReponse> response) {
                // Only a body with retCode 0 stores the sign and continues; a non-zero code, an
                // empty body or onFailure ends the chain, leaving later rows at "2" for another
                // doTimeSign call.
                if (response.body() != null) {
                    if (response.body().getRetCode() == 0) {
                        String timeSign = response.body().getData().getTimeSign();
                        updateInfoDB("timesign", timeSign);
                        // 继续处理下一条缺少时间戳的记录
                        if (mattersEvidenceList != null) {
                            if (errorCount < mattersEvidenceList.size()) {
                                MattersEvidence mattersEvidence = mattersEvidenceList.get(errorCount);
                                if ("LXPZ".equals(mattersEvidence.getMattersType())) {
                                    mattersEvidence = setnewZIP(mattersEvidence);
                                }
                                fixNoTiemSign(mattersEvidence);
                            }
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
     * Lists the entries of a local path not containing "zip" and passes their paths and the
     * current millisecond time to FileUtil.readFile, taking the returned path as the new local
     * file. Each path is localpath followed directly by the entry name, so localpath is expected
     * to end with a separator. A path that is not a directory or has no entries leaves the record
     * unchanged; only the in-memory record changes here.
     */
    private MattersEvidence setnewZIP(MattersEvidence tmpbeen) {
        String localpath = tmpbeen.getLocalFile();
        if (!StringUtil.isNullOrEmpty(tmpbeen.getMattersType()) && "LXPZ".equals(tmpbeen.getMattersType())) {

            File file = new File(localpath);
            if (!localpath.contains("zip")) {
                File[] subFile = file.listFiles();
                if (subFile != null && subFile.length > 0) {
                    listImagePath.clear();
                    for (int s = 0; s < subFile.length; s++) {
                        String filename = subFile[s].getName();
                        listImagePath.add(localpath + filename);
                    }
                    String newZippath = FileUtil.readFile(listImagePath, "" + System.currentTimeMillis());
                    tmpbeen.setLocalFile(newZippath);
                }
            }
        }
        return tmpbeen;
    }

    /**
     * Updates one column on rows matching forensicId and crttime; errors are printed and otherwise
     * ignored.
     */
    private void updateInfoDB(String keyname, String keyvalue) {
        try {
            dbManager.update(MattersEvidence.class, WhereBuilder.b().and("forensicId", "=", forensicId).and("crttime", "=", crttime),
                    new KeyValue(keyname, keyvalue));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup as updateInfoDB but for a long value, used for filesize.
     */
    private void updateFileSizeInfoDB(String keyname, long keyvalue) {
        try {
            dbManager.update(MattersEvidence.class, WhereBuilder.b().and("forensicId", "=", forensicId).and("crttime", "=", crttime),
                    new KeyValue(keyname, keyvalue));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
