package com.brinenor.aenterprise.base;

import android.os.Environment;

import com.brinenor.aenterprise.bean.BusinessModel;
import com.brinenor.aenterprise.bean.NotarialInfo;
import com.brinenor.aenterprise.bean.Role;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务器地址、本地目录和登录后的全局信息。
 */
public class SeverConfig {

    /**
     * 应用风格（机构代码），决定启动页选用的服务器地址。
     * 默认不属于任何已知机构，启动页只设置 WEBURL_HOST。
     */
    public static String AppStyle = "";

    /** 业务接口地址 */
    public static String APP_HOST = "";
    /** 网页地址 */
    public static String WEBURL_HOST = "";
    /** 公证机构名称 */
    public static String NOTARY_NAME = "";

    /** 时间来源 */
    public static String TIME_URL_SOURSE = "国家授时中心";
    /** 服务器时间与本地时间之差（毫秒） */
    public static long SeverTimeDifference = 0;
    /** 取证时间的校正量（毫秒） */
    public static long TimeDeviation = 0;

    /** 本地目录 */
    private static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "aenterprise" + File.separator;
    /** 下载的证据文件 */
    public static final String FILE_DOWNLOAD = ROOT_PATH + "download" + File.separator;
    /** 解密后的文件 */
    public static final String Dec_FILE = ROOT_PATH + "decfile" + File.separator;
    /** 解密后的图片 */
    public static final String IMAGE_decpath = ROOT_PATH + "decimage" + File.separator;
    /** 拍照 */
    public static final String CAPTURE_PATH = ROOT_PATH + "capture" + File.separator;

    /** 申办列表状态：全部、已出具、审核中、不予受理 */
    public static final String[] NEW_BID_STATUS = {"", "107011", "107007", "107010"};

    /** 登录用户信息 */
    public static String USERNAME = "";
    public static String REL_NAME = "";
    public static String MOBILE = "";
    public static String CERT_NO = "";
    public static String PersionDID = "";
    public static String COMPANY_NAME = "";
    public static String SCODE = "";
    public static String verifyStatus = "";
    public static boolean isManager = false;
    public static boolean isVedioAsk = false;

    /** 当前业务模板及其角色 */
    public static BusinessModel businessModel;
    public static List<Role> roles_bind = new ArrayList<>();
    public static List<Role> roles_unbind = new ArrayList<>();
    public static String witnessName = "";
    public static String willName = "";

    /** 运行状态 */
    public static boolean isUploadMatter = false;
    public static boolean windowsIsShow = false;
    public static boolean windowsIsZFYShow = false;
    public static boolean WhetherHavaZFY = false;
    public static boolean isYYQZRecoring = false;
    public static boolean ApplyProof = false;

    /**
     * 按所选公证机构设置服务器地址
     */
    public static void setServerURL(NotarialInfo notarialInfo) {
        APP_HOST = notarialInfo.getServer_url();
        WEBURL_HOST = notarialInfo.getWeb_url();
        NOTARY_NAME = notarialInfo.getNotary_name();
    }

    /**
     * 身份证号脱敏：保留前6位和后4位，中间用*代替
     */
    public static String idHandle(String idno) {
        StringBuilder sb = new StringBuilder();
        sb.append(idno.substring(0, 6));
        for (int i = 6; i < idno.length() - 4; i++) {
            sb.append("*");
        }
        sb.append(idno.substring(idno.length() - 4));
        return sb.toString();
    }
}
