/*
 * Shows the home screen: a one-row grid of five form shortcuts and a list of public plans whose
 * kind is picked by three tabs. Only one of the three plan adapters is attached to the list at a
 * time. Each tab change reattaches an adapter and asks the presenter for that kind of plan. The
 * presenter answers through the MainPlanView callbacks, and each callback fills only its own
 * adapter. The anchorage tab also offers a filter. Opening it asks for the anchorage list, and the
 * answer builds a popup whose choice is kept in mMdmc and sent with the next anchorage request.
 */
package com.norvotor.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.activity.ApplyAncActivity;
import com.norvotor.activity.ApplyChannelActivity;
import com.norvotor.activity.ApplyIntoReportActivity;
import com.norvotor.activity.ApplyOutReportActivity;
import com.norvotor.activity.ApplyPortShittingActivity;
import com.norvotor.activity.SearchActivity;
import com.norvotor.adapter.MainPlanPopAdapter;
import com.norvotor.adapter.MainTopAdapter;
import com.norvotor.adapter.PubLicAnchAdapter;
import com.norvotor.adapter.PubLicChannelAdapter;
import com.norvotor.adapter.PubLicEntryAdapter;
import com.norvotor.framwork.BaseFragment;
import com.norvotor.mvp.bean.MainPlanPopBean;
import com.norvotor.mvp.bean.MainTopBean;
import com.norvotor.mvp.bean.MaodiSelectBean;
import com.norvotor.mvp.bean.PubLicEntryBean;
import com.norvotor.mvp.bean.PublicAnchBean;
import com.norvotor.mvp.bean.PublicChannelBean;
import com.norvotor.mvp.presenter.MainPlanFragmentPresenter;
import com.norvotor.mvp.view.MainPlanView;
import com.norvotor.utils.StartActivityUtil;
import com.norvotor.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页: the entry grid that opens the new-report and application forms, and the public plans
 * (entries, channel, anchorage), one kind at a time; the anchorage plans filter by anchorage.
 */
public class MainFragment extends BaseFragment implements MainPlanView {

    /** The forms the entries of the top grid open, in grid order. */
    private static final Class<?>[] TOP_TARGETS = {ApplyIntoReportActivity.class, ApplyOutReportActivity.class,
            ApplyChannelActivity.class, ApplyAncActivity.class, ApplyPortShittingActivity.class};

    private TextView tv_title, tv_filter;
    private RecyclerView rv_top, rv_plan;
    private TabLayout tab_plan;

    private MainPlanFragmentPresenter mPresenter;
    /**
     * The three plan adapters are built once in initView and swapped into rv_plan by loadPlan, so
     * each keeps the last list it was given while another tab is showing.
     */
    private PubLicEntryAdapter mEntryAdapter;
    private PubLicChannelAdapter mChannelAdapter;
    private PubLicAnchAdapter mAnchAdapter;
    /**
     * Replaced each time showFilter builds a popup; the item listener of that popup dismisses it
     * through this field.
     */
    private CustomPopWindow mPopWindow;

    /** The anchorage code the anchorage plans are filtered by; "" for all. */
    private String mMdmc = "";

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        mPresenter = new MainPlanFragmentPresenter(this, this);
        initView(view);
        // Runs after initView because loadPlan needs tv_filter, rv_plan and the adapters. The tab
        // listener is attached only after the tabs are added, so the first tab's automatic
        // selection never calls loadPlan, and this line has to request the first tab's plans
        // itself.
        loadPlan(0);
        return view;
    }

    private void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_filter = (TextView) view.findViewById(R.id.tv_filter);
        rv_top = (RecyclerView) view.findViewById(R.id.rv_top);
        rv_plan = (RecyclerView) view.findViewById(R.id.rv_plan);
        tab_plan = (TabLayout) view.findViewById(R.id.tab_plan);
        tv_title.setText(getString(R.string.tab_main));
        RxView.clicks(view.findViewById(R.id.tv_search)).subscribe(o ->
                StartActivityUtil.startActivity(getActivity(), SearchActivity.class, false));

        List<MainTopBean> topList = new ArrayList<>();
        topList.add(new MainTopBean(getString(R.string.top_one), R.drawable.main_top_in));
        topList.add(new MainTopBean(getString(R.string.top_two), R.drawable.main_top_out));
        topList.add(new MainTopBean(getString(R.string.channel_apply), R.drawable.main_top_channel));
        topList.add(new MainTopBean(getString(R.string.apply_maodi), R.drawable.main_top_anc));
        topList.add(new MainTopBean(getString(R.string.apply_port_shitting), R.drawable.main_top_port));
        MainTopAdapter topAdapter = new MainTopAdapter(R.layout.item_main_top, topList);
        // The span equals the number of entries, so all five shortcuts share a single row.
        rv_top.setLayoutManager(new GridLayoutManager(getActivity(), topList.size()));
        rv_top.setAdapter(topAdapter);
        // The clicked position indexes TOP_TARGETS directly, so topList and TOP_TARGETS must keep
        // the same order and length. An extra grid entry with no matching target would throw
        // ArrayIndexOutOfBoundsException.
        topAdapter.setOnItemClickListener((adapter, v, position) ->
                StartActivityUtil.startActivity(getActivity(), TOP_TARGETS[position], true));

        // The adapters start with no data; their lists arrive later through setNewData in the
        // result callbacks.
        mEntryAdapter = new PubLicEntryAdapter(R.layout.item_public_entry, null);
        mChannelAdapter = new PubLicChannelAdapter(R.layout.item_public_channel, null, false);
        mAnchAdapter = new PubLicAnchAdapter(R.layout.item_public_anch, null);
        rv_plan.setLayoutManager(new LinearLayoutManager(getActivity()));

        tab_plan.addTab(tab_plan.newTab().setText(R.string.plan_entry));
        tab_plan.addTab(tab_plan.newTab().setText(R.string.plan_channel));
        tab_plan.addTab(tab_plan.newTab().setText(R.string.plan_anch));
        // Only onTabSelected matters. Reselecting the current tab does nothing, so tapping the tab
        // that is already shown does not reload it.
        tab_plan.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                loadPlan(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The anchorage choices are fetched each time the filter opens; the popup shows with them.
        RxView.clicks(tv_filter).subscribe(o -> mPresenter.getMaodiSelectList());
    }

    /** Shows and requests the plans of one kind: 0 entries, 1 channel, 2 anchorage (filtered). */
    private void loadPlan(int position) {
        // The filter is only meaningful for anchorage plans. Position 2 shows it, and any other
        // tab hides it.
        tv_filter.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        // Entry and channel requests are sent with an empty map. Only the anchorage branch may add
        // a key.
        Map<String, Object> map = new HashMap<>();
        if (position == 0) {
            rv_plan.setAdapter(mEntryAdapter);
            mPresenter.getPubLicEntry(map);
        } else if (position == 1) {
            rv_plan.setAdapter(mChannelAdapter);
            mPresenter.getPubLicChannel(map);
        } else {
            rv_plan.setAdapter(mAnchAdapter);
            // An empty mMdmc means "all", so the key is left out rather than sent empty. For
            // example, a chosen code "A1" sends {mdmc=A1}, while "all" sends {}.
            if (!StringUtils.isEmpty(mMdmc)) {
                map.put("mdmc", mMdmc);
            }
            mPresenter.getPubLicAnch(map);
        }
    }

    /** The filter popup: all anchorages first, then each one; the current choice is marked. */
    private void showFilter(List<MaodiSelectBean.DataBean> anchorages) {
        // popList and codes are parallel lists. Index 0 is the "all" choice with code "", and
        // anchorage i sits at index i+1. For example, with two anchorages, a click at position 2
        // picks the second anchorage's code.
        List<MainPlanPopBean> popList = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        MainPlanPopBean all = new MainPlanPopBean();
        all.setName(getString(R.string.plan_all));
        all.setSelect(StringUtils.isEmpty(mMdmc));
        popList.add(all);
        codes.add("");
        for (MaodiSelectBean.DataBean anchorage : anchorages) {
            MainPlanPopBean bean = new MainPlanPopBean();
            bean.setName(anchorage.getDictName());
            bean.setSelect(mMdmc.equals(anchorage.getDictCode()));
            popList.add(bean);
            codes.add(StringUtils.isEmptyReturnString(anchorage.getDictCode()));
        }
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_main_plan, null);
        RecyclerView rv_pop = (RecyclerView) popView.findViewById(R.id.rv_pop);
        // The popup lays out its choices in three columns.
        rv_pop.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        MainPlanPopAdapter popAdapter = new MainPlanPopAdapter(R.layout.item_main_plan_pop, popList);
        rv_pop.setAdapter(popAdapter);
        popAdapter.setOnItemClickListener((adapter, v, position) -> {
            // Stores the chosen code, closes the popup, and reloads tab 2 so the new filter is
            // applied at once.
            mMdmc = codes.get(position);
            mPopWindow.dissmiss();
            loadPlan(2);
        });
        // Shown just below tv_filter at full width. Touching outside the popup closes it, and the
        // screen behind is dimmed.
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(popView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .create()
                .showAsDropDown(tv_filter, 0, 0);
    }

    @Override
    public void MaodiSelectListResult(MaodiSelectBean bean) {
        // The popup opens only on a success code of 1 with a non-null list. Any other answer
        // leaves the filter closed and shows nothing.
        if (bean.getCode() == 1 && bean.getData() != null) {
            showFilter(bean.getData());
        }
    }

    @Override
    public void pubLicChannelResult(PublicChannelBean bean) {
        // A response with a code other than 1 leaves whatever this adapter already shows
        // unchanged; the same rule holds for the other two plan results.
        if (bean.getCode() == 1) {
            mChannelAdapter.setNewData(bean.getData());
        }
    }

    @Override
    public void pubLicAnchResult(PublicAnchBean bean) {
        if (bean.getCode() == 1) {
            mAnchAdapter.setNewData(bean.getData());
        }
    }

    @Override
    public void pubLicEntryResult(PubLicEntryBean bean) {
        if (bean.getCode() == 1) {
            mEntryAdapter.setNewData(bean.getData());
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
