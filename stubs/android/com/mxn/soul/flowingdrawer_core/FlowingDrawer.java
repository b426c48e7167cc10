/*
 * Stand-in for FlowingDrawer (not served): the drawer the app's layouts use; all behaviour is
 * in ElasticDrawer (a support DrawerLayout whose FlowingMenuLayout child is the menu).
 */
package com.mxn.soul.flowingdrawer_core;

import android.content.Context;
import android.util.AttributeSet;

public class FlowingDrawer extends ElasticDrawer {

    public FlowingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
