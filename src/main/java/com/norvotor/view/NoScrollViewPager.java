package com.norvotor.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that ignores swipes: its pages change only from code (setCurrentItem).
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never takes touches from the page, so the page's own views still get them.
        return false;
    }

    /**
     * Returning false leaves every touch unhandled here, so swipes never move the pages.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
