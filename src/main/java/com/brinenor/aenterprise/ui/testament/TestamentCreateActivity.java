/*
 * Collects a testator's details and creates a testament matter on the server, in one of two modes
 * taken from the launching intent's "flag" extra. In mode "0" the form is prefilled from the
 * logged-in account held in SeverConfig, and submit sends a single create-matter request. In any
 * other mode, submit first registers the related account with relateRegister, then
 * creatrelateMatterRequest creates the matter using the ids that come back. In mode "1" the form
 * also looks users up: typing a username fetches the name and phone, and the name search either
 * fills the fields or opens TestamentListActivity for a pick that returns through
 * onActivityResult. Both create-matter paths, on a non-null body, open TestamentDetailActivity and
 * finish this screen.
 */
package com.brinenor.aenterprise.ui.testament;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.BusinessModel;
import com.brinenor.aenterprise.bean.HomeDisplaysBean;
import com.brinenor.aenterprise.bean.UsableModelBean;
import com.brinenor.aenterprise.databinding.TestamentcreateLayoutBinding;
import com.brinenor.aenterprise.ui.request.CreateMattersRequest;
import com.brinenor.aenterprise.ui.request.RelateRegisterRequest;
import com.brinenor.aenterprise.ui.response.MattersResponse;
import com.brinenor.aenterprise.ui.response.RelateRegisterResponse;
import com.brinenor.aenterprise.ui.response.RelateUserInfoResponse;
import com.brinenor.aenterprise.ui.response.TestmentObtainersResoponse;
import com.brinenor.aenterprise.ui.services.CreateMatterService;
import com.brinenor.aenterprise.ui.services.RelateRegisterService;
import com.brinenor.aenterprise.ui.services.RelateUserInfoService;
import com.brinenor.aenterprise.ui.services.TestmentsearchObtainerService;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TestamentCreateActivity extends BaseActivity{

    private TestamentcreateLayoutBinding testamentcreateLayoutBinding;
    private BusinessModel model;
    private String moudleName;
    private int customerModelId;
    private String fmAppId;
    private int uid;
    private String scode;
    /**
     * Text from edTvperson, read on submit; in mode "0" it is the first argument of the create
     * request, and both paths pass it to the detail screen.
     */
    private String reason="";
    /**
     * Testator name and phone as last read from the form; relateRegister replaces no with the
     * server's mobile before the related create request uses it.
     */
    private String name,no;
    /**
     * True while tvAccount has focus, or after a name search or list pick filled the form; while
     * true, changes to tvUsername start no username lookup, so filling tvUsername from a name
     * result does not trigger a lookup back.
     */
    private boolean isSearchByName;
    private boolean isSearchByAccount;
    private LoadProgressDialog loadProgressDialog;
    private HomeDisplaysBean yzgzDetail;
    /**
     * Both assist ids stay 0 until relateRegister succeeds, and only the related create request
     * sends them.
     */
    private long assistCustomerId;//关联的被取证人公司id
    private long assistUserId;//关联的被取证人id
    /**
     * Mode switch: "0" is witness (form prefilled, direct create) and "1" is related (lookups
     * enabled); init overwrites this default, and a missing extra leaves it null, which matches
     * neither check in onCreate but takes the related branch on submit.
     */
    private String relate_forensic_flg="0";
    private String amount;


    @Override
    protected void init() {
        relate_forensic_flg = getIntent().getStringExtra("flag");
        yzgzDetail = (HomeDisplaysBean) getIntent().getSerializableExtra("yzgzDetail");
        // moudleDetail holds JSON for UsableModelBean, whose predefineModel field is itself a JSON
        // string, hence the second parse; a null yzgzDetail extra would throw here.
        UsableModelBean usableModelBean = JSON.parseObject(yzgzDetail.getMoudleDetail(), UsableModelBean.class);
        model = JSON.parseObject(usableModelBean.getPredefineModel(),BusinessModel.class);

        // fmAppId, customerModelId and moudleName read here feed both create-matter requests.
        fmAppId = usableModelBean.getFmAppId();
        customerModelId = usableModelBean.getCustomerModelId();
        moudleName = usableModelBean.getModelName();
        // Requires a stored numeric uid: with the empty-string default, Integer.parseInt throws
        // NumberFormatException.
        uid=Integer.parseInt(SharedPreferencesUtils.getParam(this,"uid","").toString());
        scode=SharedPreferencesUtils.getParam(this,"scode","").toString();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        testamentcreateLayoutBinding = DataBindingUtil.setContentView(this, R.layout.testamentcreate_layout);
        loadProgressDialog=new LoadProgressDialog(this, R.style.MyDialog);

        //判断是遗嘱见证还是遗嘱关联，如果是遗嘱见证取登陆的账户信息填充
        //如果是遗嘱关联则不填充
        if ("0".equals(relate_forensic_flg)){//遗嘱见证
            // Only mode "0" prefills; tvUsername gets USERNAME while the name field tvAccount gets
            // REL_NAME.
            testamentcreateLayoutBinding.tvUsername.setText(SeverConfig.USERNAME);
            testamentcreateLayoutBinding.tvAccount.setText(SeverConfig.REL_NAME);
            testamentcreateLayoutBinding.edTvphone.setText(SeverConfig.MOBILE);

        }
        //用户名监听
        testamentcreateLayoutBinding.tvUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //遗嘱关联的时候，根据输入的用户名查询用户信息
                if ("1".equals(relate_forensic_flg) ) {
                    // Fires on every edit, including setText calls made by this class, so each
                    // keystroke can start a lookup; getRelateUserInfo drops replies that no longer
                    // match the field.
                    String straccount = testamentcreateLayoutBinding.tvUsername.getText().toString();
                    if (!StringUtil.isNullOrEmpty(straccount) && !isSearchByName){
                        //获取该用户名对应的用户信息
                        getRelateUserInfo();

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        testamentcreateLayoutBinding.tvSearchname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label stays "关联中" until either callback of the name search restores "关联账号".
                testamentcreateLayoutBinding.tvSearchname.setText("关联中");
                getqueryUsernameByRealname();
            }
        });

        //判断edit是否获取焦点
        testamentcreateLayoutBinding.tvUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    isSearchByAccount=true;
                }else {
                    isSearchByAccount=false;
                }
            }
        });

        testamentcreateLayoutBinding.tvAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Focus on tvAccount sets isSearchByName, so while the user works in the name
                // field any text set into tvUsername starts no lookup; leaving the field clears it
                // and re-enables lookups.
                if(b){
                    isSearchByName=true;
                }else {
                    isSearchByName=false;
                }
            }
        });
        //姓名监听
        testamentcreateLayoutBinding.tvAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //遗嘱关联的时候，根据姓名是否为空显示或隐藏搜索按钮
                if ("1".equals(relate_forensic_flg) ) {
                    // The search button is shown only while the name field is non-empty in mode
                    // "1"; in other modes its visibility stays as the layout sets it.
                    String straccount = testamentcreateLayoutBinding.tvAccount.getText().toString();
                    if (!StringUtil.isNullOrEmpty(straccount) ){
                        testamentcreateLayoutBinding.tvSearchname.setVisibility(View.VISIBLE);
                    }else{
                        testamentcreateLayoutBinding.tvSearchname.setVisibility(View.GONE);
                    }
                }
            }
        });

        //创建业务
        testamentcreateLayoutBinding.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                creatMatterRequest();
            }
        });
        testamentcreateLayoutBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 姓名查账号
     */
    private void getqueryUsernameByRealname(){
        // Sends the current name text; the reply is a list of accounts registered under that real
        // name.
        String account = testamentcreateLayoutBinding.tvAccount.getText().toString();
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        TestmentsearchObtainerService service = retrofit.create(TestmentsearchObtainerService.class);
        Call<TestmentObtainersResoponse> call = service.searchObtainer(account);
        call.enqueue(new Callback<TestmentObtainersResoponse>() {
            @Override
            public void onResponse(Call<TestmentObtainersResoponse> call, Response<TestmentObtainersResoponse> response) {
                // Restored before the body is checked, so the label resets on every reply, empty
                // or not.
                testamentcreateLayoutBinding.tvSearchname.setText("关联账号");
                // A null body, null list or empty list leaves the form unchanged.
                if (response.body()!=null&&response.body().getData()!=null&&response.body().getData().size()!=0){
                    if (response.body().getData().size()==1){
                        // Set before tvUsername.setText because the username watcher fires during
                        // setText; otherwise the filled value would start a lookup.
                        isSearchByName=true;
                        testamentcreateLayoutBinding.linLayout.setFocusable(true);

                        String account = response.body().getData().get(0).getUserName();
                        String num = response.body().getData().get(0).getMobile();
                        testamentcreateLayoutBinding.tvUsername.setText(account);
                        testamentcreateLayoutBinding.edTvphone.setText(num);
                    }else {
                        //如果相同姓名有多条数据，列表展示，
                        testamentcreateLayoutBinding.linLayout.setFocusable(true);
                        // The list travels as a Serializable extra, read back with
                        // getSerializableExtra in TestamentListActivity; the pick returns to
                        // onActivityResult under request code 60001.
                        ArrayList<TestmentObtainersResoponse.Data> managerbean = response.body().getData();
                        Intent intent = new Intent(TestamentCreateActivity. this, TestamentListActivity.class);
                        intent.putExtra("managerbean",managerbean);
                        startActivityForResult(intent,60001);
                    }
                }
            }

            @Override
            public void onFailure(Call<TestmentObtainersResoponse> call, Throwable t) {
                testamentcreateLayoutBinding.tvSearchname.setText("关联账号");
            }
        });


    }

    /**
     *遗嘱关联时，根据用户名查询用户的姓名和手机号
     */
    private void getRelateUserInfo(){

        // Final so the callback can compare the value sent with the field's value when the reply
        // arrives; e.g. typing "ab" then "abc" sends two lookups, and a late reply for "ab" is
        // ignored.
        final String uname = testamentcreateLayoutBinding.tvUsername.getText().toString();
        Retrofit retrofit =OkHttpUtils.getJsonInstance();
        RelateUserInfoService service = retrofit.create(RelateUserInfoService.class);
        Call<RelateUserInfoResponse> call = service.getrelateUserInfo(uname);
        call.enqueue(new Callback<RelateUserInfoResponse>() {
            @Override
            public void onResponse(Call<RelateUserInfoResponse> call, Response<RelateUserInfoResponse> response) {
                // A non-null body overwrites phone and name only if the username field still holds
                // the value this lookup was sent for.
                if(response.body()!=null&&uname.equals(testamentcreateLayoutBinding.tvUsername.getText().toString())){
                    // Setting tvAccount below fires its watcher, which in mode "1" shows the
                    // search button when realName is non-empty.
                    isSearchByAccount=true;
                    String realName = response.body().getRealName();
                    String mobile = response.body().getMobile();
                    testamentcreateLayoutBinding.edTvphone.setText(mobile);
                    testamentcreateLayoutBinding.tvAccount.setText(realName);
                }
            }

            // Failures are ignored and the fields keep what they held.
            @Override
            public void onFailure(Call<RelateUserInfoResponse> call, Throwable t) {


            }
        });
    }
    /**
     * 创建业务
     */
    public void creatMatterRequest() {


        // All three values are re-read from the form at submit time, so name and no stored earlier
        // by onActivityResult are replaced here.
        reason=testamentcreateLayoutBinding.edTvperson.getText().toString();
        name=testamentcreateLayoutBinding.tvAccount.getText().toString();
        no=testamentcreateLayoutBinding.edTvphone.getText().toString();
        
        
        //遗嘱人姓名
        if (StringUtil.isNullOrEmpty(name)){
            // Checks run in order and stop at the first failure: an empty name is reported even if
            // the phone is empty too.
            UIUtils.showToast(this,"请输入遗嘱人姓名");
        }else if (StringUtil.isNullOrEmpty(no)){
            //手机号
            UIUtils.showToast(this,"请输入遗嘱人手机号");

        }else {
            //判断是遗嘱见证还是遗嘱关联，如果是遗嘱见证不需要关联被取证人，直接创建业务
            if ("0".equals(relate_forensic_flg)){//遗嘱见证
                loadProgressDialog.show();
                loadProgressDialog.setTvmsg("业务创建中");

                // Witness request: reason goes first, with empty strings and null in the slots
                // this mode leaves unset; the longer constructor with assist ids is used only on
                // the related path.
                CreateMattersRequest request = new CreateMattersRequest(reason, "", customerModelId, moudleName, name, no, "",
                        fmAppId, uid, null, scode);
                Retrofit retrofit = OkHttpUtils.getJsonInstance();
                //创建事物请求
                CreateMatterService createMatterService = retrofit.create(CreateMatterService.class);
                Call<MattersResponse> createMatterServiceMatter = createMatterService.createMatter(request);
                createMatterServiceMatter.enqueue(new Callback<MattersResponse>() {
                    @Override
                    public void onResponse(Call<MattersResponse> call, Response<MattersResponse> response) {
                        loadProgressDialog.dismiss();
                        // Retrofit gives a null body for non-2xx replies; the toast then shows the
                        // text StringUtil.printErrorLog builds from the response.
                        if (response.body() != null) {

                            Intent intent = new Intent(TestamentCreateActivity.this, TestamentDetailActivity.class);
                            intent.putExtra("forensicid",response.body().getForensicId());
                            intent.putExtra("modelName", moudleName);
                            intent.putExtra("reason", reason);
                            intent.putExtra("name", name);
                            intent.putExtra("no", no);
                            intent.putExtra("customerModelId", customerModelId);
                            startActivity(intent);
                            // Finishing removes this form, so going back from the detail screen
                            // does not return to it.
                            finish();
                        } else {
                            loadProgressDialog.dismiss();
                            UIUtils.showToast(TestamentCreateActivity.this, StringUtil.printErrorLog(response));
                        }
                    }
                    @Override
                    public void onFailure(Call<MattersResponse> call, Throwable t) {
                        loadProgressDialog.dismiss();
                        UIUtils.showToast(TestamentCreateActivity.this, t.getMessage());
                    }
                });

            }else{
                //遗嘱关联需要先关联账号，再创建业务
                relateRegister();
            }

        }
    }


    /**
     * 关联立案
     */
    private void relateRegister(){
        // This dialog is dismissed on every reply, then creatrelateMatterRequest shows it again
        // with a new message on success.
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("正在关联账号");

        // Sends username, real name and phone from the form plus three fixed code strings.
        RelateRegisterRequest resquest = new RelateRegisterRequest(
                testamentcreateLayoutBinding.tvUsername.getText().toString(),
                testamentcreateLayoutBinding.tvAccount.getText().toString(),
                testamentcreateLayoutBinding.edTvphone.getText().toString(),
                "121002",
                "114001",
                "103010"
        );
        Retrofit retrofit =OkHttpUtils.getJsonInstance();
        RelateRegisterService service = retrofit.create(RelateRegisterService.class);
        Call<RelateRegisterResponse> call = service.relateRegister(resquest);
        call.enqueue(new Callback<RelateRegisterResponse>() {
            @Override
            public void onResponse(Call<RelateRegisterResponse> call, Response<RelateRegisterResponse> response) {
                loadProgressDialog.dismiss();
                if (response.body()!=null){
                    // The ids and mobile saved here are inputs that creatrelateMatterRequest
                    // sends, so it must only run after this success.
                    assistCustomerId = response.body().getCompanyId();
                    assistUserId=response.body().getId();
                    no = response.body().getMobile();
                    //立案成功，创建业务
                    creatrelateMatterRequest();//创建业务

                }else{
                    UIUtils.showToast(TestamentCreateActivity.this,StringUtil.printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<RelateRegisterResponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showToast(TestamentCreateActivity.this, t.getMessage());
            }
        });
    }

    /**
     * 创建遗嘱关联业务
     */
    private void creatrelateMatterRequest(){
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("业务创建中");
        // uname holds the name field (tvAccount), not the username; for a name "A" the request's
        // first argument becomes "A的遗嘱视频".
        String uname = testamentcreateLayoutBinding.tvAccount.getText().toString();
        String address =uname+"的遗嘱视频";
        // Extends the witness request with the related company id, the user id and the fixed
        // string "1"; no is the mobile returned by relateRegister, not necessarily the typed
        // phone.
        CreateMattersRequest request = new CreateMattersRequest(address, "", customerModelId, moudleName, name, no, "",
                fmAppId, uid, null, scode,assistCustomerId,assistUserId,"1");
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        //创建事物请求
        CreateMatterService createMatterService = retrofit.create(CreateMatterService.class);
        Call<MattersResponse> createMatterServiceMatter = createMatterService.createMatter(request);
        createMatterServiceMatter.enqueue(new Callback<MattersResponse>() {
            @Override
            public void onResponse(Call<MattersResponse> call, Response<MattersResponse> response) {
                loadProgressDialog.dismiss();
                if (response.body() != null) {

                    Intent intent = new Intent(TestamentCreateActivity.this, TestamentDetailActivity.class);
                    intent.putExtra("forensicid",response.body().getForensicId());
                    intent.putExtra("modelName", moudleName);
                    // The detail screen gets reason from edTvperson rather than the generated text
                    // sent above and, unlike the witness path, receives no name or no extras.
                    intent.putExtra("reason", reason);
                    intent.putExtra("customerModelId", customerModelId);
                    startActivity(intent);
                    finish();
                } else {
                    UIUtils.showToast(TestamentCreateActivity.this, StringUtil.printErrorLog(response));
                }
            }
            @Override
            public void onFailure(Call<MattersResponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showToast(TestamentCreateActivity.this, t.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a pick from TestamentListActivity matches: it calls setResult(60001, intent), while
        // its back button finishes with the default cancelled result, so data is non-null inside
        // this branch.
        if (requestCode==60001&&resultCode==60001){
            // Set before setText so filling tvUsername starts no username lookup.
            isSearchByName=true;
            String username = data.getStringExtra("username");
            String userphone = data.getStringExtra("phone");
            name=username;
            no=userphone;
            // tvAccount is not changed, so the name typed for the search remains the testator
            // name.
            testamentcreateLayoutBinding.tvUsername.setText(username);
            testamentcreateLayoutBinding.edTvphone.setText(userphone);
        }
    }
}
