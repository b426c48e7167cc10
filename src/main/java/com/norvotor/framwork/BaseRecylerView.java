/*
 * A RecyclerView subclass whose three constructors each call init. init turns off the over-scroll
 * effect for every instance.
 */
package com.norvotor.framwork;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class BaseRecylerView extends RecyclerView {

    public BaseRecylerView(Context context) {
        super(context);
        init();
    }

    public BaseRecylerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseRecylerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Applied in every constructor, so lists built in code and from XML both show no
        // over-scroll glow.
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
