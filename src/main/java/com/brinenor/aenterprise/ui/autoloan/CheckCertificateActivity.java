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
 * 查看存证证书(术前告知存证完成后可查看)
 */
public class CheckCertificateActivity extends Activity implements View.OnClickListener {
    private TextView titlename;
    private ImageView back;
    private ImageView image_certificate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_certificate_layout);
        titlename = findViewById(R.id.title_id);
        titlename.setText("查看证书");
        back = findViewById(R.id.back);
        back.setImageResource(R.mipmap.evidence_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        image_certificate = findViewById(R.id.image_certificate);
        Glide.with(this).load(R.mipmap.certifi).into(image_certificate);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
