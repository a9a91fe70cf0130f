/*
 * Clips what the ImageView draws to a rounded rectangle with a 12 dp corner radius, rebuilt
 * whenever the view's size changes. It can also fetch an image over HTTP on a new thread and
 * report the outcome to a Render.
 */
package com.lorlaro.tarot.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorlaro.tarot.utils.ApiUtil;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 圆角图片，可从网络加载
 */
public class RoundImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // At density 3 the radius is 36 px; the path spans the whole view from (0, 0) to (w, h).
        float radius = 12 * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is set before super.onDraw, so the drawable and everything ImageView draws stay
        // inside the rounded corners.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    /**
     * 在后台线程加载图片，结果交给 render（在该线程上）
     */
    public void setImageUrl(String url, Render render) {
        new Thread(() -> {
            try (Response response = ApiUtil.client.newCall(new Request.Builder().url(url).build()).execute()) {
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // goes to fail.
                if (response.code() == 200) {
                    // decodeStream returns null for data it cannot decode, so show may receive
                    // null.
                    render.show(BitmapFactory.decodeStream(response.body().byteStream()));
                } else {
                    render.fail(response.code());
                }
            } catch (IOException e) {
                render.error(e);
            }
        }).start();
    }

    /**
     * Each setImageUrl call ends in one of these: show with the decoded bitmap, fail with the HTTP
     * status, or error with the IOException.
     */
    public interface Render {
        void show(Bitmap bitmap);

        void error(IOException e);

        void fail(int responseCode);
    }
}
