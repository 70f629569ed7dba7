package com.brinenor.aenterprise.ui.testament;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.EvidenceDetailAdapter;
import com.brinenor.aenterprise.adapter.WitnessesVideoAdapter;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.bean.RoleEvidence;
import com.brinenor.aenterprise.bean.RoleInfo;
import com.brinenor.aenterprise.databinding.TestamentDetailLayoutBinding;
import com.brinenor.aenterprise.download.DownloadEvidenceDB;
import com.brinenor.aenterprise.download.DownloadService;
import com.brinenor.aenterprise.fixmatter.FixMatterModel;
import com.brinenor.aenterprise.fixmatter.MaterialFixMatterModel;
import com.brinenor.aenterprise.fixmatter.WitnessesFixMatterModel;
import com.brinenor.aenterprise.linkfaceliveness.MainWelvarexActivity;
import com.brinenor.aenterprise.listener.CallrefreshInterface;
import com.brinenor.aenterprise.ui.autoloan.contract.DownLoadContrace;
import com.brinenor.aenterprise.ui.autoloan.contract.UploadParticipatorEvidenceContract;
import com.brinenor.aenterprise.ui.autoloan.persenter.ParticipatorDownLoadPresenter;
import com.brinenor.aenterprise.ui.autoloan.persenter.UploadParticipatorEvidenceNoFilePresenter;
import com.brinenor.aenterprise.ui.enotary.TakingPictureActivity;
import com.brinenor.aenterprise.ui.forensics.CamearVideoActivity;
import com.brinenor.aenterprise.ui.forensics.ChuZhenSecondActivity;
import com.brinenor.aenterprise.ui.forensics.RecordVideoViewActivity;
import com.brinenor.aenterprise.ui.forensics.matterbid.BidEvidneceController;
import com.brinenor.aenterprise.ui.forensics.matterbid.FinishMatterContract;
import com.brinenor.aenterprise.ui.forensics.matterbid.FinishMatterPresenter;
import com.brinenor.aenterprise.ui.request.FinishMatterRequest;
import com.brinenor.aenterprise.ui.request.GetMatterInfoRequest;
import com.brinenor.aenterprise.ui.request.GetTimeSignRequest;
import com.brinenor.aenterprise.ui.response.FinishMatterResponse;
import com.brinenor.aenterprise.ui.response.GetTimeSignReponse;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;
import com.brinenor.aenterprise.ui.response.UploadParticipatorEvidenceResponse;
import com.brinenor.aenterprise.ui.response.VerifyPersonFaceResopnse;
import com.brinenor.aenterprise.ui.services.GetTimeSignServise;
import com.brinenor.aenterprise.ui.viewmodel.TestamentDetailViewModel;
import com.brinenor.aenterprise.upload.UPloadDB;
import com.brinenor.aenterprise.upload.UPloadService;
import com.brinenor.aenterprise.upload.UpLoadUtils;
import com.brinenor.aenterprise.upload.UploadFileManager;
import com.brinenor.aenterprise.upload.UploadManager;
import com.brinenor.aenterprise.upload.UploadTask;
import com.brinenor.aenterprise.upload.UploadTaskListener;
import com.brinenor.aenterprise.util.DateUtils;
import com.brinenor.aenterprise.util.DigestUtil;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.NetworkUtil;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.AddHisPurposeDialog;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.SelfDialog;
import com.brinenor.aenterprise.view.TakePhotoPopWinDialog;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implements the callback interfaces of the adapters, the fix-matter models, both bound services,
 * the presenters, the upload manager and two other activities, so all their results come back into
 * the state held by this one instance.
 */
public class TestamentDetailActivity extends BaseActivity implements View.OnClickListener,
        EvidenceDetailAdapter.OnClickUploadBtn, EvidenceDetailAdapter.OnClickDownloadBtn,
        FixMatterModel.CallFixMatterStatusInterface, MaterialFixMatterModel.CallMaterialFixMatterStatusInterface,
        UPloadService.OnUPloadChangeListener, BidEvidneceController.BidEvidenceListener,
        TakePhotoPopWinDialog.ReturnType, DownloadService.OnTaskDataChangeListener, ChuZhenSecondActivity.OnBidSuccessListener,
        FinishMatterContract.View, WitnessesVideoAdapter.OnClickItem, UploadTaskListener, UploadParticipatorEvidenceContract.View,
        DownLoadContrace.View, UploadFileManager.OnUploadContinue, WitnessesVideoAdapter.OnAddWitnessVideo,
        WitnessesFixMatterModel.CallFixWitnessVideoStatus, EvidenceDetailAdapter.OnIsWillOpenBtn, WitnessesVideoAdapter.OnIsWillOpenBtn,
        SelectWitnessesActivity.OnWitnessRncCodeItem, EvidenceDetailAdapter.OnClickSupplementBtn {
    private TestamentDetailLayoutBinding detailLayoutBinding;
    private EvidenceDetailAdapter adapter_yz;
    private EvidenceDetailAdapter adapter_material;
    private WitnessesVideoAdapter adapter_witnesses;
    /**
     * Will-video evidence list shown by adapter_yz; rows are matched by crttime or by local file
     * path, never by index alone.
     */
    private List<MattersEvidence> mattersAllData;
    /**
     * Material-photo evidence list shown by adapter_material; a supplement replaces one entry at
     * supplementPosition.
     */
    private List<MattersEvidence> mattersPZAllData;
    /**
     * Witness rows shown by adapter_witnesses; rows are matched by personInfoId when callbacks
     * update them.
     */
    private List<RoleInfo> roleInfoList;
    private List<RoleInfo> severRoleInfoList;
    /**
     * Pending evidence read from the database by allInUpload and finishMatter; set to null after
     * its last item is handled, to hand over to the witness stage.
     */
    private List<MattersEvidence> waitingForUploadMatterlist;
    private List<RoleInfo> waitingForUploadlocalRoleInfos;
    /**
     * Indices of the item now uploading in the two pending lists; both are reset to 0 when their
     * list runs out.
     */
    private int waitingForUploadCount, waitingWitnessForUploadCount = 0;
    private int uid;
    private int forensicId;
    private int customerModelId;
    private String modelName;
    private String reason;//地址
    private String name;//业务名
    private String forensiceStatus;//状态
    private String fmappid;
    private boolean isrenewal;
    private Drawable drawable_select;
    private Drawable drawable_noselect;
    private String obtainWay;
    private String evidenceType;
    /**
     * Kind of the current item: "LX", "PZ" or "Witness". It is passed to the view model before
     * every UI message and picks which adapter an error marks.
     */
    private String uploadMatterTypel;
    private String scode;
    private String starttimestring;
    private String shardPath;
    /**
     * "0" or "1" as chosen by the two renewal text views; finishMatterSuccess overwrites it with
     * the server's value.
     */
    private String renewFlag = "0";
    /**
     * Storage period sent by modifyDetail and renewYZ; modifyDetail falls back to "10" when it is
     * empty.
     */
    public String saveCertificateTime = "10";
    private String no;
    private ArrayList<String> strOutBidItem;
    private String callbackURL;
    private BidEvidneceController bidEvidneceController;
    private RoleEvidence mRoleEvidence;
    private RoleInfo mRoleInfo;
    private LoadProgressDialog loadProgressDialog;
    private boolean isFinishMatter;
    /**
     * code is the extraction code that dialog input must equal before a locked file is opened or
     * downloaded; cost is the amount passed to the payment screen.
     */
    private String code, expireTime,year, orderno, yzUserType, cost, processStatus;
    private FinishMatterResponse finishMatterResponse;
    private FinishMatterPresenter finishMatterPresenter;
    private UploadManager uploadManager;
    private LocalMatterDB localMatterDB;
    /**
     * Static, so the listener outlives any one instance; only the "delete" result uses it, to ask
     * the caller to refresh the case.
     */
    private static CallrefreshInterface callrefreshInterface;
    private TestamentDetailViewModel detailViewModel;
    private MattersInfoResponse.YZinfo yZinfo;
    /**
     * Empty while the testator has no verified identity; a will video can be recorded only when
     * this is non-empty.
     */
    private String personDID = "";
    private String witnessPersonDID = "";
    private int witnessPosition;
    /**
     * Adapter row of the evidence now uploading; every progress, finish and continue message
     * carries it as arg1.
     */
    private int uploadPosition = 0;
    /**
     * True when the witness picked for a new video already has real-name code "2", so the face
     * result is checked against witnessPersonDID instead of starting real-name verification.
     */
    private boolean isAddWitnessVideoRncResultCode;
    private UploadParticipatorEvidenceNoFilePresenter uploadParticipatorEvidenceNoFilePresenter;
    private RoleInfo addVideoroleInfo;
    private String downloadWitnessFileName;
    private ParticipatorDownLoadPresenter participatorDownLoadPresenter;
    /**
     * Response body handed from downLoadSuccess to the background writer thread.
     */
    private ResponseBody downBody;
    /**
     * Request codes for the activities started here; EVIDENCE_INFO is also the result code that
     * capture activities return on success.
     */
    private int WITNESS_EVIDENCE_INFO = 10010;
    private int EVIDENCE_INFO = 10011;
    private int MATERIAL_EVIDENCE_INFO = 10012;
    private int SAVE_CERTIFICATE = 10013;
    private int SELECT_PARTICIPANT = 10014;
    private int ADD_WITNESS_EVIDENCE_INFO = 10015;
    /**
     * "1" while an evidence file uploads through UploadFileManager, "2" while a witness file
     * uploads through UploadManager; uploadErrorDispose uses it to pick which chain to advance.
     */
    private String uploadType = "";
    /**
     * True while the case can still be edited; the "finish" result sets it to false, which locks
     * editing and puts file access behind the extraction code.
     */
    private boolean viewIsClick = true;
    /**
     * True for the whole one-key upload; it blocks a second start, and it makes upload errors skip
     * to the next item instead of stopping.
     */
    public boolean isClickAllUpload = false;
    // Set while the failed task is cancelled: the cancel calls onPause, which must not move the
    // chain on a second time.
    private boolean isCancellingUpload = false;
    private String verifyUserType;
    private FixMatterModel fixMatterModel;
    private WitnessesFixMatterModel witnessesFixMatterModel;
    private MaterialFixMatterModel materialFixMatterModel;
    private DownloadService.DownloadBinder downloadBinder;
    private UploadFileManager uploadFileManager;
    private UPloadService.UPloadBinder uPloadBinder;//上传
    /**
     * -1 while a material supplement is in progress; a 405 result or the handled material result
     * sets it back to 0.
     */
    private int supplement = 0;
    private int supplementPosition = 0;
    /**
     * Witness row chosen for a new video, used when the face result returns.
     */
    private int addPosition;

    /**
     * Registers the caller that will be told to refresh once this case is deleted.
     */
    public static void setCallrefreshInterface(CallrefreshInterface callrefreshInterface1) {
        callrefreshInterface = callrefreshInterface1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the editable address, name and mobile fields from the values read from the intent.
        detailLayoutBinding = DataBindingUtil.setContentView(this, R.layout.testament_detail_layout);
        detailLayoutBinding.edTvperson.setText(reason);
        detailLayoutBinding.tvUsername.setText(name);
        detailLayoutBinding.edExtractMobile.setText(no);
        //控件初始化事件
        detailLayoutBinding.back.setOnClickListener(this);
        detailLayoutBinding.relAddWitnessesVideo.setOnClickListener(this);
        detailLayoutBinding.relAddWillVideo.setOnClickListener(this);
        detailLayoutBinding.relAddParticipant.setOnClickListener(this);
        detailLayoutBinding.relMaterial.setOnClickListener(this);
        detailLayoutBinding.btnSubmit.setOnClickListener(this);
        detailLayoutBinding.imagemore.setOnClickListener(this);
        detailLayoutBinding.selectSaveCertificate.setOnClickListener(this);
        detailLayoutBinding.tvToRenewal.setOnClickListener(this);
        detailLayoutBinding.imagecopy.setOnClickListener(this);
        detailLayoutBinding.tvTestator.setOnClickListener(this);
        detailLayoutBinding.tvHelp.setOnClickListener(this);
        // setCompoundDrawables draws a drawable within its bounds, so both icons are given their
        // natural size first or they would not show.
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        drawable_select = getResources().getDrawable(R.mipmap.select_identity_yes);
        drawable_select.setBounds(0, 0, drawable_select.getMinimumWidth(), drawable_select.getMinimumHeight());
        drawable_noselect = getResources().getDrawable(R.mipmap.select_identity_no);
        drawable_noselect.setBounds(0, 0, drawable_noselect.getMinimumWidth(), drawable_noselect.getMinimumHeight());
        // These two listeners act as a radio pair: each sets renewFlag and swaps color and icon
        // between the two options.
        detailLayoutBinding.tvUnautomaticRenewal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                renewFlag = "0";
                detailLayoutBinding.tvUnautomaticRenewal.setTextColor(getResources().getColor(R.color.color_yzgz));
                detailLayoutBinding.tvUnautomaticRenewal.setCompoundDrawables(drawable_select, null, null, null);
                detailLayoutBinding.tvAutomaticRenewal.setTextColor(getResources().getColor(R.color.text_black));
                detailLayoutBinding.tvAutomaticRenewal.setCompoundDrawables(drawable_noselect, null, null, null);
            }
        });
        detailLayoutBinding.tvAutomaticRenewal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                renewFlag = "1";
                detailLayoutBinding.tvAutomaticRenewal.setTextColor(getResources().getColor(R.color.color_yzgz));
                detailLayoutBinding.tvAutomaticRenewal.setCompoundDrawables(drawable_select, null, null, null);
                detailLayoutBinding.tvUnautomaticRenewal.setTextColor(getResources().getColor(R.color.text_black));
                detailLayoutBinding.tvUnautomaticRenewal.setCompoundDrawables(drawable_noselect, null, null, null);
            }
        });
        // The view model gets the same list objects that getmatterinfo later fills and updates.
        detailViewModel = new TestamentDetailViewModel(this, uid, forensicId, detailLayoutBinding, mattersAllData, roleInfoList, mattersPZAllData);
        detailViewModel.setInitUploadFileManager(uploadFileManager);
        detailViewModel.initView();
        // Starts loading the case for forensicId and uid.
        GetMatterInfoRequest request = new GetMatterInfoRequest(forensicId, uid);
        detailViewModel.getMatterInfo(request);
    }


    @Override
    protected void init() {
        // Clears the global upload flag so that onClickUploadBtn is not blocked by a flag left set
        // on an earlier screen.
        SeverConfig.isUploadMatter = false;
        uploadManager = UploadManager.getInstance();
        //初始化上传
        Intent serviceUPIntent = new Intent(this, UPloadService.class);
        startService(serviceUPIntent);//开启服务
        bindService(serviceUPIntent, uploadconnection, BIND_AUTO_CREATE);//绑定服务

        Intent serviceIntent = new Intent(this, DownloadService.class);
        startService(serviceIntent);//开启服务
        bindService(serviceIntent, downloadconnection, BIND_AUTO_CREATE);//绑定服务

        // The stored uid must be a numeric string, since parseInt throws on anything else,
        // including the empty default.
        uid = Integer.parseInt(SharedPreferencesUtils.getParam(this, "uid", "").toString());
        scode = SharedPreferencesUtils.getParam(this, "scode", "").toString();
        forensicId = getIntent().getIntExtra("forensicid", 0);
        // Accepts customerModelId whether the caller put it as a long or an int: the int extra is
        // the default for the long lookup, and the result is cast to int.
        customerModelId = (int) getIntent().getLongExtra("customerModelId", getIntent().getIntExtra("customerModelId", 0));
        modelName = getIntent().getStringExtra("modelName");
        reason = getIntent().getStringExtra("reason");
        name = getIntent().getStringExtra("name");
        no = getIntent().getStringExtra("no");
        fixMatterModel = new FixMatterModel(this);//取证逻辑
        witnessesFixMatterModel = new WitnessesFixMatterModel(this);
        materialFixMatterModel = new MaterialFixMatterModel(this);
        finishMatterPresenter = new FinishMatterPresenter(this);
        uploadParticipatorEvidenceNoFilePresenter = new UploadParticipatorEvidenceNoFilePresenter(this);
        participatorDownLoadPresenter = new ParticipatorDownLoadPresenter(this);

        // Static listener hooks: these activities report back to the latest instance that
        // registered.
        SelectWitnessesActivity.setWitnessRncCodeItem(this);
        fixMatterModel.setFixMatterStatus(this);
        materialFixMatterModel.setFixMatterStatus(this);
        witnessesFixMatterModel.setFixFixWitnessVideoStatus(this);
        ChuZhenSecondActivity.setOnBidSuccessListener(this);
        mattersAllData = new ArrayList<>();
        roleInfoList = new ArrayList<>();
        severRoleInfoList = new ArrayList<>();
        mattersPZAllData = new ArrayList<>();
        strOutBidItem = new ArrayList<>();
        waitingForUploadMatterlist = new ArrayList<>();
        waitingForUploadlocalRoleInfos = new ArrayList<>();
        bidEvidneceController = new BidEvidneceController(this, forensicId, uid);
        bidEvidneceController.setBidEvidenceListener(this);
        // The start time is shifted by the stored server offset, so the timestamp handed to the
        // capture screens matches the server clock.
        long timeDifference = SeverConfig.SeverTimeDifference;//服务器时间差
        long starttime = System.currentTimeMillis() + timeDifference;
        starttimestring = DateUtils.stampToDate(String.valueOf(starttime));
        // Template of the local case record that is passed to capture activities as "localmoudle".
        localMatterDB = new LocalMatterDB();
        localMatterDB.setAddress(reason);
        localMatterDB.setClerkUserName(SeverConfig.REL_NAME);
        localMatterDB.setCrttime("");
        localMatterDB.setCustomerModelId(customerModelId);
        localMatterDB.setForensicId(forensicId);
        localMatterDB.setModelName(modelName);
        localMatterDB.setName(name);
        localMatterDB.setNo(no);
        localMatterDB.setScode(scode);
        localMatterDB.setUid(uid);
    }

    /**
     * Stores the three adapters and wires their callbacks to this activity; this must be called
     * before getmatterinfo or any click that touches an adapter, because those dereference the
     * fields without null checks.
     */
    public void setCallAdapterInitView(EvidenceDetailAdapter adapter, WitnessesVideoAdapter witnessesVideoAdapter, EvidenceDetailAdapter adapterPZ) {
        adapter_yz = adapter;
        adapter_witnesses = witnessesVideoAdapter;
        adapter_material = adapterPZ;
        adapter_yz.setIsWillCode(true);
        adapter_yz.setClickIsWillOpenBtn(this);
        adapter_material.setIsWillCode(true);
        adapter_material.setClickIsWillOpenBtn(this);
        adapter_material.setSupplementListener(this);
        adapter_witnesses.setClickIsWitnessOpenBtn(this);
    }

    /**
     * Once bound, download progress reaches onDataChange.
     */
    private ServiceConnection downloadconnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadService.DownloadBinder) service;
            downloadBinder.setListener(TestamentDetailActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadBinder = null;
        }
    };


    /**
     * On connect, progress reaches onUPDataChange and onFinishChange, and the evidence upload
     * manager is built on the binder; onClickUploadBtn builds one itself if the connection has not
     * happened yet.
     */
    private ServiceConnection uploadconnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            uPloadBinder = (UPloadService.UPloadBinder) service;
            uPloadBinder.setListener(TestamentDetailActivity.this);
            uploadFileManager = new UploadFileManager(TestamentDetailActivity.this, uid, uPloadBinder, forensicId);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            uPloadBinder = null;
        }
    };

    /**
     * Only unbinds; the started services are not stopped here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(downloadconnection);
        unbindService(uploadconnection);
    }

    /**
     * Dispatches every click registered in onCreate by view id.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back saves edited details first, but only while the case is editable.
        if (id == R.id.back) {
            if (viewIsClick) {
                modifyForince();
            }
            finish();
        } else if (id == R.id.tv_help) {
            Intent intentset = new Intent(TestamentDetailActivity.this, TestamentHelpActivity.class);
            startActivity(intentset);
        } else if (id == R.id.rel_add_witnesses_video) {
            // A witness video needs at least one will video to exist already.
            if (mattersAllData.size() > 0) {
                Intent intent = new Intent(TestamentDetailActivity.this, SelectWitnessesActivity.class);
                intent.putExtra("forensicId", forensicId);
                intent.putExtra("uid", uid);
                intent.putExtra("roleInfoList", (Serializable) roleInfoList);
                intent.putExtra("localmoudle", localMatterDB);
                intent.putExtra("starttimestring", starttimestring);
                startActivityForResult(intent, WITNESS_EVIDENCE_INFO);
            } else {
                UIUtils.showToast(TestamentDetailActivity.this, "请先添加遗嘱视频");
            }
        } else if (id == R.id.rel_add_participant) {
            Intent intent = new Intent(TestamentDetailActivity.this, SelectParticipantActivity.class);
            intent.putExtra("forensicId", forensicId);
            intent.putExtra("uid", uid);
            intent.putExtra("viewIsClick", viewIsClick);
            startActivityForResult(intent, SELECT_PARTICIPANT);
        } else if (id == R.id.rel_material) {
            // obtainWay and evidenceType are saved here and read later by startFixServer when the
            // capture result comes back.
            obtainWay = "拍照取证";
            evidenceType = "PZ";
            Intent intent = new Intent(TestamentDetailActivity.this, AddParticipantTableActivity.class);
            intent.putExtra("forensicId", forensicId);
            startActivityForResult(intent, MATERIAL_EVIDENCE_INFO);
        } else if (id == R.id.tv_testator) {
            // Testator verification uses request code 10050; the returned personDID is stored in
            // onActivityResult.
            if (yZinfo != null) {
                Intent intent1 = new Intent(TestamentDetailActivity.this, TakingPictureActivity.class);
                intent1.putExtra("uid", Long.parseLong("" + yZinfo.getId()));
                intent1.putExtra("isWillVerify", true);
                startActivityForResult(intent1, 10050);
            }
        } else if (id == R.id.rel_add_will_video) {
            // verifyUserType "1" tells verifyPersonFaceSuccess to open the will-video camera after
            // the face check.
            obtainWay = "视频取证";
            evidenceType = "LX";
            verifyUserType = "1";
            // With no verified testator, a dialog offers verification first; otherwise the face
            // capture starts with request 10041, whose result is checked against personDID.
            if (StringUtil.isNullOrEmpty(personDID)) {
                final SelfDialog selfDialogrenz = new SelfDialog(this);
                selfDialogrenz.setTitle("提示");
                selfDialogrenz.setMessage("立遗嘱人账号未认证，请立遗嘱人先去实名认证");
                selfDialogrenz.setYesOnclickListener("立即认证", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        selfDialogrenz.dismiss();
                        if (yZinfo == null) {
                            return;
                        }
                        Intent intent1 = new Intent(TestamentDetailActivity.this, TakingPictureActivity.class);
                        intent1.putExtra("uid", Long.parseLong("" + yZinfo.getId()));
                        intent1.putExtra("isWillVerify", true);
                        startActivityForResult(intent1, 10050);
                    }
                });
                selfDialogrenz.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialogrenz.dismiss();
                    }
                });
                selfDialogrenz.show();
            } else {
                Intent intent = new Intent(TestamentDetailActivity.this, MainWelvarexActivity.class);
                intent.putExtra("type", "1");
                startActivityForResult(intent, 10041);
            }
        } else if (id == R.id.imagecopy) {
            // Copies the order number to the clipboard.
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", orderno);
            cm.setPrimaryClip(mClipData);
            UIUtils.showToast(TestamentDetailActivity.this, "复制成功");
        } else if (id == R.id.btn_submit) {//一键上传
            try {
                // Status "4" means the case was submitted. A processStatus other than empty, "1"
                // or "3" (for example "2", set after payment) opens the purpose picker; otherwise
                // the payment screen opens, using the latest finish response's cost when one
                // exists.
                if ("4".equals(forensiceStatus)) {
                    if (!StringUtil.isNullOrEmpty(processStatus) && !"1".equals(processStatus) && !"3".equals(processStatus)) {
                        strOutBidItem.clear();
                        strOutBidItem.add("仲裁");
                        strOutBidItem.add("诉讼");
                        strOutBidItem.add("谈判");
                        strOutBidItem.add("其他");
                        TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(this, strOutBidItem, "请选择公证用途", this);
                        takePhotoPopWin.showAtLocation((View) findViewById(R.id.btn_submit), Gravity.CENTER, 0, 0);
                    } else {
                        if (finishMatterResponse != null) {
                            cost = finishMatterResponse.getCost();
                        }
                        Intent intent = new Intent(this, PayTestamentActivity.class);
                        intent.putExtra("uid", uid);
                        intent.putExtra("forensicId", forensicId);
                        intent.putExtra("cost", cost);
                        startActivityForResult(intent, SAVE_CERTIFICATE);
                    }
                } else {
                    // Submitting needs at least one will video; isClickAllUpload keeps a second
                    // tap from starting a parallel chain.
                    if (mattersAllData.size() == 0) {
                        UIUtils.showToast(TestamentDetailActivity.this, "请添加遗嘱录音录像");
                    } else {
                        if (isClickAllUpload) {
                            UIUtils.showToast(TestamentDetailActivity.this, "文件上传中。请勿重复点击");
                        } else {
                            isClickAllUpload = true;
                            // isFinishMatter = true makes the later "modifySuccess" result go on
                            // to send the finish request.
                            isFinishMatter = true;
                            detailLayoutBinding.btnSubmit.setText("文件上传中...");
                            allInUpload();
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (id == R.id.imagemore) {
            // The only choice, delete, is sent through getCallback to the view model together with
            // the controller.
            strOutBidItem.clear();
            strOutBidItem.add("删除业务");
            TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(this, strOutBidItem, "提示", this);
            takePhotoPopWin.showAtLocation((View) findViewById(R.id.btn_submit), Gravity.CENTER, 0, 0);
        } else if (id == R.id.select_save_certificate) {
            // isrenewal stays true after the renewal link is used once, so later payment results
            // on this screen renew instead of switching the layout.
            detailViewModel.payMoney(isrenewal);

        } else if (id == R.id.tv_to_renewal) {
            isrenewal = true;
            detailViewModel.payMoney(isrenewal);

        }
    }

    /**
     * Saves only when the extraction mobile is filled in; clearing isFinishMatter keeps the save
     * result from sending the finish request.
     */
    private void modifyForince() {
        String strExtractMobile = detailLayoutBinding.edExtractMobile.getText().toString();
        if (!StringUtil.isNullOrEmpty(strExtractMobile)) {
            isFinishMatter = false;
            modifyDetail();
        }
    }

    /**
     * Sends the edited details through the controller, and the result arrives as "modifySuccess"
     * or "modifyFail". The user name is passed twice and the mobile twice, while the storage
     * period falls back to "10".
     */
    private void modifyDetail() {
        String strReason = detailLayoutBinding.edTvperson.getText().toString();
        String strExtractMobile = detailLayoutBinding.edExtractMobile.getText().toString();
        String strselectSaveCertificate = saveCertificateTime;
        if (StringUtil.isNullOrEmpty(strselectSaveCertificate)) {
            strselectSaveCertificate = "10";
        }
        bidEvidneceController.modifyInfo(fmappid, strExtractMobile, strReason,
                detailLayoutBinding.tvUsername.getText().toString(),
                detailLayoutBinding.tvUsername.getText().toString(),
                strselectSaveCertificate,
                renewFlag, strExtractMobile,
                "", "");
    }

    /**
     * Takes the loaded case and appends its evidence and witnesses to the lists without clearing
     * them first. It then picks up unfinished work: items with no time sign get one, and items
     * whose upload had reached 100% are sent again.
     */
    public void getmatterinfo(MattersInfoResponse data, List<MattersEvidence> mattersEvidences, List<RoleInfo> roleInfos, List<MattersEvidence> mattersEvidencesPZ) {
        yZinfo = data.getYzInfo();
        if (yZinfo != null) {
            // An empty person DID means the testator is unverified, so the verify link shows in
            // place of the status icon; a missing testator record is treated the same way.
            if (StringUtil.isNullOrEmpty(yZinfo.getPersonDid())) {
                personDID = "";
                detailLayoutBinding.imageWillStatus.setVisibility(View.GONE);
                detailLayoutBinding.tvTestator.setVisibility(View.VISIBLE);
            } else {
                personDID = yZinfo.getPersonDid();
                detailLayoutBinding.imageWillStatus.setVisibility(View.VISIBLE);
                detailLayoutBinding.tvTestator.setVisibility(View.GONE);
            }
        } else {
            personDID = "";
            detailLayoutBinding.imageWillStatus.setVisibility(View.GONE);
            detailLayoutBinding.tvTestator.setVisibility(View.VISIBLE);
        }
        // severRoleInfoList keeps the roles as loaded, while roleInfoList is the copy that later
        // edits and adapter updates change.
        severRoleInfoList.addAll(roleInfos);
        roleInfoList.addAll(roleInfos);
        adapter_witnesses.notifyDataSetChanged();
        forensiceStatus = data.getStatus();
        // The case type is kept as fmappid and passed to modifyInfo when details are saved.
        fmappid = data.getType();
        mattersAllData.addAll(mattersEvidences);
        adapter_yz.notifyDataSetChanged();
        mattersPZAllData.addAll(mattersEvidencesPZ);
        adapter_material.notifyDataSetChanged();
        detailViewModel.showDetail(data);
        int i;
        for (i = 0; i < mattersAllData.size(); i++) {
            MattersEvidence mattersEvidence = mattersAllData.get(i);
            if (StringUtil.isNullOrEmpty(mattersEvidence.getTimesign())) {
                // getTimeSign decides how to apply its result from uploadMatterTypel as read at
                // call time, not when the response arrives.
                uploadMatterTypel = "LX";
                getTimeSign(mattersEvidence);
            } else {
                // Items that already have a time sign go to the resume check, with their row
                // index.
                uploadUnfinishedMatter(mattersEvidence, i);
            }
        }
        for (i = 0; i < mattersPZAllData.size(); i++) {
            MattersEvidence mattersEvidence = mattersPZAllData.get(i);
            if (StringUtil.isNullOrEmpty(mattersEvidence.getTimesign())) {
                uploadMatterTypel = "PZ";
                getTimeSign(mattersEvidence);
            } else {
                uploadUnfinishedMatter(mattersEvidence, i);
            }
        }
        // Only the first evidence of each witness is checked for a missing time sign.
        for (i = 0; i < roleInfos.size(); i++) {
            RoleInfo roleInfo = roleInfos.get(i);
            if (roleInfo.getRoleEvidences() != null && roleInfo.getRoleEvidences().size() > 0) {
                if (StringUtil.isNullOrEmpty(roleInfo.getRoleEvidences().get(0).getTimesign())) {
                    uploadMatterTypel = "Witness";
                    getWitnessTimeSign(roleInfo.getRoleEvidences().get(0), roleInfo);
                }
            }
        }

    }

    /**
     * 服务器时间戳
     */
    public void getTimeSign(final MattersEvidence mattersEvidence) {
        // Copied into a final local so the asynchronous callback can read it.
        final String matterType = uploadMatterTypel;
        // Without a local file nothing is requested, and the item keeps its empty time sign.
        if (!StringUtil.isNullOrEmpty(mattersEvidence.getLocalFile())) {
            String filepath = mattersEvidence.getLocalFile();
            // The SHA1 digest of the local file is saved in the database row first, then on the
            // object, and then sent with the file path in the time-sign request.
            String timedigest = DigestUtil.getFileDigest(new File(filepath), "SHA1");
            updateInfoDB("timedigest", timedigest, mattersEvidence);
            mattersEvidence.setTimedigest(timedigest);
            GetTimeSignRequest getTimeSignRequest = new GetTimeSignRequest(mattersEvidence.getTimedigest(), "102010", mattersEvidence.getLocalFile());
            Retrofit retrofit = OkHttpUtils.getJsonInstance();
            GetTimeSignServise timeSignServise = retrofit.create(GetTimeSignServise.class);
            Call<GetTimeSignReponse> timeSignReponseCall = timeSignServise.getTimeSign(getTimeSignRequest);
            timeSignReponseCall.enqueue(new Callback<GetTimeSignReponse>() {
                @Override
                public void onResponse(Call<GetTimeSignReponse> call, Response<GetTimeSignReponse> response) {
                    // Only a non-null body with retCode 0 counts; any other response and onFailure
                    // do nothing, so the item stays without a time sign until the next
                    // getmatterinfo tries again.
                    if (response.body()!=null&&response.body().getRetCode() == 0) {
                        String timeSign = response.body().getData().getTimeSign();
                        updateInfoDB("timesign", timeSign, mattersEvidence);
                        mattersEvidence.setTimesign(timeSign);
                        // LX passes fixSuccess = true so updateFixList replaces the row with the
                        // same crttime; PZ goes to materialFixsuccess, which replaces by crttime
                        // because the time sign is now set.
                        if ("LX".equals(matterType)) {
                            updateFixList(mattersEvidence, true);
                        } else if ("PZ".equals(matterType)) {
                            materialFixsuccess(mattersEvidence);
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetTimeSignReponse> call, Throwable t) {

                }
            });
        }
    }

    /**
     * 获取见证视频服务器时间戳
     */
    public void getWitnessTimeSign(final RoleEvidence roleEvidence, final RoleInfo roleInfo) {
        // Same digest and time-sign request as getTimeSign, but the digest is kept only on the
        // object, and the result is stored in the role's JSON column.
        if (!StringUtil.isNullOrEmpty(roleEvidence.getLocalFile())) {
            String filepath = roleEvidence.getLocalFile();
            String timedigest = DigestUtil.getFileDigest(new File(filepath), "SHA1");
            roleEvidence.setTimedigest(timedigest);
            GetTimeSignRequest getTimeSignRequest = new GetTimeSignRequest(roleEvidence.getTimedigest(), "102010", roleEvidence.getLocalFile());
            Retrofit retrofit = OkHttpUtils.getJsonInstance();
            GetTimeSignServise timeSignServise = retrofit.create(GetTimeSignServise.class);
            Call<GetTimeSignReponse> timeSignReponseCall = timeSignServise.getTimeSign(getTimeSignRequest);
            timeSignReponseCall.enqueue(new Callback<GetTimeSignReponse>() {
                @Override
                public void onResponse(Call<GetTimeSignReponse> call, Response<GetTimeSignReponse> response) {
                    if (response.body()!=null&&response.body().getRetCode() == 0) {
                        String timeSign = response.body().getData().getTimeSign();
                        // The witness's evidence list is replaced by a one-item list holding this
                        // evidence, which is also what gets written to roleEvidenceJson for this
                        // case and person.
                        roleEvidence.setTimesign(timeSign);
                        List<RoleEvidence> roleEvidences = new ArrayList<>();
                        roleEvidences.add(roleEvidence);
                        roleInfo.setRoleEvidences(roleEvidences);
                        String roleEvidencejson = JSON.toJSONString(roleEvidences);
                        // This updates the witness row in memory before the database write, so a
                        // failed write still leaves the screen updated.
                        fixWitnessVideosuccess(roleInfo, true);
                        try {
                            BaseApplication.dbManager.update(RoleInfo.class, WhereBuilder.b()
                                            .and("forensicId", "=", forensicId)
                                            .and("personInfoId", "=", roleInfo.getPersonInfoId())
                                    , new KeyValue("roleEvidenceJson", roleEvidencejson));

                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetTimeSignReponse> call, Throwable t) {

                }
            });
        }
    }

    /**
     * 存timedigest、timesign服务器时钟
     */
    private void updateInfoDB(String key, String value, MattersEvidence mattersEvidence) {
        // Rows are found by forensicId plus crttime, so each evidence needs a crttime unique
        // within its case or several rows change at once.
        try {
            BaseApplication.dbManager.update(MattersEvidence.class, WhereBuilder.b().and("forensicId", "=", forensicId)
                    .and("crttime", "=", mattersEvidence.getCrttime()), new KeyValue(key, value));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the upload record by local path. Only a record at progress 100 is re-sent through
     * onClickUploadBtn; at progress 60, or with no record, nothing is done and the item waits for
     * the user.
     */
    private void uploadUnfinishedMatter(MattersEvidence mattersEvidence, int position) {
        try {
            String localFilePath = mattersEvidence.getLocalFile();
            UPloadDB uPloadDB = null;
            if (!StringUtil.isNullOrEmpty(localFilePath)) {
                uPloadDB = BaseApplication.dbManager.selector(UPloadDB.class)
                        .where("uploadurl", "=", localFilePath)
                        .findFirst();
            }
            int upprogress = 0;
            if (uPloadDB != null) {
                upprogress = uPloadDB.getProgress();
            }
            if (upprogress == 100) {
                onClickUploadBtn(mattersEvidence, position, uPloadDB);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores access and payment state from the loaded case: whether editing is allowed, the
     * process status, order number, user type, extraction code and cost.
     */
    public void setviewIsClick(boolean viewIsClick, String processStatus, String orderno, String yzUserType,
            String code, String cost) {
        this.viewIsClick = viewIsClick;
        this.processStatus = processStatus;
        this.orderno = orderno;
        this.yzUserType = yzUserType;
        this.code = code;
        this.cost = cost;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A 405 result from any screen ends a pending material supplement.
        if (resultCode == 405) {
            supplement = 0;
        }
        // Will-video capture succeeded: its JSON is handed to fixMatterModel, which answers
        // through fixsuccess.
        if (requestCode == EVIDENCE_INFO && resultCode == EVIDENCE_INFO) {
            String matterjson = data.getStringExtra("matterjson");
            startFixServer(matterjson, "will", null);
        } else if (requestCode == WITNESS_EVIDENCE_INFO && resultCode == EVIDENCE_INFO) {
            // A witness returned with a new video: any row for the same personInfoId is removed,
            // the returned role is appended, and its video goes to the witness model.
            addVideoroleInfo = (RoleInfo) data.getSerializableExtra("roleInfo");
            for (int i = 0; i < roleInfoList.size(); i++) {
                RoleInfo roleInfo = roleInfoList.get(i);
                if (roleInfo.getPersonInfoId() == addVideoroleInfo.getPersonInfoId()) {
                    roleInfoList.remove(i);
                }
            }
            roleInfoList.add(addVideoroleInfo);
            String matterjson = data.getStringExtra("matterjson");
            startFixServer(matterjson, "witnesses", addVideoroleInfo);
        } else if (requestCode == WITNESS_EVIDENCE_INFO && resultCode == 10040) {
            addVideoroleInfo = (RoleInfo) data.getSerializableExtra("roleInfo");
            roleInfoList.add(addVideoroleInfo);
            adapter_witnesses.notifyItemInserted(roleInfoList.size() - 1);
        } else if (requestCode == MATERIAL_EVIDENCE_INFO && resultCode == EVIDENCE_INFO) {
            try {
                // During a supplement, the old material item is removed from the database, from
                // its LocalMatterDB row (found by uid plus crttime) and from the list before the
                // new item is processed.
                if (supplement == -1) {//补充
                    supplement = 0;
                    MattersEvidence mattersEvidence = mattersPZAllData.get(supplementPosition);
                    BaseApplication.dbManager.delete(mattersEvidence);
                    LocalMatterDB localMatterDB = BaseApplication.dbManager.selector(LocalMatterDB.class)
                            .where("uid", "=", uid)
                            .and("crttime", "=", mattersEvidence.getCrttime())
                            .findFirst();
                    if (localMatterDB != null) {
                        BaseApplication.dbManager.delete(localMatterDB);
                    }
                    mattersPZAllData.remove(mattersEvidence);
                    adapter_material.notifyItemRemoved(supplementPosition);
                }
                String matterjson = data.getStringExtra("matterjson");
                startFixServer(matterjson, "material", null);
            } catch (DbException e) {
                e.printStackTrace();
            }

        } else if (requestCode == SELECT_PARTICIPANT && resultCode == SELECT_PARTICIPANT) {

        } else if (requestCode == SAVE_CERTIFICATE && resultCode == SAVE_CERTIFICATE) {
            processStatus = "2";
            if (isrenewal) {
                detailViewModel.renewYZ(saveCertificateTime);
            } else {
                detailLayoutBinding.imagemore.setVisibility(View.GONE);
                detailLayoutBinding.tvToRenewal.setVisibility(View.VISIBLE);
                detailLayoutBinding.btnSubmit.setText("去申请公证");
            }

        } else if (requestCode == ADD_WITNESS_EVIDENCE_INFO && resultCode == EVIDENCE_INFO) {
            String matterjson = data.getStringExtra("matterjson");
            startFixServer(matterjson, "witnesses", addVideoroleInfo);
        } else if (requestCode == 10041) {//遗嘱视频人脸
            if (data != null) {
                String facePath = data.getExtras().getString("facePath");
                File busiLic = new File(facePath);
                detailViewModel.verifyPersonFace(facePath, personDID);
            }
        } else if (requestCode == 10050 && resultCode == 10050) {//立遗嘱人认证
            personDID = data.getStringExtra("personDID");
            detailLayoutBinding.tvTestator.setVisibility(View.GONE);
            detailLayoutBinding.imageWillStatus.setVisibility(View.VISIBLE);
        } else if (requestCode == 20 && data != null) {
            String facePath = data.getExtras().getString("facePath");
            if (isAddWitnessVideoRncResultCode) {
                detailViewModel.verifyPersonFace(facePath, witnessPersonDID);
            } else {
                verifyUserType = "2";
                File file = new File(facePath);
                if (file.exists()) {
                    detailViewModel.updateParticipatorRna(facePath, addVideoroleInfo, roleInfoList, addPosition, adapter_witnesses);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the new storage years and expiry date after a renewal.
     */
    public void renewYZSuccess(String expireTime, String year) {
        detailLayoutBinding.tvFinishExpireTime.setText("已存证" + year + "年，至" + expireTime);
    }

    /**
     * 开启取证二服，开始取证
     */
    private void startFixServer(String matterjson, String type, RoleInfo roleInfo) {
        if (!StringUtil.isNullOrEmpty(matterjson)) {
            if ("will".equals(type)) {
                fixMatterModel.startFixMatter(matterjson, obtainWay, evidenceType, forensicId, uid);
            } else if ("witnesses".equals(type)) {
                witnessesFixMatterModel.startFixMatter(matterjson, obtainWay, evidenceType, forensicId, roleInfo);
            } else if ("material".equals(type)) {
                materialFixMatterModel.startFixMatter(matterjson, obtainWay, evidenceType, forensicId, false);
            }
        }
    }

    @Override
    public void onClickUploadBtn(MattersEvidence evidence, int position, UPloadDB uPloadDB) {
        // The global flag allows only one evidence upload at a time, across screens as well.
        if (SeverConfig.isUploadMatter) {
            UIUtils.showToast(TestamentDetailActivity.this, "请等待当前文件上传完成");
        } else {
            try {
                // The record passed in is replaced by a fresh lookup by local path, so resuming
                // always uses the stored progress.
                uPloadDB = BaseApplication.dbManager.selector(UPloadDB.class)
                        .where("uploadurl", "=", evidence.getLocalFile()).findFirst();
            } catch (DbException e) {
                e.printStackTrace();
            }
            uploadType = "1";
            //标记正在上传
            SeverConfig.isUploadMatter = true;
            if (uploadFileManager == null) {
                uploadFileManager = new UploadFileManager(this, uid, uPloadBinder, forensicId);
            }
            detailViewModel.setInitUploadFileManager(uploadFileManager);
            uploadFileManager.setOnUploadContinue(this);
            String mattertype = evidence.getMattersType();
            String filepath = evidence.getLocalFile();
            // Any type other than "PZ" uses the will-video list. uploadPosition becomes the last
            // row whose local path equals this evidence's path.
            if (mattertype.equals("PZ")) {
                uploadMatterTypel = "PZ";
                uploadFileManager.setlistData(mattersPZAllData, adapter_material);
                for (int i = 0; i < mattersPZAllData.size(); i++) {
                    String uploadurl = mattersPZAllData.get(i).getLocalFile();
                    if (evidence.getLocalFile().equals(uploadurl)) {
                        uploadPosition = i;
                    }
                }
            } else {
                uploadMatterTypel = "LX";
                uploadFileManager.setlistData(mattersAllData, adapter_yz);
                for (int i = 0; i < mattersAllData.size(); i++) {
                    String uploadurl = mattersAllData.get(i).getLocalFile();
                    if (evidence.getLocalFile().equals(uploadurl)) {
                        uploadPosition = i;
                    }
                }
            }
            File fileIsEixt = new File(filepath);
            // A missing file marks its row as failed (status 3), releases the flag and moves the
            // chain to the next item.
            if (fileIsEixt.exists()) {
                uploadFileManager.upload(evidence, uploadPosition, uPloadDB);
            } else {
                SeverConfig.isUploadMatter = false;
                if ("LX".equals(uploadMatterTypel)) {
                    adapter_yz.setUploadStatus(3);
                    adapter_yz.notifyItemChanged(uploadPosition, 0);
                } else if ("PZ".equals(uploadMatterTypel)) {
                    adapter_material.setUploadStatus(3);
                    adapter_material.notifyItemChanged(uploadPosition, 0);
                }
                onOnUploadContinueClick();
            }

        }
    }

    @Override
    public void onClickDownloadBtn(final MattersEvidence evidence, final DownloadEvidenceDB downloadDB) {
        // User types "0" and "2" download directly; everyone else must enter the extraction code.
        if ("0".equals(yzUserType) || "2".equals(yzUserType)) {
            downloadmatter(evidence, downloadDB);
        } else {
            final AddHisPurposeDialog dialog = new AddHisPurposeDialog(this);
            dialog.sethineText("请输入提取码");
            dialog.setYesOnclickListener(new AddHisPurposeDialog.onaddHisPurposelickListener() {//事件监听
                @Override
                public void onYesClick(String purpose) {
                    dialog.dismiss();
                    if (StringUtil.isNullOrEmpty(purpose)) {
                        UIUtils.showToast(TestamentDetailActivity.this, "请输入正确提取码");
                    } else {
                        if (purpose.equals(code)) {

                            downloadmatter(evidence, downloadDB);
                        } else {
                            UIUtils.showToast(TestamentDetailActivity.this, "请输入正确提取码");
                        }
                    }
                }
            });
            dialog.show();
        }

    }

    /**
     * 文件下载
     */
    private void downloadmatter(MattersEvidence evidence, DownloadEvidenceDB downloadDB) {
        // The download URL is the host plus the server path of the evidence.
        String downloadurl = SeverConfig.APP_HOST + "dataFile/range/downLoadPath?path=" + evidence.getFilepath();
        long serverFilesize = evidence.getFilesize();
        if (downloadDB != null) {
            String downloadStatus = downloadDB.getDownloadStatus();
            boolean isdownload = downloadDB.isIsdownload();
            // The button works as a toggle: a task recorded as status "1" and downloading is
            // paused; any other state, or no record, starts a new task with the server file size.
            if (downloadStatus.equals("1") && isdownload) {
                downloadBinder.pauseDownload(downloadurl);
            } else {
                downloadBinder.newTask(downloadurl, serverFilesize);
            }
        } else {
            downloadBinder.newTask(downloadurl, serverFilesize);
        }
    }

    /**
     * 遗嘱视屏取证二服回调开启成功
     */
    @Override
    public void fixsuccess(final MattersEvidence mattersEvidence, final boolean fixSuccess) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateFixList(mattersEvidence, fixSuccess);
            }
        });
    }

    /**
     * fixSuccess = true replaces the row with the same crttime and resets its status to 0. false
     * appends the item as a new last row, so a new capture with crttime T is appended and a later
     * time-sign success for T replaces that row.
     */
    private void updateFixList(MattersEvidence matter, boolean fixSuccess) {
        try {
            if (fixSuccess) {
                String crtTime = matter.getCrttime();
                for (int i = 0; i < mattersAllData.size(); i++) {
                    String matCrtTime = mattersAllData.get(i).getCrttime();
                    if (matCrtTime.equals(crtTime)) {
                        adapter_yz.setUploadStatus(0);
                        mattersAllData.remove(i);
                        mattersAllData.add(i, matter);
                        adapter_yz.notifyItemChanged(i);
                    }
                }
            } else {
                mattersAllData.add(matter);
                adapter_yz.notifyItemInserted(mattersAllData.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 见证视频取证二服回调开启成功
     */
    @Override
    public void fixWitnessVideosuccess(final RoleInfo roleInfo, final boolean fixSuccess) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fixSuccess) {
                    int fixSuccessPersonInfoId = roleInfo.getPersonInfoId();
                    for (int i = 0; i < roleInfoList.size(); i++) {
                        int personInfoId = roleInfoList.get(i).getPersonInfoId();
                        if (personInfoId == fixSuccessPersonInfoId) {
                            roleInfoList.remove(i);
                            roleInfoList.add(i, roleInfo);
                            adapter_witnesses.setUploadStatus(0);
                            adapter_witnesses.notifyItemChanged(i, 0);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void materialFixsuccess(final MattersEvidence mattersEvidence) {
        final String timeSign = mattersEvidence.getTimesign();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (StringUtil.isNullOrEmpty(timeSign)) {
                    adapter_material.setUploadStatus(0);
                    mattersPZAllData.add(mattersEvidence);
                    adapter_material.notifyItemInserted(mattersPZAllData.size() - 1);
                } else {
                    String crtTime = mattersEvidence.getCrttime();
                    for (int i = 0; i < mattersPZAllData.size(); i++) {
                        String matCrtTime = mattersPZAllData.get(i).getCrttime();
                        if (matCrtTime.equals(crtTime)) {
                            mattersPZAllData.remove(i);
                            mattersPZAllData.add(i, mattersEvidence);
                            adapter_material.notifyItemChanged(i);
                        }
                    }
                }

            }
        });
    }


    @Override
    public void onUPDataChange(String url, int progress) {
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = uploadPosition;
        msg.arg2 = progress;
        updateUi(msg);
    }

    @Override
    public void onFinishChange(String url, String filePath) {
        shardPath = filePath;
        callbackURL = url;
        detailViewModel.setShardPath(shardPath);
        detailViewModel.setDownloadURL(callbackURL);
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = uploadPosition;
        msg.arg2 = 100;
        updateUi(msg);
    }

    /**
     * The item type is set first so the view model updates the right adapter for the message.
     */
    private void updateUi(Message msg) {
        detailViewModel.setuploadMatterTypel(uploadMatterTypel);
        detailViewModel.updateUi(msg);
    }

    @Override
    public void onbidEvidenceListener(String type) {
        isClickAllUpload = false;
        if ("finish".equals(type)) {
            viewIsClick = false;
            loadProgressDialog.dismiss();
            forensiceStatus = "4";
            detailViewModel.setEditUnClick(false);
            detailLayoutBinding.btnSubmit.setText("去支付");
        } else if ("finishError".equals(type)) {
            loadProgressDialog.dismiss();
        } else if ("delete".equals(type)) {
            if (callrefreshInterface != null) {
                callrefreshInterface.callrefresh(true, forensicId);
            }
            finish();
        } else if ("modifySuccess".equals(type)) {
            if (isFinishMatter) {
                FinishMatterRequest request = new FinishMatterRequest(forensicId, uid);
                finishMatterPresenter.finishMatter(request);
            }
        } else if ("modifyFail".equals(type)) {
            loadProgressDialog.dismiss();
        }

    }

    @Override
    public void getCallback(int position, String str_item) {
        detailViewModel.goToHis(str_item, bidEvidneceController);
    }

    @Override
    public void onDataChange(String url) {
        callbackURL = url;
        detailViewModel.setDownloadURL(callbackURL);
        Message message = new Message();
        message.what = 0;
        updateUi(message);
    }

    @Override
    public void BidSuccess() {
        forensiceStatus = "5";
        detailViewModel.setEditUnClick(false);
        detailLayoutBinding.btnSubmit.setVisibility(View.GONE);
        detailLayoutBinding.imagemore.setVisibility(View.GONE);
        finish();
    }

    @Override
    public void finishMatterSuccess(final FinishMatterResponse response) {
        finishMatterResponse = response;
        code = response.getFetchCode();
        expireTime = response.getExpireTime();
        year = response.getYear();
        renewFlag = response.getRenewFlag();
        cost = response.getCost();
        detailViewModel.setFinishMatterPayInfo(code, expireTime, year, renewFlag);
        onbidEvidenceListener("finish");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(TestamentDetailActivity.this, PayTestamentActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("forensicId", forensicId);
                intent.putExtra("cost", response.getCost());
                startActivityForResult(intent, SAVE_CERTIFICATE);
            }
        }, 1000);
    }

    @Override
    public void finishMatterFailure(Throwable throwable) {
        onbidEvidenceListener("finishError");
    }


    @Override
    public void onClickItem(RoleInfo roleInfo, RoleEvidence roleEvidence, String operationType, int position) {
        mRoleInfo = roleInfo;
        mRoleEvidence = roleEvidence;
        witnessPosition = position;
        long downLoadId = roleEvidence.getId();
        if ("上传".equals(operationType)) {
            uploadType = "2";
            adapter_witnesses.setUploadStatus(1);
            adapter_witnesses.notifyItemChanged(witnessPosition, 0);
            UpLoadUtils.upLoadFile(uploadManager, "up", roleEvidence.getLocalFile(), roleEvidence.getFilepath(), SeverConfig.APP_HOST, 1, this);
        } else if ("下载".equals(operationType)) {
            String severfilepath = roleEvidence.getFilepath();
            if (!StringUtil.isNullOrEmpty(severfilepath)) {
                adapter_witnesses.setUploadStatus(3);
                adapter_witnesses.notifyItemChanged(witnessPosition, 0);
                downloadWitnessFileName = severfilepath.substring(severfilepath.lastIndexOf("/") + 1, severfilepath.length());
                participatorDownLoadPresenter.participatorDownLoad(downLoadId, downloadWitnessFileName, this);
            } else {
                UIUtils.showToast(this, "文件不存在");
            }
        }
    }

    @Override
    public void onUploading(final UploadTask uploadTask, String percent, String filePath, int sliceCount) {
        uploadType = "2";
        adapter_witnesses.setpercent(percent + "%");
        adapter_witnesses.notifyItemChanged(witnessPosition);
    }

    @Override
    public void onUploadSuccess(UploadTask uploadTask, String filePath) {
        String fileName = mRoleEvidence.getLocalFile().substring(mRoleEvidence.getLocalFile().lastIndexOf("/") + 1);
        uploadParticipatorEvidenceNoFilePresenter.uploadParticipatorEvidence(filePath, mRoleEvidence.getDigest(),
                mRoleEvidence.getFilesize(), mRoleEvidence.getDuration(), mRoleEvidence.getCreateTime(),
                forensicId, mRoleEvidence.getPersonInfoId(), "LX", uid, mRoleEvidence.getUsersign(),
                mRoleEvidence.getTimesign(), mRoleEvidence.getTimedigest(), forensiceStatus,
                mRoleEvidence.getFixtime(), mRoleEvidence.getEvname(), mRoleEvidence.getPurpose(),
                "", "", "", "1", "", "",
                fileName, mRoleEvidence.getEvidencePackageUUID(), mRoleEvidence.getObtainWay(), mRoleEvidence.getLongitude(),
                mRoleEvidence.getLatitude(), mRoleEvidence.getDetailAddress());
    }

    @Override
    public void onUploadFile(String uploadErrorRetMsg, String filePath, String url) {
        // When online, a one-key run skips to the next item and a single upload resets its stored
        // progress. When offline, the run stops and the stored progress is kept so it can resume
        // later.
        if (NetworkUtil.isNetworkConnected(this)) {
            if (isClickAllUpload) {
                uploadErrorDispose();
            } else {
                UIUtils.showToast(TestamentDetailActivity.this, "文件上传失败请重试");
                uploadFail(url, true);
            }
        } else {
            UIUtils.showToast(TestamentDetailActivity.this, "网络异常，请检测网络连接");
            isClickAllUpload = false;
            detailLayoutBinding.btnSubmit.setText("一键上传，提交证据");
            uploadFail(url, false);
        }
    }

    /**
     * With a connection the record's progress and slice count go back to 0, so the next try starts
     * over; without one only isupload is cleared. Both release the global flag and set the static
     * pause flag on UploadTask.
     */
    private void uploadFail(String url, boolean networkConnect) {
        try {
            SeverConfig.isUploadMatter = false;
            UploadTask.setpuse(true);
            if (networkConnect) {
                BaseApplication.dbManager.update(UPloadDB.class, WhereBuilder.b().and("uploadurl", "=", url),
                        new KeyValue("isupload", false), new KeyValue("progress", 0), new KeyValue("sliceCount", 0));
            } else {
                BaseApplication.dbManager.update(UPloadDB.class, WhereBuilder.b().and("uploadurl", "=", url),
                        new KeyValue("isupload", false));
            }
            // Only will-video rows are redrawn here.
            if ("LX".equals(uploadMatterTypel)) {
                if (adapter_yz != null) {
                    adapter_yz.notifyItemChanged(uploadPosition, 0);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UploadTask uploadTask, int errorCode, int position, String uploadErrorRetMsg, String filePath) {
        if (isClickAllUpload) {
            uploadErrorDispose();
        } else {
            SeverConfig.isUploadMatter = false;
            uploadManager.cancel("up", this);
        }

    }

    @Override
    public void onPause(UploadTask uploadTask, String filePath) {
        if (isClickAllUpload) {
            uploadErrorDispose();
        } else {
            isClickAllUpload = false;
        }
    }

    /**
     * Skips the failed item and goes on with the run. Evidence (uploadType "1") marks its row
     * failed and advances the evidence chain, and a witness ("2") advances the witness chain. With
     * no network the run stops.
     */
    private void uploadErrorDispose() {
        if (isClickAllUpload && !isCancellingUpload) {
            if (NetworkUtil.isNetworkConnected(this)) {
                SeverConfig.isUploadMatter = false;
                isCancellingUpload = true;
                uploadManager.cancel("up", this);
                isCancellingUpload = false;
                if ("1".equals(uploadType)) {
                    if ("PZ".equals(uploadMatterTypel)) {
                        adapter_material.setUploadStatus(3);
                        adapter_material.notifyItemChanged(uploadPosition, 0);
                    } else {
                        adapter_yz.setUploadStatus(3);
                        adapter_yz.notifyItemChanged(uploadPosition, 0);
                    }
                    onOnUploadContinueClick();
                } else if ("2".equals(uploadType)) {
                    uploadNextWitnessOrFinish();
                }
            } else {
                isClickAllUpload = false;
                UIUtils.showToast(TestamentDetailActivity.this, "您的网络出现异常，请稍后重试。");
            }
        }
    }

    /**
     * 一键上传
     */
    private void allInUpload() {
        try {
            waitingForUploadMatterlist = BaseApplication.dbManager.selector(MattersEvidence.class)
                    .where("forensicId", "=", forensicId)
                    .and("isNeedUp", "=", "1")
                    .findAll();
            waitingForUploadlocalRoleInfos = BaseApplication.dbManager.selector(RoleInfo.class)
                    .where("forensicId", "=", forensicId)
                    .and("isNeedUp", "=", "1")
                    .findAll();

            if (waitingForUploadMatterlist != null) {
                if (waitingForUploadMatterlist.size() > 0) {
                    for (int waite = 0; waite < waitingForUploadMatterlist.size(); waite++) {
                        MattersEvidence matters = waitingForUploadMatterlist.get(waite);
                        int i;
                        for (i = 0; i < mattersPZAllData.size(); i++) {
                            String uploadurl = mattersPZAllData.get(i).getLocalFile();
                            // Pending items are matched to rows by local file path, because
                            // database objects are separate from the list objects.
                            if (matters.getLocalFile().equals(uploadurl)) {
                                adapter_material.setUploadStatus(2);
                                adapter_material.notifyItemChanged(i, 0);
                            }
                        }
                        for (i = 0; i < mattersAllData.size(); i++) {
                            String uploadurl = mattersAllData.get(i).getLocalFile();
                            if (matters.getLocalFile().equals(uploadurl)) {
                                adapter_yz.setUploadStatus(2);
                                adapter_yz.notifyItemChanged(i, 0);
                            }
                        }
                    }
                    updateWitnessItemStatus();
                    waitingForUploadCount = 0;
                    MattersEvidence mattersEvidence = waitingForUploadMatterlist.get(waitingForUploadCount);
                    onClickUploadBtn(mattersEvidence, waitingForUploadCount, null);
                } else {
                    updateWitnessItemStatus();
                    uploadWitnessVideo();
                }
            } else {
                updateWitnessItemStatus();
                uploadWitnessVideo();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改见证人上传状态提示
     */
    private void updateWitnessItemStatus() {
        if (waitingForUploadlocalRoleInfos != null) {
            for (int i = 0; i < waitingForUploadlocalRoleInfos.size(); i++) {
                RoleInfo roleInfo = waitingForUploadlocalRoleInfos.get(i);
                for (int m = 0; m < roleInfoList.size(); m++) {
                    RoleInfo role = roleInfoList.get(m);
                    if (roleInfo.getPersonInfoId() == role.getPersonInfoId()) {
                        adapter_witnesses.setUploadStatus(4);
                        adapter_witnesses.notifyItemChanged(m);
                    }
                }
            }
        }
    }

    /**
     * Finishing is attempted when no witness is pending, whether the list is null or empty.
     */
    private void uploadWitnessVideo() {
        try {
            if (waitingForUploadlocalRoleInfos == null) {
                finishMatter();
            } else if (waitingForUploadlocalRoleInfos.size() > 0) {
                ContinueToUploadWitnessVideo();
            } else {
                finishMatter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOnUploadContinueClick() {
        Message msg = new Message();
        msg.what = 4;
        msg.arg1 = uploadPosition;
        updateUi(msg);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtil.isNetworkConnected(TestamentDetailActivity.this)) {
                    if (waitingForUploadMatterlist.size() > 0) {
                        if (waitingForUploadCount == waitingForUploadMatterlist.size() - 1) {
                            waitingForUploadMatterlist = null;
                            waitingForUploadCount = 0;
                            uploadWitnessVideo();
                        } else {
                            waitingForUploadCount++;
                            MattersEvidence mattersEvidence = waitingForUploadMatterlist.get(waitingForUploadCount);
                            onClickUploadBtn(mattersEvidence, waitingForUploadCount, null);
                        }
                    }
                } else {
                    isClickAllUpload = false;
                    UIUtils.showToast(TestamentDetailActivity.this, "您的网络出现异常，请稍后重试。");
                }
            }
        }, 500);
    }

    private void notifyItemStatus() {
    }

    @Override
    public void uploadParticipatorEvidenceResult(UploadParticipatorEvidenceResponse response) {
        adapter_witnesses.setUploadStatus(2);
        adapter_witnesses.notifyItemChanged(witnessPosition);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    RoleInfo localRoleInfos = BaseApplication.dbManager.selector(RoleInfo.class)
                            .where("personInfoId", "=", mRoleInfo.getPersonInfoId())
                            .and("forensicId", "=", forensicId)
                            .findFirst();
                    roleInfoList.get(witnessPosition).setIsNeedUp("0");
                    BaseApplication.dbManager.update(RoleInfo.class, WhereBuilder.b().
                                    and("forensicId", "=", String.valueOf(forensicId))
                                    .and("personInfoId", "=", roleInfoList.get(witnessPosition).getPersonInfoId()),
                            new KeyValue("isNeedUp", "0"));
                    if (localRoleInfos != null) {
                        BaseApplication.dbManager.delete(localRoleInfos);
                    }
                    BaseApplication.dbManager.selector(RoleInfo.class)
                            .where("forensicId", "=", forensicId)
                            .and("isNeedUp", "=", "1")
                            .findAll();
                    // This advances the witness stage the same way as the evidence stage.
                    if (waitingForUploadlocalRoleInfos.size() > 0) {
                        uploadNextWitnessOrFinish();
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * At the last index (size - 1) the witness list is cleared and finishMatter runs; otherwise the
     * next witness is uploaded.
     */
    private void uploadNextWitnessOrFinish() {
        if (waitingWitnessForUploadCount >= waitingForUploadlocalRoleInfos.size() - 1) {
            waitingForUploadlocalRoleInfos = null;
            waitingWitnessForUploadCount = 0;
            finishMatter();
        } else {
            waitingWitnessForUploadCount++;
            ContinueToUploadWitnessVideo();
        }
    }

    /**
     * Uploads the witness at the current index using the first evidence parsed from its JSON
     * column, shown on the row with the same personInfoId (row 0 if none matches). With no network
     * the run stops, and with no evidence in the JSON nothing is started.
     */
    private void ContinueToUploadWitnessVideo() {
        if (NetworkUtil.isNetworkConnected(this)) {
            RoleInfo roleInfo = waitingForUploadlocalRoleInfos.get(waitingWitnessForUploadCount);
            List<RoleEvidence> roleEvidenceList = JSON.parseArray(roleInfo.getRoleEvidenceJson(), RoleEvidence.class);
            if (roleEvidenceList != null && roleEvidenceList.size() > 0) {
                RoleEvidence roleEvidence = roleEvidenceList.get(0);
                int pid, position = 0;
                for (int i = 0; i < roleInfoList.size(); i++) {
                    pid = roleInfoList.get(i).getPersonInfoId();
                    if (pid == roleInfo.getPersonInfoId()) {
                        position = i;
                    }
                }
                onClickItem(roleInfo, roleEvidence, "上传", position);
            }
        } else {
            isClickAllUpload = false;
            UIUtils.showToast(TestamentDetailActivity.this, "您的网络出现异常，请稍后重试。");
        }

    }

    /**
     * Reloads the pending lists from the database; the case is submitted only when both are empty.
     * Every witness must have real-name code "2" and at least one evidence, and the first one that
     * fails ends the run with a message.
     */
    private void finishMatter() {
        try {
            waitingForUploadMatterlist = BaseApplication.dbManager.selector(MattersEvidence.class)
                    .where("forensicId", "=", forensicId)
                    .and("isNeedUp", "=", "1")
                    .findAll();
            waitingForUploadlocalRoleInfos = BaseApplication.dbManager.selector(RoleInfo.class)
                    .where("forensicId", "=", forensicId)
                    .and("isNeedUp", "=", "1")
                    .findAll();
            if (waitingForUploadMatterlist == null || waitingForUploadMatterlist.size() <= 0) {
                if (waitingForUploadlocalRoleInfos == null || waitingForUploadlocalRoleInfos.size() <= 0) {
                    for (int i = 0; i < roleInfoList.size(); i++) {
                        String rncResultCode = roleInfoList.get(i).getRncResultCode();
                        if ("2".equals(rncResultCode)) {
                            List<RoleEvidence> roleEvidenceList = roleInfoList.get(i).getRoleEvidences();
                            if (roleEvidenceList == null) {
                                isClickAllUpload = false;
                                detailLayoutBinding.btnSubmit.setText("一键上传，提交证据");
                                UIUtils.showToast(TestamentDetailActivity.this, "当前有见证人尚未添加见证录像");
                                return;
                            } else {
                                if (roleEvidenceList.size() == 0) {
                                    isClickAllUpload = false;
                                    detailLayoutBinding.btnSubmit.setText("一键上传，提交证据");
                                    UIUtils.showToast(TestamentDetailActivity.this, "当前有见证人尚未添加见证录像");
                                    return;
                                }
                            }
                        } else {
                            isClickAllUpload = false;
                            detailLayoutBinding.btnSubmit.setText("一键上传，提交证据");
                            UIUtils.showToast(TestamentDetailActivity.this, "当前有见证人尚未通过实名认证");
                            return;
                        }
                    }
                    isClickAllUpload = false;
                    // The case details are saved; because isFinishMatter is still true from
                    // submit, the "modifySuccess" result then sends the finish request.
                    loadProgressDialog.show();
                    loadProgressDialog.setTvmsg("提交中..");
                    modifyDetail();
                } else {
                    // Items still pending in the database end the run without submitting.
                    isClickAllUpload = false;
                    detailLayoutBinding.btnSubmit.setText("一键上传，提交证据");
                }
            } else {
                isClickAllUpload = false;
                detailLayoutBinding.btnSubmit.setText("一键上传，提交证据");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadParticipatorEvidenceFail(Throwable throwable) {
        UIUtils.showErrorToast(TestamentDetailActivity.this, throwable);
        if (isClickAllUpload) {
            uploadErrorDispose();
        }
    }


    @Override
    public void downLoadSuccess(ResponseBody body) {
        downBody = body;
        new Thread(networkTask).start();
    }

    @Override
    public void downLoadFailure(Throwable throwable) {

    }

    /**
     * Reads downBody and downloadWitnessFileName when it runs, so it uses the latest download
     * started.
     */
    Runnable networkTask = new Runnable() {

        @Override
        public void run() {
            downloadWitnessFile(downBody, downloadWitnessFileName);
        }
    };

    /**
     * 保存下载的见证视频文件
     */
    private void downloadWitnessFile(ResponseBody body, String fileName) {
        String downloadFilepath = "";
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            String dirName = SeverConfig.FILE_DOWNLOAD;
            File file = new File(dirName);
            if (!file.exists()) {
                file.mkdir();
            }
            downloadFilepath = dirName + fileName;
            File newFile = new File(downloadFilepath);
            if (!newFile.exists()) {
                newFile.createNewFile();
            }
            // Copies in 1 KB chunks, writing exactly the number of bytes each read returned, until
            // read returns -1.
            byte[] fileReader = new byte[1024];
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(newFile);
            int size = inputStream.read(fileReader);
            while (size != -1) {
                if (size != 1024) {
                    outputStream.write(fileReader, 0, size);
                    outputStream.flush();
                } else {
                    outputStream.write(fileReader, 0, size);
                    outputStream.flush();
                }
                size = inputStream.read(fileReader);
            }
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            if (body != null) {
                body.close();
            }
            // Message 3 tells the view model that the witness row at witnessPosition has been
            // downloaded.
            Message msg = new Message();
            msg.what = 3;
            msg.arg1 = witnessPosition;
            updateUi(msg);
        } catch (IOException e) {
            // After an I/O error the partial file is deleted; the finally block closes the streams
            // and body again, which is harmless for streams already closed.
            File file = new File(downloadFilepath);
            file.delete();
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
            closeQuietly(body);
        }
    }

    /**
     * Closes and ignores IOException; null is allowed.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void onAddWitnessVideo(RoleInfo roleInfo, int position) {
        SeverConfig.witnessName = roleInfo.getName();
        if(roleInfo.getRoleEvidences()!=null){
            if (roleInfo.getRoleEvidences().size() <= 0) {
                addWitnessVideo(roleInfo, position);
            }
        }else {
            addWitnessVideo(roleInfo, position);
        }
    }

    /**
     * Only while editable: stores the role and row that the face result (request 20) will use, and
     * checks whether the witness is already real-name verified.
     */
    private void addWitnessVideo(RoleInfo roleInfo, int position) {
        if (viewIsClick) {
            verifyUserType = "2";
            addVideoroleInfo = roleInfo;
            addPosition = position;
            witnessPersonDID = roleInfo.getPersonDid();
            if ("2".equals(roleInfo.getRncResultCode())) {
                isAddWitnessVideoRncResultCode = true;
            } else {
                isAddWitnessVideoRncResultCode = false;
            }
            Intent intent = new Intent(TestamentDetailActivity.this, MainWelvarexActivity.class);
            intent.putExtra("type", "1");
            startActivityForResult(intent, 20);
        }
    }

    /**
     * Only the first press (repeat count 0) of the back key is handled, like the back button:
     * editable pages save edits, then close.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            handled = super.onKeyDown(keyCode, event);
        } else if (viewIsClick) {
            modifyForince();
            finish();
            handled = true;
        } else {
            finish();
            handled = true;
        }
        return handled;

    }

    @Override
    public void onClickWillOpenBtn(final MattersEvidence evidence) {
        if ("0".equals(yzUserType) || "2".equals(yzUserType)) {
            FileUtil.checkMatter(TestamentDetailActivity.this, evidence);
        } else {
            if (viewIsClick) {
                FileUtil.checkMatter(TestamentDetailActivity.this, evidence);
            } else {
                final AddHisPurposeDialog dialog = new AddHisPurposeDialog(this);
                dialog.sethineText("请输入提取码");
                dialog.setYesOnclickListener(new AddHisPurposeDialog.onaddHisPurposelickListener() {//事件监听
                    @Override
                    public void onYesClick(String purpose) {
                        dialog.dismiss();
                        if (StringUtil.isNullOrEmpty(purpose)) {
                            UIUtils.showToast(TestamentDetailActivity.this, "请输入正确提取码");
                        } else {
                            if (purpose.equals(code)) {
                                FileUtil.checkMatter(TestamentDetailActivity.this, evidence);
                            } else {
                                UIUtils.showToast(TestamentDetailActivity.this, "请输入正确提取码");
                            }
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    @Override
    public void onClickWillOpenBtn(final RoleInfo roleInfo, final RoleEvidence roleEvidence, final String btnStr, final int position) {
        if (viewIsClick) {
            if ("打开".equals(btnStr)) {
                checkWitnessVideo(roleEvidence);
            } else if ("下载".equals(btnStr)) {
                onClickItem(roleInfo, roleEvidence, "下载", position);
            }
        } else {
            if ("0".equals(yzUserType) || "2".equals(yzUserType)) {
                if ("打开".equals(btnStr)) {
                    checkWitnessVideo(roleEvidence);
                } else if ("下载".equals(btnStr)) {
                    onClickItem(roleInfo, roleEvidence, "下载", position);
                }
            } else {
                final AddHisPurposeDialog dialog = new AddHisPurposeDialog(this);
                dialog.sethineText("请输入提取码");
                dialog.setYesOnclickListener(new AddHisPurposeDialog.onaddHisPurposelickListener() {
                    @Override
                    public void onYesClick(String purpose) {
                        dialog.dismiss();
                        if (StringUtil.isNullOrEmpty(purpose)) {
                            UIUtils.showToast(TestamentDetailActivity.this, "请输入正确提取码");
                        } else {
                            if (purpose.equals(code)) {
                                if ("打开".equals(btnStr)) {
                                    checkWitnessVideo(roleEvidence);
                                } else if ("下载".equals(btnStr)) {
                                    onClickItem(roleInfo, roleEvidence, "下载", position);
                                }
                            } else {
                                UIUtils.showToast(TestamentDetailActivity.this, "请输入正确提取码");
                            }
                        }
                    }
                });
                dialog.show();
            }
        }

    }

    //打开
    private void checkWitnessVideo(RoleEvidence roleEvidence) {
        String openPath = "";
        String filepath = roleEvidence.getLocalFile();
        String severfilepath = roleEvidence.getFilepath();
        if (StringUtil.isNullOrEmpty(filepath)) {
            severfilepath = severfilepath.substring(severfilepath.lastIndexOf("/") + 1, severfilepath.length());
            String localpath = SeverConfig.FILE_DOWNLOAD + severfilepath;
            File file1 = new File(localpath);
            if (file1.exists()) {
                openPath = localpath;
            }
        } else {
            File file = new File(filepath);
            if (file.exists()) {
                openPath = filepath;
            }
        }
        Intent intent = new Intent(TestamentDetailActivity.this, RecordVideoViewActivity.class);
        intent.putExtra("recordurl", openPath);
        startActivity(intent);
    }

    /**
     * Runs after a face check returns. On retCode 0 it opens the camera: verifyUserType "1"
     * records a will video (result EVIDENCE_INFO), and any other value records a witness video
     * (result ADD_WITNESS_EVIDENCE_INFO).
     */
    public void verifyPersonFaceSuccess(VerifyPersonFaceResopnse personFaceResopnse) {
        if (personFaceResopnse != null) {
            if (personFaceResopnse.getRetCode() == 0) {
                if ("1".equals(verifyUserType)) {
                    Intent intent = new Intent(this, CamearVideoActivity.class);
                    intent.putExtra("eType", "视频取证");
                    intent.putExtra("forensicId", forensicId);
                    intent.putExtra("ishome", false);
                    intent.putExtra("iswycz", false);
                    intent.putExtra("iswill", true);
                    intent.putExtra("roleInfo", addVideoroleInfo);
                    intent.putExtra("localmoudle", localMatterDB);
                    intent.putExtra("starttimestring", starttimestring);
                    startActivityForResult(intent, EVIDENCE_INFO);
                } else {
                    Intent intent = new Intent(this, CamearVideoActivity.class);
                    intent.putExtra("eType", "见证录音录像");
                    intent.putExtra("forensicId", forensicId);
                    intent.putExtra("ishome", false);
                    intent.putExtra("iswycz", false);
                    intent.putExtra("iswill", false);
                    intent.putExtra("roleInfo", addVideoroleInfo);
                    intent.putExtra("localmoudle", localMatterDB);
                    startActivityForResult(intent, ADD_WITNESS_EVIDENCE_INFO);
                }
            } else {
                UIUtils.showToast(this, personFaceResopnse.getRetMsg());
            }
        } else {
            UIUtils.showToast(this, "人脸验证失败");
        }
    }

    /**
     * Opens the witness-video camera for the stored role, with the same extras as the witness
     * branch of verifyPersonFaceSuccess.
     */
    public void addPersonSuccess() {
        Intent intent1 = new Intent(this, CamearVideoActivity.class);
        intent1.putExtra("eType", "见证录音录像");
        intent1.putExtra("forensicId", forensicId);
        intent1.putExtra("ishome", false);
        intent1.putExtra("iswycz", false);
        intent1.putExtra("iswill", false);
        intent1.putExtra("roleInfo", addVideoroleInfo);
        intent1.putExtra("localmoudle", localMatterDB);
        startActivityForResult(intent1, ADD_WITNESS_EVIDENCE_INFO);
    }

    @Override
    public void onWitnessRncCode(String rnCode, int perinfoId, String personDID) {
        for (int i = 0; i < roleInfoList.size(); i++) {
            int personInfoId = roleInfoList.get(i).getPersonInfoId();
            if (perinfoId == personInfoId) {
                roleInfoList.get(i).setPersonDid(personDID);
                roleInfoList.get(i).setRncResultCode(rnCode);
                adapter_witnesses.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onSupplementBtn(String filelistjson, int position) {
        supplement = -1;
        supplementPosition = position;
        MattersEvidence mattersEvidence = mattersPZAllData.get(position);
        obtainWay = "拍照取证";
        evidenceType = "PZ";
        Intent intent = new Intent(TestamentDetailActivity.this, AddParticipantTableActivity.class);
        intent.putExtra("forensicId", forensicId);
        intent.putExtra("supplement", supplement);
        intent.putExtra("zippath", mattersEvidence.getLocalFile());
        startActivityForResult(intent, MATERIAL_EVIDENCE_INFO);
    }
}
