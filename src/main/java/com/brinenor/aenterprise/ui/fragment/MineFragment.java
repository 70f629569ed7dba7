/*
 * Builds the "mine" profile screen. It fills the name and company from SeverConfig, gives each row
 * a click handler that opens a settings, instrument, account-safety, account or member-management
 * activity, and shows the account and member rows only to managers. The avatar is always the
 * bundled default image loaded through Glide.
 */
package com.brinenor.aenterprise.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseFragment;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.databinding.MineFragmentBinding;
import com.brinenor.aenterprise.ui.forensics.InstrumentManagerActivity;
import com.brinenor.aenterprise.ui.userinformation.AccountActivity;
import com.brinenor.aenterprise.ui.userinformation.AccoutSaftSaleActivity;
import com.brinenor.aenterprise.ui.userinformation.PersonerManagerActivity;
import com.brinenor.aenterprise.ui.userinformation.SettingActivity;

/**
 * 我的模块
 */
public class MineFragment extends BaseFragment {

    /**
     * Kept as a field because the click listeners and later setup reach the views through it after
     * inflation.
     */
    private MineFragmentBinding mineFragmentBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mineFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.mine_fragment, container, false);
        mineFragmentBinding.relsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentset = new Intent(getActivity(), SettingActivity.class);
                startActivity(intentset);
            }
        });
        mineFragmentBinding.relinstrument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), InstrumentManagerActivity.class));
            }
        });
        mineFragmentBinding.safeAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AccoutSaftSaleActivity.class));
            }
        });
        /**
         * 账户管理
         */
        mineFragmentBinding.tvaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AccountActivity.class));
            }
        });
        // Read once when the view is created, so later changes to SeverConfig show only after this
        // view is rebuilt.
        mineFragmentBinding.userName.setText(SeverConfig.REL_NAME);
        mineFragmentBinding.userCompany.setText(SeverConfig.COMPANY_NAME);
        /**
         * 控制是否启用成员管理
         */
        if (SeverConfig.isManager){
            mineFragmentBinding.personerManager.setVisibility(View.VISIBLE);
            mineFragmentBinding.tvaccount.setVisibility(View.VISIBLE);
        }
        else{
            mineFragmentBinding.tvaccount.setVisibility(View.GONE);
            mineFragmentBinding.personerManager.setVisibility(View.GONE);
        }

        mineFragmentBinding.addLender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mineFragmentBinding.personerManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PersonerManagerActivity.class));
            }
        });

        // Always loads the packaged default avatar, not a user photo; DiskCacheStrategy.ALL lets
        // Glide reuse its cached copies on later loads.
        Glide.with(this).load(R.mipmap.default_user).diskCacheStrategy(DiskCacheStrategy.ALL).into(mineFragmentBinding.headPic);

        return mineFragmentBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
