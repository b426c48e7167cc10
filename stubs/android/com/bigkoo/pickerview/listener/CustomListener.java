/*
 * Stand-in for Android-PickerView's CustomListener (not served): receives the inflated custom
 * layout given to OptionsPickerBuilder.setLayoutRes so the caller can wire its own buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
