/*
 * Registers a property buyer or seller from their Chinese ID card, shown with the label chosen by
 * the "strtitlename" extra. The user scans the card front and back through the OCR view model,
 * which fills the name, number, birthday, sex, address, nation, validity and authority fields and
 * saves both images. Next then starts a face capture, and its image triggers two chained uploads:
 * the role record, whose returned personInfoId feeds the liveness check. The outcome is returned
 * as a seller or buyer list entry under result code 10010. The no-ID-card button hands off to
 * AddsellerActivity and relays whatever it returns the same way.
 */
package com.brinenor.aenterprise.ui.realestate;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import cn.welvarex.idcard.LFIDCard;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.bean.BuyerInfoList;
import com.brinenor.aenterprise.bean.SellerInfoList;
import com.brinenor.aenterprise.databinding.ActivityAddidcardLayoutBinding;
import com.brinenor.aenterprise.linkfaceliveness.MainWelvarexActivity;
import com.brinenor.aenterprise.ocr.OCRViewModel;
import com.brinenor.aenterprise.ui.response.AddRoleResponse;
import com.brinenor.aenterprise.ui.response.ParticipatorRnaResponse;
import com.brinenor.aenterprise.ui.services.AddRoleService;
import com.brinenor.aenterprise.ui.services.ParticipatorRnaService;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.RetrofitMutiPartTool;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AddIdCardActivity extends BaseActivity implements View.OnClickListener {
    private ActivityAddidcardLayoutBinding addidcardLayoutBinding;
    /**
     * Holds "seller" or "buyer" from the launching intent; any other value is treated as buyer
     * when results are built.
     */
    private String strtitlename;
    private OCRViewModel ocrViewModel;
    /**
     * Local paths of the saved front and back card images; null until a scan succeeds, and Next
     * refuses to continue while either is still empty.
     */
    private String ocrFrontpath;
    private String ocrBackpath;
    /**
     * Path of the face image reported by the capture activity; uploaded twice, once with the role
     * record and once for the liveness check.
     */
    private String facePath;
    private String address;
    private String nation;
    private String brithday;
    private String sex;
    /**
     * Chinese role label sent to the add-role service; it stays null when strtitlename matches
     * neither value in onCreate.
     */
    private String role_identity;
    private int forensicId;
    /**
     * Id returned by the add-role call and required by the liveness call, so participatorRna may
     * only run after that response.
     */
    private int personInfoId;
    private String validity;
    private String issuingAuthority;
    private long uid;
    private String mobile;
    private LoadProgressDialog loadProgressDialog;
    /**
     * Used both as the request code for AddsellerActivity and as the result code this activity
     * sets, so the same value marks a finished entry in either direction.
     */
    private int ADD_INFO=10010;
    private static final int LF_SCAN_ID_CARD_FRONT_REQUEST = 100;
    private static final int LF_SCAN_ID_CARD_BACK_REQUEST = 101;
    private int EXAMPLE_REQUEST_CODE=1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addidcardLayoutBinding = DataBindingUtil.setContentView(AddIdCardActivity.this,R.layout.activity_addidcard_layout);
        addidcardLayoutBinding.imageback.setOnClickListener(this);
        addidcardLayoutBinding.imagefont.setOnClickListener(this);
        addidcardLayoutBinding.back.setOnClickListener(this);
        addidcardLayoutBinding.nextBtn.setOnClickListener(this);
        addidcardLayoutBinding.noidcard.setOnClickListener(this);
        ocrViewModel =new OCRViewModel(AddIdCardActivity.this);
        // Title, hint and role label are only set if strtitlename already holds "seller" or
        // "buyer" here; it is assigned in init(), not in this method.
        if("seller".equals(strtitlename)){
            this.role_identity="卖方";
            addidcardLayoutBinding.titleName.setText("添加卖方");
            addidcardLayoutBinding.tvshowmsg.setText("上传并提交卖方的身份证照片");
        }else if ("buyer".equals(strtitlename)){
            this.role_identity="买方";
            addidcardLayoutBinding.titleName.setText("添加买方");
            addidcardLayoutBinding.tvshowmsg.setText("上传并提交买方方的身份证照片");
        }
    }
    @Override
    protected void init() {
        this.strtitlename=getIntent().getExtras().getString("strtitlename");
        this.forensicId=getIntent().getIntExtra("forensicId",0);
        // The uid extra is read as an int, widened to long, and forwarded to AddsellerActivity as
        // a long extra; a missing extra gives 0.
        this.uid=Long.parseLong(String.valueOf(getIntent().getIntExtra("uid", 0)));
        loadProgressDialog=new LoadProgressDialog(this,R.style.MyDialog);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.imagefont) {
            toScanIdCardFront();
        } else if (id == R.id.imageback) {
            toScanIdCardBack();
        } else if (id == R.id.next_btn) {
            // Checks run in order (front image, back image, number length), so only the first
            // missing item is reported.
            String strno=addidcardLayoutBinding.editidcardnumber.getText().toString();
            if(StringUtil.isNullOrEmpty(ocrFrontpath)){
                UIUtils.showToast(AddIdCardActivity.this,"请先拍摄身份证正面");
            }else if(StringUtil.isNullOrEmpty(ocrBackpath)){
                UIUtils.showToast(AddIdCardActivity.this,"请先拍摄身份证反面");
            }else if (strno.length()!=18){
                UIUtils.showToast(AddIdCardActivity.this,"请输入有效身份证号码");
            }else {
                // Face capture; its result comes back through the resultCode 20 branch of
                // onActivityResult.
                Intent welvarex = new Intent(this, MainWelvarexActivity.class);
                welvarex.putExtra("type","1");
                startActivityForResult(welvarex,20);
            }
        } else if (id == R.id.noidcard) {
            // Manual entry path: role, case id and uid are forwarded so the child screen can build
            // the same list entry.
            Intent intent=new Intent(this,AddsellerActivity.class);
            intent.putExtra("strtitlename",strtitlename);
            intent.putExtra("forensicId",forensicId);
            intent.putExtra("uid",uid);
            startActivityForResult(intent,ADD_INFO);
        }
    }
    /**
     * 启动自动扫描身份证正面界面
     */
    private void toScanIdCardFront() {
        Intent intent = ocrViewModel.getScanIdCardIntent(0,
                "请将身份证边缘与取景框重合", false);
        startActivityForResult(intent, LF_SCAN_ID_CARD_FRONT_REQUEST);
    }

    /**
     * 启动自动扫描身份证反面界面
     */
    private void toScanIdCardBack() {
        Intent intent = ocrViewModel.getScanIdCardIntent(1,
                "请将身份证边缘与取景框重合", false);
        startActivityForResult(intent, LF_SCAN_ID_CARD_BACK_REQUEST);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is by resultCode, not requestCode: scan outcomes (0, 1, 2, 4), the face capture
        // (20) and AddsellerActivity (10010) are told apart only by the code their activity
        // returns.
        switch (resultCode){
            // Success from either scan; the requestCode then decides whether front or back data is
            // read.
            case 1:
                dealScanIDCardResult(requestCode);
                break;
            case 0:
                UIUtils.showToast(AddIdCardActivity.this,"扫描被取消");
                break;
            case 2:
                UIUtils.showToast(AddIdCardActivity.this,"相机权限未获得");
                break;
            case 4:
                UIUtils.showToast(AddIdCardActivity.this,"扫描被取消");
                break;
            // Relays the child's entry: which extra is read follows the child's strtitlename,
            // while which extra is forwarded follows this activity's own value.
            case 10010:
                SellerInfoList sellerInfoList=null;
                BuyerInfoList buyerInfoList=null;
                String realestaType=data.getStringExtra("strtitlename");
                if ("seller".equals(realestaType)){
                    sellerInfoList= (SellerInfoList) data.getSerializableExtra("sellerInfoList");
                }else {
                    buyerInfoList= (BuyerInfoList) data.getSerializableExtra("buyerInfoList");
                }
                Intent intent=new Intent();
                if ("seller".equals(strtitlename)){
                    intent.putExtra("sellerInfoList",sellerInfoList);
                }else {
                    intent.putExtra("buyerInfoList",buyerInfoList);
                }
                intent.putExtra("strtitlename", strtitlename);
                setResult(10010,intent);
                finish();
                break;
          // Only continues to the uploads when the returned face file exists on disk; otherwise it
          // just logs and the user stays on this screen.
          case 20:
              if(data!=null){
                  this.facePath=data.getExtras().getString("facePath");
                  File file=new File(facePath);
                  if(file.exists()){
                      Log.i("busiLicpath","文件公证");
                      addIdentityInfo();
                  }else {
                      Log.i("busiLicpath","文件不公证");
                  }
              }
              break;
            default:
                UIUtils.showToast(AddIdCardActivity.this,"未知结果");
                break;
        }
    }
    /**
     * 身份证识别返回
     * @param requestCode 启动的请求码
     */
    private void dealScanIDCardResult(int requestCode) {
        // Both codes go to the same handler, which branches on requestCode itself; any other code
        // is ignored.
        switch (requestCode) {
            case LF_SCAN_ID_CARD_FRONT_REQUEST:
                dealAutoScanIDCardFrontResult(requestCode);
                break;
            case LF_SCAN_ID_CARD_BACK_REQUEST:
                dealAutoScanIDCardFrontResult(requestCode);
                break;
        }
    }

    /**
     * 自动身份证识别返回
     * @param requestCode 启动的请求码
     */
    private void dealAutoScanIDCardFrontResult(int requestCode) {
        // Front and back both come through here. Without the image bytes only a message is shown.
        LFIDCard cardResult = (LFIDCard) ocrViewModel.getReturnResult("com.welvarex.card.scanResult");
        Object standardImageResult = ocrViewModel.getReturnResult("key_standard_card_bitmap");
        // The standard card image comes back untyped and is cast to a byte array; without it
        // neither the text fields nor the path are updated.
        byte[] idcardImage = standardImageResult == null ? null : (byte[])standardImageResult;
        if (idcardImage == null) {
            UIUtils.showToast(this, "身份证图片获取失败");
            return;
        }
        // Only the front carries personal data; the back supplies validity and issuing authority.
        // Scanning the front again overwrites the name and number fields, including manual edits.
        if (requestCode == LF_SCAN_ID_CARD_FRONT_REQUEST) {
            String month =cardResult.getMonth();
            String day = cardResult.getDay();
            String uname=cardResult.getName();
            String uno=cardResult.getNumber();
            sex=cardResult.getSex();
            String year = cardResult.getYear();
            // Joined as given, e.g. year "1990", month "05", day "01" gives "1990-05-01"; no
            // padding is added.
            brithday=year+"-"+month+"-"+day;
            address = cardResult.getAddress();
            nation=cardResult.getNation();
            addidcardLayoutBinding.showmsg.setVisibility(View.VISIBLE);
            addidcardLayoutBinding.nameEdt.setText(uname);
            addidcardLayoutBinding.editidcardnumber.setText(uno);
            Bitmap bitmapfont= BitmapFactory.decodeByteArray(idcardImage,0,idcardImage.length);
            // The type argument "1" is used for the front image and "2" for the back.
            ocrFrontpath= FileUtil.saveFileType(bitmapfont,"1");
            addidcardLayoutBinding.imagefont.setImageBitmap(bitmapfont);
        } else if ( requestCode ==LF_SCAN_ID_CARD_BACK_REQUEST) {
            Bitmap bitmapback= BitmapFactory.decodeByteArray(idcardImage,0,idcardImage.length);
            ocrBackpath=FileUtil.saveFileType(bitmapback,"2");
            addidcardLayoutBinding.imageback.setImageBitmap(bitmapback);
            this.validity=cardResult.getTimelimit();
            this.issuingAuthority=cardResult.getAuthority();
        }
    }

    /**
     * 添加身份信息（卖方、买方）
     */
    private void addIdentityInfo() {
        // The dialog stays open across both chained calls and is dismissed on any failure or when
        // the liveness response arrives.
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("正在验证");
        Retrofit retrofit= OkHttpUtils.getJsonInstance();
        AddRoleService addRoleService=retrofit.create(AddRoleService.class);
        // The constant arguments "", 1 and "OCR" are passed as they are; the number and name come
        // from the edit fields, so user edits after scanning are what is sent.
        Call<AddRoleResponse> addRoleResponseCall=addRoleService.addRole(UpLoadFile(ocrFrontpath,"uploadFile1"),UpLoadFile(ocrBackpath,"uploadFile2")
                ,UpLoadFile(facePath,"uploadBiometric"),uid,forensicId,role_identity,addidcardLayoutBinding.editidcardnumber.getText().toString(),"",addidcardLayoutBinding.nameEdt.getText().toString()
                ,sex,brithday,address,1,nation,validity,issuingAuthority,"OCR");
        addRoleResponseCall.enqueue(new Callback<AddRoleResponse>() {
            @Override
            public void onResponse(Call<AddRoleResponse> call, Response<AddRoleResponse> response) {
                // A response without a body ends the flow here with the error text; the liveness
                // call runs only on a parsed body.
                if(response.body()==null){
                    loadProgressDialog.dismiss();
                    UIUtils.showToast(AddIdCardActivity.this, StringUtil.printErrorLog(response));
                }else {
                    personInfoId=response.body().getPersonInfoId();
                    participatorRna();
                }
            }
            @Override
            public void onFailure(Call<AddRoleResponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(AddIdCardActivity.this,t);
            }
        });
    }
    /**
     * Wraps a file as a multipart part under the given form key; a null path yields a null part
     * instead of throwing.
     */
    private MultipartBody.Part UpLoadFile(String filePath, String key){
        MultipartBody.Part format=null;
        if (filePath!=null){
            File file=new File(filePath);
            RequestBody fileBody1 = RetrofitMutiPartTool.toRequestBody(file);
             format = MultipartBody.Part.createFormData(key, file.getName(),fileBody1);
        }
        return format;
    }
    /**
     * 提交活体照片进行身份认证
     */
    private void participatorRna() {

        Retrofit retrofit = OkHttpUtils.getJsonInstance();

        ParticipatorRnaService participatorRnaService = retrofit.create(ParticipatorRnaService.class);
        // Sends the same face image again, this time keyed "biometricFile", together with the
        // personInfoId from the add-role response.
        Call<ParticipatorRnaResponse> rnaResponseCall = participatorRnaService.participatorRna(UpLoadFile(facePath, "biometricFile"),personInfoId, forensicId, false);

        rnaResponseCall.enqueue(new Callback<ParticipatorRnaResponse>() {

            @Override
            public void onResponse(Call<ParticipatorRnaResponse> call,Response<ParticipatorRnaResponse> response) {
                loadProgressDialog.dismiss();
                if(response.body() == null){
                    UIUtils.showToast(AddIdCardActivity.this,StringUtil.printErrorLog(response));
                }else{
                    // The number is masked before it is stored in the list entry, so the caller
                    // never receives the full number.
                    String stridno= idHandle(addidcardLayoutBinding.editidcardnumber.getText().toString());
                    SellerInfoList sellerInfoList = new SellerInfoList();
                    sellerInfoList.setIdCardNo(stridno);
                    sellerInfoList.setName(addidcardLayoutBinding.nameEdt.getText().toString());
                    sellerInfoList.setPersonInfoId(personInfoId);

                    BuyerInfoList buyerInfoList = new BuyerInfoList();
                    buyerInfoList.setIdCardNo(stridno);
                    buyerInfoList.setName(addidcardLayoutBinding.nameEdt.getText().toString());
                    buyerInfoList.setPersonInfoId(personInfoId);
                    // Only the code "2" counts as verified and is stored as 2; any other code
                    // stores 0, shows the server's message, and still returns the entry.
                    if("2".equals(response.body().getRncResultCode())){
                        UIUtils.showToast(AddIdCardActivity.this,"认证成功");
                        sellerInfoList.setRncResultCode(2);
                        buyerInfoList.setRncResultCode(2);
                    } else{
                        UIUtils.showToast(AddIdCardActivity.this,response.body().getRncResult());
                        sellerInfoList.setRncResultCode(0);
                        buyerInfoList.setRncResultCode(0);
                    }
                    Intent intent=new Intent();
                    // Both entries are built but only one is returned; any strtitlename other than
                    // "seller" yields the buyer entry.
                    if ("seller".equals(strtitlename)){
                        intent.putExtra("sellerInfoList",sellerInfoList);
                    }else {
                        intent.putExtra("buyerInfoList",buyerInfoList);
                    }
                    intent.putExtra("strtitlename", strtitlename);
                    // Result code 10010 matches what the manual-entry branch relays, so the caller
                    // handles both paths alike.
                    setResult(10010,intent);
                    finish();

                }
            }

            @Override
            public void onFailure(Call<ParticipatorRnaResponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(AddIdCardActivity.this,t);
            }
        });
    }

    /**
     * 身份证号码打码，只保留前3位和后4位
     * @param idcardNo  原身份证号
     * @return idCard 返回打码后的身份证号码
     */
    public static String idHandle(String idcardNo) {
        // Each word character with at least three word characters before it and four after it
        // becomes "*", e.g. "123456789012345678" gives "123***********5678" (11 stars); inputs of
        // seven characters or fewer are returned unchanged.
        String idCard = idcardNo.replaceAll("(?<=\\w{3})\\w(?=\\w{4})", "*");
        return idCard;
    }
}
