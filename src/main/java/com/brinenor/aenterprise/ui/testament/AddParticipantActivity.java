/*
 * Collects one participant's identity data for the record whose id arrives as forensicId, and
 * submits it. When operationType is "edit", the screen instead shows an existing personID for
 * viewing, editing or deleting. Card images come from a scanner activity started through
 * OCRViewModel or from the photo gallery. Scan results fill the form directly, a gallery front
 * image goes to a recognition service, and a typed 18-character number goes to a lookup service.
 * Three string flags (alive, beneficiary, kinship table) are set by paired text views and sent
 * through Retrofit with the form text and two multipart images. Edit mode first loads the person,
 * then downloads its card images on background threads and points the image paths at the local
 * copies.
 */
package com.brinenor.aenterprise.ui.testament;

import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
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
import com.brinenor.aenterprise.databinding.AddParticipantLayoutBinding;
import com.brinenor.aenterprise.ocr.OCRViewModel;
import com.brinenor.aenterprise.ui.response.AddRoleResponse;
import com.brinenor.aenterprise.ui.response.DelRelatePersonResopnse;
import com.brinenor.aenterprise.ui.response.EditRelatePersonResponse;
import com.brinenor.aenterprise.ui.response.FindRelatePersonResponse;
import com.brinenor.aenterprise.ui.response.IdcardInfoResponse;
import com.brinenor.aenterprise.ui.response.IdcardResponse;
import com.brinenor.aenterprise.ui.services.AddelatePersonService;
import com.brinenor.aenterprise.ui.services.DeleteRelateService;
import com.brinenor.aenterprise.ui.services.EditRelatePersonService;
import com.brinenor.aenterprise.ui.services.FindRelateService;
import com.brinenor.aenterprise.ui.services.IDcardInfoService;
import com.brinenor.aenterprise.ui.services.IdcardService;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.RetrofitMutiPartTool;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.SystemTools;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.SelfDialog;
import com.brinenor.aenterprise.view.TakePhotoPopWinDialog;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * @description: 添加参与人activity
 */

public class AddParticipantActivity extends BaseActivity implements TakePhotoPopWinDialog.ReturnType{
    /**
     * Request codes handed to startActivityForResult for the front and back scans. They come back
     * through onActivityResult to dealScanIDCardResult, which uses them to decide which side's
     * image and fields to store.
     */
    private static final int LF_SCAN_ID_CARD_FRONT_REQUEST = 100;
    private static final int LF_SCAN_ID_CARD_BACK_REQUEST = 101;
    /**
     * Request code for the gallery pick. onActivityResult checks it, together with RESULT_OK and
     * non-null data, before falling through to the result-code switch used for scanner results.
     */
    private int PICTURE = 11;
    /**
     * Paths of the card images that will be uploaded. They hold local files, except in edit mode
     * between the lookup and the finished download, when they hold remote URIs. They are volatile
     * because saveFile writes them on a download thread while click handlers read them on the main
     * thread.
     */
    private volatile String ocrFrontpath;
    private volatile String ocrBackpath;
    /**
     * Set only from the extras of result code 20 in onActivityResult; if that file exists, the
     * form is submitted at once.
     */
    private String facePath;
    private String strtitlename;
    /**
     * Options for the image-source dialog. getCallback matches the chosen item by its text, so
     * these strings must stay distinct from the sex options held in strOutBidItem.
     */
    private List<String> strItem;
    private OCRViewModel ocrViewModel;

    //证件有效期
    private String validity;
    //签发机关
    private String issuingAuthority;
    //性别
    private String sex;
    //出生日期
    private String brithday;
    //身份证地址
    private String address;
    //民族
    private String nation;
    /**
     * The view binding for the whole layout. It is assigned first in onCreate, and every handler
     * and network callback reads and writes the form through it.
     */
    private AddParticipantLayoutBinding participantLayoutBinding;
    /**
     * Which card side the image-source dialog was opened for. The two image click handlers set it,
     * and it is read later, after the user has chosen, by getCallback and by the gallery branch of
     * onActivityResult.
     */
    private boolean isFront;
    //遗嘱的id
    private long forensicId;
    //是否死亡 0否 1是
    private String aliveFlag="0";
    //是否受益人 0是 1 否
    private String benefitFlag="1";
    //是否拟制亲属表
    private String createTableFlag="1";
    //服务器端是否拟制亲属表
    private String servercreateTableFlag="";
    //用户的id
    private long uid;
    //参与人的id
    private long personID;
    //操作类型
    private String operationType;

    //参与人的类型ID
    private int tableId;
    //绑定死亡日期的弹出框
    TimePickerView pvTime;
    //默认图片的路径
    private String defaultpath;
    //点击事件控制
    private boolean viewIsClick=true;
    //点击按钮的图片
    private Drawable drawable_select;
    //未点击按钮的图片
    private Drawable drawable_noselect;
    //进度条
    private LoadProgressDialog loadProgressDialog;
    //性别选择框
    private List<String> strOutBidItem;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and creates the binding. This has to happen before any binding field
        // is touched below.
        participantLayoutBinding= DataBindingUtil.setContentView(this,R.layout.add_participant_layout);
        ocrViewModel=new OCRViewModel(this);
        loadProgressDialog=new LoadProgressDialog(this,R.style.MyDialog);
        // Makes sure a folder under external storage exists, then copies the bundled default.png
        // asset into it as default.jpg. That copy's path becomes defaultpath, which
        // addIdentityInfo and modifyIdentityInfo upload in place of any card side the user never
        // supplied.
        String folderUrl = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+"liveness"+File.separator;
        FileUtil.checkFileExists(folderUrl);
        String ocrFrontNewPath=folderUrl+"default.jpg";
        FileUtil.CopyAssets(AddParticipantActivity.this,"default.png",ocrFrontNewPath);
        defaultpath=ocrFrontNewPath;
        // Icons marking the selected and unselected option of each pair. setBounds is needed
        // because setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing for
        // a drawable without bounds.
        drawable_select=this.getResources().getDrawable(R.mipmap.select_identity_yes);
        drawable_select.setBounds(0, 0, drawable_select.getMinimumWidth(), drawable_select.getMinimumHeight());
        drawable_noselect=this.getResources().getDrawable(R.mipmap.select_identity_no);
        drawable_noselect.setBounds(0, 0, drawable_noselect.getMinimumWidth(), drawable_noselect.getMinimumHeight());
        // operationType is assigned only in init. Edit mode reads personID and viewIsClick from
        // the intent; if the viewIsClick extra is missing it becomes false, which makes the form
        // read-only.
        if("edit".equals(operationType)){
            personID=getIntent().getLongExtra("personID",0);
            viewIsClick=getIntent().getBooleanExtra("viewIsClick",false);
            // Edit mode never shows the add button. Modify and delete appear only when the form is
            // editable.
            participantLayoutBinding.sure.setVisibility(View.GONE);
            if(viewIsClick){
                participantLayoutBinding.btnModify.setVisibility(View.VISIBLE);
                participantLayoutBinding.btnDelete.setVisibility(View.VISIBLE);
            }else {

                // Read-only view: the text fields stop taking focus, so no keyboard opens. The
                // picker, sex, image and flag handlers guard themselves separately with
                // viewIsClick.
                participantLayoutBinding.tvUsername.setFocusable(false);
                participantLayoutBinding.tvUsername.setFocusableInTouchMode(false);
                participantLayoutBinding.edTvidcardnumber.setFocusable(false);
                participantLayoutBinding.edTvidcardnumber.setFocusableInTouchMode(false);
                participantLayoutBinding.edIdcardaddress.setFocusable(false);
                participantLayoutBinding.edIdcardaddress.setFocusableInTouchMode(false);
                participantLayoutBinding.edAddress.setFocusable(false);
                participantLayoutBinding.edAddress.setFocusableInTouchMode(false);
                participantLayoutBinding.edTvphone.setFocusable(false);
                participantLayoutBinding.edTvphone.setFocusableInTouchMode(false);
                participantLayoutBinding.edWorkunits.setFocusable(false);
                participantLayoutBinding.edWorkunits.setFocusableInTouchMode(false);
                participantLayoutBinding.edReson.setFocusable(false);
                participantLayoutBinding.edReson.setFocusableInTouchMode(false);
                participantLayoutBinding.btnModify.setVisibility(View.GONE);
                participantLayoutBinding.btnDelete.setVisibility(View.GONE);
            }
            // The edit form starts with the default flag states and empty fields. setPersonIdData
            // replaces them once the lookup returns; a failed lookup closes the form.
            findRelatePerson();
        }else {
            // Add mode: only the submit button is visible, and viewIsClick keeps its initial true.
            participantLayoutBinding.sure.setVisibility(View.VISIBLE);
            participantLayoutBinding.btnModify.setVisibility(View.GONE);
            participantLayoutBinding.btnDelete.setVisibility(View.GONE);
        }
        // Opens the death-date picker. pvTime is built at the end of onCreate, before any click
        // can be delivered, so it is non-null by the time this runs.
        participantLayoutBinding.edTvdie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewIsClick){
                    pvTime.show(participantLayoutBinding.edTvdie);
                }
            }
        });

        // Rebuilds the sex options on every tap. The clear comes first so repeated taps still
        // leave exactly two entries; the chosen text then reaches getCallback.
        participantLayoutBinding.edTvsex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewIsClick){
                    strOutBidItem.clear();
                    strOutBidItem.add("男");
                    strOutBidItem.add("女");
                    selectSex();
                }

            }
        });
        // Hides the soft keyboard, then asks the server to delete the current personID.
        participantLayoutBinding.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddParticipantActivity.this.imm();
                deletePerson();
            }
        });
        // Hides the soft keyboard, then sends the edited form through modifyIdentityInfo.
        participantLayoutBinding.btnModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddParticipantActivity.this.imm();
                modifyIdentityInfo();
            }
        });
        // Records the side in isFront before opening the dialog, because the answer only arrives
        // later in getCallback and onActivityResult.
        participantLayoutBinding.imagefont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewIsClick) {
                    isFront=true;
                    showPopFormBottom(participantLayoutBinding.imagefont);
                }
            }
        });
        participantLayoutBinding.imageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewIsClick) {
                    isFront=false;
                    showPopFormBottom(participantLayoutBinding.imageback);
                }
            }
        });
        // If the participant is marked deceased ("1"), an empty death-date field blocks submission
        // with a toast. Any other alive value submits straight away.
        participantLayoutBinding.sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AddParticipantActivity.this.imm();
                if("1".equals(aliveFlag)){
                    if(StringUtil.isNullOrEmpty(participantLayoutBinding.edTvdie.getText().toString())){
                        UIUtils.showToast(AddParticipantActivity.this,"请选择死亡日期");
                    }else {
                        addIdentityInfo();
                    }
                }else {
                    addIdentityInfo();
                }
            }
        });
        // Marks the participant deceased and shows the death-date row. Choosing alive only hides
        // the row and does not clear edTvdie, so a date picked earlier is still sent with the
        // form.
        participantLayoutBinding.tvDeathSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewIsClick){
                    aliveFlag="1";
                    participantLayoutBinding.relDie.setVisibility(View.VISIBLE);
                    participantLayoutBinding.tvDeathSelect.setTextColor(getResources().getColor(R.color.color_yzgz));
                    participantLayoutBinding.tvDeathSelect.setCompoundDrawables(drawable_select,null,null,null);
                    participantLayoutBinding.tvAliveSelect.setTextColor(getResources().getColor(R.color.text_black));
                    participantLayoutBinding.tvAliveSelect.setCompoundDrawables(drawable_noselect,null,null,null);
                }
            }
        });

        participantLayoutBinding.tvAliveSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewIsClick){
                    aliveFlag="0";
                    participantLayoutBinding.relDie.setVisibility(View.GONE);
                    participantLayoutBinding.tvDeathSelect.setTextColor(getResources().getColor(R.color.text_black));
                    participantLayoutBinding.tvDeathSelect.setCompoundDrawables(drawable_noselect,null,null,null);
                    participantLayoutBinding.tvAliveSelect.setTextColor(getResources().getColor(R.color.color_yzgz));
                    participantLayoutBinding.tvAliveSelect.setCompoundDrawables(drawable_select,null,null,null);
                }
            }
        });

        // The beneficiary pair uses inverted codes: "1" means not a beneficiary and "0" means a
        // beneficiary. setPersonIdData reads the server's value with the same encoding.
        participantLayoutBinding.tvNobeneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewIsClick){
                    benefitFlag="1";
                    participantLayoutBinding.tvNobeneficiary.setTextColor(getResources().getColor(R.color.color_yzgz));
                    participantLayoutBinding.tvNobeneficiary.setCompoundDrawables(drawable_select,null,null,null);
                    participantLayoutBinding.tvIsbeneficiary.setTextColor(getResources().getColor(R.color.text_black));
                    participantLayoutBinding.tvIsbeneficiary.setCompoundDrawables(drawable_noselect,null,null,null);
                }

            }
        });
        participantLayoutBinding.tvIsbeneficiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewIsClick){
                    benefitFlag="0";
                    participantLayoutBinding.tvIsbeneficiary.setTextColor(getResources().getColor(R.color.color_yzgz));
                    participantLayoutBinding.tvIsbeneficiary.setCompoundDrawables(drawable_select,null,null,null);
                    participantLayoutBinding.tvNobeneficiary.setTextColor(getResources().getColor(R.color.text_black));
                    participantLayoutBinding.tvNobeneficiary.setCompoundDrawables(drawable_noselect,null,null,null);
                }
            }
        });

        // Choosing "no table". In edit mode, when the server reported an existing table ("0"), a
        // confirmation dialog warns that the table will be deleted. In every other case the
        // selection switches at once.
        participantLayoutBinding.tvNoNeedParticipantTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewIsClick){
                    if("edit".equals(operationType)){
                        if("0".equals(servercreateTableFlag)){
                            // Only the confirm callback changes createTableFlag and the highlight.
                            // Cancel just closes the dialog, so the earlier choice stays in
                            // effect.
                            final SelfDialog selfDialogrenz = new SelfDialog(AddParticipantActivity.this);
                            selfDialogrenz.setTitle("提示");
                            selfDialogrenz.setMessage("亲属关系表已建立，选择“不是”会删除已建立的亲属表，是否确认选择?");
                            selfDialogrenz.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    selfDialogrenz.dismiss();
                                    createTableFlag="1";
                                    participantLayoutBinding.tvNoNeedParticipantTable.setTextColor(getResources().getColor(R.color.color_yzgz));
                                    participantLayoutBinding.tvNoNeedParticipantTable.setCompoundDrawables(drawable_select,null,null,null);
                                    participantLayoutBinding.tvIsNeedParticipantTable.setTextColor(getResources().getColor(R.color.text_black));
                                    participantLayoutBinding.tvIsNeedParticipantTable.setCompoundDrawables(drawable_noselect,null,null,null);
                                }
                            });
                            selfDialogrenz.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                                @Override
                                public void onNoClick() {
                                    selfDialogrenz.dismiss();
                                }

                            });
                            selfDialogrenz.show();
                        }else {
                            createTableFlag="1";
                            participantLayoutBinding.tvNoNeedParticipantTable.setTextColor(getResources().getColor(R.color.color_yzgz));
                            participantLayoutBinding.tvNoNeedParticipantTable.setCompoundDrawables(drawable_select,null,null,null);
                            participantLayoutBinding.tvIsNeedParticipantTable.setTextColor(getResources().getColor(R.color.text_black));
                            participantLayoutBinding.tvIsNeedParticipantTable.setCompoundDrawables(drawable_noselect,null,null,null);
                        }
                    }else {
                        createTableFlag="1";
                        participantLayoutBinding.tvNoNeedParticipantTable.setTextColor(getResources().getColor(R.color.color_yzgz));
                        participantLayoutBinding.tvNoNeedParticipantTable.setCompoundDrawables(drawable_select,null,null,null);
                        participantLayoutBinding.tvIsNeedParticipantTable.setTextColor(getResources().getColor(R.color.text_black));
                        participantLayoutBinding.tvIsNeedParticipantTable.setCompoundDrawables(drawable_noselect,null,null,null);
                    }

                }

            }
        });
        // Choosing "needs table" sets createTableFlag to "0" with no prompt, in add and edit mode
        // alike.
        participantLayoutBinding.tvIsNeedParticipantTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewIsClick){
                    createTableFlag="0";
                    participantLayoutBinding.tvIsNeedParticipantTable.setTextColor(getResources().getColor(R.color.color_yzgz));
                    participantLayoutBinding.tvIsNeedParticipantTable.setCompoundDrawables(drawable_select,null,null,null);
                    participantLayoutBinding.tvNoNeedParticipantTable.setTextColor(getResources().getColor(R.color.text_black));
                    participantLayoutBinding.tvNoNeedParticipantTable.setCompoundDrawables(drawable_noselect,null,null,null);
                }
            }
        });
        // Closes the screen without calling setResult.
        participantLayoutBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddParticipantActivity.this.finish();
            }
        });
        participantLayoutBinding.edTvidcardnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int i2) {
                // The lookup runs only for an 18-character number while no front image path is
                // set. Scanning writes ocrFrontpath before it fills the number, and so does a
                // gallery pick before getCertNo, so filled-in numbers skip the lookup. In edit
                // mode the lookup fires only when the record has no front image URI.
                if(cs.length()==18&&StringUtil.isNullOrEmpty(ocrFrontpath)){
                    getIdCardInfo(cs.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Picker range. Calendar month 0 is January, and with lenient Calendar day 0 rolls back to
        // the last day of the previous month, so the range opens on the last day of 1899. It ends
        // today, and the picker opens on today's date.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900,0,0);
        // set(year, month, day) writes back today's own fields, so endDate keeps the current date
        // and time of day.
        Calendar endDate = Calendar.getInstance();
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        int day = endDate.get(Calendar.DAY_OF_MONTH);
        endDate.set(year,month, day);
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is stored in edTvdie as yyyy-MM-dd text, and that text is what
                // the add and modify calls send.
                participantLayoutBinding.edTvdie.setText(getTimes(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年","月","日","时","","")
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setTitleText("死亡日期")//标题文字
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(21)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setDecorView(null)
                .build();
    }
    /**
     * Hides the soft keyboard only when it is showing. The button handlers call this before
     * starting a network action.
     */
    private void imm(){
        // 软键盘显示时将其隐藏
        boolean isShow = SystemTools.isSoftShowing(this);
        if (isShow){
            SystemTools.hideSoftKeyboard(this);
        }
    }
    /**
     * 跳转到扫描身份证页面
     */
    private void toScanIdCardFront() {
        // Builds the scanner intent for the front side (first argument 0, back uses 1) with an
        // on-screen hint to line the card edges up with the frame. The result comes back with
        // LF_SCAN_ID_CARD_FRONT_REQUEST.
        Intent intent = ocrViewModel.getScanIdCardIntent(0,"请将身份证边缘与取景框重合",false);
        startActivityForResult(intent, LF_SCAN_ID_CARD_FRONT_REQUEST);

    }
    /**
     * 跳转到扫描身份证页面
     */
    private void toScanIdCardBack() {
        Intent intent = ocrViewModel.getScanIdCardIntent(1,"请将身份证边缘与取景框重合",false);
        startActivityForResult(intent, LF_SCAN_ID_CARD_BACK_REQUEST);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: the content URI is resolved to a file path through the MediaStore DATA
        // column. A front image is shown and then sent for recognition; a back image is only
        // shown.
        if(requestCode==PICTURE&&resultCode==RESULT_OK&&data!=null){
            Uri selectedImage = data.getData();
            String[] filePathColumns = { MediaStore.Images.Media.DATA };
            Cursor c = getContentResolver().query(selectedImage,filePathColumns, null, null, null);
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePathColumns[0]);
            String picpath = c.getString(columnIndex);
            c.close();
            if(isFront){
                ocrFrontpath=picpath;
                Glide.with(AddParticipantActivity.this).load(ocrFrontpath).into(participantLayoutBinding.imagefont);
                getCertNo();
            }else {
                ocrBackpath=picpath;
                Glide.with(this).load(ocrBackpath).into(participantLayoutBinding.imageback);
            }
        }else {
            // All other results are routed by resultCode alone. A cancelled gallery pick returns
            // RESULT_CANCELED, which is 0, so it shows the same cancel toast as an aborted scan.
            switch (resultCode) {
                case 1://接入方式一，处理扫描身份证结果
                    //识别身份证接口
                    dealScanIDCardResult(requestCode);
                    break;
                case 2://相机权限未获得
                    UIUtils.showToast(this, "相机权限未获得");
                    break;
                case 4:
                    UIUtils.showToast(this, "扫描被取消");
                    break;
                case 0:
                    UIUtils.showToast(this, "扫描被取消");
                    break;
                case 20:
                    if(data!=null){
                        // Reads facePath from the result extras. If that file exists,
                        // addIdentityInfo runs immediately; if not, the event is only logged.
                        facePath=data.getExtras().getString("facePath");
                        File f = new File(facePath);
                        // 判断文件是否存在
                        if (f.exists()) {
                            Log.i("busiLicpath", "文件公证");
                            addIdentityInfo();
                        } else {
                            Log.i("busiLicpath", "文件不公证");
                        }
                    }
                    break;
                default:
                    UIUtils.showToast(this, "未知结果");
                    break;

            }
        }

    }
    private void dealScanIDCardResult(int requestCode){
        // Both scan request codes go to the same handler, which branches on requestCode itself.
        // Any other request code is ignored.
        switch (requestCode) {
            case LF_SCAN_ID_CARD_FRONT_REQUEST://获取身份证正面的信息
                dealAutoScanIDCardFrontResult(requestCode);////参与人的身份证正面信息
                break;
            case LF_SCAN_ID_CARD_BACK_REQUEST:
                dealAutoScanIDCardFrontResult(requestCode);////参与人的身份证反面信息
                break;
        }

    }
    /**
     * 从相册选择图片后识别身份证正面
     */
    private void getCertNo(){
        // Uploads the front image under the part name "idcardFile". A retCode of 0 fills name,
        // number and card address, and any other retCode shows the server's message. The progress
        // dialog is dismissed in both callbacks.
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("识别中");
        Retrofit retrofit= OkHttpUtils.getJsonInstance();
        IdcardService idCardService=retrofit.create(IdcardService.class);
        Call<IdcardResponse> dueForensic=idCardService.idcard(UpLoadFile(ocrFrontpath,"idcardFile"));
        dueForensic.enqueue(new Callback<IdcardResponse>() {
            @Override
            public void onResponse(Call<IdcardResponse> call, Response<IdcardResponse> response) {
                loadProgressDialog.dismiss();
                if(response.body()!=null){
                    if(response.body().getRetCode()==0){
                        String name=response.body().getData().getName();
                        String number=response.body().getData().getNumber();
                        String cardAddress=response.body().getData().getCardAddress();
                        response.body().getData().getCardRecognizeId();
                        participantLayoutBinding.tvUsername.setText(name);
                        participantLayoutBinding.edTvidcardnumber.setText(number);
                        participantLayoutBinding.edIdcardaddress.setText(cardAddress);
                    }else {
                        UIUtils.showToast(AddParticipantActivity.this,response.body().getRetMsg());
                    }
                }else {
                    // A response without a body is only printed to standard output; the user sees
                    // no toast.
                    System.out.println(StringUtil.printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<IdcardResponse> call, Throwable t) {
                loadProgressDialog.dismiss();
            }
        });
    }
    /**
     * Looks up the typed number. A response body fills birthday and gender, and puts the returned
     * province into the card-address field, replacing whatever was typed there.
     */
    private void getIdCardInfo(final String strIdcard) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        IDcardInfoService login = retrofit.create(IDcardInfoService.class);
        Call<IdcardInfoResponse> call = login.getIDcardInfo(strIdcard);
        call.enqueue(new Callback<IdcardInfoResponse>() {
            @Override
            public void onResponse(Call<IdcardInfoResponse> call, Response<IdcardInfoResponse> response) {
                if (response.body() != null) {
                    //更新界面中出生日期
                    String birthday=response.body().getBirthdayFormat();
                    participantLayoutBinding.edTvbrithday.setText(birthday);
                    //更新界面中性别
                    String sex=response.body().getGender();
                    participantLayoutBinding.edTvsex.setText(sex);
                    //更新界面中住址
                    String province=response.body().getProvince();
                    participantLayoutBinding.edIdcardaddress.setText(province);
                } else {
                    UIUtils.showToast(AddParticipantActivity.this, StringUtil.printErrorLog(response));

                }
            }

            @Override
            public void onFailure(Call<IdcardInfoResponse> call, Throwable t) {
                UIUtils.showErrorToast(AddParticipantActivity.this, t);
            }
        });
    }
    /**
     * 自动拍照时扫描身份证正面或背面，封装返回数据
     */
    private void dealAutoScanIDCardFrontResult(int requestCode) {
        Bitmap bitmapfont;
        Bitmap bitmapback;
        byte[] standardImage;
        // The scan result and the standard card image are read back from OCRViewModel by key. If
        // the image bytes are missing, a toast is shown and neither the path nor the fields
        // change.
        LFIDCard idCardResult = (LFIDCard) ocrViewModel.getReturnResult("com.welvarex.card.scanResult");
        Object standardImageResult=ocrViewModel.getReturnResult("key_standard_card_bitmap");
        if(standardImageResult==null){
            standardImage=null;
        }else {
            standardImage = (byte [])standardImageResult;
        }
        if (standardImage == null) {
            UIUtils.showToast(this, "身份证图片获取失败");
            return;
        }
        if (requestCode == LF_SCAN_ID_CARD_FRONT_REQUEST) {//返回身份证正面信息

                // Front side: decodes the image, saves it with FileUtil.saveFileType using type
                // "1" and keeps the returned path for upload. The birthday is the scanner's year,
                // month and day joined with hyphens, with no padding added here.
                bitmapfont  = BitmapFactory.decodeByteArray(standardImage,0,standardImage.length);
                ocrFrontpath=FileUtil.saveFileType(bitmapfont,"1");
                participantLayoutBinding.imagefont.setImageBitmap(bitmapfont);
                String mouth=idCardResult.getMonth();
                String day=idCardResult.getDay();
                String uname=idCardResult.getName();
                String uno=idCardResult.getNumber();
                // sex is kept in a field as well as shown. A later choice in the sex dialog
                // overwrites both.
                sex=idCardResult.getSex();
                brithday=idCardResult.getYear()+"-"+mouth+"-"+day;
                address=idCardResult.getAddress();
                nation=idCardResult.getNation();
                //界面显示姓名、证件号、性别、出生日期、证件住址
                participantLayoutBinding.tvUsername.setText(uname);
                participantLayoutBinding.edTvidcardnumber.setText(uno);
                participantLayoutBinding.edTvsex.setText(sex);
                participantLayoutBinding.edTvbrithday.setText(brithday);
                participantLayoutBinding.edIdcardaddress.setText(address);

        }else if (requestCode==LF_SCAN_ID_CARD_BACK_REQUEST){//返回身份证背面信息

                // Back side: the image is saved with type "2". Validity and issuing authority are
                // kept only in fields, not shown on screen.
                bitmapback  = BitmapFactory.decodeByteArray(standardImage,0,standardImage.length);
                ocrBackpath=FileUtil.saveFileType(bitmapback,"2");
                participantLayoutBinding.imageback.setImageBitmap(bitmapback);
                validity=idCardResult.getTimelimit();
                issuingAuthority=idCardResult.getAuthority();

        }

    }
    private String getTimes(Date date) {//可根据需要自行截取数据显示
        // Formats as a four-digit year followed by a two-digit month and day, joined with hyphens,
        // using the device's default time zone.
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd");
        String mtime = simpleDateFormat3.format(date);
        return mtime;

    }
    /**
     * 增加参与人身份信息
     */
    private void addIdentityInfo(){
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("正在添加");
        // A card side with no path is replaced by defaultpath, so both multipart parts are
        // non-null. This assignment stays on the field, so a repeated submission reuses the
        // default file.
        if(StringUtil.isNullOrEmpty(ocrFrontpath)){
            ocrFrontpath=defaultpath;
        }
        if(StringUtil.isNullOrEmpty(ocrBackpath)){
            ocrBackpath=defaultpath;
        }
        Retrofit retrofit=OkHttpUtils.getJsonInstance();
        AddelatePersonService addRoleService=retrofit.create(AddelatePersonService.class);
        // Arguments are positional and must follow the order of addRelatePerson in
        // AddelatePersonService. Every text value is read from the form at call time, and the
        // three flags are sent as their current strings.
        Call<AddRoleResponse> addRoleResponseCall=addRoleService.addRelatePerson(UpLoadFile(ocrFrontpath,"uploadFile1"),UpLoadFile(ocrBackpath,"uploadFile2"),forensicId,participantLayoutBinding.edTvphone.getText().toString(),participantLayoutBinding.tvUsername.getText().toString(),1,participantLayoutBinding.edTvidcardnumber.getText().toString(),participantLayoutBinding.edIdcardaddress.getText().toString(),participantLayoutBinding.edAddress.getText().toString(),participantLayoutBinding.edWorkunits.getText().toString(),aliveFlag,benefitFlag,createTableFlag,participantLayoutBinding.edReson.getText().toString(),tableId,participantLayoutBinding.edTvdie.getText().toString());

        addRoleResponseCall.enqueue(new Callback<AddRoleResponse>() {
            @Override
            public void onResponse(Call<AddRoleResponse> call, Response<AddRoleResponse> response) {
                loadProgressDialog.dismiss();
                // Any response with a parsed body counts as success. The screen then returns
                // result 10012 to its caller and closes.
                if (response.body() != null) {
                    UIUtils.showToast(AddParticipantActivity.this,"添加成功");
                    setResult(10012);
                    finish();
                } else {
                    UIUtils.showToast(AddParticipantActivity.this, StringUtil.printErrorLog(response));
                }
            }
            @Override
            public void onFailure(Call<AddRoleResponse> call, Throwable throwable) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(AddParticipantActivity.this, throwable);
            }
        });
    }
    /**
     * A null path gives a null part. Otherwise the part is named mpartDataName and carries the
     * file's own name; the file's bytes are supplied by RetrofitMutiPartTool.
     */
    private MultipartBody.Part UpLoadFile(String filePathFont,String mpartDataName){
        MultipartBody.Part body=null;
        if(filePathFont!=null){
            File file = new File(filePathFont);
            RequestBody fileBody1=RetrofitMutiPartTool.toRequestBody(file);
            body = MultipartBody.Part.createFormData(mpartDataName, file.getName(),fileBody1);
        }
        return body;
    }
    @Override
    protected void init() {
        // Sets up the image-source options and reads the launch extras. Missing numeric extras
        // default to 0, and a missing operationType is null, which onCreate treats as add mode.
        strItem=new ArrayList<>();
        strItem.add("拍照");
        strItem.add("相册");
        forensicId=getIntent().getLongExtra("forensicId",0);
        uid=getIntent().getLongExtra("uid",0);
        tableId=getIntent().getIntExtra("tableId",0);
        operationType=getIntent().getStringExtra("operationType");
        strOutBidItem=new ArrayList<>();
    }
    /**
     * Opens the image-source dialog centred on the tapped image, with this activity as the
     * ReturnType callback.
     */
    public void showPopFormBottom(View view) {
        TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(this, strItem,"选择方式",this);
        takePhotoPopWin.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
    /**
     * Reuses the same dialog type for the sex choice, anchored to the sex field.
     */
    private void selectSex() {
        TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(this, strOutBidItem,"请选择性别",this);
        takePhotoPopWin.showAtLocation((View) findViewById(R.id.ed_tvsex), Gravity.CENTER, 0, 0);
    }
    @Override
    public void getCallback(int position, String str_item) {
        if("男".equals(str_item)){
            // Stores the chosen sex in the field and also shows it in edTvsex.
            sex="男";
            participantLayoutBinding.edTvsex.setText(sex);
        }else if("女".equals(str_item)){
            sex="女";
            participantLayoutBinding.edTvsex.setText(sex);
        }else if("拍照".equals(str_item)){
            // For a camera choice, isFront decides whether the front or the back scan is started.
            if (isFront){
                toScanIdCardFront();
            }else{
                toScanIdCardBack();
            }
        }else if("相册".equals(str_item)){
            selectPicture();
        }

    }
    private void selectPicture() {
        // Opens the system gallery picker. Its result comes back with request code PICTURE.
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICTURE);
    }
    /**
     * 修改参与人的身份证信息
     */
    private void modifyIdentityInfo(){
        // Works like addIdentityInfo, with two differences: personID goes first, and the edit
        // service is called. Missing images are likewise replaced by defaultpath before the parts
        // are built.
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("正在修改");
        if(StringUtil.isNullOrEmpty(ocrFrontpath)){
            ocrFrontpath=defaultpath;
        }
        if(StringUtil.isNullOrEmpty(ocrBackpath)){
            ocrBackpath=defaultpath;
        }
        Retrofit retrofit=OkHttpUtils.getJsonInstance();
        EditRelatePersonService editRelatePersonService= retrofit.create(EditRelatePersonService.class);
        Call<EditRelatePersonResponse> call=editRelatePersonService.editRelatePerson(personID,UpLoadFile(ocrFrontpath,"uploadFile1"),UpLoadFile(ocrBackpath,"uploadFile2"),
                forensicId,participantLayoutBinding.edTvphone.getText().toString(),
               participantLayoutBinding.tvUsername.getText().toString(),1,participantLayoutBinding.edTvidcardnumber.getText().toString(),participantLayoutBinding.edIdcardaddress.getText().toString(),participantLayoutBinding.edAddress.getText().toString(),
               participantLayoutBinding.edWorkunits.getText().toString(),aliveFlag,benefitFlag,createTableFlag,participantLayoutBinding.edReson.getText().toString(),tableId,participantLayoutBinding.edTvdie.getText().toString());

        call.enqueue(new Callback<EditRelatePersonResponse>() {
            @Override
            public void onResponse(Call<EditRelatePersonResponse> call, Response<EditRelatePersonResponse> response) {
                loadProgressDialog.dismiss();
                // As with adding, any parsed body counts as success and leads to result 10012 and
                // finish.
                if(response.body()!=null){
                    UIUtils.showToast(AddParticipantActivity.this,"修改成功");
                    setResult(10012);
                    finish();
                }else {
                    UIUtils.showToast(AddParticipantActivity.this, StringUtil.printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<EditRelatePersonResponse> call, Throwable throwable) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(AddParticipantActivity.this, throwable);

            }
        });
    }
    /**
     * 删除参与人的信息
     */
    private void deletePerson(){
        // Sends only personID. No progress dialog is shown, and a parsed body is enough to return
        // result 10012 and close.
        Retrofit retrofit=OkHttpUtils.getJsonInstance();
        DeleteRelateService deleteRelateService=retrofit.create(DeleteRelateService.class);
        Call<DelRelatePersonResopnse> call=deleteRelateService.deleteRelateService(personID);
        call.enqueue(new Callback<DelRelatePersonResopnse>() {
            @Override
            public void onResponse(Call<DelRelatePersonResopnse> call, Response<DelRelatePersonResopnse> response) {
                 if(response.body()!=null){
                     //数据刷新成功并且关闭界面
                     setResult(10012);
                     finish();
                 }else {
                     UIUtils.showToast(AddParticipantActivity.this, StringUtil.printErrorLog(response));
                 }
            }

            @Override
            public void onFailure(Call<DelRelatePersonResopnse> call, Throwable throwable) {
                UIUtils.showErrorToast(AddParticipantActivity.this, throwable);
            }
        });

    }
    /**
     * 查询参与人的信息
     */
    private void findRelatePerson(){
        // Fetches the record for the personID that onCreate read from the intent. setPersonIdData
        // is reached only through this response.
        Retrofit retrofit=OkHttpUtils.getJsonInstance();
        FindRelateService findRelateService=retrofit.create(FindRelateService.class);
        Call<FindRelatePersonResponse> call=findRelateService.findRelatePerson(personID);
        call.enqueue(new Callback<FindRelatePersonResponse>() {
            @Override
            public void onResponse(Call<FindRelatePersonResponse> call, Response<FindRelatePersonResponse> response) {
                if(response.body()!=null){
                    FindRelatePersonResponse relatePersonResponse=response.body();
                    setPersonIdData(relatePersonResponse);
                }else {
                    UIUtils.showToast(AddParticipantActivity.this, StringUtil.printErrorLog(response));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<FindRelatePersonResponse> call, Throwable throwable) {
                UIUtils.showErrorToast(AddParticipantActivity.this, throwable);
                finish();
            }
        });
    }
    /**
     * 界面显示参与人信息和图片
     * @param findRelatePersonResponse
     */
    private void setPersonIdData( FindRelatePersonResponse findRelatePersonResponse){
        // The flags are copied exactly as the server sends them. A value other than "0" or "1"
        // becomes the flag without any change to the highlight.
        aliveFlag=findRelatePersonResponse.getAliveFlag();
        if("0".equals(aliveFlag)){
            participantLayoutBinding.relDie.setVisibility(View.GONE);
            participantLayoutBinding.tvDeathSelect.setTextColor(getResources().getColor(R.color.text_black));
            participantLayoutBinding.tvDeathSelect.setCompoundDrawables(drawable_noselect,null,null,null);
            participantLayoutBinding.tvAliveSelect.setTextColor(getResources().getColor(R.color.color_yzgz));
            participantLayoutBinding.tvAliveSelect.setCompoundDrawables(drawable_select,null,null,null);
        }else if("1".equals(aliveFlag)){
            participantLayoutBinding.relDie.setVisibility(View.VISIBLE);
            participantLayoutBinding.edTvdie.setText(findRelatePersonResponse.getDeathDate());
            participantLayoutBinding.tvDeathSelect.setTextColor(getResources().getColor(R.color.color_yzgz));
            participantLayoutBinding.tvDeathSelect.setCompoundDrawables(drawable_select,null,null,null);
            participantLayoutBinding.tvAliveSelect.setTextColor(getResources().getColor(R.color.text_black));
            participantLayoutBinding.tvAliveSelect.setCompoundDrawables(drawable_noselect,null,null,null);

        }
        benefitFlag=findRelatePersonResponse.getBenefitFlag();
        if("0".equals(benefitFlag)){
            participantLayoutBinding.tvIsbeneficiary.setTextColor(getResources().getColor(R.color.color_yzgz));
            participantLayoutBinding.tvIsbeneficiary.setCompoundDrawables(drawable_select,null,null,null);
            participantLayoutBinding.tvNobeneficiary.setTextColor(getResources().getColor(R.color.text_black));
            participantLayoutBinding.tvNobeneficiary.setCompoundDrawables(drawable_noselect,null,null,null);
        }else if("1".equals(benefitFlag)){
            participantLayoutBinding.tvNobeneficiary.setTextColor(getResources().getColor(R.color.color_yzgz));
            participantLayoutBinding.tvNobeneficiary.setCompoundDrawables(drawable_select,null,null,null);
            participantLayoutBinding.tvIsbeneficiary.setTextColor(getResources().getColor(R.color.text_black));
            participantLayoutBinding.tvIsbeneficiary.setCompoundDrawables(drawable_noselect,null,null,null);

        }
        // The server's table flag is kept separately, so the "no table" handler can tell whether a
        // table already exists. createTableFlag starts as a copy, so an unchanged edit sends the
        // server's own value back.
        servercreateTableFlag=findRelatePersonResponse.getCreateTableFlag();
        createTableFlag=servercreateTableFlag;
        if("0".equals(servercreateTableFlag)){
            participantLayoutBinding.tvIsNeedParticipantTable.setTextColor(getResources().getColor(R.color.color_yzgz));
            participantLayoutBinding.tvIsNeedParticipantTable.setCompoundDrawables(drawable_select,null,null,null);
            participantLayoutBinding.tvNoNeedParticipantTable.setTextColor(getResources().getColor(R.color.text_black));
            participantLayoutBinding.tvNoNeedParticipantTable.setCompoundDrawables(drawable_noselect,null,null,null);
        }else if("1".equals(servercreateTableFlag)){
            participantLayoutBinding.tvNoNeedParticipantTable.setTextColor(getResources().getColor(R.color.color_yzgz));
            participantLayoutBinding.tvNoNeedParticipantTable.setCompoundDrawables(drawable_select,null,null,null);
            participantLayoutBinding.tvIsNeedParticipantTable.setTextColor(getResources().getColor(R.color.text_black));
            participantLayoutBinding.tvIsNeedParticipantTable.setCompoundDrawables(drawable_noselect,null,null,null);
        }
        //获取参与人身份证图片的路径
        String cerUri1=findRelatePersonResponse.getCertUri1();
        String cerUri2=findRelatePersonResponse.getCertUri2();
        // The image paths are set to the remote URIs before the number is filled in. This matters
        // because setting certNo fires the watcher, which skips the lookup whenever a front path
        // is present.
        ocrFrontpath=cerUri1;
        ocrBackpath=cerUri2;
        String name=findRelatePersonResponse.getName();//获取参与人的姓名
        participantLayoutBinding.tvUsername.setText(name);
        String certAddress=findRelatePersonResponse.getCertAddress();//获取参与人身份证地址
        participantLayoutBinding.edIdcardaddress.setText(certAddress);
        String certNo=findRelatePersonResponse.getCertNo();//获取参与人的身份证号
        participantLayoutBinding.edTvidcardnumber.setText(certNo);
        String homeAddress=findRelatePersonResponse.getHomeAddress();//获取参与人的住址
        participantLayoutBinding.edAddress.setText(homeAddress);
        String mobile=findRelatePersonResponse.getMobile();//获取参与人的手机号
        participantLayoutBinding.edTvphone.setText(mobile);
        String relateName=findRelatePersonResponse.getRelateName();//获取参与人的公司名称
        participantLayoutBinding.edWorkunits.setText(relateName);
        String remark=findRelatePersonResponse.getRemark();//获取参与人的备注信息
        participantLayoutBinding.edReson.setText(remark);

        // Each non-empty URI is shown through Glide and downloaded. An empty URI leaves its path
        // empty, so defaultpath is substituted at submission.
        if(!StringUtil.isNullOrEmpty(cerUri1)){
            Glide.with(this).load(cerUri1).into(participantLayoutBinding.imagefont);
            downloadcertUri(cerUri1,"front");//界面显示图片的同时进行图片内容的下载
        }
        if(!StringUtil.isNullOrEmpty(cerUri2)){
            Glide.with(this).load(cerUri2).into(participantLayoutBinding.imageback);
            downloadcertUri(cerUri2,"back");//界面显示图片的同时进行图片内容的下载
        }
    }
    /**
     * 下载网络图片
     */
    private void downloadcertUri(final String cerUri, final String cerType){
        // Each image gets its own thread. If decoding yields null, compress in saveFile throws a
        // NullPointerException that the outer catch absorbs, and the path keeps the remote URI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap mBitmap=null;
                try {
                    if(!TextUtils.isEmpty(cerUri)){
                        // 定义URL对象
                        URL url = new URL(cerUri);
                        // 打开URL连接
                        InputStream inputStream = url.openStream();
                        // 将InputStream转换为Bitmap
                        mBitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                    }
                    // 保存到本地
                    saveFile(mBitmap,cerType);
                } catch (IOException e){
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * 保存图片到本地
     * @param bm
     * @param cerType
     */
    private void saveFile(Bitmap bm,String cerType) {
        try {
            // Creates the capture folder if needed.
            final File dirFile = new File(SeverConfig.CAPTURE_PATH);
            if (!(dirFile.exists())) {
                dirFile.mkdirs();
            }
            // Each saved copy gets a random UUID name, so the front and back files, and later
            // downloads, never overwrite one another.
            String fileName = UUID.randomUUID().toString()+".jpg";
            String newFilePath = SeverConfig.CAPTURE_PATH+fileName;
             final File myCaptureFile = new File(newFilePath);
                      BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(myCaptureFile));
            // Writes the bitmap as JPEG at quality 80, then flushes and closes the stream before
            // the path is switched over.
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
             // The path field is switched to the new file only once it is written; this runs on
             // the download thread, not the main thread.
             if("front".equals(cerType)){
                 ocrFrontpath=newFilePath;
             }else if("back".equals(cerType)){
                 ocrBackpath=newFilePath;
             }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
