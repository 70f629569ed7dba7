/*
 * Sends start and stop requests for an instrument connection through the shared JSON Retrofit
 * instance from OkHttpUtils. startzfy and stopzfy each enqueue one call and pass a non-null body
 * to the caller's LoadDataListener. They differ on an empty body: startzfy reports it through
 * loadFailure with printErrorLog's text, while stopzfy only shows a toast on the activity. A
 * network failure goes to loadFailure in both.
 */
package com.brinenor.aenterprise.ui.model;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.ui.forensics.InstrumentConnectActivity;
import com.brinenor.aenterprise.ui.request.StartZFYRequest;
import com.brinenor.aenterprise.ui.request.StopZFYRequest;
import com.brinenor.aenterprise.ui.response.StartZFYResponse;
import com.brinenor.aenterprise.ui.response.StopZFYReponse;
import com.brinenor.aenterprise.ui.services.StartZFYServise;
import com.brinenor.aenterprise.ui.services.StopZFYServices;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class InstrumentConnectModel {


    /**
     * The activity is used only as the toast context for stopzfy's empty-body case.
     */
    private InstrumentConnectActivity connectActivity;

    public InstrumentConnectModel(InstrumentConnectActivity connectActivity) {
        this.connectActivity = connectActivity;
    }

    public void startzfy(StartZFYRequest startZFYRequest, final LoadDataListener<StartZFYResponse> loadDataListener) {

        Retrofit retrofit = OkHttpUtils.getJsonInstance();

        StartZFYServise startZFYServise = retrofit.create(StartZFYServise.class);

        Call<StartZFYResponse> startZFYResponseCall = startZFYServise.startzfy(startZFYRequest);
        startZFYResponseCall.enqueue(new Callback<StartZFYResponse>() {
            @Override
            public void onResponse(Call<StartZFYResponse> call, Response<StartZFYResponse> response) {
                if (response.body() != null) {
                    loadDataListener.loadSuccess(response.body());
                } else {
                    // No toast here: the printErrorLog text is passed to the listener, which
                    // decides how to show it.
                    loadDataListener.loadFailure(StringUtil.printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<StartZFYResponse> call, Throwable t) {
                // Only the throwable's message is passed on, and Throwable.getMessage() can be
                // null.
                loadDataListener.loadFailure(t.getMessage());
            }
        });

    }

    public void stopzfy(StopZFYRequest stopZFYRequest, final LoadDataListener<StopZFYReponse> loadDataListener) {

        Retrofit retrofit = OkHttpUtils.getJsonInstance();

        StopZFYServices mStopZFYServices = retrofit.create(StopZFYServices.class);

        Call<StopZFYReponse> stopZFYReponseCall = mStopZFYServices.stopzfy(stopZFYRequest);
        stopZFYReponseCall.enqueue(new Callback<StopZFYReponse>() {
            @Override
            public void onResponse(Call<StopZFYReponse> call, Response<StopZFYReponse> response) {
                if (response.body() != null) {
                    loadDataListener.loadSuccess(response.body());
                } else {
                    // In this branch the listener is not called; the error is shown only as a
                    // toast.
                    UIUtils.showToast(connectActivity, StringUtil.printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<StopZFYReponse> call, Throwable t) {
                // Failures follow the same path as in startzfy, reaching the listener with the
                // throwable's message.
                loadDataListener.loadFailure(t.getMessage());
            }
        });

    }
}
