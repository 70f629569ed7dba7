/*
 * Drives three server actions on one forensic record, identified by the forensicId and uid given
 * to the constructor: finishing it, deleting it and editing its details. Each public action builds
 * a request and passes it to its own presenter, which holds this object as its view. The
 * presenter's module later calls the matching success or failure method here, and those methods
 * report a result string to the listener. The listener is used at callback time with no check, so
 * setBidEvidenceListener must be called before any action that can lead to a callback.
 */
package com.brinenor.aenterprise.ui.forensics.matterbid;

import android.content.Context;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.bean.MattersEvidence;
import com.brinenor.aenterprise.ui.request.DeleteEvidenceRequest;
import com.brinenor.aenterprise.ui.request.FinishMatterRequest;
import com.brinenor.aenterprise.ui.response.DeleteEvidenceResponse;
import com.brinenor.aenterprise.ui.response.FinishMatterResponse;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.SelfDialog;

import org.xutils.ex.DbException;

public class BidEvidneceController implements FinishMatterContract.View,DeleteEvidenceFileContract.View,ModifyMattersInfoContract.View {

    private FinishMatterPresenter finishMatterPresenter;
    private int uid;
    private Context context;
    private int forensicId;
    /**
     * Receives one of "finish", "finishError", "delete", "modifySuccess" or "modifyFail",
     * depending on which callback fired.
     */
    private BidEvidenceListener bidEvidenceListener;
    private DeleteEvidenceFilePresenter deleteEvidenceFilePresenter;
    private ModifyMattersInfoPresenter modifyMattersInfoPresenter;
    public void setBidEvidenceListener(final BidEvidenceListener bidEvidenceListener) {
        this.bidEvidenceListener = bidEvidenceListener;
    }

    /**
     * All three presenters are created here, each bound to this object, so every network result
     * comes back to the methods below.
     */
    public BidEvidneceController(Context context,int forensicId,int uid){
        this.context = context;
        this.forensicId = forensicId;
        this.uid = uid;
        finishMatterPresenter = new FinishMatterPresenter(this);
        modifyMattersInfoPresenter = new ModifyMattersInfoPresenter(this);
        deleteEvidenceFilePresenter = new DeleteEvidenceFilePresenter(this);
    }

    public  void finishMatter(){
        try {
            // The id saved under this key is read with "0" as the default and parsed as a long; a
            // non-numeric stored value throws NumberFormatException, which the DbException handler
            // below does not catch.
            long recordedZFYForinceid = Long.parseLong(SharedPreferencesUtils.getParam(context, "recordedZFYForinceid", "0").toString());
            BaseApplication.dbManager.selector(MattersEvidence.class).where("forensicId", "=",forensicId).and("isNeedUp", "=", "1").findAll();
            // The int forensicId is widened to long for the compare: with forensicId 57 and a
            // stored "57" they match, so the blocking dialog shows and no request is sent. The
            // dialog says a recorder capture is in progress, so the matter cannot be submitted.
            if(forensicId == recordedZFYForinceid) {
                final SelfDialog selfDialogdelete = new SelfDialog(context);
                selfDialogdelete.setTitle("提示");
                selfDialogdelete.setMessage("正在进行执法仪取证，无法提交公证。");
                // Both buttons close the dialog and report "finishError", so the caller gets the
                // same result whichever one is pressed.
                selfDialogdelete.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        selfDialogdelete.dismiss();
                        bidEvidenceListener.onbidEvidenceListener("finishError");
                    }
                });
                selfDialogdelete.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialogdelete.dismiss();
                        bidEvidenceListener.onbidEvidenceListener("finishError");
                    }
                });
                selfDialogdelete.show();
            }else {
                FinishMatterRequest request = new FinishMatterRequest(forensicId,uid);
                // The outcome arrives later in finishMatterSuccess or finishMatterFailure.
                finishMatterPresenter.finishMatter(request);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void finishMatterSuccess(FinishMatterResponse finishMatterResponse) {
        bidEvidenceListener.onbidEvidenceListener("finish");
    }

    @Override
    public void finishMatterFailure(Throwable throwable) {
        UIUtils.showErrorToast(context,throwable);
        bidEvidenceListener.onbidEvidenceListener("finishError");
    }
    /**
     * Asks for confirmation before deleting the record for forensicId. Only the Yes button sends
     * the request; No closes the dialog without notifying the listener.
     */
    public void setdlete(){
        final SelfDialog selfDialog = new SelfDialog(context);
        selfDialog.setTitle("提示");
        selfDialog.setMessage("是否删除该业务?");
        selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
                DeleteEvidenceRequest request = new DeleteEvidenceRequest(forensicId);
                deleteEvidenceFilePresenter.deleteFile(request);
            }
        });
        selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }

    @Override
    public void deleteFilefSuccess(DeleteEvidenceResponse response) {
        // Only a retCode of "0" counts as a deletion; any other code shows nothing and leaves the
        // listener uncalled.
        if (response.getRetCode().equals("0")) {
            UIUtils.showToast(context,"删除成功");
            // The flag is stored as the string "true", so readers must compare it as text.
            SharedPreferencesUtils.setParam(context,"isNeedRefresh","true");
            bidEvidenceListener.onbidEvidenceListener("delete");
        }

    }

    @Override
    public void deleteFileFailure(Throwable throwable) {
        UIUtils.showErrorToast(context,throwable);
    }

    public void modifyInfo(String fmappid,String no,String address,String name,String yzName,String year,String renewFlag,String mobile,String expressCompany,String expressNumber) {
        // The arguments are reordered into the request constructor's order, and two of its
        // positions get empty strings, so check that constructor before changing either parameter
        // list.
        ModifyMattersInfoRequest request = new ModifyMattersInfoRequest(address,"",forensicId,name,no,"",fmappid,yzName,year,renewFlag,mobile,expressCompany,expressNumber);
        modifyMattersInfoPresenter.modifyMattersInfo(request);
    }

    @Override
    public void modifyMattersInfoSuccess(MattersInfoResponse mattersInfoResponse) {
        bidEvidenceListener.onbidEvidenceListener("modifySuccess");

    }

    @Override
    public void modifyMattersInfoFailure(Throwable throwable) {
        UIUtils.showErrorToast(context,throwable);
        bidEvidenceListener.onbidEvidenceListener("modifyFail");
    }

    /**
     * Callers get a plain string naming the outcome and must match the exact strings sent above.
     */
    public interface BidEvidenceListener{
        void onbidEvidenceListener(String result);
    }
}
