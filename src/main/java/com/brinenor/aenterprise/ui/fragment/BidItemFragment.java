/*
 * Shows one status tab of the user's applications as a paged list, and sends taps on a row to the
 * screen for that application's type. onCreateView reads the status argument and the stored uid,
 * wires the adapter and the swipe layout, and fires the first page request. Pull-down starts again
 * from page 1, pull-up asks for the next page, and getMatterList appends each page to mMatters.
 * The adapter binds each Matter, picks the status color and whether the revoke row shows, and
 * hooks the copy, open and revoke/reapply clicks. A row tap stores the Matter in mDataBeans, which
 * startZJDetail and getModeDetailSuccess read later; the reapply path stores forensicId, which
 * getCallback reads after the purpose popup closes.
 */
package com.brinenor.aenterprise.ui.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseFragment;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.Matter;
import com.brinenor.aenterprise.ui.autoloan.ContractApplyActivity;
import com.brinenor.aenterprise.ui.evidencedetail.EvidenceParticularsActivity;
import com.brinenor.aenterprise.ui.evidencedetail.RealestateActivity;
import com.brinenor.aenterprise.ui.evidencedetail.VoiceRecordingDetailActivity;
import com.brinenor.aenterprise.ui.forensics.ChuZhenFristActivity;
import com.brinenor.aenterprise.ui.request.GetMattersApplyListRequest;
import com.brinenor.aenterprise.ui.request.ModelInfoRequest;
import com.brinenor.aenterprise.ui.request.ProofRevokeRequest;
import com.brinenor.aenterprise.ui.response.GetMattersApplyListResponse;
import com.brinenor.aenterprise.ui.response.ModeInfoRespose;
import com.brinenor.aenterprise.ui.response.ProofRevokeResponse;
import com.brinenor.aenterprise.ui.services.GetMattersApplyListServices;
import com.brinenor.aenterprise.ui.services.ModeInfoService;
import com.brinenor.aenterprise.ui.services.ProofRevokeService;
import com.brinenor.aenterprise.ui.testament.TestamentDetailActivity;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.PowerfulRecyclerView;
import com.brinenor.aenterprise.view.SelfDialog;
import com.brinenor.aenterprise.view.TakePhotoPopWinDialog;

import java.util.ArrayList;
import java.util.List;

import me.guhy.swiperefresh.SwipeRefreshPlus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implements the popup's ReturnType so applyProof can pass the fragment itself as the listener
 * that receives the chosen purpose.
 */
public class BidItemFragment extends BaseFragment implements TakePhotoPopWinDialog.ReturnType {

    /**
     * Status filter for this tab, read from the arguments in onCreateView and sent with every list
     * request.
     */
    private String status;
    /**
     * Page number, starting at 1; the pull handlers move it, and the list failure handler steps it
     * back for pages after the first.
     */
    private int page = 1;
    /**
     * Page size sent with each list request.
     */
    private int size = 10;
    /**
     * Current user's id; it is sent in list and model requests and compared with the assisting
     * user's id before a revoke.
     */
    private int uid;
    /**
     * Fixed stage value sent with every list request and passed on to the contract screen.
     */
    private String stage="3";
    private SwipeRefreshPlus swipeRefreshLayout;
    private PowerfulRecyclerView mRvNews;

    /**
     * Rows from every page loaded since the last pull-down; each page is appended here, so the
     * adapter is always handed this whole list.
     */
    private List<Matter> mMatters = new ArrayList<>();
    private QuickAdapter mAdapter;
    /**
     * Read again from preferences before every list request, so a changed stored value applies
     * from the next request on.
     */
    private String scode;

    /**
     * Empty public constructor lets the framework recreate the fragment; newInstance is the way to
     * supply the status.
     */
    public BidItemFragment() {

    }

    /**
     * Puts the status in the arguments bundle rather than a field, so it is still there when the
     * framework recreates the fragment and onCreateView reads it again.
     */
    public static BidItemFragment  newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        BidItemFragment bidItemFragment = new BidItemFragment();
        bidItemFragment.setArguments(bundle);
        return bidItemFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.layout_bidlist, container, false);

        // A fragment built with the bare constructor has no arguments, so getArguments() returns
        // null and this line throws; newInstance avoids that.
        status = getArguments().getString("status");
        isAdmin = (boolean) SharedPreferencesUtils.getParam(getActivity(), "isAdmin", false);
        // The stored uid must be a decimal integer string, since parseInt throws on the empty
        // default.
        uid = Integer.parseInt(SharedPreferencesUtils.getParam(getContext(), "uid","").toString());
        // Created here, before any row can be tapped, because applyProof clears and refills it.
        strOutBidItem =  new ArrayList<>();

        swipeRefreshLayout = (SwipeRefreshPlus)view.findViewById(R.id.refresh_layout);
        mRvNews = (PowerfulRecyclerView)view.findViewById(R.id.rv_news);
        mAdapter = new QuickAdapter();

        mRvNews.setAdapter(mAdapter);

        swipeRefreshLayout.setRefreshColorResources(R.color.blue_bg);
        swipeRefreshLayout.setLoadMoreColorResources(R.color.blue_bg);
        swipeRefreshLayout.setOnRefreshListener(new me.guhy.swiperefresh.SwipeRefreshPlus.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Resets to the first page and empties both the list and the adapter before the
                // request, so the new first page is not appended after old rows.
                page = 1;
                mMatters.clear();
                mAdapter.replaceData(mMatters);
                requestService();
            }

            @Override
            public void onPullUpToRefresh() {
                // Moves to the next page before requesting. If that request fails, onFailure steps
                // page back: page 3 fails, page returns to 2, and the next pull asks for 3 again.
                page++;
                requestService();
                mAdapter.loadMoreComplete();
            }
        });

        // Loads the first page as soon as the view is built.
        requestService();
        return view;
    }

    /**
     * Builds the list request from the current fields, so status, page and uid must already be set
     * when it runs.
     */
    private void requestService(){
        scode= (String) SharedPreferencesUtils.getParam(getActivity(), "scode", "");
        GetMattersApplyListRequest applyListRequest = new GetMattersApplyListRequest(status,page,size,uid,stage,scode);
        getMatterList(applyListRequest);
    }
    /**
     * Sends the list request asynchronously; both callbacks use swipeRefreshLayout and mAdapter,
     * so onCreateView must have set them up first.
     */
    public void getMatterList(GetMattersApplyListRequest  applyListRequest){

        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetMattersApplyListServices mattersApplyListService = retrofit.create(GetMattersApplyListServices.class);
        Call<GetMattersApplyListResponse> applyListResponseCall = mattersApplyListService.getMattersApplyList(applyListRequest);
        applyListResponseCall.enqueue(new Callback<GetMattersApplyListResponse>() {
            @Override
            public void onResponse(Call<GetMattersApplyListResponse> call, Response<GetMattersApplyListResponse> response) {
                // A response with no body, such as an error status, is shown as a toast and leaves
                // the list as it was.
                if(response.body() == null){
                    UIUtils.showToast(getActivity() , StringUtil.printErrorLog(response));
                }else {
                    // Appends the page and hands the whole accumulated list to the adapter; the
                    // page number then decides whether the top refresh spinner or the bottom
                    // loading indicator is stopped.
                    mMatters.addAll(response.body().getData());
                    mAdapter.replaceData(mMatters);
                    if(page == 1){
                        swipeRefreshLayout.setRefresh(false);
                    }else{
                        swipeRefreshLayout.stopLoading();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMattersApplyListResponse> call, Throwable t) {
                UIUtils.showErrorToast(getActivity(), t);
                if(page == 1){
                    swipeRefreshLayout.setRefresh(false);
                }else{
                    // Undoes the increment from onPullUpToRefresh so the failed page is asked for
                    // again; page 1 has nothing to undo.
                    page--;
                    swipeRefreshLayout.stopLoading();
                }
            }
        });
    }


    /**
     * An inner, not static, class, so binding and click code can reach the fragment's uid,
     * resources and shared fields such as mDataBeans and forensicId.
     */
    public class QuickAdapter extends BaseQuickAdapter<Matter, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.listitem_bidnomal_layout);
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, Matter item) {

            // Any exception while binding is printed and the rest of this row is left unbound, so
            // one bad record does not stop the list from showing.
            try {
                String evOrdnumber = "";
                String strStatus = "";
                String creatTime = "";
                String modleName = "";
                String strParticipator = "";
                String strStatusText = "";
                String prOrdnumber = "";

                // Each nullable text field is turned into "" so the later concatenation and equals
                // checks see empty text instead of null.
                if (item.getOrderno() == null) {//证据订单号
                    evOrdnumber = "";
                } else {
                    evOrdnumber = item.getOrderno();
                }
                if (item.getCodeStatus() == null) {//状态码
                    strStatus = "";
                } else {
                    strStatus = item.getCodeStatus();
                }

                creatTime = item.getNotary_dtime();
                // Falls back to the store time when the notary time is empty or null; equals is
                // called on the literal, so a null creatTime cannot throw here.
                if ("".equals(creatTime) || creatTime == null) {
                    creatTime = item.getNotarystore_dtime();
                }
                if (item.getModelName() == null) {//申办项目
                    modleName = "";
                } else {
                    modleName = item.getModelName();
                }

                if (item.getParticipator() == null) {//参与人
                    strParticipator = "";
                } else {
                    strParticipator = item.getParticipator();
                }

                if (item.getPrOrderNo() == null) { //取证订单号
                    prOrdnumber = "";
                } else {
                    prOrdnumber = item.getPrOrderNo();
                }
                if (item.getStatusText() == null) { //申办状态
                    strStatusText = "";
                } else {
                    strStatusText = item.getStatusText();
                }

                // The revoke row and its label are final so the click listeners below can use
                // them.
                final RelativeLayout rel_revoke = (RelativeLayout) viewHolder.getView(R.id.rel_revoke);
                final TextView tv_revoke = (TextView) viewHolder.getView(R.id.tv_revoke);

                // Only 107006 shows the revoke row. The other listed codes hide it and pick blue
                // or red for the status text; an unlisted code hides it and leaves the text color
                // as it was.
                if ("107006".equals(strStatus)){

                    rel_revoke.setVisibility(View.VISIBLE);
                    viewHolder.setTextColor(R.id.lmi_status, getResources().getColor(R.color.blue_text));

                }

                else if ("107007".equals(strStatus)){

                    rel_revoke.setVisibility(View.GONE);
                    viewHolder.setTextColor(R.id.lmi_status, getResources().getColor(R.color.blue_text));


                }

                else if ("107008".equals(strStatus)){

                    rel_revoke.setVisibility(View.GONE);
                    viewHolder.setTextColor(R.id.lmi_status, getResources().getColor(R.color.redcolor));

                }
                else if ("107009".equals(strStatus)){

                    rel_revoke.setVisibility(View.GONE);
                    viewHolder.setTextColor(R.id.lmi_status, getResources().getColor(R.color.blue_text));


                }


                else if ("107010".equals(strStatus)){

                    rel_revoke.setVisibility(View.GONE);
                    viewHolder.setTextColor(R.id.lmi_status, getResources().getColor(R.color.redcolor));

                }


                else if ("107011".equals(strStatus)){

                    rel_revoke.setVisibility(View.GONE);
                    viewHolder.setTextColor(R.id.lmi_status, getResources().getColor(R.color.blue_text));


                }
                else if ("107012".equals(strStatus)){

                    rel_revoke.setVisibility(View.GONE);
                    viewHolder.setTextColor(R.id.lmi_status, getResources().getColor(R.color.redcolor));

                }
                else if ("107013".equals(strStatus)){

                    rel_revoke.setVisibility(View.GONE);
                    viewHolder.setTextColor(R.id.lmi_status, getResources().getColor(R.color.redcolor));

                }

                //撤销申办
                else if ("107014".equals(strStatus)){

                    rel_revoke.setVisibility(View.GONE);
                    viewHolder.setTextColor(R.id.lmi_status, getResources().getColor(R.color.redcolor));

                }
                else if ("107015".equals(strStatus)){

                    rel_revoke.setVisibility(View.GONE);
                    viewHolder.setTextColor(R.id.lmi_status, getResources().getColor(R.color.redcolor));

                }
                else {

                    rel_revoke.setVisibility(View.GONE);

                }

                // The project line always shows; only type "CD" adds a second line with the
                // participant, and lmi_participant is blanked below.
                String   strBid = "申办项目: " + modleName;

                if ("CD".equals(item.getType())) {
                    strBid += "\r\n" +"参与人: " + strParticipator;
                }

                // Final copy for the copy listener; it is always the evidence order number, even
                // when the row displays prOrderNo instead.
                final  String orderNumberCopy = evOrdnumber;




                //复制订单号
                viewHolder.getView(R.id.imagecopy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                        // 创建普通字符型ClipData

                        ClipData mClipData = ClipData.newPlainText("Label", orderNumberCopy);

                        // 将ClipData内容放到系统剪贴板里。

                        cm.setPrimaryClip(mClipData);

                        UIUtils.showToast(getActivity(), "复制成功");

                    }
                });



                // Shows prOrderNo when it is non-empty, otherwise the evidence order number.
                if (!StringUtil.isNullOrEmpty(prOrdnumber)) {
                    viewHolder.setText(R.id.lmi_ordnumber, "申办单号: " + prOrdnumber);
                } else {
                    viewHolder.setText(R.id.lmi_ordnumber, "申办单号: " + evOrdnumber);

                }
                // The participant field is set to "" because any participant text is carried in
                // the lmi_type line.
                viewHolder.setText(R.id.lmi_creattime, "申办时间: " + creatTime)
                        .setText(R.id.lmi_status, strStatusText)
                        .setText(R.id.lmi_participant, "")
                        .setText(R.id.lmi_type, strBid);

                // A row tap picks a screen from the Matter's type; the tapped Matter goes into
                // mDataBeans first, because startZJDetail and the model-info success path read it
                // from there.
                viewHolder.getView(R.id.lin_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mDataBeans = item;

                        // CDHTGZ opens no screen at once; it first fetches the model info, and
                        // getModeDetailSuccess opens the contract screen.
                        if ("CDHTGZ".equals(mDataBeans.getType())) {

                            onClickCDBtn(mDataBeans);

                        }
                        //遗嘱视频保全
                        else if ("YZSPBQ".equals(mDataBeans.getType())) {

                            intoYZBQDetail(mDataBeans);

                        } else if ("BDCDJ".equals(mDataBeans.getType())) {

                            // Passes the id and the prOrderNo, an empty address, and the model id
                            // as text.
                            Intent realstateIntent = new Intent(getActivity(), RealestateActivity.class);

                            realstateIntent.putExtra("forensicId", mDataBeans.getId());
                            realstateIntent.putExtra("orderno", mDataBeans.getPrOrderNo());
                            realstateIntent.putExtra("address", "");
                            realstateIntent.putExtra("customerModelId", String.valueOf(mDataBeans.getModelId()));

                            startActivity(realstateIntent);
                        } else if ("YDLY".equals(mDataBeans.getType()) || "DHLY".equals(mDataBeans.getType())) {

                            startZJDetail();

                        } else {

                            // Default screen; the "" + prefix sends these values as strings, so a
                            // null model name arrives as the text "null".
                            Intent intent = new Intent(getActivity(), EvidenceParticularsActivity.class);
                            intent.putExtra("modelName", "" + item.getModelName());
                            intent.putExtra("customerModelId", "" + item.getModelId());//模板ID
                            intent.putExtra("forensicId", "" + mDataBeans.getId());//取证ID
                            intent.putExtra("no", mDataBeans.getNo());//取证编号
                            intent.putExtra("name", mDataBeans.getName());
                            intent.putExtra("clerkUserName", mDataBeans.getClerkUserName());
                            intent.putExtra("address", mDataBeans.getAddress());
                            intent.putExtra("uid", "" + uid);
                            startActivity(intent);

                        }
                    }
                });

                tv_revoke.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label's text chooses the action, so tv_revoke must show one of these
                        // two exact strings for a tap to do anything.
                        String sTvRevoke = tv_revoke.getText().toString();
                        if ("重新申请".equals(sTvRevoke)) {
                            // Sets the global ApplyProof flag and keeps the id in forensicId,
                            // which getCallback reads after the user picks a purpose in the popup.
                            SeverConfig.ApplyProof = true;
                            forensicId = item.getId();
                            applyProof(tv_revoke);
                        } else if ("撤销申办".equals(sTvRevoke)) {

                            // A user whose uid matches the assisting user id is stopped here with
                            // a toast; records without wgInfo skip this check.
                            if(item.getWgInfo() != null){
                                long assitUserId=item.getWgInfo().getAssitUserId();
                                if(uid == assitUserId){
                                    UIUtils.showToast(getActivity(),"协办人无权限撤销此业务！");
                                    return;
                                }
                            }


                            // The revoke request is only sent after the user confirms; cancel just
                            // closes the dialog.
                            final SelfDialog selfDialog = new SelfDialog(getContext());
                            selfDialog.setTitle("提示");
                            selfDialog.setMessage("确定撤销申办?");
                            selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    selfDialog.dismiss();
                                    // Records the row position of the confirmed revoke.
                                    position = viewHolder.getLayoutPosition();
                                    revokeProof(item.getId());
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
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Written by the revoke confirm handler.
     */
    private int position;
    /**
     * Asks the server to revoke the application with this id; on success the matching row in
     * mMatters is changed in place instead of the list being reloaded.
     */
    private void revokeProof(final long pid) {
        ProofRevokeRequest proofRevokeRequest = new ProofRevokeRequest(pid);
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        ProofRevokeService proofRevokeService = retrofit.create(ProofRevokeService.class);
        Call<ProofRevokeResponse> proofRevokeResponseCall = proofRevokeService.proofRevoke(proofRevokeRequest);
        proofRevokeResponseCall.enqueue(new Callback<ProofRevokeResponse>() {
            @Override
            public void onResponse(Call<ProofRevokeResponse> call, Response<ProofRevokeResponse> response) {
                // A body-less response is reported as a toast and the row keeps its old status.
                if(response.body() == null){
                    UIUtils.showToast(getActivity() , StringUtil.printErrorLog(response));
                }else{
                    UIUtils.showToast(getActivity(), "撤销成功");
                    // The row is looked up by its id, since the list may have been reloaded
                    // while the request was in flight. The row is then set to 107014, which the
                    // adapter draws with the revoke row hidden and the status text in red.
                    for (int i = 0; i < mMatters.size(); i++) {
                        if (mMatters.get(i).getId() == pid) {
                            mMatters.get(i).setCodeStatus("107014");
                            mMatters.get(i).setStatusText("撤销申办");
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<ProofRevokeResponse> call, Throwable throwable) {
                // On failure only the error toast is shown; the list is left as it was.
                UIUtils.showErrorToast(getActivity(), throwable);
            }
        });
    }
    /**
     * Purpose labels for the reapply popup, created in onCreateView.
     */
    private List<String> strOutBidItem;
    /**
     * Clears the list before adding, so each opening shows the four purposes once instead of
     * adding them again; the fragment is passed as the callback that gets the choice in
     * getCallback.
     */
    private void applyProof(View view) {
        strOutBidItem.clear();
        strOutBidItem.add("仲裁");
        strOutBidItem.add("诉讼");
        strOutBidItem.add("谈判");
        strOutBidItem.add("其他");
        TakePhotoPopWinDialog mTakePhotoPopWinDialog = new TakePhotoPopWinDialog(getContext(), strOutBidItem, "请选择公证用途", this);//自定义的单击事件
        mTakePhotoPopWinDialog.showAtLocation(view, Gravity.CENTER, 0, 0);
    }
    private int forensicId;
    @Override
    public void getCallback(int position, String str_item) {
        Intent intent = new Intent(getActivity(), ChuZhenFristActivity.class);
        intent.putExtra("type", str_item);
        intent.putExtra("forensicId", ""+forensicId);
        startActivity(intent);
    }

    /**
     * Matter of the last tapped row, written by the row click and onClickCDBtn and read later by
     * startZJDetail and getModeDetailSuccess.
     */
    private Matter mDataBeans;

    /**
     * Read from preferences in onCreateView and passed on to the recording detail screen.
     */
    private boolean isAdmin;


    /**
     * 遗嘱视频保全
     */
    private void intoYZBQDetail(Matter item) {
        // Sends the id under the lowercase key "forensicid" and the Matter's address as "reason";
        // id and model id are put as their own types, not as strings.
        Intent intent = new Intent(getActivity(), TestamentDetailActivity.class);
        intent.putExtra("forensicid", item.getId());
        intent.putExtra("modelName", item.getModelName());
        intent.putExtra("reason", item.getAddress());
        intent.putExtra("name", item.getName());
        intent.putExtra("no", item.getNo());
        intent.putExtra("customerModelId", item.getModelId());
        startActivity(intent);
    }

    /**
     * Uses the first evidence of mDataBeans for the evidence id and fix time; an empty evidence
     * list shows a toast instead, because there is nothing to open yet.
     */
    private void startZJDetail() {

        if (mDataBeans.getEvidences().size() > 0) {
            String eid = "" + mDataBeans.getEvidences().get(0).getEvidenceId();
            Intent intent = new Intent(getActivity(), VoiceRecordingDetailActivity.class);
            intent.putExtra("etype", mDataBeans.getType());
            intent.putExtra("uid", String.valueOf(uid));
            intent.putExtra("filename", mDataBeans.getName());
            intent.putExtra("eid", eid);
            intent.putExtra("forensicId", mDataBeans.getId() + "");
            intent.putExtra("fixtime", mDataBeans.getEvidences().get(0).getFixtime() + "");
            intent.putExtra("isAdmin", isAdmin);
            intent.putExtra("stage", mDataBeans.getStage());
            intent.putExtra("no", mDataBeans.getNo());
            intent.putExtra("tmpType", "1");//判断类型用
            intent.putExtra("clerkUserName", mDataBeans.getClerkUserName());
            startActivity(intent);

        } else {
            UIUtils.showToast(getActivity(), "证据尚未生成，请稍后再试");

        }
    }

    /**
     * Keeps the tapped Matter for getModeDetailSuccess and asks for its model info. The model id
     * goes through String.valueOf and parseInt to become an int: 42 becomes "42" and then 42, and
     * a value outside the int range throws.
     */
    public void onClickCDBtn(Matter mDataBean) {

        mDataBeans = mDataBean;

        ModelInfoRequest getModelRequest = new ModelInfoRequest(Integer.parseInt(String.valueOf(mDataBean.getModelId())), uid);

        getModelInfo(getModelRequest);
    }

    /**
     * Sends the model info request asynchronously; only a response with a body reaches
     * getModeDetailSuccess, and a failure shows the exception's message.
     */
    public void getModelInfo(ModelInfoRequest request) {

        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        ModeInfoService modeInfoService = retrofit.create(ModeInfoService.class);
        Call<ModeInfoRespose> modeInfoResponseCall = modeInfoService.getModeDetail(request);
        modeInfoResponseCall.enqueue(new Callback<ModeInfoRespose>() {
            @Override
            public void onResponse(Call<ModeInfoRespose> call, Response<ModeInfoRespose> response) {
                if(response.body() == null){
                    UIUtils.showToast(getActivity() , StringUtil.printErrorLog(response));
                }else {
                    getModeDetailSuccess(response.body());
                }
            }
            @Override
            public void onFailure(Call<ModeInfoRespose> call, Throwable t) {
                UIUtils.showToast(getActivity(), t.getMessage());
            }
        });
    }
    /**
     * Opens the contract screen for mDataBeans from the model's predefined JSON; when that JSON is
     * the empty string nothing happens.
     */
    private void getModeDetailSuccess(ModeInfoRespose sr){

        if (!"".equals(sr.getPredefineModel())) {

            // Saves the customer name before the JSON is parsed, so it is stored even if parsing
            // throws.
            SharedPreferencesUtils.setParam(getActivity(), "customerName", sr.getCustomerName());

            // Newlines are removed only from the copy that is parsed; the intent below still
            // carries the original text.
            String json = sr.getPredefineModel().replaceAll("\n", "");//去除换行符

            String   typeConfig_tem="";
            // Walks roles, then each role's evidences, keeping the last non-empty typeConfig;
            // roles without an evidences array are skipped. With two roles whose evidences hold
            // "A" and then "B", typeConfig_tem ends as "B"; with none it stays "".
            JSONArray jsonArray = JSONObject.parseObject(json).getJSONArray("roles");
            for (int i = 0; i < jsonArray.size(); i++) {
                String jsonStr = jsonArray.get(i).toString();
                JSONArray jsonArrayEvidence = JSON.parseObject(jsonStr).getJSONArray("evidences");
                if (jsonArrayEvidence != null) {
                    for (int j = 0; j < jsonArrayEvidence.size(); j++) {
                        String strEvidence = jsonArrayEvidence.get(j).toString();
                        String   typeConfig=JSON.parseObject(strEvidence).getString("typeConfig");
                        if(!StringUtil.isNullOrEmpty(typeConfig)){

                            typeConfig_tem=typeConfig;
                        }
                    }
                }
            }

            // isAdmin is always false and isPermission always true here, whatever the stored admin
            // flag says; stage is this fragment's fixed value.
            Intent contractInfo = new Intent(getActivity(), ContractApplyActivity.class);
            contractInfo.putExtra("uid", uid);
            contractInfo.putExtra("forensicId", mDataBeans.getId());
            contractInfo.putExtra("json", sr.getPredefineModel());
            contractInfo.putExtra("status", mDataBeans.getStatus());
            contractInfo.putExtra("isLocal", mDataBeans.isLocal());
            contractInfo.putExtra("stage", stage);
            contractInfo.putExtra("typeConfig", typeConfig_tem);
            contractInfo.putExtra("customerName", sr.getCustomerName());
            contractInfo.putExtra("createtime", mDataBeans.getCreateTime());
            contractInfo.putExtra("modelId", Integer.parseInt(String.valueOf(mDataBeans.getModelId())));
            contractInfo.putExtra("isAdmin", false);
            contractInfo.putExtra("appstyle", sr.getAppstyle());
            contractInfo.putExtra("modelName", sr.getModelName());
            contractInfo.putExtra("isPermission", true);
            contractInfo.putExtra("clerkUserName", mDataBeans.getClerkUserName());
            startActivity(contractInfo);
        }
    }

}
