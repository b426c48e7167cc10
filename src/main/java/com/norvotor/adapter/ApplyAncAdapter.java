/*
 * Fills anchorage rows for a declaration screen with a name, a tonnage range and a selection mark.
 * Items flagged empty keep their slot in the list but hide their content.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.norvotor.R;
import com.norvotor.mvp.bean.MaodiMsgBean;
import com.norvotor.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 申报锚地适配器
 */
public class ApplyAncAdapter extends BaseQuickAdapter<MaodiMsgBean.DataBean, BaseViewHolder> {
    public ApplyAncAdapter(int layoutResId, @Nullable List<MaodiMsgBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaodiMsgBean.DataBean item) {
        // INVISIBLE rather than GONE keeps the row's space in the layout. The VISIBLE branch
        // restores rows that are reused after showing an empty item.
        if (item.isEmpty()) {
            helper.getView(R.id.ll_item_maodi).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.ll_item_maodi).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_item_maodi, StringUtils.isEmptyReturnString(item.getName()));
        // The minimum and maximum are joined as min + "吨~" + max + "吨", so values of 1000 and 5000
        // returned by StringUtils.isEmptyReturnString give "1000吨~5000吨".
        helper.setText(R.id.tv_item_maodi_xz, StringUtils.isEmptyReturnString(item.getTonnageMin()) + "吨~" + StringUtils.isEmptyReturnString(item.getTonnageMax()) + "吨");

        ImageView iv = helper.getView(R.id.iv_item_maodi);
        if (item.isSelect()) {
            iv.setSelected(true);
        } else {
            iv.setSelected(false);
        }
    }

}
