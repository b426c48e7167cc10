/*
 * Lists the user's ships page by page. mPage holds the next page to fetch: refresh and every
 * reload reset it to 1, load-more asks for it unless the last reply said it was the last page, and
 * listResult replaces the rows on page 1, appends them otherwise, then advances it. The update
 * dialog is filled from one row, and its pickers use the ship-type and nationality lists that
 * UpdateBoardPresenter loads once at creation. A successful update, or any return from
 * AddBoardActivity, reloads from page 1.
 */
package com.norvotor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.adapter.BoardMangeAdapter;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.BoardMangeBean;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.SelectBoardTypeBean;
import com.norvotor.mvp.presenter.BoardMangePresenter;
import com.norvotor.mvp.presenter.UpdateBoardPresenter;
import com.norvotor.mvp.view.BoardMangeView;
import com.norvotor.mvp.view.UpdateBoardView;
import com.norvotor.utils.StringUtils;
import com.norvotor.utils.ToastUtil;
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
 * 船舶台账: the user's ships in pages; add a ship, update one in a dialog, open one's detail.
 */
public class BoardMangerActivity extends BaseActivity implements BoardMangeView, UpdateBoardView {

    /**
     * Request code that marks returns from AddBoardActivity in onActivityResult.
     */
    private static final int REQUEST_ADD = 100;

    private SmartRefreshLayout refresh_board;
    private RecyclerView rv_board;
    private BoardMangeAdapter mAdapter;
    /**
     * Initial rows handed to the adapter; item clicks read rows through mAdapter.getData(), which
     * setNewData and addData keep current.
     */
    private List<BoardMangeBean.DataBean.ListBean> mList = new ArrayList<>();
    private BoardMangePresenter mPresenter;
    private UpdateBoardPresenter mUpdatePresenter;
    /**
     * Last successfully accepted page reply; its isLastPage flag decides whether load-more fetches
     * again.
     */
    private BoardMangeBean mBean;
    /**
     * Next page to request. After the first load it is 2; a load-more asks for page 2 and, on
     * success, moves to 3; a pull-to-refresh sets it back to 1.
     */
    private int mPage = 1;

    /** The row being edited and the dialog's choices of ship type and nationality. */
    private BoardMangeBean.DataBean.ListBean mUpdateBean;
    private Dialog mUpdateDialog;
    private OptionsPickerView<String> mPicker;
    private List<String> mBoardTypes = new ArrayList<>();
    private List<String> mCountries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_manger);
        mPresenter = new BoardMangePresenter(this, this);
        mUpdatePresenter = new UpdateBoardPresenter(this, this);
        initView();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", mPage);
        // Pages hold 10 ships each.
        map.put("pageSize", 10);
        mPresenter.getBoardMangeList(map, getStoredToken(this));
    }

    private void initView() {
        isShowToolBar(true, true);
        showTitle(getString(R.string.board_manger));
        setStatusBar(false);
        TextView tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_right.setText(R.string.add_board);
        tv_title_right.setVisibility(View.VISIBLE);
        RxView.clicks(tv_title_right).subscribe(o ->
                startActivityForResult(new Intent(this, AddBoardActivity.class), REQUEST_ADD));

        refresh_board = findViewById(R.id.refresh_board);
        rv_board = findViewById(R.id.rv_board);
        BezierCircleHeader header = new BezierCircleHeader(this);
        header.setPrimaryColors(getResources().getColor(R.color.tab_select_color));
        refresh_board.setRefreshHeader(header);
        refresh_board.setRefreshFooter(new ClassicsFooter(this));
        refresh_board.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Before any accepted reply mBean is null, so load-more ends with "no more data"
                // instead of requesting.
                if (mBean != null && mBean.getData() != null && !mBean.getData().isIsLastPage()) {
                    request();
                } else {
                    refresh_board.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 before the request makes listResult replace the rows instead of
                // appending them.
                mPage = 1;
                request();
            }
        });

        rv_board.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BoardMangeAdapter(R.layout.item_board_mange, mList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, BoardDetailActivity.class);
            intent.putExtra("bean", mAdapter.getData().get(position));
            startActivity(intent);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_item_update) {
                showUpdateDialog(mAdapter.getData().get(position));
            }
        });
        rv_board.setAdapter(mAdapter);

        // The first page, the ship types and the nationalities are requested together; until the
        // two lists arrive, showPicker returns without opening.
        request();
        // 船舶类型 and 国籍 for the update dialog
        Map<String, Object> type = new HashMap<>();
        type.put("code", "1001");
        type.put("method", "GET");
        mUpdatePresenter.getBoardType(type, getStoredToken(this));
        Map<String, Object> country = new HashMap<>();
        country.put("code", "1003");
        country.put("method", "GET");
        mUpdatePresenter.getCountryType(country, getStoredToken(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddBoardActivity only finishes, so any return from it reloads the list.
        if (requestCode == REQUEST_ADD) {
            mPage = 1;
            request();
        }
    }

    private void showUpdateDialog(BoardMangeBean.DataBean.ListBean bean) {
        // The row is kept so confirm can copy its id and isNewShip, and can fall back to its type
        // and nationality.
        mUpdateBean = bean;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update_board, null);
        BaseEditText et_board_cn = view.findViewById(R.id.et_board_cn);
        BaseEditText et_board_en = view.findViewById(R.id.et_board_en);
        BaseEditText et_board_sb = view.findViewById(R.id.et_board_sb);
        BaseEditText et_imo = view.findViewById(R.id.et_imo);
        BaseEditText et_mmsi = view.findViewById(R.id.et_mmsi);
        FrameLayout fl_board_type = view.findViewById(R.id.fl_board_type);
        BaseTextView tv_board_type = view.findViewById(R.id.tv_board_type);
        FrameLayout fl_board_country = view.findViewById(R.id.fl_board_country);
        BaseTextView tv_board_country = view.findViewById(R.id.tv_board_country);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        et_board_cn.setText(StringUtils.isEmptyReturnString(bean.getShipNameCn()));
        et_board_en.setText(StringUtils.isEmptyReturnString(bean.getShipNameEn()));
        et_board_sb.setText(StringUtils.isEmptyReturnString(bean.getShipId()));
        et_imo.setText(StringUtils.isEmptyReturnString(bean.getShipImo()));
        et_mmsi.setText(StringUtils.isEmptyReturnString(bean.getMmsi()));
        // An empty type or nationality leaves the label on the layout's own text.
        if (!StringUtils.isEmpty(bean.getShipTypeName())) {
            tv_board_type.setText(bean.getShipTypeName());
        }
        if (!StringUtils.isEmpty(bean.getShipNationality())) {
            tv_board_country.setText(bean.getShipNationality());
        }
        // Each tap builds a new picker over the current list and writes the choice into that
        // label.
        RxView.clicks(fl_board_type).subscribe(o -> showPicker(mBoardTypes, tv_board_type));
        RxView.clicks(fl_board_country).subscribe(o -> showPicker(mCountries, tv_board_country));

        // A new dialog is built on each call, and mUpdateDialog points to the latest one so
        // submitResult can dismiss it.
        mUpdateDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        Window window = mUpdateDialog.getWindow();
        window.setContentView(view);
        window.setGravity(Gravity.CENTER);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mUpdateDialog.setCanceledOnTouchOutside(false);
        RxView.clicks(tv_cancel).subscribe(o -> mUpdateDialog.dismiss());
        RxView.clicks(tv_confirm).subscribe(o -> {
            String mmsi = et_mmsi.getText().toString().trim();
            // The Chinese name is required, and the trimmed MMSI must be exactly 9 characters;
            // "12345678" (8) is rejected.
            if (StringUtils.isEmpty(et_board_cn.getText().toString().trim())) {
                ToastUtil.showToast(this, "中文船名不能为空");
                return;
            }
            if (mmsi.length() != 9) {
                ToastUtil.showToast(this, "mmsi只能为9位");
                return;
            }
            // A fresh bean carries only these fields to the server; the row in the list is
            // unchanged until the reload after success.
            BoardMangeBean.DataBean.ListBean update = new BoardMangeBean.DataBean.ListBean();
            update.setId(mUpdateBean.getId());
            update.setIsNewShip(mUpdateBean.getIsNewShip());
            update.setShipNameCn(et_board_cn.getText().toString());
            update.setShipNameEn(et_board_en.getText().toString());
            update.setShipId(et_board_sb.getText().toString());
            update.setShipImo(et_imo.getText().toString());
            update.setMmsi(mmsi);
            // The label is sent only if it is one of the loaded choices. Otherwise, for a
            // placeholder or when the lists never loaded, the row's original value is sent.
            update.setShipTypeName(mBoardTypes.contains(tv_board_type.getText().toString())
                    ? tv_board_type.getText().toString() : mUpdateBean.getShipTypeName());
            update.setShipNationality(mCountries.contains(tv_board_country.getText().toString())
                    ? tv_board_country.getText().toString() : mUpdateBean.getShipNationality());
            mUpdatePresenter.getSubmit(update, getStoredToken(this));
        });
        mUpdateDialog.show();
    }

    private void showPicker(List<String> items, BaseTextView target) {
        if (items.isEmpty()) {
            return;
        }
        // The selection callback writes items.get(options1) into the target label.
        mPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> target.setText(items.get(options1)))
                .setLayoutRes(R.layout.pickerview_name, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ImageView tv_finish = v.findViewById(R.id.tv_finish);
                        ImageView iv_cancel = v.findViewById(R.id.iv_cancel);
                        tv_finish.setOnClickListener(view -> {
                            // returnData fires the selection callback above before the picker
                            // closes.
                            mPicker.returnData();
                            mPicker.dismiss();
                        });
                        iv_cancel.setOnClickListener(view -> mPicker.dismiss());
                    }
                })
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        mPicker.setPicker(items);
        mPicker.show();
    }

    @Override
    public void listResult(BoardMangeBean bean) {
        // Both spinners are stopped whatever the reply, so a failed request does not leave the
        // list stuck refreshing.
        refresh_board.finishRefresh();
        refresh_board.finishLoadMore();
        // A failed or empty reply leaves the rows, mBean and mPage unchanged, so the next
        // load-more retries the same page.
        if (bean != null && bean.getCode() == 1 && bean.getData() != null && bean.getData().getList() != null) {
            mBean = bean;
            if (mPage == 1) {
                mAdapter.setNewData(bean.getData().getList());
            } else {
                mAdapter.addData(bean.getData().getList());
            }
            mPage++;
        }
    }

    @Override
    public void selectBoardResult(SelectBoardTypeBean bean) {
        // Each value is appended; the lists are only requested once, at creation.
        if (bean.getCode() == 1 && bean.getData() != null) {
            for (SelectBoardTypeBean.DataBean item : bean.getData()) {
                mBoardTypes.add(item.getVALUE());
            }
        }
    }

    @Override
    public void selectCountryResult(SelectBoardTypeBean bean) {
        if (bean.getCode() == 1 && bean.getData() != null) {
            for (SelectBoardTypeBean.DataBean item : bean.getData()) {
                mCountries.add(item.getVALUE());
            }
        }
    }

    @Override
    public void submitResult(EmptyBean bean) {
        // Only code 1 closes the dialog and reloads page 1; any other reply leaves the dialog open
        // with its input.
        if (bean.getCode() == 1) {
            ToastUtil.showToast(this, getString(R.string.update_success));
            mUpdateDialog.dismiss();
            mPage = 1;
            request();
        }
    }

    /**
     * Progress and error callbacks from both presenters produce no UI on this screen.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String msg) {

    }
}
