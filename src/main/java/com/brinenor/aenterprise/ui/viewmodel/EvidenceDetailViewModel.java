/*
 * Loads evidence details for one forensic record in two chained network steps, then merges in
 * locally stored evidence. getMoudleInfo parses the predefined model JSON and appends its
 * evidences to the activity's evidenceList. Only after that does it call getMatterInfo. That
 * response's evidence is combined with local database rows flagged for upload, and the merged list
 * is handed to the activity on the main thread. Network failures in either step are ignored.
 */
package com.brinenor.aenterprise.ui.viewmodel;

import android.support.annotation.RequiresApi;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.bean.BusinessModel;
import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.ui.evidencedetail.EvidenceParticularsActivity;
import com.brinenor.aenterprise.ui.model.EvidenceDetailModel;
import com.brinenor.aenterprise.ui.request.GetMatterInfoRequest;
import com.brinenor.aenterprise.ui.request.ModelInfoRequest;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;
import com.brinenor.aenterprise.ui.response.ModeInfoRespose;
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

import org.xutils.ex.DbException;

public class EvidenceDetailViewModel {
    private EvidenceDetailModel detailModel;
    private EvidenceParticularsActivity particularsActivity;
    private int uid;
    private int forinceID;
    /**
     * Local evidence rows for forinceID whose isNeedUp is "1". The list is replaced on each
     * refresh in onNext.
     */
    private List<MattersEvidence> mattersForSql;
    /**
     * Server evidence followed by local pending evidence. It is cleared at the start of each
     * getMatterInfo success, so repeated loads do not stack earlier rows.
     */
    private List<MattersEvidence> mattersAllEvidence;
    public EvidenceDetailViewModel(EvidenceParticularsActivity particularsActivity, int uid, int forinceID){
        this.particularsActivity = particularsActivity;
        this.uid = uid;
        this.forinceID = forinceID;
        mattersForSql = new ArrayList<>();
        mattersAllEvidence = new ArrayList<>();
        detailModel = new EvidenceDetailModel(particularsActivity);
    }
    public void getMoudleInfo(ModelInfoRequest request){
        detailModel.getModelInfo(request, new LoadDataListener<ModeInfoRespose>() {
            @Override
            @RequiresApi(api = 23)
            public void loadSuccess(ModeInfoRespose data) {
                // A missing or empty model string shows a failure toast and stops the chain. A
                // model with no evidences list stops silently, without fetching matter info.
                if(!StringUtil.isNullOrEmpty(data.getPredefineModel())){
                    BusinessModel businessModel = JSON.parseObject(data.getPredefineModel(),BusinessModel.class);
                    if(businessModel.getEvidences() != null){
                        // This appends rather than replaces, so calling getMoudleInfo twice leaves
                        // duplicate entries in evidenceList.
                        particularsActivity.evidenceList.addAll(businessModel.getEvidences());
                        GetMatterInfoRequest matterRequest = new GetMatterInfoRequest(forinceID,uid);
                        getMatterInfo(matterRequest);
                    }
                }else{
                   UIUtils.showToast(particularsActivity,"获取业务详情失败");
                }


            }

            // Failures produce no toast and no follow-up request.
            @Override
            public void loadFailure(String message) {

            }
        });
    }


    public void getMatterInfo(GetMatterInfoRequest request){
        detailModel.getMatterInfo(request, new LoadDataListener<MattersInfoResponse>() {

            @Override
            public void loadSuccess(MattersInfoResponse data) {
                mattersAllEvidence.clear();
                // Server evidence goes first, so the local rows added in onNext sit after it in
                // the list passed to the activity.
                mattersAllEvidence.addAll(data.getMattersEvidence());
                updateUiAdapter(data);
            }
            @Override
            public void loadFailure(String message) {

            }
        });
    }
    private void updateUiAdapter(MattersInfoResponse data){
        // Wraps the already loaded response in a one-item Observable. The emission happens on an
        // io thread but is delivered on the main thread, so the database query and the activity
        // call in onNext both run on the main thread.
        Observable.create(new ObservableOnSubscribe<MattersInfoResponse>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<MattersInfoResponse> e) throws Exception {
                e.onNext(data);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MattersInfoResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MattersInfoResponse data) {
                        try {
                            // A null result means no local rows matched, and then only server
                            // evidence is passed on.
                            mattersForSql = BaseApplication.dbManager.selector(MattersEvidence.class).where("forensicId",
                                    "=", forinceID).and("isNeedUp", "=", "1").findAll();
                            if(mattersForSql!=null){
                                mattersAllEvidence.addAll(mattersForSql);
                            }
                            particularsActivity.getmatterinfo(data,mattersAllEvidence);
                        } catch (DbException e) {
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
}
