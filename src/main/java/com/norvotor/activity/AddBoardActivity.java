/*
 * Runs a form screen for registering a ship. On creation it asks the presenter for three option
 * lists and for the user's authorized companies, and each result callback builds the wheel picker
 * that fills one text field. Taps on the frames or on the owner field open those pickers only once
 * they exist, and the two region rows act as a toggle. Tapping the submit view runs submit(),
 * which stops at the first missing or invalid field with a toast. Only when every check passes
 * does saveData() copy the fields into an UploadAddBoardBean, serialize it with Gson and send it
 * with the stored token. A success code in addBoardResult closes the activity.
 */
package com.norvotor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.norvotor.constant.ConstantId;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.AuthCompanyBean;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.mvp.bean.SelectBoardTypeBean;
import com.norvotor.mvp.bean.UploadAddBoardBean;
import com.norvotor.mvp.presenter.AddBoardPresenter;
import com.norvotor.mvp.view.AddBoardView;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the presenter's AddBoardView, receiving the four lookup results and the submit result,
 * and as the click listener for the two region rows.
 */
public class AddBoardActivity extends BaseActivity implements AddBoardView, View.OnClickListener {
    //中文船名
    private BaseEditText et_board_cn;
    //英文船名
    private BaseEditText et_board_en;
    //船舶识别号
    private BaseEditText et_board_sb;
    //mmsi
    private BaseEditText et_mmsi;
    //呼号
    private BaseEditText et_hu;
    //imo
    private BaseEditText et_imo;
    //船籍港
    private BaseTextView tv_cjg;
    /**
     * The selection state of this icon records the region choice: saveData sends "1" when it is
     * selected and "0" otherwise.
     */
    private ImageView iv_hc;
    /**
     * Row around iv_hc; tapping either the row or the icon selects this region.
     */
    private LinearLayout ll_hc;
    //内河
    private ImageView iv_nh;
    //内河
    private LinearLayout ll_nh;
    //船舶国籍
    private BaseTextView tv_board_country;
    //船舶类型
    private BaseTextView tv_board_type;
    //总吨位
    private BaseEditText et_zdw;
    //净吨位
    private BaseEditText et_jdw;
    //载重吨
    private BaseEditText et_zzd;
    //船舶长
    private BaseEditText et_board_length;
    //船舶宽
    private BaseEditText et_board_width;
    //主机总功率
    private BaseEditText et_zgl;
    //船舶建造日期
    private BaseTextView tv_build_date;
    //船舶所有单位
    private BaseTextView et_user;
    //绑定类型
    private BaseTextView tv_bind_type;
    //两个类型的统一社会信用代码
    private BaseEditText et_id_card;
    //船舶船管人员
    private BaseEditText et_mange_people;
    //北斗及卫通电话
    private BaseEditText et_mobile;
    //提交
    private TextView tv_next;
    private View v_status;
    //时间选择器
    private TimePickerView mTimePick;
    /**
     * Option pickers for ship type, port of registry, nationality and owner company, in that
     * order. Each stays null until its lookup result arrives, and every tap handler checks for
     * null before calling show().
     */
    private OptionsPickerView<String> pvCardTypetions, pvCardTypetionsTwo, pvCardTypetionsThree,pvCardTypetionsFour;

    /**
     * Lookup rows as delivered by the presenter. Only mCJGData is read later, by saveData, to turn
     * the chosen port position into its KEY.
     */
    private List<SelectBoardTypeBean.DataBean> mBoardTypeData, mCJGData, mCountryData;
    /**
     * Tap targets that open the pickers and the date dialog. fl_id_card also decides whether the
     * credit-code field is checked and sent, and initView hides it.
     */
    private FrameLayout fl_board_type, fl_cjg, fl_board_country, fl_build_date,fl_id_card;
    /**
     * Wheel positions chosen in each picker. Only mSelectPosFour has an initializer, so it starts
     * at 2 while the other three start at 0. saveData sends it as boundType, giving "2" when it is
     * left untouched.
     */
    private int mSelectPos, mSelectPosTwo, mSelectPosThree, mSelectPosFour = 2;

    private AddBoardPresenter mPresenter;
    /**
     * Read once in onCreate and passed with every presenter request, including the final
     * submission.
     */
    private String mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the presenter and the token must exist before initView, because initView
        // fires the lookup requests that use both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_board);
        mPresenter = new AddBoardPresenter(this, this);
        mToken = getStoredToken(this);
        initView();
    }

    /**
     * Asks for the ship-type list. The three dictionary requests differ only in the code value and
     * the presenter method, and each answer comes back through its own result callback.
     */
    private void requestBoardType() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", "1001");
        map.put("method", "GET");
        mPresenter.getBoardType(map, mToken);
    }

    private void requestCJG() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", "1002");
        map.put("method", "GET");
        mPresenter.getCJGType(map, mToken);
    }

    private void requestCountryType() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", "1003");
        map.put("method", "GET");
        mPresenter.getCountryType(map, mToken);
    }

    /**
     * Builds the owner-company query from the stored user's id card. If no user is stored, it
     * returns without making a request, so the owner picker is never built and tapping the owner
     * field opens nothing.
     */
    private void requestAuthCompany() {
        Map<String, Object> map = new HashMap<>();
        map.put("isValid", "1");
        LoginBean.DataBean.UserBean userBean = SharePreferenceUtils.getUserBean(this, ConstantId.USER_INFO, "");
        if (userBean == null) {
            return;
        }
        map.put("userIdcard", StringUtils.isEmptyReturnString(userBean.getIdCard()));
        mPresenter.getAuthCompany(map, mToken);
    }

    /**
     * Takes the JSON built by saveData; the presenter reports back through addBoardResult.
     */
    private void requestAddBoard(String json) {
        mPresenter.getAddBoard(json, mToken);
    }

    private void initView() {
        isShowToolBar(true, true);
        showTitle(getString(R.string.add_board));
        v_status = findViewById(R.id.v_status);

        et_board_cn = (BaseEditText) findViewById(R.id.et_board_cn);
        et_board_en = (BaseEditText) findViewById(R.id.et_board_en);
        et_board_sb = (BaseEditText) findViewById(R.id.et_board_sb);
        et_mmsi = (BaseEditText) findViewById(R.id.et_mmsi);
        et_hu = (BaseEditText) findViewById(R.id.et_hu);
        et_imo = (BaseEditText) findViewById(R.id.et_imo);
        tv_cjg = (BaseTextView) findViewById(R.id.tv_cjg);
        fl_cjg = (FrameLayout) findViewById(R.id.fl_cjg);
        tv_board_country = (BaseTextView) findViewById(R.id.tv_board_country);
        fl_board_country = (FrameLayout) findViewById(R.id.fl_board_country);
        iv_hc = (ImageView) findViewById(R.id.iv_hc);
        ll_hc = (LinearLayout) findViewById(R.id.ll_hc);
        iv_nh = (ImageView) findViewById(R.id.iv_nh);
        ll_nh = (LinearLayout) findViewById(R.id.ll_nh);
        tv_board_type = (BaseTextView) findViewById(R.id.tv_board_type);
        fl_board_type = (FrameLayout) findViewById(R.id.fl_board_type);
        et_zdw = (BaseEditText) findViewById(R.id.et_zdw);
        et_jdw = (BaseEditText) findViewById(R.id.et_jdw);
        et_zzd = (BaseEditText) findViewById(R.id.et_zzd);
        et_board_length = (BaseEditText) findViewById(R.id.et_board_length);
        et_board_width = (BaseEditText) findViewById(R.id.et_board_width);
        et_zgl = (BaseEditText) findViewById(R.id.et_zgl);
        tv_build_date = (BaseTextView) findViewById(R.id.tv_build_date);
        fl_build_date = (FrameLayout) findViewById(R.id.fl_build_date);
        et_user = (BaseTextView) findViewById(R.id.et_user);
        tv_bind_type = (BaseTextView) findViewById(R.id.tv_bind_type);
        fl_id_card = (FrameLayout) findViewById(R.id.fl_id_card);
        et_id_card = (BaseEditText) findViewById(R.id.et_id_card);
        et_mange_people = (BaseEditText) findViewById(R.id.et_mange_people);
        et_mobile = (BaseEditText) findViewById(R.id.et_mobile);
        tv_next = (TextView) findViewById(R.id.tv_next);
        //设置监听
        ll_hc.setOnClickListener(this);
        iv_hc.setOnClickListener(this);

        ll_nh.setOnClickListener(this);
        iv_nh.setOnClickListener(this);

        // The inland icon starts selected, so a form whose region rows are never tapped sends
        // region type "0".
        iv_nh.setSelected(true);

        //船舶类型
        requestBoardType();
        //船籍港
        requestCJG();
        //国籍
        requestCountryType();
        //船舶所有单位
        requestAuthCompany();

        // The date dialog is built at once, unlike the option pickers, which wait for their lookup
        // results.
        initTimePickView();
        // While this row is hidden, submit() skips the credit-code check and saveData leaves the
        // credit code out.
        fl_id_card.setVisibility(View.GONE);

        // Each tap handler does nothing until the matching result callback has built its picker.
        // Once the picker exists, the keyboard helper runs first and then the picker is shown.
        RxView.clicks(fl_board_type).subscribe(layout -> {
            if (pvCardTypetions != null) {
                KeyBoardUtils.hideSoftInputUsingToggle(AddBoardActivity.this);
                pvCardTypetions.show();
            }
        });
        RxView.clicks(fl_board_country).subscribe(layout -> {
            if (pvCardTypetionsThree != null) {
                KeyBoardUtils.hideSoftInputUsingToggle(AddBoardActivity.this);
                pvCardTypetionsThree.show();
            }
        });
        RxView.clicks(fl_cjg).subscribe(layout -> {
            if (pvCardTypetionsTwo != null) {
                KeyBoardUtils.hideSoftInputUsingToggle(AddBoardActivity.this);
                pvCardTypetionsTwo.show();
            }
        });
        RxView.clicks(fl_build_date).subscribe(layout -> {
            if (mTimePick != null) {
                KeyBoardUtils.hideSoftInputUsingToggle(AddBoardActivity.this);
                mTimePick.show();
            }
        });
        // The owner is picked, not typed: et_user is a text view that opens the company picker.
        RxView.clicks(et_user).subscribe(view -> {
            if (pvCardTypetionsFour != null) {
                KeyBoardUtils.hideSoftInputUsingToggle(AddBoardActivity.this);
                pvCardTypetionsFour.show();
            }
        });
        // filter runs submit() on every tap and lets the tap through only when it returns true, so
        // saveData runs only after the whole form has passed its checks.
        RxView.clicks(tv_next)
                .filter(view -> submit())
                .subscribe(view -> saveData());
    }

    /**
     * Copies the form into an UploadAddBoardBean. Optional values (build date, nationality, credit
     * code, manager) are set only when filled in. Other text is sent untrimmed, so spaces that
     * passed submit()'s trimmed checks are sent as typed.
     */
    private void saveData() {
        UploadAddBoardBean uploadAddBoardBean = new UploadAddBoardBean();
        uploadAddBoardBean.setShipNameCn(et_board_cn.getText().toString());
        uploadAddBoardBean.setShipNameEn(et_board_en.getText().toString());
        uploadAddBoardBean.setShipId(et_board_sb.getText().toString());
        uploadAddBoardBean.setMmsi(et_mmsi.getText().toString());

        // Sends the KEY of the chosen port rather than its shown text. mSelectPosTwo is already an
        // index into the full list, because the port picker maps filtered positions back. mCJGData
        // is set in the same callback that built the picker, so it exists once a port can have
        // been chosen.
        uploadAddBoardBean.setRegportCode(mCJGData.get(mSelectPosTwo).getKEY());
        if (iv_hc.isSelected()) {
            uploadAddBoardBean.setShipRegionType("1");
        } else {
            uploadAddBoardBean.setShipRegionType("0");
        }
        // Ship type goes out as the displayed VALUE text, not as a KEY.
        uploadAddBoardBean.setShipType(tv_board_type.getText().toString());
        uploadAddBoardBean.setShipGrosston(et_zdw.getText().toString());
        uploadAddBoardBean.setCleanTonnage(et_jdw.getText().toString());
        uploadAddBoardBean.setShipEnginePower(et_zgl.getText().toString());
        if (!tv_build_date.getText().toString().equals(getString(R.string.build_date_select))) {
            uploadAddBoardBean.setShipBuiltDate(tv_build_date.getText().toString());
        }
        uploadAddBoardBean.setShipOwner(et_user.getText().toString());
        uploadAddBoardBean.setShipCallsign(et_hu.getText().toString());
        uploadAddBoardBean.setShipImo(et_imo.getText().toString());
        // The placeholder means no country was chosen, so no nationality is sent.
        if (!tv_board_country.getText().toString().equals(getString(R.string.board_country_select))) {
            uploadAddBoardBean.setShipNationality(tv_board_country.getText().toString());
        }
        uploadAddBoardBean.setShipDwt(et_zzd.getText().toString());
        uploadAddBoardBean.setShipLength(et_board_length.getText().toString());
        uploadAddBoardBean.setShipBreadth(et_board_width.getText().toString());
        // boundType comes from the number in mSelectPosFour, not from the text of tv_bind_type.
        uploadAddBoardBean.setBoundType("" + mSelectPosFour);
        uploadAddBoardBean.setSatellitePhone(et_mobile.getText().toString());
        if (fl_id_card.getVisibility()==View.VISIBLE){
            uploadAddBoardBean.setCreditCode(et_id_card.getText().toString());
        }

        // An empty manager field leaves the property unset instead of setting an empty string.
        if (!StringUtils.isEmpty(et_mange_people.getText().toString())) {
            uploadAddBoardBean.setShipManagerPerson(et_mange_people.getText().toString());
        }
        requestAddBoard(new Gson().toJson(uploadAddBoardBean));
    }

    /**
     * Makes the two region icons behave like radio buttons. Tapping the row or icon of the
     * unselected option selects it and clears the other; tapping the option that is already
     * selected changes nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_hc:
            case R.id.ll_hc:
                if (iv_hc.isSelected()) {

                } else {
                    iv_hc.setSelected(true);
                    iv_nh.setSelected(false);
                }
                break;
            case R.id.iv_nh:
            case R.id.ll_nh:
                if (iv_nh.isSelected()) {

                } else {
                    iv_nh.setSelected(true);
                    iv_hc.setSelected(false);
                }
                break;

        }
    }

    /**
     * Checks the fields from top to bottom and stops at the first failure, so the user sees one
     * toast at a time. It returns true only when every check passes. Picked fields are judged by
     * comparing their text with the placeholder strings: for example, tv_cjg still reading
     * cjg_input means no port has been chosen.
     */
    private boolean submit() {
        if (TextUtils.isEmpty(et_board_cn.getText().toString().trim())) {
            Toast.makeText(this, "中文船名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_board_en.getText().toString().trim())) {
            Toast.makeText(this, "英文船名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        String mmsi = et_mmsi.getText().toString().trim();
        if (TextUtils.isEmpty(mmsi)) {
            Toast.makeText(this, "mmsi不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // Requires the trimmed text to be exactly 9 characters: "12345678" (8) and
            // "1234567890" (10) are both rejected.
            if (mmsi.length() != 9) {
                Toast.makeText(this, "mmsi只能为9位", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if (TextUtils.isEmpty(et_zdw.getText().toString().trim())) {
            Toast.makeText(this, "总吨位不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_jdw.getText().toString().trim())) {
            Toast.makeText(this, "净吨位不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_zgl.getText().toString().trim())) {
            Toast.makeText(this, "主机总功率不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        String owner = et_user.getText().toString().trim();
        // The owner view counts as missing when it holds nothing or when it still shows the
        // please_select placeholder.
        if (TextUtils.isEmpty(owner) || getString(R.string.please_select).equals(owner)) {
            Toast.makeText(this, getString(R.string.please_select) + getString(R.string.all_people), Toast.LENGTH_SHORT).show();
            return false;
        }
        //船籍港
        if (tv_cjg.getText().toString().equals(getString(R.string.cjg_input))) {
            Toast.makeText(this, getString(R.string.cjg_input), Toast.LENGTH_SHORT).show();
            return false;
        }
        // 船舶类型
        if (tv_board_type.getText().toString().equals(getString(R.string.board_type_select))) {
            Toast.makeText(this, getString(R.string.board_type_select), Toast.LENGTH_SHORT).show();
            return false;
        }
        //建造日期
        if (tv_build_date.getText().toString().equals(getString(R.string.build_date_select))) {
            Toast.makeText(this, getString(R.string.build_date_select), Toast.LENGTH_SHORT).show();
            return false;
        }
        String mobile = et_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "卫通电话不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        //绑定类型
        if (tv_bind_type.getText().toString().equals(getString(R.string.please_select))) {
            Toast.makeText(this, getString(R.string.please_select) + getString(R.string.bind_type), Toast.LENGTH_SHORT).show();
            return false;
        }
        // The credit code is required only while its row is visible.
        if (fl_id_card.getVisibility()==View.VISIBLE&& TextUtils.isEmpty(et_id_card.getText().toString().trim())) {
            Toast.makeText(this, getString(R.string.please_enter) + getString(R.string.input_company_code_forget_two), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The progress and error callbacks are empty, so this screen shows no spinner and no message
     * when the presenter reports an error.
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

    /**
     * Set by the port picker's filter box: true while the wheel shows the filtered orList, false
     * while it shows the full list. onOptionsSelect reads it to know which list options1 indexes.
     */
    boolean isPick;
    /**
     * Plays the same role as isPick, for the nationality picker.
     */
    boolean isPickTwo;

    /**
     * Builds the ship-type picker from the VALUE of each row. A null or empty list gives an empty
     * wheel, and confirming it then leaves tv_board_type unchanged. Taps outside do not close the
     * picker. The finish icon calls returnData(), which hands the wheel position to the listener,
     * and then closes; the cancel icon only closes.
     */
    private void initPicker(final List<SelectBoardTypeBean.DataBean> list) {
        //显示的数据
        final List<String> card = new ArrayList<>();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                card.add(list.get(i).getVALUE());
            }
        }
        pvCardTypetions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mSelectPos = options1;
                if (!card.isEmpty()) tv_board_type.setText(card.get(options1));
            }
        })
                .setLayoutRes(R.layout.pickerview_name, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                        final ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                })
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0xFFe5e5e5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvCardTypetions.setPicker(card);
    }

    /**
     * Builds the searchable port picker. cardTwo holds every VALUE in server order and orList
     * holds the current filter hits. Typing in ev_pick_title switches which list the wheel shows,
     * and isPick records which one is live.
     */
    private void initPickerTwo(final List<SelectBoardTypeBean.DataBean> list) {
        //显示的数据
        final List<String> cardTwo = new ArrayList<>();
        final List<String> orList = new ArrayList<>();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                cardTwo.add(list.get(i).getVALUE());
            }
        }
        pvCardTypetionsTwo = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mSelectPosTwo = options1;
                // An empty live list means nothing can be selected, so the placeholder text is
                // restored, and submit() then asks for a port again.
                if ((isPick && orList.size() == 0) || (!isPick && cardTwo.size() == 0)) {
                    tv_cjg.setText(getString(R.string.cjg_input));
                } else {
                    if (!isPick) {
                        tv_cjg.setText(cardTwo.get(options1));
                    } else {
                        // Filtered positions are mapped back to the full list with indexOf.
                        // Example: cardTwo is [A, B, C] and the filter "B" gives orList [B];
                        // choosing option 0 sets mSelectPosTwo to 1, so saveData reads the KEY of
                        // B. When VALUEs repeat, indexOf picks the first one.
                        tv_cjg.setText(orList.get(options1));
                        //筛选列表的位置换算为完整列表的位置
                        mSelectPosTwo = cardTwo.indexOf(orList.get(options1));
                    }
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_name_et, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                        final ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        final EditText ev_pick_title = (EditText) v.findViewById(R.id.ev_pick_title);
                        ev_pick_title.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Empty text restores the full list. Otherwise orList is rebuilt
                                // from every entry that contains the typed text as a
                                // case-sensitive substring, and that list is shown instead. orList
                                // is cleared before refilling, so it never keeps hits from an
                                // earlier query.
                                if (s == null || StringUtils.isEmpty(s.toString())) {
                                    isPick = false;
                                    pvCardTypetionsTwo.setPicker(cardTwo);
                                } else {
                                    isPick = true;
                                    orList.clear();
                                    for (int i = 0; i < cardTwo.size(); i++) {
                                        if (cardTwo.get(i).contains(ev_pick_title.getText().toString())) {
                                            orList.add(cardTwo.get(i));
                                        }
                                    }
                                    pvCardTypetionsTwo.setPicker(orList);
                                }
                            }
                        });
                        ev_pick_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                // The search key only shows again the list the watcher already
                                // chose. Returning false leaves the keyboard's default handling in
                                // place.
                                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                    if (!StringUtils.isEmpty(ev_pick_title.getText().toString())) {
                                        pvCardTypetionsTwo.setPicker(orList);
                                    } else {
                                        pvCardTypetionsTwo.setPicker(cardTwo);
                                    }
                                }
                                return false;
                            }
                        });
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                })
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0xFFe5e5e5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvCardTypetionsTwo.setPicker(cardTwo);
    }

    /**
     * Builds the same kind of searchable picker as the port one, for nationality, using isPickTwo
     * and its own orList. No position is mapped back here, because saveData sends the shown text
     * rather than a KEY.
     */
    private void initPickerThree(final List<SelectBoardTypeBean.DataBean> list) {
        //显示的数据
        final List<String> cardThree = new ArrayList<>();
        final List<String> orList = new ArrayList<>();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                cardThree.add(list.get(i).getVALUE());
            }
        }
        pvCardTypetionsThree = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mSelectPosThree = options1;
                // Restoring the placeholder makes saveData leave the nationality out.
                if ((isPickTwo && orList.size() == 0) || (!isPickTwo && cardThree.size() == 0)) {
                    tv_board_country.setText(getString(R.string.board_country_select));
                } else {
                    if (!isPickTwo) {
                        tv_board_country.setText(cardThree.get(options1));
                    } else {
                        tv_board_country.setText(orList.get(options1));
                    }
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_name_et, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                        final ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        final EditText ev_pick_title = (EditText) v.findViewById(R.id.ev_pick_title);
                        ev_pick_title.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (s == null || StringUtils.isEmpty(s.toString())) {
                                    isPickTwo = false;
                                    pvCardTypetionsThree.setPicker(cardThree);
                                } else {
                                    isPickTwo = true;
                                    orList.clear();
                                    for (int i = 0; i < cardThree.size(); i++) {
                                        if (cardThree.get(i).contains(ev_pick_title.getText().toString())) {
                                            orList.add(cardThree.get(i));
                                        }
                                    }
                                    pvCardTypetionsThree.setPicker(orList);
                                }

                            }
                        });
                        ev_pick_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                    if (!StringUtils.isEmpty(ev_pick_title.getText().toString())) {
                                        pvCardTypetionsThree.setPicker(orList);
                                    } else {
                                        pvCardTypetionsThree.setPicker(cardThree);
                                    }
                                }
                                return false;
                            }
                        });
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                })
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0xFFe5e5e5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvCardTypetionsThree.setPicker(cardThree);
    }

    /**
     * Builds the owner picker from company names. The list must not be null; authCompanyResult
     * ensures this by passing an empty list when the call fails or returns no data.
     */
    private void initPickerFour(final List<AuthCompanyBean.DataBean> list) {
        //显示的数据
        final List<String> cardFour = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            cardFour.add(list.get(i).getCmpyName());
        }
        pvCardTypetionsFour = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // An empty wheel leaves the owner unset.
                if (!cardFour.isEmpty()) et_user.setText(cardFour.get(options1));
            }
        })
                .setLayoutRes(R.layout.pickerview_name_et, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final ImageView tvFinish = (ImageView) v.findViewById(R.id.tv_finish);
                        final ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetionsFour.returnData();
                                pvCardTypetionsFour.dismiss();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetionsFour.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2f)
                .setDividerColor(0xFFe5e5e5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        pvCardTypetionsFour.setPicker(cardFour);
    }

    /**
     * Builds the build-date dialog once. Each selection writes the date to tv_build_date as
     * year-month-day hours:minutes, with the seconds column hidden by the last false in setType.
     * Unlike the option pickers, this dialog can be dismissed by tapping outside it.
     */
    private void initTimePickView() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1, selectedDate.get(Calendar.DAY_OF_MONTH));
        endDate.set(2050, 11, 31);
        mTimePick = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                tv_build_date.setText(simpleDateFormat.format(date));
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, false})
                .setOutSideCancelable(true)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();
    }

    @Override
    public void selectBoardResult(SelectBoardTypeBean boardTypeBean) {
        // A code of 1 with data builds the picker. Any other answer leaves pvCardTypetions null,
        // so tapping the type frame does nothing.
        if (boardTypeBean.getCode() == 1) {
            if (boardTypeBean.getData() != null) {
                initPicker(boardTypeBean.getData());
                mBoardTypeData = boardTypeBean.getData();
            }
        }
    }

    @Override
    public void selectCJGResult(SelectBoardTypeBean boardTypeBean) {
        // mCJGData is stored in the same step that builds the picker, so saveData can rely on it
        // once a port has been picked.
        if (boardTypeBean.getCode() == 1) {
            if (boardTypeBean.getData() != null) {
                initPickerTwo(boardTypeBean.getData());
                mCJGData = boardTypeBean.getData();
            }
        }
    }

    @Override
    public void selectCountryResult(SelectBoardTypeBean boardTypeBean) {
        // Builds the nationality picker only for a code of 1 with data; otherwise the nationality
        // frame stays inert.
        if (boardTypeBean.getCode() == 1) {
            if (boardTypeBean.getData() != null) {
                initPickerThree(boardTypeBean.getData());
                mCountryData = boardTypeBean.getData();
            }
        }
    }

    @Override
    public void addBoardResult(EmptyBean bean) {
        // Only code 1 counts as success: a toast appears, then finish() closes the form. Any other
        // code leaves the form open with its input intact.
        if (bean.getCode() == 1) {
            Toast.makeText(AddBoardActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void authCompanyResult(AuthCompanyBean bean) {
        // Every answer builds the owner picker. A failure or missing data gives an empty list, so
        // the owner field opens an empty wheel rather than nothing.
        if (bean.getCode() == 1) {
            if (bean.getData() != null) {
                initPickerFour(bean.getData());
            }else{
                initPickerFour(new ArrayList<AuthCompanyBean.DataBean>());
            }
        }else{
            initPickerFour(new ArrayList<AuthCompanyBean.DataBean>());
        }
    }
}
