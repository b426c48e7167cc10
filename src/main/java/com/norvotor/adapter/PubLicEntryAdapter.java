/*
 * Binds each PubLicEntryBean.DataBean row into a list item with one chained call from convert. It
 * fills in the name, the channel and report line values, the report line time, the publish time,
 * the status and the pilot count.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;

import com.norvotor.R;
import com.norvotor.mvp.bean.PubLicEntryBean;
import com.norvotor.utils.DateStyleUtil;
import com.norvotor.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PubLicEntryAdapter extends BaseQuickAdapter<PubLicEntryBean.DataBean, BaseViewHolder> {

    public PubLicEntryAdapter(int layoutResId, @Nullable List<PubLicEntryBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PubLicEntryBean.DataBean item) {
        helper.setText(R.id.tv_item_name, StringUtils.isEmptyReturnString(item.getCbmcCEn()))
                .setText(R.id.tv_item_channel, StringUtils.isEmptyReturnString(item.getHdLineValue()))
                .setText(R.id.tv_item_report, StringUtils.isEmptyReturnString(item.getReportLineValue()))
                .setText(R.id.tv_item_time, DateStyleUtil.formatDateDeleteS(item.getReportLineTime()))
                .setText(R.id.tv_item_report_time, StringUtils.isEmptyReturnString(item.getFbsj()))
                .setText(R.id.tv_item_status, StringUtils.isEmptyReturnString(item.getCbStatus()))
                .setText(R.id.tv_item_au_num, StringUtils.isEmptyReturnString(item.getPilots()));

    }
}
