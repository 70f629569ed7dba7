/*
 * Shows a paged list of asset flow records for the user whose uid is stored in shared preferences.
 * onCreate requests page 1 through AssetFlowPresenter, which calls back showAssetFlow on success
 * or AssetFlowFail on error. Pulling up requests the next page. Pulling down only hides the
 * refresh header and does not reload. The page counter and the accumulated record list are shared
 * by the listeners and both callbacks, so they must stay in step.
 */
package com.brinenor.aenterprise.ui.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.ui.request.AssetFlowRequest;
import com.brinenor.aenterprise.ui.response.AssetFlowResponse;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.view.PowerfulRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.guhy.swiperefresh.SwipeRefreshPlus;

/**
 *资产流水明细
 */
public class AssestDetailActivity extends Activity implements AssetFlowContract.View {
    private QuickAdapter mAdapter;
    private PowerfulRecyclerView mRvNews;
    /**
     * Holds every record loaded so far across pages; each success passes the whole list back to
     * the adapter.
     */
    private List<AssetFlowResponse.AssetFlowBean> assetFlowBean;
    private AssetFlowPresenter assetFlowPresenter;
    private int userId;
    private SwipeRefreshPlus swipeRefreshLayout;
    /**
     * One-based page number; it is the page of the request most recently sent.
     */
    private int page = 1;
    private int size = 15;
    private ImageView imageback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assest_detail_itemlist);
        imageback = (ImageView) findViewById(R.id.imageback);
        swipeRefreshLayout = (SwipeRefreshPlus) findViewById(R.id.refresh_layout);
        mRvNews = (PowerfulRecyclerView) findViewById(R.id.rv_news);
        assetFlowBean = new ArrayList<>();
        mAdapter = new QuickAdapter();
        mRvNews.setAdapter(mAdapter);
        assetFlowPresenter = new AssetFlowPresenter(this);
        // The stored uid must be a numeric string. With the empty default, parseInt throws
        // NumberFormatException and onCreate fails.
        userId = Integer.parseInt(SharedPreferencesUtils.getParam(this, "uid", "").toString());
        AssetFlowRequest assestResquest = new AssetFlowRequest(page, size, userId);
        assetFlowPresenter.getAssetFlow(assestResquest);
        swipeRefreshLayout.setRefreshColorResources(R.color.blue_bg);
        swipeRefreshLayout.setLoadMoreColorResources(R.color.blue_bg);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshPlus.OnRefreshListener() {
            // Pull-down sends no request; it only collapses the header half a second later, so the
            // list keeps its current rows.
            @Override
            public void onPullDownToRefresh() {
                new Handler().postDelayed(new Runnable() {//使用handler方法，延迟0.5秒执行
                    public void run() {
                        swipeRefreshLayout.setRefresh(false);//收起头布局
                    }
                }, 500);
            }

            @Override
            public void onPullUpToRefresh() {
                // The page number goes up before the request is sent and goes back down if the
                // request fails.
                page++;
                AssetFlowRequest assestResquest = new AssetFlowRequest(page, size, userId);
                assetFlowPresenter.getAssetFlow(assestResquest);
                // The load-more indicator is stopped after a fixed second, whether or not the
                // response has arrived by then.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        swipeRefreshLayout.stopLoading();
                    }
                }, 1000);
            }
        });
        imageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showAssetFlow(AssetFlowResponse assestInfoResponse) {
        // A non-empty page on page 1 replaces the list, and later pages append to it. For example,
        // 15 rows followed by a 15-row page 2 gives 30 rows. An empty page shows the footer
        // instead and leaves page at the number just requested.
        if (assestInfoResponse.getData().size() > 0) {
            if (page == 1) {
                assetFlowBean.clear();
            }
            assetFlowBean.addAll(assestInfoResponse.getData());
            mAdapter.replaceData(assetFlowBean);
        } else {
            // Inflated without a parent, so explicit match-parent/wrap-content params are passed
            // with the footer.
            View endView =
                    LayoutInflater.from(this).inflate(R.layout.no_more_layout, null, false);
            ViewGroup.LayoutParams layoutParams =
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            swipeRefreshLayout.setNoMoreView(endView, layoutParams);
            swipeRefreshLayout.showNoMore(true);
        }

    }

    @Override
    public void AssetFlowFail(Throwable throwable) {
        // Undoes the increment from pull-up but never goes below 1, so a failed first load keeps
        // page at 1.
        if (page > 1) {
            page--;
        }
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Binds each flow record to item_assetflow_text: the remark, the amount, the available amount
     * after a fixed "余额：" prefix, and the time.
     */
    public class QuickAdapter extends BaseQuickAdapter<AssetFlowResponse.AssetFlowBean, BaseViewHolder> {

        public QuickAdapter() {
            super(R.layout.item_assetflow_text);
        }

        @Override
        protected void convert(BaseViewHolder helper, AssetFlowResponse.AssetFlowBean item) {
            // Any exception while binding is only printed, and the row keeps the values already
            // set before the failing call.
            try {
                helper.setText(R.id.showyear, item.getRemark());
                helper.setText(R.id.tvkoufei, "" + item.getAmount());
                helper.setText(R.id.tvyue, "余额：" + item.getAvailableAmount());
                helper.setText(R.id.tvpaytime, item.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
