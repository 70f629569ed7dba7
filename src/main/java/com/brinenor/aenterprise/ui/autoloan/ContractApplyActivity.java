/*
 * Shows one matter: its business information, its participants and their evidence. From this
 * screen the user adds evidence through capture screens, gets each new file time-signed, uploads
 * it in resumable chunks, reports it to the server, and submits the matter for review or
 * completion. Presenters do the network and data work and report back through the View callbacks
 * here. Those callbacks change the in-memory mattersInfoResponse and write it back as JSON into
 * the CreateMatterDB row found by userId and createtime. initViews needs the fields that
 * initVariables sets, and onResume either fetches the matter from the server or reads it from that
 * row before showBusiness draws it.
 */
package com.brinenor.aenterprise.ui.autoloan;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.maning.mndialoglibrary.MProgressBarDialog;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.ActionAdapter;
import com.brinenor.aenterprise.adapter.BlendEvidenceAdapter;
import com.brinenor.aenterprise.adapter.PersonAdapter;
import com.brinenor.aenterprise.base.CarBaseActivity;
import com.brinenor.aenterprise.base.EvidenceCommonBean;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.AskVedioTransferBean;
import com.brinenor.aenterprise.bean.BusinessModel;
import com.brinenor.aenterprise.bean.CreateMatterDB;
import com.brinenor.aenterprise.bean.Evidence;
import com.brinenor.aenterprise.bean.EvidenceTimebean;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.bean.Role;
import com.brinenor.aenterprise.bean.RoleEvidence;
import com.brinenor.aenterprise.bean.RoleInfo;
import com.brinenor.aenterprise.bean.ToolConfig;
import com.brinenor.aenterprise.linkfaceliveness.MainWelvarexActivity;
import com.brinenor.aenterprise.listener.BRInteraction;
import com.brinenor.aenterprise.ui.autoloan.contract.AdminFinishMatterContract;
import com.brinenor.aenterprise.ui.autoloan.contract.ContractApplyContract;
import com.brinenor.aenterprise.ui.autoloan.contract.DownLoadContrace;
import com.brinenor.aenterprise.ui.autoloan.contract.GetCDHTFileSizeContract;
import com.brinenor.aenterprise.ui.autoloan.contract.GetCDHTMatterInfoContract;
import com.brinenor.aenterprise.ui.autoloan.contract.SetClaustContract;
import com.brinenor.aenterprise.ui.autoloan.contract.SubmitCheckContract;
import com.brinenor.aenterprise.ui.autoloan.contract.UploadMattersEvidenceContract;
import com.brinenor.aenterprise.ui.autoloan.contract.UploadParticipatorEvidenceContract;
import com.brinenor.aenterprise.ui.autoloan.contract.VoiceRecognizeContract;
import com.brinenor.aenterprise.ui.autoloan.persenter.AdminFinishMatterPresenter;
import com.brinenor.aenterprise.ui.autoloan.persenter.BusinessDownLoadPresenter;
import com.brinenor.aenterprise.ui.autoloan.persenter.ContractApplyPresenter;
import com.brinenor.aenterprise.ui.autoloan.persenter.GetCDHTFileSizePresenter;
import com.brinenor.aenterprise.ui.autoloan.persenter.GetCDHTMatterPresenter;
import com.brinenor.aenterprise.ui.autoloan.persenter.ParticipatorDownLoadPresenter;
import com.brinenor.aenterprise.ui.autoloan.persenter.SetclausePresenter;
import com.brinenor.aenterprise.ui.autoloan.persenter.SubmitCheckPresenter;
import com.brinenor.aenterprise.ui.autoloan.persenter.UploadMattersEvidenceNoFilePresenter;
import com.brinenor.aenterprise.ui.autoloan.persenter.UploadParticipatorEvidenceNoFilePresenter;
import com.brinenor.aenterprise.ui.autoloan.persenter.VoiceRecognizePresenter;
import com.brinenor.aenterprise.ui.forensics.CamearVideoActivity;
import com.brinenor.aenterprise.ui.forensics.CameraOptimizeActivity;
import com.brinenor.aenterprise.ui.forensics.ChuZhenFristActivity;
import com.brinenor.aenterprise.ui.forensics.ChuZhenSecondActivity;
import com.brinenor.aenterprise.ui.forensics.LiveingRecording;
import com.brinenor.aenterprise.ui.forensics.ScreenRecordActivity;
import com.brinenor.aenterprise.ui.forensics.VedioAskListActivity;
import com.brinenor.aenterprise.ui.forensics.matterbid.DeleteEvidenceFileContract;
import com.brinenor.aenterprise.ui.forensics.matterbid.DeleteEvidenceFilePresenter;
import com.brinenor.aenterprise.ui.forensics.matterbid.FinishMatterContract;
import com.brinenor.aenterprise.ui.forensics.matterbid.FinishMatterPresenter;
import com.brinenor.aenterprise.ui.realestate.contract.ParticipatorRnaContract;
import com.brinenor.aenterprise.ui.realestate.presenter.ParticipatorRnaPresenter;
import com.brinenor.aenterprise.ui.request.DeleteEvidenceRequest;
import com.brinenor.aenterprise.ui.request.FinishMatterRequest;
import com.brinenor.aenterprise.ui.request.GetMatterInfoRequest;
import com.brinenor.aenterprise.ui.request.GetTimeSignRequest;
import com.brinenor.aenterprise.ui.request.SetClauseRequest;
import com.brinenor.aenterprise.ui.request.VoiceRecognizeRequest;
import com.brinenor.aenterprise.ui.response.DeleteEvidenceResponse;
import com.brinenor.aenterprise.ui.response.FileResult;
import com.brinenor.aenterprise.ui.response.FinishMatterResponse;
import com.brinenor.aenterprise.ui.response.GetTimeSignReponse;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;
import com.brinenor.aenterprise.ui.response.ParticipatorRnaResponse;
import com.brinenor.aenterprise.ui.response.SetClauseReponse;
import com.brinenor.aenterprise.ui.response.SubmitCheckRespose;
import com.brinenor.aenterprise.ui.response.UploadMattersEvidenceResponse;
import com.brinenor.aenterprise.ui.response.UploadParticipatorEvidenceResponse;
import com.brinenor.aenterprise.ui.response.VoiceRecognizeResponse;
import com.brinenor.aenterprise.ui.services.GetTimeSignServise;
import com.brinenor.aenterprise.upload.UpLoadUtils;
import com.brinenor.aenterprise.upload.UploadManager;
import com.brinenor.aenterprise.upload.UploadTask;
import com.brinenor.aenterprise.upload.UploadTaskListener;
import com.brinenor.aenterprise.util.DateUtils;
import com.brinenor.aenterprise.util.DigestUtil;
import com.brinenor.aenterprise.util.FileSizeUtil;
import com.brinenor.aenterprise.util.FileUtil;
import com.brinenor.aenterprise.util.NetWorkUtils;
import com.brinenor.aenterprise.util.RetrofitMutiPartTool;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.TitleBar;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.FullyLinearLayoutManager;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.TakePhotoPopWinDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implements the View side of every presenter contract and every adapter listener it uses, so all
 * presenter results and list events land on this one object. They share the same selection fields
 * (mRoleInfo, mRoleEvidence, mMattersEvidence, mType). A maintainer must keep those pointing at
 * the same item from the tap that starts an action until that action's last callback returns.
 */
public class ContractApplyActivity extends CarBaseActivity implements View.OnClickListener, GetCDHTFileSizeContract.View, PersonAdapter.OnSubjectiveIntentionListener,
        GetCDHTMatterInfoContract.View, FinishMatterContract.View, VoiceRecognizeContract.View, ParticipatorRnaContract.View,
        SetClaustContract.View, AdminFinishMatterContract.View, DownLoadContrace.View,
        DeleteEvidenceFileContract.View, SubmitCheckContract.View, UploadMattersEvidenceContract.View,
        UploadParticipatorEvidenceContract.View, ContractApplyContract.View, BlendEvidenceAdapter.OnUpLoadEvidenceListener,
        BlendEvidenceAdapter.OnDownEvidenceListener, PersonAdapter.OnDoPersonActionListener, PersonAdapter.OnPersonUpEvidenceListener,
        PersonAdapter.OnPersonDownLoadEvidenceListener, PersonAdapter.OnDecPersonEvidenListener, PersonAdapter.OnVideoAskListener, PersonAdapter.OnLongPersonClickListener, TakePhotoPopWinDialog.ReturnType, BRInteraction, UploadTaskListener, BlendEvidenceAdapter.OnLongClickEvidenceListener, ChuZhenSecondActivity.OnBidSuccessListener {

    private LinearLayout checklin,rl_auditResult,ly_order,ly_evidence;
    private TextView tv_audit_business_result,tv_Orderno,tv_bidstatus,tv_contract_info,tv_contract_add_other_evidence,tv_add_person,universality_clause,tvaddclaust;
    private Button bn_outbid, bn_delete, bn_submit, bn_deposit_certificate;
    private RecyclerView rv_contract_records, rv_person_info;
    private FullyLinearLayoutManager manager;
    private LinearLayoutManager blendlayoutManager;
    private PersonAdapter personAdapter;
    private TitleBar titleBar;
    private ImageView im_show_more;
    private PopupWindow window;
    /**
     * Used as the request code when launching capture screens, and also as the result code that
     * onActivityResult expects before it reads the returned evidence JSON. Both values must stay
     * equal, or captured evidence is silently ignored.
     */
    public static final int EVIDENCE_INFO = 10011;
    /**
     * Static, so one value is shared by every instance. It is set first from the intent extra in
     * initVariables and then replaced by the model title in initViews. Later it is compared with
     * fixed model names to decide whether checklin is shown, whether submit validation runs, and
     * whether the add-person entry appears.
     */
    public static String modelName = "";
    private BlendEvidenceAdapter blendEvidenceAdapter;
    /**
     * Created empty in init. It is cleared and refilled with the four usage choices on each
     * bn_outbid tap, and the popup dialog reads it. The choice the user makes comes back through
     * getCallback.
     */
    private List<String> strOutBidItem;
    /**
     * 接口
     */
    private GetCDHTFileSizePresenter fileSizePresenter;
    private GetCDHTMatterPresenter getMatterPresenter;
    private FinishMatterPresenter finishMatterPresenter;
    private BusinessDownLoadPresenter downLoadPresenter;
    private ParticipatorDownLoadPresenter participatorDownLoadPresenter;
    private AdminFinishMatterPresenter adminFinishMatterPresenter;
    private VoiceRecognizePresenter voiceRecognizePresenter;
    private ParticipatorRnaPresenter participatorRnaPresenter;
    private SetclausePresenter setclausePresenter;
    private DeleteEvidenceFilePresenter deleteEvidenceFilePresenter;
    private UploadMattersEvidenceNoFilePresenter uploadMattersEvidenceNoFilePresenter;
    private UploadParticipatorEvidenceNoFilePresenter uploadParticipatorEvidenceNoFilePresenter;
    /**
     * Receives the activity both as context and as view. It drives most UI refreshes by calling
     * back into backStatusAndStage, showStatusBar, isModifyContract, showBaseInfo and the other
     * View methods below.
     */
    private ContractApplyPresenter presenter;
    private SubmitCheckPresenter submitCheckPresenter;
    /**
     * 拿到的数据
     */
    private MattersInfoResponse mattersInfoResponse;
    /**
     * play_type and down_pathname are written just before a download starts and read by handler
     * message 1 once the file is saved. play_type "0" opens it as video, "1" as a photo, and
     * anything else as audio.
     */
    private String no, play_type, down_pathname, clausePath, appstyle;
    private int forensicId;
    /**
     * Kept in step with the presenter through backStatusAndStage. Submit button text, long-press
     * delete listeners and the edit mode all branch on these string codes.
     */
    private String checkStatus = null, status = "", stage = "";
    /**
     * createTime, duration and timedigest describe the first captured file. createTime1 and
     * timedigest1 describe the second file when a capture returns two.
     */
    private String obtainWay, createtime = "", customerName, json = null, clerkUserName, createTime,createTime1,duration, timedigest,timedigest1;
    private String mType, timeStamp,timeStamp1, mPath, intentionText,localtionAddress;
    /**
     * typeConfig falls back to "" when the extra is missing; doClick later turns an empty value
     * into an all-"on" ToolConfig. clauseState mirrors the s_open switch as "1" or "0".
     */
    private String typeConfig,clauseState = "0";
    /**
     * up_status is the matter status sent with an upload and later written to the local row.
     * UpLoadClick and OnUpPersonEvidenceClick set it to "2" when every needed evidence key is
     * present and to "1" otherwise.
     */
    private String evidenceName, evidenceName1, mPath1, mType1, duration1,up_status="";
    private String lender = null, trustee = null;
    /**
     * submitCode 0 makes bn_submit request a review through submitCheckPresenter. Any other value
     * makes it finish the matter through finishMetter. backStatusAndStage sets it from
     * checkStatus.
     */
    private int modelId, submitCode = 0;
    /**
     * uid is a long, but every request converts it back with
     * Integer.parseInt(String.valueOf(uid)). Values outside the int range would throw there.
     */
    private long fileSize,fileSize1, uid, downLoadId;
    /**
     * actionSecond tells getTimeSign whether the reply belongs to the first or the second file of
     * a pair. upStage makes getMatterInfoResult merge server data into the stored copy instead of
     * creating a new row.
     */
    private boolean  actionSecond  = false, isNeed_ZGYY = false, noperson = false, isAdmin, upStage = false;
    private Role unbindRole;
    /**
     * b_evidences are the business-level evidence templates of the model. p_evidebces are the
     * templates of the first unbound role. Both are passed to presenter.isFinishEvidence to work
     * out what the matter still needs.
     */
    private List<Evidence> b_evidences = new ArrayList<Evidence>(), p_evidebces = new ArrayList<Evidence>();
    /**
     * Both lists hold keys of evidence. Business items use their evname. Participant items use
     * personInfoId followed by evname, or "p_zgyy" followed by personInfoId for intention
     * recordings. isFinish compares the two lists by these keys.
     */
    private ArrayList<String> evidences_needs = new ArrayList<>();
    private ArrayList<String> evidences_has = new ArrayList<>();
    /**
     * List offered in the add-evidence popup. It starts as b_evidences and is replaced by whatever
     * the presenter returns in callBackCanUseEvidence.
     */
    private List<Evidence> evidences = new ArrayList<Evidence>();
    private RoleInfo mRoleInfo;
    private RoleEvidence mRoleEvidence;
    private MattersEvidence mMattersEvidence;
    private Evidence mEvidence;
    /**
     * evidencePackageUUID is a fresh random UUID without dashes for each capture. In the two-file
     * case both beans carry the same value, which ties the screenshot and the video together.
     */
    private String evidencePackageUUID, evidence_type;
    private String evidencePurpose;
    /**
     * 显示位置信息
     */
    private double latitude, longitude;
    /**
     * e_Type "1" means one file is time-signed and "2" means two files are signed one after the
     * other. UpLoadType "1" selects matter evidence and "2" selects participant evidence in the
     * upload callbacks.
     */
    private String e_Type,UpLoadType;
    /**
     * isDo is the edit mode handed to PersonAdapter. isRefresh decides whether the next onResume
     * reloads the matter; actions that return from a capture screen clear it so the captured
     * result is not overwritten by a reload.
     */
    private boolean isDo = false,isRefresh = true;
    private CreateMatterDB createMatterDB;
    private SimpleDateFormat sf;
    private LocalMatterDB localMatterDB;
    /**
     * isLocal defaults to true from the intent. onResume asks the server only when forensicId is
     * non-zero and isLocal is false, and getMatterInfoResult sets it to true once a server copy
     * has been stored.
     */
    private boolean isLocal, isPermission;
    /**
     * 进度
     */
    private MProgressBarDialog mProgressBarDialog;
    /**
     * Last percent string reported by onUploading. onResume reads it to redraw the dialog;
     * Integer.valueOf would throw if it held text that is not a number.
     */
    private String mPercent;
    /**
     * 1 while a chunked upload is in progress, 0 after success, error or pause. Handler message 10
     * draws progress only while it is 1, and onResume skips the reload while it is 1.
     */
    private int upLoading = 0;
    private boolean animal = true;
    /**
     * 下载
     */
    private ResponseBody downBody;
    /**
     * 上传
     */
    private UploadManager uploadManager;
    private NoLeakHandler handler;
    /**
     * Holds the activity through a WeakReference so queued messages do not keep a finished
     * activity reachable. Message 0 shows the download dialog, 1 opens the downloaded file, and 10
     * carries upload progress in a Bundle with "percent" and "filePath".
     */
    private static class NoLeakHandler extends Handler {
        private WeakReference<ContractApplyActivity> mActivity;

        public NoLeakHandler(ContractApplyActivity activity) {
            mActivity = new WeakReference<ContractApplyActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted by networkTask from its background thread just before the response body
                // is written to disk, so the dialog appears on the handler's looper.
                case 0:
                    mActivity.get().loadProgressDialog.show();
                    mActivity.get().loadProgressDialog.setTvmsg("正在下载");
                    break;
                case 1:
                    // Stops any still-queued networkTask and closes the dialog after the short
                    // delay before the saved file under SeverConfig.FILE_DOWNLOAD is opened.
                    mActivity.get().handler.removeCallbacks(mActivity.get().networkTask);
                    mActivity.get().delayDismissProgressDialog();
                    if ("0".equals(mActivity.get().play_type)){
                        FileUtil.playVideo(mActivity.get(),SeverConfig.FILE_DOWNLOAD + mActivity.get().down_pathname);
                    }else if ("1".equals(mActivity.get().play_type)){
                        FileUtil.checkEvidence(mActivity.get(),"PZ",SeverConfig.FILE_DOWNLOAD + mActivity.get().down_pathname);
                    }else {
                        FileUtil.playMusic(SeverConfig.FILE_DOWNLOAD + mActivity.get().down_pathname,mActivity.get());
                    }
                    break;
                case 10:
                    Bundle bundle = msg.getData();
                    String percent = bundle.getString("percent");
                    String filePath = bundle.getString("filePath");
                    // While the upload is not yet at "100", the server path reported so far is
                    // saved with isFinish false. saveUpLoadFilePath then stores it only if the
                    // evidence has no path yet, so a later resume can ask the server how much it
                    // already holds.
                    if (!percent.equals("100")){
                        mActivity.get().saveUpLoadFilePath(filePath,false);
                    }
                    // Progress is drawn only while upLoading is 1. Messages that arrive after
                    // onError or onPause reset it still record the path but leave the dialog
                    // alone. The dialog is built lazily on the first message.
                    if (mActivity.get().upLoading == 1) {
                        if (mActivity.get().mProgressBarDialog == null) {
                            mActivity.get().configProgressbarCircleDialog();
                        }
                        // Example: percent "45" shows 45 and the text with 45%. "100" shows the
                        // finished label and closes the dialog 200 ms later if it is still
                        // showing.
                        if (Integer.valueOf(percent) < 100) {
                            mActivity.get().mProgressBarDialog.showProgress(Integer.valueOf(percent), "当前进度为：" + Integer.valueOf(percent) + "%", mActivity.get().animal);
                            mActivity.get().handler.sendEmptyMessageDelayed(100, 200);
                        } else {
                            mActivity.get().mProgressBarDialog.showProgress(100, "完成", mActivity.get().animal);
                            mActivity.get().handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mActivity.get().mProgressBarDialog != null && mActivity.get().mProgressBarDialog.isShowing()) {
                                        mActivity.get().mProgressBarDialog.dismiss();
                                    }
                                }
                            }, 200);
                        }
                    }
                    break;
            }
        }
    }
    /**
     * 时间与录制记录相关
     */
    private EvidenceCommonBean evidenceCommonBean = null, evidenceCommonBean1 = null;
    /**
     * xUtils DbManager shared through BaseApplication. Each write here targets CreateMatterDB rows
     * by userId and createtime.
     */
    private DbManager db;
    /**
     * Started on a new thread by downLoadSuccess because reading the body blocks. It passes the
     * handler into FileUtil.writeResponseBodyToDisk so progress and completion reach the UI side
     * as messages.
     */
    Runnable networkTask = new Runnable() {


        public void run() {
            Message message = new Message();
            message.what = 0;
            handler.sendMessage(message);
            FileUtil.writeResponseBodyToDisk(ContractApplyActivity.this, downBody, down_pathname, handler);
        }
    };
    /**
     * Runs on a plain thread but only posts back to the UI thread, where showBusiness draws
     * mattersInfoResponse. onResume uses it for the local path and refreshAllUI uses it after the
     * presenter replaces the matter.
     */
    Runnable uimain = new Runnable() {


        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showBusiness(mattersInfoResponse);
                }
            });
        }
    };
    /**
     * Draws the whole matter by calling the presenter steps in a fixed order. The later steps pass
     * status, stage and checkStatus, which the earlier getStatusAndStage step updates through
     * backStatusAndStage, so reordering these calls can feed stale values to showStatusBar and
     * isModify.
     */
    private void showBusiness(MattersInfoResponse mattersInfoResponse) {
        // checklin is shown only when the status is "4" or "5" and the model name equals that one
        // fixed name. getMatterInfoResult applies the same rule.
        if ("4".equals(mattersInfoResponse.getStatus())||"5".equals(mattersInfoResponse.getStatus())){
            if ("术前告知存证".equals(modelName)){
                checklin.setVisibility(View.VISIBLE);
            }else {
                checklin.setVisibility(View.GONE);
            }
        }else {
            checklin.setVisibility(View.GONE);
        }
        presenter.showBusinessInfo(mattersInfoResponse);
        presenter.noChangeContent(mattersInfoResponse);
        presenter.getLenderAndTrustee(mattersInfoResponse);
        presenter.isFinishEvidence(mattersInfoResponse, p_evidebces, b_evidences, isNeed_ZGYY);
        presenter.getStatusAndStage(mattersInfoResponse, evidences_needs, evidences_has);
        presenter.canAddEvidence(mattersInfoResponse, evidences);
        presenter.showStatusBar(status, appstyle);
        presenter.isModify(isAdmin, isPermission, status, stage, checkStatus);
        presenter.refreshEvidence(mattersInfoResponse);
        presenter.refreshEvidenceListener();
        // The adapter is created and wired only on the first draw. Later draws just pass new data,
        // so its permission flag and the constructor values of isDo, isAdmin and status keep their
        // first values. The long-press listener is only enabled for statuses "1", "2" and "10",
        // and refreshPersonListener updates it later.
        if (personAdapter == null) {
            personAdapter = new PersonAdapter(ContractApplyActivity.this, isDo, isAdmin, status);
            presenter.bindPerson(personAdapter);
            presenter.refreshPersonListener();
            personAdapter.setOnPersonActionListener(this);
            personAdapter.setOnSubjectiveIntentionListener(this);
            personAdapter.setUpPersonEvidenceListener(ContractApplyActivity.this);
            personAdapter.setOnPerDownLoadListener(ContractApplyActivity.this);
            personAdapter.setOnDecPersonEvidenListener(ContractApplyActivity.this);
            personAdapter.setVedioAskListener(ContractApplyActivity.this);
            personAdapter.setPermission(isPermission);
            if ("1".equals(status) || "2".equals(status) || "10".equals(status)) {
                personAdapter.setOnLongPersonClickListener(ContractApplyActivity.this);
            } else {
                personAdapter.setOnLongPersonClickListener(null);

            }
            rv_person_info.setAdapter(personAdapter);
            personAdapter.setData(mattersInfoResponse.getRoleListViews(), isDo);
        } else {
            personAdapter.setData(mattersInfoResponse.getRoleListViews(), isDo);
        }

        // The load dialog opened in onResume is closed here, 200 ms after drawing.
        delayDismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending delayed dismiss, progress update and download runnable so none of
        // them touch views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When an upload is still running, redraws its progress from mPercent and sets isRefresh
        // to false, so this resume does not reload the matter under the upload.
        if (upLoading == 1) {
            if (mProgressBarDialog == null) {
                configProgressbarCircleDialog();
            }
            mProgressBarDialog.showProgress(Integer.valueOf(mPercent), "当前进度为：" + Integer.valueOf(mPercent) + "%", animal);
            if (Integer.valueOf(mPercent) < 100) {
                mProgressBarDialog.showProgress(Integer.valueOf(mPercent), "当前进度为：" + Integer.valueOf(mPercent) + "%", animal);
                handler.sendEmptyMessageDelayed(100, 200);
            } else {
                mProgressBarDialog.showProgress(100, "完成", animal);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mProgressBarDialog != null && mProgressBarDialog.isShowing()) {
                            mProgressBarDialog.dismiss();
                        }
                    }
                }, 200);
            }
            isRefresh = false;
        }
        if (isRefresh &&loadProgressDialog != null) {
            loadProgressDialog.show();
            loadProgressDialog.setTvmsg("获取详情");
            // evidences_has is emptied before loading because the presenter refills it while
            // processing the loaded matter.
            evidences_has.clear();
            // Server path: used for matters with a forensicId that have not yet been stored
            // locally. Otherwise the matter comes from the local row for this user and createtime.
            if (forensicId != 0&&!isLocal) {
                GetMatterInfoRequest request = new GetMatterInfoRequest(forensicId, Integer.parseInt(String.valueOf(uid)));
                getMatterPresenter.getMatterInfo(request);
            } else {
                try {
                    createMatterDB = db.selector(CreateMatterDB.class).where("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime).findFirst();
                    mattersInfoResponse = JSON.parseObject(createMatterDB.getMatterJson(), MattersInfoResponse.class);
                    checkStatus = mattersInfoResponse.getCheckStatus();
                    forensicId = mattersInfoResponse.getId();
                    // A stored matter at stage "3", or with checkStatus "1", is still fetched from
                    // the server with upStage true, so getMatterInfoResult merges server changes
                    // into the stored copy. Any other stored matter is drawn straight from its
                    // JSON.
                    if ("3".equals(mattersInfoResponse.getStage())) {
                        upStage = true;
                        GetMatterInfoRequest request = new GetMatterInfoRequest(forensicId, Integer.parseInt(String.valueOf(uid)));
                        getMatterPresenter.getMatterInfo(request);
                    }else if (checkStatus != null && "1".equals(checkStatus)){
                        upStage = true;
                        GetMatterInfoRequest request = new GetMatterInfoRequest(forensicId, Integer.parseInt(String.valueOf(uid)));
                        getMatterPresenter.getMatterInfo(request);
                    } else {
                        new Thread(uimain).start();
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cl_contract_apply_layout;
    }

    @Override
    public void initVariables() {
        // init must run first because it creates db, the handler, the dialog and every presenter
        // that later steps use.
        init();
        ChuZhenSecondActivity.setOnBidSuccessListener(this);
        modelId = getIntent().getIntExtra("modelId", 0);
        modelName = getIntent().getStringExtra("modelName");
        createtime = getIntent().getStringExtra("createtime");
        isLocal = getIntent().getBooleanExtra("isLocal", true);
        // Resets the "isSubmit" preference to 0 each time this screen is set up.
        SharedPreferencesUtils.setParam(ContractApplyActivity.this, "isSubmit", 0);
        forensicId = getIntent().getIntExtra("forensicId", 0);
        appstyle = getIntent().getStringExtra("appstyle");
        json = getIntent().getStringExtra("json");
        typeConfig = getIntent().getStringExtra("typeConfig");
        // The model JSON from the intent is published through the static
        // SeverConfig.businessModel. fromItem parses it again after stripping newlines and splits
        // its roles.
        BusinessModel model = JSON.parseObject(json, BusinessModel.class);
        SeverConfig.businessModel = model;
        if (StringUtil.isNullOrEmpty(typeConfig)){
            typeConfig = "";
        }
        // Local record with empty address and name, zero ids and this matter's forensicId and
        // modelName. It is passed as the "localmoudle" extra to the capture screens.
        localMatterDB = new LocalMatterDB();
        localMatterDB.setAddress("");
        localMatterDB.setClerkUserName(SeverConfig.REL_NAME);
        localMatterDB.setCrttime("");
        localMatterDB.setCustomerModelId(0);
        localMatterDB.setForensicId(forensicId);
        localMatterDB.setModelName(modelName);
        localMatterDB.setName("");
        localMatterDB.setNo(no);
        localMatterDB.setUid(0);
        s_open = (Switch)findViewById(R.id.s_open);
        // Each toggle stores "1" or "0" in clauseState and sends SetClauseRequest with forensicId
        // and uid. The reply's clause path is kept by setClaustSuccess for the PDF view. Both
        // branches hide universality_clause.
        s_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    clauseState = "1";
                    SetClauseRequest setClauseRequest = new SetClauseRequest(clauseState,forensicId,uid);
                    setclausePresenter.setClaust(setClauseRequest);
                    universality_clause.setVisibility(View.GONE);
                }else {
                    clauseState = "0";
                    SetClauseRequest setClauseRequest = new SetClauseRequest(clauseState,forensicId,uid);
                    setclausePresenter.setClaust(setClauseRequest);
                    universality_clause.setVisibility(View.GONE);
                }

            }
        });
        clerkUserName = getIntent().getStringExtra("clerkUserName");
        isPermission = getIntent().getBooleanExtra("isPermission", true);
        // Must run before the role checks below because it rebuilds SeverConfig.roles_unbind from
        // the model.
        fromItem();
        // Only the first unbound role is used: its evidence templates become p_evidebces, and its
        // intention flag turns on the intention-recording requirement.
        if (SeverConfig.roles_unbind != null && SeverConfig.roles_unbind.size() > 0) {
            unbindRole = SeverConfig.roles_unbind.get(0);
            p_evidebces = unbindRole.getEvidences();
            if (unbindRole.isIntentionState()) {
                isNeed_ZGYY = true;
            }
        }
        // When the model lists business evidence, the same list becomes both the required
        // templates and the initial choices in the add-evidence popup.
        if (SeverConfig.businessModel.getEvidences() != null && SeverConfig.businessModel.getEvidences().size() > 0) {
            b_evidences = SeverConfig.businessModel.getEvidences();
            evidences = b_evidences;
        }
    }

    @Override
    public void initViews() {
        // Relies on b_evidences, presenter, uid and createtime already being set by initVariables.
        titleBar = (TitleBar) findViewById(R.id.title);
        tv_bidstatus = (TextView) findViewById(R.id.bidstatus);
        tv_Orderno = (TextView) findViewById(R.id.Orderno);
        bn_outbid = (Button) findViewById(R.id.bn_outbid);
        bn_deposit_certificate = (Button) findViewById(R.id.bn_deposit_certificate);
        bn_deposit_certificate.setOnClickListener(this);
        tv_contract_info = (TextView) findViewById(R.id.tv_contract_info);
        checklin =(LinearLayout)findViewById(R.id.checklin);
        ly_evidence = (LinearLayout)findViewById(R.id.ly_evidence);
        ly_order = (LinearLayout)findViewById(R.id.ly_order);
        rv_contract_records = (RecyclerView) findViewById(R.id.rv_contract_records);
        tv_contract_add_other_evidence = (TextView) findViewById(R.id.tv_contract_add_other_evidence);
        universality_clause = (TextView) findViewById(R.id.universality_clause);
        universality_clause.setOnClickListener(this);
        tvaddclaust = (TextView)findViewById(R.id.tvaddclaust);
        tv_add_person = (TextView) findViewById(R.id.tv_add_person);
        bn_submit = (Button) findViewById(R.id.bn_submit);
        bn_delete = (Button) findViewById(R.id.bn_delete);
        bn_delete.setOnClickListener(this);
        blendEvidenceAdapter = new BlendEvidenceAdapter(ContractApplyActivity.this);
        blendlayoutManager = new LinearLayoutManager(this);
        rv_contract_records.setLayoutManager(blendlayoutManager);
        rv_contract_records.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        blendEvidenceAdapter.setUpLoadPersonEvidenceListener(this);
        blendEvidenceAdapter.setOnDownEvidenceListener(this);
        rv_contract_records.setAdapter(blendEvidenceAdapter);
        rv_person_info = (RecyclerView) findViewById(R.id.rv_person_info);
        // The business evidence section stays in its layout default state unless the model defines
        // business evidence templates.
        if (b_evidences != null && b_evidences.size() > 0) {
            ly_evidence.setVisibility(View.VISIBLE);
        }
        rl_auditResult = (LinearLayout) findViewById(R.id.rl_auditResult);
        tv_audit_business_result = (TextView) findViewById(R.id.tv_audit_business_result);
        im_show_more = (ImageView) findViewById(R.id.im_show_more);
        im_show_more.setOnClickListener(this);
        rv_person_info.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        manager = new FullyLinearLayoutManager(ContractApplyActivity.this);
        rv_person_info.setLayoutManager(manager);
        rv_person_info.setHasFixedSize(true);

        checklin.setOnClickListener(this);
        bn_outbid.setOnClickListener(this);
        tv_contract_add_other_evidence.setOnClickListener(this);
        tv_add_person.setOnClickListener(this);
        bn_submit.setOnClickListener(this);
        // Replaces the intent's model name with the model title, so later name comparisons use the
        // title.
        modelName = SeverConfig.businessModel.getTitle();
        titleBar.setTitle(SeverConfig.businessModel.getTitle());
        // With no unbound roles there is nobody to add. noperson keeps isModifyContract from
        // showing tv_add_person again.
        if (SeverConfig.roles_unbind == null || SeverConfig.roles_unbind.size() == 0) {
            tv_add_person.setVisibility(View.GONE);
            noperson = true;
        }
        // Hands the evidence adapter and identifiers to the presenter, which fills the business
        // evidence list from them.
        presenter.dataBind(uid, createtime, blendEvidenceAdapter, isAdmin);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bn_outbid:
                // isRefresh is set so the matter reloads after returning from the usage flow. The
                // list is cleared first so repeated taps do not pile up duplicate choices.
                isRefresh = true;
                strOutBidItem.clear();
                strOutBidItem.add("仲裁");
                strOutBidItem.add("诉讼");
                strOutBidItem.add("谈判");
                strOutBidItem.add("其他");
                String str_tiele = "请选择公证用途";
                showPopFormBottom(bn_outbid, str_tiele, "outBid");
                break;

            case R.id.universality_clause:
                Intent intentclause = new Intent(ContractApplyActivity.this,PdfActivity.class);
                intentclause.putExtra("clausePath",clausePath);
                startActivity(intentclause);
                break;
            case R.id.bn_delete:
                deleteBusiness();
                break;
            case R.id.checklin:
                Intent intent1 = new Intent(ContractApplyActivity.this,CheckCertificateActivity.class);
                startActivity(intent1);
                break;
            case R.id.bn_deposit_certificate:
                Intent intent = new Intent(ContractApplyActivity.this,DepositcertificateActivity.class);
                startActivity(intent);
                break;
            // Only non-admin users can add people. The screen is started with request code 1000,
            // and a result code of 1000 sets isRefresh in onActivityResult.
            case R.id.tv_add_person:
                if (!isAdmin) {
                    Intent intent11 = new Intent(ContractApplyActivity.this, AddPersonActivity.class);
                    intent11.putExtra("createtime", createtime);
                    intent11.putExtra("modelId", modelId);
                    intent11.putExtra("appstyle", appstyle);
                    intent11.putExtra("json", json);
                    startActivityForResult(intent11, 1000);
                }
                break;
            case R.id.tv_contract_add_other_evidence:
                selectItem(evidences, tv_contract_add_other_evidence);
                break;
            // For every model except the one fixed name, submission is blocked while
            // tv_contract_info still contains "暂缺", or while presenter.vacantMsg reports missing
            // business information.
            case R.id.bn_submit:
                if(!"术前告知存证".equals(modelName)){
                    if (tv_contract_info.getText().toString().contains("暂缺")) {
                        UIUtils.showToast(this, "请选择受托人贷款人");
                        return;
                    }
                    if (presenter.vacantMsg(mattersInfoResponse)) {
                        UIUtils.showToast(this, "请先填写业务信息");
                        return;
                    }
                }
                // submitCode 0 sends the matter for review, and showCheckResult handles the reply.
                // Otherwise finishMetter completes it.
                if (submitCode == 0) {
                    loadProgressDialog.show();
                    loadProgressDialog.setTvmsg("提交审核");
                    FinishMatterRequest request = new FinishMatterRequest(mattersInfoResponse.getId(), Integer.parseInt(String.valueOf(uid)));
                    submitCheckPresenter.submitCheck(request);
                } else {
                    finishMetter();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Admins and ordinary users send the same request to different presenters, whose results
     * arrive in adminFinishMatterSuccess or finishMatterSuccess. For the "SMRZ" appstyle it is
     * also called from the face-check callbacks.
     */
    private void finishMetter(){
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("提交中");
        if (isAdmin) {
            FinishMatterRequest request = new FinishMatterRequest(mattersInfoResponse.getId(), Integer.parseInt(String.valueOf(uid)));
            adminFinishMatterPresenter.adminFinishMatter(request);
        } else {
            FinishMatterRequest request = new FinishMatterRequest(mattersInfoResponse.getId(), Integer.parseInt(String.valueOf(uid)));
            finishMatterPresenter.finishMatter(request);
        }
    }
    private Switch s_open;
    /*
     * 选择其他证据列表
     */
    public void selectItem(final List<Evidence> strings, TextView textView) {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_select_item, null, false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list_item);
        TextView itemTitle = (TextView) view.findViewById(R.id.itemTitle);
        itemTitle.setText("选择添加证据");
        Button bt_cancle = (Button) view.findViewById(R.id.btn_cancel);
        final ActionAdapter adapter = new ActionAdapter(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setData(strings);
        adapter.setOnActionListener(new ActionAdapter.ActionListener() {

            @Override
            public void OnActionClick(Evidence evidence) {
                isRefresh = false;
                evidence_type = "0";
                mEvidence = evidence;
                evidenceName = mEvidence.getName();
                evidencePurpose = mEvidence.getPurpose();
                doClick(mEvidence);
                window.dismiss();
            }
        });
        view.isInEditMode();
        // -1 and -2 are the platform MATCH_PARENT and WRAP_CONTENT values: full width, content
        // height. The background is a translucent black drawable.
        window = new PopupWindow(view, -1, -2);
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
     * Asks the presenter for the location first; showLocaltion stores it for the evidence bean
     * later. Then it opens the capture screen that matches the evidence type. Admins start
     * nothing. mType records the type for setFilename, fixevidence and showSelectDiogle.
     */
    private void doClick(Evidence item) {
        presenter.getLocaltion();
        long timeDifference = SeverConfig.SeverTimeDifference;
        // The start time is the device clock plus SeverConfig.SeverTimeDifference. For example, a
        // difference of 2000 moves the shown start two seconds later than the device clock.
        long starttime = System.currentTimeMillis() + timeDifference;
        String starttimestring = DateUtils.stampToDate(String.valueOf(starttime));
        if ("PZ".equals(item.getType())) {
            if (!isAdmin) {
                mType = "PZ";
                Intent intent = new Intent(ContractApplyActivity.this, CameraOptimizeActivity.class);
                intent.putExtra("eType", "拍照取证");
                intent.putExtra("forensicId", forensicId);
                intent.putExtra("ishome", false);
                intent.putExtra("iswycz", false);
                intent.putExtra("localmoudle", localMatterDB);
                intent.putExtra("starttimestring", starttimestring);
                startActivityForResult(intent, EVIDENCE_INFO);
            }
        } else if ("LY".equals(item.getType())) {
            if (!isAdmin) {
                mType = "LY";
                Intent intent = new Intent(ContractApplyActivity.this, LiveingRecording.class);
                intent.putExtra("eType", item.getName());
                intent.putExtra("forensicId", forensicId);
                intent.putExtra("isHomeFragment", false);
                intent.putExtra("localmoudle", localMatterDB);
                startActivityForResult(intent, EVIDENCE_INFO);
            }
        } else if ("LX".equals(item.getType())) {
            if (!isAdmin) {
                mType = "LX";
                Intent intent = new Intent(ContractApplyActivity.this, CamearVideoActivity.class);
                intent.putExtra("forensicId", forensicId);
                intent.putExtra("modelName", modelName);
                intent.putExtra("no", no);
                intent.putExtra("address", "");//地址
                intent.putExtra("name", "");
                intent.putExtra("uid", uid);
                intent.putExtra("clerkUserName", clerkUserName);
                intent.putExtra("obtainWay", obtainWay);
                intent.putExtra("evidenceType", mType);
                intent.putExtra("isHomeFragment", false);
                intent.putExtra("localmoudle", localMatterDB);
                intent.putExtra("customerModelId", "0");
                intent.putExtra("eType", evidenceName);
                startActivityForResult(intent, EVIDENCE_INFO);
            }
        } else if ("YYQZ".equals(item.getType())) {
            if (!isAdmin) {
                mType = "YYQZ";
                //屏幕录制相关
                DevicePermission(item.getName());
            }
        } else if ("SPJDQZ".equals(item.getType())) {
            if (!isAdmin) {
                mType = "SPJDQZ";
                // An empty tool configuration becomes an all-"on" ToolConfig, and the sponsor
                // defaults to "COMPANY" unless the evidence names a coagent.
                if (StringUtil.isNullOrEmpty(typeConfig)){
                    ToolConfig config = new ToolConfig("on","on","on");
                    typeConfig = JSON.toJSONString(config);
                }
                String coagent = "COMPANY";
                if (item.getCoagent() != null&&!"".equals(item.getCoagent())){
                    coagent = item.getCoagent();
                }
                goToAskerList(typeConfig,coagent, item.getName());
            }
        }
    }
    /**
     * Packs the matter id, number, amount and address with the static user details into one JSON
     * extra. modelId is sent as a long. The screen is started with EVIDENCE_INFO so its result is
     * handled like other captures.
     */
    private void goToAskerList(String toolConfig,String coagent, String evidenceName) {


        AskVedioTransferBean askVedioTransferBean = new AskVedioTransferBean();
        askVedioTransferBean.setForensicId(mattersInfoResponse.getId());
        askVedioTransferBean.setNo(mattersInfoResponse.getNo());
        askVedioTransferBean.setAmount(mattersInfoResponse.getAmount());
        askVedioTransferBean.setUserName(SeverConfig.REL_NAME);
        askVedioTransferBean.setUid(uid);
        askVedioTransferBean.setAddress(mattersInfoResponse.getAddress());
        askVedioTransferBean.setCertNo(SeverConfig.CERT_NO);
        askVedioTransferBean.setPersionDID(SeverConfig.PersionDID);
        askVedioTransferBean.setCompanyName(SeverConfig.COMPANY_NAME);
        askVedioTransferBean.setMobile(SeverConfig.MOBILE);
        Intent intent = new Intent(this, VedioAskListActivity.class);
        intent.putExtra("askerJson", JSON.toJSONString(askVedioTransferBean));
        intent.putExtra("modelId", Long.parseLong(String.valueOf(modelId)));
        intent.putExtra("sponsor", coagent);

        intent.putExtra("toolConfig", toolConfig);
        intent.putExtra("close",true);
        intent.putExtra("type",evidenceName);
        startActivityForResult(intent, EVIDENCE_INFO);
    }

    public void DevicePermission(String eType) {
        // Screen recording is only offered from API level 21; older devices get a toast.
        if (Build.VERSION.SDK_INT >= 21) {
            Intent intent1 = new Intent(this, ScreenRecordActivity.class);
            intent1.putExtra("eType", eType);
            startActivity(intent1);
        } else {
            UIUtils.showToast(this, "当前设备不支持");
        }

    }

    private void showPopFormBottom(View view, String str_title, String flag) {
        // Passing this as the callback makes the selected usage arrive in getCallback.
        TakePhotoPopWinDialog takePhotoPopWin = new TakePhotoPopWinDialog(this, strOutBidItem, str_title, this);
        takePhotoPopWin.showAtLocation((View) view.findViewById(R.id.bn_outbid), Gravity.CENTER, 0, 0);

    }


    private void deleteBusiness() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("请确认是否要删除整条业务!");
        builder.setTitle("业务删除");
        builder.setPositiveButton("删除业务", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A matter already known to the server is deleted remotely, and its local row is
                // removed in deleteFilefSuccess. A purely local matter only loses its row before
                // the screen closes.
                if (forensicId != 0) {
                    loadProgressDialog.show();
                    loadProgressDialog.setTvmsg("删除业务");
                    DeleteEvidenceRequest request = new DeleteEvidenceRequest(forensicId);
                    deleteEvidenceFilePresenter.deleteFile(request);
                } else {
                    try {
                        db.delete(createMatterDB);
                        ContractApplyActivity.this.finish();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("暂不删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void init() {
        db = BaseApplication.dbManager;
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        strOutBidItem = new ArrayList<String>();
        // The handler must exist before any presenter or upload callback can post to it, which is
        // why it is created here before the presenters.
        handler = new NoLeakHandler(this);
        fileSizePresenter = new GetCDHTFileSizePresenter(this);
        getMatterPresenter = new GetCDHTMatterPresenter(this);
        finishMatterPresenter = new FinishMatterPresenter(this);
        voiceRecognizePresenter = new VoiceRecognizePresenter(this);
        participatorRnaPresenter = new ParticipatorRnaPresenter(this);
        setclausePresenter = new SetclausePresenter(this);
        adminFinishMatterPresenter = new AdminFinishMatterPresenter(this);
        downLoadPresenter = new BusinessDownLoadPresenter(this);
        deleteEvidenceFilePresenter = new DeleteEvidenceFilePresenter(this);
        submitCheckPresenter = new SubmitCheckPresenter(this);
        uploadMattersEvidenceNoFilePresenter = new UploadMattersEvidenceNoFilePresenter(this);
        uploadParticipatorEvidenceNoFilePresenter = new UploadParticipatorEvidenceNoFilePresenter(this);
        participatorDownLoadPresenter = new ParticipatorDownLoadPresenter(this);
        presenter = new ContractApplyPresenter(this, this);
        // Shared upload manager; uploads here use the tag "up", and onError cancels by that tag.
        uploadManager = UploadManager.getInstance();
    }

    private void fromItem() {
        // With model JSON present, identity and state come from the intent and uid and
        // customerName are stored in preferences. Without it, uid is read back from preferences,
        // so an earlier run must have stored it; an empty value would make parseLong throw.
        if (json != null && !"".equals(json)) {
            uid = Long.parseLong(String.valueOf(getIntent().getIntExtra("uid", 0)));
            SharedPreferencesUtils.setParam(ContractApplyActivity.this, "uid", String.valueOf(uid));
            customerName = getIntent().getStringExtra("customerName");
            isAdmin = getIntent().getBooleanExtra("isAdmin", false);
            if (customerName != null && !"".equals(customerName)) {
                SharedPreferencesUtils.setParam(ContractApplyActivity.this, "customerName", customerName);
            }
            SharedPreferencesUtils.setParam(ContractApplyActivity.this, "uid", String.valueOf(uid));
            status = getIntent().getStringExtra("status");
            stage = getIntent().getStringExtra("stage");
            // Newlines are stripped from the JSON before it is parsed into the model.
            String json_module = json.replaceAll("\n", "");
            BusinessModel model = JSON.parseObject(json_module, BusinessModel.class);
            SeverConfig.businessModel = null;
            SeverConfig.businessModel = model;
            // Both static role lists are emptied and rebuilt from this model, roles with
            // isDatabind going to roles_bind and the rest to roles_unbind, so roles from a
            // previously opened matter do not remain.
            if (SeverConfig.roles_bind.size() != 0) {
                SeverConfig.roles_bind.clear();
            }
            if (SeverConfig.roles_unbind.size() != 0) {
                SeverConfig.roles_unbind.clear();
            }
            if (SeverConfig.businessModel.getRoles() != null && SeverConfig.businessModel.getRoles().size() > 0) {
                for (int i = 0; i < SeverConfig.businessModel.getRoles().size(); i++) {
                    if (SeverConfig.businessModel.getRoles().get(i).isDatabind()) {
                        SeverConfig.roles_bind.add(SeverConfig.businessModel.getRoles().get(i));
                    } else {
                        SeverConfig.roles_unbind.add(SeverConfig.businessModel.getRoles().get(i));
                    }
                }
            }
        } else {
            uid = Long.parseLong(SharedPreferencesUtils.getParam(ContractApplyActivity.this, "uid", "").toString());
        }
    }


    /**
     * Shown when no time sign could be obtained. Retry resets actionSecond and restarts from the
     * first file at mPath. Cancel deletes that captured file.
     */
    private void showblock() {
        new AlertDialog.Builder(this)
                .setTitle("时间戳获取失败")
                .setMessage("当前网络不佳，请重试!")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadProgressDialog.show();
                        loadProgressDialog.setTvmsg("获取时间戳");
                        actionSecond = false;
                        getIkey(new File(mPath));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new File(mPath).delete();
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Stores the SHA1 digest of the file on the first bean and requests a time sign for that
     * digest and file path.
     */
    private void getIkey(final File file) {
        timedigest = DigestUtil.getFileDigest(file, "SHA1");
        evidenceCommonBean.setTimedigest(timedigest);
        GetTimeSignRequest getTimeSignRequest = new GetTimeSignRequest(timedigest, "102010", file.getPath());
        getTimeSign(getTimeSignRequest);
    }

    /**
     * Asynchronous. For e_Type "2" it chains: the first reply signs mPath, then a second request
     * signs mPath1, and only after that reply does presenter.evidenceTimeStemp receive both beans.
     * A null body, a non-zero retCode or a transport failure at either step shows the retry
     * dialog.
     */
    public void getTimeSign(GetTimeSignRequest getTimeSignRequest) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetTimeSignServise getTimeSignServise = retrofit.create(GetTimeSignServise.class);
        Call<GetTimeSignReponse> getTimeSignReponseCall = getTimeSignServise.getTimeSign(getTimeSignRequest);
        getTimeSignReponseCall.enqueue(new retrofit2.Callback<GetTimeSignReponse>() {
            @Override
            public void onResponse(Call<GetTimeSignReponse> call, Response<GetTimeSignReponse> response) {
                if (response.body() != null) {
                    if (response.body().getRetCode() == 0) {
                        // e_Type must already be set by setFilename or fixevidence; this callback
                        // only branches on it.
                        if (e_Type.equals("2")) {
                            if (!actionSecond) {
                                timeStamp = response.body().getData().getTimeSign();
                                timedigest1 = DigestUtil.getFileDigest(new File(mPath1), "SHA1");
                                evidenceCommonBean.setTimesign(timeStamp);
                                evidenceCommonBean1.setTimedigest(timedigest1);
                                actionSecond = true;
                                GetTimeSignRequest getTimeSignRequest = new GetTimeSignRequest(timedigest1, "102010", mPath1);
                                getTimeSign(getTimeSignRequest);
                            } else {
                                timeStamp1 = response.body().getData().getTimeSign();
                                evidenceCommonBean1.setTimesign(timeStamp1);
                                presenter.evidenceTimeStemp(getApplicationContext(), evidenceCommonBean, evidenceCommonBean1, mattersInfoResponse, mRoleInfo);
                            }
                        } else {
                            timeStamp = response.body().getData().getTimeSign();
                            evidenceCommonBean.setTimesign(timeStamp);
                            evidenceCommonBean.setTimedigest(timedigest);
                            presenter.evidenceTimeStemp(getApplicationContext(), evidenceCommonBean, evidenceCommonBean1, mattersInfoResponse, mRoleInfo);
                        }
                    } else {
                        loadProgressDialog.dismiss();
                        showblock();
                    }
                } else {
                    loadProgressDialog.dismiss();
                    showblock();
                }
            }

            @Override
            public void onFailure(Call<GetTimeSignReponse> call, Throwable t) {
                UIUtils.showErrorToast(ContractApplyActivity.this, t);
                loadProgressDialog.dismiss();
                showblock();
            }
        });
    }

    /**
     * The server reports how much of this file it already holds. -1 means nothing is there, so the
     * upload starts at chunk 1 with no save path. Any other size resumes at the chunk after
     * UpLoadUtils.getChunck of that size, into the same save path. For example, a result of 3
     * resumes at chunk 4. When compareSize says the server already has the whole file, no upload
     * starts and the upload is completed with the existing save path.
     */
    @Override
    public void getFileSizeResult(FileResult fileResult) {
        upLoading = 1;
        if (fileResult.getFileSize() == -1) {
            if ("1".equals(UpLoadType)) {
                UpLoadUtils.upLoadFile(uploadManager, "up", mMattersEvidence.getLocalFile(), null, SeverConfig.APP_HOST, 1, this);
            } else {
                // Participant evidence prefers its local ef file when one exists and falls back to
                // the plain local file. saveUpLoadFilePath and onUploadSuccess make the same
                // choice.
                if (mRoleEvidence.getLocalEfFile() != null) {
                    UpLoadUtils.upLoadFile(uploadManager, "up", mRoleEvidence.getLocalEfFile(), null, SeverConfig.APP_HOST, 1, this);
                } else {
                    UpLoadUtils.upLoadFile(uploadManager, "up", mRoleEvidence.getLocalFile(), null, SeverConfig.APP_HOST, 1, this);
                }
            }
        } else {
            int part = UpLoadUtils.getChunck(fileResult.getFileSize());
            if ("1".equals(UpLoadType)) {
                String localFile = mMattersEvidence.getLocalFile();
                String savepath = mMattersEvidence.getFilepath();
                if (!UpLoadUtils.compareSize(fileResult.getFileSize(), localFile)) {
                    UpLoadUtils.upLoadFile(uploadManager, "up", localFile, savepath, SeverConfig.APP_HOST, part + 1, this);
                } else {
                    onUploadSuccess(null, savepath);
                }
            } else {
                String localFile;
                String savepath;
                if (mRoleEvidence.getLocalEfFile() != null) {
                    localFile = mRoleEvidence.getLocalEfFile();
                    savepath = mRoleEvidence.getEfFilepath();
                } else {
                    localFile = mRoleEvidence.getLocalFile();
                    savepath = mRoleEvidence.getFilepath();
                }
                if (!UpLoadUtils.compareSize(fileResult.getFileSize(), localFile)) {
                    UpLoadUtils.upLoadFile(uploadManager, "up", localFile, savepath, SeverConfig.APP_HOST, part + 1, this);
                } else {
                    onUploadSuccess(null, savepath);
                }
            }

        }
    }

    @Override
    public void getFileSizeFail(Throwable e) {
        delayDismissProgressDialog();
        UIUtils.showErrorToast(this, e);
    }

    @Override
    public void getMatterInfoResult(MattersInfoResponse matterInfor) {
        // After a server copy arrives, isLocal becomes true so later resumes read the local row.
        // The "SMRZ" appstyle stores nothing locally here.
        isLocal = true;
        clausePath = matterInfor.getClausePath();
        clauseState = matterInfor.getClauseState();
        if ("4".equals(matterInfor.getStatus())||"5".equals(matterInfor.getStatus())){
            if ("术前告知存证".equals(modelName)){
                checklin.setVisibility(View.VISIBLE);
            }else {
                checklin.setVisibility(View.GONE);
            }
        }else {
            checklin.setVisibility(View.GONE);
        }
        if (!"SMRZ".equals(appstyle)) {
            // upStage set by onResume means the matter already has a row, so the presenter merges
            // the server data into the stored copy. Otherwise a new row is built from the server
            // createTime, the current appstyle, SCODE, the clerk name and the model.
            if (upStage) {
                presenter.upLocalData(matterInfor, mattersInfoResponse);
            } else {
                createtime = matterInfor.getCreateTime();
                createMatterDB = new CreateMatterDB();
                createMatterDB.setAppstyle(appstyle);
                createMatterDB.setScode(SeverConfig.SCODE);
                if (clerkUserName != null && !"".equals(clerkUserName)) {
                    createMatterDB.setUserName(clerkUserName);
                } else {
                    createMatterDB.setUserName("");
                }
                createMatterDB.setModelId(modelId);
                if (modelName != null) {
                    createMatterDB.setModelName(modelName);
                }else {
                    createMatterDB.setModelName("");
                }

                presenter.newLocalData(matterInfor, createMatterDB);
            }
        }
    }

    @Override
    public void getMatterInfoError(Throwable e) {
        delayDismissProgressDialog();
        UIUtils.showErrorToast(this, e);
    }

    /**
     * When the flag getNotarystore_flg is "1", the matter moves to status "4" and stage "2" and
     * the usage button appears. Otherwise it moves to status "5" and stage "3" and keeps the
     * notary time and type from the reply. The order number is always copied.
     */
    @Override
    public void finishMatterSuccess(FinishMatterResponse data) {
        if (data != null) {
                bn_deposit_certificate.setVisibility(View.VISIBLE);
                bn_submit.setVisibility(View.GONE);
                String stage_temp, status_temp;
                if ("1".equals(mattersInfoResponse.getNotarystore_flg())) {
                    status_temp = "4";
                    stage_temp = "2";
                    bn_outbid.setVisibility(View.VISIBLE);
                } else {
                    status_temp = "5";
                    stage_temp = "3";
                    mattersInfoResponse.setNotary_dtime(data.getNotary_dtime());
                    mattersInfoResponse.setNotary_type(data.getNotary_type());
                }
                mattersInfoResponse.setOrderno(data.getOrderno());
                mattersInfoResponse.setStage(stage_temp);
                mattersInfoResponse.setStatus(status_temp);
                try {
                    // The notaryDtime and orderno columns are written only when both values are
                    // present; otherwise only matterJson, stage and status are updated.
                    if (mattersInfoResponse.getOrderno() != null && mattersInfoResponse.getNotary_dtime() != null) {
                        db.update(CreateMatterDB.class, WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime), new KeyValue("matterJson", JSON.toJSONString(mattersInfoResponse)),new KeyValue("stage", stage_temp),
                                new KeyValue("status", status_temp), new KeyValue("notaryDtime", mattersInfoResponse.getNotary_dtime()), new KeyValue("orderno", mattersInfoResponse.getOrderno()));
                    } else {
                        db.update(CreateMatterDB.class, WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime), new KeyValue("matterJson", JSON.toJSONString(mattersInfoResponse)), new KeyValue("stage", stage_temp),
                                new KeyValue("status", status_temp));
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                UIUtils.showToast(ContractApplyActivity.this, "提交成功");
                presenter.getStatusAndStage(mattersInfoResponse, evidences_needs, evidences_has);
                presenter.showStatusBar(status, appstyle);
                presenter.isModify(isAdmin, isPermission, status, stage, checkStatus);
                presenter.refreshPersonEvidence(mattersInfoResponse, isDo);
                presenter.refreshPersonListener();
                presenter.refreshEvidenceListener();
                if (!"1".equals(mattersInfoResponse.getNotarystore_flg())) {
                    bn_outbid.setVisibility(View.GONE);
                }
                delayDismissProgressDialog();
        }
    }

    @Override
    public void finishMatterFailure(Throwable e) {
        delayDismissProgressDialog();
        UIUtils.showErrorToast(this, e);
    }

    /**
     * retCode 0 marks the current person's intention state "3" and sets the matter to up_status at
     * stage "0". Any other code, or a null reply, resets the state to "0", removes the
     * just-uploaded evidence by id, and sets status "1".
     */
    @Override
    public void voiceRecognizeSuccess(VoiceRecognizeResponse response) {
        if (response != null) {
            if (response.getRetCode() == 0) {
                UIUtils.showToast(this, "语音识别成功");
                for (int i = 0; i < mattersInfoResponse.getRoleListViews().size(); i++) {
                    if (mRoleInfo.getPersonInfoId() == mattersInfoResponse.getRoleListViews().get(i).getPersonInfoId()) {
                        mattersInfoResponse.getRoleListViews().get(i).setIntentionState("3");
                    }
                }
                mattersInfoResponse.setStatus(up_status);
                mattersInfoResponse.setStage("0");
            } else {
                UIUtils.showToast(this, "语音识别失败");
                for (int i = 0; i < mattersInfoResponse.getRoleListViews().size(); i++) {
                    if (mRoleInfo.getPersonInfoId() == mattersInfoResponse.getRoleListViews().get(i).getPersonInfoId()) {
                        mattersInfoResponse.getRoleListViews().get(i).setIntentionState("0");
                    }
                    for (int j = 0; j < mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().size(); j++) {
                        if (mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().get(j).getId() == mRoleEvidence.getId()) {
                            mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().remove(j);
                        }
                    }

                }
                mattersInfoResponse.setStatus("1");
                mattersInfoResponse.setStage("0");
            }
        } else {
            UIUtils.showToast(this, "语音识别失败");
            for (int i = 0; i < mattersInfoResponse.getRoleListViews().size(); i++) {
                if (mRoleInfo.getPersonInfoId() == mattersInfoResponse.getRoleListViews().get(i).getPersonInfoId()) {
                    mattersInfoResponse.getRoleListViews().get(i).setIntentionState("0");
                }
                for (int j = 0; j < mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().size(); j++) {
                    if (mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().get(j).getId() == mRoleEvidence.getId()) {
                        mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().remove(j);
                    }
                }
            }
            mattersInfoResponse.setStatus("1");
            mattersInfoResponse.setStage("0");
        }
        // Both the JSON and the status column are written, so list screens that read the status
        // column see the new state.
        try {
            db.update(CreateMatterDB.class, WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime), new KeyValue("matterJson", JSON.toJSONString(mattersInfoResponse)),
                    new KeyValue("status", mattersInfoResponse.getStatus()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        presenter.isFinishEvidence(mattersInfoResponse, p_evidebces, b_evidences, isNeed_ZGYY);
        presenter.getStatusAndStage(mattersInfoResponse, evidences_needs, evidences_has);
        presenter.refreshPersonEvidence(mattersInfoResponse, isDo);
        delayDismissProgressDialog();
    }

    @Override
    public void voiceRecognizeFailure(Throwable e) {
        UIUtils.showErrorToast(this, e);
        // On a socket timeout only the error is shown and the local record stays as it is. Other
        // errors roll back like a rejection, but only matterJson is written, not the status
        // column.
        if (!(e instanceof SocketTimeoutException)) {
            for (int i = 0; i < mattersInfoResponse.getRoleListViews().size(); i++) {
                if (mRoleInfo.getPersonInfoId() == mattersInfoResponse.getRoleListViews().get(i).getPersonInfoId()) {
                    mattersInfoResponse.getRoleListViews().get(i).setIntentionState("0");
                }
                if (mRoleEvidence.getPersonInfoId() == mattersInfoResponse.getRoleListViews().get(i).getPersonInfoId()) {
                    for (int j = 0; j < mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().size(); j++) {
                        if (mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().get(j).getId() == mRoleEvidence.getId()) {
                            mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().remove(j);
                        }
                    }
                }
            }
            mattersInfoResponse.setStatus("1");
            mattersInfoResponse.setStage("0");
            try {
                db.update(CreateMatterDB.class, WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime), new KeyValue("matterJson", JSON.toJSONString(mattersInfoResponse)));
            } catch (DbException e1) {
                e1.printStackTrace();
            }
            presenter.isFinishEvidence(mattersInfoResponse, p_evidebces, b_evidences, isNeed_ZGYY);
            presenter.getStatusAndStage(mattersInfoResponse, evidences_needs, evidences_has);
            presenter.refreshPersonEvidence(mattersInfoResponse, isDo);
        }
        delayDismissProgressDialog();

    }

    @Override
    public void participatorRnaSuccess(ParticipatorRnaResponse response) {
        delayDismissProgressDialog();
        // Result codes "2" and "4" are treated as a pass. For the "SMRZ" appstyle the matter is
        // finished whatever the outcome; otherwise a pass leads to the intention recording.
        if ("2".equals(response.getRncResultCode()) || "4".equals(response.getRncResultCode())) {
            if ("SMRZ".equals(appstyle)){
                finishMetter();
            }else {
                skipMediaRecorderActivity();
            }
        } else {
            if ("SMRZ".equals(appstyle)){
                finishMetter();
            }
            UIUtils.showToast(this, "人脸验证失败");
        }
    }

    @Override
    public void participatorRnaFailure(Throwable e) {
        delayDismissProgressDialog();
        if ("SMRZ".equals(appstyle)){
            finishMetter();
        }
        UIUtils.showErrorToast(this, e);
    }

    @Override
    public void setClaustSuccess(SetClauseReponse setClauseReponse) {
        clausePath = setClauseReponse.getClausePath();

    }

    @Override
    public void setClaustFailure(Throwable e) {

    }

    @Override
    public void adminFinishMatterSuccess(FinishMatterResponse data) {

        // Same state change as finishMatterSuccess, except the order number from the reply is not
        // copied and the deposit certificate button is not shown here.
        if (data != null) {
            bn_submit.setVisibility(View.GONE);
            String stage_temp, status_temp;
            if ("1".equals(mattersInfoResponse.getNotarystore_flg())) {
                status_temp = "4";
                stage_temp = "2";
                bn_outbid.setVisibility(View.VISIBLE);
            } else {
                status_temp = "5";
                stage_temp = "3";
                mattersInfoResponse.setNotary_dtime(data.getNotary_dtime());
                mattersInfoResponse.setNotary_type(data.getNotary_type());
            }
            mattersInfoResponse.setStage(stage_temp);
            mattersInfoResponse.setStatus(status_temp);
            try {
                if (mattersInfoResponse.getOrderno() != null && mattersInfoResponse.getNotary_dtime() != null) {
                    db.update(CreateMatterDB.class, WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime), new KeyValue("matterJson", JSON.toJSONString(mattersInfoResponse)),
                            new KeyValue("stage", stage_temp), new KeyValue("status", status_temp), new KeyValue("notaryDtime", mattersInfoResponse.getNotary_dtime()), new KeyValue("orderno", mattersInfoResponse.getOrderno()));
                } else {
                    db.update(CreateMatterDB.class, WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime), new KeyValue("matterJson", JSON.toJSONString(mattersInfoResponse)),
                            new KeyValue("stage", stage_temp), new KeyValue("status", status_temp));
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            presenter.getStatusAndStage(mattersInfoResponse, evidences_needs, evidences_has);
            presenter.showStatusBar(status, appstyle);
            presenter.isModify(isAdmin, isPermission, status, stage, checkStatus);
            presenter.refreshPersonEvidence(mattersInfoResponse, isDo);
            presenter.refreshPersonListener();
            presenter.refreshEvidenceListener();
            delayDismissProgressDialog();
            UIUtils.showToast(this, "提交成功");
        }
    }

    @Override
    public void adminFinishMatterFailure(Throwable e) {
        delayDismissProgressDialog();
        UIUtils.showErrorToast(this, e);
    }

    @Override
    public void downLoadSuccess(ResponseBody responseBody) {
        // The body is handed to networkTask on a new thread, so the blocking write to disk stays
        // off the UI thread.
        downBody = responseBody;
        new Thread(networkTask).start();
    }

    @Override
    public void downLoadFailure(Throwable e) {
        delayDismissProgressDialog();
        UIUtils.showErrorToast(this, e);
    }

    @Override
    public void deleteFilefSuccess(DeleteEvidenceResponse deleteEvidenceResponse) {
        delayDismissProgressDialog();
        // Sets "isNeedRefresh" to "true" in preferences. The local row is deleted and the screen
        // closed only when the server returns retCode "0".
        SharedPreferencesUtils.setParam(this, "isNeedRefresh", "true");
        if (deleteEvidenceResponse.getRetCode().equals("0")) {
            try {
                db.delete(createMatterDB);
            } catch (DbException e) {
                e.printStackTrace();
            }
            finish();
        }
    }

    @Override
    public void deleteFileFailure(Throwable e) {
        delayDismissProgressDialog();
        UIUtils.showErrorToast(this, e);
    }

    @Override
    public void showCheckResult(SubmitCheckRespose submitCheckRespose) {
        // Stores the returned checkStatus in both matterJson and the checkStatus column, then
        // redraws on the UI thread with the audit panel showing.
        mattersInfoResponse.setCheckStatus(submitCheckRespose.getData().getCheckStatus());
        try {
            db.update(CreateMatterDB.class, WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime), new KeyValue("matterJson", JSON.toJSONString(mattersInfoResponse)),
                    new KeyValue("checkStatus", submitCheckRespose.getData().getCheckStatus()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rl_auditResult.setVisibility(View.VISIBLE);
                tv_audit_business_result.setText("业务审核中");
                presenter.getStatusAndStage(mattersInfoResponse, evidences_needs, evidences_has);
                presenter.showStatusBar(status, appstyle);
                presenter.isModify(isAdmin, isPermission, status, stage, checkStatus);
                presenter.refreshPersonEvidence(mattersInfoResponse, isDo);
                presenter.refreshPersonListener();
                presenter.refreshEvidenceListener();
            }
        });
        delayDismissProgressDialog();
    }

    @Override
    public void showCheckFailure(Throwable throwable) {
        UIUtils.showErrorToast(this, throwable);
        delayDismissProgressDialog();
    }

    @Override
    public void uploadMattersEvidenceSuccess(UploadMattersEvidenceResponse response) {
        // Only retCode 0 counts. The presenter then writes the server id into the matching
        // evidence, the row gets up_status, and completeness is recomputed.
        if (response.getRetCode() == 0) {
            try {
                mattersInfoResponse = presenter.setMatterEvidenceId(response, mattersInfoResponse, mMattersEvidence, up_status);
                db.update(CreateMatterDB.class, WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime), new KeyValue("matterJson", JSON.toJSONString(mattersInfoResponse)),
                        new KeyValue("status", up_status));
                presenter.isFinishEvidence(mattersInfoResponse, p_evidebces, b_evidences, isNeed_ZGYY);
                presenter.refreshEvidence(mattersInfoResponse);
                presenter.getStatusAndStage(mattersInfoResponse, evidences_needs, evidences_has);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        delayDismissProgressDialog();

    }

    @Override
    public void uploadMattersEvidenceFailure(Throwable e) {
        UIUtils.showErrorToast(this, e);
        delayDismissProgressDialog();
        if (mProgressBarDialog != null && mProgressBarDialog.isShowing()) {
            mProgressBarDialog.dismiss();
        }
    }

    @Override
    public void uploadParticipatorEvidenceResult(UploadParticipatorEvidenceResponse uploadParticipatorEvidenceResponse) {
        mattersInfoResponse = presenter.setPersonEvidenceId(uploadParticipatorEvidenceResponse, mattersInfoResponse, mRoleInfo, mRoleEvidence);
        // For an intention recording (ZGYY) the server reply id starts voice recognition with the
        // filled template. Any other participant evidence just stores up_status and refreshes.
        if ("ZGYY".equals(mRoleEvidence.getPartorType())) {
            loadProgressDialog.show();
            loadProgressDialog.setTvmsg("语音识别");
            if (uploadParticipatorEvidenceResponse.getId() != 0) {
                if (!"".equals(intentionText)) {
                    // %P is always replaced with the person's name, but only the first of %E, %B,
                    // %T or %R found is replaced, because of the else-if chain. Example: "%P
                    // agrees with %B" for person A with lender L becomes "A agrees with L"; text
                    // holding both %E and %B only gets %E replaced.
                    intentionText = intentionText.replace("%P", mRoleInfo.getName());
                    if (intentionText.contains("%E")) {
                        intentionText = intentionText.replace("%E", SharedPreferencesUtils.getParam(ContractApplyActivity.this, "customerName", "").toString());
                    } else if (intentionText.contains("%B")) {
                        intentionText = intentionText.replace("%B", lender);
                    } else if (intentionText.contains("%T")) {
                        intentionText = intentionText.replace("%T", trustee);
                    } else if (intentionText.contains("%R")){
                        intentionText = intentionText.replace("%R",mRoleInfo.getRole());
                    }
                }
                VoiceRecognizeRequest voiceRecognizeRequest = new VoiceRecognizeRequest(uploadParticipatorEvidenceResponse.getId(), uploadParticipatorEvidenceResponse.getPersonInfoId(), intentionText);
                voiceRecognizePresenter.voiceRecognize(voiceRecognizeRequest);
            }
        } else {
            try {
                mattersInfoResponse.setStatus(up_status);
                db.update(CreateMatterDB.class, WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime), new KeyValue("matterJson", JSON.toJSONString(mattersInfoResponse)),
                        new KeyValue("status", up_status));
            } catch (DbException e) {
                e.printStackTrace();
            }
            presenter.isFinishEvidence(mattersInfoResponse, p_evidebces, b_evidences, isNeed_ZGYY);
            presenter.getStatusAndStage(mattersInfoResponse, evidences_needs, evidences_has);
            presenter.refreshPersonEvidence(mattersInfoResponse, isDo);
            delayDismissProgressDialog();
        }
    }

    @Override
    public void uploadParticipatorEvidenceFail(Throwable e) {
        UIUtils.showErrorToast(this, e);
        delayDismissProgressDialog();
        if (mProgressBarDialog != null && mProgressBarDialog.isShowing()) {
            mProgressBarDialog.dismiss();
        }
    }

    @Override
    public void refreshSVP(String info) {
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg(info);
    }

    @Override
    public void showSVP(String info) {
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg(info);
    }

    @Override
    public void closeSVP() {
        loadProgressDialog.dismiss();
    }

    @Override
    public void showLocaltion(double longitude, double latitude, String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.localtionAddress = address;

    }

    /**
     * The presenter hands back the matter and the item it just saved. For participant items
     * captured with mType "SPJDQZ" the method returns before mMattersEvidence is updated.
     */
    @Override
    public void showSelectDiogle(MattersInfoResponse mattersInfoResponse, RoleInfo mRoleInfo, RoleEvidence mRoleEvidence, MattersEvidence mattersEvidence) {
        this.mattersInfoResponse = mattersInfoResponse;
        if (mRoleEvidence != null) {
            this.mRoleInfo = mRoleInfo;
            this.mRoleEvidence = mRoleEvidence;
            if (mType.equals("SPJDQZ")){
                return;
            }
        }
        if (mattersEvidence != null) {
            this.mMattersEvidence = mattersEvidence;
        }

    }

    @Override
    public void refreshData(MattersInfoResponse mattersInfoResponse) {
        this.mattersInfoResponse = mattersInfoResponse;
        presenter.isFinishEvidence(mattersInfoResponse, p_evidebces, b_evidences, isNeed_ZGYY);
        presenter.getStatusAndStage(mattersInfoResponse, evidences_needs, evidences_has);
    }

    @Override
    public void showBaseInfo(final String info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_contract_info.setText(info);
            }
        });

    }

    @Override
    public void callBackCanUseEvidence(List<Evidence> evidences) {
        this.evidences = evidences;
        if (this.evidences != null) {
            if (this.evidences.size() == 0) {
                tv_contract_add_other_evidence.setVisibility(View.GONE);
                s_open.setVisibility(View.GONE);
                tvaddclaust.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counts every pair of equal entries, so it is true when the number of matches equals the
     * number of needs. Example: needs [a, b] with has [a, b] gives 2, which is true; with has [a]
     * it gives 1, which is false. A repeated entry counts once per occurrence, so has [a, a] also
     * gives 2.
     */
    private boolean isFinish(ArrayList<String> evidences_needs, ArrayList<String> evidences_has) {
        int count = 0;
        for (int i = 0; i < evidences_needs.size(); i++) {
            for (int j = 0; j < evidences_has.size(); j++) {
                if (evidences_needs.get(i).equals(evidences_has.get(j))) {
                    count++;
                }
            }
        }
        return count == evidences_needs.size();
    }

    @Override
    public void isFinish(ArrayList<String> evidences_has, ArrayList<String> evidences_needs, boolean isSubmit) {
        // The fields are switched to the lists the presenter supplies. UpLoadClick and
        // OnUpPersonEvidenceClick then add keys to these same list objects.
        this.evidences_has = evidences_has;
        this.evidences_needs = evidences_needs;
    }

    @Override
    public void showStatusBar(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_bidstatus.setText(text);
            }
        });
    }

    /**
     * Only status "2" shows bn_submit with a mode. checkStatus "0" or "3" asks for a review
     * (submitCode 0). "2" or "4" finishes (submitCode 1), labelled by the same flag
     * getNotarystore_flg as above. "1" hides the button while the review is pending, and any other
     * value finishes with the plain label.
     */
    @Override
    public void backStatusAndStage(String check, final String status, final String stage) {
        checkStatus = check;
        this.status = status;
        this.stage = stage;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("1".equals(status)) {
                    bn_submit.setVisibility(View.GONE);
                }
                if ("2".equals(status)) {
                    bn_submit.setVisibility(View.VISIBLE);
                    if ("0".equals(checkStatus) || "3".equals(checkStatus)) {
                        bn_submit.setText("提交审核");
                        submitCode = 0;
                    } else if ("2".equals(checkStatus)) {
                        if ("1".equals(mattersInfoResponse.getNotarystore_flg())) {
                            bn_submit.setText("提交存证");
                        } else {
                            bn_submit.setText("提交");
                        }
                        submitCode = 1;
                    } else if ("1".equals(checkStatus)) {
                        bn_submit.setVisibility(View.GONE);
                    } else if ("4".equals(checkStatus)) {
                        submitCode = 1;
                        if ("1".equals(mattersInfoResponse.getNotarystore_flg())) {
                            bn_submit.setText("提交存证");
                        } else {
                            bn_submit.setText("提交");
                        }
                    } else {
                        submitCode = 1;
                        bn_submit.setText("提交");
                    }
                }
                // The audit panel appears for status "10" or checkStatus "1", "2" or "3". Each "/"
                // in the message becomes ";" plus a newline, so "a/b" shows as two lines. Status
                // "10" also shows submit again.
                if ("10".equals(status) || "1".equals(checkStatus) || "2".equals(checkStatus) || "3".equals(checkStatus)) {
                    rl_auditResult.setVisibility(View.VISIBLE);
                    String checkMessage = "";
                    if ("10".equals(status)) {
                        checkMessage = mattersInfoResponse.getRemark();
                    } else if ("3".equals(checkStatus)) {
                        checkMessage = mattersInfoResponse.getCheckMessage();
                    } else if ("1".equals(checkStatus)) {
                        checkMessage = "业务审核中";
                    } else if ("2".equals(checkStatus)) {
                        checkMessage = "审核成功";
                    }
                    if (checkMessage != null) {
                        checkMessage = checkMessage.replace("/", ";\n");
                        tv_audit_business_result.setText(checkMessage);
                    }
                    if ("10".equals(status)) {
                        bn_submit.setVisibility(View.VISIBLE);
                    }
                }
                if ("2".equals(stage) && "1".equals(mattersInfoResponse.getNotarystore_flg())) {
                    bn_outbid.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void isModifyContract(final boolean isModify) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isModify) {
                    if (!"使用在先权利证明".equals(modelName)){
                        tv_add_person.setVisibility(View.VISIBLE);
                    }
                    if (b_evidences.size() == 0) {
                        tv_contract_add_other_evidence.setVisibility(View.GONE);
                        s_open.setVisibility(View.GONE);
                        tvaddclaust.setVisibility(View.GONE);
                    }else {
                        tv_contract_add_other_evidence.setVisibility(View.VISIBLE);
                        s_open.setVisibility(View.GONE);
                        tvaddclaust.setVisibility(View.GONE);
                    }
                    isDo = true;
                    bn_delete.setVisibility(View.VISIBLE);
                    String licenseCode = SharedPreferencesUtils.getParam(ContractApplyActivity.this, "licenseCode", "").toString();
                    if("SXGZGZ".equalsIgnoreCase(licenseCode)){
                        bn_submit.setVisibility(View.VISIBLE);
                    }else {
                        if ("1".equals(status)) {
                            bn_submit.setVisibility(View.GONE);
                        }
                    }
                } else {
                    tv_add_person.setVisibility(View.GONE);
                    tv_contract_add_other_evidence.setVisibility(View.GONE);
                    s_open.setVisibility(View.GONE);
                    tvaddclaust.setVisibility(View.GONE);
                    isDo = false;
                    bn_delete.setVisibility(View.GONE);
                    bn_deposit_certificate.setVisibility(View.VISIBLE);
                }
                if (noperson) {
                    tv_add_person.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void showNoChange(final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_Orderno.setText("申办单号:" + data);
                // The order number row is shown when the flag getNotary_flg is "1" and the flag
                // getNotarystore_flg is "0", or when the stage is "3".
                if ("1".equals(mattersInfoResponse.getNotary_flg()) && "0".equals(mattersInfoResponse.getNotarystore_flg())) {
                    ly_order.setVisibility(View.VISIBLE);
                } else {
                    if ("3".equals(stage)) {
                        ly_order.setVisibility(View.VISIBLE);
                    } else {
                        ly_order.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void showLenderAndTrustee(String lender, String trustee) {
        this.lender = lender;
        this.trustee = trustee;
    }


    @Override
    public void refreshEvidenceListener() {
        // Long-press deletion of business evidence is enabled only for statuses "1", "2" and "10".
        if ("1".equals(status) || "2".equals(status) || "10".equals(status)) {
            blendEvidenceAdapter.setOnLongClickPersonListener(ContractApplyActivity.this);
        } else {
            blendEvidenceAdapter.setOnLongClickPersonListener(null);
        }
    }

    @Override
    public void refreshPersonListener() {
        // Needs personAdapter, which showBusiness creates on the first draw, so this must not run
        // before that.
        if ("1".equals(status) || "2".equals(status) || "10".equals(status)) {
            personAdapter.setOnLongPersonClickListener(ContractApplyActivity.this);
        } else {
            personAdapter.setOnLongPersonClickListener(null);

        }
    }

    @Override
    public void refreshAllUI(MattersInfoResponse mattersInfoResponse) {
        this.mattersInfoResponse = mattersInfoResponse;
        new Thread(uimain).start();
    }

    /**
     * 上传业务证据文件
     *
     * @param mMattersEvidence
     */
    @Override
    public void UpLoadClick(MattersEvidence mMattersEvidence) {
        // A record whose local file has gone is deleted and the user is told. Without a server id
        // the matter must be created first, so CreateBusinessActivity opens, provided a network is
        // available.
        File filelocal = new File(mMattersEvidence.getLocalFile());
        if (!filelocal.exists()) {
            presenter.delEvidence(this, mattersInfoResponse, null, mMattersEvidence, null);
            UIUtils.showToast(this, "文件不存在，以为您删除本条记录。");
        } else {
            this.mMattersEvidence = mMattersEvidence;
            UpLoadType = "1";
            if (mattersInfoResponse.getId() != 0) {
                // If the matter is at status "2" and both lists are the same size, the status
                // stays "2". Otherwise the evname is added when missing, and isFinish decides
                // between "2" and "1".
                if (status.equals("2") && evidences_has.size() == evidences_needs.size()) {
                    up_status = "2";
                } else {
                    boolean isExist = false;
                    for (int i = 0; i < evidences_has.size(); i++) {
                        if (evidences_has.get(i).equals(mMattersEvidence.getEvname())) {
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        evidences_has.add(mMattersEvidence.getEvname());
                    } else {
                        up_status = status;
                    }
                    if (isFinish(evidences_needs, evidences_has)) {
                        up_status = "2";
                    } else {
                        up_status = "1";
                    }
                }

                if (mProgressBarDialog == null) {
                    configProgressbarCircleDialog();
                }
                mProgressBarDialog.showProgress(0, "当前进度为：0%", animal);
                // A known server path means a partial upload may exist, so the server is asked how
                // much it holds and getFileSizeResult resumes from there. Without a path the
                // upload starts at chunk 1.
                if (mMattersEvidence.getFilepath() != null) {
                    Log.d("file::", mMattersEvidence.getFilepath());
                    fileSizePresenter.getFileSize(mMattersEvidence.getFilepath());
                } else {
                    upLoading = 1;
                    UpLoadUtils.upLoadFile(uploadManager, "up", mMattersEvidence.getLocalFile(), null, SeverConfig.APP_HOST, 1, this);

                }
            } else {
                if (NetWorkUtils.isNetworkConnected(this)) {
                    isRefresh = true;
                    Intent intent = new Intent(this, CreateBusinessActivity.class);
                    intent.putExtra("modelId", modelId);
                    intent.putExtra("createtime", createtime);
                    intent.putExtra("appstyle", appstyle);
                    intent.putExtra("json", json);
                    startActivity(intent);

                } else {
                    UIUtils.showToast(this, "没有网络,暂不能上传!");
                }
            }
        }
    }

    @Override
    public void DownLoadClick(Long eviId, String path, String playType, boolean isEncy, String skey) {
        // The play type and path are kept for handler message 1, which opens the file after
        // BusinessDownLoadPresenter returns it to downLoadSuccess.
        play_type = playType;
        down_pathname = path;
        downLoadId = eviId;
        SharedPreferencesUtils.getParam(this, "modifyType", "0").toString();
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("下载中");
        downLoadPresenter.businessDownLoad(downLoadId, down_pathname, this);
    }

    @Override
    public void OnDoPersonClick(RoleInfo roleInfo, Evidence evidence) {

        isRefresh = false;
        mRoleInfo = roleInfo;
        mEvidence = evidence;
        // evidence_type "1" marks person-level evidence, as opposed to "0" from the business
        // popup.
        evidence_type = "1";
        evidenceName = evidence.getName();
        evidencePurpose = evidence.getPurpose();
        doClick(evidence);
    }

    @Override
    public void OnSubjectiveIntention(View view, RoleInfo roleInfo) {
        isRefresh = true;
        mRoleInfo = roleInfo;
        mType = "ZGYY";
        // The intention template comes from the first unbound role, or, for the fixed spouse role
        // name, from that role's first roleConfig entry.
        if ("抵押人配偶".equals(roleInfo.getRole())) {
            intentionText = SeverConfig.roles_unbind.get(0).getRoleConfig().get(0).getIntentionText();
        } else {
            intentionText = SeverConfig.roles_unbind.get(0).getIntentionText();
        }
        // Needs a network. A matter not on the server leads to creation, and a person without
        // personInfoId leads to editing that person. Non-admins with certType 1 and realNameCheck
        // on go through the liveness screen (request 50), then participatorRna, before recording;
        // others record directly.
        if (NetWorkUtils.isNetworkConnected(this)) {
            if (forensicId != 0) {
                if (mRoleInfo.getPersonInfoId() != 0) {
                    if (!isAdmin) {
                        if (mRoleInfo.getCertType() == 1) {
                            if (SeverConfig.roles_unbind.get(0).isRealNameCheck()) {
                                if (NetWorkUtils.isNetworkConnected(this)) {
                                    isRefresh = false;
                                    Intent intent = new Intent(this, MainWelvarexActivity.class);
                                    intent.putExtra("type", "1");
                                    startActivityForResult(intent, 50);
                                } else {
                                    UIUtils.showToast(this, "没有网络不能进行活体检测");
                                }
                            } else {
                                skipMediaRecorderActivity();
                            }
                        } else {
                            skipMediaRecorderActivity();
                        }
                    }
                } else {
                    Intent intent = new Intent(ContractApplyActivity.this, AddPersonActivity.class);
                    intent.putExtra("roleInfo", JSON.toJSONString(mRoleInfo));
                    intent.putExtra("modelId", modelId);
                    intent.putExtra("createtime", createtime);
                    intent.putExtra("appstyle", appstyle);
                    intent.putExtra("isModify", true);
                    intent.putExtra("json", json);
                    startActivity(intent);
                }
            } else {
                isRefresh = true;
                Intent intent = new Intent(this, CreateBusinessActivity.class);
                intent.putExtra("createtime", createtime);
                intent.putExtra("modelId", modelId);
                intent.putExtra("appstyle", appstyle);
                intent.putExtra("json", json);
                startActivity(intent);

            }
        } else {
            UIUtils.showToast(this, "没有网络，不能进行意愿视频录制");
        }

    }

    /**
     * Fills the template like uploadParticipatorEvidenceResult, except that %R is replaced
     * independently of the %E/%B/%T chain. Both evidence lists go to the recorder together with
     * status, uid and forensicId.
     */
    private void skipMediaRecorderActivity() {
        try {
            isRefresh = true;
            delayDismissProgressDialog();
            if (!"".equals(intentionText)) {
                intentionText = intentionText.replace("%P", mRoleInfo.getName());
                if (intentionText.contains("%E")) {
                    intentionText = intentionText.replace("%E", SharedPreferencesUtils.getParam(ContractApplyActivity.this, "customerName", "").toString());
                } else if (intentionText.contains("%B")) {
                    intentionText = intentionText.replace("%B", lender);
                } else if (intentionText.contains("%T")) {
                    intentionText = intentionText.replace("%T", trustee);
                }
                if (intentionText.contains("%R")){
                    intentionText = intentionText.replace("%R",mRoleInfo.getRole());
                }
            }
            Intent intent = new Intent(this, MediaRecorderActivity.class);
            intent.putExtra("read_content", intentionText);
            intent.putExtra("name", mRoleInfo.getName());
            intent.putExtra("status", status);
            intent.putExtra("type", mType);
            intent.putExtra("uid", uid);
            intent.putExtra("forensicId", forensicId);
            intent.putExtra("personInfoId", mRoleInfo.getPersonInfoId());
            intent.putExtra("createtime", createtime);
            intent.putStringArrayListExtra("evidences_has",evidences_has);
            intent.putStringArrayListExtra("evidences_needs",evidences_needs);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnUpPersonEvidenceClick(RoleInfo roleInfo, RoleEvidence roleEvidence, String upFileType) {
        // "1" uploads the evidence. Any other value re-runs voice recognition on intention
        // evidence that already has a server id.
        if ("1".equals(upFileType)) {
            mRoleInfo = roleInfo;
            mRoleEvidence = roleEvidence;
            if (mattersInfoResponse.getId() != 0) {
                if (mRoleInfo.getPersonInfoId() != 0) {
                    if (NetWorkUtils.isNetworkConnected(this)) {
                        if (status.equals("2") && evidences_has.size() == evidences_needs.size()) {
                            up_status = "2";
                        } else {
                            boolean isExist = false;
                            for (int i = 0; i < evidences_has.size(); i++) {
                                // Keys follow the evidences_has scheme. Example: person 12 with
                                // evname X gives "12X", and an intention recording for person 12
                                // gives "p_zgyy12".
                                if ("ZGYY".equals(mRoleEvidence.getPartorType())) {
                                    if (evidences_has.get(i).equals("p_zgyy" + mRoleInfo.getPersonInfoId())) {
                                        isExist = true;
                                    }
                                } else {
                                    if (evidences_has.get(i).equals(mRoleInfo.getPersonInfoId() + "" + mRoleEvidence.getEvname())) {
                                        isExist = true;
                                    }
                                }
                            }
                            if (!isExist) {
                                if ("ZGYY".equals(mRoleEvidence.getPartorType())) {
                                    evidences_has.add("p_zgyy" + mRoleInfo.getPersonInfoId());
                                } else {
                                    evidences_has.add(mRoleInfo.getPersonInfoId() + "" + mRoleEvidence.getEvname());
                                }
                            } else {
                                up_status = status;
                            }
                            if (isFinish(evidences_needs, evidences_has)) {
                                up_status = "2";
                            } else {
                                up_status = "1";
                            }
                        }
                        UpLoadType = "2";

                        if (mProgressBarDialog == null) {
                            configProgressbarCircleDialog();
                        }
                        mProgressBarDialog.showProgress(0, "当前进度为：0%", animal);
                        // Each branch prefers the ef file and its server path. A known server path
                        // goes through getFileSize to resume; otherwise the upload starts at chunk
                        // 1.
                        if (mRoleEvidence.getLocalEfFile() != null) {
                            if (mRoleEvidence.getEfFilepath() != null) {
                                fileSizePresenter.getFileSize(mRoleEvidence.getEfFilepath());
                            } else {
                                upLoading = 1;
                                UpLoadUtils.upLoadFile(uploadManager, "up", mRoleEvidence.getLocalEfFile(), mRoleEvidence.getEfFilepath(), SeverConfig.APP_HOST, 1, this);
                            }
                        } else {
                            if (mRoleEvidence.getFilepath() != null) {
                                fileSizePresenter.getFileSize(mRoleEvidence.getFilepath());
                            } else {
                                upLoading = 1;
                                UpLoadUtils.upLoadFile(uploadManager, "up", mRoleEvidence.getLocalFile(), mRoleEvidence.getFilepath(), SeverConfig.APP_HOST, 1, this);
                            }

                        }
                    } else {
                        UIUtils.showToast(this, "没有网络,暂不能上传!");
                    }
                } else {
                    if (NetWorkUtils.isNetworkConnected(this)) {
                        Intent intent = new Intent(ContractApplyActivity.this, AddPersonActivity.class);
                        intent.putExtra("roleInfo", JSON.toJSONString(mRoleInfo));
                        intent.putExtra("modelId", modelId);
                        intent.putExtra("createtime", createtime);
                        intent.putExtra("appstyle", appstyle);
                        intent.putExtra("isModify", true);
                        intent.putExtra("json", json);
                        startActivity(intent);
                    } else {
                        UIUtils.showToast(this, "没有网络,暂不能上传!");
                    }

                }
            } else {
                if (NetWorkUtils.isNetworkConnected(this)) {
                    isRefresh = true;
                    Intent intent = new Intent(this, CreateBusinessActivity.class);
                    intent.putExtra("modelId", modelId);
                    intent.putExtra("createtime", createtime);
                    intent.putExtra("appstyle", appstyle);
                    intent.putExtra("json", json);
                    startActivity(intent);
                } else {
                    UIUtils.showToast(this, "没有网络,暂不能上传!");
                }

            }
        } else {
            mRoleInfo = roleInfo;
            mRoleEvidence = roleEvidence;
            loadProgressDialog.show();
            loadProgressDialog.setTvmsg("语音识别");
            if ("抵押人配偶".equals(roleInfo.getRole())) {
                intentionText = SeverConfig.roles_unbind.get(0).getRoleConfig().get(0).getIntentionText();
            } else {
                intentionText = SeverConfig.roles_unbind.get(0).getIntentionText();
            }
            if (roleEvidence.getId() != 0) {
                if (!"".equals(intentionText)) {
                    intentionText = intentionText.replace("%P", mRoleInfo.getName());
                    if (intentionText.contains("%E")) {
                        intentionText = intentionText.replace("%E", SharedPreferencesUtils.getParam(ContractApplyActivity.this, "customerName", "").toString());
                    } else if (intentionText.contains("%B")) {
                        intentionText = intentionText.replace("%B", lender);
                    } else if (intentionText.contains("%T")) {
                        intentionText = intentionText.replace("%T", trustee);
                    } else if (intentionText.contains("%R")){
                        intentionText = intentionText.replace("%R",mRoleInfo.getRole());
                    }
                }
                VoiceRecognizeRequest voiceRecognizeRequest = new VoiceRecognizeRequest(mRoleEvidence.getId(), mRoleInfo.getPersonInfoId(), intentionText);
                voiceRecognizePresenter.voiceRecognize(voiceRecognizeRequest);
            }
        }
    }

    @Override
    public void OnPersonDownLoadClick(Long eviId, String path, String playType, boolean isEncy, String skey) {
        play_type = playType;
        down_pathname = path;
        downLoadId = eviId;
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("正在下载");
        participatorDownLoadPresenter.participatorDownLoad(downLoadId, down_pathname, this);
    }

    @Override
    public void OnDecPersonEvidenClick(String ssKey, String efFilepath, String evName) {
    }

    @Override
    public void OnVedioAskClick(View view, final RoleInfo roleInfo) {
        // The video-ask path from a person row uses an all-"off" ToolConfig, unlike doClick, which
        // defaults to all "on".
        ToolConfig config = new ToolConfig("off","off","off");
        String toolConfig = JSON.toJSONString(config);
        goToAskerDetial(roleInfo,toolConfig);
    }

    @Override
    public void OnLongPersonClick(RoleInfo roleInfo, RoleEvidence roleEvidence) {
        // Keeps the pressed person and evidence so the confirm dialog's delete targets them.
        mRoleInfo = roleInfo;
        mRoleEvidence = roleEvidence;
        showDelectPersonDialog();

    }

    private void showDelectPersonDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否要删除证据");
        builder.setTitle("删除证据");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.delEvidence(ContractApplyActivity.this, mattersInfoResponse, mRoleInfo, null, mRoleEvidence);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("暂不删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void showDelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否要删除证据");
        builder.setTitle("删除证据");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.delEvidence(ContractApplyActivity.this, mattersInfoResponse, null, mMattersEvidence, null);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("暂不删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    private void goToAskerDetial(final RoleInfo roleInfo, final String str_item) {

    }

    @Override
    public void BidSuccess() {
        bn_outbid.setVisibility(View.GONE);
        finish();
    }

    private void configProgressbarCircleDialog() {
        mProgressBarDialog = new MProgressBarDialog.Builder(this)
                .setStyle(1)
                .build();
    }

    @Override
    public void getCallback(int postion, String str_item) {
        Intent intent = new Intent(this, ChuZhenFristActivity.class);
        intent.putExtra("type", str_item);
        intent.putExtra("forensicId", "" + forensicId);
        intent.putExtra("createtime", createtime);
        startActivity(intent);
    }

    @Override
    public void onUploading(UploadTask task, String percent, String filePath, int streamSize) {
        // mPercent is kept for onResume. Progress is passed on as handler message 10 so the dialog
        // is touched on the handler's looper.
        mPercent = percent;
        Message msg = new Message();
        msg.what = 10;
        Bundle d = new Bundle();
        d.putString("percent", percent);
        d.putString("filePath", filePath);
        msg.setData(d);
        handler.sendMessage(msg);
    }

    @Override
    public void onUploadSuccess(UploadTask task, String filePath) {
        if (mProgressBarDialog != null && mProgressBarDialog.isShowing()) {
            mProgressBarDialog.dismiss();
        }
        upLoading = 0;
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("上传信息");
        Log.d("finishpath:0", filePath);
        saveUpLoadFilePath(filePath, true);
        if ("1".equals(UpLoadType)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
            String strendtime = formatter.format(curDate);
            // The sent file name is the part after the last "/" of the local path; for example
            // "/x/y/clip.mp4" gives "clip.mp4".
            String evidenceNameh = mMattersEvidence.getLocalFile().substring(mMattersEvidence.getLocalFile().lastIndexOf("/") + 1);
            uploadMattersEvidenceNoFilePresenter.uploadMattersEvidence(filePath, mMattersEvidence.getDigest(), mMattersEvidence.getFilesize(), mMattersEvidence.getDuration(), mMattersEvidence.getCreateTime(), mattersInfoResponse.getId(), mMattersEvidence.getMattersType(),
                    uid, mMattersEvidence.getUsersign(), mMattersEvidence.getTimesign(), mMattersEvidence.getTimedigest(), up_status, mMattersEvidence.getFixtime(), mMattersEvidence.getEvname(), "", "", "", "", "1", "", "",
                    evidenceNameh, mMattersEvidence.getEvidencePackageUUID(), mMattersEvidence.getObtainWay(), mMattersEvidence.getStartTimeSource(), mMattersEvidence.getEndTimeSource(), mMattersEvidence.getFixTimeSource(), strendtime,
                    mMattersEvidence.getLongitude(), mMattersEvidence.getLatitude(), mMattersEvidence.getDetailAddress(), "");
        } else {
            // An ef file sends its cert, key, digest and signature fields with "2". A plain file
            // sends blanks with "1". Location values are 0.0 for participant evidence.
            if (mRoleEvidence.getLocalEfFile() != null) {
                String evidenceNameh = mRoleEvidence.getLocalEfFile().substring(mRoleEvidence.getLocalEfFile().lastIndexOf("/") + 1);
                uploadParticipatorEvidenceNoFilePresenter.uploadParticipatorEvidence(filePath, mRoleEvidence.getDigest(), mRoleEvidence.getFilesize(), mRoleEvidence.getDuration(), mRoleEvidence.getCreateTime(), mattersInfoResponse.getId(), mRoleInfo.getPersonInfoId(),
                        mRoleEvidence.getPartorType(), uid, mRoleEvidence.getUsersign(), mRoleEvidence.getTimesign(), mRoleEvidence.getTimedigest(), up_status, mRoleEvidence.getFixtime(), mRoleEvidence.getEvname(), mRoleEvidence.getPurpose(), mRoleEvidence.getEfEncCertSN(),
                        mRoleEvidence.getEfSymmetricKey(), mRoleEvidence.getEfKeyEnc(), "2", mRoleEvidence.getEfdigest(), mRoleEvidence.getEfusersign(), evidenceNameh, mRoleEvidence.getEvidencePackageUUID(), mRoleEvidence.getObtainWay(), 0.0, 0.0, "");

            } else {
                String evidenceNameh = mRoleEvidence.getLocalFile().substring(mRoleEvidence.getLocalFile().lastIndexOf("/") + 1);
                uploadParticipatorEvidenceNoFilePresenter.uploadParticipatorEvidence(filePath, mRoleEvidence.getDigest(), mRoleEvidence.getFilesize(), mRoleEvidence.getDuration(), mRoleEvidence.getCreateTime(), mattersInfoResponse.getId(), mRoleInfo.getPersonInfoId(),
                        mRoleEvidence.getPartorType(), uid, mRoleEvidence.getUsersign(), mRoleEvidence.getTimesign(), mRoleEvidence.getTimedigest(), up_status, mRoleEvidence.getFixtime(), mRoleEvidence.getEvname(), mRoleEvidence.getPurpose(), "", "", "", "1", "", "",
                        evidenceNameh, mRoleEvidence.getEvidencePackageUUID(), mRoleEvidence.getObtainWay(), 0.0, 0.0, "");
            }
        }

    }

    @Override
    public void onError(UploadTask task, int errorCode, int statusCode, String errorMessage, String filePath) {
        // Cancels every task under the "up" tag and resets upLoading, so later progress messages
        // stop drawing.
        uploadManager.cancel("up", this);
        upLoading = 0;
        UIUtils.showToast(this, "上传失败");
    }

    @Override
    public void onPause(UploadTask task, String filePath) {
        delayDismissProgressDialog();
        if (mProgressBarDialog != null && mProgressBarDialog.isShowing()) {
            mProgressBarDialog.dismiss();
        }
        // The partial server path is saved so a later tap can resume through getFileSizeResult.
        saveUpLoadFilePath(filePath, true);
        upLoading = 0;
        UIUtils.showToast(this, "已取消上传");

    }

    @Override
    public void OnLongEvidenceClick(MattersEvidence mMattersEvidence) {
        this.mMattersEvidence = mMattersEvidence;
        showDelectDialog();
    }

    /**
     * Closes the load dialog 200 ms later through the handler. onDestroy removes any dismissal
     * still queued.
     */
    private void delayDismissProgressDialog() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadProgressDialog.isShowing()) {
                    loadProgressDialog.dismiss();
                }
            }
        }, 200);
    }

    /**
     * With isFinish false, a path is stored only when the evidence has none yet; with isFinish
     * true it is always overwritten. Matter evidence is matched by createTime. Participant
     * evidence is matched by personInfoId and then createTime, filled from crttime when empty.
     * Either way the whole matter JSON is rewritten.
     */
    private void saveUpLoadFilePath(String filePath, boolean isFinish) {
        boolean isset = false;
        if ("1".equals(UpLoadType)) {
            if (mMattersEvidence.getFilepath() != null) {
                isset = true;
            }
            if (!isset || isFinish) {
                if (mattersInfoResponse.getMattersEvidence() != null&&mattersInfoResponse.getMattersEvidence().size()>0){
                    for (int i = 0; i < mattersInfoResponse.getMattersEvidence().size(); i++) {
                        if (mMattersEvidence.getCreateTime().equals(mattersInfoResponse.getMattersEvidence().get(i).getCreateTime())) {
                            mattersInfoResponse.getMattersEvidence().get(i).setFilepath(filePath);
                        }
                    }
                }
                try {
                    db.update(CreateMatterDB.class, WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime), new KeyValue("matterJson", JSON.toJSONString(mattersInfoResponse)));
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (mRoleEvidence.getEfFilepath() != null || mRoleEvidence.getFilepath() != null) {
                isset = true;
            }
            if (!isset || isFinish) {
                for (int i = 0; i < mattersInfoResponse.getRoleListViews().size(); i++) {
                    if (mattersInfoResponse.getRoleListViews().get(i).getPersonInfoId() == mRoleInfo.getPersonInfoId()) {
                        for (int j = 0; j < mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().size(); j++) {
                            String creatTime = mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().get(j).getCreateTime();
                            if (StringUtil.isNullOrEmpty(creatTime)) {
                                creatTime = mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().get(j).getCrttime();
                                mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().get(j).setCreateTime(creatTime);
                            } else {
                                creatTime = mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().get(j).getCreateTime();
                            }
                            if (creatTime.equals(mRoleEvidence.getCreateTime())) {
                                if (mRoleEvidence.getLocalEfFile() != null) {
                                    mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().get(j).setEfFilepath(filePath);
                                } else {
                                    mattersInfoResponse.getRoleListViews().get(i).getRoleEvidences().get(j).setFilepath(filePath);
                                }
                            }
                        }
                    }
                }
                try {
                    db.update(CreateMatterDB.class, WhereBuilder.b().and("userId", "=", String.valueOf(uid)).and("createtime", "=", createtime), new KeyValue("matterJson", JSON.toJSONString(mattersInfoResponse)));
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each return resets the "modifyType" preference to "0".
        SharedPreferencesUtils.setParam(this, "modifyType", "0");
        if (requestCode == 50) {
            if (data != null) {
                Bundle b = data.getExtras();
                // A non-empty face image path is sent as the multipart field "biometricFile" for
                // the current person.
                String facePath = b.getString("facePath");
                Log.d("facepath", String.valueOf(facePath));
                if (facePath != null && !"".equals(facePath)) {
                    loadProgressDialog.show();
                    loadProgressDialog.setTvmsg("人脸识别中");
                    participatorRnaPresenter.participatorRna(RetrofitMutiPartTool.getPart(facePath, "biometricFile"), mRoleInfo.getPersonInfoId(), forensicId, true);
                }
            }

        }
        if (requestCode == 1000 && resultCode == 1000) {
            isRefresh = true;
            // These values are read again from this activity's own launch intent, not from the
            // returned data.
            modelId = getIntent().getIntExtra("modelId", 0);
            createtime = getIntent().getStringExtra("createtime");
            isLocal = getIntent().getBooleanExtra("isLocal", true);
            appstyle = getIntent().getStringExtra("appstyle");
        }
        if (requestCode == EVIDENCE_INFO && resultCode == EVIDENCE_INFO) {
            String filename = "";
            String filename1 = "";
            // For capture results, data must be non-null here. The returned JSON gives two paths:
            // only otherpath or only videopath leads to the single-file flow, while both lead to
            // the paired flow with the other file first.
            String matterjson = data.getStringExtra("matterjson");
            EvidenceTimebean evidenceTimebean = JSON.parseObject(matterjson, EvidenceTimebean.class);
            String otherpath = evidenceTimebean.getOtherpath();
            String videopath = evidenceTimebean.getVideopath();
            if (StringUtil.isNullOrEmpty(evidenceTimebean.getVideopath())) {
                filename = otherpath;
                setFilename(filename, evidenceTimebean.geteType());
            } else if (StringUtil.isNullOrEmpty(evidenceTimebean.getOtherpath())) {
                filename = videopath;
                setFilename(filename, evidenceTimebean.geteType());
            } else {
                filename = otherpath;
                filename1 = videopath;
                setFilename(filename, filename1, evidenceTimebean.geteType());
            }
        }

    }

    @Override
    public void setFilename(String filename, String evidenceType) {
        // The result type "视频协助取证" is not stamped here; every other type goes to fixevidence.
        if ("视频协助取证".equals(evidenceType)) {
        } else {
            fixevidence(filename, evidenceType);
        }
    }

    @Override
    public void setFilename(String filename, String filename1, String evidenceType) {
        try {
            // Nothing happens unless the first file exists. With mType "SPJDQZ" only the
            // screenshot is stamped, as type "SPPZ" with duration "0", while the video path is
            // left alone.
            if (FileUtil.fileExist(filename)) {
                if ("SPJDQZ".equals(mType)) {
                    loadProgressDialog.show();
                    loadProgressDialog.setTvmsg("获取时间戳");
                    e_Type = "1";
                    duration = "0";
                    evidencePackageUUID = UUID.randomUUID().toString().replace("-", "");
                    createTime = sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation - Long.parseLong(duration) * 1000l);
                    fileSize = (long) FileSizeUtil.getFileOrFilesSize(filename, 2);
                    if (evidenceType.equals("应用取证")) {
                        evidenceName = "应用取证截图";
                    } else if (evidenceType.equals("监督取证")) {
                        evidenceName = "监督取证截图";
                    } else {
                        evidenceName = "视频截图";
                    }
                    evidenceName1 = evidenceType;
                    mType1 = mType;
                    mType = "SPPZ";
                    mPath = filename;

                    evidenceCommonBean = null;

                    // The bean is rebuilt from the current fields, including the location that
                    // showLocaltion stored. Offline, the timesign stays empty and the digest is
                    // computed locally before the presenter stores the evidence.
                    evidenceCommonBean = presenter.creatEvidenceCommonBean(evidenceCommonBean, createTime, duration, evidencePackageUUID, e_Type, evidenceName, fileSize, mType, mPath, evidencePurpose, evidence_type, longitude, latitude, localtionAddress);
                    if (NetWorkUtils.isNetworkConnected(this)) {
                        getIkey(new File(mPath));
                    } else {
                        timedigest = DigestUtil.getFileDigest(new File(mPath), "SHA1");
                        evidenceCommonBean.setTimesign("");
                        evidenceCommonBean.setTimedigest(timedigest);
                        presenter.evidenceTimeStemp(getApplicationContext(), evidenceCommonBean, evidenceCommonBean1, mattersInfoResponse, mRoleInfo);
                    }
                } else {
                    loadProgressDialog.show();
                    loadProgressDialog.setTvmsg("获取时间戳");
                    // Paired flow: the screenshot becomes "SPPZ" while mType1 keeps the original
                    // type for the video. Both beans share one UUID, and getTimeSign signs them in
                    // turn.
                    e_Type = "2";
                    actionSecond = false;
                    duration = "0";
                    evidencePackageUUID = UUID.randomUUID().toString().replace("-", "");
                    duration1 = FileUtil.getDuration(filename1);
                    // Start times come from the video duration. Example: at 10:00:30 with zero
                    // deviation and duration1 "30", createTime is 10:00:00 and createTime1 is
                    // 10:00:01, one second later.
                    createTime = sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation - Long.parseLong(duration1) * 1000l);
                    createTime1 = sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation - Long.parseLong(duration1) * 1000l + 1000l);
                    Log.i("time:", "startTime:" + createTime + "时长：" + duration + "finishTime:" + sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation));
                    Log.i("time:", "startTime1:" + createTime1 + "时长1：" + duration1 + "finishTime:" + sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation));
                    fileSize = (long) FileSizeUtil.getFileOrFilesSize(filename, 2);
                    fileSize1 = (long) FileSizeUtil.getFileOrFilesSize(filename1, 2);
                    if (evidenceType.equals("应用取证")) {
                        evidenceName = "应用取证截图";
                    } else if (evidenceType.equals("监督取证")) {
                        evidenceName = "监督取证截图";
                    } else {
                        evidenceName = "视频截图";
                    }
                    evidenceName1 = evidenceType;
                    mType1 = mType;
                    mType = "SPPZ";
                    mPath = filename;
                    mPath1 = filename1;
                    evidenceCommonBean = null;
                    evidenceCommonBean1 = null;
                    evidenceCommonBean = presenter.creatEvidenceCommonBean(evidenceCommonBean, createTime, duration, evidencePackageUUID, e_Type, evidenceName, fileSize, mType, mPath, evidencePurpose, evidence_type, longitude, latitude, localtionAddress);
                    evidenceCommonBean1 = presenter.creatEvidenceCommonBean(evidenceCommonBean1, createTime1, duration1, evidencePackageUUID, e_Type, evidenceName1, fileSize1, mType1, mPath1, evidencePurpose, evidence_type, longitude, latitude, localtionAddress);
                    if (NetWorkUtils.isNetworkConnected(this)) {
                        getIkey(new File(mPath));
                    } else {
                        timedigest = DigestUtil.getFileDigest(new File(mPath), "SHA1");
                        timedigest1 = DigestUtil.getFileDigest(new File(mPath1), "SHA1");
                        evidenceCommonBean.setTimesign("");
                        evidenceCommonBean1.setTimesign("");
                        evidenceCommonBean.setTimedigest(timedigest);
                        evidenceCommonBean1.setTimedigest(timedigest1);
                        presenter.evidenceTimeStemp(getApplicationContext(), evidenceCommonBean, evidenceCommonBean1, mattersInfoResponse, mRoleInfo);

                    }
                }

            }
        } catch (NumberFormatException e) {
            // A duration that is not a number ends the flow with the dialog closed.
            delayDismissProgressDialog();
            e.printStackTrace();
        }
    }

    private void fixevidence(String filename, String evidenceType) {
        // Single-file flow with a fresh UUID and e_Type "1". evidenceCommonBean1 is cleared, so
        // evidenceTimeStemp receives null as the second bean.
        try {
            evidencePackageUUID = UUID.randomUUID().toString().replace("-", "");
            e_Type = "1";
            if (FileUtil.fileisDownload(filename)) {
                fileSize = (long) FileSizeUtil.getFileOrFilesSize(filename, 2);
                evidenceName = evidenceType;
                // Photos ("PZ") use duration "0" and the current adjusted time. Other types
                // back-date the start by the file's duration; for example, "12" seconds gives now
                // plus TimeDeviation minus 12 s.
                if (!"PZ".equals(mType)) {
                    createTime = sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation - Long.parseLong(FileUtil.getDuration(filename)) * 1000l);
                    duration = FileUtil.getDuration(filename);
                    Log.i("time:", "startTime:" + createTime + "时长：" + duration + "finishTime:" + sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation));
                } else {
                    duration = "0";
                    createTime = sf.format(System.currentTimeMillis() + SeverConfig.TimeDeviation);
                }

                mPath = filename;
                evidenceCommonBean = null;
                evidenceCommonBean1 = null;
                evidenceCommonBean = presenter.creatEvidenceCommonBean(evidenceCommonBean, createTime, duration, evidencePackageUUID, e_Type, evidenceName, fileSize, mType, mPath, evidencePurpose, evidence_type, longitude, latitude, localtionAddress);
                if (NetWorkUtils.isNetworkConnected(this)) {
                    getIkey(new File(mPath));
                } else {
                    timedigest = DigestUtil.getFileDigest(new File(mPath), "SHA1");
                    evidenceCommonBean.setTimedigest(timedigest);
                    evidenceCommonBean.setTimesign("");
                    presenter.evidenceTimeStemp(getApplicationContext(), evidenceCommonBean, evidenceCommonBean1, mattersInfoResponse, mRoleInfo);
                }
            } else {
                // A file that FileUtil does not report as complete is not stamped; the user only
                // gets a toast.
                UIUtils.showToast(this, "文件未录制成功");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

}
