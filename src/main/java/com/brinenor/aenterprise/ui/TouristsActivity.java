/*
 * Shows a fixed home grid to a user who is not signed in, without loading any server data.
 * onCreate sets the organisation label from SeverConfig.AppStyle and builds nine module tiles in a
 * fixed order. It shows the tiles in a three-column grid through HomeAdapter. Tapping any tile
 * opens LoginActivity.
 */
package com.brinenor.aenterprise.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.HomeAdapter;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.HomeDisplaysBean;
import com.brinenor.aenterprise.ui.login.LoginActivity;
import com.brinenor.aenterprise.view.PowerfulRecyclerView;

import java.util.ArrayList;

public class TouristsActivity extends BaseActivity {
    private HomeAdapter homeAdapter;
    private PowerfulRecyclerView new_list;

    /**
     * Left empty; all of this screen's setup happens in onCreate.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tourists);
        new_list = (PowerfulRecyclerView) findViewById(R.id.new_list);
        TextView notaryname = (TextView) findViewById(R.id.notaryname);
        String AppStyle = SeverConfig.AppStyle;
        // The literal is compared first, so a null AppStyle goes through the chain without an
        // exception. A value matching none of the five codes leaves the label with whatever text
        // the layout gives it.
        if ("NBXY".equals(AppStyle)) {
            notaryname.setText("示例机构一");
        } else if ("NMMZ".equals(AppStyle)) {
            notaryname.setText("示例机构二");
        } else if ("NBYX".equals(AppStyle)) {
            notaryname.setText("示例机构三");
        } else if ("NBYY".equals(AppStyle)) {
            notaryname.setText("示例机构五");
        } else if ("JHYW".equals(AppStyle)) {
            notaryname.setText("示例机构四");
        }

        // The tiles are fixed and local, so each launch rebuilds the same nine entries.
        ArrayList<HomeDisplaysBean> homeDisplaysBeans = new ArrayList<>();
        // The index decides both the type/name pair and the grid slot. With three columns, i = 3
        // (ZFY) lands in the second row, first column, and i = 8 (YDLY) lands in the third row,
        // last column.
        for (int i = 0; i < 9; i++) {
            HomeDisplaysBean homeDisplaysBean = new HomeDisplaysBean();
            if (i == 0) {
                homeDisplaysBean.setMoudletType("PZ");
                homeDisplaysBean.setMoudleName("拍照取证");
            } else if (i == 1) {
                homeDisplaysBean.setMoudletType("LY");
                homeDisplaysBean.setMoudleName("录音取证");
            } else if (i == 2) {
                homeDisplaysBean.setMoudletType("LX");
                homeDisplaysBean.setMoudleName("视频取证");
            } else if (i == 3) {
                homeDisplaysBean.setMoudletType("ZFY");
                homeDisplaysBean.setMoudleName("执法仪取证");
            } else if (i == 4) {
                homeDisplaysBean.setMoudletType("DHLY");
                homeDisplaysBean.setMoudleName("电话录音");
            } else if (i == 5) {
                homeDisplaysBean.setMoudletType("YYQZ");
                homeDisplaysBean.setMoudleName("应用取证");
            } else if (i == 6) {
                homeDisplaysBean.setMoudletType("WYQZ");
                homeDisplaysBean.setMoudleName("网页取证");
            } else if (i == 7) {
                homeDisplaysBean.setMoudletType("SPJDQZ");
                homeDisplaysBean.setMoudleName("协助取证");
            } else if (i == 8) {
                homeDisplaysBean.setMoudletType("YDLY");
                homeDisplaysBean.setMoudleName("移动录音");
            }

            homeDisplaysBeans.add(homeDisplaysBean);
        }

        // The data is loaded into the adapter before it is attached. The layout manager is set
        // first, so the grid is laid out as three columns as soon as the adapter is set.
        homeAdapter = new HomeAdapter(TouristsActivity.this);
        new_list.setLayoutManager(new GridLayoutManager(TouristsActivity.this, 3));
        homeAdapter.replaceData(homeDisplaysBeans);
        new_list.setAdapter(homeAdapter);
        homeAdapter.notifyDataSetChanged();

        // The tapped position is ignored, so every tile leads to the same login screen. finish is
        // not called, so this screen stays below it in the back stack.
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TouristsActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }
}
