/*
 * Lets the user pick a price package and pay for it through WeChat. The "opentype" extra chooses
 * which list to load: "openaccount" uses OpenservicePresenter with service type "1", and
 * "openydly" uses OpenserviceYDLYPresenter with type "3". Both results fill the same list and
 * preselect its first package. The open button shows PushDialog. Choosing "1" there requests an
 * order from RechargePresenter, and showrecharge passes the returned signed fields to the WeChat
 * SDK. WXPayEntryActivity later calls paysuccess, which notifies a static refresh listener and
 * closes this screen.
 */
package com.brinenor.aenterprise.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.OpenserviceMyAdapter;
import com.brinenor.aenterprise.ui.request.RechargeRequest;
import com.brinenor.aenterprise.ui.response.OpenServiceRponse;
import com.brinenor.aenterprise.ui.response.RechargeResponse;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.PushDialog;
import com.brinenor.aenterprise.view.SpacesItemDecoration;
import com.brinenor.aenterprise.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通
 */
public class OpenServiceActivity extends Activity implements PushDialog.ReturnType, RechargeContract.View,
        OpenserviceContract.View, OpenserviceMyAdapter.OnClickitemListener, OpenYDLYserviceContract.View,
        WXPayEntryActivity.OnPaysuccessListener {
    private Button btn_open;
    private RecyclerView rv;
    private List<OpenServiceRponse.Openbean> openbeanList;
    private OpenserviceMyAdapter openserviceMyAdapter;
    private String payWay;
    private String source;
    private RechargePresenter rechargePresenter;
    private OpenserviceYDLYPresenter presenter;
    private IWXAPI api;
    /**
     * The selected package's price. It is set from the first list item on load and replaced in
     * clickitem; it stays 0 until a list arrives.
     */
    private float amount;
    /**
     * Package id paired with amount; both are always updated together and sent in the recharge
     * request.
     */
    private int pricePackageId;
    private int userId;
    private OpenservicePresenter openservicePresenter;
    /**
     * Set to "1" or "3" from opentype; it stays null for any other opentype and is then sent as
     * null in the recharge request.
     */
    private String openservicetype;
    private ImageView imageback;
    private String opentype;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openservice);
        imageback = (ImageView) findViewById(R.id.imageback);
        btn_open = (Button) findViewById(R.id.btn_open);
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.addItemDecoration(new SpacesItemDecoration(30));
        rv.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        // Registers this screen as the static pay-success listener, so WXPayEntryActivity can
        // reach it through paysuccess.
        WXPayEntryActivity.setrefreshListener(this);
        loadProgressDialog = new LoadProgressDialog(OpenServiceActivity.this, R.style.MyDialog);
        // The SDK object must be created and registered with the app id before sendReq in
        // showrecharge can start a payment.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
        rechargePresenter = new RechargePresenter(OpenServiceActivity.this);
        presenter = new OpenserviceYDLYPresenter(OpenServiceActivity.this);
        openservicePresenter = new OpenservicePresenter(this);
        // The launching intent must carry extras; getExtras() returning null would throw here.
        opentype = getIntent().getExtras().getString("opentype");
        openbeanList = new ArrayList<>();
        userId = Integer.parseInt(SharedPreferencesUtils.getParam(this, "uid", "").toString());
        // Any other opentype loads nothing, so the list stays empty and the open button pays with
        // amount 0.
        if ("openaccount".equals(opentype)) {
            openservicetype = "1";
            openservicePresenter.getOpenservice();
        } else if ("openydly".equals(opentype)) {
            openservicetype = "3";
            presenter.getOpenYDLYservice();
        }
        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopFormBottom(v);
            }
        });
        imageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //支付方式选择框
    public void showPopFormBottom(View v) {
        // Passing this as the dialog's ReturnType is what routes the chosen payment method back
        // into getCallback.
        PushDialog phoneSelectPopupWindow = new PushDialog(this, this);
        phoneSelectPopupWindow.showAtLocation((View) findViewById(R.id.btn_open), Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置

    }

    /**
     * Created in onCreate; shown when an order is requested and dismissed in both recharge
     * callbacks.
     */
    private LoadProgressDialog loadProgressDialog;

    @Override
    public void getCallback(String pay, String str) {
        // The first argument must be "pay". The second picks the method: "1" is WeChat, "2" only
        // shows a toast, and any other value does nothing.
        if ("pay".equals(pay)) {
            if ("1".equals(str)) {
                // The amount is shown with a "￥" prefix using float string conversion. For
                // example, an amount of 30 becomes "￥30.0".
                WXPayEntryActivity.setMoney("￥" + amount);
                boolean result = isWeChatAppInstalled(this);
                if (result) {
                    // The request carries the currently selected amount, package id and service
                    // type; the fixed "2" and "1" arguments are passed as they stand.
                    RechargeRequest rechargeRequest = new RechargeRequest(userId,
                            amount, "2", pricePackageId, "1", openservicetype);
                    rechargePresenter.getrecharge(rechargeRequest);
                    loadProgressDialog.show();
                } else {
                    UIUtils.showToast(this, "请安装最新版微信!");
                }
            } else if ("2".equals(str)) {
                UIUtils.showToast(this, "暂未接入支付宝支付");
            }
        }
    }

    @Override
    public void showrecharge(RechargeResponse rechargeResponse) {
        // A retCode of 0 means an order was created. Any other value closes the progress dialog
        // and shows the server's message.
        if (rechargeResponse.getRetCode() == 0) {
            PayReq req = new PayReq();
            Log.d("order", "" + rechargeResponse.getRetCode());
            if (rechargeResponse.getData() != null) {
                // The server's order data is copied field for field into the SDK request.
                // packageValue is set to the fixed "Sign=WXPay" value.
                req.appId = rechargeResponse.getData().getAppid();
                req.partnerId = rechargeResponse.getData().getPartnerid();
                req.prepayId = rechargeResponse.getData().getPrepayid();
                req.nonceStr = rechargeResponse.getData().getNoncestr();
                req.timeStamp = rechargeResponse.getData().getTimestamp();
                req.sign = rechargeResponse.getData().getSign();
                req.packageValue = "Sign=WXPay";
            }
            api.sendReq(req);
            loadProgressDialog.dismiss();
        } else {
            loadProgressDialog.dismiss();
            UIUtils.showToast(this, rechargeResponse.getRetMsg());
        }
    }

    @Override
    public void rechargeFail(Throwable throwable) {
        loadProgressDialog.dismiss();
        UIUtils.showErrorToast(this, throwable);
    }

    @Override
    public void showOpenservice(OpenServiceRponse openServiceRponse) {
        if (openServiceRponse.getRetCode() == 0) {
            if (openServiceRponse.getDate() != null && openServiceRponse.getDate().size() > 0) {
                // Results are appended to openbeanList, and a new adapter is built over it each
                // time. Index 0 becomes the default selection until the user taps another row.
                openbeanList.addAll(openServiceRponse.getDate());
                openserviceMyAdapter = new OpenserviceMyAdapter(openbeanList, OpenServiceActivity.this);
                openserviceMyAdapter.setOnclickitemListener(this);
                rv.setAdapter(openserviceMyAdapter);
                openserviceMyAdapter.notifyDataSetChanged();
                amount = openbeanList.get(0).getAmount();
                pricePackageId = openbeanList.get(0).getPricePackageId();
            }
        }
    }

    @Override
    public void OpenserviceFail(Throwable throwable) {
        UIUtils.showErrorToast(this, throwable);
    }

    /**
     * Highlights the tapped row and makes its price and package id the ones the next payment will
     * use.
     */
    @Override
    public void clickitem(OpenServiceRponse.Openbean openbean, int position) {
        openserviceMyAdapter.setSelectedIndex(position);
        amount = openbean.getAmount();
        pricePackageId = openbean.getPricePackageId();
    }

    /**
     * Scans every installed package for WeChat's package name, ignoring case. It returns false
     * when the list is null or contains no match.
     */
    public boolean isWeChatAppInstalled(Context context) {
        PackageManager manager = context.getPackageManager();
        List<PackageInfo> pinfo = manager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same handling as showOpenservice, for the "openydly" list.
     */
    @Override
    public void showOpenYDLYservice(OpenServiceRponse openServiceRponse) {
        if (openServiceRponse.getRetCode() == 0) {
            if (openServiceRponse.getDate() != null && openServiceRponse.getDate().size() > 0) {
                openbeanList.addAll(openServiceRponse.getDate());
                openserviceMyAdapter = new OpenserviceMyAdapter(openbeanList, OpenServiceActivity.this);
                openserviceMyAdapter.setOnclickitemListener(this);
                rv.setAdapter(openserviceMyAdapter);
                openserviceMyAdapter.notifyDataSetChanged();
                amount = openbeanList.get(0).getAmount();
                pricePackageId = openbeanList.get(0).getPricePackageId();
            }
        }
    }

    @Override
    public void OpenserviceYDLYFail(Throwable throwable) {
        UIUtils.showErrorToast(this, throwable);
    }

    /**
     * Static, so it is set by another screen independently of this activity's lifecycle; it stays
     * null until setrefreshListener is called.
     */
    private static OnrefreshListener onresreshListener;

    public interface OnrefreshListener {
        void itemrefresh();
    }

    /**
     * Replaces any previous listener; passing null turns off the refresh in paysuccess.
     */
    public static void setrefreshListener(OnrefreshListener onItemStutasListener) {
        onresreshListener = onItemStutasListener;
    }

    @Override
    public void paysuccess() {
        if (onresreshListener != null) {
            onresreshListener.itemrefresh();
        }
        OpenServiceActivity.this.finish();
    }
}
