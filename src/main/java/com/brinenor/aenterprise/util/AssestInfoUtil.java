package com.brinenor.aenterprise.util;

import android.content.Context;

import com.brinenor.aenterprise.listener.CallAssestInfoInterface;
import com.brinenor.aenterprise.ui.account.AssestContract;
import com.brinenor.aenterprise.ui.account.AssetPresenter;
import com.brinenor.aenterprise.ui.request.AssestResquest;
import com.brinenor.aenterprise.ui.response.AssestInfoResponse;

public class AssestInfoUtil implements AssestContract.View {

    private AssetPresenter assetPresenter;

    private Context context;
    private long userID;
    private CallAssestInfoInterface assestInfoInterface;

    public void callAssestinfo(CallAssestInfoInterface callAssestInfoInterface){
        this.assestInfoInterface=callAssestInfoInterface;
    }

    public AssestInfoUtil(Context context,long userID) {
       this.context=context;
       this.userID=userID;
       assetPresenter=new AssetPresenter(this);
    }

    //查看用户资产信息
    public void getAssestInfo(){
        AssestResquest resquest=new AssestResquest(userID);
        assetPresenter.getassetInfo(resquest);
    }

    @Override
    public void showassetInfo(AssestInfoResponse mAssestInfoResponse) {
        if (mAssestInfoResponse.getRetCode()==0&&mAssestInfoResponse.getData()!=null)
            assestInfoInterface.callAssestInfo(mAssestInfoResponse);
    }

    @Override
    public void AcquireassetFail(Throwable e) {

    }
}
