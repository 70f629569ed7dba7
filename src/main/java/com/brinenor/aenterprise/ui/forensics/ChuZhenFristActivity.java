/*
 * Shows a summary screen that fills its labels from two intent extras and from the user and notary
 * values held in SeverConfig. On confirm it forwards fixed values together with the purpose and
 * forensicId to ChuZhenSecondActivity and then closes itself.
 */
package com.brinenor.aenterprise.ui.forensics;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.SeverConfig;

public class ChuZhenFristActivity extends BaseActivity {
    TextView envidence_type, name, id_card, moblie, notary_name;
    Button btn_sure;
    ImageView back;
    private String type;
    private String notryName;
    /**
     * Read as a String extra here, unlike the int forensicId read elsewhere, and passed on
     * unchanged as a String.
     */
    private String forensicId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frist);
        initViews();
    }

    public void initViews() {
        back = (ImageView) findViewById(R.id.back);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        envidence_type = (TextView) findViewById(R.id.envidence_type);
        name = (TextView) findViewById(R.id.name);
        id_card = (TextView) findViewById(R.id.id_card);
        moblie = (TextView) findViewById(R.id.moblie);
        notary_name = (TextView) findViewById(R.id.notary_name);
        // notryName and type are read here, so init() must already have set them before initViews
        // runs, or the labels show "null".
        notary_name.setText("出证单位：" + notryName);
        envidence_type.setText("公证用途：" + type);
        name.setText("申办人姓名：" + SeverConfig.REL_NAME);
        id_card.setText("申办人身份证号：" + SeverConfig.CERT_NO);
        moblie.setText("手机号：" + SeverConfig.MOBILE);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChuZhenFristActivity.this, ChuZhenSecondActivity.class);
                intent.putExtra("matter", "保全证据公证");
                intent.putExtra("dept", notryName);
                intent.putExtra("language", "中文");
                intent.putExtra("useState", "中国");
                intent.putExtra("purpose", type);
                intent.putExtra("forensicId", forensicId);
                startActivity(intent);
                // Finishing right after starting the next screen removes this one from the back
                // stack, so going back from ChuZhenSecondActivity skips it.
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

    @Override
    protected void init() {
        // getExtras() must be non-null; a missing "forensicId" or "type" extra becomes null and is
        // shown or forwarded as null.
        forensicId = getIntent().getExtras().getString("forensicId");
        type = getIntent().getExtras().getString("type");
        notryName = SeverConfig.NOTARY_NAME;
    }
}
