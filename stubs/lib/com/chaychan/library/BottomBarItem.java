/*
 * Stand-in for BottomBarLayout's tab item (com.chaychan.library): an icon over a label. With no
 * custom attributes, it reads the standard android:src (normal icon, a state_selected selector
 * works too) and android:text from the layout; setIconSelectedResourceId sets the icon shown while
 * the item is selected.
 */
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarItem extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int TEXT_COLOR_NORMAL = 0xFF999999;
    private static final int TEXT_COLOR_SELECTED = 0xFF3F7DF5;

    private final ImageView mImageView;
    private final TextView mTextView;
    private int mIconNormalResourceId;
    private int mIconSelectedResourceId;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        mImageView = new ImageView(context);
        int iconSize = (int) (24 * density);
        addView(mImageView, new LayoutParams(iconSize, iconSize));
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTextView.setTextColor(TEXT_COLOR_NORMAL);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (2 * density);
        addView(mTextView, textParams);
        if (attrs != null) {
            mIconNormalResourceId = attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
            int textRes = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            if (textRes != 0) {
                mTextView.setText(textRes);
            } else {
                String text = attrs.getAttributeValue(ANDROID_NS, "text");
                if (text != null) {
                    mTextView.setText(text);
                }
            }
        }
        if (mIconNormalResourceId != 0) {
            mImageView.setImageResource(mIconNormalResourceId);
        }
    }

    public void setIconSelectedResourceId(int resId) {
        this.mIconSelectedResourceId = resId;
        refreshIcon();
    }

    void setStatus(boolean isSelected) {
        setSelected(isSelected);
        mTextView.setTextColor(isSelected ? TEXT_COLOR_SELECTED : TEXT_COLOR_NORMAL);
        refreshIcon();
    }

    private void refreshIcon() {
        int resId = isSelected() && mIconSelectedResourceId != 0 ? mIconSelectedResourceId : mIconNormalResourceId;
        if (resId != 0) {
            mImageView.setImageResource(resId);
        }
    }
}
