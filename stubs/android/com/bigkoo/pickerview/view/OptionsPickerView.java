/*
 * Stand-in for Android-PickerView's OptionsPickerView (not served). A dialog holding the
 * caller's custom layout (its own confirm/cancel views and, in some layouts, a search box) and,
 * below it, one NumberPicker wheel tagged "options1" over the items of the last setPicker list
 * (shown with String.valueOf; callers pass strings). returnData() hands the wheel's index to the
 * OnOptionsSelectListener; the caller's buttons call returnData()/dismiss().
 */
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private static final String TAG_OPTIONS1 = "options1";

    private final OptionsPickerBuilder mBuilder;
    private final NumberPicker mWheel;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, builder.outSideCancelable, false);
        mBuilder = builder;
        View custom = null;
        if (builder.layoutRes != 0) {
            custom = LayoutInflater.from(mContext).inflate(builder.layoutRes, mContentView, false);
            mContentView.addView(custom);
        }
        mWheel = new NumberPicker(mContext);
        mWheel.setTag(TAG_OPTIONS1);
        mWheel.setWrapSelectorWheel(false);
        mWheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mContentView.addView(mWheel, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPicker(null);
        if (custom != null && builder.customListener != null) {
            builder.customListener.customLayout(custom);
        }
    }

    /** Shows {@code items} on the wheel (an empty wheel for null/empty) with the first selected. */
    public void setPicker(List<T> items) {
        int count = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(count, 1)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(labels.length - 1);
        mWheel.setDisplayedValues(labels);
        mWheel.setValue(0);
    }

    @Override
    public void returnData() {
        if (mBuilder.optionsSelectListener != null) {
            // The library passes the second and third wheel indices; this stub always passes 0.
            mBuilder.optionsSelectListener.onOptionsSelect(mWheel.getValue(), 0, 0, mWheel);
        }
    }
}
