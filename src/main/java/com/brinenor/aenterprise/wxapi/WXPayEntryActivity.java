package com.brinenor.aenterprise.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页。微信支付完成后由微信客户端启动本页，结果通过 onResp 返回。
 * 只有微信返回 errCode 0 时才算支付成功，此时通知 setrefreshListener 注册的页面。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * 静态保存，发起支付的页面在 onCreate 中注册，后注册的覆盖先注册的。
     */
    private static OnPaysuccessListener onPaysuccessListener;
    /**
     * 发起支付前由调用方设置的显示金额，如 "￥100.0"。
     */
    private static String money;

    private IWXAPI api;
    private TextView tvResult;
    private TextView tvMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        tvResult = new TextView(this);
        tvResult.setTextSize(20);
        tvResult.setGravity(Gravity.CENTER);
        tvResult.setText("正在获取支付结果");
        tvMoney = new TextView(this);
        tvMoney.setTextSize(16);
        tvMoney.setGravity(Gravity.CENTER);
        tvMoney.setVisibility(View.GONE);
        Button btnFinish = new Button(this);
        btnFinish.setText("完成");
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(tvResult);
        root.addView(tvMoney);
        root.addView(btnFinish);
        setContentView(root);

        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            tvResult.setText("支付成功");
            if (money != null) {
                tvMoney.setText("支付金额：" + money);
                tvMoney.setVisibility(View.VISIBLE);
            }
            if (onPaysuccessListener != null) {
                onPaysuccessListener.paysuccess();
            }
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            tvResult.setText("支付已取消");
        } else {
            tvResult.setText("支付失败" + (resp.errStr == null ? "" : "：" + resp.errStr));
        }
    }

    public interface OnPaysuccessListener {
        void paysuccess();
    }

    public static void setrefreshListener(OnPaysuccessListener listener) {
        onPaysuccessListener = listener;
    }

    public static void setMoney(String payMoney) {
        money = payMoney;
    }
}
