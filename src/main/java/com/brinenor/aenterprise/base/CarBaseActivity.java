package com.brinenor.aenterprise.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.brinenor.aenterprise.view.LoadProgressDialog;

/**
 * 合同业务页面基类：先设置布局，再依次初始化变量、控件和数据
 */
public abstract class CarBaseActivity extends AppCompatActivity {

    /** 进度框，由子类创建 */
    public LoadProgressDialog loadProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initVariables();
        initViews();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initVariables();

    public abstract void initViews();

    public abstract void initData();
}
