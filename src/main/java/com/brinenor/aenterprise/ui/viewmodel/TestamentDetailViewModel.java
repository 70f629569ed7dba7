/*
 * Drives the testament detail screen. It fills the bound layout from a matter-info response and
 * switches the controls between editable and read-only based on the business status. It also wires
 * three swipe-to-delete lists (testament evidence, related people and auxiliary material) and
 * hands their adapters back to the activity. Server data is merged with local database rows still
 * flagged for upload before the activity receives the split lists. Retrofit calls delete
 * participants, compute fees and renew storage, and report results through the activity or toasts.
 * Upload and download progress arrives as Message objects in updateUi, which relies on initView
 * having built the adapters and on the upload setters having run first.
 */
package com.brinenor.aenterprise.ui.viewmodel;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.EvidenceDetailAdapter;
import com.brinenor.aenterprise.adapter.WitnessesVideoAdapter;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.bean.RoleEvidence;
import com.brinenor.aenterprise.bean.RoleInfo;
import com.brinenor.aenterprise.bean.UploadPath;
import com.brinenor.aenterprise.databinding.TestamentDetailLayoutBinding;
import com.brinenor.aenterprise.download.DownloadEvidenceDB;
import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.ui.forensics.ChuZhenFristActivity;
import com.brinenor.aenterprise.ui.forensics.matterbid.BidEvidneceController;
import com.brinenor.aenterprise.ui.model.TestamentDetailModel;
import com.brinenor.aenterprise.ui.request.CountFeeRequest;
import com.brinenor.aenterprise.ui.request.DeleteParticipatorRequest;
import com.brinenor.aenterprise.ui.request.GetMatterInfoRequest;
import com.brinenor.aenterprise.ui.request.RenewYzRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;
import com.brinenor.aenterprise.ui.response.CountFeeResponse;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;
import com.brinenor.aenterprise.ui.response.ParticipatorRnaResponse;
import com.brinenor.aenterprise.ui.response.RenewYzResponse;
import com.brinenor.aenterprise.ui.response.VerifyPersonFaceResopnse;
import com.brinenor.aenterprise.ui.services.CountFeeService;
import com.brinenor.aenterprise.ui.services.RenewYZService;
import com.brinenor.aenterprise.ui.testament.PayTestamentActivity;
import com.brinenor.aenterprise.ui.testament.TestamentDetailActivity;
import com.brinenor.aenterprise.upload.UPloadDB;
import com.brinenor.aenterprise.upload.UploadFileManager;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.AddHisPurposeDialog;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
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
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Serves as the upload and download click listener of both evidence adapters and forwards each
 * click unchanged to the activity, so the activity stays the single handler of file transfers.
 */
public class TestamentDetailViewModel implements EvidenceDetailAdapter.OnClickUploadBtn, EvidenceDetailAdapter.OnClickDownloadBtn {
    private TestamentDetailLayoutBinding detailLayoutBinding;
    /**
     * Replaced on each detail refresh with the local rows for this business whose isNeedUp is "1";
     * the merge treats a null query result as no rows.
     */
    private List<MattersEvidence> mattersForSql;
    private int uid, forinceID;//     userId 个人的id      forensicId  业务id
    /**
     * Holds the server evidence from the latest successful getMatterInfo; it is cleared before
     * each refill so repeated refreshes do not stack duplicates.
     */
    private List<MattersEvidence> mattersAllEvidence;
    private TestamentDetailModel detailModel;
    private TestamentDetailActivity activity;  //ui层
    /**
     * Same list instance the testament adapter displays, so every removal here must be paired with
     * notifyItemRemoved at the same index; updateUi also looks items up in it by Message.arg1
     * positions.
     */
    private List<MattersEvidence> mattersAllData;//所有的证遗嘱件
    /**
     * Shared with the witnesses adapter; deleteParticipant removes from it and notifies at the
     * swiped position.
     */
    private List<RoleInfo> roleInfoList;
    /**
     * Shared with the material adapter; items whose matters type is "PZ" end up here, and updateUi
     * indexes it when uploadMatterTypel is "PZ".
     */
    private List<MattersEvidence> mattersPZAllData;//辅助材料
    private EvidenceDetailAdapter adapter_yz, adapter_material;
    private WitnessesVideoAdapter adapter_witnesses;
    /**
     * Filled by showDetail; orderno, cost and the status fields are also forwarded to the activity
     * on every setEditUnClick call.
     */
    private String forensiceStatus, fmappid, cost, orderno, no, name;
    private String code;//取证码
    private String expireTime;//失效时间
    private String year;//年限
    /**
     * Starts as "0", so a read-only screen shows the manual-renewal text until showDetail or
     * setFinishMatterPayInfo stores another value; values other than "0" or "1" leave that text
     * untouched.
     */
    private String renewFlag = "0";//是否自动续费
    /**
     * Chooses between the payment and notarisation button texts for status "4" and shows the
     * renewal link only when it is "2".
     */
    private String processStatus;//清单状态
    /**
     * A value of "2" makes the extract-code row visible once the screen turns read-only.
     */
    private String yzUserType;//取证方式
    /**
     * Defaults to "10", the first picker option. showDetail overwrites it with the server year,
     * and payMoney overwrites it with the picked value, which countFee then sends.
     */
    private String saveCertificateTime = "10";//用户选择的默认保全年限
    /**
     * Must be set through setInitUploadFileManager before a what==2 message reaches updateUi,
     * because that branch calls it directly.
     */
    private UploadFileManager uploadFileManager;
    /**
     * Compared with equals in the what==0 branch of updateUi, so it must be set before such a
     * message arrives.
     */
    private String callbackURL;
    /**
     * Used both as the file path of the single UploadPath and as the shard argument of the upload
     * call in the what==2 branch.
     */
    private String shardPath;//回调返回的分片id  用作文件上传
    /**
     * "PZ" routes progress messages to the material adapter; any other value, including null,
     * routes them to the testament adapter.
     */
    private String uploadMatterTypel;
    /**
     * Mirrors the last setEditUnClick argument and starts false. While false, the witnesses swipe
     * menu refuses deletion.
     */
    private boolean viewIsClick;

    /**
     * Stores the caller's lists by reference rather than copying them, so the activity, the
     * adapters and this class all see the same rows.
     */
    public TestamentDetailViewModel(TestamentDetailActivity activity,  //上下文传入
                                    int uid,       //个人id
                                    int forinceID,      //业务的id      一个业务中包含多个材料
                                    TestamentDetailLayoutBinding detailLayoutBinding,
                                    List<MattersEvidence> mattersAllData,       //所有证遗嘱件
                                    List<RoleInfo> roleInfoList,       //所有人
                                    List<MattersEvidence> mattersPZAllData) {       //辅助材料

        this.activity = activity;
        this.uid = uid;
        this.forinceID = forinceID;
        this.detailLayoutBinding = detailLayoutBinding;
        mattersForSql = new ArrayList<>();
        mattersAllEvidence = new ArrayList<>();
        detailModel = new TestamentDetailModel(activity);
        this.mattersAllData = mattersAllData;    //证遗嘱件加载页面
        this.roleInfoList = roleInfoList;         //业务涉及到的人的列表
        this.mattersPZAllData = mattersPZAllData;        //辅材加载页面
    }

    public void setInitUploadFileManager(UploadFileManager uploadFileManager) {
        this.uploadFileManager = uploadFileManager;
    }

    /**
     * updateUi builds APP_HOST + "dataFile/range/downLoadPath?path=" + filepath for each item and
     * refreshes the rows whose result equals this value.
     */
    public void setDownloadURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    /**
     * Set this before posting a what==2 message, since that branch reads it at once.
     */
    public void setShardPath(String shardPath) {
        this.shardPath = shardPath;
    }

    /**
     * Set this before posting upload progress so messages 1, 2 and 4 update the right list.
     */
    public void setuploadMatterTypel(String uploadMatterTypel) {
        this.uploadMatterTypel = uploadMatterTypel;
    }

    /**
     * 加载详情
     *
     * @param data     网络请求返回的情况
     */
    public void showDetail(MattersInfoResponse data) {
        //取证状态 取证码  取证方式
        forensiceStatus = data.getStatus();
        // The server values are cached in fields because setEditUnClick and the activity callback
        // read them later, not just this method.
        fmappid = data.getType();
        cost = data.getCost();
        orderno = data.getOrderno();
        no = data.getNo();      //电话
        name = data.getName();
        String straddress = data.getAddress();      //地址
        code = data.getFetchCode();     //取证码
        expireTime = data.getExpireTime();      //失效日期
        year = data.getYear();      //年限
        renewFlag = data.getRenewFlag();        //是否续费
        processStatus = data.getProcessStatus();        //清单状态
        // Replaces the default picker value with the server year, so the screen starts from the
        // stored number of years.
        saveCertificateTime = year;
        yzUserType = data.getYzUserType();

        // Publishes the name through a static field that other code reading SeverConfig sees until
        // it is overwritten.
        SeverConfig.willName = name;

        // Only the four text views are filled here; the read-only finish texts are filled by
        // setEditUnClick below.
        detailLayoutBinding.edTvperson.setText(straddress);
        detailLayoutBinding.tvUsername.setText(name);
        detailLayoutBinding.edExtractMobile.setText(no);    //电话
        detailLayoutBinding.editorderno.setText(orderno);

        //forensiceStatus  业务状态
        if ("5".equals(forensiceStatus) || "107007".equals(forensiceStatus) || "107006".equals(forensiceStatus) ||
                "107008".equals(forensiceStatus) || "107009".equals(forensiceStatus) || "107010".equals(forensiceStatus) ||
                "107011".equals(forensiceStatus) || "107012".equals(forensiceStatus) || "107013".equals(forensiceStatus) ||
                "107014".equals(forensiceStatus) || "107015".equals(forensiceStatus) || "107090".equals(forensiceStatus)) {
            // Status "5", any of 107006 through 107015, or 107090 locks the form and hides the
            // more menu, so this branch offers no further action.
            setEditUnClick(false);
            detailLayoutBinding.imagemore.setVisibility(View.GONE);

            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift.
            detailLayoutBinding.btnSubmit.setVisibility(View.INVISIBLE);

        } else if ("4".equals(forensiceStatus) || "107004".equals(forensiceStatus)) {
            // Status "4" or "107004" also locks the form but keeps the submit button, changing
            // only its text.
            setEditUnClick(false);  //设置不可编辑

            // A non-empty processStatus other than "1" or "3" (for example "2") switches to the
            // notarisation action and hides the menu; null, empty, "1" or "3" fall back to
            // payment.
            if (!StringUtil.isNullOrEmpty(processStatus) && !"1".equals(processStatus) && !"3".equals(processStatus)) {
                detailLayoutBinding.imagemore.setVisibility(View.GONE);
                detailLayoutBinding.btnSubmit.setText("去申请公证");
            } else {
                detailLayoutBinding.btnSubmit.setText("去支付");
            }
        } else {
            //其他状态设置可编辑
            setEditUnClick(true);
        }
    }

    //设置已完成业务的支付信息
    public void setFinishMatterPayInfo(String code, String expireTime, String year, String renewFlag) {
        // Only stores the values; they appear on screen the next time setEditUnClick(false) runs.
        this.code = code;
        this.expireTime = expireTime;
        this.year = year;
        this.renewFlag = renewFlag;
    }

    /**
     * 要设置点击按钮 可否被点击
     *
     * @param editable false不可点击
     */
    public void setEditUnClick(boolean editable) {
        // Recorded before anything else so the witnesses swipe handler sees the new state
        // immediately.
        viewIsClick = editable;
        // Hands the flag and the values showDetail last cached to the activity; before showDetail
        // has run those values are still null.
        activity.setviewIsClick(editable, processStatus, orderno, yzUserType, code, cost);
        // Both focus flags are toggled because clearing only one does not stop touch focus on an
        // edit text.
        detailLayoutBinding.edTvperson.setFocusable(editable);
        detailLayoutBinding.edTvperson.setFocusableInTouchMode(editable);
        detailLayoutBinding.edExtractMobile.setFocusable(editable);
        detailLayoutBinding.edExtractMobile.setFocusableInTouchMode(editable);
        // Only clickability changes on these rows; their listeners stay attached.
        detailLayoutBinding.selectSaveCertificate.setClickable(editable);    //存证
        detailLayoutBinding.relAddWillVideo.setClickable(editable);      //遗嘱
        detailLayoutBinding.relAddWitnessesVideo.setClickable(editable); //相关人
        detailLayoutBinding.relMaterial.setClickable(editable);//辅材

        // Only the read-only path touches the finish views. Passing true does not restore anything
        // hidden or changed here.
        if (!editable) {
            if ("0".equals(renewFlag)) {
                detailLayoutBinding.tvFinishAudio.setText("手动续费");
            } else if ("1".equals(renewFlag)) {
                detailLayoutBinding.tvFinishAudio.setText("自动续费");
            }

            // For a year of "20" this reads "已存证20年，至" followed by the expiry text exactly as the
            // server sent it.
            detailLayoutBinding.tvFinishExpireTime.setText("已存证" + year + "年，至" + expireTime);
            //显示取证码
            detailLayoutBinding.edExtractCode.setText(code);

            //取证方式为 2 时显示取证码
            if ("2".equals(yzUserType)) {
                // The row is only ever made visible here; it is never hidden again in this class.
                detailLayoutBinding.relExtractCode.setVisibility(View.VISIBLE);
            }

            //隐藏申请公证和去支付，显示完成信息
            detailLayoutBinding.relWillNoice.setVisibility(View.GONE);
            detailLayoutBinding.relFinish.setVisibility(View.VISIBLE);

            //	续费
            if ("2".equals(processStatus)) {
                // Only processStatus "2" shows the renewal link; every other value hides it.
                detailLayoutBinding.tvToRenewal.setVisibility(View.VISIBLE);
            } else {
                detailLayoutBinding.tvToRenewal.setVisibility(View.GONE);
            }
            // The add buttons are hidden and the participant label switches to view-only wording,
            // matching the locked rows above.
            detailLayoutBinding.tvAddWillVideo.setVisibility(View.GONE);
            detailLayoutBinding.tvAddwitnessVideo.setVisibility(View.GONE);
            detailLayoutBinding.tvAddParticipant.setText("查看关系人");
            detailLayoutBinding.tvUploadTable.setVisibility(View.GONE);
            //存证年限  和  自动续费
            detailLayoutBinding.relSaveCertificate.setVisibility(View.GONE);
            detailLayoutBinding.relAutomaticRenewal.setVisibility(View.GONE);
        }
    }

    /**
     * 获取业务详情
     */
    public void getMatterInfo(GetMatterInfoRequest request) {
        // A failure is ignored silently, so the screen keeps its previous content.
        detailModel.getMatterInfo(request, new LoadDataListener<MattersInfoResponse>() {
            @Override
            public void loadSuccess(MattersInfoResponse data) {
                // Clearing first means mattersAllEvidence always equals exactly the latest server
                // list.
                mattersAllEvidence.clear();
                mattersAllEvidence.addAll(data.getMattersEvidence());
                updateUiAdapter(data);
            }

            @Override
            public void loadFailure(String message) {
            }
        });
    }

    /**
     * 更新 adapter相关
     *
     * @param data
     */
    private void updateUiAdapter(MattersInfoResponse data) {
        //获取数据线程
        Observable.create(new ObservableOnSubscribe<MattersInfoResponse>() {
            // Only emits the given response. Because of observeOn, onNext runs on the main thread,
            // so the queries and the activity callback below execute there.
            @Override
            public void subscribe(@NonNull ObservableEmitter<MattersInfoResponse> e) throws Exception {
                e.onNext(data);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<MattersInfoResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull MattersInfoResponse data) {

                        try {
                            // Local rows of this business that still await upload; they are shown
                            // alongside server items until they are uploaded.
                            mattersForSql = BaseApplication.dbManager.selector(MattersEvidence.class).where("forensicId", "=",
                                    forinceID).and("isNeedUp", "=", "1").findAll();

                            List<MattersEvidence> mattersEvidencesPZ = new ArrayList<>();
                            List<MattersEvidence> mattersEvidencesYZ = new ArrayList<>();
                            // Local pending items are added before server items, so in both lists
                            // they take the first positions.
                            if (mattersForSql != null) {
                                //本地需要上传的证遗嘱件和辅材
                                for (int i = 0; i < mattersForSql.size(); i++) {
                                    MattersEvidence mattersEvidence = mattersForSql.get(i);
                                    // Any matters type other than "PZ", including null, goes to
                                    // the testament list.
                                    if ("PZ".equals(mattersEvidence.getMattersType())) {
                                        mattersEvidencesPZ.add(mattersEvidence);
                                    } else {
                                        mattersEvidencesYZ.add(mattersEvidence);
                                    }
                                }
                            }
                            //所有Evidence （所有证遗嘱件）
                            for (int j = 0; j < mattersAllEvidence.size(); j++) {
                                MattersEvidence mattersEvidence = mattersAllEvidence.get(j);
                                if ("PZ".equals(mattersEvidence.getMattersType())) {
                                    mattersEvidencesPZ.add(mattersEvidence);    //辅材
                                } else {
                                    mattersEvidencesYZ.add(mattersEvidence);        //所有证遗嘱件
                                }
                            }

                            List<RoleInfo> severRoleInfoList = new ArrayList<>();

                            // Roles come only from the server; local pending roles serve just to
                            // fill in missing evidence.
                            severRoleInfoList.addAll(data.getRoleListViews());
                            //database 中按照 forensicId和needUp的要求查询
                            List<RoleInfo> localRoleInfos = BaseApplication.dbManager.selector(RoleInfo.class).where("forensicId", "=",
                                    forinceID).and("isNeedUp", "=", "1").findAll();
                            // With no local rows, the server roles pass through unchanged.
                            if (localRoleInfos == null) {
                                localRoleInfos = new ArrayList<>();
                            } else {
                                //数据库中待上传的相关人
                                for (int k = 0; k < localRoleInfos.size(); k++) {
                                    RoleInfo localRole = localRoleInfos.get(k);
                                    int localPersonid = localRole.getPersonInfoId();
                                    for (int m = 0; m < severRoleInfoList.size(); m++) {
                                        RoleInfo severRole = severRoleInfoList.get(m);
                                        int severPersonid = severRole.getPersonInfoId();
                                        if (localPersonid == severPersonid) {
                                            //服务端没有该相关人的证据时，使用本地待上传的证据
                                            if (severRole.getRoleEvidences().size() <= 0) {
                                                // parseArray yields null for absent JSON, which the
                                                // check below skips so the server role keeps its
                                                // empty list.
                                                List<RoleEvidence> roleEvidenceList = JSON.parseArray(localRole.getRoleEvidenceJson(), RoleEvidence.class);
                                                if (roleEvidenceList != null) {
                                                    severRole.setRoleEvidences(roleEvidenceList);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The activity gets the merged lists. Local roles that match no server
                            // role are not included.
                            activity.getmatterinfo(data, mattersEvidencesYZ, severRoleInfoList, mattersEvidencesPZ);

                        } catch (DbException e) {
                            // A database error is only printed, and the activity receives nothing
                            // for this refresh.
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

    /**
     * 删除一个相关人
     *
     * @param personId
     */
    public void deleteParticipator(int personId) {
        // Server-side removal of one participant; local list and database changes are done
        // beforehand by deleteParticipant.
        DeleteParticipatorRequest request = new DeleteParticipatorRequest(personId);
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetdeleteParticipatorService getdeleteParticipatorService = retrofit.create(GetdeleteParticipatorService.class);
        Call<BaseResponse> call = getdeleteParticipatorService.deleteParticipator(request);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A missing body, such as from a non-success status, shows the error text; success
                // is only logged.
                if (response.body() == null) {
                    UIUtils.showToast(activity, StringUtil.printErrorLog(response));
                } else {
                    Log.e("deleteParticipator", "删除成功");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Network failures show an error toast without changing local state.
                UIUtils.showErrorToast(activity, t);
            }
        });
    }

    /**
     * 智能识别关系人
     *
     * @param facePath
     * @param addVideoroleInfo
     * @param roleInfoList
     * @param position
     */
    public void updateParticipatorRna(String facePath, RoleInfo addVideoroleInfo, List<RoleInfo> roleInfoList, int position, WitnessesVideoAdapter adapter_witnesses) {
        // Delegates recognition to the model, passing this business id, the list, the position and
        // the adapter; only success reaches the activity.
        detailModel.participatorRna(facePath, addVideoroleInfo, forinceID, roleInfoList, position, adapter_witnesses, new LoadDataListener<ParticipatorRnaResponse>() {
            @Override
            public void loadSuccess(ParticipatorRnaResponse data) {
                activity.addPersonSuccess();
            }

            @Override
            public void loadFailure(String message) {
            }
        });
    }

    /**
     * Retrofit resolves this relative path against the base URL of the instance from
     * OkHttpUtils.getJsonInstance.
     */
    interface GetdeleteParticipatorService {
        @POST("clerk/customer/deleteParticipator")
        Call<BaseResponse> deleteParticipator(@Body DeleteParticipatorRequest request);
    }

    /**
     * 选择存证年限，续费时计算费用
     * @param isrenewal
     */
    public void payMoney(boolean isrenewal) {
        //条件选择器
        ArrayList<String> strOutBidItem = new ArrayList<>();
        // Ten options from "10" to "100" in steps of 10. The picker returns an index, so index 2
        // maps to "30".
        strOutBidItem.add("10");
        strOutBidItem.add("20");
        strOutBidItem.add("30");
        strOutBidItem.add("40");
        strOutBidItem.add("50");
        strOutBidItem.add("60");
        strOutBidItem.add("70");
        strOutBidItem.add("80");
        strOutBidItem.add("90");
        strOutBidItem.add("100");

        // The listener runs after the user confirms; cancelling leaves saveCertificateTime
        // unchanged.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个的索引组
                saveCertificateTime = strOutBidItem.get(options1);
                // The activity keeps its own copy, which is updated at the same time so both sides
                // agree.
                activity.saveCertificateTime = saveCertificateTime;
                detailLayoutBinding.selectSaveCertificate.setText(saveCertificateTime + "年");
                // Only the renewal path prices the choice and opens payment; otherwise the pick is
                // only stored and shown.
                if (isrenewal) {
                    countFee();
                }
            }
        }).setTitleText("请选择存证时间").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20).build();
        // A single-level picker, so only options1 of the listener is meaningful.
        pvOptions.setPicker(strOutBidItem);//一级选项
        pvOptions.show();
    }

    /**
     * 计算费用
     */
    private void countFee() {
        // Sends the business id and the currently selected years, so the price follows the latest
        // picker choice.
        CountFeeRequest request = new CountFeeRequest(1L, forinceID, saveCertificateTime);
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        CountFeeService service = retrofit.create(CountFeeService.class);
        Call<CountFeeResponse> call = service.getCountFee(request);
        call.enqueue(new Callback<CountFeeResponse>() {
            @Override
            public void onResponse(Call<CountFeeResponse> call, Response<CountFeeResponse> response) {
                // With a body present, the cost is passed to the payment screen; its result
                // returns to the activity under request code 10013.
                if (response.body() != null) {
                    String cost = response.body().getCost();
                    Intent intent = new Intent(activity, PayTestamentActivity.class);
                    intent.putExtra("uid", uid);
                    intent.putExtra("forensicId", forinceID);
                    intent.putExtra("cost", cost);
                    activity.startActivityForResult(intent, 10013);
                } else {
                    // A missing body shows the logged error text instead of opening payment.
                    UIUtils.showToast(activity, StringUtil.printErrorLog(response));
                }

            }

            @Override
            public void onFailure(Call<CountFeeResponse> call, Throwable t) {
                UIUtils.showToast(activity, t.getMessage());
            }
        });
    }

    /**
     * 点击下面的续费去做的操作
     */
    public void renewYZ(String saveCertificateTime) {
        // Uses the years given as the argument, not the saveCertificateTime field.
        RenewYzRequest renewYzRequest = new RenewYzRequest(forinceID, saveCertificateTime);
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        RenewYZService renewYZService = retrofit.create(RenewYZService.class);
        Call<RenewYzResponse> call = renewYZService.getRenewYz(renewYzRequest);
        call.enqueue(new Callback<RenewYzResponse>() {
            @Override
            public void onResponse(Call<RenewYzResponse> call, Response<RenewYzResponse> response) {
                // On success the activity receives the new expiry and year; a missing body only
                // shows the error text.
                if (response.body() != null) {
                    String expireTime = response.body().getExpireTime();
                    String year = response.body().getYear();
                    activity.renewYZSuccess(expireTime, year);
                } else {
                    UIUtils.showToast(activity, StringUtil.printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<RenewYzResponse> call, Throwable t) {
                UIUtils.showToast(activity, t.getMessage());
            }
        });
    }

    //加载三个申请公证item
    public void initView() {
        // Each init method also stores its adapter in a field, so initView must run before
        // updateUi or any swipe delete uses those fields.
        EvidenceDetailAdapter evidenceDetailAdapter = initWillAdapter();
        WitnessesVideoAdapter witnessesVideoAdapter = initWitnessesAdapter();
        EvidenceDetailAdapter adapterPZ = initmaterialAdapter();
        activity.setCallAdapterInitView(evidenceDetailAdapter, witnessesVideoAdapter, adapterPZ);
    }

    /**
     * 证遗嘱件
     */
    private EvidenceDetailAdapter initWillAdapter() {
        //设置布局
        detailLayoutBinding.recyleviewYz.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));
        // Built over the shared mattersAllData list so list edits and adapter notifications stay
        // in step.
        adapter_yz = new EvidenceDetailAdapter(mattersAllData, activity);
        adapter_yz.setClickUploadBtn(this);
        adapter_yz.setdownloadListener(this);

        // Every row gets the same single red delete item, 250 pixels wide, on its right side;
        // viewType is ignored.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                deleteItem.setBackgroundColor(activity.getResources().getColor(R.color.redcolor))
                        .setTextColor(Color.WHITE)
                        .setImage(activity.getResources().getDrawable(R.mipmap.ic_del))
                        .setWidth(250)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
            }
        };
        // 菜单点击监听。
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                try {
                    // The adapter position indexes mattersAllData directly, which holds only while
                    // the list and adapter stay in sync.
                    int adapterPosition = menuBridge.getAdapterPosition();
                    MattersEvidence mattersEvidence = mattersAllData.get(adapterPosition);
                    // Only rows still flagged "1", meaning local and not yet uploaded, can be
                    // deleted; others get a toast.
                    if ("1".equals(mattersEvidence.getIsNeedUp())) {
                        // Tells the activity the list changed, so an earlier upload-all state no
                        // longer holds.
                        activity.isClickAllUpload = false;
                        // Removes the evidence row, then the LocalMatterDB record sharing this
                        // user id and creation time, if there is one.
                        BaseApplication.dbManager.delete(mattersEvidence);
                        LocalMatterDB localMatterDB = BaseApplication.dbManager.selector(LocalMatterDB.class).where("uid", "=", uid).and("crttime", "=", mattersEvidence.getCrttime()).findFirst();
                        if (localMatterDB != null) {
                            BaseApplication.dbManager.delete(localMatterDB);
                        }
                        // The list is edited only after both database deletes succeed, and the
                        // notification uses the same position.
                        mattersAllData.remove(mattersEvidence);
                        adapter_yz.notifyItemRemoved(adapterPosition);     //调用adapter的方法
                    } else {
                        UIUtils.showToast(activity, "文件已上传");
                    }

                } catch (DbException e) {
                    // A database error skips the list removal, so the row stays on screen.
                    e.printStackTrace();
                }
            }
        };
        detailLayoutBinding.recyleviewYz.setSwipeMenuItemClickListener(mMenuItemClickListener);
        detailLayoutBinding.recyleviewYz.setSwipeMenuCreator(mSwipeMenuCreator);
        detailLayoutBinding.recyleviewYz.setAdapter(adapter_yz);
        return adapter_yz;
    }

    /**
     * 相关人
     */
    private WitnessesVideoAdapter initWitnessesAdapter() {
        detailLayoutBinding.recyleviewWitnesses.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));
        adapter_witnesses = new WitnessesVideoAdapter(roleInfoList, activity);
        adapter_witnesses.setClickItem(activity);
        adapter_witnesses.setonAddWitnessVidwo(activity);
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                deleteItem.setBackgroundColor(activity.getResources().getColor(R.color.redcolor))
                        .setTextColor(Color.WHITE)
                        .setImage(activity.getResources().getDrawable(R.mipmap.ic_del))
                        .setWidth(250)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
            }
        };
        // 菜单点击监听。
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The index into roleInfoList is read before the lock check, so a locked screen
                // still reads that entry.
                int adapterPosition = menuBridge.getAdapterPosition();
                RoleInfo roleInfo = roleInfoList.get(adapterPosition);
                // Deleting people is blocked once setEditUnClick(false) has run.
                if (!viewIsClick) {
                    UIUtils.showToast(activity, "业务已提交，无法删除");
                    return;
                }
                // Cleared before the evidence checks, so even a refused deletion resets the
                // upload-all flag.
                activity.isClickAllUpload = false;//界面相关人更改
                // Only the first evidence decides. A null or empty list allows deletion; otherwise
                // only an isNeedUp of "1" allows it, and null, empty or any other value refuses.
                if (roleInfo.getRoleEvidences() != null) {
                    if (roleInfo.getRoleEvidences().size() > 0) {
                        String isNeedUp = roleInfo.getRoleEvidences().get(0).getIsNeedUp();
                        if (StringUtil.isNullOrEmpty(isNeedUp)) {
                            UIUtils.showToast(activity, "文件已上传，无法删除");
                            return;
                        } else if ("1".equals(isNeedUp)) {
                            deleteParticipant(roleInfo, adapterPosition);
                        } else {
                            UIUtils.showToast(activity, "文件已上传，无法删除");
                            return;
                        }
                    } else {
                        deleteParticipant(roleInfo, adapterPosition);
                    }
                } else {
                    deleteParticipant(roleInfo, adapterPosition);
                }
            }
        };

        detailLayoutBinding.recyleviewWitnesses.setSwipeMenuItemClickListener(mMenuItemClickListener);
        detailLayoutBinding.recyleviewWitnesses.setSwipeMenuCreator(mSwipeMenuCreator);
        detailLayoutBinding.recyleviewWitnesses.setAdapter(adapter_witnesses);
        return adapter_witnesses;
    }

    /**
     * 材料
     */
    private EvidenceDetailAdapter initmaterialAdapter() {
        // Mirrors the testament list, but over the shared auxiliary material list.
        detailLayoutBinding.recyleviewMaterial.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));
        adapter_material = new EvidenceDetailAdapter(mattersPZAllData, activity);
        adapter_material.setClickUploadBtn(this);
        adapter_material.setdownloadListener(this);

        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                deleteItem.setBackgroundColor(activity.getResources().getColor(R.color.redcolor))
                        .setTextColor(Color.WHITE)
                        .setImage(activity.getResources().getDrawable(R.mipmap.ic_del))
                        .setWidth(250)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
            }
        };
        // 菜单点击监听。
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // This handler has no viewIsClick check, unlike the witnesses list.
                int adapterPosition = menuBridge.getAdapterPosition();

                MattersEvidence mattersEvidence = mattersPZAllData.get(adapterPosition);
                // Unlike the testament list, the flag is cleared before the isNeedUp check, so a
                // refused deletion also clears it.
                activity.isClickAllUpload = false;//界面材料更改
                try {
                    // Same rule as the testament list: only rows flagged "1" are removed from the
                    // database, the list and the adapter.
                    if ("1".equals(mattersEvidence.getIsNeedUp())) {
                        BaseApplication.dbManager.delete(mattersEvidence);
                        LocalMatterDB localMatterDB = BaseApplication.dbManager.selector(LocalMatterDB.class).where("uid", "=", uid).and("crttime", "=", mattersEvidence.getCrttime()).findFirst();
                        if (localMatterDB != null) {
                            BaseApplication.dbManager.delete(localMatterDB);
                        }
                        mattersPZAllData.remove(mattersEvidence);
                        adapter_material.notifyItemRemoved(adapterPosition);
                    } else {
                        UIUtils.showToast(activity, "文件已上传");
                    }
                } catch (DbException e) {
                    // A database error leaves the list and adapter unchanged.
                    e.printStackTrace();
                }
            }
        };
        detailLayoutBinding.recyleviewMaterial.setSwipeMenuItemClickListener(mMenuItemClickListener);
        detailLayoutBinding.recyleviewMaterial.setSwipeMenuCreator(mSwipeMenuCreator);
        detailLayoutBinding.recyleviewMaterial.setAdapter(adapter_material);
        return adapter_material;
    }

    /**
     * 删除一个相关人
     *
     * @param roleInfo
     * @param adapterPosition
     */
    private void deleteParticipant(RoleInfo roleInfo, int adapterPosition) {
        try {
            // The database row is fetched before anything changes so it can be deleted after the
            // flag update.
            RoleInfo roleInfoDB = BaseApplication.dbManager.selector(RoleInfo.class).where("forensicId", "=",
                    forinceID).and("personInfoId", "=", roleInfo.getPersonInfoId()).findFirst();

            // The row is removed from the list and adapter before the database work, so a later
            // database error still leaves it gone from the screen.
            roleInfoList.remove(roleInfo);
            adapter_witnesses.notifyItemRemoved(adapterPosition);

            // Marks every matching row of this business and person as no longer pending, then
            // deletes the row found above if there was one.
            BaseApplication.dbManager.update(RoleInfo.class, WhereBuilder.b().and("forensicId", "=",
                    String.valueOf(forinceID)).and("personInfoId", "=", roleInfo.getPersonInfoId()), new KeyValue("isNeedUp", "0"));
            if (roleInfoDB != null) {
                BaseApplication.dbManager.delete(roleInfoDB);
            }
            BaseApplication.dbManager.selector(RoleInfo.class).where("forensicId", "=",
                    forinceID).and("isNeedUp", "=", "1").findAll();
            //网络请求删除相关人
            deleteParticipator(roleInfo.getPersonInfoId());
        } catch (DbException e) {
            // A database error here skips the server deletion as well.
            e.printStackTrace();
        }
    }

    /**
     * Pure forwarding; the activity owns the upload flow.
     */
    @Override
    public void onClickUploadBtn(MattersEvidence evidence, int position, UPloadDB uPloadDB) {
        activity.onClickUploadBtn(evidence, position, uPloadDB);
    }

    /**
     * Pure forwarding; the activity owns the download flow.
     */
    @Override
    public void onClickDownloadBtn(MattersEvidence evidence, DownloadEvidenceDB downloadDB) {
        activity.onClickDownloadBtn(evidence, downloadDB);
    }

    /**
     * Re-emits the message so the branches below run on the main thread: 0 refreshes finished
     * downloads, 1 and 4 update upload status, 2 starts a shard upload, and 3 marks a witness
     * download.
     */
    public void updateUi(Message msg) {
        Observable.create(new ObservableOnSubscribe<Message>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Message> e) throws Exception {
                e.onNext(msg);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Message>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Message msg) {
                try {
                    List<UploadPath> uploadPathList = new ArrayList<>();
                    // Refreshes every row in both lists whose download URL equals callbackURL. A
                    // filepath of "a/b.mp4" gives APP_HOST +
                    // "dataFile/range/downLoadPath?path=a/b.mp4".
                    if (msg.what == 0) {
                        //刷新界面
                        for (int i = 0; i < mattersAllData.size(); i++) {
                            MattersEvidence mattersEvidence = mattersAllData.get(i);
                            String filepath = mattersEvidence.getFilepath();
                            String downloadurl = SeverConfig.APP_HOST + "dataFile/range/downLoadPath?path=" + filepath;
                            if (callbackURL.equals(downloadurl)) {
                                adapter_yz.notifyItemChanged(i);
                            }
                        }
                        for (int i = 0; i < mattersPZAllData.size(); i++) {
                            MattersEvidence mattersEvidence = mattersPZAllData.get(i);
                            String filepath = mattersEvidence.getFilepath();
                            String downloadurl = SeverConfig.APP_HOST + "dataFile/range/downLoadPath?path=" + filepath;
                            if (callbackURL.equals(downloadurl)) {
                                adapter_material.notifyItemChanged(i);
                            }
                        }
                    } else if (msg.what == 1) {
                        //刷新进度条
                        if ("PZ".equals(uploadMatterTypel)) {
                            // arg1 is a row position, and the payload 0 asks for a partial rebind
                            // of that row only.
                            adapter_material.setUploadStatus(0);
                            adapter_material.notifyItemChanged(msg.arg1, 0);

                        } else {
                            adapter_yz.setUploadStatus(0);
                            adapter_yz.notifyItemChanged(msg.arg1, 0);
                        }
                    } else if (msg.what == 2) {
                        //获取分片ID及position并上传
                        if ("PZ".equals(uploadMatterTypel)) {
                            // Wraps shardPath and the position in a one-entry list for the upload
                            // manager.
                            final UploadPath uploadPath = new UploadPath();
                            uploadPath.setFilePath(shardPath);
                            uploadPath.setPosition(msg.arg1);
                            uploadPathList.add(uploadPath);

                            // The item at arg1 provides the local file whose UploadDB entry is
                            // marked not uploaded before the upload starts.
                            final MattersEvidence mevi = mattersPZAllData.get(msg.arg1);
                            //并更新界面
                            adapter_material.setUploadStatus(0);
                            adapter_material.notifyItemChanged(msg.arg1, 0);

                            //更改文件对应UploadDB 状态
                            BaseApplication.dbManager.update(UPloadDB.class, WhereBuilder.b().and("uploadurl",
                                    "=", mevi.getLocalFile()), new KeyValue("isupload", false));

                            // The path list and the items are registered before the upload starts,
                            // since the manager uses them during the upload.
                            uploadFileManager.setUpload(uploadPathList, mattersPZAllData);
                            //分片上传
                            uploadFileManager.onUPloadForinceClick(mevi, shardPath, msg.arg1);
                        } else {
                            final UploadPath uploadPath = new UploadPath();
                            uploadPath.setFilePath(shardPath);
                            uploadPath.setPosition(msg.arg1);
                            uploadPathList.add(uploadPath);

                            // Same sequence for the testament list: status reset, row refresh,
                            // UploadDB flag cleared, then the shard upload.
                            final MattersEvidence mevi = mattersAllData.get(msg.arg1);
                            adapter_yz.setUploadStatus(0);
                            adapter_yz.notifyItemChanged(msg.arg1, 0);

                            BaseApplication.dbManager.update(UPloadDB.class, WhereBuilder.b().and("uploadurl", "=", mevi.getLocalFile()), new KeyValue("isupload", false));
                            uploadFileManager.setUpload(uploadPathList, mattersAllData);
                            //分片上传
                            uploadFileManager.onUPloadForinceClick(mevi, shardPath, msg.arg1);
                        }

                    } else if (msg.what == 3) {
                        //下载完成并更新界面
                        adapter_witnesses.setUploadStatus(2);
                        // Status 2 is set on the witnesses adapter and only row arg1 is rebound;
                        // downloadParicipantEvidence posts this after writing the file.
                        adapter_witnesses.notifyItemChanged(msg.arg1, 0);
                    } else if (msg.what == 4) {
                        //上传失败刷新界面
                        if ("PZ".equals(uploadMatterTypel)) {
                            // Status 4 marks the failure on row arg1 of the list chosen by
                            // uploadMatterTypel.
                            adapter_material.setUploadStatus(4);
                            adapter_material.notifyItemChanged(msg.arg1, 0);
                        } else {
                            adapter_yz.setUploadStatus(4);
                            adapter_yz.notifyItemChanged(msg.arg1, 0);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as a stale arg1 position or an unset field, is printed
                    // and dropped so the stream never reaches onError.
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

    /**
     * 跳转到子项
     *
     * @param str_item
     */
    public void goToHis(String str_item, final BidEvidneceController bidEvidneceController) {
        // Deletion is handed to the controller; "其他" asks for free text; any other item text is
        // passed on as the purpose.
        if ("删除业务".equals(str_item)) {
            bidEvidneceController.setdlete();
        } else if ("其他".equals(str_item)) {
            final AddHisPurposeDialog dialog = new AddHisPurposeDialog(activity);
            dialog.sethineText("请输入公证用途");
            dialog.setYesOnclickListener(new AddHisPurposeDialog.onaddHisPurposelickListener() {
                @Override
                public void onYesClick(String purpose) {
                    // The dialog closes before the input is checked, so an empty entry shows the
                    // toast with the dialog already gone.
                    dialog.dismiss();
                    if (StringUtil.isNullOrEmpty(purpose)) {
                        UIUtils.showToast(activity, "请输入公证用途");
                    } else {
                        Intent intent = new Intent(activity, ChuZhenFristActivity.class);
                        intent.putExtra("type", purpose);
                        // The id is sent as a String extra here, unlike the int extra used for the
                        // payment screen.
                        intent.putExtra("forensicId", "" + forinceID);
                        activity.startActivity(intent);
                    }
                }
            });
            dialog.show();

        } else {
            Intent intent = new Intent(activity, ChuZhenFristActivity.class);
            intent.putExtra("type", str_item);
            intent.putExtra("forensicId", "" + forinceID);
            activity.startActivity(intent);
        }
    }

    public void downloadParicipantEvidence(ResponseBody downBody, String fileName, int witnessPosition) {
        String downloadFilepath = "";
        try {
            // 获取存储策略
            String dirName = SeverConfig.FILE_DOWNLOAD;
            File file = new File(dirName);
            if (!file.exists()) {
                file.mkdir();//目录不存在的情况下，创建目录
            }
            // The name is appended without a separator, so the directory setting must already end
            // with one.
            downloadFilepath = dirName + fileName;

            File newFile = new File(downloadFilepath);
            if (!newFile.exists()) {
                newFile.createNewFile();
            }

            //设置缓存区
            final byte[] fileReader = new byte[1024];

            InputStream inputStream = downBody.byteStream();
            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(newFile);

                // read returns -1 at end of stream, which ends the loop; both branches write and
                // flush the same way.
                int len = inputStream.read(fileReader);
                while (len != -1) {
                    if (len != 1024) {
                        outputStream.write(fileReader, 0, len);
                        outputStream.flush();
                    } else {
                        outputStream.write(fileReader, 0, len);
                        outputStream.flush();
                    }
                    len = inputStream.read(fileReader);
                }
            } finally {
                // The nested finally blocks close the input, then the output, then the body, so
                // each close is attempted even if an earlier one throws.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } finally {
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } finally {
                        if (downBody != null) {
                            downBody.close();
                        }
                    }
                }
            }

            // Posted only after the whole body is written, so what 3 always means a complete file.
            Message msg = new Message();
            msg.what = 3;
            msg.arg1 = witnessPosition;
            updateUi(msg);

        } catch (IOException e) {
            // Removes the partly written file and posts no message, so the witness row is not
            // marked as downloaded.
            File file = new File(downloadFilepath);
            file.delete();
            e.printStackTrace();
        }
    }

    /**
     * 人脸识别
     *
     * @param biometricFile
     * @param personDID
     */
    public void verifyPersonFace(String biometricFile, String personDID) {
        // Only success reaches the activity; a failure is ignored without feedback.
        detailModel.verifyPersonFace(biometricFile, personDID, new LoadDataListener<VerifyPersonFaceResopnse>() {
            @Override
            public void loadSuccess(VerifyPersonFaceResopnse data) {
                activity.verifyPersonFaceSuccess(data);
            }

            @Override
            public void loadFailure(String message) {

            }
        });
    }
}
