/*
 * Shows one tab of a ship's detail screen, chosen by the "index" fragment argument. For the info
 * tab it inflates a static layout filled from the activity's mIntentBean and stops there. Every
 * other tab builds a pull-to-refresh list with an adapter matching its index and asks
 * BoardDetailFragmentPresenter for pages of the ship's records. Each presenter callback feeds
 * showPage, which shares mPage and mLastPage with the refresh listener: refresh restarts at page
 * 1, and load-more fetches the next page until the last one is reached.
 */
package com.norvotor.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvotor.R;
import com.norvotor.activity.BoardDetailActivity;
import com.norvotor.adapter.BoardDetailFiveAdapter;
import com.norvotor.adapter.BoardDetailFourAdapter;
import com.norvotor.adapter.BoardDetailOneAdapter;
import com.norvotor.adapter.BoardDetailThreeAdapter;
import com.norvotor.adapter.BoardDetailTwoAdapter;
import com.norvotor.framwork.BaseFragment;
import com.norvotor.mvp.bean.BoardCheckBean;
import com.norvotor.mvp.bean.BoardDangerousBean;
import com.norvotor.mvp.bean.BoardMangeBean;
import com.norvotor.mvp.bean.BoardNowCheckBean;
import com.norvotor.mvp.bean.BoardReportBean;
import com.norvotor.mvp.bean.BoardWatchReportBean;
import com.norvotor.mvp.presenter.BoardDetailFragmentPresenter;
import com.norvotor.mvp.view.BoardDetailView;
import com.norvotor.utils.StringUtils;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One tab of the ship detail: 0 reports, 1 dangerous goods, 2 declarations, 3 inspections, 4 tasks,
 * each a paged list of the ship's records; 5 the ship as its ledger row gives it.
 */
public class BoradDetailFragment extends BaseFragment implements BoardDetailView {

    /**
     * Read from the arguments in onCreateView. It selects the layout, the adapter and the
     * presenter request used by this tab.
     */
    private int mIndex;
    private BoardMangeBean.DataBean.ListBean mShip;
    /**
     * Stays null on the info tab, which returns from onCreateView before any request or list is
     * set up.
     */
    private BoardDetailFragmentPresenter mPresenter;
    private SmartRefreshLayout refresh_board_detail;
    private BaseQuickAdapter mAdapter;
    /**
     * The page the next request asks for. It starts at 1 and advances only after a successful
     * reply, so a page that failed is asked for again by the next load-more.
     */
    private int mPage = 1;
    /**
     * Set from each successful reply. While true, load-more ends at once with no request.
     */
    private boolean mLastPage;

    public static BoradDetailFragment newInstance(int index) {
        // The index is kept in the arguments Bundle so the fragment reads the same tab again if
        // the system recreates it.
        BoradDetailFragment fragment = new BoradDetailFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mIndex = getArguments().getInt("index");
        // The ship comes from the hosting activity. When it is null, the info fields stay unset
        // and request sends nothing.
        mShip = ((BoardDetailActivity) getActivity()).mIntentBean;
        if (mIndex == 5) {
            View view = inflater.inflate(R.layout.fragment_board_info, container, false);
            if (mShip != null) {
                ((TextView) view.findViewById(R.id.tv_info_name_cn)).setText(StringUtils.isEmptyReturnString(mShip.getShipNameCn()));
                ((TextView) view.findViewById(R.id.tv_info_name_en)).setText(StringUtils.isEmptyReturnString(mShip.getShipNameEn()));
                ((TextView) view.findViewById(R.id.tv_info_sb)).setText(StringUtils.isEmptyReturnString(mShip.getShipId()));
                ((TextView) view.findViewById(R.id.tv_info_imo)).setText(StringUtils.isEmptyReturnString(mShip.getShipImo()));
                ((TextView) view.findViewById(R.id.tv_info_mmsi)).setText(StringUtils.isEmptyReturnString(mShip.getMmsi()));
                ((TextView) view.findViewById(R.id.tv_info_source)).setText(StringUtils.isEmpty(mShip.getIsNewShip()) ? ""
                        : getString("0".equals(mShip.getIsNewShip()) ? R.string.data_center : R.string.user_add));
            }
            return view;
        }
        View view = inflater.inflate(R.layout.fragment_board_detail, container, false);
        mPresenter = new BoardDetailFragmentPresenter(this, this);
        refresh_board_detail = view.findViewById(R.id.refresh_board_detail);
        RecyclerView rv_board_detail = view.findViewById(R.id.rv_board_detail);
        BezierCircleHeader header = new BezierCircleHeader(getContext());
        header.setPrimaryColors(getResources().getColor(R.color.tab_select_color));
        refresh_board_detail.setRefreshHeader(header);
        refresh_board_detail.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh_board_detail.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the last page is known, load-more only shows the no-more-data footer.
                if (mLastPage) {
                    refresh_board_detail.finishLoadMoreWithNoMoreData();
                } else {
                    request();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes showPage replace the rows instead of appending them.
                mPage = 1;
                request();
            }
        });
        rv_board_detail.setLayoutManager(new LinearLayoutManager(getContext()));
        // Indices 0 to 3 each have their own adapter, and 4 or any other value falls to the
        // default, matching the default branch in request.
        switch (mIndex) {
            case 0:
                mAdapter = new BoardDetailOneAdapter(R.layout.item_board_detail_one, null);
                break;
            case 1:
                mAdapter = new BoardDetailTwoAdapter(R.layout.item_board_detail_two, null);
                break;
            case 2:
                mAdapter = new BoardDetailThreeAdapter(R.layout.item_board_detail_three, null);
                break;
            case 3:
                mAdapter = new BoardDetailFourAdapter(R.layout.item_board_detail_four, null);
                break;
            default:
                mAdapter = new BoardDetailFiveAdapter(R.layout.item_board_detail_five, null);
                break;
        }
        rv_board_detail.setAdapter(mAdapter);
        // The first page is requested as soon as the view is built.
        request();
        return view;
    }

    /** One page of this tab's records of the ship (by its MMSI). */
    private void request() {
        if (mShip == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mmsi", StringUtils.isEmptyReturnString(mShip.getMmsi()));
        map.put("pageNum", mPage);
        // Pages are ten records each. For example, a load-more after two successful pages sends
        // pageNum 3.
        map.put("pageSize", 10);
        String token = getToken(getContext());
        switch (mIndex) {
            case 0:
                mPresenter.getBoardReportList(map, token);
                break;
            case 1:
                mPresenter.getBoardDangerousList(map, token);
                break;
            case 2:
                mPresenter.getBoardCheckList(map, token);
                break;
            case 3:
                mPresenter.getBoardNowCheckList(map, token);
                break;
            default:
                mPresenter.getBoardWatchReportList(map, token);
                break;
        }
    }

    /** Page 1 replaces the rows, later pages append; a failed reply keeps what is shown. */
    @SuppressWarnings("unchecked")
    private void showPage(int code, boolean lastPage, List list) {
        // Both spinners are stopped before the success check, so they also stop after a failed
        // reply.
        refresh_board_detail.finishRefresh();
        refresh_board_detail.finishLoadMore();
        // Only code 1 counts as success. Any other code, or a missing list, leaves mPage and
        // mLastPage unchanged.
        if (code != 1 || list == null) {
            return;
        }
        mLastPage = lastPage;
        if (mPage == 1) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // For example, a successful first page moves mPage to 2, and the next load-more asks for
        // page 2.
        mPage++;
    }

    @Override
    public void BoardReportResult(BoardReportBean bean) {
        // A null data block gives a null list, so showPage returns after stopping the spinners,
        // and the last-page value passed for it is not used.
        showPage(bean.getCode(), bean.getData() == null || bean.getData().isIsLastPage(),
                bean.getData() == null ? null : bean.getData().getList());
    }

    @Override
    public void BoardDangerousResult(BoardDangerousBean bean) {
        showPage(bean.getCode(), bean.getData() == null || bean.getData().isIsLastPage(),
                bean.getData() == null ? null : bean.getData().getList());
    }

    @Override
    public void BoardCheckResult(BoardCheckBean bean) {
        showPage(bean.getCode(), bean.getData() == null || bean.getData().isIsLastPage(),
                bean.getData() == null ? null : bean.getData().getList());
    }

    @Override
    public void BoardNowCheckResult(BoardNowCheckBean bean) {
        showPage(bean.getCode(), bean.getData() == null || bean.getData().isIsLastPage(),
                bean.getData() == null ? null : bean.getData().getList());
    }

    @Override
    public void BoardWatchReportResult(BoardWatchReportBean bean) {
        showPage(bean.getCode(), bean.getData() == null || bean.getData().isIsLastPage(),
                bean.getData() == null ? null : bean.getData().getList());
    }

    /**
     * Left empty: this tab shows no progress dialog or error text of its own.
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
