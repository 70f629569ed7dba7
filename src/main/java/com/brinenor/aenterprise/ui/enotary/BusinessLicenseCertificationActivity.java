/*
 * Lets the user photograph or pick a business-license image, compresses it with Luban, shows it,
 * and uploads it to the enroll service, whose reply prefills the company name, code and
 * representative fields. busilice_path is the shared state: selectCamera points it at the empty
 * target file before the camera opens, onActivityResult compresses that file, and the compression
 * callback replaces it with the compressed file's path. strItem is refilled on each click before
 * the bottom popup opens, and getCallback acts on whichever label the user picks. The next button
 * checks the name, the code length and the photo path, then passes uid, name, code and path to
 * AdministratorActivity.
 */
package com.brinenor.aenterprise.ui.enotary;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.ui.response.AdministratorResponse;
import com.brinenor.aenterprise.ui.services.AdministratorService;
import com.brinenor.aenterprise.util.RetrofitMutiPartTool;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.ClearEditText;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.TakePhotoPopWinDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements ReturnType so the option popup can report the picked label back through getCallback.
 */
public class BusinessLicenseCertificationActivity extends BaseActivity implements View.OnClickListener,TakePhotoPopWinDialog.ReturnType {
    @ViewInject(R.id.back)
    private ImageView back;
    @ViewInject(R.id.next_btn)
    Button next_btn;
    /**营业执照*/
    @ViewInject(R.id.im_1)
    ImageView im_1;
    @ViewInject(R.id.tv_1)
    TextView tv_1;
    /**卡类型*/
    @ViewInject(R.id.cardtype)
    TextView cardtype;
    /**证件号码*/
    @ViewInject(R.id.editidcardnumber)
    ClearEditText editidcardnumber;
    /**法定代表人*/
    @ViewInject(R.id.editrepresentative)
    ClearEditText editrepresentative;
    @ViewInject(R.id.company_name_edt)
    ClearEditText company_name;
    @ViewInject(R.id.number_edt)
    ClearEditText company_number;
    /**
     * Local path of the license image, empty until a camera launch or a successful compression
     * sets it; next_btn refuses to continue while it is empty.
     */
    private String busilice_path;
    private long uid;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the camera and gallery
     * results apart by these two values.
     */
    private int CAMERA = 10;
    private int PICTURE = 11;
    private LoadProgressDialog loadProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_license_layout);
        x.view().inject(this);
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        next_btn.setOnClickListener(this);
        im_1.setOnClickListener(this);
        cardtype.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // Falls back to 0 when the caller supplies no uid extra; the value is only forwarded to
        // AdministratorActivity.
        uid = this.getIntent().getLongExtra("uid", 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked on this branch; the camera was told to write into the file
        // already named by busilice_path, so that path is compressed directly.
        if (requestCode == CAMERA) {
            try {
                compress(busilice_path);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        //从相册里面取照片
        if (requestCode == PICTURE) {
            if (resultCode == RESULT_OK && null != data) {
                Uri selectedImage = data.getData();
                // Resolves the gallery content Uri to a file path through the MediaStore DATA
                // column, because Luban here is given a path string, not a Uri.
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                Cursor c =getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePathColumns[0]);
                String picturePath = c.getString(columnIndex);
                c.close();
                compress(picturePath);
            }
        }
    }
    /**
     * Written by the compression callback; starts empty, so compress returns "" until a
     * compression has finished.
     */
    String str_path = "";

    /**
     * luban压缩，压缩后显示图片并上传识别营业执照
     * @param oldpath 原图片路径
     * @return 当前记录的压缩后图片路径
     */
    public String compress(String oldpath) {

        try {
            // Same folder that selectCamera writes camera shots into; compressed copies are stored
            // beside the originals.
            String strmkdir = SeverConfig.CAPTURE_PATH + "相机连拍" + File.separator;
            File appDir = new File(strmkdir);
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            Luban.with(this)
                    .load(oldpath)                                   // 传入要压缩的图片
                    .setTargetDir(strmkdir)                        // 设置压缩后文件存储位置
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }
                        @Override
                        public void onSuccess(File file) {
                            //图片压缩后文件目录
                            str_path =file.getAbsolutePath();
                            LogUtil.i("压缩成功");
                            // Hides the placeholder text once an image is shown; onFailure makes
                            // it visible again if the upload fails.
                            tv_1.setVisibility(View.GONE);
                            File file1=new File(str_path);
                            busilice_path=str_path;
                            Glide.with(BusinessLicenseCertificationActivity.this).load(file1).into(im_1);
                            RequestBody fileBody1 = RetrofitMutiPartTool.toRequestBody(file1);
                            // The multipart field name must be "buslicFile", the part name the
                            // enroll call sends the image under.
                            MultipartBody.Part buslicFile = MultipartBody.Part.createFormData("buslicFile", file1.getName(), fileBody1);
                            loadProgressDialog.show();
                            loadProgressDialog.setTvmsg("正在读取证件信息");
                            Retrofit retrofit = OkHttpUtils.getJsonInstance();
                            AdministratorService administratorService = retrofit.create(AdministratorService.class);
                            Call<AdministratorResponse> responseCall = administratorService.adminEnroll(buslicFile);
                            responseCall.enqueue(new retrofit2.Callback<AdministratorResponse>() {
                                @Override
                                public void onResponse(Call<AdministratorResponse> call, Response<AdministratorResponse> response) {
                                        loadProgressDialog.dismiss();
                                        AdministratorResponse administratorResponse= response .body();
                                    // Only reCode 0 is acted on: with data the three fields are
                                    // filled, without data retMsg is shown; any other code leaves
                                    // the fields as they were and shows nothing.
                                    if (administratorResponse.getReCode() == 0) {
                                        if (administratorResponse.getData() == null) {
                                            UIUtils.showToast(BusinessLicenseCertificationActivity.this, administratorResponse.getRetMsg());
                                        } else {
                                            company_name.setText(administratorResponse.getData().getName());
                                            company_number.setText(administratorResponse.getData().getCode());
                                            editrepresentative.setText(administratorResponse.getData().getPers());
                                        }
                                    }
                                }
                                @Override
                                public void onFailure(Call<AdministratorResponse> call, Throwable t) {
                                    loadProgressDialog.dismiss();
                                    tv_1.setVisibility(View.VISIBLE);
                                    UIUtils.showErrorToast(BusinessLicenseCertificationActivity.this, t);
                                }
                            });
                        }
                        @Override
                        public void onError(Throwable e) {
                            // On compression failure only a log line is written; the dialog was
                            // never shown, so nothing needs dismissing.
                            LogUtil.i("压缩失败");
                        }
                    }).launch();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the field as it stands when launch returns, which is the path from the last
        // finished compression rather than necessarily this call's result.
        return str_path;
    }
    /**
     * One list reused by both popups; it is cleared before each use so the popup shows only the
     * current set of options.
     */
    private List<String> strItem = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cardtype://证件类型
                strItem.clear();
                // These labels must match the strings compared in getCallback, since the callback
                // dispatches on text, not position.
                strItem.add("身份证");
                strItem.add("护照");
                strItem.add("通行证");
                showPopFormBottom(v);
                break;
            case R.id.im_1://营业执照
                strItem.clear();
                strItem.add("拍照");
                strItem.add("相册");
                showPopFormBottom(v);
                break;
            case R.id.next_btn:
                if (!"".equals(company_name.getText().toString().trim())) {
                    if (!"".equals(company_number.getText().toString().trim())) {
                        // Accepts only 18 characters (social credit code) or 15 (registration
                        // number); for example a 17-character entry gets the same toast as an
                        // empty code.
                        if (company_number.getText().toString().trim().length() == 18 || company_number.getText().toString().trim().length() == 15) {

                        // busilice_path is set either in selectCamera before the camera opens or
                        // in onSuccess after compression, so either step satisfies this check.
                        if (!TextUtils.isEmpty(busilice_path)) {
                            Intent intent = new Intent(this, AdministratorActivity.class);
                            intent.putExtra("uid", uid);
                            intent.putExtra("companyname", company_name.getText().toString().trim());
                            // Extra keys, including the spelling "compantcode", must match what
                            // AdministratorActivity reads.
                            intent.putExtra("compantcode", company_number.getText().toString().trim());
                            intent.putExtra("busilice_path", busilice_path);
                            startActivity(intent);
                        } else {
                            UIUtils.showToast(this, "请上传营业执照照片");
                        }
                        }else{
                            UIUtils.showToast(this,"请输入18位社会信用代码或15位营业执照注册号");
                        }
                    }else{
                        UIUtils.showToast(this,"请输入18位社会信用代码或15位营业执照注册号");
                    }
                } else {
                    UIUtils.showToast(this, "请输入企业名称");
                }
                break;
        }
    }
    public void showPopFormBottom(View v) {
        // The popup is always centered over im_1, whichever view opened it; only strItem decides
        // what it lists.
        TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(this, strItem, "选择方式", this);
        //显示窗口
        takePhotoPopWin.showAtLocation((View) this.findViewById(R.id.im_1), Gravity.CENTER, 0, 0);
    }
    private void selectCamera() {
        try {
            //跳转到调用系统相机
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Uses mkdirs so missing parent folders under CAPTURE_PATH are created too.
            String dir = SeverConfig.CAPTURE_PATH + "相机连拍";
            File appDir = new File(dir);
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            //使用系统当前日期加以调整作为照片的名称
            String fileName = System.currentTimeMillis() + ".jpg";
            busilice_path = appDir + "/" + fileName;
            Uri imageUri;
            File fout = new File(busilice_path);
            // The file is created empty up front so FileProvider can build a content Uri for it,
            // which the camera app then writes into.
            if (!fout.exists()) {
                fout.createNewFile();
            }
            // The authority getPackageName() + ".fileprovider" must match a FileProvider declared
            // for this app, or getUriForFile throws IllegalArgumentException, which the
            // IOException catch below does not handle.
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", fout);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(cameraIntent, CAMERA);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void selectPicture() {
        //从相册里面取照片
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickIntent, PICTURE);
    }

    @Override
    public void getCallback(int position, String str_item) {
        // position is ignored; photo and album start a pick, while the three document-type labels
        // are copied into cardtype.
        if ("拍照".equals(str_item)){
            selectCamera();
        }else  if ("相册".equals(str_item)){
            selectPicture();
        } else  if ("护照".equals(str_item)){
            cardtype.setText(str_item);
        } else  if ("身份证".equals(str_item)){
            cardtype.setText(str_item);
        }else  if ("通行证".equals(str_item)){
            cardtype.setText(str_item);
        }
    }



}
