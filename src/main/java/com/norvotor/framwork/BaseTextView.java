package com.norvotor.framwork;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The constructor routes to init, so shared setup added there applies to the inflated view.
 */
public class BaseTextView extends AppCompatTextView {


    /**
     * Only the (Context, AttributeSet) constructor is declared, the one layout inflation calls.
     */
    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Empty, so this class behaves like AppCompatTextView for now.
     */
    private void init() {
    }
}
