/*
 * HomeModel builds the home screen's list of evidence entries from the server's released models
 * and then handles taps on those entries. getUsableModeList fetches the model list and sends one
 * getModeDetail request per model. Each detail reply turns the model's evidences into
 * HomeDisplaysBean entries. Once the number of finished replies equals models.size(),
 * finishHomeList hands the list to HomeFragment; under the CDHT scode, each reply pushes its bean
 * at once instead. A tap stores the selection in fields, then either creates a matter or first
 * goes through number, screen-capture or recorder checks. The matter callback opens the capture
 * screen that matches moudleType.
 */
package com.brinenor.aenterprise.ui.model;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.AskVedioTransferBean;
import com.brinenor.aenterprise.bean.BusinessModel;
import com.brinenor.aenterprise.bean.Evidence;
import com.brinenor.aenterprise.bean.HomeDisplaysBean;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.bean.ToolConfig;
import com.brinenor.aenterprise.bean.UsableModelBean;
import com.brinenor.aenterprise.bean.ZFYISRecordingbean;
import com.brinenor.aenterprise.listener.CloseZFYFloatInterface;
import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.ui.autoloan.CreateBusinessActivity;
import com.brinenor.aenterprise.ui.evidencedetail.EvidenceParticularsActivity;
import com.brinenor.aenterprise.ui.evidencedetail.RealestateActivity;
import com.brinenor.aenterprise.ui.forensics.ApplyForMobileActivity;
import com.brinenor.aenterprise.ui.forensics.CamearVideoActivity;
import com.brinenor.aenterprise.ui.forensics.CameraOptimizeActivity;
import com.brinenor.aenterprise.ui.forensics.LiveingRecording;
import com.brinenor.aenterprise.ui.forensics.ScreenRecordActivity;
import com.brinenor.aenterprise.ui.forensics.VedioAskListActivity;
import com.brinenor.aenterprise.ui.forensics.screen.ScreenRecordService;
import com.brinenor.aenterprise.ui.fragment.HomeFragment;
import com.brinenor.aenterprise.ui.request.CreateMattersRequest;
import com.brinenor.aenterprise.ui.request.GetavailableRequest;
import com.brinenor.aenterprise.ui.request.ModelInfoRequest;
import com.brinenor.aenterprise.ui.request.UsableModeRequest;
import com.brinenor.aenterprise.ui.response.GetZFYISRecordingReponse;
import com.brinenor.aenterprise.ui.response.GetavailableReponse;
import com.brinenor.aenterprise.ui.response.MattersResponse;
import com.brinenor.aenterprise.ui.response.ModeInfoRespose;
import com.brinenor.aenterprise.ui.response.UsableModeResponse;
import com.brinenor.aenterprise.ui.services.CreateMatterService;
import com.brinenor.aenterprise.ui.services.GetavailableServices;
import com.brinenor.aenterprise.ui.services.ModeInfoService;
import com.brinenor.aenterprise.ui.services.UsableModeService;
import com.brinenor.aenterprise.ui.testament.TestamentDetailActivity;
import com.brinenor.aenterprise.util.DateUtils;
import com.brinenor.aenterprise.util.PhoneBroadcasUtils;
import com.brinenor.aenterprise.util.SettingsCompat;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.util.YYQZAuthorization;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.TelRecoderingDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * As a TelRecoderingDialog.OnCallYDListener, this class receives the number chosen in that dialog
 * through calldYD, which then dials it.
 */
public class HomeModel implements TelRecoderingDialog.OnCallYDListener{
    /**
     * Holds the latest released model list. Its size is the number of detail replies that
     * finishHomeList waits for before it builds the list.
     */
    private ArrayList<UsableModelBean> models;
    /**
     * Entries built from the detail replies. The list is cleared at the start of each non-empty
     * refresh and trimmed of YZSPBQ entries in finishHomeList.
     */
    private ArrayList<HomeDisplaysBean> homeDisplaysBeans;
    /**
     * Used only under the CDHT scode: each successful detail reply appends its bean here, and the
     * whole list goes to the fragment.
     */
    private List<UsableModelBean> usableModelBeansCDlist;
    private HomeFragment homeFragment;
    /**
     * The UsableModelBean of the last tapped entry. calldYD hands it to PhoneBroadcasUtils.
     */
    private UsableModelBean emforcementUsable;
    /**
     * Read from preferences each time a matter is created, then copied into LocalMatterDB.
     */
    private String scode;
    /**
     * wgshbqUsableJson is reset to an empty string on each refresh and later holds the bean JSON
     * of a WGSHBQ model. If several arrive, the last reply wins.
     */
    private String moudleName, moudleType, fmAppId, json,wgshbqUsableJson;
    /**
     * forensicId comes from the create-matter reply and is passed to every screen opened
     * afterwards.
     */
    private int customerModelId, uid,forensicId;
    private LoadProgressDialog loadProgressDialog;
    private String no, name, address, coagent,coustromoudlename,cmccDeputy;
    private BusinessModel model;
    private MediaProjection mediaProjection;
    /**
     * Set to true when the WYQZ entry is tapped and to false for YYQZ. ScreenRecordActivity
     * receives it as iswycz.
     */
    private boolean iswycz;
    /**
     * Static, so the last value passed to callAssestinfo serves every instance. The ZFY branch of
     * clickItem calls it when a recording record already exists.
     */
    private static CloseZFYFloatInterface cloceZFYFloatInstener;
    /**
     * 执法仪
     */
    private ZFYModel zfyModel;

     /**
     * 已完成的模型详情请求数
     */
    private int modleForCount=0;

    /**
     * 打开取证页面时使用的请求码
     */
    private int EVIDENCE_INFO=10011;
    /**
     * Used twice: it builds the screen-capture consent intent, and it turns the consent result
     * stored by setYYQZData into a MediaProjection.
     */
    private MediaProjectionManager projectionManager;
    /**
     * resultCode and data hold the screen-capture consent result. startyyqz reads them.
     */
    private int resultCode;
    private Intent data;
    private PhoneBroadcasUtils phoneBroadcasUtils;
    /**
     * Rebuilt by setlocalMatterDB for every created matter and passed as the localmoudle extra to
     * the capture screens.
     */
    private LocalMatterDB localMatterDB;

    /**
     * Requires Lollipop because the constructor fetches the MediaProjectionManager system service.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HomeModel(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
        models = new ArrayList<>();
        homeDisplaysBeans=new ArrayList<>();
        usableModelBeansCDlist=new ArrayList<>();
        loadProgressDialog = new LoadProgressDialog(homeFragment.getContext(), R.style.MyDialog);
        // The stored uid defaults to "0", so a missing value gives uid 0. Text that is not a
        // number throws NumberFormatException here.
        uid=Integer.parseInt(SharedPreferencesUtils.getParam(homeFragment.getContext(),"uid","0").toString());
        // ZFYModel receives the activity and uid. The ZFY branches later call it for recorder
        // status, matter data and the device list.
        zfyModel = new ZFYModel(homeFragment.getActivity(),uid);
        phoneBroadcasUtils  = new PhoneBroadcasUtils(homeFragment.getActivity());
        projectionManager = (MediaProjectionManager) homeFragment.getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // Registers this instance through a static setter, so the number dialled in
        // TelRecoderingDialog comes back to calldYD.
        TelRecoderingDialog.setcallYDListener(this);
    }

    //初始化关闭执法仪接口
    public static void callAssestinfo(CloseZFYFloatInterface closeZFYFloatInstenerinit){
        // Overwrites the static listener. Whichever caller ran last is the one the ZFY branch
        // notifies.
        cloceZFYFloatInstener = closeZFYFloatInstenerinit;
    }

    /**
     * Stores the consent result of the screen-capture request that clickItem starts with request
     * code 101. It must run before a YYQZ matter reaches startyyqz, which builds the
     * MediaProjection from these two values.
     */
    public void setYYQZData(int resultCode,Intent data){
        this.resultCode = resultCode;
        this.data = data;
    }

    /**
     * 获取可用的模型列表
     */
    public void getUsableModeList(UsableModeRequest usableModeRequest) {
        // Creates the service from the shared JSON Retrofit instance and enqueues the call, so the
        // reply arrives asynchronously in the callback.
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        UsableModeService usableModeService = retrofit.create(UsableModeService.class);
        Call<UsableModeResponse> usableModeResponseCall = usableModeService.getReleasedModelList(usableModeRequest);
        usableModeResponseCall.enqueue(new Callback<UsableModeResponse>() {
            @Override
            public void onResponse(Call<UsableModeResponse> call, Response<UsableModeResponse> response) {
                // A reply without a body only shows the error log from StringUtil as a toast. The
                // previous list stays on screen.
                if (response.body() != null) {
                    // Both accumulators are reset before a new round of detail requests, so counts
                    // and WGSHBQ JSON from an earlier refresh do not carry over.
                    wgshbqUsableJson="";
                    modleForCount = 0;
                    models = response.body().getData();
                    // With zero models, only a toast appears. No detail request is sent, so
                    // finishHomeList never runs and the fragment keeps its old list.
                    if (models.size() > 0) {
                        homeDisplaysBeans.clear();
                        usableModelBeansCDlist.clear();
                        // One detail request per model. Replies come back in any order, so entries
                        // follow arrival order rather than model order.
                        for (int i = 0; i < models.size(); i++) {
                            int coustomerModelid = models.get(i).getCustomerModelId();
                            // Inside the loop, the uid is read again from preferences, with an
                            // empty default, for each model's request.
                            int uid = Integer.parseInt(SharedPreferencesUtils.getParam(BaseApplication.getContext(), "uid", "").toString());
                            ModelInfoRequest modelInfoRequest = new ModelInfoRequest(coustomerModelid,uid);
                            getModeDetail(modelInfoRequest);
                        }
                    } else {
                        UIUtils.showToast(homeFragment.getActivity(), "暂无可用模型");
                    }
                } else {
                    UIUtils.showToast(homeFragment.getActivity(), StringUtil.printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<UsableModeResponse> call, Throwable t) {
                UIUtils.showToast(homeFragment.getActivity(), t.getMessage());
            }
        });
    }

    /**
     * 模型详情
     *
     * @param modelInfoRequest
     */
    public void getModeDetail(ModelInfoRequest modelInfoRequest) {
        // Fetches one model's full detail. Every outcome of this call ends in finishHomeList (or
        // the CDHT push), which is how the list completes.
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        ModeInfoService modeInfoService = retrofit.create(ModeInfoService.class);
        Call<ModeInfoRespose> modeInfoResposeCall = modeInfoService.getModeDetail(modelInfoRequest);
        modeInfoResposeCall.enqueue(new Callback<ModeInfoRespose>() {
            @Override
            public void onResponse(Call<ModeInfoRespose> call, Response<ModeInfoRespose> response) {
                if (null != response.body()) {
                    // Each finished request bumps modleForCount exactly once, whether the body is
                    // present, missing, or the call fails. That lets finishHomeList compare the
                    // count with models.size().
                    modleForCount++;
                    Log.e("modleForCount",modleForCount+"---------"+models.size());
                    ModeInfoRespose modeInfoRespose = response.body();
                    // An empty predefine model gives no entries. Its reply is still counted and
                    // still ends in finishHomeList, so one bad model does not block the list.
                    if (!"".equals(modeInfoRespose.getPredefineModel())) {
                        // The reply is copied into a UsableModelBean and serialized. That JSON
                        // becomes every entry's detail, and clickItem parses it back into a bean.
                        UsableModelBean usableModelBean = setUsablemoudleData(modeInfoRespose);
                        String usableJson = JSONObject.toJSONString(usableModelBean);
                        BusinessModel businessModel = JSON.parseObject(usableModelBean.getPredefineModel(), BusinessModel.class);
                        final List<Evidence> evidenceList = businessModel.getEvidences();
                        if (evidenceList != null) {
                            // A WGSHBQ model adds no entries. Only its JSON is kept, for the
                            // fragment's separate use.
                            if("WGSHBQ".equals(businessModel.getAppid())){
                                wgshbqUsableJson=usableJson;
                            }else if ("GDDHLY".equals(businessModel.getAppid())||"GGZYJY".equals(businessModel.getAppid())){
                                //这两类应用不生成首页展示项
                            }else{
                                // Example: evidence types PZ, YYQZ, SPJDQZ give three entries, PZ,
                                // YYQZ and an extra WYQZ. The SPJDQZ evidence adds none.
                                for (int i = 0; i < evidenceList.size(); i++) {
                                    String type = businessModel.getEvidences().get(i).getType();
                                    String purpose = businessModel.getEvidences().get(i).getPurpose();
                                    String name = businessModel.getEvidences().get(i).getName();
                                    if ("ZFY".equals(type)) {
                                        // Any ZFY evidence sets the global recorder flag. Nothing
                                        // in this class clears it.
                                        SeverConfig.WhetherHavaZFY = true;
                                    }
                                    // SPJDQZ evidences are left out of the home list.
                                    if (!"SPJDQZ".equals(type)) {
                                        HomeDisplaysBean display = new HomeDisplaysBean();
                                        display.setMoudleInfo(purpose);
                                        display.setMoudleName(name);
                                        display.setMoudletType(type);
                                        display.setMoudleDetail(usableJson);
                                        homeDisplaysBeans.add(display);
                                    }
                                    // YYQZ also yields a web-capture entry that shares the same
                                    // model JSON. clickItem maps its WYQZ type back to YYQZ and
                                    // sets iswycz.
                                    if ("YYQZ".equals(type)) {
                                        HomeDisplaysBean wyqzdisplay = new HomeDisplaysBean();
                                        wyqzdisplay.setMoudleInfo("一键固化网页证据");
                                        wyqzdisplay.setMoudleName("网页取证");
                                        wyqzdisplay.setMoudletType("WYQZ");
                                        wyqzdisplay.setMoudleDetail(usableJson);
                                        homeDisplaysBeans.add(wyqzdisplay);
                                    }
                                }
                            }
                        }
                        // Under CDHT, the bean is added even when its evidence list is null. The
                        // growing list is pushed to the fragment on every reply, with no waiting
                        // on the count.
                        if("CDHT".equals(SeverConfig.SCODE)){
                            usableModelBeansCDlist.add(usableModelBean);
                            homeFragment.initHomeBeanCDList(usableModelBeansCDlist);
                        }else{
                            // Outside CDHT, finishHomeList returns early until the last reply has
                            // been counted.
                            finishHomeList();
                        }

                    } else {
                        UIUtils.showToast(homeFragment.getContext(), "模型获取失败");
                        finishHomeList();
                    }
                } else {
                    modleForCount++;
                    UIUtils.showToast(homeFragment.getActivity(), StringUtil.printErrorLog(response));
                    finishHomeList();
                }
            }

            @Override
            public void onFailure(Call<ModeInfoRespose> call, Throwable t) {
                modleForCount++;
                Log.e("modleForCount",modleForCount+"----onFailure-----"+models.size());
                finishHomeList();
            }
        });
    }

    /**
     * Does nothing under CDHT or while replies are still outstanding. Example: with 3 models, the
     * first two calls return early and the third builds the list.
     */
    private void finishHomeList() {
        if ("CDHT".equals(SeverConfig.SCODE) || modleForCount != models.size()) {
            return;
        }
        HomeDisplaysBean yzgzDetail=null;
        // Moves YZSPBQ entries out of the list. If there are several, the last one found becomes
        // yzgzDetail.
        for (int i=0;i<homeDisplaysBeans.size();i++){
            if("YZSPBQ".equals(homeDisplaysBeans.get(i).getMoudletType())){
                yzgzDetail=homeDisplaysBeans.get(i);
                homeDisplaysBeans.remove(i);
                // Stepping i back after a removal keeps the element that shifted into slot i from
                // being skipped. Example: in [PZ, YZSPBQ, LX], i goes from 1 back to 0, then 1
                // sees LX.
                i--;
            }
        }
        // The fragment receives the remaining entries, the YZSPBQ entry or null, and the WGSHBQ
        // JSON, which is an empty string if no such model arrived.
        homeFragment.initHomeBeanList(homeDisplaysBeans,yzgzDetail,wgshbqUsableJson);
    }

    /**
     * Copies the detail reply into a UsableModelBean, with the user id taken from preferences as
     * text.
     */
    public UsableModelBean setUsablemoudleData(ModeInfoRespose modeInfoRespose) {
        String uid = SharedPreferencesUtils.getParam(BaseApplication.getContext(), "uid", "").toString();
        UsableModelBean usableModelBean = new UsableModelBean();
        usableModelBean.setAppstyle(modeInfoRespose.getAppstyle());
        usableModelBean.setCrtTime(modeInfoRespose.getCrtTime());
        usableModelBean.setCustomerId(modeInfoRespose.getCustomerId());
        usableModelBean.setCustomerModelId(modeInfoRespose.getCustomerModelId());
        usableModelBean.setCustomerName(modeInfoRespose.getCustomerName());
        usableModelBean.setDeliveryType(modeInfoRespose.getDeliveryType());
        usableModelBean.setFmAppId(modeInfoRespose.getFmAppId());
        usableModelBean.setForensicModelId(modeInfoRespose.getForensicModelId());
        usableModelBean.setModelName(modeInfoRespose.getModelName());
        usableModelBean.setModelVerNum(modeInfoRespose.getModelVerNum());
        usableModelBean.setNotary_flg(modeInfoRespose.getNotary_flg());
        // String.valueOf followed by parseInt turns the sponsor value into an int whatever its
        // declared type. Text that is not a number throws NumberFormatException.
        usableModelBean.setNotary_sponsor(Integer.parseInt( String.valueOf(modeInfoRespose.getNotary_sponsor())));
        usableModelBean.setNotary_type(modeInfoRespose.getNotary_type());
        usableModelBean.setNotarystore_flg(modeInfoRespose.getNotarystore_flg());
        usableModelBean.setNotarystore_sponsor(Integer.parseInt(String.valueOf(modeInfoRespose.getNotarystore_sponsor())));
        usableModelBean.setPredefineModel(modeInfoRespose.getPredefineModel());
        usableModelBean.setStatus(modeInfoRespose.getStatus());
        usableModelBean.setType(modeInfoRespose.getType());
        usableModelBean.setUserId(uid);
        usableModelBean.setUseStatus(modeInfoRespose.getUseStatus());
        return usableModelBean;
    }

    /**
     * Handles a tap in the CDHT list. Newlines are stripped from the predefine model before
     * fastjson parses it.
     */
    public void clickCDHTItem(UsableModelBean displays ){
        String jsonCD = displays.getPredefineModel().replaceAll("\n", "");
        BusinessModel cdBusinessModel = JSON.parseObject(jsonCD, BusinessModel.class);
        //不动产登记
        if ("BDCDJ".equals(displays.getFmAppId())){
            // For BDCDJ, the selection fields are filled first because creatMatterRequest builds
            // its request from them. The callback then opens RealestateActivity.
            moudleName=displays.getCustomerName();
            customerModelId=displays.getCustomerModelId();
            fmAppId=displays.getFmAppId();
            moudleType=fmAppId;
            json = displays.getPredefineModel().replaceAll("\n", "");
            model = JSON.parseObject(displays.getPredefineModel(), BusinessModel.class);
            no = model.getEntityInfo().getAlias().getNo();
            name = model.getEntityInfo().getAlias().getName();
            address = model.getEntityInfo().getAlias().getAddress();
            creatMatterRequest();
        }else{
            Intent  intentorder = new Intent(homeFragment.getActivity(), CreateBusinessActivity.class);
            // These locals shadow the fields of the same names. The other branch therefore leaves
            // the stored selection untouched and passes the alias values only through the intent.
            final String no = cdBusinessModel.getEntityInfo().getAlias().getNo();
            final String name = cdBusinessModel.getEntityInfo().getAlias().getName();
            final String address = cdBusinessModel.getEntityInfo().getAlias().getAddress();
            intentorder.putExtra("uid", uid);
            intentorder.putExtra("json", jsonCD);
            intentorder.putExtra("customerName", displays.getCustomerName());
            intentorder.putExtra("customerId", displays.getCustomerId());
            intentorder.putExtra("modelId", displays.getCustomerModelId());
            intentorder.putExtra("modelName", displays.getModelName());
            // isModify false opens CreateBusinessActivity for a new business rather than an edit.
            intentorder.putExtra("isModify",false);
            intentorder.putExtra("appstyle", displays.getAppstyle());
            intentorder.putExtra("notarystore_flg", displays.getNotarystore_flg());
            intentorder.putExtra("notary_flg", displays.getNotary_flg());
            intentorder.putExtra("fmAppId",displays.getFmAppId());
            intentorder.putExtra("no", no);
            intentorder.putExtra("name", name);
            intentorder.putExtra("address", address);
            homeFragment.getActivity().startActivity(intentorder);
        }
    }
    /**
     * 点击不同证据要素列表
     *
     * @param homeDisplaysBeans
     */
    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void clickItem(HomeDisplaysBean homeDisplaysBeans) {
        // The progress dialog stays up on the branches that create a matter at once; the
        // create-matter callback dismisses it. Every other branch dismisses it itself.
        loadProgressDialog.show();
        // The entry's detail is the bean JSON stored by getModeDetail. It is parsed back here to
        // recover the model ids and the predefine model.
        UsableModelBean model1 = JSON.parseObject(homeDisplaysBeans.getMoudleDetail(), UsableModelBean.class);

        // These fields hold the selected item's state across the asynchronous calls.
        // creatMatterRequest, its callback, intoDetail and calldYD all read them later.
        moudleName=homeDisplaysBeans.getMoudleName();
        moudleType=homeDisplaysBeans.getMoudletType();
        customerModelId=model1.getCustomerModelId();
        fmAppId=model1.getFmAppId();
        json = model1.getPredefineModel().replaceAll("\n", "");
        model = JSON.parseObject(model1.getPredefineModel(), BusinessModel.class);
        no = model.getEntityInfo().getAlias().getNo();
        name = model.getEntityInfo().getAlias().getName();
        address = model.getEntityInfo().getAlias().getAddress();
        // WYQZ and YYQZ then follow the same path. Only iswycz tells them apart downstream.
        if ("WYQZ".equals(moudleType)){
            moudleType="YYQZ";
            iswycz=true;
        }else if("YYQZ".equals(moudleType)){
            iswycz=false;
        }
        emforcementUsable=model1;
        // The model name is kept apart from moudleName, which is the evidence name, and
        // setlocalMatterDB stores it.
        coustromoudlename=model1.getModelName();
        // For BDCDJ, a new matter is created; its callback opens RealestateActivity with it.
        if ("BDCDJ".equals(fmAppId)) {
            creatMatterRequest();
        } else if("YZSPBQ".equals(fmAppId)){
            name = SeverConfig.REL_NAME;
            no = SeverConfig.MOBILE;
            creatMatterRequest();
        }else if("DHLY".equals(moudleType)){
            loadProgressDialog.dismiss();
            UIUtils.showToast(homeFragment.getContext(), "该机型暂不支持通话录音！");
        }else if("YDLY".equals(moudleType)){
            loadProgressDialog.dismiss();
            getAvailableNumber();
        }else if("YYQZ".equals(moudleType)){
            loadProgressDialog.dismiss();
            YYQZAuthorization yyqzAuthorization = new YYQZAuthorization(homeFragment.getActivity());
            if (yyqzAuthorization.authorization()){
                //首先判断执法仪点击关闭的情况下，是否开启悬浮窗再进行下一步操作
                boolean zfyIsShow = SeverConfig.windowsIsZFYShow;

                if (SeverConfig.windowsIsShow) {
                    UIUtils.showMsgDialog(homeFragment.getActivity(), "应用取证正在使用悬浮窗功能，如需使用请先关闭应用取证。", "");
                }else if (zfyIsShow){

                    UIUtils.showMsgDialog(homeFragment.getActivity(), "执法仪正在使用悬浮窗功能，如需使用请先关闭应用执法仪取证。", "");
                } else {

                    Intent captureIntent = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        captureIntent = projectionManager.createScreenCaptureIntent();
                    }
                    // Request code 101 identifies the consent result, which setYYQZData stores.
                    homeFragment.startActivityForResult(captureIntent, 101);
                }
            }
        }else if("SPJDQZ".equals(moudleType)){
            loadProgressDialog.dismiss();
            creatMatterRequest();
        }else if("ZFY".equals(moudleType)){
            loadProgressDialog.dismiss();
            YYQZAuthorization yyqzAuthorization = new YYQZAuthorization(homeFragment.getActivity());
            if (!yyqzAuthorization.authorization()) {
                return;
            }
            if (SeverConfig.windowsIsShow) {
                UIUtils.showMsgDialog(homeFragment.getActivity(), "应用取证正在使用悬浮窗功能，如需使用请先关闭应用取证。", "");
            }  else {
                if (!(Settings.canDrawOverlays(homeFragment.getActivity()))){
                    SettingsCompat.windowShowDialog(homeFragment.getActivity());
                }else {
                    // A non-empty status list, together with a local recording record for this
                    // uid, closes the recorder overlay instead of creating a new matter. Every
                    // other status creates a matter. A failed status call does nothing.
                    zfyModel.getZFYStutas(new LoadDataListener<GetZFYISRecordingReponse>() {
                        @Override
                        public void loadSuccess(GetZFYISRecordingReponse data) {
                            try {
                            if (data.getData() != null){
                                if (data.getData().size() > 0){
                                    // Runs an xUtils DbManager query for the first record of this
                                    // user. A DbException is only printed.
                                    ZFYISRecordingbean zfyisRecordingbean = BaseApplication.dbManager.selector(ZFYISRecordingbean.class).where("userId", "=", String.valueOf(uid)).findFirst();
                                    if (zfyisRecordingbean != null){
                                        // Relies on callAssestinfo having set the static listener
                                        // beforehand.
                                        cloceZFYFloatInstener.cloceZfyFloat();
                                    } else {
                                        creatMatterRequest();
                                    }
                                }else {
                                    creatMatterRequest();
                                }
                            }else {
                                creatMatterRequest();
                            }
                            } catch (DbException e) {
                                e.printStackTrace();
                            }

                        }
                        @Override
                        public void loadFailure(String result) {
                        }
                    });
                }
            }
        }else{
            // Other types, such as PZ, LX and LY, create the matter directly.
            creatMatterRequest();
        }
    }

    /**
     * 获取可用号码
     */
    public void getAvailableNumber() {
        // A retCode of 0 with data stores the number under callsidNumber and shows the dialog.
        // Data of null opens ApplyForMobileActivity to apply for one. Any other retCode, or a
        // missing body, shows a toast.
        loadProgressDialog.show();
        GetavailableRequest getavailableRequest = new GetavailableRequest(uid);
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetavailableServices getavailableServices = retrofit.create(GetavailableServices.class);
        Call<GetavailableReponse> getavailableReponseCall = getavailableServices.getavailable(getavailableRequest);
        getavailableReponseCall.enqueue(new Callback<GetavailableReponse>() {
            @Override
            public void onResponse(Call<GetavailableReponse> call, Response<GetavailableReponse> response) {
                loadProgressDialog.dismiss();
                if (response.body() != null) {
                    GetavailableReponse usableModeResponse = response.body();
                    if (usableModeResponse.getRetCode() == 0) {
                        if (usableModeResponse.getData() != null) {
                            String no = usableModeResponse.getData().getPhonex();
                            SharedPreferencesUtils.setParam(homeFragment.getActivity(), "callsidNumber", no);
                            showPopFormBottom(homeFragment.getView(), homeFragment.getActivity());
                        } else {
                            Intent intent = new Intent(homeFragment.getActivity(), ApplyForMobileActivity.class);
                            intent.putExtra("uid", uid);
                            homeFragment.startActivity(intent);
                        }
                    } else {
                        UIUtils.showToast(homeFragment.getActivity(), "获取可用副号失败");
                    }
                } else {
                    UIUtils.showToast(homeFragment.getActivity(), "获取可用副号失败");
                }
            }

            @Override
            public void onFailure(Call<GetavailableReponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showToast(homeFragment.getActivity(), t.getMessage());
            }
        });
    }

    /**
     * 点击一个选项的时候的弹窗
     */
    private void showPopFormBottom(View view, Activity activity) {
        // The dialog's number comes back to calldYD through the static listener registered in the
        // constructor.
        TelRecoderingDialog telRecoderingDialog = new TelRecoderingDialog(activity);
        telRecoderingDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /*
    * 创建案件接口请求
    * */
    public void creatMatterRequest(){
        // scode is read for each matter, so a scope switched in 设置 reaches the matters after it.
        scode = SharedPreferencesUtils.getParam(BaseApplication.getContext(), "scode", "").toString();
        // The request is built entirely from the selection fields, so clickItem or clickCDHTItem
        // must fill them before this call.
        CreateMattersRequest createMattersRequest = new CreateMattersRequest(address, "",
                customerModelId, moudleName, name, no, "", fmAppId, uid, null, scode);
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        CreateMatterService createMatterService = retrofit.create(CreateMatterService.class);
        Call<MattersResponse> createMatterServiceMatter = createMatterService.createMatter(createMattersRequest);
        createMatterServiceMatter.enqueue(new Callback<MattersResponse>() {
            @Override
            public void onResponse(Call<MattersResponse> call, Response<MattersResponse> response) {
                loadProgressDialog.dismiss();
                if (response.body() != null) {
                    MattersResponse mattersResponse = response.body();
                    // forensicId must be set before setlocalMatterDB, because the snapshot copies
                    // it. The capture screens then receive that snapshot.
                    forensicId = mattersResponse.getForensicId();
                    setlocalMatterDB();

                    //不动产登记
                    if ("BDCDJ".equals(fmAppId)){
                        Intent intent = new Intent(homeFragment.getActivity(), RealestateActivity.class);
                        intent.putExtra("forensicId", forensicId);
                        intent.putExtra("orderno", response.body().getOrderno());
                        intent.putExtra("address", "");
                        intent.putExtra("customerModelId", String.valueOf(customerModelId));
                        homeFragment.startActivity(intent);
                    } else if("YZSPBQ".equals(fmAppId)){
                        Intent intent = new Intent(homeFragment.getActivity(), TestamentDetailActivity.class);
                        intent.putExtra("forensicid", response.body().getForensicId());
                        intent.putExtra("modelName", moudleName);
                        intent.putExtra("reason", "暂无");
                        intent.putExtra("name", name);
                        intent.putExtra("mobile", SeverConfig.MOBILE);
                        intent.putExtra("customerModelId", customerModelId);
                        homeFragment.startActivity(intent);
                    } else {
                        // The capture screens start with EVIDENCE_INFO, 10011, so the fragment's
                        // onActivityResult can recognise their results. ishome marks the launch
                        // from here.
                        if ("PZ".equals(moudleType)) { //拍照
                            Intent intent = new Intent(homeFragment.getActivity(),
                                    CameraOptimizeActivity.class);
                            intent.putExtra("localmoudle",localMatterDB);
                            intent.putExtra("eType", moudleName);
                            intent.putExtra("forensicId", forensicId);
                            intent.putExtra("ishome",true);
                            homeFragment.startActivityForResult(intent,EVIDENCE_INFO);

                        } else if ("LX".equals(moudleType)) {  //录像
                            Intent intent = new Intent(homeFragment.getActivity(),CamearVideoActivity.class);
                            intent.putExtra("localmoudle",localMatterDB);
                            intent.putExtra("eType", moudleName);
                            intent.putExtra("forensicId", forensicId);
                            intent.putExtra("ishome",true);
                            homeFragment.startActivityForResult(intent,EVIDENCE_INFO);

                        } else if ("LY".equals(moudleType)) { //录音
                            Intent intent = new Intent(homeFragment.getActivity(), LiveingRecording.class);
                            intent.putExtra("localmoudle",localMatterDB);
                            intent.putExtra("forensicId", forensicId);
                            intent.putExtra("eType", moudleName);
                            intent.putExtra("ishome",true);
                            homeFragment.startActivityForResult(intent,EVIDENCE_INFO);

                        } else if ("ZFY".equals(moudleType)) {  //执法仪
                            loadProgressDialog.dismiss();
                            // The recorder model receives the new matter's ids before it lists
                            // devices.
                            zfyModel.setInitData(forensicId,customerModelId);
                            zfyModel.getZFYList();
                        } else if ("YYQZ".equals(moudleType)) {  //应用取证
                            long timeDifference = SeverConfig.SeverTimeDifference;
                            // Start time is the device clock plus the server offset. For example,
                            // 1000000 ms with an offset of 500 gives 1000500 before formatting.
                            long starttime = System.currentTimeMillis() + timeDifference;
                            String starttimestring = DateUtils.stampToDate(String.valueOf(starttime));
                            // The recording service is started before ScreenRecordActivity opens,
                            // so the screen opens while recording is already underway.
                            startyyqz(forensicId);
                            Intent intent = new Intent(homeFragment.getActivity(), ScreenRecordActivity.class);
                            intent.putExtra("forensicId", forensicId);
                            intent.putExtra("isHomeFragment", true);
                            intent.putExtra("iswycz", iswycz);
                            intent.putExtra("localmoudle", localMatterDB);
                            intent.putExtra("starttimestring", starttimestring);
                            homeFragment.startActivityForResult(intent, EVIDENCE_INFO);

                        } else if ("SPJDQZ".equals(moudleType)) { //视频见证
                            // toolConfig starts out empty, so the else branch runs and a
                            // ToolConfig with three "on" values is what gets serialized. coagent
                            // is NOTARY.
                            String toolConfig = "", evidenceName = "公证员远程视频协助取证";
                            coagent = "NOTARY";

                            if (!StringUtil.isNullOrEmpty(toolConfig)) {
                                toolConfig = JSON.toJSONString(toolConfig);
                            } else {
                                ToolConfig tool = new ToolConfig("on", "on", "on");
                                toolConfig = JSON.toJSONString(tool);
                            }
                            if (StringUtil.isNullOrEmpty(coagent)) {
                                coagent = "NOTARY";
                            }
                            goToAskerList(toolConfig, coagent, evidenceName);
                        }
                    }
                }else{
                    UIUtils.showToast(homeFragment.getActivity(), StringUtil.printErrorLog(response));
                }
            }
            @Override
            public void onFailure(Call<MattersResponse> call, Throwable t) {
                loadProgressDialog.dismiss();
            }
        });
    }

    /**
     * 启动应用取证
     */
    private void startyyqz(int forensicId) {
        // Sets the global recording flag and starts ScreenRecordService. It passes a fixed 1080 by
        // 1920 size, the display's real density, and the selection details.
        SeverConfig.isYYQZRecoring = true;
        DisplayMetrics metrics = new DisplayMetrics();
        homeFragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Intent intentservice = new Intent(homeFragment.getActivity(), ScreenRecordService.class);
        intentservice.putExtra("width", 1080);
        intentservice.putExtra("height", 1920);
        intentservice.putExtra("dpi", metrics.densityDpi);
        intentservice.putExtra("uid", uid);
        intentservice.putExtra("obtainWay", "应用取证");
        intentservice.putExtra("evidenceType", "YYQZ");
        intentservice.putExtra("no", no);
        intentservice.putExtra("modelName", "应用取证");
        intentservice.putExtra("address", address);
        intentservice.putExtra("name", name);
        intentservice.putExtra("clerkUserName", SeverConfig.REL_NAME);
        intentservice.putExtra("customerModelId", "" + customerModelId);
        intentservice.putExtra("forensicId", forensicId);
        homeFragment.getActivity().startService(intentservice);
        // Builds the projection from the consent stored by setYYQZData and hands it to the service
        // through a static setter.
        mediaProjection = projectionManager.getMediaProjection(resultCode, data);
        ScreenRecordService.setMediaProject(mediaProjection);
    }


    /**
     * 视频见证-转至视频取证提问列表
     *
     * @param toolConfig
     * @param coagent
     * @param modeleName
     */
    private void goToAskerList(String toolConfig, String coagent, String modeleName) {
        // A customerModelId still at its default of 0 stops here with a toast.
        if (customerModelId == 0) {
            UIUtils.showToast(homeFragment.getContext(), "加载异常");
        } else {
            AskVedioTransferBean askVedioTransferBean = new AskVedioTransferBean();
            askVedioTransferBean.setForensicId(forensicId);
            askVedioTransferBean.setNo(no);
            askVedioTransferBean.setAmount("");
            askVedioTransferBean.setUserName(SeverConfig.REL_NAME);
            askVedioTransferBean.setUid(uid);
            askVedioTransferBean.setAddress(address);
            askVedioTransferBean.setCertNo(SeverConfig.CERT_NO);
            askVedioTransferBean.setPersionDID(SeverConfig.PersionDID);
            askVedioTransferBean.setCompanyName(SeverConfig.NOTARY_NAME);
            askVedioTransferBean.setMobile(SeverConfig.MOBILE);

            Intent intent = new Intent(homeFragment.getActivity(), VedioAskListActivity.class);
            // The asker details travel as fastjson text under askerJson. sponsor carries coagent,
            // and type carries the evidence name.
            intent.putExtra("askerJson", JSON.toJSONString(askVedioTransferBean));
            intent.putExtra("modelId", customerModelId);
            intent.putExtra("sponsor", coagent);
            intent.putExtra("toolConfig", toolConfig);
            intent.putExtra("forensicId", forensicId);
            intent.putExtra("close", true);
            intent.putExtra("type", modeleName);
            intent.putExtra("ishome",true);
            intent.putExtra("localmoudle",localMatterDB);
            homeFragment.startActivityForResult(intent, EVIDENCE_INFO);
        }
    }

    /**
     * Snapshots the current selection and matter into a new LocalMatterDB. The creation time is
     * left as an empty string.
     */
    private void setlocalMatterDB() {
        localMatterDB = new LocalMatterDB();
        localMatterDB.setAddress(address);
        localMatterDB.setClerkUserName(SeverConfig.REL_NAME);
        localMatterDB.setCrttime("");
        localMatterDB.setCustomerModelId(customerModelId);
        localMatterDB.setForensicId(forensicId);
        // Uses the model's name, coustromoudlename, rather than moudleName, which is the evidence
        // entry's name.
        localMatterDB.setModelName(coustromoudlename);
        localMatterDB.setName(name);
        localMatterDB.setNo(no);
        localMatterDB.setScode(scode);
        localMatterDB.setUid(uid);
    }

    /**
     * 跳转到案件信息页面
     *
     * @param json
     * @param forensicId
     */
    public void intoDetail(String json,String forensicId) {
        // Uses the fields left by the last selection for the case page. customerModelId and uid
        // are sent as strings, and isLocal is true.
        Intent intent = new Intent(homeFragment.getActivity(), EvidenceParticularsActivity.class);
        intent.putExtra("modelName", moudleName);
        intent.putExtra("no", no);
        intent.putExtra("address", address);
        intent.putExtra("clerkUserName", SeverConfig.REL_NAME);
        intent.putExtra("name", name);
        intent.putExtra("matterjson", json);
        intent.putExtra("customerModelId", String.valueOf(customerModelId));
        intent.putExtra("uid", String.valueOf(uid));
        intent.putExtra("clickType", moudleType);
        intent.putExtra("clickName", moudleName);
        intent.putExtra("forensicId",forensicId);
        intent.putExtra("isLocal", true);
        intent.putExtra("coagent", coagent);
        intent.putExtra("isHomeFragment",true);
        homeFragment.startActivity(intent);
    }

    @Override
    public void calldYD(String number) {
        // Records the call start time on the fragment, then parses the JSON of the selected model
        // again.
        homeFragment.soundsStartTime = System.currentTimeMillis();
        BusinessModel mModel = JSON.parseObject(json, BusinessModel.class);
        String manufacturer = Build.MANUFACTURER;
        // The manufacturer check is case-insensitive. Only then do the model data and number go to
        // PhoneBroadcasUtils; other devices get a toast but still dial.
        if ("huawei".equalsIgnoreCase(manufacturer)) {
            PhoneBroadcasUtils.setData(mModel,emforcementUsable ,json,uid);
            PhoneBroadcasUtils.setnumber(number);
        } else {
            UIUtils.showToast(homeFragment.getContext(), "该机型暂不支持通话录音！");
        }
        // ACTION_CALL dials directly, which Android allows only with the CALL_PHONE permission.
        Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        homeFragment.startActivity(intentPhone);
    }
}
