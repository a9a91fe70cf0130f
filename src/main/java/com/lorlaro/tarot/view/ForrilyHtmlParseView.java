/*
 * A TextView whose setHtml parses the string with HtmlCompat in legacy mode, where block elements
 * are separated by blank lines, and shows the styled result.
 */
package com.lorlaro.tarot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

/**
 * 显示 HTML 格式文本
 */
public class ForrilyHtmlParseView extends TextView {

    public ForrilyHtmlParseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html) {
        setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
}
