/*
 * Lists pilot entries, showing each item's getNo value, with a delete button on every row.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;

import com.norvotor.R;
import com.norvotor.mvp.bean.PILotBean;
import com.norvotor.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 引航员列表适配器
 */
public class PILotAdapter extends BaseQuickAdapter<PILotBean, BaseViewHolder> {
    public PILotAdapter(int layoutResId, @Nullable List<PILotBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PILotBean item) {
        // Taps on tv_item_delete go to the adapter's child click listener with the row position,
        // not to the row's own click.
        helper.addOnClickListener(R.id.tv_item_delete);
        helper.setText(R.id.tv_item_name, StringUtils.isEmptyReturnString(item.getNo()));

    }

}
