/*
 * Lists person search results from SearchBean, one row per entry. Each row shows the username, ID
 * card number and mobile, and each value passes through StringUtils.isEmptyReturnString before
 * display.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;

import com.norvotor.R;
import com.norvotor.mvp.bean.SearchBean;
import com.norvotor.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchIdCardAdapter extends BaseQuickAdapter<SearchBean.DataBean.ListBean, BaseViewHolder> {

    public SearchIdCardAdapter(int layoutResId, @Nullable List<SearchBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.DataBean.ListBean item) {
        // convert keeps no state and sets all three fields on every bind, so a recycled row never
        // shows values from a previous entry.
        helper.setText(R.id.tv_item_name, StringUtils.isEmptyReturnString(item.getUsername()))
                .setText(R.id.tv_item_id_card, StringUtils.isEmptyReturnString(item.getIdCard()))
                .setText(R.id.tv_item_mobile, StringUtils.isEmptyReturnString(item.getMobile()));
    }
}
