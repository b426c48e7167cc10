/*
 * Runs the second page of an anchoring application form. It collects the anchorage, the anchoring
 * reasons, the start and end times, draft, cargo and crew counts, validates them, and writes them
 * into the activity's UploadAncBean before moving the pager to page 2. The fragment keeps little
 * state of its own. The anchorage list, the reason list (whose isSelect flags record the choice),
 * the detail bean, the time-window data and the bottom sheet all live on ApplyAncActivity and are
 * read and changed in place. Fields are filled by the user's pickers or, when a LookAncReportEvent
 * arrives, from activity.mDetailBean, and each unset picker field is recognised by its text still
 * equalling a placeholder string resource.
 */
package com.norvotor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.activity.ApplyAncActivity;
import com.norvotor.adapter.AncReasonAdapter;
import com.norvotor.event.LookAncReportEvent;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseFragment;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.AncSeasonBean;
import com.norvotor.mvp.bean.ApplyAncDetailBean;
import com.norvotor.mvp.bean.UploadAncBean;
import com.norvotor.utils.StringUtils;
import com.norvotor.utils.TimeUtil;
import com.norvotor.utils.ToastUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every handler casts getActivity() to ApplyAncActivity, so this page can only be hosted by that
 * activity.
 */
public class ApplyAncStepTwoFragment extends BaseFragment {
    private BaseTextView tv_select_season;
    private BaseTextView tv_select_name;
    private FrameLayout fl_select_name;
    /**
     * Holds either the maobo_start_date_input placeholder or a time in yyyy-MM-dd HH:mm. Every
     * parser of this text in the class relies on that format.
     */
    private BaseTextView tv_maobo_start_date;
    /**
     * Same contract as the start date: either the maobo_end_date_input placeholder or a yyyy-MM-dd
     * HH:mm time.
     */
    private BaseTextView tv_maobo_end_date;
    private FrameLayout fl_select_season;
    private FrameLayout fl_maobo_start_date;
    private FrameLayout fl_maobo_end_date;
    /**
     * Shown only when the chosen reason codes contain 其他. Its text is then required by submit and
     * saved as otherReason.
     */
    private FrameLayout fl_other_reason;
    /**
     * Free-text reason. initPicker and onDetailEvent keep its visibility opposite to
     * fl_select_season, and submit and saveData use that visibility to pick the reason source.
     */
    private BaseEditText et_maobo_option;
    private BaseEditText et_maobo_next;
    private BaseEditText et_maobo_other;
    /**
     * Shows the whole hours between start and end, as written by diffDate.
     */
    private BaseTextView tv_paomao_all_time;
    private BaseTextView tv_previous;
    private BaseTextView tv_next;
    private BaseEditText et_zaihuo;
    private BaseEditText et_shijichishui;
    private BaseEditText et_water_max;
    private BaseEditText et_outside_num;
    private BaseEditText et_inside_num;
    /**
     * The two review-opinion frames. setUserVisibleHint hides both and then shows at most one,
     * chosen by event status.
     */
    private FrameLayout fl_cancel;
    private FrameLayout fl_cancel_th;
    private BaseTextView et_cancel;
    private BaseTextView et_cancel_th;
    private View mAncReasonView;
    /**
     * The anchorage name picker, rebuilt on every tap of fl_select_name so it reflects the current
     * list.
     */
    private OptionsPickerView<String> pvCardTypetions;
    /**
     * Set in onCreateView and never cleared. It lets setUserVisibleHint skip calls that arrive
     * before the views are bound.
     */
    private boolean isCreate;
    /**
     * Index into activity.mArcNameList of the chosen anchorage. It starts at 0, and saveData reads
     * it directly.
     */
    private int mSelectPos;
    /**
     * Both time pickers have the same listener logic. Each decides between start and end from
     * mClickTime, not from which picker was shown.
     */
    private TimePickerView mTimePick;
    private TimePickerView mTimePickTWo;

    /**
     * Takes no arguments; all data comes from the host activity at use time.
     */
    public static ApplyAncStepTwoFragment newInstance() {
        return new ApplyAncStepTwoFragment();
    }

    /**
     * Runs on page switches. Once views exist, it hides both opinion frames, then reveals one only
     * when an existing application is open (mIntentId set), its detail is loaded and that detail
     * carries a check opinion.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate) {
            ApplyAncActivity activity = (ApplyAncActivity) getActivity();
            fl_cancel_th.setVisibility(View.GONE);
            fl_cancel.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(activity.mIntentId)) {
                if (activity.mDetailBean != null) {
                    if (!StringUtils.isEmpty(activity.mDetailBean.getCheckOpinion())) {
                        String eventStatus = activity.mDetailBean.getEventStatus();
                        if (!StringUtils.isEmpty(eventStatus)) {
                            // Status "4" uses the _th frame and "6" the other one. Any other
                            // status leaves both frames hidden.
                            if ("4".equals(eventStatus)) {
                                fl_cancel_th.setVisibility(View.VISIBLE);
                                et_cancel_th.setText(activity.mDetailBean.getCheckOpinion());
                            } else if ("6".equals(eventStatus)) {
                                fl_cancel.setVisibility(View.VISIBLE);
                                et_cancel.setText(activity.mDetailBean.getCheckOpinion());
                            }
                        }
                    }
                }
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_anc_step_two, container, false);
        // Marks the views as bound so setUserVisibleHint may touch them.
        isCreate = true;
        // The isRegistered check stops a recreated view from registering twice. Registration lasts
        // until onDestroyView, so onDetailEvent only arrives while views exist.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView so events stop once the views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Binds the views, builds both time pickers up front and wires the click streams. The handlers
     * read the host activity when clicked, so the activity's lists may finish loading after this
     * runs.
     */
    private void initView(View view) {

        tv_select_name = view.findViewById(R.id.tv_select_name);
        fl_select_name = view.findViewById(R.id.fl_select_name);
        et_maobo_option = view.findViewById(R.id.et_maobo_option);
        et_maobo_next = view.findViewById(R.id.et_maobo_next);
        tv_maobo_start_date = view.findViewById(R.id.tv_maobo_start_date);
        fl_maobo_start_date = view.findViewById(R.id.fl_maobo_start_date);
        tv_maobo_end_date = view.findViewById(R.id.tv_maobo_end_date);
        fl_maobo_end_date = view.findViewById(R.id.fl_maobo_end_date);
        tv_paomao_all_time = view.findViewById(R.id.tv_paomao_all_time);
        tv_previous = view.findViewById(R.id.tv_previous);
        tv_next = view.findViewById(R.id.tv_next);
        et_zaihuo = view.findViewById(R.id.et_zaihuo);
        et_shijichishui = view.findViewById(R.id.et_shijichishui);
        et_water_max = view.findViewById(R.id.et_water_max);
        et_outside_num = view.findViewById(R.id.et_outside_num);
        et_inside_num = view.findViewById(R.id.et_inside_num);
        fl_cancel = view.findViewById(R.id.fl_cancel);
        fl_cancel_th = view.findViewById(R.id.fl_cancel_th);
        et_cancel = view.findViewById(R.id.et_cancel);
        et_cancel_th = view.findViewById(R.id.et_cancel_th);

        fl_select_season = view.findViewById(R.id.fl_select_season);
        tv_select_season = view.findViewById(R.id.tv_select_season);
        fl_other_reason = view.findViewById(R.id.fl_other_reason);
        et_maobo_other = view.findViewById(R.id.et_maobo_other);

        // Built once here, so the date frames only need to call show() on them.
        initTimePickView();
        initTimePickViewTwo();

        // The reason sheet opens only when the reason list is loaded and non-empty; otherwise the
        // tap does nothing.
        RxView.clicks(fl_select_season).subscribe(aVoid -> {
            ApplyAncActivity activity = (ApplyAncActivity) getActivity();
            if (activity.mAncReasonData != null && activity.mAncReasonData.size() != 0) {
                initBottomSheet();
            }
        });

        // A fresh picker is built on each tap, so its rows always match the current mArcNameList.
        RxView.clicks(fl_select_name).subscribe(aVoid -> {
            initPicker();
            pvCardTypetions.show();
        });

        RxView.clicks(fl_maobo_start_date).subscribe(aVoid -> {
            // mClickTime tells the shared listener which field the picked time belongs to, so it
            // must be set before show().
            mClickTime = 1;
            if (mTimePick != null) {
                mTimePick.show();
            }
        });
        // Sets mClickTime to 2, so the picked time is handled as the end date.
        RxView.clicks(fl_maobo_end_date).subscribe(aVoid -> {
            mClickTime = 2;
            if (mTimePickTWo != null) {
                mTimePickTWo.show();
            }
        });
        // Going back saves nothing, but the field values stay in the views.
        RxView.clicks(tv_previous).subscribe(aVoid -> {
            ApplyAncActivity activity = (ApplyAncActivity) getActivity();
            activity.setProcess(0);
            activity.setVpCurrent(0);
        });
        // filter drops the click unless submit() passes. saveData and the move to page 2 therefore
        // run only on a fully valid form.
        RxView.clicks(tv_next).filter(aVoid -> {
            // 验证
            return submit();
        }).subscribe(aVoid -> {
            saveData();
            ApplyAncActivity activity = (ApplyAncActivity) getActivity();
            activity.setProcess(2);
            activity.setVpCurrent(2);
        });
    }

    /**
     * Inflates a new reason sheet on each call and shows it in activity.bottomsheet. The toggle,
     * all and clear actions change the isSelect flags on activity.mAncReasonData directly, so
     * those changes persist after the sheet closes. Confirm turns the flags into the visible code
     * text and an updated end time.
     */
    private void initBottomSheet() {

        mAncReasonView = LayoutInflater.from(getActivity()).inflate(R.layout.bottom_anc_reason, null);

        BaseTextView allButton = (BaseTextView) mAncReasonView.findViewById(R.id.tv_all);
        BaseTextView clearButton = (BaseTextView) mAncReasonView.findViewById(R.id.tv_clear);
        BaseTextView confirmButton = (BaseTextView) mAncReasonView.findViewById(R.id.tv_confirm);
        RecyclerView reasonRecycler = (RecyclerView) mAncReasonView.findViewById(R.id.rv_reason);
        ApplyAncActivity activity = (ApplyAncActivity) getActivity();
        if (activity.mAncReasonData != null && activity.mAncReasonData.size() != 0) {
            AncReasonAdapter adapter = new AncReasonAdapter(R.layout.item_anc_reason, activity.mAncReasonData);
            reasonRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Each tap flips one item's flag; notifyDataSetChanged then redraws the list.
                    if (activity.mAncReasonData.get(position).isSelect()) {
                        activity.mAncReasonData.get(position).setSelect(false);
                    } else {
                        activity.mAncReasonData.get(position).setSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            reasonRecycler.setAdapter(adapter);
            // The adapter was constructed over activity.mAncReasonData, so indexes from its data
            // line up with that list.
            RxView.clicks(allButton).subscribe(aVoid -> {
                List<AncSeasonBean.DataBean> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    activity.mAncReasonData.get(i).setSelect(true);
                }
                adapter.notifyDataSetChanged();
            });
            RxView.clicks(clearButton).subscribe(aVoid -> {
                List<AncSeasonBean.DataBean> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    activity.mAncReasonData.get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();
            });
            RxView.clicks(confirmButton).subscribe(aVoid -> {
                // Joins each selected code with a trailing comma and keeps the largest dictName as
                // hours. For example, selected items with dictName 12 and 24 give both codes, each
                // followed by a comma, and ancHour 24. A selected dictName must parse as an
                // integer, or this handler throws.
                String reasonCodes = "";
                int ancHour = 0;
                for (int i = 0; i < activity.mAncReasonData.size(); i++) {
                    if (activity.mAncReasonData.get(i).isSelect()) {
                        reasonCodes += activity.mAncReasonData.get(i).getDictCode() + ",";
                        if (ancHour < Integer.parseInt(activity.mAncReasonData.get(i).getDictName())) {
                            ancHour = Integer.parseInt(activity.mAncReasonData.get(i).getDictName());
                        }
                    }
                }
                tv_select_season.setText(reasonCodes);
                // The 其他 test is a substring search over the joined codes, so it matches any
                // selected code that contains that text.
                if (reasonCodes.contains("其他")) {
                    fl_other_reason.setVisibility(View.VISIBLE);
                } else {
                    fl_other_reason.setVisibility(View.GONE);
                }
                // The end time is recomputed only when a start time is set and some selected
                // reason carries hours. With no selection, or only zero hours, the current end
                // stays. A parse failure is swallowed and also leaves the end unchanged.
                try {
                    if (!getString(R.string.maobo_start_date_input).equals(tv_maobo_start_date.getText().toString())) {
                        if (ancHour != 0) {
                            long millisTime = TimeUtil.getTimestamp(tv_maobo_start_date.getText().toString(), "yyyy-MM-dd HH:mm");
                            // Example: 48 h adds 172,800,000 ms.
                            millisTime = millisTime + ancHour * 60 * 60 * 1000L;
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            tv_maobo_end_date.setText(simpleDateFormat.format(new Date(millisTime)));
                        }
                    }
                } catch (Exception e) {
                }
                activity.bottomsheet.dismissSheet();
            });
            // The sheet view is built fresh above, so each opening starts from the current flags.
            activity.bottomsheet.showWithSheetView(mAncReasonView);
        }
    }

    /**
     * Copies every field into the activity's UploadAncBean and stores it back. It runs only after
     * submit() has confirmed that an anchorage name is shown, so mSelectPos has been set by the
     * picker or by onDetailEvent.
     */
    private void saveData() {
        ApplyAncActivity activity = (ApplyAncActivity) getActivity();
        UploadAncBean uploadBean = activity.getUploadBean();
        uploadBean.setPredictAnchorGround(activity.mArcNameList.get(mSelectPos).getId());
        // The reason source follows visibility: either the free text, or the selected codes joined
        // with trailing commas. Because of the trailing comma, even a single code contains a
        // comma, which is how onDetailEvent tells the two forms apart.
        if (et_maobo_option.getVisibility() == View.VISIBLE) {
            uploadBean.setStopReason(et_maobo_option.getText().toString());
        } else {
            String reasonCodes = "";
            for (int i = 0; i < activity.mAncReasonData.size(); i++) {
                if (activity.mAncReasonData.get(i).isSelect()) {
                    reasonCodes += activity.mAncReasonData.get(i).getDictCode() + ",";
                }
            }
            uploadBean.setStopReason(reasonCodes);// 原因
        }

        uploadBean.setNextPortBerth(et_maobo_next.getText().toString());
        uploadBean.setPredictAnchorTime(tv_maobo_start_date.getText().toString());// 开始时间
        uploadBean.setPredictMoveAnchorTime(tv_maobo_end_date.getText().toString());// 结束时间
        uploadBean.setCargoLoading(et_zaihuo.getText().toString());
        uploadBean.setRealDraft(et_shijichishui.getText().toString());// 实际吃水
        uploadBean.setMaxDraft(et_water_max.getText().toString());
        uploadBean.setForeignCrew(et_outside_num.getText().toString());
        uploadBean.setChineseCrew(et_inside_num.getText().toString());
        // If both opinion frames were visible, the _th text would be kept because it is written
        // last. setUserVisibleHint shows at most one of them.
        if (fl_cancel.getVisibility() == View.VISIBLE) {
            uploadBean.setCheckOpinion(et_cancel.getText().toString());// 退回原因
        }
        // When the other-reason frame is hidden, otherReason keeps whatever the bean already held.
        if (fl_other_reason.getVisibility() == View.VISIBLE) {
            uploadBean.setOtherReason(et_maobo_other.getText().toString());
        }
        if (fl_cancel_th.getVisibility() == View.VISIBLE) {
            uploadBean.setCheckOpinion(et_cancel_th.getText().toString());// 退回原因
        }
        activity.setUploadBean(uploadBean);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing a toast for it.
     * True means saveData may run. Unset picker fields are detected by their text still equalling
     * the placeholder resource.
     */
    private boolean submit() {
        ApplyAncActivity activity = (ApplyAncActivity) getActivity();
        if (tv_select_name.getText().toString().equals(getString(R.string.apply_maobo_name_select))) {
            Toast.makeText(getContext(), getString(R.string.apply_maobo_name_select), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (tv_maobo_start_date.getText().toString().equals(getString(R.string.maobo_start_date_input))) {
            Toast.makeText(getContext(), getString(R.string.maobo_start_date_input), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (tv_maobo_end_date.getText().toString().equals(getString(R.string.maobo_end_date_input))) {
            Toast.makeText(getContext(), getString(R.string.maobo_end_date_input), Toast.LENGTH_SHORT).show();
            return false;
        }
        // Which reason rule applies follows et_maobo_option's visibility, the same test saveData
        // uses.
        String maoboOption = et_maobo_option.getText().toString().trim();
        if (et_maobo_option.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(maoboOption)) {
                Toast.makeText(getContext(), "锚泊原因不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            // One selected flag anywhere in the shared reason list is enough to pass.
            boolean isSelect = false;
            for (int i = 0; i < activity.mAncReasonData.size(); i++) {
                if (activity.mAncReasonData.get(i).isSelect()) {
                    isSelect = true;
                }
            }
            if (!isSelect) {
                Toast.makeText(getContext(), "锚泊原因不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
        }


        // Other reason is required only while its frame is shown, that is, when the chosen codes
        // contain 其他.
        if (fl_other_reason.getVisibility() == View.VISIBLE) {
            String other = et_maobo_other.getText().toString().trim();
            if (TextUtils.isEmpty(other)) {
                Toast.makeText(getContext(), getString(R.string.other_reason_input), Toast.LENGTH_SHORT).show();
                return false;
            }
        }


        // Both draft fields only need to be non-blank; their numeric values are not checked here.
        // Cargo and crew counts are not required at all.
        String realShuie = et_shijichishui.getText().toString().trim();
        if (TextUtils.isEmpty(realShuie)) {
            Toast.makeText(getContext(), "实际吃水不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        String writeShuie = et_water_max.getText().toString().trim();
        if (TextUtils.isEmpty(writeShuie)) {
            Toast.makeText(getContext(), "最大吃水不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        
        return true;
    }

    /**
     * Builds the anchorage picker from the names in activity.mArcNameList, keeping list order so a
     * row index is also an index into that list. Picking a row updates the activity's flags,
     * switches the reason input mode and may open the time-window dialog.
     */
    private void initPicker() {
        List<String> card = new ArrayList<>();
        ApplyAncActivity activity = (ApplyAncActivity) getActivity();
        if (activity.mArcNameList != null && activity.mArcNameList.size() != 0) {
            for (int i = 0; i < activity.mArcNameList.size(); i++) {
                card.add(activity.mArcNameList.get(i).getName());
            }
        }

        pvCardTypetions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int opt1, int opt2, int options3, View v) {
                // With an empty or null list, the picker has no rows and any selection is ignored.
                if (card.size() == 0) {
                    return;
                }
                // Stores the picked row index for saveData and shows that row's name.
                mSelectPos = opt1;
                tv_select_name.setText(card.get(opt1));
                activity.requestSelectArcDangerous(activity.mArcNameList.get(opt1).getId());
                // 1可以限制时间
                activity.whetherHandleLimit = StringUtils.isEmptyReturnString(activity.mArcNameList.get(opt1).getWhetherHandleLimit());
                Log.e("hao", "pos: " + opt1);
                Log.e("hao", "whetherSelectPosition: " + activity.mArcNameList.get(opt1).getWhetherSelectPosition());
                activity.whetherSelectPosition = StringUtils.isEmptyReturnString(activity.mArcNameList.get(opt1).getWhetherSelectPosition());

                // With an empty HsjgDm, neither reason input changes visibility.
                if (activity.mArcNameList != null && !StringUtils.isEmpty(activity.mArcNameList.get(opt1).getHsjgDm())) {
                    // 0703 --> fl_select_season  其他  edittext
                    if (activity.mArcNameList.get(opt1).getHsjgDm().contains("0703")) {
                        fl_select_season.setVisibility(View.VISIBLE);
                        et_maobo_option.setVisibility(View.GONE);
                    } else {
                        // Switching to free text clears every reason flag and resets the label, so
                        // earlier codes are not kept selected for submit or saveData.
                        fl_select_season.setVisibility(View.GONE);
                        et_maobo_option.setVisibility(View.VISIBLE);
                        tv_select_season.setText(getString(R.string.apply_maobo_sean_select));
                        if (activity.mAncReasonData != null) {
                            List<AncSeasonBean.DataBean> data = activity.mAncReasonData;
                            for (int i = 0; i < data.size(); i++) {
                                activity.mAncReasonData.get(i).setSelect(false);
                            }
                        }
                    }
                }

                if (card.size() != 0) {
                    StringUtils.isEmptyReturnString(card.get(opt1));
                    try {
                        // 判断时间是否可选 1要限制
                        if ("1".equals(activity.whetherHandleLimit)) {
                            // With no time-window data, the check is skipped and no dialog
                            // appears.
                            if (activity.mTimePermissionData == null) {
                                return;
                            }
                            // Compares the current HH:mm with the morning and afternoon bounds
                            // through TimeUtil.diffHour. The dialog is shown unless one window
                            // gives "1" for its start and "0" for its end.
                            String time = TimeUtil.getTodayTime("HH:mm");
                            String amStartDiff = TimeUtil.diffHour(time, activity.mTimePermissionData.getZhoushanApplyAmS());
                            String amEndDiff = TimeUtil.diffHour(time, activity.mTimePermissionData.getZhoushanApplyAmE());
                            String pmStartDiff = TimeUtil.diffHour(time, activity.mTimePermissionData.getZhoushanApplyPmS());
                            String pmEndDiff = TimeUtil.diffHour(time, activity.mTimePermissionData.getZhoushanApplyPmE());
                            if (!(("1".equals(amStartDiff) && "0".equals(amEndDiff)))) {
                                if (!("1".equals(pmStartDiff) && "0".equals(pmEndDiff))) {
                                    // Shown only when not already showing, so repeated picks do
                                    // not stack it.
                                    if (activity.mTimeDialog != null && !activity.mTimeDialog.isShowing()) {
                                        activity.mTimeDialog.show();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }).setLayoutRes(R.layout.pickerview_name, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // tv_finish calls returnData, which passes the current wheel position to
                // onOptionsSelect, and then closes the picker. Outside taps are disabled, so these
                // two buttons are the only way to close it.
                ImageView tvSubmit = (ImageView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCardTypetions.returnData();
                        pvCardTypetions.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCardTypetions.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2.0f).setDividerColor(0xFFE5E5E5).setOutSideCancelable(false)
                .setDecorView((ViewGroup) (getActivity().getWindow().getDecorView().findViewById(android.R.id.content)))
                .build();
        // The name list is attached after build, and the row index it produces maps straight onto
        // mArcNameList.
        pvCardTypetions.setPicker(card);
    }

    /**
     * Writes the whole hours between end and start into tv_paomao_all_time when both are set.
     * Placeholders or a parse failure leave the old value.
     */
    private void diffDate() {
        try {
            if (!(tv_maobo_start_date.getText().toString().equals(getString(R.string.maobo_start_date_input)))) {
                if (!(tv_maobo_end_date.getText().toString().equals(getString(R.string.maobo_end_date_input)))) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    long dateEnd = simpleDateFormat.parse(tv_maobo_end_date.getText().toString()).getTime();
                    long dateStart = simpleDateFormat.parse(tv_maobo_start_date.getText().toString()).getTime();
                    long diffDate = dateEnd - dateStart;
                    // Days times 24 plus the leftover whole hours, which gives total hours
                    // truncated. For 25 h 59 min, 93,540,000 ms gives 1 day × 24 + 7,140,000 /
                    // 3,600,000 = 1, so 25.
                    long diffHours = diffDate / (86400000) * 24 + diffDate % (86400000) / (3600000);// 时间差的小时
                    tv_paomao_all_time.setText("" + diffHours);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 1 when the start frame was tapped and 2 for the end. It is read by both time picker
     * listeners. At the default 0, a pick changes nothing and only re-runs diffDate.
     */
    private int mClickTime;

    /**
     * Builds a dialog time picker showing year through minute, without seconds. Its listener keeps
     * start strictly before end and keeps the end from being in the past. When the reason list is
     * in use, it also keeps the end no later than start plus the longest reason's hours.
     */
    private void initTimePickView() {
        Calendar currentDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH) + 1, currentDate.get(Calendar.DAY_OF_MONTH));
        endDate.set(2050, 11, 31);
        ApplyAncActivity activity = (ApplyAncActivity) getActivity();
        mTimePick = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                if (mClickTime == 1) {// 起始时间
                    // A new start is rejected if an end is already set and is not strictly later
                    // than it.
                    if (!getString(R.string.maobo_end_date_input).equals(tv_maobo_end_date.getText().toString())) {
                        long startTimestamp = TimeUtil.getTimestamp(simpleDateFormat.format(date), "yyyy-MM-dd HH:mm");
                        long endTimestamp = TimeUtil.getTimestamp(tv_maobo_end_date.getText().toString(), "yyyy-MM-dd HH:mm");
                        if (endTimestamp - startTimestamp <= 0) {
                            ToastUtil.showToast(getActivity(), getString(R.string.anc_date_error));
                            return;
                        }
                    }
                    tv_maobo_start_date.setText(simpleDateFormat.format(date));
                    // 改变时间的话 自动计算结束时间
                    if (fl_select_season.getVisibility() == View.VISIBLE) {
                        // Uses the largest hours among the selected reasons; for example, 6 h adds
                        // 21,600,000 ms to the new start. With no selection, the end stays as it
                        // was.
                        int ancHour = 0;
                        for (int i = 0; i < activity.mAncReasonData.size(); i++) {
                            if (activity.mAncReasonData.get(i).isSelect()) {
                                if (ancHour < Integer.parseInt(activity.mAncReasonData.get(i).getDictName())) {
                                    ancHour = Integer.parseInt(activity.mAncReasonData.get(i).getDictName());
                                }
                            }
                        }
                        if (ancHour != 0) {
                            long millisTime = TimeUtil.getTimestamp(simpleDateFormat.format(date), "yyyy-MM-dd HH:mm");
                            millisTime = millisTime + ancHour * 60 * 60 * 1000L;
                            tv_maobo_end_date.setText(simpleDateFormat.format(new Date(millisTime)));
                        }
                    }
                } else if (mClickTime == 2) {// 结束时间
                    // An end equal to the start is accepted here; only an end before the start is
                    // rejected.
                    long endTimestamp = TimeUtil.getTimestamp(simpleDateFormat.format(date), "yyyy-MM-dd HH:mm");
                    if (!tv_maobo_start_date.getText().toString().equals(getString(R.string.maobo_start_date_input))) {
                        long startTimestamp = TimeUtil.getTimestamp(tv_maobo_start_date.getText().toString(), "yyyy-MM-dd HH:mm");
                        Log.e("hao", "timestamp: " + endTimestamp);
                        Log.e("hao", "startTimestamp: " + startTimestamp);
                        if (startTimestamp - endTimestamp > 0) {
                            ToastUtil.showToast(getActivity(), getString(R.string.anc_date_error));
                            return;
                        }
                    }
                    // An end earlier than the current moment is rejected.
                    long currentTimestamp = TimeUtil.getCurrentTimestamp();
                    if ((currentTimestamp - endTimestamp) > 0) {
                        ToastUtil.showToast(getActivity(), getString(R.string.anc_date_error_current));
                        return;
                    }

                    // 验证锚泊原因规定的时间 和 开始时间
                    if (fl_select_season.getVisibility() == View.VISIBLE) {
                        int ancHour = 0;
                        String reasonCodes = "";
                        for (int i = 0; i < activity.mAncReasonData.size(); i++) {
                            if (activity.mAncReasonData.get(i).isSelect()) {
                                reasonCodes += activity.mAncReasonData.get(i).getDictCode() + ",";
                                if (ancHour < Integer.parseInt(activity.mAncReasonData.get(i).getDictName())) {
                                    ancHour = Integer.parseInt(activity.mAncReasonData.get(i).getDictName());
                                }
                            }
                        }
                        // If the codes contain 其他, or no reason carries hours, there is no upper
                        // bound. Otherwise an end later than start plus ancHour is rejected; for
                        // example, a 08:00 start with 24 h allows an end up to 08:00 the next day.
                        if (ancHour != 0 && !(reasonCodes.contains("其他")) && (endTimestamp > TimeUtil.getTimestamp(tv_maobo_start_date.getText().toString(), "yyyy-MM-dd HH:mm") + ancHour * 60 * 60 * 1000L)) {
                            ToastUtil.showToast(getActivity(), getString(R.string.pm_qm_date) + ancHour + getString(R.string.hour_yn));
                            return;
                        }

                    }
                    tv_maobo_end_date.setText(simpleDateFormat.format(date));
                }
                // Reached only by accepted picks, because every rejection returns above; it
                // refreshes the total hours.
                diffDate();
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).setOutSideCancelable(true)
                .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false)
                .isDialog(true)
                .build();
    }

    /**
     * Same configuration and listener rules as initTimePickView. The branch taken still depends
     * only on mClickTime.
     */
    private void initTimePickViewTwo() {
        Calendar currentDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH) + 1, currentDate.get(Calendar.DAY_OF_MONTH));
        endDate.set(2050, 11, 31);
        ApplyAncActivity activity = (ApplyAncActivity) getActivity();
        mTimePickTWo = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                if (mClickTime == 1) {// 起始时间
                    if (!getString(R.string.maobo_end_date_input).equals(tv_maobo_end_date.getText().toString())) {
                        long startTimestamp = TimeUtil.getTimestamp(simpleDateFormat.format(date), "yyyy-MM-dd HH:mm");
                        long endTimestamp = TimeUtil.getTimestamp(tv_maobo_end_date.getText().toString(), "yyyy-MM-dd HH:mm");
                        // As in the first picker, the start must be strictly before an end that is
                        // already set.
                        if (endTimestamp - startTimestamp <= 0) {
                            ToastUtil.showToast(getActivity(), getString(R.string.anc_date_error));
                            return;
                        }
                    }
                    tv_maobo_start_date.setText(simpleDateFormat.format(date));
                    // 改变时间的话 自动计算结束时间
                    if (fl_select_season.getVisibility() == View.VISIBLE) {
                        int ancHour = 0;
                        for (int i = 0; i < activity.mAncReasonData.size(); i++) {
                            if (activity.mAncReasonData.get(i).isSelect()) {
                                if (ancHour < Integer.parseInt(activity.mAncReasonData.get(i).getDictName())) {
                                    ancHour = Integer.parseInt(activity.mAncReasonData.get(i).getDictName());
                                }
                            }
                        }
                        if (ancHour != 0) {
                            long millisTime = TimeUtil.getTimestamp(simpleDateFormat.format(date), "yyyy-MM-dd HH:mm");
                            // Adds the longest reason's hours; for example, 12 h adds 43,200,000
                            // ms.
                            millisTime = millisTime + ancHour * 60 * 60 * 1000L;
                            tv_maobo_end_date.setText(simpleDateFormat.format(new Date(millisTime)));
                        }
                    }
                } else if (mClickTime == 2) {// 结束时间
                    long endTimestamp = TimeUtil.getTimestamp(simpleDateFormat.format(date), "yyyy-MM-dd HH:mm");
                    if (!tv_maobo_start_date.getText().toString().equals(getString(R.string.maobo_start_date_input))) {
                        long startTimestamp = TimeUtil.getTimestamp(tv_maobo_start_date.getText().toString(), "yyyy-MM-dd HH:mm");
                        Log.e("hao", "timestamp: " + endTimestamp);
                        Log.e("hao", "startTimestamp: " + startTimestamp);
                        if (startTimestamp - endTimestamp > 0) {
                            ToastUtil.showToast(getActivity(), getString(R.string.anc_date_error));
                            return;
                        }
                    }
                    long currentTimestamp = TimeUtil.getCurrentTimestamp();
                    // An end already in the past is refused with the anc_date_error_current toast.
                    if ((currentTimestamp - endTimestamp) > 0) {
                        ToastUtil.showToast(getActivity(), getString(R.string.anc_date_error_current));
                        return;
                    }

                    // 验证锚泊原因规定的时间 和 开始时间
                    if (fl_select_season.getVisibility() == View.VISIBLE) {
                        int ancHour = 0;
                        String reasonCodes = "";
                        for (int i = 0; i < activity.mAncReasonData.size(); i++) {
                            if (activity.mAncReasonData.get(i).isSelect()) {
                                reasonCodes += activity.mAncReasonData.get(i).getDictCode() + ",";
                                if (ancHour < Integer.parseInt(activity.mAncReasonData.get(i).getDictName())) {
                                    ancHour = Integer.parseInt(activity.mAncReasonData.get(i).getDictName());
                                }
                            }
                        }
                        // The upper bound applies only without 其他 and with a non-zero ancHour,
                        // measured from the start text as stored.
                        if (ancHour != 0 && !(reasonCodes.contains("其他")) && (endTimestamp > TimeUtil.getTimestamp(tv_maobo_start_date.getText().toString(), "yyyy-MM-dd HH:mm") + ancHour * 60 * 60 * 1000L)) {
                            ToastUtil.showToast(getActivity(), getString(R.string.pm_qm_date) + ancHour + getString(R.string.hour_yn));
                            return;
                        }

                    }
                    tv_maobo_end_date.setText(simpleDateFormat.format(date));
                }
                // Refreshes the total hours after any accepted pick.
                diffDate();
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).setOutSideCancelable(true)
                .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false)
                .isDialog(true)
                .build();
    }

    /**
     * Fills the form from activity.mDetailBean once the event reports that the detail is ready. It
     * is delivered on the main thread because it writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailEvent(LookAncReportEvent event) {
        if (event.isAlready()) {
            ApplyAncActivity activity = (ApplyAncActivity) getActivity();
            ApplyAncDetailBean.DataBean.ListBean detailBean = activity.mDetailBean;
            if (detailBean != null) {
                // A non-empty reason without a comma is treated as free text. An empty reason, or
                // one with any comma, goes to list mode, which matches saveData's trailing-comma
                // format.
                if (!(StringUtils.isEmpty(activity.mDetailBean.getStopReason())) && !activity.mDetailBean.getStopReason().contains(",")) {
                    et_maobo_option.setText(StringUtils.isEmptyReturnString(detailBean.getStopReason()));
                    et_maobo_option.setVisibility(View.VISIBLE);
                    fl_select_season.setVisibility(View.GONE);
                } else {
                    tv_select_season.setText(StringUtils.isEmptyReturnString(detailBean.getStopReason()));
                    et_maobo_option.setVisibility(View.GONE);
                    fl_select_season.setVisibility(View.VISIBLE);
                    // getStopReason() may be null here, so it is read through isEmptyReturnString.
                    if (StringUtils.isEmptyReturnString(activity.mDetailBean.getStopReason()).contains("其他")) {
                        fl_other_reason.setVisibility(View.VISIBLE);
                        et_maobo_other.setText(StringUtils.isEmptyReturnString(detailBean.getOtherReason()));
                    } else {
                        fl_other_reason.setVisibility(View.GONE);
                    }
                    // Only sets flags to true, so flags that were already set stay set.
                    if (activity.mAncReasonData != null) {
                        List<AncSeasonBean.DataBean> data = activity.mAncReasonData;
                        for (int i = 0; i < data.size(); i++) {
                            // Codes are matched whole against the comma-separated stored list.
                            if (Arrays.asList(StringUtils.isEmptyReturnString(detailBean.getStopReason()).split(",")).contains(data.get(i).getDictCode())) {
                                activity.mAncReasonData.get(i).setSelect(true);
                            }
                        }
                    }
                }
                et_maobo_next.setText(StringUtils.isEmptyReturnString(detailBean.getNextPortBerth()));
                tv_maobo_start_date.setText(StringUtils.isEmptyReturnString(detailBean.getPredictAnchorTime()));
                tv_maobo_end_date.setText(StringUtils.isEmptyReturnString(detailBean.getPredictMoveAnchorTime()));
                et_zaihuo.setText(StringUtils.isEmptyReturnString(detailBean.getCargoLoading()));
                et_shijichishui.setText(StringUtils.isEmptyReturnString(detailBean.getRealDraft()));
                et_water_max.setText(StringUtils.isEmptyReturnString(detailBean.getMaxDraft()));
                et_outside_num.setText(StringUtils.isEmptyReturnString(detailBean.getForeignCrew()));
                et_inside_num.setText(StringUtils.isEmptyReturnString(detailBean.getChineseCrew()));
                // Restores the anchorage by id. mSelectPos and the activity's two flags come from
                // the matching row; with no match, they keep their previous values, while
                // requestSelectArcDangerous still runs.
                if (activity.mArcNameList != null && activity.mArcNameList.size() != 0 && !(StringUtils.isEmpty(detailBean.getPredictAnchorGround()))) {
                    activity.requestSelectArcDangerous(detailBean.getPredictAnchorGround());
                    // The loop does not stop at the first match, so if ids repeat, the last
                    // matching row wins.
                    for (int i = 0; i < activity.mArcNameList.size(); i++) {
                        if (detailBean.getPredictAnchorGround().equals(activity.mArcNameList.get(i).getId())) {
                            mSelectPos = i;
                            tv_select_name.setText(activity.mArcNameList.get(i).getName());
                            activity.whetherSelectPosition = StringUtils.isEmptyReturnString(activity.mArcNameList.get(i).getWhetherSelectPosition());
                            activity.whetherHandleLimit = StringUtils.isEmptyReturnString(activity.mArcNameList.get(i).getWhetherHandleLimit());
                        }
                    }
                }
            }
        }
    }
}
