/*
 * Drives a form that adds, edits or deletes one participant of a matter draft, either an
 * individual or a company. init() parses the business model from the intent and builds the role
 * and type choice lists. initVariables() loads the local draft row from the xUtils database, keyed
 * by user id and createtime, and initViews() shows the fields that fit the role's group type and
 * the network state. Pictures come from the camera or an ID card OCR scanner and are kept as file
 * paths in shared fields. On save the form is validated, written into the draft's JSON in the
 * database and, when online, sent through presenters whose callbacks update the draft and move on
 * to the contract screen; in the "SMRZ" flow a new participant goes straight to the server,
 * creating the matter first when it has no id.
 */
package com.brinenor.aenterprise.ui.autoloan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welvarex.idcard.LFIDCard;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.StringAdapter;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.BusinessModel;
import com.brinenor.aenterprise.bean.CreateMatterDB;
import com.brinenor.aenterprise.bean.Role;
import com.brinenor.aenterprise.bean.RoleInfo;
import com.brinenor.aenterprise.ocr.OCRViewModel;
import com.brinenor.aenterprise.ui.autoloan.contract.AddPersonComContract;
import com.brinenor.aenterprise.ui.autoloan.contract.AddPersonContract;
import com.brinenor.aenterprise.ui.autoloan.contract.CreateCDHTMatterContract;
import com.brinenor.aenterprise.ui.autoloan.contract.ModifyParticipatorInfoContract;
import com.brinenor.aenterprise.ui.autoloan.persenter.AddPersonComPresenter;
import com.brinenor.aenterprise.ui.autoloan.persenter.AddPersonPresenter;
import com.brinenor.aenterprise.ui.autoloan.persenter.CreateCDHTMatterPresenter;
import com.brinenor.aenterprise.ui.autoloan.persenter.ModifyParticipatorInfoNoFilePresenter;
import com.brinenor.aenterprise.ui.autoloan.persenter.ModifyParticipatorInfoPresenter;
import com.brinenor.aenterprise.ui.realestate.contract.DeleteParticipatorContract;
import com.brinenor.aenterprise.ui.realestate.presenter.DeleteParticipatorPresenter;
import com.brinenor.aenterprise.ui.request.CreateMattersRequest;
import com.brinenor.aenterprise.ui.request.DeleteParticipatorRequest;
import com.brinenor.aenterprise.ui.request.ModifyParticipatorInfoRequest;
import com.brinenor.aenterprise.ui.response.AddRoleResponse;
import com.brinenor.aenterprise.ui.response.BaseResponse;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;
import com.brinenor.aenterprise.ui.response.MattersResponse;
import com.brinenor.aenterprise.util.ErrorUtils;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.NetWorkUtils;
import com.brinenor.aenterprise.util.RegularUtils;
import com.brinenor.aenterprise.util.RetrofitMutiPartTool;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.SystemTools;
import com.brinenor.aenterprise.util.TitleBar;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * 创建当事人页面
 */
public class AddPersonActivity extends BaseActivity implements CreateCDHTMatterContract.View, AddPersonContract.View, AddPersonComContract.View, ModifyParticipatorInfoContract.View, DeleteParticipatorContract.View, View.OnClickListener {
    /**
     * Row containers switched between the individual layout (name, ID number) and the company
     * layout (company name, legal person, certificate type, business license).
     */
    private LinearLayoutCompat ly_Id_type, ly_company_name, ly_name, ly_Id_no, ly_legal_name, ly_legal_id_no;
    private TitleBar titleBar;
    /**
     * Picture slots for the certificate front, the certificate back and the business license;
     * their visibility follows the chosen person type, certificate type and network state.
     */
    private RelativeLayout  rl_identity_card_front, rl_identity_card_back, ry_business_license, rl_pic;
    private TextView tv_organization, tv_role, tv_Document_type, tv_1, tv_2, tv_3;
    private EditText ed_name, ed_legal_name, ed_legal_ID_no, ed_Id_no, ed_phone, ed_company_name;
    /**
     * im_1..im_3 show the captured front, back and business license pictures; tv_1..tv_3 are the
     * tap targets over them and are hidden once a picture is set.
     */
    private ImageView im_1, im_2, im_3;
    private Button save,detele_btn;
    public LoadProgressDialog loadProgressDialog;
    /**
     * appstyle selects the flow: "SMRZ" sends a new participant straight to the server, while any
     * other value goes through the local draft first. createtime keys the draft row together with
     * the user id.
     */
    private String json, modelName, createtime, appstyle, title_name, role_identity, appid;
    private PopupWindow window;
    private ArrayList<Role> roles = new ArrayList<Role>();
    private ArrayList<String> subroles = new ArrayList<>();
    private ArrayList<String> strings_o_type = new ArrayList<>();
    private ArrayList<String> certPicType = new ArrayList<>();
    private BusinessModel model;
    /**
     * forensicId is the server id of the matter, read from the local draft; 0 means the matter has
     * not been created on the server yet.
     */
    private long uid,forensicId;
    DbManager db;
    /**
     * o_type is 1 for an individual and 2 for a company, and stays 0 for a "PE" role until the
     * user picks one. certType is 1, 2 or 3 and indexes certPicType as certType - 1. personId is
     * the participant's server id, 0 when it has none.
     */
    private int modelId, o_type, certType,personId;
    /**
     * The select_* flags record that each dropdown has a value and are checked by the validators;
     * is_ID_SFZ makes the company validator ask for both ID card sides.
     */
    private boolean select_organizate = false, select_role = false, select_certType = false, is_ID_SFZ,isModify;
    /**
     * Local paths of the front, back and business license pictures, where an empty string means no
     * picture. The remaining fields hold OCR data sent with a new individual in the "SMRZ" flow.
     */
    private String uploadFile1_path = "", uploadFile2_path = "", uploadBusiLic_path = "", conditionalReminder, sex, nation, validity, issuingAuthority, address, brithday;
    private AddPersonComPresenter addPersonComPresenter;
    private AddPersonPresenter addPersonPresenter;
    private ModifyParticipatorInfoPresenter modifyParticipatorInfoPresenter;
    private ModifyParticipatorInfoNoFilePresenter modifyParticipatorInfoNoFilePresenter;
    private File file1, file2, file3;
    /**
     * Request codes for the OCR scanner; the plain camera uses 10, 20 and 30, so the two groups
     * stay apart in onActivityResult.
     */
    private static final int LF_SCAN_ID_CARD_FRONT_REQUEST = 100;
    private static final int LF_SCAN_ID_CARD_BACK_REQUEST = 101;
    private OCRViewModel ocrViewModel;
    /**
     * Formats timestamps to the second. It makes both a new participant's local createtime key and
     * the creation time sent with a new matter.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private RoleInfo roleInfo;
    /**
     * Parsed JSON of the local draft row. Every save or delete edits this object and writes it
     * back as the row's matterJson column, so it must be loaded before those paths run.
     */
    private MattersInfoResponse localbody;
    /**
     * Set by initVariables in modify mode: isSaveSQL when the matter has no server id and the
     * device is offline, isNeedCreate when the matter exists on the server but this participant
     * does not.
     */
    private boolean isSaveSQL,isNeedCreate;
    CreateCDHTMatterPresenter createMatterPresenter;
    CreateMatterDB createMatterDB = null;
    private DeleteParticipatorPresenter deleteParticipatorPresenter;
    /**
     * Requested as one group, with request code 20, by jurisdictionSet.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.RECORD_AUDIO};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cl_add_person);
        ocrViewModel = new OCRViewModel(this);
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        // initVariables runs before initViews because initViews reads isModify and roleInfo; both
        // also rely on model, roles, uid, db and certPicType, which init() fills.
        initVariables();
        initViews();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 20, from jurisdictionSet, is handled. Of its results only the first, the
        // camera permission, is checked, and a grant needs no action.
        switch (requestCode) {
            case 20:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(AddPersonActivity.this, "Camera Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void initViews() {
        detele_btn= (Button) findViewById(R.id.detele_btn);
        titleBar = (TitleBar) findViewById(R.id.title);
        ly_name = (LinearLayoutCompat) findViewById(R.id.ly_name);
        ly_legal_name = (LinearLayoutCompat) findViewById(R.id.ly_legal_name);
        ly_Id_type = (LinearLayoutCompat) findViewById(R.id.ly_Id_type);
        ly_legal_id_no = (LinearLayoutCompat) findViewById(R.id.ly_legal_id_no);
        ly_Id_no = (LinearLayoutCompat) findViewById(R.id.ly_Id_no);
        ly_company_name = (LinearLayoutCompat) findViewById(R.id.ly_company_name);
        rl_pic = (RelativeLayout) findViewById(R.id.rl_pic);
        rl_identity_card_front = (RelativeLayout) findViewById(R.id.rl_identity_card_front);
        rl_identity_card_back = (RelativeLayout) findViewById(R.id.rl_identity_card_back);
        ry_business_license = (RelativeLayout) findViewById(R.id.ry_business_license);
        tv_organization = (TextView) findViewById(R.id.tv_organization);
        tv_role = (TextView) findViewById(R.id.tv_role);
        tv_Document_type = (TextView) findViewById(R.id.tv_Document_type);
        ed_name = (EditText) findViewById(R.id.ed_name);
        ed_legal_name = (EditText) findViewById(R.id.ed_legal_name);
        ed_legal_ID_no = (EditText) findViewById(R.id.ed_legal_ID_no);
        ed_Id_no = (EditText) findViewById(R.id.ed_Id_no);
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        ed_company_name = (EditText) findViewById(R.id.ed_company_name);
        im_1 = (ImageView) findViewById(R.id.im_1);
        im_2 = (ImageView) findViewById(R.id.im_2);
        im_3 = (ImageView) findViewById(R.id.im_3);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        im_1.setOnClickListener(AddPersonActivity.this);
        im_2.setOnClickListener(AddPersonActivity.this);
        im_3.setOnClickListener(AddPersonActivity.this);
        tv_1.setOnClickListener(AddPersonActivity.this);
        tv_2.setOnClickListener(AddPersonActivity.this);
        tv_3.setOnClickListener(AddPersonActivity.this);
        save = (Button) findViewById(R.id.save);
        tv_organization.setOnClickListener(AddPersonActivity.this);
        tv_role.setOnClickListener(AddPersonActivity.this);
        tv_Document_type.setOnClickListener(AddPersonActivity.this);
        save.setOnClickListener(AddPersonActivity.this);
        detele_btn.setOnClickListener(AddPersonActivity.this);
        // model and roles come from init(); roles.get(0) assumes at least one role without data
        // binding, or it throws IndexOutOfBoundsException.
        titleBar.setTitle(model.getTitle());
       // The first unbound role's group type fixes the person type: "P" locks it to an individual
       // with an ID card, "E" locks it to a company, and "PE" leaves the dropdown open with
       // select_organizate still false.
       if ("P".equals(roles.get(0).getGtype())) {
            certType = 1;
            select_organizate = true;
            tv_organization.setText("个人");
            tv_organization.setClickable(false);//知道身份控件为个人，不让修改
           // Online, name and ID number stay hidden because the front-side OCR fills and reveals
           // them in showCardPic. Offline the scanner is not used, so they are shown for typing.
           if(NetWorkUtils.isNetworkConnected(AddPersonActivity.this)){
            ly_name.setVisibility(View.GONE);
            ly_Id_no.setVisibility(View.GONE);
            rl_pic.setVisibility(View.VISIBLE);
            rl_identity_card_front.setVisibility(View.VISIBLE);
            rl_identity_card_back.setVisibility(View.VISIBLE);}
       else{
               ly_name.setVisibility(View.VISIBLE);
               ly_Id_no.setVisibility(View.VISIBLE);
               rl_pic.setVisibility(View.VISIBLE);
               rl_identity_card_front.setVisibility(View.VISIBLE);
               rl_identity_card_back.setVisibility(View.VISIBLE);}

        } else if ("E".equals(roles.get(0).getGtype())) {
            select_organizate = true;
            tv_organization.setText("企业");
            tv_organization.setClickable(false);//知道身份控件为企业，不让修改
            ly_legal_name.setVisibility(View.VISIBLE);
            ly_Id_type.setVisibility(View.VISIBLE);
            ly_legal_id_no.setVisibility(View.VISIBLE);
            ry_business_license.setVisibility(View.VISIBLE);
       }
        if (isModify) { // the form and the pictures start from the participant passed in
            // Any personType other than "2" is treated as an individual.
            o_type = "2".equals(roleInfo.getPersonType()) ? 2 : 1;
            tv_organization.setText(o_type == 2 ? "企业" : "个人");
            certType = roleInfo.getCertType();
            is_ID_SFZ = certType == 1;
            // certType must be 1 to 3 here; 0 or a higher value would make get throw.
            tv_Document_type.setText(certPicType.get(certType - 1));
            role_identity = roleInfo.getRole();
            tv_role.setText(role_identity);
            select_organizate = select_role = select_certType = true;
            ed_name.setText(roleInfo.getName());
            // Name and certificate number go into both the individual and the company fields, so
            // whichever layout is visible shows them.
            ed_legal_name.setText(roleInfo.getName());
            ed_Id_no.setText(roleInfo.getCertNo());
            ed_legal_ID_no.setText(roleInfo.getCertNo());
            ed_phone.setText(roleInfo.getMobile());
            ed_company_name.setText(roleInfo.getCompanyName());
            // Keeping the stored URIs as the current paths lets validation pass without new
            // photos. modifyPersonInfo compares uploadBusiLic_path with the stored URI to decide
            // whether a new file is uploaded.
            uploadFile1_path = roleInfo.getCertUri1();
            uploadFile2_path = roleInfo.getCertUri2();
            uploadBusiLic_path = roleInfo.getBusiLicUri();
        }
    }

    public void initVariables() {
        // roleInfo arrives as JSON in the "roleInfo" extra; a null roleInfo later tells saveLocal
        // to append a new participant instead of updating one.
        String roleJson = getIntent().getStringExtra("roleInfo");
        appstyle = getIntent().getStringExtra("appstyle");
        if (roleJson != null || !"".equals(roleJson)) {
            roleInfo = JSON.parseObject(roleJson, RoleInfo.class);
        }
        modelId = getIntent().getIntExtra("modelId", 0);
        modelName = getIntent().getStringExtra("modelName");
        isModify = getIntent().getBooleanExtra("isModify",false);
        createtime = getIntent().getStringExtra("createtime");
        // Uses db and uid, which init() sets, so init() must run before this method. The draft row
        // is matched by user id and createtime, and a matching row must exist, because findFirst
        // gives null when nothing matches. Without a createtime extra nothing is loaded, localbody
        // stays null and forensicId stays 0.
        if(createtime!=null&&!"".equals(createtime)) {
            try {
                createMatterDB = db.selector(CreateMatterDB.class).where("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime).findFirst();
                localbody = JSON.parseObject(createMatterDB.getMatterJson(), MattersInfoResponse.class);
                forensicId=localbody.getId();
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        if(isModify){
            // In modify mode, a matter with a server id keeps the participant's server id in
            // personId for the save branch. Without one, being online opens the create-matter
            // screen and closes this one, while offline only sets isSaveSQL.
            if(forensicId!=0){
               personId=roleInfo.getPersonInfoId();
               if(personId==0){//forensicid存在但是当事人不存在，首次编辑保存
                   isNeedCreate=true;
               }
            }else {//forensic id 不存在，调用createreport接口创建
                if(NetWorkUtils.isNetworkConnected(AddPersonActivity.this)) {
                    Intent intent = new Intent(AddPersonActivity.this, CreateBusinessActivity.class);
                    intent.putExtra("modelId", modelId);
                    intent.putExtra("createtime", createtime);
                    intent.putExtra("appstyle", appstyle);
                    startActivity(intent);
                    finish();
                }else {
                    isSaveSQL = true;
                }

            }

        }

    }
    /**
     * Requests the whole PERMISSIONS group with code 20 when any of the four checked permissions
     * is missing; below Android 6.0 permissions are granted at install time, so nothing is asked.
     */
    private void jurisdictionSet() {
        //  检查权限(6.0以上做权限判断)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);//摄像头,相机权限
            int writepermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);//写入权限
            int audioSettingsPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.MODIFY_AUDIO_SETTINGS);//修改音频设置
            int audio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);//音频
            if ((cameraPermission != PackageManager.PERMISSION_GRANTED) || (writepermission != PackageManager.PERMISSION_GRANTED) || (audioSettingsPermission != PackageManager.PERMISSION_GRANTED) || (audio != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, 20);
            }
        }
    }
    /**
     * Opens the ID card scanner for the front side (argument 0). The result returns to
     * onActivityResult under LF_SCAN_ID_CARD_FRONT_REQUEST and, with result code 1, reaches
     * showCardPic.
     */
    public void FrontOcr() {
        Intent scanIdCardIntent = ocrViewModel.getScanIdCardIntent(0, "请将身份证边缘与取景框重合", false);
        startActivityForResult(scanIdCardIntent, LF_SCAN_ID_CARD_FRONT_REQUEST);
    }

    /**
     * Same as FrontOcr, for the back side (argument 1) under LF_SCAN_ID_CARD_BACK_REQUEST.
     */
    public void BackOcr() {
        Intent scanIdCardIntent = ocrViewModel.getScanIdCardIntent(1, "请将身份证边缘与取景框重合", false);
        startActivityForResult(scanIdCardIntent, LF_SCAN_ID_CARD_BACK_REQUEST);
    }

    @Override
    protected void init() {
        // The "json" extra holds the business model; initViews needs it for the title, and the
        // role filtering below needs it too.
        json = getIntent().getStringExtra("json");
        model = JSON.parseObject(json, BusinessModel.class);
        // uid is stored in shared preferences as text. An empty value would make parseLong throw
        // NumberFormatException, so a logged-in user id must be stored.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(AddPersonActivity.this, "uid", "").toString());
        db = BaseApplication.dbManager;
        jurisdictionSet();
        // Order matters: a type's position in this list plus one is the certType, so 身份证 is 1, 护照
        // is 2 and 通行证 is 3. initViews and the validators rely on this mapping.
        certPicType.add("身份证");
        certPicType.add("护照");
        certPicType.add("通行证");
        // Each presenter reports back through the matching View callbacks implemented below.
        createMatterPresenter = new CreateCDHTMatterPresenter(AddPersonActivity.this);
        addPersonPresenter = new AddPersonPresenter(AddPersonActivity.this);
        addPersonComPresenter = new AddPersonComPresenter(AddPersonActivity.this);
        modifyParticipatorInfoPresenter = new ModifyParticipatorInfoPresenter(AddPersonActivity.this);
        modifyParticipatorInfoNoFilePresenter = new ModifyParticipatorInfoNoFilePresenter(AddPersonActivity.this);
        deleteParticipatorPresenter=new DeleteParticipatorPresenter(AddPersonActivity.this);
        appid = getIntent().getStringExtra("appid");
        // setContact refreshes the shared bound and unbound role lists in SeverConfig. The local
        // roles list built below keeps only the unbound roles.
        if (!"".equals(json) && json != null) {
            setContact(json);
        }
        if (model.getRoles().size() > 0) {
            for (int i = 0; i < model.getRoles().size(); i++) {
                if (!model.getRoles().get(i).isDatabind()) {
                    roles.add(model.getRoles().get(i));
                }
            }
        }
        // Only the first unbound role drives the form: its subroles fill the role dropdown and its
        // group type fills the person-type dropdown. For example, gtype "PE" adds both 个人 and 企业
        // and leaves o_type at 0 until the user picks one.
        if (roles.size() > 0) {
            subroles = roles.get(0).getSubroles();
            if ("P".equals(roles.get(0).getGtype())) {
                strings_o_type.add("个人");
                o_type = 1;
            } else if ("E".equals(roles.get(0).getGtype())) {
                strings_o_type.add("企业");
                o_type = 2;
            } else if ("PE".equals(roles.get(0).getGtype())) {
                strings_o_type.add("个人");
                strings_o_type.add("企业");
            }
        }
    }

    private void setContact(String json) {
        BusinessModel model = JSON.parseObject(json, BusinessModel.class);
        // Both global lists are cleared first, so opening this screen again does not add the same
        // roles twice.
        if (SeverConfig.roles_bind.size() != 0) {
            SeverConfig.roles_bind.clear();
        }
        if (SeverConfig.roles_unbind.size() != 0) {
            SeverConfig.roles_unbind.clear();
        }
        //区分绑定组织
        if (model.getRoles() != null && model.getRoles().size() > 0) {
            // Each role goes into exactly one of the two lists, chosen by its databind flag.
            for (int i = 0; i < model.getRoles().size(); i++) {
                if (model.getRoles().get(i).isDatabind()) {
                    SeverConfig.roles_bind.add(model.getRoles().get(i));
                } else {
                    SeverConfig.roles_unbind.add(model.getRoles().get(i));
                }
            }
        }
    }

    @Override
    public void createMatterSuccess(MattersResponse response) {
        // This is the second step of the "SMRZ" flow when the matter had no server id. With
        // retCode 0 the participant is added under the new forensicId, together with the OCR
        // fields from the scanner. The progress dialog stays up until showPersonInfo or showError.
        if (response.getRetCode() == 0) {
            addPersonPresenter.addPerson(Front(uploadFile1_path), Back(uploadFile2_path), null, uid, response.getForensicId(), role_identity, ed_Id_no.getText().toString(), ed_phone.getText().toString(), ed_name.getText().toString(), sex, brithday, address, certType, nation, validity, issuingAuthority, "OCR");
        } else {
            // Any other retCode ends the attempt here without adding the participant.
            loadProgressDialog.dismiss();
            Toast.makeText(AddPersonActivity.this, "创建失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void createMatterFailure(Throwable throwable) {
        loadProgressDialog.dismiss();
        Toast.makeText(AddPersonActivity.this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showPersonInfo(AddRoleResponse bean) {
        // Called after an individual is added. In the "SMRZ" flow the new forensicId is handed
        // back as result 1000 with isLocal=false, and no local row is touched.
        loadProgressDialog.dismiss();
        if("SMRZ".equals(appstyle)){
            Intent intent = new Intent(AddPersonActivity.this, ContractApplyActivity.class);
            intent.putExtra("modelId", modelId);
            intent.putExtra("isLocal",false);
            intent.putExtra("forensicId",bean.getForensicId());
            intent.putExtra("appstyle", appstyle);
            setResult(1000, intent);
            finish();
        }else {
            //更新本地保存的当事人id
            if (bean != null){
                // saveLocal stored the participant under a createtime key before the upload, so
                // that key finds the entry that receives the new server personInfoId.
                if (localbody.getRoleListViews() != null && localbody.getRoleListViews().size() > 0) {
                    for (int i = 0; i < localbody.getRoleListViews().size(); i++) {
                        if (roleInfo.getCreatetime().equals(localbody.getRoleListViews().get(i).getCreatetime())) {
                            localbody.getRoleListViews().get(i).setPersonInfoId(bean.getPersonInfoId());
                        }
                    }
                }
                try {
                    db.update(CreateMatterDB.class, WhereBuilder.b("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime), new KeyValue("matterJson", JSON.toJSONString(localbody)));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (isModify) {
                    finish();
                } else {
                    Intent intent = new Intent(AddPersonActivity.this, ContractApplyActivity.class);
                    intent.putExtra("createtime", createtime);
                    intent.putExtra("modelId", modelId);
                    intent.putExtra("isLocal",true);
                    intent.putExtra("appstyle",appstyle);
                    // getCallingActivity is null when this screen was opened with startActivity,
                    // so the contract screen is started. A caller waiting for a result gets the
                    // intent as code 1000 instead.
                    if (getCallingActivity() == null) startActivity(intent); else setResult(1000, intent);
                    finish();
                }
            }
        }

    }

    @Override
    public void showError(Throwable throwable) {
        loadProgressDialog.dismiss();
        // Outside "SMRZ", addPerson has already saved the participant locally, so after the error
        // toast the flow still moves on (or closes in modify mode) instead of staying on the form.
        // Unlike showPersonInfo, this intent carries no isLocal extra.
        if("SMRZ".equals(appstyle)){
            Toast.makeText(AddPersonActivity.this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(AddPersonActivity.this, ErrorUtils.showError(throwable), Toast.LENGTH_SHORT).show();
            if (isModify) {
                finish();
            } else {
                Intent intent = new Intent(AddPersonActivity.this, ContractApplyActivity.class);
                intent.putExtra("createtime", createtime);
                intent.putExtra("modelId", modelId);
                intent.putExtra("appstyle", appstyle);
                if (getCallingActivity() == null) startActivity(intent); else setResult(1000, intent);
                finish();
            }

        }
    }

    @Override//企业信息
    public void showPersonComInfo(AddRoleResponse response) {
        // Company counterpart of showPersonInfo. It writes the server personInfoId into the local
        // entry and moves on only when a local draft was loaded; with localbody null it just
        // dismisses the dialog and stays.
        loadProgressDialog.dismiss();
        if (localbody != null) {
            if (localbody.getRoleListViews() != null && localbody.getRoleListViews().size() > 0) {
                for (int i = 0; i < localbody.getRoleListViews().size(); i++) {
                    if (roleInfo.getCreatetime().equals(localbody.getRoleListViews().get(i).getCreatetime())) {
                        localbody.getRoleListViews().get(i).setPersonInfoId(response.getPersonInfoId());
                    }
                }
            }
            try {
                db.update(CreateMatterDB.class, WhereBuilder.b("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime), new KeyValue("matterJson", JSON.toJSONString(localbody)));
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (isModify) {
                finish();
            } else {
                Intent intent = new Intent(AddPersonActivity.this, ContractApplyActivity.class);
                intent.putExtra("createtime", createtime);
                intent.putExtra("modelId", modelId);
                intent.putExtra("isLocal", true);
                intent.putExtra("appstyle",appstyle);
                if (getCallingActivity() == null) startActivity(intent); else setResult(1000, intent);
                finish();
            }
        }
    }

    @Override
    public void showComError(Throwable throwable) {
        // When the company upload fails, no message is shown and the flow continues with
        // isLocal=true, because saveLocal already stored the company in the draft.
        loadProgressDialog.dismiss();
        if (isModify) {
            finish();
        } else {
            Intent intent = new Intent(AddPersonActivity.this, ContractApplyActivity.class);
            intent.putExtra("createtime", createtime);
            intent.putExtra("modelId", modelId);
            intent.putExtra("isLocal",true);
            intent.putExtra("appstyle",appstyle);
            if (getCallingActivity() == null) startActivity(intent); else setResult(1000, intent);
            finish();
        }
    }

    @Override
    public void modifyParticipatorInfoSuccess(BaseResponse bean) {
        // The local draft is updated only after the server accepts the change, so both copies hold
        // the same data.
        loadProgressDialog.dismiss();
        modifySQL();
        finish();
    }

    @Override
    public void modifyParticipatorInfoFailure(Throwable throwable) {
        // The form stays open with its values, so the user can save again.
        loadProgressDialog.dismiss();
        UIUtils.showErrorToast(AddPersonActivity.this, throwable);
    }

    @Override
    public void deleteParticitorSuccess(BaseResponse bean) {
        loadProgressDialog.dismiss();
        // Removes the first local entry whose personInfoId equals the deleted participant's and
        // stops there. When the list becomes empty, the same update also sets the row's status
        // column to "1".
        for (int i = 0;i<localbody.getRoleListViews().size(); i++) {
            if(localbody.getRoleListViews().get(i).getPersonInfoId()==roleInfo.getPersonInfoId()){
                localbody.getRoleListViews().remove(i);
                break;
            }
        }
        String status=localbody.getStatus();
        if(localbody.getRoleListViews().size()==0){
            status="1";
        }
        String json = JSON.toJSONString(localbody);
        try {
            db.update(CreateMatterDB.class, WhereBuilder.b("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime),  new KeyValue("matterJson", json), new KeyValue("status", status));
        } catch (DbException e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void deleteParticitorFailure(Throwable throwable) {
            // The local draft is left unchanged when the server delete fails.
            loadProgressDialog.dismiss();
            Toast.makeText(AddPersonActivity.this,ErrorUtils.showError(throwable),Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_organization:
                // The dropdown is disabled while its popup is open, so a second tap cannot open
                // another popup; selectItem's onDismiss listener enables it again.
                tv_organization.setClickable(false);//点击下拉框去禁用控件
                title_name = "身份类型";
                selectItem(strings_o_type, tv_organization);
                break;
            case R.id.tv_role:
                tv_role.setClickable(false);
                title_name = "委托人类型";
                selectItem(subroles, tv_role);
                break;
            case R.id.tv_Document_type:
                tv_Document_type.setClickable(false);
                title_name = "证件类型";
                selectItem(certPicType, tv_Document_type);
                break;
            case R.id.save:
                // Save in modify mode, with a server matter id and network: an existing server
                // participant (personId != 0) is edited through modifyPersonInfo, and otherwise it
                // is uploaded as new through addPerson. Offline, the edit only goes into the local
                // draft and is returned as result 1000.
                if(isModify){
                    if(forensicId!=0){//修改模式基的id不为0，保存保存到本地,且同步服务器
                        if (NetWorkUtils.isNetworkConnected(AddPersonActivity.this)) {
                             if(personId!=0) {
                                 modifyPersonInfo();
                             }else {
                                 addPerson();
                             }
                        }else {
                            modifySQL();//更新本地
                            Intent intent = new Intent(AddPersonActivity.this, ContractApplyActivity.class);
                            intent.putExtra("createtime", createtime);
                            intent.putExtra("modelId", modelId);
                            intent.putExtra("appstyle", appstyle);
                            intent.putExtra("isLocal",true);
                            setResult(1000, intent);
                            finish();
                        }
                    }else {//跳转新建委托材料框架界面，走新建流程
                        // Without a server matter id, saving online hands over to the
                        // create-matter screen; offline the edits are kept locally, as in the
                        // branch above.
                        if (NetWorkUtils.isNetworkConnected(AddPersonActivity.this)) {
                            Intent intent = new Intent(AddPersonActivity.this, CreateBusinessActivity.class);
                            intent.putExtra("modelId", modelId);
                            intent.putExtra("createtime", createtime);
                            intent.putExtra("appstyle", appstyle);
                            startActivity(intent);
                            finish();
                        } else {
                            modifySQL();
                            Intent intent = new Intent(AddPersonActivity.this, ContractApplyActivity.class);
                            intent.putExtra("createtime", createtime);
                            intent.putExtra("modelId", modelId);
                            intent.putExtra("isLocal",true);
                            intent.putExtra("appstyle", appstyle);
                            setResult(1000, intent);
                            finish();
                        }
                    }
                }else {
                    // Adding in the "SMRZ" flow skips the local draft. If the matter exists on the
                    // server, the person is added to it directly; otherwise the matter is created
                    // first and createMatterSuccess adds the person. Other flows go through
                    // addPerson, which saves locally first.
                    if("SMRZ".equals(appstyle)){
                        if (conditionalJudgment()) {
                            //有forensic走创建当事人
                            if(forensicId!=0){
                                loadProgressDialog.show();
                                addPersonPresenter.addPerson(Front(uploadFile1_path), Back(uploadFile2_path), null, uid, forensicId, role_identity, ed_Id_no.getText().toString(), ed_phone.getText().toString(), ed_name.getText().toString(), sex, brithday, address, certType, nation, validity, issuingAuthority, "OCR");
                            }else {
                                loadProgressDialog.show();
                                String scode = SharedPreferencesUtils.getParam(AddPersonActivity.this, "scode", "").toString();
                                // Integer.parseInt of the uid text requires the id to fit in an
                                // int; a larger value throws NumberFormatException.
                                CreateMattersRequest request = new CreateMattersRequest(modelId, modelName, ed_name.getText().toString(), ed_Id_no.getText().toString(), sf.format(System.currentTimeMillis()), Integer.parseInt(String.valueOf(uid)), scode, "OCR", appid);
                                createMatterPresenter.createMatter(request);
                            }
                        } else {
                            Toast.makeText(AddPersonActivity.this, conditionalReminder, Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        addPerson();
                    }}
                break;
            case R.id.tv_1:
                // Certificate pictures are locked in modify mode. For an ID card (certType 1)
                // online, the OCR scanner is used so that the fields get filled; passports,
                // permits and offline captures use the plain camera with request code 10.
                if(isModify){
                    Toast.makeText(AddPersonActivity.this, "该信息与证据关联，不可修改!", Toast.LENGTH_SHORT).show();
                } else if (certType == 1) {
                    if (NetWorkUtils.isNetworkConnected(AddPersonActivity.this)) {
                        FrontOcr();
                    } else {
                        selectCamera(10);
                    }
                } else {
                    selectCamera(10);
                }
                break;
            case R.id.tv_2:
                // The back side mirrors tv_1, using the back scanner or camera request code 20.
                if(isModify){
                    Toast.makeText(AddPersonActivity.this, "该信息与证据关联，不可修改!", Toast.LENGTH_SHORT).show();
                }else if (certType == 1) {
                    if (NetWorkUtils.isNetworkConnected(AddPersonActivity.this)) {
                        BackOcr();
                    } else {
                        selectCamera(20);
                    }
                } else {
                    selectCamera(20);
                }
                break;
            case R.id.tv_3:
                // The business license has no OCR and is not locked in modify mode; its camera
                // result comes back with request code 30.
                selectCamera(30);
                break;
            // Taps on the pictures themselves do nothing.
            case R.id.im_1:
                break;
            case R.id.im_2:
                break;
            case R.id.im_3:
                break;
            case R.id.detele_btn:
                //删除当事人
                final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(AddPersonActivity.this);
                builder.setMessage("是否删除参与人");
                builder.setTitle("删除参与人");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A participant with a server id is deleted on the server and removed
                        // locally in deleteParticitorSuccess. One that exists only in the draft is
                        // removed from the local JSON by its createtime key, and the screen closes
                        // at once.
                        if(roleInfo.getPersonInfoId()!=0){
                            DeleteParticipatorRequest deleteParticipatorRequest=new DeleteParticipatorRequest(roleInfo.getPersonInfoId());
                            deleteParticipatorPresenter.deleteParticitor(deleteParticipatorRequest);
                        }else {
                            for (int i = 0;i<localbody.getRoleListViews().size(); i++) {
                                if(roleInfo.getCreatetime() != null || roleInfo.getCreatetime() != ""){
                                    if(localbody.getRoleListViews().get(i).getCreatetime().equals( roleInfo.getCreatetime())){
                                        localbody.getRoleListViews().remove(i);
                                    }
                                }
                            }
                            String json = JSON.toJSONString(localbody);
                            try {
                                db.update(CreateMatterDB.class, WhereBuilder.b("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime), new KeyValue("matterJson", json));
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            finish();
                        }
                    }
                });
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.show().dismiss();
                    }
                });
                builder.create().show();
                break;

        }

    }

    /*本地更新*/
    private void modifySQL() {
        //更新本地数据
        for (int i = 0; i < localbody.getRoleListViews().size(); i++) {
            // Entries are matched by server personInfoId when the participant has one, otherwise
            // by the local createtime key. Only entries already in localbody are changed, nothing
            // is added, and localbody must have been loaded.
            if(roleInfo.getPersonInfoId()!=0){
                if (roleInfo.getPersonInfoId() == localbody.getRoleListViews().get(i).getPersonInfoId()) {
                    if (o_type == 2) {
                        // A company keeps its stored business license URI unless a new picture
                        // path was taken.
                        if(!"".equals(uploadBusiLic_path)){
                            localbody.getRoleListViews().get(i).setBusiLicUri(uploadBusiLic_path);}
                        localbody.getRoleListViews().get(i).setCompanyName(ed_company_name.getText().toString());
                        localbody.getRoleListViews().get(i).setRole(role_identity);
                        localbody.getRoleListViews().get(i).setCertNo(ed_legal_ID_no.getText().toString());
                        localbody.getRoleListViews().get(i).setMobile(ed_phone.getText().toString());
                        localbody.getRoleListViews().get(i).setName(ed_legal_name.getText().toString());

                    } else {
                        // The individual branch leaves the picture URIs and the company name
                        // untouched.
                        localbody.getRoleListViews().get(i).setRole(role_identity);
                        localbody.getRoleListViews().get(i).setCertNo(ed_Id_no.getText().toString());
                        localbody.getRoleListViews().get(i).setMobile(ed_phone.getText().toString());
                        localbody.getRoleListViews().get(i).setName(ed_name.getText().toString());
                    }
                }
            }else{ if (roleInfo.getCreatetime().equals(localbody.getRoleListViews().get(i).getCreatetime())) {//同时存在createtime相同
                if (o_type == 2) {
                    if(!"".equals(uploadBusiLic_path)){
                        localbody.getRoleListViews().get(i).setBusiLicUri(uploadBusiLic_path);}
                    localbody.getRoleListViews().get(i).setCompanyName(ed_company_name.getText().toString());
                    localbody.getRoleListViews().get(i).setRole(role_identity);
                    localbody.getRoleListViews().get(i).setCertNo(ed_legal_ID_no.getText().toString());
                    localbody.getRoleListViews().get(i).setMobile(ed_phone.getText().toString());
                    localbody.getRoleListViews().get(i).setName(ed_legal_name.getText().toString());
                } else {
                    localbody.getRoleListViews().get(i).setRole(role_identity);
                    localbody.getRoleListViews().get(i).setCertNo(ed_Id_no.getText().toString());
                    localbody.getRoleListViews().get(i).setMobile(ed_phone.getText().toString());
                    localbody.getRoleListViews().get(i).setName(ed_name.getText().toString());
                }
            }}
        }
        // The whole draft is written back as JSON into the matterJson column of the row keyed by
        // user id and createtime.
        String json = JSON.toJSONString(localbody);
        try {
            db.update(CreateMatterDB.class, WhereBuilder.b("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime), new KeyValue("matterJson", json));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates, saves locally, then uploads while online. Offline it goes on to the contract screen
     * (as the result for a caller that waits for one, else by starting it) with
     * isLocal=true at once. Any o_type other than 1 is handled as a company.
     */
    private void addPerson() {
        if (o_type == 1) {
            if (conditionalJudgment()) {
                // saveLocal runs before the network check, so the participant is kept even if the
                // upload fails; the server callbacks later store the new personInfoId into this
                // same entry.
                saveLocal();
                if(NetWorkUtils.isNetworkConnected(AddPersonActivity.this)){
                    loadProgressDialog.show();
                  // Unlike the "SMRZ" path, this call sends sex, birthday, address, nation,
                  // validity and authority as empty strings, and it sends no business license
                  // part.
                  addPersonPresenter.addPerson(Front(uploadFile1_path), Back(uploadFile2_path), null, uid, forensicId, role_identity, ed_Id_no.getText().toString(), ed_phone.getText().toString(), ed_name.getText().toString(),"","","", certType,"","","","OCR");
            }else {
                    Intent intent = new Intent(AddPersonActivity.this, ContractApplyActivity.class);
                    intent.putExtra("createtime", createtime);
                    intent.putExtra("modelId", modelId);
                    intent.putExtra("isLocal",true);
                    intent.putExtra("appstyle",appstyle);
                    if (getCallingActivity() == null) startActivity(intent); else setResult(1000, intent);
                    finish();}
            } else {
                Toast.makeText(AddPersonActivity.this, conditionalReminder, Toast.LENGTH_SHORT).show();
            }
        } else //保存到本地
        {
            if (conditionalJudgmentCom()) {
                saveLocal();
                if(NetWorkUtils.isNetworkConnected(AddPersonActivity.this)){
                    loadProgressDialog.show();;
                    // The identity source is "OCR" only for an ID card (certType 1); passports and
                    // permits send an empty string.
                    String identitySource="";//当事人ocr
                    if(certType==1){
                        identitySource="OCR";
                    }
                    // Front and Back give null parts when a path is empty, so a passport or permit
                    // without a back picture is uploaded without uploadFile2.
                    addPersonComPresenter.addPerson(Front(uploadFile1_path), Back(uploadFile2_path), null,BusiLic(uploadBusiLic_path),ed_company_name.getText().toString(), uid, forensicId, role_identity, ed_legal_ID_no.getText().toString(),ed_phone.getText().toString(), ed_legal_name.getText().toString(), "", "", "", certType,identitySource);}
                else {
                    Intent intent = new Intent(AddPersonActivity.this, ContractApplyActivity.class);
                    intent.putExtra("createtime", createtime);
                    intent.putExtra("modelId", modelId);
                    intent.putExtra("isLocal",true);
                    intent.putExtra("appstyle",appstyle);
                    if (getCallingActivity() == null) startActivity(intent); else setResult(1000, intent);
                    finish();}
            } else {
                Toast.makeText(AddPersonActivity.this, conditionalReminder, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void saveLocal() {
        // A null roleInfo means a new participant. It gets a timestamp from sf as its local
        // createtime key and is appended to the draft's role list, which is created when missing
        // or empty. localbody must already be loaded.
        if (roleInfo == null) {
            try {
                roleInfo = new RoleInfo();
                if (o_type == 2) {
                    roleInfo.setCompanyName(ed_company_name.getText().toString());
                    roleInfo.setRole(role_identity);
                    roleInfo.setCertNo(ed_legal_ID_no.getText().toString());
                    roleInfo.setMobile(ed_phone.getText().toString());
                    roleInfo.setName(ed_legal_name.getText().toString());
                    roleInfo.setPersonType("2");
                    roleInfo.setBusiLicUri(uploadBusiLic_path);
                } else {
                    roleInfo.setRole(role_identity);
                    roleInfo.setCertNo(ed_Id_no.getText().toString());
                    roleInfo.setMobile(ed_phone.getText().toString());
                    roleInfo.setName(ed_name.getText().toString());
                    roleInfo.setPersonType("1");
                }
                // This stamp is the key that showPersonInfo, modifySQL and the local delete path
                // later use to find this entry.
                String ct = sf.format(System.currentTimeMillis());
                roleInfo.setCreatetime(ct);
                roleInfo.setCertType(certType);
                roleInfo.setCertUri1(uploadFile1_path);
                roleInfo.setCertUri2(uploadFile2_path);
                roleInfo.setBusiLicUri(uploadBusiLic_path);
                if (localbody.getRoleListViews() != null && localbody.getRoleListViews().size() > 0) {
                    localbody.getRoleListViews().add(roleInfo);
                } else {
                    List<RoleInfo> roleInfos = new ArrayList<RoleInfo>();
                    roleInfos.add(roleInfo);
                    localbody.setRoleListViews(roleInfos);
                }
                String json = JSON.toJSONString(localbody);
                db.update(CreateMatterDB.class, WhereBuilder.b("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime), new KeyValue("matterJson", json));
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            // An existing participant is found by its createtime and overwritten with the form
            // values, picture paths included. roleInfo is then pointed at the stored entry, so
            // later callbacks see the same object.
            for (int i = 0; i < localbody.getRoleListViews().size(); i++) {
                if (localbody.getRoleListViews().get(i).getCreatetime().equals(roleInfo.getCreatetime())) {
                    if (o_type == 2) {
                        localbody.getRoleListViews().get(i).setCompanyName(ed_company_name.getText().toString());
                        localbody.getRoleListViews().get(i).setRole(role_identity);
                        localbody.getRoleListViews().get(i).setCertNo(ed_legal_ID_no.getText().toString());
                        localbody.getRoleListViews().get(i).setMobile(ed_phone.getText().toString());
                        localbody.getRoleListViews().get(i).setName(ed_legal_name.getText().toString());
                        localbody.getRoleListViews().get(i).setPersonType("2");
                        localbody.getRoleListViews().get(i).setBusiLicUri(uploadBusiLic_path);
                    } else {
                        localbody.getRoleListViews().get(i).setRole(role_identity);
                        localbody.getRoleListViews().get(i).setCertNo(ed_Id_no.getText().toString());
                        localbody.getRoleListViews().get(i).setMobile(ed_phone.getText().toString());
                        localbody.getRoleListViews().get(i).setName(ed_name.getText().toString());
                        localbody.getRoleListViews().get(i).setPersonType("1");
                    }
                    localbody.getRoleListViews().get(i).setCertType(certType);
                    localbody.getRoleListViews().get(i).setCertUri1(uploadFile1_path);
                    localbody.getRoleListViews().get(i).setCertUri2(uploadFile2_path);
                    localbody.getRoleListViews().get(i).setBusiLicUri(uploadBusiLic_path);
                    roleInfo = localbody.getRoleListViews().get(i);
                }
            }
            String json = JSON.toJSONString(localbody);
            try {
                db.update(CreateMatterDB.class, WhereBuilder.b("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime), new KeyValue("matterJson", json));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds the multipart part "uploadBusiLic" from a file path. For a null or empty path it
     * returns null, so the presenter gets no file for that field.
     */
    private MultipartBody.Part BusiLic(String path) {
        MultipartBody.Part part = null;
        if (path != null && !"".equals(path)) {
            file3 = new File(path);
            RequestBody fileBody3 = RetrofitMutiPartTool.toRequestBody(file3);
            part = MultipartBody.Part.createFormData("uploadBusiLic", file3.getName(), fileBody3);
        }
        return part;
    }

    /**
     * Same as BusiLic, for the certificate front under the form field "uploadFile1".
     */
    private MultipartBody.Part Front(String path) {
        MultipartBody.Part part = null;
        if (path != null && !"".equals(path)) {
            file1 = new File(path);
            RequestBody fileBody1 = RetrofitMutiPartTool.toRequestBody(file1);
            part  = MultipartBody.Part.createFormData("uploadFile1", file1.getName(), fileBody1);
        }
        return part;
    }

    /**
     * Same as BusiLic, for the certificate back under the form field "uploadFile2".
     */
    private MultipartBody.Part Back(String path) {
        MultipartBody.Part part = null;
        if (path != null && !"".equals(path)) {
            file2 = new File(path);
            RequestBody fileBody2 = RetrofitMutiPartTool.toRequestBody(file2);
            part = MultipartBody.Part.createFormData("uploadFile2", file2.getName(), fileBody2);
        }
        return part;
    }

    /**
     * Starts the system camera. CAMERA is the request code (10, 20 or 30) that tells
     * onActivityResult which picture slot to fill.
     */
    private void selectCamera(int CAMERA) {
        Intent camera;
        camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(camera, CAMERA);
    }

    /**
     * Shows a bottom popup that lists strings. A tap writes the chosen text into textView and
     * applies the side effects for that dropdown, found by the view's id. The caller must set
     * title_name first, because it forms the popup title.
     */
    public void selectItem(ArrayList<String> strings, final TextView textView) {
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_select_item, null, false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list_item);
        TextView tv_title = (TextView) view.findViewById(R.id.itemTitle);
        tv_title.setText("选择" + title_name);
        Button bt_cancle = (Button) view.findViewById(R.id.btn_cancel);
        StringAdapter adapter = new StringAdapter();
        adapter.setOnSelectItemClickListener(new StringAdapter.OnSelectItemClickListener() {
            @Override
            public void OnSelectItemClick(View view, String role) {
                textView.setText(role);
                switch (textView.getId()) {
                    case R.id.tv_organization:
                        select_organizate = true;
                        // 个人 resets the form to an individual with an ID card. The paths are
                        // cleared so that old photos cannot pass validation. Name and ID fields
                        // are hidden online, for OCR to fill, and shown offline for typing.
                        if ("个人".equals(role)) {
                            uploadFile1_path = "";
                            uploadFile2_path = "";
                            uploadBusiLic_path = "";
                            certType = 1;
                            o_type = 1;
                            tv_role.setText(R.string.select_role_type);
                            tv_1.setVisibility(View.VISIBLE);
                            tv_2.setVisibility(View.VISIBLE);
                            tv_1.setText(R.string.identity_card_front_pic);
                            ly_name.setVisibility(View.GONE);
                            ly_Id_no.setVisibility(View.GONE);
                            rl_pic.setVisibility(View.VISIBLE);
                            im_1.setImageDrawable(null);
                            im_2.setImageDrawable(null);
                            im_3.setImageDrawable(null);
                            rl_identity_card_front.setVisibility(View.VISIBLE);
                            rl_identity_card_back.setVisibility(View.VISIBLE);
                            ry_business_license.setVisibility(View.GONE);
                            ly_Id_type.setVisibility(View.GONE);
                            ly_company_name.setVisibility(View.GONE);
                            ly_legal_name.setVisibility(View.GONE);
                            ly_legal_id_no.setVisibility(View.GONE);
                            if(!NetWorkUtils.isNetworkConnected(AddPersonActivity.this)){
                                ly_name.setVisibility(View.VISIBLE);
                                ly_Id_no.setVisibility(View.VISIBLE);
                                rl_pic.setVisibility(View.VISIBLE);
                                rl_identity_card_front.setVisibility(View.VISIBLE);
                                rl_identity_card_back.setVisibility(View.VISIBLE);
                            }
                        }
                        // 企业 switches to the company layout. The role and certificate type texts
                        // go back to their prompts, and is_ID_SFZ stays false until a certificate
                        // type is picked. Offline, the certificate picture slots stay visible.
                        if ("企业".equals(role)) {
                            o_type = 2;
                            is_ID_SFZ = false;
                            tv_role.setText(R.string.select_role_type);
                            tv_Document_type.setText(R.string.select_Document_type);
                            ly_Id_type.setVisibility(View.VISIBLE);
                            ly_company_name.setVisibility(View.VISIBLE);
                            ly_legal_name.setVisibility(View.VISIBLE);
                            ly_legal_id_no.setVisibility(View.VISIBLE);
                            ry_business_license.setVisibility(View.VISIBLE);
                            im_1.setImageDrawable(null);
                            im_2.setImageDrawable(null);
                            im_3.setImageDrawable(null);
                            ly_name.setVisibility(View.GONE);
                            ly_Id_no.setVisibility(View.GONE);
                            rl_pic.setVisibility(View.GONE);
                            rl_identity_card_front.setVisibility(View.GONE);
                            rl_identity_card_back.setVisibility(View.GONE);
                            if(!NetWorkUtils.isNetworkConnected(AddPersonActivity.this)){
                                ly_company_name.setVisibility(View.VISIBLE);
                                ly_legal_name.setVisibility(View.VISIBLE);
                                ly_legal_id_no.setVisibility(View.VISIBLE);
                                rl_pic.setVisibility(View.VISIBLE);
                                rl_identity_card_front.setVisibility(View.VISIBLE);
                                rl_identity_card_back.setVisibility(View.VISIBLE);
                            }
                        }
                        tv_organization.setClickable(true);
                        break;
                    case R.id.tv_Document_type:
                        select_certType = true;
                        rl_pic.setVisibility(View.VISIBLE);
                        ry_business_license.setVisibility(View.VISIBLE);
                        // An ID card needs both sides, so both paths are cleared and both slots
                        // are shown with their ID card labels.
                        if ("身份证".equals(role)) {
                            uploadFile1_path = "";
                            uploadFile2_path = "";
                            certType = 1;
                            is_ID_SFZ = true;
                            im_1.setImageDrawable(null);
                            im_2.setImageDrawable(null);
                            ly_legal_name.setVisibility(View.GONE);
                            ly_legal_id_no.setVisibility(View.GONE);
                            rl_identity_card_front.setVisibility(View.VISIBLE);
                            rl_identity_card_back.setVisibility(View.VISIBLE);
                            tv_1.setVisibility(View.VISIBLE);
                            tv_2.setVisibility(View.VISIBLE);
                            tv_1.setText(R.string.identity_card_front_pic);
                            tv_2.setText(R.string.identity_card_back_pic);


                        } else if ("护照".equals(role)) {
                            // For example, choosing 护照 sets certType 2, clears only the front path
                            // and hides the back slot, so conditionalJudgmentCom then needs only
                            // the front picture and the business license.
                            uploadFile1_path = "";
                            certType = 2;
                            is_ID_SFZ = false;
                            im_1.setImageDrawable(null);
                            im_2.setImageDrawable(null);
                            ly_legal_name.setVisibility(View.VISIBLE);
                            ly_legal_id_no.setVisibility(View.VISIBLE);
                            rl_identity_card_front.setVisibility(View.VISIBLE);
                            rl_identity_card_back.setVisibility(View.GONE);
                            tv_1.setVisibility(View.VISIBLE);
                            tv_1.setText(R.string.passport_pic);

                        } else {
                            uploadFile1_path = "";
                            certType = 3;
                            is_ID_SFZ = false;
                            im_1.setImageDrawable(null);
                            im_2.setImageDrawable(null);
                            ly_legal_name.setVisibility(View.VISIBLE);
                            ly_legal_id_no.setVisibility(View.VISIBLE);
                            rl_identity_card_front.setVisibility(View.VISIBLE);
                            rl_identity_card_back.setVisibility(View.GONE);
                            tv_1.setVisibility(View.VISIBLE);
                            tv_1.setText(R.string.pass_check_pic);
                        }
                        tv_Document_type.setClickable(true);
                        // Offline, every field and both card slots are shown, which overrides the
                        // back slot hidden above for a passport or permit.
                        if(!NetWorkUtils.isNetworkConnected(AddPersonActivity.this)){
                            ly_legal_name.setVisibility(View.VISIBLE);
                            ly_legal_id_no.setVisibility(View.VISIBLE);
                            rl_pic.setVisibility(View.VISIBLE);
                            rl_identity_card_front.setVisibility(View.VISIBLE);
                            rl_identity_card_back.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.tv_role:
                        select_role = true;
                        // The chosen role text is kept as role_identity and sent as the
                        // participant's role.
                        role_identity = role;
                        tv_role.setClickable(true);
                        break;
                    default:
                        break;
                }
                // Dismissing the popup fires the onDismiss listener below, which enables all three
                // dropdowns again.
                window.dismiss();
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setData(strings);
        view.isInEditMode();
        window = new PopupWindow(view, LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside touch lets a tap outside close the popup without a choice;
        // onDismiss still restores the dropdowns in that case.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.take_photo_anim);
        // Shown at the bottom of the window that holds textView.
        window.showAtLocation(textView, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复下拉控件可点击
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
                tv_organization.setClickable(true);
                tv_role.setClickable(true);
                tv_Document_type.setClickable(true);

            }
        });
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

    }

    //modify person info
    private void modifyPersonInfo() {
        // Validates the edit and sends it to the server; a failed check shows a toast and sends
        // nothing. When o_type is neither 1 nor 2, nothing happens.
        if (!select_organizate) {
            Toast.makeText(AddPersonActivity.this, "请选择身份类型", Toast.LENGTH_SHORT).show();
        } else if (!select_role) {
            Toast.makeText(AddPersonActivity.this, "请选择角色类型", Toast.LENGTH_SHORT).show();
        } else if (o_type == 2) {
            if (!select_certType) {
                Toast.makeText(AddPersonActivity.this, "请选择证件类型", Toast.LENGTH_SHORT).show();
            } else if ("".equals(ed_company_name.getText().toString())) {
                Toast.makeText(AddPersonActivity.this, "请填写企业名称", Toast.LENGTH_SHORT).show();
            } else if ("".equals(ed_legal_name.getText().toString())) {
                Toast.makeText(AddPersonActivity.this, "请填写法人姓名", Toast.LENGTH_SHORT).show();
            } else if ("".equals(ed_legal_ID_no.getText().toString())) {
                Toast.makeText(AddPersonActivity.this, "请填写法人证件号", Toast.LENGTH_SHORT).show();
            } else if ("".equals(ed_phone.getText().toString())) {
                Toast.makeText(AddPersonActivity.this, "请填写手机号", Toast.LENGTH_SHORT).show();
            } else if (!RegularUtils.isPhoneValid(ed_phone.getText().toString())) {
                Toast.makeText(AddPersonActivity.this, "请填写有效的手机号", Toast.LENGTH_SHORT).show();
            } else {
                loadProgressDialog.show();
                // A new business license is uploaded only when its path is set and differs from
                // the stored URI; otherwise the no-file presenter sends just the text fields. Both
                // requests take the certificate type from the stored roleInfo, not from the form.
                if(uploadBusiLic_path == null || "".equals(uploadBusiLic_path) || uploadBusiLic_path.equals(roleInfo.getBusiLicUri())){
                    ModifyParticipatorInfoRequest request =new ModifyParticipatorInfoRequest("","",ed_legal_ID_no.getText().toString(),roleInfo.getCertType(),ed_company_name.getText().toString(),"",ed_phone.getText().toString(),ed_legal_name.getText().toString(),roleInfo.getPersonInfoId(),
                            String.valueOf(roleInfo.getPersonType()),role_identity,uid);
                    modifyParticipatorInfoNoFilePresenter.modifyParticipator(request);
                }else {
                    modifyParticipatorInfoPresenter.modifyParticipator(null, null,null,BusiLic(uploadBusiLic_path), ed_company_name.getText().toString(), uid, roleInfo.getPersonInfoId(), role_identity, ed_legal_ID_no.getText().toString(),
                            ed_phone.getText().toString(), ed_legal_name.getText().toString(), "", "", "", roleInfo.getCertType(),String.valueOf(o_type));
                }

            }
        } else if (o_type == 1) {
            // Individuals also get an ID number format check through RegularUtils.isIDCard, which
            // the add path does not apply. This path never sends pictures.
            if ("".equals(ed_name.getText().toString())) {
                Toast.makeText(AddPersonActivity.this, "请填写姓名", Toast.LENGTH_SHORT).show();
            } else if ("".equals(ed_Id_no.getText().toString())) {
                Toast.makeText(AddPersonActivity.this, "请填写身份证号", Toast.LENGTH_SHORT).show();
            } else if (!RegularUtils.isIDCard(ed_Id_no.getText().toString())) {
                Toast.makeText(AddPersonActivity.this, "请填写有效的身份证号", Toast.LENGTH_SHORT).show();
            } else if ("".equals(ed_phone.getText().toString())) {
                Toast.makeText(AddPersonActivity.this, "请填写手机号", Toast.LENGTH_SHORT).show();
            } else if (!RegularUtils.isPhoneValid(ed_phone.getText().toString())) {
                Toast.makeText(AddPersonActivity.this, "请填写有效的手机号", Toast.LENGTH_SHORT).show();
            } else {
                loadProgressDialog.show();
                ModifyParticipatorInfoRequest request =new ModifyParticipatorInfoRequest("","",ed_Id_no.getText().toString(),roleInfo.getCertType(),"","",ed_phone.getText().toString(),ed_name.getText().toString(),roleInfo.getPersonInfoId(),
                        String.valueOf(roleInfo.getPersonType()),role_identity,uid);
                modifyParticipatorInfoNoFilePresenter.modifyParticipator(request);
            }
        }
    }

    //judge all information if be set
    @SuppressLint("ResourceType")
    private boolean conditionalJudgment() {
        // Checks an individual step by step and stops at the first gap, leaving its message in
        // conditionalReminder for the caller's toast. It returns true only when every field and
        // both picture paths are set. For example, with type and role chosen, a name typed and the
        // ID number empty, the reminder asks for the ID number and false is returned.
        boolean judgment = false;
        if (!select_organizate) {
            conditionalReminder = "请选择组织类型";
        } else if (!select_role) {
            conditionalReminder = "请选择角色类型";
        } else if ("".equals(ed_name.getText().toString())) {
            conditionalReminder = "请填写姓名";
        } else if ("".equals(ed_Id_no.getText().toString())) {
            conditionalReminder = "请填写身份证号";
        } else if ("".equals(ed_phone.getText().toString())) {
            conditionalReminder = "请填写手机号";
        } else if (!RegularUtils.isPhoneValid(ed_phone.getText().toString())) {
            conditionalReminder = "请填写有效的手机号";
        } else if (!"".equals(uploadFile1_path) && uploadFile1_path != null) {
            if (!"".equals(uploadFile2_path) && uploadFile2_path != null) {
                judgment = true;
            } else {
                conditionalReminder = getResources().getString(R.string.identity_card_back_pic);
            }
        } else {
            conditionalReminder = getResources().getString(R.string.identity_card_front_pic);
        }
        return judgment;
    }

    @SuppressLint("ResourceType")
    private boolean conditionalJudgmentCom() {
        // Company version of the check, with the same first-gap reminder. The picture rules depend
        // on the certificate: an ID card (is_ID_SFZ) needs the front, the back and the business
        // license, and any other certificate needs the front and the license.
        boolean judgment = false;
        if (!select_organizate) {
            conditionalReminder = "请选择组织类型";
        } else if (!select_role) {
            conditionalReminder = "请选择角色类型";
        } else if (!select_certType) {
            conditionalReminder = "请选择证件类型";
        } else if ("".equals(ed_company_name.getText().toString())) {
            conditionalReminder = "请填写企业名称";
        } else if ("".equals(ed_legal_name.getText().toString())) {
            conditionalReminder = "请填写法人姓名";
        } else if ("".equals(ed_legal_ID_no.getText().toString())) {
            conditionalReminder = "请填写法人证件号";
        } else if ("".equals(ed_phone.getText().toString())) {
            conditionalReminder = "请填写手机号";
        } else if (!RegularUtils.isPhoneValid(ed_phone.getText().toString())) {
            conditionalReminder = "请填写有效的手机号";
        } else if (is_ID_SFZ) {
            if (!"".equals(uploadFile1_path) && uploadFile1_path != null) {
                if (!"".equals(uploadFile2_path) && uploadFile2_path != null) {
                    if (!"".equals(uploadBusiLic_path) && uploadBusiLic_path != null) {
                        judgment = true;
                    } else {
                        conditionalReminder = getResources().getString(R.string.business_license_pic);
                    }
                } else {
                    conditionalReminder = getResources().getString(R.string.identity_card_back_pic);
                }
            } else {
                conditionalReminder = getResources().getString(R.string.identity_card_front_pic);
            }
        } else if (!"".equals(uploadFile1_path) && uploadFile1_path != null) {
            if (!"".equals(uploadBusiLic_path) && uploadBusiLic_path != null) {
                judgment = true;
            } else {
                conditionalReminder = getResources().getString(R.string.business_license_pic);
            }
        } else if (certType == 2) {
            conditionalReminder = getResources().getString(R.string.passport_pic);
        } else if (certType == 3) {
            conditionalReminder = getResources().getString(R.string.pass_check_pic);
        } else {
            conditionalReminder = getResources().getString(R.string.identity_card_front_pic);
        }

        return judgment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10, 20 and 30 are the plain camera for the front, back and business
        // license. A result without extras counts as a cancelled photo. Each stored path replaces
        // the old one, and the slot's tap label is hidden.
        if (requestCode == 10) {
            if (data != null && data.getExtras() != null) {
                try {
                    uploadFile1_path = SystemTools.takePhoto(data);
                    Glide.with(AddPersonActivity.this).load(uploadFile1_path).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_1);
                    tv_1.setVisibility(View.GONE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), "取消拍照", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == 20) {
            if (data != null && data.getExtras() != null) {
                try {
                    uploadFile2_path = SystemTools.takePhoto(data);
                    Glide.with(AddPersonActivity.this).load(uploadFile2_path).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_2);
                    tv_2.setVisibility(View.GONE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), "取消拍照", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == 30) {
            if (data != null && data.getExtras() != null) {
                try {
                    uploadBusiLic_path = SystemTools.takePhoto(data);
                    Glide.with(AddPersonActivity.this).load(uploadBusiLic_path).diskCacheStrategy(DiskCacheStrategy.ALL).into(im_3);
                    tv_3.setVisibility(View.GONE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), "取消拍照", Toast.LENGTH_SHORT).show();
            }

        }
        /**
         * 相机扫描用户处理和跳转
         */
        switch (resultCode) {
            case 0:
                UIUtils.showToast(AddPersonActivity.this, "扫描被取消");
                break;
            case 1:
                dealScanIDCardResult(requestCode);
                break;
            case 2:
                UIUtils.showToast(AddPersonActivity.this, "相机权限未获得");
                break;
            case 4:
                UIUtils.showToast(AddPersonActivity.this, "扫描被取消");
                break;
            default:
                UIUtils.showToast(AddPersonActivity.this, "未知结果");
                break;
        }
    }

    private void dealScanIDCardResult(int requestCode) {
        // Both scanner codes go to the same handler, which branches on the request code itself;
        // other codes are ignored.
        switch (requestCode) {
            case LF_SCAN_ID_CARD_FRONT_REQUEST:
                dealAutoScanIDCardFrontResult(requestCode);
                break;
            case LF_SCAN_ID_CARD_BACK_REQUEST:
                dealAutoScanIDCardFrontResult(requestCode);
                break;
        }

    }

    private void dealAutoScanIDCardFrontResult(int requestCode) {
        // After the scanner returns, the card fields and the cropped card image are fetched from
        // ocrViewModel by key. The image may be absent, in which case the dialog shows no picture.
        LFIDCard idCardResult = (LFIDCard) ocrViewModel.getReturnResult("com.welvarex.card.scanResult");
        Object standardImageResult = ocrViewModel.getReturnResult("key_standard_card_bitmap");
        byte[] standardImage = standardImageResult == null ? null : (byte[]) standardImageResult;
        if (requestCode == LF_SCAN_ID_CARD_FRONT_REQUEST) {
            String mouth = idCardResult.getMonth();
            String day = idCardResult.getDay();
            sex = idCardResult.getSex();
            // The birthday is built as year-month-day from the scanned parts; for example, the
            // parts "1990", "05" and "12" give "1990-05-12".
            brithday = idCardResult.getYear() + "-" + mouth + "-" + day;
            address=idCardResult.getAddress();
            final Bitmap bitmapfont = standardImage == null ? null : BitmapFactory.decodeByteArray(standardImage, 0, standardImage.length);
            showCardPic(idCardResult, "FRONT", bitmapfont);
        } else if (requestCode == LF_SCAN_ID_CARD_BACK_REQUEST) {
            final Bitmap bitmapback = standardImage == null ? null : BitmapFactory.decodeByteArray(standardImage, 0, standardImage.length);
            showCardPic(idCardResult, "BACK", bitmapback);
        }
    }

    /**
     * Asks the user to confirm the scan before anything is kept: only the confirm button stores
     * the image and the recognised text.
     */
    private void showCardPic(final LFIDCard idCardResult, final String side, final Bitmap bitmap) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(AddPersonActivity.this).inflate(R.layout.card_pic_show_layout, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.im_card);
        imageView.setImageBitmap(bitmap);
        AlertDialog.Builder builder = new AlertDialog.Builder(AddPersonActivity.this);
        builder.setTitle("请确认扫描识别的证照是否清晰、正确?");
        builder.setView(view);
        builder.setPositiveButton("确认使用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirming the back side saves the bitmap as a file, uses its path as
                // uploadFile2_path, and keeps the issuing authority and validity for the upload.
                if ("BACK".equals(side)) {
                    im_2.setImageBitmap(bitmap);
                    uploadFile2_path = FileUtil.saveFileType(bitmap,"2");
                    tv_2.setVisibility(View.GONE);
                    issuingAuthority = idCardResult.getAuthority();
                    validity = idCardResult.getTimelimit();
                } else if ("FRONT".equals(side)) {
                    // The front side fills the individual's name and ID fields, or the legal
                    // person fields for a company, and reveals those rows, which were hidden for
                    // OCR.
                    if (o_type == 1) {
                        ly_name.setVisibility(View.VISIBLE);
                        ly_Id_no.setVisibility(View.VISIBLE);
                        ed_name.setText(idCardResult.getName());
                        ed_Id_no.setText(idCardResult.getNumber());
                        sex = idCardResult.getSex();
                        nation = idCardResult.getNation();
                        brithday = idCardResult.getYear() + "-" + idCardResult.getMonth() + "-" + idCardResult.getDay();
                        address=idCardResult.getAddress();
                    } else {
                        ly_legal_name.setVisibility(View.VISIBLE);
                        ly_legal_id_no.setVisibility(View.VISIBLE);
                        ed_legal_name.setText(idCardResult.getName());
                        ed_legal_ID_no.setText(idCardResult.getNumber());
                    }
                    im_1.setImageBitmap(bitmap);
                    uploadFile1_path = FileUtil.saveFileType(bitmap,"1");
                    tv_1.setVisibility(View.GONE);
                }
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("重新扫描", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Rescanning reopens the scanner for the same side, and the new result goes
                // through onActivityResult again.
                if ("BACK".equals(side)) {
                    BackOcr();
                } else if ("FRONT".equals(side)) {
                    FrontOcr();
                }

                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

}
