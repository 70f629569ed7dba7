/*
 * Loads data for the evidence detail screen through the shared JSON Retrofit instance from
 * OkHttpUtils. The constructor shows a loading dialog at once, so creating the model starts the
 * spinner. getModelInfo and getMatterInfo each enqueue one request and pass a non-null body to the
 * caller's LoadDataListener. A null body or a network failure shows a toast on the activity
 * instead, and the listener is not called in either case.
 */
package com.brinenor.aenterprise.ui.model;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.ui.evidencedetail.EvidenceParticularsActivity;
import com.brinenor.aenterprise.ui.request.GetMatterInfoRequest;
import com.brinenor.aenterprise.ui.request.ModelInfoRequest;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;
import com.brinenor.aenterprise.ui.response.ModeInfoRespose;
import com.brinenor.aenterprise.ui.services.GetMatterInfoService;
import com.brinenor.aenterprise.ui.services.ModeInfoService;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EvidenceDetailModel {

    /**
     * The activity serves both as the dialog's context and as the target for every toast.
     */
    private EvidenceParticularsActivity particularsActivity;
    private LoadProgressDialog loadProgressDialog;

    public EvidenceDetailModel(EvidenceParticularsActivity particularsActivity) {
        this.particularsActivity = particularsActivity;
        loadProgressDialog = new LoadProgressDialog(particularsActivity,R.style.MyDialog);
        loadProgressDialog.show();
        // The message is set after show(), while the dialog is already on screen.
        loadProgressDialog.setTvmsg("加载中");
    }

    public void getModelInfo(ModelInfoRequest modelInfoRequest, final LoadDataListener<ModeInfoRespose> loadDataListener) {

        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        ModeInfoService modeInfoService = retrofit.create(ModeInfoService.class);
        Call<ModeInfoRespose> infoResponseCall = modeInfoService.getModeDetail(modelInfoRequest);
        infoResponseCall.enqueue(new Callback<ModeInfoRespose>() {
            @Override
            public void onResponse(Call<ModeInfoRespose> call, Response<ModeInfoRespose> response) {
                // A null body, as Retrofit gives for an error status, is reported with
                // printErrorLog's text and never reaches the listener.
                if (response.body() == null) {
                    UIUtils.showToast(particularsActivity, StringUtil.printErrorLog(response));
                } else {
                    loadDataListener.loadSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<ModeInfoRespose> call, Throwable t) {
                dismssUIPrggress();
                UIUtils.showToast(particularsActivity, t.getMessage());
            }
        });
    }

    public void getMatterInfo(GetMatterInfoRequest getMatterInfoRequest, final LoadDataListener<MattersInfoResponse> loadDataListener) {

        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetMatterInfoService getMatterInfoService = retrofit.create(GetMatterInfoService.class);
        Call<MattersInfoResponse> infoResponseCall = getMatterInfoService.getMatterInfo(getMatterInfoRequest);
        infoResponseCall.enqueue(new Callback<MattersInfoResponse>() {
            @Override
            public void onResponse(Call<MattersInfoResponse> call, Response<MattersInfoResponse> response) {
                // The dialog is dismissed first in both callbacks, so the spinner closes whether
                // or not the body is usable.
                dismssUIPrggress();
                if (response.body() == null) {
                    UIUtils.showToast(particularsActivity, StringUtil.printErrorLog(response));
                } else {
                    loadDataListener.loadSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<MattersInfoResponse> call, Throwable t) {
                dismssUIPrggress();
                UIUtils.showToast(particularsActivity, t.getMessage());
            }
        });
    }

    /**
     * Checks for a null or already hidden dialog first, so calling this more than once does
     * nothing extra.
     */
    private void dismssUIPrggress() {
        if (loadProgressDialog != null && loadProgressDialog.isShowing()) {
            loadProgressDialog.dismiss();
        }
    }
}
