package com.lorlaro.tarot.dialog;

import static android.os.Looper.getMainLooper;
import static com.lorlaro.tarot.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorlaro.tarot.R;
import com.lorlaro.tarot.TestSupport;
import com.lorlaro.tarot.activity.MainActivity;
import com.lorlaro.tarot.activity.UserHomeActivity;
import com.lorlaro.tarot.utils.BeanUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class UpdaterDialogTest {
    private HttpServer backend;

    @After
    public void stopBackend() {
        backend.stop(0);
    }

    private String text(UpdaterDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void newVersionDownloadsWithProgressAndInstalls() throws Exception {
        backend = TestSupport.startBackend(RuntimeEnvironment.getApplication());
        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class).setup().get();
        BeanUtil.getForrilyJavascriptInterface().checkUpdate(); // the user center's 检查更新
        shadowOf(getMainLooper()).idle();
        UpdaterDialog dialog = (UpdaterDialog) ShadowDialog.getLatestDialog();
        Button download = dialog.findViewById(R.id.btn_update_dialog_download);
        View cancel = dialog.findViewById(R.id.btn_update_dialog_cancel);
        waitFor(() -> download.getVisibility() == View.VISIBLE);
        String describe = text(dialog, R.id.fh_app_desc);
        assertTrue(describe, describe.startsWith("新版本：2.0.3") && describe.contains("更新内容") && !describe.contains("<"));

        download.performClick();
        assertFalse(download.isEnabled() || cancel.isEnabled());
        assertEquals("下载中...", download.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.fh_app_desc).getVisibility());
        waitFor(() -> download.isEnabled());
        assertEquals("安装", download.getText().toString());
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.pb_download)).getProgress());
        assertEquals("100%", text(dialog, R.id.tv_download_process));
        byte[] served = Files.readAllBytes(Path.of("stubs/backend/app.apk"));
        assertArrayEquals(served, Files.readAllBytes(new File(home.getFilesDir(), "app.apk").toPath()));

        download.performClick();
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.lorlaro.tarot.qq.fileprovider/files/app.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = home.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(served, in.readAllBytes());
        }
        assertEquals("安装中...", download.getText().toString());
        assertTrue(cancel.isEnabled());
    }

    @Test
    public void currentVersionOffersNoDownloadAndCancelHides() throws Exception {
        Path settings = Files.createTempDirectory("backend");
        Files.writeString(settings.resolve("version.properties"),
                "VersionCode=102\nVersion=2.0.2\nDescribe=<p>-</p>\nApkFile=app.apk\n", StandardCharsets.UTF_8);
        backend = TestSupport.startBackend(RuntimeEnvironment.getApplication(), settings);
        UpdaterDialog dialog = new UpdaterDialog(Robolectric.buildActivity(MainActivity.class).setup().get());
        dialog.show();
        waitFor(() -> text(dialog, R.id.fh_app_desc).contains("2.0.2"));
        assertFalse(text(dialog, R.id.fh_app_desc).startsWith("新版本"));
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_update_dialog_download).getVisibility());
        dialog.findViewById(R.id.btn_update_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
