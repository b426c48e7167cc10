/*
 * Lists managed ships with their ids, names, IMO and MMSI numbers and a data source label, and
 * exposes an update button on each row as a child click. The source label is chosen from the
 * new-ship flag, using string resources read through the adapter's context.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;

import com.norvotor.R;
import com.norvotor.mvp.bean.BoardMangeBean;
import com.norvotor.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 船信息管理适配器
 */
public class BoardMangeAdapter extends BaseQuickAdapter<BoardMangeBean.DataBean.ListBean, BaseViewHolder> {
    public BoardMangeAdapter(int layoutResId, @Nullable List<BoardMangeBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BoardMangeBean.DataBean.ListBean item) {
        // Registers tv_item_update so that its taps reach the adapter's item child click listener,
        // which receives the clicked view and the row position.
        helper.addOnClickListener(R.id.tv_item_update);
        helper.setText(R.id.tv_item_sb, StringUtils.isEmptyReturnString(item.getShipId()))
                .setText(R.id.tv_item_name_cn, StringUtils.isEmptyReturnString(item.getShipNameCn()))
                .setText(R.id.tv_item_name_en, StringUtils.isEmptyReturnString(item.getShipNameEn()))
                .setText(R.id.tv_item_imo, StringUtils.isEmptyReturnString(item.getShipImo()))
                .setText(R.id.tv_item_mmsi,  StringUtils.isEmptyReturnString(item.getMmsi()));

        // "0" maps to the data centre label and any other non-empty value to the user-added label;
        // an empty flag clears the text.
        if (!StringUtils.isEmpty(item.getIsNewShip())) {
            if ("0".equals(item.getIsNewShip())) {
                helper.setText(R.id.tv_item_data_source, mContext.getString(R.string.data_center));
            } else {
                helper.setText(R.id.tv_item_data_source, mContext.getString(R.string.user_add));
            }

        } else {
            // Setting empty text explicitly stops a recycled row from keeping the previous ship's
            // label.
            helper.setText(R.id.tv_item_data_source, "");
        }
    }

}
