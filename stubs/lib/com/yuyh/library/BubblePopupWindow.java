/*
 * Stand-in for BubbleView's BubblePopupWindow (com.yuyh.library): a popup that wraps the given
 * view in a rounded light bubble and shows it beside an anchor view. Touching outside closes it.
 */
package com.yuyh.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class BubblePopupWindow extends PopupWindow {

    private final FrameLayout mBubble;

    public BubblePopupWindow(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mBubble = new FrameLayout(context);
        int pad = (int) (10 * density);
        mBubble.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setStroke((int) density, 0xFFDDDDDD);
        background.setCornerRadius(6 * density);
        mBubble.setBackground(background);
        setContentView(mBubble);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setBubbleView(View view) {
        mBubble.removeAllViews();
        mBubble.addView(view);
    }

    /** Gravity.TOP shows the bubble above the anchor; anything else shows it below. */
    public void show(View parent, int gravity) {
        if (gravity == Gravity.TOP) {
            mBubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            showAsDropDown(parent, 0, -(parent.getHeight() + mBubble.getMeasuredHeight()));
        } else {
            showAsDropDown(parent);
        }
    }
}
