package com.brinenor.aenterprise.ui.services;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * 根据证据ID到服务器下载文件
 */
public interface DownLoadServices {
    /**
     * 事项证据文件. The body is streamed, not buffered in memory; the caller writes it to disk.
     */
    @Streaming
    @GET("dataFile/businessDownLoad")
    Call<ResponseBody> businessDownLoad(@Query("evidenceId") long evidenceId);

    /**
     * 参与人证据文件, streamed the same way.
     */
    @Streaming
    @GET("dataFile/participatorDownLoad")
    Call<ResponseBody> participatorDownLoad(@Query("evidenceId") long id);
}
