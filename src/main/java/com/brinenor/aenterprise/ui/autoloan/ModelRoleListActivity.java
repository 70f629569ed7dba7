/*
 * Shows a paged, pull-to-refresh list of candidates for one template role and returns the tapped
 * one to the caller. onCreate reads the user id from shared preferences and the customer, template
 * and role name from the intent. It builds the list, then calls onRefresh to fetch page one
 * through the presenter. The presenter answers through getModelRoleCandidateListResult or
 * getModelRoleCandidateListFailure, and the scroll listener asks for the next page when the footer
 * comes into view. The loading flag, page counter and datas list are shared by all of these, and
 * loading keeps at most one request in flight.
 */
package com.brinenor.aenterprise.ui.autoloan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.RoleSelectAdapter;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.bean.Role;
import com.brinenor.aenterprise.ui.autoloan.contract.ModelRoleCandidateContract;
import com.brinenor.aenterprise.ui.autoloan.persenter.ModelRoleCandidatePresenter;
import com.brinenor.aenterprise.ui.request.ModelRoleCandidateRequest;
import com.brinenor.aenterprise.ui.response.ModelRoleCandidateResponse;
import com.brinenor.aenterprise.util.ErrorUtils;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.TitleBar;

import java.util.ArrayList;

/***
 * 模板角色候选人列表
 */
public class ModelRoleListActivity extends BaseActivity implements ModelRoleCandidateContract.View, SwipeRefreshLayout.OnRefreshListener, RoleSelectAdapter.OnRoleItemClickListener {

    TitleBar titlename;
    /*用户id*/
    private int uid;
    /*申请人id*/
    private int customerId;
    /*模板id*/
    private int modelId;

    private LinearLayoutManager manager;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    private RoleSelectAdapter adapter;
    /**
     * 页码
     */
    private int page = 1;
    /*每页条数*/
    private int size = 10;

    ModelRoleCandidatePresenter modelRoleCandidatePresenter;
    /*角色名*/
    private String role_name;
    /**
     * Holds every page loaded since the last refresh. The adapter is given this same list, so
     * later pages only need notifyDataSetChanged.
     */
    private ArrayList<Role> datas = new ArrayList<>();
    /*是否有请求未返回*/
    private boolean loading = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.model_role_list_layout);
        initVariables();
        initViews();
    }


    @Override
    protected void init() {

    }

    /**
     * 实例化变量
     */
    public void initVariables() {
        modelRoleCandidatePresenter = new ModelRoleCandidatePresenter(this);
        String uidS = (String) SharedPreferencesUtils.getParam(this, "uid", "");
        // The stored uid must be a numeric string: the empty default or any non-number makes
        // parseInt throw, and onCreate fails.
        uid = Integer.parseInt(uidS);
        customerId = getIntent().getIntExtra("customerId", 0);
        modelId = getIntent().getIntExtra("modelId", 0);
        role_name = getIntent().getStringExtra("rolename");
    }

    public void initViews() {
        titlename = (TitleBar) findViewById(R.id.tile_name);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_r_ly);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_v);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(this);

        manager = new LinearLayoutManager(this);
        adapter = new RoleSelectAdapter(this);
        adapter.setRoleItemClickListener(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(mOnScrollListener);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        titlename.setTitle("选择" + role_name);

        // Pull-to-refresh starts disabled. onScrolled re-enables it whenever the first visible
        // row's top is at or below the list's top edge.
        swipeRefreshLayout.setEnabled(false);
        onRefresh();
    }

    /**
     * 下拉刷新，更新数据
     * 一定要验证，如果为第一次，则置为1
     */
    @Override
    public void onRefresh() {
        // A request is already in flight, so only the spinner is stopped; a second request would
        // race on page and datas.
        if (loading) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        page = 1;
        if (datas != null) {
            datas.clear();
        }
        loading = true;
        // The literal 10 is the page size sent. It must match size, which
        // getModelRoleCandidateListResult uses to decide whether more pages exist.
        ModelRoleCandidateRequest request = new ModelRoleCandidateRequest(customerId, modelId, page, role_name, 10, uid);
        modelRoleCandidatePresenter.getModelRoleCandidateList(request);
    }

    /**
     * 用户的滑动事件
     **/
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        /**
         * 最后出现的item位置
         **/
        private int lastVsisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int topRowVerticalPosition =
                    (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
            swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            lastVsisibleItem = manager.findLastVisibleItemPosition();

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The next page is requested only when all of these hold: scrolling has stopped, no
            // request is pending, the last visible position is the adapter's final item, and the
            // adapter reports a footer. page already points past the last loaded page.
            if (!loading && newState == RecyclerView.SCROLL_STATE_IDLE && lastVsisibleItem + 1 == adapter.getItemCount() && adapter.isFooter()) {
                loading = true;
                ModelRoleCandidateRequest request = new ModelRoleCandidateRequest(customerId, modelId, page, role_name, 10, uid);
                modelRoleCandidatePresenter.getModelRoleCandidateList(request);
            }
        }
    };


    @Override
    public void getModelRoleCandidateListResult(ModelRoleCandidateResponse response) {
        loading = false;
        if (datas == null) {
            datas = new ArrayList<>();
        }
        boolean ismore = true;
        // A short page means no more data. Example with size 10: page 1 returns 10 rows, so the
        // footer shows and page becomes 2. Page 2 then returns 4 rows, so the footer hides, nomore
        // is set and page stays 2.
        if (response.getData().size() < size) {
            ismore = false;
        }

        if (ismore) {
            adapter.isShowFooter(true);
            if (page == 1) {
                datas.addAll(response.getData());
                adapter.setData(datas);
            } else {
                adapter.setNomore(false);
                datas.addAll(response.getData());
                adapter.notifyDataSetChanged();
            }
            page++;
        } else {
            if (page == 1) {
                //如果第一页就没数据
                if (response.getData().size() == 0) {
                    adapter.setmNoData(true);
                } else {
                    adapter.isShowFooter(false);
                    adapter.setNomore(true);
                }
                datas.addAll(response.getData());
                adapter.setData(datas);
            } else {
                adapter.isShowFooter(false);
                adapter.setNomore(true);
                datas.addAll(response.getData());
                adapter.notifyDataSetChanged();
            }

        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getModelRoleCandidateListFailure(Throwable e) {
        // Clearing loading lets refresh or scrolling try again. page is unchanged, so the retry
        // asks for the same page.
        loading = false;
        Toast.makeText(this, ErrorUtils.showError(e), Toast.LENGTH_LONG).show();
        swipeRefreshLayout.setRefreshing(false);
    }

    /***
     * 选中角色后返回
     */
    @Override
    public void onItemClick(Role data) {
        Intent intent = new Intent();

        // The selected Role goes back as a fastjson string under "role", with result code 2.
        String uEJson = JSON.toJSONString(data);
        intent.putExtra("role", uEJson);
        setResult(2, intent);
        finish();
    }
}
