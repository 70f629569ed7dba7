/*
 * Shows an agreement notice and, when the apply button is tapped, posts an ApplyRequest carrying
 * the user ID from the launching intent through a Retrofit JSON service. A zero return code opens
 * YDH5Activity with the returned URL and closes this screen. Any other outcome leaves the screen
 * open with a toast. The progress dialog is shown before the call and dismissed in both callbacks.
 * userID is set in onCreate, before any click can start a request.
 */
package com.brinenor.aenterprise.ui.forensics;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.databinding.ApplyFormboileBinding;
import com.brinenor.aenterprise.ui.request.ApplyRequest;
import com.brinenor.aenterprise.ui.response.ApplyResponse;
import com.brinenor.aenterprise.ui.services.ApplyService;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 移动取证申请流程
 */
public class ApplyForMobileActivity extends BaseActivity {
    /**
     * Holds the views of the apply_formboile layout. It is set in onCreate before either click
     * listener is attached.
     */
    private ApplyFormboileBinding binding;
    public LoadProgressDialog loadProgressDialog;
    /**
     * Declared long but filled from an int extra, so the value is widened when read.
     */
    private long userID;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.apply_formboile);
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        // getExtras() must not be null here. Home puts "uid" as an int; a missing key reads as 0 and
        // is sent as the user ID.
        userID = getIntent().getExtras().getInt("uid");
        // The agreement title is built from the configured notary name and wrapped in 《》 marks.
        String strnotary = "《" + SeverConfig.NOTARY_NAME + "公证服务平台移动录音服务协议》";
        String str = "点击即同意<font color='#127ffc'>" + strnotary + "</font>";
        binding.entvmessage.setTextSize(14);
        // Html.fromHtml turns the font tag into a colored span, so only the agreement title shows
        // in blue.
        binding.entvmessage.setText(Html.fromHtml(str));
        binding.applybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apply();
            }
        });
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Left empty because all setup happens in onCreate.
     */
    @Override
    protected void init() {

    }

    /**
     * 提交移动录音服务申请，成功后打开返回的申请页面
     */
    private void apply() {
        // Each callback dismisses the dialog, so it closes on success, on a server error and on a
        // network failure.
        loadProgressDialog.show();
        ApplyRequest applyRequest = new ApplyRequest(userID);
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        ApplyService applyService = retrofit.create(ApplyService.class);
        Call<ApplyResponse> applyResponseCall = applyService.getapply(applyRequest);
        // The call runs off the main thread. Retrofit on Android delivers these callbacks on the
        // main thread, so they can touch the UI.
        applyResponseCall.enqueue(new Callback<ApplyResponse>() {
            @Override
            public void onResponse(Call<ApplyResponse> call, Response<ApplyResponse> response) {
                loadProgressDialog.dismiss();
                // A null body covers non-2xx responses and empty replies, which both get the
                // generic failure toast.
                if (response.body()!=null){
                    ApplyResponse applyResponse = response.body();
                    if (applyResponse.getRetCode() == 0){
                        // Relies on getData() being present whenever retCode is 0.
                        String url = applyResponse.getData().getApplyUrl();
                        Intent intentyd = new Intent(ApplyForMobileActivity.this, YDH5Activity.class);
                        intentyd.putExtra("url", url);
                        startActivityForResult(intentyd,10002);
                        finish();
                    }else {
                        // A nonzero retCode shows the server's own message, and the user can tap
                        // apply again.
                        UIUtils.showToast(ApplyForMobileActivity.this, response.body().getRetMsg());
                    }
                }else {
                    UIUtils.showToast(ApplyForMobileActivity.this,"获取失败");
                }
            }

            @Override
            public void onFailure(Call<ApplyResponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showToast(ApplyForMobileActivity.this,t.getMessage());

            }
        });
    }


}
