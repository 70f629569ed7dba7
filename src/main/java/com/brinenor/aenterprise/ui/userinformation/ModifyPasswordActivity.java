/*
 * Lets the signed-in user set a new password after confirming an SMS code sent for their username.
 * Tapping the code button starts a 60-second countdown and requests a code, and the smsId from the
 * reply is kept for the reset call. The confirm button checks the new password's format and the
 * repeat field, then sends the password, smsId, username and typed code together. On success the
 * new password is saved locally, the login screen opens and this screen closes.
 */
package com.brinenor.aenterprise.ui.userinformation;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.databinding.ActivityModifyPasswordLayoutBinding;
import com.brinenor.aenterprise.ui.login.LoginActivity;
import com.brinenor.aenterprise.ui.request.ResetPWByUsernameRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;
import com.brinenor.aenterprise.ui.response.SmsByUserNameResponse;
import com.brinenor.aenterprise.ui.services.ResetPWByUsernameService;
import com.brinenor.aenterprise.ui.services.SmsByUserNameService;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * @description: 修改密碼
 * @package: com.brinenor.aenterprise.ui.userinformation
 */

public class ModifyPasswordActivity extends BaseActivity {

    private ActivityModifyPasswordLayoutBinding modifyPasswordLayoutBinding;
    private LoadProgressDialog loadProgressDialog;
    /**
     * Set only by a code reply whose verify code is non-empty. It stays null until then and is
     * sent with the reset request as it is.
     */
    private Long smsId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        modifyPasswordLayoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_modify_password_layout);
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        // The username field is filled from SeverConfig.USERNAME and later read back as the name
        // for both the code request and the reset.
        modifyPasswordLayoutBinding.tvUsername.setText(SeverConfig.USERNAME);
        modifyPasswordLayoutBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModifyPasswordActivity.this.finish();
            }
        });
        modifyPasswordLayoutBinding.btnYanzhengma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown starts before the request is sent and disables the button on its
                // first tick. Only a network failure stops it early; a reply with a null body
                // leaves it running.
                String strPhone = modifyPasswordLayoutBinding.tvUsername.getText().toString();
                //调用服务器获取验证码
                timer.start();
                getSmsByName(strPhone);
            }
        });
        modifyPasswordLayoutBinding.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strPhone = modifyPasswordLayoutBinding.tvUsername.getText().toString();
                String strpassword = modifyPasswordLayoutBinding.edPassword.getText().toString();
                String strRev_password_et = modifyPasswordLayoutBinding.edRevPassword.getText().toString();
                // Checks run in order and stop at the first failure: format first, then an empty
                // repeat field, then a mismatch.
                if (!ispassword(strpassword)) {
                    Toast.makeText(ModifyPasswordActivity.this, "密码必须为8~16位数字和字母组合", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(strRev_password_et)) {
                    Toast.makeText(ModifyPasswordActivity.this, "请输入重复密码验证码", Toast.LENGTH_SHORT).show();

                } else if (!strRev_password_et.equals(strpassword)) {
                    Toast.makeText(ModifyPasswordActivity.this, "密码与重复密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    //修改密码
                    resetPWB(strpassword, strPhone);
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getSmsByName(String uname) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        SmsByUserNameService service = retrofit.create(SmsByUserNameService.class);
        Call<SmsByUserNameResponse> call = service.getSmsByUserName(uname);
        call.enqueue(new Callback<SmsByUserNameResponse>() {
            @Override
            public void onResponse(Call<SmsByUserNameResponse> call, Response<SmsByUserNameResponse> response) {
                if (response.body() != null) {
                    // A reply with an empty verify code leaves any earlier smsId in place.
                    if (!"".equals(response.body().getVerifyCode())) {
                        smsId = response.body().getSmsId();
                    }
                } else {
                    UIUtils.showToast(ModifyPasswordActivity.this, StringUtil.printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<SmsByUserNameResponse> call, Throwable t) {

                // Cancelling the timer alone would leave the countdown text and a disabled button,
                // so both are restored here, as in onFinish.
                timer.cancel();
                modifyPasswordLayoutBinding.btnYanzhengma.setText("|   重新获取");
                modifyPasswordLayoutBinding.btnYanzhengma.setClickable(true);
            }

        });
    }

    /**
     * 重置密码
     */

    private void resetPWB(final String password, String uname) {
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("提交中");
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        // The code the user typed is read when the request is sent, while smsId comes from the
        // last code reply.
        ResetPWByUsernameRequest request = new ResetPWByUsernameRequest(password, smsId, uname, modifyPasswordLayoutBinding.edCode.getText().toString());
        ResetPWByUsernameService service = retrofit.create(ResetPWByUsernameService.class);
        Call<BaseResponse> call = service.reSetPassWord(request);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                loadProgressDialog.dismiss();
                if (response.body() != null) {
                    // Only retCode 0 counts as success. Any other code shows the server's retMsg
                    // and keeps the user on this screen.
                    if (response.body().getRetCode() == 0) {
                        // Overwrites the value stored under AccountPassword, so the locally saved
                        // password matches the new one.
                        SharedPreferencesUtils.setParam(ModifyPasswordActivity.this, "AccountPassword", password);
                        UIUtils.showToast(ModifyPasswordActivity.this, "修改成功");
                        startActivity(new Intent(ModifyPasswordActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        UIUtils.showToast(ModifyPasswordActivity.this, response.body().getRetMsg());
                    }
                } else {
                    UIUtils.showToast(ModifyPasswordActivity.this, StringUtil.printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(ModifyPasswordActivity.this, throwable);
            }
        });
    }

    /**
     * 校验密码格式：8~16位，须同时含字母和数字
     */
    private boolean ispassword(String password) {

        // The first lookahead rejects strings made only of non-letters, the second rejects strings
        // with no digit, and any characters may fill the 8 to 16 places. For example, abcd1234
        // passes, 12345678 fails the first check, abcdefgh fails the second, and abc12 fails the
        // length.
        String regex = "^(?![^a-zA-Z]+$)(?!\\D+$).{8,16}$";
        return password.matches(regex);
    }

    /**
     * Counts down 60 seconds in 1-second ticks. It is created with the activity but started only
     * by the code button.
     */
    final CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            modifyPasswordLayoutBinding.btnYanzhengma.setClickable(false);
            // Shows whole seconds left by integer division, so 42500 ms displays as 42.
            modifyPasswordLayoutBinding.btnYanzhengma.setText("|   " + millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            modifyPasswordLayoutBinding.btnYanzhengma.setText("|   重新获取");
            modifyPasswordLayoutBinding.btnYanzhengma.setClickable(true);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from touching the views after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void init() {

    }
}
