package com.norvotor.boards;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norvotor.TestSupport;

import org.robolectric.shadows.ShadowDialog;

import static com.norvotor.TestSupport.dialog;
import static com.norvotor.TestSupport.idle;
import static com.norvotor.TestSupport.index;

/** What only the ship and pilot tests need: pulling to refresh, the pickers of the forms. */
class BoardsTests {

    /** Pulls the list inside the refresh layout down from its top, which refreshes it. */
    static void pullDown(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 650; y += 10) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 650, 0));
        idle();
    }

    /**
     * Taps the field until its option picker shows the item (the picker is built when its lookup
     * answers), turns the wheel to the item and confirms.
     */
    static void pick(View form, int field, String item) throws InterruptedException {
        TestSupport.waitFor(() -> {
            form.findViewById(field).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && index(dialog(), item) >= 0;
        });
        TestSupport.pick(item);
    }
}
