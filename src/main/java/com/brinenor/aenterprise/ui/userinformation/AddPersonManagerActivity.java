/*
 * Lets a signed-in user add a staff member: the form fields are filled in, the department and role
 * fields are picked from a popup list, and the confirm button sends everything to the server. Both
 * pickers share one option list and one popup. The type field records which picker is open, so
 * getCallback writes the chosen item into the right field. Department options come from a server
 * call made on each tap, while the two role options are fixed. A successful add returns a result
 * code and closes the screen.
 */
package com.brinenor.aenterprise.ui.userinformation;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.databinding.AddPersonLayoutBinding;
import com.brinenor.aenterprise.ui.response.BaseResponse;
import com.brinenor.aenterprise.ui.response.DeptResponse;
import com.brinenor.aenterprise.ui.services.AddSalesManService;
import com.brinenor.aenterprise.ui.services.FindDeptListService;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.TakePhotoPopWinDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * @description: 添加人员
 * @package: com.brinenor.aenterprise.ui.userinformation
 */

public class AddPersonManagerActivity extends BaseActivity implements TakePhotoPopWinDialog.ReturnType {

    private AddPersonLayoutBinding personLayoutBinding;
    /**
     * Options shown in the popup. The list is cleared and refilled before every popup opens, so it
     * holds either department names or the two role labels, never a mix.
     */
    private List<String> strScodeName;
    private String type;//1 部门, 2 角色
    private String isManager;//1 部门管理员, 2 业务员
    /**
     * Shown only while the add request runs, and dismissed in both addRole callbacks.
     */
    private LoadProgressDialog loadProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        personLayoutBinding = DataBindingUtil.setContentView(this, R.layout.add_person_layout);
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        strScodeName = new ArrayList<>();

        String uid = SharedPreferencesUtils.getParam(this, "uid", "").toString();
        // The stored uid is parsed once here and kept final, so the click listeners below can pass
        // it to both server calls.
        final long userId = Long.parseLong(uid);

        personLayoutBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddPersonManagerActivity.this.finish();
            }
        });
        personLayoutBinding.edTvdep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取部门列表
                getDepList(userId);
            }
        });
        personLayoutBinding.edTvperson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first keeps department names from an earlier pick out of the list. The
                // type must be set to 2 before the popup opens so that getCallback treats the
                // choice as a role.
                strScodeName.clear();
                strScodeName.add("部门管理员");
                strScodeName.add("业务员");
                type = "2";
                selectScope("选择角色", personLayoutBinding.edTvperson);
            }
        });

        personLayoutBinding.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strTvusename = personLayoutBinding.tvUsername.getText().toString();
                String strTvaccount = personLayoutBinding.tvAccount.getText().toString();
                String strTvphone = personLayoutBinding.edTvphone.getText().toString();
                String strTvidcardumber = personLayoutBinding.edTvidcardnumber.getText().toString();
                String strTvdep = personLayoutBinding.edTvdep.getText().toString();
                String strTvperson = personLayoutBinding.edTvperson.getText().toString();
                // Fields are checked in screen order and only the first empty one is reported, so
                // the user fixes them one at a time.
                if (StringUtil.isNullOrEmpty(strTvusename)) {
                    UIUtils.showToast(AddPersonManagerActivity.this, "请输入姓名");
                } else if (StringUtil.isNullOrEmpty(strTvaccount)) {
                    UIUtils.showToast(AddPersonManagerActivity.this, "请输入账号");
                } else if (StringUtil.isNullOrEmpty(strTvphone)) {
                    UIUtils.showToast(AddPersonManagerActivity.this, "请输入手机号");
                } else if (StringUtil.isNullOrEmpty(strTvidcardumber)) {
                    UIUtils.showToast(AddPersonManagerActivity.this, "请输入身份证号");
                } else if (StringUtil.isNullOrEmpty(strTvdep)) {
                    UIUtils.showToast(AddPersonManagerActivity.this, "请选择部门");
                } else if (StringUtil.isNullOrEmpty(strTvperson)) {
                    UIUtils.showToast(AddPersonManagerActivity.this, "请选择人员角色");
                } else {
                    //上传添加人员信息
                    loadProgressDialog.show();
                    loadProgressDialog.setTvmsg("添加中");
                    // The role goes to the server as the isManager code set by getCallback, not as
                    // the label shown in the field. The department goes as its displayed name.
                    addRole(userId, strTvusename, strTvaccount, strTvphone, strTvidcardumber, strTvdep, isManager);

                }
            }
        });
    }

    /**
     * 获取部门列表
     */
    public void getDepList(long uid) {

        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        FindDeptListService findDeptListService = retrofit.create(FindDeptListService.class);
        // The request is asynchronous and the popup opens from onResponse, so nothing appears
        // until the list arrives, and each tap fetches the list again.
        Call<ArrayList<DeptResponse>> call = findDeptListService.getDeptList(uid);
        call.enqueue(new Callback<ArrayList<DeptResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<DeptResponse>> call, Response<ArrayList<DeptResponse>> response) {
                // A null body means the reply was not a success: the error text is shown and no
                // popup opens.
                if (response.body() == null) {
                    UIUtils.showToast(AddPersonManagerActivity.this, StringUtil.printErrorLog(response));
                } else {
                    strScodeName.clear();
                    // Only each department's name is kept for the popup, and that name is what
                    // addRole later sends.
                    for (int i = 0; i < response.body().size(); i++) {
                        strScodeName.add(response.body().get(i).getName());
                    }
                    // Set after the list is filled and before the popup opens, matching the order
                    // used in the role listener.
                    type = "1";
                    selectScope("选择部门", personLayoutBinding.edTvdep);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<DeptResponse>> call, Throwable t) {

                // The progress dialog is not shown for this call, so there is nothing to dismiss
                // here.
                UIUtils.showErrorToast(AddPersonManagerActivity.this, t);
            }
        });

    }

    /**
     * 上传添加人员信息
     */
    public void addRole(long uid, String strTvusename, String strTvaccount, String strTvphone,
                        String strTvidcardumber, String strTvdep, String strTvperson) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        AddSalesManService addSalesManService = retrofit.create(AddSalesManService.class);

        // addSalesMan takes its arguments in its own order: uid, name, department, phone, ID
        // number, account, then the manager code.
        Call<BaseResponse> call = addSalesManService.addSalesMan(uid, strTvusename, strTvdep, strTvphone, strTvidcardumber, strTvaccount, isManager);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Dismissed first in both callbacks, so the dialog closes whatever the outcome.
                loadProgressDialog.dismiss();
                if (response.body() == null) {
                    UIUtils.showToast(AddPersonManagerActivity.this, StringUtil.printErrorLog(response));
                } else {
                    // Any non-null body counts as success. Its contents are not checked before
                    // result code 10 goes back to the launching activity.
                    AddPersonManagerActivity.this.setResult(10);
                    AddPersonManagerActivity.this.finish();
                }


            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(AddPersonManagerActivity.this, t);
            }
        });

    }

    private void selectScope(String title, View view) {
        // The popup reports the chosen item back through this activity's getCallback, which is why
        // the class implements ReturnType.
        TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(this, strScodeName, title, this);
        takePhotoPopWin.showAtLocation(view, Gravity.CENTER, 0, 0);

    }


    @Override
    protected void init() {
    }

    @Override
    public void getCallback(int position, String str_item) {
        // Which field gets filled depends on the last picker opened. While type is still null,
        // nothing is set.
        if ("1".equals(type)) {
            personLayoutBinding.edTvdep.setText(str_item);
        } else if ("2".equals(type)) {
            personLayoutBinding.edTvperson.setText(str_item);
            // Only the exact department-manager label maps to code 1; every other item maps to 2.
            if ("部门管理员".equals(str_item)) {
                isManager = "1";
            } else {
                isManager = "2";

            }

        }

    }

}
