/*
 * Runs the outbound-report voyage page against state held by the ApplyOutReportActivity host: its
 * upload bean, the loaded detail bean, the company, wharf, berth and DWT lists, and flags such as
 * mOuside and mIntentId, together with the global ConstantId.LINSHI. Pickers read those lists at
 * click time and show the chosen names, while mSeaRoute, mReportLine, mWharfCode and mDwtType keep
 * the matching codes. Row visibility drives most of the page: submit() checks and saveData()
 * copies only what visible rows hold. EventBus, registered between onCreateView and onDestroyView,
 * delivers a loaded report, the toolbar save and the arrival of berths. Two presenters answer
 * through callbacks: file uploads into two attachment slots, and a captain check that decides
 * whether those slots are required.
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
import com.norvotor.activity.ApplyOutReportActivity;
import com.norvotor.activity.PILotActivity;
import com.norvotor.adapter.ReportLineAdapter;
import com.norvotor.constant.ConstantId;
import com.norvotor.event.BwEvent;
import com.norvotor.event.LookOutReportEvent;
import com.norvotor.event.SubmitOutTwoEvent;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseFragment;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.ApplyOutDetailBean;
import com.norvotor.mvp.bean.ChannelListBean;
import com.norvotor.mvp.bean.DwtTypeList;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.mvp.bean.PILotBean;
import com.norvotor.mvp.bean.SelectBoorBean;
import com.norvotor.mvp.bean.TowBean;
import com.norvotor.mvp.bean.UploadFileBean;
import com.norvotor.mvp.bean.UploadOutBean;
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
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Step one (the voyage) of the outbound report form, the counterpart of UploadIntoStepOneFragment:
 * it fills every field of the host's UploadOutBean that the ship step does not (applicant, channel
 * and outbound report line, times, departure type, port, wharf and berth, next port, drafts, limits,
 * pilots and tugs, attachments) and submits or saves it through the host.
 */
public class UploadOutStepOneFragment extends BaseFragment implements View.OnClickListener, UploadFilelView, CzExitView {
    /**
     * Compared with the text shown in tv_hd, so they must match the dictionary names exactly. 灌门
     * is not among the built-in channel names, so the DWT row can only appear when the cached list
     * contains it.
     */
    private static final String JTDQ = "金塘大桥";
    private static final String GM = "灌门";
    /**
     * onActivityResult tells replies apart by these codes together with the result code: 111 for
     * the pilot and tug screens, RESULT_OK for the two pickers.
     */
    private static final int REQUEST_PILOT = 123;
    private static final int REQUEST_TOW = 666;
    private static final int REQUEST_CODE_CHOOSE = 333;
    private static final int REQUEST_CODE_CHOOSE_PIC = 777;

    /**
     * Picker-backed text views show either a chosen value or their prompt string; missing() treats
     * the prompt as no value.
     */
    private BaseTextView tv_select_company_type, tv_hd, tv_report_line, tv_line_time, tv_gang_type, tv_yd_mt, tv_bw,
            tt_yd, tv_sljg, tt_zz_type, tv_yh_name, tv_watch_plot, tv_watch_tow, tv_line_add, tv_upload_file,
            tv_upload_file_two, tv_upload_name, tv_upload_name_two, tv_upload_delete, tv_upload_delete_two,
            et_cancel, et_cancel_th, tv_previous, tv_submit;
    private BaseEditText et_jbr, et_link_mobile, et_next_port, et_cs_font, et_cs_back, et_hs, et_sky_height,
            et_most_water, et_hc, et_cs, et_cz_name;
    /**
     * Visibility of these rows is state: the berth rows follow the departure type, fl_hs and
     * fl_zz_type follow the channel, and fl_cs follows the limit answer.
     */
    private FrameLayout fl_select_company_type, fl_hd, fl_report_line, fl_yd_mt, fl_yd_bw, fl_yd_gk, fl_sl_organ,
            fl_hs, fl_zz_type, fl_cs, fl_yh, fl_cz_name, fl_upload, fl_upload_two, fl_cancel, fl_cancel_th;
    private LinearLayout ll_upload_file;
    /**
     * Each yes/no pair is kept exclusive by choose(). saveData turns the selected flag of each
     * "yes" image into "1", and anything else into "0".
     */
    private ImageView iv_jx_yes, iv_jx_no, iv_td_yes, iv_td_no, iv_dq_yes, iv_dq_no, iv_yh_yes, iv_yh_no,
            iv_dangerous_yes, iv_dangerous_no;
    private RecyclerView rv_report_time;

    /**
     * Set in onCreateView. Visibility hints can arrive before the views exist, and this flag keeps
     * setUserVisibleHint away from unassigned fields.
     */
    private boolean isCreate;
    /**
     * Sends the next upload to slot two. It is set by the second upload button and cleared in
     * upload(), so every later upload goes to slot one unless it is set again.
     */
    private boolean isUploadFile;
    private UploadFilePresenter mPresenter;
    private CzExitPresenter mExitPresenter;
    private ReportLineAdapter mTimeLineAdapter;
    private TimePickerView mTimePick;
    /** Channels and outbound report lines: the cached lists' codes and names, or the built-in ones. */
    private List<ChannelListBean.DataBean> mChannels;
    private List<ChannelListBean.DataBean> mLines;
    /**
     * Dictionary codes of the chosen channel and line, which are what the bean stores; they stay
     * "" until something is chosen or loaded.
     */
    private String mSeaRoute = "";
    private String mReportLine = "";
    /**
     * DWT dictionary code from the tt_zz_type picker or the loaded report; it is saved only while
     * fl_zz_type shows.
     */
    private String mDwtType;
    /**
     * Code of the chosen wharf. The next wharf pick compares against it to decide whether the
     * shown berth must be reset.
     */
    private String mWharfCode;

    public static UploadOutStepOneFragment newInstance() {
        return new UploadOutStepOneFragment();
    }

    /**
     * Every use relies on the host being an ApplyOutReportActivity; any other host throws
     * ClassCastException here.
     */
    private ApplyOutReportActivity parent() {
        return (ApplyOutReportActivity) getActivity();
    }

    /**
     * Each time the page shows: the extra report times (new reports only, never in LINSHI mode), the
     * captain row, and the send-back (status 5) or approval (status 6/7) reason of a saved report.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when the page becomes visible and its views exist; hide hints and early hints
        // are ignored.
        if (!isVisibleToUser || !isCreate) {
            return;
        }
        ApplyOutReportActivity mParent = parent();
        fl_yh.setVisibility(View.VISIBLE);
        // A report counts as new when the host has no detail bean or its id is empty. saveData
        // uses the same test to choose between a single time and a time list.
        boolean isNew = mParent.mDetailBean == null || StringUtils.isEmpty(mParent.mDetailBean.getId());
        tv_line_add.setVisibility(isNew && !ConstantId.LINSHI ? View.VISIBLE : View.GONE);
        rv_report_time.setVisibility(isNew && !ConstantId.LINSHI ? View.VISIBLE : View.GONE);
        showCaptainRow();
        // Both reason rows are hidden first and shown again below only when they apply, so a
        // reason from an earlier showing does not remain on screen.
        fl_cancel_th.setVisibility(View.GONE);
        fl_cancel.setVisibility(View.GONE);
        String eventStatus = mParent.getUploadBean().getEventStatus();
        // Reasons are shown only for a report opened by id that has its detail loaded and a status
        // set.
        if (!StringUtils.isEmpty(mParent.mIntentId) && mParent.mDetailBean != null && !StringUtils.isEmpty(eventStatus)) {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_out_step_one, container, false);
        // Guarded because the view can be created again for the same instance; EventBus rejects
        // registering a subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isCreate = true;
        // Both presenters receive this fragment as their view and reply through uploadFileResult,
        // uploadFileTwoResult and czExitResult.
        mPresenter = new UploadFilePresenter(this, this);
        mExitPresenter = new CzExitPresenter(this, this);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so events stop once the views they write to are
        // gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initView(View view) {
        tv_select_company_type = view.findViewById(R.id.tv_select_company_type);
        tv_hd = view.findViewById(R.id.tv_hd);
        tv_report_line = view.findViewById(R.id.tv_report_line);
        tv_line_time = view.findViewById(R.id.tv_line_time);
        tv_gang_type = view.findViewById(R.id.tv_gang_type);
        tv_yd_mt = view.findViewById(R.id.tv_yd_mt);
        tv_bw = view.findViewById(R.id.tv_bw);
        tt_yd = view.findViewById(R.id.tt_yd);
        tv_sljg = view.findViewById(R.id.tv_sljg);
        tt_zz_type = view.findViewById(R.id.tt_zz_type);
        tv_yh_name = view.findViewById(R.id.tv_yh_name);
        tv_watch_plot = view.findViewById(R.id.tv_watch_plot);
        tv_watch_tow = view.findViewById(R.id.tv_watch_tow);
        tv_line_add = view.findViewById(R.id.tv_line_add);
        tv_upload_file = view.findViewById(R.id.tv_upload_file);
        tv_upload_file_two = view.findViewById(R.id.tv_upload_file_two);
        tv_upload_name = view.findViewById(R.id.tv_upload_name);
        tv_upload_name_two = view.findViewById(R.id.tv_upload_name_two);
        tv_upload_delete = view.findViewById(R.id.tv_upload_delete);
        tv_upload_delete_two = view.findViewById(R.id.tv_upload_delete_two);
        et_cancel = view.findViewById(R.id.et_cancel);
        et_cancel_th = view.findViewById(R.id.et_cancel_th);
        tv_previous = view.findViewById(R.id.tv_previous);
        tv_submit = view.findViewById(R.id.tv_submit);
        et_jbr = view.findViewById(R.id.et_jbr);
        et_link_mobile = view.findViewById(R.id.et_link_mobile);
        et_next_port = view.findViewById(R.id.et_next_port);
        et_cs_font = view.findViewById(R.id.et_cs_font);
        et_cs_back = view.findViewById(R.id.et_cs_back);
        et_hs = view.findViewById(R.id.et_hs);
        et_sky_height = view.findViewById(R.id.et_sky_height);
        et_most_water = view.findViewById(R.id.et_most_water);
        et_hc = view.findViewById(R.id.et_hc);
        et_cs = view.findViewById(R.id.et_cs);
        et_cz_name = view.findViewById(R.id.et_cz_name);
        fl_select_company_type = view.findViewById(R.id.fl_select_company_type);
        fl_hd = view.findViewById(R.id.fl_hd);
        fl_report_line = view.findViewById(R.id.fl_report_line);
        fl_yd_mt = view.findViewById(R.id.fl_yd_mt);
        fl_yd_bw = view.findViewById(R.id.fl_yd_bw);
        fl_yd_gk = view.findViewById(R.id.fl_yd_gk);
        fl_sl_organ = view.findViewById(R.id.fl_sl_organ);
        fl_hs = view.findViewById(R.id.fl_hs);
        fl_zz_type = view.findViewById(R.id.fl_zz_type);
        fl_cs = view.findViewById(R.id.fl_cs);
        fl_yh = view.findViewById(R.id.fl_yh);
        fl_cz_name = view.findViewById(R.id.fl_cz_name);
        fl_upload = view.findViewById(R.id.fl_upload);
        fl_upload_two = view.findViewById(R.id.fl_upload_two);
        fl_cancel = view.findViewById(R.id.fl_cancel);
        fl_cancel_th = view.findViewById(R.id.fl_cancel_th);
        ll_upload_file = view.findViewById(R.id.ll_upload_file);
        iv_jx_yes = view.findViewById(R.id.iv_jx_yes);
        iv_jx_no = view.findViewById(R.id.iv_jx_no);
        iv_td_yes = view.findViewById(R.id.iv_td_yes);
        iv_td_no = view.findViewById(R.id.iv_td_no);
        iv_dq_yes = view.findViewById(R.id.iv_dq_yes);
        iv_dq_no = view.findViewById(R.id.iv_dq_no);
        iv_yh_yes = view.findViewById(R.id.iv_yh_yes);
        iv_yh_no = view.findViewById(R.id.iv_yh_no);
        iv_dangerous_yes = view.findViewById(R.id.iv_dangerous_yes);
        iv_dangerous_no = view.findViewById(R.id.iv_dangerous_no);
        rv_report_time = view.findViewById(R.id.rv_report_time);

        // All ten yes/no rows share onClick, which switches on the row id.
        int[] choices = {R.id.ll_jx_yes, R.id.ll_jx_no, R.id.ll_td_yes, R.id.ll_td_no, R.id.ll_dq_yes, R.id.ll_dq_no,
                R.id.ll_yh_yes, R.id.ll_yh_no, R.id.ll_dangerous_yes, R.id.ll_dangerous_no};
        for (int id : choices) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Every question starts at "no", so a fresh report sends "0" for each flag unless the user
        // or onDetailEvent picks "yes".
        iv_jx_no.setSelected(true);
        iv_td_no.setSelected(true);
        iv_dq_no.setSelected(true);
        iv_yh_no.setSelected(true);
        iv_dangerous_no.setSelected(true);

        // The stored user fills in the applicant and phone, and its pilotComp value decides below
        // whether submitting is offered.
        LoginBean.DataBean.UserBean mUserBean = SharePreferenceUtils.getUserBean(getActivity(), ConstantId.USER_INFO, "");
        et_jbr.setText(StringUtils.isEmptyReturnString(mUserBean.getUsername()));
        et_link_mobile.setText(StringUtils.isEmptyReturnString(mUserBean.getMobile()));
        // The cached dictionaries win when present. The built-in names are coded "1" upward in
        // order, so 金塘大桥 becomes channel "5", 青龙门 channel "6", and L3报告线 line "3".
        mChannels = readCodes(ConstantId.CHANNLELIST, "虾峙门", "条帚门", "双屿门", "西堠门", JTDQ, "青龙门");
        mLines = readCodes(ConstantId.REPORTOUTLIST, "L1报告线", "L2报告线", "L3报告线", "西堠门大桥", "金塘大桥通航孔");
        rv_report_time.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Holds the extra report times as plain strings. A new row starts with the please_select
        // text until a time is picked.
        mTimeLineAdapter = new ReportLineAdapter(R.layout.item_time_line, new ArrayList<>());
        mTimeLineAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                // Child clicks carry the row position: the time cell opens the picker for that
                // row, and delete removes that row.
                if (v.getId() == R.id.tv_line_time) {
                    showTimePicker(position);
                } else if (v.getId() == R.id.tv_line_delete) {
                    mTimeLineAdapter.getData().remove(position);
                    mTimeLineAdapter.notifyDataSetChanged();
                }
            }
        });
        rv_report_time.setAdapter(mTimeLineAdapter);

        // Names come from the host's company list at click time. If that list is empty the picker
        // is blank and confirm leaves the text unchanged.
        RxView.clicks(fl_select_company_type).subscribe(aVoid -> {
            List<String> card = new ArrayList<>();
            if (parent().mSelectCompanyList != null) {
                for (int i = 0; i < parent().mSelectCompanyList.size(); i++) {
                    card.add(parent().mSelectCompanyList.get(i).getCmpyName());
                }
            }
            showPicker(card, (options1, options2, options3, v) -> {
                if (card.size() != 0) {
                    tv_select_company_type.setText(card.get(options1));
                }
            });
        });
        // Picker index equals list index, because names() keeps list order.
        RxView.clicks(fl_hd).subscribe(aVoid -> showPicker(names(mChannels), (options1, options2, options3, v) -> {
            if (mChannels.size() != 0) {
                selectChannel(mChannels.get(options1));
            }
        }));
        RxView.clicks(fl_report_line).subscribe(aVoid -> showPicker(names(mLines), (options1, options2, options3, v) -> {
            if (mLines.size() != 0) {
                selectLine(mLines.get(options1));
            }
        }));
        RxView.clicks(tv_line_time).subscribe(aVoid -> showTimePicker(-1));
        // Indexes 0 and 1 (leaving a wharf, weighing anchor) show the berth rows, and 2 (passing)
        // hides them. saveData maps the text to "1", "2" or "3".
        RxView.clicks(tv_gang_type).subscribe(aVoid -> {
            final List<String> card = new ArrayList<>();
            card.add("离码头");
            card.add("起锚");
            card.add("过路");
            showPicker(card, (options1, options2, options3, v) -> {
                tv_gang_type.setText(card.get(options1));
                showBerthRows(options1 != 2);
            });
        });
        RxView.clicks(tt_yd).subscribe(aVoid -> {
            final List<String> card = new ArrayList<>();
            card.add("舟山");
            card.add("宁波");
            showPicker(card, (options1, options2, options3, v) -> tt_yd.setText(card.get(options1)));
        });
        RxView.clicks(tv_sljg).subscribe(aVoid -> {
            final List<String> card = new ArrayList<>();
            card.add("宁波海事局");
            card.add("舟山海事局");
            showPicker(card, (options1, options2, options3, v) -> tv_sljg.setText(card.get(options1)));
        });
        // The berths for the chosen wharf are requested by showWharfPicker and read later from the
        // host in the berth picker below.
        RxView.clicks(tv_yd_mt).subscribe(aVoid -> showWharfPicker());
        // Reads the host's berth list, which follows the last wharf request. An empty list
        // confirms to the prompt text, which missing() treats as no berth.
        RxView.clicks(tv_bw).subscribe(aVoid -> {
            final List<String> card = new ArrayList<>();
            if (parent().mSelectPwList != null) {
                for (int i = 0; i < parent().mSelectPwList.size(); i++) {
                    card.add(parent().mSelectPwList.get(i).getBerthName());
                }
            }
            showPicker(card, (options1, options2, options3, v) ->
                    tv_bw.setText(card.size() == 0 ? getString(R.string.please_select) : card.get(options1)));
        });
        // Does nothing until the host has a DWT list. On confirm, the name is shown and its code
        // is kept in mDwtType.
        RxView.clicks(tt_zz_type).subscribe(aVoid -> {
            final List<DwtTypeList.DataBean> dwtTypeList = parent().mDwtTypeList;
            if (dwtTypeList == null || dwtTypeList.size() == 0) {
                return;
            }
            List<String> card = new ArrayList<>();
            for (int i = 0; i < dwtTypeList.size(); i++) {
                card.add(dwtTypeList.get(i).getDictName());
            }
            showPicker(card, (options1, options2, options3, v) -> {
                tt_zz_type.setText(card.get(options1));
                mDwtType = dwtTypeList.get(options1).getDictCode();
            });
        });
        RxView.clicks(tv_watch_plot).subscribe(aVoid -> openPilots());
        RxView.clicks(tv_watch_tow).subscribe(aVoid -> openTows());
        // Extra rows start at the prompt text and are filled through showTimePicker with their
        // position.
        RxView.clicks(tv_line_add).subscribe(aVoid -> {
            mTimeLineAdapter.addData(getString(R.string.please_select));
            mTimeLineAdapter.notifyDataSetChanged();
        });
        RxView.clicks(tv_upload_file).subscribe(aVoid -> initSelect());
        // The flag is set before the chooser opens, so the file that comes back goes to slot two.
        RxView.clicks(tv_upload_file_two).subscribe(aVoid -> {
            isUploadFile = true;
            initSelect();
        });
        // Each delete clears its slot on screen and removes every bean file carrying that slot's
        // type code.
        RxView.clicks(tv_upload_delete).subscribe(aVoid -> removeFile("001", fl_upload, tv_upload_name, tv_upload_file));
        RxView.clicks(tv_upload_delete_two).subscribe(aVoid -> removeFile("002", fl_upload_two, tv_upload_name_two, tv_upload_file_two));
        RxView.clicks(tv_previous).subscribe(aVoid -> {
            // Sends the host's pager back to page 0, the ship step.
            parent().setVpCurrent(0);
            parent().setProcess(false);
        });
        // The click passes only if submit() finds nothing missing. saveData then fills the bean,
        // and isSubmit 1 marks it as a real submission, whereas the toolbar save uses 0.
        RxView.clicks(tv_submit).filter(aVoid -> submit()).subscribe(aVoid -> {
            saveData();
            ApplyOutReportActivity mParent = parent();
            UploadOutBean mUploadBean = mParent.getUploadBean();
            mUploadBean.setIsSubmit(1);
            mParent.setUploadBean(mUploadBean);
            // Saved reports and LINSHI mode go to requestSubmit; new reports go to
            // requestAddSubmit.
            if (!StringUtils.isEmpty(mParent.mIntentId) || ConstantId.LINSHI) {
                mParent.requestSubmit();
            } else if (mParent.isShowDialog && mUploadBean.getReportLineTimes().split(",").length < 2) {
                String msg = getString(R.string.submit_dialog_des) + getString(R.string.submit_dialog_des_out);
                DialogUtil.showDialog(getActivity(), msg, true, mParent::requestAddSubmit);
            } else {
                mParent.requestAddSubmit();
            }
        });
        // A pilot-company user (pilotComp "1") or a host in watch mode gets no submit button.
        if ("1".equals(mUserBean.getPilotComp()) || parent().getWatch()) {
            tv_submit.setVisibility(View.GONE);
        }
        // The captain is asked about while an outside ship on 金塘大桥 without its own pilot types the name.
        et_cz_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The TextWatcher fires only while typing; selectChannel covers the case where the
                // name was typed before 金塘大桥 was chosen.
                if (!StringUtils.isEmpty(s.toString()) && parent().mOuside && iv_yh_no.isSelected()
                        && JTDQ.equals(tv_hd.getText().toString())) {
                    requestExit(s.toString());
                }
            }
        });
    }

    /** Code/name pairs from the cached list under the key, else the built-in names coded "1", "2", .... */
    private List<ChannelListBean.DataBean> readCodes(String key, String... fallback) {
        String json = (String) SharePreferenceUtils.get(getActivity(), key, "");
        // An empty stored string skips parsing. Any parsed list is returned, even an empty one,
        // and then the pickers have nothing to offer.
        ChannelListBean bean = StringUtils.isEmpty(json) ? null : new Gson().fromJson(json, ChannelListBean.class);
        if (bean != null && bean.getData() != null) {
            return bean.getData();
        }
        List<ChannelListBean.DataBean> list = new ArrayList<>();
        for (int i = 0; i < fallback.length; i++) {
            ChannelListBean.DataBean item = new ChannelListBean.DataBean();
            item.setDictCode(String.valueOf(i + 1));
            item.setDictName(fallback[i]);
            list.add(item);
        }
        return list;
    }

    /**
     * Labels are produced in list order, so the index a picker returns addresses the same entry in
     * the list.
     */
    private static List<String> names(List<ChannelListBean.DataBean> list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            names.add(list.get(i).getDictName());
        }
        return names;
    }

    /**
     * A channel sets the report line of the same code (channel "6" goes with line "3"), shows the
     * speed row for codes "1"/"2", the bridge wording for 金塘大桥 and the DWT row for 灌门.
     */
    private void selectChannel(ChannelListBean.DataBean channel) {
        mSeaRoute = channel.getDictCode();
        tv_hd.setText(channel.getDictName());
        // Channel "6" maps to line "3" and every other channel to its own code. With the built-in
        // lists, 青龙门 ("6") selects L3报告线, and 西堠门 ("4") selects 西堠门大桥.
        String lineCode = "6".equals(mSeaRoute) ? "3" : mSeaRoute;
        // The line changes only if one has that code; otherwise the earlier line and its name stay
        // as they were.
        for (int i = 0; i < mLines.size(); i++) {
            if (lineCode.equals(mLines.get(i).getDictCode())) {
                mReportLine = lineCode;
                tv_report_line.setText(mLines.get(i).getDictName());
            }
        }
        showChannelRows();
        // Re-runs the captain check when 金塘大桥 is picked after the name was already typed, because
        // typing was the only other trigger.
        if (parent().mOuside && iv_yh_no.isSelected() && JTDQ.equals(channel.getDictName())
                && !StringUtils.isEmpty(et_cz_name.getText().toString())) {
            requestExit(et_cz_name.getText().toString());
        }
    }

    /** A report line sets the channel of the same code; line "3" has no single channel, so it is reset. */
    private void selectLine(ChannelListBean.DataBean line) {
        mReportLine = line.getDictCode();
        tv_report_line.setText(line.getDictName());
        // Line "3" resets the channel to its prompt. For any other code the loop picks the channel
        // with the same code, and if none has it the earlier channel stays.
        if ("3".equals(mReportLine)) {
            mSeaRoute = "";
            tv_hd.setText(getString(R.string.channel_input));
        }
        for (int i = 0; i < mChannels.size(); i++) {
            if (!"3".equals(mReportLine) && mReportLine.equals(mChannels.get(i).getDictCode())) {
                mSeaRoute = mReportLine;
                tv_hd.setText(mChannels.get(i).getDictName());
            }
        }
        showChannelRows();
    }

    private void showChannelRows() {
        fl_hs.setVisibility("1".equals(mSeaRoute) || "2".equals(mSeaRoute) ? View.VISIBLE : View.GONE);
        // Tested against the shown name, not the code, so a cached list must spell 金塘大桥 and 灌门
        // exactly as the constants do.
        tv_yh_name.setText(JTDQ.equals(tv_hd.getText().toString()) ? R.string.is_brige_pilot : R.string.is_pilot);
        fl_zz_type.setVisibility(GM.equals(tv_hd.getText().toString()) ? View.VISIBLE : View.GONE);
        showCaptainRow();
    }

    private void showCaptainRow() {
        // Applies only when the host's mOuside flag is set and the channel shown is 金塘大桥; submit()
        // and saveData skip the captain while the row is hidden.
        fl_cz_name.setVisibility(parent().mOuside && JTDQ.equals(tv_hd.getText().toString()) ? View.VISIBLE : View.GONE);
    }

    /** Departing from a wharf or an anchorage shows the wharf, berth, port and agency rows; passing hides them. */
    private void showBerthRows(boolean show) {
        // Hidden rows are skipped by both submit() and saveData, so passing ships send no port,
        // wharf, berth or agency.
        int visibility = show ? View.VISIBLE : View.GONE;
        fl_yd_mt.setVisibility(visibility);
        fl_yd_bw.setVisibility(visibility);
        fl_yd_gk.setVisibility(visibility);
        fl_sl_organ.setVisibility(visibility);
    }

    private void requestExit(String captain) {
        Map<String, Object> map = new HashMap<>();
        map.put("captain", captain);
        // The token comes from BaseFragment's getToken, and the answer arrives in czExitResult.
        mExitPresenter.getCzExit(map, getToken(getActivity()));
    }

    /** A one-wheel picker over the items; confirm hands the chosen index to the listener. */
    private void showPicker(List<String> items, OnOptionsSelectListener listener) {
        KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
        // The custom layout's buttons are wired before build() returns the picker, so they reach
        // it through this one-element list, which is filled right after build.
        final List<OptionsPickerView<String>> holder = new ArrayList<>();
        OptionsPickerView<String> picker = new OptionsPickerBuilder(getActivity(), listener)
                .setLayoutRes(R.layout.pickerview_name, v -> {
                    v.findViewById(R.id.tv_finish).setOnClickListener(view -> {
                        // returnData() hands the current index to the listener; dismiss alone, as
                        // on cancel, leaves every field untouched.
                        holder.get(0).returnData();
                        holder.get(0).dismiss();
                    });
                    v.findViewById(R.id.iv_cancel).setOnClickListener(view -> holder.get(0).dismiss());
                })
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0xffe5e5e5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        holder.add(picker);
        picker.setPicker(items);
        picker.show();
    }

    /**
     * The wharf picker, searchable by name. A wharf asks the host for its berths (the reply arrives as
     * BwEvent); its org code fills in port and agency (070100 宁波, 070300 舟山).
     */
    private void showWharfPicker() {
        final List<SelectBoorBean.DataBean> wharves = new ArrayList<>();
        if (parent().mSelectPoorList != null) {
            wharves.addAll(parent().mSelectPoorList);
        }
        // The listener indexes shown, the filtered list, so after a search a chosen position
        // points into the filtered names, not the full list.
        final List<SelectBoorBean.DataBean> shown = new ArrayList<>(wharves);
        final List<OptionsPickerView<String>> holder = new ArrayList<>();
        OptionsPickerView<String> picker = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
            if (shown.size() == 0) {
                return;
            }
            SelectBoorBean.DataBean wharf = shown.get(options1);
            // A different wharf resets the berth to its prompt, since the old berth belongs to
            // another wharf. On the first pick mWharfCode is null, so the berth is reset too.
            if (!wharf.getCodeX().equals(mWharfCode)) {
                tv_bw.setText(getString(R.string.please_select));
            }
            mWharfCode = wharf.getCodeX();
            tv_yd_mt.setText(wharf.getItemNameCn());
            // Asks the host for this wharf's berths; onBwEvent later shows or hides the berth row.
            parent().requestSelectBw(wharf.getCodeX());
            if ("070100".equals(wharf.getOrgCode())) {
                tt_yd.setText("宁波");
                tv_sljg.setText("宁波海事局");
            } else if ("070300".equals(wharf.getOrgCode())) {
                tt_yd.setText("舟山");
                tv_sljg.setText("舟山海事局");
            }
        }).setLayoutRes(R.layout.pickerview_name_et, v -> {
            EditText ev_pick_title = v.findViewById(R.id.ev_pick_title);
            ev_pick_title.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A substring match on the Chinese name. Empty text matches every wharf, so
                    // clearing the search restores the full list.
                    shown.clear();
                    for (int i = 0; i < wharves.size(); i++) {
                        if (wharves.get(i).getItemNameCn().contains(s.toString())) {
                            shown.add(wharves.get(i));
                        }
                    }
                    holder.get(0).setPicker(wharfNames(shown));
                }
            });
            ev_pick_title.setOnEditorActionListener((TextView view, int actionId, KeyEvent event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
                }
                // Returning false lets the IME action go on with its default handling after the
                // keyboard is hidden.
                return false;
            });
            v.findViewById(R.id.tv_finish).setOnClickListener(view -> {
                holder.get(0).returnData();
                holder.get(0).dismiss();
            });
            v.findViewById(R.id.iv_cancel).setOnClickListener(view -> holder.get(0).dismiss());
        })
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0xffe5e5e5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        holder.add(picker);
        picker.setPicker(wharfNames(shown));
        picker.show();
    }

    private static List<String> wharfNames(List<SelectBoorBean.DataBean> wharves) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < wharves.size(); i++) {
            names.add(wharves.get(i).getItemNameCn());
        }
        return names;
    }

    /**
     * The report-line time (position -1) or an extra time row: at least three hours from now.
     */
    private void showTimePicker(final int position) {
        KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
        mTimePick = new TimePickerBuilder(getActivity(), (date, v) -> {
            // Picks closer than three hours, by TimeUtil.getTimesHour from now to the chosen date,
            // are refused with a toast, and the earlier value is kept.
            if (TimeUtil.getTimesHour(new Date(), date) < 3) {
                ToastUtil.showToast(getActivity(), "过报告时间只能选择三小时后的时间");
                return;
            }
            // Minutes are the finest unit: setType below turns the seconds wheel off, so every
            // stored time has the form yyyy-MM-dd HH:mm.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
            if (position < 0) {
                tv_line_time.setText(time);
            } else {
                mTimeLineAdapter.getData().set(position, time);
                mTimeLineAdapter.notifyDataSetChanged();
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setOutSideCancelable(true)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        mTimePick.show();
    }

    private void openPilots() {
        List<UploadOutBean.PilotInfoJsonsBean> pilots = parent().getUploadBean().getPilotInfoJsons();
        Intent intent = new Intent(getActivity(), PILotActivity.class);
        // The "list" extra is sent only when pilots exist, so the pilot screen opens empty for a
        // new report.
        if (pilots != null && pilots.size() != 0) {
            List<PILotBean> list = new ArrayList<>();
            for (int j = 0; j < pilots.size(); j++) {
                PILotBean bean = new PILotBean();
                bean.setNo(pilots.get(j).getNo());
                bean.setContact(pilots.get(j).getContact());
                bean.setIsStop(pilots.get(j).getIsStop());
                list.add(bean);
            }
            intent.putExtra("list", (Serializable) list);
        }
        startActivityForResult(intent, REQUEST_PILOT);
    }

    private void openTows() {
        List<UploadOutBean.TowBoatInfoJsonsBean> tows = parent().getUploadBean().getTowBoatInfoJsons();
        // The tug list is always sent, possibly empty, and "type" 1 tells PILotActivity to open in
        // tug mode.
        List<TowBean> list = new ArrayList<>();
        for (int j = 0; tows != null && j < tows.size(); j++) {
            TowBean bean = new TowBean();
            bean.setShipName(tows.get(j).getShipName());
            bean.setShipNum(tows.get(j).getShipNum());
            bean.setShipPower(tows.get(j).getShipPower());
            bean.setStopPlace(tows.get(j).getStopPlace());
            bean.setContact(tows.get(j).getContact());
            list.add(bean);
        }
        Intent intent = new Intent(getActivity(), PILotActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("list", (Serializable) list);
        startActivityForResult(intent, REQUEST_TOW);
    }

    /** A photo (Matisse) or a document (FilePicker); isUploadFile sends it to the second slot. */
    private void initSelect() {
        // A photo is limited to one pick. The file browser allows two, but onActivityResult
        // uploads only the first file returned.
        new ActionSheetDialog(getContext()).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(getString(R.string.from_photo), ActionSheetDialog.SheetItemColor.Black, which ->
                        Matisse.from(UploadOutStepOneFragment.this)
                                .choose(MimeType.ofImage())
                                .countable(true)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, "com.norvotor.provide.MyFileProvider"))
                                .maxSelectable(1)
                                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f)
                                .imageEngine(new MyGlideEngine())
                                .theme(R.style.Matisse_Zhihu)
                                .forResult(REQUEST_CODE_CHOOSE_PIC))
                .addSheetItem(getString(R.string.from_file), ActionSheetDialog.SheetItemColor.Black, which ->
                        FilePicker.from(UploadOutStepOneFragment.this)
                                .chooseForBrowser()
                                .setMaxCount(2)
                                .setFileTypes("png", "jpg", "gif", "doc", "pdf", "PDF", "txt", "docx", "xls", "xlsx", "jpeg")
                                .requestCode(REQUEST_CODE_CHOOSE)
                                .start())
                .show();
    }

    private void upload(String path) {
        String token = getToken(getActivity());
        // Slot one unless the flag was set; the flag is cleared as it is used, so it never carries
        // over to the next upload.
        if (!isUploadFile) {
            mPresenter.getUploadFile("YOUR_APP_ID", et_jbr.getText().toString(), token, path);
        } else {
            isUploadFile = false;
            mPresenter.getUploadFileTwo("YOUR_APP_ID", et_jbr.getText().toString(), token, path);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 111 with the pilot request code carries the edited pilots under
        // "listresult". An empty or missing list leaves the bean's earlier pilots as they were.
        if (resultCode == 111 && requestCode == REQUEST_PILOT) {
            List<PILotBean> list = (ArrayList<PILotBean>) data.getSerializableExtra("listresult");
            if (list != null && list.size() != 0) {
                List<UploadOutBean.PilotInfoJsonsBean> pilots = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    UploadOutBean.PilotInfoJsonsBean bean = new UploadOutBean.PilotInfoJsonsBean();
                    bean.setNo(list.get(i).getNo());
                    bean.setContact(list.get(i).getContact());
                    bean.setIsStop(list.get(i).getIsStop());
                    pilots.add(bean);
                }
                parent().getUploadBean().setPilotInfoJsons(pilots);
            }
        } else if (resultCode == 111 && requestCode == REQUEST_TOW) {
            ArrayList<TowBean> towBeans = (ArrayList<TowBean>) data.getSerializableExtra("listresult");
            if (towBeans != null && towBeans.size() != 0) {
                // Tugs are converted through a JSON round trip, so TowBean and
                // TowBoatInfoJsonsBean must share field names for the values to carry over.
                List<UploadOutBean.TowBoatInfoJsonsBean> tows = new Gson().fromJson(new Gson().toJson(towBeans),
                        new TypeToken<List<UploadOutBean.TowBoatInfoJsonsBean>>() {
                        }.getType());
                parent().getUploadBean().setTowBoatInfoJsons(tows);
                tv_watch_tow.setVisibility(View.VISIBLE);
            } else {
                tv_watch_tow.setVisibility(View.GONE);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            List<EssFile> files = data.getParcelableArrayListExtra("extra_result_selection");
            if (files != null && files.size() != 0) {
                upload(files.get(0).getAbsolutePath());
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PIC) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (uris != null && uris.size() != 0) {
                // Tries the path resolved from the Uri first, then Matisse's own path list. If
                // both are empty, nothing is uploaded.
                String path = PicUtil.getAbsolutePath(getActivity(), uris.get(0));
                List<String> paths = Matisse.obtainPathResult(data);
                if (StringUtils.isEmpty(path) && paths != null && paths.size() != 0) {
                    path = paths.get(0);
                }
                if (!StringUtils.isEmpty(path)) {
                    upload(path);
                }
            }
        }
    }

    /** Yes/no pairs; "no" on limits and towage drops the measure and the tug list. */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_jx_yes:
                choose(iv_jx_yes, iv_jx_no);
                fl_cs.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_jx_no:
                choose(iv_jx_no, iv_jx_yes);
                fl_cs.setVisibility(View.GONE);
                // Clearing the measure text means that a later "yes" starts empty.
                et_cs.setText("");
                break;
            case R.id.ll_td_yes:
                // Acts only when the answer changes, so tapping "yes" again does not reopen the
                // tug dialog.
                if (!iv_td_yes.isSelected()) {
                    choose(iv_td_yes, iv_td_no);
                    DialogUtil.showDialog(getActivity(), "需要填写拖轮信息,是否去填写", true, this::openTows);
                }
                break;
            case R.id.ll_td_no:
                choose(iv_td_no, iv_td_yes);
                tv_watch_tow.setVisibility(View.GONE);
                // "No" replaces the tug list with an empty one, so earlier tugs are not sent.
                parent().getUploadBean().setTowBoatInfoJsons(new ArrayList<>());
                break;
            case R.id.ll_dq_yes:
                choose(iv_dq_yes, iv_dq_no);
                break;
            case R.id.ll_dq_no:
                choose(iv_dq_no, iv_dq_yes);
                break;
            case R.id.ll_yh_yes:
                choose(iv_yh_yes, iv_yh_no);
                // "Yes" hides the attachment slots; "no" does not show them, because that is left
                // to czExitResult.
                ll_upload_file.setVisibility(View.GONE);
                break;
            case R.id.ll_yh_no:
                choose(iv_yh_no, iv_yh_yes);
                break;
            case R.id.ll_dangerous_yes:
                choose(iv_dangerous_yes, iv_dangerous_no);
                break;
            case R.id.ll_dangerous_no:
                choose(iv_dangerous_no, iv_dangerous_yes);
                break;
        }
    }

    /**
     * Keeps a yes/no pair exclusive: the first image is selected and the second cleared.
     */
    private static void choose(ImageView on, ImageView off) {
        on.setSelected(true);
        off.setSelected(false);
    }

    private boolean missing(TextView view, int prompt) {
        String text = view.getText().toString().trim();
        // Empty text or text equal to the prompt counts as missing; a time view still showing the
        // select_time text is refused.
        return TextUtils.isEmpty(text) || text.equals(getString(prompt));
    }

    /**
     * Always returns false, so submit() can return its result directly after showing the toast.
     */
    private boolean refuse(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        return false;
    }

    /** The first missing field is refused with its toast; fields of hidden rows are not asked for. */
    private boolean submit() {
        String select = getString(R.string.please_select);
        if (missing(tv_select_company_type, R.string.select_company)) {
            return refuse(getString(R.string.select_company));
        }
        if (missing(tv_hd, R.string.channel_input)) {
            return refuse(getString(R.string.channel_input));
        }
        if (missing(tv_report_line, R.string.report_line_input)) {
            return refuse(getString(R.string.report_line_input));
        }
        if (missing(tv_gang_type, R.string.please_select)) {
            return refuse(select + getString(R.string.cglb));
        }
        if (missing(tv_line_time, R.string.select_time)) {
            return refuse(select + getString(R.string.line_time));
        }
        // Port, wharf and agency are required only while their rows show, which means not for
        // passing ships.
        if (fl_yd_gk.getVisibility() == View.VISIBLE && missing(tt_yd, R.string.please_select)) {
            return refuse(select + getString(R.string.yd));
        }
        if (fl_yd_mt.getVisibility() == View.VISIBLE && missing(tv_yd_mt, R.string.please_select)) {
            return refuse(select + getString(R.string.yd_mt));
        }
        if (fl_sl_organ.getVisibility() == View.VISIBLE && missing(tv_sljg, R.string.please_select)) {
            return refuse(select + getString(R.string.sljg));
        }
        // Drafts, maximum height and maximum draft are required for every departure type.
        if (TextUtils.isEmpty(et_cs_font.getText().toString().trim())) {
            return refuse("前吃水不能为空");
        }
        if (TextUtils.isEmpty(et_cs_back.getText().toString().trim())) {
            return refuse("后吃水不能为空");
        }
        if (TextUtils.isEmpty(et_sky_height.getText().toString().trim())) {
            return refuse("最大高度不能为空");
        }
        if (TextUtils.isEmpty(et_most_water.getText().toString().trim())) {
            return refuse("最大吃水不能为空");
        }
        if (fl_hs.getVisibility() == View.VISIBLE && TextUtils.isEmpty(et_hs.getText().toString().trim())) {
            return refuse("船舶航速不能为空");
        }
        // The measure is required only when the limit question is answered "yes".
        if (iv_jx_yes.isSelected() && missing(et_cs, R.string.report_cs_input)) {
            return refuse(getString(R.string.report_cs_input));
        }
        if (fl_cz_name.getVisibility() == View.VISIBLE && TextUtils.isEmpty(et_cz_name.getText().toString().trim())) {
            return refuse(getString(R.string.hc_name_input));
        }
        if (fl_zz_type.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tt_zz_type.getText().toString().trim())) {
            return refuse(select + getString(R.string.dwt_type));
        }
        List<UploadOutBean.FileListBean> files = parent().getUploadBean().getFileList();
        // Counts every entry in the bean's file list regardless of code, and needs at least two
        // while the attachment row shows.
        if (ll_upload_file.getVisibility() == View.VISIBLE && (files == null || files.size() < 2)) {
            return refuse(getString(R.string.hhrz_upload));
        }
        return true;
    }

    /** Copies the page into the host's bean; rows that are hidden or still at their prompt are left out. */
    private void saveData() {
        ApplyOutReportActivity mParent = parent();
        UploadOutBean bean = mParent.getUploadBean();
        if (!missing(tv_select_company_type, R.string.select_company)) {
            bean.setApplyObject(tv_select_company_type.getText().toString());
        }
        bean.setDealPerson(et_jbr.getText().toString());
        bean.setContactPhone(et_link_mobile.getText().toString());
        bean.setSeaRoute(mSeaRoute);
        bean.setReportLineName(mReportLine);
        // A prompt still showing becomes "", so the prompt text never reaches the bean.
        String lineTime = missing(tv_line_time, R.string.select_time) ? "" : tv_line_time.getText().toString();
        boolean isNew = mParent.mDetailBean == null || StringUtils.isEmpty(mParent.mDetailBean.getId());
        // Saved reports and LINSHI mode keep one time and overwrite it only when one was picked.
        // New reports get the times string instead.
        if (ConstantId.LINSHI || !isNew) {
            if (!lineTime.isEmpty()) {
                bean.setReportLineTime(lineTime);
            }
        } else {
            // With main time A and extra rows B and C, this builds "A,", then "B", then ",C",
            // giving "A,B,C". With no extra rows it stays "A,", which the submit click counts as
            // one time.
            StringBuilder times = new StringBuilder(lineTime).append(",");
            List<String> extra = mTimeLineAdapter.getData();
            for (int i = 0; i < extra.size(); i++) {
                times.append(i == 0 ? "" : ",").append(extra.get(i));
            }
            bean.setReportLineTimes(times.toString());
        }
        String type = tv_gang_type.getText().toString();
        // A type not yet picked sets nothing, leaving the bean's earlier out type in place.
        if ("离码头".equals(type)) {
            bean.setOutType("1");
        } else if ("起锚".equals(type)) {
            bean.setOutType("2");
        } else if ("过路".equals(type)) {
            bean.setOutType("3");
        }
        // Berth fields are written only while the wharf row shows, and each one only when picked;
        // otherwise the bean keeps its previous values.
        if (fl_yd_mt.getVisibility() == View.VISIBLE) {
            if (!missing(tt_yd, R.string.please_select)) {
                bean.setBerthPort(tt_yd.getText().toString());
            }
            if (!missing(tv_yd_mt, R.string.please_select)) {
                // The code goes with the name, so the server gets the wharf's code and not just
                // its label.
                bean.setBerthWharf(mWharfCode);
                bean.setBerthWharfName(tv_yd_mt.getText().toString());
            }
            if (!missing(tv_bw, R.string.please_select)) {
                bean.setBerthBerth(tv_bw.getText().toString());
            }
            if (!missing(tv_sljg, R.string.please_select)) {
                bean.setAcceptHsjg(tv_sljg.getText().toString());
            }
        }
        bean.setNextPort(et_next_port.getText().toString());
        bean.setForeDraft(et_cs_font.getText().toString());
        bean.setAfterDraft(et_cs_back.getText().toString());
        // Speed is blanked while its row is hidden, because only channel codes "1" and "2" ask for
        // it.
        bean.setShipSpeed(fl_hs.getVisibility() == View.VISIBLE ? et_hs.getText().toString() : "");
        bean.setShipMaxHeight(et_sky_height.getText().toString());
        bean.setMaxDraft(et_most_water.getText().toString());
        bean.setValageNumber(et_hc.getText().toString());
        bean.setWhetherHandleLimit(iv_jx_yes.isSelected() ? "1" : "0");
        bean.setHeadleMeasure(iv_jx_yes.isSelected() ? et_cs.getText().toString() : "");
        bean.setWhetherTowage(iv_td_yes.isSelected() ? "1" : "0");
        bean.setWhetherDecideDate(iv_dq_yes.isSelected() ? "1" : "0");
        bean.setWhetherPilot(iv_yh_yes.isSelected() ? "1" : "0");
        bean.setWetherDangerousGoods(iv_dangerous_yes.isSelected() ? "1" : "0");
        // applyType is set to "1" only while the attachment row shows; otherwise it is left as it
        // was.
        if (ll_upload_file.getVisibility() == View.VISIBLE) {
            bean.setApplyType("1");
        }
        if (fl_cz_name.getVisibility() == View.VISIBLE) {
            bean.setCaptainer(et_cz_name.getText().toString());
        }
        if (fl_zz_type.getVisibility() == View.VISIBLE) {
            bean.setDwtType(mDwtType);
        }
        // Reason texts are written back only while their rows show, which setUserVisibleHint
        // limits to statuses 5, 6 and 7.
        if (fl_cancel.getVisibility() == View.VISIBLE) {
            bean.setApprovalOpinion(et_cancel.getText().toString());
        }
        if (fl_cancel_th.getVisibility() == View.VISIBLE) {
            bean.setSendbackReason(et_cancel_th.getText().toString());
        }
        // Writes the same bean back to the host, so the host's getters return this state.
        mParent.setUploadBean(bean);
    }

    /** The toolbar's save: the ship step has saved its part, so this saves the rest as a draft. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveEvent(SubmitOutTwoEvent event) {
        // Only code 0 is treated as a save; isSubmit 0 marks a draft, unlike the 1 set by the
        // submit button.
        if (event.getCode() == 0) {
            saveData();
            UploadOutBean bean = parent().getUploadBean();
            bean.setIsSubmit(0);
            parent().setUploadBean(bean);
            parent().requestSubmit();
        }
    }

    /** Fills the page from the saved report the host loaded, and ties the bean to it by id. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailEvent(LookOutReportEvent event) {
        ApplyOutReportActivity mParent = parent();
        ApplyOutDetailBean.DataBean.ListBean detail = mParent.mDetailBean;
        // Nothing happens until the host reports the detail as loaded and holds it.
        if (!event.isAlready() || detail == null) {
            return;
        }
        UploadOutBean bean = mParent.getUploadBean();
        // The id and apply number tie later saves to the existing record, and an empty id keeps
        // the report new.
        bean.setId(StringUtils.isEmptyReturnString(detail.getId()));
        bean.setApplyNumber(StringUtils.isEmptyReturnString(detail.getApplyNumber()));
        if (!StringUtils.isEmpty(detail.getApplyObject())) {
            tv_select_company_type.setText(detail.getApplyObject());
        }
        et_jbr.setText(StringUtils.isEmptyReturnString(detail.getDealPerson()));
        et_link_mobile.setText(StringUtils.isEmptyReturnString(detail.getContactPhone()));
        // Matched by code. An unknown code leaves mSeaRoute and mReportLine unchanged and their
        // prompts showing.
        for (int i = 0; i < mChannels.size(); i++) {
            if (mChannels.get(i).getDictCode().equals(detail.getSeaRoute())) {
                mSeaRoute = detail.getSeaRoute();
                tv_hd.setText(mChannels.get(i).getDictName());
            }
        }
        for (int i = 0; i < mLines.size(); i++) {
            if (mLines.get(i).getDictCode().equals(detail.getReportLineName())) {
                mReportLine = detail.getReportLineName();
                tv_report_line.setText(mLines.get(i).getDictName());
            }
        }
        // Must run after both codes are restored; the DWT block below reads fl_zz_type's
        // visibility, which this call sets.
        showChannelRows();
        if (!StringUtils.isEmpty(detail.getReportLineTime())) {
            tv_line_time.setText(detail.getReportLineTime());
        }
        // Reverses saveData's mapping: "1" to leaving a wharf, "2" to weighing anchor, "3" to
        // passing; "3" also hides the berth rows.
        String[] types = {"离码头", "起锚", "过路"};
        for (int i = 0; i < types.length; i++) {
            if (String.valueOf(i + 1).equals(detail.getOutType())) {
                tv_gang_type.setText(types[i]);
                showBerthRows(i != 2);
            }
        }
        if (!StringUtils.isEmpty(detail.getBerthPort())) {
            tt_yd.setText(detail.getBerthPort());
        }
        if (!StringUtils.isEmpty(detail.getBerthWharfName())) {
            // Restoring the code means that choosing the same wharf again keeps the loaded berth.
            mWharfCode = detail.getBerthWharf();
            tv_yd_mt.setText(detail.getBerthWharfName());
        }
        if (!StringUtils.isEmpty(detail.getBerthBerth())) {
            tv_bw.setText(detail.getBerthBerth());
        }
        if (!StringUtils.isEmpty(detail.getAcceptHsjg())) {
            tv_sljg.setText(detail.getAcceptHsjg());
        }
        et_next_port.setText(StringUtils.isEmptyReturnString(detail.getNextPort()));
        et_cs_font.setText(StringUtils.isEmptyReturnString(detail.getForeDraft()));
        et_cs_back.setText(StringUtils.isEmptyReturnString(detail.getAfterDraft()));
        et_hs.setText(StringUtils.isEmptyReturnString(detail.getShipSpeed()));
        et_sky_height.setText(StringUtils.isEmptyReturnString(detail.getShipMaxHeight()));
        et_most_water.setText(StringUtils.isEmptyReturnString(detail.getMaxDraft()));
        et_hc.setText(StringUtils.isEmptyReturnString(detail.getValageNumber()));
        et_cz_name.setText(StringUtils.isEmptyReturnString(detail.getCaptainer()));
        // Only "1" switches an answer to "yes"; any other value keeps the initial "no".
        if ("1".equals(detail.getWhetherHandleLimit())) {
            choose(iv_jx_yes, iv_jx_no);
            fl_cs.setVisibility(View.VISIBLE);
            et_cs.setText(StringUtils.isEmptyReturnString(detail.getHeadleMeasure()));
        }
        if ("1".equals(detail.getWhetherTowage())) {
            choose(iv_td_yes, iv_td_no);
        }
        if ("1".equals(detail.getWhetherDecideDate())) {
            choose(iv_dq_yes, iv_dq_no);
        }
        if ("1".equals(detail.getWhetherPilot())) {
            choose(iv_yh_yes, iv_yh_no);
        }
        if ("1".equals(detail.getWetherDangerousGoods())) {
            choose(iv_dangerous_yes, iv_dangerous_no);
        }
        if (fl_zz_type.getVisibility() == View.VISIBLE) {
            mDwtType = detail.getDwtType();
            tt_zz_type.setText(StringUtils.isEmptyReturnString(detail.getDwtTypeValue()));
        }
        // Pilots and tugs arrive as JSON strings and are parsed into the bean's lists; an empty
        // string leaves the bean's list unchanged.
        if (!StringUtils.isEmpty(detail.getPilotInfoJsons())) {
            List<UploadOutBean.PilotInfoJsonsBean> pilots = new Gson().fromJson(detail.getPilotInfoJsons(),
                    new TypeToken<List<UploadOutBean.PilotInfoJsonsBean>>() {
                    }.getType());
            bean.setPilotInfoJsons(pilots);
        }
        if (!StringUtils.isEmpty(detail.getTowBoatInfoJsons())) {
            List<UploadOutBean.TowBoatInfoJsonsBean> tows = new Gson().fromJson(detail.getTowBoatInfoJsons(),
                    new TypeToken<List<UploadOutBean.TowBoatInfoJsonsBean>>() {
                    }.getType());
            bean.setTowBoatInfoJsons(tows);
            tv_watch_tow.setVisibility(tows != null && tows.size() != 0 ? View.VISIBLE : View.GONE);
        }
        // Only type codes "001" and "002" are kept, and each fills its slot. The bean's file list
        // is replaced, so any other files are dropped from it.
        List<UploadOutBean.FileListBean> fileList = new ArrayList<>();
        if (detail.getFileList() != null) {
            for (int j = 0; j < detail.getFileList().size(); j++) {
                ApplyOutDetailBean.DataBean.ListBean.FileListBean file = detail.getFileList().get(j);
                boolean one = "001".equals(file.getFileTypeCode());
                if (one || "002".equals(file.getFileTypeCode())) {
                    UploadOutBean.FileListBean item = new UploadOutBean.FileListBean();
                    item.setFileId(file.getFileId());
                    item.setFileName(file.getFileName());
                    item.setFileTypeCode(file.getFileTypeCode());
                    item.setFileTypeName(file.getFileTypeName());
                    fileList.add(item);
                    showFile(one ? fl_upload : fl_upload_two, one ? tv_upload_name : tv_upload_name_two,
                            one ? tv_upload_file : tv_upload_file_two, file.getFileName());
                }
            }
        }
        bean.setFileList(fileList);
        // The attachment row shows when the saved report had at least one kept file.
        ll_upload_file.setVisibility(fileList.size() != 0 ? View.VISIBLE : View.GONE);
        mParent.setUploadBean(bean);
    }

    private static void showFile(FrameLayout row, TextView name, TextView add, String fileName) {
        row.setVisibility(View.VISIBLE);
        name.setText(StringUtils.isEmptyReturnString(fileName));
        // Hides the add button, so a slot takes a new file only after removeFile shows the button
        // again.
        add.setVisibility(View.GONE);
    }

    private void removeFile(String code, FrameLayout row, TextView name, TextView add) {
        row.setVisibility(View.GONE);
        name.setText("");
        add.setVisibility(View.VISIBLE);
        List<UploadOutBean.FileListBean> fileList = parent().getUploadBean().getFileList();
        // Walks backward so that remove(k) does not shift entries not yet visited; every entry
        // with the code is removed, and a null list is skipped.
        for (int k = fileList == null ? -1 : fileList.size() - 1; k >= 0; k--) {
            if (code.equals(fileList.get(k).getFileTypeCode())) {
                fileList.remove(k);
            }
        }
    }

    private void addFile(UploadFileBean mBean, String code) {
        UploadOutBean.FileListBean item = new UploadOutBean.FileListBean();
        item.setFileId(mBean.getData().getUuidName());
        item.setFileName(mBean.getData().getOriginFileName());
        item.setFileTypeCode(code);
        UploadOutBean bean = parent().getUploadBean();
        // Appends to the bean's list and creates it when absent; an earlier entry with the same
        // code stays in the list.
        List<UploadOutBean.FileListBean> fileList = bean.getFileList() == null ? new ArrayList<>() : bean.getFileList();
        fileList.add(item);
        bean.setFileList(fileList);
    }

    @Override
    public void uploadFileResult(UploadFileBean mBean) {
        // Only a successful reply with data fills slot one. A failure leaves the slot empty, and
        // isUploadFile has already been cleared.
        if (mBean.getCode() == 1 && mBean.getData() != null) {
            addFile(mBean, "001");
            showFile(fl_upload, tv_upload_name, tv_upload_file, mBean.getData().getOriginFileName());
        }
    }

    @Override
    public void uploadFileTwoResult(UploadFileBean mBean) {
        if (mBean.getCode() == 1 && mBean.getData() != null) {
            addFile(mBean, "002");
            showFile(fl_upload_two, tv_upload_name_two, tv_upload_file_two, mBean.getData().getOriginFileName());
        }
    }

    /** Captain check: "0" (no exemption) asks for the attachments, anything else drops them. */
    @Override
    public void czExitResult(EmptyBean mBean) {
        // Only a successful reply with data changes the row, so a failed check leaves the slots as
        // they were.
        if (mBean.getCode() == 1 && !StringUtils.isEmpty(mBean.getData())) {
            ll_upload_file.setVisibility("0".equals(mBean.getData()) ? View.VISIBLE : View.GONE);
        }
    }

    /** The berth row shows only when the chosen wharf has berths. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBwEvent(BwEvent event) {
        // Reads the host's berth list rather than the event, and hides the row when that list is
        // null or empty.
        List<?> berths = parent().mSelectPwList;
        fl_yd_bw.setVisibility(berths == null || berths.size() == 0 ? View.GONE : View.VISIBLE);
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
