/*
 * Starts a business file download through DownLoadMoudle and relays the outcome to the view. The
 * presenter passes itself as listener, and the module's callbacks forward the raw ResponseBody or
 * the error to the view.
 */
package com.brinenor.aenterprise.ui.autoloan.persenter;

import android.content.Context;

import com.brinenor.aenterprise.ui.autoloan.contract.DownLoadContrace;
import com.brinenor.aenterprise.ui.autoloan.model.DownLoadMoudle;

import okhttp3.ResponseBody;

/**
 * Implements the module's download listener so it can hand itself to businessDownLoadFile.
 */
public class BusinessDownLoadPresenter implements DownLoadContrace.BusinessPresenter, DownLoadMoudle.OnDownloadfListener {


    private DownLoadContrace.View view;
    private DownLoadMoudle module;

    public BusinessDownLoadPresenter(DownLoadContrace.View view) {
        this.view = view;
        module = new DownLoadMoudle();
    }

    @Override
    public void OnDownloadfSuccess(ResponseBody filePath) {
        // filePath holds the ResponseBody returned by the download, passed to the view as is.
        view.downLoadSuccess(filePath);

    }

    @Override
    public void OnDownloadfFailure(Throwable throwable) {

        // The failure reaches the view unchanged.
        view.downLoadFailure(throwable);
    }


    @Override
    public void businessDownLoad(Long id,String no,Context c) {
        // Only id and this are passed on to the module; no and c are not forwarded.
        module.businessDownLoadFile(id, this);
    }


}
