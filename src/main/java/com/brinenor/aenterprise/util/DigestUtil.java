package com.brinenor.aenterprise.util;

import android.util.Log;

import com.brinenor.aenterprise.base.SeverConfig;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

public class DigestUtil {

    public static final String CIPHER_TEXT_SUFFIX = ".cipher";

    /**
     * 获取文件摘要
     *
     * @param file 待获取摘要的文件
     * @param algorithm 摘要算法
     * @return 文件摘要
     */
    public static String getFileDigest(File file, String algorithm) {
        String strDigest="";
        try {
            FileInputStream in = new FileInputStream(file);
            MessageDigest messagedigest = MessageDigest.getInstance(algorithm);
            byte[] buffer = new byte[1024*1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                messagedigest.update(buffer, 0, len);
            }
            in.close();
            strDigest = byte2Hex(messagedigest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDigest;
    }

    private static String byte2Hex(byte[] bytes){
        StringBuffer stringBuffer = new StringBuffer();
        String temp;
        for (int i=0;i<bytes.length;i++){
            temp = Integer.toHexString(bytes[i] & 0xFF);
            if (temp.length()==1){
                stringBuffer.append("0");
            }
            stringBuffer.append(temp);
        }
        return stringBuffer.toString();
    }

    public static String getSign(){
        String signature="";
        try {
            String appID="YOUR_APP_ID";//发放给接入方的appId
            String key="YOUR_APP_SECRET";//发放给接入方的认证key
            String nonce=getUUID();//由客户端生成的随机数串
            long timestamp=System.currentTimeMillis()+SeverConfig.SeverTimeDifference;
            String str1=timestamp+nonce+key+appID;//待加密的字符串
            String signtr=getMD5Str(str1);//加密后的字符
            signature=nonce+","+timestamp+","+signtr+","+appID;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return signature;
    }

    public static String getFileMD5(File file, String algorithm) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance(algorithm);
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return byte2Hex(digest.digest());
    }

    public static String getUUID(){
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getMD5Str(String str){
        String stringMD5="";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            byte[] digest=md.digest();
            stringMD5 = QEncodeUtil.base64Encode(digest);

        } catch (Exception e) {
            Log.e("md5","MD5加密出现错误，"+e.toString());
            e.printStackTrace();
        }
        return stringMD5;
    }
}
