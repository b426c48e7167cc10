/*
 * Runs the first page of an inbound report application inside ApplyIntoReportActivity. It collects
 * the company, channel, report line, times, ship measures, yes/no choices, pilot and tow lists and
 * two attachments. Each pick goes into a view or a field. saveData copies them into the parent's
 * shared UpLoadIntoBean, and the parent sends that bean once submit() passes or a
 * SubmitIntoTwoEvent with code 0 arrives. An existing application is shown by onDetailEvent, which
 * fills the views from the parent's mDetailBean. Files are uploaded through UploadFilePresenter
 * into slots tagged "001" and "002", and a captain check through CzExitPresenter shows or hides
 * the attachment block. The fragment listens on EventBus only between onCreateView and
 * onDestroyView, and every handler casts getActivity() to the parent, so it must be hosted there.
 */
package com.norvotor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.activity.ApplyIntoReportActivity;
import com.norvotor.activity.PILotActivity;
import com.norvotor.adapter.ReportLineAdapter;
import com.norvotor.constant.ConstantId;
import com.norvotor.event.BwEvent;
import com.norvotor.event.LookIntoReportEvent;
import com.norvotor.event.SubmitIntoTwoEvent;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseFragment;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.ApplyInDetailBean;
import com.norvotor.mvp.bean.ChannelListBean;
import com.norvotor.mvp.bean.DwtTypeList;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.mvp.bean.PILotBean;
import com.norvotor.mvp.bean.TowBean;
import com.norvotor.mvp.bean.UpLoadIntoBean;
import com.norvotor.mvp.bean.UploadFileBean;
import com.norvotor.mvp.presenter.CzExitPresenter;
import com.norvotor.mvp.presenter.UploadFilePresenter;
import com.norvotor.mvp.view.CzExitView;
import com.norvotor.mvp.view.UploadFilelView;
import com.norvotor.utils.DialogUtil;
import com.norvotor.utils.KeyBoardUtils;
import com.norvotor.utils.MyGlideEngine;
import com.norvotor.utils.PicUtil;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.StringUtils;
import com.norvotor.utils.TimeUtil;
import com.norvotor.utils.ToastUtil;
import com.norvotor.view.ActionSheetDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ess.filepicker.FilePicker;
import com.ess.filepicker.model.EssFile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.Serializable;
import java.lang.reflect.Type;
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
 * Acts as the click handler for the yes/no rows and as the view side of both presenters, so upload
 * and captain-check replies come back into uploadFileResult, uploadFileTwoResult and czExitResult.
 * Form state that must outlive this page lives in the parent's UpLoadIntoBean: each handler reads
 * it with getUploadBean, changes it and writes it back with setUploadBean.
 */
public class UploadIntoStepOneFragment extends BaseFragment implements View.OnClickListener, UploadFilelView, CzExitView {
    private BaseTextView tv_select_company_type;
    private FrameLayout fl_select_company_type;
    private BaseEditText et_link_mobile;
    private BaseEditText et_jbr;
    private BaseTextView tv_line_time;
    private LinearLayout fl_line_time;
    private BaseEditText et_cs_font;
    private BaseEditText et_cs_back;
    private BaseEditText et_hs;
    private ImageView iv_jx_yes;
    private LinearLayout ll_jx_yes;
    private ImageView iv_jx_no;
    private LinearLayout ll_jx_no;
    private ImageView iv_td_yes;
    private LinearLayout ll_td_yes;
    private ImageView iv_td_no;
    private LinearLayout ll_td_no;
    private ImageView iv_dq_yes;
    private LinearLayout ll_dq_yes;
    private ImageView iv_dq_no;
    private LinearLayout ll_dq_no;
    private BaseEditText et_hc;
    private BaseTextView tv_hd;
    private BaseTextView tt_yd;
    private FrameLayout fl_hd;
    private BaseTextView tv_report_line;
    private FrameLayout fl_report_line;
    private BaseTextView tv_yd_mt;
    private BaseTextView tv_bw;
    private BaseTextView tv_sljg;
    private BaseTextView tv_previous;
    private BaseTextView tv_watch_plot;
    private BaseTextView tv_watch_tow;
    private BaseTextView tv_submit;
    /**
     * Company picker. It is rebuilt on each tap so it lists the parent's current companies. The
     * pickers below follow the same pattern: build, setPicker, show, with each one bound to one
     * text view.
     */
    private OptionsPickerView<String> pvCardTypetions;
    private OptionsPickerView<String> pvCardTypetionsTwo;
    private OptionsPickerView<String> pvCardTypetionsThree;
    private OptionsPickerView<String> pvCardTypetionsFour;
    private OptionsPickerView<String> pvCardTypetionsFive;
    private OptionsPickerView<String> pvCardTypetionsSix;
    private OptionsPickerView<String> pvCardTypetionSeven;
    private OptionsPickerView<String> pvCardTypetionEight;
    private OptionsPickerView<String> pvCardTypetionNine;
    private BaseTextView tt_zz_type;
    private TimePickerView mTimePick;
    private int mSelectPos;
    private int mSelectPosTwo;
    /**
     * Last index chosen in the wharf picker. A different index on the next pick clears the berth,
     * because berths belong to one wharf. It starts at 0, so a first pick at index 0 leaves the
     * berth text as it was.
     */
    private int mSelectPosThree;
    /**
     * Channel value that saveData sends as seaRoute. With the built-in fallback lists it is a list
     * index from 0 to 5. With the cached server lists it is the parsed numeric dictCode, so both
     * pickers and the detail fill must work in the same mode.
     */
    private int mSelectPosFive;
    /**
     * Report line value sent as reportLineName, following the same index-or-dictCode rule as
     * mSelectPosFive. Picking a channel sets it, and picking a line may set mSelectPosFive, so the
     * two stay paired.
     */
    private int mSelectPosSix;
    /**
     * Tells the one shared time picker which field it serves: 0 for the report line time, 1 for
     * the berthing time. The click handler must set it before initTimePickView, because the pick
     * callback reads it when the user confirms.
     */
    private int mTimeType;
    private BaseTextView tv_gang_type;
    private BaseTextView tv_kaobo_time;
    private FrameLayout fl_kaobo_time;
    private FrameLayout fl_yd_mt;
    private FrameLayout fl_yd_bw;
    private FrameLayout fl_yd_gk;
    private FrameLayout fl_sl_organ;
    private BaseEditText et_cs;
    private FrameLayout fl_cs;
    private BaseEditText et_sky_height;
    private LinearLayout ll_upload_file;
    private BaseTextView tv_upload_file;
    private FrameLayout fl_upload;
    private BaseTextView tv_upload_name;
    private BaseTextView tv_upload_delete;
    private BaseTextView tv_upload_file_two;
    private FrameLayout fl_upload_two;
    private BaseTextView tv_upload_name_two;
    private BaseTextView tv_upload_delete_two;
    private UploadFilePresenter mPresenter;
    private BaseEditText et_most_water;
    private ImageView iv_yh_yes;
    private LinearLayout ll_yh_yes;
    private ImageView iv_yh_no;
    private LinearLayout ll_yh_no;
    private ImageView iv_dangerous_yes;
    private LinearLayout ll_dangerous_yes;
    private ImageView iv_dangerous_no;
    private LinearLayout ll_dangerous_no;
    private FrameLayout fl_zz_type;
    private FrameLayout fl_hs;
    private FrameLayout fl_yh;
    private BaseTextView tv_yh_name;
    private RecyclerView rv_report_time;
    /**
     * Set once the view is inflated. setUserVisibleHint checks it because the pager can deliver
     * that hint before onCreateView, when every view field is still null.
     */
    private boolean isCreate;
    /**
     * Channel names shown in the channel picker. In fallback mode its indexes line up with
     * mLineCard, which is how the two pickers set each other.
     */
    private List<String> mHangCard;
    /**
     * Report line names shown in the report line picker. initPickerSix builds this list right
     * after initPickerFive in initView, so it exists before any channel pick reads it.
     */
    private List<String> mLineCard;
    private ReportLineAdapter mTimeLineAdapter;
    private FrameLayout fl_cancel;
    private FrameLayout fl_cancel_th;
    private BaseTextView tv_line_add;
    private BaseTextView et_cancel;
    private BaseTextView et_cancel_th;
    private CzExitPresenter mExitPresenter;
    private FrameLayout fl_cz_name;
    private BaseEditText et_cz_name;
    /**
     * dictCode of the chosen tonnage type. saveData sends it only while the tonnage row is shown.
     */
    private String mDwtType;

    public static UploadIntoStepOneFragment newInstance() {
        return new UploadIntoStepOneFragment();
    }

    /**
     * Runs every time the page becomes visible. It rebuilds the extra report-time list (keeping its
     * rows), the captain-name row and the returned or approval reason rows from the parent's
     * current state.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            // Guarded by isCreate because the hint can arrive before the views are bound.
            if (isCreate) {
                fl_yh.setVisibility(View.VISIBLE);

                ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();
                //详情
                if (mParent.mDetailBean == null || StringUtils.isEmpty(mParent.mDetailBean.getId())) {
                    // Only a new application gets the extra report-time list. The adapter is
                    // rebuilt on each visit but keeps its rows.
                    initTimeLineAdapter();
                    tv_line_add.setVisibility(View.VISIBLE);
                } else {
                    tv_line_add.setVisibility(View.GONE);
                }

                // The LINSHI flag hides the add button in every case, even for a new application.
                if (ConstantId.LINSHI) {
                    tv_line_add.setVisibility(View.GONE);
                }

                // The captain-name row is shown only to an applicant with mOuside set who has
                // chosen the 金塘大桥 channel. The channel is read from the view text, so every
                // channel pick has to keep that text current.
                if (mParent.mOuside && "金塘大桥".equals(tv_hd.getText().toString())) {
                    fl_cz_name.setVisibility(View.VISIBLE);
                } else {
                    fl_cz_name.setVisibility(View.GONE);
                }

                // Both reason rows are hidden first, so a row shown on an earlier visit does not
                // stay up after the status changes. The checks below turn them back on.
                fl_cancel_th.setVisibility(View.GONE);
                fl_cancel.setVisibility(View.GONE);

                UpLoadIntoBean mUploadBean = mParent.getUploadBean();
                //第三步审核
                if (!StringUtils.isEmpty(mParent.mIntentId) && mParent.mDetailBean != null && !StringUtils.isEmpty(mUploadBean.getEventStatus())) {
                    String eventStatus = mUploadBean.getEventStatus();
                    // Event status "5" with a sendback reason shows the returned-reason row.
                    // Statuses "6" and "7" with an approval opinion show the opinion row. One
                    // status cannot match both tests, so at most one row appears.
                    if ("5".equals(eventStatus) && !StringUtils.isEmpty(mParent.mDetailBean.getSendbackReason())) {
                        fl_cancel_th.setVisibility(View.VISIBLE);
                        et_cancel_th.setText(mParent.mDetailBean.getSendbackReason());
                    }
                    if (("6".equals(eventStatus) || "7".equals(eventStatus)) && !StringUtils.isEmpty(mParent.mDetailBean.getApprovalOpinion())) {
                        fl_cancel.setVisibility(View.VISIBLE);
                        et_cancel.setText(mParent.mDetailBean.getApprovalOpinion());
                    }
                }
            }
        }
    }

    /**
     * Uploads the picked file to slot one. The contact name from et_jbr and the stored token
     * (empty if none was saved) are sent with the path. The reply lands in uploadFileResult, which
     * tags the file "001".
     */
    private void request(String filePath) {
        String token = (String) SharePreferenceUtils.get(getActivity(), ConstantId.TOKEN, "");
        mPresenter.getUploadFile("YOUR_APP_ID", et_jbr.getText().toString(), token, filePath);
    }

    /**
     * Same as request, but for slot two. The reply lands in uploadFileTwoResult, which tags the
     * file "002".
     */
    private void requestTwo(String filePath) {
        String token = (String) SharePreferenceUtils.get(getActivity(), ConstantId.TOKEN, "");
        mPresenter.getUploadFileTwo("YOUR_APP_ID", et_jbr.getText().toString(), token, filePath);
    }

    /**
     * Registers with EventBus before binding the views. The isRegistered guard is needed because
     * EventBus throws when an object registers twice, and this method runs again whenever the view
     * is recreated. Both presenters are created before initView, because handlers wired there call
     * them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_into_step_one, container, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isCreate = true;
        mPresenter = new UploadFilePresenter(this, this);
        mExitPresenter = new CzExitPresenter(this, this);
        initView(view);

        return view;
    }

    /**
     * Unregisters to match onCreateView, so events such as LookIntoReportEvent are not delivered
     * to a fragment whose views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Asks the server about the captain's status for this channel. The reply in czExitResult
     * shows or hides the attachment block.
     */
    private void requestExit(String captain) {
        // The typed captain name is the only field sent in the request body.
        Map<String, Object> map = new HashMap<>();
        map.put("captain", captain);
        mExitPresenter.getCzExit(map, getToken(getActivity()));
    }

    /**
     * Binds every view, sets the default choices, prefills the contact from the logged-in user and
     * wires all click handlers. The channel and report-line pickers use fixed or cached lists and
     * are built once here. The other pickers are rebuilt on each tap so they pick up lists the
     * parent loads later.
     */
    private void initView(View view) {

        tv_select_company_type = (BaseTextView) view.findViewById(R.id.tv_select_company_type);
        fl_select_company_type = (FrameLayout) view.findViewById(R.id.fl_select_company_type);
        et_jbr = (BaseEditText) view.findViewById(R.id.et_jbr);
        et_link_mobile = (BaseEditText) view.findViewById(R.id.et_link_mobile);
        tv_line_time = (BaseTextView) view.findViewById(R.id.tv_line_time);
        fl_line_time = (LinearLayout) view.findViewById(R.id.fl_line_time);
        et_cs_font = (BaseEditText) view.findViewById(R.id.et_cs_font);
        et_cs_back = (BaseEditText) view.findViewById(R.id.et_cs_back);
        et_hs = (BaseEditText) view.findViewById(R.id.et_hs);
        iv_jx_yes = (ImageView) view.findViewById(R.id.iv_jx_yes);
        ll_jx_yes = (LinearLayout) view.findViewById(R.id.ll_jx_yes);
        iv_jx_no = (ImageView) view.findViewById(R.id.iv_jx_no);
        ll_jx_no = (LinearLayout) view.findViewById(R.id.ll_jx_no);
        iv_td_yes = (ImageView) view.findViewById(R.id.iv_td_yes);
        ll_td_yes = (LinearLayout) view.findViewById(R.id.ll_td_yes);
        iv_td_no = (ImageView) view.findViewById(R.id.iv_td_no);
        ll_td_no = (LinearLayout) view.findViewById(R.id.ll_td_no);
        iv_dq_yes = (ImageView) view.findViewById(R.id.iv_dq_yes);
        ll_dq_yes = (LinearLayout) view.findViewById(R.id.ll_dq_yes);
        iv_dq_no = (ImageView) view.findViewById(R.id.iv_dq_no);
        ll_dq_no = (LinearLayout) view.findViewById(R.id.ll_dq_no);
        et_hc = (BaseEditText) view.findViewById(R.id.et_hc);
        tv_hd = (BaseTextView) view.findViewById(R.id.tv_hd);
        fl_hd = (FrameLayout) view.findViewById(R.id.fl_hd);
        tv_report_line = (BaseTextView) view.findViewById(R.id.tv_report_line);
        fl_report_line = (FrameLayout) view.findViewById(R.id.fl_report_line);
        fl_hs = (FrameLayout) view.findViewById(R.id.fl_hs);
        tv_previous = (BaseTextView) view.findViewById(R.id.tv_previous);
        tv_submit = (BaseTextView) view.findViewById(R.id.tv_submit);
        tt_yd = (BaseTextView) view.findViewById(R.id.tt_yd);
        tv_gang_type = (BaseTextView) view.findViewById(R.id.tv_gang_type);
        tv_yd_mt = (BaseTextView) view.findViewById(R.id.tv_yd_mt);
        tv_bw = (BaseTextView) view.findViewById(R.id.tv_bw);
        tv_sljg = (BaseTextView) view.findViewById(R.id.tv_sljg);
        tv_watch_plot = (BaseTextView) view.findViewById(R.id.tv_watch_plot);
        tv_watch_tow = (BaseTextView) view.findViewById(R.id.tv_watch_tow);
        fl_kaobo_time = (FrameLayout) view.findViewById(R.id.fl_kaobo_time);
        tv_kaobo_time = (BaseTextView) view.findViewById(R.id.tv_kaobo_time);
        fl_yd_mt = (FrameLayout) view.findViewById(R.id.fl_yd_mt);
        fl_yd_bw = (FrameLayout) view.findViewById(R.id.fl_yd_bw);
        fl_yd_gk = (FrameLayout) view.findViewById(R.id.fl_yd_gk);
        fl_sl_organ = (FrameLayout) view.findViewById(R.id.fl_sl_organ);
        et_cs = (BaseEditText) view.findViewById(R.id.et_cs);
        fl_cs = (FrameLayout) view.findViewById(R.id.fl_cs);
        et_sky_height = (BaseEditText) view.findViewById(R.id.et_sky_height);
        ll_upload_file = (LinearLayout) view.findViewById(R.id.ll_upload_file);
        tv_upload_file = (BaseTextView) view.findViewById(R.id.tv_upload_file);
        tv_upload_file_two = (BaseTextView) view.findViewById(R.id.tv_upload_file_two);
        fl_upload = (FrameLayout) view.findViewById(R.id.fl_upload);
        tv_upload_name = (BaseTextView) view.findViewById(R.id.tv_upload_name);
        tv_upload_delete = (BaseTextView) view.findViewById(R.id.tv_upload_delete);
        fl_upload_two = (FrameLayout) view.findViewById(R.id.fl_upload_two);
        tv_upload_name_two = (BaseTextView) view.findViewById(R.id.tv_upload_name_two);
        tv_upload_delete_two = (BaseTextView) view.findViewById(R.id.tv_upload_delete_two);
        et_most_water = (BaseEditText) view.findViewById(R.id.et_most_water);

        et_cz_name = (BaseEditText) view.findViewById(R.id.et_cz_name);
        fl_cz_name = (FrameLayout) view.findViewById(R.id.fl_cz_name);

        fl_cancel = (FrameLayout) view.findViewById(R.id.fl_cancel);
        fl_cancel_th = (FrameLayout) view.findViewById(R.id.fl_cancel_th);
        et_cancel = (BaseTextView) view.findViewById(R.id.et_cancel);
        et_cancel_th = (BaseTextView) view.findViewById(R.id.et_cancel_th);

        iv_yh_yes = (ImageView) view.findViewById(R.id.iv_yh_yes);
        ll_yh_yes = (LinearLayout) view.findViewById(R.id.ll_yh_yes);
        ll_yh_yes.setOnClickListener(this);
        iv_yh_no = (ImageView) view.findViewById(R.id.iv_yh_no);
        ll_yh_no = (LinearLayout) view.findViewById(R.id.ll_yh_no);
        fl_yh = (FrameLayout) view.findViewById(R.id.fl_yh);
        tv_yh_name = (BaseTextView) view.findViewById(R.id.tv_yh_name);
        ll_yh_no.setOnClickListener(this);

        iv_dangerous_yes = (ImageView) view.findViewById(R.id.iv_dangerous_yes);
        ll_dangerous_yes = (LinearLayout) view.findViewById(R.id.ll_dangerous_yes);
        iv_dangerous_no = (ImageView) view.findViewById(R.id.iv_dangerous_no);
        ll_dangerous_no = (LinearLayout) view.findViewById(R.id.ll_dangerous_no);
        ll_dangerous_yes.setOnClickListener(this);
        ll_dangerous_no.setOnClickListener(this);

        fl_zz_type = (FrameLayout) view.findViewById(R.id.fl_zz_type);
        tt_zz_type = (BaseTextView) view.findViewById(R.id.tt_zz_type);

        rv_report_time = (RecyclerView) view.findViewById(R.id.rv_report_time);
        tv_line_add = (BaseTextView) view.findViewById(R.id.tv_line_add);

        ll_jx_yes.setOnClickListener(this);
        iv_jx_yes.setOnClickListener(this);
        ll_jx_no.setOnClickListener(this);
        iv_jx_no.setOnClickListener(this);
        ll_td_yes.setOnClickListener(this);
        iv_td_yes.setOnClickListener(this);
        ll_td_no.setOnClickListener(this);
        iv_td_no.setOnClickListener(this);
        ll_dq_yes.setOnClickListener(this);
        iv_dq_yes.setOnClickListener(this);
        ll_dq_no.setOnClickListener(this);
        iv_dq_no.setOnClickListener(this);
        // Every yes/no pair starts on "no". saveData turns each selection into "1" or "0", so an
        // untouched pair sends "0".
        iv_jx_no.setSelected(true);
        iv_td_no.setSelected(true);
        iv_dq_no.setSelected(true);
        iv_yh_no.setSelected(true);
        // The logged-in user's name and phone are the default contact. onDetailEvent overwrites
        // them when an existing application is shown.
        LoginBean.DataBean.UserBean mUserBean = SharePreferenceUtils.getUserBean(getActivity(), ConstantId.USER_INFO, "");
        et_jbr.setText(StringUtils.isEmptyReturnString(mUserBean.getUsername()));
        et_link_mobile.setText(StringUtils.isEmptyReturnString(mUserBean.getMobile()));
        // Both pickers must exist before the first pick: the channel callback reads mLineCard and
        // the report line callback reads mHangCard.
        initPickerFive();
        initPickerSix();
        // Clearing slot one hides its file row, shows the upload button again and removes every
        // "001" entry from the shared file list. The loop walks a copy, so removing from the real
        // list does not shift the indexes it is reading. "002" entries stay.
        RxView.clicks(tv_upload_delete).subscribe((aVoid) -> {
            fl_upload.setVisibility(View.GONE);
            tv_upload_name.setText("");
            tv_upload_file.setVisibility(View.VISIBLE);
            ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();
            UpLoadIntoBean mUploadBean = mParent.getUploadBean();
            List<UpLoadIntoBean.FileListBean> fileList = mUploadBean.getFileList();
            if (!(fileList == null || fileList.size() == 0)) {

                List<UpLoadIntoBean.FileListBean> tempList = new ArrayList<>();
                tempList.addAll(fileList);
                for (int k = 0; k < tempList.size(); k++) {
                    if ("001".equals(tempList.get(k).getFileTypeCode())) {
                        fileList.remove(tempList.get(k));
                    }
                }

            }
            // The list is written back even when it was null or empty; in that case the bean is
            // left as it was.
            mUploadBean.setFileList(fileList);
            mParent.setUploadBean(mUploadBean);
        });

        // Mirror of the slot-one delete, removing "002" entries and resetting the second slot's
        // views.
        RxView.clicks(tv_upload_delete_two).subscribe((aVoid) -> {
            fl_upload_two.setVisibility(View.GONE);
            tv_upload_name_two.setText("");
            tv_upload_file_two.setVisibility(View.VISIBLE);
            ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();
            UpLoadIntoBean mUploadBean = mParent.getUploadBean();
            List<UpLoadIntoBean.FileListBean> fileList = mUploadBean.getFileList();
            if (!(fileList == null || fileList.size() == 0)) {
                List<UpLoadIntoBean.FileListBean> tempList = new ArrayList<>();
                tempList.addAll(fileList);
                for (int k = 0; k < tempList.size(); k++) {
                    if ("002".equals(tempList.get(k).getFileTypeCode())) {
                        fileList.remove(tempList.get(k));
                    }
                }

            }
            mUploadBean.setFileList(fileList);
            mParent.setUploadBean(mUploadBean);
        });

        // The company list comes from the parent and may arrive after this page opens, so the
        // picker is rebuilt on every tap. The keyboard is hidden first so it does not cover the
        // picker.
        RxView.clicks(fl_select_company_type).subscribe(aVoid -> {
            initPicker();
            if (pvCardTypetions != null) {
                KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
                pvCardTypetions.show();
            }
        });
        // The report line time and the berthing time share mTimePick. Each tap sets mTimeType and
        // rebuilds the picker, so the pick callback knows which field to fill and which check to
        // run.
        RxView.clicks(tv_line_time).subscribe(aVoid -> {
            mTimeType = 0;
            initTimePickView();
            KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
            mTimePick.show();
        });

        RxView.clicks(fl_kaobo_time).subscribe(aVoid -> {
            mTimeType = 1;
            initTimePickView();
            KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
            mTimePick.show();
        });
        // The channel and report-line pickers were built once in initView, so these taps only show
        // them.
        RxView.clicks(fl_hd).subscribe(aVoid -> {
            if (pvCardTypetionsFive != null) {
                KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
                pvCardTypetionsFive.show();
            }
        });

        RxView.clicks(fl_report_line).subscribe(aVoid -> {
            if (pvCardTypetionsSix != null) {
                KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
                pvCardTypetionsSix.show();
            }
        });

        // The port, entry-type, wharf, berth and authority pickers are rebuilt on each tap. The
        // wharf and berth lists come from the parent, and the berth list changes after a wharf is
        // chosen.
        RxView.clicks(tt_yd).subscribe(aVoid -> {
            initPickerTwo();
            pvCardTypetionsTwo.show();
        });
        RxView.clicks(tv_gang_type).subscribe(aVoid -> {
            initPickerSeven();
            pvCardTypetionSeven.show();
        });
        RxView.clicks(tv_yd_mt).subscribe(aVoid -> {
            initPickerThree();
            pvCardTypetionsThree.show();
        });
        RxView.clicks(tv_bw).subscribe(aVoid -> {
            initPickerFour();
            pvCardTypetionsFour.show();
        });
        RxView.clicks(tv_sljg).subscribe(aVoid -> {
            initPickerEight();
            pvCardTypetionEight.show();
        });

        // initPickerNine builds nothing when the parent has no tonnage types, so the picker can
        // still be null here.
        RxView.clicks(tt_zz_type).subscribe(aVoid -> {
            initPickerNine();
            if (pvCardTypetionNine != null) {
                pvCardTypetionNine.show();
            }
        });

        // Passes the current pilot list to PILotActivity as PILotBean copies under "list", leaving
        // it out when empty, with request code 123. Edits come back in onActivityResult with
        // result code 111 under "listresult".
        RxView.clicks(tv_watch_plot).subscribe(aVoid -> {
            ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();
            List<UpLoadIntoBean.PilotInfoJsonsBean> mPilotInfoJsons = mParent.getUploadBean().getPilotInfoJsons();
            if (mPilotInfoJsons == null) {
                mPilotInfoJsons = new ArrayList<>();
            }

            Intent intent = new Intent(getActivity(), PILotActivity.class);
            if (mPilotInfoJsons.size() != 0) {
                List<PILotBean> list = new ArrayList<>();
                for (int j = 0; j < mPilotInfoJsons.size(); j++) {
                    PILotBean bean = new PILotBean();
                    bean.setNo(mPilotInfoJsons.get(j).getNo());
                    bean.setContact(mPilotInfoJsons.get(j).getContact());
                    bean.setIsStop(mPilotInfoJsons.get(j).getIsStop());
                    list.add(bean);
                }
                intent.putExtra("list", (Serializable) list);
            }

            startActivityForResult(intent, 123);
        });
        // Opens the same editor in tow mode ("type" 1) with request code 666. Unlike the pilot
        // path, "list" is always sent, empty when no tow boats exist yet. The towage dialog in
        // onClick repeats the same conversion.
        RxView.clicks(tv_watch_tow).subscribe(aVoid -> {

            ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();
            List<UpLoadIntoBean.TowBoatInfoJsonsBean> towBoatInfoJsons = mParent.getUploadBean().getTowBoatInfoJsons();
            if (towBoatInfoJsons == null) {
                towBoatInfoJsons = new ArrayList<>();
            }

            Intent intent = new Intent(getActivity(), PILotActivity.class);
            intent.putExtra("type", 1);

            //转化list数据并返回
            List<TowBean> list = new ArrayList<>();
            for (int j = 0; j < towBoatInfoJsons.size(); j++) {
                TowBean bean = new TowBean();
                bean.setShipName(towBoatInfoJsons.get(j).getShipName());
                bean.setShipNum(towBoatInfoJsons.get(j).getShipNum());
                bean.setShipPower(towBoatInfoJsons.get(j).getShipPower());
                bean.setStopPlace(towBoatInfoJsons.get(j).getStopPlace());
                bean.setContact(towBoatInfoJsons.get(j).getContact());
                list.add(bean);
            }
            intent.putExtra("list", (Serializable) list);
            startActivityForResult(intent, 666);
        });

        // Going back shows page 0 and calls setProcess(false) on the parent. Nothing on this page
        // is saved first.
        RxView.clicks(tv_previous).subscribe(aVoid -> {
            ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();
            mParent.setVpCurrent(0);
            mParent.setProcess(false);
        });

        // filter runs submit() on each tap, so the save and send below only run when every check
        // passes; a failed check has already shown its toast. isSubmit 1 marks a real submit,
        // while the save event sets 0.
        RxView.clicks(tv_submit).filter((aVoid -> submit())).subscribe(aVoid -> {
            saveData();
            ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();

            UpLoadIntoBean mUploadBean = mParent.getUploadBean();
            mUploadBean.setIsSubmit(1);
            mParent.setUploadBean(mUploadBean);
            // An empty mIntentId means a new application. Under LINSHI it is sent straight away
            // with requestSubmit; otherwise it goes through requestAddSubmit. An existing
            // application always goes through requestSubmit.
            if (StringUtils.isEmpty(mParent.mIntentId)) {

                if (ConstantId.LINSHI) {
                    mParent.requestSubmit();
                } else {
                    // saveData has just written the joined report times. split drops a trailing
                    // empty string, so "T," with no extra rows gives one entry. In that case, when
                    // isShowDialog is set, the user must confirm in a dialog before sending. With
                    // one extra row, "T,U" gives two entries and sends at once.
                    String[] reportLineTimes = mParent.getUploadBean().getReportLineTimes().split(",");
                    if (mParent.isShowDialog && reportLineTimes.length < 2) {
                        String msg = getString(R.string.submit_dialog_des) + getString(R.string.submit_dialog_des_in);
                        DialogUtil.showDialog(getActivity(), msg, true, new DialogUtil.OnButtonClickListener() {
                            @Override
                            public void onClick() {
                                mParent.requestAddSubmit();
                            }
                        });
                    } else {
                        mParent.requestAddSubmit();
                    }
                }
            } else {
                mParent.requestSubmit();
            }
        });

        // Tapping slot one clears the slot-two flag, so a file picked from here always goes to
        // request.
        RxView.clicks(tv_upload_file).subscribe((aVoid -> {
            isUploadFile = false;
            initSelect();
        }));

        RxView.clicks(tv_upload_file_two).subscribe((aVoid -> {
            // This flag sends the next picked file to the second upload slot. It is cleared once
            // that path has been used, or when the first slot is tapped.
            isUploadFile = true;
            initSelect();
        }));

        // Users whose stored pilotComp is "1", and anyone in watch mode, get no submit button.
        // They can still view and edit the fields.
        if (mUserBean != null && !StringUtils.isEmpty(mUserBean.getPilotComp()) && "1".equals(mUserBean.getPilotComp())) {
            tv_submit.setVisibility(View.GONE);
        }
        if (((ApplyIntoReportActivity) getActivity()).getWatch()) {
            tv_submit.setVisibility(View.GONE);
        }
        iv_dangerous_no.setSelected(true);
        // These lambdas replace the fragment as the listener set a few lines up, so the
        // dangerous-goods rows never reach onClick. Each row just switches its pair.
        ll_dangerous_yes.setOnClickListener(v -> {
            iv_dangerous_yes.setSelected(true);
            iv_dangerous_no.setSelected(false);
        });
        ll_dangerous_no.setOnClickListener(v -> {
            iv_dangerous_yes.setSelected(false);
            iv_dangerous_no.setSelected(true);
        });

        // Each edit of the captain name re-runs the captain check, under the same conditions the
        // channel picker uses: the applicant has mOuside set, the pilot pair is on "no" and the
        // channel is 金塘大桥. Every keystroke that meets them sends its own request.
        et_cz_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //船长判断
                if (s != null && !StringUtils.isEmpty(s.toString()) && ((ApplyIntoReportActivity) getActivity()).mOuside && iv_yh_no.isSelected() && "金塘大桥".equals(tv_hd.getText().toString())) {
                    requestExit(s.toString());
                }
            }
        });
        // A new row starts with the please_select text until initRVTimePickView picks a time for
        // it. saveData joins whatever text the rows hold.
        RxView.clicks(tv_line_add).subscribe((aVoid -> {
            mTimeLineAdapter.addData(getString(R.string.please_select));
            mTimeLineAdapter.notifyDataSetChanged();
        }));

    }

    /**
     * Holds the extra report times of a new application. Each row's time button opens a picker for
     * that position, and its delete button removes the row. A rebuild keeps the rows already added.
     */
    private void initTimeLineAdapter() {
        rv_report_time.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Reusing the old adapter's data list keeps the rows already added when the page is shown
        // again.
        List<String> mTemList = mTimeLineAdapter == null ? new ArrayList<>() : mTimeLineAdapter.getData();
        mTimeLineAdapter = new ReportLineAdapter(R.layout.item_time_line, mTemList);
        mTimeLineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position decides which row a new time replaces. Delete removes that
                // row from the adapter's own list and redraws.
                if (view.getId() ==R.id.tv_line_time){
                    initRVTimePickView(position);
                }else if (view.getId() ==R.id.tv_line_delete){
                    mTimeLineAdapter.getData().remove(position);
                    mTimeLineAdapter.notifyDataSetChanged();
                }
            }
        });
        rv_report_time.setAdapter(mTimeLineAdapter);
    }

    /**
     * Builds and shows a fresh picker for one extra report-time row. As for the main report line
     * time, the chosen time must be at least three hours ahead of now by TimeUtil.getTimesHour. If
     * it is, the time replaces the row at position, formatted as yyyy-MM-dd HH:mm.
     */
    private void initRVTimePickView(int position) {
        Calendar startDate = Calendar.getInstance();
        Calendar startDates = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        startDates.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH) + 1, startDate.get(Calendar.DAY_OF_MONTH), startDate.get(Calendar.HOUR_OF_DAY) + 3, startDate.get(Calendar.MINUTE));
        endDate.set(2050, 11, 31);

        new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                // If getTimesHour reports 2 for a pick made at 10:00 for 12:30, the pick is
                // refused with a toast and the row keeps its old text.
                long hour = TimeUtil.getTimesHour(new Date(), date);
                //当前时间到过报告时间
                if (hour < 3) {
                    ToastUtil.showToast(getActivity(), "过报告时间只能选择三小时后的时间");
                } else {
                    String times = sdf.format(date);

                    // Removing at position and adding at the same position swaps in the new text
                    // without moving other rows. The position is the one captured when the picker
                    // opened.
                    List<String> data = mTimeLineAdapter.getData();
                    data.remove(position);
                    data.add(position, times);
                    mTimeLineAdapter.setNewData(data);
                    mTimeLineAdapter.notifyDataSetChanged();
                }

            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setOutSideCancelable(true)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build()
                .show();
    }

    /**
     * Routes the next picked file: false sends it to slot one through request, true sends it to
     * slot two through requestTwo. The result handler resets it to false after using slot two.
     */
    private boolean isUploadFile;

    /**
     * Offers two sources in an action sheet. The photo item opens Matisse for one image, with
     * camera capture through the app's file provider, under REQUEST_CODE_CHOOSE_PIC. The file item
     * opens FilePicker for up to two files of the listed types under REQUEST_CODE_CHOOSE. Both
     * results reach onActivityResult, which uses only the first item.
     */
    private void initSelect() {
        ActionSheetDialog builder = new ActionSheetDialog(getContext()).builder();
        builder.setCancelable(true);
        builder.setCanceledOnTouchOutside(true);
        builder.addSheetItem(getString(R.string.from_photo), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                Matisse.from(UploadIntoStepOneFragment.this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .capture(true)
                        .captureStrategy(
                                new CaptureStrategy(true, "com.norvotor.provide.MyFileProvider"))
                        .maxSelectable(1)
                        .gridExpectedSize(
                                getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new MyGlideEngine())
                        .theme(R.style.Matisse_Zhihu)
                        .forResult(REQUEST_CODE_CHOOSE_PIC);
            }
        }).addSheetItem(getString(R.string.from_file), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                FilePicker
                        .from(UploadIntoStepOneFragment.this)
                        .chooseForBrowser()
                        .setMaxCount(2)
                        .setFileTypes("png", "jpg", "gif", "doc", "pdf", "PDF", "txt", "docx", "xls", "xlsx", "jpeg")
                        .requestCode(REQUEST_CODE_CHOOSE)
                        .start();
            }
        }).show();
    }

    /**
     * Request codes for the two pickers. They must differ from each other and from 123 and 666,
     * which the pilot and tow editors use.
     */
    private int REQUEST_CODE_CHOOSE = 333;
    private int REQUEST_CODE_CHOOSE_PIC = 777;

    /**
     * Handles two kinds of result in turn. The pilot and tow editors answer with result code 111;
     * the file and photo pickers answer with RESULT_OK. Each branch turns the returned list into
     * the bean's own types and stores it in the parent's UpLoadIntoBean.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 111) {
            if (requestCode == 123) {
                List<PILotBean> list;
                list = (ArrayList<PILotBean>) data.getSerializableExtra("listresult");
                // A non-empty pilot list replaces the stored one field by field and shows the view
                // link. An empty or missing list hides the link but leaves the stored list as it
                // was.
                if (list != null && list.size() != 0) {
                    tv_watch_plot.setVisibility(View.VISIBLE);
                    List<UpLoadIntoBean.PilotInfoJsonsBean> tempList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        UpLoadIntoBean.PilotInfoJsonsBean bean = new UpLoadIntoBean.PilotInfoJsonsBean();
                        bean.setNo(list.get(i).getNo());
                        bean.setContact(list.get(i).getContact());
                        bean.setIsStop(list.get(i).getIsStop());
                        tempList.add(bean);
                    }
                    ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();
                    UpLoadIntoBean mUploadBean = mParent.getUploadBean();
                    mUploadBean.setPilotInfoJsons(tempList);
                    mParent.setUploadBean(mUploadBean);
                } else {
                    tv_watch_plot.setVisibility(View.GONE);
                }

            } else if (requestCode == 666) {
                //托轮返回值
                List<UpLoadIntoBean.TowBoatInfoJsonsBean> list = null;

                // TowBean and TowBoatInfoJsonsBean are converted with a Gson round trip, which
                // copies fields whose JSON names match in both classes; a field with no match
                // comes back null. An empty result hides the link and keeps the stored list.
                ArrayList<TowBean> mTowBeans = (ArrayList<TowBean>) data.getSerializableExtra("listresult");

                if (mTowBeans != null && mTowBeans.size() != 0) {
                    String towJson = new Gson().toJson(mTowBeans);//托轮接口过来的数据
                    Log.e("hao", "UploadIntoStepOneFragment onActivityResult(): " + towJson);
                    Type type = new TypeToken<List<UpLoadIntoBean.TowBoatInfoJsonsBean>>() {
                    }.getType();
                    list = new Gson().fromJson(towJson, type);

                    ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();
                    UpLoadIntoBean mUploadBean = mParent.getUploadBean();
                    mUploadBean.setTowBoatInfoJsons(list);
                    mParent.setUploadBean(mUploadBean);
                    tv_watch_tow.setVisibility(View.VISIBLE);
                } else {
                    tv_watch_tow.setVisibility(View.GONE);
                }
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                // Only the first chosen file is uploaded, even though the picker allows two.
                // isUploadFile picks the slot and is cleared once slot two has used it.
                List<EssFile> files = data.getParcelableArrayListExtra("extra_result_selection");
                String path = files.get(0).getAbsolutePath();
                if (!isUploadFile) {
                    request(path);
                } else {
                    isUploadFile = false;
                    requestTwo(path);
                }


            } else if (requestCode == REQUEST_CODE_CHOOSE_PIC) {
                // PicUtil turns the photo's Uri into a file path. When that gives nothing,
                // Matisse's own path result is tried, and if both are empty no upload starts.
                List<Uri> obtainResult = Matisse.obtainResult(data);
                if (obtainResult != null && obtainResult.size() != 0) {
                    String imgPath = PicUtil.getAbsolutePath(getActivity(), obtainResult.get(0));
                    if (!StringUtils.isEmpty(imgPath)) {
                        Log.e("hao", "UploadIntoStepOneFragment onActivityResult(): " + imgPath);
                        if (!isUploadFile) {
                            request(imgPath);
                        } else {
                            isUploadFile = false;
                            requestTwo(imgPath);
                        }
                    } else {
                        List<String> stringPathResult = Matisse.obtainPathResult(data);
                        if (stringPathResult != null && stringPathResult.size() != 0) {
                            Log.e("hao", "UploadIntoStepOneFragment onActivityResult(): list " + stringPathResult.get(0));
                            if (!isUploadFile) {
                                request(stringPathResult.get(0));
                            } else {
                                isUploadFile = false;
                                requestTwo(stringPathResult.get(0));
                            }
                        }
                    }

                }
            }
        }

    }

    /**
     * Keeps each yes/no pair exclusive. A case only acts when its side is not already selected, so
     * a repeat tap does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_jx_yes:
            case R.id.iv_jx_yes:
                if (!iv_jx_yes.isSelected()) {
                    iv_jx_yes.setSelected(true);
                    iv_jx_no.setSelected(false);
                    // Handling-limit "yes" shows the measure field, which submit then requires.
                    fl_cs.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_jx_no:
            case R.id.iv_jx_no:
                if (!iv_jx_no.isSelected()) {
                    iv_jx_no.setSelected(true);
                    iv_jx_yes.setSelected(false);
                    // Handling-limit "no" hides the pilot link, empties the stored pilot list,
                    // hides the measure field and clears its text, so nothing from before shows if
                    // "yes" is chosen again.
                    tv_watch_plot.setVisibility(View.GONE);
                    ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();
                    UpLoadIntoBean mUploadBean = mParent.getUploadBean();
                    mUploadBean.setPilotInfoJsons(new ArrayList<>());
                    mParent.setUploadBean(mUploadBean);
                    fl_cs.setVisibility(View.GONE);
                    et_cs.setText("");
                }
                break;
            case R.id.iv_td_yes:
            case R.id.ll_td_yes:
                if (!iv_td_yes.isSelected()) {
                    iv_td_yes.setSelected(true);
                    iv_td_no.setSelected(false);
                    // Towage "yes" stays selected whether or not the user agrees to open the tow
                    // editor. Agreeing opens it with the same data and request code 666 as the tow
                    // link.
                    DialogUtil.showDialog(getActivity(), "需要填写拖轮信息,是否去填写", true, new DialogUtil.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();
                            List<UpLoadIntoBean.TowBoatInfoJsonsBean> towBoatInfoJsons = mParent.getUploadBean().getTowBoatInfoJsons();
                            if (towBoatInfoJsons == null) {
                                towBoatInfoJsons = new ArrayList<>();
                            }

                            Intent intent = new Intent(getActivity(), PILotActivity.class);
                            intent.putExtra("type", 1);

                            //转化list数据并返回
                            List<TowBean> list = new ArrayList<>();
                            for (int j = 0; j < towBoatInfoJsons.size(); j++) {
                                TowBean bean = new TowBean();
                                bean.setShipName(towBoatInfoJsons.get(j).getShipName());
                                bean.setShipNum(towBoatInfoJsons.get(j).getShipNum());
                                bean.setShipPower(towBoatInfoJsons.get(j).getShipPower());
                                bean.setStopPlace(towBoatInfoJsons.get(j).getStopPlace());
                                bean.setContact(towBoatInfoJsons.get(j).getContact());
                                list.add(bean);
                            }
                            intent.putExtra("list", (Serializable) list);

                            startActivityForResult(intent, 666);
                        }
                    });

                }
                break;
            case R.id.ll_td_no:
            case R.id.iv_td_no:
                if (!iv_td_no.isSelected()) {
                    iv_td_no.setSelected(true);
                    iv_td_yes.setSelected(false);
                    // Towage "no" hides the tow link and empties the stored tow list.
                    tv_watch_tow.setVisibility(View.GONE);
                    ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();
                    UpLoadIntoBean mUploadBean = mParent.getUploadBean();
                    mUploadBean.setTowBoatInfoJsons(new ArrayList<>());
                    mParent.setUploadBean(mUploadBean);

                }
                break;
            case R.id.ll_dq_yes:
            case R.id.iv_dq_yes:
                if (!iv_dq_yes.isSelected()) {
                    iv_dq_yes.setSelected(true);
                    iv_dq_no.setSelected(false);
                }
                break;
            case R.id.ll_dq_no:
            case R.id.iv_dq_no:
                if (!iv_dq_no.isSelected()) {
                    iv_dq_no.setSelected(true);
                    iv_dq_yes.setSelected(false);
                }
                break;
            // Pilot "yes" hides the attachment block on every tap, even when already selected, so
            // submit no longer asks for attachments. Pilot "no" only switches the pair; the block
            // can come back through czExitResult.
            case R.id.ll_yh_yes:
                if (!iv_yh_yes.isSelected()) {
                    iv_yh_yes.setSelected(true);
                    iv_yh_no.setSelected(false);
                }
                ll_upload_file.setVisibility(View.GONE);
                break;
            case R.id.ll_yh_no:
                if (!iv_yh_no.isSelected()) {
                    iv_yh_yes.setSelected(false);
                    iv_yh_no.setSelected(true);
                }
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing a toast that
     * names it and returning false so the submit stream drops the tap. A field still showing its
     * prompt text counts as empty. Rows that depend on other choices (berthing fields, speed,
     * captain name, tonnage type, attachments) are only checked while visible, so the visibility
     * set by the pickers decides what is required.
     */
    private boolean submit() {
        if (tv_select_company_type.getText().toString().equals(getString(R.string.select_company))
                || StringUtils.isEmpty(tv_select_company_type.getText().toString())) {
            Toast.makeText(getContext(), getString(R.string.select_company), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (tv_hd.getText().toString().equals(getString(R.string.channel_input))
                || StringUtils.isEmpty(tv_hd.getText().toString())) {
            Toast.makeText(getContext(), getString(R.string.channel_input), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (tv_report_line.getText().toString().equals(getString(R.string.report_line_input))
                || StringUtils.isEmpty(tv_report_line.getText().toString())) {
            Toast.makeText(getContext(), getString(R.string.report_line_input), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (fl_yd_gk.getVisibility() == View.VISIBLE && (tt_yd.getText().toString().equals(getString(R.string.please_select)) || StringUtils.isEmpty(tt_yd.getText().toString()))) {
            Toast.makeText(getContext(), getString(R.string.please_select) + getString(R.string.yd), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (tv_gang_type.getText().toString().equals(getString(R.string.please_select)) || StringUtils.isEmpty(tv_gang_type.getText().toString())) {
            Toast.makeText(getContext(), getString(R.string.please_select) + getString(R.string.jglb), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (tv_line_time.getText().toString().equals(getString(R.string.select_time)) || StringUtils.isEmpty(tv_line_time.getText().toString())) {
            Toast.makeText(getContext(), getString(R.string.please_select) + getString(R.string.line_time), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (fl_yd_mt.getVisibility() == View.VISIBLE && (tv_yd_mt.getText().toString().equals(getString(R.string.please_select)) || StringUtils.isEmpty(tv_yd_mt.getText().toString()))) {
            Toast.makeText(getContext(), getString(R.string.please_select) + getString(R.string.yd_mt), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (fl_sl_organ.getVisibility() == View.VISIBLE && (tv_sljg.getText().toString().equals(getString(R.string.please_select)) || StringUtils.isEmpty(tv_sljg.getText().toString()))) {
            Toast.makeText(getContext(), getString(R.string.please_select) + getString(R.string.sljg), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (fl_kaobo_time.getVisibility() == View.VISIBLE && tv_kaobo_time.getText().toString().equals(getString(R.string.select_time))) {
            Toast.makeText(getContext(), getString(R.string.select_time), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_cs_font.getText().toString().trim())) {
            Toast.makeText(getContext(), "前吃水不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_cs_back.getText().toString().trim())) {
            Toast.makeText(getContext(), "后吃水不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_sky_height.getText().toString().trim())) {
            Toast.makeText(getContext(), "最大高度不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_most_water.getText().toString().trim())) {
            Toast.makeText(getContext(), "最大吃水不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (fl_hs.getVisibility() == View.VISIBLE && TextUtils.isEmpty(et_hs.getText().toString().trim())) {
            Toast.makeText(getContext(), "船舶航速不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (iv_jx_yes.isSelected()) {
            String content = et_cs.getText().toString().trim();
            if (TextUtils.isEmpty(content) || content.equals(getString(R.string.report_cs_input))) {
                Toast.makeText(getContext(), getString(R.string.report_cs_input), Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if (fl_cz_name.getVisibility() == View.VISIBLE && TextUtils.isEmpty(et_cz_name.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.hc_name_input), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (fl_zz_type.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(tt_zz_type.getText().toString().trim()))) {
            Toast.makeText(getContext(), getString(R.string.please_select) + getString(R.string.dwt_type), Toast.LENGTH_SHORT).show();
            return false;
        }

        //验证附件材料是否上传
        if (ll_upload_file.getVisibility() == View.VISIBLE) {
            ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();
            UpLoadIntoBean mUploadBean = mParent.getUploadBean();
            // At least two entries are needed. With only one file uploaded the list has size 1 and
            // the check fails, so both slots must be filled whenever the block is shown.
            if (mUploadBean.getFileList() == null || mUploadBean.getFileList().size() == 0 || mUploadBean.getFileList().size() == 1) {
                Toast.makeText(getContext(), getString(R.string.hhrz_upload), Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    /**
     * Builds the company picker from the names in the parent's mSelectCompanyList. With no
     * companies the picker still opens empty, and the callback returns before card.get, which
     * would fail on an empty list.
     */
    private void initPicker() {
        List<String> card = new ArrayList<>();
        ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();
        if (mParent.mSelectCompanyList != null && mParent.mSelectCompanyList.size() != 0) {
            for (int i = 0; i < mParent.mSelectCompanyList.size(); i++) {
                card.add(mParent.mSelectCompanyList.get(i).getCmpyName());
            }
        }

        pvCardTypetions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (mParent.mSelectCompanyList == null || mParent.mSelectCompanyList.size() == 0) {
                    return;
                }
                mSelectPos = options1;
                tv_select_company_type.setText(card.get(options1));
            }
        })
                .setLayoutRes(R.layout.pickerview_name, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                        ImageView tvCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        // returnData fires onOptionsSelect with the current wheel position, so it
                        // must run before dismiss. Outside taps are turned off, so only these two
                        // buttons close the picker. Every picker below uses the same pair of
                        // buttons.
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetions.returnData();
                                pvCardTypetions.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetions.dismiss();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0xffe5e5e5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();


        pvCardTypetions.setPicker(card);
    }

    /**
     * Two fixed ports. A wharf pick can also set this field from the wharf's org code.
     */
    private void initPickerTwo() {
        final List<String> card = new ArrayList<>();
        card.add("舟山");
        card.add("宁波");

        pvCardTypetionsTwo = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mSelectPosTwo = options1;
                tt_yd.setText(card.get(options1));
            }
        })
                .setLayoutRes(R.layout.pickerview_name, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                        ImageView tvCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetionsTwo.returnData();
                                pvCardTypetionsTwo.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetionsTwo.dismiss();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0xffe5e5e5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvCardTypetionsTwo.setPicker(card);
    }


    /**
     * Builds the wharf picker with a search box. card holds every wharf name from mSelectPoorList.
     * Typing filters it into newMTList and the wheel switches to that list, so options1 in the
     * callback indexes whichever list is shown, as isPickThree records.
     */
    private void initPickerThree() {
        final List<String> card = new ArrayList<>();

        ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();
        if (mParent.mSelectPoorList != null && mParent.mSelectPoorList.size() != 0) {
            for (int i = 0; i < mParent.mSelectPoorList.size(); i++) {
                card.add(mParent.mSelectPoorList.get(i).getItemNameCn());
            }
        }


        pvCardTypetionsThree = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The berth is reset before the new index is stored, because the comparison needs
                // the old one.
                if (mSelectPosThree != options1) {
                    tv_bw.setText(getString(R.string.please_select));
                }
                mSelectPosThree = options1;
                // When the shown list is empty there is no entry to read, so the field goes back
                // to its prompt.
                if ((isPickThree && newMTList.size() == 0) || (!isPickThree && card.size() == 0)) {
                    tv_yd_mt.setText(getString(R.string.please_select));
                    return;
                }
                String orgCode = "";
                // Without a filter the index maps straight onto mSelectPoorList. With a filter,
                // the name is matched back to find the wharf's entry. Either way requestSelectBw
                // asks the parent to load berths for that entry's code.
                if (!isPickThree) {
                    tv_yd_mt.setText(card.get(options1));
                    mParent.requestSelectBw(mParent.mSelectPoorList.get(options1).getCodeX());
                    orgCode = mParent.mSelectPoorList.get(options1).getOrgCode();
                } else {
                    tv_yd_mt.setText(newMTList.get(options1));
                    for (int j = 0; j < card.size(); j++) {
                        if (newMTList.get(options1).equals(mParent.mSelectPoorList.get(j).getItemNameCn())) {
                            mParent.requestSelectBw(mParent.mSelectPoorList.get(j).getCodeX());
                            orgCode = mParent.mSelectPoorList.get(j).getOrgCode();
                        }
                    }
                }
                // The wharf's org code fills the port and the accepting authority: "070100" sets
                // 宁波 and its authority, "070300" sets 舟山 and its authority. Any other code leaves
                // both unchanged.
                if ("070100".equals(orgCode)) {
                    tt_yd.setText("宁波");
                    tv_sljg.setText("宁波海事局");
                } else if ("070300".equals(orgCode)) {
                    tt_yd.setText("舟山");
                    tv_sljg.setText("舟山海事局");
                }


            }
        }).setLayoutRes(R.layout.pickerview_name_et, new CustomListener() {
            @Override
            public void customLayout(View v) {
                ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                ImageView tvCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                EditText ev_pick_title = (EditText) v.findViewById(R.id.ev_pick_title);
                ev_pick_title.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Each edit starts a new filtered list before afterTextChanged fills it,
                        // so matches from the previous text do not pile up.
                        newMTList = new ArrayList<>();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {


                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty search text brings back the full list. Otherwise every name that
                        // contains the text is kept, in list order.
                        if (s == null || StringUtils.isEmpty(s.toString())) {
                            isPickThree = false;
                            pvCardTypetionsThree.setPicker(card);
                        } else {
                            isPickThree = true;
                            for (int i = 0; i < card.size(); i++) {
                                if (card.get(i).contains(ev_pick_title.getText().toString())) {
                                    newMTList.add(card.get(i));
                                }
                            }
                            pvCardTypetionsThree.setPicker(newMTList);
                        }
                    }
                });
                // The search key only re-applies the list the watcher already chose. Returning
                // false lets the keyboard handle the action as well.
                ev_pick_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if (!StringUtils.isEmpty(ev_pick_title.getText().toString())) {
                                pvCardTypetionsThree.setPicker(newMTList);
                            } else {
                                pvCardTypetionsThree.setPicker(card);
                            }
                        }
                        return false;
                    }
                });
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData runs the callback, which still reads newMTList, so the list
                        // is cleared only afterwards. Cancel clears it as well.
                        pvCardTypetionsThree.returnData();
                        pvCardTypetionsThree.dismiss();
                        newMTList = new ArrayList<>();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCardTypetionsThree.dismiss();
                        newMTList = new ArrayList<>();
                    }
                });

            }
        })
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0xffe5e5e5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // A rebuilt picker shows the full list, so the filter flag is reset to match.
        isPickThree = false;
        pvCardTypetionsThree.setPicker(card);
    }

    /**
     * Builds the berth picker from the berth list the parent loaded for the chosen wharf. An empty
     * list opens an empty picker, and confirming it leaves the prompt text.
     */
    private void initPickerFour() {
        final List<String> card = new ArrayList<>();
        final List<String> purList = new ArrayList<>();
        ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();
        if (mParent.mSelectPwList != null && mParent.mSelectPwList.size() != 0) {
            for (int i = 0; i < mParent.mSelectPwList.size(); i++) {
                card.add(mParent.mSelectPwList.get(i).getBerthName());
            }
        }

        pvCardTypetionsFour = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (card.size() == 0) {
                    tv_bw.setText(getString(R.string.please_select));
                    return;
                }
                tv_bw.setText(card.get(options1));
            }
        })
                .setLayoutRes(R.layout.pickerview_name, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                        ImageView tvCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetionsFour.returnData();
                                pvCardTypetionsFour.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetionsFour.dismiss();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0xffe5e5e5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvCardTypetionsFour.setPicker(card);
    }

    /**
     * Builds the channel picker. Names come from the channel list cached as JSON under
     * CHANNLELIST. With nothing cached, a built-in list of six names is used, and the callback
     * then works by list index instead of dictCode. A channel pick also sets the matching report
     * line, the speed row, the pilot label, the tonnage row and the captain row.
     */
    private void initPickerFive() {
        ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();
        mHangCard = new ArrayList<>();
        final String channelJson = (String) SharePreferenceUtils.get(getActivity(), ConstantId.CHANNLELIST, "");
        // Gson returns null for an empty string, so mBean is only used in the cached branch.
        ChannelListBean mBean = new Gson().fromJson(channelJson, ChannelListBean.class);
        if (StringUtils.isEmpty(channelJson)) {
            mHangCard.add("虾峙门");
            mHangCard.add("条帚门");
            mHangCard.add("双屿门");
            mHangCard.add("西堠门");
            mHangCard.add("金塘大桥");
            mHangCard.add("青龙门");
        } else {
            if (mBean != null) {
                List<ChannelListBean.DataBean> data = mBean.getData();
                if (data != null && data.size() != 0) {
                    for (int i = 0; i < data.size(); i++) {
                        mHangCard.add(data.get(i).getDictName());
                    }
                }
            }
        }
        pvCardTypetionsFive = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_hd.setText(mHangCard.get(options1));
                if (StringUtils.isEmpty(channelJson)) {

                    mSelectPosFive = options1;
                    //青龙门对应过报告线 L3
                    if (options1 == 5) {
                        mSelectPosSix = 2;
                        tv_report_line.setText(mLineCard.get(2));
                    } else {
                        mSelectPosSix = options1;
                        tv_report_line.setText(mLineCard.get(options1));
                    }
                    //前两个航道需填写船舶航速
                    if (options1 < 2) {
                        fl_hs.setVisibility(View.VISIBLE);
                    } else {
                        fl_hs.setVisibility(View.GONE);
                    }

                    //显示是否本船引派航（只有金塘大桥）
                    if (options1 == 4) {
                        tv_yh_name.setText(R.string.is_brige_pilot);
                        if (mParent.mOuside && iv_yh_no.isSelected() && !StringUtils.isEmpty(et_cz_name.getText().toString())) {
                            requestExit(et_cz_name.getText().toString());
                        }
                    } else {
                        tv_yh_name.setText(R.string.is_pilot);
                    }
                } else {

                    //防止为空
                    if (mBean != null) {
                        // Codes must be numeric, since Integer.parseInt throws otherwise. The
                        // report line with the same code comes from the REPORTINLIST cache, and
                        // channel code "6" also takes line "3". If neither matches, the previous
                        // line and mSelectPosSix stay.
                        mSelectPosFive = Integer.parseInt(mBean.getData().get(options1).getDictCode());
                        final String dictCode = mBean.getData().get(options1).getDictCode();
                        String reportInJson = (String) SharePreferenceUtils.get(getActivity(), ConstantId.REPORTINLIST, "");
                        ChannelListBean bean = new Gson().fromJson(reportInJson, ChannelListBean.class);
                        if (bean != null) {
                            List<ChannelListBean.DataBean> data = bean.getData();
                            for (int i = 0; i < data.size(); i++) {
                                if (dictCode.equals(data.get(i).getDictCode())) {
                                    tv_report_line.setText(data.get(i).getDictName());
                                    mSelectPosSix = Integer.parseInt(data.get(i).getDictCode());
                                }
                                if ("6".equals(dictCode) && "3".equals((data.get(i).getDictCode()))) {
                                    tv_report_line.setText(data.get(i).getDictName());
                                    mSelectPosSix = Integer.parseInt(data.get(i).getDictCode());
                                }
                            }
                        }
                        // Channel codes "1" and "2" need a speed. Code "5" gets the bridge pilot
                        // label and re-runs the captain check when a name is already typed.
                        if ("1".equals(dictCode) || "2".equals(dictCode)) {
                            fl_hs.setVisibility(View.VISIBLE);
                        } else {
                            fl_hs.setVisibility(View.GONE);
                        }

                        //显示是否本船引派航（只有金塘大桥）
                        if ("5".equals(dictCode)) {
                            tv_yh_name.setText(R.string.is_brige_pilot);
                            if (mParent.mOuside && iv_yh_no.isSelected() && !StringUtils.isEmpty(et_cz_name.getText().toString())) {
                                requestExit(et_cz_name.getText().toString());
                            }
                        } else {
                            tv_yh_name.setText(R.string.is_pilot);
                        }
                    }
                }
                // These last checks use the picked name, so they work in both modes. 灌门 shows the
                // tonnage row, and the captain row follows the same rule as in setUserVisibleHint,
                // re-checking the captain when a name is already typed.
                if ("灌门".equals(mHangCard.get(options1))) {
                    fl_zz_type.setVisibility(View.VISIBLE);
                } else {
                    fl_zz_type.setVisibility(View.GONE);
                }
                if (((ApplyIntoReportActivity) getActivity()).mOuside && "金塘大桥".equals(tv_hd.getText().toString())) {
                    fl_cz_name.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(et_cz_name.getText().toString()) && "金塘大桥".equals(tv_hd.getText().toString())) {
                        requestExit(et_cz_name.getText().toString());
                    }
                } else {
                    fl_cz_name.setVisibility(View.GONE);
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_name, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                        ImageView tvCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetionsFive.returnData();
                                pvCardTypetionsFive.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetionsFive.dismiss();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0xffe5e5e5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvCardTypetionsFive.setPicker(mHangCard);
    }

    /**
     * Builds the report line picker from the REPORTINLIST cache, or from five built-in names when
     * nothing is cached. Picking a line also sets the channel and the speed row, the reverse of
     * the channel picker.
     */
    private void initPickerSix() {
        mLineCard = new ArrayList<>();
        final String lineJson = (String) SharePreferenceUtils.get(getActivity(), ConstantId.REPORTINLIST, "");
        final ChannelListBean lineListBean = new Gson().fromJson(lineJson, ChannelListBean.class);
        if (StringUtils.isEmpty(lineJson)) {
            mLineCard.add("L1报告线");
            mLineCard.add("L2报告线");
            mLineCard.add("L3报告线");
            mLineCard.add("西堠门大桥");
            mLineCard.add("金塘大桥通航孔");
        } else {
            if (lineListBean != null) {
                List<ChannelListBean.DataBean> data = lineListBean.getData();
                if (data != null && data.size() != 0) {
                    for (int i = 0; i < data.size(); i++) {
                        mLineCard.add(data.get(i).getDictName());
                    }
                }
            }
        }


        pvCardTypetionsSix = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_report_line.setText(mLineCard.get(options1));
                if (StringUtils.isEmpty(lineJson)) {

                    mSelectPosSix = options1;
                    if (options1 == 2) {
                        tv_hd.setText(getString(R.string.channel_input));
                    } else {
                        mSelectPosFive = options1;
                        tv_hd.setText(mHangCard.get(options1));
                    }
                    //前两条报告线需填写船舶航速
                    if (options1 < 2) {
                        fl_hs.setVisibility(View.VISIBLE);
                    } else {
                        fl_hs.setVisibility(View.GONE);
                    }
                } else {
                    if (lineListBean != null) {
                        // With cached lists the line's dictCode must be numeric. Code "3" is the
                        // shared line and clears the channel; otherwise the channel with the same
                        // code is chosen. The speed row is updated only when the channel cache
                        // parses.
                        String dictCode = lineListBean.getData().get(options1).getDictCode();
                        mSelectPosSix = Integer.parseInt(dictCode);

                        final String channelJson = (String) SharePreferenceUtils.get(getActivity(), ConstantId.CHANNLELIST, "");
                        ChannelListBean bean = new Gson().fromJson(channelJson, ChannelListBean.class);
                        if (bean != null) {
                            if ("3".equals(dictCode)) {
                                tv_hd.setText(getString(R.string.channel_input));
                            } else {
                                List<ChannelListBean.DataBean> data = bean.getData();
                                for (int i = 0; i < data.size(); i++) {
                                    if (dictCode.equals(data.get(i).getDictCode())) {
                                        mSelectPosFive = Integer.parseInt(data.get(i).getDictCode());
                                        tv_hd.setText(data.get(i).getDictName());
                                    }
                                }
                            }
                            if ("1".equals(dictCode) || "2".equals(dictCode)) {
                                fl_hs.setVisibility(View.VISIBLE);
                            } else {
                                fl_hs.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_name, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                        ImageView tvCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetionsSix.returnData();
                                pvCardTypetionsSix.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetionsSix.dismiss();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0xffe5e5e5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvCardTypetionsSix.setPicker(mLineCard);
    }

    /**
     * Entry-type picker. The first two choices show the berthing time, wharf, berth, port and
     * authority rows, and the third hides them. submit and saveData read those rows only while
     * visible, so this choice decides what is required and sent. The labels must match the ones
     * saveData and onDetailEvent map to enterType "1" to "3".
     */
    private void initPickerSeven() {
        final List<String> card = new ArrayList<>();
        card.add("靠离码头");
        card.add("抛锚");
        card.add("过路");

        pvCardTypetionSeven = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tv_gang_type.setText(card.get(options1));
                //返回的分别是三个级别的选中位置
                if (options1 == 0 || options1 == 1) {
                    fl_kaobo_time.setVisibility(View.VISIBLE);
                    fl_yd_mt.setVisibility(View.VISIBLE);
                    fl_yd_bw.setVisibility(View.VISIBLE);
                    fl_yd_gk.setVisibility(View.VISIBLE);
                    fl_sl_organ.setVisibility(View.VISIBLE);
                } else if (options1 == 2) {
                    fl_kaobo_time.setVisibility(View.GONE);
                    fl_yd_mt.setVisibility(View.GONE);
                    fl_yd_bw.setVisibility(View.GONE);
                    fl_yd_gk.setVisibility(View.GONE);
                    fl_sl_organ.setVisibility(View.GONE);
                }


            }
        })
                .setLayoutRes(R.layout.pickerview_name, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                        ImageView tvCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetionSeven.returnData();
                                pvCardTypetionSeven.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetionSeven.dismiss();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0xffe5e5e5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvCardTypetionSeven.setPicker(card);
    }

    /**
     * Accepting-authority picker with two fixed names. A wharf pick may also set this field.
     */
    private void initPickerEight() {
        final List<String> card = new ArrayList<>();
        card.add("宁波海事局");
        card.add("舟山海事局");


        pvCardTypetionEight = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                tv_sljg.setText(card.get(options1));

            }
        })
                .setLayoutRes(R.layout.pickerview_name, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                        ImageView tvCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetionEight.returnData();
                                pvCardTypetionEight.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetionEight.dismiss();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0xffe5e5e5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvCardTypetionEight.setPicker(card);
    }

    /**
     * Nothing is built when the parent has no tonnage types. The click handler then shows
     * whatever picker exists from before, if any.
     */
    private void initPickerNine() {
        final List<String> card = new ArrayList<>();
        final List<DwtTypeList.DataBean> dwtTypeList = ((ApplyIntoReportActivity) getActivity()).mDwtTypeList;
        if (dwtTypeList == null || dwtTypeList.size() == 0) {
            return;
        }
        for (int i = 0; i < dwtTypeList.size(); i++) {
            card.add(dwtTypeList.get(i).getDictName());
        }


        pvCardTypetionNine = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                tt_zz_type.setText(card.get(options1));
                if (dwtTypeList == null || dwtTypeList.size() == 0) {
                    return;
                }
                // The code is read at the same index of dwtTypeList, from which card was built in
                // order.
                mDwtType = dwtTypeList.get(options1).getDictCode();
            }
        })
                .setLayoutRes(R.layout.pickerview_name, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                        ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                        ImageView tvCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetionNine.returnData();
                                pvCardTypetionNine.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetionNine.dismiss();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0xffe5e5e5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvCardTypetionNine.setPicker(card);
    }

    /**
     * Builds the shared time picker but does not show it; the caller does. The callback checks
     * mTimeType at pick time: the report line time must be at least three hours from now, and the
     * berthing time must not be earlier than the report line time in tv_line_time. A refused pick
     * shows a toast and leaves the field unchanged.
     */
    private void initTimePickView() {
        Calendar startDate = Calendar.getInstance();
        Calendar startDates = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        if (mTimeType == 0) {
            startDates.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH) + 1, startDate.get(Calendar.DAY_OF_MONTH), startDate.get(Calendar.HOUR_OF_DAY) + 3, startDate.get(Calendar.MINUTE));
        } else if (mTimeType == 1) {
            startDates.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH) + 1, startDate.get(Calendar.DAY_OF_MONTH));
        }
        endDate.set(2050, 11, 31);

        mTimePick = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                if (mTimeType == 0) {
                    long hour = TimeUtil.getTimesHour(new Date(), date);
                    //当前时间到过报告时间
                    if (hour < 3) {
                        ToastUtil.showToast(getActivity(), "过报告时间只能选择三小时后的时间");
                    } else {
                        tv_line_time.setText(sdf.format(date));
                    }
                } else {

                    // getTimesCY compares the picked berthing time with the report line text, both
                    // in yyyy-MM-dd HH:mm. A negative result means the berthing time comes first,
                    // and the pick is refused.
                    long timesCY = TimeUtil.getTimesCY(sdf.format(date), tv_line_time.getText().toString(), "yyyy-MM-dd HH:mm");
                    //靠泊时间不能早于过报告时间
                    if (timesCY < 0) {
                        ToastUtil.showToast(getActivity(), "靠泊时间不能小于过报告时间");
                    } else {
                        tv_kaobo_time.setText(sdf.format(date));
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setOutSideCancelable(true)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();
    }

    /**
     * A save request from elsewhere. Code 0 copies the form into the bean with isSubmit 0 and
     * sends it through requestSubmit without running submit's checks. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveEvent(SubmitIntoTwoEvent event) {
        if (event.getCode() == 0) {
            saveData();
            ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();
            UpLoadIntoBean mUploadBean = mParent.getUploadBean();
            mUploadBean.setIsSubmit(0);
            mParent.setUploadBean(mUploadBean);
            mParent.requestSubmit();
        }
    }

    /**
     * 数据回显
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailEvent(LookIntoReportEvent mEvent) {
        // Runs only once the parent reports the detail as loaded, and only with a detail bean.
        // Text fields are filled first, then the choices, channel, report line, wharf, berth and
        // files. Visibility of dependent rows follows the loaded values the same way the pickers
        // set it.
        if (mEvent.isAlready()) {
            ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();

            ApplyInDetailBean.DataBean.ListBean mDetailBean = mParent.mDetailBean;
            if (mDetailBean != null) {
                //申请人
                tv_select_company_type.setText(StringUtils.isEmptyReturnString(mDetailBean.getApplyObject()));


                //联系人
                et_jbr.setText(StringUtils.isEmptyReturnString(mDetailBean.getDealPerson()));


                //联系电方
                et_link_mobile.setText(StringUtils.isEmptyReturnString(mDetailBean.getContactPhone()));


                //使用港口
                tt_yd.setText(StringUtils.isEmptyReturnString(mDetailBean.getArrivePort()));

                //线路时间
                tv_line_time.setText(StringUtils.isEmptyReturnString(mDetailBean.getReportLineTime()));

                //靠泊时间
                tv_kaobo_time.setText(StringUtils.isEmptyReturnString(mDetailBean.getDependBerthTime()));

                //引航码头
                tv_yd_mt.setText(StringUtils.isEmptyReturnString(mDetailBean.getWharfName()));


                //前吃水
                et_cs_font.setText(StringUtils.isEmptyReturnString(mDetailBean.getForeDraft()));

                //后吃水
                et_cs_back.setText(StringUtils.isEmptyReturnString(mDetailBean.getAfterDraft()));

                //航速
                et_hs.setText(StringUtils.isEmptyReturnString(mDetailBean.getShipSpeed()));


                //最大高度
                et_sky_height.setText(StringUtils.isEmptyReturnString(mDetailBean.getShipMaxHeight()));

                //最大吃水
                et_most_water.setText(StringUtils.isEmptyReturnString(mDetailBean.getMaxDraft()));

                et_cz_name.setText(StringUtils.isEmptyReturnString(mDetailBean.getCaptainer()));

                //是引航
                if (!StringUtils.isEmpty(mDetailBean.getWhetherPilot()) && "1".equals(mDetailBean.getWhetherPilot())) {
                    iv_yh_yes.setSelected(true);
                    iv_yh_no.setSelected(false);
                }

                //危险品
                if (!StringUtils.isEmpty(mDetailBean.getWetherDangerousGoods()) && "1".equals(mDetailBean.getWetherDangerousGoods())) {
                    iv_dangerous_yes.setSelected(true);
                    iv_dangerous_no.setSelected(false);
                }

                // Copying the id and apply number into the shared bean ties later saves to this
                // record. setUserVisibleHint and saveData also treat a non-empty detail id as an
                // existing application.
                UpLoadIntoBean mUploadBean = mParent.getUploadBean();
                mUploadBean.setId(StringUtils.isEmptyReturnString(mDetailBean.getId()));
                mUploadBean.setApplyNumber(StringUtils.isEmptyReturnString(mDetailBean.getApplyNumber()));
                mParent.setUploadBean(mUploadBean);
                //引航任务
                if (!StringUtils.isEmpty(mDetailBean.getPilotInfoJsons())) {
                    // The pilot and tow lists arrive as JSON strings and are parsed into the
                    // bean's own types. An empty list leaves the stored one and keeps the view
                    // link hidden.
                    Type type = new TypeToken<List<UpLoadIntoBean.PilotInfoJsonsBean>>() {
                    }.getType();
                    List<UpLoadIntoBean.PilotInfoJsonsBean> list = new Gson().fromJson(mDetailBean.getPilotInfoJsons(), type);
                    if (list != null && list.size() != 0) {
                        UpLoadIntoBean upLoadIntoBean = mParent.getUploadBean();
                        upLoadIntoBean.setPilotInfoJsons(list);
                        mParent.setUploadBean(upLoadIntoBean);
                        tv_watch_plot.setVisibility(View.VISIBLE);
                    }
                }

                //拖轮任务
                if (!StringUtils.isEmpty(mDetailBean.getTowBoatInfoJsons())) {
                    Type type = new TypeToken<List<UpLoadIntoBean.TowBoatInfoJsonsBean>>() {
                    }.getType();
                    List<UpLoadIntoBean.TowBoatInfoJsonsBean> list = new Gson().fromJson(mDetailBean.getTowBoatInfoJsons(), type);
                    if (list != null && list.size() != 0) {
                        UpLoadIntoBean upLoadIntoBean = mParent.getUploadBean();
                        upLoadIntoBean.setTowBoatInfoJsons(list);
                        mParent.setUploadBean(upLoadIntoBean);
                        tv_watch_tow.setVisibility(View.VISIBLE);
                    }
                }

                // Handling limit "1" selects yes, fills the measure and shows it; "0" selects no.
                // Any other value keeps the defaults from initView. Towage and fixed date below
                // follow the same "1"/"0" rule.
                if (!StringUtils.isEmpty(mDetailBean.getWhetherHandleLimit())) {
                    String handleLimit = mDetailBean.getWhetherHandleLimit();
                    if ("1".equals(handleLimit)) {
                        iv_jx_yes.setSelected(true);
                        iv_jx_no.setSelected(false);
                        et_cs.setText(mDetailBean.getHeadleMeasure());
                        fl_cs.setVisibility(View.VISIBLE);
                    } else if ("0".equals(handleLimit)) {
                        iv_jx_yes.setSelected(false);
                        iv_jx_no.setSelected(true);
                        fl_cs.setVisibility(View.GONE);
                    }
                }


                if (!StringUtils.isEmpty(mDetailBean.getWhetherTowage())) {
                    String towage = mDetailBean.getWhetherTowage();
                    if ("1".equals(towage)) {
                        iv_td_yes.setSelected(true);
                        iv_td_no.setSelected(false);
                    } else if ("0".equals(towage)) {
                        iv_td_yes.setSelected(false);
                        iv_td_no.setSelected(true);
                    }
                }

                if (!StringUtils.isEmpty(mDetailBean.getWhetherDecideDate())) {
                    String dq = mDetailBean.getWhetherDecideDate();
                    if ("1".equals(dq)) {
                        iv_dq_yes.setSelected(true);
                        iv_dq_no.setSelected(false);
                    } else if ("0".equals(dq)) {
                        iv_dq_yes.setSelected(false);
                        iv_dq_no.setSelected(true);
                    }
                }

                et_hc.setText(StringUtils.isEmptyReturnString(mDetailBean.getValageNumber()));
                if (!StringUtils.isEmpty(mDetailBean.getArrivePort())) {
                    tt_yd.setText(mDetailBean.getArrivePort());
                }

                // enterType "1" to "3" set the entry-type label and row visibility exactly as the
                // entry-type picker does. saveData maps the labels back to these codes, so all
                // three places must stay in step.
                if (!StringUtils.isEmpty(mDetailBean.getEnterType())) {
                    String enterType = mDetailBean.getEnterType();
                    if ("1".equals(enterType)) {
                        tv_gang_type.setText("靠离码头");

                        fl_kaobo_time.setVisibility(View.VISIBLE);
                        fl_yd_mt.setVisibility(View.VISIBLE);
                        fl_yd_bw.setVisibility(View.VISIBLE);
                        fl_yd_gk.setVisibility(View.VISIBLE);
                        fl_sl_organ.setVisibility(View.VISIBLE);
                    } else if ("2".equals(enterType)) {
                        tv_gang_type.setText("抛锚");

                        fl_kaobo_time.setVisibility(View.VISIBLE);
                        fl_yd_mt.setVisibility(View.VISIBLE);
                        fl_yd_bw.setVisibility(View.VISIBLE);
                        fl_yd_gk.setVisibility(View.VISIBLE);
                        fl_sl_organ.setVisibility(View.VISIBLE);
                    } else if ("3".equals(enterType)) {
                        tv_gang_type.setText("过路");

                        fl_kaobo_time.setVisibility(View.GONE);
                        fl_yd_mt.setVisibility(View.GONE);
                        fl_yd_bw.setVisibility(View.GONE);
                        fl_yd_gk.setVisibility(View.GONE);
                        fl_sl_organ.setVisibility(View.GONE);
                    }
                }

                if (!StringUtils.isEmpty(mDetailBean.getAcceptHsjg())) {
                    tv_sljg.setText(mDetailBean.getAcceptHsjg());
                }

                // The stored seaRoute is a channel code, so it is matched against the cached
                // channel list. With no cache, the channel text stays as the prompt and
                // mSelectPosFive keeps its value. The code decides the speed row; the name decides
                // the tonnage and captain rows.
                if (!StringUtils.isEmpty(mDetailBean.getSeaRoute())) {
                    //申请航道
                    String channelJson = (String) SharePreferenceUtils.get(getActivity(), ConstantId.CHANNLELIST, "");
                    ChannelListBean bean = new Gson().fromJson(channelJson, ChannelListBean.class);
                    if (bean != null && bean.getData() != null) {
                        List<ChannelListBean.DataBean> data = bean.getData();
                        for (int i = 0; i < data.size(); i++) {
                            if (mDetailBean.getSeaRoute().equals(data.get(i).getDictCode())) {
                                mSelectPosFive = Integer.parseInt(data.get(i).getDictCode());
                                tv_hd.setText(data.get(i).getDictName());
                            }
                        }
                    }
                    //按航道编码决定是否显示船舶航速
                    if (mSelectPosFive == 1 || mSelectPosFive == 2) {
                        fl_hs.setVisibility(View.VISIBLE);
                    } else {
                        fl_hs.setVisibility(View.GONE);
                    }

                    if ("灌门".equals(tv_hd.getText().toString())) {
                        fl_zz_type.setVisibility(View.VISIBLE);
                        tt_zz_type.setText(mDetailBean.getDwtTypeValue());
                        mDwtType = mDetailBean.getDwtType();
                    }
                    if ("金塘大桥".equals(tv_hd.getText().toString()) && mParent.mOuside) {
                        fl_cz_name.setVisibility(View.VISIBLE);
                    } else {
                        fl_cz_name.setVisibility(View.GONE);
                    }
                }

                // The stored report line is also a code. Matching it against the REPORTINLIST
                // cache restores both the text and mSelectPosSix.
                if (!StringUtils.isEmpty(mDetailBean.getReportLineName())) {
                    //报告线
                    String reportInJson = (String) SharePreferenceUtils.get(getActivity(), ConstantId.REPORTINLIST, "");
                    ChannelListBean bean = new Gson().fromJson(reportInJson, ChannelListBean.class);
                    if (bean != null && bean.getData() != null) {
                        List<ChannelListBean.DataBean> data = bean.getData();
                        for (int i = 0; i < data.size(); i++) {
                            if (mDetailBean.getReportLineName().equals(data.get(i).getDictCode())) {
                                mSelectPosSix = Integer.parseInt(data.get(i).getDictCode());
                                tv_report_line.setText(data.get(i).getDictName());
                            }
                        }
                    }

                }

                if (!StringUtils.isEmpty(mDetailBean.getWharfName())) {
                    tv_yd_mt.setText(mDetailBean.getWharfName());
                }

                if (!StringUtils.isEmpty(mDetailBean.getArriveBerth())) {
                    tv_bw.setText(mDetailBean.getArriveBerth());
                }


                // Each "001" or "002" file is copied into the shared bean's file list, and its
                // name is shown in the matching slot; other codes are skipped. The block is shown
                // only when a "001" file exists, and then slot two shows either its file or its
                // upload button.
                if (mDetailBean.getFileList() != null && mDetailBean.getFileList().size() != 0) {
                    boolean hasFileOne = false;
                    boolean hasFileTwo = false;
                    for (int j = 0; j < mDetailBean.getFileList().size(); j++) {
                        if ("001".equals(mDetailBean.getFileList().get(j).getFileTypeCode())) {
                            tv_upload_name.setText(StringUtils.isEmptyReturnString(mDetailBean.getFileList().get(j).getFileName()));
                            UpLoadIntoBean.FileListBean fileListBean = new UpLoadIntoBean.FileListBean();
                            fileListBean.setFileId(StringUtils.isEmptyReturnString(mDetailBean.getFileList().get(j).getFileId()));
                            fileListBean.setFileName(StringUtils.isEmptyReturnString(mDetailBean.getFileList().get(j).getFileName()));
                            fileListBean.setFileTypeName(StringUtils.isEmptyReturnString(mDetailBean.getFileList().get(j).getFileTypeName()));
                            fileListBean.setFileTypeCode(StringUtils.isEmptyReturnString(mDetailBean.getFileList().get(j).getFileTypeCode()));

                            List<UpLoadIntoBean.FileListBean> list = mUploadBean.getFileList();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.add(fileListBean);
                            mUploadBean.setFileList(list);
                            mParent.setUploadBean(mUploadBean);
                            hasFileOne = true;
                        }

                        if ("002".equals(mDetailBean.getFileList().get(j).getFileTypeCode())) {
                            tv_upload_name_two.setText(StringUtils.isEmptyReturnString(mDetailBean.getFileList().get(j).getFileName()));
                            UpLoadIntoBean.FileListBean fileListBean = new UpLoadIntoBean.FileListBean();
                            fileListBean.setFileId(StringUtils.isEmptyReturnString(mDetailBean.getFileList().get(j).getFileId()));
                            fileListBean.setFileName(StringUtils.isEmptyReturnString(mDetailBean.getFileList().get(j).getFileName()));
                            fileListBean.setFileTypeName(StringUtils.isEmptyReturnString(mDetailBean.getFileList().get(j).getFileTypeName()));
                            fileListBean.setFileTypeCode(StringUtils.isEmptyReturnString(mDetailBean.getFileList().get(j).getFileTypeCode()));
                            List<UpLoadIntoBean.FileListBean> list = mUploadBean.getFileList();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.add(fileListBean);
                            mUploadBean.setFileList(list);
                            mParent.setUploadBean(mUploadBean);
                            hasFileTwo = true;
                        }
                    }

                    if (hasFileOne) {
                        ll_upload_file.setVisibility(View.VISIBLE);
                        tv_upload_file.setVisibility(View.GONE);
                        fl_upload.setVisibility(View.VISIBLE);
                        if (hasFileTwo) {
                            tv_upload_file_two.setVisibility(View.GONE);
                            fl_upload_two.setVisibility(View.VISIBLE);
                        } else {
                            tv_upload_file_two.setVisibility(View.VISIBLE);
                            fl_upload_two.setVisibility(View.GONE);
                        }
                    } else {
                        ll_upload_file.setVisibility(View.GONE);
                    }

                } else {
                    ll_upload_file.setVisibility(View.GONE);
                }

            }
        }
    }


    /**
     * 保存数据
     */
    private void saveData() {
        Log.e("hao", "UploadIntoStepOneFragment saveData()");
        // Called after submit passes and on the save event, so it cannot rely on validation.
        // Prompt texts are skipped for the company, report time and authority, but other text
        // fields are copied as shown. Fields tied to hidden rows keep whatever the bean already
        // had.
        ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();
        UpLoadIntoBean mUploadBean = mParent.getUploadBean();
        if (!tv_select_company_type.getText().toString().equals(getString(R.string.select_company))) {
            mUploadBean.setApplyObject(tv_select_company_type.getText().toString());
        }

        // Channel and report line are sent as numbers turned into text. A cached channel code 5
        // gives seaRoute "5"; in fallback mode the list index is sent instead.
        mUploadBean.setSeaRoute(mSelectPosFive + "");
        mUploadBean.setReportLineName(mSelectPosSix + "");


        mUploadBean.setDealPerson(et_jbr.getText().toString());
        mUploadBean.setContactPhone(et_link_mobile.getText().toString());
        mUploadBean.setArrivePort(tt_yd.getText().toString());

        // Under LINSHI, and for an existing application, one report time is sent in
        // reportLineTime. A new application sends reportLineTimes: the main time followed by every
        // extra row, joined with commas.
        if (ConstantId.LINSHI) {
            if (!tv_line_time.getText().toString().equals(getString(R.string.select_time))) {
                mUploadBean.setReportLineTime(tv_line_time.getText().toString());
            }
        } else {
            if (mParent.mDetailBean != null && !StringUtils.isEmpty(mParent.mDetailBean.getId())) {
                if (!tv_line_time.getText().toString().equals(getString(R.string.select_time))) {
                    mUploadBean.setReportLineTime(tv_line_time.getText().toString());
                }

            } else {
                // This branch needs mTimeLineAdapter, which setUserVisibleHint builds for a new
                // application once the page has been shown. Main "T" with rows "U" and "V" gives
                // "T,U,V"; with no rows it gives "T," with a trailing comma.
                List<String> data = mTimeLineAdapter.getData();

                String time = tv_line_time.getText().toString() + ",";
                if (data != null && data.size() != 0) {
                    for (int i = 0; i < data.size(); i++) {
                        if (i == data.size() - 1) {
                            time = time + data.get(i);
                        } else {
                            time = time + data.get(i) + ",";
                        }
                    }
                }
                mUploadBean.setReportLineTimes(time);
            }
        }


        // The wharf name is first taken from the view text. While the wharf rows are visible, it
        // is replaced below by the matching entry's own name, along with its code.
        mUploadBean.setWharfName(tv_yd_mt.getText().toString());

        mUploadBean.setForeDraft(et_cs_font.getText().toString());
        mUploadBean.setAfterDraft(et_cs_back.getText().toString());
        mUploadBean.setShipSpeed(et_hs.getText().toString());

        mUploadBean.setShipMaxHeight(et_sky_height.getText().toString());
        mUploadBean.setMaxDraft(et_most_water.getText().toString());

        if (fl_kaobo_time.getVisibility() == View.VISIBLE) {
            mUploadBean.setDependBerthTime(tv_kaobo_time.getText().toString());
        }

        // Each yes/no pair is sent as "1" or "0". The measure text is sent only with handling
        // limit yes.
        if (iv_jx_yes.isSelected()) {
            mUploadBean.setWhetherHandleLimit("1");
            mUploadBean.setHeadleMeasure(et_cs.getText().toString());
        } else {
            mUploadBean.setWhetherHandleLimit("0");
        }

        if (iv_td_yes.isSelected()) {
            mUploadBean.setWhetherTowage("1");
        } else {
            mUploadBean.setWhetherTowage("0");
        }

        if (iv_dq_yes.isSelected()) {
            mUploadBean.setWhetherDecideDate("1");
        } else {
            mUploadBean.setWhetherDecideDate("0");
        }

        mUploadBean.setValageNumber(et_hc.getText().toString());
        mUploadBean.setArrivePort(tt_yd.getText().toString());
        // The entry-type label maps back to "1" for 靠离码头, "2" for 抛锚 and "3" for 过路. While the
        // prompt is still shown, no enterType is set.
        if ("靠离码头".equals(tv_gang_type.getText().toString())) {
            mUploadBean.setEnterType("1");
        } else if ("抛锚".equals(tv_gang_type.getText().toString())) {
            mUploadBean.setEnterType("2");
        } else if ("过路".equals(tv_gang_type.getText().toString())) {
            mUploadBean.setEnterType("3");
        }

        // The parent's mSelectPoorList must be loaded whenever the wharf row is visible. The last
        // entry whose name equals the shown text supplies the code, and the berth text is sent as
        // shown.
        if (fl_yd_mt.getVisibility() == View.VISIBLE) {

            //到港码头
            for (int i = 0; i < mParent.mSelectPoorList.size(); i++) {
                if (tv_yd_mt.getText().toString().equals(mParent.mSelectPoorList.get(i).getItemNameCn())) {
                    mUploadBean.setArriveWharf(mParent.mSelectPoorList.get(i).getCodeX());
                    mUploadBean.setWharfName(mParent.mSelectPoorList.get(i).getItemNameCn());
                }
            }

            mUploadBean.setArriveBerth(tv_bw.getText().toString());
        }

        String sljg = tv_sljg.getText().toString();
        if (!StringUtils.isEmpty(sljg) && (!getString(R.string.please_select).equals(sljg))) {
            mUploadBean.setAcceptHsjg(sljg);
        }
        // A visible attachment block marks applyType "1". When the block is hidden, applyType
        // keeps its previous value.
        if (ll_upload_file.getVisibility() == View.VISIBLE) {
            mUploadBean.setApplyType("1");
        }

        if (iv_yh_yes.isSelected()) {
            mUploadBean.setWhetherPilot("1");
        } else {
            mUploadBean.setWhetherPilot("0");
        }

        if (iv_dangerous_yes.isSelected()) {
            mUploadBean.setWetherDangerousGoods("1");
        } else {
            mUploadBean.setWetherDangerousGoods("0");
        }

        // The captain name, both reason texts and the tonnage code are sent only while their rows
        // are shown.
        if (fl_cz_name.getVisibility() == View.VISIBLE) {
            mUploadBean.setCaptainer(et_cz_name.getText().toString());
        }
        if (fl_cancel.getVisibility() == View.VISIBLE) {
            mUploadBean.setApprovalOpinion(et_cancel.getText().toString());
        }

        if (fl_cancel_th.getVisibility() == View.VISIBLE) {
            mUploadBean.setSendbackReason(et_cancel_th.getText().toString());
        }
        if (fl_zz_type.getVisibility() == View.VISIBLE) {
            mUploadBean.setDwtType(mDwtType);
        }
        mParent.setUploadBean(mUploadBean);
    }

    /**
     * The presenters' error and progress callbacks do nothing on this page.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    /**
     * A code of 1 with data counts as success. The server's uuid name becomes the fileId, the
     * original name is shown, and the entry is added to the shared list tagged "001". The upload
     * button is then hidden, so putting another file in slot one needs the delete button first,
     * which removes the old entry.
     */
    @Override
    public void uploadFileResult(UploadFileBean mBean) {
        if (mBean.getCode() == 1 && mBean.getData() != null) {
            UpLoadIntoBean.FileListBean mListBean = new UpLoadIntoBean.FileListBean();
            mListBean.setFileId(mBean.getData().getUuidName());
            mListBean.setFileName(mBean.getData().getOriginFileName());
            mListBean.setFileTypeCode("001");
            ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();
            UpLoadIntoBean mUploadBean = mParent.getUploadBean();
            List<UpLoadIntoBean.FileListBean> fileList = mUploadBean.getFileList();
            if (fileList == null || fileList.size() == 0) {
                fileList = new ArrayList<>();
            }
            fileList.add(mListBean);
            mUploadBean.setFileList(fileList);
            mParent.setUploadBean(mUploadBean);

            fl_upload.setVisibility(View.VISIBLE);

            tv_upload_name.setText(mBean.getData().getOriginFileName());
            tv_upload_file.setVisibility(View.GONE);


        }
    }

    /**
     * Same as uploadFileResult, but for slot two, tagging the entry "002".
     */
    @Override
    public void uploadFileTwoResult(UploadFileBean mBean) {
        if (mBean.getCode() == 1 && mBean.getData() != null) {
            UpLoadIntoBean.FileListBean mListBean = new UpLoadIntoBean.FileListBean();
            mListBean.setFileId(mBean.getData().getUuidName());
            mListBean.setFileName(mBean.getData().getOriginFileName());
            mListBean.setFileTypeCode("002");
            ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();
            UpLoadIntoBean mUploadBean = mParent.getUploadBean();
            List<UpLoadIntoBean.FileListBean> fileList = mUploadBean.getFileList();
            if (fileList == null || fileList.size() == 0) {
                fileList = new ArrayList<>();
            }
            fileList.add(mListBean);
            mUploadBean.setFileList(fileList);
            mParent.setUploadBean(mUploadBean);

            fl_upload_two.setVisibility(View.VISIBLE);

            tv_upload_name_two.setText(mBean.getData().getOriginFileName());
            tv_upload_file_two.setVisibility(View.GONE);


        }
    }

    /**
     * Reply to requestExit. On code 1, data "0" shows the attachment block, so submit then asks
     * for two files, and any other non-empty data hides it. Empty data or another code leaves the
     * block as it is.
     */
    @Override
    public void czExitResult(EmptyBean mBean) {
        if (mBean.getCode() == 1) {
            if (StringUtils.isEmpty(mBean.getData())) {
                return;
            }
            if ("0".equals(mBean.getData())) {
                ll_upload_file.setVisibility(View.VISIBLE);
            } else {
                ll_upload_file.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Shows the berth row only when the parent's berth list has at least one entry, and hides it
     * otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBwEvent(BwEvent event) {
        ApplyIntoReportActivity mParent = (ApplyIntoReportActivity) getActivity();
        if (mParent.mSelectPwList == null || mParent.mSelectPwList.size() == 0) {
            fl_yd_bw.setVisibility(View.GONE);
        } else {
            fl_yd_bw.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wharf names matching the current search text. The list is replaced on each edit and after
     * the picker closes.
     */
    List<String> newMTList = new ArrayList<>();
    /**
     * True while the wharf picker shows newMTList instead of the full list, so the callback reads
     * the right list.
     */
    boolean isPickThree;
    boolean isPickFour;
}
