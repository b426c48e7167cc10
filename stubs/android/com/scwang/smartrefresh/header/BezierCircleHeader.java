/*
 * Stand-in for SmartRefreshHeader's BezierCircleHeader (not served): the look of the pull-down
 * indicator. SmartRefreshLayout draws the platform refresh spinner; setPrimaryColors gives the
 * colour of its disc (the first colour; the arrow stays white).
 */
package com.scwang.smartrefresh.header;

import android.content.Context;

public class BezierCircleHeader {

    private int[] mPrimaryColors = new int[0];

    public BezierCircleHeader(Context context) {
    }

    public void setPrimaryColors(int... colors) {
        mPrimaryColors = colors;
    }

    /** The colours given to setPrimaryColors, read by SmartRefreshLayout.setRefreshHeader. */
    public int[] getPrimaryColors() {
        return mPrimaryColors;
    }
}
