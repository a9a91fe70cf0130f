/*
 * Measures each child with the group's own specs and places the children around the center at
 * equal angles, starting at the top and going clockwise. A selected child is placed on the outer
 * radius, and the others are placed at four fifths of it.
 */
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
        // The children do not affect the group's own size: it takes the size offered by an AT_MOST
        // or EXACTLY spec, or the suggested minimum when the spec is unspecified.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int centerX = (r - l) / 2, centerY = (b - t) / 2;
        // With no children the loop does not run, so count is never used as a divisor.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth(), height = child.getMeasuredHeight();
            // 选中的牌贴着边缘，其余的在 4/5 处
            int room = Math.min(centerX - width / 2, centerY - height / 2);
            int distance = child.isSelected() ? room : room * 4 / 5;
            // Starting at −π/2 puts child 0 at the top, and y grows downward, so the angles run
            // clockwise: with 4 children they land at the top, right, bottom and left.
            double angle = 2 * Math.PI * i / count - Math.PI / 2;
            int x = centerX + (int) (distance * Math.cos(angle)) - width / 2;
            int y = centerY + (int) (distance * Math.sin(angle)) - height / 2;
            child.layout(x, y, x + width, y + height);
        }
    }
}
