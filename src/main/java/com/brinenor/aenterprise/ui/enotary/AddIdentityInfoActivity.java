package com.brinenor.aenterprise.ui.enotary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.welvarex.idcard.LFIDCard;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.bean.LoginResponse;
import com.brinenor.aenterprise.linkfaceliveness.MainWelvarexActivity;
import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.ocr.OCRViewModel;
import com.brinenor.aenterprise.ui.enotary.contract.ActivateAccountContract;
import com.brinenor.aenterprise.ui.enotary.contract.AddIdentityInfoContract;
import com.brinenor.aenterprise.ui.enotary.presenter.ActivateAccountPresenter;
import com.brinenor.aenterprise.ui.enotary.presenter.AddIdentityInfoPresenter;
import com.brinenor.aenterprise.ui.model.LoginModel;
import com.brinenor.aenterprise.ui.request.ActivateAccountRequest;
import com.brinenor.aenterprise.ui.response.AddIdentityInfoResponse;
import com.brinenor.aenterprise.ui.response.BaseResponse;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.RetrofitMutiPartTool;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 工作人员实名认证:扫描身份证正反面(识别姓名、号码、性别、生日、住址),填写手机号,活体检测取得人脸照片后
 * 提交个人身份信息。从激活流程进入(带 verifyCode)时成功后激活账号并进入激活成功页面,否则重新登录刷新用户信息后关闭。
 */
public class AddIdentityInfoActivity extends BaseActivity implements View.OnClickListener, AddIdentityInfoContract.View,
        ActivateAccountContract.View {
    private static final int LF_SCAN_ID_CARD_FRONT_REQUEST = 100;
    private static final int LF_SCAN_ID_CARD_BACK_REQUEST = 101;
    /** 活体检测返回的结果码 */
    private static final int FACE_RESULT = 20;

    private ImageView back;
    private ImageView im_front;
    private ImageView im_back;
    private EditText name_edt;
    private EditText editidcardnumber;
    private EditText edit_mobile;
    private Button next_btn;

    private OCRViewModel ocrViewModel;
    private AddIdentityInfoPresenter presenter;
    private ActivateAccountPresenter activatePresenter;
    private LoadProgressDialog loadProgressDialog;
    private LoginModel feed;

    private String ocrFrontpath;
    private String ocrBackpath;
    private String facePath;
    private String sex;
    private String brithday;
    private String address;
    /** 激活流程中用户刚输入的短信验证码,登录流程中为空 */
    private String verifyCode;

    @Override
    protected void init() {
        verifyCode = getIntent().getStringExtra("verifyCode");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_identity_info_layout);
        back = (ImageView) findViewById(R.id.back);
        im_front = (ImageView) findViewById(R.id.im_front);
        im_back = (ImageView) findViewById(R.id.im_back);
        name_edt = (EditText) findViewById(R.id.name_edt);
        editidcardnumber = (EditText) findViewById(R.id.editidcardnumber);
        edit_mobile = (EditText) findViewById(R.id.edit_mobile);
        next_btn = (Button) findViewById(R.id.next_btn);
        back.setOnClickListener(this);
        im_front.setOnClickListener(this);
        im_back.setOnClickListener(this);
        next_btn.setOnClickListener(this);

        ocrViewModel = new OCRViewModel(this);
        presenter = new AddIdentityInfoPresenter(this);
        activatePresenter = new ActivateAccountPresenter(this);
        feed = new LoginModel(this);
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        // The login account is the phone number, so it is offered as the default.
        edit_mobile.setText(SharedPreferencesUtils.getParam(this, "Account", "").toString());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.im_front) {
            Intent intent = ocrViewModel.getScanIdCardIntent(0, "请将身份证边缘与取景框重合", false);
            startActivityForResult(intent, LF_SCAN_ID_CARD_FRONT_REQUEST);
        } else if (id == R.id.im_back) {
            Intent intent = ocrViewModel.getScanIdCardIntent(1, "请将身份证边缘与取景框重合", false);
            startActivityForResult(intent, LF_SCAN_ID_CARD_BACK_REQUEST);
        } else if (id == R.id.next_btn) {
            if (StringUtil.isNullOrEmpty(ocrFrontpath)) {
                UIUtils.showToast(this, "请拍摄身份证正面图片");
                return;
            }
            if (StringUtil.isNullOrEmpty(ocrBackpath)) {
                UIUtils.showToast(this, "请拍摄身份证反面图片");
                return;
            }
            if (StringUtil.isNullOrEmpty(name_edt.getText().toString().trim())) {
                UIUtils.showToast(this, "请输入姓名");
                return;
            }
            if (!isIdCardValid(editidcardnumber.getText().toString().trim())) {
                UIUtils.showToast(this, "请输入有效身份证号码");
                return;
            }
            if (StringUtil.isNullOrEmpty(edit_mobile.getText().toString().trim())) {
                UIUtils.showToast(this, "请输入手机号");
                return;
            }
            // The liveness screen answers with result code 20 and the face photo path.
            Intent intent = new Intent(this, MainWelvarexActivity.class);
            intent.putExtra("type", "1");
            startActivityForResult(intent, FACE_RESULT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 0:
            case 4:
                UIUtils.showToast(this, "扫描被取消");
                break;
            case 1:
                dealScanIDCardResult(requestCode);
                break;
            case 2:
                UIUtils.showToast(this, "相机权限未获得");
                break;
            case FACE_RESULT:
                if (data != null && data.getExtras() != null) {
                    facePath = data.getExtras().getString("facePath");
                    if (facePath != null && new File(facePath).exists()) {
                        addIdentityInfo();
                    } else {
                        UIUtils.showToast(this, "人脸照片获取失败");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The front scan fills name, number, sex, birthday and address; the back scan only keeps its
     * image.
     */
    private void dealScanIDCardResult(int requestCode) {
        Object standardImageObject = ocrViewModel.getReturnResult("key_standard_card_bitmap");
        if (standardImageObject == null) {
            UIUtils.showToast(this, "身份证图片获取失败");
            return;
        }
        byte[] standardImage = (byte[]) standardImageObject;
        Bitmap bitmap = BitmapFactory.decodeByteArray(standardImage, 0, standardImage.length);
        if (requestCode == LF_SCAN_ID_CARD_FRONT_REQUEST) {
            LFIDCard idCard = (LFIDCard) ocrViewModel.getReturnResult("com.welvarex.card.scanResult");
            if (idCard != null) {
                name_edt.setText(idCard.getName());
                editidcardnumber.setText(idCard.getNumber());
                sex = idCard.getSex();
                brithday = idCard.getYear() + "-" + idCard.getMonth() + "-" + idCard.getDay();
                address = idCard.getAddress();
            }
            ocrFrontpath = FileUtil.saveFileType(bitmap, "1");
            im_front.setImageBitmap(bitmap);
        } else if (requestCode == LF_SCAN_ID_CARD_BACK_REQUEST) {
            ocrBackpath = FileUtil.saveFileType(bitmap, "2");
            im_back.setImageBitmap(bitmap);
        }
    }

    /**
     * 提交身份信息:身份证正面、反面、人脸照片和识别出的身份数据,证件类型 1 为身份证
     */
    private void addIdentityInfo() {
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("正在认证");
        long uid = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "0").toString());
        presenter.addIdentityInfo(toPart(ocrFrontpath, "uploadFile1"), toPart(ocrBackpath, "uploadFile2"),
                toPart(facePath, "uploadBiometric"), uid, name_edt.getText().toString().trim(),
                edit_mobile.getText().toString().trim(), sex, brithday, address, 1,
                editidcardnumber.getText().toString().trim());
    }

    @Override
    public void addIdentityInfoSuccess(AddIdentityInfoResponse response) {
        UIUtils.showToast(this, "认证成功");
        if (!StringUtil.isNullOrEmpty(verifyCode)) {
            // 短信已验证、身份已认证,激活账号
            loadProgressDialog.setTvmsg("正在激活");
            activatePresenter.activateAccount(new ActivateAccountRequest());
        } else {
            loadProgressDialog.dismiss();
            // Logging in again loads the user information that now carries the identity.
            String account = SharedPreferencesUtils.getParam(this, "Account", "").toString();
            String accountPassword = SharedPreferencesUtils.getParam(this, "AccountPassword", "").toString();
            feed.loadLogin(account, accountPassword, new LoadDataListener<LoginResponse>() {
                @Override
                public void loadSuccess(LoginResponse data) {
                    finish();
                }

                @Override
                public void loadFailure(String ex) {
                    UIUtils.showToast(AddIdentityInfoActivity.this, ex);
                }
            });
        }
    }

    @Override
    public void activateAccountSuccess(BaseResponse response) {
        loadProgressDialog.dismiss();
        if (response.getRetCode() == 0) {
            startActivity(new Intent(this, ActivationSuccessActiviry.class));
            finish();
        } else {
            UIUtils.showToast(this, response.getRetMsg());
        }
    }

    @Override
    public void activateAccountFailure(Throwable throwable) {
        loadProgressDialog.dismiss();
        UIUtils.showErrorToast(this, throwable);
    }

    @Override
    public void addIdentityInfoFailure(Throwable throwable) {
        loadProgressDialog.dismiss();
        UIUtils.showErrorToast(this, throwable);
    }

    private MultipartBody.Part toPart(String path, String key) {
        File file = new File(path);
        RequestBody body = RetrofitMutiPartTool.toRequestBody(file);
        return MultipartBody.Part.createFormData(key, file.getName(), body);
    }

    private boolean isIdCardValid(String idCard) {
        String regex = "^[1-9]\\d{5}[1-9]\\d{3}((0[1-9])|(1[0-2]))((0[1-9])|([12]\\d)|3[0-1])\\d{3}([0-9]|X)$";
        return idCard.matches(regex);
    }
}
