/*
 * Lists ship report entries; each row shows the Chinese and English ship names, the port entry and
 * exit times, the channel use time and the anchoring time.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;

import com.norvotor.R;
import com.norvotor.mvp.bean.BoardReportBean;
import com.norvotor.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 船报文详情适配
 */
public class BoardDetailOneAdapter extends BaseQuickAdapter<BoardReportBean.DataBean.ListBean, BaseViewHolder> {
    public BoardDetailOneAdapter(int layoutResId, @Nullable List<BoardReportBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * All six values pass through StringUtils.isEmptyReturnString and are set unformatted. Unlike
     * the task and declaration adapters, none of the times here are passed to TimeUtil.
     */
    @Override
    protected void convert(BaseViewHolder helper, BoardReportBean.DataBean.ListBean item) {

        helper.setText(R.id.tv_item_board_name_cn, StringUtils.isEmptyReturnString(item.getShipNameCn()))
                .setText(R.id.tv_item_board_name_en, StringUtils.isEmptyReturnString(item.getShipNameEn()))
                .setText(R.id.tv_item_in_date, StringUtils.isEmptyReturnString(item.getEnterPortTimeValue()))
                .setText(R.id.tv_item_out_date, StringUtils.isEmptyReturnString(item.getOutPortTimeValue()))
                .setText(R.id.tv_item_channel_user_date, StringUtils.isEmptyReturnString(item.getChannelUserTime()))
                .setText(R.id.tv_item_maobo_start_date, StringUtils.isEmptyReturnString(item.getAnchTime()));
    }

}
