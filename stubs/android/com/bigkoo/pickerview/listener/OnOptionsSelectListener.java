/*
 * Stand-in for Android-PickerView's OnOptionsSelectListener (not served): told the chosen index
 * when OptionsPickerView.returnData() runs. Only the first wheel exists, so options2 and
 * options3 are always 0.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
