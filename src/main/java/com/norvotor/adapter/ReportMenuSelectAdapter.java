/*
 * Renders selectable menu entries, one text view per ReportMenuSelectBean, and styles each entry
 * from the bean's isSelect flag.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.norvotor.R;
import com.norvotor.mvp.bean.ReportMenuSelectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportMenuSelectAdapter extends BaseQuickAdapter<ReportMenuSelectBean, BaseViewHolder> {

    public ReportMenuSelectAdapter(int layoutResId, @Nullable List<ReportMenuSelectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportMenuSelectBean item) {
        TextView textView = helper.getView(R.id.tv_item_select);
        // Both branches set the color and the background, because a recycled view would otherwise
        // keep another row's look. The selection lives in the bean, so a change only shows once
        // that row is bound again.
        if (item.isSelect()) {
            //选中
            textView.setTextColor(mContext.getResources().getColor(R.color.tab_select_color));
            textView.setBackgroundResource(R.drawable.shape_blue_select);
        } else {
            //未选中
            textView.setTextColor(mContext.getResources().getColor(R.color.gray_333));
            textView.setBackgroundResource(R.color.f6_color);
        }
        helper.setText(R.id.tv_item_select, item.getName());
    }
}
