/*
 * Runs the first page of a multi-step application inside ApplyAncActivity, collecting the handling
 * person, contact phone, applicant and ship particulars. Fields are filled from the logged-in
 * user, from ship JSON saved in preferences, from search results announced over EventBus, or from
 * an existing report's detail bean. The four option pickers are rebuilt on every tap from list
 * fields on the host activity. Tapping Next runs submit(), then saveData() writes into the
 * activity's shared UploadAncBean and saves the ship JSON, then the pager moves on. The host is
 * cast to ApplyAncActivity throughout, so this fragment only works inside that activity.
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
import com.norvotor.activity.ApplyAncActivity;
import com.norvotor.activity.SearchBoardNameActivity;
import com.norvotor.constant.ConstantId;
import com.norvotor.event.LookAncReportEvent;
import com.norvotor.event.UploadIntoSearchEvent;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseFragment;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.ApplyAncDetailBean;
import com.norvotor.mvp.bean.BoardDetailBean;
import com.norvotor.mvp.bean.BoardWithoutChinaBean;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.mvp.bean.UploadAncBean;
import com.norvotor.mvp.bean.UploadOutBean;
import com.norvotor.utils.KeyBoardUtils;
import com.norvotor.utils.LunarUtil;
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

public class ApplyAncStepOneFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_next;//下一步
    private BaseTextView et_jbr; //经办人
    private BaseTextView et_link_mobile; //联系电话

    private BaseTextView tv_select_company_type; //选择的公司或个人
    private FrameLayout fl_select_company_type; //公司选择

    private TextView et_nongli; //农历
    private TextView et_report_date; //申请日期
    private BaseTextView et_board_cn; //船名（中文）
    private BaseTextView et_board_en; //船名（英文）
    private BaseTextView et_board_sb; //船舶识别号

    private BaseEditText et_mmsi; //MMSI：
    private BaseEditText et_mobile; //卫星电话：
    private BaseEditText et_hu;//呼号
    private BaseEditText et_imo;//IMO编码

    private BaseTextView tv_cjg; //船籍港
    private FrameLayout fl_cjg;

    private BaseTextView tv_board_type; //船舶类型
    private FrameLayout fl_board_type;

    private BaseTextView tv_board_country; //所属国家
    private FrameLayout fl_board_country;

    private BaseEditText et_zdw; //总吨位
    private BaseEditText et_jdw; //净吨位
    private BaseEditText et_zgl; //主功率
    private BaseTextView tv_build_date; //建造日期
    private FrameLayout fl_build_date;

    private BaseEditText et_zzd; //船舶载重吨
    private BaseEditText et_board_length; //船舶长度
    private BaseEditText et_board_width; //船舶宽度
    private BaseEditText et_user; //船舶所有者
    private BaseEditText et_manger_user; //船舶经营人

    private LinearLayout ll_hc; //海船
    private ImageView iv_hc;

    private LinearLayout ll_nh; //内河
    private ImageView iv_nh;

    /**
     * Written with the confirmed row index by both the company picker and the ship-type picker, so
     * it holds whichever of the two was confirmed last.
     */
    private int mSelectPos; //选择内容变动位置
    private int mSelectPosTwo; //选择内容变动位置
    private int mSelectPosThree; //选择内容变动位置

    /**
     * Takes no arguments; the starting data comes from the host activity, preferences and events
     * rather than from a Bundle.
     */
    public static ApplyAncStepOneFragment newInstance(){
        return new ApplyAncStepOneFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_apply_anc_step_one, container, false);
        // 声明EventBus解耦
        if (!EventBus.getDefault().isRegistered(this)){
            // The isRegistered guard matters because EventBus throws if the same subscriber
            // registers twice, which could happen when the view is created again for the same
            // fragment instance.
            EventBus.getDefault().register(this);
        }

        initView(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the registration in onCreateView, so events that arrive after the view is
        // gone do not touch views that no longer exist.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Binds every view first, then wires listeners, builds the date wheel and writes the default
     * values. The saved ship restore runs last, so its values replace the blank defaults.
     */
    private void initView(View view) {

        tv_select_company_type = view.findViewById(R.id.tv_select_company_type);
        fl_select_company_type = view.findViewById(R.id.fl_select_company_type);

        et_jbr = view.findViewById(R.id.et_jbr);
        et_link_mobile = view.findViewById(R.id.et_link_mobile);

        et_board_cn = view.findViewById(R.id.et_board_cn);
        et_board_en = view.findViewById(R.id.et_board_en);
        et_board_sb = view.findViewById(R.id.et_board_sb);
        et_mmsi = view.findViewById(R.id.et_mmsi);

        et_hu = view.findViewById(R.id.et_hu);
        et_imo = view.findViewById(R.id.et_imo);

        tv_cjg = view.findViewById(R.id.tv_cjg);
        fl_cjg = view.findViewById(R.id.fl_cjg);

        tv_board_country = view.findViewById(R.id.tv_board_country);
        fl_board_country = view.findViewById(R.id.fl_board_country);

        iv_hc = view.findViewById(R.id.iv_hc);
        ll_hc = view.findViewById(R.id.ll_hc);
        iv_nh = view.findViewById(R.id.iv_nh);
        ll_nh = view.findViewById(R.id.ll_nh);

        tv_board_type = view.findViewById(R.id.tv_board_type);
        fl_board_type = view.findViewById(R.id.fl_board_type);

        et_zdw = view.findViewById(R.id.et_zdw);
        et_jdw = view.findViewById(R.id.et_jdw);
        et_zzd = view.findViewById(R.id.et_zzd);

        et_board_length = view.findViewById(R.id.et_board_length);
        et_board_width = view.findViewById(R.id.et_board_width);
        et_zgl = view.findViewById(R.id.et_zgl);

        tv_build_date = view.findViewById(R.id.tv_build_date);
        fl_build_date = view.findViewById(R.id.fl_build_date);

        et_user = view.findViewById(R.id.et_user);
        et_manger_user = view.findViewById(R.id.et_manger_user);

        tv_next = view.findViewById(R.id.tv_next);

        et_report_date = view.findViewById(R.id.et_report_date);
        et_nongli = view.findViewById(R.id.et_nongli);

        et_mobile = view.findViewById(R.id.et_mobile);

        ll_hc.setOnClickListener(this);
        iv_hc.setOnClickListener(this);
        ll_nh.setOnClickListener(this);
        iv_nh.setOnClickListener(this);

        // The sea and inland icons act as a two-way radio pair (see onClick), with sea
        // preselected. saveData turns the sea icon's selected state into "1" and anything else
        // into "0".
        iv_hc.setSelected(true);

        // 初始化时间滚轮
        initTimePickView();

        // The report date is slash-separated year/month/day, while the build-date wheel writes
        // dashes. Each text goes to the bean unchanged.
        final Date now = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        et_report_date.setText(df.format(now));

        Calendar cal = Calendar.getInstance();
        LunarUtil lunarUtil = new LunarUtil(cal);
        // The lunar text is LunarUtil's cyclical part, then 年, then its toString. saveData stores
        // this whole string as the lunar calendar field.
        et_nongli.setText(lunarUtil.cyclical() + "年" + lunarUtil.toString());

        // User info is read from preferences under USER_INFO. Only the username and mobile are
        // used, to prefill the handling person and contact phone.
        LoginBean.DataBean.UserBean userBean = SharePreferenceUtils.getUserBean(getActivity(), ConstantId.USER_INFO, "");
        et_jbr.setText(StringUtils.isEmptyReturnString(userBean.getUsername()));
        et_link_mobile.setText(StringUtils.isEmptyReturnString(userBean.getMobile()));

        // 选择个人或者公司
        RxView.clicks(fl_select_company_type).subscribe(unit -> {
            // The picker is rebuilt on every tap, so it always shows the host's current
            // mSelectCompanyList.
            initPickerCompany();
            pvCardTypetionCompany.show();
        });

        // 点击批量填入中文船名
        RxView.clicks(et_board_cn).subscribe(unit -> {
            // The three name and id handlers open the same search screen with request code 1. They
            // differ only in the "type" extra: 0 here for the Chinese name, 1 for the English
            // name, 2 for the ship id.
            Intent intent = new Intent(getActivity(), SearchBoardNameActivity.class);
            intent.putExtra("type",0);
            startActivityForResult(intent, 1);
        });

        // 点击英文船名
        RxView.clicks(et_board_en).subscribe(unit -> {
            Intent intent = new Intent(getActivity(), SearchBoardNameActivity.class);
            intent.putExtra("type",1);
            startActivityForResult(intent, 1);
        });

        // 点击船识别号
        RxView.clicks(et_board_sb).subscribe(unit -> {
            Intent intent = new Intent(getActivity(), SearchBoardNameActivity.class);
            intent.putExtra("type",2);
            startActivityForResult(intent, 1);
        });

        // 点击船舶类型
        RxView.clicks(fl_board_type).subscribe(unit -> {
            // Rebuilt on each tap like the company picker. The soft keyboard is hidden first so it
            // does not sit over the wheel.
            initPicker();
            if (pvCardTypetions != null) {
                //收起键盘
                KeyBoardUtils.hideSoftInputUsingToggle(getActivity());
                pvCardTypetions.show();
            }
        });

        // 点击所属国家
        RxView.clicks(fl_board_country).subscribe(unit -> {
            initPickerThree();
            if (pvCardTypetionsThree != null) {
                //收起键盘
                KeyBoardUtils.hideSoftInputUsingToggle(getActivity());

                pvCardTypetionsThree.show();
            }
        });

        // 点击船籍港
        RxView.clicks(fl_cjg).subscribe(unit -> {
            initPickerTwo();
            if (pvCardTypetionsTwo != null) {
              //收起键盘
                KeyBoardUtils.hideSoftInputUsingToggle(getActivity());

                pvCardTypetionsTwo.show();
            }
        });

        // 点击建造日期
        RxView.clicks(fl_build_date).subscribe(unit -> {
            // Unlike the option pickers, the date wheel is built once in initView and reused on
            // every tap.
            if (mTimePick != null){
                //收起键盘
                KeyBoardUtils.hideSoftInputUsingToggle(getActivity());

                mTimePick.show();
            }
        });

        // 点击下一步
        RxView.clicks(tv_next).filter(unit -> submit()).subscribe(unit -> {
            // filter(submit) lets this run only when every check passes. saveData runs before the
            // page change, so the next step already sees the updated bean. Index 1 is the second
            // page.
            saveData();

            ApplyAncActivity activity = (ApplyAncActivity) getActivity();
            activity.setVpCurrent(1);
            activity.setProcess(1);
        });

        // When the host sets isShowBoard, ship details saved by an earlier saveData are loaded
        // back into the form.
        boolean isShowBoard = ((ApplyAncActivity)getActivity()).isShowBoard;
        if (isShowBoard){
            showBoard();
        }
    }

    // 是否要显示船舶信息
    private void showBoard() {
        // Reads the JSON that saveData stores under ConstantId.BOARD; if nothing is stored, the
        // form keeps its defaults. The JSON was written from UploadAncBean.ShipInfoBean but is
        // parsed as UploadOutBean.ShipInfoBean, and Gson matches by field name.
        String boardInfo = (String) SharePreferenceUtils.get(getActivity(), ConstantId.BOARD, "");
        if (StringUtils.isEmpty(boardInfo)){
            return;
        }

        UploadOutBean.ShipInfoBean shipInfo = new Gson().fromJson(boardInfo, UploadOutBean.ShipInfoBean.class);
        et_board_cn.setText(StringUtils.isEmptyReturnString(shipInfo.getShipNameCh()));
        et_board_en.setText(StringUtils.isEmptyReturnString(shipInfo.getShipNameEn()));
        et_board_sb.setText(StringUtils.isEmptyReturnString(shipInfo.getShipId()));
        et_mmsi.setText(StringUtils.isEmptyReturnString(shipInfo.getMmsi()));
        tv_cjg.setText(StringUtils.isEmptyReturnString(shipInfo.getShipNativePort()));
        // "1" selects sea and any other non-empty value selects inland. An empty value leaves the
        // default sea selection.
        if (!StringUtils.isEmpty(shipInfo.getSeaOrRiver())){
            if ("1".equals(shipInfo.getSeaOrRiver())){
                iv_hc.setSelected(true);
                iv_nh.setSelected(false);

            } else {
                iv_hc.setSelected(false);
                iv_nh.setSelected(true);
            }

        }

        tv_board_type.setText(StringUtils.isEmptyReturnString(shipInfo.getShipType()));
        et_zdw.setText(StringUtils.isEmptyReturnString(shipInfo.getTotalTonnage()));
        et_jdw.setText(StringUtils.isEmptyReturnString(shipInfo.getCleanTonnage()));
        et_zgl.setText(StringUtils.isEmptyReturnString(shipInfo.getMachinePower()));
        // The build date is only written when present; otherwise the placeholder text stays, and
        // submit treats that placeholder as "not chosen".
        if (!StringUtils.isEmpty(shipInfo.getBuiltDate())){
            tv_build_date.setText(shipInfo.getBuiltDate());
        }

        et_user.setText(StringUtils.isEmptyReturnString(shipInfo.getShipOwner()));
        et_manger_user.setText(StringUtils.isEmptyReturnString(shipInfo.getShipManagerPerson()));
        et_mobile.setText(StringUtils.isEmptyReturnString(shipInfo.getSatellitePhone()));
        // shipCallSign is preferred and callsign is the fallback. saveData writes callsign, so a
        // value saved here comes back through the fallback branch.
        et_hu.setText(StringUtils.isEmptyReturnString(StringUtils.isEmpty(shipInfo.getShipCallSign()) ? shipInfo.getCallsign() : shipInfo.getShipCallSign()));
        et_imo.setText(StringUtils.isEmptyReturnString(shipInfo.getImo()));
        tv_board_country.setText(StringUtils.isEmptyReturnString(shipInfo.getShipNationality()));
        et_zzd.setText(StringUtils.isEmptyReturnString(shipInfo.getShipDwt()));
        et_board_length.setText(StringUtils.isEmptyReturnString(shipInfo.getShipLength()));
        et_board_width.setText(StringUtils.isEmptyReturnString(shipInfo.getShipBreadth()));

        // This runs after the nationality was set above, so a ship flagged "1" always shows 中国
        // whatever nationality text was stored.
        if (!StringUtils.isEmpty(shipInfo.getIsChinaShip())){
            if ("1".equals(shipInfo.getIsChinaShip())){
                tv_board_country.setText("中国");
            }
        }
    }

    // 保存信息
    private void saveData() {
        // Works on the activity's shared UploadAncBean in place and sets it back at the end, so
        // later steps see these values.
        ApplyAncActivity activity = (ApplyAncActivity)getActivity();
        UploadAncBean uploadBean = activity.getUploadBean();

        // The company text still equal to the select_company prompt means nothing was picked; then
        // applyObject keeps whatever it held before.
        if (!tv_select_company_type.getText().toString().equals(getString(R.string.select_company))){
            uploadBean.setApplyObject(tv_select_company_type.getText().toString());
        }

        uploadBean.setDealPerson(et_jbr.getText().toString());
        uploadBean.setContactPhone(et_link_mobile.getText().toString());
        uploadBean.setApplyDate(et_report_date.getText().toString());
        uploadBean.setLunarCalendar(et_nongli.getText().toString());

        UploadAncBean.ShipInfoBean shipInfo = uploadBean.getShipInfo();
        // A fresh ship bean is made only when the upload bean has none, so fields not written
        // below keep earlier values.
        if (shipInfo == null) shipInfo = new UploadAncBean.ShipInfoBean();

        shipInfo.setShipNameCh(et_board_cn.getText().toString());
        shipInfo.setShipNameEn(et_board_en.getText().toString());
        shipInfo.setShipId(et_board_sb.getText().toString());
        shipInfo.setMmsi(et_mmsi.getText().toString().trim());
        shipInfo.setShipNativePort(tv_cjg.getText().toString());
        if (iv_hc.isSelected()) shipInfo.setSeaOrRiver("1");
        else shipInfo.setSeaOrRiver("0");
        shipInfo.setShipType(tv_board_type.getText().toString());
        // submit() has checked that gross tonnage, net tonnage and main power are non-blank before
        // this runs. They are stored as floats, while deadweight is stored as text.
        shipInfo.setTotalTonnage(Float.parseFloat(et_zdw.getText().toString()));
        shipInfo.setCleanTonnage(Float.parseFloat(et_jdw.getText().toString()));
        shipInfo.setMachinePower(Float.parseFloat(et_zgl.getText().toString()));
        // Same placeholder test as submit: the build date is stored only once a real date has
        // replaced the select prompt.
        if (!tv_build_date.getText().toString().equals(getString(R.string.build_date_select))){
            shipInfo.setBuiltDate(tv_build_date.getText().toString());
        }

        shipInfo.setShipOwner(et_user.getText().toString());
        shipInfo.setShipManagerPerson(et_manger_user.getText().toString());
        shipInfo.setCallsign(et_hu.getText().toString());
        shipInfo.setImo(et_imo.getText().toString());
        shipInfo.setShipNationality(tv_board_country.getText().toString());
        shipInfo.setShipDwt(et_zzd.getText().toString());

        // Length and breadth are optional, so a parse failure is swallowed here. Each is parsed on
        // its own, and a field that fails keeps whatever value the bean held before.
        try {
            shipInfo.setShipLength(Float.parseFloat(et_board_length.getText().toString()));
        } catch (Exception ex){}
        try {
            shipInfo.setShipBreadth(Float.parseFloat(et_board_width.getText().toString()));
        } catch (Exception ex){}

        shipInfo.setSatellitePhone(et_mobile.getText().toString());

        String jsonStr = new Gson().toJson(shipInfo);
        // Saved under ConstantId.BOARD so showBoard can fill the form again later.
        SharePreferenceUtils.put(getActivity(), ConstantId.BOARD, jsonStr);

        uploadBean.setShipInfo(shipInfo);
        activity.setUploadBean(uploadBean);
    }

    // 提交前的非空验证
    private boolean submit() {
        // Checks run in a fixed order: Chinese name, English name, MMSI, gross tonnage, net
        // tonnage, deadweight, main power, ship type, build date, satellite phone. The first
        // failure shows one toast and returns false, so only one message appears per tap.
        if (TextUtils.isEmpty(et_board_cn.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.board_name_cn)+getString(R.string.is_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(et_board_en.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.board_name_en)+getString(R.string.is_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }

        String mmsi = et_mmsi.getText().toString().trim();
        if (TextUtils.isEmpty(mmsi)) {
            Toast.makeText(getContext(), getString(R.string.mmsi)+getString(R.string.is_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Only the trimmed length is tested. For example "41234567" (8 characters) fails, and any
        // 9 characters pass.
        if (mmsi.length() != 9){
            Toast.makeText(getContext(), getString(R.string.mmsi_9), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(et_zdw.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.zdw)+getString(R.string.is_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(et_jdw.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.jdw)+getString(R.string.is_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(et_zzd.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.board_weight)+getString(R.string.is_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(et_zgl.getText().toString().trim())) {
            Toast.makeText(getContext(), getString(R.string.zgl)+getString(R.string.is_not_null), Toast.LENGTH_SHORT).show();
            return false;
        }

        // The label still equal to the board_type_select prompt means no type was confirmed; the
        // prompt itself is then used as the toast text.
        if (tv_board_type.getText().toString().equals(getString(R.string.board_type_select))){
            Toast.makeText(getContext(), getString(R.string.board_type_select), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (tv_build_date.getText().toString().equals(getString((R.string.build_date_select)))){
            Toast.makeText(getContext(), getString(R.string.build_date_select), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (StringUtils.isEmpty(et_mobile.getText().toString())){
            Toast.makeText(getContext(), getString(R.string.board_mobile_input), Toast.LENGTH_SHORT).show();
            return false;
        }


        return true;
    }

    @Override
    public void onClick(View view) {
        // The row and the icon of each option share one handler. Tapping the option already
        // selected does nothing, so one of the two always stays selected.
        switch (view.getId()){
            case R.id.ll_hc:
            case R.id.iv_hc:
                if (!iv_hc.isSelected()){
                    iv_hc.setSelected(true);
                    iv_nh.setSelected(false);
                }
                break;
            case R.id.ll_nh:
            case R.id.iv_nh:
                if (!iv_nh.isSelected()){
                    iv_nh.setSelected(true);
                    iv_hc.setSelected(false);
                }
                break;

        }
    }

    /**
     * 选择公司,个人
     */
    private OptionsPickerView<String> pvCardTypetionCompany;
    /**
     * Builds the wheel from company names in mSelectCompanyList; with no list the wheel is empty
     * and confirming leaves the label unchanged. The finish icon calls returnData(), which fires
     * onOptionsSelect with the current row, then closes. Cancel only closes. Tapping outside does
     * not close it, and it is attached to the activity's content view.
     */
    private void initPickerCompany() {
        List<String> card = new ArrayList<>();
        ApplyAncActivity activity = (ApplyAncActivity)getActivity();

        if (activity.mSelectCompanyList != null && activity.mSelectCompanyList.size() != 0){
            for (int i=0; i<activity.mSelectCompanyList.size(); i++){
                card.add(activity.mSelectCompanyList.get(i).getCmpyName());
            }
        }

        pvCardTypetionCompany = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                if (card.size() == 0) return;

                // options1 indexes the card list this picker was built from, so the label gets the
                // company name at that row.
                mSelectPos = options1;
                tv_select_company_type.setText(card.get(options1));
            }
        }).setLayoutRes(R.layout.pickerview_name, new CustomListener() {
                @Override public void customLayout(View v) {
                    final ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                    final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                    tvFinish.setOnClickListener(new View.OnClickListener() {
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
            })
            .setLineSpacingMultiplier(2.0f)
            .setDividerColor(0xFFE5E5E5)
            .setOutSideCancelable(false)
            .setDecorView((ViewGroup) (getActivity().getWindow().getDecorView().findViewById(android.R.id.content)))
            .build();

        pvCardTypetionCompany.setPicker(card);
    }

    private OptionsPickerView<String> pvCardTypetions;
    /**
     * Same flow as the company picker, fed from each mBoardTypeList entry's getVALUE().
     */
    private void initPicker() {
        List<String> card = new ArrayList<>();
        ApplyAncActivity activity = (ApplyAncActivity)getActivity();

        if (activity.mBoardTypeList != null && activity.mBoardTypeList.size() != 0){
            for (int i=0; i<activity.mBoardTypeList.size(); i++){
                card.add(activity.mBoardTypeList.get(i).getVALUE());
            }
        }

        pvCardTypetions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                if (card.size() == 0) return;
                mSelectPos = options1;
                // Confirming a type here clears the placeholder test in submit().
                tv_board_type.setText(card.get(options1));
            }
        }).setLayoutRes(R.layout.pickerview_name, new CustomListener() {
                @Override public void customLayout(View v) {
                    final ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                    final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                    tvFinish.setOnClickListener(new View.OnClickListener() {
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
            })
            .setLineSpacingMultiplier(2.0f)
            .setDividerColor(0xFFE5E5E5)
            .setOutSideCancelable(false)
            .setDecorView((ViewGroup) (getActivity().getWindow().getDecorView().findViewById(android.R.id.content)))
            .build();

        pvCardTypetions.setPicker(card);
    }

    /**
     * The port picker's search box can swap the wheel between the full list and a filtered one.
     */
    private OptionsPickerView<String> pvCardTypetionsTwo;
    /**
     * True while the wheel shows newCJGList rather than the full card list; onOptionsSelect reads
     * it to pick the list to index.
     */
    boolean isPick;
    /**
     * Rows of the full port list that contain the search text, rebuilt on every edit.
     */
    List<String> newCJGList = new ArrayList<>();
    /**
     * isPick is reset on each rebuild because the new picker starts on the full list.
     */
    private void initPickerTwo() {
        List<String> card = new ArrayList<>();
        ApplyAncActivity activity = (ApplyAncActivity)getActivity();
        isPick = false;

        if (activity.mCjgList != null && activity.mCjgList.size() != 0){
            for (int i=0; i<activity.mCjgList.size(); i++){
                card.add(activity.mCjgList.get(i).getVALUE());
            }
        }

        pvCardTypetionsTwo = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                if ((isPick && newCJGList.size() == 0) || (!isPick && card.size() == 0)){
                    // When the list now on the wheel is empty, confirming writes the cjg_input
                    // prompt back instead of a value.
                    tv_cjg.setText(getString(R.string.cjg_input));
                    return;
                }

                // options1 refers to whichever list was last passed to setPicker, so isPick must
                // match it for the right row to be read.
                if (!isPick){
                    tv_cjg.setText(card.get(options1));
                } else {
                    tv_cjg.setText(newCJGList.get(options1));
                }

            }
        }).setLayoutRes(R.layout.pickerview_name_et, new CustomListener() {
            @Override public void customLayout(View v) {

                final ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                final EditText ev_pick_title = v.findViewById(R.id.ev_pick_title);

                ev_pick_title.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // A new empty list is made before each edit, so afterTextChanged refills
                        // it from scratch instead of adding to old matches.
                        newCJGList = new ArrayList<>();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s != null && !StringUtils.isEmpty(s.toString())){
                            isPick = true;
                            for (int i=0; i<card.size(); i++){
                                // A case-sensitive substring test. For example, with ports Alpha,
                                // Beta and Alphabet, typing "Al" leaves Alpha and Alphabet on the
                                // wheel.
                                if (card.get(i).contains(ev_pick_title.getText().toString())){
                                    newCJGList.add(card.get(i));
                                }
                            }

                            pvCardTypetionsTwo.setPicker(newCJGList);
                        } else {
                            // Clearing the box restores the full list and switches isPick back so
                            // the selection indexes card.
                            isPick = false;
                            pvCardTypetionsTwo.setPicker(card);
                        }
                    }
                });

                ev_pick_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                        // The keyboard's search action only re-applies the current list. Returning
                        // false leaves the editor's default handling in place.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if (!StringUtils.isEmpty(ev_pick_title.getText().toString())){
                                pvCardTypetionsTwo.setPicker(newCJGList);
                            } else {
                                pvCardTypetionsTwo.setPicker(card);
                            }
                        }

                        return false;
                    }
                });


                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData() sends the wheel's current row to onOptionsSelect above
                        // before the dialog closes.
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
        })
            .setLineSpacingMultiplier(2.0f)
            .setDividerColor(0xFFE5E5E5)
            .setOutSideCancelable(false)
            .setDecorView((ViewGroup) (getActivity().getWindow().getDecorView().findViewById(android.R.id.content)))
            .build();

        // The wheel opens on the full list, matching isPick being false.
        pvCardTypetionsTwo.setPicker(card);
    }

    /**
     * Same role as isPick, but for the country picker.
     */
    boolean isPickTwo;
    List<String> newCountryList = new ArrayList<>();
    private OptionsPickerView<String> pvCardTypetionsThree;
    /**
     * Mirrors the port picker, using isPickTwo and newCountryList over mCountryTypeList. An empty
     * shown list makes confirm write the board_country_select prompt instead.
     */
    private void initPickerThree() {
        List<String> card = new ArrayList<>();
        ApplyAncActivity activity = (ApplyAncActivity)getActivity();
        isPickTwo = false;

        if (activity.mCountryTypeList != null && activity.mCountryTypeList.size() != 0){
            for (int i=0; i<activity.mCountryTypeList.size(); i++){
                card.add(activity.mCountryTypeList.get(i).getVALUE());
            }
        }

        pvCardTypetionsThree = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if ((isPickTwo && newCountryList.size() == 0) || (!isPickTwo && card.size() == 0)){
                    tv_board_country.setText(getString(R.string.board_country_select));
                    return;
                }

                // 返回的分别是三个级别的选中位置
                if (!isPickTwo){
                    tv_board_country.setText(card.get(options1));
                } else {
                    tv_board_country.setText(newCountryList.get(options1));
                }

            }
        }).setLayoutRes(R.layout.pickerview_name_et, new CustomListener() {
            @Override public void customLayout(View v) {
                final ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                final EditText ev_pick_title = v.findViewById(R.id.ev_pick_title);

                ev_pick_title.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        newCountryList = new ArrayList<>();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        if (s != null && !StringUtils.isEmpty(s.toString())){
                            isPickTwo = true;
                            for (int i=0; i<card.size(); i++){
                                // Case-sensitive substring match, the same as the port search.
                                if (card.get(i).contains(ev_pick_title.getText().toString())){
                                    newCountryList.add(card.get(i));
                                }
                            }

                            pvCardTypetionsThree.setPicker(newCountryList);
                        } else {
                            // Emptying the box returns the wheel to every country and makes
                            // selections index card again.
                            isPickTwo = false;
                            pvCardTypetionsThree.setPicker(card);
                        }
                    }
                });

                ev_pick_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if (!StringUtils.isEmpty(ev_pick_title.getText().toString())){
                                pvCardTypetionsThree.setPicker(newCountryList);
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
                        // Confirm fires onOptionsSelect with the current row, then closes.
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
        })
            .setLineSpacingMultiplier(2.0f)
            .setDividerColor(0xFFE5E5E5)
            .setOutSideCancelable(false)
            .setDecorView((ViewGroup) (getActivity().getWindow().getDecorView().findViewById(android.R.id.content)))
            .build();

        pvCardTypetionsThree.setPicker(card);
    }

    // 时间滚轮
    private TimePickerView mTimePick;
    /**
     * Builds a date-only wheel: the type flags show year, month and day and hide hour, minute and
     * second. It opens as a dialog that a tap outside can cancel.
     */
    private void initTimePickView() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // 时间范围
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1, selectedDate.get(Calendar.DATE));
        endDate.set(2050, 11, 31);
        mTimePick = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Dashes are used here, unlike the slashes of the report date. The string goes to
                // the label, and saveData stores it as the build date.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String dateStr = format.format(date);

                tv_build_date.setText(dateStr);
            }
        }).setType(new boolean[]{true, true, true, false, false, false}) //年月日时分秒 的显示与否，不设置则默认全部显示
            .setOutSideCancelable(true)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .isDialog(true)
            .build();
    }

    // 批量填入接收商船信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(final UploadIntoSearchEvent event) {
        // Code 1 reads the activity's mSearchResultBean and code 2 reads mOutSideBoardBean. Other
        // codes are ignored, and a null bean leaves the form unchanged.
        if (event.getCode() == 1) {
            // The subscriber already runs on the main thread, and runOnUiThread runs the action at
            // once when called from the UI thread.
            getActivity().runOnUiThread(new Runnable() { @Override public void run() {
                BoardDetailBean.DataBean boardInfo = ((ApplyAncActivity) getActivity()).mSearchResultBean;

                if (boardInfo != null){
                    // setCanClick gets true for the names, ship id, MMSI, deadweight and satellite
                    // phone, and false for call sign, IMO, tonnages, power, size, owner and
                    // operator.
                    setCanClick(et_board_cn , true, boardInfo.getShipNameCn());
                    setCanClick(et_board_en , true, boardInfo.getShipNameEn());
                    setCanClick(et_board_sb , true, boardInfo.getShipId());
                    setCanClick(et_mmsi , true, boardInfo.getMmsi());
                    setCanClick(et_hu , false, boardInfo.getShipCallSign());
                    setCanClick(et_imo , false, boardInfo.getShipImo());
                    setCanClickFramlayout(fl_cjg , false, boardInfo.getHomePortName(), tv_cjg);
                    setCanClickFramlayout(fl_board_type , false, boardInfo.getShipTypeName(), tv_board_type);
                    // An empty nationality shows 中国. The country frame is then disabled, so its
                    // picker can no longer be opened from a click.
                    if (StringUtils.isEmpty(boardInfo.getShipNationality())){
                        tv_board_country.setText("中国");
                    } else {
                        tv_board_country.setText(boardInfo.getShipNationality());
                    }
                    fl_board_country .setEnabled(false);

                    // The numeric particulars become text by concatenation with an empty string.
                    setCanClick(et_zdw , false, boardInfo.getShipGrosston() + "");
                    setCanClick(et_jdw , false, boardInfo.getShipNetton() + "");
                    setCanClick(et_zgl , false, boardInfo.getShipEnginePower() + "");
                    setCanClick(et_board_length , false, boardInfo.getShipLength() + "");
                    setCanClick(et_board_width , false, boardInfo.getShipBreadth() + "");
                    setCanClick(et_zzd , true, boardInfo.getShipDwt());
                    setCanClickFramlayout(fl_build_date , false, boardInfo.getShipBuiltDate(), tv_build_date);

                    setCanClick(et_user , false, boardInfo.getShipOwnerCn() );
                    setCanClick(et_manger_user , false, boardInfo.getShipOperator() );
                    setCanClick(et_mobile , true, boardInfo.getSatellitePhone());

                    // Here "0" means inland and any other non-empty value means sea, while
                    // showBoard selects sea only for "1". A value such as "2" therefore shows sea
                    // here but inland there.
                    if (!StringUtils.isEmpty(boardInfo.getShipRegionTypeCode())){
                        if ("0".equals(boardInfo.getShipRegionTypeCode())){
                            iv_hc.setSelected(false);
                            iv_nh.setSelected(true);
                        } else {
                            iv_hc.setSelected(true);
                            iv_nh.setSelected(false);
                        }
                    }
                }
            }});
        } else if (event.getCode() == 2){
            // Same filling as code 1, but from the outside-search bean, whose getters differ
            // (getShipCallsign, getShipOwner, getShipManagerPerson, getShipRegionType).
            getActivity().runOnUiThread(new Runnable() { @Override public void run() {
                BoardWithoutChinaBean.DataBean.ListBean boardInfo = ((ApplyAncActivity) getActivity()).mOutSideBoardBean;

                if (boardInfo != null){
                    setCanClick(et_board_cn , true, boardInfo.getShipNameCn());
                    setCanClick(et_board_en , true, boardInfo.getShipNameEn());
                    setCanClick(et_board_sb , true, boardInfo.getShipId());
                    setCanClick(et_hu , false, boardInfo.getShipCallsign());
                    setCanClick(et_imo , false, boardInfo.getShipImo());
                    setCanClick(et_mmsi , true, boardInfo.getMmsi());

                    setCanClickFramlayout(fl_cjg , false, boardInfo.getHomePortName(), tv_cjg );
                    setCanClickFramlayout(fl_board_type , false, boardInfo.getShipTypeName(), tv_board_type);
                    if (StringUtils.isEmpty(boardInfo.getShipNationality())){
                        tv_board_country.setText("中国");
                    } else {
                        tv_board_country.setText(boardInfo.getShipNationality());
                    }
                    fl_board_country.setEnabled(false);

                    setCanClick(et_zdw , false, boardInfo.getShipGrosston() + "");
                    setCanClick(et_jdw , false, boardInfo.getShipNetton() + "");
                    setCanClick(et_zgl , false, boardInfo.getShipEnginePower() + "");
                    setCanClick(et_board_length , false, boardInfo.getShipLength() + "");
                    setCanClick(et_board_width , false, boardInfo.getShipBreadth() + "");
                    setCanClick(et_zzd , true, boardInfo.getShipDwt());
                    setCanClickFramlayout(fl_build_date , false, boardInfo.getShipBuiltDate(), tv_build_date);

                    setCanClick(et_user , false, boardInfo.getShipOwner() );
                    setCanClick(et_manger_user , false, boardInfo.getShipManagerPerson() );
                    setCanClick(et_mobile , true, boardInfo.getSatellitePhone());

                    // Same rule as the code 1 branch: "0" selects inland, any other non-empty code
                    // selects sea.
                    if (!StringUtils.isEmpty(boardInfo.getShipRegionType())){
                        if ("0".equals(boardInfo.getShipRegionType())){
                            iv_hc.setSelected(false);
                            iv_nh.setSelected(true);
                        } else {
                            iv_hc.setSelected(true);
                            iv_nh.setSelected(false);
                        }
                    }
                }
            }});
        }
    }

    // 查看报告给个人信息赋值
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailEvent(final LookAncReportEvent event) {
        // The event status and anchor-move time are copied before the ship info check, once the
        // activity holds a detail bean.
        if (event.isAlready()){

            ApplyAncActivity activity = (ApplyAncActivity)getActivity();
            ApplyAncDetailBean.DataBean.ListBean detailInfo = activity.mDetailBean;
            // Without a detail bean on the host, nothing is copied and the form is untouched.
            if (detailInfo == null) return;

            UploadAncBean uploadAncBean = activity.getUploadBean();
            uploadAncBean.setEventStatus(StringUtils.isEmptyReturnString(detailInfo.getEventStatus()));
            uploadAncBean.setArrangeMoveAnchorTime(StringUtils.isEmptyReturnString(detailInfo.getArrangeMoveAnchorTime()));

            if (detailInfo == null || detailInfo.getShipInfo() == null){
                return;
            }

            // Applicant, handling person and phone go to the form, while id and application number
            // go only into the upload bean, which is then set back on the activity.
            tv_select_company_type.setText(StringUtils.isEmptyReturnString(detailInfo.getApplyObject()));
            et_jbr.setText(StringUtils.isEmptyReturnString(detailInfo.getDealPerson()));
            et_link_mobile.setText(StringUtils.isEmptyReturnString(detailInfo.getContactPhone()));
            uploadAncBean.setId(StringUtils.isEmptyReturnString(detailInfo.getId()));
            uploadAncBean.setApplyNumber(StringUtils.isEmptyReturnString(detailInfo.getApplyNumber()));
            activity.setUploadBean(uploadAncBean);

            ApplyAncDetailBean.DataBean.ListBean.ShipInfoBean shipInfo = detailInfo.getShipInfo();
            if (shipInfo == null) return;

            // Ship names, id, MMSI and deadweight get true. This path passes false for the
            // satellite phone, unlike the search events, and the country label also goes through
            // setCanClick.
            setCanClick(et_board_cn , true, shipInfo.getShipNameCh());
            setCanClick(et_board_en , true, shipInfo.getShipNameEn());
            setCanClick(et_board_sb , true, shipInfo.getShipId());
            setCanClick(et_mmsi , true, shipInfo.getMmsi());
            setCanClick(et_zdw , false, shipInfo.getTotalTonnage());
            setCanClick(et_jdw , false, shipInfo.getCleanTonnage());
            setCanClick(et_zgl , false, shipInfo.getMachinePower());
            setCanClickFramlayout(fl_build_date, false, shipInfo.getBuiltDate(), tv_build_date);

            setCanClick(et_user, false, shipInfo.getShipOwner());
            setCanClick(et_manger_user, false, shipInfo.getShipManagerPerson());

            setCanClick(et_hu, false, shipInfo.getShipCallSign());
            setCanClick(et_imo, false, shipInfo.getImo());
            setCanClick(et_zzd, true, shipInfo.getShipDwt());
            setCanClick(et_board_length, false, shipInfo.getShipLength());
            setCanClick(et_board_width, false, shipInfo.getShipBreadth());
            setCanClick(tv_board_country, false, shipInfo.getShipNationality());

            setCanClick(et_mobile, false, shipInfo.getSatellitePhone());

            // The native port is written and its picker disabled only when a value exists;
            // otherwise the port can still be picked.
            if (!StringUtils.isEmpty(shipInfo.getShipNativePort())) {
                tv_cjg.setText(shipInfo.getShipNativePort());
                fl_cjg.setEnabled(false);
            }

            // Same mapping as showBoard: "1" selects sea and any other non-empty value selects
            // inland.
            if (!StringUtils.isEmpty(shipInfo.getSeaOrRiver())) {
                if ("1".equals(shipInfo.getSeaOrRiver())) {
                    iv_hc.setSelected(true);
                    iv_nh.setSelected(false);

                } else {
                    iv_hc.setSelected(false);
                    iv_nh.setSelected(true);

                }
            }

            // Like the port, the ship type is locked only when the report carries one, so an empty
            // type can still be chosen.
            if (!StringUtils.isEmpty(shipInfo.getShipType())) {
                tv_board_type.setText(shipInfo.getShipType());
                fl_board_type.setEnabled(false);
            }

        }
    }

}
