/*
 * Runs the sign-up screen: it first settles which notary office and server addresses the account
 * belongs to, then collects username, phone, SMS code and password and passes requests to
 * RegistViewModel, whose results come back through the public callback methods. The office is
 * fixed by SeverConfig.AppStyle for several styles, read from the launching intent when it carries
 * stored data, or looked up from the device location through LocaltionUtils. Listeners and
 * callbacks fill straccount, strPhone, smsId and registType, and the submit handler reads them, so
 * their values depend on which earlier steps have run.
 */
package com.brinenor.aenterprise.ui.regist;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.NotarialInfo;
import com.brinenor.aenterprise.databinding.ActivityRegistBinding;
import com.brinenor.aenterprise.listener.CallBackLocationInteraction;
import com.brinenor.aenterprise.ui.enotary.BusinessLicenseCertificationActivity;
import com.brinenor.aenterprise.ui.enotary.TakingPictureActivity;
import com.brinenor.aenterprise.ui.login.LoginActivity;
import com.brinenor.aenterprise.ui.request.PhoneRegisterRequest;
import com.brinenor.aenterprise.ui.response.GetSmsReponse;
import com.brinenor.aenterprise.ui.response.PhoneRegisterResponse;
import com.brinenor.aenterprise.ui.viewmodel.RegistViewModel;
import com.brinenor.aenterprise.util.LocaltionUtils;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.SelfDialog;
import com.brinenor.aenterprise.view.UserRegistSuccessDialog;

/**
 * Implementing both location interfaces lets LocaltionUtils report either a fix or a failure to
 * this activity. Both paths end in the same single notary lookup.
 */
public class RegistActivity extends BaseActivity implements LocaltionUtils.OnLocalError, CallBackLocationInteraction {
    //数据绑定
    private ActivityRegistBinding activityRegistBinding;
    /**
     * Receives each user action that needs the server and answers through getUnableNameSuccess,
     * checkSmsSuccess, getPhoneRegisterSuccess and the notary-info callbacks.
     */
    private RegistViewModel registViewModel;
    //设置账号
    private String straccount;
    //手机号
    private String strPhone;
    //验证码id
    private int smsId;
    //注册类型
    private  String registType = "103005";
    //定位类
    private LocaltionUtils localtionUtils;
    //获取定位次数
    private int getLocalCount=0;

    /**
     * Shown in onCreate with a locating message. Only setNotarialInfo and setNotarialInfoError
     * dismiss it.
     */
    private LoadProgressDialog loadProgressDialog;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRegistBinding = DataBindingUtil.setContentView(this,R.layout.activity_regist);
        registViewModel = new RegistViewModel(this);
        loadProgressDialog=new LoadProgressDialog(this,R.style.MyDialog);
        // The dialog is shown before the style branches. For a fixed style, setNotarialInfo
        // dismisses it before onCreate returns. On the location path it stays up until a result or
        // an error arrives.
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("定位中...");
        // Each recognised style picks a banner and builds a fixed NotarialInfo. Any other style
        // falls to the final else, which is the only branch that reads the intent or starts
        // location.
        String appStyle = SeverConfig.AppStyle;
        //如果配置了样式
        if("NBXY".equals(appStyle)){
            activityRegistBinding.bannerImg.setImageResource(R.mipmap.register_logo_xy);
            //设置服务器信息
            NotarialInfo notarialInfo=new NotarialInfo();
            // Every hard-coded branch uses this same pattern of four addresses plus a name. Only
            // the safe-support address is identical across the branches.
            notarialInfo.setServer_url("https://203.0.113.10:23100/api/");
            notarialInfo.setSafe_support_url("https://security.service.example:23100/safe/");
            notarialInfo.setEasy_server_url("https://203.0.113.10:23100/easy/");
            notarialInfo.setWeb_url("http://203.0.113.10:23141/");
            notarialInfo.setNotary_name("示例机构甲");
            SeverConfig.setServerURL(notarialInfo);
            setNotarialInfo(notarialInfo);
        }else if("NMMZ".equals(appStyle)){
            activityRegistBinding.bannerImg.setImageResource(R.mipmap.register_logo_xy);
            NotarialInfo notarialInfo=new NotarialInfo();
            notarialInfo.setServer_url("https://203.0.113.20:23100/api/");
            notarialInfo.setSafe_support_url("https://security.service.example:23100/safe/");
            notarialInfo.setEasy_server_url("https://203.0.113.20:23100/easy/");
            notarialInfo.setWeb_url("https://www.notary-e.example/");
            notarialInfo.setNotary_name("示例机构乙");
            SeverConfig.setServerURL(notarialInfo);

            setNotarialInfo(notarialInfo);
        }else if("NBYX".equals(appStyle)){
            activityRegistBinding.bannerImg.setImageResource(R.mipmap.icon_logo_yxgz);
            //设置服务器信息
            NotarialInfo notarialInfo=new NotarialInfo();
            notarialInfo.setServer_url("https://cz.notary-b.example:23100/api/");
            notarialInfo.setSafe_support_url("https://security.service.example:23100/safe/");
            notarialInfo.setEasy_server_url("https://cz.notary-b.example:23100/easy/");
            notarialInfo.setWeb_url("http://cz.notary-b.example:23141/");
            notarialInfo.setNotary_name("示例机构丙");
            SeverConfig.setServerURL(notarialInfo);
            setNotarialInfo(notarialInfo);
        }else if("JHYW".equals(appStyle)){
            activityRegistBinding.bannerImg.setImageResource(R.mipmap.icon_logo_yw);
            //设置服务器信息
            NotarialInfo notarialInfo=new NotarialInfo();
            notarialInfo.setServer_url("https://203.0.113.30:23100/api/");
            notarialInfo.setSafe_support_url("https://security.service.example:23100/safe/");
            notarialInfo.setEasy_server_url("https://203.0.113.30:23100/easy/");
            notarialInfo.setWeb_url("http://cz.notary-c.example:23141/");
            notarialInfo.setNotary_name("示例机构丁");
            SeverConfig.setServerURL(notarialInfo);
            setNotarialInfo(notarialInfo);
        }else if("NBYY".equals(appStyle)){
            activityRegistBinding.bannerImg.setImageResource(R.mipmap.icon_logo_nbyy);
            //设置服务器信息
            NotarialInfo notarialInfo=new NotarialInfo();
            notarialInfo.setServer_url("https://cz.notary-d.example:23100/api/");
            notarialInfo.setSafe_support_url("https://security.service.example:23100/safe/");
            notarialInfo.setEasy_server_url("https://cz.notary-d.example:23100/easy/");
            notarialInfo.setWeb_url("http://cz.notary-d.example:23141/");
            notarialInfo.setNotary_name("示例机构戊");
            SeverConfig.setServerURL(notarialInfo);
            setNotarialInfo(notarialInfo);
        }else if("NBYY".equals(appStyle)){
            activityRegistBinding.bannerImg.setImageResource(R.mipmap.icon_logo_nbyy);
        }else{
            //判断本地是否存储了信息
            boolean localhasdata=getIntent().getBooleanExtra("localhasdata",false);
            // When the caller flags stored data, the serialized NotarialInfo from the intent is
            // applied directly. No location lookup starts, so localtionUtils stays null in this
            // case.
            if(localhasdata) {
                NotarialInfo notarialInfo=(NotarialInfo) getIntent().getSerializableExtra("notarialInfo");
                setNotarialInfo(notarialInfo );
            }else{
                   //初始化定位类
                localtionUtils=LocaltionUtils.getInstance();
                // Both the failure and the success listener are registered before startLocation,
                // so whichever outcome comes first reaches onerrorLocal or callBackLocation.
                // onDestroy clears both listeners.
                LocaltionUtils.seterrorlocal(this);
                LocaltionUtils.setCallBackLocationInteraction(this);
                LocaltionUtils.startLocation();
                }
        }
        //注册协议
        activityRegistBinding.inclueRegistInfo.entvmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(RegistActivity.this, RegisterStatementActivity.class);
                startActivity(intent);
            }
        });
        //返回
        activityRegistBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //关联公证处
        activityRegistBinding.inclueRegistInfo.tvennotary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notary picker opens only when the style is none of NBXY, NMMZ and NBYX. Its
                // answer returns to onActivityResult under request code 10001.
                if(!"NBXY".equals(appStyle) && !"NMMZ".equals(appStyle) && !"NBYX".equals(appStyle)) {
                         Intent intentclosenotary = new Intent(RegistActivity.this, SelectNotaryActivity.class);
                         startActivityForResult(intentclosenotary, 10001);
                     }
            }
        });

        activityRegistBinding.equuityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting this tab restores registType to its default, 103005, and moves the
                // highlight here: selected background, blue text at size 18, while the other tab
                // gets size 16.
                registType="103005";
                activityRegistBinding.personLayout.setBackground(getResources().getDrawable(R. drawable.bg_border_top));
                activityRegistBinding.equuityLayout.setBackground(getResources().getDrawable(R.drawable.select_identity_top));
                activityRegistBinding.personLayout.setTextColor(getResources().getColor(R.color.black));
                activityRegistBinding.equuityLayout.setTextColor(getResources().getColor(R.color.blue_text));
                activityRegistBinding.equuityLayout.setTextSize(18);
                activityRegistBinding.personLayout.setTextSize(16);
            }
        });
        activityRegistBinding.personLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the mirror of the equuityLayout tab. registType 103010 later routes a
                // successful registration to TakingPictureActivity.
                registType="103010";
                activityRegistBinding.personLayout.setBackground(getResources().getDrawable(R. drawable.select_identity_top));
                activityRegistBinding.equuityLayout.setBackground(getResources().getDrawable(R.drawable.bg_border_top));
                activityRegistBinding.equuityLayout.setTextColor(getResources().getColor(R.color.black));
                activityRegistBinding.personLayout.setTextColor(getResources().getColor(R.color.blue_text));
                activityRegistBinding.equuityLayout.setTextSize(16);
                activityRegistBinding.personLayout.setTextSize(18);
            }
        });
        //判断用户名是否可用
        activityRegistBinding.inclueRegistInfo.edenzhanghao.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus hides the previous icon and message, so stale feedback never shows
                // while the user is editing.
                if(b){
                    //获取到焦点
                    activityRegistBinding.inclueRegistInfo.enaccountexit.setVisibility(View.GONE);
                    activityRegistBinding.inclueRegistInfo.eninputsuccess.setVisibility(View.GONE);
                }else{
                    //没有焦点时
                    straccount=activityRegistBinding.inclueRegistInfo.edenzhanghao.getText().toString();
                    // Blurring an empty field shows nothing. "ab12" passes both checks and is sent
                    // to the server. "abc" or "ab_1" shows the attention icon and the rule text
                    // instead. The length test is already covered by isaccount's 4–18 range.
                    if(!StringUtil.isNullOrEmpty(straccount)){
                        if(straccount.length()>=4 && isaccount(straccount)){
                            //进行接口校验、
                            registViewModel.checkUserNameIsExit(straccount);
                        }else{
                            activityRegistBinding.inclueRegistInfo.eninputsuccess.setVisibility(View.VISIBLE);
                            activityRegistBinding.inclueRegistInfo.enaccountexit.setVisibility(View.VISIBLE);
                            activityRegistBinding.inclueRegistInfo.eninputsuccess.setImageDrawable(getResources().getDrawable(R.mipmap.input_attention));
                            activityRegistBinding.inclueRegistInfo.enaccountexit.setText("仅支持使用4—18位英文（大小写）、数字");

                        }
                    }
                }
            }
        });
        //获取验证码
        activityRegistBinding.inclueRegistInfo.ensendmsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strPhone=activityRegistBinding.inclueRegistInfo.enphone.getText().toString();
               // The countdown starts before the request is sent, which makes the button
               // unclickable at once. getUnableNameSuccess cancels it if the server rejects the
               // request.
               if(StringUtil.isNullOrEmpty(strPhone)){
                   UIUtils.showToast(RegistActivity.this,"请输入手机号");
               }else{
                   timer.start();
                   registViewModel.getUnableName(strPhone);
               }
            }
        });

        //提交注册
        activityRegistBinding.inclueRegistInfo.ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //密码
                String stredituserpassword= activityRegistBinding.inclueRegistInfo.enedituserpassword.getText().toString();
                //确认密码
                String streditreviewpassword = activityRegistBinding.inclueRegistInfo.eneditreviewpassword.getText().toString();
                //验证码
                String strVerifyCode=activityRegistBinding.inclueRegistInfo.enedtvVerifyCode.getText().toString();
                //手机号码
                strPhone=activityRegistBinding.inclueRegistInfo.enphone.getText().toString();

                 // The checks run in this order and stop at the first failure, with one toast
                 // each. The verification code is not checked here; the submit button is enabled
                 // only while all five fields hold text.
                 if(StringUtil.isNullOrEmpty(strPhone)){
                    UIUtils.showToast(RegistActivity.this,"请输入手机号");
                }else  if(StringUtil.isNullOrEmpty(stredituserpassword)){
                    UIUtils.showToast(RegistActivity.this,"请输入密码");
                }else if(!ispassword(stredituserpassword)){
                    UIUtils.showToast(RegistActivity.this,"密码格式有误，请输入8-16的数字字母组合密码");
                }else if(!stredituserpassword.equals(streditreviewpassword)){
                    UIUtils.showToast(RegistActivity.this,"两次密码输入不一致");
                }else {

                    // straccount and smsId are not read from the form in this click. They come
                    // from the username blur handler and the SMS callback, so each keeps its last
                    // value or its default.
                    PhoneRegisterRequest phoneRegisterRequest=new PhoneRegisterRequest(strPhone,strVerifyCode,stredituserpassword,
                            smsId,straccount,"114001","121002",registType);
                     registViewModel.registAccount(phoneRegisterRequest);

                }
            }
        });

        TextWatcher textWatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit in any of the five watched fields. The button is enabled,
                // with its active background, only while all five are non-empty, so clearing any
                // one of them disables it again.
                if (activityRegistBinding.inclueRegistInfo.edenzhanghao.getText().length() != 0&&
                        activityRegistBinding.inclueRegistInfo.enphone.length() != 0
                        &&activityRegistBinding.inclueRegistInfo.enedtvVerifyCode.length()!=0
                        &&activityRegistBinding.inclueRegistInfo.enedituserpassword.length()!=0
                        &&activityRegistBinding.inclueRegistInfo.eneditreviewpassword.length()!=0) {
                    activityRegistBinding.inclueRegistInfo.ensure.setEnabled(true);
                    activityRegistBinding.inclueRegistInfo.ensure.setBackground(getResources().getDrawable(R.drawable.selctor_btn));
                } else {
                    activityRegistBinding.inclueRegistInfo.ensure.setEnabled(false);
                    activityRegistBinding.inclueRegistInfo.ensure.setBackground(getResources().getDrawable(R.drawable.buttonunableclickstyle));
                }
            }
        };
        //输入用户名
        activityRegistBinding.inclueRegistInfo.edenzhanghao.addTextChangedListener(textWatcher);
        //绑定手机号
        activityRegistBinding.inclueRegistInfo.enphone.addTextChangedListener(textWatcher);
        //输入验证码
        activityRegistBinding.inclueRegistInfo.enedtvVerifyCode.addTextChangedListener(textWatcher);
        //设置密码
        activityRegistBinding.inclueRegistInfo.enedituserpassword.addTextChangedListener(textWatcher);

        //确认密码
        activityRegistBinding.inclueRegistInfo.eneditreviewpassword.addTextChangedListener(textWatcher);
    }

    /**
     * 获取验证码结果
     * @param getSmsReponse
     */
    public void getUnableNameSuccess(GetSmsReponse getSmsReponse){
        int code=getSmsReponse.getCode();
        // Code 0 keeps the countdown running and stores the smsId that the registration request
        // carries. Any other code stops the countdown and restores the resend button. It then
        // shows the server message with a choice to open LoginActivity, which also closes this
        // screen.
        if(code==0){
            smsId=getSmsReponse.getData().getSmsId();
        } else{
            timer.cancel();
            activityRegistBinding.inclueRegistInfo.ensendmsg.setText( "|   重新获取");
            activityRegistBinding.inclueRegistInfo.ensendmsg.setClickable(true);
            final SelfDialog selfDialog = new SelfDialog(RegistActivity.this);
            selfDialog.setTitle("提示");
            selfDialog.setMessage(getSmsReponse.getMsg());
            selfDialog.setYesOnclickListener( "立即登录", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialog.dismiss();
                    Intent intent=new Intent(RegistActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            selfDialog.setNoOnclickListener("知道了", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
            selfDialog.show();
        }
    }
    /**
     * 匹配密码
     */
    private boolean ispassword(String password){
        // Any 8 to 16 characters are allowed, but the two lookaheads reject a string with no
        // letter or no digit. "abcdefgh" fails (no digit), "12345678" fails (no letter), and
        // "abc12345" passes.
        return password.matches("^(?![^a-zA-Z]+$)(?!\\D+$).{8,16}$");
    }
    /**
     * 匹配用户名
     */
    private  boolean isaccount(String account){
        // Only ASCII letters and digits, 4 to 18 of them, are allowed. "user01" matches; "ab" and
        // "user_01" do not.
        return account.matches("^[0-9A-Za-z]{4,18}$");
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and location, and clearing the static listeners, keeps ticks and
        // location results from reaching this activity after it is destroyed.
        timer.cancel();
        LocaltionUtils.stopLocation();
        LocaltionUtils.setCallBackLocationInteraction(null);
        LocaltionUtils.seterrorlocal(null);
        super.onDestroy();
    }

    /**
     * 获取手机验证码定时器
     */
    final CountDownTimer timer=new CountDownTimer(60000,1000) {
        // The timer is a field initializer, so it exists from construction, but it only touches
        // the binding after the send button calls start(). It runs 60 s in 1 s steps. Each tick
        // keeps the button unclickable and shows whole seconds by integer division, so 45,300 ms
        // left displays 45.
        @Override
        public void onTick(long millisUntilFinished) {
            activityRegistBinding.inclueRegistInfo.ensendmsg.setClickable(false);
            activityRegistBinding.inclueRegistInfo.ensendmsg.setText("|   "+millisUntilFinished/1000+"秒后可重发");
        }
        @Override
        public void onFinish() {
            // Restores the resend label and clickability. The failure branch of
            // getUnableNameSuccess does the same by hand after cancel().
            activityRegistBinding.inclueRegistInfo.ensendmsg.setText("|   重新获取");
            activityRegistBinding.inclueRegistInfo.ensendmsg.setClickable(true);

        }
    };

    /**
     * Applies the chosen office. It ends the locating dialog and points SeverConfig at the
     * office's servers. It then shows the name and builds the agreement line with that name inside
     * the first title, rendered through Html.fromHtml so the font tag colours both titles.
     */
    public void setNotarialInfo(NotarialInfo notarialInfo){
        loadProgressDialog.dismiss();
        String notryName =notarialInfo.getNotary_name();
        //设置服务器地址
        SeverConfig.setServerURL(notarialInfo);
        activityRegistBinding.inclueRegistInfo.tvennotary.setText(notryName);
        String strnotary="《"+notryName+"公证服务平台服务协议》、《电子签名证书须知》";
        String htmlText = "点击注册即代表您已阅读并同意<font color='#127ffc'>" + strnotary + "</font>";
        activityRegistBinding.inclueRegistInfo.entvmessage.setTextSize(14);
        activityRegistBinding.inclueRegistInfo.entvmessage.setText(Html.fromHtml(htmlText));
    }
    /**
     * Error counterpart of setNotarialInfo. It ends the locating dialog and shows the message, but
     * leaves the office name and agreement text unset.
     */
    public void setNotarialInfoError(String msg) {
        loadProgressDialog.dismiss();
        UIUtils.showToast(this,msg);

    }
    /**
     * 校验用户名是否可用
     * @param getSmsReponse
     */
    public void checkSmsSuccess(GetSmsReponse getSmsReponse){
        // Result of the username check from the blur handler. The icon is shown in both cases: a
        // success image on code 0, otherwise the attention image with a message.
        int code=getSmsReponse.getCode();
        activityRegistBinding.inclueRegistInfo.eninputsuccess.setVisibility(View.VISIBLE);
        if(code==0){

            activityRegistBinding.inclueRegistInfo.eninputsuccess.setImageDrawable(getResources().getDrawable(R.mipmap.input_success));

        }else{
            activityRegistBinding.inclueRegistInfo.enaccountexit.setVisibility(View.VISIBLE);
            // An empty server message falls back to a fixed "account exists" text, so the hint
            // line is never blank on rejection.
            activityRegistBinding.inclueRegistInfo.enaccountexit.setText(StringUtil.isNullOrEmpty(getSmsReponse.getMsg()) ? "该账号已存在" : getSmsReponse.getMsg());
            activityRegistBinding.inclueRegistInfo.eninputsuccess.setImageDrawable(getResources().getDrawable(R.mipmap.input_attention));
        }
    }

    /**
     * 注册结果回调，成功时弹窗
     */
    public void getPhoneRegisterSuccess(PhoneRegisterResponse respose){
        int code=respose.getCode();
        // Only code 0 opens the success dialog; any other code just shows the server message and
        // stays on this screen. The phone is saved to preferences before the dialog appears.
        if(code==0){
            //注册成功后跳转到实名认证
            final long uid=respose.getData().getId();
            SharedPreferencesUtils.setParam(RegistActivity.this,"userRegistphone",strPhone);
            final UserRegistSuccessDialog userRegistSuccessDialog = new UserRegistSuccessDialog(RegistActivity.this);
            userRegistSuccessDialog.setTitle("注册成功！");
            userRegistSuccessDialog.setMessage("根据《中华人民共和国公证法》相关要求，需完成实名认证后，才可使用相关功能。请立即实名认证。");
            userRegistSuccessDialog.setYesOnclickListener("立即认证", new UserRegistSuccessDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    userRegistSuccessDialog.dismiss();
                    // Account and password are read from the form fields at the moment of the
                    // click, not from straccount, and are stored before leaving the screen.
                    SharedPreferencesUtils.setParam(RegistActivity.this,"Account",activityRegistBinding.inclueRegistInfo.edenzhanghao.getText().toString());
                    SharedPreferencesUtils.setParam(RegistActivity.this,"AccountPassword",activityRegistBinding.inclueRegistInfo.enedituserpassword.getText().toString());
                 // registType chooses the next step. 103010 opens TakingPictureActivity with uid
                 // and mobile. 103005 opens BusinessLicenseCertificationActivity with uid only.
                 // For any other value the screen just finishes.
                 if("103010".equals(registType)){
                     Intent intent1=new Intent(RegistActivity.this, TakingPictureActivity.class);
                     intent1.putExtra("uid",uid);
                     intent1.putExtra("mobile",strPhone);
                     startActivity(intent1);
                 }else if("103005".equals(registType)){
                     Intent intent=new Intent(RegistActivity.this, BusinessLicenseCertificationActivity.class);
                    intent.putExtra("uid",respose.getData().getId());
                     startActivity(intent);
                 }
                    finish();
                }
            });
            userRegistSuccessDialog.setNoOnclickListener("稍后认证", new UserRegistSuccessDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    userRegistSuccessDialog.dismiss();
                    finish();
                }
            });
            userRegistSuccessDialog.show();
        }else{
            UIUtils.showToast(RegistActivity.this,respose.getMsg());
        }
    }
    /**
     * 根据定位 获取注册公证处
     */
    @Override
    public void callBackLocation(double longitude, double latitude, String addressStr) {
        // Location is stopped on the first report. getLocalCount moves from 0 to 1 here, so
        // getNotaryList runs at most once even if both this and onerrorLocal fire, or if reports
        // repeat.
        Log.e("localtion", "定位地址：" + addressStr);
        LocaltionUtils.stopLocation();
        if(getLocalCount==0) {
            getLocalCount++;
            registViewModel.getNotaryList(longitude,latitude);
        }
    }

    @Override
    public void onerrorLocal() {
        Log.e("localtion", "定位失败");
        LocaltionUtils.stopLocation();
        if(getLocalCount==0) {
            getLocalCount++;
            // When location fails, coordinates 0,0 are sent so the notary lookup still happens
            // once and the locating dialog can be dismissed by its result.
            registViewModel.getNotaryList(0,0);
        }
    }

    /**
     * 回调函数
     *
     * @param requestCode 活动请求码
     * @param resultCode  结果码
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is accepted only when both the request code and the result code are 10001. It
        // updates the displayed name and agreement line the same way setNotarialInfo does, but
        // does not call SeverConfig.setServerURL.
        if (requestCode == 10001 && resultCode == 10001) {
                    String notryName =data.getStringExtra("notaryName");
                    activityRegistBinding.inclueRegistInfo.tvennotary.setText(notryName);
                    String strnotary="《"+notryName+"公证服务平台服务协议》、《电子签名证书须知》";
                String htmlText = "点击注册即代表您已阅读并同意<font color='#127ffc'>" + strnotary + "</font>";
                activityRegistBinding.inclueRegistInfo.entvmessage.setTextSize(14);
                activityRegistBinding.inclueRegistInfo.entvmessage.setText(Html.fromHtml(htmlText));
        }
    }
}
