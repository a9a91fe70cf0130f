/*
 * Downloads a URL into files/app.apk on a new thread, using ApiUtil's shared client. The body is
 * streamed in 4 KB chunks, and whole-number percentages go to the listener on that same thread.
 */
package com.lorlaro.tarot.utils;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadUtil {

    public interface OnProgressListener {
        void onProgress(int progress);
    }

    /**
     * 在后台线程把 url 下载到 files/app.apk，按整数百分比回报进度，文件写完时回报 100
     */
    public static void downloadFile(Activity activity, String url, OnProgressListener listener) {
        new Thread(() -> {
            // A fixed file name, and FileOutputStream without append truncates it, so each
            // download replaces the previous file.
            File file = new File(activity.getFilesDir(), "app.apk");
            try (Response response = ApiUtil.client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                ResponseBody body = response.body();
                // contentLength is -1 when the server sends no size. In that case every chunk
                // computes 0, so the listener hears only 0 and then the final 100.
                long total = body.contentLength(), done = 0;
                int last = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Example: 512000 of 2048000 bytes gives 25. done * 100 is computed as a
                        // long before dividing, so large files do not overflow an int.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // 100 is held back here and sent once after both streams close, so 100
                        // always means the file is completely written.
                        if (progress != last && progress < 100) {
                            last = progress;
                            listener.onProgress(progress);
                        }
                    }
                }
                listener.onProgress(100);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }
}
