/*
 * Shows one page of evidence matters in a pull-to-refresh list with paging, and opens the contract
 * application screen for a tapped item. The filter lives in the static status and stage fields,
 * which every instance shares and which listrefreshList sets when a tab is selected. getData reads
 * the local database when status is "0" and otherwise requests a server page through
 * EvidenceManagerViewModel; setServiceData appends server results passed to it. The list and its
 * adapter come from HungrySingletonEvidenceManager. Each instance registers itself as a callback
 * with MainActivity, EvidenceFragment and three detail activities.
 */
package com.brinenor.aenterprise.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.EvidenceListAdapter;
import com.brinenor.aenterprise.base.BaseFragment;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.bean.Matter;
import com.brinenor.aenterprise.listener.CallrefreshInterface;
import com.brinenor.aenterprise.ui.MainActivity;
import com.brinenor.aenterprise.ui.autoloan.ContractApplyActivity;
import com.brinenor.aenterprise.ui.evidencedetail.EvidenceParticularsActivity;
import com.brinenor.aenterprise.ui.evidencedetail.RealestateActivity;
import com.brinenor.aenterprise.ui.request.GetMattersApplyListRequest;
import com.brinenor.aenterprise.ui.request.ModelInfoRequest;
import com.brinenor.aenterprise.ui.response.ModeInfoRespose;
import com.brinenor.aenterprise.ui.services.ModeInfoService;
import com.brinenor.aenterprise.ui.testament.TestamentDetailActivity;
import com.brinenor.aenterprise.ui.viewmodel.EvidenceManagerViewModel;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.PowerfulRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import me.guhy.swiperefresh.SwipeRefreshPlus;

import org.xutils.ex.DbException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EvidenceManagerFragment extends BaseFragment implements EvidenceFragment.OnEvindenceListListener, EvidenceListAdapter.OnClickCDBtn, MainActivity.OnRefreshListListener, CallrefreshInterface {
    private SwipeRefreshPlus swipeRefreshLayout;
    private List<Matter> mMatters;
    private List<Matter> mattersLocal;
    private Matter mDataBeans;
    /**
     * Static, so every instance shares one filter: the last listrefreshList call on any page
     * decides what all pages load and what setServiceData accepts.
     */
    private static String status = "";
    private static String stage = "";
    /**
     * One-based page number sent with each server request. A pull-down resets it to 1 and a
     * pull-up adds one.
     */
    private int page =1;
    /**
     * Number of matters requested per server page.
     */
    private int size =20;
    private String scode;
    private int uid;
    public EvidenceListAdapter mAdapter;
    /**
     * Static and assigned only while null: the first instance to inflate its layout supplies these
     * views, and later instances reuse them until that instance's view is destroyed.
     */
    private  static RelativeLayout rel_loading;
    private static AVLoadingIndicatorView avLoadingIndicatorView;
    private PowerfulRecyclerView mRvNews;
    private EvidenceManagerViewModel viewModel;
    private HungrySingletonEvidenceManager hungrySingletonEvidenceManager;
    public static EvidenceManagerFragment newInstance() {
        Bundle bundle = new Bundle();
        EvidenceManagerFragment evidenceFragment = new EvidenceManagerFragment();
        evidenceFragment.setArguments(bundle);
        return evidenceFragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_evidencelist, container, false);
        //实例化
        viewModel = new EvidenceManagerViewModel(this);
        swipeRefreshLayout = (SwipeRefreshPlus) view.findViewById(R.id.refresh_layout);
        mRvNews = (PowerfulRecyclerView) view.findViewById(R.id.recyleview);
        if(rel_loading==null){
            rel_loading = (RelativeLayout) view.findViewById(R.id.rel_loading);
        }
        if(avLoadingIndicatorView==null){
            avLoadingIndicatorView = (AVLoadingIndicatorView) view.findViewById(R.id.av_loading);
        }
        //设置下拉刷新回调对象
        MainActivity.setRefresh(this);
        //设置下拉刷新回调对象
        EvidenceFragment.setEvindenceListRefresh(this);
        //设置下拉刷新回调对象，执行成功后下拉刷新数据更新
        RealestateActivity.setCallrefreshInterface(this);
        // Together with the registrations above, these let the other screens call back into this
        // instance. Every page makes the registrations again each time it creates its view.
        EvidenceParticularsActivity.setCallrefreshInterface(this);
        TestamentDetailActivity.setCallrefreshInterface(this);
        // Expects the logged-in user's id to be stored under "uid" as a decimal string; parseInt
        // throws NumberFormatException for anything else.
        uid = Integer.parseInt(SharedPreferencesUtils.getParam(getContext(),"uid","").toString());
        mMatters = new ArrayList<>();
        mMatters.clear();
        hungrySingletonEvidenceManager = HungrySingletonEvidenceManager.getInstance();
        mMatters = HungrySingletonEvidenceManager.getmatters();
        mAdapter = HungrySingletonEvidenceManager.getmAdapter();
        mattersLocal = new ArrayList<>();
        mAdapter.setData(mMatters,getActivity());
        mRvNews.setAdapter(mAdapter);
        // Taps on an item's button come back to onClickCDBtn.
        mAdapter.setClickItemBtn(this);
        swipeRefreshLayout.setLoadMoreColorResources(R.color.blue_bg);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshPlus.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Status "0" is the local tab. Pull-down reloads the local list and stops the
                // spinner, with no network request.
                if("0".equals(status)){
                    mMatters.clear();
                    readLocalData();
                    swipeRefreshLayout.setRefresh(false);
                }else{
                    //开始下拉
                    page = 1;
                    // The list is emptied and redrawn before the request, so old rows disappear
                    // while the first page loads.
                    mMatters.clear();
                    mAdapter.notifyDataSetChanged();
                    scode = (String) SharedPreferencesUtils.getParam(getActivity(), "scode", "");
                    getData();
                }



            }
            @Override
            public void onPullUpToRefresh() {
                // The local tab has no further pages, so a pull-up only stops the loading
                // indicator.
                if("0".equals(status)){
                    swipeRefreshLayout.stopLoading();
                }else {
                    //上拉
                    page++;
                    // Loads the next page, and setServiceData appends its rows after the rows
                    // already shown.
                    requestService();
                }

            }
        });

        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets go of the shared overlay when it is this page's, so the next page to inflate its
        // layout supplies a live one.
        if (rel_loading != null && rel_loading == getView().findViewById(R.id.rel_loading)) {
            rel_loading = null;
            avLoadingIndicatorView = null;
        }
    }

    /**
     * 获取列表数据：待上传读取本地，其余请求网络
     */
    private void getData(){
        // Both branches append to mMatters, so every caller clears the list and resets page first.
        // The local branch hides the loading overlay at once, because reading the database
        // involves no wait.
        if("0".equals(status)){
            rel_loading.setVisibility(View.GONE);
            avLoadingIndicatorView.smoothToHide();
            readLocalData();
        }else {
            requestService();
        }
    }
    /**
     * 请求网络数据
     */
    private void requestService() {
        // scode is read again for every request, so a value changed since the last call is picked
        // up.
        scode = (String) SharedPreferencesUtils.getParam(getActivity(), "scode", "");
        GetMattersApplyListRequest request=new GetMattersApplyListRequest(status,page,size,uid,stage,scode);
        viewModel.getMatterApplyListData(request);
    }

    /**
     * 待上传读取本地
     */
    private void readLocalData() {
        try {
            Log.e("requestData","status:"+status+"----stage:"+stage);
            // mattersLocal is refilled from scratch each time and then appended to mMatters, which
            // every caller has already cleared.
            mattersLocal.clear();
            mattersLocal.addAll(viewModel.getlocallist(uid));
            mMatters.addAll(mattersLocal);
            mAdapter.notifyDataSetChanged();
            // The page value decides which indicator to stop: page 1 ends a pull-down refresh, and
            // any later page ends a pull-up load.
            if (page == 1) {
                swipeRefreshLayout.setRefresh(false);
            } else {
                swipeRefreshLayout.stopLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setServiceData(List<Matter>baselist){
        try {
            // Results are dropped only when status and stage are both "0", the pair that
            // EvidenceFragment sends for its second tab. For example, status "2" with stage ""
            // passes.
            if (!"0".equals(stage)||!"0".equals(status)) {
                    rel_loading.setVisibility(View.GONE);
                    avLoadingIndicatorView.smoothToHide();
                    mMatters.addAll(baselist);
                    mAdapter.notifyDataSetChanged();
                    if (page == 1) {
                        swipeRefreshLayout.setRefresh(false);
                    } else {
                        swipeRefreshLayout.stopLoading();
                    }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void listrefreshList(String sta, String stag) {
        // Writes the shared static filter, so every page loads with it from now on.
        status=sta;
        stage=stag;
        page=1;
        mMatters.clear();
        // The emptied list goes to the adapter before getData starts a fresh load from page 1.
        mAdapter.setmData(mMatters);
        getData();
    }
    @Override
    public void onClickCDBtn(Matter evidence) {
        // Stored for getModeDetailSuccess, which runs after the asynchronous template request
        // returns and reads the tapped item's fields from here.
        mDataBeans = evidence;
        ModelInfoRequest requestMode=new ModelInfoRequest(Integer.parseInt(String.valueOf(evidence.getModelId())),uid);
        getModelInfo(requestMode);
    }
    /**
     * 获取模板数据
     */
    public void getModelInfo(ModelInfoRequest request) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        ModeInfoService modeInfoService = retrofit.create(ModeInfoService.class);
        Call<ModeInfoRespose> infoResponseCall = modeInfoService.getModeDetail(request);
        // enqueue runs the call in the background, and Retrofit on Android delivers onResponse and
        // onFailure on the main thread, where the toasts are shown and the activity is started.
        infoResponseCall.enqueue(new Callback<ModeInfoRespose>() {
            @Override
            public void onResponse(Call<ModeInfoRespose> call, Response<ModeInfoRespose> response) {
                // A reply that comes after the page has left its screen is dropped.
                if (getActivity() == null) {
                    return;
                }
                // Retrofit leaves the body null when the HTTP status is unsuccessful, and the
                // error is then shown as a toast.
                if (response.body() == null) {
                    UIUtils.showToast(getActivity(), StringUtil.printErrorLog(response));
                } else {
                    getModeDetailSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<ModeInfoRespose> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                UIUtils.showToast(getActivity(), t.getMessage());
            }
        });
    }
    /**
     * 刷新列表
     */
    @Override
    public void refreshList() {
        // Shows the loading overlay before loading. The local branch of getData hides it again at
        // once, and the server branch leaves it for setServiceData to hide.
        page = 1;
        mMatters.clear();
        mAdapter.notifyDataSetChanged();
        rel_loading.setVisibility(View.VISIBLE);
        avLoadingIndicatorView.smoothToShow();
        getData();
    }


    //上传本地取证服务器成功，删除本地数据库
    @Override
    public void callrefresh(boolean refresh,int forinceid) {
        try{
            page = 1;
            mMatters.clear();
            mAdapter.notifyDataSetChanged();
            scode = SharedPreferencesUtils.getParam(getActivity(), "scode", "").toString();
            // Reads every local matter stored for this user through the application's xUtils
            // database manager.
            List<LocalMatterDB> localMatterDBS = BaseApplication.dbManager.selector(LocalMatterDB.class).where("uid", "=", uid).findAll();
            if (localMatterDBS != null && localMatterDBS.size() > 0) {
                for (int i = 0; i < localMatterDBS.size(); i++) {
                    LocalMatterDB localMatterDB = localMatterDBS.get(i);
                    // Rows whose forensic id equals the given id are deleted from the database.
                    if (localMatterDB.getForensicId() == forinceid) {
                        localMatterDBS.remove(i);
                        BaseApplication.dbManager.delete(localMatterDB);
                    }
                }
            }
        // getData runs only when the database work throws no DbException. After such an exception
        // the list stays empty until the next refresh.
        getData();
        } catch (DbException e) {
            e.printStackTrace();
        }

    }


    /**
     * 获取模板详情成功
     */
    private void getModeDetailSuccess(ModeInfoRespose respose) {
        // The template is read only when predefineModel is non-empty; otherwise nothing opens.
        if(!"".equals(respose.getPredefineModel())){
            SharedPreferencesUtils.setParam(getActivity(),"customerName",respose.getCustomerName());
            // Newlines are stripped only for parsing; the json extra below still carries the text
            // as received.
            String json = respose.getPredefineModel().replaceAll("\n", "");
            JSONArray array;
            JSONArray jsonArray = JSONObject.parseObject(json).getJSONArray("roles");
            String typeConfig="";
            // Walks roles[].evidences[].typeConfig and keeps the last non-empty value. For
            // typeConfig values "a", "" and "b" in that order the result is "b", and if no value
            // is found it stays the empty string.
            for (int i = 0; i < jsonArray.size(); i++) {
                String jsonStr = jsonArray.get(i).toString();
                array = JSON.parseObject(jsonStr).getJSONArray("evidences");
                // Roles that have no evidences array are skipped.
                if (array != null) {
                    for (int j = 0; j < array.size(); j++) {
                        String strEvidence = array.get(j).toString();
                        String strTypConfig = JSON.parseObject(strEvidence).getString("typeConfig");
                        if(!StringUtil.isNullOrEmpty(strTypConfig)){
                            typeConfig = strTypConfig;
                        }
                    }
                }
            }
            Intent intent = new Intent(getActivity(), ContractApplyActivity.class);
            intent.putExtra("uid", uid);
            intent.putExtra("forensicId", mDataBeans.getId());
            intent.putExtra("json", respose.getPredefineModel());
            intent.putExtra("status",mDataBeans.getStatus());
            intent.putExtra("isLocal",mDataBeans.isLocal());
            // stage is the shared static filter in effect when the reply arrives, not a field of
            // the tapped item.
            intent.putExtra("stage",stage);
            intent.putExtra("typeConfig",typeConfig);
            intent.putExtra("customerName",respose.getCustomerName());
            intent.putExtra("createtime",mDataBeans.getCreateTime());
            intent.putExtra("modelId",Integer.parseInt(String.valueOf(mDataBeans.getModelId())));//模板编号
            intent.putExtra("isAdmin", false);
            intent.putExtra("appstyle", respose.getAppstyle());
            intent.putExtra("modelName",respose.getModelName());
            intent.putExtra("isPermission", true);



            intent.putExtra("clerkUserName",mDataBeans.getClerkUserName());
            // The new screen opens only on the success path, so a failed template request leaves
            // the user on the list.
            startActivity(intent);
        }

    }
}
