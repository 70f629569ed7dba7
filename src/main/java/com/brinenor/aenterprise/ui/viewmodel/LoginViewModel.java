/*
 * Logs in through two chained requests. loginApp first loads the notary office list for the
 * entered account. login then sends the credentials. With exactly one office, the server URL is
 * set from it and login follows at once; with any other count, the list goes to the activity and
 * login is not called here. A successful login stores the account name and password in shared
 * preferences, and failures at either step become toasts.
 */
package com.brinenor.aenterprise.ui.viewmodel;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.LoginResponse;
import com.brinenor.aenterprise.bean.NotarialInfo;
import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.listener.LoadListener;
import com.brinenor.aenterprise.ui.login.LoginActivity;
import com.brinenor.aenterprise.ui.model.LoginModel;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.UIUtils;

import java.util.List;

public class LoginViewModel {

    private LoginActivity loginActivity;
    private String opsUrlStr;
    private LoginModel feed;

    public LoginViewModel(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
        feed = new LoginModel(loginActivity);
    }

    public void loginApp(final String uname, final String pwd) {
        // Read from string resources on every call and passed to the model as the address for the
        // office lookup.
        opsUrlStr = loginActivity.getResources().getString(R.string.opsUrlStr);
        feed.loadNotarialaListData(opsUrlStr, uname, pwd, new LoadListener<NotarialInfo>() {
            @Override
            public void loadSuccess(List<NotarialInfo> list) {
                // Every returned office is appended, not replaced, so calling loginApp again adds
                // its results after those already in notarialInfos.
                loginActivity.notarialInfos.addAll(list);
                // For example, a one-entry list sets the server URL from list.get(0) and then
                // calls login(uname, pwd). An empty or two-entry list goes to showNotaryList
                // instead.
                if (list.size() == 1) {
                    // The server configuration is updated before login is called, in that order.
                    SeverConfig.setServerURL(list.get(0));
                    login(uname, pwd);
                } else {
                    loginActivity.showNotaryList(list);
                }
            }

            @Override
            public void loadFailure(String msg) {
                UIUtils.showToast(loginActivity, msg);
            }
        });
    }

    public void login(final String uname, final String pwd) {
        feed.loadLogin(uname, pwd, new LoadDataListener<LoginResponse>() {
            @Override
            public void loadSuccess(LoginResponse data) {
                // The two values are stored under the keys "Account" and "AccountPassword" only
                // after success, and the response data itself is not read here.
                SharedPreferencesUtils.setParam(loginActivity, "Account", uname);
                SharedPreferencesUtils.setParam(loginActivity, "AccountPassword", pwd);
            }

            @Override
            public void loadFailure(String msg) {
                UIUtils.showToast(loginActivity, msg);
            }
        });
    }
}
