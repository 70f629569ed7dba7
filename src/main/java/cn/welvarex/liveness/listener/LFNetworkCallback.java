package cn.welvarex.liveness.listener;

/**
 * 网络请求回调。completed 收到 HTTP 200 的响应体，failed 收到 HTTP 状态码（连接失败为 -1）和错误信息。
 */
public interface LFNetworkCallback {
    void completed(String response);

    void failed(int httpStatusCode, String error);
}
