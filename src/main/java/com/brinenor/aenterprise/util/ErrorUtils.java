package com.brinenor.aenterprise.util;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 把请求失败的异常转换为给用户看的说明或服务器的错误代码
 */
public class ErrorUtils {

    /**
     * 给用户看的错误说明
     */
    public static String showError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            Response<?> response = ((HttpException) throwable).response();
            if (response != null) {
                return StringUtil.printErrorLog(response);
            }
            return "请求失败(" + ((HttpException) throwable).code() + ")";
        } else if (throwable instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        } else if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        }
        if (throwable != null && !StringUtil.isNullOrEmpty(throwable.getMessage())) {
            return throwable.getMessage();
        }
        return "请求失败";
    }

    /**
     * 服务器返回的错误代码，不是服务器错误时返回空串
     */
    public static String showErrorCode(Throwable throwable) {
        if (throwable instanceof HttpException) {
            Response<?> response = ((HttpException) throwable).response();
            if (response != null) {
                return StringUtil.parseErrorCode(response);
            }
        }
        return "";
    }
}
