/*
 * Renders the filter options of the master plan popup as text cells whose colours show which
 * option is selected.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.norvotor.R;
import com.norvotor.mvp.bean.MainPlanPopBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 总计划 筛选适配器
 */
public class MainPlanPopAdapter extends BaseQuickAdapter<MainPlanPopBean, BaseViewHolder> {
    public MainPlanPopAdapter(int layoutResId, @Nullable List<MainPlanPopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainPlanPopBean item) {
        helper.setText(R.id.tv_item_select, item.getName());
        TextView textView = helper.getView(R.id.tv_item_select);
        // Selected cells get white text on tab_select_color, and all others get gray_333 text on
        // f6_color. Both branches set both colours, so a recycled cell never keeps an old
        // highlight.
        if (item.isSelect()) {
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.tab_select_color));
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.gray_333));
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.f6_color));
        }

    }

}
