package com.brinenor.aenterprise.ui.autoloan.contract;

import android.content.Context;

import okhttp3.ResponseBody;

/**
 * Downloads a matter (business) file or a participator file by its id; the view gets the raw body or the error.
 */
public interface DownLoadContrace {
    interface View {
        void downLoadSuccess(ResponseBody responseBody);
        void downLoadFailure(Throwable throwable);
    }

    interface BusinessPresenter {
        void businessDownLoad(Long id, String no, Context context);
    }

    interface ParticipatorPresenter {
        void participatorDownLoad(Long id, String name, Context context);
    }
}
