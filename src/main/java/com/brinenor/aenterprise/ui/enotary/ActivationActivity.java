/*
 * Verifies the user's phone by SMS code before moving on to identity entry. The screen shows the
 * mobile number from the intent with its middle digits masked. Tapping the send button disables
 * it, starts a 60-second countdown and asks GetSmsPresenter for a code, whose response supplies
 * the smsId. Tapping confirm sends that smsId with the typed code to CheckSmsPresenter, and a
 * result code of "0" opens AddIdentityInfoActivity carrying roleCode, certPath and the code.
 */
package com.brinenor.aenterprise.ui.enotary;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.ui.enotary.contract.CheckSmsContract;
import com.brinenor.aenterprise.ui.enotary.contract.GetSmsContract;
import com.brinenor.aenterprise.ui.enotary.presenter.CheckSmsPresenter;
import com.brinenor.aenterprise.ui.enotary.presenter.GetSmsPresenter;
import com.brinenor.aenterprise.ui.request.SmsCheckRequest;
import com.brinenor.aenterprise.ui.response.SmsCheckResponse;
import com.brinenor.aenterprise.ui.response.SmsResponse;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;

public class ActivationActivity extends BaseActivity implements GetSmsContract.View, CheckSmsContract.View {


    private ImageView back;
    private TextView phone;
    private EditText edtv_verifyCode;
    private TextView btn_yanzhengma; //获取验证码
    private Button sure;
    private TimeCount times;
    GetSmsPresenter getSmsPresenter;
    CheckSmsPresenter checkSmsPresenter;
    private String mobile, certPath;
    private int roleCode;
    /**
     * Id of the last SMS sent, set in getsmsSuccess. Until that arrives it keeps its default of 0,
     * which is what a confirm tap would send.
     */
    private long smsId;

    @Override
    protected void init() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activation_layout);
        btn_yanzhengma = findViewById(R.id.sendmsg);
        edtv_verifyCode = findViewById(R.id.edtv_verifyCode);
        phone = findViewById(R.id.phone);
        sure = findViewById(R.id.sure);
        back = findViewById(R.id.imageback);
        roleCode = getIntent().getIntExtra("roleCode", 0);
        certPath = getIntent().getStringExtra("certPath");
        mobile = getIntent().getStringExtra("mobile");
        String strreplace = "";
        if (!StringUtil.isNullOrEmpty(mobile)) {

            // Masks the four digits after the first three, so 12345678901 becomes 123****8901. A
            // number without a run of eleven digits is shown unchanged.
            strreplace = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        phone.setText(strreplace);

        getSmsPresenter = new GetSmsPresenter(this);
        checkSmsPresenter = new CheckSmsPresenter(this);
        //设置验证码的倒计时60秒
        times = new TimeCount(60000, 1000);
        btn_yanzhengma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request so repeated taps cannot ask for several codes. The
                // timer's ticks keep it disabled, and onFinish enables it again.
                btn_yanzhengma.setClickable(false);
                times.start();
                getSmsPresenter.getsms(mobile);
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSmsPresenter.checkSms(new SmsCheckRequest(smsId, edtv_verifyCode.getText().toString()));
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivationActivity.this.finish();
            }
        });
    }

    @Override
    public void getsmsSuccess(SmsResponse feed) {
        // The response carries the id as a string, which must parse as a long.
        smsId = Long.parseLong(feed.getSmsId());
    }

    @Override
    public void getsmsFailure(Throwable throwable) {
        UIUtils.showErrorToast(this, throwable);
    }

    @Override
    public void checkSmsSuccess(SmsCheckResponse feed) {
        // Any code other than "0" keeps the user on this screen and shows the server's message.
        if (feed.getResultCode().equals("0")) {
            Intent intent = new Intent(ActivationActivity.this, AddIdentityInfoActivity.class);
            intent.putExtra("roleCode", roleCode);
            intent.putExtra("certPath", certPath);
            intent.putExtra("verifyCode", edtv_verifyCode.getText().toString());
            startActivity(intent);
            // Finishing removes this screen, so going back from the identity step does not return
            // to code entry.
            finish();
        } else {
            UIUtils.showToast(this, feed.getResultMsg());
        }
    }

    @Override
    public void checkSmsFailure(Throwable throwable) {
        UIUtils.showErrorToast(this, throwable);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating the button after the activity is destroyed.
        if (times != null) {
            times.cancel();
        }
        super.onDestroy();
    }

    /*
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        /**
         * Runs for millisInFuture and calls onTick every countDownInterval. This screen passes
         * 60000 and 1000, giving one tick a second for a minute.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_yanzhengma.setClickable(false);


            // Integer division drops the fraction, so 59400 ms remaining shows as 59.
            btn_yanzhengma.setText("|   " + millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            btn_yanzhengma.setText("|   获取验证码");
            btn_yanzhengma.setClickable(true);
        }
    }

}
