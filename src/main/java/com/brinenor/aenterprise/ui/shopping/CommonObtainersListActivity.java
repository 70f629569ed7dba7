/*
 * Shows the logged-in user's common evidence collectors as a pull-to-refresh list, and lets the
 * user look up another collector by account name. Both the list request and the search request are
 * sent with the user id read from SharedPreferences. Either a successful search or a row's select
 * button fills the shared assistCustomerId, assistUserId and username fields. Those values go back
 * to the caller under result code 60001, and the screen then finishes. Typing into the search box
 * does nothing by itself: the lookup runs only when btn_add is pressed, and clearing the box
 * brings the list back.
 */
package com.brinenor.aenterprise.ui.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.request.SearchObtainerRequest;
import com.brinenor.aenterprise.ui.response.CommonObtainersRequest;
import com.brinenor.aenterprise.ui.response.CommonObtainersResoponse;
import com.brinenor.aenterprise.ui.response.SearchObtainerResponse;
import com.brinenor.aenterprise.ui.services.GetlistCommonObtainerstServices;
import com.brinenor.aenterprise.ui.services.SearchObtainerService;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.ClearEditText;
import com.brinenor.aenterprise.view.PowerfulRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.guhy.swiperefresh.SwipeRefreshPlus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 类说明   常用取证人
 * <p>
 **/
public class CommonObtainersListActivity extends BaseActivity {


    private PowerfulRecyclerView recyclerView;  //列表
    private SwipeRefreshPlus refreshPlus;
    /**
     * Reset to 1 on pull-down and incremented on pull-up. The request built in requestService
     * carries only userId, so getManagerList uses page just to decide which refresh indicator to
     * stop.
     */
    private int page = 1;
    private ImageView back;
    private QuickAdapter mAdapter;
    private ClearEditText searchclearedittest;  //搜索关键词
    private Button btn_add;  //搜索按钮
    private TextView search_error;   //搜索有误
    private RelativeLayout rel_search;  //搜索结果

    /**
     * Current selection, shared by the search result and the list rows. Both stay 0 until a search
     * succeeds or a row is tapped, and btn_search_select returns whatever they hold.
     */
    private int assistCustomerId, assistUserId;   //搜索ID
    private String username;   //协同取证账号
    private TextView tv_search_account;
    private Button btn_search_select;
    /**
     * Logged-in user id, sent with both the list request and the search request.
     */
    private int userId;

    /**
     * Backing list for mAdapter. It is cleared and refilled on every successful list response, so
     * it only ever holds the latest response's data.
     */
    private List<CommonObtainersResoponse.Data> managerbean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_list);

        refreshPlus = (SwipeRefreshPlus) findViewById(R.id.refresh_layout);
        recyclerView = (PowerfulRecyclerView) findViewById(R.id.rv_list);
        back = (ImageView) findViewById(R.id.back);
        searchclearedittest = (ClearEditText) findViewById(R.id.searchclearedittest);
        btn_add = (Button) findViewById(R.id.btn_add);
        search_error = (TextView) findViewById(R.id.search_error);
        rel_search = (RelativeLayout) findViewById(R.id.rel_search);
        tv_search_account = (TextView) findViewById(R.id.tv_search_account);
        btn_search_select = (Button) findViewById(R.id.btn_search_select);

        managerbean = new ArrayList<>();
        mAdapter = new QuickAdapter();
        recyclerView.setAdapter(mAdapter);

        // If "uid" is missing, the default "" makes Integer.parseInt throw NumberFormatException,
        // so this screen needs a stored user id to open.
        userId = Integer.parseInt(SharedPreferencesUtils.getParam(this, "uid", "").toString());

        // Initial load, sent while page is 1, so its callback stops the pull-down indicator rather
        // than the load-more one.
        requestService();


        // 设置颜色
        refreshPlus.setRefreshColorResources(R.color.blue_bg);
        refreshPlus.setLoadMoreColorResources(R.color.blue_bg);

        // 设置listener
        refreshPlus.setOnRefreshListener(new SwipeRefreshPlus.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // The list is emptied right away so old rows disappear while the new request is in
                // flight.
                page = 1;
                managerbean.clear();
                mAdapter.replaceData(managerbean);
                //第一次请求
                requestService();
            }

            @Override
            public void onPullUpToRefresh() {
                page++;
                requestService();
                // Called right after the asynchronous request is queued, so before any response
                // arrives; the callback later calls stopLoading as well.
                mAdapter.loadMoreComplete();
            }
        });


        searchclearedittest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String searchtext = charSequence.toString();
                // Only an empty box changes the UI: the list comes back and both the search result
                // panel and the error panel are hidden.
                if (searchtext.length() == 0) {
                    refreshPlus.setVisibility(View.VISIBLE);
                    search_error.setVisibility(View.GONE);
                    rel_search.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //添加
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchObtainerName = searchclearedittest.getText().toString();
                // Blank input shows a toast asking for an account, and no request is sent.
                if (StringUtil.isNullOrEmpty(searchObtainerName)) {
                    UIUtils.showToast(CommonObtainersListActivity.this, "请输入取证人账号");
                } else {
                    searchObtainer();
                }

            }
        });

        //选择取证人
        btn_search_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns the ids and username stored by the last successful searchObtainer call,
                // under the 60001 result code that ShoppingCreateActivity checks for.
                Intent intent = new Intent();
                intent.putExtra("assistCustomerId", assistCustomerId);
                intent.putExtra("assistUserId", assistUserId);
                intent.putExtra("username", username);
                setResult(60001, intent);
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * 查找取证人结果
     */
    private void searchObtainer() {
        // The keyword is read from the box again here, and sent together with userId.
        String searchObtainerName = searchclearedittest.getText().toString();

        SearchObtainerRequest searchObtainerRequest = new SearchObtainerRequest(userId, searchObtainerName);
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        SearchObtainerService services = retrofit.create(SearchObtainerService.class);
        Call<SearchObtainerResponse> call = services.getSearchObtainer(searchObtainerRequest);
        call.enqueue(new Callback<SearchObtainerResponse>() {
            @Override
            public void onResponse(Call<SearchObtainerResponse> call, Response<SearchObtainerResponse> response) {
                // Retrofit gives a null body for a non-2xx or unparsed response, so only a toast
                // appears and the panels are left as they were.
                if (response.body() == null) {
                    UIUtils.showToast(CommonObtainersListActivity.this, StringUtil.printErrorLog(response));
                } else {
                    // Any parsed reply hides the list. A retCode of 0 shows the found account and
                    // stores its ids; any other code shows the error panel instead.
                    refreshPlus.setVisibility(View.GONE);
                    if (response.body().getRetCode() == 0) {
                        search_error.setVisibility(View.GONE);
                        rel_search.setVisibility(View.VISIBLE);
                        assistCustomerId = response.body().getData().getAssistCustomerId();
                        assistUserId = response.body().getData().getAssistUserId();
                        username = response.body().getData().getUsername();
                        tv_search_account.setText(username);
                    } else {
                        search_error.setVisibility(View.VISIBLE);
                        rel_search.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call<SearchObtainerResponse> call, Throwable t) {
                UIUtils.showErrorToast(CommonObtainersListActivity.this, t);
            }
        });
    }

    @Override
    protected void init() {

    }

    /**
     * 请求后台数据
     */
    private void requestService() {
        CommonObtainersRequest bean = new CommonObtainersRequest(userId);
        getManagerList(bean);

    }

    //获取列表
    public void getManagerList(CommonObtainersRequest bean) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetlistCommonObtainerstServices services = retrofit.create(GetlistCommonObtainerstServices.class);
        Call<CommonObtainersResoponse> call = services.getlist(bean);
        call.enqueue(new Callback<CommonObtainersResoponse>() {
            @Override
            public void onResponse(Call<CommonObtainersResoponse> call, Response<CommonObtainersResoponse> response) {
                // Page 1 covers both the initial load and a pull-down, so the refresh spinner is
                // stopped; later pages stop the load-more footer.
                if (page == 1) {
                    refreshPlus.setRefresh(false);
                } else {
                    refreshPlus.stopLoading();
                }
                if (response.body() == null) {
                    UIUtils.showToast(CommonObtainersListActivity.this, StringUtil.printErrorLog(response));
                } else {
                    // The data is replaced rather than appended, so a pull-up shows the new
                    // response on its own instead of adding it after existing rows.
                    managerbean.clear();
                    managerbean.addAll(response.body().getData());
                    mAdapter.replaceData(managerbean);
                }
            }

            @Override
            public void onFailure(Call<CommonObtainersResoponse> call, Throwable t) {
                if (page == 1) {
                    refreshPlus.setRefresh(false);
                } else {
                    refreshPlus.stopLoading();
                }
                UIUtils.showErrorToast(CommonObtainersListActivity.this, t);
            }
        });

    }


    //=============================新增列表 start====================================
    public class QuickAdapter extends BaseQuickAdapter<CommonObtainersResoponse.Data, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.shopping_list_ietm_text);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommonObtainersResoponse.Data item) {
            // Binding errors are only printed, so a failing row can be left with part of its views
            // set and no click listener.
            try {
                //账号
                helper.setText(R.id.tv_account, item.getUsername());
                //姓名
                helper.setText(R.id.tv_name, item.getRealName());
                //选择
                helper.getView(R.id.btn_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Copies this row's values into the shared fields and returns them the
                        // same way btn_search_select does, with result code 60001 and finish.
                        assistCustomerId = item.getAssistCustomerId();
                        assistUserId = item.getAssistUserId();
                        username = item.getUsername();
                        Intent intent = new Intent();
                        intent.putExtra("assistCustomerId", assistCustomerId);
                        intent.putExtra("assistUserId", assistUserId);
                        intent.putExtra("username", username);
                        setResult(60001, intent);
                        finish();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //=============================新增列表 end===================================


}
