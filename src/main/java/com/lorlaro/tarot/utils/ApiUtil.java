/*
 * Builds GET and POST requests by appending a path to the api_base_url string and sends them on
 * one shared OkHttpClient. A 2xx body is parsed into a JSONObject and passed to the callback. A
 * network failure, a non-2xx code or a body that is not a JSON object ends in showError, and the
 * callback is then not called. getAccessToken reads the token saved in the "user" preferences and
 * returns an empty string when none is saved.
 */
package com.lorlaro.tarot.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.lorlaro.tarot.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 后端接口请求工具：异步请求，2xx 的 JSON 回复交给回调（在 OkHttp 的线程上）
 */
public class ApiUtil {
    /**
     * DownloadUtil and RoundImageView use this same client, so their requests share its connection
     * pool and dispatcher.
     */
    public static final OkHttpClient client = new OkHttpClient();

    private final Activity activity;
    // 请求失败时是否提示
    private final boolean showError;

    public ApiUtil(Activity activity, boolean showError) {
        this.activity = activity;
        this.showError = showError;
    }

    public interface ApiCallback {
        void onSuccess(JSONObject object) throws JSONException;
    }

    public void get(String path, ApiCallback callback) {
        send(new Request.Builder().url(url(path)).build(), callback);
    }

    public void post(String path, RequestBody body, ApiCallback callback) {
        send(new Request.Builder().url(url(path)).post(body).build(), callback);
    }

    public String getAccessToken() {
        return activity.getSharedPreferences("user", Context.MODE_PRIVATE).getString("access_token", "");
    }

    private String url(String path) {
        // The path is appended as is, so the separating slash must come from either the base URL
        // or the path.
        return activity.getString(R.string.api_base_url) + path;
    }

    private void send(Request request, ApiCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showError("网络错误：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response on every way out, including the early
                // returns below.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        showError("请求失败：" + r.code());
                        return;
                    }
                    JSONObject object;
                    try {
                        object = new JSONObject(r.body().string());
                    } catch (JSONException e) {
                        showError("数据错误：" + e.getMessage());
                        return;
                    }
                    try {
                        // A JSONException thrown by the callback is only printed and shows no
                        // toast, even when showError is true.
                        callback.onSuccess(object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void showError(String reason) {
        if (showError) {
            // Toast needs the main thread, but these OkHttp callbacks run on the client's worker
            // threads.
            activity.runOnUiThread(() -> Toast.makeText(activity, reason, Toast.LENGTH_SHORT).show());
        }
    }
}
