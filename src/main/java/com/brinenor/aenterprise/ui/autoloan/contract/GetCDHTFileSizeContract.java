package com.brinenor.aenterprise.ui.autoloan.contract;

import com.brinenor.aenterprise.ui.response.FileResult;

/**
 * Asks the server for the size of a stored file; the view gets the result or the error.
 */
public interface GetCDHTFileSizeContract {
    interface View {
        void getFileSizeResult(FileResult fileResult);
        void getFileSizeFail(Throwable throwable);
    }

    interface Presenter {
        void getFileSize(String filePath);
    }
}
