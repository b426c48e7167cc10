/*
 * Shows the module tab. Its entries open the sea chart, load the two tide lists, load the first
 * page of navigation advice, and report whether MainActivity has a weather plug-in. The tide and
 * advice entries share one area below the entries. Each click shows one part and hides the other
 * before requesting its data. WindPresenter answers through tideResult and tideZhResult, and
 * AdvicePresenter answers through listResult.
 */
package com.norvotor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.activity.MainActivity;
import com.norvotor.activity.PilotMapActivity;
import com.norvotor.adapter.AdviceAdapter;
import com.norvotor.framwork.BaseFragment;
import com.norvotor.mvp.bean.AdviceBean;
import com.norvotor.mvp.bean.TideBean;
import com.norvotor.mvp.presenter.AdvicePresenter;
import com.norvotor.mvp.presenter.WindPresenter;
import com.norvotor.mvp.view.AdviceView;
import com.norvotor.mvp.view.WindView;
import com.norvotor.utils.StartActivityUtil;
import com.norvotor.utils.StringUtils;
import com.norvotor.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 模块: the sea chart, the two tide lists, the navigation advice and the weather plug-in that
 * MainActivity installs. The tide lists and the advice show below the entries.
 */
public class MoudleFragment extends BaseFragment implements WindView, AdviceView {

    private TextView tv_title, tv_tide, tv_tide_zh;
    private FrameLayout fl_map, fl_tide, fl_advice, fl_weather;
    private ScrollView sv_tide;
    private RecyclerView rv_advice;

    private WindPresenter mWindPresenter;
    private AdvicePresenter mAdvicePresenter;
    private AdviceAdapter mAdviceAdapter;

    public static MoudleFragment newInstance() {
        return new MoudleFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moudle, container, false);
        // Both presenters are bound to the activity's lifecycle.
        mWindPresenter = new WindPresenter(this, (MainActivity) getActivity());
        // Both casts require the host to be MainActivity.
        mAdvicePresenter = new AdvicePresenter(this, (MainActivity) getActivity());
        initView(view);
        return view;
    }

    private void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_tide = (TextView) view.findViewById(R.id.tv_tide);
        tv_tide_zh = (TextView) view.findViewById(R.id.tv_tide_zh);
        fl_map = (FrameLayout) view.findViewById(R.id.fl_map);
        fl_tide = (FrameLayout) view.findViewById(R.id.fl_tide);
        fl_advice = (FrameLayout) view.findViewById(R.id.fl_advice);
        fl_weather = (FrameLayout) view.findViewById(R.id.fl_weather);
        sv_tide = (ScrollView) view.findViewById(R.id.sv_tide);
        rv_advice = (RecyclerView) view.findViewById(R.id.rv_advice);
        tv_title.setText(getString(R.string.tab_moudle));

        // The advice adapter starts empty and receives its list in listResult.
        mAdviceAdapter = new AdviceAdapter(R.layout.item_advice, null);
        rv_advice.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_advice.setAdapter(mAdviceAdapter);

        RxView.clicks(fl_map).subscribe(o -> {
            StartActivityUtil.startActivity(getActivity(), PilotMapActivity.class, false);
        });
        RxView.clicks(fl_tide).subscribe(o -> {
            // The tide area and the advice list replace each other, so only the most recently
            // chosen part is visible.
            sv_tide.setVisibility(View.VISIBLE);
            rv_advice.setVisibility(View.GONE);
            // Two independent requests are made; each fills its own text view when it answers, in
            // whatever order they arrive.
            mWindPresenter.getMapTide();
            mWindPresenter.getMapTideZh();
        });
        RxView.clicks(fl_advice).subscribe(o -> {
            sv_tide.setVisibility(View.GONE);
            rv_advice.setVisibility(View.VISIBLE);
            // Requests only the first page of ten. No later page is ever asked for here.
            Map<String, Object> map = new HashMap<>();
            map.put("pageNum", 1);
            map.put("pageSize", 10);
            mAdvicePresenter.getAdviceList(map);
        });
        // The plug-in has no screen of its own that the app knows of, so the entry tells whether
        // it is installed.
        RxView.clicks(fl_weather).subscribe(o -> {
            // Reads mPluginInfo from the activity on each click, so the message reflects the
            // plug-in state at the moment of the tap.
            MainActivity activity = (MainActivity) getActivity();
            if (activity.mPluginInfo != null) {
                ToastUtil.showToast(activity, getString(R.string.moudle_weather_installed, activity.mPluginInfo.getName()));
            } else {
                ToastUtil.showToast(activity, getString(R.string.moudle_weather_none));
            }
        });
    }

    /** One line per tide entry: station, high water time and height, low water time and height. */
    private String tideText(TideBean bean) {
        // A failed response, meaning a code other than 1 or no data, gives "". Writing that result
        // to the view clears any earlier rows.
        StringBuilder text = new StringBuilder();
        if (bean.getCode() != 1 || bean.getData() == null) {
            return text.toString();
        }
        for (TideBean.DataBean tide : bean.getData()) {
            // Rows are separated by '\n' with none before the first or after the last. For
            // example, two entries give "row1\nrow2".
            if (text.length() > 0) {
                text.append('\n');
            }
            // Null text fields go through StringUtils.isEmptyReturnString before formatting. The
            // two heights are passed in as they come.
            text.append(getString(R.string.moudle_tide_row, StringUtils.isEmptyReturnString(tide.getStcd()),
                    StringUtils.isEmptyReturnString(tide.getHignTimeStr()), tide.getTide(),
                    StringUtils.isEmptyReturnString(tide.getLowTimeStr()), tide.getTide_O()));
        }
        return text.toString();
    }

    @Override
    public void tideResult(TideBean bean) {
        tv_tide.setText(tideText(bean));
    }

    @Override
    public void tideZhResult(TideBean bean) {
        tv_tide_zh.setText(tideText(bean));
    }

    @Override
    public void listResult(AdviceBean bean) {
        // Only the inner list of the data block is shown. A failed or empty response leaves the
        // previous advice in place.
        if (bean.getCode() == 1 && bean.getData() != null) {
            mAdviceAdapter.setNewData(bean.getData().getList());
        }
    }

    @Override
    public void showProgressDialog() {
        mProgressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        mProgressDialog.dismiss();
    }

    @Override
    public void showError(String errorMsg) {

    }
}
