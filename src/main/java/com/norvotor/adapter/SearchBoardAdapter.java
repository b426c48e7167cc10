/*
 * Lists SearchBoardBean search results. Each entry's getShipNameCn and getShipNameEn values go
 * into the tv_item_name and tv_item_name_en text views.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;

import com.norvotor.R;
import com.norvotor.mvp.bean.SearchBoardBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchBoardAdapter extends BaseQuickAdapter<SearchBoardBean.DataBean.ListBean, BaseViewHolder> {

    public SearchBoardAdapter(int layoutResId, @Nullable List<SearchBoardBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBoardBean.DataBean.ListBean item) {
        // The names go to setText exactly as the getters return them, without
        // StringUtils.isEmptyReturnString.
        helper.setText(R.id.tv_item_name, item.getShipNameCn())
                .setText(R.id.tv_item_name_en, item.getShipNameEn());
    }
}
