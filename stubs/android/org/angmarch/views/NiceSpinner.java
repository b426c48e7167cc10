/*
 * Stand-in for NiceSpinner (not served): a TextView showing the selected item (the first one
 * after attachDataSource). A click opens a drop-down (a platform ListPopupWindow anchored to
 * it) listing every item; picking one shows it, closes the list and tells the
 * OnSpinnerItemSelectedListener. Tests: performClick(), then
 * ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(position).
 */
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {

    private final List<String> mItems = new ArrayList<>();
    private OnSpinnerItemSelectedListener mListener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    public <T> void attachDataSource(List<T> list) {
        mItems.clear();
        for (T item : list) {
            mItems.add(String.valueOf(item));
        }
        setText(mItems.isEmpty() ? "" : mItems.get(0));
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        mListener = listener;
    }

    private void showDropDown() {
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        // Lists every item, the shown one too; NiceSpinner's own drop-down leaves the selected
        // item out.
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mItems));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setText(mItems.get(position));
                popup.dismiss();
                if (mListener != null) {
                    mListener.onItemSelected(NiceSpinner.this, view, position, id);
                }
            }
        });
        popup.show();
    }
}
