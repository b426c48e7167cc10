/*
 * Shows system messages with a title, content and send date, plus a check box on each row. The box
 * is shown only when the item's watch flag is set and is checked when its select flag is set. Taps
 * on the box go to the adapter's child click listener, and both flags are read again on every
 * bind.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.norvotor.R;
import com.norvotor.mvp.bean.MsgBean;
import com.norvotor.utils.StringUtils;
import com.norvotor.view.SmoothCheckBox;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 系统消息适配器
 */
public class MsgAdapter extends BaseQuickAdapter<MsgBean.DataBean.ListBean, BaseViewHolder> {
    public MsgAdapter(int layoutResId, @Nullable List<MsgBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgBean.DataBean.ListBean item) {
        // Registering scb_item_msg as a child click lets the host react to box taps, using the row
        // position.
        helper.addOnClickListener(R.id.scb_item_msg);
        helper.setText(R.id.tv_item_title, StringUtils.isEmptyReturnString(item.getMessage()))
                .setText(R.id.tv_item_content, StringUtils.isEmptyReturnString(item.getContent()));
        // The send time is parsed as "yyyy-MM-dd HH:mm:ss" and redisplayed date only, e.g.
        // "2020-01-05 08:30:00" shows "2020-01-05". When the time is empty or fails to parse,
        // tv_item_date is left empty, so a recycled row shows no old date.
        helper.setText(R.id.tv_item_date, "");
        if (!StringUtils.isEmpty(item.getSendTime())) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date sendDate = format.parse(item.getSendTime());
                // The same variable is reassigned to a date-only pattern for output; both
                // formatters use the default locale.
                format = new SimpleDateFormat("yyyy-MM-dd");
                helper.setText(R.id.tv_item_date, format.format(sendDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        SmoothCheckBox scb = helper.getView(R.id.scb_item_msg);
        // GONE removes the box from the layout, so rows without the watch flag are laid out as if
        // the box were absent.
        if (item.isWatch()) {
            scb.setVisibility(View.VISIBLE);
        } else {
            scb.setVisibility(View.GONE);
        }
        if (item.isSelect()) {
            scb.setChecked(true, true);
        } else {
            scb.setChecked(false);
        }
    }

}
