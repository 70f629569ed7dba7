package com.brinenor.aenterprise.util;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class RegularUtils {

    /**
     * 11 位手机号，1 开头
     */
    public static boolean isPhoneValid(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 身份证号：18 位（最后一位可为 X）或 15 位数字
     */
    public static boolean isIDCard(String idCard) {
        return idCard != null && Pattern.matches("^(\\d{17}[0-9Xx]|\\d{15})$", idCard);
    }
}
