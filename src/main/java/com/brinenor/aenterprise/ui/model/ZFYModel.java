/*
 * Finds the user's bound ZFY device, connects it, and opens the evidence screen, or reopens that
 * screen for a recording already running. getZFYList asks the server for the device list and picks
 * the entry whose default status is "1", or else the first one. connect then sends that pick to
 * the server, and enterConnect starts InstrumentConnectActivity with the resulting status and a
 * fresh evidence package id. getZFYStutas reads the current recording record into fields that
 * startinstrument later reads, so it must complete first. All calls are asynchronous Retrofit
 * requests that share one progress dialog and the fields below.
 */
package com.brinenor.aenterprise.ui.model;

import android.app.Activity;
import android.content.Intent;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.GetZFYISRecordingBean;
import com.brinenor.aenterprise.bean.InstrumentBean;
import com.brinenor.aenterprise.bean.ZFYISRecordingbean;
import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.ui.forensics.InstrumentConnectActivity;
import com.brinenor.aenterprise.ui.forensics.InstrumentManagerActivity;
import com.brinenor.aenterprise.ui.request.ConnectZFYRequest;
import com.brinenor.aenterprise.ui.request.GetZFYISRecordingRequest;
import com.brinenor.aenterprise.ui.request.GetZFYlistRequest;
import com.brinenor.aenterprise.ui.response.ConnectZFYReponse;
import com.brinenor.aenterprise.ui.response.GetZFYISRecordingReponse;
import com.brinenor.aenterprise.ui.response.GetZFYlISTResponse;
import com.brinenor.aenterprise.ui.services.ConnectZFYServise;
import com.brinenor.aenterprise.ui.services.GetZFYISRecordingService;
import com.brinenor.aenterprise.ui.services.GetZFYListServise;
import com.brinenor.aenterprise.util.ErrorUtils;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.SelfDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Fields are written inside network callbacks and read later when intents are built, so their
 * values depend on which request finished last.
 */
public class ZFYModel {
    private long uid;
    private Activity context;
    private List<InstrumentBean> instrumentBeanList;
    /**
     * Set from the chosen device or from the recording record, sent in the connect request, and
     * passed to both intents as a string.
     */
    private long userCameraId;
    /**
     * Count of devices from the last non-empty list; startinstrument passes -1 in its place.
     */
    private int size;
    private String deviceId;
    private String deviceName;
    /**
     * Stays "0" until a device is chosen or getZFYStutas reads the stored preference.
     */
    private String deviceSource = "0";
    /**
     * One dialog shared by every request; each show is matched by a dismiss in both onResponse and
     * onFailure.
     */
    private LoadProgressDialog loadProgressDialog;
    /**
     * Set by setInitData, then overwritten by getZFYStutas when a recording record exists.
     */
    private int forensicId;
    private String evidencePackageUuid;
    /**
     * Only set by getZFYStutas, so it stays 0 until that call returns a record.
     */
    private long forensicCameraId;
    private int customerModelId;
    /**
     * The Activity is kept because it starts screens and owns the dialogs.
     */
    public ZFYModel(Activity context, long uid) {

        this.context = context;
        this.uid=uid;
        instrumentBeanList=new ArrayList<>();
        loadProgressDialog=new LoadProgressDialog(context,R.style.MyDialog);
    }

    /**
     * Call before getZFYList; both values end up as string extras in enterConnect, and they are
     * "0" if this is never called.
     */
    public void setInitData(int forensicId,int customerModelId){
        this.forensicId = forensicId;
        this.customerModelId=customerModelId;
    }

    public void getZFYList() {
        //获取执法仪列表，选中默认设备（没有则取第一个）后连接
        loadProgressDialog.show();
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetZFYlistRequest getZFYlistRequest=new GetZFYlistRequest(uid);
        GetZFYListServise getZFYListServise = retrofit.create(GetZFYListServise.class);
        Call<GetZFYlISTResponse> getZFYlISTResponseCall = getZFYListServise.getzfylist(getZFYlistRequest);
        getZFYlISTResponseCall.enqueue(new Callback<GetZFYlISTResponse>() {
            @Override
            public void onResponse(Call<GetZFYlISTResponse> call, Response<GetZFYlISTResponse> response) {
                loadProgressDialog.dismiss();
                // A null body covers error responses and bodies that did not parse; only a toast
                // built from the response is shown.
                if(response.body()!=null){
                    List<InstrumentBean> data = response.body().getData();
                    if(data!=null){
                        if(data.size()>0){
                            size=data.size();
                            // Cleared before refilling so repeated calls do not pile up duplicate
                            // entries.
                            instrumentBeanList.clear();
                            instrumentBeanList.addAll(data);
                            // The first entry with default status "1" wins; the return keeps the
                            // fallback below from replacing it and from calling connect a second
                            // time.
                            for (int i = 0; i < instrumentBeanList.size(); i++) {
                                if("1".equals(instrumentBeanList.get(i).getDefaultStatus())){
                                    deviceId = instrumentBeanList.get(i).getDeviceId();
                                    deviceName = instrumentBeanList.get(i).getDeviceName();
                                    userCameraId = instrumentBeanList.get(i).getUserCameraid();
                                    deviceSource = instrumentBeanList.get(i).getDeviceSource();
                                    connect();
                                    return ;
                                }
                            }
                            // Reached only when no entry is marked default; the size check above
                            // ensures index 0 exists.
                            deviceId = instrumentBeanList.get(0).getDeviceId();
                            deviceName = instrumentBeanList.get(0).getDeviceName();
                            userCameraId = instrumentBeanList.get(0).getUserCameraid();
                            deviceSource = instrumentBeanList.get(0).getDeviceSource();
                            connect();
                        }else{
                            // An empty list and a null list lead to the same dialog, and type "1"
                            // makes its confirm button open the device manager screen.
                            showZfyMessageDialog("请先绑定执法仪","1");
                        }
                    }else{
                        showZfyMessageDialog("请先绑定执法仪","1");
                    }
                }else{
                    UIUtils.showToast(context, StringUtil.printErrorLog(response));
                }


            }

            @Override
            public void onFailure(Call<GetZFYlISTResponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showToast(context,t.getMessage());

            }
        });
    }

    /**
     * Reads userCameraId, deviceSource and deviceName set by getZFYList, so it is only meaningful
     * after a device has been chosen.
     */
    private void connect() {
        //连接设备
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("正在连接执法仪");
        ConnectZFYRequest connectZFYRequest = new ConnectZFYRequest(uid, userCameraId,deviceSource);
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        ConnectZFYServise connectZFYServise = retrofit.create(ConnectZFYServise.class);
        Call<ConnectZFYReponse> connectZFYReponseCall = connectZFYServise.connectzfy(connectZFYRequest);
        connectZFYReponseCall.enqueue(new Callback<ConnectZFYReponse>() {
            @Override
            public void onResponse(Call<ConnectZFYReponse> call, Response<ConnectZFYReponse> response) {
                loadProgressDialog.dismiss();
                if(response.body()!=null){
                    // A null or empty status counts as failure; any other status text is passed
                    // through unchanged to the connect screen.
                    if(StringUtil.isNullOrEmpty(response.body().getStatus())){
                        UIUtils.showToast(context,"执法仪连接失败");
                    }else{
                        enterConnect(response.body().getStatus());

                    }

                }else{
                    UIUtils.showToast(context,StringUtil.printErrorLog(response));
                }

            }

            @Override
            public void onFailure(Call<ConnectZFYReponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                // ErrorUtils turns the throwable into a code string; codes not handled below are
                // shown to the user as they are.
                String type = ErrorUtils.showErrorCode(t);
                // An in-use or disconnected device still opens the connect screen, with status "2"
                // or "0", so that screen deals with those states; a preview failure stops here.
                if("ZFY_CAMERA_IN_USE".equals(type)){
                    //设备被占用
                    enterConnect("2");
                }else if("ZFY_CAMERA_DISCONNECT".equals(type)){
                    //设备未连接
                    enterConnect("0");
                }else if("ZFY_CAMERA_PREVIEW_FAIL".equals(type)){
                    //设备连接失败
                    UIUtils.showToast(context,"执法仪连接失败");

                }else{
                    UIUtils.showToast(context,type);
                }

            }
        });
    }

    /**
     * 进入连接界面
     * @param status
     */
    private void enterConnect(String status) {
        // A new id is made per call, so each connection starts its own package; for example
        // "123e4567-e89b-12d3-a456-426614174000" becomes the 32-character
        // "123e4567e89b12d3a456426614174000".
        String evidencePackageUUID = UUID.randomUUID().toString().replace("-", "");
        Intent intent = new Intent(context, InstrumentConnectActivity.class);
        intent.putExtra("status",status);
        intent.putExtra("evidencePackageUuid",evidencePackageUUID);
        // Numeric ids are sent as strings; for example userCameraId 15 becomes "15".
        intent.putExtra("userCameraId",String.valueOf(userCameraId));
        intent.putExtra("userId",String.valueOf(uid));
        intent.putExtra("deviceName",deviceName);
        intent.putExtra("evidencePathWay","trust");
        intent.putExtra("evidence_condition","102010");
        intent.putExtra("size",size);
        intent.putExtra("type","ZFY");
        // false marks a new session; startinstrument sends true when resuming one.
        intent.putExtra("isService",false);
        intent.putExtra("forensicId",String.valueOf(forensicId));
        intent.putExtra("clerkUserName", SeverConfig.REL_NAME);
        intent.putExtra("modelName","执法仪取证");
        intent.putExtra("customerModelId",String.valueOf(customerModelId));
        intent.putExtra("deviceId",deviceId);
        intent.putExtra("evname","执法仪取证");
        intent.putExtra("obtainWay","执法仪取证");
        intent.putExtra("purpose","执法仪取证");
        intent.putExtra("forensiceStatus","1");
        // A new session has no record details yet, so these fields are sent empty.
        intent.putExtra("no","");
        intent.putExtra("name","");
        intent.putExtra("address","");
        intent.putExtra("deviceSource",deviceSource);
        context.startActivity(intent);
    }

    /**
     * 获取执法仪录制状态
     */
    public void getZFYStutas(final LoadDataListener<GetZFYISRecordingReponse> loadDataListener){

        // The listener only hears about parsed bodies; a null body or a network failure ends with
        // a toast and loadSuccess is never called.
        loadProgressDialog.show();
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetZFYISRecordingRequest getZFYISRecordingRequest=new GetZFYISRecordingRequest(uid);
        GetZFYISRecordingService getZFYISRecordingService = retrofit.create(GetZFYISRecordingService.class);
        Call<GetZFYISRecordingReponse> reponseCall = getZFYISRecordingService.getzfyisrecording(getZFYISRecordingRequest);
        reponseCall.enqueue(new Callback<GetZFYISRecordingReponse>() {
            @Override
            public void onResponse(Call<GetZFYISRecordingReponse> call, Response<GetZFYISRecordingReponse> response) {
                loadProgressDialog.dismiss();
                if(response.body()!=null){
                    if(response.body().getData()!=null){
                        // Only the first record is used; a null or empty data list still reaches
                        // loadSuccess, so the listener has to handle the empty case.
                        if(response.body().getData().size()>0){
                            GetZFYISRecordingBean zfyisRecordingBean = response.body().getData().get(0);
                            // The id is converted to text and parsed again, so any value that does
                            // not print as an int-range decimal makes parseInt throw inside the
                            // callback.
                            forensicId = Integer.parseInt(String.valueOf(zfyisRecordingBean.getForensicId()));
                            evidencePackageUuid = zfyisRecordingBean.getEvidencePackageUuid();
                            forensicCameraId = zfyisRecordingBean.getForensicCameraId();
                            userCameraId = zfyisRecordingBean.getUserCameraId();
                            // deviceSource comes from the stored "deviceSource" preference,
                            // defaulting to "0", not from the response.
                            deviceSource =SharedPreferencesUtils.getParam(context,"deviceSource","0").toString();
                            // Fields are updated before the listener runs, so the listener can
                            // call startinstrument right away.
                            loadDataListener.loadSuccess(response.body());
                        }else{
                            loadDataListener.loadSuccess(response.body());
                        }
                    }else{
                        loadDataListener.loadSuccess(response.body());

                    }
                }else{
                    UIUtils.showToast(context, StringUtil.printErrorLog(response));
                }

            }

            @Override
            public void onFailure(Call<GetZFYISRecordingReponse> call, Throwable t) {
                loadProgressDialog.dismiss();
                UIUtils.showToast(context,t.getMessage());

            }
        });
    }

    /**
     * 进入证据取证页面
     * @param zfyisRecordingbean
     */
    public void startinstrument(ZFYISRecordingbean zfyisRecordingbean){
        // Combines the bean's values with fields cached by getZFYStutas (userCameraId,
        // forensicCameraId, forensicId, deviceSource), so call it only after that request has
        // succeeded.
        Intent intent=new Intent(context, InstrumentConnectActivity.class);
        intent.putExtra("evidencePackageUuid",zfyisRecordingbean.getEvidencePackageUuid());
        intent.putExtra("userCameraId",String.valueOf(userCameraId));
        intent.putExtra("userId",zfyisRecordingbean.getUserId());
        intent.putExtra("status",zfyisRecordingbean.getStatus());
        intent.putExtra("deviceName",zfyisRecordingbean.getDeviceName());
        intent.putExtra("deviceId",zfyisRecordingbean.getDeviceId());
        intent.putExtra("evidencePathWay","trust");
        intent.putExtra("evidence_condition","102010");
        intent.putExtra("evname",zfyisRecordingbean.getEvname());
        intent.putExtra("obtainWay",zfyisRecordingbean.getObtainWay());
        // -1 and isService true tell the connect screen that this resumes an existing recording.
        intent.putExtra("size",-1);
        intent.putExtra("isService",true);
        intent.putExtra("purpose",zfyisRecordingbean.getPurpose());
        intent.putExtra("forensiceStatus",zfyisRecordingbean.getForensiceStatus());
        intent.putExtra("forensicCameraId",String.valueOf(forensicCameraId));
        intent.putExtra("type",zfyisRecordingbean.getType());
        // The start time arrives as text and is parsed to a long, for example "1700000000000"
        // becomes 1700000000000L; null or non-numeric text throws NumberFormatException.
        intent.putExtra("startTimeForServices",Long.parseLong(zfyisRecordingbean.getStartTimeForServices()));
        intent.putExtra("latitude",zfyisRecordingbean.getLatitude());
        intent.putExtra("longitude",zfyisRecordingbean.getLongitude());
        intent.putExtra("detailAddress",zfyisRecordingbean.getDetailAddress());
        intent.putExtra("modelName",zfyisRecordingbean.getModelName());
        intent.putExtra("customerModelId",zfyisRecordingbean.getCustomerModelId());
        intent.putExtra("no",zfyisRecordingbean.getNo());
        intent.putExtra("name",zfyisRecordingbean.getName());
        intent.putExtra("clerkUserName",zfyisRecordingbean.getClerkUserName());
        intent.putExtra("address",zfyisRecordingbean.getAddress());
        intent.putExtra("forensicId",String.valueOf(forensicId));
        intent.putExtra("deviceSource",deviceSource);
        context.startActivity(intent);
    }

    /**
     * Only type "1" makes the confirm button navigate, to the device manager; any other type, and
     * the cancel button in every case, just closes the dialog.
     */
    public  void showZfyMessageDialog(String message, final String type){

        final SelfDialog selfDialogerror = new SelfDialog(context);
        selfDialogerror.setTitle("提示");
        selfDialogerror.setMessage(message);
        selfDialogerror.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialogerror.dismiss();
                if("1".equals(type)){
                    context.startActivity(new Intent(context, InstrumentManagerActivity.class));
                }
            }
        });
        selfDialogerror.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialogerror.dismiss();
            }
        });
        selfDialogerror.show();
    }


}
