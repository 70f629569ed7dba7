/*
 * Runs the network calls behind the testament detail screen: loading matter details, checking a
 * face image against a person's DID, and real-name checking one witness whose row in a list is
 * then updated. All three go through the JSON Retrofit instance from OkHttpUtils and share one
 * progress dialog, which the constructor shows at once and each callback closes again. Results
 * reach the screen through the LoadDataListener passed to each call, while errors are shown as
 * toasts on the activity.
 */
package com.brinenor.aenterprise.ui.model;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.WitnessesVideoAdapter;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.bean.RoleInfo;
import com.brinenor.aenterprise.listener.LoadDataListener;
import com.brinenor.aenterprise.ui.request.GetMatterInfoRequest;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;
import com.brinenor.aenterprise.ui.response.ParticipatorRnaResponse;
import com.brinenor.aenterprise.ui.response.VerifyPersonFaceResopnse;
import com.brinenor.aenterprise.ui.services.GetMatterInfoService;
import com.brinenor.aenterprise.ui.services.ParticipatorRnaService;
import com.brinenor.aenterprise.ui.services.VerifyPersonFaceService;
import com.brinenor.aenterprise.ui.testament.TestamentDetailActivity;
import com.brinenor.aenterprise.util.RetrofitMutiPartTool;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TestamentDetailModel {

    private LoadProgressDialog loadProgressDialog;
    private TestamentDetailActivity activity;

    public TestamentDetailModel(TestamentDetailActivity activity) {
        this.activity = activity;
        // Creating the model already puts the dialog on screen with the loading text; it stays up
        // until one of the callbacks below dismisses it.
        this.loadProgressDialog = new LoadProgressDialog(activity, R.style.MyDialog);
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("加载中");
    }

    public void getMatterInfo(GetMatterInfoRequest request, final LoadDataListener<MattersInfoResponse> loadDataListener) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetMatterInfoService matterInfoService = retrofit.create(GetMatterInfoService.class);
        Call<MattersInfoResponse> infoResponseCall = matterInfoService.getMatterInfo(request);
        infoResponseCall.enqueue(new Callback<MattersInfoResponse>() {
            @Override
            public void onResponse(Call<MattersInfoResponse> call, Response<MattersInfoResponse> response) {
                // The dialog is closed first in both callbacks so it goes away whatever the
                // outcome; a null body only produces a toast and the listener is not called.
                dismssUIPrggress();
                if (response.body() == null) {
                    UIUtils.showToast(activity, StringUtil.printErrorLog(response));
                } else {
                    loadDataListener.loadSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<MattersInfoResponse> call, Throwable t) {
                dismssUIPrggress();
                UIUtils.showToast(activity, t.getMessage());
            }
        });
    }

    /**
     * Checks both for null and isShowing, so calling it when the dialog is already gone does
     * nothing.
     */
    private void dismssUIPrggress() {
        if (loadProgressDialog != null && loadProgressDialog.isShowing()) {
            loadProgressDialog.dismiss();
        }
    }

    /**
     * 核验公民个人信息
     */
    public void verifyPersonFace(String biometricFile, String personDID, final LoadDataListener<VerifyPersonFaceResopnse> loadDataListener) {
        // The same dialog is shown again with the verifying text, since the constructor's loading
        // pass may already have dismissed it.
        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("验证中");
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        VerifyPersonFaceService service = retrofit.create(VerifyPersonFaceService.class);
        Call<VerifyPersonFaceResopnse> call = service.verifyPersonFace(RetrofitMutiPartTool.UpLoadFile(biometricFile, "biometricFile"), personDID);
        call.enqueue(new Callback<VerifyPersonFaceResopnse>() {
            @Override
            public void onResponse(Call<VerifyPersonFaceResopnse> call, Response<VerifyPersonFaceResopnse> response) {
                dismssUIPrggress();
                // The body is passed on without a null check, so on an HTTP error loadSuccess
                // receives null and must handle it.
                loadDataListener.loadSuccess(response.body());
            }

            @Override
            public void onFailure(Call<VerifyPersonFaceResopnse> call, Throwable t) {
                dismssUIPrggress();
                UIUtils.showErrorToast(activity, t);
            }
        });
    }

    /**
     * 实名认证
     */
    public void participatorRna(String facePath, final RoleInfo addVideoroleInfo, int forensicId, final List<RoleInfo> roleInfoList, final int position, final WitnessesVideoAdapter adapter_witnesses, final LoadDataListener<ParticipatorRnaResponse> loadDataListener) {
        int personInfoId = addVideoroleInfo.getPersonInfoId();//规定一个验证的ID
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        ParticipatorRnaService participatorRnaService = retrofit.create(ParticipatorRnaService.class);
        // The face image is uploaded as the multipart field "biometricFile" together with the
        // witness's personInfoId and the forensic id.
        Call<ParticipatorRnaResponse> rnaResponseCall = participatorRnaService.participatorRna(RetrofitMutiPartTool.UpLoadFile(facePath, "biometricFile"), personInfoId, forensicId, true);
        rnaResponseCall.enqueue(new Callback<ParticipatorRnaResponse>() {
            @Override
            public void onResponse(Call<ParticipatorRnaResponse> call, Response<ParticipatorRnaResponse> response) {
                loadProgressDialog.dismiss();
                if (response.body() != null) {
                    // Only the code "2" counts as verified: the role gets "2" and the personDID
                    // from the reply; any other code, for example "1", shows the server's
                    // getRncResult text and sets the role to "0".
                    if ("2".equals(response.body().getRncResultCode())) {
                        UIUtils.showToast(activity, "认证成功");
                        addVideoroleInfo.setRncResultCode("2");
                        addVideoroleInfo.setPersonDid(response.body().getPersonDID());
                    } else {
                        UIUtils.showToast(activity, response.body().getRncResult());
                        addVideoroleInfo.setRncResultCode("0");  //0 未认证
                    }
                    // Removing and re-adding the same object at position keeps the list's size and
                    // order; position must be a valid index into roleInfoList, and
                    // notifyItemChanged redraws just that row in the witness adapter.
                    roleInfoList.remove(position);
                    roleInfoList.add(position, addVideoroleInfo);
                    adapter_witnesses.notifyItemChanged(position);
                    // The listener is told only after the list and adapter are updated, and it
                    // gets the reply whether or not verification passed.
                    loadDataListener.loadSuccess(response.body());
                } else {
                    UIUtils.showToast(activity, StringUtil.printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<ParticipatorRnaResponse> call, Throwable throwable) {
                loadProgressDialog.dismiss();
                UIUtils.showErrorToast(activity, throwable);
            }
        });
    }
}
