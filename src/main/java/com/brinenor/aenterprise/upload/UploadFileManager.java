/*
 * Uploads a piece of evidence and then submits its record (a "matter") to the server. upload()
 * looks at the stored UPloadDB progress row and does one of four things: submits the record when
 * the file is fully sent, pauses a running transfer, resumes a paused one, or starts a new
 * transfer through the service binder. onUPloadForinceClick() saves the evidence, server path and
 * list position in fields. It either calls uploadDATA() at once or first goes through
 * retrieveTimeSign() and getTimeSign(), which fetch a time sign and then call uploadDATA()
 * themselves. Those fields, the retry counter and the static SeverConfig.isUploadMatter flag are
 * shared by every step. setlistData() must run before upload() or a successful submission, because
 * both use the adapter and the list.
 */
package com.brinenor.aenterprise.upload;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.adapter.EvidenceDetailAdapter;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.bean.UploadPath;
import com.brinenor.aenterprise.ui.request.GetTimeSignRequest;
import com.brinenor.aenterprise.ui.response.GetTimeSignReponse;
import com.brinenor.aenterprise.ui.response.UploadMattersEvidenceResponse;
import com.brinenor.aenterprise.ui.services.GetTimeSignServise;
import com.brinenor.aenterprise.ui.services.UploadMattersEvidenceService;
import com.brinenor.aenterprise.util.DateUtils;
import com.brinenor.aenterprise.util.DigestUtil;
import com.brinenor.aenterprise.util.ErrorUtils;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.SystemTools;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.SelfDialog;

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

/**
 * Holds one submission at a time: a second onUPloadForinceClick() call overwrites the evidence,
 * server path and position that pending callbacks will read.
 */
public class UploadFileManager {
    private UPloadService.UPloadBinder uPloadBinder;
    private int uid;
    private Context context;
    private DbManager dbManager;
    private int forensicId;
    private List<UploadPath> uploadPathList;
    private OnUploadContinue aContinue;
    private String uploadpath;
    private long uploadsize;
    /**
     * Server paths already submitted by this instance. The shown code only adds to it, so each
     * path is submitted at most once per manager.
     */
    private List<String> serfilepathlist;
    private String serfilepath;
    private List<MattersEvidence> mattersEvidenceslist;
    /**
     * Index into mattersEvidenceslist of the row being submitted; showuploadmsg() uses it to
     * update that row.
     */
    private int position;

    private EvidenceDetailAdapter evidenceDetailAdapter;
    private MattersEvidence uploadMattersEvidence;
    /**
     * Shared retry counter for time sign and hash errors, reset to 0 at each new submission.
     */
    private int cycle;

    /**
     * The lists start empty so that the contains() check works before setUpload() is called; the
     * database handle comes from the application.
     */
    public UploadFileManager(Context context, int uid, UPloadService.UPloadBinder uPloadBinder, int forensicId) {
        this.context = context;
        this.uid = uid;
        this.uPloadBinder = uPloadBinder;
        this.forensicId = forensicId;
        serfilepathlist = new ArrayList<>();
        uploadPathList = new ArrayList<>();
        dbManager = BaseApplication.dbManager;
    }

    /**
     * 事项上传继续
     */
    public interface OnUploadContinue {
        void onOnUploadContinueClick();
    }

    /**
     * Only one listener is kept; null is allowed because the response callback checks for it.
     */
    public void setOnUploadContinue(OnUploadContinue clickItem) {
        aContinue = clickItem;
    }

    public void setlistData(List<MattersEvidence> mattersEvidenceslist, EvidenceDetailAdapter evidenceDetailAdapter) {
        this.mattersEvidenceslist = mattersEvidenceslist;
        this.evidenceDetailAdapter = evidenceDetailAdapter;
    }

    /**
     * Picks the action from the progress row for this file (uPloadDB may be null): progress 100
     * means the bytes are on the server and only the record is left to submit.
     */
    public void upload(MattersEvidence evidence, int position, UPloadDB uPloadDB) {
        try {
            uploadpath = evidence.getLocalFile();
            uploadsize = evidence.getFilesize();
            if (uPloadDB != null) {
                if (uPloadDB.getProgress() == 100) {
                    String serfilePath = uPloadDB.getFilepath();
                    onUPloadForinceClick(evidence, serfilePath, position);// 传 serfilepath
                } else {
                    // isupload true means a transfer is running, so this branch pauses it: it
                    // clears the global matter flag, pauses UploadTask and stores isupload false
                    // so the next call takes the resume branch.
                    if (uPloadDB.isIsupload()) {
                        SeverConfig.isUploadMatter = false;
                        UploadTask.setpuse(true);
                        dbManager.update(UPloadDB.class, WhereBuilder.b().and("uploadurl", "=", evidence.getLocalFile())
                                , new KeyValue("isupload", false));
                        evidenceDetailAdapter.notifyItemChanged(position);
                    } else {
                        // A stored slice count below 1 is treated as 1 before it is decremented,
                        // so the stored value never goes negative: 0 is stored as 0, and 5 is
                        // stored as 4.
                        int slice = uPloadDB.getSliceCount();
                        if (uPloadDB.getSliceCount() < 1) {
                            slice = 1;
                        }
                        dbManager.update(UPloadDB.class, WhereBuilder.b().and("uploadurl", "=", evidence.getLocalFile())
                                , new KeyValue("isupload", true), new KeyValue("sliceCount", slice - 1));
                        // The pause flag is cleared before the task is queued again with the same
                        // path and size.
                        UploadTask.setpuse(false);
                        uPloadBinder.newTask(uploadpath, uploadsize);
                    }
                }
            } else {
                // With no progress row, a fresh transfer is started for this file.
                UploadTask.setpuse(false);
                uPloadBinder.newTask(evidence.getLocalFile(), evidence.getFilesize());
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces both lists by reference; later list changes made by the caller are seen here.
     */
    public void setUpload(List<UploadPath> uploadPathList, List<MattersEvidence> mattersEvidenceslist) {
        this.uploadPathList = uploadPathList;
        this.mattersEvidenceslist = mattersEvidenceslist;
    }

    /**
     * Entry point for submitting the record of a file that is already uploaded; serfilepath is the
     * path the server returned for it.
     */
    public void onUPloadForinceClick(MattersEvidence mattersEvidence, String serfilepath, int position) {
        //上传事项
        try {
            uploadMattersEvidence = mattersEvidence;
            this.serfilepath = serfilepath;
            // Repeated calls for a path already in the list do nothing, which stops a double
            // submission while a response is pending.
            if (!serfilepathlist.contains(serfilepath)) {
                // The local draft is matched by crttime alone, and deleted before the request is
                // sent.
                LocalMatterDB localMatterDB = dbManager.selector(LocalMatterDB.class).where("crttime", "=", mattersEvidence.getCrttime()).findFirst();
                if (localMatterDB != null) {
                    dbManager.delete(localMatterDB);
                }
                serfilepathlist.add(serfilepath);
                this.position = position;
                cycle = 0;
                // A stored time sign is reused with its digest and fix time, unless it is empty or
                // the literal "timesign"; otherwise a new one is fetched first.
                if (!StringUtil.isNullOrEmpty(uploadMattersEvidence.getTimesign()) && !"timesign".equals(uploadMattersEvidence.getTimesign())) {
                    uploadDATA(uploadMattersEvidence, uploadMattersEvidence.getTimesign(),
                            uploadMattersEvidence.getTimedigest(), uploadMattersEvidence.getFixtime());
                } else {
                    retrieveTimeSign(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the global matter flag for the length of the request. The server path comes from the
     * serfilepath field, not from the evidence, so retries through getTimeSign() send the same
     * path.
     */
    private void uploadDATA(MattersEvidence mattersEvidence, String timesign, String timedigest, String fixtime) {
        String TemModel = SystemTools.getTem_Model();
        SeverConfig.isUploadMatter = true;
        String getvidencePackageUUID = mattersEvidence.getEvidencePackageUUID();
        // Takes the text after the last '/': "/sdcard/ev/a.mp4" gives "a.mp4"; with no slash,
        // lastIndexOf returns -1 and the whole string is kept.
        String fileName = mattersEvidence.getLocalFile().substring(mattersEvidence.getLocalFile().
                lastIndexOf("/") + 1);
        String sJSON = JSON.toJSONString(mattersEvidence);
        Log.e("matterMsg", "证据信息：" + sJSON);
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        UploadMattersEvidenceService uploadMattersEvidenceService = retrofit.create(UploadMattersEvidenceService.class);
        Call<UploadMattersEvidenceResponse> uploadMattersEvidenceResponseCall = uploadMattersEvidenceService.uploadMattersEvidence
                (serfilepath, "", mattersEvidence.getFilesize(), mattersEvidence.getDuration(),
                        mattersEvidence.getCreateTime(), mattersEvidence.getForensicId(), mattersEvidence.getMattersType(),
                        uid, "", timesign, timedigest, "1", fixtime, mattersEvidence.getEvname(),
                        "", "", "", "", "1", "", "", fileName, getvidencePackageUUID,
                        mattersEvidence.getObtainWay(), "102010", mattersEvidence.getStartTimeSource(),
                        mattersEvidence.getEndTimeSource(), mattersEvidence.getFixTimeSource(), mattersEvidence.getEndTime()
                        , mattersEvidence.getLongitude(), mattersEvidence.getLatitude(), mattersEvidence.getDetailAddress(),
                        TemModel, mattersEvidence.getFileListJson());

        uploadMattersEvidenceResponseCall.enqueue(new Callback<UploadMattersEvidenceResponse>() {
            @Override
            public void onResponse(Call<UploadMattersEvidenceResponse> call, Response<UploadMattersEvidenceResponse> response) {
                try {
                    // The continue callback fires on every response, success or error, before the
                    // result is checked; the flag is cleared for it and then set again on the
                    // retry branches.
                    if (aContinue != null) {
                        Log.e("onResponse", "aContinue....." + SeverConfig.isUploadMatter);
                        SeverConfig.isUploadMatter = false;
                        aContinue.onOnUploadContinueClick();
                    }
                    // An HTTP error has no body, so the error code is parsed from the response. A
                    // time sign failure fetches a new sign with the stored digest, and a hash
                    // error hashes the file again. Both retries raise cycle, so there are at most
                    // three.
                    if (response.body() == null) {
                        String errorCode = StringUtil.parseErrorCode(response);
                        if ("TIMESIGN_VERIFY_FAILURE".equals(errorCode)) {
                            SeverConfig.isUploadMatter = true;
                            retrieveTimeSign(false);// 重新获取时间戳数据
                        } else if ("HASH_VERIFY_ERROR".equals(errorCode)) {
                            SeverConfig.isUploadMatter = true;
                            retrieveTimeSign(true);
                        } else {
                            SeverConfig.isUploadMatter = false;
                            UIUtils.showToast(context, StringUtil.printErrorLog(response));
                        }
                    } else {
                        UploadMattersEvidenceResponse uploadMattersEvidenceResponse = response.body();
                        // Code 0 and code 1303 are both treated as accepted and mark the row
                        // uploaded; 1303 also shows the server's message.
                        if (uploadMattersEvidenceResponse.getRetCode() == 0) {
                            showuploadmsg();
                        } else if (uploadMattersEvidenceResponse.getRetCode() == 1303) {
                            showuploadmsg();
                            String errormsg = uploadMattersEvidenceResponse.getRetMsg();
                            UIUtils.showToast(context, errormsg);
                        } else {
                            // Any other code stops the flow and shows the message, with no retry.
                            SeverConfig.isUploadMatter = false;
                            UIUtils.showToast(context, uploadMattersEvidenceResponse.getRetMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UploadMattersEvidenceResponse> call, Throwable throwable) {
                // Network or conversion failures are mapped to a code string and take the same
                // three branches as the error responses above.
                String msg = ErrorUtils.showErrorCode(throwable);
                if ("TIMESIGN_VERIFY_FAILURE".equals(msg)) {
                    SeverConfig.isUploadMatter = true;
                    retrieveTimeSign(false);// 重新获取时间戳数据
                } else if ("HASH_VERIFY_ERROR".equals(msg)) {
                    SeverConfig.isUploadMatter = true;
                    retrieveTimeSign(true);
                } else {
                    SeverConfig.isUploadMatter = false;
                    UIUtils.showErrorToast(context, throwable);
                }
            }
        });
    }

    /**
     * Requests a new time sign for the evidence being submitted. A stored digest is reused unless
     * rehash is set (after a hash mismatch) or none is stored; the file is hashed with SHA1 on a
     * worker thread.
     */
    private void retrieveTimeSign(final boolean rehash) {
        // The counter is reset to 0 when a matter is submitted and is shared by time sign and hash
        // retries. Calls 1 to 3 proceed; the fourth returns and resets it.
        cycle++;
        if (cycle > 3) {
            cycle = 0;
            SeverConfig.isUploadMatter = false;
            return;
        }
        // The path is read before the thread starts; the thread still reads uploadMattersEvidence
        // when it runs, so it sees whichever evidence is current at that moment.
        final String filepath = uploadMattersEvidence.getLocalFile();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String timeDigest;
                if (rehash || StringUtil.isNullOrEmpty(uploadMattersEvidence.getTimedigest())) {
                    timeDigest = DigestUtil.getFileDigest(new File(filepath), "SHA1");
                } else {
                    timeDigest = uploadMattersEvidence.getTimedigest();
                }
                // The request carries the digest, the same "102010" constant that uploadDATA
                // sends, and the local path.
                GetTimeSignRequest getTimeSignRequest = new GetTimeSignRequest(timeDigest, "102010", filepath);
                // Called from the worker thread; the request itself is queued asynchronously.
                getTimeSign(getTimeSignRequest, timeDigest);
            }
        }).start();
    }

    /**
     * Runs after the server accepts the record: it marks the row as no longer needing upload both
     * in memory and in the database, and refreshes that row.
     */
    private void showuploadmsg() {
        // 事项上传成功修改本地数据
        try {
            mattersEvidenceslist.get(position).setIsNeedUp("0");
            // The database row is matched by both forensicId and crttime, so rows of other
            // forensic records with the same time are left unchanged.
            dbManager.update(MattersEvidence.class, WhereBuilder.b()
                            .and("forensicId", "=", String.valueOf(forensicId))
                            .and("crttime", "=", mattersEvidenceslist.get(position).getCrttime())
                    , new KeyValue("isNeedUp", 0));
            evidenceDetailAdapter.notifyItemChanged(position);
            // The Handler uses the looper of the calling thread. The flag is cleared 1.5 seconds
            // later rather than at once, so it stays set for that long after success.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("onResponse", "postDelayed....." + SeverConfig.isUploadMatter);
                    SeverConfig.isUploadMatter = false;
                }
            }, 1500);

            // The progress row is removed, so a later upload() of this file finds none and starts
            // a new transfer.
            UPloadDB uPloadDB = dbManager.selector(UPloadDB.class).where("uploadurl", "=", mattersEvidenceslist.get(position).getLocalFile()).findFirst();
            if (uPloadDB != null) {
                dbManager.delete(uPloadDB);
            }
            // Here the draft is matched by uid as well as crttime, unlike the deletion at
            // submission time.
            LocalMatterDB localMatterDB = dbManager.selector(LocalMatterDB.class).where("uid", "=", uid).and("crttime", "=", mattersEvidenceslist.get(position).getCrttime()).findFirst();
            if (localMatterDB != null) {
                dbManager.delete(localMatterDB);
            }
        } catch (DbException e) {
            Log.e("uploadSuccess", "上传成功,删除本地数据异常");
            e.printStackTrace();
        }
    }

    /**
     * On success a new fix time (the current time) is made and passed to uploadDATA() with the
     * same digest that was signed, so the submitted digest matches the sign.
     */
    public void getTimeSign(GetTimeSignRequest request, final String timeDigest) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetTimeSignServise timeSignServise = retrofit.create(GetTimeSignServise.class);
        Call<GetTimeSignReponse> timeSignReponseCall = timeSignServise.getTimeSign(request);
        timeSignReponseCall.enqueue(new Callback<GetTimeSignReponse>() {
            @Override
            public void onResponse(Call<GetTimeSignReponse> call, Response<GetTimeSignReponse> response) {
                // A missing body, a non-zero code or a network failure ends the flow, clears the
                // flag and shows a message; none of these raises cycle or retries.
                if (response.body() == null) {
                    SeverConfig.isUploadMatter = false;
                    UIUtils.showToast(context, StringUtil.printErrorLog(response));
                } else if (response.body().getRetCode() == 0) {
                    String timeSign = response.body().getData().getTimeSign();
                    String fixtime = DateUtils.getCurrentTime();
                    uploadDATA(uploadMattersEvidence, timeSign, timeDigest, fixtime);
                } else {
                    SeverConfig.isUploadMatter = false;
                    UIUtils.showToast(context, response.body().getRetMsg());
                }
            }

            @Override
            public void onFailure(Call<GetTimeSignReponse> call, Throwable t) {
                SeverConfig.isUploadMatter = false;
                UIUtils.showToast(context, "时间戳获取失败");
            }
        });
    }

    /**
     * Asks about deleting local files only while the "switchIsOpen" preference is false.
     */
    private void showDeleteLocalFile() {
        boolean switchIsOpen = (boolean) SharedPreferencesUtils.getParam(context, "switchIsOpen", false);
        if (!switchIsOpen) {
            final SelfDialog selfDialogrenz = new SelfDialog(context);
            selfDialogrenz.setTitle("提示");
            selfDialogrenz.setMessage("是否需要删除本地文件?");
            // Confirming stores true, so the dialog is not shown again; cancelling leaves the
            // preference unchanged, so it will be shown on the next call.
            selfDialogrenz.setYesOnclickListener("确认", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialogrenz.dismiss();
                    SharedPreferencesUtils.setParam(context, "switchIsOpen", true);
                }
            });
            selfDialogrenz.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialogrenz.dismiss();
                }
            });
            selfDialogrenz.show();
        }
    }
}
