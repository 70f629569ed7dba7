/*
 * Collects the identity material for a company enrollment and submits it in one multipart request.
 * ID card sides are captured through the OCR scanner, confirmed in a preview dialog and saved to
 * files whose paths are kept in fields, while a letter image comes from the camera or the gallery.
 * The next button checks those paths, then launches face capture with request code 20, and its
 * result triggers setRequest, which builds the parts and calls the enroll presenter. The
 * presenter's callbacks either close the screen on success or offer a retry that repeats face
 * capture.
 */
package com.brinenor.aenterprise.ui.enotary;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welvarex.idcard.LFIDCard;

import com.bumptech.glide.Glide;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.linkfaceliveness.MainWelvarexActivity;
import com.brinenor.aenterprise.ocr.OCRViewModel;
import com.brinenor.aenterprise.ui.enotary.contract.CompanyEnrollContract;
import com.brinenor.aenterprise.ui.enotary.contract.GetDocContract;
import com.brinenor.aenterprise.ui.enotary.presenter.CompanyEnrollPersenter;
import com.brinenor.aenterprise.ui.enotary.presenter.GetDocPresenter;
import com.brinenor.aenterprise.ui.evidencedetail.RegDelegateAuthLetterActivity;
import com.brinenor.aenterprise.ui.response.CompanyEnrollResponse;
import com.brinenor.aenterprise.ui.response.DocResponse;
import com.brinenor.aenterprise.util.ErrorUtils;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.RetrofitMutiPartTool;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.ClearEditText;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.SelfDialog;
import com.brinenor.aenterprise.view.TakePhotoPopWinDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Serves as the view for both presenters and as the choice callback of the photo source popup, so
 * network results and popup taps all arrive as methods of this activity.
 */
public class AdministratorActivity extends BaseActivity implements View.OnClickListener,CompanyEnrollContract.View,TakePhotoPopWinDialog.ReturnType,GetDocContract.View {
    @ViewInject(R.id.back)
    private ImageView back;
    @ViewInject(R.id.agenteditidcardnumber)
    private ClearEditText agenteditidcardnumber;
    @ViewInject(R.id.linagent)
    private LinearLayout linagent;
    @ViewInject(R.id.agentname_edt)
    private ClearEditText agentname_edt;
    @ViewInject(R.id.relagent)
    private RelativeLayout relagent;
    @ViewInject(R.id.legalperson)
    private TextView legalperson;
    @ViewInject(R.id.legalagent)
    private TextView legalagent;
    @ViewInject(R.id.next_btn)
    private Button next_btn;
    @ViewInject(R.id.name_edt)
    private ClearEditText name_edt;
    @ViewInject(R.id.editidcardnumber)
    private ClearEditText editidcardnumber;
    @ViewInject(R.id.im_front)
    private ImageView im_front;
    @ViewInject(R.id.im_back)
    private ImageView im_back;
    @ViewInject(R.id.imagent_back)
    private ImageView imagent_back;
    @ViewInject(R.id.imagent_front)
    private ImageView imagent_front;
    @ViewInject(R.id.imageattorney)
    private ImageView imageattorney;
    @ViewInject(R.id.imagedaletter)
    private ImageView imagedaletter;
    @ViewInject(R.id.imageexp)
    private ImageView imageexp;
    @ViewInject(R.id.imagereddelete)
    private ImageView imagereddelete;
    /**
     * Hold the files behind the last built upload parts; each run of setRequest and FileCorp2
     * reassigns them.
     */
    private File file1;
    private File file2;
    private File file3;
    private File file4;
    private File file5;
    /**
     * Company user id read in init from the intent, 0 when the extra is absent, and passed
     * unchanged to companyEnroll.
     */
    private long uid;
    private String busilice_path;
    /**
     * Starts as "0", the legal person role, so the letter stays optional until the agent option is
     * tapped.
     */
    private String registrantRole="0";
    private String operName;
    private OCRViewModel ocrViewModel;
    private CompanyEnrollPersenter persenter;
    private GetDocPresenter getDocPresenter;
    private String operCertNo;
    private String anentName;
    private String anentNo;
    private String companyname;
    private String compantcode;
    /**
     * Set by each card click before a scan is launched and read when the result returns, so it
     * decides whether the saved image and text go to the agent fields or the legal person fields.
     */
    private boolean isAgentCard;
    private String agemtcorpor_front_path;
    /**
     * Path of the letter image, where empty means none. selectCamera sets it before the camera
     * opens, and setRequest may replace an empty value with the business-license path.
     */
    private String daletterpath="";
    private String agentcorpor_back_path;
    /**
     * Passed unchanged as an argument of companyEnroll; nothing here modifies it.
     */
    private int corporate_ID=1;
    private String corpor_back_path;
    private String corpor_front_path;
    /**
     * Face image path returned by face capture; setRequest sends this single file as both the corp
     * and the oper biometric parts.
     */
    private String corpbiompath;
    private LoadProgressDialog loadProgressDialog;
    /**
     * Request code of the letter photo, with PICTURE for the gallery pick. These must stay
     * distinct from the scan codes 100 and 101 and the face code 20, because onActivityResult
     * routes on them first.
     */
    private int CAMERA = 10;
    private String regDelegateAuthLetter;
    /**
     * Labels shown by the photo source popup. getCallback compares the chosen label against the
     * same literals, so the two sets of strings must stay identical.
     */
    private List<String> strItem = new ArrayList<>();
    private int PICTURE = 11;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_istrator);
        // Injection fills the @ViewInject fields from the layout set just above. It must therefore
        // follow setContentView and come before every listener call below, which would otherwise
        // act on null views.
        x.view().inject(this);
        ocrViewModel = new OCRViewModel(this);
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        persenter=new CompanyEnrollPersenter(this);
        getDocPresenter=new GetDocPresenter(this);
        // Fetches the letter template in the background. The result lands in showDocSuccess and is
        // needed only when the template preview is opened.
        getDocPresenter.getDoc();
        // These extras come from the previous screen and are sent as they are; setRequest builds
        // the business-license part from busilice_path.
        companyname = getIntent().getStringExtra("companyname");
        compantcode=getIntent().getStringExtra("compantcode");
        busilice_path=getIntent().getStringExtra("busilice_path");
        im_front.setOnClickListener(this);
        im_back.setOnClickListener(this);
        next_btn.setOnClickListener(this);
        back.setOnClickListener(this);
        imagent_front.setOnClickListener(this);
        imagent_back.setOnClickListener(this);
        imageattorney.setOnClickListener(this);
        imageexp.setOnClickListener(this);
        imagereddelete.setOnClickListener(this);
        imagedaletter.setOnClickListener(this);
        // Loaded once and captured by both role listeners, which swap them between the two labels
        // to mark the selected role.
        Drawable drawableyes = getResources().getDrawable(R.mipmap.select_identity_yes);
        Drawable drawableno = getResources().getDrawable(R.mipmap.select_identity_no);
        legalperson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // registrantRole is sent as "0" for legal person and "1" for agent. It switches
                // the agent section, the button text and whether the letter is required.
                registrantRole = "0";
                legalperson.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableyes, null);
                legalagent.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableno, null);
                // Hiding the agent section keeps any agent data already scanned; showEnrollFail
                // clears that data after a failed request in this role.
                linagent.setVisibility(View.GONE);
                next_btn.setText("下一步 法定代表人人脸识别");
            }
        });
        legalagent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registrantRole = "1";
                legalperson.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableno, null);
                legalagent.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableyes, null);
                linagent.setVisibility(View.VISIBLE);
                next_btn.setText("下一步 代理人人脸识别");
            }
        });
    }

    @Override
    protected void init() {
        uid = getIntent().getLongExtra("uid", 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: // 返回上一页
                finish();
                break;
            case R.id.im_front: // 身份证正面照
                // Cleared before the scan so that dealAutoScanIDCardFrontResult fills the legal
                // person fields.
                isAgentCard = false;
                toScanIdCardFront();
                break;
            case R.id.im_back: // 身份证背面照
                isAgentCard = false;
                toScanIdCardBack();
                break;
            // The legal person's two ID images are always required, even in agent mode. The letter
            // is required only in agent mode.
            case R.id.next_btn: // 下一步——人脸识别
                if (StringUtil.isNullOrEmpty(corpor_front_path)) {
                    UIUtils.showToast(this, "请选择身份证正面照");
                    break;
                } else if (StringUtil.isNullOrEmpty(corpor_back_path)) {
                    UIUtils.showToast(this, "请选择身份证背面照");
                    break;
                } else if ("1".equals(registrantRole) && StringUtil.isNullOrEmpty(daletterpath)) {
                    UIUtils.showToast(this, "请上传委托书");
                    break;
                } else if (editidcardnumber.getText().toString().length() != 18) {
                    UIUtils.showToast(this, "身份证不符合规则");
                    break;
                }
                // Face capture is launched with type "1" and request code 20; the enroll request
                // is built only after it returns a face path.
                Intent intent = new Intent(this, MainWelvarexActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 20);
                break;
            case R.id.imageattorney: // 上传委托书
                // The list is rebuilt on each tap so repeated taps do not pile up duplicate
                // labels.
                strItem.clear();
                strItem.add("拍照");
                strItem.add("相册");
                showPopFormBottom(v);
                break;
            case R.id.imagereddelete:
                // Hides the letter preview and empties the path, so in agent mode the next button
                // asks for a letter again.
                relagent.setVisibility(View.GONE);
                daletterpath="";
                break;
            case R.id.imagedaletter: // 已上传的委托书预览
                // Previews the chosen letter image with issave false, whereas the template preview
                // below passes true.
                Intent imagedaletter=new Intent(this,RegDelegateAuthLetterActivity.class);
                imagedaletter.putExtra("regDelegateAuthLetter",daletterpath);
                imagedaletter.putExtra("issave",false);
                startActivity(imagedaletter);
                break;
            case R.id.imageexp: // 委托书模板
                Intent intent1 = new Intent(this, RegDelegateAuthLetterActivity.class);
                // regDelegateAuthLetter stays null until showDocSuccess receives retCode 0, so a
                // tap before then passes a null extra.
                intent1.putExtra("regDelegateAuthLetter", regDelegateAuthLetter);
                intent1.putExtra("issave", true);
                startActivity(intent1);
                break;
            case R.id.imagent_back: // 代理人身份证背面照
                isAgentCard = true;
                toScanIdCardBack();
                break;
            case R.id.imagent_front: // 代理人身份证正面照
                isAgentCard = true;
                toScanIdCardFront();
                break;
            default:
                break;
        }
    }
    /**
     * Centers the popup over the letter button's window; the chosen label comes back through
     * getCallback.
     */
    public void showPopFormBottom(View view) {
        TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(this, strItem, "选择方式", this);
        takePhotoPopWin.showAtLocation((View) findViewById(R.id.imageattorney), Gravity.CENTER, 0, 0);
    }
    private void toScanIdCardFront() {
        // The first argument is 0 here and 1 in toScanIdCardBack, which, along with the request
        // code, is the only difference between the two launches. The scan result is later read
        // from ocrViewModel rather than from the returned intent.
        Intent intent = ocrViewModel.getScanIdCardIntent(0, "请将身份证边缘与取景框重合", false);
        startActivityForResult(intent, LF_SCAN_ID_CARD_FRONT_REQUEST);
    }

    /**
     * Request codes for the two scan sides; dealScanIDCardResult and dealAutoScanIDCardFrontResult
     * branch on them.
     */
    private static final int LF_SCAN_ID_CARD_FRONT_REQUEST = 100;
    private static final int LF_SCAN_ID_CARD_BACK_REQUEST = 101;
    private void toScanIdCardBack() {
        Intent intent = ocrViewModel.getScanIdCardIntent(1, "请将身份证边缘与取景框重合", false);
        startActivityForResult(intent, LF_SCAN_ID_CARD_BACK_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery result: the content Uri is resolved to a filesystem path through the MediaStore
        // DATA column, and that path becomes the letter. A cancelled pick fails this test. Because
        // RESULT_CANCELED is 0, it falls into the scan switch below and shows the scan-cancelled
        // toast.
        if (requestCode == PICTURE && resultCode == RESULT_OK && data != null) {
            // 选择图片Activity回传过来的Uri
            Uri selectedImage = data.getData();
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            String picturePath = c.getString(columnIndex);
            c.close();
            daletterpath = picturePath;
            relagent.setVisibility(View.VISIBLE);
            File file1 = new File(picturePath);
            Glide.with(this).load(file1).into(imagedaletter);
        } else if (requestCode == CAMERA) {
            if (resultCode != RESULT_OK) {
                daletterpath = "";
                relagent.setVisibility(View.GONE);
                return;
            }
            relagent.setVisibility(View.VISIBLE);
            File file1 = new File(daletterpath);
            Glide.with(this).load(file1).into(imagedaletter);
        } else {
            // Scanner and face results are told apart by resultCode, not requestCode. A code of 1
            // hands off to dealScanIDCardResult and 20 carries the face path. RESULT_OK (-1)
            // matches no case and shows the unknown-result toast.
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
                    if (data != null) {
                        // The face path is stored in the field before setRequest runs, and
                        // setRequest reads it from there to build both biometric parts.
                        corpbiompath = data.getExtras().getString("facePath");
                        setRequest();
                    }
                    break;
                default:
                    UIUtils.showToast(this, "未知结果");
                    break;
            }
            // Only this branch forwards to super; the gallery and camera branches handle their
            // results alone.
            super.onActivityResult(requestCode, resultCode, data);

        }
    }

    private void dealScanIDCardResult(int requestCode) {
        // A result code of 1 under any request code other than 100 or 101 is ignored.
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
     * Key used to read the standard card image bytes of a scan from ocrViewModel.
     */
    private static final String KEY_STD_CARD_BITMAP = "key_standard_card_bitmap";

    /**
     * Handles both front and back scans, branching on requestCode. isAgentCard decides whether
     * the result fills the agent fields or the legal person fields. Only a front scan carries the
     * name and ID number.
     */
    private void dealAutoScanIDCardFrontResult(int requestCode) {
        // Both values are fetched from ocrViewModel by key, but only the image bytes are checked.
        // A missing image ends the handling with a toast and leaves all fields and paths
        // unchanged.
        LFIDCard idCardResult = (LFIDCard) ocrViewModel.getReturnResult("com.welvarex.card.scanResult");
        Object result = ocrViewModel.getReturnResult(KEY_STD_CARD_BITMAP);
        byte[] idCardImgBytes = result == null ? null : (byte[]) result;
        if (idCardImgBytes == null) {
            UIUtils.showToast(this, "身份证图片获取失败");
            return;
        }
        if (requestCode == LF_SCAN_ID_CARD_FRONT_REQUEST) {
            Bitmap bitmapfont = BitmapFactory.decodeByteArray(idCardImgBytes, 0, idCardImgBytes.length);
            // The preview dialog is shown before this side's file is saved below. Its confirm
            // handler runs later, when this path is already set, so only the opposite side can
            // trigger a follow-up scan.
            showCardPic(bitmapfont, "front");
            if (isAgentCard) {
                anentName = idCardResult.getName();
                anentNo = idCardResult.getNumber();
                agentname_edt.setText(anentName);
                agenteditidcardnumber.setText(anentNo);
                // The next button checks and setRequest uploads this saved path, not the bitmap.
                agemtcorpor_front_path = FileUtil.saveOCRBitmap(bitmapfont);
            } else {
                operName = idCardResult.getName();
                operCertNo = idCardResult.getNumber();
                name_edt.setText(operName);
                editidcardnumber.setText(operCertNo);
                corpor_front_path = FileUtil.saveOCRBitmap(bitmapfont);
            }
        } else if (requestCode == LF_SCAN_ID_CARD_BACK_REQUEST) {
            Bitmap bitmapback = BitmapFactory.decodeByteArray(idCardImgBytes, 0, idCardImgBytes.length);
            showCardPic(bitmapback, "back");
            if (isAgentCard) {
                agentcorpor_back_path = FileUtil.saveOCRBitmap(bitmapback);
            } else {
                corpor_back_path = FileUtil.saveOCRBitmap(bitmapback);
            }
        }
    }

    /**
     * Builds every multipart part and calls companyEnroll once. It is reached only after face
     * capture returns, which the next button launches only after checking both legal person image
     * paths. The checks further down repeat those paths and add the typed name and number.
     */
    private void setRequest() {
        file1 = new File(corpor_front_path);
        RequestBody fileBody1 = RetrofitMutiPartTool.toRequestBody(file1);
        MultipartBody.Part uploadFileCorp1= MultipartBody.Part.createFormData("uploadFileCorp1", file1.getName(),
                fileBody1);

        // The business-license image from the previous screen is sent in both roles.
        file5 = new File(busilice_path);
        RequestBody fileBody5 = RetrofitMutiPartTool.toRequestBody(file5);
        MultipartBody.Part uploadFileBusiLic= MultipartBody.Part.createFormData("uploadFileBusiLic", file5.getName(),
                fileBody5);
        File fileCorpBiom = new File(corpbiompath);
        RequestBody fileBodycorpbiom = RetrofitMutiPartTool.toRequestBody(fileCorpBiom);
        MultipartBody.Part uploadFileCorpBiom= MultipartBody.Part.createFormData("uploadFileCorpBiom", fileCorpBiom.getName(),
                fileBodycorpbiom);

        // Uses the same face file as uploadFileCorpBiom, sent again under the oper field name.
        File fileuploadFileOperBiom=new File(corpbiompath);
        RequestBody bodyOperBiom = RetrofitMutiPartTool.toRequestBody(fileuploadFileOperBiom);
        MultipartBody.Part uploadFileOperBiom = MultipartBody.Part.createFormData("uploadFileOperBiom", fileuploadFileOperBiom.getName(),
                bodyOperBiom);

        // Without an uploaded letter, agent mode aborts here before any check below. Otherwise
        // the business-license image is sent as the letter. The assignment changes the field, so
        // later calls and the letter preview see that path too.
        if (StringUtil.isNullOrEmpty(daletterpath)){
            if ("1".equals(registrantRole)){
                UIUtils.showToast(this, "请上传委托书");
                return;
            }else {
                daletterpath=busilice_path;
            }
        }
        // At this point the letter part is built from either the chosen image or the
        // business-license image.
        File fileuploadFileDaletter=new File(daletterpath);
        RequestBody bodyDaletter = RetrofitMutiPartTool.toRequestBody(fileuploadFileDaletter);
        MultipartBody.Part uploadFileDaletter = MultipartBody.Part.createFormData("uploadFileDaletter", fileuploadFileDaletter.getName(),
                bodyDaletter);

        // When no agent was scanned, the legal person's OCR values stand in. For example, in legal
        // person mode with anentName null, operName is sent for both the oper and the agent name
        // arguments.
        if (StringUtil.isNullOrEmpty(anentName)){
            anentName=operName;
        }
        if (StringUtil.isNullOrEmpty(anentNo)){
            anentNo=operCertNo;
        }
        // The name and number are read from the edit boxes only for these checks. The values sent
        // are the OCR fields operName and operCertNo, so hand edits affect validation alone.
        if (!TextUtils.isEmpty(name_edt.getText().toString().trim())) {
            if (!TextUtils.isEmpty(editidcardnumber.getText().toString().trim())) {
                if (editidcardnumber.getText().toString().trim().length() == 18) {
                        if (corpor_front_path != null) {
                            if (corpor_back_path != null) {
                                // An agent front image takes the place of the legal person's front
                                // for uploadFileOper1; without one, the legal person front is
                                // reused. The same rule picks uploadFileOper2 below.
                                if (StringUtil.isNullOrEmpty(agemtcorpor_front_path)) {
                                    file3 = new File(corpor_front_path);
                                } else {
                                    file3 = new File(agemtcorpor_front_path);
                                }
                                RequestBody fileBody3 = RetrofitMutiPartTool.toRequestBody(file3);
                                MultipartBody.Part uploadFileOper1 = MultipartBody.Part.createFormData("uploadFileOper1", file3.getName(), fileBody3);

                                if (StringUtil.isNullOrEmpty(agentcorpor_back_path)) {
                                    file4 = new File(corpor_back_path);
                                } else {
                                    file4 = new File(agentcorpor_back_path);
                                }
                                RequestBody fileBody4 = RetrofitMutiPartTool.toRequestBody(file4);
                                MultipartBody.Part uploadFileOper2 = MultipartBody.Part.createFormData("uploadFileOper2", file4.getName(), fileBody4);
                                // The dialog stays up until showEnrollResult or showEnrollFail
                                // dismisses it.
                                loadProgressDialog.show();
                                loadProgressDialog.setTvmsg("企业信息登记中");
                                persenter.companyEnroll(uploadFileCorp1, FileCorp2(corpor_back_path), uploadFileOper1,
                                        uploadFileOper2,uploadFileBusiLic,uploadFileCorpBiom,uploadFileOperBiom,uploadFileDaletter,
                                        registrantRole, uid,operName,corporate_ID,operCertNo,anentName,anentNo,companyname,compantcode);
                            } else {
                                UIUtils.showToast(this, "请上传身份证反面照");
                            }
                        } else {
                            UIUtils.showToast(this, "请上传身份证正面照");
                        }
                } else {
                    UIUtils.showToast(this, "请输入18位身份证号码");
                }

            } else {
                UIUtils.showToast(this, "请输入经办人身份证号码");
            }
        } else {
            UIUtils.showToast(this, "请输入经办人姓名");
        }
    }
    /**
     * Builds the uploadFileCorp2 part from the legal person back image; a null path yields a null
     * part instead of a File.
     */
    private MultipartBody.Part FileCorp2(String path){
        if (path != null){
            file2 = new File(corpor_back_path);
            RequestBody fileBody2 = RetrofitMutiPartTool.toRequestBody(file2);
            return MultipartBody.Part.createFormData("uploadFileCorp2", file2.getName(),
                    fileBody2);
        }else {
            return null;
        }
    }
    @Override
    public void showEnrollResult(CompanyEnrollResponse companyAnthResponse) {
        // Guarded so that nothing is done to a dialog that is already closed.
        if (loadProgressDialog.isShowing()) {
            loadProgressDialog.dismiss();
        }
        // retCode is compared as the string "0". On success the stored flag "1" and the result
        // screen's code "1" record the enrollment, and this screen closes. Any other code keeps
        // the screen and its data for another attempt.
        if ("0".equals(companyAnthResponse.getRetCode())) {
            SharedPreferencesUtils.setParam(this, "companyAuthResultCode" ,"1");
            Intent intent=new Intent(this,CompanyAnthResultActivity.class);
            intent.putExtra("code","1");
            startActivity(intent);
            finish();
        } else {
            UIUtils.showToast(this, companyAnthResponse.getRetMessage());
        }
    }

    @Override
    public void showEnrollFail(Throwable throwable) {
        if (loadProgressDialog.isShowing()) {
            loadProgressDialog.dismiss();
        }
        // Outside agent mode the agent data is cleared, so a retry with no new agent scan sends
        // the legal person's name, number and ID images in its place.
        if (!"1".equals(registrantRole)) {
            anentName="";
            anentNo="";
            agentcorpor_back_path="";
            agemtcorpor_front_path="";
        }
        SelfDialog selfDialog = new SelfDialog(this);
        selfDialog.setTitle("提示");
        selfDialog.setMessage(ErrorUtils.showError(throwable));
        // Retry repeats face capture with request code 20. The new face path comes back through
        // onActivityResult, and setRequest runs again with the data kept here.
        selfDialog.setYesOnclickListener("重试", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
                Intent intent = new Intent(AdministratorActivity.this, MainWelvarexActivity.class);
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

    @Override
    public void getCallback(int position, String str_item) {
        // Matches by label text, not by position.
        if ("拍照".equals(str_item)) {
            selectCamera();
        } else if ("相册".equals(str_item)) {
            selectPicture();
        }
    }

    private void selectCamera() {
        Intent capturePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Photos go to a folder directly under external storage; mkdir creates only that one
        // level.
        File appDir = new File(Environment.getExternalStorageDirectory(), "相机连拍");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        // The path is stored before launching because the CAMERA branch of onActivityResult reads
        // the photo from this field, not from the returned intent. For example, a capture started
        // at millisecond value N is written to that folder as N.jpg.
        daletterpath = appDir + "/" + fileName;
        // The authority must match a FileProvider declared for this package, and the file's
        // location must be covered by its paths, or getUriForFile throws.
        capturePhoto.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(daletterpath)));
        startActivityForResult(capturePhoto, CAMERA);
    }

    /**
     * 调用系统相册
     */
    private void selectPicture() {
        // The chosen item comes back under PICTURE as a content Uri in the result's data.
        Intent getIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(getIntent, PICTURE);
    }

    /**
     * Shows the scanned image for confirmation. fromat is "front" or "back" and picks both the
     * target ImageView and which scan may follow.
     */
    private void showCardPic(Bitmap bitmap, String fromat) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.card_pic_show_layout, null);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.im_card);
        imageView.setImageBitmap(bitmap);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("请确认扫描识别的证照是否清晰、正确?");
        alertDialogBuilder.setView(dialogView);
        // On confirm, a missing opposite side is scanned next, so one tap on either side leads
        // through both. isAgentCard is set again so the second scan fills the same person.
        alertDialogBuilder.setPositiveButton("确认使用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isAgentCard) {
                    if ("front".equals(fromat)) {
                        imagent_front.setImageBitmap(bitmap);
                        if (StringUtil.isNullOrEmpty(agentcorpor_back_path)) {
                            isAgentCard = true;
                            toScanIdCardBack();
                        }
                    } else if ("back".equals(fromat)) {
                        imagent_back.setImageBitmap(bitmap);
                        if (StringUtil.isNullOrEmpty(agemtcorpor_front_path)) {
                            isAgentCard = true;
                            toScanIdCardFront();
                        }
                    }
                } else {
                    if ("front".equals(fromat)) {
                        im_front.setImageBitmap(bitmap);
                        if (StringUtil.isNullOrEmpty(corpor_back_path)) {
                            isAgentCard = false;
                            toScanIdCardBack();
                        }
                    } else if ("back".equals(fromat)) {
                        im_back.setImageBitmap(bitmap);
                        if (StringUtil.isNullOrEmpty(corpor_front_path)) {
                            isAgentCard = false;
                            toScanIdCardFront();
                        }
                    }
                }
                dialog.dismiss();
            }
        });
        alertDialogBuilder.setNegativeButton("重新扫描", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Rescanning keeps isAgentCard as it was, so the new scan fills the same person's
                // fields.
                if ("front".equals(fromat)) {
                    toScanIdCardFront();
                } else if ("back".equals(fromat)) {
                    toScanIdCardBack();
                }
                dialog.dismiss();
            }
        });
        alertDialogBuilder.create().show();
    }


    @Override
    public void showDocSuccess(DocResponse docResponse) {
        // retCode is compared as a number here, unlike the string compared in showEnrollResult.
        // Any other value leaves the template unset.
        if (docResponse.getRetCode()==0){
            regDelegateAuthLetter=docResponse.getData().getRegDelegateAuthLetter();
        }
    }

    @Override
    public void showDocFailure(Throwable throwable) {

    }
}
