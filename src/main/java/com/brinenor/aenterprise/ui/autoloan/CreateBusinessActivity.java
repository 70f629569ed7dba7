/*
 * Collects the fields and party roles of a matter defined by a business model, keeps it as a JSON
 * row in the local xUtils database, and submits it to the server through presenters. onCreate runs
 * initVariables before initViews: the first fills model, alias, localbody and the role lists from
 * intent extras and database rows, and the second shows only the fields whose alias label is
 * non-empty. The save button goes through onClick to creatMatter, modify or an in-place update of
 * a local-only matter; these validate with conditionalJudgment, write the CreateMatterDB row keyed
 * by userId and createtime, and then call a presenter or, when offline, open the next screen. Role
 * picks arrive through onActivityResult or the selectItem popup and replace earlier picks with the
 * same role name in uproles or modifyrole, while SeverConfig's static role lists carry the model's
 * bound and unbound roles to later screens.
 */
package com.brinenor.aenterprise.ui.autoloan;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.PopWindowAdapter;
import com.brinenor.aenterprise.adapter.RoleAdapter;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.AliasBean;
import com.brinenor.aenterprise.bean.BusinessModel;
import com.brinenor.aenterprise.bean.CreateMatterDB;
import com.brinenor.aenterprise.bean.Role;
import com.brinenor.aenterprise.bean.UsableModelBean;
import com.brinenor.aenterprise.ui.autoloan.contract.CreateCDHTMatterContract;
import com.brinenor.aenterprise.ui.autoloan.contract.CreateMatterContract;
import com.brinenor.aenterprise.ui.autoloan.contract.ModelRoleCandidateContract;
import com.brinenor.aenterprise.ui.autoloan.contract.ModifyMattersInfoContract;
import com.brinenor.aenterprise.ui.autoloan.persenter.CreateCDHTMatterPresenter;
import com.brinenor.aenterprise.ui.autoloan.persenter.ModelRoleCandidatePresenter;
import com.brinenor.aenterprise.ui.forensics.matterbid.ModifyMattersInfoPresenter;
import com.brinenor.aenterprise.ui.forensics.matterbid.ModifyMattersInfoRequest;
import com.brinenor.aenterprise.ui.request.CreateMattersRequest;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;
import com.brinenor.aenterprise.ui.response.MattersResponse;
import com.brinenor.aenterprise.ui.response.ModelRoleCandidateResponse;
import com.brinenor.aenterprise.util.ErrorUtils;
import com.brinenor.aenterprise.util.NetWorkUtils;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.TitleBar;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.TakePhotoPopWinDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * Implements the presenter view contracts so that the create, candidate and modify presenters
 * report back here, and also receives yes/no popup results, role-row taps, clicks and picker
 * dates.
 */
public class CreateBusinessActivity extends BaseActivity implements ModelRoleCandidateContract.View,
        CreateMatterContract.View, TakePhotoPopWinDialog.ReturnType,
        RoleAdapter.OnDataBindItemClickListener, View.OnClickListener, OnDateSetListener,
        ModifyMattersInfoContract.View, com.brinenor.aenterprise.ui.forensics.matterbid.ModifyMattersInfoContract.View,
        CreateCDHTMatterContract.View {
    /**
     * Date-time picker built in initVariables and opened from tv_occurTime_select; the chosen
     * moment comes back through onDateSet.
     */
    TimePickerDialog mDialogAll;

    private TitleBar titleBar;
    ModelRoleCandidatePresenter modelRoleCandidatePresenter;
    CreateCDHTMatterPresenter createMatterPresenter;
    /**
     * Role definitions of the model; initVariables replaces this list with model.getRoles(), which
     * can leave it null, so later loops check for null.
     */
    private List<Role> roles = new ArrayList<>();
    /**
     * Roles whose databind flag is set; RoleAdapter shows these rows when no saved party roles
     * exist.
     */
    private ArrayList<Role> rolesBind = new ArrayList<>();
    /**
     * Party roles chosen for a matter that has no server id yet; it is sent in
     * CreateMattersRequest and stored in the local JSON, and a new pick replaces an earlier entry
     * with the same role name.
     */
    private ArrayList<Role> uproles = new ArrayList<Role>();
    private RecyclerView rv_databind;
    private Button save;
    private TextView ed_name;
    private EditText ed_type;
    private EditText ed_no;
    private TextView ed_optFul;
    private EditText ed_address;
    private EditText ed_amount;
    private EditText ed_occurTime;
    private TextView tv_occurTime_select;
    private BusinessModel model;
    private AliasBean alias;
    int uid;
    private String customerName;
    private int customerId;
    private int modelId;
    private String title_role;
    /**
     * Text view of the role row tapped last; onActivityResult and the candidate popup write the
     * chosen person's name into it.
     */
    private TextView view;
    PopupWindow window;
    private String type;
    private String name;
    private String no;
    private String address;
    private String amount;
    private String occurTime;
    /**
     * Formatted occur time, empty until a time is picked or restored; conditionalJudgment treats
     * empty as missing when the occur-time label is set.
     */
    private String time_str = "";
    private boolean has_select_time;
    /**
     * Shared by onDateSet and saveSQL, so both the picked time and the createtime key of a new row
     * use this pattern with second resolution.
     */
    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public LoadProgressDialog loadProgressDialog;
    /**
     * Matter being edited: parsed from the saved row in initVariables or built fresh by saveSQL;
     * its id stays 0 until createMatterSuccess stores the server's forensic id, and onClick uses
     * that 0 to tell local-only matters apart.
     */
    private MattersInfoResponse localbody;
    private String json;
    /**
     * Message filled by conditionalJudgment whenever it returns false, shown by the caller in a
     * toast.
     */
    private String conditionalReminder;
    /**
     * Set from the intent; when true the model definition and customer id come from the saved
     * matter instead of intent extras.
     */
    private boolean isModify = false;

    private LinearLayout ly_amount;
    private LinearLayout ly_name;
    private LinearLayout ly_type;
    private LinearLayout ly_no;
    private LinearLayout ly_occurTime;
    private LinearLayout ly_address;

    private TextView tv_amount;
    private TextView tv_name;
    private TextView tv_type;
    private TextView tv_no;
    private TextView tv_occurTime;
    private TextView tv_address;

    /**
     * Concatenated names of databind roles; a non-empty value makes conditionalJudgment require at
     * least one chosen role while online.
     */
    private String rolestr = "";
    private String fmAppId;
    private String appstyle;
    private ModifyMattersInfoPresenter modifyMattersInfoPresenter;
    /**
     * Party roles of a matter that already has a server id; modify sends this list instead of
     * uproles.
     */
    private ArrayList<Role> modifyrole = new ArrayList<>();

    private String modelName;
    private String scode;
    /**
     * Local row of the matter; loaded when a createtime extra is given, or created by saveSQL.
     */
    private CreateMatterDB createMatterDB = null;
    private String createtime;
    private String saveSQLTime;//创建首次保存本地时的时间
    /**
     * Shared DbManager from BaseApplication; every read and write of CreateMatterDB and
     * UsableModelBean goes through it.
     */
    private DbManager db;
    private TextView tv_optFul;
    private LinearLayout ly_optFul;
    private String notary_flg;
    private String notarystore_flg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initVariables must run before initViews, because initViews reads model, alias and
        // localbody that only initVariables fills.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_information_layout);
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        initVariables();
        initViews();
    }

    /**
     * Reads the intent and local database to decide which matter and model this screen edits,
     * builds the role lists, creates the three presenters and builds the date picker.
     */
    public void initVariables() {
        db = BaseApplication.dbManager;
        scode = SharedPreferencesUtils.getParam(this, "scode", "").toString();
        isModify = getIntent().getBooleanExtra("isModify", false);
        modelId = getIntent().getIntExtra("modelId", 0);
        fmAppId = getIntent().getStringExtra("fmAppId");
        createtime = getIntent().getStringExtra("createtime");
        appstyle = getIntent().getStringExtra("appstyle");
        notarystore_flg = getIntent().getStringExtra("notarystore_flg");
        notary_flg = getIntent().getStringExtra("notary_flg");
        // A createtime extra names a saved draft: the row for the current uid and that createtime
        // is loaded, its JSON becomes localbody, its modelId overrides the extra, and its party
        // roles are copied into uproles so a re-save keeps them.
        if (createtime != null && !"".equals(createtime)) {
            try {
                createMatterDB = db.selector(CreateMatterDB.class)
                        .where("userId", "=", String.valueOf(SharedPreferencesUtils.getParam(this, "uid", "").toString()))
                        .and("createtime", "=", createtime).findFirst();
                localbody = JSON.parseObject(createMatterDB.getMatterJson(), MattersInfoResponse.class);
                modelId = createMatterDB.getModelId();
                // Cleared before copying so uproles reflects only the saved row's roles.
                uproles.clear();
                for (int i = 0; i < localbody.getPartorRole().size(); i++) {
                    Role role = new Role();
                    role.setRole(localbody.getPartorRole().get(i).getRole());
                    role.setPartorId(localbody.getPartorRole().get(i).getPartorId());
                    role.setPartorName(localbody.getPartorRole().get(i).getPartorName());
                    uproles.add(role);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }

        }
        // Modify mode takes the customer id from the saved matter and the model definition from
        // the UsableModelBean row matching the user and modelId.
        if (isModify) {
            uid = Integer.parseInt(SharedPreferencesUtils.getParam(this, "uid", "").toString());
            customerId = localbody.getCustomerId();
            try {
                UsableModelBean usableModelBean = db.selector(UsableModelBean.class)
                        .where("userId", "=", String.valueOf(uid))
                        .and("customerModelId", "=", modelId).findFirst();
                model = JSON.parseObject(usableModelBean.getPredefineModel(), BusinessModel.class);
                modelName = usableModelBean.getModelName();
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Only a matter with a server id gets its roles copied into modifyrole, the list
            // modify sends; a local-only matter keeps using uproles.
            if (localbody.getId() != 0 && localbody.getPartorRole() != null
                    && localbody.getPartorRole().size() > 0) {
                for (int i = 0; i < localbody.getPartorRole().size(); i++) {
                    Role role = new Role();
                    role.setRole(localbody.getPartorRole().get(i).getRole());
                    role.setPartorId(localbody.getPartorRole().get(i).getPartorId());
                    role.setPartorName(localbody.getPartorRole().get(i).getPartorName());
                    modifyrole.add(role);
                }
            }
        } else {
            // A new matter opened with a model definition in the json extra: setContact splits its
            // roles, and customer name, uid and modelId from the intent are also written to shared
            // preferences for later screens.
            json = getIntent().getStringExtra("json");
            if (json != null && !"".equals(json)) {
                model = JSON.parseObject(json, BusinessModel.class);
                setContact(json);
                customerName = getIntent().getStringExtra("customerName");
                SharedPreferencesUtils.setParam(CreateBusinessActivity.this, "customerName", customerName);
                customerId = getIntent().getIntExtra("customerId", 0);
                uid = Integer.parseInt(SharedPreferencesUtils.getParam(this, "uid", "").toString());
                SharedPreferencesUtils.setParam(CreateBusinessActivity.this, "uid", String.valueOf(uid));
                modelId = getIntent().getIntExtra("modelId", 0);
                modelName = getIntent().getStringExtra("modelName");
                SharedPreferencesUtils.setParam(CreateBusinessActivity.this, "modelId", modelId);
            } else {
                // Reopening a draft without a json extra: the model definition, customer and model
                // ids come from the UsableModelBean row matching the draft's modelId.
                if (createMatterDB != null) {
                    try {
                        uid = Integer.parseInt(SharedPreferencesUtils.getParam(this, "uid", "").toString());
                        UsableModelBean usableModelBean = db.selector(UsableModelBean.class)
                                .where("userId", "=", String.valueOf(uid))
                                .and("customerModelId", "=", createMatterDB.getModelId()).findFirst();
                        setContact(usableModelBean.getPredefineModel());
                        customerName = usableModelBean.getCustomerName();
                        SharedPreferencesUtils.setParam(CreateBusinessActivity.this, "customerName", customerName);
                        customerId = usableModelBean.getCustomerId();
                        SharedPreferencesUtils.setParam(CreateBusinessActivity.this, "uid", String.valueOf(uid));
                        modelId = usableModelBean.getCustomerModelId();
                        modelName = usableModelBean.getModelName();
                        SharedPreferencesUtils.setParam(CreateBusinessActivity.this, "modelId", modelId);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        // alias holds the field labels; an empty label hides the matching field in initViews and
        // skips it in validation.
        if (model != null) {
            if (model.getEntityInfo() != null) {
                alias = model.getEntityInfo().getAlias();
            }
            roles = model.getRoles();
        }
        // Collects databind roles; for roles A (bound), B (unbound), C (bound), rolestr becomes
        // "AC" and rolesBind holds A and C.
        if (roles != null) {
            for (int i = 0; i < roles.size(); i++) {
                if (roles.get(i).isDatabind()) {
                    rolestr += roles.get(i).getName();
                    rolesBind.add(roles.get(i));
                }
            }
        }
        //角色关联人员获
        modelRoleCandidatePresenter = new ModelRoleCandidatePresenter(this);
        //创建案件
        createMatterPresenter = new CreateCDHTMatterPresenter(this);
        //修改案件信息
        modifyMattersInfoPresenter = new ModifyMattersInfoPresenter(this);
        // Ten years of 365 days in milliseconds, 315,360,000,000; the leading 10L keeps the
        // product in long arithmetic, which int would overflow. The picker then allows times from
        // now up to that span ahead, so past times cannot be picked.
        long tenYears = 10L * 365 * 1000 * 60 * 60 * 24L;
        mDialogAll = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("时间选择")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setHourText("时")
                .setMinuteText("分")
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis() + tenYears)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.timepicker_toolbar_bg))
                .setWheelItemTextSize(12)
                .build();
    }

    /**
     * Parses the model definition and sorts its roles into SeverConfig.roles_bind and
     * roles_unbind, clearing both first so roles from an earlier model do not pile up; a non-empty
     * roles_unbind later sends an offline save to AddPersonActivity.
     */
    private void setContact(String json) {
        model = JSON.parseObject(json, BusinessModel.class);
        if (SeverConfig.roles_bind.size() != 0) {
            SeverConfig.roles_bind.clear();
        }
        if (SeverConfig.roles_unbind.size() != 0) {
            SeverConfig.roles_unbind.clear();
        }
        if (model.getRoles() != null && model.getRoles().size() > 0) {
            for (int i = 0; i < model.getRoles().size(); i++) {
                if (model.getRoles().get(i).isDatabind()) {
                    SeverConfig.roles_bind.add(model.getRoles().get(i));
                } else {
                    SeverConfig.roles_unbind.add(model.getRoles().get(i));
                }
            }
        }
    }

    /**
     * Binds views and, for each field, shows the row when its alias label is non-empty and hides
     * it otherwise; a saved matter's value is filled in, or the label is used as the hint.
     */
    public void initViews() {
        titleBar = (TitleBar) findViewById(R.id.title);
        ly_no = (LinearLayout) findViewById(R.id.ly_no);
        ly_type = (LinearLayout) findViewById(R.id.ly_type);
        ly_amount = (LinearLayout) findViewById(R.id.ly_amount);
        ly_address = (LinearLayout) findViewById(R.id.ly_address);
        ly_occurTime = (LinearLayout) findViewById(R.id.ly_occurTime);
        ly_name = (LinearLayout) findViewById(R.id.ly_name);
        ly_optFul = (LinearLayout) findViewById(R.id.ly_optFull);
        rv_databind = (RecyclerView) findViewById(R.id.rv_databind);

        tv_no = (TextView) findViewById(R.id.tv_no);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_occurTime = (TextView) findViewById(R.id.tv_occurTime);
        tv_occurTime_select = (TextView) findViewById(R.id.tv_occurTime_select);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_optFul = (TextView) findViewById(R.id.tv_opt);
        ed_no = (EditText) findViewById(R.id.ed_no);
        ed_type = (EditText) findViewById(R.id.ed_type);
        ed_amount = (EditText) findViewById(R.id.ed_amount);
        ed_address = (EditText) findViewById(R.id.ed_address);
        ed_occurTime = (EditText) findViewById(R.id.ed_occurTime);
        ed_name = (TextView) findViewById(R.id.ed_name);
        ed_optFul = (TextView) findViewById(R.id.ed_optFull);
        save = (Button) findViewById(R.id.save);
        // The name field is a picker: SelectListActivity is started with request code 1, and its
        // result code 4 puts the returned "gtype" into this field.
        ed_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(CreateBusinessActivity.this,SelectListActivity.class);
                    startActivityForResult(intent, 1);

            }
        });
        // The amount field opens the yes/no popup instead of typing; the choice returns through
        // getCallback.
        ed_amount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectScope();
            }
        });
        save.setOnClickListener(this);
        tv_occurTime_select.setOnClickListener(this);
        titleBar.setTitle(model.getTitle());
        // Example: with an amount label set and a saved matter, the stored amount is restored;
        // without a saved matter the label becomes the hint.
        if (!"".equals(alias.getAmount())) {
            ly_amount.setVisibility(View.VISIBLE);
            tv_amount.setText(alias.getAmount());
            if (localbody != null) {
                ed_amount.setText(localbody.getAmount());
            } else {
                ed_amount.setHint(alias.getAmount());
            }
        } else {
            ly_amount.setVisibility(View.GONE);
        }
        if (!"".equals(alias.getName())) {
            ly_name.setVisibility(View.VISIBLE);
            tv_name.setText(alias.getName());
            // A model title ending in "使用在先权利证明" hides the role list, the name and amount
            // fields cannot take focus, amount is preset to "是", and two fixed roles are appended
            // to uproles.
            if(model.getTitle().endsWith("使用在先权利证明")){
                rv_databind.setVisibility(View.GONE);
                ed_name.setFocusable(false);
                ed_name.setFocusableInTouchMode(false);
                ed_amount.setFocusable(false);
                ed_amount.setFocusableInTouchMode(false);
                ed_amount.setText("是");
                Role role = new Role();
                role.setPartorId("87");
                role.setPartorName("张三");
                role.setRole("受托人");
                uproles.add(role);
                Role role1 = new Role();
                role1.setPartorId("89");
                role1.setPartorName("测试贷款人A");
                role1.setRole("贷款人");
                uproles.add(role1);
            }
            if (localbody != null) {
                ed_name.setText(localbody.getName());
            } else {
                ed_name.setHint(alias.getName());
            }
        } else {
            ly_name.setVisibility(View.GONE);
        }
        // The label doubles as the select button's text until a time exists; a saved time is
        // copied into time_str so validation passes without picking again.
        if (!"".equals(alias.getOccurTime())) {
            has_select_time = true;
            ly_occurTime.setVisibility(View.VISIBLE);
            tv_occurTime.setText(alias.getOccurTime());
            tv_occurTime_select.setText(alias.getOccurTime());
            if (localbody != null) {
                time_str = localbody.getOccurTime();
                tv_occurTime_select.setText(localbody.getOccurTime());
            }
        } else {
            ly_occurTime.setVisibility(View.GONE);
        }
        if (!"".equals(alias.getAddress())) {
            ly_address.setVisibility(View.VISIBLE);
            tv_address.setText(alias.getAddress());
            if (localbody != null) {
                ed_address.setText(localbody.getAddress());
            } else {
                ed_address.setHint(alias.getAddress());
            }
        } else {
            ly_address.setVisibility(View.GONE);
        }
        if (!"".equals(alias.getNo())) {
            ly_no.setVisibility(View.VISIBLE);
            tv_no.setText(alias.getNo());
            if (localbody != null) {
                ed_no.setText(localbody.getNo());
            } else {
                ed_no.setHint(alias.getNo());
            }
        } else {
            ly_no.setVisibility(View.GONE);
        }
        // This label is also checked for null; when shown, the field displays the current user's
        // name from SeverConfig.REL_NAME.
        if (!("").equals(alias.getOptFullName()) && alias.getOptFullName() != null) {
            ly_optFul.setVisibility(View.VISIBLE);
            tv_optFul.setVisibility(View.VISIBLE);
            ed_optFul.setVisibility(View.VISIBLE);
            tv_optFul.setText(alias.getOptFullName());
            ed_optFul.setText(SeverConfig.REL_NAME);

        } else {
            ly_optFul.setVisibility(View.GONE);
            tv_optFul.setVisibility(View.GONE);
            ed_optFul.setVisibility(View.GONE);
        }
        // Saved party roles are listed with the isModify flag passed on; otherwise the databind
        // roles are listed. Row taps come back through OnBindItemClick.
        if (localbody != null && localbody.getPartorRole() != null) {
            if (localbody.getPartorRole() != null && localbody.getPartorRole().size() > 0) {
                RoleAdapter adapter = new RoleAdapter(localbody.getPartorRole(), this, isModify);
                rv_databind.setLayoutManager(new LinearLayoutManager(this));
                rv_databind.setAdapter(adapter);
                adapter.setItemClickListener(this);
            } else {
                RoleAdapter adapter = new RoleAdapter(rolesBind, this);
                rv_databind.setLayoutManager(new LinearLayoutManager(this));
                rv_databind.setAdapter(adapter);
                adapter.setItemClickListener(this);
            }
        } else {
            RoleAdapter adapter = new RoleAdapter(rolesBind, this);
            rv_databind.setLayoutManager(new LinearLayoutManager(this));
            rv_databind.setAdapter(adapter);
            adapter.setItemClickListener(this);
        }
    }

    /**
     * Shows a popup offering "是" and "否" centred on the amount field; the caller later maps "是" to
     * "1" and "否" to "2" before sending.
     */
    private void selectScope() {
        List<String> strScodeName = new ArrayList<>();
        strScodeName.add("是");
        strScodeName.add("否");
        TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(this, strScodeName,"是否发表",
                this);
        takePhotoPopWin.showAtLocation((View) findViewById(R.id.ed_amount),
                Gravity.CENTER, 0, 0);
    }
    @Override
    protected void init() {

    }

    /**
     * Save is disabled first to block double submission; the branches that fail validation or lack
     * network turn it back on, and the presenter callbacks handle the rest.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                save.setClickable(false);
                // A non-zero id means the matter exists on the server, so changes go through
                // modify and need a connection.
                if (isModify == true) {
                    if (!(localbody.getId() == 0)) {
                        if (NetWorkUtils.isNetworkConnected(this)) {
                            modify();
                        } else {
                            Toast.makeText(this, "没有网络不能修改", Toast.LENGTH_SHORT).show();
                            save.setClickable(true);
                        }
                    } else {
                        // Id 0 means the matter was only saved locally: online it is validated and
                        // created like a new one, offline its row's JSON is rewritten and
                        // ContractApplyActivity opens with isLocal set.
                        type = localbody.getType();
                        occurTime = ed_occurTime.getText().toString();
                        address = ed_address.getText().toString();
                        no = ed_no.getText().toString();
                        amount = ed_amount.getText().toString();
                        name = ed_name.getText().toString();
                        if (NetWorkUtils.isNetworkConnected(this)) {
                            boolean condition = conditionalJudgment(uproles);
                            if (!condition) {
                                Toast.makeText(this, conditionalReminder, Toast.LENGTH_SHORT).show();
                                save.setClickable(true);
                            } else {
                            loadProgressDialog.show();
                            // For the "YYQZ" app id the address sent is replaced by the name
                            // field's text.
                            if ("YYQZ".equals(fmAppId)) {
                                address = name;
                            }
                            // Example: "是" becomes "1", "否" becomes "2", and any other text such
                            // as "5000" is sent unchanged.
                            String upAmount = null;
                            if ("是".equals(amount)) {
                                upAmount = "1";
                            } else if ("否".equals(amount)) {
                                upAmount = "2";
                            } else {
                                upAmount = amount;
                            }
                            CreateMattersRequest request = new CreateMattersRequest(address, upAmount, modelId, modelName,
                                    name, no, time_str, type, uid, uproles, scode);
                            createMatterPresenter.createMatter(request);
                            }
                        } else {
                            // Offline only the matterJson column of the row keyed by uid and
                            // createtime is rewritten, with status "1" and stage "0".
                            localbody.setAddress(address);
                            localbody.setOccurTime(time_str);
                            localbody.setName(name);
                            localbody.setNo(no);
                            localbody.setAmount(amount);
                            localbody.setPartorRole(uproles);
                            localbody.setStatus("1");
                            localbody.setStage("0");
                            String json = JSON.toJSONString(localbody);
                            try {
                                db.update(CreateMatterDB.class,
                                        WhereBuilder.b().and("userId", "=", String.valueOf(uid))
                                                .and("createtime", "=", createtime),
                                        new KeyValue("matterJson", json));
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent(CreateBusinessActivity.this, ContractApplyActivity.class);
                            intent.putExtra("createtime", createtime);
                            intent.putExtra("modelId", modelId);
                            intent.putExtra("isLocal", true);
                            intent.putExtra("json", json);
                            intent.putExtra("uid", uid);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    creatMatter();
                }
                break;
            // Opens the picker; the chosen time arrives in onDateSet.
            case R.id.tv_occurTime_select:
                mDialogAll.show(getSupportFragmentManager(), "all");
                break;
        }

    }

    /**
     * Validates, copies the fields, and writes the local row before any network call so the draft
     * exists even if the request fails; then sends the create request online or moves to the next
     * screen offline.
     */
    private void creatMatter() {
        boolean condition = conditionalJudgment(uproles);
        if (!condition) {
            Toast.makeText(this, conditionalReminder, Toast.LENGTH_SHORT).show();
            save.setClickable(true);
        } else {
            address = ed_address.getText().toString();
            no = ed_no.getText().toString();
            name = ed_name.getText().toString();
            amount = ed_amount.getText().toString();
            // An existing draft is updated in place, including its name and no columns; otherwise
            // saveSQL inserts a new row keyed by saveSQLTime and sets type to fmAppId.
            if (createtime != null && !"".equals(createtime)) {
                type = localbody.getType();
                localbody.setAddress(address);
                localbody.setOccurTime(time_str);
                localbody.setName(name);
                localbody.setNo(no);
                localbody.setAmount(amount);
                localbody.setPartorRole(uproles);
                localbody.setStatus("1");
                localbody.setStage("0");
                String json = JSON.toJSONString(localbody);
                try {
                    db.update(CreateMatterDB.class,
                            WhereBuilder.b().and("userId", "=", String.valueOf(uid))
                                    .and("createtime", "=", createtime),
                            new KeyValue("matterJson", json),
                            new KeyValue("name", name),
                            new KeyValue("no", no));
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else {
                saveSQL();
            }
            // Online, the request carries time_str rather than ed_occurTime, because the occur
            // time is only set through the picker.
            if (NetWorkUtils.isNetworkConnected(this)) {
                save.setClickable(false);
                loadProgressDialog.show();
                if ("YYQZ".equals(fmAppId)) {
                    address = name;
                }
                String upAmount = null;
                if ("是".equals(amount)) {
                    upAmount = "1";
                } else if ("否".equals(amount)) {
                    upAmount = "2";
                } else {
                    upAmount = amount;
                }
                CreateMattersRequest request = new CreateMattersRequest(address, upAmount, modelId, modelName,
                        name, no, time_str, type, uid, uproles, scode);
                createMatterPresenter.createMatter(request);
            } else {
                // Offline, a model with unbound roles needs people added next, so
                // AddPersonActivity opens; otherwise ContractApplyActivity opens.
                if (SeverConfig.roles_unbind !=null && SeverConfig.roles_unbind.size() > 0) {
                    skipPersonActivity();
                } else {
                    skipContractActivity();
                }
            }
        }
    }

    /**
     * Passes the row's createtime key, either the existing one or saveSQLTime from saveSQL, so the
     * next screen finds the same row; json is the model definition received in the intent and is
     * null or empty otherwise.
     */
    private void skipPersonActivity() {
        Intent intent = new Intent(CreateBusinessActivity.this, AddPersonActivity.class);
        if (createtime != null && !"".equals(createtime)) {
            intent.putExtra("createtime", createtime);
        } else {
            intent.putExtra("createtime", saveSQLTime);
        }
        intent.putExtra("json", json);
        intent.putExtra("appstyle", appstyle);
        intent.putExtra("modelId", modelId);
        startActivity(intent);
        CreateBusinessActivity.this.finish();
    }

    /**
     * Opens the contract step for the same local row with isLocal set and finishes this screen.
     */
    private void skipContractActivity() {
        Intent intent = new Intent(CreateBusinessActivity.this, ContractApplyActivity.class);
        if (createtime != null && !"".equals(createtime)) {
            intent.putExtra("createtime", createtime);
        } else {
            intent.putExtra("createtime", saveSQLTime);
        }
        intent.putExtra("modelId", modelId);
        intent.putExtra("appstyle", appstyle);
        intent.putExtra("json", json);
        intent.putExtra("isLocal", true);
        intent.putExtra("uid", uid);
        startActivity(intent);
        finish();
    }

    /**
     * Stores the picked time as text in the sf pattern, in the device's time zone, and shows it on
     * the select button.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        time_str = getDateToString(millseconds);
        tv_occurTime_select.setText(time_str);
    }

    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }

    /**
     * Remembers the tapped row's view, which must be a TextView, and the role name, then opens the
     * candidate list; onActivityResult writes the pick into that view.
     */
    @Override
    public void OnBindItemClick(View view, Role roles) {
        this.view = (TextView) view;
        title_role = roles.getName();
        skipActivity();
    }

    /**
     * For a new matter a non-zero retCode ends with a toast and save re-enabled; otherwise the
     * server id, order number and check status are written into the local row, keyed by createtime
     * for a reopened draft or by saveSQLTime for a row saveSQL just inserted.
     */
    @Override
    public void createMatterSuccess(MattersResponse response) {
        loadProgressDialog.dismiss();
        if (isModify == false) {
            if (response.getRetCode() != 0) {
                save.setClickable(true);
                Toast.makeText(this, "创建失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // A reopened draft only finishes after the update; the next step is reached again from
            // the draft list.
            if (createtime != null && !"".equals(createtime)) {
                localbody.setId(response.getForensicId());
                localbody.setOrderno(response.getOrderno());
                if (response.getCheckStatus() != null) {
                    localbody.setCheckStatus(response.getCheckStatus());
                }
                try {
                    db.update(CreateMatterDB.class,
                            WhereBuilder.b().and("userId", "=", String.valueOf(uid))
                                    .and("createtime", "=", createtime),
                            new KeyValue("matterJson", JSON.toJSONString(localbody)),
                            new KeyValue("id", response.getForensicId()),
                            new KeyValue("checkStatus", response.getCheckStatus()));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                finish();
            } else {
                // A freshly inserted row continues to ContractApplyActivity with the same
                // saveSQLTime key and the model json.
                if (response.getRetCode() == 0) {
                    try {
                        if (response.getCheckStatus() != null) {
                            localbody.setCheckStatus(response.getCheckStatus());
                        }
                        localbody.setId(response.getForensicId());
                        localbody.setOrderno(response.getOrderno());
                        db.update(CreateMatterDB.class,
                                WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", saveSQLTime),
                                new KeyValue("matterJson", JSON.toJSONString(localbody)),
                                new KeyValue("id", response.getForensicId()),
                                new KeyValue("checkStatus", response.getCheckStatus()));
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(CreateBusinessActivity.this, ContractApplyActivity.class);
                    intent.putExtra("createtime", saveSQLTime);
                    intent.putExtra("modelId", modelId);
                    intent.putExtra("appstyle", appstyle);
                    intent.putExtra("isLocal", true);
                    intent.putExtra("json", json);
                    intent.putExtra("uid", uid);
                    startActivity(intent);
                    finish();
                }
            }
        } else {
            // Modify mode here is a local-only matter created through onClick, so localbody takes
            // the new server id and current fields, and a missing check status is stored as null.
            localbody.setId(response.getForensicId());
            localbody.setAddress(address);
            localbody.setOccurTime(time_str);
            localbody.setName(name);
            localbody.setNo(no);
            localbody.setAmount(amount);
            localbody.setPartorRole(uproles);
            localbody.setStatus("1");
            localbody.setStage("0");
            if (response.getCheckStatus() != null) {
                localbody.setCheckStatus(response.getCheckStatus());
            } else {
                localbody.setCheckStatus(null);
            }
            String json = JSON.toJSONString(localbody);
            try {
                db.update(CreateMatterDB.class,
                        WhereBuilder.b().and("userId", "=", String.valueOf(uid))
                                .and("createtime", "=", createtime),
                        new KeyValue("matterJson", json),
                        new KeyValue("checkStatus", response.getCheckStatus()));
            } catch (DbException e) {
                e.printStackTrace();
            }
            finish();
        }

    }

    /**
     * Re-enables save so the user can retry; the local row written before the request remains.
     */
    @Override
    public void createMatterFailure(Throwable t) {
        loadProgressDialog.dismiss();
        save.setClickable(true);
        Toast.makeText(this, ErrorUtils.showError(t), Toast.LENGTH_LONG).show();

    }

    /**
     * Candidate list result: a non-empty list opens the selectItem popup anchored at the tapped
     * row, an empty one shows a toast.
     */
    @Override
    public void getModelRoleCandidateListResult(ModelRoleCandidateResponse model) {
        loadProgressDialog.dismiss();
        if (model.getData().size() != 0) {
            selectItem(model.getData(), view);
        } else if (model.getData().size() == 0) {
            Toast.makeText(this, "候选人列表为空，请添加对应的候选人！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getModelRoleCandidateListFailure(Throwable t) {
        loadProgressDialog.dismiss();
        Toast.makeText(this, ErrorUtils.showError(t), Toast.LENGTH_LONG).show();

    }

    @Override
    public void modifyMattersInfoSuccess(MattersInfoResponse responseResult) {

    }

    @Override
    public void modifyMattersInfoFailure(Throwable t) {

    }

    /**
     * Result of the yes/no popup from selectScope; the chosen text becomes the amount.
     */
    @Override
    public void getCallback(int position, String str_item) {
        ed_amount.setText(str_item);
    }
    /**
     * Result code 2 returns a chosen person as JSON under "role"; result code 4 returns a value
     * for the name field; other codes are ignored, and data must be present for these two.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The party id comes from the person's id, and the shown and stored name is the company
        // name when non-empty, else the person's name.
        if (resultCode == 2) {
            Role role = new Role();
            String json = data.getStringExtra("role");
            Role json_role = JSON.parseObject(json, Role.class);
            role.setRole(json_role.getRole());
            role.setPartorId(String.valueOf(json_role.getId()));
            if (json_role.getCompanyName() != null && !"".equals(json_role.getCompanyName())) {
                view.setText(json_role.getCompanyName());
                role.setPartorName(json_role.getCompanyName());
            } else {
                view.setText(json_role.getName());
                role.setPartorName(json_role.getName());
            }

            // For a matter with a server id the pick goes to modifyrole: the last entry with the
            // same role name is removed before the new one is added.
            if (localbody != null && isModify && localbody.getId() != 0) {
                Role delete_role = new Role();
                for (int i = 0; i < modifyrole.size(); i++) {
                    if (modifyrole.get(i).getRole().equals(role.getRole())) {
                        delete_role = modifyrole.get(i);
                    }
                }
                modifyrole.remove(delete_role);
                modifyrole.add(role);
            } else {
                // Otherwise uproles gets the same treatment; e.g. with an entry for role X and a
                // new pick for X, the old entry is removed and the new one appended.
                if (uproles.size() == 0) {
                    uproles.add(role);
                } else {
                    Role delete_role = null;
                    for (int i = 0; i < uproles.size(); i++) {
                        if (role.getRole().equals(uproles.get(i).getRole())) {
                            delete_role = uproles.get(i);
                        }
                    }
                    if (delete_role != null) {
                        uproles.remove(delete_role);
                    }
                    uproles.add(role);
                }

            }
        } else if (resultCode ==4) {
            // Puts the value returned by SelectListActivity into the name field.
            String gtype = data.getStringExtra("gtype");
            ed_name.setText(gtype);
        }

    }

    /**
     * Opens ModelRoleListActivity for the current customer, model and role name with request code
     * 1; result code 2 brings the choice to onActivityResult.
     */
    private void skipActivity() {
        Intent intent = new Intent(CreateBusinessActivity.this, ModelRoleListActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("modelId", modelId);
        intent.putExtra("rolename", title_role);
        startActivityForResult(intent, 1);

    }

    /**
     * Shows a bottom popup listing candidates for title_role; tapping one builds a Role as
     * onActivityResult does, writes the name into textView, updates modifyrole or uproles and
     * closes the popup.
     */
    public void selectItem(ArrayList<Role> strings, final TextView textView) {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pop_select_item, null, false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list_item);
        TextView tv_title = (TextView) view.findViewById(R.id.itemTitle);
        tv_title.setText("选择" + title_role);
        Button bt_cancle = (Button) view.findViewById(R.id.btn_cancel);
        final PopWindowAdapter adapter = new PopWindowAdapter();
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setData(strings);
        adapter.setOnItemClickListener(new PopWindowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Role datas) {
                Role role = new Role();
                role.setRole(datas.getRole());
                role.setPartorId(String.valueOf(datas.getId()));
                if (datas.getCompanyName() != null && !"".equals(datas.getCompanyName())) {
                    textView.setText(datas.getCompanyName());
                    role.setPartorName(datas.getCompanyName());
                } else {
                    textView.setText(datas.getName());
                    role.setPartorName(datas.getName());
                }
                // For server matters, entries with the same role name are removed by index from
                // modifyrole and the pick is appended.
                if (localbody != null && isModify && localbody.getId() != 0) {
                    for (int i = 0; i < modifyrole.size(); i++) {
                        if (modifyrole.get(i).getRole().equals(role.getRole())) {
                            modifyrole.remove(i);
                        }
                    }
                    modifyrole.add(role);
                } else {
                    // The i-- after each removal keeps the loop from skipping the next entry:
                    // uproles [X:a, Y:b, X:c] with pick X:d becomes [Y:b, X:d].
                    if (uproles.size() == 0) {
                        uproles.add(role);
                    } else {
                        // replace any earlier selection for the same role
                        for (int i = 0; i < uproles.size(); i++) {
                            if (role.getRole().equals(uproles.get(i).getRole())) {
                                uproles.remove(i);
                                i--;
                            }
                        }
                        uproles.add(role);
                    }
                }
                window.dismiss();
            }
        });
        view.isInEditMode();
        // Full width and content height, focusable and outside-touchable, so a tap outside or the
        // cancel button closes it.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.take_photo_anim);
        window.showAtLocation(textView, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
            }
        });
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * Validates against modifyrole and sends the edited fields with the matter's server id; unlike
     * the create path, amount is sent as typed, without the "是"/"否" mapping.
     */
    private void modify() {
        boolean condition = conditionalJudgment(modifyrole);
        if (!condition) {
            Toast.makeText(this, conditionalReminder, Toast.LENGTH_SHORT).show();
            save.setClickable(true);
        } else {
            type = localbody.getType();
            occurTime = ed_occurTime.getText().toString();
            address = ed_address.getText().toString();
            no = ed_no.getText().toString();
            amount = ed_amount.getText().toString();
            name = ed_name.getText().toString();
            loadProgressDialog.show();
            // The occur time sent is time_str from the picker, not the occurTime read from the
            // edit field above.
            ModifyMattersInfoRequest request = new ModifyMattersInfoRequest(address,
                    amount, localbody.getId(), name, no, time_str, type, modifyrole);
            modifyMattersInfoPresenter.modifyMattersInfo(request);
        }
    }

    /**
     * Checks the labelled fields in the order type, name, occur time, address, no, amount; the
     * first empty one sets the reminder to its label plus "不能为空" and returns false.
     */
    private boolean conditionalJudgment(ArrayList<Role> roles) {
        String rolehas = "";
        boolean flag;
        for (int i = 0; i < roles.size(); i++) {
            rolehas += roles.get(i).getRole();
        }
        // Example: a name label "X" with an empty name field yields the reminder "X不能为空" and later
        // fields are not checked.
        if (!"".equals(alias.getType()) && "".equals(ed_type.getText().toString())) {
            conditionalReminder = alias.getType() + "不能为空";

            flag = false;
        } else if (!"".equals(alias.getName()) && "".equals(ed_name.getText().toString())) {
            conditionalReminder = alias.getName() + "不能为空";

            flag = false;
        } else if (!"".equals(alias.getOccurTime()) && "".equals(time_str)) {
            conditionalReminder = alias.getOccurTime() + "不能为空";

            flag = false;
        } else if (!"".equals(alias.getAddress())
                && "".equals(ed_address.getText().toString())) {
            conditionalReminder = alias.getAddress() + "不能为空";

            flag = false;
        } else if (!"".equals(alias.getNo()) && "".equals(ed_no.getText().toString())) {
            conditionalReminder = alias.getNo() + "不能为空";

            flag = false;
        } else if (!"".equals(alias.getAmount())
                && "".equals(ed_amount.getText().toString())) {
            conditionalReminder = alias.getAmount() + "不能为空";

            flag = false;
        }else if(NetWorkUtils.isNetworkConnected(CreateBusinessActivity.this)){
            if (!"".equals(rolestr)) {
                if ("".equals(rolehas)) {
                    conditionalReminder = "请选择" + rolestr;
                    flag = false;
                } else {
                    flag = true;
                }
            } else {
                flag = true;
            }
        }
        else {
            flag = true;
        }
        return flag;
    }
    /**
     * Like creatMatter, but defaultValus fills empty fields with placeholders instead of rejecting
     * them, then saves locally and sends or navigates the same way.
     */
    private void defaultCreate() {
        boolean condition = defaultValus(uproles);
        if (!condition) {
            Toast.makeText(this, conditionalReminder, Toast.LENGTH_SHORT).show();
            save.setClickable(true);
        } else {
            // Fields here come from defaultValus, which has already read and trimmed the edit
            // texts.
            if (createtime != null && !"".equals(createtime)) {
                type = localbody.getType();
                localbody.setAddress(address);
                localbody.setOccurTime(time_str);
                localbody.setName(name);
                localbody.setNo(no);
                localbody.setAmount(amount);
                localbody.setPartorRole(uproles);
                localbody.setStatus("1");
                localbody.setStage("0");
                String json = JSON.toJSONString(localbody);
                try {
                    db.update(CreateMatterDB.class,
                            WhereBuilder.b().and("userId", "=", String.valueOf(uid))
                                    .and("createtime", "=", createtime),
                            new KeyValue("matterJson", json),
                            new KeyValue("name", name),
                            new KeyValue("no", no));
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else {
                saveSQL();
            }
            // Same amount mapping and offline routing as in creatMatter.
            if (NetWorkUtils.isNetworkConnected(this)) {
                save.setClickable(false);
                loadProgressDialog.show();
                if ("YYQZ".equals(fmAppId)) {
                    address = name;
                }
                String upAmount = null;
                if ("是".equals(amount)) {
                    upAmount = "1";
                } else if ("否".equals(amount)) {
                    upAmount = "2";
                } else {
                    upAmount = amount;
                }
                CreateMattersRequest request = new CreateMattersRequest(address, upAmount, modelId, modelName,
                        name, no, time_str, type, uid, uproles, scode);
                createMatterPresenter.createMatter(request);
            } else {
                if (SeverConfig.roles_unbind != null && SeverConfig.roles_unbind.size() > 0) {
                    skipPersonActivity();
                } else {
                    skipContractActivity();
                }
            }
        }
    }
    /**
     * For each labelled field, empty text becomes "暂缺" and other text is trimmed; an empty amount
     * becomes "0", and an unpicked time becomes "暂缺". It returns true in every case.
     */
    private boolean defaultValus(ArrayList<Role> roles) {
        String rolehas = "";
        for (int i = 0; i < roles.size(); i++) {
            rolehas += roles.get(i).getRole();
        }
        // Fields whose label is empty keep whatever value the field variable held before.
        if (!"".equals(alias.getName())) {
            if ("".equals(ed_name.getText().toString())) {
                name = "暂缺";
            } else {
                name = ed_name.getText().toString().trim();
            }
        }
        // Writing "暂缺" into time_str also makes later conditionalJudgment calls treat the time as
        // filled.
        if (!"".equals(alias.getOccurTime()) && "".equals(time_str)) {
            time_str = "暂缺";
        }
        if (!"".equals(alias.getAddress())) {
            if ("".equals(ed_address.getText().toString())) {
                address = "暂缺";
            } else {
                address = ed_address.getText().toString().trim();
            }
        }
        if (!"".equals(alias.getNo())) {
            if ("".equals(ed_no.getText().toString())) {
                no = "暂缺";
            } else {
                no = ed_no.getText().toString().trim();
            }
        }
        if (!"".equals(alias.getAmount())) {
            if ("".equals(ed_amount.getText().toString())) {
                amount = "0";
            } else {
                amount = ed_amount.getText().toString().trim();
            }
        }
        return true;
    }


    /**
     * Builds a fresh localbody from the current fields with type set to fmAppId and inserts a
     * CreateMatterDB row for the user with id 0, status "1", stage "0" and no check status.
     */
    private void saveSQL() {
        localbody = new MattersInfoResponse();
        type = fmAppId;
        localbody.setType(fmAppId);
        localbody.setAddress(address);
        localbody.setOccurTime(time_str);
        localbody.setName(name);
        localbody.setNo(no);
        localbody.setAmount(amount);
        localbody.setPartorRole(uproles);
        localbody.setStatus("1");
        localbody.setStage("0");
        localbody.setNotary_flg(notary_flg);
        localbody.setNotarystore_flg(notarystore_flg);
        String json = JSON.toJSONString(localbody);
        // The row copies name, no, model, app style and scode so lists can show it without parsing
        // matterJson.
        createMatterDB = new CreateMatterDB();
        createMatterDB.setId(0);
        createMatterDB.setType(type);
        createMatterDB.setUserId(String.valueOf(uid));
        createMatterDB.setName(name);
        createMatterDB.setNo(no);
        createMatterDB.setModelName(modelName);
        createMatterDB.setModelId(modelId);
        // The row's createtime key is the current time in the sf pattern; saveSQLTime keeps it so
        // createMatterSuccess and the skip methods can find this row again.
        saveSQLTime = sf.format(System.currentTimeMillis());
        createMatterDB.setCreatetime(saveSQLTime);
        createMatterDB.setMatterJson(json);
        createMatterDB.setStatus("1");
        createMatterDB.setStage("0");
        createMatterDB.setUserName(SeverConfig.REL_NAME);
        createMatterDB.setNotaryDtime("");
        createMatterDB.setParticipator("");
        createMatterDB.setAppstyle(appstyle);
        createMatterDB.setCheckStatus(null);
        createMatterDB.setScode(scode);
        try {
            db.saveOrUpdate(createMatterDB);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
