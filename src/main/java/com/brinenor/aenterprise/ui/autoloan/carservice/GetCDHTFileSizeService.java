package com.brinenor.aenterprise.ui.autoloan.carservice;

import com.brinenor.aenterprise.ui.response.FileResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 得到文件大小
 */
public interface GetCDHTFileSizeService {
    @POST("dataFile/getFileSize")
    Observable<FileResult> getFileSize(@Query("filePath") String filePath);
}
