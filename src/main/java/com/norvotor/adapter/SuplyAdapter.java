/*
 * Binds each supply entry to a row with its name, company, ID card and a validity range, and makes
 * the update and delete views child-click targets on the adapter. The isCompany flag is fixed when
 * the adapter is built, and for every row it decides whether the update area is shown.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.norvotor.R;
import com.norvotor.mvp.bean.SuplyListBean;
import com.norvotor.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SuplyAdapter extends BaseQuickAdapter<SuplyListBean.DataBean.ListBean, BaseViewHolder> {
    boolean isCompany;
    public SuplyAdapter(int layoutResId, @Nullable List<SuplyListBean.DataBean.ListBean> data,boolean isCompany) {
        super(layoutResId, data);
        this.isCompany = isCompany;
    }

    @Override
    protected void convert(BaseViewHolder helper, SuplyListBean.DataBean.ListBean item) {
        helper.addOnClickListener(R.id.tv_item_update).addOnClickListener(R.id.tv_item_delete);
        helper.setText(R.id.tv_item_name, StringUtils.isEmptyReturnString(item.getUserName()))
                .setText(R.id.tv_item_company_name, StringUtils.isEmptyReturnString(item.getCmpyName()))
                .setText(R.id.tv_item_id_card, StringUtils.isEmptyReturnString(item.getUserIdcard()))
                .setText(R.id.tv_item_youxiaoqi, StringUtils.isEmptyReturnString(item.getValidStartStr()) + " - " +
                        StringUtils.isEmptyReturnString(item.getValidEndStr()));
        // Visibility is set in both branches, so a reused row never depends on the layout's
        // default.
        if (isCompany) {
            helper.getView(R.id.ll_item_update).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.ll_item_update).setVisibility(View.GONE);
        }
    }
}
