/*
 * Collects a person's ID card front and back images through an OCR scanner, prefills name and ID
 * number from the front scan, then launches a face liveness capture and uploads all three images
 * with the person's details. Tapping an image starts a scan with request code 100 or 101. The next
 * button validates the inputs and starts liveness capture with request code 20. onActivityResult
 * routes on the result code: 1 saves the scanned image for the side named by the request code, and
 * 20 carries the face image path that triggers the upload. The shared fields filled by the scans
 * (image paths, sex, birthday, address) must be set before the upload reads them.
 */
package com.brinenor.aenterprise.ui.enotary;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.welvarex.idcard.LFIDCard;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.bean.LoginResponse;
import com.brinenor.aenterprise.linkfaceliveness.MainWelvarexActivity;
import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.ocr.OCRViewModel;
import com.brinenor.aenterprise.ui.model.LoginModel;
import com.brinenor.aenterprise.ui.response.UserInfoReponse;
import com.brinenor.aenterprise.ui.services.UploadUserInfoService;
import com.brinenor.aenterprise.util.ErrorUtils;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.RetrofitMutiPartTool;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.ClearEditText;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.SelfDialog;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TakingPictureActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.im_front)
    private ImageView im_front;
    @ViewInject(R.id.im_back)
    private ImageView im_back;
    @ViewInject(R.id.next_btn)
    private Button next_btn;
    @ViewInject(R.id.back)
    private ImageView back;
    /**
     * Request codes come back as requestCode in onActivityResult, where they tell a front scan
     * from a back scan.
     */
    private static final int LF_SCAN_ID_CARD_FRONT_REQUEST = 100;
    private static final int LF_SCAN_ID_CARD_BACK_REQUEST = 101;
    private LoadProgressDialog loadProgressDialog;
    private OCRViewModel ocrViewModel;
    private LoginModel feed;
    /**
     * Saved image paths stay null until a scan or liveness capture succeeds; the next button
     * refuses to continue while either card path is empty.
     */
    private String ocrFrontpath;
    private String ocrBackpath;
    private String facePath;
    @ViewInject(R.id.name_edt)
    private ClearEditText name_edt;
    @ViewInject(R.id.editidcardnumber)
    private ClearEditText editidcardnumber;
    private String mobile;//手机号
    private String sex;//性别
    /**
     * Birthday, sex and address are set only by the front-side scan and are sent as-is in the
     * upload.
     */
    private String brithday;//出生日期
    private String address;
    private long uid;
    /**
     * Chosen by the caller: true returns result 10050 with the person identifier after upload,
     * false logs in again with stored credentials.
     */
    private boolean isWillVerify = false;

    @Override
    @SuppressLint("WrongViewCast")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taking_pictures_layout);
        // Injection must run before the listeners below are attached, because the annotated view
        // fields are null until then.
        x.view().inject(this);
        ocrViewModel = new OCRViewModel(this);
        feed = new LoginModel(this);
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        im_front.setOnClickListener(this);
        im_back.setOnClickListener(this);
        next_btn.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // A missing uid defaults to 0; a missing mobile stays null.
        uid = getIntent().getLongExtra("uid", 0);
        mobile = getIntent().getStringExtra("mobile");
        isWillVerify = getIntent().getBooleanExtra("isWillVerify", false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.im_front:
                toScanIdCardFront();
                break;
            case R.id.im_back:
                toScanIdCardBack();
                break;
            case R.id.next_btn:
                // Checks run in order (front image, back image, ID number), and the first failure
                // shows a toast and stops without starting liveness capture.
                if (StringUtil.isNullOrEmpty(ocrFrontpath)) {
                    UIUtils.showToast(this, "请拍摄身份证正面图片");
                    break;
                }
                if (StringUtil.isNullOrEmpty(ocrBackpath)) {
                    UIUtils.showToast(this, "请拍摄身份证反面图片");
                    break;
                }
                // Reads the edit field rather than the OCR value, so a number the user corrected
                // after the front scan is what gets validated.
                if (!isIdCardValid(editidcardnumber.getText().toString())) {
                    UIUtils.showToast(this, "请输入有效身份证号码");
                    break;
                }
                Intent intent = new Intent(this, MainWelvarexActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 20);
                break;
            default:
                break;
        }

    }

    private void toScanIdCardFront() {
        // Side 0 asks the scanner for the front of the card; the back scan passes 1.
        Intent intent = ocrViewModel.getScanIdCardIntent(0, "请将身份证边缘与取景框重合", false);
        startActivityForResult(intent, LF_SCAN_ID_CARD_FRONT_REQUEST);
    }

    private void toScanIdCardBack() {
        Intent intent = ocrViewModel.getScanIdCardIntent(1, "请将身份证边缘与取景框重合", false);
        startActivityForResult(intent, LF_SCAN_ID_CARD_BACK_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode; the request code only matters inside the
        // success case 1, where it selects front or back.
        switch (resultCode) {
            case 0:
                UIUtils.showToast(this, "扫描被取消");
                break;
            case 1:
                dealScanIDCardResult(requestCode);
                break;
            case 2:
                UIUtils.showToast(this, "相机权限未获得");
                break;
            case 4:
                UIUtils.showToast(this, "扫描被取消");
                break;
            case 20:
                if(data!=null){
                    facePath = data.getExtras().getString("facePath");
                    File file = new File(facePath);
                    // The upload starts only if the returned face image file actually exists on
                    // disk; otherwise only a log line is written.
                    if(file.exists()){
                        Log.i("busiLicpath","文件公证");
                        addIdentityInfo();
                    }else{
                        Log.i("busiLicpath","文件不公证");
                    }
                }

                break;
            default:
                UIUtils.showToast(this, "未知结果");
                break;
        }
    }

    /**
     * Both request codes reach the same handler, which branches on requestType itself to decide
     * which side to store.
     */
    private void dealScanIDCardResult(int requestType) {
        switch (requestType) {
            case LF_SCAN_ID_CARD_FRONT_REQUEST:
                dealAutoScanIDCardFrontResult(requestType);
                break;
            case LF_SCAN_ID_CARD_BACK_REQUEST:
                dealAutoScanIDCardFrontResult(requestType);
                break;
            default:
                break;
        }
    }

    private void dealAutoScanIDCardFrontResult(int requestType) {
        // Both results are read from the view model by fixed keys; the parsed card fields are used
        // only for the front side.
        LFIDCard idCard = (LFIDCard) ocrViewModel.getReturnResult("com.welvarex.card.scanResult");
        Object standardImageObject = ocrViewModel.getReturnResult("key_standard_card_bitmap");
        byte[] standardImage;
        if (standardImageObject == null) {
            standardImage = null;
        } else {
            standardImage = (byte[]) standardImageObject;
        }
        if (requestType == LF_SCAN_ID_CARD_FRONT_REQUEST) {
            String month = idCard.getMonth();//月
            String day = idCard.getDay();//日
            String operName = idCard.getName();//姓名
            String operCertNo = idCard.getNumber();//身份证号码
            name_edt.setText(operName);
            editidcardnumber.setText(operCertNo);
            sex = idCard.getSex();
            // Joins the parts with dashes, e.g. year "1990", month "01", day "02" gives
            // "1990-01-02".
            brithday = idCard.getYear() + "-" + month + "-" + day;
            address = idCard.getAddress();
            // Without a standard image the front path stays unset, so the next button keeps asking
            // for the front photo even though the text fields were filled.
            if (standardImage != null) {
                Bitmap bitmapfont = BitmapFactory.decodeByteArray(standardImage, 0, standardImage.length);
                // The tag "1" or "2" goes to saveFileType with the bitmap, and the path it returns
                // is what the upload later reads.
                ocrFrontpath = FileUtil.saveFileType(bitmapfont, "1");
                im_front.setImageBitmap(bitmapfont);
            }
        } else if (requestType == LF_SCAN_ID_CARD_BACK_REQUEST && standardImage != null) {
            Bitmap bitmapback = BitmapFactory.decodeByteArray(standardImage, 0, standardImage.length);
            ocrBackpath = FileUtil.saveFileType(bitmapback, "2");
            im_back.setImageBitmap(bitmapback);
        }
    }
    /**
     * 认证
     */
    private void addIdentityInfo() {
           // The progress dialog is dismissed in both onResponse and onFailure.
           loadProgressDialog.show();
        loadProgressDialog.setTvmsg("正在验证");
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        UploadUserInfoService service = retrofit.create(UploadUserInfoService.class);
        // UpLoadFile yields a null part for a null path. Name and ID number are read from the edit
        // fields at upload time, so user edits made after scanning are sent.
        Call<UserInfoReponse> call = service.upload(UpLoadFile(ocrFrontpath, "uploadFile1"), UpLoadFile(ocrBackpath, "uploadFile2"),
                UpLoadFile(facePath, "uploadBiometric"), Long.parseLong(uid+""), name_edt.getText().toString(), mobile, sex, brithday, address, 1,editidcardnumber.getText().toString());
        // The call is asynchronous; the activity's state is touched only inside these callbacks.
        call.enqueue(new retrofit2.Callback<UserInfoReponse>() {
            @Override
            public void onResponse(Call<UserInfoReponse> call, Response<UserInfoReponse> response) {
                loadProgressDialog.dismiss();
                UserInfoReponse userInfoReponse = response.body();
                // Retrofit gives a null body for non-successful HTTP responses, so that case shows
                // the error text built from the raw response.
                if(userInfoReponse!=null){
                    // A retCode of 0 means the server accepted the identity data; any other code
                    // shows the server's message and leaves the screen open.
                    if(userInfoReponse.getRetCode()==0){
                        UIUtils.showToast(TakingPictureActivity.this, "认证成功");
                        if(isWillVerify){
                            Intent intent = new Intent();
                            intent.putExtra("personDID",userInfoReponse.getData().getPersonDID());
                            // Returns the person identifier from the response to the caller under
                            // result code 10050, then closes.
                            setResult(10050,intent);
                            finish();
                        }else{
                            login();
                        }
                    }else{
                        UIUtils.showToast(TakingPictureActivity.this, userInfoReponse.getRetMsg());
                    }
                }else{
                    UIUtils.showToast(TakingPictureActivity.this, StringUtil.printErrorLog(response));
                }

            }

            @Override
            public void onFailure(Call<UserInfoReponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                SelfDialog selfDialog = new SelfDialog(TakingPictureActivity.this);
                selfDialog.setTitle("提示");
                selfDialog.setMessage(ErrorUtils.showError(t));
                // Retry restarts liveness capture with request code 20, so a new face path leads
                // back here while the already scanned card images are reused.
                selfDialog.setYesOnclickListener("重试", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        selfDialog.dismiss();
                        Intent intent = new Intent(TakingPictureActivity.this, MainWelvarexActivity.class);
                        intent.putExtra("type", "1");
                        startActivityForResult(intent, 20);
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
    }

    /**
     * 登陆
     */
    public void login() {
        // Credentials come from shared preferences with an empty-string default, so a missing
        // entry sends empty strings to the login call.
        String account = SharedPreferencesUtils.getParam(TakingPictureActivity.this, "Account", "").toString();
        String accountPassword = SharedPreferencesUtils.getParam(TakingPictureActivity.this, "AccountPassword", "").toString();
        feed.loadLogin(account, accountPassword, new LoadDataListener<LoginResponse>() {
            @Override
            public void loadSuccess(LoginResponse data) {
                // The screen closes only on a successful login; a failure shows the message and
                // keeps the activity open.
                finish();
            }

            @Override
            public void loadFailure(String ex) {
                UIUtils.showToast(TakingPictureActivity.this, ex);
            }
        });
    }

    /**
     * 上传照片解析器
     *
     * @param imageUri 图片路径
     * @param key      参数
     */
    private MultipartBody.Part UpLoadFile(String imageUri, String key) {
        // Returns null when the path is null; otherwise the part is named by key and carries the
        // file's own name as its filename.
        MultipartBody.Part part = null;
        if (imageUri != null) {
            File file = new File(imageUri);
            RequestBody inputStreamBody = RetrofitMutiPartTool.toRequestBody(file);
            part = MultipartBody.Part.createFormData(key, file.getName(), inputStreamBody);
        }
        return part;
    }
    private boolean isIdCardValid(String idCard) {
        // Requires the whole string to be 18 characters: six digits with a nonzero first digit, a
        // four-digit year not starting with 0, month 01–12, day 01–31, three digits, then a digit
        // or uppercase X. For example "110101199001011234" passes, while a trailing lowercase x
        // fails. Day is not checked against the month, so "0231" passes.
        String regex = "^[1-9]\\d{5}[1-9]\\d{3}((0[1-9])|(1[0-2]))((0[1-9])|([12]\\d)|3[0-1])\\d{3}([0-9]|X)$";
        // 执行正则表达式验证
        return idCard.matches(regex);
    }
}
