/*
 * Screen that lists the current user's instruments and lets the user add one, delete one or mark
 * one as default. Each action builds a request carrying userID and hands it to the
 * InstrumentViewModel. The public result methods then update instrumentBeanList, the adapter and
 * two views: rel, shown when there is nothing to list, and listinstrument, shown otherwise. After
 * a successful add or set-default, the stored getZFYlistRequest is sent again, so the list is
 * reloaded from the response. A delete instead removes its row locally right after sending its
 * request.
 */
package com.brinenor.aenterprise.ui.forensics;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.InstrumentAdapter;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.bean.InstrumentBean;
import com.brinenor.aenterprise.databinding.ActivityInstrumentLayoutBinding;
import com.brinenor.aenterprise.ui.request.AddZFYRequest;
import com.brinenor.aenterprise.ui.request.DelteZFYRequest;
import com.brinenor.aenterprise.ui.request.GetZFYlistRequest;
import com.brinenor.aenterprise.ui.request.SetDefaultZFYRequest;
import com.brinenor.aenterprise.ui.response.AddZFYReponse;
import com.brinenor.aenterprise.ui.response.DeltetZFYReponse;
import com.brinenor.aenterprise.ui.response.GetZFYlISTResponse;
import com.brinenor.aenterprise.ui.response.SetDefaultZFYReponse;
import com.brinenor.aenterprise.ui.viewmodel.InstrumentViewModel;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.AddInstrumentfDialog;
import com.brinenor.aenterprise.view.SelfDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's delete and set-default listener, so row taps reach deleteInstrumentClick
 * and setdefaultClick.
 */
public class InstrumentManagerActivity extends BaseActivity implements InstrumentAdapter.OnDeleteInstrumentListener, InstrumentAdapter.OnSetDefaultInstrumentListener{

    private ActivityInstrumentLayoutBinding instrumentLayoutBinding;

    private InstrumentViewModel instrumentViewModel;
    private InstrumentAdapter adapter;
    /**
     * Rows shown by the adapter; the position passed to deleteInstrumentClick indexes into this
     * list.
     */
    private List<InstrumentBean> instrumentBeanList;

    /**
     * Parsed from the stored uid preference in init and sent with every list, add, delete and
     * set-default request.
     */
    private long userID;

    /**
     * Built once in onCreate and sent again whenever the list must be reloaded, after a successful
     * add or set-default.
     */
    private GetZFYlistRequest getZFYlistRequest;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instrumentLayoutBinding = DataBindingUtil.setContentView(this,R.layout.activity_instrument_layout);
        instrumentViewModel = new InstrumentViewModel(this);

        adapter = new InstrumentAdapter(this,instrumentBeanList);
        instrumentLayoutBinding.listinstrument.setAdapter(adapter);
        adapter.setdeleteListener(this);
        adapter.setdefaultListener(this);
        getZFYlistRequest  = new GetZFYlistRequest(userID);
        instrumentViewModel.getInstrumentList(getZFYlistRequest);

        // Both the text link and the button open the same add dialog.
        instrumentLayoutBinding.tvAddzfy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addInstrumentClick();
            }
        });

        instrumentLayoutBinding.btnInstrument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addInstrumentClick();
            }
        });

        instrumentLayoutBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {
        instrumentBeanList = new ArrayList<>();
        userID = Long.parseLong(SharedPreferencesUtils.getParam(this, "uid", "").toString());
    }

    /**
     * Replaces the shown rows with the response data. Null or empty data leaves instrumentBeanList
     * empty and swaps to the rel placeholder. Otherwise the rows are appended and the list view
     * shown: for example, three returned devices hide rel and show three rows after
     * notifyDataSetChanged.
     */
    public void zfylistData(GetZFYlISTResponse zfylISTResponse){
        List<InstrumentBean> lstdata = zfylISTResponse.getData();
        // The existing list is cleared in place rather than reassigned; a new one is made only if
        // none exists yet.
        if(instrumentBeanList != null){
            instrumentBeanList.clear();
        }else {
            instrumentBeanList = new ArrayList<>();
        }
        if(lstdata != null){
            if(lstdata.size() > 0){
                instrumentLayoutBinding.rel.setVisibility(View.GONE);
                instrumentLayoutBinding.listinstrument.setVisibility(View.VISIBLE);
                instrumentBeanList.addAll(lstdata);
                adapter.notifyDataSetChanged();
            }else {
                instrumentLayoutBinding.rel.setVisibility(View.VISIBLE);
                instrumentLayoutBinding.listinstrument.setVisibility(View.GONE);
            }
        }else {
            instrumentLayoutBinding.rel.setVisibility(View.VISIBLE);
            instrumentLayoutBinding.listinstrument.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteInstrumentClick(final int position) {
        String stringname = instrumentBeanList.get(position).getDeviceName();

        String msg = "是否删除 "+stringname+" 执法仪?";

        final SelfDialog selfDialog = new SelfDialog(this);
        selfDialog.setTitle("提示");
        selfDialog.setMessage(msg);
        selfDialog.setYesOnclickListener("删除", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
                // The request is built before the row is removed, because get(position) after
                // remove would read the next row or run past the end.
                DelteZFYRequest zfyRequest = new DelteZFYRequest(instrumentBeanList.get(position).getUserCameraid(),userID);
                instrumentViewModel.deletezfy(zfyRequest);
                // The row disappears locally without waiting for the delete response, so
                // deletezfysuccess only has to toast and handle the case where the list is now
                // empty.
                instrumentBeanList.remove(position);
                adapter.notifyDataSetChanged();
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


    public void deletezfysuccess(DeltetZFYReponse reponse){
        UIUtils.showToast(this,"删除成功");

        // Only an emptied list needs a view change; otherwise the adapter was already notified
        // when the row was removed.
        if(instrumentBeanList.size() == 0){
            instrumentLayoutBinding.rel.setVisibility(View.VISIBLE);
            instrumentLayoutBinding.listinstrument.setVisibility(View.GONE);
        }
    }

    /**
     * 新增执法仪
     */
    public void addInstrumentClick(){
        // The dialog closes before the input is checked, so an empty entry only shows a toast and
        // the user must open the dialog again.
        final AddInstrumentfDialog addInstrumentfDialog = new AddInstrumentfDialog(this);
        addInstrumentfDialog.setMessageHine("请输入执法仪编号");
        addInstrumentfDialog.setYesOnclickListener("确定", new AddInstrumentfDialog.onaddinstrumentlickListener() {
            @Override
            public void onYesClick(String inputXM) {
                addInstrumentfDialog.dismiss();
                if(StringUtil.isNullOrEmpty(inputXM)){
                    UIUtils.showToast(InstrumentManagerActivity.this,"请输入执法仪编号");
                }else {
                    // The list view is shown before the add result is known; addzfyFail switches
                    // back to rel if there are still no rows.
                    instrumentLayoutBinding.rel.setVisibility(View.GONE);
                    instrumentLayoutBinding.listinstrument.setVisibility(View.VISIBLE);
                    AddZFYRequest addZFYRequest = new AddZFYRequest(inputXM,userID);
                    instrumentViewModel.addzfy(addZFYRequest);
                }
            }
        });
        addInstrumentfDialog.setNoOnclickListener("取消", new AddInstrumentfDialog.onDeleteInstrumentOnclickListener() {
            @Override
            public void onNoClick() {
                addInstrumentfDialog.dismiss();
            }
        });
        addInstrumentfDialog.show();
    }


    /**
     * A successful add reloads the whole list with the stored request instead of inserting the new
     * device locally.
     */
    public void addzfysuccess(AddZFYReponse zfyReponse){
        instrumentViewModel.getInstrumentList(getZFYlistRequest);
    }


    public void addzfyFail(String strFail){
        // Undoes the view switch made in addInstrumentClick when there are still no rows, then
        // shows the failure text in a dialog whose two buttons both just dismiss it.
        if(instrumentBeanList.size() == 0){
            instrumentLayoutBinding.rel.setVisibility(View.VISIBLE);
            instrumentLayoutBinding.listinstrument.setVisibility(View.GONE);
        }
        final SelfDialog selfDialog = new SelfDialog(InstrumentManagerActivity.this);
        selfDialog.setTitle("提示");
        selfDialog.setMessage(strFail);
        selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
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
    public void setdefaultClick(InstrumentBean instrumentBean) {
        // Sends the tapped row's camera id with userID; the list itself is not changed here.
        SetDefaultZFYRequest defaultZFYRequest = new SetDefaultZFYRequest(instrumentBean.getUserCameraid(),userID);
        instrumentViewModel.setdefaultzfy(defaultZFYRequest);
    }

    public void setDefaultzfysuccess(SetDefaultZFYReponse reponse){
        // A retCode of 0 counts as success. The rows are cleared and the adapter notified before
        // the reload, so no old rows stay on screen while it runs. Any other code only shows a
        // failure toast and keeps the current rows.
        if(reponse.getRetCode() == 0){
            UIUtils.showToast(this,"成功设置为默认执法仪");
            instrumentBeanList.clear();
            adapter.notifyDataSetChanged();
            instrumentViewModel.getInstrumentList(getZFYlistRequest);
        }else {
            UIUtils.showToast(this,"设置默认执法仪失败");
        }

    }
}
