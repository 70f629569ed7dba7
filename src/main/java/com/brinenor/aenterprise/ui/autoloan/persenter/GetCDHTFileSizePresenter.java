/*
 * Asks GetCDHTFileSizeModule for the size of the file at a path and relays the resulting
 * FileResult or error to the view. The presenter passes itself as listener, so the module's
 * callbacks land here and are forwarded.
 */
package com.brinenor.aenterprise.ui.autoloan.persenter;

import com.brinenor.aenterprise.ui.autoloan.contract.GetCDHTFileSizeContract;
import com.brinenor.aenterprise.ui.autoloan.model.GetCDHTFileSizeModule;
import com.brinenor.aenterprise.ui.response.FileResult;

/**
 * Both presenter and module listener, so one object starts the request and receives its outcome.
 */
public class GetCDHTFileSizePresenter implements GetCDHTFileSizeContract.Presenter,
        GetCDHTFileSizeModule.OnGetFileSizeListener {

    private GetCDHTFileSizeContract.View view;
    private GetCDHTFileSizeModule module;

    public GetCDHTFileSizePresenter(GetCDHTFileSizeContract.View view) {
        this.view = view;
        module = new GetCDHTFileSizeModule();
    }

    @Override
    public void getFileSize(String filePath) {
        // The path is forwarded unchanged and the result arrives later through the callbacks
        // below.
        module.getFileSize(filePath, this);
    }

    @Override
    public void OnGetFileSizeSuccess(FileResult result) {
        // The FileResult is handed to the view as is.
        view.getFileSizeResult(result);
    }

    @Override
    public void OnGetFileSizeFailure(Throwable throwable) {
        // The failure reaches the view unchanged.
        view.getFileSizeFail(throwable);
    }
}
