package com.brinenor.aenterprise.util.sm3;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 国密 SM3 文件摘要，摘要计算交给 BouncyCastle 的 SM3 实现。
 */
public class SM3Digest {

    /**
     * 计算文件的 SM3 摘要。
     *
     * @param path 文件路径
     * @return 64 位小写十六进制摘要；读取文件失败时返回 null
     */
    public static String getSm3Diaest(String path) {
        org.bouncycastle.crypto.digests.SM3Digest sm3 = new org.bouncycastle.crypto.digests.SM3Digest();
        try (FileInputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[1024 * 1024];
            int len;
            while ((len = in.read(buffer)) > 0) {
                sm3.update(buffer, 0, len);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        byte[] hash = new byte[sm3.getDigestSize()];
        sm3.doFinal(hash, 0);
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
            String temp = Integer.toHexString(b & 0xFF);
            if (temp.length() == 1) {
                sb.append("0");
            }
            sb.append(temp);
        }
        return sb.toString();
    }
}
