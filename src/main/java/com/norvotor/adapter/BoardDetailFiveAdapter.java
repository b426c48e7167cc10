/*
 * Lists ship tasks; each row gives the Chinese ship name, the task title, and the planned start
 * and end times.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;

import com.norvotor.R;
import com.norvotor.mvp.bean.BoardWatchReportBean;
import com.norvotor.utils.StringUtils;
import com.norvotor.utils.TimeUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 船舶任务适配器
 */
public class BoardDetailFiveAdapter extends BaseQuickAdapter<BoardWatchReportBean.DataBean.ListBean, BaseViewHolder> {
    public BoardDetailFiveAdapter(int layoutResId, @Nullable List<BoardWatchReportBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * The two plan times go to TimeUtil.timestampToString instead of
     * StringUtils.isEmptyReturnString, so that formatter decides their display text. All four
     * setText calls chain on the same holder.
     */
    @Override
    protected void convert(BaseViewHolder helper, BoardWatchReportBean.DataBean.ListBean item) {

        helper.setText(R.id.tv_item_board_name, StringUtils.isEmptyReturnString(item.getShipNameCn()))
                .setText(R.id.tv_item_task_title, StringUtils.isEmptyReturnString(item.getTaskTitle()))
                .setText(R.id.tv_item_plan_start_no, TimeUtil.timestampToString(item.getJhkssj()))
                .setText(R.id.tv_item_plan_end_no, TimeUtil.timestampToString(item.getJhjssj()));

    }

}
