/*
 * Starts a participant file download by id through a DownLoadMoudle and hands the raw ResponseBody
 * or the failure to the view. detachView clears the view, and both callbacks check for null, so a
 * result that arrives after detaching is dropped rather than sent to a view that is gone.
 */
package com.brinenor.aenterprise.ui.autoloan.persenter;

import android.content.Context;

import com.brinenor.aenterprise.ui.autoloan.contract.DownLoadContrace;
import com.brinenor.aenterprise.ui.autoloan.model.DownLoadMoudle;

import okhttp3.ResponseBody;

public class ParticipatorDownLoadPresenter implements DownLoadContrace.ParticipatorPresenter , DownLoadMoudle.OnDownloadfListener{

    private DownLoadContrace.View view;
    private DownLoadMoudle module;

    public ParticipatorDownLoadPresenter(DownLoadContrace.View view) {
        this.view = view;
        module = new DownLoadMoudle();
    }

    public void detachView() {
        this.view = null;
    }


    @Override
    public void OnDownloadfSuccess(ResponseBody filePath) {
        if (view != null) {
            view.downLoadSuccess(filePath);
        }
    }

    @Override
    public void OnDownloadfFailure(Throwable throwable) {
        if (view != null) {
            view.downLoadFailure(throwable);
        }
    }


    @Override
    public void participatorDownLoad(Long Id, String name, Context context) {
        module.participatorDownLoadFile(Id, this);
    }
}
