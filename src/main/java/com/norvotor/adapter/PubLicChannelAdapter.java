/*
 * Binds each PublicChannelBean.DataBean row into a list item and takes a constructor flag that
 * hides the ll_item_sxqk block for the whole list. convert first sets that block's visibility. It
 * then fills in the name, the channel start and end times, the publish date and the status. Last,
 * it derives the tv_item_sxqk label from getChannelType and getWhetherLimit.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.norvotor.R;
import com.norvotor.mvp.bean.PublicChannelBean;
import com.norvotor.utils.DateStyleUtil;
import com.norvotor.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PubLicChannelAdapter extends BaseQuickAdapter<PublicChannelBean.DataBean, BaseViewHolder> {
    /**
     * Fixed at construction. When true, every row hides ll_item_sxqk, but the label inside it is
     * still computed.
     */
    private boolean mIsNotShow;

    public PubLicChannelAdapter(int layoutResId, @Nullable List<PublicChannelBean.DataBean> data, boolean isNotShow) {
        super(layoutResId, data);
        this.mIsNotShow = isNotShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicChannelBean.DataBean item) {
        // Visibility is set in both branches so that a recycled row view never keeps a state it
        // had for another row.
        if (mIsNotShow) {
            helper.getView(R.id.ll_item_sxqk).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_item_sxqk).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_item_name, StringUtils.isEmptyReturnString(item.getCbmc()))
                .setText(R.id.tv_channel_start_time, DateStyleUtil.formatDateDeleteS(item.getGhckssj()))
                .setText(R.id.tv_channel_end_time_qt, DateStyleUtil.formatDateDeleteS(item.getGhcjssj()))
                .setText(R.id.tv_fabu_date, StringUtils.isEmptyReturnString(item.getFbsj()))
                .setText(R.id.tv_item_status, StringUtils.isEmptyReturnString(item.getCbStatus()));

        // tv_item_sxqk shows the limit only when channelType is "1" and the flag is a known one;
        // otherwise it is cleared.
        if (!StringUtils.isEmpty(item.getWhetherLimit()) && !StringUtils.isEmpty(item.getChannelType()) && "1".equals(item.getChannelType())) {
            String whetherLimit = item.getWhetherLimit();
            TextView textView = (TextView) helper.getView(R.id.tv_item_sxqk);
            // Only the codes "0", "1" and "2" map to fixed labels. Any other code, such as "3",
            // clears the text, so a recycled view does not keep an earlier row's label.
            if ("0".equals(whetherLimit)) {
                textView.setText("非受限");
            } else if ("1".equals(whetherLimit)) {
                textView.setText("受限");
            } else if ("2".equals(whetherLimit)) {
                textView.setText("特殊情况");
            } else {
                textView.setText("");
            }
        } else {
            // This is reached when the limit or the channel type is empty, or when the channel
            // type is anything other than "1".
            helper.setText(R.id.tv_item_sxqk, "");
        }
    }
}
