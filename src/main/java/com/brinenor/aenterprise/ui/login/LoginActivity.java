/*
 * Drives the login screen: onCreate picks a logo from SeverConfig.AppStyle, prefills saved
 * credentials, and wires the buttons plus one TextWatcher that enables login only when both fields
 * have text. A login click copies the fields into uname and pwd, then calls loginViewModel.login
 * for the five listed app styles and loginApp for any other. The notary selection dialog reports
 * back through OnSelectNotarydialogClick, which changes the server setting and logs in again with
 * the stored uname and pwd. A scanned QR code returns through onActivityResult, where the text
 * after the last '=' becomes a notary code; getScanInfo then fetches that notary's settings and
 * opens registration.
 */
package com.brinenor.aenterprise.ui.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.CheckPermissionsActivity;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.NotarialInfo;
import com.brinenor.aenterprise.databinding.LoginActivityBinding;
import com.brinenor.aenterprise.ui.forget.ForgetPasswordActivity;
import com.brinenor.aenterprise.ui.regist.RegistActivity;
import com.brinenor.aenterprise.ui.response.NotarialResponse;
import com.brinenor.aenterprise.ui.services.NotarialConfigService;
import com.brinenor.aenterprise.ui.viewmodel.LoginViewModel;
import com.brinenor.aenterprise.ui.zxing.ScanningCodeActivity;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.SeleceNotaryItemDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 登录activity
 */
public class LoginActivity extends CheckPermissionsActivity implements SeleceNotaryItemDialog.OnSelectNotaryDialogListener {

    private LoginActivityBinding loginActivityBinding;
    private LoginViewModel loginViewModel;
    /**
     * Last submitted account and password, captured on each login click; OnSelectNotarydialogClick
     * reads them again, so it depends on a click having set them first.
     */
    private String uname;
    private String pwd;

    public List<NotarialInfo> notarialInfos = new ArrayList<>();
    /**
     * Request code for the scanner; onActivityResult ignores results that carry any other code.
     */
    public final static int REQUEST_CODE = 111;

    /**
     * Copy of SeverConfig.AppStyle taken once in onCreate; both the logo choice and the login
     * branch test this copy, so a later change to the config is not seen here.
     */
    private String appStyle;

    /**
     * Spinner shown before getScanInfo starts its request; both of that request's callbacks
     * dismiss it.
     */
    private LoadProgressDialog loadProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates login_activity and binds it; every view access below goes through this binding,
        // so it must be set before any listener is wired.
        loginActivityBinding = DataBindingUtil.setContentView(this,R.layout.login_activity);
        this.loginViewModel = new LoginViewModel(this);

        appStyle = SeverConfig.AppStyle;


        loadProgressDialog = new LoadProgressDialog(this,R.style.MyDialog);

        // Saved credentials default to an empty string, so a missing entry counts as empty in the
        // check below and leaves both fields blank.
        String account = SharedPreferencesUtils.getParam(LoginActivity.this,"Account","").toString();
        String  accountPassword = SharedPreferencesUtils.getParam(LoginActivity.this,"AccountPassword","").toString();

        // NBXY and NMMZ share one icon; a style not listed here, including null, keeps the image
        // set in the layout.
        if ("NBXY".equals(appStyle)) {
            loginActivityBinding.loginIc.setImageResource(R.mipmap.icon_logo_xy);

        }else if ("NMMZ".equals(appStyle)) {
            loginActivityBinding.loginIc.setImageResource(R.mipmap.icon_logo_xy);
        }else if ("NBYX".equals(appStyle)) {
            loginActivityBinding.loginIc.setImageResource(R.mipmap.icon_logo_yxgz);
        }else if ("NBYY".equals(appStyle)) {
            loginActivityBinding.loginIc.setImageResource(R.mipmap.icon_logo_nbyy);
        } else if ("JHYW".equals(appStyle)) {
            loginActivityBinding.loginIc.setImageResource(R.mipmap.icon_logo_yw);
        }

        // Prefill happens only when both values are stored. The button is enabled by hand because
        // setText runs before the TextWatcher is attached further down, so the watcher does not
        // fire for these calls.
        if (!StringUtil.isNullOrEmpty(account) && !StringUtil.isNullOrEmpty(accountPassword)) {
            loginActivityBinding.btnLogin.setEnabled(true);
            loginActivityBinding.phone.setText(account);
            loginActivityBinding.password.setText(accountPassword);

            loginActivityBinding.btnLogin.setBackground(getResources().getDrawable(R.drawable.selctor_btn));
        }


        loginActivityBinding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the fields at click time, so edits made after the prefill are what get
                // submitted.
                uname = loginActivityBinding.phone.getText().toString();
                pwd = loginActivityBinding.password.getText().toString();
                // The account is checked first: when both fields are empty, only the account
                // prompt is shown.
                if (StringUtil.isNullOrEmpty(uname)) {

                    UIUtils.showToast(LoginActivity.this,"请输入账号");

                }else if (StringUtil.isNullOrEmpty(pwd)) {

                    UIUtils.showToast(LoginActivity.this,"请输入密码");

                }else {

                    // Each of the five listed styles takes login; every other style, including a
                    // null one, falls through to loginApp.
                    if ("NBXY".equals(appStyle)) {
                        loginViewModel.login(uname, pwd);
                    }  else if ("NBYX".equals(appStyle)) {
                        loginViewModel.login(uname, pwd);
                    } else if ("NBYY".equals(appStyle)) {
                        loginViewModel.login(uname, pwd);
                    } else if ("JHYW".equals(appStyle)) {
                        loginViewModel.login( uname, pwd);
                    } else if ("NMMZ".equals(appStyle)) {
                        loginViewModel.login(uname, pwd);

                    } else {
                        loginViewModel.loginApp( uname, pwd);
                    }
                }


            }
        });

        loginActivityBinding.btnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LoginActivity.this.startActivity(new Intent(LoginActivity.this,RegistActivity.class));
            }
        });


        loginActivityBinding.tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner is started for a result, and its decoded text comes back through
                // onActivityResult under REQUEST_CODE.
                Intent intentcode = new Intent(LoginActivity.this, ScanningCodeActivity.class);
                startActivityForResult(intentcode, REQUEST_CODE);

            }
        });


        loginActivityBinding.btnForgetpsd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
            }
        });

        // One watcher is shared by both fields, and afterTextChanged re-checks both lengths on
        // every edit, so it does not matter which field changed.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Example: phone "abc" and an empty password give a length of 0, so the button is
                // disabled and greyed out; typing one password character enables it again.
                if ((loginActivityBinding.phone.getText().length() == 0)
                        || (loginActivityBinding.password.getText().length() == 0)){

                    loginActivityBinding.btnLogin.setEnabled(false);

                    loginActivityBinding.btnLogin.setBackground(getResources().getDrawable(R.drawable.buttonunableclickstyle));
                }else {

                    loginActivityBinding.btnLogin.setEnabled(true);
                    loginActivityBinding.btnLogin.setBackground(getResources().getDrawable(R.drawable.selctor_btn));

                }
            }
        };


        loginActivityBinding.phone.addTextChangedListener(textWatcher);
        loginActivityBinding.password.addTextChangedListener(textWatcher);

    }

    /**
     * This activity is passed as the dialog's listener, so the user's pick arrives in
     * OnSelectNotarydialogClick.
     */
    public void showNotaryList(List<NotarialInfo> notarialInfos) {
           SeleceNotaryItemDialog seleceNotaryItemDialog = new SeleceNotaryItemDialog(this,notarialInfos,this);
            seleceNotaryItemDialog.show();
    }


    @Override
    protected void init() {

    }

    @Override
    public void OnSelectNotarydialogClick(NotarialInfo notarialInfo) {
        // The server setting is changed before login runs, so the request that follows is made
        // after the switch; uname and pwd hold the values from the last login click.
        SeverConfig.setServerURL(notarialInfo);
        loginViewModel.login( uname, pwd);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press (repeat count 0) sends the user to the home screen instead of
        // finishing this activity; held-key repeats and all other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { // 是否触发按键为back键
            Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
            mHomeIntent.addCategory(Intent.CATEGORY_HOME);
            // FLAG_ACTIVITY_NEW_TASK lets the home intent start outside this task; returning true
            // marks the key as handled, so the activity is not closed.
            mHomeIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED| Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mHomeIntent);
            return true;

        } else { // 如果不是back键正常响应
            return super.onKeyDown(keyCode, event);
        }

    }

    //扫码界面返回值成功返回
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only scan results are handled, and a null intent is dropped without any message.
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                final Bundle bundle = data.getExtras();
                if (bundle == null) {
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                } else if (resultCode == ScanningCodeActivity.RESULT_SCAN) {
                    String relult = data.getStringExtra("result");
                    // Keeps the text after the last '=': "a=1&b=42" gives "42", and text with no
                    // '=' gives lastIndexOf -1, so the whole string is kept.
                    String notaryCode = relult
                            .substring(relult.lastIndexOf("=") + 1, relult.length());
                    loadProgressDialog.show();
                    getScanInfo(notaryCode);
                } else {
                    // With result_type 1 the text is read from result_string and cut the same way;
                    // 2 shows the failure toast; any other value does nothing.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        Log.e("result", "解析结果:" + result);
                        String notaryCode = result
                                .substring(result.lastIndexOf("=") + 1, result.length());
                        loadProgressDialog.show();
                        getScanInfo(notaryCode);
                    } else if (bundle.getInt("result_type") == 2) {
                        Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }


    /**
     * 根据二维码内容获取公证处信息
     *
     * @param notaryCode
     */
    private void getScanInfo(String notaryCode) {
        // Each call builds a new OkHttp and Retrofit client, with its base URL taken from the
        // opsUrlStr string resource and Gson parsing the JSON body.
        String opsUrlStr = getResources().getString(R.string.opsUrlStr);
        OkHttpClient okHttpClient = new OkHttpClient();
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(opsUrlStr)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        NotarialConfigService service = retrofit.create(NotarialConfigService.class);

        Call<NotarialResponse> feed = service.getNotarialResult(notaryCode);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so the toasts and startActivity below run there.
        feed.enqueue(new retrofit2.Callback<NotarialResponse>() {
            @Override
            public void onResponse(Call<NotarialResponse> call, Response<NotarialResponse> response) {
                loadProgressDialog.dismiss();
                // A null body, as Retrofit gives for an HTTP error status, is reported with the
                // text built by StringUtil.printErrorLog.
                if (response.body() == null) {
                    UIUtils.showToast(LoginActivity.this, StringUtil.printErrorLog(response));
                } else {
                    if (response != null && response.body().isSuccess()) {
                        // On success the notary info is stored in SeverConfig before
                        // RegistActivity starts, and it is also passed in the intent together with
                        // localhasdata set to true.
                        NotarialInfo notarialInfo = response.body().getData();
                        // 配置公证处相关信息到SERVERCONFIG
                        SeverConfig.setServerURL(notarialInfo);
                        Intent intenst = new Intent(LoginActivity.this, RegistActivity.class);
                        intenst.putExtra("localhasdata", true);
                        intenst.putExtra("notarialInfo", notarialInfo);
                        LoginActivity.this.startActivity(intenst);

                    } else {
                        // A body whose isSuccess is false shows the server's message instead.
                        Toast.makeText(LoginActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<NotarialResponse> call, Throwable t) {
                // Network or parsing failures also dismiss the spinner before the error toast.
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(LoginActivity.this, t);
            }
        });
    }
}
