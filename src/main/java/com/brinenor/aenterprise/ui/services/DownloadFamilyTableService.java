package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.DownloadFamilyTableResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 获取亲属关系表的下载地址
 */
public interface DownloadFamilyTableService {
    @POST("clerk/customer/downloadFamilyTable")
    Call<DownloadFamilyTableResponse> downloadFamilyTable(@Query("uid") long uid,
                                                          @Query("tableId") int tableId,
                                                          @Query("forensicId") long forensicId);
}
