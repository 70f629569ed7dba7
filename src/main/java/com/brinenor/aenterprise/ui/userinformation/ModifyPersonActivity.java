/*
 * Shows one staff member's details, received as intent extras, and lets the user change the phone
 * number, delete the member, or freeze and unfreeze them. On creation it fills the form from the
 * extras and asks the server for the member's detail, whose freeze status decides which controls
 * show and what the freeze button does. Each action posts a JSON request through a Retrofit
 * service and finishes on a zero return code. Edit and delete also set result 10, which the list
 * screen uses to reload. Every network callback dismisses the shared progress dialog, whether it
 * succeeds or fails.
 */
package com.brinenor.aenterprise.ui.userinformation;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.databinding.ModifyPersonLayoutBinding;
import com.brinenor.aenterprise.ui.request.FreezeRequest;
import com.brinenor.aenterprise.ui.request.ModifyBusiManRequest;
import com.brinenor.aenterprise.ui.request.StaffDetailRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;
import com.brinenor.aenterprise.ui.response.FreezeReponse;
import com.brinenor.aenterprise.ui.response.StaffResponse;
import com.brinenor.aenterprise.ui.services.DeleteStaffService;
import com.brinenor.aenterprise.ui.services.FreezeServices;
import com.brinenor.aenterprise.ui.services.ModifyBusiManService;
import com.brinenor.aenterprise.ui.services.StaffDetailService;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.SelfDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ModifyPersonActivity extends BaseActivity {
    private ModifyPersonLayoutBinding modifyPersonLayoutBinding;
    private String certNo;
    private String dept;
    /**
     * Server id of the staff member and the key of the detail, edit, delete and freeze requests;
     * it is 0 when the extra is missing.
     */
    private long bmid;
    private String name;
    private String mobile;
    /**
     * Shared by all four request flows; it is shown before the edit and freeze requests and
     * dismissed in every callback.
     */
    private LoadProgressDialog loadProgressDialog;
    //冻结状态
    String freezeStatus;

    @Override
    protected void init() {
        // These keys must match the extras put by PersonerManagerActivity's row click; a missing
        // bmid falls back to 0 and missing strings to null. onCreate writes these fields into the
        // form, so they have to be set before it reaches those lines.
        bmid = getIntent().getLongExtra("bmid", 0);
        name = getIntent().getStringExtra("name");
        dept = getIntent().getStringExtra("dept");
        mobile = getIntent().getStringExtra("mobile");
        certNo = getIntent().getStringExtra("certNo");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before any view is filled or any listener is attached below.
        modifyPersonLayoutBinding = DataBindingUtil.setContentView(this, R.layout.modify_person_layout);
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        modifyPersonLayoutBinding.edTvidcardnumber.setText(certNo);
        modifyPersonLayoutBinding.edTvphone.setText(mobile);
        modifyPersonLayoutBinding.tvUsername.setText(name);
        modifyPersonLayoutBinding.edTvdep.setText(dept);
        // Loads the freeze status asynchronously; until the reply arrives freezeStatus stays null
        // and the freeze button returns without showing a dialog.
        StaffDetailRequest staffDetailRequest = new StaffDetailRequest(bmid);
        getSaffDetail(staffDetailRequest);
        modifyPersonLayoutBinding.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the phone is read from the form. Name, dept and certNo are sent exactly as
                // they arrived in the intent, so text typed into those fields is not submitted.
                String phone = modifyPersonLayoutBinding.edTvphone.getText().toString();
                if (StringUtil.isNullOrEmpty(phone)) {
                    UIUtils.showToast(ModifyPersonActivity.this, "请填写手机号");
                    return;
                }
                // Shown before the request so the modifyBus callbacks have a visible dialog to
                // dismiss.
                loadProgressDialog.show();
                loadProgressDialog.setTvmsg("修改中");
                ModifyBusiManRequest modifyBusiManRequest = new ModifyBusiManRequest(bmid, name, dept, phone, certNo);
                modifyBus(modifyBusiManRequest);
            }
        });
        modifyPersonLayoutBinding.tvDeleteperson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = "是否删除此工作人员";
                final SelfDialog selfDialog = new SelfDialog(ModifyPersonActivity.this);
                selfDialog.setTitle("提示");
                selfDialog.setMessage(msg);
                selfDialog.setYesOnclickListener("删除", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // The confirm dialog is closed before the delete is queued. The bmid-only
                        // request type of the detail lookup is reused as the delete body.
                        selfDialog.dismiss();
                        StaffDetailRequest staffDetailRequest = new StaffDetailRequest(bmid);
                        delBus(staffDetailRequest);
                    }
                });
                selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();
                    }
                });
                selfDialog.show();
            }
        });
        modifyPersonLayoutBinding.btnFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "0" means not frozen and "1" means frozen, and the dialog offers the other
                // state. Any other value, including null before the detail reply, shows no dialog
                // and sends nothing.
                String strmsg = "";
                String newStatus = freezeStatus;

                if("0".equals(freezeStatus)){
                    newStatus = "1";
                    strmsg = "是否冻结该员工";
                }else if("1".equals(freezeStatus)){
                    newStatus = "0";
                    strmsg = "是否解冻该员工";
                }else{
                    return;
                }
                // the current status only changes once the request is confirmed
                final String targetStatus = newStatus;
                final SelfDialog selfDialog = new SelfDialog(ModifyPersonActivity.this);
                selfDialog.setTitle("提示");
                selfDialog.setMessage(strmsg);
                selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        selfDialog.dismiss();
                        loadProgressDialog.show();
                        // Id of the signed-in user from shared preferences. Long.parseLong throws
                        // NumberFormatException if the stored value is missing or not a number.
                        long userId = Long.parseLong(SharedPreferencesUtils.getParam(ModifyPersonActivity.this, "uid", "").toString());
                        FreezeRequest staffDetailRequest = new FreezeRequest(bmid, userId, targetStatus);
                        freeBus(staffDetailRequest);
                    }
                });
                selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();
                    }
                });
                selfDialog.show();
            }
        });
        modifyPersonLayoutBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Fetches the member's detail to learn the freeze status, then sets the button label and the
     * visibility of the save button and the rellucency view to match.
     */
    public void getSaffDetail(StaffDetailRequest request) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        StaffDetailService staffDetailService = retrofit.create(StaffDetailService.class);
        Call<StaffResponse> call = staffDetailService.getStaffDetail(request);
        call.enqueue(new Callback<StaffResponse>() {
            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {
                loadProgressDialog.dismiss();
                // Retrofit leaves the body null for a non-2xx reply; the toast then shows the text
                // StringUtil.printErrorLog builds from the response.
                if(response.body()==null){
                    UIUtils.showToast(ModifyPersonActivity.this, StringUtil.printErrorLog(response));
                }else{
                    // Stored before the branches so the freeze button can use it. A value other
                    // than "0" or "1" is still kept but leaves the views unchanged, and the button
                    // then does nothing.
                    freezeStatus = response.body().getFreezeStatus();
                    if("0".equals(freezeStatus)){
                        modifyPersonLayoutBinding.rellucency.setVisibility(View.GONE);
                        modifyPersonLayoutBinding.btnFree.setText("冻结员工");
                    }else if("1".equals(freezeStatus)){
                        // Frozen: hiding the save button stops edits while frozen, and the
                        // rellucency view is made visible.
                        modifyPersonLayoutBinding.sure.setVisibility(View.GONE);
                        modifyPersonLayoutBinding.rellucency.setVisibility(View.VISIBLE);
                        modifyPersonLayoutBinding.btnFree.setText("解除冻结");
                    }


                }
            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(ModifyPersonActivity.this, t);
            }
        });

    }

    /**
     * Posts the edited record. On retCode 0 it sets result 10 and finishes, so
     * PersonerManagerActivity reloads its list; otherwise it toasts retMsg and leaves the form
     * open for another try.
     */
    public void modifyBus(ModifyBusiManRequest request) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        ModifyBusiManService modifyBusiManService = retrofit.create(ModifyBusiManService.class);
        Call<BaseResponse> call = modifyBusiManService.modifyBusiMan(request);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                loadProgressDialog.dismiss();
                if(response.body()==null){
                    UIUtils.showToast(ModifyPersonActivity.this, StringUtil.printErrorLog(response));
                }else{
                    // A zero retCode is the only success case; any other code keeps the screen
                    // open.
                    if (response.body().getRetCode() == 0) {
                        setResult(10);
                        finish();
                    } else {
                        UIUtils.showToast(ModifyPersonActivity.this, response.body().getRetMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(ModifyPersonActivity.this, t);
            }
        });

    }

    /**
     * Deletes the member by bmid. On success it sets the same result 10 as an edit, so the list
     * screen drops the row on reload.
     */
    public void delBus(StaffDetailRequest request) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        DeleteStaffService deleteStaffService = retrofit.create(DeleteStaffService.class);
        Call<BaseResponse> call = deleteStaffService.deleteStaff(request);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                loadProgressDialog.dismiss();
                if(response.body()==null){
                    UIUtils.showToast(ModifyPersonActivity.this, StringUtil.printErrorLog(response));
                }else{
                    if (response.body().getRetCode() == 0) {
                        setResult(10);
                        finish();
                    } else {
                        UIUtils.showToast(ModifyPersonActivity.this, response.body().getRetMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(ModifyPersonActivity.this, t);
            }
        });
    }

    //员工冻结
    public void freeBus(FreezeRequest request) {
        // Sends the target freeze status. On retCode 0 it finishes without setting a result, so
        // the list screen's check for result 10 does not reload after a freeze change.
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        FreezeServices freezeServices = retrofit.create(FreezeServices.class);
        Call<FreezeReponse> call = freezeServices.setfreeze(request);
        call.enqueue(new Callback<FreezeReponse>() {
            @Override
            public void onResponse(Call<FreezeReponse> call, Response<FreezeReponse> response) {
                loadProgressDialog.dismiss();
                if(response.body()==null){
                    UIUtils.showToast(ModifyPersonActivity.this, StringUtil.printErrorLog(response));
                }else{
                    if (response.body().getRetCode() == 0) {
                        finish();
                    } else {
                        UIUtils.showToast(ModifyPersonActivity.this, response.body().getRetMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<FreezeReponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(ModifyPersonActivity.this, t);
            }
        });
    }
}
