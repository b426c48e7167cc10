/*
 * Stand-in for FlowingDrawer's ElasticDrawer (not served), built on the support DrawerLayout:
 * the content is its first child and the menu a FlowingMenuLayout child that slides in over it
 * from the side its android:layout_gravity names (end if it names none). openMenu/closeMenu
 * open and close it at once, whatever the animate flag, so the state listener hears
 * STATE_OPEN / STATE_CLOSED straight away, not after a slide that ends only when drawn. The
 * listener also hears the slide while the user drags the menu: with TOUCH_MODE_BEZEL it can be
 * dragged in from the screen edge and out again.
 */
package com.mxn.soul.flowingdrawer_core;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

public class ElasticDrawer extends DrawerLayout {

    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPEN = 1;

    public static final int TOUCH_MODE_BEZEL = 1;

    public interface OnDrawerStateChangeListener {
        void onDrawerStateChange(int oldState, int newState);

        void onDrawerSlide(float openRatio, int offsetPixels);
    }

    private int mState = STATE_CLOSED;

    public ElasticDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View menu = menuView();
        if (menu != null && ((LayoutParams) menu.getLayoutParams()).gravity == Gravity.NO_GRAVITY) {
            ((LayoutParams) menu.getLayoutParams()).gravity = GravityCompat.END;
        }
    }

    private View menuView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof FlowingMenuLayout) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** TOUCH_MODE_BEZEL: the menu may be dragged in from the screen edge and out again. */
    public void setTouchMode(int mode) {
        if (mode == TOUCH_MODE_BEZEL) {
            setDrawerLockMode(LOCK_MODE_UNLOCKED);
        }
    }

    public void openMenu(boolean animate) {
        openDrawer(menuView(), false);
    }

    public void closeMenu(boolean animate) {
        closeDrawer(menuView(), false);
    }

    public void setOnDrawerStateChangeListener(final OnDrawerStateChangeListener listener) {
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                listener.onDrawerSlide(slideOffset, (int) (slideOffset * drawerView.getWidth()));
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                changeState(listener, STATE_OPEN);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                changeState(listener, STATE_CLOSED);
            }
        });
    }

    /**
     * Only STATE_OPEN and STATE_CLOSED reach the listener here. FlowingDrawer also reports
     * opening, closing and dragging states.
     */
    private void changeState(OnDrawerStateChangeListener listener, int newState) {
        int oldState = mState;
        mState = newState;
        listener.onDrawerStateChange(oldState, newState);
    }
}
