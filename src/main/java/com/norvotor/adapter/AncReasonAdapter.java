/*
 * Shows a list of anchoring reason entries. Each row displays the item's dict code next to an icon
 * whose selected state follows the item's select flag.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;

import com.norvotor.R;
import com.norvotor.mvp.bean.AncSeasonBean;
import com.norvotor.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 锚泊理由适配
 */
public class AncReasonAdapter extends BaseQuickAdapter<AncSeasonBean.DataBean, BaseViewHolder> {
    public AncReasonAdapter(int layoutResId, @Nullable List<AncSeasonBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AncSeasonBean.DataBean item) {
        helper.setText(R.id.tv_item_select, StringUtils.isEmptyReturnString(item.getDictCode()));
        // Both branches set the state because rows are recycled; without the else, a reused row
        // would keep the previous item's selection.
        if (item.isSelect()) {
            helper.getView(R.id.iv_item_select).setSelected(true);
        } else {
            helper.getView(R.id.iv_item_select).setSelected(false);
        }
    }

}
