/*
 * Collects the second page of a multi-step channel application and writes it into the upload bean
 * held by ApplyChannelActivity. initView binds every view and wires the rows. The four date rows
 * share one time picker. The limit, wharf and berth rows each rebuild an options picker on every
 * tap from lists the activity holds. Calculate hands the passage start, channel depth and maximum
 * draft to the activity's request methods, and onQtEvent fills the read-only result rows. Next
 * validates through submit, then runs saveData and moves the pager on, while the EventBus save
 * path saves without checks. A LookChannelReportEvent refills every field from the activity's
 * detail bean, and EventBus registration lasts from onCreateView to onDestroyView.
 */
package com.norvotor.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.activity.ApplyChannelActivity;
import com.norvotor.event.BwEvent;
import com.norvotor.event.LookChannelReportEvent;
import com.norvotor.event.QtEvent;
import com.norvotor.event.SubmitChannelThreeEvent;
import com.norvotor.event.SubmitChannelTwoEvent;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseFragment;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.ApplyChannelDetailBean;
import com.norvotor.mvp.bean.SelectBoorBean;
import com.norvotor.mvp.bean.UploadApplyChannelBean;
import com.norvotor.utils.KeyBoardUtils;
import com.norvotor.utils.StringUtils;
import com.norvotor.utils.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请通道第二步: schedule, drafts, water depth and tide, wharf and berth, plans. The tide and the
 * water depths are calculated by the server from the channel depth, the passage start and the
 * deepest draft, and come back as QtEvent: 0 channel water depth, 1 tide height, 2 and 3 the
 * under-keel clearance (other channel / dredged channel).
 */
public class ApplyChannelStepTwoFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout ll_in, ll_out, fl_reject_reason, fl_other_reasons;
    private ImageView iv_in, iv_out;
    private BaseEditText et_departure_port, et_destination_port;
    private BaseEditText et_fore_draft, et_medium_draft, et_after_draft, et_max_draft, et_channel_depth;
    private BaseEditText et_accord_tidal_time, et_accord_tidal_high, et_wind_condition;
    private BaseEditText et_next_port_berth, et_anchor_position;
    private BaseEditText et_work_plan, et_plan_content, et_confirm_content, et_remark, et_other_reasons;
    private FrameLayout fl_eta, fl_channel_begin, fl_channel_end, fl_board_time, fl_whether_limit, fl_wharf, fl_berth;
    private BaseTextView tv_eta, tv_channel_begin, tv_channel_end, tv_board_time, tv_whether_limit, tv_wharf, tv_berth;
    private BaseTextView tv_tidal_height, tv_channel_water_deep, tv_shoal_water_deep, et_reject_reason;
    private BaseTextView tv_calculate, tv_previous, tv_next;

    private TimePickerView mTimePick;
    private TextView mTimeView; // the row the time picker writes to
    /**
     * The three options pickers are rebuilt on every tap of their row, so each showing reflects
     * the activity's lists as they are at that moment.
     */
    private OptionsPickerView<String> pvLimit, pvWharf, pvBerth;
    /**
     * The wharf names that contain the current search text. A new list replaces it on each text
     * change, and the wharf picker's select callback reads it instead of the full list while
     * isPickWharf is true.
     */
    private List<String> newMTList = new ArrayList<>();
    /**
     * True while the wharf search box holds text, meaning the picker is showing newMTList. It is
     * reset to false each time the wharf picker is rebuilt, because the new picker opens with the
     * full list.
     */
    private boolean isPickWharf;
    /**
     * Set only once the views are bound, so setUserVisibleHint, which can be called before
     * onCreateView, touches fl_other_reasons only after it exists.
     */
    private boolean isCreate;

    /**
     * Stays null until a value is picked or loaded, and saveData then leaves the bean's own value
     * untouched. The code doubles as the index into limitLabels.
     */
    private String mWhetherLimit; // "0" 非受限, "1" 受限, "2" 特殊情况
    /**
     * The picked wharf code and name plus the picked berth id and name, set either by the pickers
     * or by onDetailEvent. Picking a different wharf nulls the berth pair, and saveData copies all
     * four only when mWharfCode is set.
     */
    private String mWharfCode, mWharfName, mBerthId, mBerthName;

    public static ApplyChannelStepTwoFragment newInstance() {
        return new ApplyChannelStepTwoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_channel_step_two, container, false);
        isCreate = true;
        // The isRegistered guard stops a second onCreateView, for a recreated view on a kept
        // fragment, from registering again, which EventBus refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view means no event handler runs against views that no longer
        // exist.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The other-reasons box belongs to channel type "2" (其他原因), chosen on step one.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isCreate) {
            // The bean is read each time the page becomes visible, so a channel type changed on
            // step one is reflected here when the user comes back to this page.
            UploadApplyChannelBean bean = ((ApplyChannelActivity) getActivity()).getUploadBean();
            fl_other_reasons.setVisibility("2".equals(bean.getChannelType()) ? View.VISIBLE : View.GONE);
        }
    }

    private void initView(View view) {
        ll_in = view.findViewById(R.id.ll_in);
        iv_in = view.findViewById(R.id.iv_in);
        ll_out = view.findViewById(R.id.ll_out);
        iv_out = view.findViewById(R.id.iv_out);
        fl_reject_reason = view.findViewById(R.id.fl_reject_reason);
        et_reject_reason = view.findViewById(R.id.et_reject_reason);
        et_departure_port = view.findViewById(R.id.et_departure_port);
        et_destination_port = view.findViewById(R.id.et_destination_port);
        fl_eta = view.findViewById(R.id.fl_eta);
        tv_eta = view.findViewById(R.id.tv_eta);
        fl_channel_begin = view.findViewById(R.id.fl_channel_begin);
        tv_channel_begin = view.findViewById(R.id.tv_channel_begin);
        fl_channel_end = view.findViewById(R.id.fl_channel_end);
        tv_channel_end = view.findViewById(R.id.tv_channel_end);
        fl_board_time = view.findViewById(R.id.fl_board_time);
        tv_board_time = view.findViewById(R.id.tv_board_time);
        et_fore_draft = view.findViewById(R.id.et_fore_draft);
        et_medium_draft = view.findViewById(R.id.et_medium_draft);
        et_after_draft = view.findViewById(R.id.et_after_draft);
        et_max_draft = view.findViewById(R.id.et_max_draft);
        et_channel_depth = view.findViewById(R.id.et_channel_depth);
        tv_calculate = view.findViewById(R.id.tv_calculate);
        tv_tidal_height = view.findViewById(R.id.tv_tidal_height);
        tv_channel_water_deep = view.findViewById(R.id.tv_channel_water_deep);
        tv_shoal_water_deep = view.findViewById(R.id.tv_shoal_water_deep);
        et_accord_tidal_time = view.findViewById(R.id.et_accord_tidal_time);
        et_accord_tidal_high = view.findViewById(R.id.et_accord_tidal_high);
        fl_whether_limit = view.findViewById(R.id.fl_whether_limit);
        tv_whether_limit = view.findViewById(R.id.tv_whether_limit);
        et_wind_condition = view.findViewById(R.id.et_wind_condition);
        fl_wharf = view.findViewById(R.id.fl_wharf);
        tv_wharf = view.findViewById(R.id.tv_wharf);
        fl_berth = view.findViewById(R.id.fl_berth);
        tv_berth = view.findViewById(R.id.tv_berth);
        et_next_port_berth = view.findViewById(R.id.et_next_port_berth);
        et_anchor_position = view.findViewById(R.id.et_anchor_position);
        et_work_plan = view.findViewById(R.id.et_work_plan);
        et_plan_content = view.findViewById(R.id.et_plan_content);
        et_confirm_content = view.findViewById(R.id.et_confirm_content);
        et_remark = view.findViewById(R.id.et_remark);
        fl_other_reasons = view.findViewById(R.id.fl_other_reasons);
        et_other_reasons = view.findViewById(R.id.et_other_reasons);
        tv_previous = view.findViewById(R.id.tv_previous);
        tv_next = view.findViewById(R.id.tv_next);

        ll_in.setOnClickListener(this);
        iv_in.setOnClickListener(this);
        ll_out.setOnClickListener(this);
        iv_out.setOnClickListener(this);
        // Inbound is the default direction. saveData writes "1" while iv_in is selected and "2"
        // otherwise.
        iv_in.setSelected(true);

        // The time picker must exist before any date row can be tapped, because showTimePick calls
        // show on it directly.
        initTimePickView();
        // All four date rows share mTimePick. Each tap first records its own text view so that the
        // single select callback writes the date into the right row.
        RxView.clicks(fl_eta).subscribe(o -> showTimePick(tv_eta));
        RxView.clicks(fl_channel_begin).subscribe(o -> showTimePick(tv_channel_begin));
        RxView.clicks(fl_channel_end).subscribe(o -> showTimePick(tv_channel_end));
        RxView.clicks(fl_board_time).subscribe(o -> showTimePick(tv_board_time));
        // The picker is rebuilt on every tap, which means each showing starts at the first option.
        RxView.clicks(fl_whether_limit).subscribe(o -> {
            initPickerLimit();
            pvLimit.show();
        });
        RxView.clicks(fl_wharf).subscribe(o -> {
            initPickerWharf();
            // The soft keyboard is hidden first so the wharf picker, which has its own search box,
            // is not covered by a keyboard left open from an earlier field.
            KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
            pvWharf.show();
        });
        RxView.clicks(fl_berth).subscribe(o -> {
            initPickerBerth();
            pvBerth.show();
        });
        RxView.clicks(tv_calculate).subscribe(o -> calculate());

        // Going back neither validates nor saves. Text typed here stays in the views, but it
        // reaches the bean only when saveData runs.
        RxView.clicks(tv_previous).subscribe(o -> {
            ((ApplyChannelActivity) getActivity()).setVpCurrent(0);
            ((ApplyChannelActivity) getActivity()).setProcess(0);
        });
        // submit runs as the filter, so a failed check shows its toast and the click is dropped.
        // Only a click that passes every check saves and moves the pager to index 2.
        RxView.clicks(tv_next).filter(o -> submit()).subscribe(o -> {
            saveData();
            ((ApplyChannelActivity) getActivity()).setVpCurrent(2);
            ((ApplyChannelActivity) getActivity()).setProcess(2);
        });
    }

    @Override
    public void onClick(View v) {
        // The row and its icon each act as the button for one direction, and selecting one clears
        // the other, so exactly one of iv_in and iv_out is selected at any time.
        switch (v.getId()) {
            case R.id.ll_in:
            case R.id.iv_in:
                iv_in.setSelected(true);
                iv_out.setSelected(false);
                break;
            case R.id.ll_out:
            case R.id.iv_out:
                iv_out.setSelected(true);
                iv_in.setSelected(false);
                break;
        }
    }

    /**
     * Asks the server for the tide at the passage start, the water over the channel then, and the
     * clearance left under the deepest draft (dredged-channel rule for channel type "1").
     */
    private void calculate() {
        // An unpicked date row still shows its prompt string, so comparing the row's text with
        // that prompt is how "not chosen" is detected here and in submit and saveData.
        if (tv_channel_begin.getText().toString().equals(getString(R.string.ap_channel_begin_select))) {
            Toast.makeText(getContext(), getString(R.string.ap_channel_begin_select), Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(et_channel_depth.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.ap_channel_depth_input), Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(et_max_draft.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.ap_max_draft_input), Toast.LENGTH_SHORT).show();
            return;
        }
        ApplyChannelActivity activity = (ApplyChannelActivity) getActivity();
        // One map serves all three requests. The time is the row text in yyyy-MM-dd HH:mm form,
        // written either by the time picker or from the detail bean, and the depth and draft are
        // trimmed text.
        Map<String, Object> map = new HashMap<>();
        map.put("time", tv_channel_begin.getText().toString());
        map.put("channelDepth", et_channel_depth.getText().toString().trim());
        map.put("maxDraft", et_max_draft.getText().toString().trim());
        activity.requestChannelCsHeight(map);
        activity.requestChannelWaterDeep(map);
        // The clearance request depends on the channel type. Type "2" uses requestChannelQtFyss,
        // and any other type, including a null one, uses requestChannelQtHcFyss.
        if ("2".equals(activity.getUploadBean().getChannelType())) {
            activity.requestChannelQtFyss(map);
        } else {
            activity.requestChannelQtHcFyss(map);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with its toast: passage start
     * picked, passage end picked, end-versus-start time check, maximum draft entered, wharf
     * picked. The ports, the other drafts and the berth are not required.
     */
    private boolean submit() {
        if (tv_channel_begin.getText().toString().equals(getString(R.string.ap_channel_begin_select))) {
            Toast.makeText(getContext(), getString(R.string.ap_channel_begin_select), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (tv_channel_end.getText().toString().equals(getString(R.string.ap_channel_end_select))) {
            Toast.makeText(getContext(), getString(R.string.ap_channel_end_select), Toast.LENGTH_SHORT).show();
            return false;
        }
        // The end and begin strings are compared in the same pattern the time picker writes, and a
        // result of zero or less is refused with the time-error toast.
        if (TimeUtil.getTimesCY(tv_channel_end.getText().toString(), tv_channel_begin.getText().toString(), "yyyy-MM-dd HH:mm") <= 0) {
            Toast.makeText(getContext(), getString(R.string.ap_channel_time_error), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtils.isEmpty(et_max_draft.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.ap_max_draft_input), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (tv_wharf.getText().toString().equals(getString(R.string.ap_wharf_select))) {
            Toast.makeText(getContext(), getString(R.string.ap_wharf_select), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Copies the page into the activity's upload bean without any checks. Date rows still showing
     * their prompt and selectors never picked are skipped, so values the bean already holds for
     * them survive. Free-text fields are always written, even when empty.
     */
    private void saveData() {
        ApplyChannelActivity activity = (ApplyChannelActivity) getActivity();
        UploadApplyChannelBean bean = activity.getUploadBean();
        // "1" means inbound and "2" outbound, the same coding onDetailEvent reads back.
        bean.setInorout(iv_in.isSelected() ? "1" : "2");
        bean.setDeparturePort(et_departure_port.getText().toString());
        bean.setDestinationPort(et_destination_port.getText().toString());
        if (!tv_eta.getText().toString().equals(getString(R.string.ap_eta_select))) {
            bean.setEta(tv_eta.getText().toString());
        }
        if (!tv_channel_begin.getText().toString().equals(getString(R.string.ap_channel_begin_select))) {
            bean.setPredictChannelTimeBegin(tv_channel_begin.getText().toString());
        }
        if (!tv_channel_end.getText().toString().equals(getString(R.string.ap_channel_end_select))) {
            bean.setPredictChannelTimeEnd(tv_channel_end.getText().toString());
        }
        if (!tv_board_time.getText().toString().equals(getString(R.string.ap_board_time_select))) {
            bean.setBoardTime(tv_board_time.getText().toString());
        }
        // Only the drafts, the channel depth and the accord tidal height are trimmed. The other
        // text fields are stored exactly as typed.
        bean.setForeDraft(et_fore_draft.getText().toString().trim());
        bean.setMediumDraft(et_medium_draft.getText().toString().trim());
        bean.setAfterDraft(et_after_draft.getText().toString().trim());
        bean.setMaxDraft(et_max_draft.getText().toString().trim());
        bean.setChannelDepth(et_channel_depth.getText().toString().trim());
        // The calculated rows are stored as they currently read, whether filled by onQtEvent, by
        // onDetailEvent or not at all.
        bean.setTidalHeight(tv_tidal_height.getText().toString());
        bean.setChannelWaterDeep(tv_channel_water_deep.getText().toString());
        bean.setShoalWaterDeep(tv_shoal_water_deep.getText().toString());
        bean.setAccordTidalTime(et_accord_tidal_time.getText().toString());
        bean.setAccordTidalHigh(et_accord_tidal_high.getText().toString().trim());
        if (mWhetherLimit != null) {
            bean.setWhetherLimit(mWhetherLimit);
        }
        bean.setWindCondition(et_wind_condition.getText().toString());
        // The berth pair is written together with the wharf. After a wharf change with no berth
        // picked, the berth pair is null and replaces the bean's earlier berth.
        if (mWharfCode != null) {
            bean.setArriveWharf(mWharfCode);
            bean.setWharfName(mWharfName);
            bean.setArriveBerth(mBerthId);
            bean.setBerthName(mBerthName);
        }
        bean.setNextPortBerth(et_next_port_berth.getText().toString());
        bean.setPredictAnchorPosition(et_anchor_position.getText().toString());
        bean.setWorkPlan(et_work_plan.getText().toString());
        bean.setPlanContent(et_plan_content.getText().toString());
        bean.setConfirmContent(et_confirm_content.getText().toString());
        bean.setRemark(et_remark.getText().toString());
        // The other-reasons text is stored only while its box is visible, so text left in a hidden
        // box is not written and the bean keeps its previous value.
        if (fl_other_reasons.getVisibility() == View.VISIBLE) {
            bean.setOtherReasons(et_other_reasons.getText().toString());
        }
        activity.setUploadBean(bean);
    }

    private void showTimePick(TextView row) {
        // The target row must be recorded before the picker shows, because the picker's select
        // callback writes into mTimeView.
        mTimeView = row;
        KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
        mTimePick.show();
    }

    private void initTimePickView() {
        // The picker shows year through minute, and the pick is formatted as yyyy-MM-dd HH:mm, the
        // pattern submit's time check uses. For example, 8 March at 14:05 becomes "…-03-08 14:05".
        mTimePick = new TimePickerBuilder(getActivity(), (date, v) -> {
            mTimeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
        }).setType(new boolean[]{true, true, true, true, true, false}).setOutSideCancelable(true)
                .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false).isDialog(true).build();
    }

    /**
     * The label order defines the limit codes: index 0, 1 and 2 are the codes "0", "1" and "2".
     * onDetailEvent uses the same array to turn a loaded code back into its label.
     */
    private String[] limitLabels() {
        return new String[]{getString(R.string.ap_limit_no), getString(R.string.ap_limit_yes), getString(R.string.ap_limit_special)};
    }

    private void initPickerLimit() {
        final List<String> card = new ArrayList<>();
        for (String label : limitLabels()) {
            card.add(label);
        }
        pvLimit = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
            // The chosen index becomes the stored code, so picking the third label gives options1
            // 2 and mWhetherLimit "2".
            mWhetherLimit = String.valueOf(options1);
            tv_whether_limit.setText(card.get(options1));
        }).setLayoutRes(R.layout.pickerview_name, new CustomListener() {
            @Override
            public void customLayout(View v) {
                ImageView tvSubmit = (ImageView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                // The finish icon calls returnData, which runs the select callback with the
                // current choice, and then closes the picker. Cancel only closes it, so nothing
                // changes.
                tvSubmit.setOnClickListener(view -> {
                    pvLimit.returnData();
                    pvLimit.dismiss();
                });
                ivCancel.setOnClickListener(view -> pvLimit.dismiss());
            }
        }).setLineSpacingMultiplier(2).setDividerColor(0xFFE5E5E5).setOutSideCancelable(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvLimit.setPicker(card);
    }

    // 码头: the wharves (type 5 list) with a search box; a pick loads the wharf's berths.
    private void initPickerWharf() {
        // The wharf names are taken in list order from the activity's mSelectPoorList. A null list
        // gives an empty picker.
        final ApplyChannelActivity activity = (ApplyChannelActivity) getActivity();
        final List<String> card = new ArrayList<>();
        if (activity.mSelectPoorList != null) {
            for (int i = 0; i < activity.mSelectPoorList.size(); i++) {
                card.add(activity.mSelectPoorList.get(i).getItemNameCn());
            }
        }
        // A freshly built picker starts with an empty search box showing the full list, so the
        // filter state is cleared to match.
        isPickWharf = false;
        pvWharf = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
            // options1 indexes whichever list the picker is showing at the moment. When a search
            // matches nothing, that list is empty and the pick is ignored.
            List<String> shown = isPickWharf ? newMTList : card;
            if (shown.size() == 0) {
                return;
            }
            // The wharf is matched by its display name over the whole list. If two wharves share a
            // name, the last one matched wins.
            for (SelectBoorBean.DataBean wharf : activity.mSelectPoorList) {
                if (shown.get(options1).equals(wharf.getItemNameCn())) {
                    // Choosing a different wharf clears the berth and resets its row to the
                    // prompt. Re-picking the same code keeps the berth, and with no earlier wharf
                    // the null code never matches, so the berth is cleared.
                    if (!wharf.getCodeX().equals(mWharfCode)) {
                        mBerthId = null;
                        mBerthName = null;
                        tv_berth.setText(getString(R.string.ap_berth_select));
                    }
                    mWharfCode = wharf.getCodeX();
                    mWharfName = wharf.getItemNameCn();
                }
            }
            // The activity is asked for this wharf's berths. onBwEvent then shows or hides the
            // berth row according to the activity's berth list.
            tv_wharf.setText(mWharfName);
            activity.requestSelectBw(mWharfCode);
        }).setLayoutRes(R.layout.pickerview_name_et, new CustomListener() {
            @Override
            public void customLayout(View v) {
                ImageView tvSubmit = (ImageView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                EditText ev_pick_title = (EditText) v.findViewById(R.id.ev_pick_title);
                ev_pick_title.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit rebuilds the filtered list with a plain, case-sensitive
                        // contains test. An empty box shows the full list again, so clearing a
                        // search restores every wharf.
                        newMTList = new ArrayList<>();
                        isPickWharf = !StringUtils.isEmpty(s.toString());
                        for (int i = 0; i < card.size(); i++) {
                            if (card.get(i).contains(s.toString())) {
                                newMTList.add(card.get(i));
                            }
                        }
                        pvWharf.setPicker(isPickWharf ? newMTList : card);
                    }
                });
                // returnData runs the select callback with the current wheel position in the list
                // currently shown, and then the picker closes.
                tvSubmit.setOnClickListener(view -> {
                    pvWharf.returnData();
                    pvWharf.dismiss();
                });
                ivCancel.setOnClickListener(view -> pvWharf.dismiss());
            }
        }).setLineSpacingMultiplier(2).setDividerColor(0xFFE5E5E5).setOutSideCancelable(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvWharf.setPicker(card);
    }

    // 泊位 of the picked wharf
    private void initPickerBerth() {
        final ApplyChannelActivity activity = (ApplyChannelActivity) getActivity();
        final List<String> card = new ArrayList<>();
        // The berth names are taken in list order from mSelectPwList. A null list gives an empty
        // picker whose picks are ignored.
        if (activity.mSelectPwList != null) {
            for (int i = 0; i < activity.mSelectPwList.size(); i++) {
                card.add(activity.mSelectPwList.get(i).getBerthName());
            }
        }
        pvBerth = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v) -> {
            if (card.size() == 0) {
                return;
            }
            // options1 indexes mSelectPwList directly because the names were copied from it in the
            // same order.
            mBerthId = activity.mSelectPwList.get(options1).getBerthId();
            mBerthName = activity.mSelectPwList.get(options1).getBerthName();
            tv_berth.setText(mBerthName);
        }).setLayoutRes(R.layout.pickerview_name, new CustomListener() {
            @Override
            public void customLayout(View v) {
                ImageView tvSubmit = (ImageView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(view -> {
                    pvBerth.returnData();
                    pvBerth.dismiss();
                });
                ivCancel.setOnClickListener(view -> pvBerth.dismiss());
            }
        }).setLineSpacingMultiplier(2).setDividerColor(0xFFE5E5E5).setOutSideCancelable(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvBerth.setPicker(card);
    }

    /**
     * An empty value leaves the row's prompt text in place, so submit and saveData still treat the
     * row as not chosen.
     */
    private void setPicked(TextView row, String text) {
        if (!StringUtils.isEmpty(text)) {
            row.setText(text);
        }
    }

    /**
     * Toolbar save: step one has saved; this page saves without checks and hands on to step three.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveEvent(SubmitChannelTwoEvent event) {
        // Only code 0 acts. The save is then passed on to step three by posting
        // SubmitChannelThreeEvent with code 0.
        if (event.getCode() == 0) {
            saveData();
            EventBus.getDefault().post(new SubmitChannelThreeEvent(0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQtEvent(QtEvent event) {
        if (event.getCode() == 0) {
            tv_channel_water_deep.setText(StringUtils.isEmptyReturnString(event.getData()));
        } else if (event.getCode() == 1) {
            tv_tidal_height.setText(StringUtils.isEmptyReturnString(event.getData()));
        } else if (event.getCode() == 2 || event.getCode() == 3) {
            tv_shoal_water_deep.setText(StringUtils.isEmptyReturnString(event.getData()));
        }
    }

    /**
     * The berth row shows only when the picked wharf has berths.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBwEvent(BwEvent event) {
        ApplyChannelActivity activity = (ApplyChannelActivity) getActivity();
        // A null or empty berth list hides the berth row.
        if (activity.mSelectPwList == null || activity.mSelectPwList.size() == 0) {
            fl_berth.setVisibility(View.GONE);
        } else {
            fl_berth.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailEvent(LookChannelReportEvent event) {
        // Only events flagged as already loaded refill the page, and a missing detail bean leaves
        // every field as it is.
        if (!event.isAlready()) {
            return;
        }
        ApplyChannelActivity activity = (ApplyChannelActivity) getActivity();
        ApplyChannelDetailBean.DataBean.ListBean bean = activity.mDetailBean;
        if (bean == null) {
            return;
        }
        // The reject-reason row is only ever shown here, never hidden again.
        if (!StringUtils.isEmpty(bean.getRejectReason())) {
            fl_reject_reason.setVisibility(View.VISIBLE);
            et_reject_reason.setText(bean.getRejectReason());
        }
        // Any value other than "2", including null, is shown as inbound.
        iv_in.setSelected(!"2".equals(bean.getInorout()));
        iv_out.setSelected("2".equals(bean.getInorout()));
        et_departure_port.setText(StringUtils.isEmptyReturnString(bean.getDeparturePort()));
        et_destination_port.setText(StringUtils.isEmptyReturnString(bean.getDestinationPort()));
        setPicked(tv_eta, bean.getEta());
        setPicked(tv_channel_begin, bean.getPredictChannelTimeBegin());
        setPicked(tv_channel_end, bean.getPredictChannelTimeEnd());
        setPicked(tv_board_time, bean.getBoardTime());
        et_fore_draft.setText(StringUtils.isEmptyReturnString(bean.getForeDraft()));
        et_medium_draft.setText(StringUtils.isEmptyReturnString(bean.getMediumDraft()));
        et_after_draft.setText(StringUtils.isEmptyReturnString(bean.getAfterDraft()));
        et_max_draft.setText(StringUtils.isEmptyReturnString(bean.getMaxDraft()));
        et_channel_depth.setText(StringUtils.isEmptyReturnString(bean.getChannelDepth()));
        tv_tidal_height.setText(StringUtils.isEmptyReturnString(bean.getTidalHeight()));
        tv_channel_water_deep.setText(StringUtils.isEmptyReturnString(bean.getChannelWaterDeep()));
        tv_shoal_water_deep.setText(StringUtils.isEmptyReturnString(bean.getShoalWaterDeep()));
        et_accord_tidal_time.setText(StringUtils.isEmptyReturnString(bean.getAccordTidalTime()));
        et_accord_tidal_high.setText(StringUtils.isEmptyReturnString(bean.getAccordTidalHigh()));
        // Only the three known codes are accepted, so parseInt always receives "0", "1" or "2" and
        // the label index stays in range. Any other value leaves both the row and mWhetherLimit
        // unchanged.
        if ("0".equals(bean.getWhetherLimit()) || "1".equals(bean.getWhetherLimit()) || "2".equals(bean.getWhetherLimit())) {
            mWhetherLimit = bean.getWhetherLimit();
            tv_whether_limit.setText(limitLabels()[Integer.parseInt(mWhetherLimit)]);
        }
        et_wind_condition.setText(StringUtils.isEmptyReturnString(bean.getWindCondition()));
        // A loaded wharf sets the same four fields a pick would and requests its berths, so the
        // berth row's visibility follows just as after a manual pick.
        if (!StringUtils.isEmpty(bean.getArriveWharf())) {
            mWharfCode = bean.getArriveWharf();
            mWharfName = bean.getWharfName();
            mBerthId = bean.getArriveBerth();
            mBerthName = bean.getBerthName();
            setPicked(tv_wharf, mWharfName);
            setPicked(tv_berth, mBerthName);
            activity.requestSelectBw(mWharfCode);
        }
        et_next_port_berth.setText(StringUtils.isEmptyReturnString(bean.getNextPortBerth()));
        et_anchor_position.setText(StringUtils.isEmptyReturnString(bean.getPredictAnchorPosition()));
        et_work_plan.setText(StringUtils.isEmptyReturnString(bean.getWorkPlan()));
        et_plan_content.setText(StringUtils.isEmptyReturnString(bean.getPlanContent()));
        et_confirm_content.setText(StringUtils.isEmptyReturnString(bean.getConfirmContent()));
        et_remark.setText(StringUtils.isEmptyReturnString(bean.getRemark()));
        // The other-reasons field is filled whatever the channel type, and setUserVisibleHint
        // decides whether its box is visible.
        et_other_reasons.setText(StringUtils.isEmptyReturnString(bean.getOtherReasons()));
    }
}
