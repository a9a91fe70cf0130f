/*
 * Shows an app-update dialog that asks the backend for the latest version as soon as it is built.
 * Depending on the answer, it shows either release notes with a download button or a message that
 * no update is needed. One button does two jobs: it first downloads the package with a visible
 * percentage, then hands the downloaded file to the system package installer. The `isDownload`
 * flag, set by the download progress callback, decides which job the button does. The `apkUrl`
 * field, filled from the version response, supplies the download address.
 */
package com.lorlaro.tarot.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lorlaro.tarot.R;
import com.lorlaro.tarot.utils.ApiUtil;
import com.lorlaro.tarot.utils.DownloadUtil;
import com.lorlaro.tarot.view.ForrilyHtmlParseView;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdaterDialog extends Dialog {

    public UpdaterDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UpdaterDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    // 下载完毕标示，用于安装
    boolean isDownload;
    // 下载地址
    String apkUrl;
    // App 版本说明
    ForrilyHtmlParseView fh_app_desc;
    // 下载进度条容器
    RelativeLayout rl_download_process;
    // 下载进度条
    ProgressBar pb_download;
    // 进度条百分比数标示
    TextView tv_download_process;
    // Api 调取工具
    ApiUtil apiUtil;
    // 父 Activity
    Activity activity;

    public UpdaterDialog(Activity context) {
        super(context);

        activity = context;
        setContentView(R.layout.updater_dialog);

        // 初始化请求工具
        apiUtil = new ApiUtil(context, true);

        // 设置 dialog 背景透明
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Cancel only hides the dialog, so the same instance keeps its state, such as `isDownload`
        // and the fetched URL, if it is shown again.
        findViewById(R.id.btn_update_dialog_cancel).setOnClickListener(v -> hide());

        // 下载/安装按钮
        Button btnDownload = findViewById(R.id.btn_update_dialog_download);
        // Disabling the button right away stops a second tap from starting another download or
        // install while this one runs.
        btnDownload.setOnClickListener(v -> {
            btnDownload.setEnabled(false);

            if (isDownload) {
                btnDownload.setText("开始安装...");

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The installer reads `app.apk` from the app's internal files directory, so this
                // name and place have to match where `DownloadUtil` saves the package.
                File apkFile = new File(activity.getFilesDir(), "app.apk");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
                    Uri apkUri =
                            FileProvider.getUriForFile(activity.getApplicationContext(), "com.lorlaro.tarot.qq.fileprovider", apkFile);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                }
                activity.startActivity(intent);
                btnDownload.setText("安装中...");
                // The installer may be left without installing, so it can be started again.
                btnDownload.setEnabled(true);
                findViewById(R.id.btn_update_dialog_cancel).setEnabled(true);
                setCancelable(true);
            } else {
                btnDownload.setText("下载中...");
                // While downloading, Cancel is disabled and back or outside taps are ignored, so
                // the dialog cannot be closed mid-download.
                findViewById(R.id.btn_update_dialog_cancel).setEnabled(false);
                setCancelable(false);
                fh_app_desc.setVisibility(View.GONE);

                // 下载安装包
                DownloadUtil.downloadFile(activity, apkUrl, progress -> activity.runOnUiThread(() -> {
                    rl_download_process.setVisibility(View.VISIBLE);
                    pb_download.setVisibility(View.VISIBLE);
                    tv_download_process.setVisibility(View.VISIBLE);
                    pb_download.setProgress(progress);
                    tv_download_process.setText(progress + "%");

                    // Only an exact report of 100 switches to install mode and re-enables the
                    // button. Any lower final value leaves the button disabled.
                    if (progress == 100) {
                        isDownload = true;
                        pb_download.setVisibility(View.INVISIBLE);
                        btnDownload.setEnabled(true);
                        btnDownload.setText("安装");
                    }
                }));
            }
        });

        // 加载App版本说明内容
        rl_download_process = findViewById(R.id.rl_download_process);
        pb_download = findViewById(R.id.pb_download);
        tv_download_process = findViewById(R.id.tv_download_process);
        fh_app_desc = findViewById(R.id.fh_app_desc);

        // The request body is a JSON object with a single fixed `channel` value.
        JSONObject requestData = new JSONObject();

        try {
            requestData.put("channel", "huawei");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 获取后端最新 App 版本
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , requestData.toString());
        // The callback reads `data.Describe`, `VersionCode`, `Version` and `ApkURL`. It stores the
        // URL before posting the UI change, so the URL is set by the time the download button
        // becomes visible.
        apiUtil.post("/version", body, (data) -> {
            JSONObject updater = data.getJSONObject("data");
            // 说明文档
            String describe = updater.getString("Describe");
            // 版本序号
            int versionCode = updater.getInt("VersionCode");
            // 版本标示
            String version = updater.getString("Version");
            // App 下载地址
            apkUrl = updater.getString("ApkURL");

            activity.runOnUiThread(() -> {
                // For example, a `VersionCode` of 103 shows the version line plus the notes and
                // reveals the download button. A code of 102 or lower shows only the fixed
                // up-to-date text.
                if (102 < versionCode) {
                    fh_app_desc.setHtml(String.format("<p>新版本：%s</p>", version) + describe);
                    btnDownload.setVisibility(View.VISIBLE);
                } else {
                    fh_app_desc.setHtml(String.format("当前的版本（%s）是最新版本，无需更新！", "2.0.2"));
                }
            });
        });
    }
}
