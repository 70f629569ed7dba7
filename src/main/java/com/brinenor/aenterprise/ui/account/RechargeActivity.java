/*
 * Shows the recharge screen, with the user's current balance, a grid of preset amounts and a
 * button that opens a payment-method dialog. Choosing WeChat Pay sends a recharge order through
 * RechargePresenter. When the server answers with retCode 0, the returned signing fields are
 * copied into a PayReq and handed to the WeChat app. Payment success comes back through the
 * WXPayEntryActivity callback, which notifies a static listener and closes the screen. The chosen
 * amount is kept in the amount field, which the grid's input listener writes and the order request
 * reads.
 */
package com.brinenor.aenterprise.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.RechargeMyAdapter;
import com.brinenor.aenterprise.listener.MoneyInputListener;
import com.brinenor.aenterprise.ui.request.RechargeRequest;
import com.brinenor.aenterprise.ui.response.RechargeResponse;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.GridSpacingItemDecoration;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.PushDialog;
import com.brinenor.aenterprise.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends Activity implements PushDialog.ReturnType ,RechargeContract.View,WXPayEntryActivity.OnPaysuccessListener{
    private Button btn_open;
    private String payWay;
    private int pricePackageId;
    private ImageView imageback;
    private TextView tv_money;
    private IWXAPI api;
    private RechargePresenter rechargePresenter;
    private String source;
    private String type;
    private int userId;
    private LoadProgressDialog loadProgressDialog;
    /**
     * Starts at 100 to match the first preset entry, so paying without touching the grid charges
     * 100.
     */
    private float amount = 100;
    private TextView tvavailableAsset;
    private String availableAsset;
    /**
     * Static, so it is shared by every instance of this activity and outlives any one of them
     * until it is replaced.
     */
    private static OnrechargeListener onrechargeListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_lay);
        tv_money = (TextView) findViewById(R.id.text);
        btn_open = (Button) findViewById(R.id.btn_open);
        imageback = (ImageView) findViewById(R.id.imageback);
        tvavailableAsset = (TextView) findViewById(R.id.tvavailableAsset);
        // Registers this activity so that a completed WeChat payment calls paysuccess.
        WXPayEntryActivity.setrefreshListener(this);
        Bundle bundle = getIntent().getExtras();
        // The activity must be started with extras holding "availableAsset"; getExtras returns
        // null when none were passed.
        availableAsset = bundle.getString("availableAsset");//拿到传来的数据
        tvavailableAsset.setText(availableAsset+" 金币");

        imageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopFormBottom(v);
            }
        });
        // The stored uid is text; the default "" makes Integer.parseInt throw
        // NumberFormatException if no uid was saved.
        userId = Integer.parseInt(SharedPreferencesUtils.getParam(this,"uid","").toString());
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // The app must be registered with WeChat before api.sendReq can hand it a payment request.
        api.registerApp("YOUR_WECHAT_APP_ID");//注册到微信
        rechargePresenter = new RechargePresenter(this);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        ((SimpleItemAnimator)rv.getItemAnimator()).setSupportsChangeAnimations(false);
        GridLayoutManager manager = new GridLayoutManager(this,3);
        // Three columns with 30 pixels between cells and no spacing on the outer edges, matching
        // the GridLayoutManager span of 3.
        rv.addItemDecoration(new GridSpacingItemDecoration(3, 30, false));
        List<MoneyEntity> data = new ArrayList<>();
        data.add(new MoneyEntity("100",false));
        data.add(new MoneyEntity("200",false));
        data.add(new MoneyEntity("300",false));
        data.add(new MoneyEntity("500",false));
        data.add(new MoneyEntity("1000",false));
        final RechargeMyAdapter adapter = new RechargeMyAdapter(data,this);
        adapter.setMoneyInputListener(new MoneyInputListener() {
            @Override
            public void onGetMoneyInput(String money, int position) {
                tv_money.setText(money);
                if(money.contains("元")){
                    amount = Float.parseFloat(money.substring(0,money.length()-1));
                    adapter.setSelectedIndex(position);
                }else {
                    amount = Float.parseFloat(money);
                }
            }
        });
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
    }

    public void showPopFormBottom(View view) {
        PushDialog pushDialog = new PushDialog(this, this);
        pushDialog.showAtLocation((View) findViewById(R.id.btn_open), Gravity.CENTER, 0, 0);
    }

    @Override
    public void getCallback(String str_item, String type) {

        if ("pay".equals(str_item)) {
            //根据类型发起支付调用
            if ("1".equals(type)) {
                // Stores the display price before ordering; for amount 200 this sets "￥200.0",
                // because a float turns into text with a decimal part.
                WXPayEntryActivity.setMoney("￥"+amount);
                if (isWeChatAppInstalled(this)) {
                    RechargeRequest rechargeRequest = new RechargeRequest(userId,amount,"2",pricePackageId,"1","2");
                    rechargePresenter.getrecharge(rechargeRequest);
                    // The dialog stays open until showrecharge or rechargeFail dismisses it.
                    loadProgressDialog.show();
                } else {
                    UIUtils.showToast(this, "请安装最新版微信!");
                }
            } else if ("2".equals(type)) {

                UIUtils.showToast(this, "暂未接入支付宝支付");
            }
        }
    }

    @Override
    public void showrecharge(RechargeResponse rechargeResponse) {
        // Only retCode 0 leads to a payment request; any other code shows the server's retMsg.
        if (rechargeResponse.getRetCode()==0) {
            PayReq req = new PayReq();
            Log.d("order", "" + JSON.toJSONString(rechargeResponse));
            if (rechargeResponse.getData() != null) {
                req.appId = rechargeResponse.getData().getAppid();
                req.partnerId = rechargeResponse.getData().getPartnerid();
                req.prepayId = rechargeResponse.getData().getPrepayid();
                req.nonceStr = rechargeResponse.getData().getNoncestr();
                req.timeStamp = rechargeResponse.getData().getTimestamp();
                req.sign = rechargeResponse.getData().getSign();
                // The fixed package value WeChat app payment expects alongside the server-signed
                // fields.
                req.packageValue = "Sign=WXPay";
            }
            // Hands the order to the WeChat app; the result comes back through WXPayEntryActivity,
            // not through this method.
            api.sendReq(req);
            loadProgressDialog.dismiss();
        }else {
            loadProgressDialog.dismiss();
            UIUtils.showToast(this, rechargeResponse.getRetMsg());
        }
    }

    @Override
    public void rechargeFail(Throwable e) {
        loadProgressDialog.dismiss();
        UIUtils.showErrorToast(this, e);
    }

    //判断微信是否安装
    public boolean isWeChatAppInstalled(Context context) {
        final PackageManager packageManager = context
                .getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName
                        .equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void paysuccess() {
        if (onrechargeListener != null) {
            onrechargeListener.rechargesuccess();
        }
        finish();
    }

    public interface OnrechargeListener {
        void rechargesuccess();
    }

    /**
     * Replaces any earlier listener, because only one is held for all instances; passing null
     * clears it.
     */
    public static void setrechargeListener(OnrechargeListener Listener) {
        onrechargeListener = Listener;
    }
}
