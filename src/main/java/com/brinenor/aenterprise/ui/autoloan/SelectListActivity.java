/*
 * Lets the user pick one of three fixed types and hands the choice back to the caller. onCreate
 * sets the title and back button and routes clicks from the back button and the three text views
 * to onClick. onClick maps each view id to its label and calls itemClick.
 */
package com.brinenor.aenterprise.ui.autoloan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinenor.aenterprise.R;

/**
 * 选择类型
 */
public class SelectListActivity extends Activity implements View.OnClickListener {
    /**
     * 标题
     */
    private TextView titlename;
    /**
     * 返回
     */
    private ImageView back;
    /**
     * 版权
     */
    private TextView tv_copyright;

    /**
     * 商标
     */
    private TextView tv_trademark;

    /**
     * 专利
     */
    private TextView tv_patent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_list);
        titlename = findViewById(R.id.title_id);
        titlename.setText("选择类型");
        back = findViewById(R.id.back);
        back.setImageResource(R.mipmap.evidence_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        tv_copyright = (TextView) findViewById(R.id.tv_copyright);
        tv_patent = (TextView) findViewById(R.id.tv_patent);
        tv_trademark = (TextView) findViewById(R.id.tv_trademark);
        tv_copyright.setOnClickListener(this);
        tv_patent.setOnClickListener(this);
        tv_trademark.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back finishes without setResult, so the caller gets RESULT_CANCELED and no data.
            case R.id.back:
                finish();
                break;
            case R.id.tv_copyright:
                itemClick("版权");
                break;
            case R.id.tv_patent:
                itemClick("专利");
                break;
            case R.id.tv_trademark:
                itemClick("商标");
                break;
        }
    }

    /**
     * 类型点击，返回所选类型
     *
     * @param type 所选类型
     */
    public void itemClick(String type) {
        Intent intent = new Intent();
        intent.putExtra("gtype", type);
        // The chosen label text itself, not an id, goes back under "gtype" with result code 4, and
        // the screen closes.
        setResult(4, intent);
        finish();
    }
}
