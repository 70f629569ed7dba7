/*
 * Connects the registration screen to RegistModel in four steps. It looks up a notary office from
 * longitude and latitude, checks a phone number through checkUsername, calls getUnableNameSms for
 * that number, and submits the registration request. Each method builds a new RegistModel on the
 * activity, passes a listener and returns at once, with results going to matching activity
 * methods. The office lookup reports both a failure and an empty list through
 * setNotarialInfoError. The three phone steps show their failures as short toasts instead.
 */
package com.brinenor.aenterprise.ui.viewmodel;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.bean.NotarialInfo;
import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.listener.LoadListener;
import com.brinenor.aenterprise.ui.model.RegistModel;
import com.brinenor.aenterprise.ui.regist.RegistActivity;
import com.brinenor.aenterprise.ui.request.PhoneRegisterRequest;
import com.brinenor.aenterprise.ui.response.GetSmsReponse;
import com.brinenor.aenterprise.ui.response.PhoneRegisterResponse;

import android.widget.Toast;

import java.util.List;

public class RegistViewModel {

    /**
     * Public, and assigned only in the constructor.
     */
    public RegistActivity registActivity;

    public RegistViewModel(RegistActivity registActivity) {
        this.registActivity = registActivity;
    }

    public void getNotaryList(double longitude, double latitude) {
        // Read from string resources on each call and passed to the model as the address for the
        // office lookup.
        String opsUrlStr = registActivity.getResources().getString(R.string.opsUrlStr);
        // A new model is created for every call, so this class keeps no model state between
        // requests.
        RegistModel feed = new RegistModel(registActivity);
        feed.loadNotarialaListData(opsUrlStr, longitude, latitude, new LoadListener<NotarialInfo>() {
            @Override
            public void loadSuccess(List<NotarialInfo> list) {
                // Only the first entry is used. For example, three offices send list.get(0) to
                // setNotarialInfo and drop the other two, while an empty list sends the fixed
                // message to setNotarialInfoError.
                if (list.size() > 0) {
                    registActivity.setNotarialInfo(list.get(0));
                } else {
                    registActivity.setNotarialInfoError("暂无数据");
                }
            }

            @Override
            public void loadFailure(String msg) {
                // A load failure goes to the same activity method as an empty list, only with the
                // model's message.
                registActivity.setNotarialInfoError(msg);
            }
        });
    }

    public void checkUserNameIsExit(String phone) {
        RegistModel feed = new RegistModel(registActivity);
        feed.checkUsername(phone, new LoadDataListener<GetSmsReponse>() {
            @Override
            public void loadSuccess(GetSmsReponse data) {
                // The check result arrives as a GetSmsReponse and is passed whole to
                // checkSmsSuccess.
                registActivity.checkSmsSuccess(data);
            }

            @Override
            public void loadFailure(String msg) {
                // Failures are shown as a short toast, and no activity method is called.
                Toast.makeText(registActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getUnableName(String phone) {
        RegistModel feed = new RegistModel(registActivity);
        feed.getUnableNameSms(phone, new LoadDataListener<GetSmsReponse>() {
            @Override
            public void loadSuccess(GetSmsReponse data) {
                // getUnableNameSms also answers with a GetSmsReponse, which goes to
                // getUnableNameSuccess.
                registActivity.getUnableNameSuccess(data);
            }

            @Override
            public void loadFailure(String msg) {
                Toast.makeText(registActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void registAccount(PhoneRegisterRequest phoneRegisterRequest) {
        RegistModel feed = new RegistModel(registActivity);
        feed.registAccount(phoneRegisterRequest, new LoadDataListener<PhoneRegisterResponse>() {

            @Override
            public void loadSuccess(PhoneRegisterResponse data) {
                // The registration response goes unchanged to getPhoneRegisterSuccess. A failure
                // only shows a toast.
                registActivity.getPhoneRegisterSuccess(data);
            }

            @Override
            public void loadFailure(String msg) {
                Toast.makeText(registActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
