/*
 * Runs a password-reset screen. On creation it first fixes which server to talk to: five known
 * SeverConfig.AppStyle values apply hard-coded NotarialInfo settings, and any other value starts a
 * location lookup whose result fetches a list of notarial offices and applies the first one. In
 * both cases the choice goes through setNotarialInfo. The user fills in account, registeNumber and
 * password. The code button starts a 60-second countdown and calls getSmsByName, which stores
 * smsId. The confirm button calls resetPWB, which sends smsId with the typed fields. The progress
 * dialog shown in onCreate stays up until one of the configuration paths dismisses it.
 */
package com.brinenor.aenterprise.ui.forget;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.NotarialInfo;
import com.brinenor.aenterprise.databinding.ActivityForgetBinding;
import com.brinenor.aenterprise.listener.CallBackLocationInteraction;
import com.brinenor.aenterprise.ui.regist.SelectNotaryActivity;
import com.brinenor.aenterprise.ui.request.ResetPWByUsernameRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;
import com.brinenor.aenterprise.ui.response.GetNotaryListByFlagReponse;
import com.brinenor.aenterprise.ui.response.SmsByUserNameResponse;
import com.brinenor.aenterprise.ui.services.GetNotaryListByFlagServices;
import com.brinenor.aenterprise.ui.services.ResetPWByUsernameService;
import com.brinenor.aenterprise.ui.services.SmsByUserNameService;
import com.brinenor.aenterprise.util.LocaltionUtils;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ForgetPasswordActivity extends BaseActivity implements   LocaltionUtils.OnLocalError,CallBackLocationInteraction {

    /**
     * Bound to activity_forget in onCreate; every view the screen touches is reached through this
     * binding.
     */
    private ActivityForgetBinding forgetBinding;
    /**
     * Stays null until getSmsByName gets a response whose verify code is non-empty; resetPWB sends
     * whatever value it holds at that moment.
     */
    private Long  smsId;
    /**
     * Shared by the startup configuration step and the reset submission; each path that shows it
     * has callbacks that dismiss it.
     */
    private LoadProgressDialog loadProgressDialog;
    /**
     * Assigned only in the location branch of onCreate, so it is null for the five fixed app
     * styles and onDestroy checks for that.
     */
    private LocaltionUtils localtionUtils;
    /***地址查询次数***/
    private int getLocalCount = 0;

    /**
     * Sets up the screen and picks the server configuration, then wires the field watcher and the
     * button handlers.
     */
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the branches below, because setNotarialInfo writes the
        // office name into it.
        forgetBinding = DataBindingUtil.setContentView(this, R.layout.activity_forget);
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        // Shown before the branching; the fixed branches dismiss it through setNotarialInfo, and
        // the location branch dismisses it from the list-loading callbacks.
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("定位中...");

        /****地区判别****/
        final String appStyle = SeverConfig.AppStyle;

        // Each fixed style builds its NotarialInfo from constant URLs and a name.
        // SeverConfig.setServerURL runs here and again inside setNotarialInfo with the same
        // object.
        if ("NBXY".equals(appStyle)) {
            NotarialInfo notarialInfo = new NotarialInfo();
            notarialInfo.setServer_url("https://203.0.113.10:23100/api/");
            notarialInfo.setSafe_support_url("https://security.vendor.example:23100/eebest/");
            notarialInfo.setEasy_server_url("https://203.0.113.10:23100/easy/");
            notarialInfo.setWeb_url("http://203.0.113.10:23141/");
            notarialInfo.setNotary_name("示例机构A");
            SeverConfig.setServerURL(notarialInfo);
            setNotarialInfo(notarialInfo);
        } else if ("NMMZ".equals(appStyle)) {
            NotarialInfo  notarialInfo =new NotarialInfo();
            notarialInfo.setServer_url("https://203.0.113.20:23100/api/");
            notarialInfo.setSafe_support_url("https://security.vendor.example:23100/eebest/");
            notarialInfo.setEasy_server_url("https://203.0.113.20:23100/easy/");
            notarialInfo.setWeb_url("https://www.notary-b.example/");
            notarialInfo.setNotary_name("示例机构B");
            SeverConfig.setServerURL(notarialInfo);
            setNotarialInfo(notarialInfo);
        }else if ("JHYW".equals(appStyle)) {
            NotarialInfo  notarialInfo =new NotarialInfo();
            notarialInfo.setServer_url("https://203.0.113.30:23100/api/");
            notarialInfo.setSafe_support_url("https://security.vendor.example:23100/eebest/");
            notarialInfo.setEasy_server_url("https://203.0.113.30:23100/easy/");
            notarialInfo.setWeb_url("http://cz.notary-c.example:23141/");
            notarialInfo.setNotary_name("示例机构C");
            SeverConfig.setServerURL(notarialInfo);
            setNotarialInfo(notarialInfo);
        } else if ("NBYX".equals(appStyle)) {
            NotarialInfo notarialInfo = new NotarialInfo();
            notarialInfo.setServer_url("https://cz.notary-d.example:23100/api/");
            notarialInfo.setSafe_support_url("https://security.vendor.example:23100/eebest/");
            notarialInfo.setEasy_server_url("https://cz.notary-d.example:23100/easy/");
            notarialInfo.setWeb_url("http://cz.notary-d.example:23141/");
            notarialInfo.setNotary_name("示例机构D");
            SeverConfig.setServerURL(notarialInfo);
            setNotarialInfo(notarialInfo);
        }else if ("NBYY".equals(appStyle)) {
            NotarialInfo notarialInfo = new NotarialInfo();
            notarialInfo.setServer_url("https://cz.notary-e.example:23100/api/");
            notarialInfo.setSafe_support_url("https://security.vendor.example:23100/eebest/");
            notarialInfo.setEasy_server_url("https://cz.notary-e.example:23100/easy/");
            notarialInfo.setWeb_url("http://cz.notary-e.example:23141/");
            notarialInfo.setNotary_name("示例机构E");
            SeverConfig.setServerURL(notarialInfo);
            setNotarialInfo(notarialInfo);
        } else if (!"NBYY".equals(appStyle)) {
            //定位地址
            localtionUtils = LocaltionUtils.getInstance();
            // Both listeners are attached before startLocation so either callback can reach this
            // activity; onDestroy detaches them again.
            localtionUtils.seterrorlocal(this);
            localtionUtils.setCallBackLocationInteraction( this );
            localtionUtils.startLocation();
        }

        /*设置确定按钮可用性**/
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is enabled only while all three fields are non-empty. For example,
                // account "abc", registeNumber empty and password "x" leave it disabled with the
                // unable drawable. The two length() calls on the views give the same text length
                // as getText().length().
                if(forgetBinding.idNumber.getText().length() != 0 && forgetBinding.registeNumber.length() != 0 && forgetBinding.password.length() != 0){
                    forgetBinding.sure.setEnabled(true);
                    forgetBinding.sure.setBackground(getResources().getDrawable(R.drawable.selctor_btn));
                }else {
                    forgetBinding.sure.setEnabled(false);
                    forgetBinding.sure.setBackground(getResources().getDrawable(R.drawable.buttonunableclickstyle));
                }
            }
        };
        // One watcher on all three fields, so an edit in any of them re-evaluates the button
        // state.
        forgetBinding.idNumber.addTextChangedListener(textWatcher);
        forgetBinding.registeNumber.addTextChangedListener(textWatcher);
        forgetBinding.password.addTextChangedListener(textWatcher);


        /***********************************************************************/
        /*返回**/
        forgetBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        /**获取短信**/
        forgetBinding.btnYanzhengma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty account only shows a toast. Otherwise the countdown starts before the
                // request goes out, so the button is locked while the request is pending.
                String strPhone = forgetBinding.idNumber.getText().toString();
                if (StringUtil.isNullOrEmpty(strPhone)) {
                    UIUtils.showToast(ForgetPasswordActivity.this, "请输入账号");
                } else {

                    timer.start();
                    getSmsByName(strPhone);

                }
            }
        });
        //******************************************************************************************************

        /********************************选择公证处************************************************************************************/

        /****点击选择公证处**/
        forgetBinding.tvennotary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                /***以下标识不允许手动选择公证处**/
                if (!"NBXY".equals(appStyle) &&  !"NMMZ".equals(appStyle)  && !"NBYX".equals(appStyle)) {
                    Intent intentclosenotary = new Intent(ForgetPasswordActivity.this, SelectNotaryActivity.class);
                    startActivityForResult(intentclosenotary, 10001);
                }
            }
        });


        /*确定***/
        forgetBinding.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No field check here: the enabled state set by the TextWatcher is the only guard
                // before submitting.
                resetPWB();
            }
        });

    }

    @Override
    protected void init() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from writing to the button after the screen is
        // gone.
        timer.cancel();
        if (localtionUtils != null) {
            localtionUtils.stopLocation();
            localtionUtils.setCallBackLocationInteraction(null);
            localtionUtils.seterrorlocal(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /****选择公证处返回***/
        if (requestCode == 10001 && resultCode == 10001) {
            String notryName = data.getStringExtra("notaryName");

            forgetBinding.tvennotary.setText(notryName);

        }


    }


    /**
     * 根据用户名获取短信
     *
     * @param uname
     */
    private void getSmsByName(final String uname) {
        // The request is built from the Retrofit instance returned by OkHttpUtils.getJsonInstance,
        // not from the one used for the notary list.
        Retrofit retrofit = OkHttpUtils.getJsonInstance();

        SmsByUserNameService service = retrofit.create(SmsByUserNameService.class);
        Call<SmsByUserNameResponse> call = service.getSmsByUserName(uname);

        call.enqueue(new Callback<SmsByUserNameResponse>() {
            @Override
            public void onResponse(Call<SmsByUserNameResponse> call, Response<SmsByUserNameResponse> response) {
                if (response.body() != null) {
                    // When the verify code is empty, nothing is shown and smsId keeps its old
                    // value. Otherwise the mobile number from index 7 onward is shown; for an
                    // 11-digit number such as 13800001234 that is "1234".
                    if (!"".equals(response.body().getVerifyCode())) {

                        /*提示框*/
                        String weihao = response.body().getMobile().substring(7, response.body().getMobile().length());

                        String showmsgtoast = "验证码已发送至尾号 " + weihao + " 的手机";
                        UIUtils.showToast(ForgetPasswordActivity.this, showmsgtoast);
                        // Saved for resetPWB, which links the reset to this SMS request.
                        smsId = response.body().getSmsId();
                    }
                } else {
                    UIUtils.showToast(ForgetPasswordActivity.this, StringUtil.printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<SmsByUserNameResponse> call, Throwable t) {
                // On a network failure the countdown is cancelled and the button restored at once,
                // so the user can ask again without waiting 60 seconds.
                UIUtils.showErrorToast(ForgetPasswordActivity.this, t);
                timer.cancel();
                forgetBinding.btnYanzhengma.setText("|   重新获取");
                forgetBinding.btnYanzhengma.setClickable(true);

            }
        });
    }

    /**
     * 重置密码
     */
    private void resetPWB() {

        // Dismissed in both onResponse and onFailure below.
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("提交中");

        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        // Account and password are trimmed, but the registeNumber value passed below is sent as
        // typed.
        final String uname = forgetBinding.idNumber.getText().toString().trim();
        final String password = forgetBinding.password.getText().toString().trim();
        // Arguments in order: password, smsId, account, then the registeNumber field text.
        ResetPWByUsernameRequest request = new ResetPWByUsernameRequest(password, smsId, uname,
                forgetBinding.registeNumber.getText().toString());
        ResetPWByUsernameService service = retrofit.create(ResetPWByUsernameService.class);
        Call<BaseResponse> call = service.reSetPassWord(request);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                loadProgressDialog.dismiss();
                if (response.body() != null) {
                    // retCode 0 stores the new password under "AccountPassword" and closes the
                    // screen. Any other code shows retMsg and leaves the form as it is for another
                    // try.
                    if (response.body().getRetCode() == 0) {
                        SharedPreferencesUtils.setParam(ForgetPasswordActivity.this, "AccountPassword",
                                password);
                        UIUtils.showToast(ForgetPasswordActivity.this, "修改成功");
                        finish();

                    } else {
                        UIUtils.showToast(ForgetPasswordActivity.this, response.body().getRetMsg());
                    }
                } else {
                    UIUtils.showToast(ForgetPasswordActivity.this, StringUtil.printErrorLog(response));
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(ForgetPasswordActivity.this, throwable);
            }
        });
    }

    /*60秒***/
    final CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // The timer runs 60000 ms with 1000 ms ticks, and each tick shows l / 1000 whole seconds;
        // l = 59000 shows "59秒后可重发". It keeps the button unclickable on every tick.
        @Override
        public void onTick(long l) {
            forgetBinding.btnYanzhengma.setClickable(false);
            forgetBinding.btnYanzhengma.setText("|   "+l / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            // Runs only when the full minute ends; a cancel() from onFailure or onDestroy skips
            // it.
            forgetBinding.btnYanzhengma.setText("|   重新获取");
            forgetBinding.btnYanzhengma.setClickable(true);
        }
    };

    /**
     * Location error: location is stopped and the notary list is still requested from opsUrlStr,
     * using 0.0, 0.0 as coordinates.
     */
    @Override
    public void onerrorLocal() {
        Log.e("localtion", "定位失败");
        localtionUtils.stopLocation();
        String opsUrlStr = getResources().getString(R.string.opsUrlStr);
        // getLocalCount is shared with callBackLocation, so only the first of the two callbacks to
        // arrive triggers a list load. Later calls only stop location again.
        if (getLocalCount == 0) {
            getLocalCount++;
            loadNotarialaListData(opsUrlStr, 0.0, 0.0);
        }
    }

    @Override
    public void callBackLocation(double longitude, double latitude, String address) {
        Log.e("localtion", "定位地址：" + address);
        // Same as the error path, but with the coordinates actually reported.
        localtionUtils.stopLocation();
        String opsUrlStr = getResources().getString(R.string.opsUrlStr);
        if (getLocalCount == 0) {
            getLocalCount++;
            loadNotarialaListData(opsUrlStr, longitude, latitude);
        }
    }





    /**
     * 获取属地列表
     *
     * @param feedUrl
     * @param longitude
     * @param latitude
     */
    public void loadNotarialaListData(String feedUrl, double longitude, double latitude) {
        // 1、okHttpClient对象  okhttp框架发出请求
        OkHttpClient okHttpClient = new OkHttpClient();
        // 2、gsonConverterFactory解析工厂 解析现在是gson解析的json数据。需要和gson依赖包配合使用
        // 根据接口返回的数据交给接下来构建Retrofit对象的factory实际完成实现的
        // 添加Gson 转化库，由于Json 数据的解析和拼装
        // 3、Retrofit对象 retrofit框架：类似于xutils框架，对okhttp进行封装，方便使用
        // 构建一个Retrofit  设置OKHttpClient  设置baseUrl   设置使用Gson解析
        Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(feedUrl).addConverterFactory(
                GsonConverterFactory.create()).build();
        // 把你的网络请求接口转成retrofit的api用来发送请求
        GetNotaryListByFlagServices getNotaryListByFlagServices = retrofit.create(GetNotaryListByFlagServices.class);
        // 使用api发送网络请求
        Call<GetNotaryListByFlagReponse> feed = getNotaryListByFlagServices.getnotaryList(longitude, latitude);
        // Built on its own OkHttpClient and Gson converter with opsUrlStr as base URL, independent
        // of SeverConfig, since no server has been chosen yet.
        feed.enqueue(new Callback<GetNotaryListByFlagReponse>() {

            @Override
            public void onResponse(Call<GetNotaryListByFlagReponse> call, Response<GetNotaryListByFlagReponse> response) {
                // A null body dismisses the dialog and shows the error from
                // StringUtil.printErrorLog; the server configuration stays untouched.
                if (response.body() == null) {
                    loadProgressDialog.dismiss();
                    UIUtils.showToast(ForgetPasswordActivity.this, StringUtil.printErrorLog(response));
                } else {
                    // Entries are copied in server order and saved with fastjson under
                    // "notarylist", even when the list is empty.
                    List<NotarialInfo> notaryList = new ArrayList<>();
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        notaryList.add(response.body().getData().get(i));
                    }
                    String jsonstr = JSON.toJSONString(notaryList);
                    SharedPreferencesUtils.setParam(ForgetPasswordActivity.this, "notarylist", jsonstr);
                    // An empty list only dismisses the dialog. Otherwise entry 0 is applied, and
                    // setNotarialInfo does the dismissing.
                    if (notaryList.isEmpty()) {
                        loadProgressDialog.dismiss();
                    } else {
                        setNotarialInfo(notaryList.get(0));
                    }
                }
            }

            @Override
            public void onFailure(Call<GetNotaryListByFlagReponse> call, Throwable t) {
                // A failed request dismisses the dialog and shows the error; no configuration is
                // applied.
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(ForgetPasswordActivity.this, t);
            }
        });
    }


    /**
     * Final step of both startup paths: it closes the progress dialog, points SeverConfig at the
     * given office and shows its name in tvennotary.
     */
    public void setNotarialInfo(final NotarialInfo notarialInfo) {
        loadProgressDialog.dismiss();
        String notryName = notarialInfo.getNotary_name();
        SeverConfig.setServerURL(notarialInfo);
        forgetBinding.tvennotary.setText(notryName);
    }

}
