package com.brinenor.aenterprise;

import android.app.Application;
import android.content.Context;

import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.bean.CompanyScope;

import cn.welvarex.LFLivenessSDK;
import cn.welvarex.liveness.utils.net.LFHttpRequestUtils;
import cn.welvarex.ocr.LFCardOcr;

import org.xutils.DbManager;
import org.xutils.x;

import java.util.ArrayList;

/**
 * 应用入口：初始化 xUtils 并打开本地数据库，保存登录后的全局状态。
 */
public class BaseApplication extends Application {

    private static Context context;
    /** 本地数据库 */
    public static DbManager dbManager;
    /** 登录成功后服务器返回的令牌，请求头 auth-token 使用 */
    public static String authToken;
    /** 当前账号的经营范围 */
    public static ArrayList<CompanyScope> companyScopes;
    public static ArrayList<CompanyScope> mCompanyScopes;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        x.Ext.init(this);
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName("aenterprise.db")
                .setDbVersion(1)
                .setAllowTransaction(true);
        dbManager = x.getDb(daoConfig);
        // 证据文件目录：下载、拍照（取证页面只在其下建一层目录）
        new java.io.File(SeverConfig.FILE_DOWNLOAD).mkdirs();
        new java.io.File(SeverConfig.CAPTURE_PATH).mkdirs();
        // 选定公证机构前，业务接口先指向运营服务地址
        SeverConfig.APP_HOST = getString(R.string.opsUrlStr);
        // 活体检测与证件识别 SDK
        LFLivenessSDK.getInstance(this).init(getString(R.string.lf_api_id), getString(R.string.lf_api_secret));
        LFCardOcr.init(this, getString(R.string.lf_api_id), getString(R.string.lf_api_secret));
        LFHttpRequestUtils.setServerUrl(getString(R.string.lf_server_url));
    }

    public static Context getContext() {
        return context;
    }
}
