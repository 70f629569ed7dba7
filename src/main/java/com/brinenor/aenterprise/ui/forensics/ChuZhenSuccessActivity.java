/*
 * Confirmation screen shown after a proof order is created; it displays the order number passed in
 * the "orderno" extra. It offers three exits: back simply closes it, the sure button reports to a
 * statically registered CallrefreshInterface and closes it, and the return button opens
 * MainActivity and closes it.
 */
package com.brinenor.aenterprise.ui.forensics;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.listener.CallrefreshInterface;
import com.brinenor.aenterprise.ui.MainActivity;

public class ChuZhenSuccessActivity extends BaseActivity implements View.OnClickListener {
    ImageView back;
    Button re_back;
    TextView tv_orderno;
    String orderno;
    Button btn_sure;
    private boolean isAdmin;
    /*
     * 申办 成功 刷新时间监听
     */
    private static CallrefreshInterface callrefreshInterface;
    /**
     * Static, so the one registered interface is shared by every instance, and each call
     * overwrites the previous one.
     */
    public static void setCallrefreshInterface(CallrefreshInterface refreshInterface){
        callrefreshInterface=refreshInterface;
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        initViews();
    }
    @SuppressLint("WrongViewCast")
    public void initViews() {
        back= (ImageView) findViewById(R.id.back);
        re_back=(Button)findViewById(R.id.re_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);

        btn_sure=(Button)findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);

        re_back.setOnClickListener(this);
        tv_orderno=(TextView)findViewById(R.id.tv_orderno);
        // Shows the order number read in init(). If orderno is still null here, string
        // concatenation prints "null".
        tv_orderno.setText("申办单号："+orderno);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.btn_sure:{
                // Passes true and 2 to the registered refresh callback, then closes this screen.
                callrefreshInterface.callrefresh(true, 2);
                finish();
            }
            break;
            case R.id.re_back:{
                // Starts MainActivity and closes this screen.
                Intent intent=new Intent(ChuZhenSuccessActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            break;
        }
    }

    /**
     * Only reads the order number; the view label is filled in initViews().
     */
    @Override
    protected void init() {
        orderno=getIntent().getExtras().getString("orderno");



    }
}
