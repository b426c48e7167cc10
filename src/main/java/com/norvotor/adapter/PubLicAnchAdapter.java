/*
 * Binds each PublicAnchBean.DataBean row into a list item inflated from the layout id given to the
 * constructor. BaseQuickAdapter calls convert for every bound row, and convert fills seven text
 * views in one chained call: the time fields go through DateStyleUtil.formatDateDeleteS, and every
 * other field goes through StringUtils.isEmptyReturnString.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;

import com.norvotor.R;
import com.norvotor.mvp.bean.PublicAnchBean;
import com.norvotor.utils.DateStyleUtil;
import com.norvotor.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PubLicAnchAdapter extends BaseQuickAdapter<PublicAnchBean.DataBean, BaseViewHolder> {

    public PubLicAnchAdapter(int layoutResId, @Nullable List<PublicAnchBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicAnchBean.DataBean item) {
        helper.setText(R.id.tv_item_name, StringUtils.isEmptyReturnString(item.getCbmc()))
                .setText(R.id.tv_item_anch, StringUtils.isEmptyReturnString(item.getMdmcValue()))
                .setText(R.id.tv_plan_start_time, DateStyleUtil.formatDateDeleteS(item.getJhkssj()))
                .setText(R.id.tv_item_plan_end, DateStyleUtil.formatDateDeleteS(item.getJhjssj()))
                .setText(R.id.tv_item_maowei, StringUtils.isEmptyReturnString(item.getMwmc())+"("+ StringUtils.isEmptyReturnString(item.getLat())+" , "+StringUtils.isEmptyReturnString(item.getLon())+")")
                .setText(R.id.tv_fabu_date, StringUtils.isEmptyReturnString(item.getFbsj()))
                .setText(R.id.tv_item_status, StringUtils.isEmptyReturnString(item.getCbStatus()));

    }
}
