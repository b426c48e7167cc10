/*
 * Lists pilotage schedule entries, filling twelve text fields per row from the item: times, agent
 * company, ship names and nationality, MMSI, berth, status and pilots. There is no click wiring or
 * selection state, and every field passes through StringUtils.isEmptyReturnString.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;

import com.norvotor.R;
import com.norvotor.mvp.bean.PilotProgramBean;
import com.norvotor.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 引航程序适配
 */
public class PilotProgramAdapter extends BaseQuickAdapter<PilotProgramBean.DataBean, BaseViewHolder> {
    /**
     * The base class inflates layoutResId for each row; data may be null, as its annotation
     * allows.
     */
    public PilotProgramAdapter(int layoutResId, @Nullable List<PilotProgramBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * All twelve setText calls form one chain that ends in the lone semicolon below, so a field
     * added inside the chain must keep the chaining form. Every field is rewritten on each bind,
     * which leaves nothing behind from a recycled row.
     */
    @Override
    protected void convert(BaseViewHolder helper, PilotProgramBean.DataBean item) {
        helper.setText(R.id.tv_item_plot_date, StringUtils.isEmptyReturnString(item.getPublishTime()))//引航时间
                .setText(R.id.tv_item_company, StringUtils.isEmptyReturnString(item.getAgentCompanyNameShot()))//代理公司
                .setText(R.id.tv_item_board_name_cn, StringUtils.isEmptyReturnString(item.getShipNameCh()))//船名
                .setText(R.id.tv_item_board_name_en, StringUtils.isEmptyReturnString(item.getShipNameEn()))//船名英文
                .setText(R.id.tv_item_board_country, StringUtils.isEmptyReturnString(item.getShipNationality()))//国籍
                .setText(R.id.tv_item_mmsi, StringUtils.isEmptyReturnString(item.getMmsi()))//Mmsi
                .setText(R.id.tv_item_board_kbmt, StringUtils.isEmptyReturnString(item.getArriveWharf()))//靠泊码头
                .setText(R.id.tv_item_board_mange_in_date, StringUtils.isEmptyReturnString(item.getArrangeLineTime()))//管理进出港时间
                .setText(R.id.tv_item_kaobo_time, StringUtils.isEmptyReturnString(item.getTimeDepend()))//靠拔时间
                .setText(R.id.tv_item_plot_status, StringUtils.isEmptyReturnString(item.getPilotStatus()))//引航状态
                .setText(R.id.tv_item_plot_name, StringUtils.isEmptyReturnString(item.getPilots()))//申报引航员
                .setText(R.id.tv_item_plot_name_sj, StringUtils.isEmptyReturnString(item.getPilotNumber()))//实际引航员
        ;


    }

}
