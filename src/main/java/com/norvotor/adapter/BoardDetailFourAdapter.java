/*
 * Lists ship inspection work records, binding six text fields per row: inspected object,
 * organisation name, user name, check end time, end location and retention flag.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;

import com.norvotor.R;
import com.norvotor.mvp.bean.BoardNowCheckBean;
import com.norvotor.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 船检工作适配器
 */
public class BoardDetailFourAdapter extends BaseQuickAdapter<BoardNowCheckBean.DataBean.ListBean, BaseViewHolder> {
    public BoardDetailFourAdapter(int layoutResId, @Nullable List<BoardNowCheckBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Each value passes through StringUtils.isEmptyReturnString. The check date and the retention
     * flag are shown as the strings the bean holds, with no formatting or mapping here.
     */
    @Override
    protected void convert(BaseViewHolder helper, BoardNowCheckBean.DataBean.ListBean item) {

        helper.setText(R.id.tv_item_duixiang, StringUtils.isEmptyReturnString(item.getObjName()))
                .setText(R.id.tv_item_organation, StringUtils.isEmptyReturnString(item.getHsjgName()))
                .setText(R.id.tv_item_zf_author, StringUtils.isEmptyReturnString(item.getUserName()))
                .setText(R.id.tv_item_check_date, StringUtils.isEmptyReturnString(item.getCheckTimeEnd()))
                .setText(R.id.tv_item_address, StringUtils.isEmptyReturnString(item.getEndLocation()))
                .setText(R.id.tv_item_has_zl, StringUtils.isEmptyReturnString(item.getRetentionFlag()));

    }

}
