/*
 * Shows one forensic business and its evidence list, and lets the user add, upload, download,
 * delete and submit evidence. onCreate reads the launch extras through init, binds DownloadService
 * and UPloadService, and requests the business info; getmatterinfo then fills the page and resumes
 * interrupted uploads. Capture screens return evidence json that startFixServer hands to
 * FixMatterModel, whose fixsuccess callback inserts or replaces rows. Service progress callbacks
 * are wrapped in Message objects by what code and delivered to the main thread by updateUi.
 * mattersAllData is shared by reference with the adapter and UploadFileManager, and the global
 * SeverConfig.isUploadMatter flag lets only one upload start at a time.
 */
package com.brinenor.aenterprise.ui.evidencedetail;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.EvidenceDetailAdapter;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.AskVedioTransferBean;
import com.brinenor.aenterprise.bean.Evidence;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.bean.ToolConfig;
import com.brinenor.aenterprise.bean.UploadPath;
import com.brinenor.aenterprise.databinding.ActivityEvidenceDetailBinding;
import com.brinenor.aenterprise.download.DownloadEvidenceDB;
import com.brinenor.aenterprise.download.DownloadService;
import com.brinenor.aenterprise.fixmatter.FixMatterModel;
import com.brinenor.aenterprise.listener.CallrefreshInterface;
import com.brinenor.aenterprise.ui.autoloan.contract.DeleteTheEvidenceContract;
import com.brinenor.aenterprise.ui.autoloan.persenter.DeleteTheEvidencePresenter;
import com.brinenor.aenterprise.ui.forensics.CamearVideoActivity;
import com.brinenor.aenterprise.ui.forensics.CameraOptimizeActivity;
import com.brinenor.aenterprise.ui.forensics.ChuZhenFristActivity;
import com.brinenor.aenterprise.ui.forensics.ChuZhenSecondActivity;
import com.brinenor.aenterprise.ui.forensics.LiveingRecording;
import com.brinenor.aenterprise.ui.forensics.RecordVideoViewActivity;
import com.brinenor.aenterprise.ui.forensics.ScreenRecordActivity;
import com.brinenor.aenterprise.ui.forensics.VedioAskListActivity;
import com.brinenor.aenterprise.ui.forensics.matterbid.BidEvidneceController;
import com.brinenor.aenterprise.ui.model.ZFYModel;
import com.brinenor.aenterprise.ui.request.DeleteTheEvidenceRequest;
import com.brinenor.aenterprise.ui.request.ModelInfoRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;
import com.brinenor.aenterprise.ui.viewmodel.EvidenceDetailViewModel;
import com.brinenor.aenterprise.upload.UPloadDB;
import com.brinenor.aenterprise.upload.UPloadService;
import com.brinenor.aenterprise.upload.UploadFileManager;
import com.brinenor.aenterprise.util.DateUtils;
import com.brinenor.aenterprise.util.SettingsCompat;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.util.YYQZAuthorization;
import com.brinenor.aenterprise.view.AddEvidencePopWinDialog;
import com.brinenor.aenterprise.view.AddHisPurposeDialog;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.SelfDialog;
import com.brinenor.aenterprise.view.TakePhotoPopWinDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * 证据详情页面
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class EvidenceParticularsActivity extends BaseActivity implements View.OnClickListener,
        AddEvidencePopWinDialog.CallEvidenceType, TakePhotoPopWinDialog.ReturnType,
        BidEvidneceController.BidEvidenceListener, EvidenceDetailAdapter.OnClickUploadBtn,
        EvidenceDetailAdapter.OnClickDownloadBtn, UPloadService.OnUPloadChangeListener, DownloadService.OnTaskDataChangeListener,
        FixMatterModel.CallFixMatterStatusInterface, ChuZhenSecondActivity.OnBidSuccessListener, DeleteTheEvidenceContract.View {
    private ActivityEvidenceDetailBinding detailBinding;
    private EvidenceDetailViewModel detailViewModel;
    private BidEvidneceController bidEvidneceController;
    /**
     * Passed to AddEvidencePopWinDialog, and getCallback(int) indexes it with the position that
     * dialog reports, so both must see the same list in the same order.
     */
    public List<Evidence> evidenceList;
    private EvidenceDetailAdapter evidenceDetailAdapter;
    /**
     * Parsed from a string extra in init and used as the key for database queries, both services,
     * the delete request and every screen this page launches.
     */
    private int forensicId;
    private int customerModelId;
    /**
     * Set from the response in getmatterinfo, then overwritten with "4" when finishing succeeds
     * and "5" on BidSuccess; the value "4" makes the submit button open the purpose picker instead
     * of submitting again.
     */
    private String forensiceStatus;
    private LoadProgressDialog loadProgressDialog;
    /**
     * Starts as the "clickType" extra; if it is non-empty when the business info arrives, the fix
     * flow starts at once. getCallback(int) overwrites it with the type the user picks.
     */
    private String evidenceType;
    /**
     * The evidence name passed along with evidenceType to startFixMatter, so it must be set before
     * startFixServer runs.
     */
    private String obtainWay;
    /**
     * Template record filled in init with an empty crttime and sent as the "localmoudle" extra to
     * every capture screen.
     */
    private LocalMatterDB localMatterDB;
    private String coagent;
    private String no, name, userName, address, modelName;
    /**
     * True when modifyInfo runs from a back or add-evidence save, false when it runs from submit;
     * only the false case makes a "modifySuccess" callback go on to finishMatter.
     */
    private boolean defaultClick = true;
    private int uid;
    /**
     * Static so it can be set through setCallrefreshInterface before this activity exists; it is
     * called after a successful business delete.
     */
    private static CallrefreshInterface callrefreshInterface;
    // 标识来自哪个窗口，便于返回处理
    private int EVIDENCE_INFO = 10011;
    /**
     * Changed only by setEditUnClick; while false, the swipe delete shows a toast instead of the
     * confirm dialog.
     */
    private boolean forinceisOperation;
    /**
     * Taken from the response's type field and passed as the first argument of every modifyInfo
     * call.
     */
    private String fmappid;
    /**
     * Copied to the clipboard by the copy icon; it stays null until getmatterinfo runs.
     */
    private String orderno;
    private FixMatterModel fixMatterModel;
    /**
     * Cleared to an empty string for the video-ask type in getCallback(int), so addEvidences falls
     * back to the default all-"on" ToolConfig.
     */
    private String toolConfig;
    private DownloadService.DownloadBinder downloadBinder;
    private UploadFileManager uploadFileManager;
    /**
     * Reused by both pickers; each use clears it first, so getCallback(int, String) tells the
     * cases apart only by the label text.
     */
    private List<String> strOutBidItem;
    /**
     * The same list object backs the adapter and UploadFileManager, so every add or remove here
     * must be followed by an adapter notify call.
     */
    private List<MattersEvidence> mattersAllData;
    /**
     * Both ids stay 0 if the response has no wgInfo. When uid equals assitUserId, the user may
     * upload or delete only evidence they own.
     */
    private long majorUserId;
    private long assitUserId;
    private UPloadService.UPloadBinder uPloadBinder;
    /**
     * Grows by one UploadPath for each finished upload in updateUi and is handed whole to
     * UploadFileManager.setUpload.
     */
    private List<UploadPath> uploadPathList;
    /**
     * Written by onFinishChange and read later by the what == 2 branch of updateUi, which runs
     * asynchronously on the main thread.
     */
    private String shardPath;
    /**
     * Holds the last url reported by either service: onDataChange writes a download url and
     * onFinishChange writes an upload url. The what == 0 branch compares against it.
     */
    private String callbackURL;
    /**
     * This is the position of the most recent onClickUploadBtn call that was not turned away by a
     * running upload. onUploadFile refreshes this
     * row when an upload fails.
     */
    private int uploadFailposition;
    private DeleteTheEvidencePresenter deleteTheEvidencePresenter;
    /**
     * Loaded in getmatterinfo and passed unchanged, together with expressNumber, to every
     * modifyInfo call.
     */
    private String expressCompany;//快递公司
    private String expressNumber;//快递单号

    /**
     * 下载服务绑定监听
     */
    private ServiceConnection downloadconnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            downloadBinder = (DownloadService.DownloadBinder) iBinder;
            downloadBinder.setListener(EvidenceParticularsActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            downloadBinder = null;
        }
    };

    /**
     * 上传服务绑定监听
     */
    private ServiceConnection uploadconnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            uPloadBinder = (UPloadService.UPloadBinder) iBinder;
            uPloadBinder.setListener(EvidenceParticularsActivity.this);
            uploadFileManager = new UploadFileManager(EvidenceParticularsActivity.this, uid, uPloadBinder, forensicId);
            uploadFileManager.setlistData(mattersAllData, evidenceDetailAdapter);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            uPloadBinder = null;

        }
    };

    /**
     * Registered only for the screen-recording type and unregistered when it receives its
     * broadcast and again in onDestroy.
     */
    private YYQZReceiver myParticularsReceiver;

    /**
     * Replaces any earlier listener; only the delete branch of onbidEvidenceListener calls it.
     */
    public static void setCallrefreshInterface(CallrefreshInterface callrefreshInterface1) {
        callrefreshInterface = callrefreshInterface1;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailBinding = DataBindingUtil.setContentView(this, R.layout.activity_evidence_detail);
        init();
        detailViewModel = new EvidenceDetailViewModel(this, uid, forensicId);
        detailBinding.back.setOnClickListener(this);
        detailBinding.addevidences.setOnClickListener(this);
        detailBinding.imagecopy.setOnClickListener(this);
        detailBinding.btnSubmit.setOnClickListener(this);
        detailBinding.imagemore.setOnClickListener(this);
        detailBinding.recyleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        evidenceDetailAdapter = new EvidenceDetailAdapter(mattersAllData, EvidenceParticularsActivity.this);
        evidenceDetailAdapter.setClickUploadBtn(EvidenceParticularsActivity.this);
        evidenceDetailAdapter.setdownloadListener(EvidenceParticularsActivity.this);
        // startService is called before bindService so each service keeps running after onDestroy
        // unbinds it.
        Intent downloadIntent = new Intent(this, DownloadService.class);
        startService(downloadIntent); // 启动服务
        bindService(downloadIntent, downloadconnection, BIND_AUTO_CREATE); // 绑定服务

        //上传服务
        Intent uploadIntent = new Intent(this, UPloadService.class);
        startService(uploadIntent); // 启动服务
        bindService(uploadIntent, uploadconnection, BIND_AUTO_CREATE); //绑定上传服务

        //其他服务以静态调用监听
        myParticularsReceiver = new YYQZReceiver();
        fixMatterModel.setFixMatterStatus(this);
        // This listener is static, so it is set again each time a page is created.
        ChuZhenSecondActivity.setOnBidSuccessListener(this);//公证处领证接口监听
        // 构建创建菜单对象
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(EvidenceParticularsActivity.this);
                deleteItem.setBackgroundColor(getResources().getColor(R.color.redcolor))
                        .setTextColor(Color.WHITE)
                        .setImage(getResources().getDrawable(R.mipmap.ic_del))
                        .setWidth(250)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        };
        // 获取具体每项点击事件
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(final SwipeMenuBridge menuBridge) {
                String showmsg = "证据删除后将无法恢复，请谨慎操作？";
                final int adapterPosition = menuBridge.getAdapterPosition();
                // The position comes from the swipe bridge and indexes mattersAllData directly, so
                // it relies on the adapter order matching the list.
                final MattersEvidence matter = mattersAllData.get(adapterPosition);
                if (forinceisOperation) {
                    final SelfDialog selfDialog = new SelfDialog(EvidenceParticularsActivity.this);
                    selfDialog.setTitle("提示");
                    selfDialog.setMessage(showmsg);
                    selfDialog.setYesOnclickListener("删除", new SelfDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            try {

                                menuBridge.closeMenu();
                                selfDialog.dismiss();
                                // An isNeedUp of "1" marks evidence still waiting to be uploaded,
                                // which exists only in the local database; other rows are deleted
                                // through the server. The submit check queries the same flag.
                                String isNeedUpload = matter.getIsNeedUp();
                                if ("1".equals(isNeedUpload)) {
                                    //本地删除
                                    long ownerUserId = matter.getOwnerUserId();
                                    // The permission rule is the same on both paths: an assistant
                                    // may delete only evidence they own, and any other user may
                                    // delete any row.
                                    if (uid == assitUserId) {
                                        if (uid == ownerUserId) {
                                            deleteLocaLMatter(matter, adapterPosition);
                                        } else {
                                            UIUtils.showToast(EvidenceParticularsActivity.this, "协办人无权限删除此条证据！");
                                        }
                                    } else {
                                        deleteLocaLMatter(matter, adapterPosition);
                                    }
                                } else {
                                    //服务器删除
                                    long ownerUserId = matter.getOwnerUserId();
                                    if (uid == assitUserId) {
                                        if (uid == ownerUserId) {
                                            deleteSeverMatter(matter, adapterPosition);
                                        } else {
                                            UIUtils.showToast(EvidenceParticularsActivity.this, "协办人无权限删除此条证据！");
                                        }
                                    } else {
                                        deleteSeverMatter(matter, adapterPosition);
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            selfDialog.dismiss();
                        }
                    });
                    selfDialog.show();

                } else {
                    UIUtils.showToast(EvidenceParticularsActivity.this, "业务已提交无法删除文件");
                }
            }

        };
        detailBinding.recyleview.setSwipeMenuItemClickListener(mMenuItemClickListener);//左右删除控件设置
        detailBinding.recyleview.setSwipeMenuCreator(mSwipeMenuCreator);
        detailBinding.recyleview.setAdapter(evidenceDetailAdapter); //适配器设置
        ModelInfoRequest request = new ModelInfoRequest(customerModelId, uid);
        detailViewModel.getMoudleInfo(request);

    }

    /**
     * 本地删除证据方法
     *
     * @param matter   证据
     * @param postion  索引
     */
    private void deleteLocaLMatter(MattersEvidence matter, int postion) {

        try {
            DbManager dbManager = BaseApplication.dbManager;
            dbManager.delete(matter);
            LocalMatterDB localMatterDB = dbManager.selector(LocalMatterDB.class).where("uid", "=", uid).and("crttime", "=", matter.getCrttime()).findFirst();
            //删除数据库中对应的案件信息
            if (localMatterDB != null) {
                dbManager.delete(localMatterDB);
            }

            evidenceDetailAdapter.notifyItemRemoved(postion);
            mattersAllData.remove(matter);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * 调接口删除证据方法
     *
     * @param matter   证据
     * @param postion  索引
     */
    private void deleteSeverMatter(MattersEvidence matter, int postion) {

        DeleteTheEvidenceRequest deleteTheEvidenceRequest=new DeleteTheEvidenceRequest(matter.getId(),Long.parseLong(String.valueOf(matter.getForensicId())));
        deleteTheEvidencePresenter.deleteTheEvidence(deleteTheEvidenceRequest);
        evidenceDetailAdapter.notifyItemRemoved(postion);
        mattersAllData.remove(matter);
    }

    @Override
    protected void init() {
        strOutBidItem = new ArrayList<>();
        evidenceList = new ArrayList<>();
        mattersAllData = new ArrayList<>();
        uploadPathList = new ArrayList<>();
        fixMatterModel = new FixMatterModel(this);
        no = getIntent().getStringExtra("no");
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        modelName = getIntent().getStringExtra("modelName");
        coagent = getIntent().getExtras().getString("coagent");
        evidenceType = getIntent().getExtras().getString("clickType");
        uid = Integer.parseInt(getIntent().getExtras().getString("uid"));
        forensicId = Integer.parseInt(getIntent().getExtras().getString("forensicId"));
        customerModelId = Integer.parseInt(getIntent().getExtras().getString("customerModelId"));
        SeverConfig.isUploadMatter = false;
        userName = SeverConfig.REL_NAME;
        String scode = (String) SharedPreferencesUtils.getParam(this, "scode", ""); //企业ID
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        localMatterDB = new LocalMatterDB();
        localMatterDB.setAddress(address);
        localMatterDB.setClerkUserName(userName);
        localMatterDB.setCrttime("");
        localMatterDB.setCustomerModelId(customerModelId);
        localMatterDB.setForensicId(forensicId);
        localMatterDB.setModelName(modelName);
        localMatterDB.setName(name);
        localMatterDB.setNo(no);
        localMatterDB.setScode(scode);
        localMatterDB.setUid(uid);
        bidEvidneceController = new BidEvidneceController(this, forensicId, uid);
        bidEvidneceController.setBidEvidenceListener(this);
        deleteTheEvidencePresenter = new DeleteTheEvidencePresenter(EvidenceParticularsActivity.this);


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                modifyDetail();
                finish();
                break;

            case R.id.addevidences://添加证据
                modifyDetail();
                AddEvidencePopWinDialog addEvidencePopWinDialog = new AddEvidencePopWinDialog(EvidenceParticularsActivity.this, evidenceList, this);
                addEvidencePopWinDialog.showAtLocation((View) findViewById(R.id.addevidences),
                        Gravity.CENTER, 0, 0);
                break;
            case R.id.imagecopy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData mClipData = ClipData.newPlainText("Label", orderno);
                cm.setPrimaryClip(mClipData);
                UIUtils.showToast(EvidenceParticularsActivity.this, "复制成功");
                break;
            // Submit flow: the reason must be non-empty and not the placeholder. In status "4" the
            // purpose picker opens. Otherwise submit is blocked while any evidence for this
            // forensicId still has isNeedUp "1" or while the list is empty. If neither applies,
            // modifyInfo runs with defaultClick false, and its "modifySuccess" callback triggers
            // finishMatter.
            case R.id.btn_submit:       //提交证据
                if (StringUtil.isNullOrEmpty(detailBinding.edreason.getText().toString())) {
                    UIUtils.showToast(EvidenceParticularsActivity.this, "请填写事由");
                } else if ("事由".equals(detailBinding.edreason.getText().toString())) {
                    UIUtils.showToast(EvidenceParticularsActivity.this, "请填写事由");
                } else {
                    if ("4".equals(forensiceStatus)) {
                        // Four purpose labels are offered; getCallback(int, String) sends the last
                        // one to a free-text dialog and the others straight to
                        // ChuZhenFristActivity.
                        strOutBidItem.clear();
                        strOutBidItem.add("仲裁");
                        strOutBidItem.add("诉讼");
                        strOutBidItem.add("谈判");
                        strOutBidItem.add("其他");

                        TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(EvidenceParticularsActivity.this, strOutBidItem, "请选择公证用途", this);
                        //设置Popupwindow显示位置（居中）
                        takePhotoPopWin.showAtLocation((View) findViewById(R.id.btn_submit), Gravity.CENTER, 0, 0);

                    } else {
                        loadProgressDialog.show();
                        loadProgressDialog.setTvmsg("提交中..");
                        try {
                            DbManager dbManager = BaseApplication.dbManager;
                            List<MattersEvidence> mattersSql = dbManager.selector(MattersEvidence.class).where("forensicId", "=", forensicId).and("isNeedUp", "=", "1").findAll();
                            if (mattersSql != null && mattersSql.size() > 0) {
                                UIUtils.showToast(EvidenceParticularsActivity.this, "请先上传完证据");
                                loadProgressDialog.dismiss();
                                return;
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                            return;
                        }
                        if (mattersAllData.size() > 0) {
                            defaultClick = false;
                            bidEvidneceController.modifyInfo(fmappid, detailBinding.edno.getText().toString(),
                                    detailBinding.edreason.getText().toString(), detailBinding.edname.getText().toString()
                                    , "", "", "", "",expressCompany,expressNumber);
                        } else {
                            UIUtils.showToast(EvidenceParticularsActivity.this, "请先添加证据");
                            loadProgressDialog.dismiss();
                        }
                    }

                }
                break;
            case R.id.imagemore:
                strOutBidItem.clear();
                // A single-entry picker whose one label getCallback(int, String) maps to
                // bidEvidneceController.setdlete.
                strOutBidItem.add("删除业务");
                TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(EvidenceParticularsActivity.this, strOutBidItem, "提示", this);
                //设置Popupwindow显示位置（居中）
                takePhotoPopWin.showAtLocation((View) findViewById(R.id.btn_submit), Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * 详情页面上修改的事由和协办人编码
     */
    private void modifyDetail() {
        // Edits are saved only when the reason is filled in and is not the placeholder.
        // defaultClick is set back to true here, so this save does not complete the business.
        defaultClick = true;
        if (StringUtil.isNullOrEmpty(detailBinding.edreason.getText().toString()) || "事由".equals(detailBinding.edreason.getText().toString())) {
        } else {
            bidEvidneceController.modifyInfo(fmappid, detailBinding.edno.getText().toString(),
                    detailBinding.edreason.getText().toString(), detailBinding.edname.getText().toString()
                    , "", "", "", "",expressCompany,expressNumber);
        }
    }

    /**
     * 获取证据信息
     *
     * @param data           请求获业务信息后回调
     * @param evidenceList   请求获取的证据后回调
     */
    public void getmatterinfo(MattersInfoResponse data, List<MattersEvidence> evidenceList) {
        orderno = data.getOrderno();
        forensiceStatus = data.getStatus();
        fmappid = data.getType();
        no = data.getNo();
        address = data.getAddress();
        if (data.getWgInfo() != null) {
            majorUserId = data.getWgInfo().getMajorUserId();//负责人ID
            assitUserId = data.getWgInfo().getAssitUserId();//协办人ID
        }
        // The name shown comes from SeverConfig.REL_NAME, read in init, not from the response.
        detailBinding.editName.setText(userName);
        detailBinding.editorderno.setText(orderno);
        //快递公司
        expressCompany = data.getExpressCompany();
        if (StringUtil.isNullOrEmpty(expressCompany)){
            detailBinding.relExpressCompany.setVisibility(View.GONE);
        }else {
            detailBinding.relExpressCompany.setVisibility(View.VISIBLE);
            detailBinding.edExpressCompany.setText(expressCompany);
        }
        //快递单号
        expressNumber = data.getExpressNumber();
        if (StringUtil.isNullOrEmpty(expressNumber)){
            detailBinding.relExpressNumber.setVisibility(View.GONE);
        }else {
            detailBinding.relExpressNumber.setVisibility(View.VISIBLE);
            detailBinding.edExpressNumber.setText(expressNumber);
        }

        // setdata runs after no and address are taken from the response, so those two fields show
        // the server values, while name still comes from the launch intent.
        setdata();
        mattersAllData.addAll(evidenceList);
        evidenceDetailAdapter.notifyDataSetChanged();

        // Each listed status hides every control, including the more icon. "4" and "107004" lock
        // only the fields through setEditUnClick(false). Any other status unlocks editing only
        // when the list is non-empty; with zero evidence, forinceisOperation stays false, so swipe
        // delete is refused.
        if ("5".equals(forensiceStatus) || "107007".equals(forensiceStatus) || "107006".equals(forensiceStatus) ||
                "107008".equals(forensiceStatus) || "107009".equals(forensiceStatus) || "107010".equals(forensiceStatus) ||
                "107011".equals(forensiceStatus) || "107012".equals(forensiceStatus) || "107013".equals(forensiceStatus) ||
                "107014".equals(forensiceStatus) || "107015".equals(forensiceStatus) || "107090".equals(forensiceStatus)) {
            setEditUnClick(false);  //证据信息不可编辑
            detailBinding.relAddEvidence.setVisibility(View.GONE);
            detailBinding.addevidences.setVisibility(View.GONE);
            detailBinding.btnSubmit.setVisibility(View.GONE);
            detailBinding.imagemore.setVisibility(View.GONE);
        } else if ("4".equals(forensiceStatus) || "107004".equals(forensiceStatus)) {
            //不可操作
            setEditUnClick(false);
        } else {
            if (mattersAllData.size() > 0) {
                setEditUnClick(true);
                detailBinding.addevidences.setVisibility(View.VISIBLE);
                detailBinding.btnSubmit.setVisibility(View.VISIBLE);
            }

        }
        // Rebuilt here so that it sees the now-filled list; uPloadBinder may still be null if the
        // upload service has not connected yet.
        uploadFileManager = new UploadFileManager(EvidenceParticularsActivity.this, uid, uPloadBinder, forensicId);
        uploadFileManager.setlistData(mattersAllData, evidenceDetailAdapter);
        uploadMatterInfo();
        //发起制证流程
        if (!StringUtil.isNullOrEmpty(evidenceType)) {
            String matterjson = getIntent().getExtras().getString("matterjson");
            // The fix flow takes its json and name from the launch extras, while evidenceType
            // keeps the "clickType" value read in init.
            obtainWay = getIntent().getExtras().getString("clickName");
            startFixServer(matterjson);
        }

    }

    private void intoerror() {
        evidenceType = "YYQZ";
        obtainWay = "应用取证";
        String evidencePackageUUID = UUID.randomUUID().toString().replace("-", "");
        String videopath = SeverConfig.FILE_DOWNLOAD + "1593496671102.mp4";
        String startDate = "2020-06-30 13:57:51";
        String endDate = "2020-06-30 16:05:59";
        EvidenceTimebean evidenceTimebean = new EvidenceTimebean();
        evidenceTimebean.setCreateTime(startDate); //设置开始时间
        evidenceTimebean.setEndTime(endDate); //设置结束时间
        evidenceTimebean.setStartTimeSource(SeverConfig.TIME_URL_SOURSE);//设置开始时间戳
        evidenceTimebean.setEndTimeSource(SeverConfig.TIME_URL_SOURSE); //设置结束时间戳
        evidenceTimebean.setFixTimeSource(SeverConfig.TIME_URL_SOURSE); //固化时间戳
        evidenceTimebean.seteType("应用取证");  //证据类型
        evidenceTimebean.setVideopath(videopath);  //录屏时下载地址
        evidenceTimebean.setDuration("7688");      //屏幕录制的时长
        evidenceTimebean.setOtherpath("");
        evidenceTimebean.setPictartime(startDate);  //拍照时间
        evidenceTimebean.setLongitude(120.069022);//经度
        evidenceTimebean.setLatitude(30.285275);//纬度
        evidenceTimebean.setDetailAddress("示例省示例市示例区示例路1号");
        evidenceTimebean.setPicduration("7688");
        evidenceTimebean.setFileListJson("");
        evidenceTimebean.setStrforensicId(String.valueOf(forensicId));
        evidenceTimebean.setEvidencePackageUUID(evidencePackageUUID);
        String timejson = JSON.toJSONString(evidenceTimebean);
        startFixServer(timejson);
    }

    /**
     * 启动断点续传
     * 进入页面需要扫描一遍，是否有上传的文件
     */
    private void uploadMatterInfo() {
        try {
            for (int i = 0; i < mattersAllData.size(); i++) {
                String localFilePath = mattersAllData.get(i).getLocalFile();
                boolean isupload = false;
                int upprogress = 0;
                UPloadDB uPloadDB = null;
                if (!StringUtil.isNullOrEmpty(localFilePath)) {
                    uPloadDB = BaseApplication.dbManager.selector(UPloadDB.class).where("uploadurl", "=", localFilePath).findFirst();
                }
                if (uPloadDB != null) {
                    isupload = uPloadDB.isIsupload();
                    upprogress = uPloadDB.getProgress();
                }
                if (isupload) {
                    //自动上传: the record still says uploading because the transfer was cut off, so
                    // upload() is to take its resume path, not its pause path.
                    uPloadDB.setIsupload(false);
                    onClickUploadBtn(mattersAllData.get(i), i, uPloadDB);
                }
                // A record that is marked uploading and also at progress 100 reaches
                // onClickUploadBtn twice; the second call meets the gate that the first call set.
                if (upprogress == 100) {
                    onClickUploadBtn(mattersAllData.get(i), i, uPloadDB);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 证据信息能否编辑
     *
     * @param isClick 能否可以编辑
     */
    private void setEditUnClick(boolean isClick) {
        forinceisOperation = isClick;
        if (!forinceisOperation) {
            detailBinding.relAddEvidence.setVisibility(View.GONE);
            detailBinding.addevidences.setVisibility(View.GONE);
            if (uid == assitUserId) {
                detailBinding.imagemore.setVisibility(View.GONE);
                detailBinding.btnSubmit.setVisibility(View.GONE);
            } else {
                detailBinding.btnSubmit.setVisibility(View.VISIBLE);
                detailBinding.btnSubmit.setText("提交申办");
            }

        }
        //设置输入框是否可编辑
        detailBinding.edno.setFocusable(isClick);
        detailBinding.edno.setFocusableInTouchMode(isClick);
        detailBinding.edreason.setFocusable(isClick);
        detailBinding.edreason.setFocusableInTouchMode(isClick);
        detailBinding.edname.setFocusable(isClick);
        detailBinding.edname.setFocusableInTouchMode(isClick);
        detailBinding.edExpressNumber.setFocusable(isClick);
        detailBinding.edExpressNumber.setFocusableInTouchMode(isClick);
        detailBinding.edExpressCompany.setFocusable(isClick);
        detailBinding.edExpressCompany.setFocusableInTouchMode(isClick);
    }

    /**
     * Rows with an empty no or name are hidden. The reason field is filled from address, so the
     * reason and address share one value on load.
     */
    private void setdata() {
        if (StringUtil.isNullOrEmpty(no)) {
            detailBinding.relno.setVisibility(View.GONE);
        } else {
            detailBinding.edno.setText(no);
        }
        if (StringUtil.isNullOrEmpty(name)) {
            detailBinding.rename.setVisibility(View.GONE);
        } else {
            detailBinding.edname.setText(name);
        }
        if (!StringUtil.isNullOrEmpty(address)) {
            detailBinding.edreason.setText(address);
        }

    }

    @Override
    public void getCallback(int pos) {
        Evidence evidence = evidenceList.get(pos);
        obtainWay = evidence.getName();
        evidenceType = evidence.getType();
        if ("SPJDQZ".equals(evidenceType)) {
            coagent = evidence.getCoagent();
            toolConfig = "";
        }
        addEvidences(evidenceType, obtainWay, coagent, toolConfig);
    }

    /**
     * The body-camera and video-ask types, and any failed authorization, return without launching
     * a screen from here. The photo, video, audio and screen-recording types build an intent that
     * the common tail fills and starts for a result with EVIDENCE_INFO.
     */
    private void addEvidences(String evidenceType, String ename, String coagent, String toolConfig) {
        Intent intent = null;
        if ("ZFY".equals(evidenceType)) {
            YYQZAuthorization yyqzAuthorization = new YYQZAuthorization(this);
            boolean isAuthorization = yyqzAuthorization.authorization();
            if (isAuthorization) {
                // Without overlay permission, only the settings dialog is shown; the user has to
                // pick the type again after granting it.
                if (!Settings.canDrawOverlays(this)) {
                    SettingsCompat.windowShowDialog(this);
                    return;
                } else {
                    ZFYModel zfyModel = new ZFYModel(this, uid);
                    zfyModel.setInitData(forensicId, customerModelId);
                    zfyModel.getZFYList();
                    return;
                }
            } else {
                return;
            }

        } else if ("DHLY".equals(evidenceType)) {
            //电话录音暂不支持
            return;
        } else if ("SPJDQZ".equals(evidenceType)) {
            if (!StringUtil.isNullOrEmpty(toolConfig)) {
                // A non-empty value is encoded again as a JSON string, so it arrives quoted; an
                // empty one is replaced by a ToolConfig with all three switches "on".
                toolConfig = JSON.toJSONString(toolConfig);
            } else {
                ToolConfig config = new ToolConfig("on", "on", "on");
                toolConfig = JSON.toJSONString(config);
            }
            if (StringUtil.isNullOrEmpty(coagent)) {
                // An empty sponsor defaults to "NOTARY" before it is passed as the "sponsor"
                // extra.
                coagent = "NOTARY";
            }
            goToAskerList(toolConfig, coagent, ename);
            return;
        } else if ("PZ".equals(evidenceType)) {
            intent = new Intent(this, CameraOptimizeActivity.class);
        } else if ("LX".equals(evidenceType)) {
            //录像
            intent = new Intent(this, CamearVideoActivity.class);
        } else if ("LY".equals(evidenceType)) {
            intent = new Intent(this, LiveingRecording.class);
        } else if ("YYQZ".equals(evidenceType)) {
            YYQZAuthorization yyqzAuthorization = new YYQZAuthorization(this);
            boolean isAuthorization = yyqzAuthorization.authorization();
            if (isAuthorization) {
                // The receiver is registered before ScreenRecordActivity starts, so the local
                // broadcast carrying the "json" extra can reach startFixServer.
                IntentFilter intentFilter = new IntentFilter("com.boomstack.preparehigh.service");
                LocalBroadcastManager.getInstance(getApplicationContext()).
                        registerReceiver(myParticularsReceiver, intentFilter);
                intent = new Intent(this, ScreenRecordActivity.class);
            } else {
                return;
            }
        }

        // The start time is device time plus the stored server offset. For example, a device time
        // of 1,000,000 ms with an offset of 250 gives 1,000,250 ms, which is then formatted by
        // DateUtils.stampToDate.
        long timeDifference = SeverConfig.SeverTimeDifference;
        long starttime = System.currentTimeMillis() + timeDifference;
        final String starttimestring = DateUtils.stampToDate(String.valueOf(starttime));
        intent.putExtra("eType", ename);
        intent.putExtra("forensicId", forensicId);
        intent.putExtra("ishome", false);
        intent.putExtra("iswycz", false);
        intent.putExtra("localmoudle", localMatterDB);
        intent.putExtra("starttimestring", starttimestring);
        startActivityForResult(intent, EVIDENCE_INFO);

    }

    /**
     * Packs the business and current-user details into an AskVedioTransferBean, sent as the
     * "askerJson" extra, and starts the asker list for a result with the same request code as the
     * capture screens.
     */
    private void goToAskerList(String toolConfig, String coagent, String evidenceName) {
        AskVedioTransferBean askVedioTransfer = new AskVedioTransferBean();
        askVedioTransfer.setForensicId(forensicId);
        askVedioTransfer.setNo(no);
        askVedioTransfer.setAmount("");
        askVedioTransfer.setUserName(userName);
        askVedioTransfer.setUid(uid);
        askVedioTransfer.setAddress(address);
        askVedioTransfer.setCertNo(SeverConfig.CERT_NO); //律师证号
        askVedioTransfer.setPersionDID(SeverConfig.PersionDID);//居民身份证号
        askVedioTransfer.setCompanyName(SeverConfig.NOTARY_NAME);//机构名称
        askVedioTransfer.setMobile(SeverConfig.MOBILE);//当前登录用户的手机号
        Intent intent = new Intent(EvidenceParticularsActivity.this, VedioAskListActivity.class);
        String askerJson = JSON.toJSONString(askVedioTransfer);//约询人的详细信息
        intent.putExtra("askerJson", askerJson);
        intent.putExtra("modelId", customerModelId);
        intent.putExtra("sponsor", coagent);
        intent.putExtra("toolConfig", toolConfig);
        intent.putExtra("close", true);
        intent.putExtra("type", evidenceName);
        intent.putExtra("ishome", false);
        intent.putExtra("localmoudle", localMatterDB);
        startActivityForResult(intent, EVIDENCE_INFO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == EVIDENCE_INFO && resultCode == EVIDENCE_INFO) {
            String matterjson = data.getStringExtra("matterjson");
            //存在制证流程
            startFixServer(matterjson);
        } else if (requestCode == EVIDENCE_INFO && resultCode == 10012) {
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 应用取证回调接收
     */
    class YYQZReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(getApplicationContext()).
                    unregisterReceiver(myParticularsReceiver);
            String matterjson = intent.getStringExtra("json");
            startFixServer(matterjson);
        }
    }

    /**
     * 启动制证服务
     *
     * @param matterjson 证据信息json
     */
    private void startFixServer(String matterjson) {
        if (!StringUtil.isNullOrEmpty(matterjson)) {
            fixMatterModel.startFixMatter(matterjson, obtainWay, evidenceType, forensicId, uid);
        }
    }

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
     * 更新UI
     *
     * @param matter     证据
     * @param fixSuccess 是否制证成功
     */
    private void updateFixList(MattersEvidence matter, boolean fixSuccess) {

        try {
            if (fixSuccess) {
                String crtTime = matter.getCrttime();
                for (int i = 0; i < mattersAllData.size(); i++) {
                    String matCrtTime = mattersAllData.get(i).getCrttime();
                    if (matCrtTime.equals(crtTime)) {
                        mattersAllData.remove(i);
                        mattersAllData.add(i, matter);
                        evidenceDetailAdapter.notifyItemChanged(i);
                    }
                }

            } else {
                mattersAllData.add(matter);
                evidenceDetailAdapter.notifyItemInserted(mattersAllData.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getCallback(int positon, String str_item) {
        if ("删除业务".equals(str_item)) {
            //删除
            bidEvidneceController.setdlete();
        } else if ("其他".equals(str_item)) {
            final AddHisPurposeDialog dialog = new AddHisPurposeDialog(this);
            dialog.sethineText("请输入公证用途");
            dialog.setYesOnclickListener(new AddHisPurposeDialog.onaddHisPurposelickListener() {
                @Override
                public void onYesClick(String purpose) {
                    dialog.dismiss();
                    if (StringUtil.isNullOrEmpty(purpose)) {
                        UIUtils.showToast(EvidenceParticularsActivity.this, "请输入公证用途");
                    } else {
                        Intent intent = new Intent(EvidenceParticularsActivity.this, ChuZhenFristActivity.class);
                        intent.putExtra("type", purpose);
                        intent.putExtra("forensicId", "" + forensicId);
                        startActivity(intent);

                    }
                }
            });
            dialog.show();
        } else {
            //以所选公证用途进入出证页面
            Intent intent = new Intent(this, ChuZhenFristActivity.class);
            intent.putExtra("type", str_item);
            intent.putExtra("forensicId", "" + forensicId);
            startActivity(intent);
        }
    }

    //证据相关操作回调
    @Override
    public void onbidEvidenceListener(String statusStr) {
        if ("finish".equals(statusStr)) {
            //业务完成态,详情信息无法变更
            loadProgressDialog.dismiss();
            forensiceStatus = "4";
            setEditUnClick(false); //不可点击态，此处不可操作
        } else if ("finishError".equals(statusStr)) {
            loadProgressDialog.dismiss();
        } else if ("delete".equals(statusStr)) {
            //业务删除成功，刷新外层列表
            if (callrefreshInterface != null) {
                callrefreshInterface.callrefresh(true, forensicId);
            }
            finish();
        } else if ("modifySuccess".equals(statusStr)) {
            //点击提交后修改成功，继续完成业务
            if (!defaultClick) {
                bidEvidneceController.finishMatter();
            }
        }
    }

    /**
     * 上传文件
     *
     * @param matter   文件
     * @param position 索引
     */
    @Override
    public void onClickUploadBtn(MattersEvidence matter, int position, UPloadDB uPloadDB) {
        if (SeverConfig.isUploadMatter) {
            UIUtils.showToast(EvidenceParticularsActivity.this, "请等待当前文件上传完成");
        } else {
            uploadFailposition = position;

            long ownerUserId = matter.getOwnerUserId();
            if (uid == assitUserId) {
                if (uid == ownerUserId) {
                    SeverConfig.isUploadMatter = true;
                    uploadFileManager.upload(matter, position, uPloadDB);     //文件上传
                } else {
                    UIUtils.showToast(EvidenceParticularsActivity.this, "协办人无权限上传此条证据！");
                }
            } else {
                SeverConfig.isUploadMatter = true;
                uploadFileManager.upload(matter, position, uPloadDB);     //文件上传
            }


        }
    }

    /**
     * 下载文件回调
     */
    @Override
    public void onClickDownloadBtn(MattersEvidence matter, DownloadEvidenceDB evidenceDB) {
        try {
            String downloadedUrl = SeverConfig.APP_HOST + "dataFile/range/downLoadPath?path=" + matter.getFilepath();
            long filesize = 0;
            // Body-camera files use the transcoded size, and a size of 0 means transcoding has not
            // finished, so nothing is downloaded.
            if ("ZFY".equals(matter.getMattersType())) { //原生视频类型
                filesize = matter.getCodecSize();
                if (filesize == 0) {
                    UIUtils.showToast(EvidenceParticularsActivity.this, "当前文件正在转码中，请稍后查看");
                    return;
                }
            } else {
                filesize = matter.getFilesize();
            }

            // This type opens RecordVideoViewActivity with the file url instead of downloading,
            // although the size check above has already run.
            if ("108005".equals(matter.getMattersType())) {
                Intent intent = new Intent(EvidenceParticularsActivity.this, RecordVideoViewActivity.class);
                intent.putExtra("recordurl", matter.getFileUrl());
                startActivity(intent);
                return;
            }
            if (evidenceDB != null) {
                //下载中则暂停，否则重新下载
                String downloadStatus = evidenceDB.getDownloadStatus();
                boolean isdownload = evidenceDB.isIsdownload();
                if (downloadStatus.equals("1") && isdownload) {
                    downloadBinder.pauseDownload(downloadedUrl);
                } else {
                    downloadBinder.newTask(downloadedUrl, filesize);
                }
            } else {
                downloadBinder.newTask(downloadedUrl, filesize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传文件状态更新
     */
    @Override
    public void onUPDataChange(String uploadedurl, int progress) {
        for (int i = 0; i < mattersAllData.size(); i++) {
            String uploadurl = mattersAllData.get(i).getLocalFile();
            if (uploadedurl.equals(uploadurl)) {
                Message message = new Message();
                message.what = 1;
                message.arg1 = i;   //文件position
                message.arg2 = progress; //上传进度
                updateUi(message);
            }
        }

    }

    /**
     * 切片文件上传后业务后续操作
     *
     * @param filePath 文件路径
     */
    @Override
    public void onFinishChange(String uploadurl, String filePath) {
        shardPath = filePath;
        callbackURL = uploadurl;
        Message message = new Message();
        message.what = 2;
        message.obj = uploadurl;
        // arg2 carries 100 as the final progress; the row is found from the url in obj rather
        // than from arg1.
        message.arg2 = 100;
        updateUi(message);

    }

    /**
     * 上传文件错误信息
     *
     * @param msg 错误信息
     */
    @Override
    public void onUploadFile(String msg, String filePath, String uploadurl) {

        UIUtils.showToast(EvidenceParticularsActivity.this, msg);
        try {
            SeverConfig.isUploadMatter = false;
            BaseApplication.dbManager.update(UPloadDB.class, WhereBuilder.b().and("uploadurl", "=", uploadurl),
                    new KeyValue("isupload", false), new KeyValue("progress", 0),
                    new KeyValue("sliceCount", 0));
            UPloadDB db = BaseApplication.dbManager.selector(UPloadDB.class).where("uploadurl", "=", uploadurl).findFirst();
            if (evidenceDetailAdapter != null) {
                evidenceDetailAdapter.notifyItemChanged(uploadFailposition, 0);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * @param message 事件响应
     */
    private void updateUi(final Message message) {
        Observable.create(new ObservableOnSubscribe<Message>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Message> e) throws Exception {
                e.onNext(message);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Message>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Message msg) {
                        try {
                            if (msg.what == 0) {

                                //下载直接处理
                                if (evidenceDetailAdapter != null) {
                                    for (int i = 0; i < mattersAllData.size(); i++) {
                                        // This url must be built exactly as in onClickDownloadBtn,
                                        // because rows are matched to callbackURL by string
                                        // equality.
                                        String downloadurl = SeverConfig.APP_HOST + "dataFile/range/downLoadPath?path=" +
                                                mattersAllData.get(i).getFilepath();
                                        if (callbackURL.equals(downloadurl)) {
                                            evidenceDetailAdapter.notifyItemChanged(i);
                                        }

                                    }
                                }

                            } else if (msg.what == 1) {
                                //上传进度处理
                                if (evidenceDetailAdapter != null) {
                                    // The 0 payload asks the adapter for a partial rebind of that
                                    // row instead of a full one.
                                    evidenceDetailAdapter.notifyItemChanged(msg.arg1, 0);
                                }

                            } else if (msg.what == 2) {
                                String finishedUrl = (String) msg.obj;
                                for (int i = 0; i < mattersAllData.size(); i++) {
                                    String uploadurl = mattersAllData.get(i).getLocalFile();
                                    // For the row that finished: its shard path is recorded with
                                    // its position, the row is redrawn as done, the upload
                                    // record's flag is cleared, and the manager receives the
                                    // updated path list before onUPloadForinceClick continues the
                                    // business step for that file.
                                    if (finishedUrl.equals(uploadurl)) {
                                        UploadPath uploadPath = new UploadPath();
                                        uploadPath.setFilePath(shardPath);
                                        uploadPath.setPosition(i);
                                        uploadPathList.add(uploadPath);
                                        MattersEvidence matter = mattersAllData.get(i);
                                        //设置UI为完成态
                                        evidenceDetailAdapter.notifyItemChanged(i, 0);
                                        //设置数据库对应为未完成
                                        BaseApplication.dbManager.update(UPloadDB.class,
                                                WhereBuilder.b().and("uploadurl", "=", matter.getLocalFile()),
                                                new KeyValue("isupload", false));
                                        uploadFileManager.setUpload(uploadPathList, mattersAllData);
                                        uploadFileManager.onUPloadForinceClick(matter, shardPath, i);
                                    }
                                }
                            } else if (msg.what == 5) {

                                //重新发起单个文件下载
                                int item = msg.arg2;
                                String downloadurl = msg.getData().getString("downloadurl");
                                long filesize = msg.getData().getLong("filesize");
                                //设置UI为默认状态
                                evidenceDetailAdapter.notifyItemChanged(item);
                                //继续下载
                                downloadBinder.newTask(downloadurl, filesize);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(downloadconnection);
        unbindService(uploadconnection);
        LocalBroadcastManager.getInstance(getApplicationContext()).
                unregisterReceiver(myParticularsReceiver);
    }

    /**
     * 下载文件
     *
     * @param downloadedUrl 下载文件URL
     */
    @Override
    public void onDataChange(String downloadedUrl) {
        callbackURL = downloadedUrl;
        Message message = new Message();
        message.what = 0;
        updateUi(message);
    }

    @Override
    public void BidSuccess() {
        forensiceStatus = "5";
        setEditUnClick(false);  //不可点击态，证据信息不可编辑
        detailBinding.relAddEvidence.setVisibility(View.GONE);
        detailBinding.addevidences.setVisibility(View.GONE);
        detailBinding.btnSubmit.setVisibility(View.GONE);
        detailBinding.imagemore.setVisibility(View.GONE);
        finish();
    }

    /**
     * 删除证据请求
     *
     * @param baseResponse  请求成功后返回结果
     */
    @Override
    public void deleteTheEvidenceSuccesee(BaseResponse baseResponse) {

    }

    /**
     * 删除证据请求
     *
     * @param throwable  请求证据异常后返回结果
     */
    @Override
    public void deleteTheEvidenceFailure(Throwable throwable) {
        UIUtils.showToast(EvidenceParticularsActivity.this, "证据删除失败");
    }


    /**
     * 复写父类回退键处理，保存详情页面更改的协办人编码和事由
     *
     * @param keyCode      回退键code
     * @param keyEvent     按键回调
     * @return 响应回退键
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean result = false;
        //回退键事件
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
            modifyDetail(); //编辑证据信息
            finish();
            result = true;
        } else {
            //进行父类的操作，即退出操作
            result = super.onKeyDown(keyCode, keyEvent);
        }
        return result;
    }


}
