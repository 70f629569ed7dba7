/*
 * Stand-in for SwipeRefreshPlus (me.guhy.swiperefresh): pull down to refresh (done by the support
 * SwipeRefreshLayout it extends) plus load-more when the list inside is scrolled to its end, and
 * an optional "no more" view laid over the bottom edge.
 */
package me.guhy.swiperefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class SwipeRefreshPlus extends SwipeRefreshLayout {

    private OnRefreshListener mListener;
    private boolean mLoading;
    private boolean mNoMore;
    private View mNoMoreView;
    private RecyclerView mRecyclerView;

    public SwipeRefreshPlus(Context context) {
        this(context, null);
    }

    public SwipeRefreshPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) {
                    mListener.onPullDownToRefresh();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mListener = listener;
    }

    public void setRefreshColorResources(int... colorResIds) {
        setColorSchemeResources(colorResIds);
    }

    /** The load-more round shows no spinner of its own here, so its colour is not used. */
    public void setLoadMoreColorResources(int... colorResIds) {
    }

    public void setRefresh(boolean refreshing) {
        setRefreshing(refreshing);
    }

    public void stopLoading() {
        mLoading = false;
    }

    public void setNoMoreView(View view, ViewGroup.LayoutParams params) {
        if (mNoMoreView != null) {
            removeView(mNoMoreView);
        }
        mNoMoreView = view;
        mNoMoreView.setVisibility(mNoMore ? View.VISIBLE : View.GONE);
        addView(mNoMoreView, params);
    }

    /** While "no more" is shown, scrolling to the end asks for no further page. */
    public void showNoMore(boolean show) {
        mNoMore = show;
        mLoading = false;
        if (mNoMoreView != null) {
            mNoMoreView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRecyclerView == null) {
            mRecyclerView = findRecyclerView(this);
            if (mRecyclerView != null) {
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            loadMore();
                        }
                    }
                });
            }
        }
    }

    private void loadMore() {
        if (mLoading || mNoMore || isRefreshing() || mListener == null) {
            return;
        }
        mLoading = true;
        mListener.onPullUpToRefresh();
    }

    private static RecyclerView findRecyclerView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findRecyclerView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mNoMoreView != null && mNoMoreView.getVisibility() != View.GONE) {
            measureChild(mNoMoreView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mNoMoreView != null && mNoMoreView.getVisibility() != View.GONE) {
            int height = mNoMoreView.getMeasuredHeight();
            mNoMoreView.layout(0, getMeasuredHeight() - height, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    public interface OnRefreshListener {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }
}
