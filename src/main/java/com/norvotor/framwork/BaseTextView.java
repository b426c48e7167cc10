package com.norvotor.framwork;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Every constructor routes to init, so shared setup added there applies however the view is built.
 */
public class BaseTextView extends AppCompatTextView {


    public BaseTextView(Context context) {
        super(context);
        init();
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Empty, so this class behaves like AppCompatTextView for now.
     */
    private void init() {
    }
}
