/*
 * Builds a full-screen PopupWindow with a dimmed background that the user closes by swiping right.
 * The touch listener records the X position at finger-down, follows the latest X during moves, and
 * on release dismisses when the finger has travelled more than 50 pixels to the right. Only the
 * horizontal distance decides the outcome.
 */
package com.brinenor.aenterprise.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brinenor.aenterprise.R;

/**
 * 滑动取消
 */
public class Topupwindow extends PopupWindow {
    private View view;
    private float pointX;
    private float pointY;
    private float pointUpx;
    private float pointUpy;
    public Topupwindow(final Context mContext){
        view = LayoutInflater.from(mContext).inflate(R.layout.topwindow, null);
        // Returning true for every event consumes the gesture, so the view goes on receiving MOVE
        // and UP after DOWN.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()&MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN://开始
                        pointX = event.getX();
                        pointY = event.getY();
                        // Resetting the end X to the start X means a tap with no movement gives a
                        // distance of zero, so it does not dismiss.
                        pointUpx = pointX;
                        break;
                    case MotionEvent.ACTION_MOVE://移动
                        pointUpy = event.getY();
                        pointUpx = event.getX();
                        break;
                    case MotionEvent.ACTION_UP://松开
                        // For example, down at x=100 and a last move at x=180 gives 80 > 50, so
                        // the window closes. A leftward swipe gives a negative distance and leaves
                        // it open.
                        if (pointUpx - pointX > 50) {
                            dismiss();
                        }
                        break;
                }
                return  true;
            }
        });
        setContentView(view);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        // Uses its own animation style, separate from the bottom pop-ups.
        setAnimationStyle(R.style.take_phototop_anim);
    }
}
