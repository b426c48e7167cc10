package com.norvotor.framwork;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Every constructor routes to init, so shared setup added there applies however the view is built.
 */
public class BaseImageView extends AppCompatImageView {


    public BaseImageView(Context context) {
        super(context);
        init();
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Empty, so this class behaves like AppCompatImageView for now.
     */
    private void init() {
    }
}
