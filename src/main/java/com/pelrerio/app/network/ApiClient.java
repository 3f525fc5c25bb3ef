/*
 * Sends HTTP POST requests through one shared OkHttpClient. post() builds a form body and
 * uploadImgFile() a multipart body; both pass it to enqueue(), which resolves the URL and runs the
 * call asynchronously. Callers must switch to the main thread before touching views from the
 * callback.
 */
package com.pelrerio.app.network;

import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 网络请求：表单POST和图片上传，回调在OkHttp的线程上执行
 */
public class ApiClient {

    public static Gson gson = new Gson();

    private static ApiClient instance;

    /**
     * One client for every call, so requests share its connection pool and threads.
     */
    private final OkHttpClient client = new OkHttpClient();

    private ApiClient() {
    }

    /**
     * synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * 表单POST，值为null的参数不发送
     */
    public void post(String url, HashMap<String, String> params, Callback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        // params must not be null; the HashMap's iteration order sets the order of the form
        // fields.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        enqueue(url, builder.build(), callback);
    }

    /**
     * multipart上传，每个文件以其key为字段名
     */
    public void uploadImgFile(String url, HashMap<String, File> files, Callback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            // Each part is named by its key and carries the file's name; the file is sent as raw
            // bytes with type application/octet-stream.
            builder.addFormDataPart(entry.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        enqueue(url, builder.build(), callback);
    }

    private void enqueue(String url, RequestBody body, Callback callback) {
        Request request = new Request.Builder().url(resolve(url)).post(body).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * 设置了系统属性 api.host（如 http://127.0.0.1:8080）时，请求改发到它的协议、主机和端口
     */
    private static HttpUrl resolve(String url) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, so a bad url fails here
        // before anything is sent.
        HttpUrl httpUrl = HttpUrl.get(url);
        String apiHost = System.getProperty("api.host");
        if (apiHost == null || apiHost.isEmpty()) {
            return httpUrl;
        }
        HttpUrl host = HttpUrl.get(apiHost);
        // Path and query are kept; only scheme, host and port come from api.host. With no port in
        // api.host, port() gives the scheme's default, such as 80 for http.
        return httpUrl.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
    }
}
