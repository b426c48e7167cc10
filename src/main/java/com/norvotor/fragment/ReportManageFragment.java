/*
 * Shows a paged list of reports for one of five report kinds, picked by an int argument from 0 to
 * 4, and lets the user view, edit, cancel or delete each report and change its anchoring time.
 * Each list request goes through the presenter using the parameter map of the host
 * ReportManageActivity, and each answer comes back through the ReportMangeView callbacks at the
 * end. mPage holds the next page to ask for and mLoadPage the page just requested; listResult
 * replaces the rows for page 1 and appends them for later pages. Row buttons open dialogs that
 * check the input before sending anything. Delete and cancel store mClickType and mClickPos first,
 * so that deleteResult knows whether to reload the list or drop one row.
 */
package com.norvotor.fragment;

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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.activity.ApplyAncActivity;
import com.norvotor.activity.ApplyChannelActivity;
import com.norvotor.activity.ApplyIntoReportActivity;
import com.norvotor.activity.ApplyOutReportActivity;
import com.norvotor.activity.ApplyPortShittingActivity;
import com.norvotor.activity.ReportManageActivity;
import com.norvotor.adapter.ReportMangerAdapter;
import com.norvotor.constant.ConstantId;
import com.norvotor.event.ReportRequestEvent;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseFragment;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.mvp.bean.ReportMangerBean;
import com.norvotor.mvp.presenter.ReportMangeFragmentPresenter;
import com.norvotor.mvp.view.ReportMangeView;
import com.norvotor.utils.DialogUtil;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.StringUtils;
import com.norvotor.utils.TimeUtil;
import com.norvotor.utils.ToastUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host activity must be ReportManageActivity, because requestList casts getActivity() to it.
 */
public class ReportManageFragment extends BaseFragment implements ReportMangeView {


    /**
     * Built in onCreateView. Every list, delete, cancel and anchoring call goes through this
     * presenter.
     */
    private ReportMangeFragmentPresenter mPresenter;
    /**
     * Bundle key that newInstance writes the report kind under and onCreateView reads it back
     * from.
     */
    private static String REPORT_BUNDLE_TYPE = "report_type_main";
    /**
     * Report kind from 0 to 4. It picks the endpoints in requestList and requestDelete and the
     * form activity opened from a row; any other value sends nothing and opens nothing.
     */
    private int mBundleType;
    /**
     * Set once the view exists, so setUserVisibleHint does not request before the presenter and
     * views are ready. The code shown here never sets it back to false.
     */
    private boolean isCreate;
    /**
     * Next page to request. Reloads reset it to 1, and only a successful listResult moves it
     * forward.
     */
    private int mPage = 1;
    // The page the last request asked for, which its reply is handled as.
    private int mLoadPage = 1;
    private RecyclerView rv_report;
    private ReportMangerAdapter mAdapter;
    private SmartRefreshLayout refresh_layout;
    /**
     * Last successful list reply. onLoadMore reads its last-page flag to decide whether another
     * page exists.
     */
    private ReportMangerBean mBean;
    /**
     * Rebuilt each time the date field of an anchoring dialog is tapped, so it always writes into
     * that dialog's text view.
     */
    private TimePickerView mTimePick;
    /**
     * The adapter starts on this list, and listResult shows it again when a reply carries no
     * usable rows.
     */
    List<ReportMangerBean.DataBean.ListBean> mList = new ArrayList<>();

    /**
     * mClickType is 0 for cancel and 1 for delete. mClickPos is the adapter position of the row
     * being deleted.
     */
    private int mClickType, mClickPos;
    /**
     * Holds the last cancel reason the user confirmed.
     */
    String mReason = "";

    /**
     * The type must be 0 to 4 for the fragment to request anything. It travels in the arguments,
     * so it is still there when the fragment is recreated.
     */
    public static ReportManageFragment newInstance(int type) {
        ReportManageFragment fragment = new ReportManageFragment();
        Bundle args = new Bundle();
        args.putInt(REPORT_BUNDLE_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_manage, container, false);
        // onCreateView can run again on the same fragment after onDestroyView, and the check stops
        // a second registration. onDestroyView unregisters, so events arrive only while a view
        // exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isCreate = true;
        // Needs arguments set by newInstance. Without them getArguments() returns null and this
        // line throws.
        mBundleType = getArguments().getInt(REPORT_BUNDLE_TYPE);
        mPresenter = new ReportMangeFragmentPresenter(this, this);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Pager adapters call this when a page becomes visible. It only reloads after onCreateView has
     * run; the first load on view creation comes from onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate) {
            mPage = 1;
            requestList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so the list reflects changes made in an edit form
        // after it closes.
        mPage = 1;
        requestList();
    }

    //网络请求
    private void requestList() {
        // pageNum and pageSize are put into whatever map the activity returns, so its other filter
        // values go along with each page request.
        Map<String, Object> mMap = ((ReportManageActivity) getActivity()).getRequestMap();
        // Records the page in flight, so listResult can tell a first-page reply from a later one.
        // For example, after a first load mPage is 2, so a load-more sends pageNum 2 and the reply
        // is appended.
        mLoadPage = mPage;
        mMap.put("pageNum", mLoadPage);
        // Page size is fixed at 10 rows.
        mMap.put("pageSize", 10);

        // Each kind maps to its own list endpoint. With no default branch, a kind outside 0 to 4
        // sends no request and leaves the refresh indicator running.
        switch (mBundleType) {
            case 0:
                mPresenter.getReportListIn(mMap, getToken(getActivity()));
                break;
            case 1:
                mPresenter.getReportListOut(mMap, getToken(getActivity()));
                break;
            case 2:
                mPresenter.getReportListChannel(mMap, getToken(getActivity()));
                break;
            case 3:
                mPresenter.getReportListMao(mMap, getToken(getActivity()));
                break;
            case 4:
                mPresenter.getReportListBo(mMap, getToken(getActivity()));
                break;
        }
    }

    //删除
    private void requestDelete(String id, String type, String remark) {
        // Builds a fresh map each call. The remark is added only when non-empty, so a delete,
        // which passes an empty remark, sends just id and type.
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("id", id);
        mMap.put("type", type);
        if (!StringUtils.isEmpty(remark)) {
            mMap.put("userWithDrawRemark", remark);
        }
        // Uses the same kind-to-endpoint mapping as requestList.
        switch (mBundleType) {
            case 0:
                mPresenter.getDeleteIn(mMap, getToken(getActivity()));
                break;
            case 1:
                mPresenter.getDeleteOut(mMap, getToken(getActivity()));
                break;
            case 2:
                mPresenter.getDeleteChannel(mMap, getToken(getActivity()));
                break;
            case 3:
                mPresenter.getDeleteAnch(mMap, getToken(getActivity()));
                break;
            case 4:
                mPresenter.getDeletePort(mMap, getToken(getActivity()));
                break;
        }
    }

    //提前和延期抛锚
    private void requestAnchPre(Map<String, Object> map) {
        mPresenter.getAnchPre(map, getToken(getActivity()));
    }

    //延期锚泊撤销
    private void requestYqCancel(Map<String, Object> map) {
        mPresenter.getYqCancel(map, getToken(getActivity()));
    }

    private void initView(View view) {
        rv_report = view.findViewById(R.id.rv_report);
        refresh_layout = view.findViewById(R.id.refresh_layout);

        // Sets up a pull-down header tinted with the tab selection colour and a classic load-more
        // footer.
        BezierCircleHeader mHeader = new BezierCircleHeader(getActivity());
        mHeader.setPrimaryColors(getResources().getColor(R.color.tab_select_color));
        refresh_layout.setRefreshHeader(mHeader);

        refresh_layout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down refresh always starts again from page 1.
                mPage = 1;
                requestList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Until one list reply has succeeded, there is no page information, so load-more
                // stops and the footer shows that there is no more data.
                if (mBean == null || mBean.getData() == null) {
                    refresh_layout.finishLoadMoreWithNoMoreData();
                    return;
                } else if (!mBean.getData().isIsLastPage()) {
                    // mPage already points past the last loaded page, so this fetches the next
                    // one.
                    requestList();
                } else {
                    refresh_layout.finishLoadMoreWithNoMoreData();
                }

            }
        });
        initAdapter();
    }

    private void initAdapter() {
        rv_report.setLayoutManager(new LinearLayoutManager(getActivity()));
        // hasAnch is true only when a stored user exists and its pilotComp is exactly "1". The
        // adapter receives it along with the report kind.
        LoginBean.DataBean.UserBean userBean = SharePreferenceUtils.getUserBean(getActivity(), ConstantId.USER_INFO, "");
        boolean hasAnch = false;
        if (userBean != null && !StringUtils.isEmpty(userBean.getPilotComp())) {
            if ("1".equals(userBean.getPilotComp())) {
                hasAnch = true;
            }
        }
        mAdapter = new ReportMangerAdapter(R.layout.item_work_mange, mList, mBundleType, hasAnch);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's current data at the tapped position.
                final ReportMangerBean.DataBean.ListBean bean = (ReportMangerBean.DataBean.ListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_item_cancel:
                        showCancelDialog(bean);
                        break;
                    case R.id.tv_item_delete:
                        // Deletion first asks for confirmation. mClickType and mClickPos are set
                        // only on confirm, so deleteResult later removes the row at the position
                        // captured when it was tapped.
                        DialogUtil.showDialog(getActivity(), "确定删除?", true, new DialogUtil.OnButtonClickListener() {
                            @Override
                            public void onClick() {
                                mClickType = 1;
                                mClickPos = position;
                                //删除
                                requestDelete(StringUtils.isEmptyReturnString(bean.getId()), "1", "");
                            }
                        });
                        break;
                    case R.id.tv_item_update:
                        // Editing opens the form activity for this kind with only the report id.
                        // The plain row click below opens the same activity with a watch flag as
                        // well.
                        if (mBundleType == 0) {
                            //编辑
                            startActivity(new Intent(getActivity(), ApplyIntoReportActivity.class)
                                    .putExtra("id", bean.getId()));
                        } else if (mBundleType == 1) {
                            startActivity(new Intent(getActivity(), ApplyOutReportActivity.class)
                                    .putExtra("id", bean.getId()));
                        } else if (mBundleType == 2) {
                            startActivity(new Intent(getActivity(), ApplyChannelActivity.class)
                                    .putExtra("id", bean.getId()));
                        } else if (mBundleType == 3) {
                            startActivity(new Intent(getActivity(), ApplyAncActivity.class)
                                    .putExtra("id", bean.getId()));
                        } else if (mBundleType == 4) {
                            startActivity(new Intent(getActivity(), ApplyPortShittingActivity.class)
                                    .putExtra("id", bean.getId()));
                        }
                        break;
                    case R.id.tv_item_later:
                        //延期抛锚
                        showAnchPreDialog(bean, 0);
                        break;
                    case R.id.tv_item_font:
                        //提前抛锚
                        showAnchPreDialog(bean, 1);
                        break;
                    case R.id.tv_item_yq_cancel:
                        //延期抛锚取消
                        showYqCancelDialog(bean.getId());
                        break;
                }
            }
        });
        // A tap on the row itself opens the form for its kind with watch set to true.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReportMangerBean.DataBean.ListBean bean = (ReportMangerBean.DataBean.ListBean) adapter.getData().get(position);
                if (mBundleType == 0) {
                    startActivity(new Intent(getActivity(), ApplyIntoReportActivity.class)
                            .putExtra("watch", true)
                            .putExtra("id", bean.getId()));
                } else if (mBundleType == 1) {
                    startActivity(new Intent(getActivity(), ApplyOutReportActivity.class)
                            .putExtra("watch", true)
                            .putExtra("id", bean.getId()));
                } else if (mBundleType == 2) {
                    startActivity(new Intent(getActivity(), ApplyChannelActivity.class)
                            .putExtra("watch", true)
                            .putExtra("id", bean.getId()));
                } else if (mBundleType == 3) {
                    startActivity(new Intent(getActivity(), ApplyAncActivity.class)
                            .putExtra("watch", true)
                            .putExtra("id", bean.getId()));
                } else if (mBundleType == 4) {
                    startActivity(new Intent(getActivity(), ApplyPortShittingActivity.class)
                            .putExtra("watch", true)
                            .putExtra("id", bean.getId()));
                }

            }
        });
        rv_report.setAdapter(mAdapter);
    }

    //取消相关
    private void showCancelDialog(final ReportMangerBean.DataBean.ListBean bean) {
        // A new dialog view is inflated on every call, so no input carries over between cancels.
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_report_cancel, null);
        TextView tv_cencel = mView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = mView.findViewById(R.id.tv_confirm);
        ImageView iv_dialog_shut = mView.findViewById(R.id.iv_dialog_shut);
        final BaseEditText et_dialog_name = mView.findViewById(R.id.et_dialog_name);
        final Dialog mDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        Window mDialogWindow = mDialog.getWindow();
        mDialogWindow.setContentView(mView);
        mDialogWindow.setGravity(Gravity.CENTER);
        mDialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touching outside does not close the dialog; the close icon, the cancel button or a valid
        // confirm does.
        mDialog.setCanceledOnTouchOutside(false);
        RxView.clicks(iv_dialog_shut).subscribe(aVoid -> {
            mDialog.dismiss();
        });
        RxView.clicks(tv_cencel).subscribe(aVoid -> {
            mDialog.dismiss();
        });
        RxView.clicks(tv_confirm).subscribe(aVoid -> {
            //取消
            mClickType = 0;
            // An empty reason shows a prompt and keeps the dialog open.
            if (!StringUtils.isEmpty(et_dialog_name.getText().toString())) {
                mReason = et_dialog_name.getText().toString();
                //取消
                requestDelete(StringUtils.isEmptyReturnString(bean.getId()), "0", mReason);
                mDialog.dismiss();
            } else {
                ToastUtil.showToast(getActivity(), getString(R.string.cancel_confirm_input));
            }
        });
        mDialog.show();

    }

    //提前申请抛锚和延期
    private void showAnchPreDialog(final ReportMangerBean.DataBean.ListBean bean, final int type) {
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_report_anch_pre, null);
        TextView tv_cencel = mView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = mView.findViewById(R.id.tv_confirm);
        ImageView iv_dialog_shut = mView.findViewById(R.id.iv_dialog_shut);
        final BaseEditText et_dialog_name = mView.findViewById(R.id.et_dialog_name);
        BaseTextView tv_item_date_pz = mView.findViewById(R.id.tv_item_date_pz);
        final BaseTextView tv_item_yj_date = mView.findViewById(R.id.tv_item_yj_date);
        // Shows the approved anchoring start and end times that the checks below compare against.
        tv_item_date_pz.setText(bean.getPzsj() + " - " + bean.getPzjssj());
        final Dialog mDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        Window mDialogWindow = mDialog.getWindow();
        mDialogWindow.setContentView(mView);
        mDialogWindow.setGravity(Gravity.CENTER);
        mDialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setCanceledOnTouchOutside(false);
        // Builds a fresh picker bound to this dialog's date field before showing it.
        RxView.clicks(tv_item_yj_date).subscribe(aVoid -> {
            //选择日期
            initTimePickView(tv_item_yj_date);
            mTimePick.show();
        });
        RxView.clicks(iv_dialog_shut).subscribe(aVoid -> {
            mDialog.dismiss();
        });
        RxView.clicks(tv_cencel).subscribe(aVoid -> {
            mDialog.dismiss();
        });
        RxView.clicks(tv_confirm).subscribe(aVoid -> {
            // Checks run in order: a date must be picked, a reason must be given, then the picked
            // time is compared with the approved times.
            if (StringUtils.isEmpty(tv_item_yj_date.getText().toString())) {
                ToastUtil.showToast(getActivity(), getString(R.string.pz_anch_date_select));
                return;
            }
            if (StringUtils.isEmpty(et_dialog_name.getText().toString())) {
                ToastUtil.showToast(getActivity(), getString(R.string.pz_anch_date_input));
                return;
            }
            String approvedStart = bean.getPzsj();
            String pickedTime = tv_item_yj_date.getText().toString();
            // The picked time is parsed with the minute pattern the picker writes, and the
            // approved times with a pattern that includes seconds. For example, with an approved
            // start of 08:00:00, picking 07:00 is rejected here.
            if (TimeUtil.getTimestamp(pickedTime, "yyyy-MM-dd HH:mm") < TimeUtil.getTimestamp(approvedStart, "yyyy-MM-dd HH:mm:ss")) {
                ToastUtil.showToast(getActivity(), "请选择抛锚时间在批准时间之后");
                return;
            }
            // With an approved end of 20:00:00, a delay (type 0) accepts 21:00 and rejects 19:00,
            // while bringing it forward (type 1) accepts 19:00 and rejects 21:00. A time equal to
            // the end passes both checks.
            if (type == 0) {
                if (TimeUtil.getTimestamp(pickedTime, "yyyy-MM-dd HH:mm") < TimeUtil.getTimestamp(bean.getPzjssj(), "yyyy-MM-dd HH:mm:ss")) {
                    ToastUtil.showToast(getActivity(), "延期抛锚时间需在批准抛锚之间之后");
                    return;
                }
            } else if (type == 1) {
                if (TimeUtil.getTimestamp(pickedTime, "yyyy-MM-dd HH:mm") > TimeUtil.getTimestamp(bean.getPzjssj(), "yyyy-MM-dd HH:mm:ss")) {
                    ToastUtil.showToast(getActivity(), "提前抛锚时间需在批准抛锚之间之前");
                    return;
                }

            }
            // The request carries the picked time string, the reason and the application number
            // from sqdh, with type "3" for a delay and "2" for bringing it forward.
            Map<String, Object> map = new HashMap<>();
            map.put("time", tv_item_yj_date.getText().toString());
            map.put("userWithDrawRemark", et_dialog_name.getText().toString());
            map.put("applyNumber", bean.getSqdh());
            if (type == 0) {
                map.put("type", "3");
            } else if (type == 1) {
                map.put("type", "2");
            }
            requestAnchPre(map);
            mDialog.dismiss();
        });
        mDialog.show();

    }

    //延期抛锚取消相关
    private void showYqCancelDialog(String id) {
        // Same dialog setup as the cancel dialog. Confirming needs a non-empty reason and sends it
        // with the report id.
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_report_yq_cancel, null);
        TextView tv_cencel = mView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = mView.findViewById(R.id.tv_confirm);
        ImageView iv_dialog_shut = mView.findViewById(R.id.iv_dialog_shut);
        final BaseEditText et_dialog_name = mView.findViewById(R.id.et_dialog_name);
        final Dialog mDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        Window mDialogWindow = mDialog.getWindow();
        mDialogWindow.setContentView(mView);
        mDialogWindow.setGravity(Gravity.CENTER);
        mDialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setCanceledOnTouchOutside(false);
        RxView.clicks(iv_dialog_shut).subscribe(aVoid -> {
            mDialog.dismiss();
        });
        RxView.clicks(tv_cencel).subscribe(aVoid -> {
            mDialog.dismiss();
        });
        RxView.clicks(tv_confirm).subscribe(aVoid -> {
            //确定
            if (StringUtils.isEmpty(et_dialog_name.getText().toString())) {
                ToastUtil.showToast(getActivity(), "请输入延期离锚原因");
                return;
            }
            //取消
            Map<String, Object> map = new HashMap<>();
            map.put("id", id);
            map.put("userWithDrawRemark", et_dialog_name.getText().toString());
            //取消
            requestYqCancel(map);
            mDialog.dismiss();
        });
        mDialog.show();

    }

    //time select
    private void initTimePickView(final BaseTextView tv_item_yj_date) {
        //选择器的起始日期
        Calendar startDate = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        //最大日期
        Calendar endDate = Calendar.getInstance();
        startDate.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        // Calendar months start at zero, so 11 is December.
        endDate.set(2050, 11, 31);

        mTimePick = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formats with the same minute pattern that showAnchPreDialog uses to parse the
                // picked time, so the comparison there works on what is written here.
                SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                tv_item_yj_date.setText(mSdf.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 不显示秒
                .setOutSideCancelable(true)// 点击屏幕，点在控件外部范围时，是否取消显示
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true) //弹窗效果
                .build();

    }

    //刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestEvent(ReportRequestEvent event) {
        // Only code 1 triggers a reload from page 1; any other code is ignored.
        if (event.getCode() == 1) {
            mPage = 1;
            requestList();
        }
    }

    //appcallback of request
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
    public void listResult(ReportMangerBean bean) {
        // Both indicators stop on every reply, whether it succeeded or not, so neither keeps
        // spinning after a failure.
        refresh_layout.finishRefresh();
        refresh_layout.finishLoadMore();
        // A null response, missing data or a non-1 code for the first page shows mList instead, and
        // mBean is left unchanged; a failed later page keeps the rows shown.
        if (bean == null) {
            mAdapter.setNewData(mList);
            return;
        }
        if (bean.getCode() == 1) {
            if (bean.getData() == null || bean.getData().getList() == null) {
                mAdapter.setNewData(mList);
                return;
            }
            mBean = bean;
            // Page 1 replaces the adapter data and later pages are appended. mPage only advances
            // after a successful response, to the page after the one requested. For example, a
            // first load sends pageNum 1 and leaves mPage at 2, so the next load-more asks for
            // page 2; a second first-page reply replaces the rows again instead of adding them.
            if (mLoadPage == 1) {
                mAdapter.setNewData(bean.getData().getList());
            } else {
                mAdapter.addData(bean.getData().getList());
            }
            // Runs after both the replace and the append, so the whole list redraws.
            mAdapter.notifyDataSetChanged();
            mPage = mLoadPage + 1;
        } else if (mLoadPage == 1) {
            mAdapter.setNewData(mList);
        }

    }

    @Override
    public void deleteResult(EmptyBean bean) {
        // The server's message is shown whenever it is non-empty, including on failure.
        if (bean != null) {
            if (!StringUtils.isEmpty(bean.getData())) {
                ToastUtil.showToast(getActivity(), bean.getData());
            }
        }
        if (bean != null && bean.getCode() == 1) {
            // A cancel changes the row's state, so page 1 is reloaded; a delete removes only the
            // stored position locally, with no reload.
            if (mClickType == 0) {
                //取消
                mPage = 1;
                requestList();

            } else {
                //删除
                mAdapter.remove(mClickPos);
            }
        }

    }

    @Override
    public void anchPreResult(EmptyBean bean) {
        // On success it shows a toast and reloads page 1 so the changed anchoring times appear; on
        // failure nothing happens.
        if (bean != null && bean.getCode() == 1) {
            Toast.makeText(getActivity(), "操作成功", Toast.LENGTH_SHORT).show();
            mPage = 1;
            requestList();
        }

    }
}
