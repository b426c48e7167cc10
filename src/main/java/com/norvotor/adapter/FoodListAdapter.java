/*
 * Lists declared goods by type name. Each row carries a delete button whose taps go to the
 * adapter's child click listener.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;

import com.norvotor.R;
import com.norvotor.mvp.bean.ApplyChannelDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 申报货物  列表适配器
 */
public class FoodListAdapter extends BaseQuickAdapter<ApplyChannelDetailBean.GoodsListBean, BaseViewHolder> {
    public FoodListAdapter(int layoutResId, @Nullable List<ApplyChannelDetailBean.GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyChannelDetailBean.GoodsListBean item) {
        helper.addOnClickListener(R.id.tv_upload_delete_two);
        // The type name is set directly, without the StringUtils wrapper that the other adapters
        // use.
        helper.setText(R.id.tv_upload_name_two, item.getGoodsTypeName());
    }

}
