/*
 * Stand-in for SmartRefreshLayout's OnRefreshLoadMoreListener (not served): onRefresh when the
 * list is pulled down, onLoadMore when it is scrolled to its end.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
