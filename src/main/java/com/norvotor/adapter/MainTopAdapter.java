/*
 * Shows the top entries of the home screen, each as a title with an icon.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;

import com.norvotor.R;
import com.norvotor.mvp.bean.MainTopBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 主页面顶部 展示适配器
 */
public class MainTopAdapter extends BaseQuickAdapter<MainTopBean, BaseViewHolder> {
    public MainTopAdapter(int layoutResId, @Nullable List<MainTopBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainTopBean item) {
        // getRes supplies a drawable resource id for setImageResource, so it must be a valid
        // resource id. setText returns the holder, which lets the two calls chain.
        helper.setText(R.id.tv_item_title, item.getTitle()).setImageResource(R.id.iv_item_icon, item.getRes());
    }

}
