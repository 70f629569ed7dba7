/*
 * Runs the login flow and the related server calls, passing control through chained asynchronous
 * Retrofit callbacks. The constructor first fetches the server-time offset. loadLogin posts the
 * credentials, and loginInfo then checks the freeze status. userlogin branches on role and
 * verification status, getUserInfor fetches the profile, and showUserInfor checks activation,
 * business scopes and identity before loginSuccess opens MainActivity. The uid and roleCode fields
 * are set in loginInfo and read by every later step, so that step must come first. A single
 * progress dialog stays open across these calls and is closed through dismssUIPrggress.
 */
package com.brinenor.aenterprise.ui.model;

import android.content.Context;
import android.content.Intent;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.CompanyScope;
import com.brinenor.aenterprise.bean.LoginResponse;
import com.brinenor.aenterprise.bean.NotarialInfo;
import com.brinenor.aenterprise.bean.UserInfoDB;
import com.brinenor.aenterprise.bean.UserInfor;
import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.listener.LoadListener;
import com.brinenor.aenterprise.ui.MainActivity;
import com.brinenor.aenterprise.ui.enotary.ActivationActivity;
import com.brinenor.aenterprise.ui.enotary.AddIdentityInfoActivity;
import com.brinenor.aenterprise.ui.enotary.BusinessLicenseCertificationActivity;
import com.brinenor.aenterprise.ui.enotary.TakingPictureActivity;
import com.brinenor.aenterprise.ui.request.LoginRequest;
import com.brinenor.aenterprise.ui.request.UserInforResquest;
import com.brinenor.aenterprise.ui.response.GetNotaryListByIndexReponse;
import com.brinenor.aenterprise.ui.response.NtpTimeResponse;
import com.brinenor.aenterprise.ui.services.GetNtpTimeService;
import com.brinenor.aenterprise.ui.services.INews;
import com.brinenor.aenterprise.ui.services.LoginService;
import com.brinenor.aenterprise.ui.services.UserInforService;
import com.brinenor.aenterprise.util.ErrorUtils;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.SelfDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginModel {

    /**
     * Starts as the application context, then the constructor overwrites it with its argument,
     * which every dialog, preference write and activity launch below uses.
     */
    private  Context context = BaseApplication.getContext();
    /**
     * Filled by loginInfo from the login response, then sent in the user info request, used as the
     * database key and put into activity intents.
     */
    private int uid;//用户ID
    /**
     * Filled by loginInfo; the value 1 selects the admin path in showUserInfor and loginSuccess,
     * and 2 lets userlogin skip the verification checks.
     */
    private int roleCode;//权限

    public LoginModel(Context context){
        this.context=context;
        // Each new instance starts a server-time fetch right away, independently of whether a
        // login follows.
        getNtpTime();
    }


    /**
     * Shared by loadNotarialaListData, loadLogin and getUserInfor, so it can stay on screen across
     * several chained requests.
     */
    private LoadProgressDialog loadProgressDialog;//加载动画
    /**
     * @param feedUrl   该地址是用于获取最新的公证机构列表信息。
     * @param loadListener 返回通知
     */
    public void loadNotarialaListData(String feedUrl,final String uname,final String pwd, final LoadListener<NotarialInfo> loadListener) {

        // Each call creates a new dialog and replaces the field, unlike loadLogin, which reuses an
        // existing one.
        loadProgressDialog= new LoadProgressDialog(context, R.style.MyDialog);
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("登录中");

        // Builds its own client and Retrofit against the caller's feedUrl instead of the shared
        // OkHttpUtils instance, so this request can target a different base address.
        OkHttpClient okHttpClient = new OkHttpClient();
        //然后将上面的OkHttp客户端设置到Retrofit
        Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(feedUrl)
                .addConverterFactory(GsonConverterFactory.create()).build();
        //创建一个Retrofit 门面
        INews iNews = retrofit.create(INews.class);
        //获取一个call对象
        Call<GetNotaryListByIndexReponse> feed = iNews.getFeed(uname, pwd);
        //异步请求数据
        feed.enqueue(new Callback<GetNotaryListByIndexReponse>() {
            @Override//返回数据成功时 将调用这个方法
            public void onResponse(Call<GetNotaryListByIndexReponse> call,
                                   Response<GetNotaryListByIndexReponse> response) {
                // Closing the dialog before any checks means it is gone on every response path,
                // including an empty body.
                dismssUIPrggress();
                List<NotarialInfo> notaryList = new ArrayList<>();
                // A null body, for example from a non-2xx reply, only shows a toast; the listener
                // gets no callback in that case.
                if (response.body() == null) {
                    UIUtils.showToast(context, StringUtil.printErrorLog(response));
                } else {
                    // Code 0 means success: the items are copied one by one into a new list, so an
                    // empty data list still reaches loadSuccess as an empty list.
                    if(response.body().getCode()==0) {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            notaryList.add(response.body().getData().get(i));
                        }
                        loadListener.loadSuccess(notaryList);
                    } else {
                        // Any other code passes the server's message to loadFailure.
                        loadListener.loadFailure(response.body().getMsg());
                    }
                }
            }
            @Override// 返回数据失败时，调用这个方法
            public void onFailure(Call<GetNotaryListByIndexReponse> call, Throwable throwable) {
                // Network or conversion failures close the dialog and hand ErrorUtils' text to the
                // listener.
                loadProgressDialog.dismiss();
                String errorMsg = ErrorUtils.showError(throwable);
                loadListener.loadFailure(errorMsg);
            }
        });
    }

    /**
     * 登录接口
     */
    public void loadLogin(final String uname, final String pwd,final LoadDataListener<LoginResponse> loadDataListener) {

        // Reuses the dialog if an earlier call created one, so repeated logins do not stack
        // dialogs.
        if(loadProgressDialog==null){
            loadProgressDialog= new LoadProgressDialog(context, R.style.MyDialog);
        }
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("登录中");

        // Uses the shared JSON Retrofit instance from OkHttpUtils, whose base URL is set there.
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        //创建一个Retrofit 门面
        LoginService loginService = retrofit.create(LoginService.class);
        LoginRequest loginRequest=new LoginRequest(uname,pwd);

        Call<LoginResponse> feed = loginService.getLogin(loginRequest);
        //异步请求数据
        feed.enqueue(new Callback<LoginResponse>() {

            @Override//返回数据成功时 将调用这个方法
            public void onResponse(Call<LoginResponse> call,
                                   Response<LoginResponse> response) {
                // A null body closes the dialog and shows a toast; the listener is not called and
                // no state is stored.
                if (response.body() == null) {
                    loadProgressDialog.dismiss();
                    UIUtils.showToast(context, StringUtil.printErrorLog(response));
                } else {
                    // The credentials are saved before the freeze status is checked, so a frozen
                    // account's name and password are also kept.
                    SharedPreferencesUtils.setParam(context, "Account",  uname);
                    SharedPreferencesUtils.setParam(context, "AccountPassword",  pwd);
                    // loginInfo only starts dialogs or further asynchronous requests, so
                    // loadSuccess runs right after it, before the rest of the flow finishes.
                    loginInfo(response.body());
                    loadDataListener.loadSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable throwable) {
                loadProgressDialog.dismiss();
                String errorMsg = ErrorUtils.showError(throwable);
                loadDataListener.loadFailure(errorMsg);
            }
        });
    }

    /**
     * Stores the id, role and token both in BaseApplication/preferences and in the fields. It
     * continues to userlogin only when freezeStatus is exactly "0". Any other value, or a null or
     * empty one, shows a dialog whose two buttons only close it and the progress dialog.
     */
    private  void loginInfo(LoginResponse  loginResponse){
        uid = loginResponse.getId();
        roleCode = loginResponse.getRoleCode();
        String  authToken = loginResponse.getAuthToken();
        BaseApplication.authToken = authToken;
        // uid is stored as a String while roleCode is stored as an int, so readers must use
        // matching default types.
        SharedPreferencesUtils.setParam(BaseApplication.getContext(), "uid", String.valueOf(uid));
        SharedPreferencesUtils.setParam(BaseApplication.getContext(), "roleCode", roleCode);
        if(!StringUtil.isNullOrEmpty(loginResponse.getFreezeStatus())){
            if("0".equals(loginResponse.getFreezeStatus())){
                userlogin(loginResponse);
            }else{//账号已冻结
                // A non-empty status other than "0", such as "1", lands here, and the login goes
                // no further.
                final SelfDialog selfDialogdongjie = new SelfDialog(context);
                selfDialogdongjie.setTitle("提示");
                selfDialogdongjie.setMessage("冻结后账号不能再登录易公正，且不能使用原手机号注册");
                selfDialogdongjie.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        selfDialogdongjie.dismiss();
                        dismssUIPrggress();
                    }
                });
                selfDialogdongjie.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialogdongjie.dismiss();
                        dismssUIPrggress();
                    }
                });
                selfDialogdongjie.show();
            }
        }else {//账号被冻结了
            // A null or empty freeze status also blocks the login, but with a different message.
            final SelfDialog selfDialog = new SelfDialog(context);
            selfDialog.setTitle("提示");
            selfDialog.setMessage("该账号已冻结，请联系管理员解封此账号");
            selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialog.dismiss();
                    dismssUIPrggress();
                }
            });
            selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                    dismssUIPrggress();
                }
            });
            selfDialog.show();
        }


    }

    private void userlogin(final LoginResponse  loginResponse){
        // Per the comment, the codes are 115000 not started, 115001 under review, 115002 done and
        // 115005 failed.
        String verifyStatus =loginResponse.getVerifyStatus(); //115000  认证未开始  115001 认证审核中  115002 认证完成  115005 认证失败

        // A null or empty status is normalised to "", so SeverConfig and the stored preference
        // never hold null.
        if(StringUtil.isNullOrEmpty(verifyStatus)){
            verifyStatus ="";
        }
        SeverConfig.verifyStatus=verifyStatus;
        // Only roleCode 1 sets the manager flag; every other value clears it, both in memory and
        // in preferences.
        if(loginResponse.getRoleCode() ==1){
            SeverConfig.isManager=true;
            SharedPreferencesUtils.setParam(context, "isManager", true);
        }else{
            SeverConfig.isManager=false;
            SharedPreferencesUtils.setParam(context, "isManager", false);
        }
        SharedPreferencesUtils.setParam(context, "userName", loginResponse.getUsername());
        SharedPreferencesUtils.setParam(context,"verifyStatus",verifyStatus);

        final String strverifyType = loginResponse.getVerifyType();

        // roleCode 2 goes straight to the user info request, whatever the verification status is.
        if(loginResponse.getRoleCode() ==2){
            getUserInfor();//员工可以不用任何认证可以直接登陆用户信息

        }else if("115000".equals(verifyStatus)){//管理员认证未开始
            String btnYesStr ;
            String showtoastmsg;
            // The verification type picks the dialog text and button label. "103010" and "103005"
            // get "立即认证" and a matching message. Any other type gets "确定", and its Yes button then
            // only closes the dialogs.
            if("103010".equals(strverifyType)){//个人
                btnYesStr = "立即认证";
                showtoastmsg ="依据《中华人民共和国公证法》要求，需验证您的个人的主体身份信息。";
            }else if("103005".equals(strverifyType)){//企业
                btnYesStr = "立即认证";
                showtoastmsg ="依据《中华人民共和国公证法》要求，需验证您的企业的主体身份信息。";
            }else {
                btnYesStr = "确定";
                showtoastmsg ="用户类型缺失，请确定账号注册来源。";
            }
            final SelfDialog selfDialogrenz = new SelfDialog(context);
            selfDialogrenz.setTitle("您的账号未完成主体认证");
            selfDialogrenz.setMessage(showtoastmsg);
            selfDialogrenz.setYesOnclickListener(btnYesStr,new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    dismssUIPrggress();
                    selfDialogrenz.dismiss();
                    // In this branch the flow ends with the dialog: getUserInfor is never called,
                    // and a Yes click opens the matching verification screen instead.
                    if("103010".equals(strverifyType)) {//个人
                        //个人认证
                        Intent intent1 = new Intent(context, TakingPictureActivity.class);
                        // Converts the int uid to a long through a string, so for example 42
                        // becomes 42L for the extra the target activity reads.
                        intent1.putExtra("uid", Long.parseLong( uid + ""));
                        intent1.putExtra("mobile", loginResponse.getUsername());
                        context.startActivity(intent1);
                    }else  if("103005".equals(strverifyType)){//企业
                        //企业认证
                        SharedPreferencesUtils.setParam(context,"authmode",1);
                        Intent intent = new Intent(context, BusinessLicenseCertificationActivity.class);
                        intent.putExtra("uid", Long.parseLong( uid + ""));
                        context.startActivity(intent);
                    }
                }
            });
            selfDialogrenz.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialogrenz.dismiss();
                    dismssUIPrggress();
                }
            });
            selfDialogrenz.show();

        }else if("115001".equals(verifyStatus)  || "115002".equals(verifyStatus) || "115005".equals(verifyStatus) ){//管理员认证审核中/认证完成/认证失败/
            //认证审核中/认证完成/认证失败,可登录系统
            dismssUIPrggress();
            // For the three statuses that may log in, authmode is set to 2 for "103010", to 1 for
            // "103005", and left unchanged for any other type. getUserInfor then shows the dialog
            // again.
            if("103010".equals(strverifyType)){//个人
                SharedPreferencesUtils.setParam(context,"authmode",2);
            }else  if("103005".equals(strverifyType)){//企业
                SharedPreferencesUtils.setParam(context,"authmode",1);
            }
            getUserInfor();
        }else {
            // Any other status, including the "" from normalisation, also fetches the user info
            // without a prompt.
            getUserInfor();
        }

    }

    /**
     * 获取用户信息接口
     */
    private void getUserInfor() {
        // Shows the dialog again because userlogin may just have dismissed it. The request carries
        // the uid that loginInfo set, so it only makes sense after that step.
        loadProgressDialog.show();
        UserInforResquest resquest=new UserInforResquest(uid);

        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        UserInforService userInforService = retrofit.create(UserInforService.class);
        Call<UserInfor> feed = userInforService.getUserInfor(resquest);
        //异步请求数据
        feed.enqueue(new Callback<UserInfor>() {

            @Override//返回数据成功时 将调用这个方法
            public void onResponse(Call<UserInfor> call,
                                   Response<UserInfor> response) {
                // A non-null body continues in showUserInfor; a null body closes the dialog and
                // ends the flow with a toast.
                if (response.body() != null) {
                    showUserInfor(response.body());
                } else {
                    dismssUIPrggress();
                    UIUtils.showToast(context, StringUtil.printErrorLog(response));
                }
            }
            @Override
            public void onFailure(Call<UserInfor> call, Throwable throwable) {
                // Failures end the flow with a toast; no listener is told.
                dismssUIPrggress();
                String errorMsg = ErrorUtils.showError(throwable);
                UIUtils.showToast(context, errorMsg);
            }
        });
    }

    //获取用户信息成功回调方法
    public void showUserInfor(final UserInfor mUserInfor) {
        // An activate status of 0 stops the flow at an activation prompt; scopes, identity and the
        // home screen are not processed, and Cancel only closes the prompt.
        if (mUserInfor.getActivateStatus()==0) {//激活状态（0未激活、1已激活）
            dismssUIPrggress();
            final SelfDialog selfDialog = new SelfDialog(context);
            selfDialog.setTitle("登录成功");
            selfDialog.setMessage("为了您的账号安全，请立即激活账户");
            selfDialog.setYesOnclickListener("立即设置", new SelfDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    selfDialog.dismiss();
                    Intent intent = new Intent(context, ActivationActivity.class);//认证信息页面
                    intent.putExtra("roleCode", roleCode);//公证员权限
                    intent.putExtra("mobile",mUserInfor.getMobile());
                    intent.putExtra("certPath",mUserInfor.getCertPath());
                    context.startActivity(intent);
                }
            });
            selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    selfDialog.dismiss();
                }
            });
            selfDialog.show();
        } else {
            // When scopes exist, the stored "scode" is chosen in order: the scode saved in the
            // database for this uid, otherwise "GZQZ" if one scope has it, otherwise the first
            // scope's scode. For example, with no saved row and scopes [A, GZQZ], GZQZ is saved
            // and used.
            if(mUserInfor.getCompanyScope() !=null &&  mUserInfor.getCompanyScope().size() >0) {
                BaseApplication.companyScopes = mUserInfor.getCompanyScope();
                //拿到经营范围选择地市并存储
                final ArrayList<CompanyScope> mCompanyScopes = mUserInfor.getCompanyScope();
                BaseApplication.mCompanyScopes = mCompanyScopes;
                List<String> listScode = new ArrayList<>();
                if(mCompanyScopes.size() >0){
                    for(int i= 0;i<mCompanyScopes.size() ;i++){
                        String scode = mCompanyScopes.get(i).getScode();
                        listScode.add(scode);
                    }
                }
                try {
                    DbManager manager = BaseApplication.dbManager;
                    // Looks up an earlier choice through the xUtils DbManager, matching uid as a
                    // string because UserInfoDB stores it that way.
                    UserInfoDB userInfo = manager.selector(UserInfoDB.class).where("uid", "=", String.valueOf(uid)).findFirst();
                    if (userInfo != null) {
                        SharedPreferencesUtils.setParam(context, "scode", userInfo.getScode());
                    } else {
                        if(mCompanyScopes.size() >0) {
                            String scode="GZQZ";
                            if(listScode.contains(scode)){
                                UserInfoDB infoDB = new UserInfoDB();
                                infoDB.setUid(String.valueOf(uid));
                                infoDB.setScode(scode);
                                // Saving the chosen scode means the next login for the same uid
                                // takes the database branch and keeps this choice.
                                manager.saveOrUpdate(infoDB);
                                SharedPreferencesUtils.setParam(context, "scode",scode);
                            }else {
                                UserInfoDB infoDB = new UserInfoDB();
                                infoDB.setUid(String.valueOf(uid));
                                infoDB.setScode( mCompanyScopes.get(0).getScode());
                                manager.saveOrUpdate(infoDB);
                                SharedPreferencesUtils.setParam(context, "scode", mCompanyScopes.get(0).getScode());
                            }
                        }else{
                            SharedPreferencesUtils.setParam(context, "scode", "");
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                    // If the database call fails, the same GZQZ-or-first rule is applied, but only
                    // in preferences; nothing is saved to the database.
                    SharedPreferencesUtils.setParam(context, "scode",
                            listScode.contains("GZQZ") ? "GZQZ" : mCompanyScopes.get(0).getScode());
                }
            }
                if (roleCode == 1) {
                    // Admins store verifyType from the profile; loginSuccess reads this preference
                    // back to pick authmode.
                    SharedPreferencesUtils.setParam(context, "verifyType", mUserInfor.getVerifyType());
                    SharedPreferencesUtils.setParam(context, "isAdmin", true);
                } else {
                    SharedPreferencesUtils.setParam(context,  "isAdmin", false);
                }

                // A null personDID stops the flow at an identity prompt that leads to
                // AddIdentityInfoActivity instead of the home screen.
                if (mUserInfor.getPersonDID() == null) {
                    dismssUIPrggress();
                    //工作人员实名认证判断是否认证信息
                    final SelfDialog selfDialog = new SelfDialog(context);
                    selfDialog.setTitle("工作人员实名认证");
                    selfDialog.setMessage("工作人员尚未进行实名认证，为了证据安全起见，请立即实名认证！");
                    selfDialog.setYesOnclickListener("立即设置", new SelfDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            selfDialog.dismiss();
                            Intent intent = new Intent(context, AddIdentityInfoActivity.class);//认证信息页面
                            intent.putExtra("roleCode", roleCode);//公证员权限
                            intent.putExtra("certPath",mUserInfor.getCertPath());
                            context.startActivity(intent);
                        }
                    });
                    selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            selfDialog.dismiss();
                        }
                    });
                    selfDialog.show();
                } else {
                    // With identity present, the profile fields are copied into SeverConfig's
                    // static fields before the home screen opens, so later screens can read them.
                    SeverConfig.CERT_NO = mUserInfor.getCertNo();
                    SeverConfig.REL_NAME = mUserInfor.getRealName();
                    SeverConfig.MOBILE = mUserInfor.getMobile();
                    SeverConfig.COMPANY_NAME = mUserInfor.getCompanyName();
                    SeverConfig.USERNAME = mUserInfor.getUsername();
                    loginSuccess();
                }
            }
    }

    //公证员登录成功跳转首页
    private void loginSuccess(){
        dismssUIPrggress();
        // For roleCode 1, authmode comes from the stored verifyType: "103010" gives 2, and any
        // other value, including the "" default, gives 1. All other roles get 2. Every path opens
        // MainActivity.
        if (roleCode == 1) {
            SharedPreferencesUtils.setParam(context, "isAdmin", true);
            // Reads the value written in showUserInfor a moment earlier; toString() works because
            // the default passed is a non-null "".
            String verifyType =SharedPreferencesUtils.getParam(context,"verifyType","").toString();

            if ("103010".equals(verifyType)) {  //个体
                SharedPreferencesUtils.setParam(context,"authmode",2);
                Intent intent1 = new Intent(context, MainActivity.class);
                context.startActivity(intent1);
            } else {
                SharedPreferencesUtils.setParam(context,"authmode",1);
                Intent intent1 = new Intent(context, MainActivity.class);
                context.startActivity(intent1);
            }
        } else {//工作人员账号成功跳转首页 authmode验证权限 为1是企业用户，2为个人用户
            SharedPreferencesUtils.setParam(context,"authmode",2);
            Intent intent = new Intent(context, MainActivity.class);
            context.startActivity(intent);
        }
    }

    //加载动画
    private void dismssUIPrggress() {
        // The null check covers callers that reach this before either load method has created the
        // dialog, and dismiss is only called while the dialog is showing.
        if (loadProgressDialog != null) {
            if (loadProgressDialog.isShowing()) {
                loadProgressDialog.dismiss();
            }
        }
    }


    /**
     * 获取服务器时间
     */

    private void getNtpTime() {
        // Uses the same shared Retrofit instance as loadLogin; nothing waits for this call, so the
        // login may run before the offset is known.
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetNtpTimeService ntpTimeService = retrofit.create(GetNtpTimeService.class);
        Call<NtpTimeResponse> feed = ntpTimeService.getntp();
        //异步请求数据
        feed.enqueue(new Callback<NtpTimeResponse>() {

            @Override//返回数据成功时 将调用这个方法
            public void onResponse(Call<NtpTimeResponse> call, Response<NtpTimeResponse> response) {
                if (response.body() != null) {
                    // The offset is the server time minus the local clock read when the reply
                    // arrives. For example, server 1,000,500 and local 1,000,000 give +500 ms.
                    if(response.body().getRetCode() == 0) {
                        long localtime = System.currentTimeMillis();
                        long serviertime = response.body().getData().getTime();
                        long timeDifference = serviertime - localtime;//服务器与本地时间差
                        SeverConfig.SeverTimeDifference = timeDifference;
                    }else{
                        // A non-zero retCode or a null body resets the offset to 0, so a stale
                        // value from an earlier call does not remain.
                        SeverConfig.SeverTimeDifference=0;
                    }
                } else {
                    SeverConfig.SeverTimeDifference=0;
                }
                // 取证页面按 TimeDeviation 与偏好 "timeDifference" 读取同一时间差
                SeverConfig.TimeDeviation = SeverConfig.SeverTimeDifference;
                // Both the static field and the "timeDifference" preference (stored as a String)
                // are updated on every outcome, so they always agree.
                SharedPreferencesUtils.setParam(BaseApplication.getContext(), "timeDifference", String.valueOf(SeverConfig.SeverTimeDifference));
            }

            @Override
            public void onFailure(Call<NtpTimeResponse> call, Throwable t) {
                // A failed request also sets 0 and writes the same two places as a successful
                // response.
                SeverConfig.SeverTimeDifference=0;
                SeverConfig.TimeDeviation = SeverConfig.SeverTimeDifference;
                SharedPreferencesUtils.setParam(BaseApplication.getContext(), "timeDifference", String.valueOf(SeverConfig.SeverTimeDifference));
            }
        });
    }

}
