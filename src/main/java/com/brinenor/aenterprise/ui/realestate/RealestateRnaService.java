package com.brinenor.aenterprise.ui.realestate;

import com.brinenor.aenterprise.ui.response.ParticipatorRnaResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 不动产取证人实名认证
 */
public interface RealestateRnaService {
    @POST("clerk/customer/participatorRna")
    @Multipart
    Observable<ParticipatorRnaResponse> participatorRna(@Part MultipartBody.Part biometricFile,
                                                        @Query("personInfoId") long pid,
                                                        @Query("forensicId") long forensicId,
                                                        @Query("ignoreFr") boolean ignoreFr);
}
