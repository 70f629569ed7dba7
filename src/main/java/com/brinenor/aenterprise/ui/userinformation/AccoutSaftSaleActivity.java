/*
 * Shows the company name and mobile number held in SeverConfig's static fields on a data-bound
 * layout, with a back button that closes the screen and a link to ModifyPasswordActivity.
 */
package com.brinenor.aenterprise.ui.userinformation;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.databinding.AccoutSaftSalemanLayoutBinding;

public class AccoutSaftSaleActivity extends BaseActivity {

    private AccoutSaftSalemanLayoutBinding salemanLayoutBinding ;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DataBindingUtil sets the content view and returns a binding whose fields give typed
        // access to the views by id, so no findViewById casts are needed.
        salemanLayoutBinding = DataBindingUtil.setContentView(this ,R.layout.accout_saft_saleman_layout);
        // Values are copied when the screen is created; later changes to SeverConfig show only
        // after it is recreated.
        salemanLayoutBinding.companyNameTxt.setText(SeverConfig.COMPANY_NAME);
        salemanLayoutBinding.mobileTxt.setText(SeverConfig.MOBILE);
        salemanLayoutBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        salemanLayoutBinding.tvModifypassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, so back from the password screen returns here.
                startActivity(new Intent(AccoutSaftSaleActivity.this,ModifyPasswordActivity.class));
            }
        });
    }

    @Override
    protected void init() {

    }
}
