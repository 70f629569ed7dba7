/*
 * Stand-in for BottomBarLayout (com.chaychan.library): a horizontal bar of BottomBarItem children
 * that selects one item at a time and keeps in step with a ViewPager.
 */
package com.chaychan.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomBarLayout extends LinearLayout implements ViewPager.OnPageChangeListener {

    private final List<BottomBarItem> mItemViews = new ArrayList<>();
    private ViewPager mViewPager;
    private int mCurrentItem;
    private OnItemSelectedListener onItemSelectedListener;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        collectItems();
    }

    private void collectItems() {
        mItemViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BottomBarItem) {
                final int position = mItemViews.size();
                BottomBarItem item = (BottomBarItem) child;
                mItemViews.add(item);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCurrentItem(position);
                    }
                });
            }
        }
        if (mCurrentItem < mItemViews.size()) {
            updateStatus(mCurrentItem);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.mViewPager = viewPager;
        if (mItemViews.isEmpty()) {
            collectItems();
        }
        viewPager.addOnPageChangeListener(this);
    }

    public void setCurrentItem(int currentItem) {
        if (mViewPager != null) {
            // onPageSelected updates the items and tells the listener.
            if (mViewPager.getCurrentItem() != currentItem) {
                mViewPager.setCurrentItem(currentItem, false);
                return;
            }
        }
        select(currentItem);
    }

    public BottomBarItem getBottomItem(int position) {
        return mItemViews.get(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private void select(int position) {
        mCurrentItem = position;
        updateStatus(position);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(mItemViews.get(position), position);
        }
    }

    private void updateStatus(int position) {
        for (int i = 0; i < mItemViews.size(); i++) {
            mItemViews.get(i).setStatus(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int position);
    }
}
