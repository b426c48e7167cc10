/*
 * Lists ship declaration records, binding seven fields per row to text views: five as strings and
 * two as times.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;

import com.norvotor.R;
import com.norvotor.mvp.bean.BoardCheckBean;
import com.norvotor.utils.StringUtils;
import com.norvotor.utils.TimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 船申报适配器
 */
public class BoardDetailThreeAdapter extends BaseQuickAdapter<BoardCheckBean.DataBean.ListBean, BaseViewHolder> {
    public BoardDetailThreeAdapter(int layoutResId, @Nullable List<BoardCheckBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * The apply and finish times go through TimeUtil.timestampToString. The other five, including
     * the Sbxh, XzxkxmMc and Spzt values, pass through StringUtils.isEmptyReturnString. Every
     * field is rewritten on each bind, so a recycled row shows no leftover text.
     */
    @Override
    protected void convert(BaseViewHolder helper, BoardCheckBean.DataBean.ListBean item) {

        helper.setText(R.id.tv_item_board_name, StringUtils.isEmptyReturnString(item.getShipNameCn()))
                .setText(R.id.tv_item_shenbao_num, StringUtils.isEmptyReturnString(item.getSbxh()))
                .setText(R.id.tv_item_shenbao_apply, StringUtils.isEmptyReturnString(item.getApplyObject()))
                .setText(R.id.tv_item_shenbao_apply_event, StringUtils.isEmptyReturnString(item.getXzxkxmMc()))
                .setText(R.id.tv_item_shenbao_status, StringUtils.isEmptyReturnString(item.getSpzt()))
                .setText(R.id.tv_item_shenbao_date, TimeUtil.timestampToString(item.getApplyTime()))
                .setText(R.id.tv_item_shenbao_already_date, TimeUtil.timestampToString(item.getFinishTime()));


    }

}
