/*
 * Displays a bundled agreement page in a WebView and, when the user taps agree, continues the
 * will-recording flow in one of two ways chosen by the "flag" intent extra. With flag "0",
 * creatMatterRequest parses the module JSON carried in the "yzgzDetail" extra and sends a
 * create-matter request through Retrofit while a progress dialog shows. When that request returns
 * a body, TestamentDetailActivity opens with the returned forensic id. Any other flag forwards
 * flag and yzgzDetail unchanged to TestamentCreateActivity, and both of these paths finish this
 * screen.
 */
package com.brinenor.aenterprise.ui.testament;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.BusinessModel;
import com.brinenor.aenterprise.bean.HomeDisplaysBean;
import com.brinenor.aenterprise.bean.UsableModelBean;
import com.brinenor.aenterprise.ui.request.CreateMattersRequest;
import com.brinenor.aenterprise.ui.response.MattersResponse;
import com.brinenor.aenterprise.ui.services.CreateMatterService;
import com.brinenor.aenterprise.util.SharedPreferencesUtils;
import com.brinenor.aenterprise.util.StringUtil;
import com.brinenor.aenterprise.util.UIUtils;
import com.brinenor.aenterprise.view.LoadProgressDialog;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 遗嘱见证协议页面
 */

public class WillRecordingNoticeActivity extends BaseActivity {

    private ImageView back ;
    private WebView webView;
    private Button btn_agree;
    public interface OnSeflWillNoticeListener{
        public void seflWillNotice();
    }
    /**
     * Read from the "yzgzDetail" extra; it must be non-null when flag is "0", since
     * creatMatterRequest dereferences it without a check.
     */
    private HomeDisplaysBean yzgzDetail;

    /**
     * Compared against "0" with the literal first, so a missing extra (null) falls into the
     * TestamentCreateActivity branch.
     */
    private String flag;
    private LoadProgressDialog loadProgressDialog;

    public static void setOnSeflWillNoticeListener(OnSeflWillNoticeListener seflWillNoticeListener) {
        WillRecordingNoticeActivity.seflWillNoticeListener = seflWillNoticeListener;
    }

    private static OnSeflWillNoticeListener seflWillNoticeListener;


    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.will_recording_layout);

        back = (ImageView) findViewById(R.id.back);

        webView = (WebView)this.findViewById(R.id.webview);

        btn_agree = (Button)this.findViewById(R.id.btn_agree);

        // Shown while the create request is in flight and dismissed in every callback path.
        loadProgressDialog = new LoadProgressDialog(this ,R.style.MyDialog);

        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Wide viewport plus overview mode scales the page to fit the screen width; zoom works
        // through gestures while the on-screen zoom buttons stay hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        yzgzDetail = (HomeDisplaysBean) getIntent().getSerializableExtra("yzgzDetail");
        flag = getIntent().getStringExtra("flag");
        String LinkUrl = SeverConfig.WEBURL_HOST;
        // The agreement is a static HTML file packaged in the app's assets, so it shows without a
        // network connection.
        String url = "file:///android_asset/tos.html";
        if (webView != null) {
            // Installing a WebViewClient keeps link clicks inside this WebView instead of handing
            // them to an external browser; the page-finished hook does nothing.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {

                }
            });
            // A load failure is only printed; the agree and back buttons still work.
            try {
                loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if("0".equals(flag)){
                    creatMatterRequest();
                }else {
                    // Finishing here means back from TestamentCreateActivity skips this notice.
                    Intent intent = new Intent(WillRecordingNoticeActivity.this,TestamentCreateActivity.class);
                    intent.putExtra("flag", flag );
                    intent.putExtra("yzgzDetail", yzgzDetail);
                    startActivity(intent);
                    finish();
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }

    /**
     * Loads the URL and then immediately reloads the WebView; does nothing if the layout had no
     * webview.
     */
    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
            webView.reload();
        }
    }

    /**
     * Builds and sends the create-matter request. The first parse turns yzgzDetail's module detail
     * string into UsableModelBean, which supplies customerModelId and fmAppId; a null or malformed
     * string makes these calls fail before the dialog is shown.
     */
    public void creatMatterRequest(){
        final String name = SeverConfig.REL_NAME;
        final String no =   SeverConfig.MOBILE;
        UsableModelBean usableModelBean = JSON.parseObject(yzgzDetail.getMoudleDetail(), UsableModelBean.class);
        BusinessModel model = JSON.parseObject(usableModelBean.getPredefineModel(), BusinessModel.class);

        // The matter description is the account name from SeverConfig followed by a fixed suffix;
        // it is also passed on as the "reason" extra.
        final String address = SeverConfig.REL_NAME+"的遗嘱视频" ;
        final String moudleName = yzgzDetail.getMoudleName();
        yzgzDetail.getMoudletType();
        final int customerModelId = usableModelBean.getCustomerModelId();
        String fmAppId = usableModelBean.getFmAppId();
        // The stored uid is read as text with default "0", so a missing value sends uid 0; a
        // non-numeric value throws NumberFormatException.
        int uid = Integer.parseInt(SharedPreferencesUtils.getParam(WillRecordingNoticeActivity.this, "uid","0").toString());

        loadProgressDialog.show();
        loadProgressDialog.setTvmsg("业务创建中");
        // Arguments are positional, so their order must match the CreateMattersRequest
        // constructor.
        CreateMattersRequest request = new CreateMattersRequest( address,"",customerModelId,moudleName, name,no,"",fmAppId,uid,null,SeverConfig.SCODE);
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        CreateMatterService createMatterService = retrofit.create(CreateMatterService.class);

        Call<MattersResponse> createMatterServiceMatter = createMatterService.createMatter(request);
        // enqueue runs the call off the main thread; Retrofit on Android delivers these callbacks
        // on the main thread, so the UI can be touched here.
        createMatterServiceMatter.enqueue(new retrofit2.Callback<MattersResponse>() {
            @Override
            public void onResponse(Call<MattersResponse> call, Response<MattersResponse> response) {
                loadProgressDialog.dismiss();
                // Retrofit leaves the body null for non-2xx responses, which then go to the error
                // toast built from the response.
                if(response.body() != null){

                    Intent intent = new Intent(WillRecordingNoticeActivity.this,TestamentDetailActivity.class);
                    // The detail screen receives the new forensic id plus the same name, number,
                    // module and description used in the request.
                    intent.putExtra("forensicid", response.body().getForensicId() );
                    intent.putExtra("modelName", moudleName);
                    intent.putExtra("reason", address);
                    intent.putExtra("name", name);
                    intent.putExtra("no", no );
                    intent.putExtra("customerModelId", customerModelId );
                    startActivity(intent);
                    finish();
                }else {
                    loadProgressDialog.dismiss();
                    UIUtils.showToast(WillRecordingNoticeActivity.this, StringUtil.printErrorLog(response));
                }
            }

            @Override
            public void onFailure(Call<MattersResponse> call, Throwable t) {
                // Reached on network or conversion errors; the throwable's message is shown as is
                // and the screen stays open for another try.
                loadProgressDialog.dismiss();
                UIUtils.showToast(WillRecordingNoticeActivity.this, t.getMessage() );
            }
        });
    }
}
