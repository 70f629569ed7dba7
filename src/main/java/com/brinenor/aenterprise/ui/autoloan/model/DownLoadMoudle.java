package com.brinenor.aenterprise.ui.autoloan.model;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.services.DownLoadServices;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 下载业务(事项)证据文件或参与人证据文件。结果是未读的响应体,由调用方写到磁盘。
 */
public class DownLoadMoudle {

    /**
     * Callbacks of both downloads, delivered on the main thread by Retrofit.
     */
    public interface OnDownloadfListener {
        void OnDownloadfSuccess(ResponseBody filePath);

        void OnDownloadfFailure(Throwable throwable);
    }

    /**
     * 下载事项证据文件
     *
     * @param id 证据ID
     */
    public void businessDownLoadFile(Long id, final OnDownloadfListener listener) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        DownLoadServices services = retrofit.create(DownLoadServices.class);
        enqueue(services.businessDownLoad(id), listener);
    }

    /**
     * 下载参与人证据文件
     *
     * @param id 证据ID
     */
    public void participatorDownLoadFile(Long id, final OnDownloadfListener listener) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        DownLoadServices services = retrofit.create(DownLoadServices.class);
        enqueue(services.participatorDownLoad(id), listener);
    }

    private void enqueue(Call<ResponseBody> call, final OnDownloadfListener listener) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A reply without a body (an HTTP error) counts as a failure.
                if (response.body() != null) {
                    listener.OnDownloadfSuccess(response.body());
                } else {
                    listener.OnDownloadfFailure(new Exception("下载失败:" + response.code()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.OnDownloadfFailure(t);
            }
        });
    }
}
