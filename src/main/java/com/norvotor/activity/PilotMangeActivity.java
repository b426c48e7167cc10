/*
 * Lists pilots page by page, with search, pull-to-refresh, load-more, delete and an edit screen.
 * request builds the query from mPage and the optional name filter and hands it to
 * PilotMangeListPresenter. listResult replaces the adapter data for page 1, or appends for later
 * pages, and then advances mPage, so mPage holds the next page to fetch. Search, pull-to-refresh,
 * a successful delete and a 666 result from the edit screen all reset mPage to 1 and reload.
 */
package com.norvotor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvotor.R;
import com.norvotor.adapter.PilotMangeAdapter;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.PilotMangeListBean;
import com.norvotor.mvp.presenter.PilotMangeListPresenter;
import com.norvotor.mvp.view.PilotMangeListView;
import com.norvotor.utils.DialogUtil;
import com.norvotor.utils.KeyBoardUtils;
import com.norvotor.utils.StringUtils;
import com.norvotor.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PilotMangeActivity extends BaseActivity implements PilotMangeListView {
    private View v_status;
    private BaseEditText et_search;
    private TextView tv_search;
    private RecyclerView rv_pilot;
    private SmartRefreshLayout refresh_pilot;

    private PilotMangeListPresenter mPresenter;
    /**
     * Next page number to request; starts at 1 and goes up by one after each successful list
     * response.
     */
    private int mPage = 1;
    /**
     * Most recent successful response, checked by load-more to decide whether another page exists.
     */
    private PilotMangeListBean mBean;
    private PilotMangeAdapter mAdapter;
    /**
     * Initial backing list given to the adapter, and the fallback data when the first page fails.
     */
    private List<PilotMangeListBean.DataBean.ListBean> mList = new ArrayList<>();
    private String mSelectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilot_mange);
        mPresenter = new PilotMangeListPresenter(this, this);
        initView();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", mPage);
        map.put("pageSize", 10);
        // A null or empty name leaves the key out entirely instead of sending an empty filter.
        if (!StringUtils.isEmpty(mSelectName)) {
            map.put("name", mSelectName);
        }
        mPresenter.getPilotMangeList(map, getStoredToken(this));
    }

    private void requestDelete(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        mPresenter.getPilotMangeDelete(map, getStoredToken(this));
    }


    private void initView() {
        isShowToolBar(true, true);
        showTitle(getString(R.string.pilot_mange));
        setStatusBar(true);

        v_status = findViewById(R.id.v_status);
        et_search = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);
        rv_pilot = findViewById(R.id.rv_pilot);
        refresh_pilot = findViewById(R.id.refresh_pilot);

        BezierCircleHeader bezierHeader = new BezierCircleHeader(this);
        bezierHeader.setPrimaryColors(getResources().getColor(R.color.tab_select_color));
        refresh_pilot.setRefreshHeader(bezierHeader);
        refresh_pilot.setRefreshFooter(new ClassicsFooter(this));
        refresh_pilot.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more fetches only when a previous response exists and does not report the
                // last page; otherwise the footer switches to its no-more-data state.
                if (mBean != null && mBean.getData() != null) {
                    if (!mBean.getData().isIsLastPage()) {
                        request();
                    } else {
                        refresh_pilot.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    refresh_pilot.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes listResult replace the list instead of appending to it.
                mPage = 1;
                request();
            }
        });

        request();
        initAdapter();

        tv_search.setOnClickListener(view -> {
            // An empty search box clears the filter; in both cases paging restarts at page 1 and
            // the keyboard is hidden.
            if (StringUtils.isEmpty(et_search.getText().toString())) {
                mSelectName = "";
            } else {
                mSelectName = et_search.getText().toString();
            }
            mPage = 1;
            request();
            KeyBoardUtils.hideSoftInputUsingToggle(PilotMangeActivity.this);
        });
    }

    private void initAdapter() {
        rv_pilot.setLayoutManager(new LinearLayoutManager(PilotMangeActivity.this));
        mAdapter = new PilotMangeAdapter(R.layout.item_pilot_mange, mList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's item is read from the adapter's current data at click time, so the
                // dialog callback and the edit intent act on the row as shown.
                PilotMangeListBean.DataBean.ListBean bean = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_item_delete:
                        DialogUtil.showDialog(PilotMangeActivity.this, getString(R.string.is_delete), true, new DialogUtil.OnButtonClickListener() {
                            @Override
                            public void onClick() {
                                requestDelete(StringUtils.isEmptyReturnString(bean.getId()));
                            }
                        });
                        break;
                    case R.id.tv_item_update:
                        Intent intent = new Intent(PilotMangeActivity.this, PilotMangeDetailActivity.class);
                        // The whole row item goes in the "bean" extra, so its type must be
                        // storable in an Intent.
                        intent.putExtra("bean", bean);
                        startActivityForResult(intent, 123);
                        break;
                }
            }
        });
        rv_pilot.setAdapter(mAdapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 123 with result code 666 from the detail screen reloads from page 1;
        // any other result, including a cancel, keeps the current list.
        if (requestCode == 123 && resultCode == 666) {
            mPage = 1;
            request();
        }
    }

    @Override
    public void listResult(PilotMangeListBean pilotMangeListBean) {
        // Both the refresh and load-more animations are stopped first, so the spinner ends
        // whatever the outcome.
        refresh_pilot.finishRefresh();
        refresh_pilot.finishLoadMore();
        // A null response resets the adapter to mList and leaves mPage unchanged.
        if (pilotMangeListBean == null) {
            mAdapter.setNewData(mList);
            return;
        }
        if (pilotMangeListBean.getCode() == 1 && pilotMangeListBean.getData() != null && pilotMangeListBean.getData().getList() != null) {
            mBean = pilotMangeListBean;
            if (mPage == 1) {
                // Page 1 replaces everything and later pages are appended. For example, after two
                // full pages of 10 the adapter holds 20 rows and mPage is 3.
                mAdapter.setNewData(mBean.getData().getList());
            } else {
                mAdapter.addData(mBean.getData().getList());
            }
            mAdapter.notifyDataSetChanged();
            mPage++;
        } else if (mPage == 1) {
            mAdapter.setNewData(mList);
        }
    }

    @Override
    public void updateResult(EmptyBean emptyBean) {

    }

    @Override
    public void deleteResult(EmptyBean emptyBean) {
        // The response must have code 1 and a data value equal to the string "true"; only then is
        // a toast shown and the list reloaded from page 1.
        if (emptyBean.getCode() == 1 && "true".equals(emptyBean.getData())) {
            ToastUtil.showToast(PilotMangeActivity.this, getString(R.string.delete_success));
            mPage = 1;
            request();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }
}
