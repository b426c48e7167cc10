/*
 * Lists managed pilots with number, level name, name, ID card, phone and a working flag. Each
 * row's update and delete buttons are routed to the adapter's child click listener.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;

import com.norvotor.R;
import com.norvotor.mvp.bean.PilotMangeListBean;
import com.norvotor.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 引航员管理 适配器
 */
public class PilotMangeAdapter extends BaseQuickAdapter<PilotMangeListBean.DataBean.ListBean, BaseViewHolder> {
    public PilotMangeAdapter(int layoutResId, @Nullable List<PilotMangeListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PilotMangeListBean.DataBean.ListBean item) {
        // Both ids are registered in one chain because addOnClickListener returns the holder. The
        // child click listener receives the clicked view, so its id tells update apart from
        // delete.
        helper.addOnClickListener(R.id.tv_item_update).addOnClickListener(R.id.tv_item_delete);
        // The getNum value is shown in tv_item_date.
        helper.setText(R.id.tv_item_date, StringUtils.isEmptyReturnString(item.getNum()))
                .setText(R.id.tv_item_level, StringUtils.isEmptyReturnString(item.getLvlName()))
                .setText(R.id.tv_item_name, StringUtils.isEmptyReturnString(item.getName()))
                .setText(R.id.tv_item_id_card, StringUtils.isEmptyReturnString(item.getIdCard()))
                .setText(R.id.tv_item_mobile, StringUtils.isEmptyReturnString(item.getTelephone()));
        // "1" shows yes and any other non-empty value shows no; an empty flag clears the text.
        if (!StringUtils.isEmpty(item.getIsWork())) {
            if ("1".equals(item.getIsWork())) {
                helper.setText(R.id.tv_item_is_work, mContext.getString(R.string.yes));

            } else {
                helper.setText(R.id.tv_item_is_work, mContext.getString(R.string.no));

            }

        } else {
            // Clearing the text keeps a recycled row from showing the previous pilot's work
            // status.
            helper.setText(R.id.tv_item_is_work, "");
        }

    }

}
