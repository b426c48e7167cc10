/*
 * Collects ship details for one page of the ApplyIntoReportActivity form and writes them into that
 * activity's upload bean. The form is filled from four places: JSON saved in shared preferences
 * (showBoard), a search result announced by UploadIntoSearchEvent, an existing report announced by
 * LookIntoReportEvent, and the user's own input through text fields, two mutually exclusive
 * selector icons, three option pickers and a date picker. The next button runs submit, then
 * saveData, then moves the activity's pager, and a SubmitIntoEvent also triggers saveData. The
 * fragment must be hosted by ApplyIntoReportActivity, whose lists, beans and flags it reads and
 * writes directly.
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
import com.norvotor.activity.ApplyIntoReportActivity;
import com.norvotor.activity.SearchBoardNameActivity;
import com.norvotor.constant.ConstantId;
import com.norvotor.event.LookIntoReportEvent;
import com.norvotor.event.SubmitIntoEvent;
import com.norvotor.event.SubmitIntoTwoEvent;
import com.norvotor.event.UploadIntoSearchEvent;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseFragment;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.ApplyInDetailBean;
import com.norvotor.mvp.bean.BoardDetailBean;
import com.norvotor.mvp.bean.BoardWithoutChinaBean;
import com.norvotor.mvp.bean.UpLoadIntoBean;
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
 * Implements OnClickListener only for the two selector rows and icons; every other click is wired
 * through RxView subscriptions in initView.
 */
public class UploadIntoStepTwoFragment extends BaseFragment implements View.OnClickListener {
    private BaseTextView et_board_cn, et_board_en, et_board_sb;
    private BaseEditText et_mmsi;
    private BaseTextView tv_build_date;
    private BaseEditText et_user, et_manger_user;
    private ImageView iv_hc, iv_nh;
    private LinearLayout ll_hc, ll_nh;
    private BaseEditText et_mobile, et_hu, et_zzd, et_imo, et_zdw, et_jdw, et_zgl, et_board_length, et_board_width;
    private int mSelectPos;
    private BaseTextView tv_board_type, tv_cjg;
    private FrameLayout fl_board_type, fl_cjg, fl_board_country;
    private TextView tv_next;

    /**
     * Board type picker, rebuilt by initPicker on each tap of fl_board_type so it always reflects
     * the activity's current mBoardTypeList.
     */
    private OptionsPickerView<String> pvCardTypetions;
    /**
     * Searchable picker that writes tv_cjg, rebuilt by initPickerTwo on each tap of fl_cjg.
     */
    private OptionsPickerView<String> pvCardTypetionsTwo;
    /**
     * Single date picker built once in initView; its selection writes a formatted date string into
     * tv_build_date.
     */
    private TimePickerView mTimePick;
    private BaseTextView tv_board_country;
    /**
     * Searchable picker that writes tv_board_country, rebuilt by initPickerThree on each tap of
     * fl_board_country.
     */
    private OptionsPickerView<String> pvCardTypetionsThree;
    private FrameLayout fl_build_date;

    /**
     * Takes no arguments; all initial data comes from the hosting activity and from events rather
     * than from fragment arguments.
     */
    public static UploadIntoStepTwoFragment newInstance() {
        return new UploadIntoStepTwoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_into_step_two, container, false);
        // Registration follows the view lifecycle and is paired with onDestroyView, so the
        // @Subscribe handlers, which all write into views, only run while those views exist. The
        // isRegistered check avoids the exception EventBus throws when one subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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
     * Binds every view, then wires clicks: the three name labels open SearchBoardNameActivity,
     * three FrameLayouts open option pickers, fl_build_date opens the date picker and tv_next
     * validates and saves. It ends by restoring saved ship data when the activity's isShowBoard
     * flag asks for it.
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

        ll_hc.setOnClickListener(this);
        iv_hc.setOnClickListener(this);
        ll_nh.setOnClickListener(this);
        iv_nh.setOnClickListener(this);
        // Starts with iv_hc selected so one side of the pair is always selected; saveData
        // therefore stores SeaOrRiver "1" unless the user or loaded data picks iv_nh.
        iv_hc.setSelected(true);
        // The date picker is created up front, unlike the option pickers, because it needs no list
        // from the activity.
        initTimePickView();

        // The three name labels are not typed into; each one opens the search screen with a type
        // extra of 0, 1 or 2 that tells which label started it, all under request code 1.
        RxView.clicks(et_board_cn).subscribe(aVoid -> {
            Intent intent = new Intent(getActivity(), SearchBoardNameActivity.class);
            intent.putExtra("type", 0);
            startActivityForResult(intent, 1);
        });
        RxView.clicks(et_board_en).subscribe(aVoid -> {
            Intent intent = new Intent(getActivity(), SearchBoardNameActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 1);
        });
        RxView.clicks(et_board_sb).subscribe(aVoid -> {
            Intent intent = new Intent(getActivity(), SearchBoardNameActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 1);
        });
        // Each tap rebuilds the picker before showing it and hides the soft keyboard first so the
        // keyboard does not cover the wheel.
        RxView.clicks(fl_board_type).subscribe(aVoid -> {
            initPicker();
            if (pvCardTypetions != null) {
                KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
                pvCardTypetions.show();
            }
        });
        RxView.clicks(fl_board_country).subscribe(aVoid -> {
            initPickerThree();
            if (pvCardTypetionsThree != null) {
                KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
                pvCardTypetionsThree.show();
            }
        });
        // The port and country FrameLayouts open the searchable pickers; onSearchEvent and
        // onDetailEvent disable these FrameLayouts so that loaded values cannot be replaced
        // through them.
        RxView.clicks(fl_cjg).subscribe(aVoid -> {
            initPickerTwo();
            if (pvCardTypetionsTwo != null) {
                KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
                pvCardTypetionsTwo.show();
            }
        });
        // Reuses the single picker from initTimePickView; nothing happens if that picker was never
        // built.
        RxView.clicks(fl_build_date).subscribe(aVoid -> {
            if (mTimePick != null) {
                KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
                mTimePick.show();
            }
        });
        // The filter runs submit and drops the click when validation fails, so the subscriber only
        // sees a valid form. saveData runs first so the upload bean holds the current values
        // before the page changes; requestInOutDialog is called only when mIntentId is empty, and
        // then the pager moves to index 1 and setProcess(true) is called.
        RxView.clicks(tv_next).filter(aVoid -> submit()).subscribe(aVoid -> {
            saveData();
            ApplyIntoReportActivity activity = ((ApplyIntoReportActivity) getActivity());
            if (StringUtils.isEmpty(activity.mIntentId)) {
                activity.requestInOutDialog();
            }
            activity.setVpCurrent(1);
            activity.setProcess(true);
        });
        // isShowBoard decides whether the ship that saveData last stored is loaded back into the
        // form.
        if (((ApplyIntoReportActivity) getActivity()).isShowBoard) {
            showBoard();
        }
    }

    /**
     * Reads the JSON that saveData wrote under ConstantId.BOARD and parses it as
     * UploadOutBean.ShipInfoBean; Gson matches fields by name, so a field the two bean classes
     * name differently stays at its default. Returns without touching any view when nothing is
     * stored.
     */
    private void showBoard() {
        String strJSON = (String) SharePreferenceUtils.get(getActivity(), ConstantId.BOARD, "");
        if (StringUtils.isEmpty(strJSON)) return;
        UploadOutBean.ShipInfoBean shipBean = new Gson().fromJson(strJSON, UploadOutBean.ShipInfoBean.class);
        et_board_cn.setText(StringUtils.isEmptyReturnString(shipBean.getShipNameCh()));
        et_board_en.setText(StringUtils.isEmptyReturnString(shipBean.getShipNameEn()));
        et_board_sb.setText(StringUtils.isEmptyReturnString(shipBean.getShipId()));
        et_mmsi.setText(StringUtils.isEmptyReturnString(shipBean.getMmsi()));
        tv_cjg.setText(StringUtils.isEmptyReturnString(shipBean.getShipNativePort()));
        // SeaOrRiver "1" selects iv_hc and any other non-empty value selects iv_nh, the same
        // mapping saveData writes; an empty value keeps the default selection from initView.
        if (!StringUtils.isEmpty(shipBean.getSeaOrRiver())) {
            if ("1".equals(shipBean.getSeaOrRiver())) {
                iv_hc.setSelected(true);
                iv_nh.setSelected(false);
            } else {
                iv_hc.setSelected(false);
                iv_nh.setSelected(true);
            }
        }
        tv_board_type.setText(StringUtils.isEmptyReturnString(shipBean.getShipType()));

        et_zdw.setText(StringUtils.isEmptyReturnString(shipBean.getTotalTonnage()));
        et_jdw.setText(StringUtils.isEmptyReturnString(shipBean.getCleanTonnage()));
        et_zgl.setText(StringUtils.isEmptyReturnString(shipBean.getMachinePower()));

        // Only a non-empty date replaces the label, so the build_date_select placeholder stays in
        // place and submit still asks for a date.
        if (!StringUtils.isEmpty(shipBean.getBuiltDate())) {
            tv_build_date.setText(shipBean.getBuiltDate());
        }
        et_user.setText(StringUtils.isEmptyReturnString(shipBean.getShipOwner()));
        et_manger_user.setText(StringUtils.isEmptyReturnString(shipBean.getShipManagerPerson()));

        et_mobile.setText(StringUtils.isEmptyReturnString(shipBean.getSatellitePhone()));
        et_hu.setText(StringUtils.isEmptyReturnString(shipBean.getShipCallSign()));
        et_imo.setText(StringUtils.isEmptyReturnString(shipBean.getImo()));
        tv_board_country.setText(StringUtils.isEmptyReturnString(shipBean.getShipNationality()));

        et_zzd.setText(StringUtils.isEmptyReturnString(shipBean.getShipDwt()));
        et_board_length.setText(StringUtils.isEmptyReturnString(shipBean.getShipLength()));
        et_board_width.setText(StringUtils.isEmptyReturnString(shipBean.getShipBreadth()));
        // IsChinaShip "1" overrides the nationality set a few lines above with the fixed country
        // text, the same text the search handlers use when a result has no nationality.
        if (!StringUtils.isEmpty(shipBean.getIsChinaShip())) {
            if ("1".equals(shipBean.getIsChinaShip())) {
                tv_board_country.setText("中国");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both the icon and its row respond, and selecting one side clears the other, so exactly
        // one of iv_hc and iv_nh stays selected; tapping the side that is already selected changes
        // nothing.
        switch (view.getId()) {
            case R.id.iv_hc:
            case R.id.ll_hc:
                if (!iv_hc.isSelected()) {
                    iv_hc.setSelected(true);
                    iv_nh.setSelected(false);
                }
                break;
            case R.id.iv_nh:
            case R.id.ll_nh:
                if (!iv_nh.isSelected()) {
                    iv_nh.setSelected(true);
                    iv_hc.setSelected(false);
                }
                break;
        }
    }

    /**
     * Checks the required fields in a fixed order and stops at the first failure, showing a short
     * toast for it and returning false, which makes the tv_next filter discard the click. Text
     * fields are trimmed first, so a value made only of spaces counts as empty.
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
        String mmsi = et_mmsi.getText().toString().trim();
        if (TextUtils.isEmpty(mmsi)) {
            Toast.makeText(getContext(), getString(R.string.mmsi) + getString(R.string.is_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }
        // MMSI must be exactly 9 characters after trimming; for example "12345678", with 8
        // characters, fails here with the mmsi_9 message. Only the length is checked, not which
        // characters are used.
        if (mmsi.length() != 9) {
            Toast.makeText(getContext(), getString(R.string.mmsi_9), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_zdw.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.zdw) + getString(R.string.is_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_jdw.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.jdw) + getString(R.string.is_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_zgl.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.zgl) + getString(R.string.is_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_zzd.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.board_weight) + getString(R.string.is_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }
        // The picker labels have no empty state, so a missing choice is detected only while the
        // label still shows exactly the placeholder resource text, here board_type_select and
        // below build_date_select.
        if (tv_board_type.getText().toString().equals(getString(R.string.board_type_select))) {
            Toast.makeText(getContext(), getString(R.string.board_type_select), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (tv_build_date.getText().toString().equals(getString(R.string.build_date_select))) {
            Toast.makeText(getContext(), getString(R.string.build_date_select), Toast.LENGTH_SHORT).show();
            return false;
        }
        // The phone field is the last requirement; fields not checked here, such as et_board_sb,
        // et_user, et_manger_user, et_hu, et_imo, port, country, length and width, may be left
        // empty and are still stored by saveData.
        if (StringUtils.isEmpty(et_mobile.getText().toString())) {
            Toast.makeText(getContext(), getString(R.string.board_mobile_input), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * These flags record whether the port picker (isPick) and the country picker (isPickTwo)
     * currently show the filtered list instead of the full one. Each rebuilt picker starts on the
     * full list with its flag cleared, and the flag follows the filter text from there.
     */
    boolean isPick;
    boolean isPickTwo;

    /**
     * Builds the board type picker from the VALUE of each entry in activity.mBoardTypeList, in
     * list order, so a null or empty list gives an empty wheel. The listener captures the same
     * list, so the wheel index op1 maps straight back to the text that was shown.
     */
    private void initPicker() {
        final List<String> card = new ArrayList<>();
        ApplyIntoReportActivity activity = (ApplyIntoReportActivity) getActivity();
        if (activity.mBoardTypeList == null || activity.mBoardTypeList.size() == 0) {
        } else {
            for (int j = 0; j < activity.mBoardTypeList.size(); j++) {
                card.add(activity.mBoardTypeList.get(j).getVALUE());
            }
        }
        pvCardTypetions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int op1, int op2, int op3, View v) {
                mSelectPos = op1;
                // An empty list leaves the type as it was, like the two searchable pickers.
                if (card.size() != 0) {
                    tv_board_type.setText(card.get(op1));
                }
            }
        }).setLayoutRes(R.layout.pickerview_name, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // Finish and cancel are icons of the custom layout; returnData delivers the
                // current wheel position to onOptionsSelect, while cancel dismisses without
                // calling it.
                ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvCardTypetions.returnData();
                        pvCardTypetions.dismiss();
                    }
                });
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCardTypetions.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2.0f).setDividerColor(0xFFE5E5E5).setOutSideCancelable(false)
                .setDecorView((ViewGroup) (getActivity().getWindow().getDecorView().findViewById(android.R.id.content))).build();
        // setPicker has to follow build because it fills the wheel of the built view.
        pvCardTypetions.setPicker(card);
    }

    /**
     * Works like initPicker over activity.mCjgList, but the layout adds a text box: newList holds
     * the entries of card that contain the typed text, and isPick tells onOptionsSelect which of
     * the two lists the wheel index refers to.
     */
    private void initPickerTwo() {
        final List<String> card = new ArrayList<>();
        final List<String> newList = new ArrayList<>();
        ApplyIntoReportActivity activity = (ApplyIntoReportActivity) getActivity();
        if (activity.mCjgList == null || activity.mCjgList.size() == 0) {
        } else {
            for (int j = 0; j < activity.mCjgList.size(); j++) {
                card.add(activity.mCjgList.get(j).getVALUE());
            }
        }
        pvCardTypetionsTwo = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int op1, int op2, int op3, View v) {
                // Maps op1 into whichever list is on the wheel; an empty list on the wheel resets
                // tv_cjg to the cjg_input text, so typing text that no entry contains and then
                // pressing finish clears an earlier port choice.
                if ((isPick && newList.size() == 0) || (!isPick && card.size() == 0)) {
                    tv_cjg.setText(getString(R.string.cjg_input));
                } else {
                    if (!isPick) {
                        tv_cjg.setText(card.get(op1));
                    } else {
                        tv_cjg.setText(newList.get(op1));
                    }
                }
            }
        }).setLayoutRes(R.layout.pickerview_name_et, new CustomListener() {
            @Override
            public void customLayout(View v) {
                ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                EditText ev_pick_title = (EditText) v.findViewById(R.id.ev_pick_title);
                ev_pick_title.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Filtering is a case-sensitive substring match that rebuilds newList from
                        // the full list after every edit. For example, with card [A1, B2, A3],
                        // typing "A" gives [A1, A3], and wheel index 1 then selects A3; clearing
                        // the text brings back the full list and clears isPick.
                        if (editable != null && !StringUtils.isEmpty(editable.toString())) {
                            isPick = true;
                            newList.clear();
                            for (int i = 0; i < card.size(); i++) {
                                if (card.get(i).contains(ev_pick_title.getText().toString())) {
                                    newList.add(card.get(i));
                                }
                            }
                            pvCardTypetionsTwo.setPicker(newList);
                        } else {
                            isPick = false;
                            pvCardTypetionsTwo.setPicker(card);
                        }
                    }
                });
                ev_pick_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                        // The search key only re-applies the list that afterTextChanged has
                        // already chosen; returning false leaves the key's default handling in
                        // place.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if (!StringUtils.isEmpty(ev_pick_title.getText().toString())) {
                                pvCardTypetionsTwo.setPicker(newList);
                            } else {
                                pvCardTypetionsTwo.setPicker(card);
                            }
                        }
                        return false;
                    }
                });
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData goes through onOptionsSelect above, which relies on isPick
                        // still matching the list currently on the wheel.
                        pvCardTypetionsTwo.returnData();
                        pvCardTypetionsTwo.dismiss();
                    }
                });
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCardTypetionsTwo.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2.0f).setDividerColor(0xFFE5E5E5).setOutSideCancelable(false)
                .setDecorView((ViewGroup) (getActivity().getWindow().getDecorView().findViewById(android.R.id.content))).build();
        isPick = false;
        pvCardTypetionsTwo.setPicker(card);
    }

    /**
     * Same structure as initPickerTwo over activity.mCountryTypeList, writing tv_board_country and
     * using isPickTwo. An empty list on the wheel resets the label to board_country_select; submit
     * does not check the country, so saveData stores whatever text the label shows.
     */
    private void initPickerThree() {
        final List<String> card = new ArrayList<>();
        final List<String> newList = new ArrayList<>();
        ApplyIntoReportActivity activity = (ApplyIntoReportActivity) getActivity();
        if (activity.mCountryTypeList == null || activity.mCountryTypeList.size() == 0) {
        } else {
            for (int j = 0; j < activity.mCountryTypeList.size(); j++) {
                card.add(activity.mCountryTypeList.get(j).getVALUE());
            }
        }
        pvCardTypetionsThree = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int op1, int op2, int op3, View v) {
                if ((isPickTwo && newList.size() == 0) || (!isPickTwo && card.size() == 0)) {
                    tv_board_country.setText(getString(R.string.board_country_select));
                } else {
                    if (!isPickTwo) {
                        tv_board_country.setText(card.get(op1));
                    } else {
                        tv_board_country.setText(newList.get(op1));
                    }
                }
            }
        }).setLayoutRes(R.layout.pickerview_name_et, new CustomListener() {
            @Override
            public void customLayout(View v) {
                ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                EditText ev_pick_title = (EditText) v.findViewById(R.id.ev_pick_title);
                ev_pick_title.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Same case-sensitive substring filter as the port picker; newList is
                        // rebuilt from card on each edit, and an empty box restores card.
                        if (editable != null && !StringUtils.isEmpty(editable.toString())) {
                            isPickTwo = true;
                            newList.clear();
                            for (int i = 0; i < card.size(); i++) {
                                if (card.get(i).contains(ev_pick_title.getText().toString())) {
                                    newList.add(card.get(i));
                                }
                            }
                            pvCardTypetionsThree.setPicker(newList);
                        } else {
                            isPickTwo = false;
                            pvCardTypetionsThree.setPicker(card);
                        }
                    }
                });
                ev_pick_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if (!StringUtils.isEmpty(ev_pick_title.getText().toString())) {
                                pvCardTypetionsThree.setPicker(newList);
                            } else {
                                pvCardTypetionsThree.setPicker(card);
                            }
                        }
                        return false;
                    }
                });
                // Finish passes the current index through onOptionsSelect before closing; cancel
                // closes and leaves tv_board_country as it was.
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvCardTypetionsThree.returnData();
                        pvCardTypetionsThree.dismiss();
                    }
                });
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCardTypetionsThree.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2.0f).setDividerColor(0xFFE5E5E5).setOutSideCancelable(false)
                .setDecorView((ViewGroup) (getActivity().getWindow().getDecorView().findViewById(android.R.id.content))).build();
        isPickTwo = false;
        pvCardTypetionsThree.setPicker(card);
    }

    /**
     * Builds the single date picker as a dialog showing only the year, month and day columns,
     * which a tap outside it can cancel.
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
                // Formats the chosen date as a four-digit year, a two-digit month and a two-digit
                // day joined by hyphens; saveData stores that text as BuiltDate unless the label
                // still shows the placeholder.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                tv_build_date.setText(sdf.format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(true)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();
    }

    /**
     * Lets another part of the flow make this page store its fields without running submit. Only
     * code 0 is handled, and SubmitIntoTwoEvent(0) is posted only after saveData has finished
     * writing the bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveEvent(SubmitIntoEvent event) {
        if (event.getCode() == 0) {
            saveData();
            EventBus.getDefault().post(new SubmitIntoTwoEvent(0));
        }
    }

    /**
     * Fills the form from a ship chosen in search: code 1 reads activity.mSearchResultBean, code 2
     * reads activity.mOutSideBoardBean, and any other code or a null bean changes nothing. Each
     * field goes through setCanClick or setCanClickFramlayout with its own flag; the name, id,
     * MMSI, et_zzd and phone fields pass true and the rest pass false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(UploadIntoSearchEvent searchEvent) {
        if (searchEvent.getCode() == 1) {
            // The subscriber already runs on the main thread, so runOnUiThread executes the
            // Runnable at once instead of posting it.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ApplyIntoReportActivity activity = (ApplyIntoReportActivity) getActivity();
                    BoardDetailBean.DataBean itemBean = activity.mSearchResultBean;
                    if (itemBean != null) {
                        setCanClick(et_board_cn, true, itemBean.getShipNameCn());
                        setCanClick(et_board_en, true, itemBean.getShipNameEn());
                        setCanClick(et_board_sb, true, itemBean.getShipId());
                        setCanClick(et_mmsi, true, itemBean.getMmsi());
                        setCanClick(et_hu, false, itemBean.getShipCallSign());
                        setCanClick(et_imo, false, itemBean.getShipImo());
                        setCanClickFramlayout(fl_cjg, false, itemBean.getHomePortName(), tv_cjg);

                        setCanClickFramlayout(fl_board_type, false, itemBean.getShipTypeName(), tv_board_type);
                        // An empty nationality falls back to the fixed country text, and the
                        // country FrameLayout is disabled in both cases so its picker cannot
                        // replace the value.
                        if (StringUtils.isEmpty(itemBean.getShipNationality())) {
                            tv_board_country.setText("中国");
                        } else {
                            tv_board_country.setText(itemBean.getShipNationality());
                        }
                        fl_board_country.setEnabled(false);

                        setCanClick(et_zdw, false, itemBean.getShipGrosston() + "");
                        setCanClick(et_jdw, false, itemBean.getShipNetton() + "");
                        setCanClick(et_zgl, false, itemBean.getShipEnginePower() + "");
                        setCanClick(et_board_length, false, itemBean.getShipLength() + "");
                        setCanClick(et_board_width, false, itemBean.getShipBreadth() + "");
                        setCanClick(et_zzd, true, itemBean.getShipDwt());
                        setCanClickFramlayout(fl_build_date, false, itemBean.getShipBuiltDate(), tv_build_date);
                        setCanClick(et_user, false, itemBean.getShipOwnerCn());
                        setCanClick(et_manger_user, false, itemBean.getShipOperator());
                        setCanClick(et_mobile, true, itemBean.getSatellitePhone());
                        // ShipRegionTypeCode "0" selects iv_nh and any other non-empty code
                        // selects iv_hc, so saveData later writes SeaOrRiver "0" or "1" to match;
                        // an empty code keeps the current selection.
                        if (!StringUtils.isEmpty(itemBean.getShipRegionTypeCode())) {
                            if ("0".equals(itemBean.getShipRegionTypeCode())) {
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
        } else if (searchEvent.getCode() == 2) {
            // Code 2 applies the same mapping to the BoardWithoutChinaBean item, whose getters
            // differ in a few names: getShipCallsign, getShipOwner, getShipManagerPerson and
            // getShipRegionType.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ApplyIntoReportActivity activity = (ApplyIntoReportActivity) getActivity();
                    BoardWithoutChinaBean.DataBean.ListBean itemBean = activity.mOutSideBoardBean;
                    if (itemBean != null) {
                        setCanClick(et_board_cn, true, itemBean.getShipNameCn());
                        setCanClick(et_board_en, true, itemBean.getShipNameEn());
                        setCanClick(et_board_sb, true, itemBean.getShipId());
                        setCanClick(et_hu, false, itemBean.getShipCallsign());
                        setCanClick(et_imo, false, itemBean.getShipImo());
                        setCanClick(et_mmsi, true, itemBean.getMmsi());
                        setCanClickFramlayout(fl_cjg, false, itemBean.getHomePortName(), tv_cjg);
                        setCanClickFramlayout(fl_board_type, false, itemBean.getShipTypeName(), tv_board_type);
                        if (StringUtils.isEmpty(itemBean.getShipNationality())) {
                            tv_board_country.setText("中国");
                        } else {
                            tv_board_country.setText(itemBean.getShipNationality());
                        }
                        fl_board_country.setEnabled(false);
                        setCanClick(et_zdw, false, itemBean.getShipGrosston() + "");
                        setCanClick(et_jdw, false, itemBean.getShipNetton() + "");
                        setCanClick(et_zgl, false, itemBean.getShipEnginePower() + "");
                        setCanClick(et_board_length, false, itemBean.getShipLength() + "");
                        setCanClick(et_board_width, false, itemBean.getShipBreadth() + "");
                        setCanClick(et_zzd, true, itemBean.getShipDwt());
                        setCanClickFramlayout(fl_build_date, false, itemBean.getShipBuiltDate(), tv_build_date);
                        setCanClick(et_user, false, itemBean.getShipOwner());
                        setCanClick(et_manger_user, false, itemBean.getShipManagerPerson());
                        setCanClick(et_mobile, true, itemBean.getSatellitePhone());
                        if (!StringUtils.isEmpty(itemBean.getShipRegionType())) {
                            if ("0".equals(itemBean.getShipRegionType())) {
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
     * Loads an existing report when isAlready() is true. It first copies EventStatus and
     * ArrangeLineTime from activity.mDetailBean into the upload bean and stores the bean back,
     * then fills the ship fields from the report's ShipInfo when it has one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailEvent(LookIntoReportEvent event) {
        if (event.isAlready()) {
            ApplyIntoReportActivity activity = (ApplyIntoReportActivity) getActivity();
            ApplyInDetailBean.DataBean.ListBean applyInDetailBean = activity.mDetailBean;
            UpLoadIntoBean upLoadIntoBean = activity.getUploadBean();
            upLoadIntoBean.setEventStatus(StringUtils.isEmptyReturnString(applyInDetailBean.getEventStatus()));
            upLoadIntoBean.setArrangeLineTime(StringUtils.isEmptyReturnString(applyInDetailBean.getArrangeLineTime()));
            activity.setUploadBean(upLoadIntoBean);
            if (applyInDetailBean != null && applyInDetailBean.getShipInfo() != null) {
                ApplyInDetailBean.DataBean.ListBean.ShipInfoBean shipInfoBean = applyInDetailBean.getShipInfo();
                if (shipInfoBean == null) return;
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
                // Here the nationality and phone pass false, whereas the search handlers set the
                // nationality text directly and pass true for the phone.
                setCanClick(tv_board_country, false, shipInfoBean.getShipNationality());
                setCanClick(et_mobile, false, shipInfoBean.getSatellitePhone());
                // IsChinaShip "0" sets activity.mOuside, which saveData turns back into
                // IsChinaShip "0"; any other value leaves the flag as it was rather than clearing
                // it.
                if (!StringUtils.isEmpty(shipInfoBean.getIsChinaShip())) {
                    if ("0".equals(shipInfoBean.getIsChinaShip())) {
                        activity.mOuside = true;
                    }
                }
                // Native port and ship type are written, and their pickers disabled, only when
                // non-empty, so a report without them still lets the user pick.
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
     * Copies every field into the activity's upload bean, reusing its ShipInfoBean or creating
     * one, and stores the bean back. It also writes the ship as JSON under ConstantId.BOARD for
     * showBoard to restore later. It is called from the tv_next click after submit passes and from
     * onSaveEvent, which does not validate.
     */
    private void saveData() {
        ApplyIntoReportActivity activity = (ApplyIntoReportActivity) getActivity();
        UpLoadIntoBean upLoadIntoBean = activity.getUploadBean();
        UpLoadIntoBean.ShipInfoBean shipInfoBean = upLoadIntoBean.getShipInfo();
        if (shipInfoBean == null) {
            shipInfoBean = new UpLoadIntoBean.ShipInfoBean();
        }
        shipInfoBean.setShipNameCh(et_board_cn.getText().toString());
        shipInfoBean.setShipNameEn(et_board_en.getText().toString());
        shipInfoBean.setShipId(et_board_sb.getText().toString());
        // Only the MMSI is trimmed, matching the trimmed value whose length submit checked; the
        // other texts are stored exactly as shown.
        shipInfoBean.setMmsi(et_mmsi.getText().toString().trim());

        shipInfoBean.setShipNativePort(tv_cjg.getText().toString());
        // A selected iv_hc maps to "1" and anything else to "0"; showBoard and onDetailEvent read
        // the value back with the same mapping.
        if (iv_hc.isSelected()) {
            shipInfoBean.setSeaOrRiver("1");
        } else {
            shipInfoBean.setSeaOrRiver("0");
        }
        shipInfoBean.setShipType(tv_board_type.getText().toString());
        shipInfoBean.setTotalTonnage(et_zdw.getText().toString());
        shipInfoBean.setCleanTonnage(et_jdw.getText().toString());
        shipInfoBean.setMachinePower(et_zgl.getText().toString());

        shipInfoBean.setSatellitePhone(et_mobile.getText().toString());
        // The placeholder is never stored, so when no date was chosen, a BuiltDate already present
        // in the reused bean stays unchanged.
        if (!tv_build_date.getText().toString().equals(getString(R.string.build_date_select))) {
            shipInfoBean.setBuiltDate(tv_build_date.getText().toString());
        }
        shipInfoBean.setShipOwner(et_user.getText().toString());
        shipInfoBean.setShipManagerPerson(et_manger_user.getText().toString());

        shipInfoBean.setShipCallSign(et_hu.getText().toString());
        shipInfoBean.setImo(et_imo.getText().toString());
        shipInfoBean.setShipNationality(tv_board_country.getText().toString());
        shipInfoBean.setShipDwt(et_zzd.getText().toString());
        shipInfoBean.setShipLength(et_board_length.getText().toString());
        shipInfoBean.setShipBreadth(et_board_width.getText().toString());
        // A true mOuside writes "0" and a false one writes "1"; in the code shown, only
        // onDetailEvent sets the flag.
        if (activity.mOuside) {
            shipInfoBean.setIsChinaShip("0");
        } else {
            shipInfoBean.setIsChinaShip("1");
        }
        Gson gson = new Gson();
        String json = gson.toJson(shipInfoBean);
        // showBoard reads this JSON back as UploadOutBean.ShipInfoBean, so a value only survives
        // the round trip when both bean classes use the same field name for it.
        SharePreferenceUtils.put(getActivity(), ConstantId.BOARD, json);
        upLoadIntoBean.setShipInfo(shipInfoBean);
        activity.setUploadBean(upLoadIntoBean);
    }
}
