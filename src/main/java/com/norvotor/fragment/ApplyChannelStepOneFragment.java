/*
 * Runs the first page of a multi-step channel application form. It gathers applicant data and ship
 * data through text fields, paired toggles and bottom pickers, then copies them into the upload
 * bean held by the host activity. The form can be prefilled from three sources: the ship record
 * saved earlier as JSON in preferences, a search result announced by UploadIntoSearchEvent, or an
 * existing application announced by LookChannelReportEvent. The next button runs submit() as a
 * gate, then calls saveData() and moves the host to page 1. A SubmitChannelEvent saves the form
 * without checking it and passes control on with SubmitChannelTwoEvent. All state shared with
 * other steps lives on the host, ApplyChannelActivity.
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
import com.norvotor.activity.ApplyChannelActivity;
import com.norvotor.activity.SearchBoardNameActivity;
import com.norvotor.constant.ConstantId;
import com.norvotor.event.LookChannelReportEvent;
import com.norvotor.event.SubmitChannelEvent;
import com.norvotor.event.SubmitChannelTwoEvent;
import com.norvotor.event.UploadIntoSearchEvent;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseFragment;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.ApplyChannelDetailBean;
import com.norvotor.mvp.bean.BoardDetailBean;
import com.norvotor.mvp.bean.BoardWithoutChinaBean;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.mvp.bean.UploadApplyChannelBean;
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
 * Every path through this fragment casts getActivity() to ApplyChannelActivity. It reads the
 * host's option lists and result beans and writes back through getUploadBean/setUploadBean, so any
 * other host fails with ClassCastException.
 */
public class ApplyChannelStepOneFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the port entries that match the picker's search box. It is replaced by an empty list
     * before each edit and refilled after it. The select listener reads it by index whenever
     * isPick is true.
     */
    List<String> newCJGList = new ArrayList<>();
    private BaseTextView tv_select_company_type;
    /**
     * These are text views, not editable fields. The three ship name and id views open a search
     * screen when tapped, and the first two are prefilled from the stored user.
     */
    private BaseTextView et_jbr, et_link_mobile, et_board_cn, et_board_en, et_board_sb;
    /**
     * saveData copies these fields verbatim into the ship bean. Only the MMSI field is trimmed
     * first.
     */
    private BaseEditText et_mmsi, et_hu, et_imo, et_zdw, et_jdw, et_zzd, et_board_length, et_board_width, et_zgl, et_user, et_manger_user;
    private BaseEditText et_mobile;
    /**
     * Each of these shows a placeholder string resource until a picker writes a value. submit and
     * saveData compare the text with that resource to tell whether a choice was made.
     */
    private BaseTextView tv_cjg, tv_build_date, tv_board_type, tv_board_country;
    private TextView tv_next;
    /**
     * Two exclusive pairs: (iv_hcyy, iv_qtyy) and (iv_hc, iv_nh). The selected flag is the only
     * record of the choice. saveData maps the first pair to "1"/"2" and the second to "1"/"0".
     */
    private ImageView iv_hcyy, iv_qtyy, iv_hc, iv_nh;
    /**
     * Each row wraps one toggle so the whole row is a tap target. The row and its image share the
     * same case in onClick.
     */
    private LinearLayout ll_hcyy, ll_qtyy, ll_hc, ll_nh;
    /**
     * These are the tap targets for the pickers. When a loaded record disables one with
     * setEnabled(false), Android stops delivering its clicks, so that value can no longer be
     * changed.
     */
    private FrameLayout fl_select_company_type, fl_cjg, fl_build_date, fl_board_type, fl_board_country;

    /**
     * Each picker is rebuilt from the host's current list every time its frame is tapped. The
     * field keeps the newest instance so that its own finish and cancel buttons can call
     * returnData and dismiss on it.
     */
    private OptionsPickerView<String> pvCardTypetions, pvCardTypetionsTwo, pvCardTypetionsThree, pvCardTypetionCompany;
    /**
     * The company picker and the ship type picker both write mSelectPos, so it holds the index of
     * whichever was confirmed last.
     */
    private int mSelectPos, mSelectPosTwo, mSelectPosThree;

    private TimePickerView mTimePick;
    private boolean isCreate;
    /**
     * Tells the port select listener whether the wheel shows the filtered list or the full one, so
     * options1 is read from the matching list. It is reset to false on every rebuild; isPickTwo
     * does the same job for the country picker.
     */
    boolean isPick;
    boolean isPickTwo;

    public static ApplyChannelStepOneFragment newInstance() {
        return new ApplyChannelStepOneFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be inflated before initView can look up children, so inflation comes
        // first.
        View inflate = inflater.inflate(R.layout.fragment_apply_channel_step_one, container, false);
        isCreate = true;
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // Registering here and unregistering in onDestroyView ties event delivery to the lifetime
        // of these views.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once the views are destroyed, no further events reach handlers that would write to them.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Binds every view, wires the click handlers, sets the default toggle states and prefills the
     * user fields. showBoard runs last so that restored values override the defaults set here.
     */
    private void initView(View inflate) {
        tv_select_company_type = inflate.findViewById(R.id.tv_select_company_type);
        fl_select_company_type = inflate.findViewById(R.id.fl_select_company_type);
        et_jbr = inflate.findViewById(R.id.et_jbr);
        et_link_mobile = inflate.findViewById(R.id.et_link_mobile);
        et_board_cn = inflate.findViewById(R.id.et_board_cn);
        et_board_en = inflate.findViewById(R.id.et_board_en);
        et_board_sb = inflate.findViewById(R.id.et_board_sb);
        et_mmsi = inflate.findViewById(R.id.et_mmsi);
        et_hu = inflate.findViewById(R.id.et_hu);
        et_imo = inflate.findViewById(R.id.et_imo);
        tv_cjg = inflate.findViewById(R.id.tv_cjg);
        fl_cjg = inflate.findViewById(R.id.fl_cjg);
        tv_board_country = inflate.findViewById(R.id.tv_board_country);
        fl_board_country = inflate.findViewById(R.id.fl_board_country);
        iv_hc = inflate.findViewById(R.id.iv_hc);
        ll_hc = inflate.findViewById(R.id.ll_hc);
        iv_nh = inflate.findViewById(R.id.iv_nh);
        ll_nh = inflate.findViewById(R.id.ll_nh);
        tv_board_type = inflate.findViewById(R.id.tv_board_type);
        fl_board_type = inflate.findViewById(R.id.fl_board_type);
        et_zdw = inflate.findViewById(R.id.et_zdw);
        et_jdw = inflate.findViewById(R.id.et_jdw);
        et_zzd = inflate.findViewById(R.id.et_zzd);
        et_board_length = inflate.findViewById(R.id.et_board_length);
        et_board_width = inflate.findViewById(R.id.et_board_width);
        et_zgl = inflate.findViewById(R.id.et_zgl);
        tv_build_date = inflate.findViewById(R.id.tv_build_date);
        fl_build_date = inflate.findViewById(R.id.fl_build_date);
        et_user = inflate.findViewById(R.id.et_user);
        et_manger_user = inflate.findViewById(R.id.et_manger_user);
        tv_next = inflate.findViewById(R.id.tv_next);
        et_mobile = inflate.findViewById(R.id.et_mobile);

        iv_hcyy = inflate.findViewById(R.id.iv_hcyy);
        iv_hcyy.setOnClickListener(this);
        ll_hcyy = inflate.findViewById(R.id.ll_hcyy);
        ll_hcyy.setOnClickListener(this);
        iv_qtyy = inflate.findViewById(R.id.iv_qtyy);
        iv_qtyy.setOnClickListener(this);
        ll_qtyy = inflate.findViewById(R.id.ll_qtyy);
        ll_qtyy.setOnClickListener(this);

        // The first channel option starts selected, so one of the pair is always on. Unless the
        // user switches, saveData writes channel type "1".
        iv_hcyy.setSelected(true);

        ll_hc.setOnClickListener(this);
        iv_hc.setOnClickListener(this);
        ll_nh.setOnClickListener(this);
        iv_nh.setOnClickListener(this);

        // The first sea/river toggle also starts selected, giving "1" in saveData unless the user
        // or a loaded record changes it.
        iv_hc.setSelected(true);

        // Built once here, ahead of the date-frame listener, so mTimePick is set before its first
        // tap.
        initTimePickView();

        // The handler name and contact phone come from the login user stored under
        // ConstantId.USER_INFO.
        LoginBean.DataBean.UserBean userBean = SharePreferenceUtils.getUserBean(getActivity(), ConstantId.USER_INFO, "");
        et_jbr.setText(StringUtils.isEmptyReturnString(userBean.getUsername()));
        et_link_mobile.setText(StringUtils.isEmptyReturnString(userBean.getMobile()));

        // The company list is read from the host at tap time, so items the host added later appear
        // in the picker.
        RxView.clicks(fl_select_company_type).subscribe(obj -> {
            initPickerCompany();
            pvCardTypetionCompany.show();
        });

        // All three name and id views open the same search screen. The "type" extra (0, 1 or 2)
        // tells it which field is searched, and all three use request code 1.
        RxView.clicks(et_board_cn).subscribe(obj -> {
            Intent intent = new Intent(getActivity(), SearchBoardNameActivity.class);
            intent.putExtra("type", 0);
            startActivityForResult(intent, 1);
        });

        RxView.clicks(et_board_en).subscribe(obj -> {
            Intent intent = new Intent(getActivity(), SearchBoardNameActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 1);
        });

        RxView.clicks(et_board_sb).subscribe(obj -> {
            Intent intent = new Intent(getActivity(), SearchBoardNameActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 1);
        });

        // The soft keyboard is hidden first so it does not stay open over the bottom picker.
        RxView.clicks(fl_board_type).subscribe(obj -> {
            initPicker();
            if (pvCardTypetions != null) {
                KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
                pvCardTypetions.show();
            }
        });
        RxView.clicks(fl_board_country).subscribe(obj -> {
            initPickerThree();
            if (pvCardTypetionsThree != null) {
                KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
                pvCardTypetionsThree.show();
            }
        });

        RxView.clicks(fl_cjg).subscribe(obj -> {
            initPickerTwo();
            if (pvCardTypetionsTwo != null) {
                KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
                pvCardTypetionsTwo.show();
            }
        });

        // The date picker is not rebuilt on tap; this only shows the instance made in
        // initTimePickView.
        RxView.clicks(fl_build_date).subscribe(obj -> {
            if (mTimePick != null) {
                KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
                mTimePick.show();
            }
        });

        // filter runs submit() on each tap. If a check fails, it shows a toast and drops the tap.
        // The data is saved before the host switches to page 1, so the next page sees the updated
        // upload bean.
        RxView.clicks(tv_next).filter(obj -> submit()).subscribe(obj -> {
            saveData();
            ((ApplyChannelActivity) getActivity()).setVpCurrent(1);
            ((ApplyChannelActivity) getActivity()).setProcess(1);
        });

        // The host flag decides whether the ship record saved in preferences is restored into the
        // form.
        if (((ApplyChannelActivity) getActivity()).isShowBoard) {
            showBoard();
        }

    }

    /**
     * Reads the JSON that saveData stored under ConstantId.BOARD. If nothing is stored it returns
     * early, and the form keeps its defaults and user prefill.
     */
    private void showBoard() {
        String board = (String) SharePreferenceUtils.get(getActivity(), ConstantId.BOARD, "");
        if (StringUtils.isEmpty(board)) {
            return;
        }
        // saveData writes this JSON from UploadApplyChannelBean.ShipInfoBean but it is read back
        // as UploadOutBean.ShipInfoBean. Gson matches fields by name, so only fields with the same
        // name in both classes are restored.
        UploadOutBean.ShipInfoBean shipInfoBean = new Gson().fromJson(board, UploadOutBean.ShipInfoBean.class);
        et_board_cn.setText(StringUtils.isEmptyReturnString(shipInfoBean.getShipNameCh()));
        et_board_en.setText(StringUtils.isEmptyReturnString(shipInfoBean.getShipNameEn()));
        et_board_sb.setText(StringUtils.isEmptyReturnString(shipInfoBean.getShipId()));
        et_mmsi.setText(StringUtils.isEmptyReturnString(shipInfoBean.getMmsi()));
        tv_cjg.setText(StringUtils.isEmptyReturnString(shipInfoBean.getShipNativePort()));
        // A value of "1" selects the first toggle and any other non-empty value selects the
        // second. An empty value keeps the default from initView.
        if (!StringUtils.isEmpty(shipInfoBean.getSeaOrRiver())) {
            String type = shipInfoBean.getSeaOrRiver();
            if ("1".equals(type)) {
                iv_hc.setSelected(true);
                iv_nh.setSelected(false);
            } else {
                iv_hc.setSelected(false);
                iv_nh.setSelected(true);
            }
        }
        tv_board_type.setText(StringUtils.isEmptyReturnString(shipInfoBean.getShipType()));
        et_zdw.setText(StringUtils.isEmptyReturnString(shipInfoBean.getTotalTonnage()));
        et_jdw.setText(StringUtils.isEmptyReturnString(shipInfoBean.getCleanTonnage()));
        et_zgl.setText(StringUtils.isEmptyReturnString(shipInfoBean.getMachinePower()));
        // The date is replaced only when one was stored. Otherwise the placeholder stays and
        // submit still asks for a date.
        if (!StringUtils.isEmpty(shipInfoBean.getBuiltDate()))
            tv_build_date.setText(shipInfoBean.getBuiltDate());
        et_user.setText(StringUtils.isEmptyReturnString(shipInfoBean.getShipOwner()));
        et_manger_user.setText(StringUtils.isEmptyReturnString(shipInfoBean.getShipManagerPerson()));
        et_mobile.setText(StringUtils.isEmptyReturnString(shipInfoBean.getSatellitePhone()));
        // If getShipCallSign is empty, getCallsign is used instead. saveData writes through
        // setCallsign, so a record saved by this fragment comes back through that fallback.
        et_hu.setText(StringUtils.isEmptyReturnString(StringUtils.isEmpty(shipInfoBean.getShipCallSign()) ? shipInfoBean.getCallsign() : shipInfoBean.getShipCallSign()));
        et_imo.setText(StringUtils.isEmptyReturnString(shipInfoBean.getImo()));
        tv_board_country.setText(StringUtils.isEmptyReturnString(shipInfoBean.getShipNationality()));
        et_zzd.setText(StringUtils.isEmptyReturnString(shipInfoBean.getShipDwt()));
        et_board_length.setText(StringUtils.isEmptyReturnString(shipInfoBean.getShipLength()));
        et_board_width.setText(StringUtils.isEmptyReturnString(shipInfoBean.getShipBreadth()));
        // This runs after the general nationality line. When the flag is "1", it replaces whatever
        // nationality was set just above.
        if (!StringUtils.isEmpty(shipInfoBean.getIsChinaShip()) && "1".equals(shipInfoBean.getIsChinaShip()))
            tv_board_country.setText("中国");

    }

    /**
     * Copies the form into the host's upload bean and ship bean, and stores the ship bean as JSON
     * under ConstantId.BOARD for showBoard to read back. The next button and SubmitChannelEvent
     * both call it.
     */
    private void saveData() {
        ApplyChannelActivity activity = (ApplyChannelActivity) getActivity();
        UploadApplyChannelBean bean = activity.getUploadBean();
        // The company is written only when the text differs from the select_company placeholder.
        // Otherwise the bean keeps any earlier value.
        if (!tv_select_company_type.getText().toString().equals(getString(R.string.select_company)))
            bean.setApplyObject(tv_select_company_type.getText().toString());
        bean.setDealPerson(et_jbr.getText().toString());
        bean.setContactPhone(et_link_mobile.getText().toString());
        UploadApplyChannelBean.ShipInfoBean shipInfoBean = activity.getUploadBean().getShipInfo();
        // Reuses the ship bean already on the upload bean and creates one only on first save.
        // Fields this method does not set keep their earlier values.
        if (shipInfoBean == null) shipInfoBean = new UploadApplyChannelBean.ShipInfoBean();
        // Example: if the second channel toggle (iv_qtyy) is selected, iv_hcyy is off, so the
        // channel type becomes "2".
        if (iv_hcyy.isSelected()) {
            bean.setChannelType("1");
        } else {
            bean.setChannelType("2");
        }
        shipInfoBean.setShipNameCh(et_board_cn.getText().toString());
        shipInfoBean.setShipNameEn(et_board_en.getText().toString());
        shipInfoBean.setShipId(et_board_sb.getText().toString());
        shipInfoBean.setMmsi(et_mmsi.getText().toString().trim());
        shipInfoBean.setShipNativePort(tv_cjg.getText().toString());
        // Example: if the second toggle (iv_nh) is selected, iv_hc is off, so seaOrRiver becomes
        // "0".
        if (iv_hc.isSelected()) {
            shipInfoBean.setSeaOrRiver("1");
        } else {
            shipInfoBean.setSeaOrRiver("0");
        }
        shipInfoBean.setShipType(tv_board_type.getText().toString());
        shipInfoBean.setTotalTonnage(et_zdw.getText().toString());
        shipInfoBean.setCleanTonnage(et_jdw.getText().toString());
        shipInfoBean.setMachinePower(et_zgl.getText().toString());
        // As with the company, the date placeholder is not stored as a date.
        if (!tv_build_date.getText().toString().equals(getString(R.string.build_date_select)))
            shipInfoBean.setBuiltDate(tv_build_date.getText().toString());
        shipInfoBean.setShipOwner(et_user.getText().toString());
        shipInfoBean.setShipManagerPerson(et_manger_user.getText().toString());
        shipInfoBean.setCallsign(et_hu.getText().toString());
        shipInfoBean.setImo(et_imo.getText().toString());
        shipInfoBean.setShipNationality(tv_board_country.getText().toString());
        shipInfoBean.setShipDwt(et_zzd.getText().toString());
        shipInfoBean.setShipLength(et_board_length.getText().toString());
        shipInfoBean.setShipBreadth(et_board_width.getText().toString());
        shipInfoBean.setSatellitePhone(et_mobile.getText().toString());

        // This JSON is what showBoard parses the next time the host asks for the ship to be shown.
        Gson gson = new Gson();
        String board = gson.toJson(shipInfoBean);
        SharePreferenceUtils.put(getActivity(), ConstantId.BOARD, board);
        // The ship bean is attached and the whole bean is handed back to the host for the later
        // steps.
        bean.setShipInfo(shipInfoBean);
        activity.setUploadBean(bean);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a single toast, so
     * the user sees one problem at a time. It returns true only when every check passes.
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
        String mssi = et_mmsi.getText().toString().trim();
        if (TextUtils.isEmpty(mssi)) {
            Toast.makeText(getContext(), getString(R.string.mmsi) + getString(R.string.is_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }
        // Only the length is checked: exactly 9 characters after trimming. For example, 8 or 10
        // characters fail with the mmsi_9 message.
        if (mssi.length() != 9) {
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
        // A ship type counts as chosen once the text no longer equals the board_type_select
        // placeholder.
        if (tv_board_type.getText().toString().equals(getString(R.string.board_type_select))) {
            Toast.makeText(getContext(), getString(R.string.board_type_select), Toast.LENGTH_SHORT).show();
            return false;
        }
        // A build date counts as chosen once the text no longer equals the build_date_select
        // placeholder.
        if (tv_build_date.getText().toString().equals(getString(R.string.build_date_select))) {
            Toast.makeText(getContext(), getString(R.string.build_date_select), Toast.LENGTH_SHORT).show();
            return false;
        }

        // The phone is the last required field.
        if (StringUtils.isEmpty(et_mobile.getText().toString())) {
            Toast.makeText(getContext(), getString(R.string.board_mobile_input), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Handles both exclusive pairs. Tapping an option that is already selected does nothing, so
     * neither pair can end up with both options off.
     */
    @Override
    public void onClick(View v) {
        // Rows and images share cases so either tap target behaves the same.
        switch (v.getId()) {
            case R.id.iv_hc:
            case R.id.ll_hc:
                if (!iv_hc.isSelected()) {
                    iv_hc.setSelected(true);
                    iv_nh.setSelected(false);
                }
                break;
            case R.id.iv_hcyy:
            case R.id.ll_hcyy:
                if (!iv_hcyy.isSelected()) {
                    iv_hcyy.setSelected(true);
                    iv_qtyy.setSelected(false);
                }
                break;
            case R.id.iv_nh:
            case R.id.ll_nh:
                if (!iv_nh.isSelected()) {
                    iv_nh.setSelected(true);
                    iv_hc.setSelected(false);
                }
                break;

            case R.id.iv_qtyy:
            case R.id.ll_qtyy:
                if (!iv_qtyy.isSelected()) {
                    iv_qtyy.setSelected(true);
                    iv_hcyy.setSelected(false);
                }
                break;
        }
    }

    /**
     * Builds the company picker from the names in the host's company list. A null or empty list
     * gives an empty picker.
     */
    private void initPickerCompany() {
        final List<String> card = new ArrayList<>();
        ApplyChannelActivity activity = (ApplyChannelActivity) getActivity();
        if (activity.mSelectCompanyList != null && activity.mSelectCompanyList.size() != 0) {
            for (int i = 0; i < activity.mSelectCompanyList.size(); i++) {
                card.add(activity.mSelectCompanyList.get(i).getCmpyName());
            }
        }
        // The confirmed index points into card, the list this instance was built with.
        pvCardTypetionCompany = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mSelectPos = options1;
                tv_select_company_type.setText(card.get(options1));
            }
        }).setLayoutRes(R.layout.pickerview_name, new CustomListener() {

            @Override
            public void customLayout(View v) {
                // The pickerview_name layout provides finish and cancel icons. Finish calls
                // returnData, which passes the current wheel position to onOptionsSelect, then
                // closes the picker. Cancel only closes it and leaves the text unchanged.
                ImageView tvSubmit = (ImageView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCardTypetionCompany.returnData();
                        pvCardTypetionCompany.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCardTypetionCompany.dismiss();
                    }
                });
            }

        }).setLineSpacingMultiplier(2)
                .setDividerColor(0xFFE5E5E5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // The wheel is filled after build. With setOutSideCancelable(false), only the two icons
        // close the picker.
        pvCardTypetionCompany.setPicker(card);
    }

    /**
     * Builds the ship type picker from the values in the host's ship type list.
     */
    private void initPicker() {
        final List<String> card = new ArrayList<>();
        ApplyChannelActivity activity = (ApplyChannelActivity) getActivity();
        if (activity.mBoardTypeList != null && activity.mBoardTypeList.size() != 0) {
            for (int i = 0; i < activity.mBoardTypeList.size(); i++) {
                card.add(activity.mBoardTypeList.get(i).getVALUE());
            }
        }
        pvCardTypetions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // With no options, confirming would index into an empty list. Returning leaves the
                // placeholder in place, so submit still blocks.
                if (card.size() == 0) return;
                mSelectPos = options1;
                tv_board_type.setText(card.get(options1));
            }
        }).setLayoutRes(R.layout.pickerview_name, new CustomListener() {
            @Override
            public void customLayout(View v) {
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
        }).setLineSpacingMultiplier(2)
                .setDividerColor(0xFFE5E5E5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvCardTypetions.setPicker(card);
    }

    // 船籍港
    private void initPickerTwo() {
        // Builds the home port picker with a search box. isPick starts false because the wheel
        // first shows the full list.
        final List<String> card = new ArrayList<>();
        ApplyChannelActivity activity = (ApplyChannelActivity) getActivity();
        isPick = false;
        if (activity.mCjgList != null && activity.mCjgList.size() != 0) {
            for (int i = 0; i < activity.mCjgList.size(); i++) {
                card.add(activity.mCjgList.get(i).getVALUE());
            }
        }
        pvCardTypetionsTwo = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Example: typing text that matches nothing sets isPick true with newCJGList
                // empty, so confirming resets the text to the cjg_input placeholder.
                if ((isPick && newCJGList.size() == 0) || (!isPick && card.size() == 0)) {
                    tv_cjg.setText(getString(R.string.cjg_input));
                    return;
                }
                // The index is read from whichever list is on the wheel, so filtered and full
                // lists never get mixed.
                if (!isPick)
                    tv_cjg.setText(card.get(options1));
                else tv_cjg.setText(newCJGList.get(options1));

            }
        }).setLayoutRes(R.layout.pickerview_name_et, new CustomListener() {
            @Override
            public void customLayout(View v) {
                ImageView tvSubmit = (ImageView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                // The pickerview_name_et layout adds this search box above the wheel.
                EditText ev_pick_title = (EditText) v.findViewById(R.id.ev_pick_title);
                ev_pick_title.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // This fires before every edit, so the match list starts empty and
                        // afterTextChanged rebuilds it from the full list each time.
                        newCJGList = new ArrayList<>();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Non-empty text keeps the entries that contain it as a case-sensitive
                        // substring. For example, with entries "AB" and "BC", typing "B" keeps
                        // both. Empty text restores the full list and sets isPick false.
                        if (s != null && !StringUtils.isEmpty(s.toString())) {
                            isPick = true;
                            for (int i = 0; i < card.size(); i++) {
                                if (card.get(i).contains(ev_pick_title.getText().toString())) {
                                    newCJGList.add(card.get(i));
                                }
                            }
                            pvCardTypetionsTwo.setPicker(newCJGList);
                        } else {
                            isPick = false;
                            pvCardTypetionsTwo.setPicker(card);
                        }
                    }
                });
                ev_pick_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The keyboard search action re-applies the filtered or full list,
                        // matching what afterTextChanged already chose.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if (!StringUtils.isEmpty(ev_pick_title.getText().toString())) {
                                pvCardTypetionsTwo.setPicker(newCJGList);
                            } else pvCardTypetionsTwo.setPicker(card);
                        }
                        // Returning false leaves the editor action to the default handling after
                        // the list is refreshed.
                        return false;
                    }
                });
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming hands the current index to the select listener above, which
                        // chooses the list through isPick.
                        pvCardTypetionsTwo.returnData();
                        pvCardTypetionsTwo.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCardTypetionsTwo.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2)
                .setDividerColor(0xFFE5E5E5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // The wheel starts with the full list, which matches isPick being false.
        pvCardTypetionsTwo.setPicker(card);
    }

    // 国家
    private void initPickerThree() {
        // Same design as the port picker, for the country list. Here the match list is a final
        // local that the listeners capture, so it is cleared in place rather than replaced.
        final List<String> card = new ArrayList<>();
        final List<String> newList = new ArrayList<>();
        ApplyChannelActivity activity = (ApplyChannelActivity) getActivity();
        isPickTwo = false;
        if (activity.mCountryTypeList != null && activity.mCountryTypeList.size() != 0) {
            for (int i = 0; i < activity.mCountryTypeList.size(); i++) {
                card.add(activity.mCountryTypeList.get(i).getVALUE());
            }
        }
        pvCardTypetionsThree = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // With no options, or a search that matched nothing, confirming puts back the
                // board_country_select placeholder instead of indexing into an empty list.
                if ((isPickTwo && newList.size() == 0) || (!isPickTwo && card.size() == 0)) {
                    tv_board_country.setText(getString(R.string.board_country_select));
                    return;
                }
                // isPickTwo picks the list that the index belongs to.
                if (!isPickTwo)
                    tv_board_country.setText(card.get(options1));
                else tv_board_country.setText(newList.get(options1));

            }
        }).setLayoutRes(R.layout.pickerview_name_et, new CustomListener() {
            @Override
            public void customLayout(View v) {
                ImageView tvSubmit = (ImageView) v.findViewById(R.id.tv_finish);
                ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                EditText ev_pick_title = (EditText) v.findViewById(R.id.ev_pick_title);
                ev_pick_title.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // Clearing before each edit stops matches from earlier keystrokes from
                        // piling up.
                        newList.clear();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Uses the same substring filter as the port picker. Empty text switches
                        // back to the full list.
                        if (s != null && !StringUtils.isEmpty(s.toString())) {
                            isPickTwo = true;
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
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if (!StringUtils.isEmpty(ev_pick_title.getText().toString())) {
                                pvCardTypetionsThree.setPicker(newList);
                            } else pvCardTypetionsThree.setPicker(card);
                        }
                        return false;
                    }
                });
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCardTypetionsThree.returnData();
                        pvCardTypetionsThree.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvCardTypetionsThree.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2)
                .setDividerColor(0xFFE5E5E5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // Filled with the full list, to match isPickTwo being false.
        pvCardTypetionsThree.setPicker(card);
    }

    /**
     * Builds the build-date picker as a dialog. The boolean array shows only year, month and day,
     * and a tap outside closes it without choosing.
     */
    private void initTimePickView() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1, selectedDate.get(Calendar.DAY_OF_MONTH));
        endDate.set(2050, 11, 31);
        mTimePick = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is written as yyyy-MM-dd, so 7 March 2015 becomes "2015-03-07".
                // Because this is no longer the placeholder, submit accepts it.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                tv_build_date.setText(dateFormat.format(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setOutSideCancelable(true).setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false).isDialog(true).build();

    }

    /**
     * For code 0, this saves the form as it stands without running submit. It then posts
     * SubmitChannelTwoEvent(0), so the next subscriber runs only after this page's data is on the
     * upload bean. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveEvent(SubmitChannelEvent event) {
        if (event.getCode() == 0) {
            saveData();
            EventBus.getDefault().post(new SubmitChannelTwoEvent(0));
        }
    }


    /**
     * 显示数据
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(UploadIntoSearchEvent event) {
        // Code 1 fills the form from the host's mSearchResultBean and code 2 from
        // mOutSideBoardBean; any other code changes nothing. A null bean leaves the form as it is.
        if (event.getCode() == 1) {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    BoardDetailBean.DataBean dataBean = ((ApplyChannelActivity) getActivity()).mSearchResultBean;
                    if (dataBean != null) {
                        setCanClick(et_board_cn, true, dataBean.getShipNameCn());
                        setCanClick(et_board_en, true, dataBean.getShipNameEn());
                        setCanClick(et_board_sb, true, dataBean.getShipId());
                        setCanClick(et_mmsi, true, dataBean.getMmsi());
                        setCanClick(et_hu, false, dataBean.getShipCallSign());
                        setCanClick(et_imo, false, dataBean.getShipImo());
                        setCanClickFramlayout(fl_cjg, false, dataBean.getHomePortName(), tv_cjg);
                        setCanClickFramlayout(fl_board_type, false, dataBean.getShipTypeName(), tv_board_type);
                        // An empty nationality shows a fixed country name. In both cases the
                        // country frame is then disabled, so the picker cannot be opened.
                        if (StringUtils.isEmpty(dataBean.getShipNationality())) {
                            tv_board_country.setText("中国");
                        } else tv_board_country.setText(dataBean.getShipNationality());
                        fl_board_country.setEnabled(false);
                        // Adding "" turns each value into its string form. For example, a value of
                        // 1200 shows as "1200".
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

                        // Code "0" selects the second sea/river toggle and any other non-empty
                        // code selects the first. An empty code keeps the current state.
                        if (!StringUtils.isEmpty(dataBean.getShipRegionTypeCode())) {
                            String code = dataBean.getShipRegionTypeCode();
                            if ("0".equals(code)) {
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
            // Same filling for the second result type. This bean's getters differ:
            // getShipCallsign, getShipOwner, getShipManagerPerson and getShipRegionType.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    BoardWithoutChinaBean.DataBean.ListBean dataBean = ((ApplyChannelActivity) getActivity()).mOutSideBoardBean;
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
                        } else tv_board_country.setText(dataBean.getShipNationality());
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

                        // Uses the same mapping as above: "0" selects the second toggle and other
                        // non-empty values select the first.
                        if (!StringUtils.isEmpty(dataBean.getShipRegionType())) {
                            String code = dataBean.getShipRegionType();
                            if ("0".equals(code)) {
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
     * When the application already exists, this fills the form from the host's mDetailBean. It
     * also stores status, channel end time, id and apply number on the upload bean so later steps
     * refer to that record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailEvent(LookChannelReportEvent event) {
        if (event.isAlready()) {
            ApplyChannelActivity activity = (ApplyChannelActivity) getActivity();
            ApplyChannelDetailBean.DataBean.ListBean listBean = activity.mDetailBean;
            if (listBean == null) return;
            // Status and end time are written before the ship-info check, so they are set even
            // when the record has no ship info.
            UploadApplyChannelBean uploadBean = activity.getUploadBean();
            uploadBean.setEventStatus(StringUtils.isEmptyReturnString(listBean.getEventStatus()));
            uploadBean.setArrangeChannelTimeEnd(StringUtils.isEmptyReturnString(listBean.getArrangeChannelTimeEnd()));
            activity.setUploadBean(uploadBean);
            // Applicant fields and the id and number are copied only when the record has ship
            // info.
            if (listBean != null && listBean.getShipInfo() != null) {
                tv_select_company_type.setText(StringUtils.isEmptyReturnString(listBean.getApplyObject()));
                et_jbr.setText(StringUtils.isEmptyReturnString(listBean.getDealPerson()));
                et_link_mobile.setText(StringUtils.isEmptyReturnString(listBean.getContactPhone()));

                // Only "1" or "2" switches the channel toggles. Any other value keeps the current
                // selection.
                if (!StringUtils.isEmpty(listBean.getChannelType())) {
                    String type = listBean.getChannelType();
                    if ("1".equals(type)) {
                        iv_hcyy.setSelected(true);
                        iv_qtyy.setSelected(false);
                    } else if ("2".equals(type)) {
                        iv_hcyy.setSelected(false);
                        iv_qtyy.setSelected(true);
                    }
                }

                uploadBean.setId(StringUtils.isEmptyReturnString(listBean.getId()));
                uploadBean.setApplyNumber(StringUtils.isEmptyReturnString(listBean.getApplyNumber()));
                activity.setUploadBean(uploadBean);

                // Everything below fills the ship fields from the record's nested ship info.
                ApplyChannelDetailBean.DataBean.ListBean.ShipInfoBean infoBean = listBean.getShipInfo();
                if (infoBean == null) return;
                setCanClick(et_board_cn, true, infoBean.getShipNameCh());
                setCanClick(et_board_en, true, infoBean.getShipNameEn());
                setCanClick(et_board_sb, true, infoBean.getShipId());
                setCanClick(et_mmsi, true, infoBean.getMmsi());
                setCanClick(et_zdw, false, infoBean.getTotalTonnage());
                setCanClick(et_jdw, false, infoBean.getCleanTonnage());
                setCanClick(et_zgl, false, infoBean.getMachinePower());
                setCanClickFramlayout(fl_build_date, false, infoBean.getBuiltDate(), tv_build_date);
                setCanClick(et_user, false, infoBean.getShipOwner());
                setCanClick(et_manger_user, false, infoBean.getShipManagerPerson());
                setCanClick(et_hu, false, infoBean.getShipCallSign());
                setCanClick(et_imo, false, infoBean.getImo());
                setCanClick(et_zzd, true, infoBean.getShipDwt());
                setCanClick(et_board_length, false, infoBean.getShipLength());
                setCanClick(et_board_width, false, infoBean.getShipBreadth());
                // The country view is filled through setCanClick like the other fields. Its picker
                // frame is not disabled here.
                setCanClick(tv_board_country, false, infoBean.getShipNationality());
                setCanClick(et_mobile, false, infoBean.getSatellitePhone());

                // The port and ship type frames are locked only when the record carries a value.
                // Otherwise their pickers stay usable.
                if (!StringUtils.isEmpty(infoBean.getShipNativePort())) {
                    tv_cjg.setText(infoBean.getShipNativePort());
                    fl_cjg.setEnabled(false);
                }
                // The same "1" rule as showBoard: "1" selects the first toggle and any other
                // non-empty value selects the second.
                if (!StringUtils.isEmpty(infoBean.getSeaOrRiver())) {
                    String type = infoBean.getSeaOrRiver();
                    if ("1".equals(type)) {
                        iv_hc.setSelected(true);
                        iv_nh.setSelected(false);
                    } else {
                        iv_hc.setSelected(false);
                        iv_nh.setSelected(true);
                    }

                }
                if (!StringUtils.isEmpty(infoBean.getShipType())) {
                    tv_board_type.setText(infoBean.getShipType());
                    fl_board_type.setEnabled(false);
                }

            }
        }
    }
}
