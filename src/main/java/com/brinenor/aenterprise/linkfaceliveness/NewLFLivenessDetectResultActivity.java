/*
 * Shows a pass or fail verdict from the hack score in its intent. It answers 0x01 when its finish
 * view is tapped, and MainWelvarexActivity turns that into returning the saved face path.
 */
package com.brinenor.aenterprise.linkfaceliveness;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinenor.aenterprise.R;

public class NewLFLivenessDetectResultActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_detect_result);

        TextView hackDetectResultText = (TextView) findViewById(R.id.hack_result_text);
        ImageView hackDetectResultImage = (ImageView) findViewById(R.id.hack_result_image);
        View mDetectFinish = findViewById(R.id.detect_finish);

        Intent intent = getIntent();
        // A missing score defaults to Double.MAX_VALUE, which falls into the fail branch.
        double score = intent.getDoubleExtra("key_detect_hack_score", Double.MAX_VALUE);

        // Scores above 0.98 count as a hack, while 0.98 and below pass.
        if (score > 0.98f) {
            hackDetectResultImage.setImageResource(R.drawable.welvarex_result_fail);
            hackDetectResultText.setTextColor(getResources().getColor(R.color.color_orange));
            hackDetectResultText.setText(R.string.result_hack_fail);

        } else {
            hackDetectResultImage.setImageResource(R.drawable.welvarex_result_success);
            hackDetectResultText.setText(R.string.result_hack_success);

        }

        mDetectFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0x01 is the exact code MainWelvarexActivity checks for along with request code
                // 1.
                setResult(0x01);

                finish();
            }
        });

    }
}
