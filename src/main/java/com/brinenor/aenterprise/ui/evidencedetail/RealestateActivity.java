/*
 * Runs the editing screen for one property-transaction record, identified by the forensicId extra.
 * It shows four swipe-to-delete lists: sellers, buyers, video evidence ("LX") and photo evidence
 * ("PZ"). From here the user can add participants, capture evidence, upload and download files
 * through two bound services, verify identity by face, submit the record or delete it. The four
 * lists are created once and the same instances are shared with their adapters and with
 * RealestateViewModel, so they are only ever changed in place. Submitting is a chain: the address
 * is saved first, and that reply (success or error) sends the finish request.
 * SeverConfig.isUploadMatter serves as a global lock that allows one upload at a time.
 */
package com.brinenor.aenterprise.ui.evidencedetail;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.BuyerRealestateAdapter;
import com.brinenor.aenterprise.adapter.EvidenceDetailAdapter;
import com.brinenor.aenterprise.adapter.RealestateAdapter;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.BuyerInfoList;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.bean.SellerInfoList;
import com.brinenor.aenterprise.download.DownloadEvidenceDB;
import com.brinenor.aenterprise.download.DownloadService;
import com.brinenor.aenterprise.fixmatter.FixMatterModel;
import com.brinenor.aenterprise.fixmatter.MaterialFixMatterModel;
import com.brinenor.aenterprise.linkfaceliveness.MainWelvarexActivity;
import com.brinenor.aenterprise.listener.CallrefreshInterface;
import com.brinenor.aenterprise.listener.FixSuccessInterface;
import com.brinenor.aenterprise.ui.forensics.CamearVideoActivity;
import com.brinenor.aenterprise.ui.forensics.ChuZhenFristActivity;
import com.brinenor.aenterprise.ui.forensics.ChuZhenSecondActivity;
import com.brinenor.aenterprise.ui.forensics.matterbid.DeleteEvidenceFileContract;
import com.brinenor.aenterprise.ui.forensics.matterbid.DeleteEvidenceFilePresenter;
import com.brinenor.aenterprise.ui.forensics.matterbid.FinishMatterContract;
import com.brinenor.aenterprise.ui.forensics.matterbid.FinishMatterPresenter;
import com.brinenor.aenterprise.ui.realestate.AddCameraActivity;
import com.brinenor.aenterprise.ui.realestate.AddIdCardActivity;
import com.brinenor.aenterprise.ui.realestate.contract.DeleteParticipatorContract;
import com.brinenor.aenterprise.ui.realestate.contract.ModifyBDCMatterInfoContract;
import com.brinenor.aenterprise.ui.realestate.contract.ParticipatorRnaContract;
import com.brinenor.aenterprise.ui.realestate.presenter.DeleteParticipatorPresenter;
import com.brinenor.aenterprise.ui.realestate.presenter.ModifyBUCMatterPresenter;
import com.brinenor.aenterprise.ui.realestate.presenter.ParticipatorRnaPresenter;
import com.brinenor.aenterprise.ui.request.DeleteEvidenceRequest;
import com.brinenor.aenterprise.ui.request.DeleteParticipatorRequest;
import com.brinenor.aenterprise.ui.request.FinishMatterRequest;
import com.brinenor.aenterprise.ui.request.GetBUCMatterInfoRequest;
import com.brinenor.aenterprise.ui.request.GetTimeSignRequest;
import com.brinenor.aenterprise.ui.request.ModifyBUCMatterInfoRequest;
import com.brinenor.aenterprise.ui.response.BDCMattersInfoResponse;
import com.brinenor.aenterprise.ui.response.BaseResponse;
import com.brinenor.aenterprise.ui.response.DeleteEvidenceResponse;
import com.brinenor.aenterprise.ui.response.FinishMatterResponse;
import com.brinenor.aenterprise.ui.response.GetTimeSignReponse;
import com.brinenor.aenterprise.ui.response.ModifyMattersInfoResponse;
import com.brinenor.aenterprise.ui.response.ParticipatorRnaResponse;
import com.brinenor.aenterprise.ui.services.GetBDCMatterInfoService;
import com.brinenor.aenterprise.ui.services.GetTimeSignServise;
import com.brinenor.aenterprise.ui.viewmodel.RealestateViewModel;
import com.brinenor.aenterprise.upload.UPloadDB;
import com.brinenor.aenterprise.upload.UPloadService;
import com.brinenor.aenterprise.upload.UploadFileManager;
import com.brinenor.aenterprise.util.ButtonUtils;
import com.brinenor.aenterprise.util.RetrofitMutiPartTool;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.SelfDialog;
import com.brinenor.aenterprise.view.TakePhotoPopWinDialog;
import com.brinenor.aenterprise.view.WrapContentLinearLayoutManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RealestateActivity extends Activity implements View.OnClickListener,
                EvidenceDetailAdapter.OnClickUploadBtn,EvidenceDetailAdapter.OnClickDownloadBtn,FixSuccessInterface,
                DownloadService.OnTaskDataChangeListener, ModifyBDCMatterInfoContract.View,FinishMatterContract.View,
        TakePhotoPopWinDialog.ReturnType,DeleteEvidenceFileContract.View,ChuZhenSecondActivity.OnBidSuccessListener,
        DeleteParticipatorContract.View,BuyerRealestateAdapter.OnClicBuyerkItem,RealestateAdapter.OnClicSellerkItem,
        ParticipatorRnaContract.View,EvidenceDetailAdapter.OnClickSupplementBtn, MaterialFixMatterModel.CallMaterialFixMatterStatusInterface,
         FixMatterModel.CallFixMatterStatusInterface,UPloadService.OnUPloadChangeListener{
    private ImageView back,imagemore;
    private Button btnout,next_btn;
    private Button downloadev;
    /**
     * Index in mattersPZAllData of the photo record being re-shot through onSupplementBtn, or -1
     * for a new photo set. When the photo screen returns, a value other than -1 makes
     * onActivityResult delete that old record before the new one is fixed.
     */
    private int supplement=-1;

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 0:
                    evidenceDetailAdapterPZ.notifyItemInserted(mattersPZAllData.size()-1);
                    break;
            }

        }

    };
    /**
     * Static, so it is shared by every instance of this screen. It must be set through
     * setCallrefreshInterface before a delete of the whole record completes, because
     * deleteFilefSuccess calls it without a check.
     */
    private static CallrefreshInterface callrefreshInterface;
    private TextView editorderno;
    private LinearLayout linoutbid;
    private BDCMattersInfoResponse bdcMattersInfoResponse;
    /**
     * Both are set just before a capture screen is launched and are read later in startFixServer.
     * They therefore always describe the most recently launched capture, whether a new video, a
     * new photo set or a supplement.
     */
    private String evidenceType,obtainWay;
    private RealestateViewModel realestateViewModel;
    private RealestateAdapter realestateAdapterseller;
    private BuyerRealestateAdapter realestateAdapterbuyer;
    /**
     * Backing lists for the participant adapters. The adapters hold these same instances, so
     * replace their contents with clear and addAll and never reassign the fields.
     */
    private List<BuyerInfoList> buyerlist;
    private List<SellerInfoList> sellerlist;
    private SwipeMenuRecyclerView rvbuyer,rvseller;
    private EvidenceDetailAdapter evidenceDetailAdapterLX,evidenceDetailAdapterPZ;
    private SwipeMenuRecyclerView recyleviewlx,recyleviewpz;
    /**
     * mattersPZAllData backs the photo adapter and mattersAllData backs the video adapter. The
     * view model gets both instances at construction, so it sees every change made here.
     */
    private List<MattersEvidence> mattersPZAllData,mattersAllData;
    private RelativeLayout rel_forincestatus;
    private TextView tvaddbuyer,tvaddseller,tvaddlx,tvaddpz;
    private TextView titlename,text_forince_status;
    private EditText editaddress;
    private FixMatterModel fixMatterModel;
    private LoadProgressDialog loadProgressDialog;
    private MaterialFixMatterModel materialFixMatterModel;
    /**
     * forensicId defaults to 0 when the extra is missing. uid is parsed from the stored "uid"
     * preference.
     */
    private int forensicId,uid,customerModelId;
    /**
     * Holds "PZ" or "LX" for the upload in progress. updateUi passes it to the view model so
     * progress is applied to the right list, and onUploadFile checks it.
     */
    private String orderno,uploadMatterTypel;
    /**
     * Template record passed to both capture screens. Its name is rewritten for each capture type
     * right before the intent is built, so the value sent always matches the button that was
     * pressed.
     */
    private LocalMatterDB localMatterDB;
    private ImageView imagecopy;
    /**
     * These serve as request codes. The photo screen reports back with EVIDENCE_INFO as its result
     * code, not MATERIAL_EVIDENCE_INFO. Face verification uses the literal request code 20.
     */
    private int ADD_INFO=10010,EVIDENCE_INFO=10011,MATERIAL_EVIDENCE_INFO=10012;
    private ModifyBUCMatterPresenter modifyBUCMatterPresenter;
    /**
     * When forensicLetterUrl is empty, the download button offers a refresh instead of opening the
     * letter. checkStatus comes from the loaded record. shardPath comes from the last finished
     * upload.
     */
    private String forensicLetterImgUrl,forensicLetterUrl,checkStatus,shardPath;
    private FinishMatterPresenter finishMatterPresenter;
    /**
     * Created on the first upload click, not in onCreate, because it needs uPloadBinder, which
     * only arrives once the upload service connects.
     */
    private UploadFileManager uploadFileManager;
    /**
     * True from finishMatter until the finish request succeeds or fails. While it is set, the
     * reply to the address save goes on to send the finish request. Address saves from a back
     * press leave it false and stop at the save.
     */
    private boolean isFinishMatter;
    /**
     * Each binder stays null until its ServiceConnection reports a connection, and is set back to
     * null on disconnect.
     */
    private DownloadService.DownloadBinder mServiceBinder;
    private UPloadService.UPloadBinder uPloadBinder;
    /**
     * Index, in whichever evidence list is uploading, of the file being uploaded. It is put into
     * every upload progress message as arg1.
     */
    private int uploadPosition=0;
    /**
     * Mirrors whether the address field is editable. modifyaddress sends nothing while it is
     * false, so a locked record never has its address saved.
     */
    private boolean forinceIsClick=true;
    private DeleteEvidenceFilePresenter deleteEvidenceFilePresenter;
    private DeleteParticipatorPresenter deleteParticipatorPresenter;
    /**
     * These fields remember which participant was sent to face verification. The result arrives
     * later in onActivityResult and participatorRnaSuccess, which carry no reference to the tapped
     * row.
     */
    private SellerInfoList clickItemSeller;
    private BuyerInfoList clickItembuyer;
    private String clickItemType;
    private ParticipatorRnaPresenter participatorRnaPresenter;
    private String facePath;
    private int personInfoId;
    /**
     * Set to true only in getmatterinfo. Until the record has loaded, isNullForince just closes
     * the screen and never deletes.
     */
    private boolean isNetWorkConnect=false;
    private int clickItemPosition;
    /**
     * Options for the notarisation-use picker. The list is rebuilt on each click so the options
     * are not duplicated.
     */
    private List<String> strOutBidItem;
    private String callbackURL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.realestate_layout);
        uid=Integer.parseInt(SharedPreferencesUtils.getParam(this,"uid","").toString());
        // customerModelId is read as a String extra and parsed, while forensicId is read as an int
        // extra.
        customerModelId=Integer.parseInt(getIntent().getExtras().getString("customerModelId"));
        forensicId=getIntent().getExtras().getInt("forensicId",0);
        initData();
        initView();
        // Clears the global one-upload lock so this screen can start an upload.
        SeverConfig.isUploadMatter=false;
        loadProgressDialog=new LoadProgressDialog(this,R.style.MyDialog);
        // The dialog stays up until getmatterinfo, or a failure path, dismisses it.
        loadProgressDialog.show();
        orderno=getIntent().getStringExtra("orderno");
        // editorderno only exists after initView, so this line cannot move earlier.
        editorderno.setText(orderno);
        // Each service is both started and bound, so it keeps running after onDestroy unbinds. The
        // binders arrive later in the connection callbacks, not here.
        Intent serviceIntent=new Intent(this,DownloadService.class);
        startService(serviceIntent);
        bindService(serviceIntent,mConnection,BIND_AUTO_CREATE);
        Intent serviceUPIntent=new Intent(this,UPloadService.class);
        startService(serviceUPIntent);
        bindService(serviceUPIntent,uploadconnection,BIND_AUTO_CREATE);
        // uploadFileManager is still null at this point. onClickUploadBtn passes the real manager
        // again once it has been created.
        realestateViewModel=new RealestateViewModel(this,uid,forensicId,mattersAllData,mattersPZAllData);
        realestateViewModel.setInitUploadFileManager(uploadFileManager);
        realestateViewModel.setInitAdapter(evidenceDetailAdapterLX,evidenceDetailAdapterPZ);
        GetBUCMatterInfoRequest getBUCMatterInfoRequest=new GetBUCMatterInfoRequest(forensicId);
        // Asks the server for this record's participants, evidence, address and status.
        realestateViewModel.getMatterInfo(getBUCMatterInfoRequest);
    }

    /**
     * Creates the shared lists before initView builds adapters over them. It also registers this
     * screen with the static bid-success hook and with both fix models, whose results come back
     * through fixsuccess and materialFixsuccess.
     */
    private void initData(){
        mattersPZAllData=new ArrayList<>();
        mattersAllData=new ArrayList<>();
        sellerlist=new ArrayList<>();
        buyerlist=new ArrayList<>();
        strOutBidItem=new ArrayList<>();
        ChuZhenSecondActivity.setOnBidSuccessListener(this);
        fixMatterModel=new FixMatterModel(this);
        materialFixMatterModel=new MaterialFixMatterModel(this);
        fixMatterModel.setFixMatterStatus(this);
        materialFixMatterModel.setFixMatterStatus(this);
        localMatterDB=new LocalMatterDB();
        // Placeholder values for the template record. The name is overwritten before each capture.
        localMatterDB.setAddress("");
        localMatterDB.setClerkUserName(SeverConfig.REL_NAME);
        localMatterDB.setCrttime("");
        localMatterDB.setCustomerModelId(customerModelId);
        localMatterDB.setForensicId(forensicId);
        localMatterDB.setModelName("");
        localMatterDB.setName("不动产登记");
        localMatterDB.setNo("");
        localMatterDB.setScode(SeverConfig.SCODE);
        localMatterDB.setUid(uid);
        modifyBUCMatterPresenter=new ModifyBUCMatterPresenter(this);
        finishMatterPresenter=new FinishMatterPresenter(this);
        deleteEvidenceFilePresenter=new DeleteEvidenceFilePresenter(this);
        deleteParticipatorPresenter=new DeleteParticipatorPresenter(this);
        participatorRnaPresenter=new ParticipatorRnaPresenter(this);
    }
    /**
     * Binds the views, adapters and click handlers. Only the photo adapter is given the supplement
     * listener, so only photo rows can be re-shot.
     */
    private void initView() {
        titlename=findViewById(R.id.title_id);
        titlename.setText("存量房交易面签存证");
        imagemore=findViewById(R.id.imagemore);
        imagemore.setVisibility(View.VISIBLE);
        imagemore.setOnClickListener(this);
        back=findViewById(R.id.back);
        back.setImageResource(R.mipmap.evidence_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        next_btn=findViewById(R.id.next_btn);
        next_btn.setOnClickListener(this);
        downloadev=findViewById(R.id.downloadev);
        btnout=findViewById(R.id.btnout);
        linoutbid=findViewById(R.id.linoutbid);
        downloadev.setOnClickListener(this);
        btnout.setOnClickListener(this);
        rel_forincestatus=findViewById(R.id.rel_forincestatus);
        text_forince_status=findViewById(R.id.text_forince_status);
        tvaddbuyer=findViewById(R.id.tvaddbuyer);
        tvaddbuyer.setOnClickListener(this);
        tvaddseller=findViewById(R.id.tvaddseller);
        tvaddseller.setOnClickListener(this);
        tvaddlx=findViewById(R.id.tvaddlx);
        tvaddlx.setOnClickListener(this);
        tvaddpz=findViewById(R.id.tvaddpz);
        tvaddpz.setOnClickListener(this);
        rvseller=findViewById(R.id.rvseller);
        rvbuyer=findViewById(R.id.rvbuyer);
        recyleviewpz=findViewById(R.id.recyleviewpz);
        recyleviewlx=findViewById(R.id.recyleviewlx);
        editaddress=findViewById(R.id.editaddress);
        editorderno=findViewById(R.id.editorderno);
        imagecopy=findViewById(R.id.imagecopy);
        imagecopy.setOnClickListener(this);
        // The evidence lists use a wrap-content layout manager with nested scrolling turned off,
        // so they size to their content and scroll with the page.
        rvseller.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        rvbuyer.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyleviewpz.setLayoutManager(new WrapContentLinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyleviewlx.setLayoutManager(new WrapContentLinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyleviewlx.setNestedScrollingEnabled(false);
        recyleviewpz.setNestedScrollingEnabled(false);
        initPZadapter();
        initLXadapter();
        initBuyerAdapter();
        initSellerAdapter();
        // The address starts out editable. getmatterinfo, finishMatterSuccess and BidSuccess lock
        // it for records that are already submitted.
        setEditUnClick(true);
        realestateAdapterbuyer.setClickBuyerItem(this);
        realestateAdapterseller.setClickSellerItem(this);
        evidenceDetailAdapterPZ.setSupplementListener(this);

    }
    /**
     * True makes the address field editable and enables the address save; false locks both.
     */
    private void setEditUnClick(boolean editable){
        forinceIsClick=editable;
        editaddress.setFocusable(editable);
        editaddress.setFocusableInTouchMode(editable);
    }
    /**
     * Builds the buyer list with a single red delete item in the right swipe menu, 250 px wide and
     * as tall as the row. Deleting asks for confirmation first.
     */
    private void initBuyerAdapter() {
        realestateAdapterbuyer = new BuyerRealestateAdapter(buyerlist,this);
        SwipeMenuCreator mSwipeMenuCreator=new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(RealestateActivity.this);
                deleteItem.setBackgroundColor(getResources().getColor(R.color.redcolor))
                        .setTextColor(Color.WHITE)
                        .setImage(getResources().getDrawable(R.mipmap.ic_del))
                        .setWidth(250)
                        .setHeight(ActionBar.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        };
        /**
         * onItemClick 监听
         */
        SwipeMenuItemClickListener mMenuItemClickListener=new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                String showmsg="是否删除买方人员？";
                final int adapterPosition = menuBridge.getAdapterPosition();
                // The item is captured before the dialog opens, so the confirm button removes that
                // same object by reference.
                final BuyerInfoList buyerInfoList = buyerlist.get(adapterPosition);
                SelfDialog selfDialog = new SelfDialog(RealestateActivity.this);
                selfDialog.setTitle("提示");
                selfDialog.setMessage(showmsg);
                selfDialog.setYesOnclickListener("删除", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        try{
                            menuBridge.closeMenu();
                            selfDialog.dismiss();
                            // A personInfoId of 0 means the buyer has no server id. The user sees
                            // a toast and nothing is removed.
                            if(buyerInfoList.getPersonInfoId()==0){
                                UIUtils.showToast(RealestateActivity.this,"用户不存在");
                            }else{
                                // The row is removed locally as soon as the request is sent, not
                                // when the server replies. deleteParticitorSuccess does nothing,
                                // and a failure only shows a toast.
                                DeleteParticipatorRequest request=new DeleteParticipatorRequest(buyerInfoList.getPersonInfoId());
                                deleteParticipatorPresenter.deleteParticitor(request);
                                realestateAdapterbuyer.notifyItemRemoved(adapterPosition);
                                buyerlist.remove(buyerInfoList);
                            }
                        }catch (Exception e){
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
            }

        };
        rvbuyer.setSwipeMenuItemClickListener(mMenuItemClickListener);
        rvbuyer.setSwipeMenuCreator(mSwipeMenuCreator);
        rvbuyer.setAdapter(realestateAdapterbuyer);
    }

    /**
     * Mirrors initBuyerAdapter for the seller list: same swipe menu, same confirmation and the
     * same rule that a personInfoId of 0 is only reported.
     */
    private void initSellerAdapter() {
        realestateAdapterseller = new RealestateAdapter(sellerlist,this);
        SwipeMenuCreator mSwipeMenuCreator=new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(RealestateActivity.this);
                deleteItem.setBackgroundColor(getResources().getColor(R.color.redcolor))
                        .setTextColor(Color.WHITE)
                        .setImage(getResources().getDrawable(R.mipmap.ic_del))
                        .setWidth(250)
                        .setHeight(ActionBar.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        };
        /**
         * onItemClick 监听
         */
        SwipeMenuItemClickListener mMenuItemClickListener=new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                String showmsg="是否删除卖方人员？";
                final int adapterPosition = menuBridge.getAdapterPosition();
                final SellerInfoList sellerInfoList = sellerlist.get(adapterPosition);
                SelfDialog selfDialog = new SelfDialog(RealestateActivity.this);
                selfDialog.setTitle("提示");
                selfDialog.setMessage(showmsg);
                selfDialog.setYesOnclickListener("删除", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        try{
                            menuBridge.closeMenu();
                            selfDialog.dismiss();
                            if(sellerInfoList.getPersonInfoId()==0){
                                UIUtils.showToast(RealestateActivity.this,"用户不存在");
                            }else{
                                DeleteParticipatorRequest request=new DeleteParticipatorRequest(sellerInfoList.getPersonInfoId());
                                deleteParticipatorPresenter.deleteParticitor(request);
                                realestateAdapterseller.notifyItemRemoved(adapterPosition);
                                sellerlist.remove(sellerInfoList);
                            }
                        }catch (Exception e){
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
            }

        };
        rvseller.setSwipeMenuItemClickListener(mMenuItemClickListener);
        rvseller.setSwipeMenuCreator(mSwipeMenuCreator);
        rvseller.setAdapter(realestateAdapterseller);
    }

    /**
     * Builds the photo evidence list. Every upload and download click on a row comes back to this
     * screen. Swipe-delete is allowed only while the row's isNeedUp is "1", meaning it is still
     * local. An uploaded row only shows a toast.
     */
    private void initPZadapter() {
        evidenceDetailAdapterPZ = new EvidenceDetailAdapter(mattersPZAllData,RealestateActivity.this);
        evidenceDetailAdapterPZ.setClickUploadBtn(this);
        evidenceDetailAdapterPZ.setdownloadListener(this);
        SwipeMenuCreator mSwipeMenuCreator=new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(RealestateActivity.this);
                deleteItem.setBackgroundColor(getResources().getColor(R.color.redcolor))
                        .setTextColor(Color.WHITE)
                        .setImage(getResources().getDrawable(R.mipmap.ic_del))
                        .setWidth(250)
                        .setHeight(ActionBar.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        };
        /**
         * onItemClick 监听
         */
        SwipeMenuItemClickListener mMenuItemClickListener=new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                String showmsg="证据删除后将无法恢复，请谨慎操作？";
                final int adapterPosition = menuBridge.getAdapterPosition();
                menuBridge.getPosition();
                final MattersEvidence matter = mattersPZAllData.get(adapterPosition);
                if("1".equals(matter.getIsNeedUp())){
                    SelfDialog selfDialog = new SelfDialog(RealestateActivity.this);
                    selfDialog.setTitle("提示");
                    selfDialog.setMessage(showmsg);
                    selfDialog.setYesOnclickListener("删除", new SelfDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            try{
                                menuBridge.closeMenu();
                                selfDialog.dismiss();
                                // Deletes the evidence row, then the LocalMatterDB row with the
                                // same uid and crttime. crttime acts as the key that links the two
                                // tables and matches list entries throughout this screen. A
                                // DbException skips the list update, so the row stays on screen.
                                BaseApplication.dbManager.delete(matter);
                                LocalMatterDB localMatterDB = BaseApplication.dbManager.selector(LocalMatterDB.class)
                                        .where("uid", "=", uid)
                                        .and("crttime", "=",matter.getCrttime()).findFirst();
                                if(localMatterDB!=null){
                                    BaseApplication.dbManager.delete(localMatterDB);
                                }
                                evidenceDetailAdapterPZ.notifyItemRemoved(adapterPosition);
                                mattersPZAllData.remove(matter);
                            }catch (DbException e){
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
                }else{
                    UIUtils.showToast(RealestateActivity.this,"文件已上传，无法删除");
                }
            }

        };
        recyleviewpz.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recyleviewpz.setSwipeMenuCreator(mSwipeMenuCreator);
        recyleviewpz.setAdapter(evidenceDetailAdapterPZ);
    }

    /**
     * Same as initPZadapter, for the video list over mattersAllData.
     */
    private void initLXadapter() {
        evidenceDetailAdapterLX = new EvidenceDetailAdapter(mattersAllData,RealestateActivity.this);
        evidenceDetailAdapterLX.setClickUploadBtn(this);
        evidenceDetailAdapterLX.setdownloadListener(this);
        SwipeMenuCreator mSwipeMenuCreator=new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(RealestateActivity.this);
                deleteItem.setBackgroundColor(getResources().getColor(R.color.redcolor))
                        .setTextColor(Color.WHITE)
                        .setImage(getResources().getDrawable(R.mipmap.ic_del))
                        .setWidth(250)
                        .setHeight(ActionBar.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        };
        /**
         * onItemClick 监听
         */
        SwipeMenuItemClickListener mMenuItemClickListener=new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                String showmsg="证据删除后将无法恢复，请谨慎操作？";
                final int adapterPosition = menuBridge.getAdapterPosition();
                final MattersEvidence matter = mattersAllData.get(adapterPosition);
                if("1".equals(matter.getIsNeedUp())){
                    SelfDialog selfDialog = new SelfDialog(RealestateActivity.this);
                    selfDialog.setTitle("提示");
                    selfDialog.setMessage(showmsg);
                    selfDialog.setYesOnclickListener("删除", new SelfDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            try{
                                menuBridge.closeMenu();
                                selfDialog.dismiss();
                                // Removes the local evidence record and its LocalMatterDB entry,
                                // matched by uid and crttime, before the row is dropped from the
                                // list.
                                BaseApplication.dbManager.delete(matter);
                                LocalMatterDB localMatterDB = BaseApplication.dbManager.selector(LocalMatterDB.class)
                                        .where("uid", "=", uid)
                                        .and("crttime", "=",matter.getCrttime()).findFirst();
                                if(localMatterDB!=null){
                                    BaseApplication.dbManager.delete(localMatterDB);
                                }
                                evidenceDetailAdapterLX.notifyItemRemoved(adapterPosition);
                                mattersAllData.remove(matter);
                            }catch (DbException e){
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
                }else{
                    UIUtils.showToast(RealestateActivity.this,"文件已上传，无法删除");
                }
            }

        };
        recyleviewlx.setSwipeMenuItemClickListener(mMenuItemClickListener);
        recyleviewlx.setSwipeMenuCreator(mSwipeMenuCreator);
        recyleviewlx.setAdapter(evidenceDetailAdapterLX);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                modifyaddress();
                isNullForince();
                break;
            case R.id.imagemore:
                SelfDialog selfDialog = new SelfDialog(RealestateActivity.this);
                selfDialog.setTitle("提示");
                selfDialog.setMessage("是否删除该业务?");
                selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        selfDialog.dismiss();
                        // After confirmation, deletes the whole record on the server.
                        // deleteFilefSuccess then refreshes the caller and closes the screen.
                        DeleteEvidenceRequest request=new DeleteEvidenceRequest(forensicId);
                        deleteEvidenceFilePresenter.deleteFile(request);
                    }
                });
                selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();
                    }
                });
                selfDialog.show();
                break;
            case  R.id.tvaddbuyer:
                // Buyer and seller both use ADD_INFO. The "strtitlename" extra, which comes back
                // in the result, decides which list gets the new person.
                Intent intent =new Intent(this,AddIdCardActivity.class);
                intent.putExtra("strtitlename","buyer");
                intent.putExtra("forensicId",forensicId);
                intent.putExtra("uid",uid);
                startActivityForResult(intent,ADD_INFO);
                break;
            case R.id.tvaddseller:
                Intent intent2 =new Intent(this,AddIdCardActivity.class);
                intent2.putExtra("strtitlename","seller");
                intent2.putExtra("forensicId",forensicId);
                intent2.putExtra("uid",uid);
                startActivityForResult(intent2,ADD_INFO);
                break;
            case R.id.tvaddlx:
                // A fast second tap is ignored. Setting supplement to -1 marks this as a new
                // video, not a replacement.
                if (!ButtonUtils.isFastDoubleClick()) {
                    supplement=-1;
                    evidenceType="LX";
                    obtainWay="录像资料";
                    localMatterDB.setName("录像资料");
                    Intent intent3 = new Intent(this, CamearVideoActivity.class);
                    intent3.putExtra("eType", "录像资料");
                    intent3.putExtra("forensicId", forensicId);
                    intent3.putExtra("localmoudle", localMatterDB);
                    intent3.putExtra("ishome", false);
                    startActivityForResult(intent3,EVIDENCE_INFO);
                }
                break;
            case R.id.tvaddpz:
                // This path has no double-tap guard. The empty filelistjson, together with
                // supplement set to -1, marks a new photo set. onSupplementBtn passes the existing
                // file list instead.
                evidenceType="PZ";
                obtainWay="拍照资料";
                supplement=-1;
                localMatterDB.setName("拍照资料");
                Intent intent4 = new Intent(this, AddCameraActivity.class);
                intent4.putExtra("eType", "现场拍照");
                intent4.putExtra("forensicId", forensicId);
                intent4.putExtra("localmoudle", localMatterDB);
                intent4.putExtra("uid", uid);
                intent4.putExtra("filelistjson", "");
                intent4.putExtra("isHomeFragment", false);
                startActivityForResult(intent4,MATERIAL_EVIDENCE_INFO);
                break;
            case R.id.next_btn:
                try{
                // Checks run in a fixed order and only the first missing item is reported: seller,
                // buyer, video, photo, then address.
                if(sellerlist.size()==0){
                    UIUtils.showToast(this,"请添加卖方");
                }else if(buyerlist.size()==0){
                    UIUtils.showToast(this,"请添加买方");
                }else if(mattersAllData.size()==0){
                    UIUtils.showToast(this,"请添加录像");
                }else if(mattersPZAllData.size()==0){
                    UIUtils.showToast(this,"请添加拍照");
                }else if(StringUtil.isNullOrEmpty(editaddress.getText().toString())){
                    UIUtils.showToast(this,"请添加房屋坐落地址");
                }else{
                    //判断电子数据文件的时间戳是否为空
                    List<MattersEvidence> localMatterList=BaseApplication.dbManager.selector(MattersEvidence.class).where("forensicId","=",forensicId).and("isNeedUp","=","1").findAll();
                    if(localMatterList!=null){
                        if(localMatterList.size()>0){
                            // Any pending row that already has a time sign blocks submission. For
                            // example, with two pending rows where one has a time sign, the user
                            // gets a toast and nothing is sent. A null or empty result lets
                            // submission go ahead.
                            boolean canFinishMatter=true;
                            for(int m=0;m<localMatterList.size();m++){
                                MattersEvidence mattersEvidence=localMatterList.get(m);
                                if(!StringUtil.isNullOrEmpty(mattersEvidence.getTimesign())){
                                    canFinishMatter=false;
                                }
                            }
                            if(canFinishMatter){
                                finishMatter();
                            }else {
                                UIUtils.showToast(this,"请先上完证据文件");
                            }
                        }else{
                            finishMatter();
                        }
                    }else{
                        finishMatter();
                    }
                }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.btnout:
                // Each option chosen from the picker comes back through getCallback, which passes
                // the text on as the "type" extra.
                strOutBidItem.clear();
                strOutBidItem.add("仲裁");
                strOutBidItem.add("诉讼");
                strOutBidItem.add("谈判");
                strOutBidItem.add("其他");
                TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(this,strOutBidItem,"请选择公证用途",this);
                takePhotoPopWin.showAtLocation((View) findViewById(R.id.btnout), Gravity.CENTER, 0, 0);

                break;
            case R.id.downloadev:
                // When the letter URL is known, the letter opens straight away. Otherwise the user
                // may refresh, which fetches only the letter URLs again.
                if(!StringUtil.isNullOrEmpty(forensicLetterUrl)){
                    Intent intent1=new Intent(this,RegDelegateAuthLetterActivity.class);
                    intent1.putExtra("regDelegateAuthLetter",forensicLetterImgUrl);
                    intent1.putExtra("forensicLetterUrl",forensicLetterUrl);
                    intent1.putExtra("issave",true);
                    startActivity(intent1);
                }else{
                    SelfDialog selfDialog1 = new SelfDialog(RealestateActivity.this);
                    selfDialog1.setTitle("提示");
                    selfDialog1.setMessage("存证函暂未生成，请刷新。");
                    selfDialog1.setYesOnclickListener("刷新", new SelfDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            selfDialog1.dismiss();
                            loadProgressDialog.show();
                            loadProgressDialog.setTvmsg("获取中");
                            GetBUCMatterInfoRequest getBUCMatterInfoRequest=new GetBUCMatterInfoRequest(forensicId);
                            getforensicLetterUrl(getBUCMatterInfoRequest);
                        }
                    });
                    selfDialog1.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            selfDialog1.dismiss();
                        }
                    });
                    selfDialog1.show();
                }

                break;
            case R.id.imagecopy:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the order number shown in the header to the system clipboard as plain
                // text.
                ClipData mClipData = ClipData.newPlainText("Label", orderno);
                cm.setPrimaryClip(mClipData);
                UIUtils.showToast(this,"复制成功");

                break;

        }
    }

    /**
     * Submission does not call the finish presenter directly. It sets isFinishMatter and saves the
     * address, and the reply to the save sends the finish request, so the address is saved first.
     */
    private void finishMatter() {
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("提交中..");
        isFinishMatter=true;
        modifyaddress();
    }

    /**
     * Fetches the record again only to read the letter URLs. The lists and status views are left
     * alone. The letter opens when the URL is now present, and the user gets a toast otherwise.
     * Retrofit runs these callbacks on the main thread, so the views can be touched here directly.
     */
    public void getforensicLetterUrl(GetBUCMatterInfoRequest request){
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetBDCMatterInfoService modifySaicMatterInfoService=retrofit.create(GetBDCMatterInfoService.class);
        Call<BDCMattersInfoResponse> infoResponseCall=modifySaicMatterInfoService.getBDCMatterIn(request);
        infoResponseCall.enqueue(new Callback<BDCMattersInfoResponse>() {
            @Override
            public void onResponse(Call<BDCMattersInfoResponse> call, Response<BDCMattersInfoResponse> response) {
                loadProgressDialog.dismiss();
                // A null body, meaning an HTTP error, is shown using the error log text built from
                // the response.
                if(response.body()==null){
                    UIUtils.showToast(RealestateActivity.this,StringUtil.printErrorLog(response));
                }else{
                    forensicLetterImgUrl=response.body().getData().getForensicLetterImgUrl();
                    forensicLetterUrl=response.body().getData().getForensicLetterUrl();
                    if(!StringUtil.isNullOrEmpty(forensicLetterUrl)){
                        Intent intent=new Intent(RealestateActivity.this,RegDelegateAuthLetterActivity.class);
                        intent.putExtra("regDelegateAuthLetter",forensicLetterImgUrl);
                        intent.putExtra("forensicLetterUrl",forensicLetterUrl);
                        intent.putExtra("issave",true);
                        startActivity(intent);
                    }else{
                        UIUtils.showToast(RealestateActivity.this,"存证函尚未生成请稍后再试!");
                    }
                }
            }

            @Override
            public void onFailure(Call<BDCMattersInfoResponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(RealestateActivity.this,t);
            }
        });
    }
    /**
     * Applies a loaded record to the screen. Evidence is appended to the existing lists, while the
     * seller and buyer lists are cleared and refilled. Once this has run, the back key may delete
     * an empty record.
     */
    public void getmatterinfo(BDCMattersInfoResponse data, List<MattersEvidence>evidenceList, List<MattersEvidence>mattersEvidencesPZ){
        loadProgressDialog.dismiss();
        bdcMattersInfoResponse =data;
        isNetWorkConnect=true;
        checkStatus=data.getData().getCheckStatus();
        mattersAllData.addAll(evidenceList);
        evidenceDetailAdapterLX.notifyDataSetChanged();
        mattersPZAllData.addAll(mattersEvidencesPZ);
        evidenceDetailAdapterPZ.notifyDataSetChanged();
        sellerlist.clear();
        sellerlist.addAll(bdcMattersInfoResponse.getData().getSellerInfoList());
        realestateAdapterseller.notifyDataSetChanged();
        buyerlist.clear();
        buyerlist.addAll(bdcMattersInfoResponse.getData().getBuyerInfoList());
        realestateAdapterbuyer.notifyDataSetChanged();
        forensicLetterImgUrl=bdcMattersInfoResponse.getData().getForensicLetterImgUrl();
        forensicLetterUrl=bdcMattersInfoResponse.getData().getForensicLetterUrl();

        // The server address fills the field only when it is non-empty, so anything already typed
        // is kept otherwise.
        String straddress=bdcMattersInfoResponse.getData().getLocated();
        if(!StringUtil.isNullOrEmpty(straddress)){
            editaddress.setText(straddress);
        }
        // Status and evidence follow-up only happen when retCode is 0. Otherwise the message is
        // shown, but the lists above have already been filled.
        if(data.getRetCode()==0){
            String forensiceStatus=data.getData().getStatus();
            // Records in these states are fully locked. Every add button, the submit button and
            // the usage button are hidden, and setforinceStatus picks the label.
            if("5".equals(forensiceStatus)|| "107007".equals(forensiceStatus)
                    ||"107006".equals(forensiceStatus)
                    ||"107008".equals(forensiceStatus)
                    ||"107009".equals(forensiceStatus)
                    ||"107010".equals(forensiceStatus)
                    ||"107011".equals(forensiceStatus)
                    ||"107012".equals(forensiceStatus)
                    ||"107013".equals(forensiceStatus)
                    ||"107014".equals(forensiceStatus)
                    ||"107015".equals(forensiceStatus)
                    ||"107090".equals(forensiceStatus)){
                setEditUnClick(false);
                linoutbid.setVisibility(View.VISIBLE);
                btnout.setVisibility(View.GONE);
                next_btn.setVisibility(View.GONE);
                tvaddbuyer.setVisibility(View.GONE);
                tvaddseller.setVisibility(View.GONE);
                tvaddlx.setVisibility(View.GONE);
                tvaddpz.setVisibility(View.GONE);
                setforinceStatus(forensiceStatus);
            }else if("4".equals(forensiceStatus)||"107004".equals(forensiceStatus)){
                setEditUnClick(false);
                linoutbid.setVisibility(View.VISIBLE);
                next_btn.setVisibility(View.GONE);
                tvaddbuyer.setVisibility(View.GONE);
                tvaddseller.setVisibility(View.GONE);
                tvaddlx.setVisibility(View.GONE);
                tvaddpz.setVisibility(View.GONE);
                rel_forincestatus.setVisibility(View.VISIBLE);
                text_forince_status.setText("待提交申办");
                text_forince_status.setTextColor(getResources().getColor(R.color.blue_text_color));
            }
            // The check status is applied after the record status and can override it. For
            // example, status "4" with checkStatus "2" shows the usage button and replaces the
            // label. Status "5" with checkStatus "0" first shows the status bar in
            // setforinceStatus and then hides it again here.
            if("0".equals(checkStatus)||"1".equals(checkStatus)||"3".equals(checkStatus)){
                btnout.setVisibility(View.GONE);
                rel_forincestatus.setVisibility(View.VISIBLE);
                if("0".equals(checkStatus)){
                    if("4".equals(forensiceStatus)||"107004".equals(forensiceStatus)){
                        text_forince_status.setText("未审核");
                        text_forince_status.setTextColor(getResources().getColor(R.color.blue_text_color));
                    }else{
                        rel_forincestatus.setVisibility(View.GONE);
                    }
                }else if("1".equals(checkStatus)){
                    text_forince_status.setText("审核中");
                    text_forince_status.setTextColor(getResources().getColor(R.color.orange_FF8030));
                }else if("3".equals(checkStatus)){
                    text_forince_status.setText("审核未通过");
                    text_forince_status.setTextColor(getResources().getColor(R.color.redcolor));
                }
            }else if("2".equals(checkStatus)){
                btnout.setVisibility(View.VISIBLE);
                rel_forincestatus.setVisibility(View.VISIBLE);
                text_forince_status.setText("审核通过");
                text_forince_status.setTextColor(getResources().getColor(R.color.blue_text_color));
            }
            // Each video row still flagged isNeedUp "1" with no time sign gets its own time-sign
            // request. The photo list is not scanned.
            for(int i=0;i<mattersAllData.size();i++) {
                MattersEvidence mattersEvidence=mattersAllData.get(i);
                if(!StringUtil.isNullOrEmpty(mattersEvidence.getIsNeedUp())){
                    if("1".equals(mattersEvidence.getIsNeedUp())){
                        if(StringUtil.isNullOrEmpty(mattersEvidence.getTimesign())){
                            getTimeSign(mattersEvidence);
                        }
                    }
                }
            }
        }else{
            UIUtils.showToast(this,bdcMattersInfoResponse.getRetMsg());
        }
    }
    /**
     * Shows the status bar and sets its label, blue for a normal state and red for a rejected or
     * stopped one. "5" and "107006" share a label. A code with no branch here, such as "107090"
     * from the caller's list, shows the bar with whatever text it already held.
     */
    private void setforinceStatus(String forensiceStatus) {
        rel_forincestatus.setVisibility(View.VISIBLE);
        if("5".equals(forensiceStatus)||"107006".equals(forensiceStatus)){
            text_forince_status.setText("待预审");
            text_forince_status.setTextColor(getResources().getColor(R.color.blue_text_color));
        }else if("107007".equals(forensiceStatus)){
            text_forince_status.setText("预审通过");
            text_forince_status.setTextColor(getResources().getColor(R.color.blue_text_color));
        }else if("107008".equals(forensiceStatus)){
            text_forince_status.setText("预审不通过");
            text_forince_status.setTextColor(getResources().getColor(R.color.redcolor));
        }else if("107009".equals(forensiceStatus)){
            text_forince_status.setText("已受理");
            text_forince_status.setTextColor(getResources().getColor(R.color.blue_text_color));
        }else if("107010".equals(forensiceStatus)){
            text_forince_status.setText("拒绝受理");
            text_forince_status.setTextColor(getResources().getColor(R.color.redcolor));
        }else if("107011".equals(forensiceStatus)){
            text_forince_status.setText("已出证");
            text_forince_status.setTextColor(getResources().getColor(R.color.blue_text_color));
        }else if("107012".equals(forensiceStatus)){
            text_forince_status.setText("终止公证");
            text_forince_status.setTextColor(getResources().getColor(R.color.redcolor));
        }else if("107013".equals(forensiceStatus)){
            text_forince_status.setText("撤销公证");
            text_forince_status.setTextColor(getResources().getColor(R.color.redcolor));
        }else if("107014".equals(forensiceStatus)){
            text_forince_status.setText("撤销申办");
            text_forince_status.setTextColor(getResources().getColor(R.color.redcolor));
        }else if("107015".equals(forensiceStatus)){
            text_forince_status.setText("打回处理");
            text_forince_status.setTextColor(getResources().getColor(R.color.redcolor));
        }
    }

    private void intoerror() {
        evidenceType="LX";
        obtainWay="录像资料";
        String evidencePackageUUID = UUID.randomUUID().toString().replace("-", "");
        String videopath= SeverConfig.FILE_DOWNLOAD+"LX202007271410496780.mp4";
        String startDate="2020-07-27 14:10:49";
        String endDate="2020-07-14 14:24:11";
        //封装存证信息(电子数据文件传时间戳)
        EvidenceTimebean evidenceTimebean = new EvidenceTimebean();
        evidenceTimebean.setCreateTime(startDate);
        evidenceTimebean.setEndTime(endDate);
        evidenceTimebean.setStartTimeSource(SeverConfig.TIME_URL_SOURSE);
        evidenceTimebean.setEndTimeSource(SeverConfig.TIME_URL_SOURSE);
        evidenceTimebean.setFixTimeSource(SeverConfig.TIME_URL_SOURSE);
        evidenceTimebean.seteType("LX");
        evidenceTimebean.setVideopath(videopath);
        evidenceTimebean.setDuration("873");
        evidenceTimebean.setOtherpath("");
        evidenceTimebean.setPictartime("");
        evidenceTimebean.setLongitude(Double.parseDouble("119.943641"));
        evidenceTimebean.setLatitude(Double.parseDouble("30.033297"));
        evidenceTimebean.setDetailAddress("示例省示例市示例区示例街道示例花园(示例大道)");
        evidenceTimebean.setPicduration("");
        evidenceTimebean.setFileListJson("");
        evidenceTimebean.setStrforensicId(String.valueOf(forensicId));
        evidenceTimebean.setEvidencePackageUUID(evidencePackageUUID);
        String timejson = JSON.toJSONString(evidenceTimebean);
        startFixServer(timejson,"LX");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       if(requestCode==ADD_INFO&&resultCode==ADD_INFO){
            String realestaType=data.getStringExtra("strtitlename");
            // Any type other than "seller" is treated as a buyer.
            if("seller".equals(realestaType)){
                SellerInfoList sellerInfoList= (SellerInfoList) data.getSerializableExtra("sellerInfoList");
                sellerlist.add(sellerInfoList);
                realestateAdapterseller.notifyDataSetChanged();
            }else{
                BuyerInfoList buyerInfoList= (BuyerInfoList) data.getSerializableExtra("buyerInfoList");
                buyerlist.add(buyerInfoList);
                realestateAdapterbuyer.notifyDataSetChanged();
            }
        }else if(requestCode==EVIDENCE_INFO&&resultCode==EVIDENCE_INFO){
            String matterjson=data.getStringExtra("matterjson");
           startFixServer(matterjson,"LX");
        }else if(requestCode==MATERIAL_EVIDENCE_INFO&&resultCode==EVIDENCE_INFO){
            try {
                // For a supplement, the old photo record is removed from the database and the list
                // before the new capture is fixed. If the database step fails, the new capture is
                // still fixed.
                if(supplement!=-1){
                   MattersEvidence matter= mattersPZAllData.get(supplement);
                    BaseApplication.dbManager.delete(matter);
                    LocalMatterDB localMatterDB = BaseApplication.dbManager.selector(LocalMatterDB.class)
                            .where("uid", "=", uid)
                            .and("crttime", "=",matter.getCrttime()).findFirst();
                    if(localMatterDB!=null){
                        BaseApplication.dbManager.delete(localMatterDB);
                    }
                    evidenceDetailAdapterPZ.notifyItemRemoved(supplement);
                    mattersPZAllData.remove(matter);
                }
            }catch (DbException e){
                e.printStackTrace();
            }
            String matterjson=data.getStringExtra("matterjson");
            startFixServer(matterjson,"PZ");
        }else if(requestCode==20&&data!=null){
            facePath=data.getExtras().getString("facePath");
            File file=new File(facePath);
            if(file.exists()){
                Log.i("busiLicpath","文件存证");
                addIdentityInfo();
            }else{
                Log.i("busiLicpath","文件不存证");
            }
        }

    }

    /**
     * Does nothing for an empty JSON string. "LX" goes to the video fix model together with uid.
     * "PZ" goes to the material fix model. Their results arrive in fixsuccess and
     * materialFixsuccess.
     */
    private void startFixServer(String matterjson,String type){
        if(!StringUtil.isNullOrEmpty(matterjson)){
            if("LX".equals(type)){
                fixMatterModel.startFixMatter(matterjson,obtainWay ,evidenceType, forensicId, uid);
            }else if("PZ".equals(type)){
                materialFixMatterModel.startFixMatter(matterjson,obtainWay,evidenceType,forensicId,true);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Only unbinds the services. Because both were also started, they keep running after this
        // screen closes.
        super.onDestroy();
        unbindService(mConnection);
        unbindService(uploadconnection);
    }

    @Override
    public void onClickUploadBtn(final MattersEvidence evidence,final int position,final UPloadDB uPloadDB) {
        Log.e("onResponse", "onClickUploadBtn....."+SeverConfig.isUploadMatter);
        if(SeverConfig.isUploadMatter){
            UIUtils.showToast(RealestateActivity.this,"请等待当前文件上传完成");
        }else{
            SeverConfig.isUploadMatter=true;
            if(uploadFileManager==null){
                uploadFileManager=new UploadFileManager(RealestateActivity.this,uid,uPloadBinder,forensicId);
            }
            realestateViewModel.setInitUploadFileManager(uploadFileManager);
            // A mattersType of "PZ" uploads from the photo list, and any other type uploads from
            // the video list. The manager is pointed at the matching list and adapter before
            // upload.
            if(evidence.getMattersType().equals("PZ")){
                uploadMatterTypel="PZ";
                uploadFileManager.setlistData(mattersPZAllData,evidenceDetailAdapterPZ);
                // Finds the row by its local file path. If several rows share the path, the last
                // matching index wins. For example, a match at index 2 sets uploadPosition to 2,
                // and progress messages then carry arg1 = 2.
                for(int i=0;i<mattersPZAllData.size();i++){
                    String uploadurl=mattersPZAllData.get(i).getLocalFile();
                    if(evidence.getLocalFile().equals(uploadurl)){
                        uploadPosition=i;
                    }
                }
            }else{
                uploadMatterTypel="LX";
                uploadFileManager.setlistData(mattersAllData,evidenceDetailAdapterLX);
                for(int i=0;i<mattersAllData.size();i++){
                    String uploadurl=mattersAllData.get(i).getLocalFile();
                    if(evidence.getLocalFile().equals(uploadurl)){
                        uploadPosition=i;
                    }
                }
            }
            uploadFileManager.upload(evidence,uploadPosition,uPloadDB);
        }
    }

    @Override
    public void onClickDownloadBtn(MattersEvidence evidence, DownloadEvidenceDB downloadDB) {
        try{
            String downloadurl=SeverConfig.APP_HOST+"dataFile/range/downLoadPath?path="+evidence.getFilepath();
            long serverFilesize=evidence.getFilesize();
            if(downloadDB!=null){
                String downloadStatus=downloadDB.getDownloadStatus();
                boolean isdownload=downloadDB.isIsdownload();
                if(downloadStatus.equals("1")&&isdownload){
                    mServiceBinder.pauseDownload(downloadurl);
                }else{
                    //继续下载
                    mServiceBinder.newTask(downloadurl,serverFilesize);
                }
            }else{
                //新增下载任务
                mServiceBinder.newTask(downloadurl,serverFilesize);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private ServiceConnection mConnection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Registers this screen as the listener for download progress, which arrives in
            // onDataChange.
            mServiceBinder=(DownloadService.DownloadBinder)iBinder;
            mServiceBinder.setListener(RealestateActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mServiceBinder=null;
        }
    };
    private ServiceConnection uploadconnection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Registers this screen for upload progress, completion and failure callbacks.
            uPloadBinder=(UPloadService.UPloadBinder)iBinder;
            uPloadBinder.setListener(RealestateActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            uPloadBinder=null;
        }
    };
    @Override
    public void fixsuccess(final MattersEvidence mattersEvidence,final boolean fixSuccess) {
        // The first report comes from the fix task's worker thread, so the list and adapter
        // changes are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateFixList(mattersEvidence,fixSuccess);
            }
        });
    }
    /**
     * A successful fix replaces every video row whose crttime matches and refreshes each replaced
     * row. A failed or first report appends the record instead. For example, a new video first
     * appears at the end of the list, and a later successful report with the same crttime replaces
     * it in place. getTimeSign also uses the replace path to swap in the record that now carries
     * its time sign.
     */
    private void updateFixList(MattersEvidence matter,boolean fixSuccess){
        try {
            if(fixSuccess){
                String crtTime=matter.getCrttime();
                for(int i=0;i<mattersAllData.size();i++){
                    String matCrtTime=mattersAllData.get(i).getCrttime();
                    if(matCrtTime.equals(crtTime)){
                        mattersAllData.remove(i);
                        mattersAllData.add(i,matter);
                        evidenceDetailAdapterLX.notifyItemChanged(i);
                    }
                }
            }else{
                mattersAllData.add(matter);
                evidenceDetailAdapterLX.notifyItemInserted(mattersAllData.size()-1);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDataChange(String url) {
        callbackURL=url;
        realestateViewModel.setDownloadURL(callbackURL);
        Message message=new Message();
        message.what = 0;
        updateUi(message);
    }

    @Override
    public void onUPDataChange(String url,int progress) {
        // Upload progress goes to the view model as message 1, with arg1 set to the row index and
        // arg2 to the progress value.
        Message msg=new Message();
        msg.what = 1;
        msg.arg1=uploadPosition;
        msg.arg2=progress;
        updateUi(msg);
    }

    @Override
    public void onFinishChange(String url, String filePath) {
        shardPath=filePath;
        callbackURL=url;
        SeverConfig.isUploadMatter=false;
        realestateViewModel.setShardPath(shardPath);
        realestateViewModel.setDownloadURL(callbackURL);
        Message msg=new Message();
        msg.what = 2;
        msg.arg1=uploadPosition;
        msg.arg2=100;
        updateUi(msg);
    }

    @Override
    public void onUploadFile(String uploadErrorRetMsg,String filePath,String url) {
        UIUtils.showToast(this,uploadErrorRetMsg);
        try {
            SeverConfig.isUploadMatter=false;
            BaseApplication.dbManager.update(UPloadDB.class, WhereBuilder.b().and("uploadurl","=",url),
                    new KeyValue("isupload", false), new KeyValue("progress", 0)
                    ,new KeyValue("sliceCount", 0));
            if("LX".equals(uploadMatterTypel)&&evidenceDetailAdapterLX!=null){
                evidenceDetailAdapterLX.notifyItemChanged(uploadPosition,0);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * The upload type has to be set before each message, because the view model decides which list
     * a message applies to from that type.
     */
    private void updateUi(Message msg) {
        realestateViewModel.setuploadMatterTypel(uploadMatterTypel);
        realestateViewModel.updateUi(msg);
    }

    /**
     * Requests a time sign for one evidence record, using its digest, the fixed code "102010" and
     * its local file path. On retCode 0 the sign is stored in the database, set on the object and
     * shown through updateFixList. Any other retCode is dropped without a message.
     */
    public void getTimeSign(final MattersEvidence mattersEvidence){
        GetTimeSignRequest getTimeSignRequest=new GetTimeSignRequest(mattersEvidence.getTimedigest(),"102010",mattersEvidence.getLocalFile());
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetTimeSignServise timeSignServise=retrofit.create(GetTimeSignServise.class);
        Call<GetTimeSignReponse> timeSignReponseCall=timeSignServise.getTimeSign(getTimeSignRequest);
        timeSignReponseCall.enqueue(new Callback<GetTimeSignReponse>() {
            @Override
            public void onResponse(Call<GetTimeSignReponse> call, Response<GetTimeSignReponse> response) {
                if(response.body()!=null){
                    if(response.body().getRetCode()==0){
                        String timeSign=response.body().getData().getTimeSign();
                        updateInfoDB("timesign",timeSign,mattersEvidence);
                        mattersEvidence.setTimesign(timeSign);
                        updateFixList(mattersEvidence,true);
                    }
                }else{
                    UIUtils.showToast(RealestateActivity.this,StringUtil.printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<GetTimeSignReponse> call, Throwable t) {
                UIUtils.showErrorToast(RealestateActivity.this,t);
            }
        });
    }
    /**
     * Updates a single column, named by key, on this record's evidence row with the given crttime.
     * key must be an actual column name.
     */
    private void updateInfoDB(String key,String value,MattersEvidence mattersEvidence){
        try {
            BaseApplication.dbManager.update(MattersEvidence.class,WhereBuilder.b().and("forensicId","=",forensicId)
                            .and("crttime","=",mattersEvidence.getCrttime()),
                    new KeyValue(key, value));
        }catch (DbException e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the address only while the record is editable and the field is not empty. In every
     * other case no request is made, so no reply arrives to trigger a finish.
     */
    private void modifyaddress(){
        if(forinceIsClick){
            if(!StringUtil.isNullOrEmpty(editaddress.getText().toString())){
                ModifyBUCMatterInfoRequest modifyBUCMatterInfoRequest=new ModifyBUCMatterInfoRequest(forensicId,
                        editaddress.getText().toString());
                modifyBUCMatterPresenter.getModifyBDCMatterInfo(modifyBUCMatterInfoRequest);
            }
        }
    }

    @Override
    public void getModifyBDCMatterInfoResult(ModifyMattersInfoResponse response) {
        Log.e("modify","modify:"+response.getRetMsg());
        if(isFinishMatter){
            FinishMatterRequest request=new FinishMatterRequest(forensicId,uid);
            finishMatterPresenter.finishMatter(request);
        }
    }

    @Override
    public void getModifyBDCMatterInfoError(Throwable throwable) {
        Log.e("modify","modify error");
        loadProgressDialog.dismiss();
        if(isFinishMatter){
            FinishMatterRequest request=new FinishMatterRequest(forensicId,uid);
            finishMatterPresenter.finishMatter(request);
        }
    }

    @Override
    public void finishMatterSuccess(FinishMatterResponse response) {
       loadProgressDialog.dismiss();
       isFinishMatter=false;
       UIUtils.showToast(this,"提交成功");
       setEditUnClick(false);
        linoutbid.setVisibility(View.VISIBLE);
        next_btn.setVisibility(View.GONE);
        tvaddbuyer.setVisibility(View.GONE);
        tvaddseller.setVisibility(View.GONE);
        tvaddlx.setVisibility(View.GONE);
        tvaddpz.setVisibility(View.GONE);
    }

    @Override
    public void finishMatterFailure(Throwable throwable) {
        UIUtils.showErrorToast(this,throwable);
        isFinishMatter=false;
        loadProgressDialog.dismiss();
    }

    @Override
    public void getCallback(int position ,String str_item) {
        Intent intent=new Intent(this, ChuZhenFristActivity.class);
        intent.putExtra("type",str_item);
        intent.putExtra("forensicId",forensicId+"");
        startActivity(intent);
    }


    public static void setCallrefreshInterface(CallrefreshInterface callrefreshInterface1){
        callrefreshInterface=callrefreshInterface1;
    }
    @Override
    public void deleteFilefSuccess(DeleteEvidenceResponse response) {
        callrefreshInterface.callrefresh(true,forensicId);
        finish();
    }

    @Override
    public void deleteFileFailure(Throwable throwable) {
        UIUtils.showErrorToast(this,throwable);
    }

    @Override
    public void BidSuccess() {
        setEditUnClick(false);
        linoutbid.setVisibility(View.VISIBLE);
        btnout.setVisibility(View.GONE);
        next_btn.setVisibility(View.GONE);
        tvaddbuyer.setVisibility(View.GONE);
        tvaddseller.setVisibility(View.GONE);
        tvaddlx.setVisibility(View.GONE);
        tvaddpz.setVisibility(View.GONE);
    }

    @Override
    public void deleteParticitorSuccess(BaseResponse response) {

    }

    @Override
    public void deleteParticitorFailure(Throwable throwable) {
        UIUtils.showErrorToast(this,throwable);
    }

    @Override
    public void onClickBuyer(BuyerInfoList buyerInfoList, int position) {
        //未认证
     if(buyerInfoList.getRncResultCode()!=2 ){
         clickItembuyer=buyerInfoList;
         clickItemType="buyer";
         clickItemPosition=position;
         personInfoId=buyerInfoList.getPersonInfoId();
         Intent intent=new Intent(this, MainWelvarexActivity.class);
         intent.putExtra("type","1");
         startActivityForResult(intent,20);
     }
    }

    @Override
    public void onClickSeller(final SellerInfoList sellerInfoList, int position) {
        //未认证
       if(sellerInfoList.getRncResultCode()!=2 ){
            clickItemSeller=sellerInfoList;
            clickItemPosition=position;
            clickItemType="seller";
            personInfoId=sellerInfoList.getPersonInfoId();
            Intent intent=new Intent(this, MainWelvarexActivity.class);
            intent.putExtra("type","1");
            startActivityForResult(intent,20);
        }
    }

    /**
     * Sends the captured face image as the multipart part "biometricFile", together with the
     * stored personInfoId and this record's id.
     */
    private void addIdentityInfo(){
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("正在验证");
        participatorRnaPresenter.participatorRna(UpLoadFile(facePath, "biometricFile"),personInfoId,forensicId,true);
    }
    /**
     * Wraps a file as a named multipart form part that keeps the file's own name. A null path
     * gives a null part.
     */
    private MultipartBody.Part UpLoadFile(String path, String name){
        MultipartBody.Part  body1=null;
        if(path!=null){
            File file1=new File(path);
            RequestBody fileBody1 = RetrofitMutiPartTool.toRequestBody(file1);
            body1= MultipartBody.Part.createFormData(name,file1.getName(), fileBody1);
        }
        return body1;
    }
    @Override
    public void participatorRnaSuccess(ParticipatorRnaResponse response) {
        loadProgressDialog.dismiss();
        UIUtils.showToast(this,response.getRncResult());
        if("2".equals(response.getRncResultCode())){
            if("seller".equals(clickItemType)){
                clickItemSeller.setRncResultCode(2);
                sellerlist.remove(clickItemPosition);
                sellerlist.add(clickItemPosition,clickItemSeller);
                realestateAdapterseller.notifyItemChanged(clickItemPosition);
            }else if("buyer".equals(clickItemType)){
                clickItembuyer.setRncResultCode(2);
                buyerlist.remove(clickItemPosition);
                buyerlist.add(clickItemPosition,clickItembuyer);
                realestateAdapterbuyer.notifyItemChanged(clickItemPosition);
            }
        }
    }

    @Override
    public void participatorRnaFailure(Throwable throwable) {
        loadProgressDialog.dismiss();
        UIUtils.showErrorToast(this,throwable);
    }

    @Override
    public void onSupplementBtn(String filelistjson,int position) {
        evidenceType="PZ";
        obtainWay="拍照资料";
        supplement=position;
        localMatterDB.setName("拍照资料");
        Intent intent4 = new Intent(this, AddCameraActivity.class);
        intent4.putExtra("eType", "现场拍照");
        intent4.putExtra("forensicId", forensicId);
        intent4.putExtra("localmoudle", localMatterDB);
        intent4.putExtra("uid", uid);
        intent4.putExtra("filelistjson", filelistjson);
        intent4.putExtra("isHomeFragment", false);
        startActivityForResult(intent4,MATERIAL_EVIDENCE_INFO);
    }

    @Override
    public void materialFixsuccess(final MattersEvidence mattersEvidence) {
        final String timeSign=mattersEvidence.getTimesign();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (StringUtil.isNullOrEmpty(timeSign)){
                    evidenceDetailAdapterPZ.setUploadStatus(0);
                    mattersPZAllData.add(mattersEvidence);
                    evidenceDetailAdapterPZ.notifyItemInserted(mattersPZAllData.size()-1);
                }else{
                    String crtTime=mattersEvidence.getCrttime();
                    for(int i=0;i<mattersPZAllData.size();i++){
                        String matCrtTime=mattersPZAllData.get(i).getCrttime();
                        if(matCrtTime.equals(crtTime)){
                            mattersPZAllData.remove(i);
                            mattersPZAllData.add(i,mattersEvidence);
                            evidenceDetailAdapterPZ.notifyItemChanged(i);
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            modifyaddress();
            isNullForince();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Once the record has loaded, a record with no evidence, no participants and an empty address
     * is deleted on the server, and the screen closes in deleteFilefSuccess. If that delete fails,
     * the screen stays open. Anything else just finishes. For example, with only one buyer added,
     * the screen finishes and keeps the record.
     */
    private void isNullForince(){
        if(isNetWorkConnect){
            String strAddress = editaddress.getText().toString();
            if(mattersAllData.size()==0&&mattersPZAllData.size()==0&&sellerlist.size()==0
                    &&buyerlist.size()==0&&StringUtil.isNullOrEmpty(strAddress)){
                DeleteEvidenceRequest request=new DeleteEvidenceRequest(forensicId);
                deleteEvidenceFilePresenter.deleteFile(request);
            }else{
                finish();
            }
        }else{
            finish();
        }
    }
}
