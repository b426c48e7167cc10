/*
 * Binds a list of advice entries to rows of the given layout, one title per row. BaseQuickAdapter
 * inflates each row and calls convert for every item it shows.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;

import com.norvotor.R;
import com.norvotor.mvp.bean.AdviceBean;
import com.norvotor.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 建议列表适配器
 */
public class AdviceAdapter extends BaseQuickAdapter<AdviceBean.DataBean.ListBean, BaseViewHolder> {
    public AdviceAdapter(int layoutResId, @Nullable List<AdviceBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for each bound row; the title passes through StringUtils.isEmptyReturnString before it
     * reaches tv_item_advice.
     */
    @Override
    protected void convert(BaseViewHolder helper, AdviceBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_item_advice, StringUtils.isEmptyReturnString(item.getTitle()));
    }

}
