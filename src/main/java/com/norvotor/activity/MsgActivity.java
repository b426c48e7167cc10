/*
 * Shows the user's message list page by page and lets them select and delete messages. Requests go
 * through MsgPresenter, which answers through the MsgView callbacks msgResult and deleteResult;
 * mPage and mBean carry the paging state between a request and its answer. Pull-to-refresh and a
 * successful delete both reset mPage to 1 and reload, while load-more asks for the next page until
 * the last stored response says it was the last page. Edit mode, held in isAll, is entered from
 * tv_edit and left with the back key, and sets the watch and select flags on the adapter's items
 * that the delete bar reads.
 */
package com.norvotor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.adapter.MsgAdapter;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.MsgBean;
import com.norvotor.mvp.presenter.MsgPresenter;
import com.norvotor.mvp.view.MsgView;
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

/**
 * Description 信息中心
 */

public class MsgActivity extends BaseActivity implements MsgView {


    private MsgPresenter mPresenter;
    /**
     * Last successful list response; onLoadMore reads its last-page flag, and while it is null
     * load-more ends with no more data.
     */
    private MsgBean mBean;
    /**
     * Next page to request: reset to 1 on refresh and after a delete, and raised by one after each
     * successful list response.
     */
    private int mPage = 1;
    private View v_status;
    private BaseTextView tv_edit;
    private RecyclerView rv_msg;
    private LinearLayout ll_delete;
    private MsgAdapter mAdapter;
    /**
     * Fallback list handed to the adapter when a response is null or a page-1 response is
     * unusable; it is never filled here.
     */
    List<MsgBean.DataBean.ListBean> mList = new ArrayList<>();
    private SmartRefreshLayout refresh_layout;
    /**
     * True while edit mode is on; tv_edit, the back key and msgResult all branch on it.
     */
    private boolean isAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ms);
        mPresenter = new MsgPresenter(this,this);
        initView();
    }

    /**
     * Asks for page mPage with 10 items per page and sends the stored token; the answer comes back
     * through msgResult.
     */
    private void request(){
        Map<String,Object> map = new HashMap<>();
        map.put("pageNum",mPage);
        map.put("pageSize",10);
        mPresenter.getMsgList(map,getStoredToken(this));
    }

    /**
     * Sends a comma-joined id string for deletion; deleteResult reloads the list when the server
     * reports success.
     */
    private void requestDelete(String ids){
        Map<String,Object> map = new HashMap<>();
        map.put("ids",ids);
        mPresenter.getDeleteMsg(map,getStoredToken(this));
    }

    private void initView(){
        isShowToolBar(true, true);
        showTitle(getString(R.string.msg));
        setStatusBar(false);
        v_status = findViewById(R.id.v_status);
        rv_msg = findViewById(R.id.rv_msg);
        tv_edit = findViewById(R.id.tv_edit);
        refresh_layout = findViewById(R.id.refresh_layout);
        ll_delete = findViewById(R.id.ll_delete);
        tv_edit.setOnClickListener(view -> {
            // The first tap enters edit mode, relabels the button, shows the delete bar and sets
            // the watch flag on every loaded item.
            if(!isAll){
                isAll = true;
                tv_edit.setText(getString(R.string.all_select));
                ll_delete.setVisibility(View.VISIBLE);
                List<MsgBean.DataBean.ListBean> listBeans = mAdapter.getData();
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).setWatch(true);
                }
                mAdapter.notifyDataSetChanged();
            }else{
                // Any later tap while in edit mode sets both flags on every loaded item, so all of
                // them are selected for the delete bar.
                List<MsgBean.DataBean.ListBean> listBeans = mAdapter.getData();
                for (int i = 0; i < listBeans.size(); i++) {
                    listBeans.get(i).setWatch(true);
                    listBeans.get(i).setSelect(true);
                }
                mAdapter.notifyDataSetChanged();
            }

        });

        BezierCircleHeader header = new BezierCircleHeader(this);
        header.setPrimaryColors(getResources().getColor(R.color.tab_select_color));
        refresh_layout.setRefreshHeader(header);
        ClassicsFooter footer = new ClassicsFooter(this);
        refresh_layout.setRefreshFooter(footer);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only a stored response that says more pages exist triggers a request; before any
                // successful response, or on the last page, the footer is closed with no more
                // data.
                if(mBean != null && mBean.getData() != null){
                    if(!mBean.getData().isIsLastPage()) {
                        request();
                    }else{
                        refresh_layout.finishLoadMoreWithNoMoreData();
                    }
                }else{
                    refresh_layout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again from page 1, so msgResult replaces the list instead of
                // appending to it.
                mPage = 1;
                request();
            }
        });
        request();
        initAdapter();
        // Deletes every selected loaded item in one request; nothing is sent when the list is
        // empty or no item is selected.
        RxView.clicks(ll_delete).subscribe(view -> {
            List<MsgBean.DataBean.ListBean> listBeans = mAdapter.getData();
            List<String> list = new ArrayList<>();
            if(listBeans.size() != 0){
                for (int i = 0; i < listBeans.size(); i++) {
                    if(listBeans.get(i).isSelect()){
                        list.add(listBeans.get(i).getId());
                    }
                }
                // Joins the selected ids with commas, for example ids 7, 9 and 12 give "7,9,12".
                String ids = "";
                if(list.size() != 0){
                    for (int i = 0; i < list.size(); i++) {
                        if(StringUtils.isEmpty(ids)){
                            ids = list.get(i);
                        }else{
                            ids = ids + "," + list.get(i);
                        }
                    }
                    requestDelete(ids);
                }
            }
        });
    }

    private void initAdapter() {
        rv_msg.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MsgAdapter(R.layout.item_msg,mList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Tapping an item's checkbox flips that item's select flag and sets its watch
                    // flag, then redraws the list.
                    case R.id.scb_item_msg:
                        List<MsgBean.DataBean.ListBean> data = mAdapter.getData();
                        data.get(position).setWatch(true);
                        data.get(position).setSelect(!data.get(position).isSelect());
                        mAdapter.setNewData(data);
                        mAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hands the tapped item to MsgDetailActivity as a Serializable extra under "bean",
                // the key that activity reads back.
                startActivity(new Intent(MsgActivity.this, MsgDetailActivity.class)
                        .putExtra("bean",mAdapter.getData().get(position)));
            }
        });
        rv_msg.setAdapter(mAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In edit mode the back key leaves edit mode and clears every item's watch flag instead of
        // closing the screen; the select flags stay as they are, and returning true stops the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN &&isAll) {
            isAll = false;
            tv_edit.setText(getString(R.string.edit));
            ll_delete.setVisibility(View.GONE);
            List<MsgBean.DataBean.ListBean> listBeans = mAdapter.getData();
            for (int i = 0; i < listBeans.size(); i++) {
                listBeans.get(i).setWatch(false);
            }
            mAdapter.notifyDataSetChanged();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void msgResult(MsgBean bean) {
        // Both the refresh and load-more indicators are stopped first, so neither keeps running
        // whatever the response holds.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        // A null response shows the empty mList and leaves mPage unchanged.
        if(bean == null){
            mAdapter.setNewData(mList);
            return;
        }
        if(bean.getCode() == 1 && bean.getData() != null && bean.getData().getList() != null){
            mBean = bean;
            // Items loaded while edit mode is on show their checkboxes like the others.
            List<MsgBean.DataBean.ListBean> listBeans = bean.getData().getList();
            for (int i = 0; i < listBeans.size(); i++) {
                listBeans.get(i).setWatch(isAll);
            }
            // Page 1 replaces the adapter's data and later pages are appended; mPage then moves
            // on, so the first load fetches page 1 and leaves mPage at 2 for the next load-more.
            if(mPage == 1){
                mAdapter.setNewData(bean.getData().getList());
            }else{
                mAdapter.addData(bean.getData().getList());
            }
            mAdapter.notifyDataSetChanged();
            mPage ++;
        }else if(mPage == 1){
            // An error code or missing data on page 1 shows the empty mList; a failed later page
            // keeps the items already loaded.
            mAdapter.setNewData(mList);
        }
    }

    @Override
    public void deleteResult(EmptyBean bean) {
        // Only code 1 counts as success; the list is then reloaded from page 1, so the new first
        // page replaces all loaded items.
        if(bean.getCode() == 1){
            mPage = 1;
            request();
        }
    }

    @Override
    public void showError(String msg) {

    }
}
