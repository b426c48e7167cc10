/*
 * Binds each TowBean to a row showing its ship name, passed through
 * StringUtils.isEmptyReturnString, and makes the delete view a child-click target so taps on it
 * reach the adapter's item-child-click listener.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;

import com.norvotor.R;
import com.norvotor.mvp.bean.TowBean;
import com.norvotor.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TowAdapter extends BaseQuickAdapter<TowBean, BaseViewHolder> {
    public TowAdapter(int layoutResId, @Nullable List<TowBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TowBean item) {
        helper.addOnClickListener(R.id.tv_item_delete);
        helper.setText(R.id.tv_item_name, StringUtils.isEmptyReturnString(item.getShipName()));
    }
}
