/*
 * Stand-in for Android-PickerView's TimePickerView (not served). A dialog with a bar (a
 * "取消" cancel view tagged "cancel", a "确定" confirm view tagged "submit") over one
 * NumberPicker per field, tagged "year", "month", "day", "hour", "minute", "second"; the fields
 * setType leaves out are hidden. The wheels start at the current date and time (hidden time
 * fields at 0). Confirm calls returnData(), which hands the wheels' date to the
 * OnTimeSelectListener, and closes the dialog; cancel just closes it.
 */
package com.bigkoo.pickerview.view;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView extends BasePickerView {

    private static final String[] TAGS = {"year", "month", "day", "hour", "minute", "second"};
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;
    private static final int MIN_YEAR = 1900, MAX_YEAR = 2100;

    private final TimePickerBuilder mBuilder;
    private final NumberPicker[] mWheels = new NumberPicker[6];

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context, builder.outSideCancelable, builder.isDialog);
        mBuilder = builder;
        mContentView.addView(createBar());

        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        int[] values = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), 0};
        for (int i = 0; i < 6; i++) {
            boolean shown = builder.type != null && i < builder.type.length && builder.type[i];
            if (!shown && i >= HOUR) {
                values[i] = 0;
            }
            // Each field is a platform NumberPicker that tests find by tag, whereas the library
            // draws its wheels with its own WheelView class.
            NumberPicker wheel = new NumberPicker(mContext);
            wheel.setTag(TAGS[i]);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            mWheels[i] = wheel;
            row.addView(wheel);
            String label = builder.labels[i];
            if (shown && builder.centerLabel && label != null) {
                TextView labelView = new TextView(mContext);
                labelView.setText(label);
                row.addView(labelView);
            }
        }
        mContentView.addView(row, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setRange(YEAR, MIN_YEAR, MAX_YEAR, values[YEAR]);
        setRange(MONTH, 1, 12, values[MONTH]);
        setRange(DAY, 1, daysInMonth(values[YEAR], values[MONTH]), values[DAY]);
        setRange(HOUR, 0, 23, values[HOUR]);
        setRange(MINUTE, 0, 59, values[MINUTE]);
        setRange(SECOND, 0, 59, values[SECOND]);
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setRange(DAY, 1, daysInMonth(mWheels[YEAR].getValue(), mWheels[MONTH].getValue()),
                        mWheels[DAY].getValue());
            }
        };
        mWheels[YEAR].setOnValueChangedListener(monthChange);
        mWheels[MONTH].setOnValueChangedListener(monthChange);
    }

    private View createBar() {
        LinearLayout bar = new LinearLayout(mContext);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = createButton("取消", TAG_CANCEL);
        TextView submit = createButton("确定", TAG_SUBMIT);
        View space = new View(mContext);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        return bar;
    }

    private TextView createButton(String text, String tag) {
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setTag(tag);
        button.setTextColor(Color.rgb(0x05, 0x7d, 0xff));
        button.setTextSize(16);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    /** Sets a wheel's range and rows (labelled on each row unless the label is centred). */
    private void setRange(int field, int min, int max, int value) {
        NumberPicker wheel = mWheels[field];
        String label = mBuilder.centerLabel || mBuilder.labels[field] == null ? "" : mBuilder.labels[field];
        String[] rows = new String[max - min + 1];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = (field >= HOUR ? String.format(Locale.US, "%02d", min + i) : String.valueOf(min + i)) + label;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(rows);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void returnData() {
        int year = mWheels[YEAR].getValue();
        int month = mWheels[MONTH].getValue();
        int day = Math.min(mWheels[DAY].getValue(), daysInMonth(year, month));
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, mWheels[HOUR].getValue(), mWheels[MINUTE].getValue(),
                mWheels[SECOND].getValue());
        if (mBuilder.timeSelectListener != null) {
            mBuilder.timeSelectListener.onTimeSelect(calendar.getTime(), mContentView);
        }
    }
}
