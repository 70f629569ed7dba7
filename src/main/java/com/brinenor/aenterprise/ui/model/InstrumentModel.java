/*
 * Sends four JSON requests through Retrofit (a list fetch, an add, a set-default and a delete) and
 * returns each result asynchronously to a caller-supplied LoadDataListener. Every method follows
 * the same path: get the shared JSON Retrofit instance, create the service proxy, build a Call
 * from the request object and enqueue it. A response with a body goes to loadSuccess, a response
 * without one only shows a toast on the held activity, and a transport failure goes to loadFailure
 * with the throwable's message.
 */
package com.brinenor.aenterprise.ui.model;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.ui.forensics.InstrumentManagerActivity;
import com.brinenor.aenterprise.ui.request.AddZFYRequest;
import com.brinenor.aenterprise.ui.request.DelteZFYRequest;
import com.brinenor.aenterprise.ui.request.GetZFYlistRequest;
import com.brinenor.aenterprise.ui.request.SetDefaultZFYRequest;
import com.brinenor.aenterprise.ui.response.AddZFYReponse;
import com.brinenor.aenterprise.ui.response.DeltetZFYReponse;
import com.brinenor.aenterprise.ui.response.GetZFYlISTResponse;
import com.brinenor.aenterprise.ui.response.SetDefaultZFYReponse;
import com.brinenor.aenterprise.ui.services.AddZFYServise;
import com.brinenor.aenterprise.ui.services.DeleteZFYServise;
import com.brinenor.aenterprise.ui.services.GetZFYListServise;
import com.brinenor.aenterprise.ui.services.SetDefaultZFYServise;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

 public class InstrumentModel {
    /**
     * Set once in the constructor and used only as the context for error toasts, so this model
     * keeps the activity reachable for as long as it lives.
     */
    private InstrumentManagerActivity instrumentManagerActivity;
    public InstrumentModel(InstrumentManagerActivity instrumentManagerActivity) {
        this.instrumentManagerActivity = instrumentManagerActivity;
    }
    /**
     * Returns at once; the result arrives later through one of the listener's callbacks, or
     * through a toast alone when the body is null.
     */
    public void getList(GetZFYlistRequest getZFYlistRequest, final LoadDataListener<GetZFYlISTResponse> loadDataListener) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetZFYListServise getZFYListServise = retrofit.create(GetZFYListServise.class);
        // Creating the Call does not send anything; the request goes out only when enqueue runs
        // below.
        Call<GetZFYlISTResponse> getZFYlISTResponseCall = getZFYListServise.getzfylist(getZFYlistRequest);
        // enqueue runs the request off the calling thread, and on Android Retrofit posts these
        // callbacks to the main thread by default, which is what lets them show a toast.
        getZFYlISTResponseCall.enqueue(new Callback<GetZFYlISTResponse>() {
            @Override
            public void onResponse(Call<GetZFYlISTResponse> call, Response<GetZFYlISTResponse> response) {
                // Retrofit leaves body() null for non-2xx responses and for empty bodies; in that
                // branch the listener is never called, so a caller waiting on it gets neither
                // loadSuccess nor loadFailure.
                if (response.body() == null) {
                    UIUtils.showToast(instrumentManagerActivity, StringUtil.printErrorLog(response));
                } else {
                    loadDataListener.loadSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<GetZFYlISTResponse> call, Throwable t) {
                // getMessage() can be null for an exception built without a message, so
                // loadFailure may receive null.
                loadDataListener.loadFailure(t.getMessage());
            }
        });
    }

    /**
     * Same flow as getList, but sends an AddZFYRequest and reports an AddZFYReponse.
     */
    public void addzfy(AddZFYRequest addZFYRequest, final LoadDataListener<AddZFYReponse> loadDataListener) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        AddZFYServise addZFYServise = retrofit.create(AddZFYServise.class);
        Call<AddZFYReponse> zfyReponseCall = addZFYServise.addzfy(addZFYRequest);
        zfyReponseCall.enqueue(new Callback<AddZFYReponse>() {
            @Override
            public void onResponse(Call<AddZFYReponse> call, Response<AddZFYReponse> response) {
                // A null body only shows a toast here too, so the listener is left without either
                // callback.
                if (response.body() == null) {
                    UIUtils.showToast(instrumentManagerActivity, StringUtil.printErrorLog(response));
                } else {
                    loadDataListener.loadSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<AddZFYReponse> call, Throwable t) {
                loadDataListener.loadFailure(t.getMessage());
            }
        });
    }


    /**
     * Same flow as getList, but sends a SetDefaultZFYRequest and reports a SetDefaultZFYReponse.
     */
    public void setdefaultzfy(SetDefaultZFYRequest request, final LoadDataListener<SetDefaultZFYReponse> loadDataListener) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        SetDefaultZFYServise setDefaultZFYServise = retrofit.create(SetDefaultZFYServise.class);
        Call<SetDefaultZFYReponse> zfyReponseCall = setDefaultZFYServise.setdefaultzfy(request);
        zfyReponseCall.enqueue(new Callback<SetDefaultZFYReponse>() {

            @Override
            public void onResponse(Call<SetDefaultZFYReponse> call, Response<SetDefaultZFYReponse> response) {
                if (response.body() == null) {
                    UIUtils.showToast(instrumentManagerActivity, StringUtil.printErrorLog(response));
                } else {
                    loadDataListener.loadSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<SetDefaultZFYReponse> call, Throwable t) {
                loadDataListener.loadFailure(t.getMessage());
            }
        });
    }



    /**
     * Same flow as getList, but sends a DelteZFYRequest and reports a DeltetZFYReponse.
     */
    public void deletezfy(DelteZFYRequest request, final LoadDataListener<DeltetZFYReponse> loadDataListener) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        DeleteZFYServise deleteZFYServise = retrofit.create(DeleteZFYServise.class);
        Call<DeltetZFYReponse> deltetZFYReponseCall = deleteZFYServise.deletezfy(request);
        deltetZFYReponseCall.enqueue(new Callback<DeltetZFYReponse>() {
            @Override
            public void onResponse(Call<DeltetZFYReponse> call, Response<DeltetZFYReponse> response) {
                if (response.body() == null) {
                    UIUtils.showToast(instrumentManagerActivity, StringUtil.printErrorLog(response));
                } else {
                    loadDataListener.loadSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<DeltetZFYReponse> call, Throwable t) {
                // The throwable is reduced to its message string, so its type and stack trace
                // never reach the listener.
                loadDataListener.loadFailure(t.getMessage());
            }
        });
    }


}
