/*
 * Requests a time sign through GetTimeSignPresenter, which reports back to this class as its view.
 * A successful sign goes to the static listener. A non-zero retCode shows the server's retMsg, and
 * a transport failure shows a fixed toast.
 */
package com.brinenor.aenterprise.fixmatter;

import android.content.Context;

import com.brinenor.aenterprise.ui.realestate.contract.GetTimeSignContract;
import com.brinenor.aenterprise.ui.realestate.presenter.GetTimeSignPresenter;
import com.brinenor.aenterprise.ui.request.GetTimeSignRequest;
import com.brinenor.aenterprise.ui.response.GetTimeSignReponse;
import com.brinenor.aenterprise.util.UIUtils;

public class GetTimeSignController implements GetTimeSignContract.View {
    private Context context;
    private String timeDigest;
    private String fileLocalPath;
    private String condition;
    private GetTimeSignPresenter getTimeSignPresenter;

    /**
     * Static and shared. When it is null, a successful sign is dropped without notice.
     */
    public static GetTimeSignSuccessInterface getTimeSignSuccessInterface;

    public static void setTimeSign(GetTimeSignSuccessInterface successInterface) {
        getTimeSignSuccessInterface = successInterface;
    }


    public GetTimeSignController(Context context) {
        this.context = context;
        getTimeSignPresenter = new GetTimeSignPresenter(this);
    }

    public void getTimeSign(String timeDigest, String fileLocalPath) {
        this.timeDigest = timeDigest;
        this.fileLocalPath = fileLocalPath;
        GetTimeSignRequest getTimeSignRequest = new GetTimeSignRequest(timeDigest, "102010",fileLocalPath);
        getTimeSignPresenter.getTimeSign(getTimeSignRequest);
    }

    @Override
    public void getTimeSignsuccess(GetTimeSignReponse getTimeSignReponse) {
        // With retCode 0 the data object is read without a null check.
        if (getTimeSignReponse.getRetCode() == 0) {
            String timeSign = getTimeSignReponse.getData().getTimeSign();
            if (null != getTimeSignSuccessInterface) {
                getTimeSignSuccessInterface.getTimeSignsuccess(timeSign);
            }
        }else {
            UIUtils.showToast(context,getTimeSignReponse.getRetMsg());
        }
    }

    @Override
    public void getTimeSignFail(Throwable error) {
        UIUtils.showToast(context,"时间戳获取失败");
    }

}
