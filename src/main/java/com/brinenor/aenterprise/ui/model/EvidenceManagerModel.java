/*
 * Fetches the list of matter applications for EvidenceManagerFragment through the shared JSON
 * Retrofit instance. getMatterList enqueues one request and reports every outcome to the listener:
 * a non-null body goes to loadSuccess, while a null body or a network failure is shown as a toast
 * and also passed to loadFailure.
 */
package com.brinenor.aenterprise.ui.model;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.ui.fragment.EvidenceManagerFragment;
import com.brinenor.aenterprise.ui.request.GetMattersApplyListRequest;
import com.brinenor.aenterprise.ui.response.GetMattersApplyListResponse;
import com.brinenor.aenterprise.ui.services.GetMattersApplyListServices;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EvidenceManagerModel {
    private String opsUrlStr;

    /**
     * Used only to reach getActivity() for toasts; Fragment.getActivity() returns null once the
     * fragment is detached.
     */
    private EvidenceManagerFragment evidenceManagerFragment;

    /**
     * 构造函数
     *
     * @param context
     */
    public EvidenceManagerModel(EvidenceManagerFragment context) {
        evidenceManagerFragment = context;

    }


    public void getMatterList(GetMattersApplyListRequest getMattersApplyListRequest, final LoadDataListener<GetMattersApplyListResponse> responseLoadListener) {

        Retrofit retrofit = OkHttpUtils.getJsonInstance();

        GetMattersApplyListServices getMattersApplyListServices = retrofit.create(GetMattersApplyListServices.class);

        Call<GetMattersApplyListResponse> getMattersApplyListResponseCall = getMattersApplyListServices.getMattersApplyList(getMattersApplyListRequest);
        getMattersApplyListResponseCall.enqueue(new Callback<GetMattersApplyListResponse>() {
            @Override
            public void onResponse(Call<GetMattersApplyListResponse> call, Response<GetMattersApplyListResponse> response) {
                if (response.body() == null) {
                    // The same printErrorLog text goes to both the toast and loadFailure, so the
                    // caller sees what the user saw.
                    String msg = StringUtil.printErrorLog(response);
                    UIUtils.showToast(evidenceManagerFragment.getActivity(), msg);
                    responseLoadListener.loadFailure(msg);
                } else {
                    responseLoadListener.loadSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<GetMattersApplyListResponse> call, Throwable t) {
                // String.valueOf turns a null message into the text "null" for the toast, while
                // loadFailure gets the raw message, which may itself be null.
                UIUtils.showToast(evidenceManagerFragment.getActivity(), String.valueOf(t.getMessage()));
                responseLoadListener.loadFailure(t.getMessage());
            }
        });

    }


}
