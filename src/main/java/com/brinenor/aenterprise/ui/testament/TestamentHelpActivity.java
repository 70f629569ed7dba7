package com.brinenor.aenterprise.ui.testament;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;

/**
 * 遗嘱业务帮助:遗嘱详情页的"帮助"入口打开,说明办理步骤。
 */
public class TestamentHelpActivity extends BaseActivity {
    private static final String HELP = "遗嘱见证办理说明\n\n"
            + "1. 添加参与人\n"
            + "添加立遗嘱人、见证人等参与人,扫描身份证并完成实名认证。\n\n"
            + "2. 上传材料\n"
            + "按类别拍摄或从相册选择材料:亲属关系申报表、财产权属证明材料、受益人身份材料、遗嘱文书、遗嘱执行及其他材料。\n\n"
            + "3. 遗嘱录像\n"
            + "立遗嘱人在录像中宣读遗嘱内容,录像完成后自动固化取证时间并保存。\n\n"
            + "4. 见证人录像\n"
            + "每位见证人在已有遗嘱录像后录制见证视频,说明见证的过程。\n\n"
            + "5. 上传与提交\n"
            + "全部证据上传完成后提交,可使用一键上传;网络中断时可继续上传。\n\n"
            + "6. 查看与下载\n"
            + "提交后凭提取码下载或查看遗嘱证据。\n";

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testament_help_layout);
        ImageView back = (ImageView) findViewById(R.id.back);
        TextView tv_help_content = (TextView) findViewById(R.id.tv_help_content);
        tv_help_content.setText(HELP);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
