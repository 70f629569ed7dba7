/*
 * Keeps the real-estate evidence screen's lists and adapters in step with server data, the local
 * database and upload events. getMatterInfo loads the matter through Retrofit and replaces
 * mattersAllEvidence with the server's evidence. updateUiAdapter then merges that evidence on the
 * main thread with local records still marked for upload, splits both by type "PZ" versus the
 * rest, and hands the two groups to the activity. updateUi takes a Message and, by its what code,
 * refreshes matching rows, resets one row, or starts an upload again. It reads the adapters,
 * upload manager, callback URL, shared path and upload type, so the matching setters need to run
 * before it does.
 */
package com.brinenor.aenterprise.ui.viewmodel;

import android.os.Message;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.adapter.EvidenceDetailAdapter;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.bean.UploadPath;
import com.brinenor.aenterprise.ui.evidencedetail.RealestateActivity;
import com.brinenor.aenterprise.ui.request.GetBUCMatterInfoRequest;
import com.brinenor.aenterprise.ui.response.BDCMattersInfoResponse;
import com.brinenor.aenterprise.ui.services.GetBDCMatterInfoService;
import com.brinenor.aenterprise.upload.UPloadDB;
import com.brinenor.aenterprise.upload.UploadFileManager;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RealestateViewModel {


    private RealestateActivity activity;
    /**
     * Local rows for this forensic id whose isNeedUp is "1". They are re-queried and reassigned on
     * each server response.
     */
    private List<MattersEvidence> mattersForSql;
    /**
     * Evidence from the latest server response only. It is cleared and refilled on every success.
     */
    private List<MattersEvidence> mattersAllEvidence;
    /**
     * Stored by reference as handed in by the activity. updateUi indexes it by row position, so it
     * has to line up with the rows of adapter LX.
     */
    private List<MattersEvidence> mattersAllData;
    /**
     * Also stored by reference. Its positions have to line up with the rows of adapter PZ.
     */
    private List<MattersEvidence> mattersPZAllData;
    private int uid;
    /**
     * Value matched against the forensicId column when local rows are selected.
     */
    private int forinceID;
    private EvidenceDetailAdapter evidenceDetailAdapterLX;
    private EvidenceDetailAdapter evidenceDetailAdapterPZ;
    private UploadFileManager uploadFileManager;
    /**
     * Matter type of the current upload. "PZ" selects the PZ adapter and list in updateUi, and any
     * other value, null included, selects the LX ones.
     */
    private String uploadMatterTypel;
    /**
     * File path put into the UploadPath and passed to the upload manager when msg.what is 2.
     */
    private String shardPath;
    /**
     * Download URL compared with each row's built URL when msg.what is 0.
     */
    private String callbackURL;

    public RealestateViewModel(RealestateActivity activity, int uid, int forinceID, List<MattersEvidence> mattersAllData, List<MattersEvidence> mattersPZAllData) {
        this.activity = activity;
        this.uid = uid;
        this.forinceID = forinceID;
        mattersForSql = new ArrayList<>();
        mattersAllEvidence = new ArrayList<>();
        this.mattersAllData = mattersAllData;
        this.mattersPZAllData = mattersPZAllData;
    }

    public void setInitUploadFileManager(UploadFileManager uploadFileManager) {
        this.uploadFileManager = uploadFileManager;
    }

    public void setInitAdapter(EvidenceDetailAdapter evidenceDetailAdapterX,
                               EvidenceDetailAdapter evidenceDetailAdapterP) {
        this.evidenceDetailAdapterLX = evidenceDetailAdapterX;
        this.evidenceDetailAdapterPZ = evidenceDetailAdapterP;
    }

    public void setDownloadURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    public void setShardPath(String shardPath) {
        this.shardPath = shardPath;
    }

    public void setuploadMatterTypel(String uploadMatterTypel) {
        this.uploadMatterTypel = uploadMatterTypel;
    }


    public void getMatterInfo(GetBUCMatterInfoRequest uploadRequest) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetBDCMatterInfoService securityImageService = retrofit.create(GetBDCMatterInfoService.class);
        Call<BDCMattersInfoResponse> uploadCall = securityImageService.getBDCMatterIn(uploadRequest);
        // enqueue runs the request asynchronously and delivers the outcome to this callback. A
        // response with no body, such as an error status, is shown as a toast built from the
        // response. In that case the lists stay as they were.
        uploadCall.enqueue(new Callback<BDCMattersInfoResponse>() {
            @Override
            public void onResponse(Call<BDCMattersInfoResponse> call, Response<BDCMattersInfoResponse> response) {
                if (response.body() == null) {
                    UIUtils.showToast(activity, StringUtil.printErrorLog(response));

                } else {
                    // Clearing first means the list holds only this response's evidence rather
                    // than growing with each call.
                    mattersAllEvidence.clear();
                    mattersAllEvidence.addAll(response.body().getData().getMattersEvidence());
                    // The body goes on to updateUiAdapter, which also reads the mattersAllEvidence
                    // just filled.
                    updateUiAdapter(response.body());
                }
            }

            @Override
            public void onFailure(Call<BDCMattersInfoResponse> call, Throwable t) {
                UIUtils.showToast(activity, t.getMessage());
            }
        });
    }

    private void updateUiAdapter(final BDCMattersInfoResponse data) {
        // The single response is emitted on an io thread but observed on the main thread, so
        // onNext and its database query run on the main thread.
        Observable.create(new ObservableOnSubscribe<BDCMattersInfoResponse>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<BDCMattersInfoResponse> e) throws Exception {
                e.onNext(data);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BDCMattersInfoResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull BDCMattersInfoResponse data) {
                        // 按凭证(PZ)与其他类型分组，本地待上传的在前
                        try {
                            // Selects every MattersEvidence whose forensicId equals forinceID and
                            // whose isNeedUp is "1".
                            mattersForSql = BaseApplication.dbManager
                                    .selector(MattersEvidence.class)
                                    .where("forensicId", "=", forinceID)
                                    .and("isNeedUp", "=", "1")
                                    .findAll();
                            List<MattersEvidence> mattersEvidencesPZ = new ArrayList<>();
                            List<MattersEvidence> mattersEvidencesYZ = new ArrayList<>();
                            // The null check lets a query with no result list skip the local part
                            // and still group the server evidence.
                            if (mattersForSql != null) {
                                for (int i = 0; i < mattersForSql.size(); i++) {
                                    MattersEvidence mattersEvidence = mattersForSql.get(i);
                                    // Grouping is an exact, case-sensitive match on "PZ". Any
                                    // other type, null included, goes to the other list. For
                                    // example, local [PZ a, X b] and server [PZ c, Y d] give the
                                    // PZ group [a, c] and the other group [b, d].
                                    if ("PZ".equals(mattersEvidence.getMattersType())) {
                                        mattersEvidencesPZ.add(mattersEvidence);
                                    } else {
                                        mattersEvidencesYZ.add(mattersEvidence);
                                    }
                                }
                            }
                            for (int m = 0; m < mattersAllEvidence.size(); m++) {
                                MattersEvidence mattersEvidence = mattersAllEvidence.get(m);
                                if ("PZ".equals(mattersEvidence.getMattersType())) {
                                    mattersEvidencesPZ.add(mattersEvidence);
                                } else {
                                    mattersEvidencesYZ.add(mattersEvidence);
                                }
                            }
                            // The other group is passed before the PZ group, matching the
                            // parameter order of getmatterinfo.
                            activity.getmatterinfo(data, mattersEvidencesYZ, mattersEvidencesPZ);
                        } catch (DbException e) {
                            // A database error skips the activity call, so the screen is not
                            // updated for this response and only the trace is printed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void updateUi(final Message msg) {
        // 创建被观察者，结果在主线程处理
        Observable.create(new ObservableOnSubscribe<Message>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Message> e) throws Exception {
                // onNext reads the captured msg rather than its parameter. Both are the same
                // object emitted here.
                e.onNext(msg);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Message>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Message message) {
                        try {
                            List<UploadPath> uploadPathList = new ArrayList<>();
                            // Any what value other than 0, 1 or 2 changes nothing. With 0, each
                            // row's URL is built as APP_HOST, then
                            // "dataFile/range/downLoadPath?path=", then the row's file path.
                            if (msg.what == 0) {
                                for (int i = 0; i < mattersAllData.size(); i++) {
                                    String downloadurl = SeverConfig.APP_HOST + "dataFile/range/downLoadPath?path=" + mattersAllData.get(i).getFilepath();
                                    if (downloadurl.equals(callbackURL)) {
                                        // The loops do not stop at the first match, so every row
                                        // whose URL equals callbackURL is refreshed in both lists.
                                        evidenceDetailAdapterLX.notifyItemChanged(i);
                                    }
                                }
                                for (int i = 0; i < mattersPZAllData.size(); i++) {
                                    String downloadurl = SeverConfig.APP_HOST + "dataFile/range/downLoadPath?path=" + mattersPZAllData.get(i).getFilepath();
                                    if (downloadurl.equals(callbackURL)) {
                                        evidenceDetailAdapterPZ.notifyItemChanged(i);
                                    }
                                }
                            } else if (msg.what == 1) {
                                if ("PZ".equals(uploadMatterTypel)) {//凭证
                                    // The upload status is set to 0 and row msg.arg1 is refreshed
                                    // with payload 0. This lets the adapter rebind only part of
                                    // the row.
                                    evidenceDetailAdapterPZ.setUploadStatus(0);
                                    evidenceDetailAdapterPZ.notifyItemChanged(msg.arg1,
                                            0);
                                } else {
                                    evidenceDetailAdapterLX.setUploadStatus(0);
                                    evidenceDetailAdapterLX.notifyItemChanged(msg.arg1, 0);
                                }
                            } else if (msg.what == 2) {
                                if ("PZ".equals(uploadMatterTypel)) {//凭证
                                    UploadPath uploadPath = new UploadPath();
                                    uploadPath.setFilePath(shardPath);
                                    uploadPath.setPosition(msg.arg1);
                                    uploadPathList.add(uploadPath);
                                    // msg.arg1 has to be a valid index into mattersPZAllData.
                                    // Otherwise get throws and the catch below turns the exception
                                    // message into a toast.
                                    MattersEvidence matter = mattersPZAllData.get(msg.arg1);
                                    evidenceDetailAdapterPZ.setUploadStatus(0);
                                    evidenceDetailAdapterPZ.notifyItemChanged(msg.arg1, 0);
                                    // The local UPloadDB record whose uploadurl equals this item's
                                    // local file gets isupload false before the upload manager is
                                    // called again.
                                    BaseApplication.dbManager.update(UPloadDB.class, WhereBuilder.b().and("uploadurl", "=", matter.getLocalFile()), new KeyValue("isupload", false));
                                    // The manager gets a one-entry path list for position msg.arg1
                                    // together with the full list, and then onUPloadForinceClick
                                    // starts the upload for that item.
                                    uploadFileManager.setUpload(uploadPathList, mattersPZAllData);
                                    uploadFileManager.onUPloadForinceClick(matter, shardPath, msg.arg1);
                                } else {//立信
                                    UploadPath uploadPath = new UploadPath();
                                    uploadPath.setFilePath(shardPath);
                                    uploadPath.setPosition(msg.arg1);
                                    uploadPathList.add(uploadPath);
                                    // Same sequence as the PZ branch but on mattersAllData and
                                    // adapter LX, so msg.arg1 has to be a valid index here.
                                    MattersEvidence matter = mattersAllData.get(msg.arg1);
                                    evidenceDetailAdapterLX.setUploadStatus(0);
                                    evidenceDetailAdapterLX.notifyItemChanged(msg.arg1, 0);
                                    BaseApplication.dbManager.update(UPloadDB.class, WhereBuilder.b().and("uploadurl", "=", matter.getLocalFile()), new KeyValue("isupload", false));
                                    uploadFileManager.setUpload(uploadPathList, mattersAllData);
                                    uploadFileManager.onUPloadForinceClick(matter, shardPath, msg.arg1);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Index errors and database exceptions from the update both end here,
                            // and only the message is shown.
                            UIUtils.showToast(activity, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
