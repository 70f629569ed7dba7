package com.brinenor.aenterprise.ikey;

import com.brinenor.aenterprise.base.OkHttpUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Requests an OAuth access token with the client credentials. The request runs on the io
 * scheduler and the listener is called on the main thread.
 */
public class AccessTokenModule {
    public interface OnAccessTokenListener {
        void onSuccess(AccessToken accessToken);

        void onFailure(Throwable e);
    }

    interface AccessTokenService {
        @FormUrlEncoded
        @POST("oauth/token")
        Observable<AccessToken> accessToken(@Field("grant_type") String grant_type,
                                            @Field("client_id") String client_id,
                                            @Field("client_secret") String client_secret);
    }

    public void accessToken(String grant_type, String client_id, String client_secret,
                            final OnAccessTokenListener listener) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        AccessTokenService service = retrofit.create(AccessTokenService.class);
        service.accessToken(grant_type, client_id, client_secret)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AccessToken>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AccessToken accessToken) {
                        listener.onSuccess(accessToken);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
