/*
 * Collects a witness's identity for a testament case, registers the witness on the server and runs
 * a face-liveness check, then hands the result back to the caller. The card front and back come
 * either from the scanner, which fills the form locally, or from the gallery, where the front
 * image is sent to a server OCR call. Typing an 18-character ID with no front image triggers a
 * separate lookup that fills birthday, sex and province. Confirming starts the liveness activity;
 * its result first adds the witness (addIdentityInfo) and then verifies it (participatorRna), or
 * only re-verifies once isVerifyContiue is set. A successful verification opens the recording
 * screen, whose result is forwarded to this activity's caller with roleInfo.
 */
package com.brinenor.aenterprise.ui.testament;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import cn.welvarex.idcard.LFIDCard;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.bean.RoleInfo;
import com.brinenor.aenterprise.databinding.AddWitnessesLayoutBinding;
import com.brinenor.aenterprise.linkfaceliveness.MainWelvarexActivity;
import com.brinenor.aenterprise.ocr.OCRViewModel;
import com.brinenor.aenterprise.ui.forensics.CamearVideoActivity;
import com.brinenor.aenterprise.ui.response.AddRoleResponse;
import com.brinenor.aenterprise.ui.response.IdcardInfoResponse;
import com.brinenor.aenterprise.ui.response.IdcardResponse;
import com.brinenor.aenterprise.ui.response.ParticipatorRnaResponse;
import com.brinenor.aenterprise.ui.services.AddRoleService;
import com.brinenor.aenterprise.ui.services.IDcardInfoService;
import com.brinenor.aenterprise.ui.services.IdcardService;
import com.brinenor.aenterprise.ui.services.ParticipatorRnaService;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.RetrofitMutiPartTool;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.SelfDialog;
import com.brinenor.aenterprise.view.TakePhotoPopWinDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Acts as the selection callback for every TakePhotoPopWinDialog it opens, so getCallback must
 * tell the dialogs apart by the item text alone.
 */
public class AddWitnessesActivity extends BaseActivity implements TakePhotoPopWinDialog.ReturnType {
    private AddWitnessesLayoutBinding witnessesLayoutBinding;
    /**
     * Items for the image-source dialog; "拍照" leads to the card scanner and "相册" to the gallery
     * picker.
     */
    private List<String> strItem;
    private LocalMatterDB localMatterDB;
    /**
     * One list shared by the sex and witness-type dialogs; each caller clears and refills it
     * before building its dialog.
     */
    private List<String> strOutBidItem;
    private LoadProgressDialog loadProgressDialog;
    private long uid;
    /**
     * Id returned by the add-witness call; participatorRna sends it, so a re-verification reuses
     * the id from the first add.
     */
    private int personInfoId;
    private int forensicId;
    private String mobile;
    private String brithday;
    private String sex;
    private String address;
    /**
     * Built only after a verification response with a body; it is the payload put in every result
     * this activity returns.
     */
    private RoleInfo roleInfo;
    /**
     * Decides what a liveness result does: false adds the witness and then verifies, true skips
     * the add and only verifies again.
     */
    private boolean isVerifyContiue;
    /**
     * Sent with the add-witness call and copied into roleInfo; getCallback sets "1" for "见证人" and
     * "2" for "见证人(代书人)".
     */
    private String witnessType = "1";
    private String witnessName = "见证人";
    private OCRViewModel ocrViewModel;
    private String nation;
    private String validity;
    private String issuingAuthority;
    /**
     * Set by a scan or a gallery pick; while it is non-empty, typing an ID number no longer
     * triggers the ID lookup.
     */
    private String ocrFrontpath;
    private String ocrBackpath;
    /**
     * Path of the bundled default image, uploaded in place of any card side the user never
     * supplied.
     */
    private String defaultpath;
    /**
     * Request code for the gallery pick; onActivityResult checks it before the scanner and
     * liveness cases.
     */
    private int PICTURE = 11;
    private static final int LF_SCAN_ID_CARD_FRONT_REQUEST = 100;
    private static final int LF_SCAN_ID_CARD_BACK_REQUEST = 101;
    /**
     * Set by the front and back image taps before the source dialog opens; read later to choose
     * scanner side or which gallery field to fill.
     */
    private boolean isFront;
    /**
     * Path delivered by the liveness activity; uploaded by both the add-witness and the
     * verification calls.
     */
    private String facePath;
    private String role_identity;
    /**
     * Request code for the recording screen; only result codes 10011 and 40012 are forwarded to
     * the caller.
     */
    private int EVIDENCE_INFO = 10012;
    /**
     * Sent to the verification call; true when either card side was replaced by the default image
     * in addIdentityInfo.
     */
    private boolean ignoreFr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        witnessesLayoutBinding = DataBindingUtil.setContentView(this, R.layout.add_witnesses_layout);
        ocrViewModel = new OCRViewModel(this);
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        // Builds a "liveness" folder at the external storage root and makes sure it exists before
        // the asset is copied into it.
        String contentPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "liveness" + File.separator;
        FileUtil.checkFileExists(contentPath);
        String ocrFrontNewPath = contentPath + "default.jpg";
        // Copies the PNG asset under a .jpg name; only its path matters, since it is uploaded as a
        // file.
        FileUtil.CopyAssets(this, "default.png", ocrFrontNewPath);
        defaultpath = ocrFrontNewPath;
        witnessesLayoutBinding.tvWitnessesType.setText("见证人");
        // The time picker is built at the end of onCreate, so it exists before any user click can
        // reach this listener.
        witnessesLayoutBinding.edTvbrithday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show(witnessesLayoutBinding.edTvbrithday);
            }
        });

        // Refills the shared item list right before opening the dialog, because the witness-type
        // dialog reuses the same list.
        witnessesLayoutBinding.edTvsex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strOutBidItem.clear();
                strOutBidItem.add("男");
                strOutBidItem.add("女");
                selectSex();
            }
        });

        // Records which side was tapped; the choice made in the source dialog is applied to this
        // side in getCallback or onActivityResult.
        witnessesLayoutBinding.imagefont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFront = true;
                showPopFormBottom(witnessesLayoutBinding.imagefont);
            }
        });

        witnessesLayoutBinding.imageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFront = false;
                showPopFormBottom(witnessesLayoutBinding.imageback);
            }
        });

        witnessesLayoutBinding.rlScode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectWitnessType();
            }
        });

        witnessesLayoutBinding.edTvidcardnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The lookup runs once the text reaches 18 characters, only while no front image
                // path exists. The scanner and server OCR set the path before writing the number,
                // so their own setText does not trigger it.
                if(s.length() == 18 && StringUtil.isNullOrEmpty(ocrFrontpath)){
                    getIdCardInfo();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Needs a non-empty name and an 18-character ID; the birthday, sex and other fields are
        // not checked here.
        witnessesLayoutBinding.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strno = witnessesLayoutBinding.edTvidcardnumber.getText().toString();
                String strname = witnessesLayoutBinding.tvUsername.getText().toString();
                if(StringUtil.isNullOrEmpty(strname)){
                    UIUtils.showToast(AddWitnessesActivity.this,"请输入姓名");
                }else if(strno.length() != 18){
                    UIUtils.showToast(AddWitnessesActivity.this,"请输入有效身份证号码");
                }else {
                    // Result code 20 from this activity lands in the switch's case 20;
                    // isVerifyContiue is still false on the first pass, so addIdentityInfo runs
                    // next.
                    Intent intent1 = new Intent(AddWitnessesActivity.this, MainWelvarexActivity.class);
                    intent1.putExtra("type", "1");
                    startActivityForResult(intent1, 20);
                }
            }
        });

        witnessesLayoutBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar is lenient by default, so day 0 of January rolls back to the last day of the
        // preceding December, which becomes the earliest pickable date.
        startDate.set(1900, 0, 0);
        Calendar endDate = Calendar.getInstance();
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        int day = endDate.get(Calendar.DAY_OF_MONTH);
        // Re-sets today's year, month and day on a fresh instance, so the latest pickable date is
        // today and no future birthday can be chosen.
        endDate.set(year, month, day);
        // The type array enables only year, month and day columns; the chosen date is written to
        // the birthday field through getTimes.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                witnessesLayoutBinding.edTvbrithday.setText(getTimes(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "", "")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();

    }


    /**
     * Assigned once in onCreate and shown by the birthday field's click listener.
     */
    TimePickerView pvTime;


    /**
     * The dialog is anchored at the sex field; the chosen "男" or "女" comes back through
     * getCallback, which sets sex and the field text.
     */
    private void selectSex() {
        TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(this, strOutBidItem, "请选择性别",
                AddWitnessesActivity.this);
        takePhotoPopWin.showAtLocation((View) findViewById(R.id.ed_tvsex), Gravity.CENTER, 0, 0);
    }

    /**
     * The picked label becomes both witnessName and, through getCallback, witnessType "1" or "2".
     */
    private void selectWitnessType() {
        strOutBidItem.clear();
        strOutBidItem.add("见证人");
        strOutBidItem.add("见证人(代书人)");
        TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(this, strOutBidItem, "请选择类型",
                AddWitnessesActivity.this);
        takePhotoPopWin.showAtLocation((View) findViewById(R.id.rl_scode), Gravity.CENTER, 0, 0);
    }

    /**
     * Scanner side 0 is the card front; its result arrives with request code 100 and is read from
     * the view model in dealAutoScanIDCardFrontResult.
     */
    private void toScanIdCardFront(){
        Intent intent = ocrViewModel.getScanIdCardIntent(0,"请将身份证边缘与取景框重合",false);
        startActivityForResult(intent,LF_SCAN_ID_CARD_FRONT_REQUEST);
    }
    private void toScanIdCardBack(){
        Intent intent = ocrViewModel.getScanIdCardIntent(1,"请将身份证边缘与取景框重合",false);
        startActivityForResult(intent,LF_SCAN_ID_CARD_BACK_REQUEST);
    }


    /**
     * Gallery and recording results are checked first by request code; everything else falls into
     * the switch on result code, so a cancelled gallery pick also shows the cancel toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == PICTURE && resultCode == RESULT_OK && data != null){
            Uri selectedImage = data.getData();
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            // Resolves the picked content URI to a file path through the MediaStore DATA column,
            // since the upload helpers take a path string.
            Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            String picpath = c.getString(columnIndex);
            c.close();
            if(isFront){
                ocrFrontpath = picpath;
                Glide.with(this).load(ocrFrontpath).into(witnessesLayoutBinding.imagefont);
                // Only the front side is sent to server OCR; a gallery back image is just stored
                // and shown.
                getCertNo();
            }else{
                ocrBackpath = picpath;
                Glide.with(this).load(ocrBackpath).into(witnessesLayoutBinding.imageback);
            }
        }else if(requestCode == EVIDENCE_INFO && resultCode == 10011){
            String matterjson = data.getStringExtra("matterjson");
            Intent intent =  new Intent();
            intent.putExtra("roleInfo",roleInfo);
            intent.putExtra("matterjson",matterjson);
            setResult(10060,intent);
            finish();

        }else if(requestCode == EVIDENCE_INFO && resultCode == 40012){
            Intent intent =  new Intent();
            intent.putExtra("roleInfo",roleInfo);
            setResult(10010,intent);
            finish();

        }else{
            // Result codes returned by the card scanner and the liveness check
            switch (resultCode) {
                case Activity.RESULT_CANCELED:
                    UIUtils.showToast(this, "扫描被取消");
                    break;
                // Code 1 is the scanner's success result; the request code then tells front from
                // back.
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
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        // The liveness image path is kept in facePath. It is uploaded both when
                        // adding the witness and when verifying.
                        facePath = bundle.getString("facePath");
                        File file = new File(facePath);
                        if(file.exists()){
                            Log.i("busiLicpath","文件公证");
                            // isVerifyContiue is true only after the user chose to retry in the
                            // failure dialog, so a retry re-verifies the witness already added
                            // instead of adding it again.
                            if(isVerifyContiue){
                                loadProgressDialog.show();
                                loadProgressDialog.setTvmsg("认证中...");
                                participatorRna();
                            }else {
                                addIdentityInfo();
                            }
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
    }

    /**
     * Both scan request codes go to the same handler, which branches on the request code itself;
     * any other request code is ignored.
     */
    private void dealScanIDCardResult(int requestCode) {
        switch (requestCode) {
            case LF_SCAN_ID_CARD_FRONT_REQUEST:
                dealAutoScanIDCardFrontResult(requestCode);
                break;
            case LF_SCAN_ID_CARD_BACK_REQUEST:
                dealAutoScanIDCardFrontResult(requestCode);
                break;
            default:
        }
    }


    /**
     * The scan result and the standard card image are read from the view model under fixed keys
     * after the scanner returns.
     */
    private void dealAutoScanIDCardFrontResult(int requestCode) {
        LFIDCard result = (LFIDCard) ocrViewModel.getReturnResult("com.welvarex.card.scanResult");
        Object standardImageResult = ocrViewModel.getReturnResult("key_standard_card_bitmap");
        // Without the standard image nothing is saved or filled, and the method stops after a
        // toast.
        byte[] standardImage = standardImageResult == null ? null : (byte[]) standardImageResult;
        if (standardImage == null) {
            UIUtils.showToast(this, "身份证图片获取失败");
            return;
        }

        // Order matters: ocrFrontpath is set before the ID number is written, so the text watcher
        // sees a non-empty path and skips the server lookup.
        if(requestCode == LF_SCAN_ID_CARD_FRONT_REQUEST){
            final Bitmap bitmapfont = BitmapFactory.decodeByteArray(standardImage, 0, standardImage.length);
            ocrFrontpath = FileUtil.saveFileType(bitmapfont, "1");
            witnessesLayoutBinding.imagefont.setImageBitmap(bitmapfont);
            final String mouth = result.getMonth();
            final String day = result.getDay();
            final String uname = result.getName();
            final String uno = result.getNumber();
            sex = result.getSex();
            // Joins the scanned parts with hyphens; year "1990", month "05" and day "06" give
            // "1990-05-06", with no padding added here.
            brithday = result.getYear() + "-" + mouth + "-" + day;
            address = result.getAddress();
            nation = result.getNation();
            witnessesLayoutBinding.tvUsername.setText(uname);
            witnessesLayoutBinding.edTvidcardnumber.setText(uno);
            witnessesLayoutBinding.edTvsex.setText(sex);
            witnessesLayoutBinding.edTvbrithday.setText(brithday);
            witnessesLayoutBinding.edIdcardaddress.setText(address);
        }else if(requestCode == LF_SCAN_ID_CARD_BACK_REQUEST){
            final Bitmap bitmapback = BitmapFactory.decodeByteArray(standardImage, 0, standardImage.length);
            ocrBackpath = FileUtil.saveFileType(bitmapback, "2");
            witnessesLayoutBinding.imageback.setImageBitmap(bitmapback);
            validity = result.getTimelimit();
            issuingAuthority = result.getAuthority();
        }
    }


    /**
     * Pattern yyyy-MM-dd pads month and day to two digits, so month 3 day 5 ends in "-03-05".
     */
    private String getTimes(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Creates the lists used by the dialogs and reads the case data. A missing forensicId extra
     * gives 0.
     */
    @Override
    protected void init() {
        strOutBidItem = new ArrayList<>();
        strItem = new ArrayList<>();
        strItem.add("拍照");
        strItem.add("相册");
        localMatterDB = (LocalMatterDB) getIntent().getSerializableExtra("localmoudle");
        forensicId = getIntent().getIntExtra("forensicId", 0);
        // The stored uid must be a decimal number; Long.parseLong throws NumberFormatException if
        // the "" default comes back.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "").toString());
    }

    /**
     * One source dialog serves both card sides; isFront, set by the caller, decides which side the
     * choice applies to.
     */
    public void showPopFormBottom(View view) {
        TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(this, strItem, "选择方式",
                AddWitnessesActivity.this);
        takePhotoPopWin.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Returns null when picPath is null, else a form part named by key whose file name is taken
     * from the path.
     */
    private MultipartBody.Part UpLoadFile(String picPath, String key) {
        MultipartBody.Part body = null;
        if (picPath != null) {
            File file = new File(picPath);
            RequestBody requestFile = RetrofitMutiPartTool.toRequestBody(file);
            body = MultipartBody.Part.createFormData(key, file.getName(), requestFile);
        }
        return body;
    }

    /**
     * Sends the card images, face image and form fields to create the witness, then chains
     * straight into participatorRna on success.
     */
    private void addIdentityInfo() {
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("正在验证");
        // Missing sides are swapped for the default image. For example, a front but no back gives
        // ignoreFr false from the first check and then true from the second.
        if(StringUtil.isNullOrEmpty(ocrFrontpath)){
            ocrFrontpath = defaultpath;
            ignoreFr = true;
        }else{
            ignoreFr = false;
        }
        // A missing back image sets ignoreFr too; a present one keeps what the front check set.
        if(StringUtil.isNullOrEmpty(ocrBackpath)){
            ocrBackpath = defaultpath;
            ignoreFr = true;
        }

        // The form fields are read at send time, so edits made after the scan are what the server
        // receives.
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        AddRoleService addRoleService = retrofit.create(AddRoleService.class);
        Call<AddRoleResponse> addRoleResponseCall = addRoleService.addWitnessRole(UpLoadFile(ocrFrontpath, "uploadFile1"),
                UpLoadFile(ocrBackpath, "uploadFile2"),
                UpLoadFile(facePath, "uploadBiometric"), uid, forensicId, witnessName,
                witnessesLayoutBinding.edTvidcardnumber.getText().toString(), witnessesLayoutBinding.edTvphone.getText().toString(),
                witnessesLayoutBinding.tvUsername.getText().toString(), sex, brithday, address, 1,
                nation, validity, issuingAuthority, "OCR",
                witnessesLayoutBinding.edWorkunits.getText().toString(),witnessType);
        addRoleResponseCall.enqueue(new Callback<AddRoleResponse>() {
            @Override
            public void onResponse(Call<AddRoleResponse> call, Response<AddRoleResponse> response) {
                // A response with a body counts as success here; the dialog stays open because
                // participatorRna dismisses it when it finishes.
                if (response.body() != null) {
                    personInfoId = response.body().getPersonInfoId();
                    participatorRna();
                } else {
                    loadProgressDialog.dismiss();
                    UIUtils.showToast(AddWitnessesActivity.this, StringUtil.printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<AddRoleResponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(AddWitnessesActivity.this, t);
            }
        });
    }

    /**
     * Uploads the face image with personInfoId and ignoreFr; it is reached after a successful add
     * or directly from a retry liveness result.
     */
    private void participatorRna() {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        ParticipatorRnaService participatorRnaService = retrofit.create(ParticipatorRnaService.class);
        Call<ParticipatorRnaResponse> rnaResponseCall = participatorRnaService.participatorRna(UpLoadFile(facePath, "biometricFile"),
                personInfoId, forensicId,ignoreFr);
        rnaResponseCall.enqueue(new Callback<ParticipatorRnaResponse>() {
            @Override
            public void onResponse(Call<ParticipatorRnaResponse> call, Response<ParticipatorRnaResponse> response) {
                // The dialog is dismissed before checking the body, so it closes on every
                // response.
                loadProgressDialog.dismiss();
                if (response.body() != null) {
                    String relName = witnessesLayoutBinding.tvUsername.getText().toString();
                    SeverConfig.witnessName = relName;
                    String stridno = idHandle(witnessesLayoutBinding.edTvidcardnumber.getText().toString());
                    roleInfo = new RoleInfo();
                    roleInfo.setCertNo(stridno);
                    roleInfo.setName(relName);
                    roleInfo.setPersonInfoId(personInfoId);
                    roleInfo.setWitnessType(witnessType);
                    roleInfo.setForensicId(forensicId);
                    roleInfo.setPersonDid(response.body().getPersonDID());
                    // Only result code "2" counts as verified; any other code records "0" in
                    // roleInfo and opens the retry dialog.
                    if("2".equals(response.body().getRncResultCode())){
                        UIUtils.showToast(AddWitnessesActivity.this, "认证成功");
                        roleInfo.setRncResultCode("2");
                        gotoCameraVideo();
                    }else {
                        roleInfo.setRncResultCode("0");
                        String msg;
                        if(StringUtil.isNullOrEmpty(response.body().getRncResult())){
                            msg = "认证失败，请重新认证。";
                        }else{
                            msg = response.body().getRncResult();
                        }
                        SelfDialog selfDialogrenz = new SelfDialog(AddWitnessesActivity.this);
                        selfDialogrenz.setTitle("提示");
                        selfDialogrenz.setMessage(msg);
                        selfDialogrenz.setCancelable(false);
                        // Retry sets isVerifyContiue so the next liveness result skips the add
                        // call and only re-verifies with the stored personInfoId.
                        selfDialogrenz.setYesOnclickListener("立即认证", new SelfDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                selfDialogrenz.dismiss();
                                isVerifyContiue = true;
                                Intent intent1 = new Intent(AddWitnessesActivity.this, MainWelvarexActivity.class);
                                intent1.putExtra("type", "1");
                                startActivityForResult(intent1, 20);
                            }
                        });
                        // Deferring returns the unverified roleInfo with code 10010 and closes the
                        // screen.
                        selfDialogrenz.setNoOnclickListener("稍后认证", new SelfDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                selfDialogrenz.dismiss();
                                isVerifyContiue = false;
                                Intent intent =  new Intent();
                                intent.putExtra("roleInfo",roleInfo);
                                setResult(10010,intent);
                                finish();
                            }
                        });
                        selfDialogrenz.show();
                    }
                } else {
                    UIUtils.showToast(AddWitnessesActivity.this, StringUtil.printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<ParticipatorRnaResponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(AddWitnessesActivity.this, t);
            }
        });
    }

    /**
     * Masks all word characters except the first three and last four; an 18-character
     * "ABCDEFGHIJKLMNOPQR" becomes "ABC***********OPQR", 11 stars.
     */
    public static String idHandle(String id_card){
        // Each word character needs three word characters directly before it and four directly
        // after, so a non-word character breaks the run.
        String regex = "(?<=\\w{3})\\w(?=\\w{4})";
        String result = id_card.replaceAll(regex, "*");
        return result;
    }

    /**
     * Fills birthday, sex and the address field (with the province only) from the server, without
     * a progress dialog; an empty number sends nothing.
     */
    private void getIdCardInfo() {
        String strIdcard = witnessesLayoutBinding.edTvidcardnumber.getText().toString();
        if(!StringUtil.isNullOrEmpty(strIdcard)) {
            Retrofit retrofit = OkHttpUtils.getJsonInstance();
            IDcardInfoService service = retrofit.create(IDcardInfoService.class);
            Call<IdcardInfoResponse> call = service.getIDcardInfo(strIdcard);
            call.enqueue(new Callback<IdcardInfoResponse>() {
                @Override
                public void onResponse(Call<IdcardInfoResponse> call, Response<IdcardInfoResponse> response) {
                    if (response.body() != null) {
                        String birthday = response.body().getBirthdayFormat();
                        witnessesLayoutBinding.edTvbrithday.setText(birthday);
                        String sex = response.body().getGender();
                        witnessesLayoutBinding.edTvsex.setText(sex);
                        String province = response.body().getProvince();
                        witnessesLayoutBinding.edIdcardaddress.setText(province);
                    } else {
                        UIUtils.showToast(AddWitnessesActivity.this, StringUtil.printErrorLog(response));
                    }
                }

                @Override
                public void onFailure(Call<IdcardInfoResponse> call, Throwable t) {
                    UIUtils.showErrorToast(AddWitnessesActivity.this, t);
                }
            });
        }
    }



    /**
     * Items from all three dialogs arrive here, so the branch is chosen by the item text; text
     * matching no branch does nothing.
     */
    @Override
    public void getCallback(int position, String str_item) {
        if("见证人".equals(str_item)){
            witnessType = "1";
            witnessName = str_item;
            witnessesLayoutBinding.tvWitnessesType.setText(str_item);
        }else if ("见证人(代书人)".equals(str_item)){
            witnessType = "2";
            witnessName = str_item;
            witnessesLayoutBinding.tvWitnessesType.setText(str_item);
        }else if("男".equals(str_item)){
            sex = "男";
            witnessesLayoutBinding.edTvsex.setText(sex);
        }else if ("女".equals(str_item)){
            sex = "女";
            witnessesLayoutBinding.edTvsex.setText(sex);
        }else if ("拍照".equals(str_item)){
            if(isFront){
                toScanIdCardFront();
            }else{
                toScanIdCardBack();
            }
        }else if ("相册".equals(str_item)){
            selectPicture();
        }


    }

    /**
     * The result comes back under PICTURE and is routed by isFront in onActivityResult.
     */
    private void selectPicture(){
        Intent picture = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(picture,PICTURE);
    }

    /**
     * Sends the front image to server OCR and fills name, number and address; sex and birthday are
     * left as they were.
     */
    private void getCertNo() {
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("识别中");
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        IdcardService service = retrofit.create(IdcardService.class);
        Call<IdcardResponse> call = service.idcard(UpLoadFile(ocrFrontpath, "idcardFile"));
        call.enqueue(new Callback<IdcardResponse>() {
            @Override
            public void onResponse(Call<IdcardResponse> call, Response<IdcardResponse> response) {
                loadProgressDialog.dismiss();
                if (response.body() != null) {
                    // A retCode of 0 means success; any other value shows the server's message and
                    // leaves the fields as they were.
                    if(response.body().getRetCode() == 0){
                        String name = response.body().getData().getName();
                        String number = response.body().getData().getNumber();
                        String cardAddress = response.body().getData().getCardAddress();
                        response.body().getData().getCardRecognizeId();
                        witnessesLayoutBinding.tvUsername.setText(name);
                        // ocrFrontpath was set before this call, so writing the number does not
                        // trigger the ID lookup.
                        witnessesLayoutBinding.edTvidcardnumber.setText(number);
                        witnessesLayoutBinding.edIdcardaddress.setText(cardAddress);
                    }else {
                        UIUtils.showToast(AddWitnessesActivity.this,response.body().getRetMsg());
                    }
                } else {
                    UIUtils.showToast(AddWitnessesActivity.this, StringUtil.printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<IdcardResponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(AddWitnessesActivity.this, t);
            }
        });
    }

    /**
     * Passes roleInfo and the case data on; the result comes back under EVIDENCE_INFO and is
     * forwarded by onActivityResult.
     */
    private void gotoCameraVideo() {
        Intent msgintent = new Intent(this, CamearVideoActivity.class);
        msgintent.putExtra("eType", "见证录音录像");
        msgintent.putExtra("forensicId",forensicId);
        msgintent.putExtra("ishome",false);
        msgintent.putExtra("iswycz",false);
        msgintent.putExtra("iswill",false);
        msgintent.putExtra("roleInfo",roleInfo);
        msgintent.putExtra("localmoudle",localMatterDB);
        startActivityForResult(msgintent,EVIDENCE_INFO);
    }
}
