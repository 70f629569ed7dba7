/*
 * Wraps the registration screen's network calls: loading the notary office list by location,
 * checking whether a phone number is available, requesting an SMS code and submitting the
 * registration. Each method builds a Retrofit service, enqueues one asynchronous call and reports
 * back through the listener the caller passes in; none of them blocks or returns a value. The list
 * call builds its own client against a base URL the caller gives, while the other three share the
 * Retrofit instance from OkHttpUtils.getRegistInstance(). The only state kept is the context used
 * for toasts and for storing the notary list in shared preferences.
 */
package com.brinenor.aenterprise.ui.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.bean.NotarialInfo;
import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.listener.LoadListener;
import com.brinenor.aenterprise.ui.regist.RegistActivity;
import com.brinenor.aenterprise.ui.request.CheckSmsRequest;
import com.brinenor.aenterprise.ui.request.PhoneRegisterRequest;
import com.brinenor.aenterprise.ui.response.GetNotaryListByFlagReponse;
import com.brinenor.aenterprise.ui.response.GetSmsReponse;
import com.brinenor.aenterprise.ui.response.GetSmsRequest;
import com.brinenor.aenterprise.ui.response.PhoneRegisterResponse;
import com.brinenor.aenterprise.ui.services.CheckSmsService;
import com.brinenor.aenterprise.ui.services.GetNotaryListByFlagServices;
import com.brinenor.aenterprise.ui.services.GetSmsService;
import com.brinenor.aenterprise.ui.services.PhoneRegisterService;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RegistModel {

    /**
     * Starts as the application context, but the only constructor replaces it with the activity,
     * so toasts and the preference write below use the activity.
     */
    private Context context = BaseApplication.getContext();

    public RegistModel(RegistActivity registActivity) {
        context = registActivity;
    }

    /**
     * 获取所有的公证处数据
     */
    public void loadNotarialaListData(String feedUrl, double longitude, double latitude, final LoadListener<NotarialInfo> loadListener) {
        // A new OkHttpClient and Retrofit are built on every call because the base URL comes in as
        // an argument; the Gson converter turns the reply into GetNotaryListByFlagReponse.
        OkHttpClient okHttpClient = new OkHttpClient();
        Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(feedUrl)
                .addConverterFactory(GsonConverterFactory.create()).build();
        GetNotaryListByFlagServices getNotaryListByFlagServices = retrofit.create(GetNotaryListByFlagServices.class);
        Call<GetNotaryListByFlagReponse> feed = getNotaryListByFlagServices.getnotaryList(longitude, latitude);
        // enqueue returns at once; on Android, Retrofit runs these callbacks on the main thread,
        // so the listener may update views directly.
        feed.enqueue(new Callback<GetNotaryListByFlagReponse>() {
            @Override
            public void onResponse(Call<GetNotaryListByFlagReponse> call, Response<GetNotaryListByFlagReponse> response) {
                // A missing body means an HTTP error or an unparsable reply; loadListener shows it.
                if (response.body() == null) {
                    loadListener.loadFailure(StringUtil.printErrorLog(response));
                } else {
                    List<NotarialInfo> notaryList = new ArrayList<NotarialInfo>();
                    // An empty list is stored and passed to loadSuccess like any other, replacing
                    // whatever "notarylist" held before.
                    if (response.body().getData().size() > 0) {
                        // Copies each entry into a fresh list, so the list that is stored and
                        // handed on is a separate ArrayList from the response object's list.
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            notaryList.add(response.body().getData().get(i));
                        }
                    }
                    // The list is written as fastjson text under "notarylist" before loadSuccess
                    // runs, so code reacting to the listener can already read it back from
                    // preferences; a later call overwrites the key.
                    String jsonstr = JSON.toJSONString(notaryList);
                    SharedPreferencesUtils.setParam(context, "notarylist", jsonstr);
                    loadListener.loadSuccess(notaryList);
                }
            }

            @Override
            public void onFailure(Call<GetNotaryListByFlagReponse> call, Throwable t) {
                loadListener.loadFailure(t.getMessage());
            }
        });
    }

    /**
     * 判断当前手机号是否可用
     *
     * @param account 当前的账号
     */
    public void checkUsername(String account, final LoadDataListener<GetSmsReponse> loadDataListener) {
        // The account is wrapped in a CheckSmsRequest and sent through the shared registration
        // Retrofit instance.
        CheckSmsRequest checkSmsRequest = new CheckSmsRequest(account);
        Retrofit retrofit = OkHttpUtils.getRegistInstance();
        CheckSmsService checkSmsService = retrofit.create(CheckSmsService.class);
        Call<GetSmsReponse> smsReponseCall = checkSmsService.getsms(checkSmsRequest);
        smsReponseCall.enqueue(new Callback<GetSmsReponse>() {
            @Override
            public void onResponse(Call<GetSmsReponse> call, Response<GetSmsReponse> response) {
                if (response.body() != null) {
                    loadDataListener.loadSuccess(response.body());
                } else {
                    // With no body the error text is only shown as a toast; loadDataListener gets
                    // neither loadSuccess nor loadFailure, so a caller waiting on it hears nothing
                    // back.
                    UIUtils.showToast(context, StringUtil.printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<GetSmsReponse> call, Throwable t) {
                loadDataListener.loadFailure(t.getMessage());
            }
        });
    }

    /**
     * 获取验证码
     */
    public void getUnableNameSms(String strphone, final LoadDataListener<GetSmsReponse> loadDataListener) {
        // The phone number goes into a GetSmsRequest with a fixed first argument of "113001"; the
        // reply is parsed as the same GetSmsReponse type that checkUsername uses.
        GetSmsRequest getSmsRequest = new GetSmsRequest("113001", strphone);
        Retrofit retrofit = OkHttpUtils.getRegistInstance();
        GetSmsService getSmsService = retrofit.create(GetSmsService.class);
        Call<GetSmsReponse> getSmsReponseCall = getSmsService.getsms(getSmsRequest);
        getSmsReponseCall.enqueue(new Callback<GetSmsReponse>() {
            @Override
            public void onResponse(Call<GetSmsReponse> call, Response<GetSmsReponse> response) {
                if (response.body() != null) {
                    loadDataListener.loadSuccess(response.body());
                } else {
                    UIUtils.showToast(context, StringUtil.printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<GetSmsReponse> call, Throwable t) {
                // Unlike checkUsername, a network failure here is both passed to the listener and
                // shown as a toast.
                loadDataListener.loadFailure(t.getMessage());
                UIUtils.showToast(context, t.getMessage());
            }
        });
    }

    /**
     * 提交注册信息
     */
    public void registAccount(PhoneRegisterRequest phoneRegisterRequest, final LoadDataListener<PhoneRegisterResponse> loadDataListener) {
        // The request object is built by the caller and sent unchanged; a reply body of any
        // content counts as success and goes to loadSuccess, leaving the caller to read its
        // fields.
        Retrofit retrofit = OkHttpUtils.getRegistInstance();
        PhoneRegisterService registerService = retrofit.create(PhoneRegisterService.class);
        Call<PhoneRegisterResponse> responseCall = registerService.persionregister(phoneRegisterRequest);
        responseCall.enqueue(new Callback<PhoneRegisterResponse>() {
            @Override
            public void onResponse(Call<PhoneRegisterResponse> call, Response<PhoneRegisterResponse> response) {
                if (response.body() != null) {
                    loadDataListener.loadSuccess(response.body());
                } else {
                    UIUtils.showToast(context, StringUtil.printErrorLog(response));
                }
            }

            // On a network failure, the listener is told and shows the message.
            @Override
            public void onFailure(Call<PhoneRegisterResponse> call, Throwable t) {
                loadDataListener.loadFailure(t.getMessage());
            }
        });
    }
}
