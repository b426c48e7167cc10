/*
 * Collects the ship details for one step of a form hosted by ApplyOutReportActivity, then writes
 * them into that activity's UploadOutBean. The fields can be prefilled from three sources: ship
 * JSON kept in SharePreferenceUtils, a search result the activity holds (UploadIntoSearchEvent),
 * or an existing report's details (LookOutReportEvent). Every path that stores data goes through
 * saveData, which copies the view texts into the bean's ShipInfo. Two things trigger it: a "next"
 * tap that first passes submit(), and an incoming SubmitOutEvent. The ship type, home port and
 * nationality pickers are rebuilt from the host activity's lists on each tap, while the build-date
 * picker is built once in initView. EventBus registration follows the view's life: it is added in
 * onCreateView and removed in onDestroyView, because every subscriber writes to views.
 */
package com.norvotor.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.norvotor.activity.SearchBoardNameActivity;
import com.norvotor.constant.ConstantId;
import com.norvotor.event.LookOutReportEvent;
import com.norvotor.event.SubmitOutEvent;
import com.norvotor.event.SubmitOutTwoEvent;
import com.norvotor.event.UploadIntoSearchEvent;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseFragment;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.ApplyOutDetailBean;
import com.norvotor.mvp.bean.BoardDetailBean;
import com.norvotor.mvp.bean.BoardWithoutChinaBean;
import com.norvotor.mvp.bean.UploadOutBean;
import com.norvotor.utils.KeyBoardUtils;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.StringUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be hosted by ApplyOutReportActivity: the click handlers, pickers, event subscribers and
 * saveData all cast getActivity() to that class and read or write its public fields and its upload
 * bean.
 */
public class UploadOutepTwoFragment extends BaseFragment implements View.OnClickListener {
    private BaseTextView et_board_cn;
    private BaseTextView et_board_en;
    private BaseTextView et_board_sb;
    private BaseEditText et_mmsi;
    private ImageView iv_hc;
    private LinearLayout ll_hc;
    private ImageView iv_nh;
    private LinearLayout ll_nh;
    private BaseTextView tv_board_type;
    private FrameLayout fl_board_type;
    private BaseEditText et_zdw;
    private BaseEditText et_jdw;
    private BaseEditText et_zgl;
    private BaseTextView tv_build_date;
    private FrameLayout fl_build_date;
    private BaseEditText et_user;
    private BaseEditText et_manger_user;
    private BaseTextView tv_cjg;
    private FrameLayout fl_cjg;
    private TextView tv_next;
    private BaseEditText et_mobile;
    private BaseEditText et_hu;
    private BaseEditText et_imo;
    private BaseTextView tv_board_country;
    private FrameLayout fl_board_country;
    private BaseEditText et_zzd;
    private BaseEditText et_board_length;
    private BaseEditText et_board_width;
    /**
     * Index last delivered by the ship-type picker's confirm button; it is set from options1 even
     * when the type list is empty.
     */
    private int mSelectPos;
    private int mSelectPosTwo;
    private int mSelectPosThree;


    /**
     * Each picker is rebuilt from scratch on every tap of its frame, so it always shows the host's
     * current list and starts with no filter text.
     */
    private OptionsPickerView<String> pvCardTypetions;
    private OptionsPickerView<String> pvCardTypetionsThree;
    private OptionsPickerView<String> pvCardTypetionsTwo;
    /**
     * Built once in initView and reused; its callback writes the formatted date into
     * tv_build_date.
     */
    private TimePickerView mTimePick;

    /**
     * Takes no arguments; all data the fragment shows comes later from the host activity,
     * preferences or events.
     */
    public static UploadOutepTwoFragment newInstance() {
        UploadOutepTwoFragment fragment = new UploadOutepTwoFragment();
        return fragment;
    }

    /**
     * Registration happens before initView so that events posted after the view exists reach
     * subscribers whose target views are already bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_upload_out_step_two, container, false);

        // onCreateView can run again for the same instance when the view is recreated, and
        // EventBus throws if an object is registered twice, so the check guards that second call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView(view);

        return view;
    }

    /**
     * Unregistering here, not in onDestroy, stops events from reaching subscribers while the views
     * they write to are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Binds the views and sets the default sea/river choice. It then builds the time picker, wires
     * the click streams, and finally prefills from preferences. The prefill runs last so that
     * stored values override the defaults set above.
     */
    private void initView(View view) {
        et_board_cn = view.findViewById(R.id.et_board_cn);
        et_board_en = view.findViewById(R.id.et_board_en);
        et_board_sb = view.findViewById(R.id.et_board_sb);
        et_mmsi = view.findViewById(R.id.et_mmsi);
        iv_hc = view.findViewById(R.id.iv_hc);
        ll_hc = view.findViewById(R.id.ll_hc);
        iv_nh = view.findViewById(R.id.iv_nh);
        ll_nh = view.findViewById(R.id.ll_nh);
        tv_board_type = view.findViewById(R.id.tv_board_type);
        fl_board_type = view.findViewById(R.id.fl_board_type);
        et_zdw = view.findViewById(R.id.et_zdw);
        et_jdw = view.findViewById(R.id.et_jdw);
        et_zgl = view.findViewById(R.id.et_zgl);
        tv_build_date = view.findViewById(R.id.tv_build_date);
        fl_build_date = view.findViewById(R.id.fl_build_date);
        et_user = view.findViewById(R.id.et_user);
        et_manger_user = view.findViewById(R.id.et_manger_user);
        tv_cjg = view.findViewById(R.id.tv_cjg);
        fl_cjg = view.findViewById(R.id.fl_cjg);
        tv_next = view.findViewById(R.id.tv_next);
        et_mobile = view.findViewById(R.id.et_mobile);
        et_hu = view.findViewById(R.id.et_hu);
        et_imo = view.findViewById(R.id.et_imo);
        tv_board_country = view.findViewById(R.id.tv_board_country);
        fl_board_country = view.findViewById(R.id.fl_board_country);
        et_zzd = view.findViewById(R.id.et_zzd);
        et_board_length = view.findViewById(R.id.et_board_length);
        et_board_width = view.findViewById(R.id.et_board_width);

        // The row and its icon share one handler in onClick, so tapping either one gives the same
        // result.
        ll_hc.setOnClickListener(this);
        iv_hc.setOnClickListener(this);
        ll_nh.setOnClickListener(this);
        iv_nh.setOnClickListener(this);


        // Starts with iv_hc selected so that exactly one of the pair is selected before the user
        // touches it; saveData maps this state to "1".
        iv_hc.setSelected(true);
        initTimePickView();

        // Each of the three name fields opens the same search screen with request code 1. The
        // "type" extra tells the screen which field was tapped: 0 for et_board_cn, 1 for
        // et_board_en, 2 for et_board_sb.
        RxView.clicks(et_board_cn).subscribe(click -> {
            Intent intent = new Intent(getActivity(), SearchBoardNameActivity.class);
            intent.putExtra("type", 0);
            startActivityForResult(intent, 1);
        });
        RxView.clicks(et_board_en).subscribe(click -> {
            Intent intent = new Intent(getActivity(), SearchBoardNameActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 1);
        });
        RxView.clicks(et_board_sb).subscribe(click -> {
            Intent intent = new Intent(getActivity(), SearchBoardNameActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 1);
        });
        // initPicker runs on every tap, so the null check only matters if the build itself left
        // the field unset. The keyboard is hidden first so it does not cover the picker.
        RxView.clicks(fl_board_type).subscribe(click -> {
            initPicker();
            if (pvCardTypetions != null) {
                KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
                pvCardTypetions.show();
            }
        });
        // The country picker is rebuilt on each tap, which also clears any filter text typed
        // during an earlier opening.
        RxView.clicks(fl_board_country).subscribe(click -> {
            initPickerThree();
            if (pvCardTypetionsThree != null) {
                KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
                pvCardTypetionsThree.show();
            }
        });
        // The home-port picker follows the same rebuild-then-show pattern, backed by the host's
        // mCjgList.
        RxView.clicks(fl_cjg).subscribe(click -> {
            initPickerTwo();
            if (pvCardTypetionsTwo != null) {
                KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
                pvCardTypetionsTwo.show();
            }
        });
        // Unlike the option pickers, this one is not rebuilt, so the last chosen date stays
        // selected in the wheel between openings.
        RxView.clicks(fl_build_date).subscribe(click -> {
            if (mTimePick != null) {
                KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
                mTimePick.show();
            }
        });
        // filter(submit()) lets a tap through only when validation passes; a failing tap shows the
        // first error toast and goes no further. On success the step is saved. The host's dialog
        // is requested only when mIntentId is empty, and the view pager then moves to page 1.
        RxView.clicks(tv_next).filter(click -> submit()).subscribe(click -> {
            saveData();
            ApplyOutReportActivity activity = (ApplyOutReportActivity) getActivity();
            if (StringUtils.isEmpty(activity.mIntentId)) {
                activity.requestInOutDialog();
            }
            activity.setVpCurrent(1);
            activity.setProcess(true);
        });
        // The prefill from preferences runs only when the host's isShowBoard flag is set;
        // otherwise the fields keep their layout defaults.
        if (((ApplyOutReportActivity) getActivity()).isShowBoard) {
            showBoard();
        }
    }

    /**
     * Reads the ship JSON stored under ConstantId.BOARD, with an empty string as the default, so
     * nothing saved means an early return. Each text goes through isEmptyReturnString before
     * setText. The sea/river pair changes only for a non-empty value: "1" selects iv_hc, and any
     * other value selects iv_nh.
     */
    private void showBoard() {
        String boardJson = (String) SharePreferenceUtils.get(getActivity(), ConstantId.BOARD, "");
        if (StringUtils.isEmpty(boardJson)) {
            return;
        }
        UploadOutBean.ShipInfoBean bean = new Gson().fromJson(boardJson, UploadOutBean.ShipInfoBean.class);
        et_board_cn.setText(StringUtils.isEmptyReturnString(bean.getShipNameCh()));
        et_board_en.setText(StringUtils.isEmptyReturnString(bean.getShipNameEn()));
        et_board_sb.setText(StringUtils.isEmptyReturnString(bean.getShipId()));
        et_mmsi.setText(StringUtils.isEmptyReturnString(bean.getMmsi()));
        tv_cjg.setText(StringUtils.isEmptyReturnString(bean.getShipNativePort()));

        if (!StringUtils.isEmpty(bean.getSeaOrRiver())) {
            if ("1".equals(bean.getSeaOrRiver())) {
                iv_hc.setSelected(true);
                iv_nh.setSelected(false);
            } else {
                iv_hc.setSelected(false);
                iv_nh.setSelected(true);
            }
        }

        tv_board_type.setText(StringUtils.isEmptyReturnString(bean.getShipType()));
        et_zdw.setText(StringUtils.isEmptyReturnString(bean.getTotalTonnage()));
        et_jdw.setText(StringUtils.isEmptyReturnString(bean.getCleanTonnage()));
        et_zgl.setText(StringUtils.isEmptyReturnString(bean.getMachinePower()));

        // The build date is set only when present, so an empty value leaves the prompt text that
        // submit() and saveData compare against.
        if (!StringUtils.isEmpty(bean.getBuiltDate())) {
            tv_build_date.setText(bean.getBuiltDate());
        }

        et_user.setText(StringUtils.isEmptyReturnString(bean.getShipOwner()));
        et_manger_user.setText(StringUtils.isEmptyReturnString(bean.getShipManagerPerson()));
        et_mobile.setText(StringUtils.isEmptyReturnString(bean.getSatellitePhone()));
        et_hu.setText(StringUtils.isEmptyReturnString(bean.getShipCallSign()));
        et_imo.setText(StringUtils.isEmptyReturnString(bean.getImo()));
        tv_board_country.setText(StringUtils.isEmptyReturnString(bean.getShipNationality()));
        et_zzd.setText(StringUtils.isEmptyReturnString(bean.getShipDwt()));
        et_board_length.setText(StringUtils.isEmptyReturnString(bean.getShipLength()));
        et_board_width.setText(StringUtils.isEmptyReturnString(bean.getShipBreadth()));

        // Runs after the nationality line above, so a stored "1" replaces whatever nationality was
        // saved with the fixed literal.
        if (!StringUtils.isEmpty(bean.getIsChinaShip()) && "1".equals(bean.getIsChinaShip())) {
            tv_board_country.setText("中国");
        }

    }

    /**
     * Makes iv_hc and iv_nh behave as a radio pair: selecting one clears the other. Tapping the
     * one already selected changes nothing, so one of them always stays selected.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_hc:
            case R.id.iv_hc:
                if (!iv_hc.isSelected()) {
                    iv_hc.setSelected(true);
                    iv_nh.setSelected(false);
                }
                break;
            case R.id.ll_nh:
            case R.id.iv_nh:
                if (!iv_nh.isSelected()) {
                    iv_nh.setSelected(true);
                    iv_hc.setSelected(false);
                }
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with one toast, returning
     * false. The name, MMSI and tonnage fields are trimmed before the emptiness test. MMSI must be
     * exactly 9 characters long; for example "12345678" has length 8 and gets the mmsi_9 toast.
     */
    private boolean submit() {
        if (TextUtils.isEmpty(et_board_cn.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.board_name_cn) + getString(R.string.is_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_board_en.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.board_name_en) + getString(R.string.is_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }
        String mmsiString = et_mmsi.getText().toString().trim();

        if (TextUtils.isEmpty(mmsiString)) {
            Toast.makeText(getContext(), getString(R.string.mmsi) + getString(R.string.is_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (mmsiString.length() != 9) {
            Toast.makeText(getContext(), getString(R.string.mmsi_9), Toast.LENGTH_SHORT).show();
            return false;
        }
        // These branches form one else-if chain, so only the first empty field among et_zdw,
        // et_jdw, et_zgl and et_zzd is reported.
        if (TextUtils.isEmpty(et_zdw.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.zdw) + getString(R.string.is_not_null), Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(et_jdw.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.jdw) + getString(R.string.is_not_null), Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(et_zgl.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.zgl) + getString(R.string.is_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (TextUtils.isEmpty(et_zzd.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.board_weight) + getString(R.string.is_not_null), Toast.LENGTH_SHORT).show();
            return false;
        } else if (tv_board_type.getText().toString().equals(getString(R.string.board_type_select))) {
            Toast.makeText(getContext(), getString(R.string.board_type_select), Toast.LENGTH_SHORT).show();
            return false;
        } else if (tv_build_date.getText().toString().equals(getString(R.string.build_date_select))) {
            Toast.makeText(getContext(), getString(R.string.build_date_select), Toast.LENGTH_SHORT).show();
            return false;
        } else if (StringUtils.isEmpty(et_mobile.getText().toString())) {
            Toast.makeText(getContext(), getString(R.string.board_mobile_input), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }



    /**
     * Turns the host's mBoardTypeList into a list of getVALUE strings; a null or empty source
     * gives an empty wheel. The picker uses a custom layout whose confirm and cancel icons are the
     * only way to close it, because setOutSideCancelable(false) ignores taps outside. setDecorView
     * attaches it over the activity's content view.
     */
    private void initPicker() {
        final List<String> boardTypeList = new ArrayList<>();
        ApplyOutReportActivity activity = (ApplyOutReportActivity) getActivity();

        if (activity.mBoardTypeList != null && activity.mBoardTypeList.size() != 0) {
            for (int i = 0; i < activity.mBoardTypeList.size(); i++) {
                boardTypeList.add(activity.mBoardTypeList.get(i).getVALUE());
            }
        }

        pvCardTypetions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Recorded before the size check, so it holds options1 even when nothing is
                // written to tv_board_type.
                mSelectPos = options1;
                // options1 indexes boardTypeList directly; an empty list leaves the type as it was.
                if (boardTypeList.size() != 0) {
                    tv_board_type.setText(boardTypeList.get(options1));
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_name, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The ids come from R.layout.pickerview_name; both views are cast to
                        // ImageView, so that layout must declare them as images.
                        ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // returnData hands the wheel's current indexes to onOptionsSelect
                                // above; dismiss then closes the picker. Cancel only dismisses, so
                                // the text stays as it was.
                                pvCardTypetions.returnData();
                                pvCardTypetions.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
        pvCardTypetions.setPicker(boardTypeList);
    }

    /**
     * True while the home-port filter box holds text. The selection callback reads it to know
     * whether the wheel shows the filtered list or the full list; initPickerTwo resets it on every
     * build.
     */
    boolean isPick;

    /**
     * Builds the home-port picker with a search box above the wheel. Typing narrows portList into
     * newList and swaps the wheel's contents, and isPick records which list is shown so that the
     * selected index is read from the right list.
     */
    private void initPickerTwo() {
        final List<String> portList = new ArrayList<>();
        // Holds the matches for the current filter text; it is final so the watcher, the search
        // action and the callback all share this one instance for the life of this picker.
        final List<String> newList = new ArrayList<>();
        ApplyOutReportActivity activity = (ApplyOutReportActivity) getActivity();

        if (activity.mCjgList != null && activity.mCjgList.size() != 0) {
            for (int i = 0; i < activity.mCjgList.size(); i++) {
                portList.add(activity.mCjgList.get(i).getVALUE());
            }
        }

        pvCardTypetionsTwo = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // While a filter is typed, options1 indexes newList, not portList; isPick tells
                // which list the wheel is showing. An empty visible list would make get(options1)
                // throw, so the prompt text is shown instead.
                if ((isPick && newList.size() == 0) || (!isPick && portList.size() == 0)) {
                    tv_cjg.setText(getString(R.string.cjg_input));
                } else {
                    if (!isPick) {
                        tv_cjg.setText(portList.get(options1));
                    } else {
                        tv_cjg.setText(newList.get(options1));
                    }
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_name_et, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The ids come from R.layout.pickerview_name_et, which, unlike the type
                        // picker's layout, also holds the EditText used as a filter.
                        final ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        EditText ev_pick_title = (EditText) v.findViewById(R.id.ev_pick_title);
                        ev_pick_title.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // A non-empty filter rebuilds newList from scratch with
                                // String.contains, which is case-sensitive. For example, with
                                // portList [Alpha, Beta, Alphard] and the text "Alp", newList
                                // becomes [Alpha, Alphard]. Wheel index 1 then yields Alphard.
                                // Clearing the filter restores the full list and sets isPick back
                                // to false.
                                if (editable != null && !StringUtils.isEmpty(editable.toString())) {
                                    isPick = true;
                                    newList.clear();
                                    for (int i = 0; i < portList.size(); i++) {
                                        if (portList.get(i).contains(ev_pick_title.getText().toString())) {
                                            newList.add(portList.get(i));
                                        }
                                    }
                                    // setPicker swaps the wheel's items, so the index passed to
                                    // onOptionsSelect now refers to newList.
                                    pvCardTypetionsTwo.setPicker(newList);
                                } else {
                                    isPick = false;
                                    pvCardTypetionsTwo.setPicker(portList);
                                }
                            }
                        });
                        ev_pick_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                                // On the keyboard's search action this re-applies the list already
                                // chosen by the watcher. Returning false leaves the event
                                // unconsumed, so the IME's default handling still runs.
                                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                    if (!StringUtils.isEmpty(ev_pick_title.getText().toString())) {
                                        pvCardTypetionsTwo.setPicker(newList);
                                    } else {
                                        pvCardTypetionsTwo.setPicker(portList);
                                    }
                                }
                                return false;
                            }
                        });
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                pvCardTypetionsTwo.returnData();
                                pvCardTypetionsTwo.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
        // Reset before the first setPicker so a fresh picker starts unfiltered; the previous
        // picker's newList was a different instance and no longer matters.
        isPick = false;
        pvCardTypetionsTwo.setPicker(portList);
    }

    /**
     * Same role as isPick, but for the country picker's filter box and callback.
     */
    boolean isPickTwo;
    /**
     * Builds the nationality picker the same way as the home-port picker, from the host's
     * mCountryTypeList. Typed text narrows the list, and isPickTwo tells the callback which list
     * the selected index belongs to.
     */
    private void initPickerThree() {
        final List<String> countryList = new ArrayList<>();
        final List<String> newList = new ArrayList<>();
        ApplyOutReportActivity activity = (ApplyOutReportActivity) getActivity();

        if (activity.mCountryTypeList != null && activity.mCountryTypeList.size() != 0) {
            for (int i = 0; i < activity.mCountryTypeList.size(); i++) {
                countryList.add(activity.mCountryTypeList.get(i).getVALUE());
            }
        }

        pvCardTypetionsThree = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Same rule as the port picker: isPickTwo says whether options1 indexes the
                // filtered newList or the full countryList, and an empty visible list falls back
                // to the prompt text instead of calling get().
                if ((isPickTwo && newList.size() == 0) || (!isPickTwo && countryList.size() == 0)) {
                    tv_board_country.setText(getString(R.string.board_country_select));
                } else {
                    if (!isPickTwo) {
                        tv_board_country.setText(countryList.get(options1));
                    } else {
                        tv_board_country.setText(newList.get(options1));
                    }
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_name_et, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        final EditText ev_pick_title = (EditText) v.findViewById(R.id.ev_pick_title);
                        ev_pick_title.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Rebuilds newList from every country name containing the typed
                                // text, case-sensitive. An empty box restores the full countryList
                                // and clears isPickTwo.
                                if (editable != null && !StringUtils.isEmpty(editable.toString())) {
                                    isPickTwo = true;
                                    newList.clear();
                                    for (int i = 0; i < countryList.size(); i++) {
                                        if (countryList.get(i).contains(ev_pick_title.getText().toString())) {
                                            newList.add(countryList.get(i));
                                        }
                                    }
                                    pvCardTypetionsThree.setPicker(newList);
                                } else {
                                    isPickTwo = false;
                                    pvCardTypetionsThree.setPicker(countryList);
                                }
                            }
                        });
                        ev_pick_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                    // As in the port picker, this only re-applies the list the
                                    // watcher already picked, and returning false lets the
                                    // keyboard handle the action too.
                                    if (!StringUtils.isEmpty(ev_pick_title.getText().toString())) {
                                        pvCardTypetionsThree.setPicker(newList);
                                    } else {
                                        pvCardTypetionsThree.setPicker(countryList);
                                    }
                                }
                                return false;
                            }
                        });
                        // Confirm delivers the current wheel index to the callback above through
                        // returnData, then closes the picker.
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                pvCardTypetionsThree.returnData();
                                pvCardTypetionsThree.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCardTypetionsThree.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0xffe5e5e5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // Starts each new country picker unfiltered, matching the full list passed to setPicker
        // just after.
        isPickTwo = false;
        pvCardTypetionsThree.setPicker(countryList);
    }

    /**
     * Builds the build-date picker as a dialog that shows only year, month and day; tapping
     * outside closes it without choosing.
     */
    private void initTimePickView() {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1, selectedDate.get(Calendar.DAY_OF_MONTH));
        endDate.set(2050, 11, 31);
        mTimePick = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The stored text is a four-digit year, then two-digit month and day, joined by
                // hyphens. saveData copies this text as is, and submit() treats any text other
                // than the prompt as chosen.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                tv_build_date.setText(formatter.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(true)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)//是否设置为对话框
                .build();
    }

    /**
     * Lets the host ask for a save without the "next" button. Only code 0 is handled, and it does
     * not run submit(), so fields are saved unvalidated. SubmitOutTwoEvent(0) is posted after
     * saveData, so its subscribers find this step's values already in the host's upload bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveEvent(SubmitOutEvent event) {
        if (event.getCode() == 0) {
            saveData();
            EventBus.getDefault().post(new SubmitOutTwoEvent(0));
        }
    }


    /**
     * Fills the form from a search result held by the host. Code 1 reads mSearchResultBean and
     * code 2 reads mOutSideBoardBean; other codes do nothing, and a null bean leaves the form
     * unchanged. Names, ship id, MMSI, DWT and mobile get true as setCanClick's flag, and the rest
     * get false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(UploadIntoSearchEvent event) {
        if (event.getCode() == 1) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BoardDetailBean.DataBean dataBean = ((ApplyOutReportActivity) getActivity()).mSearchResultBean;
                    if (dataBean != null) {
                        setCanClick(et_board_cn, true, dataBean.getShipNameCn());
                        setCanClick(et_board_en, true, dataBean.getShipNameEn());
                        setCanClick(et_board_sb, true, dataBean.getShipId());

                        setCanClick(et_mmsi, true, dataBean.getMmsi());
                        setCanClick(et_hu, false, dataBean.getShipCallSign());
                        setCanClick(et_imo, false, dataBean.getShipImo());

                        // Home port and ship type go into the text views inside their frames
                        // through setCanClickFramlayout, with false as the flag.
                        setCanClickFramlayout(fl_cjg, false, dataBean.getHomePortName(), tv_cjg);
                        setCanClickFramlayout(fl_board_type, false, dataBean.getShipTypeName(), tv_board_type);

                        // A missing nationality shows the fixed literal. The country frame is
                        // disabled either way, so after a search this field cannot be changed
                        // through the picker.
                        if (StringUtils.isEmpty(dataBean.getShipNationality())) {
                            tv_board_country.setText("中国");
                        } else {
                            tv_board_country.setText(dataBean.getShipNationality());
                        }
                        fl_board_country.setEnabled(false);

                        // Appending "" turns the numeric tonnage, power and size values into the
                        // strings setCanClick takes.
                        setCanClick(et_zdw, false, dataBean.getShipGrosston() + "");
                        setCanClick(et_jdw, false, dataBean.getShipNetton() + "");
                        setCanClick(et_zgl, false, dataBean.getShipEnginePower() + "");

                        setCanClick(et_board_length, false, dataBean.getShipLength() + "");
                        setCanClick(et_board_width, false, dataBean.getShipBreadth() + "");

                        setCanClick(et_zzd, true, dataBean.getShipDwt());

                        setCanClickFramlayout(fl_build_date, false, dataBean.getShipBuiltDate(), tv_build_date);

                        setCanClick(et_user, false, dataBean.getShipOwnerCn());
                        setCanClick(et_manger_user, false, dataBean.getShipOperator());
                        setCanClick(et_mobile, true, dataBean.getSatellitePhone());

                        // Here only "0" selects iv_nh and any other non-empty code selects iv_hc;
                        // showBoard uses the opposite test, treating only "1" as iv_hc. An empty
                        // code keeps the current selection.
                        if (!StringUtils.isEmpty(dataBean.getShipRegionTypeCode())) {
                            if ("0".equals(dataBean.getShipRegionTypeCode())) {
                                iv_hc.setSelected(false);
                                iv_nh.setSelected(true);
                            } else {
                                iv_hc.setSelected(true);
                                iv_nh.setSelected(false);
                            }
                        }
                    }
                }
            });
        } else if (event.getCode() == 2) {
            // Same filling as code 1, but from the host's outside-ship bean, whose getters differ
            // in name: getShipCallsign, getShipOwner, getShipManagerPerson and getShipRegionType.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BoardWithoutChinaBean.DataBean.ListBean dataBean = ((ApplyOutReportActivity) getActivity()).mOutSideBoardBean;
                    if (dataBean != null) {
                        setCanClick(et_board_cn, true, dataBean.getShipNameCn());
                        setCanClick(et_board_en, true, dataBean.getShipNameEn());
                        setCanClick(et_board_sb, true, dataBean.getShipId());

                        setCanClick(et_hu, false, dataBean.getShipCallsign());
                        setCanClick(et_imo, false, dataBean.getShipImo());
                        setCanClick(et_mmsi, true, dataBean.getMmsi());

                        setCanClickFramlayout(fl_cjg, false, dataBean.getHomePortName(), tv_cjg);
                        setCanClickFramlayout(fl_board_type, false, dataBean.getShipTypeName(), tv_board_type);

                        if (StringUtils.isEmpty(dataBean.getShipNationality())) {
                            tv_board_country.setText("中国");
                        } else {
                            tv_board_country.setText(dataBean.getShipNationality());
                        }
                        fl_board_country.setEnabled(false);

                        setCanClick(et_zdw, false, dataBean.getShipGrosston() + "");
                        setCanClick(et_jdw, false, dataBean.getShipNetton() + "");
                        setCanClick(et_zgl, false, dataBean.getShipEnginePower() + "");

                        setCanClick(et_board_length, false, dataBean.getShipLength() + "");
                        setCanClick(et_board_width, false, dataBean.getShipBreadth() + "");

                        setCanClick(et_zzd, true, dataBean.getShipDwt());

                        setCanClickFramlayout(fl_build_date, false, dataBean.getShipBuiltDate(), tv_build_date);

                        setCanClick(et_user, false, dataBean.getShipOwner());
                        setCanClick(et_manger_user, false, dataBean.getShipManagerPerson());
                        setCanClick(et_mobile, true, dataBean.getSatellitePhone());

                        // Uses the same rule as code 1: only "0" selects iv_nh.
                        if (!StringUtils.isEmpty(dataBean.getShipRegionType())) {
                            if ("0".equals(dataBean.getShipRegionType())) {
                                iv_hc.setSelected(false);
                                iv_nh.setSelected(true);
                            } else {
                                iv_hc.setSelected(true);
                                iv_nh.setSelected(false);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs only when event.isAlready() is true. It first copies the report's event status and
     * line-arrangement time into the host's upload bean, then fills the form from the report's
     * ship info. Unlike the search handlers, it passes false for the mobile field and sets
     * nationality through setCanClick on tv_board_country.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailEvent(LookOutReportEvent event) {
        if (event.isAlready()) {
            ApplyOutReportActivity activity = (ApplyOutReportActivity) getActivity();
            ApplyOutDetailBean.DataBean.ListBean bean = activity.mDetailBean;
            UploadOutBean uploadOutBean = activity.getUploadBean();

            uploadOutBean.setEventStatus(StringUtils.isEmptyReturnString(bean.getEventStatus()));
            uploadOutBean.setArrangeLineTime(StringUtils.isEmptyReturnString(bean.getArrangeLineTime()));
            activity.setUploadBean(uploadOutBean);

            if (bean != null && bean.getShipInfo() != null) {

                ApplyOutDetailBean.DataBean.ListBean.ShipInfoBean shipInfoBean = bean.getShipInfo();
                setCanClick(et_board_cn, true, shipInfoBean.getShipNameCh());
                setCanClick(et_board_en, true, shipInfoBean.getShipNameEn());
                setCanClick(et_board_sb, true, shipInfoBean.getShipId());
                setCanClick(et_mmsi, true, shipInfoBean.getMmsi());

                setCanClick(et_zdw, false, shipInfoBean.getTotalTonnage());
                setCanClick(et_jdw, false, shipInfoBean.getCleanTonnage());
                setCanClick(et_zgl, false, shipInfoBean.getMachinePower());
                setCanClickFramlayout(fl_build_date, false, shipInfoBean.getBuiltDate(), tv_build_date);
                setCanClick(et_user, false, shipInfoBean.getShipOwner());
                setCanClick(et_manger_user, false, shipInfoBean.getShipManagerPerson());
                setCanClick(et_hu, false, shipInfoBean.getShipCallSign());
                setCanClick(et_imo, false, shipInfoBean.getImo());
                setCanClick(et_zzd, true, shipInfoBean.getShipDwt());
                setCanClick(et_board_length, false, shipInfoBean.getShipLength());
                setCanClick(et_board_width, false, shipInfoBean.getShipBreadth());

                setCanClick(tv_board_country, false, shipInfoBean.getShipNationality());
                setCanClick(et_mobile, false, shipInfoBean.getSatellitePhone());

                // Sets the host's mOuside when the report says "0", and saveData later turns that
                // into IsChinaShip "0". Nothing here sets mOuside back to false.
                if (!StringUtils.isEmpty(shipInfoBean.getIsChinaShip()) && "0".equals(shipInfoBean.getIsChinaShip())) {
                    activity.mOuside = true;
                }

                // The port and ship-type frames are disabled only when the report has a value, so
                // an empty value leaves the picker available to fill it in.
                if (!StringUtils.isEmpty(shipInfoBean.getShipNativePort())) {
                    tv_cjg.setText(shipInfoBean.getShipNativePort());
                    fl_cjg.setEnabled(false);
                }
                if (!StringUtils.isEmpty(shipInfoBean.getSeaOrRiver())) {
                    if ("1".equals(shipInfoBean.getSeaOrRiver())) {
                        iv_hc.setSelected(true);
                        iv_nh.setSelected(false);
                    } else {
                        iv_hc.setSelected(false);
                        iv_nh.setSelected(true);
                    }
                }
                if (!StringUtils.isEmpty(shipInfoBean.getShipType())) {
                    tv_board_type.setText(shipInfoBean.getShipType());
                    fl_board_type.setEnabled(false);
                }
            }
        }
    }

    /**
     * Writes the current view texts into the host's upload bean, reusing its existing ShipInfo or
     * creating one when there is none. Only MMSI is trimmed. The texts of picker fields are stored
     * as shown, so a prompt string left in the type or port field is saved as the value.
     */
    private void saveData() {
        ApplyOutReportActivity activity = (ApplyOutReportActivity) getActivity();
        UploadOutBean uploadOutBean = activity.getUploadBean();
        UploadOutBean.ShipInfoBean shipInfoBean = activity.getUploadBean().getShipInfo();

        if (shipInfoBean == null) {
            shipInfoBean = new UploadOutBean.ShipInfoBean();
        }
        shipInfoBean.setShipNameCh(et_board_cn.getText().toString());
        shipInfoBean.setShipNameEn(et_board_en.getText().toString());
        shipInfoBean.setShipId(et_board_sb.getText().toString());
        shipInfoBean.setMmsi(et_mmsi.getText().toString().trim());
        shipInfoBean.setShipNativePort(tv_cjg.getText().toString());

        // The pair's selection becomes SeaOrRiver: iv_hc gives "1" and anything else gives "0",
        // the same values showBoard reads back.
        if (iv_hc.isSelected()) {
            shipInfoBean.setSeaOrRiver("1");
        } else {
            shipInfoBean.setSeaOrRiver("0");
        }

        shipInfoBean.setShipType(tv_board_type.getText().toString());
        shipInfoBean.setTotalTonnage(et_zdw.getText().toString());
        shipInfoBean.setCleanTonnage(et_jdw.getText().toString());
        shipInfoBean.setMachinePower(et_zgl.getText().toString());
        // A build date still showing its prompt is skipped, so any date already in the bean from
        // an earlier save stays as it was.
        if (!tv_build_date.getText().toString().equals(getString(R.string.build_date_select))) {
            shipInfoBean.setBuiltDate(tv_build_date.getText().toString());
        }
        shipInfoBean.setShipOwner(et_user.getText().toString());
        shipInfoBean.setShipManagerPerson(et_manger_user.getText().toString());
        shipInfoBean.setSatellitePhone(et_mobile.getText().toString());

        shipInfoBean.setShipCallSign(et_hu.getText().toString());
        shipInfoBean.setImo(et_imo.getText().toString());
        shipInfoBean.setShipNationality(tv_board_country.getText().toString());
        shipInfoBean.setShipDwt(et_zzd.getText().toString());
        shipInfoBean.setShipLength(et_board_length.getText().toString());
        shipInfoBean.setShipBreadth(et_board_width.getText().toString());

        // IsChinaShip is taken from the host's mOuside flag, not from the form: true gives "0",
        // false gives "1".
        if (activity.mOuside) {
            shipInfoBean.setIsChinaShip("0");
        } else {
            shipInfoBean.setIsChinaShip("1");
        }

        // setShipInfo is needed when a new ShipInfoBean was created above; setUploadBean then
        // hands the bean back to the host.
        uploadOutBean.setShipInfo(shipInfoBean);
        activity.setUploadBean(uploadOutBean);
    }
}
