package com.brinenor.aenterprise.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间格式转换，时间格式为 yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 毫秒时间戳转时间字符串
     */
    public static String stampToDate(String stamp) {
        SimpleDateFormat sdf = new SimpleDateFormat(PATTERN);
        return sdf.format(new Date(Long.parseLong(stamp)));
    }

    /**
     * 毫秒时间戳转文件名用的时间字符串
     */
    public static String stampCameraToDate(String stamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return sdf.format(new Date(Long.parseLong(stamp)));
    }

    /**
     * 时间字符串转毫秒时间戳，无法解析时返回 0
     */
    public static long dateToStamp(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(PATTERN);
        try {
            return sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 当前时间
     */
    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(PATTERN);
        return sdf.format(new Date());
    }

    /**
     * 在 time 上加 seconds 秒（证据时长以秒计），返回新的时间字符串
     */
    public static String addDateMinut(String time, int seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(PATTERN);
        try {
            Date date = sdf.parse(time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.SECOND, seconds);
            return sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
    }
}
