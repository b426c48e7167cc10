/*
 * Stand-in for SmartRefreshLayout (not served), built on the support SwipeRefreshLayout and
 * usable from XML around a list (or around a layout holding lists). Pulling the list down from
 * its top calls onRefresh (the platform spinner shows until finishRefresh); scrolling the shown
 * RecyclerView to its end, or dragging up when it cannot scroll further, calls onLoadMore (the
 * footer line shows until finishLoadMore). finishLoadMoreWithNoMoreData stops load-more until
 * the next refresh starts or finishes. No refresh starts while more rows are loading.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike the library's SmartRefreshLayout, whose setters and finish methods return the
 * RefreshLayout so calls can be chained, every public method in this stub returns void.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private final int mTouchSlop;
    private OnRefreshLoadMoreListener mListener;
    private ClassicsFooter mFooter;
    private boolean mLoading;
    private boolean mNoMoreData;
    private float mDownY;
    private boolean mPullUpHandled;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                loadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The spinner disc takes the header's first primary colour. */
    public void setRefreshHeader(BezierCircleHeader header) {
        int[] colors = header.getPrimaryColors();
        if (colors.length > 0) {
            setProgressBackgroundColorSchemeColor(colors[0]);
            setColorSchemeColors(Color.WHITE);
        }
    }

    /**
     * In this stub the footer is an ordinary child laid out under the content and shown only while
     * rows load or after no-more-data is set. In the library, the layout pulls its footer into
     * view from below the content.
     */
    public void setRefreshFooter(ClassicsFooter footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        addView(footer);
        updateFooter();
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        watchLists(this);
    }

    public void finishRefresh() {
        setRefreshing(false);
        mNoMoreData = false;
        updateFooter();
    }

    public void finishLoadMore() {
        mLoading = false;
        updateFooter();
    }

    public void finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        updateFooter();
    }

    private void watchLists(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).removeOnScrollListener(mScrollListener);
            ((RecyclerView) view).addOnScrollListener(mScrollListener);
        } else if (view instanceof ViewGroup && view != mFooter) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchLists(group.getChildAt(i));
            }
        }
    }

    private void refresh() {
        mNoMoreData = false;
        updateFooter();
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void loadMore() {
        if (mListener == null || mLoading || mNoMoreData || isRefreshing()) {
            return;
        }
        mLoading = true;
        updateFooter();
        mListener.onLoadMore(this);
    }

    private void updateFooter() {
        if (mFooter != null) {
            mFooter.onStateChanged(mLoading, mNoMoreData);
            mFooter.setVisibility(mLoading || mNoMoreData ? VISIBLE : GONE);
        }
    }

    /** The first shown RecyclerView inside, the one the user scrolls. */
    private RecyclerView shownList(View view) {
        if (view instanceof RecyclerView) {
            return view.isShown() ? (RecyclerView) view : null;
        }
        if (view instanceof ViewGroup && view != mFooter) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = shownList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** The layout's content: child 0 is the spinner SwipeRefreshLayout adds first. */
    private View content() {
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i) != mFooter) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean canChildScrollUp() {
        RecyclerView list = shownList(this);
        return mLoading || (list != null ? list.canScrollVertically(-1) : super.canChildScrollUp());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean wasRefreshing = isRefreshing();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPullUpHandled = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mPullUpHandled
                && mDownY - ev.getY() > mTouchSlop) {
            RecyclerView list = shownList(this);
            if (list == null || !list.canScrollVertically(1)) {
                mPullUpHandled = true;
                loadMore();
            }
        }
        boolean handled = super.dispatchTouchEvent(ev);
        // SwipeRefreshLayout turns refreshing on when a pull is released far enough.
        if (!wasRefreshing && isRefreshing()) {
            refresh();
        }
        return handled;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = content();
        if (mFooter != null && mFooter.getVisibility() != GONE) {
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            mFooter.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (content != null) {
                int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - mFooter.getMeasuredHeight();
                content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = content();
        if (mFooter != null && mFooter.getVisibility() != GONE) {
            if (content != null) {
                content.layout(content.getLeft(), content.getTop(), content.getRight(),
                        content.getTop() + content.getMeasuredHeight());
            }
            int footerBottom = getMeasuredHeight() - getPaddingBottom();
            mFooter.layout(getPaddingLeft(), footerBottom - mFooter.getMeasuredHeight(),
                    getPaddingLeft() + mFooter.getMeasuredWidth(), footerBottom);
        }
    }
}
