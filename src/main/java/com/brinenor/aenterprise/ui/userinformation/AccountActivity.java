/*
 * Shows the user's account state with its balance and expiry, the state of the service behind
 * btndhly, and a price list, all filled from presenter callbacks. onCreate binds the views and
 * registers this activity as the static listener of OpenServiceActivity and RechargeActivity. It
 * then starts three requests: account-opening prices, btndhly service prices and asset info for
 * the stored uid. Each presenter answers through the contract methods: showassetInfo switches
 * between the not-opened and opened panels by account status and refills the list, while the two
 * price callbacks compose descriptive text. When the opening or recharge screens report back,
 * itemrefresh or rechargesuccess fetch asset info again, and onDestroy unregisters both static
 * listeners.
 */
package com.brinenor.aenterprise.ui.userinformation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.ui.account.AssestContract;
import com.brinenor.aenterprise.ui.account.AssestDetailActivity;
import com.brinenor.aenterprise.ui.account.AssetPresenter;
import com.brinenor.aenterprise.ui.account.OpenServiceActivity;
import com.brinenor.aenterprise.ui.account.OpenYDLYserviceContract;
import com.brinenor.aenterprise.ui.account.OpenserviceContract;
import com.brinenor.aenterprise.ui.account.OpenservicePresenter;
import com.brinenor.aenterprise.ui.account.OpenserviceYDLYPresenter;
import com.brinenor.aenterprise.ui.account.RechargeActivity;
import com.brinenor.aenterprise.ui.fragment.HomeFragment;
import com.brinenor.aenterprise.ui.request.AssestResquest;
import com.brinenor.aenterprise.ui.response.AssestInfoResponse;
import com.brinenor.aenterprise.ui.response.EvidencePriceListBean;
import com.brinenor.aenterprise.ui.response.OpenServiceRponse;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.PowerfulRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AccountActivity extends BaseActivity implements AssestContract.View, OpenServiceActivity.OnrefreshListener
        ,RechargeActivity.OnrechargeListener,OpenserviceContract.View,OpenYDLYserviceContract.View{

    private ImageView imageback;
    private LinearLayout linnoopen;
    private RelativeLayout linopen;
    private TextView tvmoney;
    private TextView tvyouxiaoqi;
    private TextView btnxufei;
    private TextView btndhly;
    private TextView tvdhlymsg;
    private RelativeLayout relmsg;
    private TextView tvassetmsg;
    private TextView tvmsgxufei;
    private Button btn_open;
    private TextView tvdetail;
    private AssetPresenter assetPresenter;
    private AssestResquest resquest;
    private PowerfulRecyclerView mRvNews;
    private QuickAdapter mAdapter;
    private List<EvidencePriceListBean> evidencePriceListBeans;
    private RelativeLayout renmoney;
    /**
     * Account status from the last asset response: "0" not opened, "2" expired, anything else
     * treated as open; null until the first response arrives.
     */
    private String strstatus;
    /**
     * Balance from the last asset response, passed as text to RechargeActivity; it stays 0.0 if
     * the status was "0" or no response has come.
     */
    private float availableAsset;
    /**
     * Status of the btndhly service, read only while the account is open.
     */
    private String strdhlystutas;
    private OpenservicePresenter openservicePresenter;
    private OpenserviceYDLYPresenter presenter;
    /**
     * Kept so refreshes can rebuild the asset request without reading preferences again.
     */
    private long uid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account);

        imageback = (ImageView)this.findViewById(R.id.imageback);
        linnoopen = (LinearLayout) this.findViewById(R.id.linnoopen);
        tvmoney = (TextView)this.findViewById(R.id.tvmoney);
        tvyouxiaoqi = (TextView) this.findViewById(R.id.tvyouxiaoqi);
        btnxufei = (TextView) this.findViewById(R.id.btnxufei);
        btndhly = (TextView) this.findViewById(R.id.btndhly);
        tvdhlymsg = (TextView)this.findViewById(R.id.tvdhlymsg);
        renmoney = (RelativeLayout)this.findViewById(R.id.renmoney);
        tvmsgxufei = (TextView)this.findViewById(R.id.tvmsgxufei);
        relmsg = (RelativeLayout)this.findViewById(R.id.relmsg);
        tvassetmsg = (TextView)this.findViewById(R.id.tvassetmsg);
        linopen = (RelativeLayout)this.findViewById(R.id.linopen);
        btn_open = (Button)this.findViewById(R.id.btn_open);
        tvdetail = (TextView)this.findViewById(R.id.tvdetail);

        mRvNews =(PowerfulRecyclerView)this. findViewById(R.id.rv_news);
        evidencePriceListBeans = new ArrayList<>();
        mAdapter = new QuickAdapter();
        // A grid with one column lays the price items out as a single vertical list.
        mRvNews.setLayoutManager(new GridLayoutManager(this, 1));
        mRvNews.setAdapter(mAdapter);

        // Static registrations: the other screens call back into this instance, so they must be
        // cleared in onDestroy or the static fields would keep this activity alive after it
        // closes.
        OpenServiceActivity.setrefreshListener(this);

        RechargeActivity.setrechargeListener(this);

        //获取开通服务项
        openservicePresenter = new OpenservicePresenter(this);
        // The three requests are independent and their callbacks may arrive in any order;
        // tvdhlymsg is written by both showOpenYDLYservice and showassetInfo, so whichever runs
        // last decides its text.
        openservicePresenter.getOpenservice();

        presenter=new OpenserviceYDLYPresenter(this);
        presenter.getOpenYDLYservice();

        assetPresenter = new AssetPresenter(this);
        // Requires a numeric uid under "uid"; with the empty default, parseLong throws
        // NumberFormatException.
        uid = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid","").toString());
        resquest = new AssestResquest(uid);
        assetPresenter.getassetInfo(resquest);

        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountActivity.this, OpenServiceActivity.class);
                // The "opentype" extra tells OpenServiceActivity what to open: "openaccount" for
                // the account, "openydly" for the btndhly service.
                intent.putExtra("opentype","openaccount");
                startActivity(intent);
            }
        });

        tvmsgxufei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountActivity.this, OpenServiceActivity.class);
                intent.putExtra("opentype","openaccount");
                startActivity(intent);
            }
        });

        //点击开通异地连云服务
        btndhly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(AccountActivity.this, OpenServiceActivity.class);
                intent.putExtra("opentype","openydly");
                startActivity(intent);
            }
        });

        btnxufei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only status "1" goes to recharge; every other status, including null before
                // asset info loads, goes to account opening instead. The balance is sent as float
                // text, e.g. 12.5f becomes "12.5".
                if("1".equals(strstatus)){
                    Intent intent = new Intent(AccountActivity.this, RechargeActivity.class);
                    intent.putExtra("availableAsset",availableAsset+"");
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(AccountActivity.this, OpenServiceActivity.class);
                    intent.putExtra("opentype","openaccount");
                    startActivity(intent);
                }


            }
        });

        tvdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountActivity.this, AssestDetailActivity.class);
                startActivity(intent);
            }
        });

        imageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    @Override
    protected void init() {

    }

    @Override
    protected void onDestroy() {
        // Clearing the static listeners before super.onDestroy stops later events from reaching
        // this destroyed screen.
        OpenServiceActivity.setrefreshListener(null);
        RechargeActivity.setrechargeListener(null);
        super.onDestroy();
    }

    @Override
    public void showassetInfo(AssestInfoResponse response) {
        // Any non-zero retCode leaves the whole screen unchanged, including the price list.
        if(response.getRetCode() == 0){
            //开户状态
            strstatus= response.getData().getStatus();

            // Not opened: only the opening panel is shown, and btndhly is made unclickable with
            // the greyed style.
            if("0".equals(strstatus)){
                linnoopen.setVisibility(View.VISIBLE);
                linopen.setVisibility(View.GONE);
                tvmsgxufei.setVisibility(View.GONE);
                btndhly.setClickable(false);
                btndhly.setBackground(getResources().getDrawable(R.drawable.buttonunableclickstyle));

            }else if("2".equals(strstatus)){
                // Expired: the opened panel is shown in overdue colours with the renewal message.
                // btnxufei ends up hidden, so tvmsgxufei, which opens account opening, is the
                // renewal entry, and btndhly is disabled.
                linnoopen.setVisibility(View.GONE);
                linopen.setVisibility(View.VISIBLE);
                renmoney.setBackground(getResources().getDrawable(R.drawable.overdue_backgrand));
                relmsg.setBackgroundColor(getResources().getColor(R.color.overdue));
                tvyouxiaoqi.setText("服务已到期，请续费。 ");
                tvmsgxufei.setVisibility(View.VISIBLE);
                btnxufei.setVisibility(View.VISIBLE);
                availableAsset =response.getData().getAvailableAsset();

                tvmoney.setText(availableAsset + "");
                btnxufei.setVisibility(View.GONE);

                btndhly.setText("开通");
                btndhly.setClickable(false);
                btndhly.setBackground(getResources().getDrawable(R.drawable.buttonunableclickstyle));
            }else {
                // Any other status, normally "1", is treated as open: balance and expiry are
                // shown, and btndhly depends on the service's own status below.
                tvmsgxufei.setVisibility(View.GONE);
                btnxufei.setVisibility(View.VISIBLE);
                renmoney.setBackgroundColor(getResources().getColor(R.color.over_blue));


                relmsg.setBackgroundColor(getResources().getColor(R.color.msgguoqi));

                availableAsset =response.getData().getAvailableAsset();
                tvmoney.setText(availableAsset + "");
                tvyouxiaoqi.setText("账号有效期至 " + response.getData().getExpireTime());
                linnoopen.setVisibility(View.GONE);
                linopen.setVisibility(View.VISIBLE);

                // Assumes the response carries a recordAsset object whenever the account is open.
                strdhlystutas = response.getData().getRecordAsset().getStatus();
                //获取异地连云是否开通

                if("0".equals(strdhlystutas)){
                    // "0": the button is enabled and its text is left as it is; tvdhlymsg keeps
                    // whatever the price callback wrote.
                    btndhly.setClickable(true);
                    btndhly.setVisibility(View.VISIBLE);
                    btndhly.setBackground(getResources().getDrawable(R.drawable.buttonstyle));
                }else if("2".equals(strdhlystutas)){
                    // "2": the button is relabelled for opening and tvdhlymsg shows remaining
                    // minutes and cut-off, e.g. 30 minutes and an expire time give "可使用30分钟,截止:"
                    // followed by that time.
                    btndhly.setText("开通");
                    btndhly.setClickable(true);
                    btndhly.setVisibility(View.VISIBLE);
                    btndhly.setBackground(getResources().getDrawable(R.drawable.buttonstyle));
                    String msg = "可使用" + response.getData().getRecordAsset().getExAsset() + "分钟,截止:" + response.getData().getRecordAsset().getExpireTime();
                    tvdhlymsg.setText(msg);
                }else if("1".equals(strdhlystutas)){
                    // "1": the button is hidden and only remaining minutes and expiry are shown.
                    // Any other value leaves btndhly untouched.
                    String msg = "可使用" + response.getData().getRecordAsset().getExAsset()+ "分钟,截止:" + response.getData().getRecordAsset().getExpireTime();
                    tvdhlymsg.setText(msg);;
                    btndhly.setVisibility(View.GONE);
                    btndhly.setClickable(false);
                    btndhly.setBackground(getResources().getDrawable(R.drawable.buttonunableclickstyle));
                }
            }

            // Clearing before adding keeps a refresh from appending a second copy of the list;
            // this runs for every status when retCode is 0.
            evidencePriceListBeans.clear();
            evidencePriceListBeans.addAll(response.getData().getEvidencePriceList());
            mAdapter.replaceData(evidencePriceListBeans);
        }

    }

    @Override
    public void AcquireassetFail(Throwable throwable) {
        // Shows the error through the shared toast helper; the views keep their previous state.
        UIUtils.showErrorToast(this,throwable);

    }

    @Override
    public void itemrefresh() {
        // Called through OpenServiceActivity's listener: it refetches asset info for the same uid
        // and also calls HomeFragment's static getAsseet.
        resquest = new AssestResquest(uid);
        assetPresenter.getassetInfo(resquest);

        HomeFragment.getAsseet();
    }

    @Override
    public void rechargesuccess() {
        // Same refresh as itemrefresh, triggered through RechargeActivity's listener.
        resquest = new AssestResquest(uid);
        assetPresenter.getassetInfo(resquest);

        HomeFragment.getAsseet();
    }

    @Override
    public void showOpenservice(OpenServiceRponse response) {
        // Builds one clause per price entry, e.g. type "year", amount 100 and gift 20 give
        // "每年100,赠送20币；". Entries with another type are skipped, and a non-zero retCode or a null
        // list leaves tvassetmsg unchanged.
        if(response.getRetCode() == 0) {
            if(response.getDate() != null){
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < response.getDate().size(); i++) {
                    String  str= response.getDate().get(i).getAmount()+",赠送"+response.getDate().get(i).getGiftAmount()+"币；";
                    if ("year".equals(response.getDate().get(i).getType())) {
                        stringBuilder.append("每年"+str);
                    } else if("season".equals(response.getDate().get(i).getType())) {

                        stringBuilder.append("每季"+str);
                    }else if("month".equals(response.getDate().get(i).getType())) {

                        stringBuilder.append("每月"+str);
                    }

                }
                tvassetmsg.setText("您还未开通账号,开通服务费"+stringBuilder+"金币可直接购买基础功能服务（除增值服务包外）");
            }
        }
    }

    @Override
    public void OpenserviceFail(Throwable throwable) {

    }



    /**
     * Binds each EvidencePriceListBean to a row of listitem_pirce_layout showing its type
     * description and its description.
     */
    public class QuickAdapter extends BaseQuickAdapter<EvidencePriceListBean, BaseViewHolder> {

        public QuickAdapter() {
            super( R.layout.listitem_pirce_layout);

        }

        @Override
        protected void convert(BaseViewHolder helper, EvidencePriceListBean item) {
            try {

                String str = item.getTypeDesc();


                String desc ="";

                // A null or empty description is shown as an empty string; any exception while
                // binding is printed and that row's binding stops there.
                if(!StringUtil.isNullOrEmpty(item.getDesc())){
                    desc = item.getDesc();
                }


                helper.setText(R.id.evname,str);
                helper.setText(R.id.edisper,desc);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void showOpenYDLYservice(OpenServiceRponse response) {
        if(response.getRetCode() == 0) {
            if(response.getDate() != null){
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < response.getDate().size(); i++) {
                    // Same pattern as showOpenservice, but one line per entry: type "month",
                    // amount 30 and gift 60 give "每月30,包含60分钟通话时长" followed by CR LF, so the
                    // TextView shows one plan per line.
                    String  str= response.getDate().get(i).getAmount()+",包含"+response.getDate().get(i).getGiftAmount()+"分钟通话时长\r\n";
                    if ("year".equals(response.getDate().get(i).getType())) {
                        stringBuilder.append("每年"+str);
                    } else if("season".equals(response.getDate().get(i).getType())) {

                        stringBuilder.append("每季"+str);
                    }else if("month".equals(response.getDate().get(i).getType())) {

                        stringBuilder.append("每月"+str);
                    }
                }
                tvdhlymsg.setText(stringBuilder);;
            }
        }
    }

    @Override
    public void OpenserviceYDLYFail(Throwable throwable) {

    }
}
