/*
 * Stand-in for FlowingDrawer's FlowingMenuLayout (not served): the FrameLayout that holds the
 * drawer's menu; FlowingDrawer slides it in and out over the content.
 */
package com.mxn.soul.flowingdrawer_core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FlowingMenuLayout extends FrameLayout {

    public FlowingMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
