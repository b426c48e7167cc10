/*
 * Lets the user look up a ship by Chinese name, English name or ID and hands the tapped row back
 * to the caller with result code 123. The typed text goes into a paged query whose field is chosen
 * by the "type" extra. The spinner position decides which of two presenter calls runs and which of
 * two lists is visible. The search button, the keyboard search key, pull-to-refresh, load-more and
 * a spinner change all end in requestList. The presenter answers through searchBoardResult or
 * searchBoardWithoutChinaResult, and each of these fills its own adapter and advances the shared
 * mPage.
 */
package com.norvotor.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.adapter.SearchBoardAdapter;
import com.norvotor.adapter.SearchBoardTwoAdapter;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseImageView;
import com.norvotor.mvp.bean.BoardWithoutChinaBean;
import com.norvotor.mvp.bean.SearchBoardBean;
import com.norvotor.mvp.presenter.SearchBoardPresenter;
import com.norvotor.mvp.view.SearchBoardView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

public class SearchBoardNameActivity extends BaseActivity implements SearchBoardView {

    private BaseImageView iv_title_left;
    private BaseEditText et_search;
    private TextView tv_search;
    private RecyclerView rv_search, rv_search_two;
    private NiceSpinner nice_spinner;

    private SearchBoardAdapter mAdapter;
    /**
     * List the first adapter is built with; the result method gives it back to the adapter when a
     * response brings no usable first page.
     */
    private List<SearchBoardBean.DataBean.ListBean> mList = new ArrayList<>();

    private SearchBoardTwoAdapter mAdapterTwo;
    private List<BoardWithoutChinaBean.DataBean.ListBean> mListTwo = new ArrayList<>();

    private SmartRefreshLayout refresh_layout;
    private SearchBoardPresenter mPresenter;
    public ProgressDialog mProgressDialog;
    /**
     * Last stored response for the first list; onLoadMore reads its last-page flag, and mBeanTwo
     * plays the same role for the second list.
     */
    private SearchBoardBean mBean;
    private BoardWithoutChinaBean mBeanTwo;
    /**
     * Next page to ask for, shared by both lists. Each new search, refresh or spinner change
     * resets it to 1, and each stored response raises it by one, so a page 1 success makes the
     * next load-more send pageNum 2.
     */
    private int mPage = 1;
    /**
     * Spinner position, default 0. Position 0 uses the first query and list; 1 and 2 use the
     * second query with isSpecial "0" or "1".
     */
    private int mSelectPos;
    /**
     * From the "type" extra, default 0: 0 sends the text as shipNameCn, 1 as shipNameEn and 2 as
     * shipId; any other value sends only the two page keys.
     */
    private int mIntentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_board_name);
        mPresenter = new SearchBoardPresenter(this, this);
        initView();
    }

    /**
     * Builds a 10-row query for page mPage from the current text. It switches which list is
     * visible before calling the presenter, so the shown list matches the query just sent.
     */
    private void requestList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", mPage);
        map.put("pageSize", 10);
        if (mIntentType == 0) {
            map.put("shipNameCn", et_search.getText().toString());//中文船名
        }else if (mIntentType == 1){
            map.put("shipNameEn", et_search.getText().toString());//英文船名
        }else if (mIntentType == 2){
            map.put("shipId", et_search.getText().toString());
        }
        if (mSelectPos == 0) {
            rv_search.setVisibility(View.VISIBLE);
            rv_search_two.setVisibility(View.GONE);
            mPresenter.getSearchBoard(map, getStoredToken(SearchBoardNameActivity.this));
        } else {
            if (mSelectPos == 1) {
                map.put("isSpecial", "0");
            } else if (mSelectPos == 2) {
                map.put("isSpecial", "1");
            }
            rv_search.setVisibility(View.GONE);
            rv_search_two.setVisibility(View.VISIBLE);
            mPresenter.getBoardWithoutChinaList(map, getStoredToken(SearchBoardNameActivity.this));
        }
    }

    private void initView() {
        iv_title_left = (BaseImageView) findViewById(R.id.iv_title_left);
        et_search = (BaseEditText) findViewById(R.id.et_search);
        tv_search = (TextView) findViewById(R.id.tv_search);
        rv_search = (RecyclerView) findViewById(R.id.rv_search);
        rv_search_two = (RecyclerView) findViewById(R.id.rv_search_two);
        nice_spinner = (NiceSpinner) findViewById(R.id.nice_spinner);

        mProgressDialog = new ProgressDialog(SearchBoardNameActivity.this);
        mProgressDialog.setMessage("正在加载...");

        refresh_layout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        //刷新头
        BezierCircleHeader header = new BezierCircleHeader(SearchBoardNameActivity.this);
        header.setPrimaryColors(getResources().getColor(R.color.tab_select_color));
        refresh_layout.setRefreshHeader(header);
        //加载尾
        refresh_layout.setRefreshFooter(new ClassicsFooter(SearchBoardNameActivity.this));
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Asks for the next page only when the last stored response for the current list is
            // not the last page. Before any response has been stored, the footer is closed with no
            // more data and nothing is sent.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mSelectPos == 0) {
                    if (mBean != null && mBean.getData() != null) {
                        if (mBean.getData().isIsLastPage()) {
                            refresh_layout.finishLoadMoreWithNoMoreData();
                        } else {
                            requestList();
                        }
                    } else {
                        refresh_layout.finishLoadMoreWithNoMoreData();
                    }
                }else if ( mSelectPos == 1 || mSelectPos ==2){
                    if (mBeanTwo != null && mBeanTwo.getData() != null) {
                        if (mBeanTwo.getData().isIsLastPage()) {
                            refresh_layout.finishLoadMoreWithNoMoreData();
                        } else {
                            requestList();
                        }
                    } else {
                        refresh_layout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                requestList();
            }
        });
        initAdapter();
        initAdapterTwo();
        mIntentType = getIntent().getIntExtra("type", 0);
        RxView.clicks(iv_title_left).subscribe(aVoid -> finish());
        // Starts again from page 1 so the reply replaces the rows instead of appending to them.
        RxView.clicks(tv_search).subscribe(aVoid -> {
            mPage = 1;
            requestList();
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Any other editor action is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPage = 1;
                    requestList();
                    return true;
                }
                return false;
            }
        });
        // The three entries become mSelectPos 0, 1 and 2, in this order.
        List<String> dataset = new LinkedList<>(Arrays.asList(getString(R.string.china), getString(R.string.without_china), getString(R.string.gangaotai)));
        nice_spinner.attachDataSource(dataset);
        nice_spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // A spinner change sends a page-1 query at once, with no check on whether the
                // field is empty.
                mSelectPos = position;
                mPage = 1;
                requestList();
            }
        });
    }

    private void initAdapter() {
        rv_search.setLayoutManager(new LinearLayoutManager(SearchBoardNameActivity.this));
        mAdapter = new SearchBoardAdapter(R.layout.item_search_board, mList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The row goes back under "bean" with result code 123, and this screen closes.
                intent.putExtra("bean", mAdapter.getData().get(position));
                setResult(123, intent);
                finish();
            }
        });
        rv_search.setAdapter(mAdapter);
    }

    private void initAdapterTwo() {
        rv_search_two.setLayoutManager(new LinearLayoutManager(SearchBoardNameActivity.this));
        mAdapterTwo = new SearchBoardTwoAdapter(R.layout.item_search_board, mListTwo);
        mAdapterTwo.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                BoardWithoutChinaBean.DataBean.ListBean beana = mAdapterTwo.getData().get(position);
                // Rows from the second list come back under "beana", with an extra "ouside" flag
                // set to true.
                intent.putExtra("ouside", true);
                intent.putExtra("beana", beana);
                setResult(123, intent);
                finish();
            }
        });
        rv_search_two.setAdapter(mAdapterTwo);
    }

    /**
     * Ends both refresh and load-more, whichever one is running. Page 1 replaces the rows and
     * later pages append them. Only a code of 1 with a non-null list is stored and moves the page
     * forward. A null response, or a failed first page, puts back the held list; mPage is kept, so
     * a retry asks for the same page again.
     */
    @Override
    public void searchBoardResult(SearchBoardBean mBean) {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        if (mBean == null) {
            mAdapter.setNewData(mList);
            return;
        }
        if (mBean.getCode() == 1 && mBean.getData() != null && mBean.getData().getList() != null) {
            // The parameter shadows the field, so this assignment stores the copy that onLoadMore
            // later checks for the last page.
            this.mBean = mBean;
            if (mPage == 1) {
                mAdapter.setNewData(mBean.getData().getList());
            } else {
                mAdapter.addData(mBean.getData().getList());
            }
            mAdapter.notifyDataSetChanged();
            // mPage is raised when the reply arrives. Example: page 1 is stored and mPage becomes
            // 2; load-more sends pageNum 2, the rows are appended, and mPage becomes 3.
            mPage++;
        } else if (mPage == 1) {
            mAdapter.setNewData(mList);
        }
    }

    /**
     * Works like searchBoardResult but for the second adapter and mBeanTwo, and it advances the
     * same mPage counter.
     */
    @Override
    public void searchBoardWithoutChinaResult(BoardWithoutChinaBean mBeanTwo) {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        if (mBeanTwo == null) {
            mAdapterTwo.setNewData(mListTwo);
            return;
        }
        if (mBeanTwo.getCode() == 1 && mBeanTwo.getData() != null && mBeanTwo.getData().getList() != null) {
            this.mBeanTwo = mBeanTwo;
            if (mPage == 1) {
                mAdapterTwo.setNewData(mBeanTwo.getData().getList());
            } else {
                mAdapterTwo.addData(mBeanTwo.getData().getList());
            }
            mAdapterTwo.notifyDataSetChanged();
            mPage++;
        } else if (mPage == 1) {
            mAdapterTwo.setNewData(mListTwo);
        }
    }

    @Override
    public void showProgressDialog() {
        mProgressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // The guard makes a hide without a matching show do nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    @Override
    public void showError(String result) {
        // Errors only go to the log; nothing here clears the rows or stops the refresh indicator.
        Log.e("hao", "SearchBoardNameActivity showError(): " + result);
    }
}
