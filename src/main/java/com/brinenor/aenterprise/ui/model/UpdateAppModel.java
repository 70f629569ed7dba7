/*
 * Asks the update server whether a newer app version exists, sending the installed version and a
 * fixed category "1", and hands any reply to DetectionUpdate.checkApp to act on. The server
 * address is read from the opsUrlStr string resource, and a fresh Retrofit client with a Gson
 * converter is built for each check.
 */
package com.brinenor.aenterprise.ui.model;

import android.app.Activity;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.ui.response.UpdateAPPResponse;
import com.brinenor.aenterprise.ui.services.UpdateAPPServices;
import com.brinenor.aenterprise.util.DetectionUpdate;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.SystemTools;
import com.brinenor.aenterprise.util.UIUtils;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpdateAppModel {
    private Activity activity;

    public UpdateAppModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * clickType is not used in the request itself; it is carried into the callback and passed to
     * DetectionUpdate.checkApp together with the reply.
     */
    public void updateApp(final String clickType) {
        String versioncode = SystemTools.getEclipseVersionInfo(activity);
        String appCategory = "1";
        String opsUrlStr = activity.getResources().getString(R.string.opsUrlStr);
        OkHttpClient okHttpClient = new OkHttpClient();
        Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(opsUrlStr)
                .addConverterFactory(GsonConverterFactory.create()).build();
        UpdateAPPServices services = retrofit.create(UpdateAPPServices.class);
        Call<UpdateAPPResponse> feed = services.getapp(versioncode, appCategory);
        feed.enqueue(new Callback<UpdateAPPResponse>() {
            @Override
            public void onResponse(Call<UpdateAPPResponse> call, Response<UpdateAPPResponse> response) {
                // A missing body, such as from an HTTP error, only shows the error log text as a
                // toast; network failures show the throwable instead.
                if (response.body() == null) {
                    UIUtils.showToast(activity, StringUtil.printErrorLog(response));
                } else {
                    DetectionUpdate.checkApp(response.body(), activity, clickType);
                }
            }

            @Override
            public void onFailure(Call<UpdateAPPResponse> call, Throwable t) {
                UIUtils.showErrorToast(activity, t);
            }
        });
    }
}
