/*
 * Stand-in for SmartRefreshLayout's RefreshLayout (not served): the type the refresh and
 * load-more callbacks receive; SmartRefreshLayout implements it. The app's callbacks call
 * nothing on it, so it declares nothing.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
