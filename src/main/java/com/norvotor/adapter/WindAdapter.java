/*
 * Binds rows that are plain string lists and reads their fields by fixed position. mType is fixed
 * when the adapter is built and picks one of two ways to show those fields. Type 1 shows the
 * ll_wind block and fills six views. Type 2 hides that block, sets a fixed title and fills four
 * views, using index 7 where type 1 uses index 4.
 */
package com.norvotor.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.norvotor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WindAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {
    int mType;

    public WindAdapter(int layoutResId, @Nullable List<List<String>> data, int mType) {
        super(layoutResId, data);
        this.mType = mType;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        // A null or empty row is left unbound. Any other row must hold at least nine entries,
        // because both types read index 8.
        if (item == null || item.size() == 0) {
            return;
        }
        if (mType == 1) {
            helper.getView(R.id.ll_wind).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_wind_address, item.get(8))
                    .setText(R.id.tv_item_wind_jwd, item.get(0))
                    .setText(R.id.tv_item_wind_date, item.get(1))
                    .setText(R.id.tv_item_wind_sudo, item.get(4))
                    .setText(R.id.tv_item_wind_fx, item.get(5))
                    .setText(R.id.tv_item_wind_des, item.get(6));
        } else if (mType == 2) {
            helper.getView(R.id.ll_wind).setVisibility(View.GONE);
            helper.setText(R.id.tv_item_name, mContext.getString(R.string.ss_njd))
                    .setText(R.id.tv_item_wind_address, item.get(8))
                    .setText(R.id.tv_item_wind_jwd, item.get(0))
                    .setText(R.id.tv_item_wind_date, item.get(1))
                    .setText(R.id.tv_item_wind_sudo, item.get(7));
        }
    }
}
