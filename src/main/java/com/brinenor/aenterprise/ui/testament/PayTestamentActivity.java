/*
 * Shows an amount to pay and starts a WeChat payment for it. onCreate reads cost, uid and
 * forensicId from the intent, uses "200" when cost is null or empty, and displays the price.
 * Submit opens a PushDialog, and its getCallback answer picks the method. Type "1" checks that
 * WeChat is installed and asks RechargePresenter for an order, then showrecharge turns a
 * successful response into a PayReq sent through the IWXAPI. WXPayEntryActivity reports completion
 * through paysuccess, which returns result code 10013 and closes the page. Type "2" only shows a
 * toast.
 */
package com.brinenor.aenterprise.ui.testament;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.databinding.PayTeseamentLayoutBinding;
import com.brinenor.aenterprise.ui.account.RechargeContract;
import com.brinenor.aenterprise.ui.account.RechargePresenter;
import com.brinenor.aenterprise.ui.request.RechargeRequest;
import com.brinenor.aenterprise.ui.response.RechargeResponse;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.PushDialog;
import com.brinenor.aenterprise.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yuyh.library.BubblePopupWindow;

import java.util.List;

/**
 * @Description:立即支付页面
 */
public class PayTestamentActivity extends BaseActivity implements PushDialog.ReturnType,RechargeContract.View,WXPayEntryActivity.OnPaysuccessListener {
    private PayTeseamentLayoutBinding payTeseamentLayoutBinding;
    private BubblePopupWindow leftTopWindow;
    private LayoutInflater inflater;
    private LoadProgressDialog loadProgressDialog;
    private RechargePresenter rechargePresenter;
    private IWXAPI api;
    /**
     * Stays 0 when the intent lacks "uid"; forensicId below behaves the same way with
     * "forensicId".
     */
    private int userId;
    private int forensicId;
    /**
     * Overwritten in onCreate with the parsed cost. This value, not the displayed text, goes into
     * the order request.
     */
    private float amount=200;
    private String cost="0";
    /**
     * Used as the result code itself, so the launching activity must look for 10013 rather than
     * RESULT_OK.
     */
    private int SAVE_CERTIFICATE=10013;
    @Override
    protected void init() {

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payTeseamentLayoutBinding =DataBindingUtil.setContentView(PayTestamentActivity.this, R.layout.pay_teseament_layout);
        loadProgressDialog=new LoadProgressDialog(PayTestamentActivity.this,R.style.MyDialog);
        leftTopWindow=new BubblePopupWindow(this);
        inflater = LayoutInflater.from(PayTestamentActivity.this);
        rechargePresenter=new RechargePresenter(this);
        // Static registration that lets WXPayEntryActivity call paysuccess on this activity.
        WXPayEntryActivity.setrefreshListener(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Registers the same id the API was created with; showrecharge later sends the payment
        // request through this api.
        api.registerApp("YOUR_WECHAT_APP_ID");
        Intent intent = getIntent();


         cost = intent.getStringExtra("cost");

        userId=intent.getIntExtra("uid",0);

        forensicId=intent.getIntExtra("forensicId",0);
        // Treats null and empty the same way, so a missing extra falls back to "200".
        if (StringUtil.isNullOrEmpty(cost))
        {
            cost="200";
        }
         // cost must be a decimal string. "99.5" gives 99.5, while a non-numeric string makes
         // parseFloat throw here.
         amount = Float.parseFloat(cost);

        // String concatenation of a float keeps one decimal place, so cost "200" is shown as
        // "￥200.0".
        payTeseamentLayoutBinding.payMoney.setText("￥"+amount);
        payTeseamentLayoutBinding.payStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap inflates fresh content with no parent, because the bubble window hosts
                // the view.
                View contentView=inflater.inflate(R.layout.layout_popup_view,null);
                TextView textView=(TextView) contentView.findViewById(R.id.tvContent);
                textView.setText(R.string.pay_standard);
                leftTopWindow.setBubbleView(contentView);
                leftTopWindow.show(v, Gravity.BOTTOM);
            }
        });
        payTeseamentLayoutBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        payTeseamentLayoutBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopFormBottom(v);
            }
        });
    }
    public void showPopFormBottom(View view) {
        PushDialog pd = new PushDialog(this, this);
        // Anchored to btn_submit rather than the passed view. Gravity.CENTER with zero offsets
        // centres the dialog in the window.
        pd.showAtLocation((View) PayTestamentActivity.this.findViewById(R.id.btn_submit), Gravity.CENTER, 0, 0);
    }

    @Override
    public void getCallback(String str_item, String type) {
        // Only the "pay" item is acted on; any other str_item is ignored.
        if ("pay".equals(str_item))
        {
            if ("1".equals(type))
            {
                // Passes the displayed text, for example "￥200.0", to WXPayEntryActivity before
                // the order is requested.
                String money = payTeseamentLayoutBinding.payMoney.getText().toString();
                WXPayEntryActivity.setMoney(money);
                if (isWeChatAppInstalled(PayTestamentActivity.this)) {
                    loadProgressDialog.show();
                    RechargeRequest rechargeRequest=new RechargeRequest(userId,forensicId,amount,"2","1","4");
                    // The answer arrives in showrecharge or rechargeFail, and both dismiss the
                    // progress dialog shown above.
                    rechargePresenter.getrecharge(rechargeRequest);

                } else {
                    UIUtils.showToast(PayTestamentActivity.this, "请安装最新版微信!");
                }
            }
            else if ("2".equals(type))
            {
                UIUtils.showToast(PayTestamentActivity.this,"暂未接入支付宝支付");
            }
        }
    }

    /**
     * Walks every installed package looking for "com.tencent.mm", ignoring case. Returns false
     * when the list is null or has no match.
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
    @Override
    public void showrecharge(RechargeResponse rechargeResponse) {
        // Zero means the server created the order; any other code shows retMsg and sends nothing.
        if (rechargeResponse.getRetCode() == 0) {
            PayReq req = new PayReq();
            Log.d("order", "" + JSON.toJSONString(rechargeResponse));
            // When data is null, the PayReq is still sent with these fields unset.
            if (rechargeResponse.getData() != null) {
                req.appId = rechargeResponse.getData().getAppid();
                req.partnerId = rechargeResponse.getData().getPartnerid();
                req.prepayId = rechargeResponse.getData().getPrepayid();
                req.nonceStr = rechargeResponse.getData().getNoncestr();
                req.timeStamp = rechargeResponse.getData().getTimestamp();
                req.sign = rechargeResponse.getData().getSign();
                // Fixed package value that the WeChat SDK expects for app payments.
                req.packageValue = "Sign=WXPay";
            }
            api.sendReq(req);
            loadProgressDialog.dismiss();
        } else {
            loadProgressDialog.dismiss();
            UIUtils.showToast(PayTestamentActivity.this, rechargeResponse.getRetMsg());
        }
    }

    @Override
    public void rechargeFail(Throwable throwable) {
        loadProgressDialog.dismiss();
        UIUtils.showErrorToast(PayTestamentActivity.this, throwable);
    }

    @Override
    public void paysuccess() {
        // The launching activity receives 10013 in onActivityResult once the page finishes.
        setResult(SAVE_CERTIFICATE);
        finish();
    }
}
