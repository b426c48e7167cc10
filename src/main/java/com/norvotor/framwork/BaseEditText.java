/*
 * An EditText subclass whose three constructors each call init. init is empty, so the widget
 * behaves like AppCompatEditText.
 */
package com.norvotor.framwork;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class BaseEditText extends AppCompatEditText {


    public BaseEditText(Context context) {
        super(context);
        init();
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Shared setup point run by every constructor, currently without effect.
     */
    private void init() {
    }
}
