/*
 * Lists staff members page by page in a swipe-refresh RecyclerView and opens the add and edit
 * screens. managerbean accumulates every page received, and page tracks the last page asked for.
 * Pull-down resets both, pull-up advances page, and a failed page request rolls page back. The add
 * screen and each row's edit screen start with request code 10, and a result of 10 from either
 * clears the list and reloads from page 1.
 */
package com.brinenor.aenterprise.ui.userinformation;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.databinding.PersionManagerLayoutBinding;
import com.brinenor.aenterprise.ui.request.PersonnalListRequest;
import com.brinenor.aenterprise.ui.response.PersonnalListResponse;
import com.brinenor.aenterprise.ui.services.PersonalListService;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import me.guhy.swiperefresh.SwipeRefreshPlus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PersonerManagerActivity extends BaseActivity{
    private PersionManagerLayoutBinding persionManagerLayoutBinding;
    /**
     * All rows received so far across pages; the adapter is handed this whole list each time it is
     * replaced.
     */
    private List<PersonnalListResponse.Data> managerbean;
    private QuickAdapter mAdapter;
    /**
     * The page number of the most recent list request, starting at 1.
     */
    private int page = 1;
    private long userId;
    @Override
    protected void init() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        persionManagerLayoutBinding= DataBindingUtil.setContentView(this, R.layout.persion_manager_layout);
        managerbean =new ArrayList<>();
        mAdapter= new QuickAdapter();;
        persionManagerLayoutBinding.rvManager.setAdapter(mAdapter);
        persionManagerLayoutBinding.tvAddperson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(PersonerManagerActivity.this,AddPersonManagerActivity.class);
                startActivityForResult (intent,10);
            }
        });
        // Must be set before requestService below, which sends it. Parsing throws if the stored
        // uid is missing or not numeric.
        userId = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "").toString());
        requestService();
        persionManagerLayoutBinding.refreshLayout.setRefreshColorResources(R.color.blue_bg);
        persionManagerLayoutBinding.refreshLayout.setLoadMoreColorResources(R.color.blue_bg);
        persionManagerLayoutBinding.refreshLayout.setOnRefreshListener(new SwipeRefreshPlus.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                // Resets the page and empties both the list and the adapter so the fresh page 1 is
                // not appended to old rows.
                page = 1;
                managerbean.clear();
                mAdapter.replaceData(managerbean);
                requestService();
            }

            @Override
            public void onPullUpToRefresh() {
                // loadMoreComplete runs right after the request is queued, not when it returns;
                // stopLoading in the reply then ends the loading indicator.
                page++;
                requestService();
                mAdapter.loadMoreComplete();
            }
        });
        persionManagerLayoutBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    //请求网络

    private void requestService() {
        // Page and userId are read from the fields at call time, so callers update page before
        // calling this.
        PersonnalListRequest personnalListRequest=new PersonnalListRequest("",page,10,userId);
        getManagerList(personnalListRequest);
    }
    //获取人员管理信息
    public void getManagerList(PersonnalListRequest personnalListRequest) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        PersonalListService personalListService = retrofit.create(PersonalListService.class);
        Call<PersonnalListResponse> call = personalListService.getPersonalList(personnalListRequest);
        call.enqueue(new Callback<PersonnalListResponse>() {
            @Override
            public void onResponse(Call<PersonnalListResponse> call, Response<PersonnalListResponse> response) {
                // The indicator to stop is picked from page: a first load or pull-down reply stops
                // refreshing, and a pull-up reply stops loading.
                if(page ==1){
                    persionManagerLayoutBinding.refreshLayout.setRefresh(false);
                }else{
                    persionManagerLayoutBinding.refreshLayout.stopLoading();
                }
                if(response.body()==null){
                    // Example: a pull-up for page 3 gets no body, page drops back to 2, and the
                    // next pull-up asks for page 3 again. Page 1 is never decremented.
                    if (page > 1) {
                        page--;
                    }
                    UIUtils.showToast(PersonerManagerActivity.this, StringUtil.printErrorLog(response));
                }else{
                    // New rows are appended to the accumulated list, and the adapter is then given
                    // the whole list.
                    managerbean.addAll(response.body().getDatas());
                    mAdapter.replaceData(managerbean);
                }
            }

            @Override
            public void onFailure(Call<PersonnalListResponse> call, Throwable t) {
                if(page ==1){
                    persionManagerLayoutBinding.refreshLayout.setRefresh(false);
                }else{
                    persionManagerLayoutBinding.refreshLayout.stopLoading();
                    // Same rollback on a network failure; it sits in the else branch, so page 1
                    // stays at 1.
                    page--;
                }
                UIUtils.showToast(PersonerManagerActivity.this, String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 10 is set by ModifyPersonActivity after an edit or delete. The list is cleared
        // and page reset so the reload starts over instead of appending.
        if (requestCode == 10&&resultCode==10) {
            page = 1;
            managerbean.clear();
            requestService();
        }
    }

    public  class QuickAdapter extends BaseQuickAdapter<PersonnalListResponse.Data, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_personermanager_text);
        }
        @Override
        protected void convert(BaseViewHolder helper, final PersonnalListResponse.Data item) {
            // Any exception while binding a row is printed and swallowed, so a bad row is left
            // partly bound instead of stopping the list.
            try{
                helper.setText(R.id.tv_name,item.getName());
                // The extra keys must match those ModifyPersonActivity.init reads. The item is
                // final so the listener opens that row's own data.
                helper.getView(R.id.relyear).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(PersonerManagerActivity.this,ModifyPersonActivity.class);
                        intent.putExtra("bmid",item.getBmid());
                        intent.putExtra("name",item.getName());
                        intent.putExtra("dept",item.getDept());
                        intent.putExtra("mobile",item.getMobile());
                        intent.putExtra("certNo",item.getCertNo());
                        startActivityForResult (intent,10);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

}
