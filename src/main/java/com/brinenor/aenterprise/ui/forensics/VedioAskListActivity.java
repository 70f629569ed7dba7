/*
 * Shows a paged list of inquiry persons fetched through Retrofit, ten per request, with
 * pull-to-refresh and load-more when scrolling stops at the end. getlist sends the current page,
 * appends the result to datas and advances page only after a full page. isLoading stops the scroll
 * listener from requesting again while a call is in flight. A location lookup starts in onCreate
 * and is stopped in its callback. When opened with ishome, back sends a delete for forensicId, and
 * both outcomes remove the local record and finish.
 */
package com.brinenor.aenterprise.ui.forensics;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.VedioAskerAdapter;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.bean.InquiryPerson;
import com.brinenor.aenterprise.bean.LocalMatterDB;
import com.brinenor.aenterprise.databinding.VedioAskListLayoutBinding;
import com.brinenor.aenterprise.listener.CallBackLocationInteraction;
import com.brinenor.aenterprise.ui.forensics.matterbid.DeleteEvidenceFileContract;
import com.brinenor.aenterprise.ui.forensics.matterbid.DeleteEvidenceFilePresenter;
import com.brinenor.aenterprise.ui.request.DeleteEvidenceRequest;
import com.brinenor.aenterprise.ui.request.InquiryPersonListRequest;
import com.brinenor.aenterprise.ui.response.DeleteEvidenceResponse;
import com.brinenor.aenterprise.ui.response.InquiryPersonListResponse;
import com.brinenor.aenterprise.ui.services.InquiryPersonListService;
import com.brinenor.aenterprise.util.LocaltionUtils;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VedioAskListActivity extends BaseActivity implements CallBackLocationInteraction, SwipeRefreshLayout.OnRefreshListener, VedioAskerAdapter.OnInquiryPersonItemClickListener, DeleteEvidenceFileContract.View {
    private VedioAskListLayoutBinding binding;
    /**
     * Next page to request, starting at 1. It advances only after a full page and is reset to 1 by
     * onRefresh.
     */
    private int page = 1;
    private VedioAskerAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * All rows loaded so far; each response is appended to it.
     */
    private ArrayList<InquiryPerson> datas = new ArrayList<>();
    private long uid;
    private String askerJson;
    private long modelId;
    private String sponsor;
    private String toolConfig;
    private String evidenceType;
    /**
     * Filled by callBackLocation; the address stays empty until a location arrives.
     */
    public double dblongitude;
    public double dblatitude;
    public String straddress = "";
    private LocaltionUtils localtionUtils;
    private LocalMatterDB localMatterDB;
    private DeleteEvidenceFilePresenter deleteEvidenceFilePresenter;
    private int forensicId;
    private boolean isHome;
    /**
     * True from the moment getlist enqueues until either callback runs; only the scroll listener
     * checks it.
     */
    private boolean isLoading;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.vedio_ask_list_layout);
        binding.swipeRLy.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        binding.swipeRLy.setOnRefreshListener(this);
        deleteEvidenceFilePresenter = new DeleteEvidenceFilePresenter(this);
        manager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new VedioAskerAdapter(this);
        adapter.setInquiryPersonItemClickListener(this);
        binding.recycleV.setLayoutManager(manager);
        binding.recycleV.setHasFixedSize(true);
        binding.recycleV.setAdapter(adapter);
        binding.recycleV.addOnScrollListener(mOnScrollListener);
        binding.recycleV.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Refresh starts disabled; the scroll listener enables it whenever the first row's top is
        // not above the list's top edge.
        binding.swipeRLy.setEnabled(false);
        // uid is stored in preferences as text and parsed to a long here.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "").toString());
        askerJson = getIntent().getStringExtra("askerJson");
        modelId = getIntent().getIntExtra("modelId", 0);
        sponsor = getIntent().getStringExtra("sponsor");
        toolConfig = getIntent().getStringExtra("toolConfig");
        evidenceType = getIntent().getStringExtra("type");
        forensicId = getIntent().getIntExtra("forensicId", 0);
        localMatterDB = (LocalMatterDB) getIntent().getSerializableExtra("localmoudle");

        isHome = getIntent().getBooleanExtra("ishome",false);
        localtionUtils = LocaltionUtils.getInstance();
        localtionUtils.setCallBackLocationInteraction(this);
        localtionUtils.startLocation();
        getlist();
        // The login banner is hidden only when the stored wyloginstate equals 200. The default of
        // 0 shows it.
        if ((Integer) SharedPreferencesUtils.getParam(this, "wyloginstate", 0) == 200) {
            binding.loginwy.setVisibility(View.GONE);
        } else {
            binding.loginwy.setVisibility(View.VISIBLE);
        }
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from home sends a delete request and waits: the activity closes in
                // deleteFilefSuccess or deleteFileFailure, not here.
                if (isHome){
                    DeleteEvidenceRequest request = new DeleteEvidenceRequest(forensicId);
                    deleteEvidenceFilePresenter.deleteFile(request);
                }else {
                    finish();
                }

            }
        });

    }

    @Override
    protected void init() {

    }



    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        if (localtionUtils != null) {
            localtionUtils.stopLocation();
            localtionUtils.setCallBackLocationInteraction(null);
        }
        super.onDestroy();
    }

    private void getlist() {
        // The page size of 10 sent here matches the fewer-than-10 test in onResponse, which
        // detects the last page.
        InquiryPersonListRequest request = new InquiryPersonListRequest("COMPANY", uid, "FREE", page, 10, modelId, sponsor);
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        InquiryPersonListService inquiryPersonListService = retrofit.create(InquiryPersonListService.class);
        Call<InquiryPersonListResponse> inquiryPersonListResponseCall = inquiryPersonListService.getInquiryPersonList(request);
        // Set before enqueue so that a scroll ending during the call cannot start a second
        // request.
        isLoading = true;
        inquiryPersonListResponseCall.enqueue(new Callback<InquiryPersonListResponse>() {
            @Override
            public void onResponse(Call<InquiryPersonListResponse> call, Response<InquiryPersonListResponse> response) {
                isLoading = false;
                // With a null body, the list and page are left unchanged.
                if (response.body() != null) {
                    if (datas == null) datas = new ArrayList<>();

                    boolean ismore;
                    // A full page means more may follow. For example, 10 rows on page 1 show the
                    // footer and move page to 2, while 7 rows mark the end and leave page at 1.
                    if (response.body().getData().size() < 10) {
                        ismore = false;
                    } else {
                        ismore = true;
                    }
                    if (ismore) {
                        adapter.isShowFooter(true);
                        // The first page goes through setData; later pages are appended to the
                        // same list and only notified.
                        if (page == 1) {
                            datas.addAll(response.body().getData());
                            adapter.setData(datas);
                        } else {
                            adapter.setNomore(false);
                            datas.addAll(response.body().getData());
                            adapter.notifyDataSetChanged();
                        }
                        page++;
                    } else {
                        if (page == 1) {
                            // An empty first page sets the no-data state instead of the no-more
                            // footer.
                            if (response.body().getData().size() == 0) {
                                adapter.setmNoData(true);
                            } else {
                                adapter.isShowFooter(false);
                                adapter.setNomore(true);
                            }
                            datas.addAll(response.body().getData());
                            adapter.setData(datas);
                        } else {
                            adapter.isShowFooter(false);
                            adapter.setNomore(true);
                            datas.addAll(response.body().getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                    binding.swipeRLy.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<InquiryPersonListResponse> call, Throwable t) {
                // Failure only clears the loading flag and the spinner. page is unchanged, so the
                // next attempt asks for the same page.
                isLoading = false;
                binding.swipeRLy.setRefreshing(false);

            }
        });
    }

    @Override
    public void callBackLocation(double dblongitude, double dblatitude, String straddress) {
        this.dblongitude = dblongitude;
        this.dblatitude = dblatitude;
        this.straddress = straddress;
        localtionUtils.stopLocation();
    }

    @Override
    public void onRefresh() {
        // As the other lists do: back to the first page, which then replaces the rows shown.
        page = 1;
        if (datas != null) {
            datas.clear();
        }
        getlist();
    }

    @Override
    public void onItemClick(InquiryPerson data) {

    }

    public void setCallBackFilename(String timejson) {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled here; key repeats from a held key fall through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isHome){
                DeleteEvidenceRequest request = new DeleteEvidenceRequest(forensicId);
                deleteEvidenceFilePresenter.deleteFile(request);
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void deleteFilefSuccess(DeleteEvidenceResponse response) {
        // Success and failure end the same way: the local record is removed and the activity
        // closes, whatever the server answered.
        SaveMoudleInfo.deleteMoudleInfoDB(localMatterDB);
        finish();
    }

    @Override
    public void deleteFileFailure(Throwable t) {
        SaveMoudleInfo.deleteMoudleInfoDB(localMatterDB);
        finish();
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // Last visible adapter position, updated on every scroll and read when scrolling stops.
        private int lastVsisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Uses 0 when the list has no children, so refresh stays allowed on an empty list.
            int topRowVerticalPosition =
                    (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
            binding.swipeRLy.setEnabled(topRowVerticalPosition >= 0);
            lastVsisibleItem = manager.findLastVisibleItemPosition();

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads more once scrolling stops with the last item in view, for example position 9
            // when the adapter holds 10 items.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && ((lastVsisibleItem + 1) == adapter.getItemCount())) {
                // A request goes out only while the adapter reports a footer and no call is
                // pending, so the last page or a call in flight stops further requests.
                if (adapter.isFooter() && !isLoading) {
                    getlist();
                }

            }
        }

    };
}
