/*
 * Shown after activation, it lets the user log in with the stored credentials or go to password
 * reset. The complete action reads the saved account and password and calls LoginModel.loadLogin,
 * closing the screen on success or showing the error as a toast. The password button opens
 * ForgetPasswordActivity and closes this screen.
 */
package com.brinenor.aenterprise.ui.enotary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.bean.LoginResponse;
import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.ui.forget.ForgetPasswordActivity;
import com.brinenor.aenterprise.ui.model.LoginModel;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.UIUtils;

public class ActivationSuccessActiviry extends BaseActivity {
    private TextView complete;
    private Button modifypasswordbtn;
    private ImageView back;
    /**
     * Created in onCreate with this activity, so login relies on onCreate having run first.
     */
    private LoginModel feed;

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activation_success_layout);
        complete = findViewById(R.id.complete);
        modifypasswordbtn = findViewById(R.id.modifypasswordbtn);
        back = findViewById(R.id.imageback);

        feed = new LoginModel(this);
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        modifypasswordbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivationSuccessActiviry.this, ForgetPasswordActivity.class);
                startActivity(intent);
                // Finishing here means going back from the reset screen does not return to this
                // one.
                finish();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivationSuccessActiviry.this.finish();
            }
        });
    }

    public void login() {
        // Both keys default to an empty string when nothing is stored. toString converts whatever
        // object getParam returns into the String that loadLogin takes.
        String account = SharedPreferencesUtils.getParam(this, "Account", "").toString();
        String password = SharedPreferencesUtils.getParam(this, "AccountPassword", "").toString();
        feed.loadLogin(account, password, new LoadDataListener<LoginResponse>() {
            @Override
            public void loadSuccess(LoginResponse data) {
                // A successful login only closes this screen, returning to the previous activity
                // on the back stack.
                finish();
            }

            @Override
            public void loadFailure(String error) {
                UIUtils.showToast(ActivationSuccessActiviry.this, error);
            }
        });
    }
}
