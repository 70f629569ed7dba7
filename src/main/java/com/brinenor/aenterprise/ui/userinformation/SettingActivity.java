/*
 * Builds a settings screen through data binding. It fills in the app version, the cache size and
 * the name of the saved scope, restores a saved switch flag, and wires clicks for back, upgrade
 * check, logout, scope choice and a statement screen. Choosing a scope goes through a popup that
 * calls back into getCallback. That method saves the chosen scode to shared preferences and to the
 * user's database row, then notifies a static listener. The popup's names are built in onCreate
 * from BaseApplication.mCompanyScopes in the same order, so one popup position indexes both
 * strScodeName and mCompanyScopes.
 */
package com.brinenor.aenterprise.ui.userinformation;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.bean.CompanyScope;
import com.brinenor.aenterprise.bean.UserInfoDB;
import com.brinenor.aenterprise.databinding.ActivitySettingLayoutBinding;
import com.brinenor.aenterprise.listener.OnSelectListener;
import com.brinenor.aenterprise.ui.login.LoginActivity;
import com.brinenor.aenterprise.ui.regist.RegisterStatementActivity;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.SystemTools;
import com.brinenor.aenterprise.view.SelfDialog;
import com.brinenor.aenterprise.view.TakePhotoPopWinDialog;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;

public class SettingActivity extends BaseActivity implements TakePhotoPopWinDialog.ReturnType{
    private ActivitySettingLayoutBinding settingLayoutBinding;
    /**
     * Display names of the scopes, index-aligned with mCompanyScopes. It is filled in onCreate and
     * handed to the popup in selectScope.
     */
    private List<String> strScodeName;
    private ArrayList<CompanyScope> mCompanyScopes;
    /**
     * Static, so it is shared by every instance and is not tied to one activity. It is set through
     * setSelectListener and called from getCallback after a scope change. If it was never set, the
     * call in getCallback throws after the preference and database writes have already run, and
     * the catch there only prints the trace.
     */
    static OnSelectListener mlistener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        settingLayoutBinding =
                DataBindingUtil.setContentView(this, R.layout.activity_setting_layout);
        mCompanyScopes = BaseApplication.mCompanyScopes;
        // The saved scope code is compared with each scope's scode to decide which name goes on
        // the scope label.
        String scode = (String) SharedPreferencesUtils.getParam(this,
                "scode","");
        settingLayoutBinding.versionNumber.setText(SystemTools.getAppVersionName(
                this));
        // On any exception, or when the result is empty, the cache label keeps the text the layout
        // gives it.
        try {
            String cacheSize = SystemTools.getTotalCacheSize(getApplicationContext());
            if(!StringUtil.isNullOrEmpty(cacheSize)){
                settingLayoutBinding.cache.setText(cacheSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        strScodeName = new ArrayList<>();
        // Each scope's name is added in list order. When several scopes share the saved scode, the
        // last match's name is the one left on the label.
        if (mCompanyScopes !=null && mCompanyScopes.size() > 0) {
            for (int i = 0; i < mCompanyScopes.size(); i++) {
                strScodeName.add(mCompanyScopes.get(i).getScope());
                if(scode.equals(mCompanyScopes.get(i).getScode())){
                    settingLayoutBinding.tvScopeName.setText(
                            mCompanyScopes.get(i).getScope());
                }
            }
        }
        // The stored flag sets the switch's initial state before the listener is attached, so
        // restoring it does not write the preference back.
        boolean switchIsOpen = (boolean) SharedPreferencesUtils.getParam(this,"switchIsOpen",false);
        if(switchIsOpen){
            settingLayoutBinding.switchBtn.setChecked(true);
        }else{
            settingLayoutBinding.switchBtn.setChecked(false);
        }
        settingLayoutBinding.switchBtn.setOnCheckedChangeListener(  new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if(b){
                    settingLayoutBinding.switchBtn.setChecked(true);
                }else{
                    settingLayoutBinding.switchBtn.setChecked(false);
                }
                // Each toggle is persisted right away under the same key that is read at start-up.
                SharedPreferencesUtils.setParam(SettingActivity.this,"switchIsOpen",b);
            }
        });
        settingLayoutBinding.imageback.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        settingLayoutBinding.rlVersionNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the Bugly upgrade library to check for a newer app version.
                Beta.checkUpgrade();
            }
        });
        settingLayoutBinding.tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout goes through a confirmation dialog, built in exitAppDialog.
                exitAppDialog("确认退出当前账号？");
            }
        });
        settingLayoutBinding.tvScope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectScope();
            }
        });
        settingLayoutBinding.relConceal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, RegisterStatementActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * This activity is passed as the popup's ReturnType, so the chosen index and name come back
     * through getCallback.
     */
    private void selectScope(){
        TakePhotoPopWinDialog takePhotoPopWin= new TakePhotoPopWinDialog(this, strScodeName,"请选择领域",this);
        takePhotoPopWin.showAtLocation((View) findViewById(R.id.tv_scope), Gravity.CENTER, 0, 0);
    }

    @Override
    protected void init() {

    }

    /**
     * position indexes mCompanyScopes, which relies on the popup list having been built from it in
     * the same order. The scode is saved to preferences, shown on the label, written to the
     * UserInfoDB row whose uid equals the stored uid, and then passed to the listener. The stored
     * uid is parsed as an int. An empty or non-numeric value throws before the database update,
     * after the preference and label have already changed.
     */
    @Override
    public void getCallback(int position, String str_item) {

       try{
           String scode = mCompanyScopes.get(position).getScode();
           SharedPreferencesUtils.setParam(this,
                   "scode", scode);
           settingLayoutBinding.tvScopeName.setText(str_item);
           BaseApplication.dbManager.update(UserInfoDB.class, WhereBuilder.
                   b().and("uid", "=", String.valueOf(Integer.parseInt(SharedPreferencesUtils.getParam(this,"uid","").toString()))), new KeyValue("scode", scode));
           mlistener.OnSelectClick(scode);
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    public static void setSelectListener(OnSelectListener listener){
        mlistener=listener;
    }

    /**
     * Confirming dismisses the dialog and starts LoginActivity, but this activity is not finished.
     * Cancelling only dismisses the dialog. This method clears no saved data itself.
     */
    public void exitAppDialog(String msg) {
        final SelfDialog selfDialog = new SelfDialog(this);
        selfDialog.setTitle("提示");
        selfDialog.setMessage(msg);
        selfDialog.setYesOnclickListener("退出", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();

                Intent intent=new Intent(SettingActivity.this,LoginActivity.class);
                startActivity(intent);
            }
        });
        selfDialog.setNoOnclickListener("取消",
                new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();
                    }
                });
        selfDialog.show();
    }

}
