/*
 * Sends a new participant to the server as a multipart request: addPerson for a person with two
 * document parts, a biometric part and personal fields, and addPersonCom for a company participant
 * with an extra uploadBusiLic part and a companyName. Each method builds a Retrofit service from
 * OkHttpUtils, runs the call on the RxJava IO scheduler and reports the response or error to its
 * listener on the Android main thread.
 */
package com.brinenor.aenterprise.ui.autoloan.model;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.response.AddRoleResponse;
import com.brinenor.aenterprise.ui.services.AddCDHTRoleService;
import com.brinenor.aenterprise.ui.services.AddRoleComService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

/**
 * 增加取证人员
 */
public class AddCDHTPersonModule {
    /**
     * Callback for addPerson; both methods run on the main thread, so implementations may update
     * views directly.
     */
    public interface AddPersonListener{
        void OnAddPersonFailure(Throwable t);

        void OnAddPersonSuccess(AddRoleResponse addRoleResponse);
    }

    /**
     * 新增取证人
     *
     * @param addPersonListener
     */
    public void addPerson(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBiometric, long uid,
                          long matterId, String role, String certNo, String mobile, String name, String gender,
                          String birthday, String certAddress,  int certType, String nationality,
                          String validity, String issuingAuthority, String identitySource, final AddPersonListener addPersonListener) {
        // The configuration of the Retrofit instance that OkHttpUtils returns decides how the
        // response body becomes an AddRoleResponse.
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        // Retrofit builds the service implementation at runtime, and no request is sent until the
        // stream it returns is subscribed.
        AddCDHTRoleService addRoleService = retrofit.create(AddCDHTRoleService.class);
        // All seventeen values go by position and eleven of them are Strings, so reordering them
        // here or in the service still compiles but sends values under the wrong fields; subscribe
        // starts the call at once, and addPerson returns before any result.
        addRoleService.addRole(uploadFile1,uploadFile2,uploadBiometric,uid,matterId,role,certNo,mobile,name,gender,birthday,certAddress,certType,nationality,validity,issuingAuthority,identitySource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddRoleResponse>() {
                    // The Disposable is not kept, so once subscribed the request runs to its end.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The response is passed on as is, and reading any status it carries is left
                    // to the listener.
                    @Override
                    public void onNext(AddRoleResponse addRoleResponse) {
                        addPersonListener.OnAddPersonSuccess(addRoleResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        addPersonListener.OnAddPersonFailure(e);
                    }

                    // Completion carries no data, so a stream that ended without an item would
                    // reach neither listener method.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 新增企业取证人
     *
     * @param uploadFile1
     * @param uploadFile2
     * @param addPersonListener
     */
    public void addPersonCom(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBiometric,
                             MultipartBody.Part uploadBusiLic, String companyName, long uid, long matterId, String role, String certNo,
                             String mobile, String name, String gender, String birthday, String certAddress,
                             int certType, String identitySource, final AddPersonComListener addPersonListener) {

        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        AddRoleComService addRoleComService = retrofit.create(AddRoleComService.class);
        // Sixteen values go by position; compared with addPerson, this call adds uploadBusiLic and
        // companyName and leaves out nationality, validity and issuingAuthority.
        addRoleComService.addRoleCom(uploadFile1,uploadFile2,uploadBiometric,uploadBusiLic,companyName,uid,matterId,role,certNo,mobile,name,gender,birthday,certAddress,certType
                ,identitySource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddRoleResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddRoleResponse addRoleResponse) {
                        addPersonListener.OnAddPersonComSuccess(addRoleResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        addPersonListener.OnAddPersonComFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Separate from AddPersonListener, so one object can implement both and still tell a person
     * result from a company result.
     */
    public interface AddPersonComListener{
        void OnAddPersonComFailure(Throwable t);

        void OnAddPersonComSuccess(AddRoleResponse addRoleResponse);
    }
}
