/*
 * Collects a seller's or buyer's name and 18-character ID number, runs a face liveness capture,
 * then registers the person and checks their identity through two chained Retrofit calls. init
 * reads the role, forensic id and uid from the launching intent and copies a bundled placeholder
 * image to external storage. onClick validates the form and starts MainWelvarexActivity, and
 * onActivityResult takes the captured face image path and calls addIdentityInfo. participatorRna
 * runs only after addIdentityInfo gets a response body, and it reuses the personInfoId stored
 * there. It then finishes with result 10010, carrying a masked-ID SellerInfoList or BuyerInfoList,
 * and one progress dialog spans both requests.
 */
package com.brinenor.aenterprise.ui.realestate;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.bean.BuyerInfoList;
import com.brinenor.aenterprise.bean.SellerInfoList;
import com.brinenor.aenterprise.databinding.ActivityAddrealestateLayoutBinding;
import com.brinenor.aenterprise.linkfaceliveness.MainWelvarexActivity;
import com.brinenor.aenterprise.ui.response.AddRoleResponse;
import com.brinenor.aenterprise.ui.response.ParticipatorRnaResponse;
import com.brinenor.aenterprise.ui.services.AddRoleService;
import com.brinenor.aenterprise.ui.services.ParticipatorRnaService;
import com.brinenor.aenterprise.util.RetrofitMutiPartTool;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AddsellerActivity extends BaseActivity implements View.OnClickListener {

    private ActivityAddrealestateLayoutBinding addrealestateLayoutBinding;
    /**
     * Absolute path of the face image returned by the liveness screen; uploaded in both requests
     * as the biometric file.
     */
    private String facePath;
    /**
     * Local copy of the bundled default.png, uploaded in place of both ID card images (uploadFile1
     * and uploadFile2).
     */
    private String defaultpath;
    /**
     * Id returned by addRole, passed to participatorRna and into the returned info object; stays 0
     * until the first request succeeds.
     */
    private int personInfoId;
    private LoadProgressDialog loadProgressDialog;
    /**
     * Role label sent to addRole; stays null if strtitlename is neither "seller" nor "buyer".
     */
    private String role_identity;
    /**
     * "seller" or "buyer" from the intent; decides the title text, the role label and which info
     * object is returned.
     */
    private String strtitlename;
    /**
     * Read from the intent with default 0 when the extra is absent; sent to both services.
     */
    private int forensicId;
    private long uid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addrealestateLayoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_addrealestate_layout);
        addrealestateLayoutBinding.nextBtn.setOnClickListener(this);
        addrealestateLayoutBinding.back.setOnClickListener(this);
        // Any value other than "seller" or "buyer", null included, leaves the layout titles
        // unchanged and role_identity null.
        if ("seller".equals(strtitlename)) {
            role_identity = "卖方";
            addrealestateLayoutBinding.titleName.setText("添加卖方");
            addrealestateLayoutBinding.tvshowmsg.setText("填写卖方的身份信息");
        } else if ("buyer".equals(strtitlename)) {
            role_identity = "买方";
            addrealestateLayoutBinding.titleName.setText("添加买方");
            addrealestateLayoutBinding.tvshowmsg.setText("填写买方的身份信息");
        }
    }

    @Override
    protected void init() {
        //获取买卖方的intent
        strtitlename = getIntent().getExtras().getString("strtitlename");
        //获取取证id
        forensicId = getIntent().getIntExtra("forensicId", 0);
        //获取uid
        uid = getIntent().getLongExtra("uid", 0);

        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        //获取本地目录
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "liveness"
                + File.separator;
        // mkdir in checkFileExists creates only this last directory, so the storage root must
        // already exist.
        checkFileExists(path);

        // The asset is copied again on every init, overwriting the previous file at this path.
        String ocrFrontNewPath = path + "default.jpg";
        CopyAssets(this, "default.png", ocrFrontNewPath);
        defaultpath = ocrFrontNewPath;
    }

    private void checkFileExists(String filePath) {
        File mfilePath = new File(filePath);
        //判断文件夹是否存在
        if (!mfilePath.exists()) {
            mfilePath.mkdir();//创建文件夹
        }
    }


    /**
     * 拷贝assets文件夹下面的文件到sdcard对应的路径下面
     *
     * @param context
     * @param oldPath 相对于assets文件夹的路径
     * @param newPath 需要保存到sdcard对应文件的路径
     */
    public static void CopyAssets(Context context, String oldPath, String newPath) {
        // Streams in 1024-byte chunks; any exception is printed and swallowed, so callers get no
        // signal and a partly written file can remain. The two streams are closed in separate try
        // blocks so a failing close of one does not skip the other.
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(oldPath);
            fos = new FileOutputStream(new File(newPath));
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) != -1) {// 循环从输入流读取 buffer字节
                fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
            }
            fos.flush();// 刷新缓冲区
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Leaves without setting a result.
                finish();
                break;
            case R.id.next_btn:
                String strname = addrealestateLayoutBinding.nameEdt.getText().toString();
                String strno = addrealestateLayoutBinding.editidcardnumber.getText().toString();
                // Checks stop at the first failure: empty name, empty ID, then length; only the
                // length is checked, so any 18 characters pass and a 15-character number is
                // rejected.
                if (StringUtil.isNullOrEmpty(strname)) {
                    UIUtils.showToast(this, "请填写姓名");
                } else if (StringUtil.isNullOrEmpty(strno)) {
                    UIUtils.showToast(this, "请填写身份证号");
                } else if (strno.length() != 18) {
                    UIUtils.showToast(this, "请输入有效身份证号码");
                } else {
                    Intent intent = new Intent(this, MainWelvarexActivity.class);
                    intent.putExtra("type", "1");
                    // Request code 20; onActivityResult below matches on the result code 20, not
                    // on this request code.
                    startActivityForResult(intent, 20);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to result code 20 with non-null data; any other result leaves the form open
        // without a message.
        switch (resultCode) {
            case 20:
                if (data != null) {
                    // getExtras() is used without a null check, so the returned intent must carry
                    // extras holding facePath.
                    facePath = data.getExtras().getString("facePath");
                    File file = new File(facePath);
                    // The upload starts only if the captured file exists on disk; otherwise just a
                    // log entry is written.
                    if (file.exists()) {
                        Log.i("busiLicpath", "文件公证");
                        addIdentityInfo();
                    } else {
                        Log.i("busiLicpath", "文件不公证");
                    }
                }
                break;
        }
    }

    /**
     * 添加买卖方接口
     */
    private void addIdentityInfo() {//名称,证代图片、身份证号码
        // The dialog stays open across both requests; it is dismissed in this method's callbacks
        // on failure or in participatorRna's callbacks.
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("正在验证");
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        AddRoleService addRoleService = retrofit.create(AddRoleService.class);
        // Argument order must match AddRoleService.addRole: the placeholder image fills both
        // ID-image parts, the face image fills the biometric part, and the ID number and name are
        // read from the form at call time.
        Call<AddRoleResponse> addRoleResponseCall = addRoleService.addRole(UpLoadFile(defaultpath, "uploadFile1"),
                UpLoadFile(defaultpath, "uploadFile2"), UpLoadFile(facePath, "uploadBiometric"),
                uid, forensicId, role_identity,
                addrealestateLayoutBinding.editidcardnumber.getText().toString(),
                "", addrealestateLayoutBinding.nameEdt.getText().toString(),
                "", "", "",
                1, "", "",
                "", "OCR");
        addRoleResponseCall.enqueue(new Callback<AddRoleResponse>() {
            @Override
            public void onResponse(Call<AddRoleResponse> call, Response<AddRoleResponse> response) {
                // A null body ends the flow with the text from printErrorLog, and the second
                // request is never sent.
                if (response.body() == null) {
                    loadProgressDialog.dismiss();
                    UIUtils.showToast(AddsellerActivity.this, StringUtil.printErrorLog(response));
                } else {
                    personInfoId = response.body().getPersonInfoId();
                    participatorRna();
                }
            }

            @Override
            public void onFailure(Call<AddRoleResponse> call, Throwable throwable) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(AddsellerActivity.this, throwable);
            }
        });
    }

    /**
     * 文件处理
     */
    private MultipartBody.Part UpLoadFile(String path, String keyStr) {//上传图片
        // Stays null when path is null, so a null path reaches the service as a null part.
        MultipartBody.Part body = null;
        if (path != null) {
            File file = new File(path);
            RequestBody fileBody1 = RetrofitMutiPartTool.toRequestBody(file);
            // 定义表单域的值
            String filename = file.getName();
            // The part name is keyStr and the file name is the file's own name, e.g. "default.jpg"
            // under "uploadFile1".
            body = MultipartBody.Part.createFormData(keyStr, filename, fileBody1);
        }
        return body;
    }


    /**
     * RNA认证接口
     */
    private void participatorRna() {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        ParticipatorRnaService participatorRnaService = retrofit.create(ParticipatorRnaService.class);
        // Sends the face image again, this time under "biometricFile", together with the id
        // returned by addRole.
        Call<ParticipatorRnaResponse> rnaResponseCall = participatorRnaService.participatorRna(
                UpLoadFile(facePath, "biometricFile"), personInfoId, forensicId, true
        );
        rnaResponseCall.enqueue(new Callback<ParticipatorRnaResponse>() {
            @Override
            public void onResponse(Call<ParticipatorRnaResponse> call, Response<ParticipatorRnaResponse> response) {
                // Dismissed first so every branch ends with the dialog closed.
                loadProgressDialog.dismiss();
                if (response.body() == null) {
                    loadProgressDialog.dismiss();
                    UIUtils.showToast(AddsellerActivity.this, StringUtil.printErrorLog(response));
                } else {
                    // Both objects get the same masked ID, name and id; only the one matching
                    // strtitlename is returned.
                    String stridno = idHandle(addrealestateLayoutBinding.editidcardnumber.getText().toString());
                    SellerInfoList sellerInfoList = new SellerInfoList();
                    sellerInfoList.setIdCardNo(stridno);
                    sellerInfoList.setName(addrealestateLayoutBinding.nameEdt.getText().toString());
                    sellerInfoList.setPersonInfoId(personInfoId);

                    BuyerInfoList buyerInfoList = new BuyerInfoList();
                    buyerInfoList.setIdCardNo(stridno);
                    buyerInfoList.setName(addrealestateLayoutBinding.nameEdt.getText().toString());
                    buyerInfoList.setPersonInfoId(personInfoId);
                    // Only the string "2" counts as success and is stored as code 2; any other
                    // value shows the server's rncResult text and stores 0, but the activity still
                    // returns the person.
                    if ("2".equals(response.body().getRncResultCode())) {
                        UIUtils.showToast(AddsellerActivity.this, "认证成功");
                        sellerInfoList.setRncResultCode(2);
                        buyerInfoList.setRncResultCode(2);
                    } else {
                        UIUtils.showToast(AddsellerActivity.this, response.body().getRncResult());
                        sellerInfoList.setRncResultCode(0);
                        buyerInfoList.setRncResultCode(0);
                    }
                    Intent intent = new Intent();
                    // Any value other than "seller", null included, returns the buyer object.
                    if ("seller".equals(strtitlename)) {
                        intent.putExtra("sellerInfoList",sellerInfoList);
                    } else {
                        intent.putExtra("buyerInfoList",buyerInfoList);
                    }
                    intent.putExtra("strtitlename",strtitlename);
                    // Result code 10010 with the info object and strtitlename is what the calling
                    // screen receives.
                    setResult(10010,intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ParticipatorRnaResponse> call, Throwable throwable) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(AddsellerActivity.this, throwable);
            }
        });
    }

    /**
     * 身份证号处理，保留前3位和后4位，中间用*替换
     */
    public static String idHandle(String idCardNumber) {
        // Replaces each word character that has at least three word characters before it and four
        // after it. For "123456789012345678", positions 3 to 13 match, giving
        // "123***********5678". A non-word character breaks the runs, and input shorter than 8
        // characters is returned unchanged.
        String res = idCardNumber.replaceAll("(?<=\\w{3})\\w(?=\\w{4})", "*");
        return res;
    }
}
