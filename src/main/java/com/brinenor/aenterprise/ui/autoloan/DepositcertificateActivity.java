/*
 * Shows one fixed picture under a title bar with a back button. onCreate inflates the layout and
 * sets the title. It makes the back arrow visible and routes its clicks to this activity's
 * onClick. It then has Glide load a bundled mipmap resource into the image view. The back button
 * only finishes the activity.
 */
package com.brinenor.aenterprise.ui.autoloan;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brinenor.aenterprise.R;

/**
 * 查看存证函
 */

public class DepositcertificateActivity extends Activity implements View.OnClickListener {
    /**
     * 标题
     */
    private TextView titlename;
    /**
     * 返回
     */
    private ImageView back;
    /**存证函照片*/
    private ImageView image_deposit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.depositceritificater_layout);
        titlename = findViewById(R.id.title_id);
        titlename.setText("查看存证函");
        back = findViewById(R.id.back);
        back.setImageResource(R.mipmap.evidence_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        image_deposit = findViewById(R.id.image_deposit);
         /*存证函照片*/
        int image=  R.mipmap.certifi;
        // Glide.with(this) ties the load to this activity's lifecycle, so the load is dropped if
        // the activity is destroyed first.
        Glide.with(this).load(image).into(image_deposit);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
