/*
 * Confirms that a company verification request was submitted. It reads the stored registration
 * phone, masks its middle digits, records verifyStatus "115002" in SharedPreferences, and shows a
 * message with the masked number; the finish button opens MainActivity.
 */
package com.brinenor.aenterprise.ui.enotary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.ui.MainActivity;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CompanyAnthResultActivity extends Activity {
    @ViewInject(R.id.iv_finish)
    TextView iv_finish;
    @ViewInject(R.id.ivmsg2)
    TextView ivmsg2;
    @ViewInject(R.id.ivmsg1)
    TextView ivmsg1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_anth_result_layout);
        x.view().inject(this);
        // Defaults to an empty string when no phone is stored, which leaves the message without a
        // number.
        String str = SharedPreferencesUtils.getParam(this, "userRegistphone", "").toString();
        // Keeps the first three and last four of eleven consecutive digits, e.g. 12345678901
        // becomes 123****8901; strings without such a run are unchanged.
        str = str.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        // Written every time this screen is created, so the stored status reflects a pending
        // review from here on.
        SharedPreferencesUtils.setParam(this, "verifyStatus", "115002");
        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompanyAnthResultActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
        String msg="企业实名认证申请已提交，预计3个工作日内完成审核，审核结果将短信发送至" + str + "，请注意查收。";
        ivmsg2.setText(msg);


    }
}
