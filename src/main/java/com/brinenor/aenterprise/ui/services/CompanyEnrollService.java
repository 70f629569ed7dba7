package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.CompanyEnrollResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Multipart enrollment carrying eight file parts in this order (the last is the letter of
 * authorisation), with the registrant's role, company and operator fields in the query string.
 */
public interface CompanyEnrollService {
    /**
     * Returns an Observable, so nothing is sent until it is subscribed. corpCertType is an int and
     * is therefore always present.
     */
    @POST("company/enroll")
    @Multipart
    Observable<CompanyEnrollResponse> companyEnroll(
            @Part MultipartBody.Part zzfile,
            @Part MultipartBody.Part yyzzfile,
            @Part MultipartBody.Part yyzzgz,
            @Part MultipartBody.Part zmfile,
            @Part MultipartBody.Part fmfile,
            @Part MultipartBody.Part rlfile,
            @Part MultipartBody.Part copyfile,
            @Part MultipartBody.Part daletter,
            @Query("registrantRole") String registrantRole,
            @Query("uid") long uid,
            @Query("corpName") String corpName,
            @Query("corpCertType") int corpCertType,
            @Query("corpCertNo") String corpCertNo,
            @Query("operName") String operName,
            @Query("operCertNo") String operCertNo,
            @Query("companyName") String companyName,
            @Query("companyCode") String companyCode

    );

}
