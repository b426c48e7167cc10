/*
 * Shows one tab of the pilot plan. The "index" argument chooses the request: 0 asks for every
 * plan, and any other value asks for the current user's plans. Both use the filter map from the
 * host PilotProgramActivity. A list is requested on creation, on pull-to-refresh, and on each
 * PilotSelectEvent with code 1. Starting or ending a pilotage from the action sheet also posts
 * that event, so every registered tab reloads. EventBus registration follows the view, from
 * onCreateView to onDestroyView.
 */
package com.norvotor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvotor.R;
import com.norvotor.activity.PilotProgramActivity;
import com.norvotor.activity.PilotSeaMapActivity;
import com.norvotor.adapter.PilotProgramAdapter;
import com.norvotor.event.PilotSelectEvent;
import com.norvotor.framwork.BaseFragment;
import com.norvotor.mvp.bean.PilotProgramBean;
import com.norvotor.mvp.bean.StartPilotBean;
import com.norvotor.mvp.presenter.PilotFragmentPresenter;
import com.norvotor.mvp.view.PilotView;
import com.norvotor.utils.ToastUtil;
import com.norvotor.view.ActionSheetDialog;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * One tab of the pilot plan: 0 every plan, 1 the plans of the logged-in pilot, filtered by the
 * activity's getRequestMap and reloaded on PilotSelectEvent. A plan opens a sheet: its sea map,
 * start or end of the pilotage.
 */
public class PilotProgramFragment extends BaseFragment implements PilotView {

    /**
     * Read from the arguments set in newInstance; 0 selects the full list and any other value
     * selects the user's own list.
     */
    private int mIndex;
    private PilotFragmentPresenter mPresenter;
    private SmartRefreshLayout refresh_pilot_program;
    private PilotProgramAdapter mAdapter;

    public static PilotProgramFragment newInstance(int index) {
        PilotProgramFragment fragment = new PilotProgramFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pilot_program, container, false);
        // onCreateView can run again when the view is rebuilt. The check keeps a second register
        // call from failing, and onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mIndex = getArguments().getInt("index");
        mPresenter = new PilotFragmentPresenter(this, this);
        refresh_pilot_program = view.findViewById(R.id.refresh_pilot_program);
        RecyclerView rv_pilot_program = view.findViewById(R.id.rv_pilot_program);
        BezierCircleHeader header = new BezierCircleHeader(getContext());
        header.setPrimaryColors(getResources().getColor(R.color.tab_select_color));
        refresh_pilot_program.setRefreshHeader(header);
        refresh_pilot_program.setRefreshFooter(new ClassicsFooter(getContext()));
        // Paging is not used. A load-more gesture is ended at once and marked as having no more
        // data, while a refresh sends the same request again.
        refresh_pilot_program.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // the plans come in one list
                refresh_pilot_program.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                request();
            }
        });
        rv_pilot_program.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PilotProgramAdapter(R.layout.item_pilot_program, null);
        // Reads the clicked item from the adapter's current data, so the sheet always acts on the
        // plan shown at that position.
        mAdapter.setOnItemClickListener((adapter, v, position) -> showActions(mAdapter.getData().get(position)));
        rv_pilot_program.setAdapter(mAdapter);
        request();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void request() {
        // The filter map comes from the host on each request, so changes made in
        // PilotProgramActivity apply to the next reload. This also requires the host to be
        // PilotProgramActivity.
        Map<String, Object> map = ((PilotProgramActivity) getActivity()).getRequestMap();
        if (mIndex == 0) {
            mPresenter.getPilotList(getToken(getContext()), map);
        } else {
            mPresenter.getPilotMeList(getToken(getContext()), map);
        }
    }

    private void showActions(PilotProgramBean.DataBean bean) {
        // Start and end both send the same map, which holds only the plan id.
        Map<String, Object> map = new HashMap<>();
        map.put("id", bean.getId());
        new ActionSheetDialog(getContext())
                .builder()
                .addSheetItem(getString(R.string.pilot_sea_map), null, which -> {
                    Intent intent = new Intent(getContext(), PilotSeaMapActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                })
                .addSheetItem(getString(R.string.pilot_start), null, which -> mPresenter.getStartPilot(map, getToken(getContext())))
                .addSheetItem(getString(R.string.pilot_end), null, which -> mPresenter.getEndPilot(map, getToken(getContext())))
                .show();
    }

    /**
     * Delivered on the main thread because request ends in UI updates. Events with any code other
     * than 1 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PilotSelectEvent event) {
        if (event.getCode() == 1) {
            request();
        }
    }

    @Override
    public void listResult(PilotProgramBean bean) {
        // Ends the refresh animation before checking the result, so a failed or null response
        // still stops the spinner. Only a code of 1 replaces the list.
        refresh_pilot_program.finishRefresh();
        if (bean != null && bean.getCode() == 1) {
            mAdapter.setNewData(bean.getData());
        }
    }

    /** A started pilotage turns the position service on, an ended one off; both tabs reload. */
    @Override
    public void startResult(StartPilotBean bean) {
        if (bean.getCode() == 1) {
            ToastUtil.showToast(getContext(), getString(R.string.pilot_start_success));
            ((PilotProgramActivity) getActivity()).setLocation(true);
            // This fragment is registered too, so it reloads itself along with the other tab.
            EventBus.getDefault().post(new PilotSelectEvent(1));
        }
    }

    @Override
    public void endResult(StartPilotBean bean) {
        if (bean.getCode() == 1) {
            ToastUtil.showToast(getContext(), getString(R.string.pilot_end_success));
            ((PilotProgramActivity) getActivity()).setLocation(false);
            EventBus.getDefault().post(new PilotSelectEvent(1));
        }
    }

    /**
     * Loading is shown by the refresh header, so these dialog hooks do nothing.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String errorMsg) {

    }
}
