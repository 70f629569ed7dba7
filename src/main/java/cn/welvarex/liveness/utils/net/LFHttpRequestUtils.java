package cn.welvarex.liveness.utils.net;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.welvarex.liveness.listener.LFNetworkCallback;
import cn.welvarex.liveness.utils.DataUtils;
import cn.welvarex.liveness.utils.LogDebug;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 云端接口请求（活体攻击检测、卡片识别）。以 multipart/form-data 上传图片，回调在网络线程中执行。
 * <p>
 * setServerUrl 设置后，请求地址的协议、主机和端口换成该地址，路径不变，用来把云端接口指向别的服务。
 */
public class LFHttpRequestUtils {

    private static final MediaType JPEG = MediaType.parse("image/jpeg");

    private static OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private static String sServerUrl;

    /**
     * 云端接口的地址，例如 "http://127.0.0.1:8080"；null 时使用调用方给出的原地址。
     */
    public static void setServerUrl(String serverUrl) {
        sServerUrl = serverUrl;
    }

    public static String getServerUrl() {
        return sServerUrl;
    }

    /**
     * 活体攻击检测：上传无动作正脸图片。
     */
    public static void postDecodeData(String url, String apiId, String apiSecret, byte[] image, LFNetworkCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("api_id", apiId == null ? "" : apiId)
                .addFormDataPart("api_secret", apiSecret == null ? "" : apiSecret)
                .addFormDataPart("extra_data", DataUtils.getExtraData())
                .addFormDataPart("file", "liveness.jpg", RequestBody.create(JPEG, image));
        post(url, builder.build(), callback);
    }

    /**
     * 卡片识别：上传卡片图片。isAuto 为自动旋转标志，isVertical 表示卡片是否竖直，extraRequestParams 的每一项作为表单字段。
     */
    public static void postDecodeCard(String url, String apiId, String apiSecret, int isAuto, boolean isVertical, byte[] file,
                                      Map<String, Object> extraRequestParams, LFNetworkCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("api_id", apiId == null ? "" : apiId)
                .addFormDataPart("api_secret", apiSecret == null ? "" : apiSecret)
                .addFormDataPart("auto_rotate", String.valueOf(isAuto))
                .addFormDataPart("vertical", String.valueOf(isVertical))
                .addFormDataPart("file", "card.jpg", RequestBody.create(JPEG, file));
        if (extraRequestParams != null) {
            for (Map.Entry<String, Object> entry : extraRequestParams.entrySet()) {
                builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        post(url, builder.build(), callback);
    }

    private static String resolveUrl(String url) {
        if (TextUtils.isEmpty(sServerUrl)) {
            return url;
        }
        HttpUrl origin = HttpUrl.parse(url);
        HttpUrl server = HttpUrl.parse(sServerUrl);
        if (origin == null || server == null) {
            return url;
        }
        return origin.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
    }

    private static void post(String url, RequestBody body, final LFNetworkCallback callback) {
        String requestUrl = resolveUrl(url);
        LogDebug.d("request url：" + requestUrl);
        Request request = new Request.Builder().url(requestUrl).post(body).build();
        sClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.failed(-1, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    text = response.body() != null ? response.body().string() : null;
                } catch (IOException e) {
                    response.close();
                    if (callback != null) {
                        callback.failed(-1, e.getMessage());
                    }
                    return;
                }
                int code = response.code();
                response.close();
                if (callback == null) {
                    return;
                }
                if (code == 200) {
                    callback.completed(text);
                } else {
                    callback.failed(code, TextUtils.isEmpty(text) ? response.message() : text);
                }
            }
        });
    }
}
