/*
 * Stand-in for SmartRefreshLayout's ClassicsFooter (not served): the line SmartRefreshLayout
 * shows under the list while more rows load ("正在加载...") or once there are no more
 * ("没有更多数据了").
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Text only, unlike the library's arrow-and-progress footer.
 */
public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    /** Called by SmartRefreshLayout when loading starts or the no-more state is set. */
    public void onStateChanged(boolean loading, boolean noMoreData) {
        setText(loading ? "正在加载..." : noMoreData ? "没有更多数据了" : "");
    }
}
