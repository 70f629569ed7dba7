/*
 * Retrofit interface whose two methods POST to the same multipart endpoint to add a personal
 * participator to a matter: three file parts plus person and certificate fields as query
 * parameters. Both return Retrofit Call objects, so nothing is sent until execute or enqueue is
 * called.
 */
package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.AddRoleResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface AddRoleService {
    @POST("clerk/customer/addMattersPersonalParticipator")
    @Multipart
    Call<AddRoleResponse> addRole(
            @Part MultipartBody.Part zmfile,
            @Part MultipartBody.Part fmfile,
            @Part MultipartBody.Part rlfile,
            @Query("uid") long uid, @Query("forensicId") long forensicId,
            @Query("role") String role, @Query("certNo") String certNo,
            @Query("mobile") String mobile, @Query("name") String name,
            @Query("gender") String gender, @Query("birthday") String birthday,
            @Query("certAddress") String certAddress, @Query("certType") int certType,
            @Query("nationality") String nationality, @Query("validity") String validity,
            @Query("issuingAuthority") String issuingAuthority, @Query("identitySource") String identitySource
    );

    /**
     * Sends the same request as addRole plus companyName and witnessType; the Java parameter
     * witness goes out under the name witnessType. Retrofit leaves out a query parameter whose
     * value is null, so passing null for both makes this send the same query names as addRole.
     */
    @POST("clerk/customer/addMattersPersonalParticipator")
    @Multipart
    Call<AddRoleResponse> addWitnessRole(
            @Part MultipartBody.Part zmfile,
            @Part MultipartBody.Part fmfile,
            @Part MultipartBody.Part rlfile,
            @Query("uid") long uid, @Query("forensicId") long forensicId,
            @Query("role") String role, @Query("certNo") String certNo,
            @Query("mobile") String mobile, @Query("name") String name,
            @Query("gender") String gender, @Query("birthday") String birthday,
            @Query("certAddress") String certAddress, @Query("certType") int certType,
            @Query("nationality") String nationality, @Query("validity") String validity,
            @Query("issuingAuthority") String issuingAuthority, @Query("identitySource") String identitySource,
            @Query("companyName") String companyName, @Query("witnessType") String witness
    );
}
