/*
 * Lists dangerous goods records for ships, one row per record. Each row shows the ship name, goods
 * name, total weight, departure and destination ports, goods id and declare status.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;

import com.norvotor.R;
import com.norvotor.mvp.bean.BoardDangerousBean;
import com.norvotor.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 危险品适配器
 */
public class BoardDetailTwoAdapter extends BaseQuickAdapter<BoardDangerousBean.DataBean.ListBean, BaseViewHolder> {
    public BoardDetailTwoAdapter(int layoutResId, @Nullable List<BoardDangerousBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Seven text views are filled in one chained call, and each value passes through
     * StringUtils.isEmptyReturnString. The weight and the status are shown as held, with no unit
     * or label added here.
     */
    @Override
    protected void convert(BaseViewHolder helper, BoardDangerousBean.DataBean.ListBean item) {

        helper.setText(R.id.tv_item_board_name, StringUtils.isEmptyReturnString(item.getShipNameCn()))
                .setText(R.id.tv_item_food_name, StringUtils.isEmptyReturnString(item.getGoodsNameCn()))
                .setText(R.id.tv_item_food_num, StringUtils.isEmptyReturnString(item.getTotalWeight()))
                .setText(R.id.tv_item_end_gang, StringUtils.isEmptyReturnString(item.getDestinationPort()))
                .setText(R.id.tv_item_start_gang, StringUtils.isEmptyReturnString(item.getDeparturePort()))
                .setText(R.id.tv_item_food_no, StringUtils.isEmptyReturnString(item.getGoodsId()))
                .setText(R.id.tv_item_food_bao, StringUtils.isEmptyReturnString(item.getDeclareStatus()));


    }

}
