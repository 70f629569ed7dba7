/*
 * Shows the launch image, sets the server endpoints and institution name according to the build's
 * AppStyle, then asks for agreement to the user terms unless it was already given. After agreement
 * the app opens the tourist screen after a short delay. Declining closes the splash screen without
 * entering the app.
 */
package com.brinenor.aenterprise.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.NotarialInfo;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.view.ConcealDialog;

public class SplashActivity extends Activity {
    private ImageView splashImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcom);
        splashImage = (ImageView) findViewById(R.id.splashImage);
        // Each known style sets its own launch image and a NotarialInfo with four endpoint URLs
        // and a name. The support URL is the same in every known style.
        String appStyle = SeverConfig.AppStyle;

        // equals is called on the literal, so a null AppStyle falls through to the final else
        // without an exception.
        if ("NBXY".equals(appStyle)) {
            splashImage.setImageResource(R.mipmap.launchimage_xy);
            NotarialInfo notarialInfo = new NotarialInfo();
            notarialInfo.setServer_url("https://203.0.113.10:23100/api/");
            notarialInfo.setSafe_support_url("https://support-service.example:23100/support/");
            notarialInfo.setEasy_server_url("https://203.0.113.10:23100/easy/");
            notarialInfo.setWeb_url("http://203.0.113.10:23141/");
            notarialInfo.setNotary_name("示例机构一");
            SeverConfig.setServerURL(notarialInfo);
        } else if ("NMMZ".equals(appStyle)) {
            splashImage.setImageResource(R.mipmap.launchimage_xy);
            NotarialInfo notarialInfo = new NotarialInfo();
            notarialInfo.setServer_url("https://203.0.113.20:23100/api/");
            notarialInfo.setSafe_support_url("https://support-service.example:23100/support/");
            notarialInfo.setEasy_server_url("https://203.0.113.20:23100/easy/");
            notarialInfo.setWeb_url("https://portal-b.example/");
            notarialInfo.setNotary_name("示例机构二");
            SeverConfig.setServerURL(notarialInfo);
        } else if ("NBYX".equals(appStyle)) {
            splashImage.setImageResource(R.mipmap.launchimage_yx);
            NotarialInfo notarialInfo = new NotarialInfo();
            notarialInfo.setServer_url("https://service-c.example:23100/api/");
            notarialInfo.setSafe_support_url("https://support-service.example:23100/support/");
            notarialInfo.setEasy_server_url("https://service-c.example:23100/easy/");
            notarialInfo.setWeb_url("http://service-c.example:23141/");
            notarialInfo.setNotary_name("示例机构三");
            SeverConfig.setServerURL(notarialInfo);
        } else if ("JHYW".equals(appStyle)) {
            splashImage.setImageResource(R.mipmap.launchimage_jhxy);
            NotarialInfo notarialInfo = new NotarialInfo();
            notarialInfo.setServer_url("https://203.0.113.30:23100/api/");
            notarialInfo.setSafe_support_url("https://support-service.example:23100/support/");
            notarialInfo.setEasy_server_url("https://203.0.113.30:23100/easy/");
            notarialInfo.setWeb_url("http://service-d.example:23141/");
            notarialInfo.setNotary_name("示例机构四");
            SeverConfig.setServerURL(notarialInfo);
        } else if ("NBYY".equals(appStyle)) {
            splashImage.setImageResource(R.mipmap.launchimage_nbyy);
            NotarialInfo notarialInfo = new NotarialInfo();
            notarialInfo.setServer_url("https://service-e.example:23100/api/");
            notarialInfo.setSafe_support_url("https://support-service.example:23100/support/");
            notarialInfo.setEasy_server_url("https://service-e.example:23100/easy/");
            notarialInfo.setWeb_url("http://service-e.example:23141/");
            notarialInfo.setNotary_name("示例机构五");
            SeverConfig.setServerURL(notarialInfo);
        } else {
            // An unknown style sets only WEBURL_HOST; no NotarialInfo is passed to setServerURL
            // and the layout's default image stays.
            SeverConfig.WEBURL_HOST = "http://host-f.example:2001/";
        }
        // The flag defaults to false, so the dialog shows on first launch and after the preference
        // is cleared.
        boolean isconceal = (boolean) SharedPreferencesUtils.getParam(this, "isconceal", false);
        if (!isconceal) {
            final ConcealDialog concealDialog = new ConcealDialog(SplashActivity.this);
            concealDialog.setTitle("提示");
            concealDialog.setMessage("用户协议与隐私政策");
            concealDialog.setYesOnclickListener("同意", new ConcealDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    concealDialog.dismiss();
                    // The flag is saved before leaving, so later launches skip the dialog and go
                    // straight to intoApp.
                    SharedPreferencesUtils.setParam(SplashActivity.this, "isconceal", true);
                    intoApp();
                }
            });
            concealDialog.setNoOnclickListener("不同意", new ConcealDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    concealDialog.dismiss();
                    // Declining only finishes this activity; nothing is saved, so the dialog shows
                    // again on the next launch.
                    SplashActivity.this.finish();
                }
            });
            concealDialog.show();
        } else {
            intoApp();
        }
    }

    private void intoApp() {
        // The Handler is created on the thread running onCreate, so after 1500 ms the Runnable
        // runs there, starts TouristsActivity and finishes the splash screen so it is not left in
        // the back stack.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, TouristsActivity.class);
                startActivity(intent);
                SplashActivity.this.finish();
            }
        }, 1500);
    }


}
