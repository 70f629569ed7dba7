/*
 * Lists a web entry plus whichever installed launcher activities belong to a fixed set of package
 * names. When the user picks one, it asks for screen-capture consent, starts ScreenRecordService
 * with the resulting MediaProjection, and then opens the picked app or web page. MyAsyncTask runs
 * openApp on a worker thread, and openApp posts message 1 to handler, which attaches the adapter
 * on the main thread. packName and clsName carry the clicked row across the consent round trip,
 * and resultCode and data carry the consent result into startyyqz. When the iswycz extra is true,
 * onCreate opens the home screen and the web page straight away and finishes.
 */
package com.brinenor.aenterprise.ui.forensics;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.databinding.DataBindingUtil;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.adapter.AppEvidenceAdapter;
import com.brinenor.aenterprise.base.BaseActivity;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.AppEvidenceBean;
import com.brinenor.aenterprise.databinding.ActivityScreenRecordBinding;
import com.brinenor.aenterprise.listener.ScreenActionReceiver;
import com.brinenor.aenterprise.ui.forensics.screen.ScreenRecordService;
import com.brinenor.aenterprise.util.YYQZAuthorization;
import com.brinenor.aenterprise.view.LoadProgressDialog;
import com.brinenor.aenterprise.view.SelfDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScreenRecordActivity extends BaseActivity {
    /**
     * Ties the system consent screen's answer back to this activity in onActivityResult.
     */
    private static final int RECORD_REQUEST_CODE = 101;
    private ActivityScreenRecordBinding binding;
    private LoadProgressDialog loadProgressDialog;
    /**
     * Rows for the list, rebuilt by each openApp call and passed to appEvidenceAdapter when it is
     * constructed.
     */
    private ArrayList<AppEvidenceBean> appEvidenceBeans = new ArrayList<>();
    private AppEvidenceAdapter appEvidenceAdapter;
    private MyAsyncTask myAsyncTask;
    /**
     * Package of the last clicked row, or the web address for the web row; intoapp compares it to
     * decide which kind of launch to do.
     */
    private String packName;
    /**
     * Activity class of the last clicked row; it is empty for the web row.
     */
    private String clsName;
    private MediaProjectionManager projectionManager;
    private MediaProjection mediaProjection;
    /**
     * Consent result saved by onActivityResult so that startyyqz can pass it, together with data,
     * to getMediaProjection.
     */
    private int resultCode;
    private Intent data;
    /**
     * Intent extra read once in onCreate; when true, the list is bypassed in onCreate and any list
     * click takes the recording path.
     */
    private boolean iswycz;
    private int forensicId;
    /**
     * Intent extra; when it is true and iswycz is false, a list click opens the app without
     * recording.
     */
    private boolean isHomeFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_screen_record);
        loadProgressDialog = new LoadProgressDialog(this, R.style.MyDialog);
        appEvidenceAdapter = new AppEvidenceAdapter(this, appEvidenceBeans);
        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // getBoolean falls back to false when the key is absent.
        iswycz = getIntent().getExtras().getBoolean("iswycz", false);
        isHomeFragment = getIntent().getExtras().getBoolean("isHomeFragment", false);
        // forensicId defaults to 0 when the extra is missing and is later forwarded to the
        // recording service unchanged.
        forensicId = getIntent().getIntExtra("forensicId", 0);
        // The list appears only once openApp's message 1 has been handled, not when this call
        // returns.
        myAsyncTask = new MyAsyncTask();
        myAsyncTask.execute();
        // The home intent is resolved to the current launcher activity, which is started in a new
        // task, and then the web page is opened over it. finish() only schedules the close, so the
        // listeners below are still set.
        if (iswycz) {
            loadProgressDialog.dismiss();
            PackageManager pm = this.getPackageManager();//获取packagemanager
            Intent it = new Intent(Intent.ACTION_MAIN);//初始化一个意图为启动系统桌面的意图
            it.addCategory(Intent.CATEGORY_HOME);
            //设置要启动的应用的activity
            ResolveInfo ri = pm.resolveActivity(it, 0);
            ActivityInfo ai = ri.activityInfo;
            Intent intent = new Intent(Intent.ACTION_MAIN);//Intent.ACTION_MAIN设置动作为“主界面”
            intent.addCategory(Intent.CATEGORY_LAUNCHER);//分类为“加载程序”  所有的程序的入口
            intent.setComponent(new ComponentName(ai.packageName, ai.name));
            startActivitySafely(intent);
            Uri uri = Uri.parse("https://www.baidu.com/");
            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent2);
            finish();
        }
        binding.listScreen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // While ScreenActionReceiver.isZFYuse is set, a click only shows a notice, and
                // both of its buttons just dismiss it without starting anything.
                if (ScreenActionReceiver.isZFYuse) {
                    final SelfDialog selfDialog = new SelfDialog(ScreenRecordActivity.this);
                    selfDialog.setTitle("提示");
                    selfDialog.setMessage("已有执法仪正在使用，请勿操作");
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
                } else {
                    // The clicked row's package and class are stored in fields because intoapp may
                    // run only later, after onActivityResult.
                    AppEvidenceBean evidenceBean = (AppEvidenceBean) adapterView.getItemAtPosition(i);
                    packName = evidenceBean.getAppName();
                    clsName = evidenceBean.getClsname();
                    String logoname = evidenceBean.getAppIcon();
                    // Recording starts when iswycz is set or the caller was not the home fragment;
                    // otherwise the app is opened with no capture.
                    if (iswycz || !isHomeFragment) {
                        YYQZAuthorization yyqzAuthorization = new YYQZAuthorization(ScreenRecordActivity.this);
                        if (yyqzAuthorization.authorization()) {
                            Intent captureIntent = null;
                            // createScreenCaptureIntent exists only from API 21. Below that,
                            // captureIntent stays null and the click does nothing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                captureIntent = projectionManager.createScreenCaptureIntent();
                            }
                            if (captureIntent != null) {
                                // The system shows its consent screen, and the answer comes back
                                // to onActivityResult under RECORD_REQUEST_CODE.
                                startActivityForResult(captureIntent, RECORD_REQUEST_CODE);
                            }
                        }
                    } else {

                        intoapp();
                    }

                }

            }
        });

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void init() {

    }

    /**
     * 读取应用
     */
    private void openApp() {
        // 1.获取安装论用的apk的信息
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);//安装过的应用的隐式意图
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // 2. 获取packagemanager
        PackageManager mPackageManager = getApplicationContext().getPackageManager();
        // 3.通过包的管理查询出手机当前所有应用的主activity
        List<ResolveInfo> mAllApps = mPackageManager.queryIntentActivities(mainIntent, 0);
        // 4.按显示名称排序
        Collections.sort(mAllApps, new ResolveInfo.DisplayNameComparator(mPackageManager));
        // Each call rebuilds the list from scratch: first the fixed web row, then one row per
        // launcher activity whose package is in the set below, in the display-name order sorted
        // above.
        appEvidenceBeans.clear();
        // A web address as the app name and an empty class name mark this row, so that intoapp
        // opens a browser for it instead of a component.
        AppEvidenceBean evidenceBeanWY = new AppEvidenceBean();
        evidenceBeanWY.setAppIcon("baidu");
        evidenceBeanWY.setAppName("https://www.baidu.com/");
        evidenceBeanWY.setClsname("");
        appEvidenceBeans.add(evidenceBeanWY);
        for (ResolveInfo res : mAllApps) {
            String packageName = res.activityInfo.packageName;
            String clsname = res.activityInfo.name;
            AppEvidenceBean evidenceBean = new AppEvidenceBean();
            // The branches differ only in the icon key given to the row. Packages outside the set
            // are skipped, so on a device with none of them the list holds only the web row. An
            // app with two launcher activities yields two rows.
            if ("com.tencent.android.qqdownloader".equals(packageName)) {
                evidenceBean.setAppIcon("qq");
                evidenceBean.setAppName(packageName);
                evidenceBean.setClsname(clsname);
                appEvidenceBeans.add(evidenceBean);
            } else if ("com.qihoo.appstore".equals(packageName)) {
                evidenceBean.setAppIcon("360");
                evidenceBean.setAppName(packageName);
                evidenceBean.setClsname(clsname);
                appEvidenceBeans.add(evidenceBean);
            } else if ("com.samsung.android.app.simplesharing".equals(packageName)) {
                evidenceBean.setAppIcon("samsung");
                evidenceBean.setAppName(packageName);
                evidenceBean.setClsname(clsname);
                appEvidenceBeans.add(evidenceBean);
            } else if ("com.baidu.appsearch".equals(packageName)) {
                evidenceBean.setAppIcon("baidu");
                evidenceBean.setAppName(packageName);
                evidenceBean.setClsname(clsname);
                appEvidenceBeans.add(evidenceBean);
            } else if ("com.dragon.android.pandaspace".equals(packageName)) {
                evidenceBean.setAppIcon("91");
                evidenceBean.setAppName(packageName);
                evidenceBean.setClsname(clsname);
                appEvidenceBeans.add(evidenceBean);
            } else if ("com.huawei.appmarket".equals(packageName)) {
                evidenceBean.setAppIcon("huawei");
                evidenceBean.setAppName(packageName);
                evidenceBean.setClsname(clsname);
                appEvidenceBeans.add(evidenceBean);
            } else if ("com.xiaomi.market".equals(packageName)) {
                evidenceBean.setAppIcon("xiaomi");
                evidenceBean.setAppName(packageName);
                evidenceBean.setClsname(clsname);
                appEvidenceBeans.add(evidenceBean);
            } else if ("com.oppo.market".equals(packageName)) {
                evidenceBean.setAppIcon("oppo");
                evidenceBean.setAppName(packageName);
                evidenceBean.setClsname(clsname);
                appEvidenceBeans.add(evidenceBean);
            } else if ("com.pp.assistant".equals(packageName)) {
                evidenceBean.setAppIcon("pp");
                evidenceBean.setAppName(packageName);
                evidenceBean.setClsname(clsname);
                appEvidenceBeans.add(evidenceBean);
            } else if ("com.wandoujia.phoenix2".equals(packageName)) {
                evidenceBean.setAppIcon("wandoujia");
                evidenceBean.setAppName(packageName);
                evidenceBean.setClsname(clsname);
                appEvidenceBeans.add(evidenceBean);
            } else if ("com.meizu.mstore".equals(packageName)) {
                evidenceBean.setAppIcon("meizu");
                evidenceBean.setAppName(packageName);
                evidenceBean.setClsname(clsname);
                appEvidenceBeans.add(evidenceBean);
            }
        }
        // openApp runs in doInBackground, so it posts message 1 and leaves the adapter work to
        // handler, which was created with the activity on the main thread.
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled consent, is ignored and the activity stays on the
        // list.
        if (requestCode == RECORD_REQUEST_CODE && resultCode == RESULT_OK) {
            // Op 26 must be allowed before recording starts; otherwise a toast asks for the
            // floating-window permission and the consent result is discarded.
            if (!YYQZAuthorization.checkOp(ScreenRecordActivity.this, 26)) {
                Toast.makeText(ScreenRecordActivity.this, "截图和录屏功能需要开启悬浮窗权限", Toast.LENGTH_SHORT).show();
            } else {
                this.resultCode = resultCode;
                this.data = data;
                startyyqz();
            }

        }

    }

    private void startyyqz() {
        // Marks in the shared SeverConfig flag that a recording is under way, before the service
        // is started.
        SeverConfig.isYYQZRecoring = true;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Intent intentservice = new Intent(ScreenRecordActivity.this, ScreenRecordService.class);
        // Width and height are fixed at 1080 by 1920; only the dpi is taken from the display
        // metrics read above.
        intentservice.putExtra("width", 1080);
        intentservice.putExtra("height", 1920);
        intentservice.putExtra("dpi", metrics.densityDpi);
        intentservice.putExtra("forensicId", forensicId);
        startService(intentservice);

        // The projection is built from the saved consent result and handed to the service through
        // a static setter rather than through the intent extras.
        mediaProjection = projectionManager.getMediaProjection(resultCode, data);
        ScreenRecordService.setMediaProject(mediaProjection);
        // Opening the chosen target also finishes this activity, which leaves the service
        // recording.
        intoapp();
    }

    private void intoapp() {
        // The web row is recognised by packName and handled as in onCreate's iswycz branch: first
        // the launcher, then the page over it.
        if ("https://www.baidu.com/".equals(packName)) {
            PackageManager pm = this.getPackageManager();//获取packagemanager
            Intent it = new Intent(Intent.ACTION_MAIN);//初始化一个意图为启动系统桌面的意图
            it.addCategory(Intent.CATEGORY_HOME);
            //设置要启动的应用的activity
            ResolveInfo ri = pm.resolveActivity(it, 0);
            ActivityInfo ai = ri.activityInfo;
            Intent intent = new Intent(Intent.ACTION_MAIN);//Intent.ACTION_MAIN设置动作为“主界面”
            intent.addCategory(Intent.CATEGORY_LAUNCHER);//分类为“加载程序”  所有的程序的入口
            intent.setComponent(new ComponentName(ai.packageName, ai.name));
            startActivitySafely(intent);
            Uri uri = Uri.parse("https://www.baidu.com/");
            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent2);
            finish();
        } else {
            // Other rows launch the exact activity that openApp recorded. startActivity throws
            // ActivityNotFoundException if that activity no longer exists.
            ComponentName componet = new ComponentName(packName, clsName);
            Intent intent = new Intent();
            intent.setComponent(componet);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//不加这句话运行的运行的应用与主应用存在同一个堆栈里面
            startActivity(intent);
            finish();
        }
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK and turns a missing activity or a SecurityException into a short
     * toast instead of letting it propagate.
     */
    private void startActivitySafely(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
        } catch (SecurityException ex) {
            Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * What 0 reruns openApp on the handler's thread, and what 1 dismisses the dialog and attaches
     * and refreshes the adapter; other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    openApp();
                    break;
                case 1:
                    loadProgressDialog.dismiss();
                    binding.listScreen.setAdapter(appEvidenceAdapter);
                    appEvidenceAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Runs openApp on a worker thread and then publishes one progress value. Its only effect is
     * dismissing the dialog on the main thread.
     */
    class MyAsyncTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            loadProgressDialog.dismiss();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            openApp();
            publishProgress(0);
            return null;
        }
    }
}
