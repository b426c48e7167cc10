/*
 * PopupWindow subclass that passes its content view and size straight to the platform constructor.
 */
package com.example.zhouwei.library;

import android.view.View;
import android.widget.PopupWindow;

public class MyPopWindow extends PopupWindow {
    public MyPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
