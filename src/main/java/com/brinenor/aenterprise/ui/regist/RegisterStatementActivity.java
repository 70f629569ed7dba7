package com.brinenor.aenterprise.ui.regist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;

/**
 * 用户协议与隐私政策:注册页和设置页的"隐私"入口打开,只显示文字,返回即关闭。
 */
public class RegisterStatementActivity extends BaseActivity {
    private static final String STATEMENT = "用户服务协议与隐私政策\n\n"
            + "一、协议的接受\n"
            + "在注册和使用本应用前,请您仔细阅读本协议。您点击注册或使用本应用的服务,即表示您已阅读并同意本协议的全部内容。\n\n"
            + "二、账号注册与使用\n"
            + "1. 您应使用真实、准确的身份信息注册账号,并按要求完成实名认证。\n"
            + "2. 账号仅限本人使用,您应妥善保管账号和密码,因保管不善造成的损失由您自行承担。\n"
            + "3. 您不得利用本应用从事违反法律法规或损害他人合法权益的活动。\n\n"
            + "三、证据的取得与保全\n"
            + "1. 您通过本应用拍照、录音、录像、录屏等方式取得的证据,将连同取证时间、地点和数字摘要一并固化并上传保存。\n"
            + "2. 您应保证取证行为合法,不得侵犯他人的隐私、商业秘密等合法权益。\n"
            + "3. 证据上传完成后,您可以向公证机构申请出具公证书,具体以公证机构的审查结果为准。\n\n"
            + "四、个人信息的收集与使用\n"
            + "1. 为完成注册、实名认证和取证服务,我们会收集您的手机号码、姓名、身份证件信息、人脸照片及取证时的位置信息。\n"
            + "2. 为使用拍照、录音、录像和定位功能,本应用需要获取相机、麦克风、存储和位置权限,您可以在系统设置中随时关闭。\n"
            + "3. 我们仅在提供服务所必需的范围内使用您的个人信息,不会向无关第三方出售或提供,法律法规另有规定的除外。\n"
            + "4. 我们采取加密传输、加密存储等措施保护您的个人信息和证据数据的安全。\n\n"
            + "五、信息的查询、更正与删除\n"
            + "您可以在应用内查询、更正您的个人信息,也可以申请删除尚未申请公证的本地证据。\n\n"
            + "六、协议的变更\n"
            + "我们可能根据业务需要修改本协议,修改后的协议将在应用内公布,您继续使用本应用即视为接受修改后的协议。\n";

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_statement_layout);
        ImageView back = (ImageView) findViewById(R.id.back);
        TextView tv_statement = (TextView) findViewById(R.id.tv_statement);
        tv_statement.setText(STATEMENT);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
