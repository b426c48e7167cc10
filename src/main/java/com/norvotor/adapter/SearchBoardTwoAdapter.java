/*
 * Uses the same two-view row as SearchBoardAdapter but is bound to BoardWithoutChinaBean entries.
 * Each row shows getShipNameCn in tv_item_name and getShipNameEn in tv_item_name_en.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;

import com.norvotor.R;
import com.norvotor.mvp.bean.BoardWithoutChinaBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchBoardTwoAdapter extends BaseQuickAdapter<BoardWithoutChinaBean.DataBean.ListBean, BaseViewHolder> {

    public SearchBoardTwoAdapter(int layoutResId, @Nullable List<BoardWithoutChinaBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoardWithoutChinaBean.DataBean.ListBean item) {
        // Both values go to setText exactly as the getters return them, with no empty check.
        helper.setText(R.id.tv_item_name, item.getShipNameCn())
                .setText(R.id.tv_item_name_en, item.getShipNameEn());
    }
}
