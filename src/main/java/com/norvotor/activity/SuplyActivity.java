/*
 * Lists authorization records fetched page by page from SuplyPresenter, with pull-to-refresh,
 * load-more, per-row edit and per-row delete. The stored user's type picks the query: type "01"
 * sends the user's id card, and type "02" sends the user id as cmpyId. mPage and mBean hold the
 * paging state. Every request reads mPage, and listResult advances it after a successful page.
 * onResume, refresh and a successful delete reset mPage to 1, so the next result replaces the rows
 * instead of appending. The add button, shown only to type "02" users, opens UpdateSuplyActivity
 * with no record.
 */
package com.norvotor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.adapter.SuplyAdapter;
import com.norvotor.constant.ConstantId;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.mvp.bean.SuplyListBean;
import com.norvotor.mvp.presenter.SuplyPresenter;
import com.norvotor.mvp.view.SuplyView;
import com.norvotor.utils.DialogUtil;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.StartActivityUtil;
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

public class SuplyActivity extends BaseActivity implements SuplyView, View.OnClickListener {

    private View v_status;
    private RecyclerView rv_suply;
    private SmartRefreshLayout refresh_layout;
    private FloatingActionButton float_add;

    private SuplyPresenter mPresenter;

    private SuplyAdapter mAdapter;

    /**
     * Given to the adapter when it is created, and rebound as fallback data when a response is
     * null or a first page fails; this class never adds rows to it.
     */
    private List<SuplyListBean.DataBean.ListBean> mList = new ArrayList<>();

    /**
     * Last successful response; load-more reads its last-page flag to decide whether another page
     * exists.
     */
    private SuplyListBean mBean;
    /**
     * One-based number of the next page to request.
     */
    private int mPage = 1;
    /**
     * Set only in initAdapter; stays false when the stored type is neither "01" nor "02".
     */
    boolean isCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suply);
        mPresenter = new SuplyPresenter(this,this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here means that returning from the editor reloads from page 1 and replaces the
        // rows.
        mPage = 1;
        request();
    }

    /**
     * Builds a 10-row page query for the current mPage and routes it by user type. If the user is
     * missing or has another type, no request is made, so listResult is not triggered by this
     * call.
     */
    private void request(){
        Map<String,Object> map = new HashMap<>();
        map.put("pageNo",mPage);
        map.put("pageSize",10);
        LoginBean.DataBean.UserBean userBean = SharePreferenceUtils.getUserBean(this,ConstantId.USER_INFO,"");
        if (userBean!=null && !StringUtils.isEmpty(userBean.getUserType())){
            if ("01".equals(userBean.getUserType())){
                map.put("userIdcard",StringUtils.isEmptyReturnString(userBean.getIdCard()));
                mPresenter.getSuplyList(map,getStoredToken(this));
            }else if ("02".equals(userBean.getUserType())){
                map.put("cmpyId",StringUtils.isEmptyReturnString(userBean.getUserId()));
                mPresenter.getSuplyCompanyList(map,getStoredToken(this));
            }
        }
    }

    private void initView(){
        isShowToolBar(true,true);
        showTitle(getString(R.string.suply));
        setStatusBar(false);
        v_status = findViewById(R.id.v_status);
        rv_suply = findViewById(R.id.rv_suply);
        refresh_layout = findViewById(R.id.refresh_suply);
        float_add = findViewById(R.id.float_add);

        BezierCircleHeader header=new BezierCircleHeader(this);
        header.setPrimaryColors(getResources().getColor(R.color.tab_select_color));
        refresh_layout.setRefreshHeader(header);
        refresh_layout.setRefreshFooter(new ClassicsFooter(this));
        // Load-more requests the next page only while the last response says it was not the last
        // page. Before any successful response it reports no more data.
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (mBean!=null && mBean.getData()!=null){
                    if (!mBean.getData().isIsLastPage()){
                        request();
                    }else {
                        refresh_layout.finishLoadMoreWithNoMoreData();
                    }
                }else {
                    refresh_layout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                request();
            }
        });
        initAdapter();
        // Add-button visibility follows the same type check; for any other type the layout's
        // visibility is left as is.
        LoginBean.DataBean.UserBean userBean = SharePreferenceUtils.getUserBean(this,ConstantId.USER_INFO,"");
        if (userBean!=null && !StringUtils.isEmpty(userBean.getUserType())){
            if ("01".equals(userBean.getUserType())){
                float_add.setVisibility(View.GONE);
            }else if ("02".equals(userBean.getUserType())){
                float_add.setVisibility(View.VISIBLE);
            }
        }
        // No "bean" extra is passed, so the editor treats this as a new record for the logged-in
        // company.
        RxView.clicks(float_add)
                .subscribe(o -> StartActivityUtil.startActivity(this,UpdateSuplyActivity.class,true));
    }

    private void initAdapter(){
        LoginBean.DataBean.UserBean userBean = SharePreferenceUtils.getUserBean(this,ConstantId.USER_INFO,"");
        if (userBean!=null && !StringUtils.isEmpty(userBean.getUserType())){
            if ("01".equals(userBean.getUserType())){
                isCompany = false;
            }else if ("02".equals(userBean.getUserType())){
                isCompany = true;
            }
        }
        rv_suply.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SuplyAdapter(R.layout.item_suply,mList,isCompany);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data, which holds every page loaded so far.
                SuplyListBean.DataBean.ListBean listBean = mAdapter.getData().get(position);
                if (view.getId() == R.id.tv_item_update){
                    // The row goes to the editor as a Serializable "bean" extra, which it uses to
                    // prefill fields and to send the record's authId.
                    startActivity(new Intent(SuplyActivity.this,UpdateSuplyActivity.class)
                    .putExtra("bean",listBean));
                }else if (view.getId() == R.id.tv_item_delete){
                    // The delete is sent only after the dialog is confirmed; the outcome comes
                    // back through deleteResult.
                    DialogUtil.showDialog(SuplyActivity.this, "是否删除", true, new DialogUtil.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            //提交删除代办
                            Map<String,Object> map = new HashMap<>();
                            map.put("authId",listBean.getAuthId());
                            mPresenter.getDeleteAuth(map,getStoredToken(SuplyActivity.this));
                        }
                    });
                }
            }
        });
        rv_suply.setAdapter(mAdapter);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void listResult(SuplyListBean bean) {
        // Both indicators are finished because this callback cannot tell whether a refresh or a
        // load-more produced it.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        if (bean == null){
            mAdapter.setNewData(mList);
            return;
        }
        // Success needs code 1 and a non-null list. For example, with mPage 1 the rows are
        // replaced and mPage becomes 2; the next load-more sends pageNo 2, the rows are appended,
        // and mPage becomes 3.
        if (bean.getCode() == 1 && bean.getData()!=null && bean.getData().getList()!=null){
            mBean = bean;
            if (mPage==1){
                mAdapter.setNewData(mBean.getData().getList());
            }else {
                mAdapter.addData(mBean.getData().getList());
            }
            mAdapter.notifyDataSetChanged();
            mPage++;
        }else if (mPage==1){
            // A failed later page keeps the rows already shown.
            mAdapter.setNewData(mList);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }

    @Override
    public void deleteResult(EmptyBean bean) {
        // Reloads from page 1 so the deleted row disappears. A code other than 1 gives no feedback
        // here.
        if (bean.getCode() == 1){
            Toast.makeText(this,"删除成功",Toast.LENGTH_SHORT).show();
            mPage = 1;
            request();
        }
    }
}
