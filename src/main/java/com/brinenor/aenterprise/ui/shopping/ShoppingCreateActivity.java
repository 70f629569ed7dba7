/*
 * Collects the courier number, courier company and a reason, then sends a create-matter request
 * for the model passed in as JSON. When the "flag" extra is "1", the user must first pick a
 * collaborating collector: tapping the row starts CommonObtainersListActivity with request code
 * 60001, and onActivityResult stores the returned ids and shows the username. A successful
 * response opens EvidenceParticularsActivity with the new forensicId and closes this form. A null
 * body or a network failure shows a toast and leaves the form open.
 */
package com.brinenor.aenterprise.ui.shopping;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.UsableModelBean;
import com.brinenor.aenterprise.databinding.ShoppingCreateLayoutBinding;
import com.brinenor.aenterprise.ui.evidencedetail.EvidenceParticularsActivity;
import com.brinenor.aenterprise.ui.request.CreateMattersRequest;
import com.brinenor.aenterprise.ui.response.MattersResponse;
import com.brinenor.aenterprise.ui.services.CreateMatterService;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 类说明  购物车创建
 * <p>
 **/
public class ShoppingCreateActivity extends BaseActivity {

    private ShoppingCreateLayoutBinding shoppingCreateLayoutBinding;
    /**
     * flag "0" hides the collaborator row and builds the request without assist ids.
     * wgshBQUsableJson is parsed into usableModelBean in onCreate.
     */
    private String flag, wgshBQUsableJson;
    /**
     * The assist ids are filled only by onActivityResult and stay 0 until a collector is picked.
     */
    private int uid, assistCustomerId, assistUserId;
    private UsableModelBean usableModelBean;
    private LoadProgressDialog loadProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shoppingCreateLayoutBinding = DataBindingUtil.setContentView(this, R.layout.shopping_create_layout);
        loadProgressDialog = new LoadProgressDialog(ShoppingCreateActivity.this, R.style.MyDialog);
        flag = getIntent().getStringExtra("flag");
        wgshBQUsableJson = getIntent().getStringExtra("wgshBQUsableJson");
        // An empty or missing "uid" makes parseInt throw NumberFormatException, so a stored user
        // id is required before this screen opens.
        uid = Integer.parseInt(SharedPreferencesUtils.getParam(this, "uid", "").toString());
        usableModelBean = JSON.parseObject(wgshBQUsableJson, UsableModelBean.class);
        // Any flag other than "0" leaves the collaborator row visible.
        if ("0".equals(flag)) {
            shoppingCreateLayoutBinding.relCollaborativeForensics.setVisibility(View.GONE);

        }

        //选择协同取证人
        shoppingCreateLayoutBinding.relCollaborativeForensics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShoppingCreateActivity.this, CommonObtainersListActivity.class);
                // The same code, 60001, is used as the result code by CommonObtainersListActivity,
                // and onActivityResult requires both codes to match.
                startActivityForResult(intent, 60001);
            }
        });

        shoppingCreateLayoutBinding.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                creatMatterRequest();
            }
        });

        //返回
        shoppingCreateLayoutBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void init() {

    }

    /**
     * 确定
     */
    public void creatMatterRequest() {
        final String strAddress = shoppingCreateLayoutBinding.edTvperson.getText().toString(); //事由
        String expressCompany = shoppingCreateLayoutBinding.edCourierCompany.getText().toString();  //快递公司
        String expressNumber = shoppingCreateLayoutBinding.edCourierNumber.getText().toString();  //快递单号
        // Fields are checked in order (courier number, courier company, reason); the first empty
        // one gets a toast and nothing is sent.
        if (StringUtil.isNullOrEmpty(expressNumber)) {
            UIUtils.showToast(this, "请输入快递单号");
        } else if (StringUtil.isNullOrEmpty(expressCompany)) {
            UIUtils.showToast(this, "请输入快递公司");
        } else if (StringUtil.isNullOrEmpty(strAddress)) {
            UIUtils.showToast(this, "请输入事由");
        } else {
            // With flag "1", the check is made on the displayed collaborator name, not on the
            // stored ids.
            if ("1".equals(flag)) {
                String uname = shoppingCreateLayoutBinding.edCollaborativeForensics.getText().toString();
                if (StringUtil.isNullOrEmpty(uname)) {
                    UIUtils.showToast(this, "请选择协同取证账号");
                    return;
                }

            }
            // The dialog is shown before the request is built, and each callback branch dismisses
            // it.
            loadProgressDialog.show();
            loadProgressDialog.setTvmsg("业务创建中");
            if (usableModelBean != null) {
                final int customerModelId = usableModelBean.getCustomerModelId();
                final String moudleName = usableModelBean.getModelName();
                String fmAppId = usableModelBean.getFmAppId();

                CreateMattersRequest createMattersRequest;
                // Flag "0" uses the constructor without assist ids; any other flag passes
                // assistCustomerId and assistUserId as well.
                if ("0".equals(flag)) {
                    createMattersRequest = new CreateMattersRequest(strAddress, "", customerModelId, moudleName,"", "", "", fmAppId, uid, null, SeverConfig.SCODE, expressNumber, expressCompany, flag);
                } else {
                    createMattersRequest = new CreateMattersRequest(strAddress, "", customerModelId, moudleName,"", "", "", fmAppId, uid, null, SeverConfig.SCODE, expressNumber, expressCompany, flag, assistCustomerId, assistUserId);
                }


                Retrofit retrofit = OkHttpUtils.getJsonInstance();
                final CreateMatterService createMatterService = retrofit.create(CreateMatterService.class);

                Call<MattersResponse> createMatterServiceMatter = createMatterService.createMatter(createMattersRequest);
                createMatterServiceMatter.enqueue(new Callback<MattersResponse>() {
                    @Override
                    public void onResponse(Call<MattersResponse> call, Response<MattersResponse> response) {
                        loadProgressDialog.dismiss();
                        MattersResponse body = response.body();
                        if (body != null) {
                            // On success, numbers are passed as strings, the entered reason goes
                            // under "address", and "no" and "name" are left empty. Calling finish
                            // means back from the details screen skips this form.
                            Intent intent = new Intent(ShoppingCreateActivity.this, EvidenceParticularsActivity.class);
                            intent.putExtra("modelName", moudleName);
                            intent.putExtra("customerModelId", customerModelId + "");
                            intent.putExtra("forensicId", body.getForensicId() + "");
                            intent.putExtra("no", "");
                            intent.putExtra("name", "");
                            intent.putExtra("clerkUserName", SeverConfig.REL_NAME);
                            intent.putExtra("address", strAddress);
                            intent.putExtra("uid", uid + "");
                            startActivity(intent);
                            finish();
                        } else {
                            loadProgressDialog.dismiss();
                            UIUtils.showToast(ShoppingCreateActivity.this, StringUtil.printErrorLog(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<MattersResponse> call, Throwable t) {
                        loadProgressDialog.dismiss();
                        UIUtils.showToast(ShoppingCreateActivity.this, t.getMessage());
                    }
                });
            }
        }
    }

    /**
     * 执行回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 60001; a back press from the list returns a different result code, so
        // the stored collaborator stays unchanged.
        if (requestCode == 60001 && resultCode == 60001) {
            // Missing extras fall back to 0.
            assistUserId = data.getIntExtra("assistUserId", 0);
            assistCustomerId = data.getIntExtra("assistCustomerId", 0);
            String username = data.getStringExtra("username");
            shoppingCreateLayoutBinding.edCollaborativeForensics.setText(username);

        }
    }
}
