/*
 * Shows a list of plain strings, one per row in tv_line_time, and registers each row's delete view
 * and time view for child clicks.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;

import com.norvotor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportLineAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ReportLineAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Registering both ids lets an item-child click listener on this adapter tell a tap on
        // delete from a tap on the time text.
        helper.addOnClickListener(R.id.tv_line_delete).addOnClickListener(R.id.tv_line_time);
        helper.setText(R.id.tv_line_time, item);
    }
}
