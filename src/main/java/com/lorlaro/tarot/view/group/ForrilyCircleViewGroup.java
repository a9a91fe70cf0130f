package com.lorlaro.tarot.view.group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 子控件均匀排成一圈，选中的（isSelected）向外移出
 */
public class ForrilyCircleViewGroup extends ViewGroup {

    public ForrilyCircleViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int centerX = (r - l) / 2, centerY = (b - t) / 2;
        int radius = Math.min(centerX, centerY) * 2 / 3;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            int distance = child.isSelected() ? radius + radius / 4 : radius;
            int x = centerX + (int) (distance * Math.cos(angle)) - child.getMeasuredWidth() / 2;
            int y = centerY + (int) (distance * Math.sin(angle)) - child.getMeasuredHeight() / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
