/*
 * Searches users by ID card number and returns either a tapped row or the raw typed text to the
 * caller with result code SEARCH_ID_RESULT. Every edit, the keyboard search key and
 * pull-to-refresh send a page-1 query through request, and load-more sends the page held in mPage.
 * request records the page it sent in mAskedPage. listResult uses that value to choose between
 * replacing and appending rows and to set the next mPage.
 */
package com.norvotor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.adapter.SearchIdCardAdapter;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseImageView;
import com.norvotor.mvp.bean.SearchBean;
import com.norvotor.mvp.presenter.SearchIdPresenter;
import com.norvotor.mvp.view.SearchIdView;
import com.norvotor.utils.StringUtils;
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

public class SearchIdCardActivity extends BaseActivity implements SearchIdView {
    /**
     * Result code used by both ways of leaving this screen with a value.
     */
    public static int SEARCH_ID_RESULT = 666;
    private BaseImageView iv_title_left;
    private BaseEditText et_search;
    private TextView tv_search;
    private RecyclerView rv_search;
    private SmartRefreshLayout refresh_layout;

    private SearchIdCardAdapter mAdapter;
    /**
     * List the adapter starts with; it is given back to the adapter when a page-1 response brings
     * no rows.
     */
    List<SearchBean.DataBean.ListBean> mList = new ArrayList<>();

    private SearchIdPresenter mPresenter;
    private SearchBean mBean;
    /**
     * Next page to request. It is set to mAskedPage + 1 after a stored response and reset to 1 by
     * each new search.
     */
    private int mPage = 1;
    /**
     * Page number of the latest query actually sent; listResult compares against this rather than
     * mPage.
     */
    private int mAskedPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_id_card);
        mPresenter = new SearchIdPresenter(SearchIdCardActivity.this, this);
        initView();
    }

    /**
     * An empty field sends nothing, and the refresh or load-more indicator is then finished here.
     * The page map is built before this check but not used when it returns early.
     */
    private void request() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", mPage);
        map.put("pageSize", 10);
        if (StringUtils.isEmpty(et_search.getText().toString())) {
            refresh_layout.finishRefresh();
            refresh_layout.finishLoadMore();
            return;
        }
        map.put("idCard", et_search.getText().toString());
        // This is recorded just before the call, so the reply is judged by the page it answers
        // even if a refresh has reset mPage meanwhile.
        mAskedPage = mPage;
        mPresenter.getSearchId(map, getStoredToken(SearchIdCardActivity.this));
    }

    private void initView() {
        iv_title_left = (BaseImageView) findViewById(R.id.iv_title_left);
        et_search = (BaseEditText) findViewById(R.id.et_search);
        tv_search = (TextView) findViewById(R.id.tv_search);
        rv_search = (RecyclerView) findViewById(R.id.rv_search);
        refresh_layout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPage = 1;
                    request();
                    return true;
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mPage = 1;
                request();
            }
        });
        //刷新头
        BezierCircleHeader header = new BezierCircleHeader(SearchIdCardActivity.this);
        header.setPrimaryColors(getResources().getColor(R.color.tab_select_color));
        refresh_layout.setRefreshHeader(header);
        //加载尾
        refresh_layout.setRefreshFooter(new ClassicsFooter(SearchIdCardActivity.this));
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is asked for only when the stored response is not marked as the
                // last page; before any stored response, the footer is closed with no more data.
                if (mBean != null && mBean.getData() != null) {
                    if (mBean.getData().isIsLastPage()) {
                        refresh_layout.finishLoadMoreWithNoMoreData();
                    } else {
                        request();
                    }
                } else {
                    refresh_layout.finishLoadMoreWithNoMoreData();
                }
            }
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                request();
            }
        });
        String names = getIntent().getStringExtra("names");
        if (!StringUtils.isEmpty(names)) {
            // Setting the text runs through the watcher added above, so a prefilled "names" value
            // starts a search right away.
            et_search.setText(names);
        }
        initAdapter();
        RxView.clicks(tv_search).subscribe(aVoid -> {
            Intent intent = new Intent();
            // Returns the typed text as "id" without searching or picking a row.
            intent.putExtra("id", StringUtils.isEmptyReturnString(et_search.getText().toString()));
            setResult(SEARCH_ID_RESULT, intent);
            finish();
        });
    }

    private void initAdapter() {
        rv_search.setLayoutManager(new LinearLayoutManager(SearchIdCardActivity.this));
        mAdapter = new SearchIdCardAdapter(R.layout.item_search_id, mList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchBean.DataBean.ListBean bean = mAdapter.getData().get(position);
                Intent intent = new Intent();
                if (!StringUtils.isEmpty(bean.getUsername())) {
                    intent.putExtra("name", bean.getUsername());
                }
                if (!StringUtils.isEmpty(bean.getIdCard())) {
                    intent.putExtra("id", bean.getIdCard());
                }
                // userId is added only when the row's ID card is non-empty, the same test used for
                // "id".
                if (!StringUtils.isEmpty(bean.getIdCard())) {
                    intent.putExtra("userId", bean.getUserId());
                }
                setResult(SEARCH_ID_RESULT, intent);
                finish();
            }
        });
        rv_search.setAdapter(mAdapter);
    }

    /**
     * Loading and errors show nothing on this screen; only the refresh and load-more indicators
     * reflect a query.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String result) {

    }

    /**
     * Page 1 replaces the rows and later pages append them. The page moves forward only on code 1
     * with a non-null list. Other responses leave the page unchanged, and put back the held list
     * for page 1 but keep the rows shown for a later page.
     */
    @Override
    public void listResult(SearchBean mBean) {
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        if (mBean == null) {
            mAdapter.setNewData(mList);
            return;
        }
        if (mBean.getCode() == 1 && mBean.getData() != null && mBean.getData().getList() != null) {
            this.mBean = mBean;
            if (mAskedPage == 1) {
                mAdapter.setNewData(mBean.getData().getList());
            } else {
                mAdapter.addData(mBean.getData().getList());
            }
            mAdapter.notifyDataSetChanged();
            // Example: an asked page 2 succeeds and is appended, so mPage becomes 3 for the next
            // load-more.
            mPage = mAskedPage + 1;
        } else if (mAskedPage == 1) {
            mAdapter.setNewData(mList);
        }
    }
}
