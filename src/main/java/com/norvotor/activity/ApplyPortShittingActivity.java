/*
 * Drives a form that gathers ship, contact and berth-move data into one UploadPortShittingBean and
 * sends it through ApplyPortPresenter, either as a draft (isSubmit 0) or, after field checks, as a
 * submission (isSubmit 1). onCreate fires requests for companies, Boor entries and Arc entries.
 * Each ApplyPortlView callback stores its list and builds the matching picker, so those pickers
 * stay null until data arrives. With an "id" extra, the saved record loads only after the Boor
 * reply, and then its two berth lists are fetched one after the other. Pickers and results share
 * the mClick* fields, where 1 means the lb views and MoveBerth fields and 2 the kb views and
 * DependBerth fields.
 */
package com.norvotor.activity;

import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.constant.ConstantId;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.mvp.bean.ApplyPortDetailBean;
import com.norvotor.mvp.bean.BaseBean;
import com.norvotor.mvp.bean.BoardDetailBean;
import com.norvotor.mvp.bean.BoardWithoutChinaBean;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.mvp.bean.MaodiMsgBean;
import com.norvotor.mvp.bean.SearchBoardBean;
import com.norvotor.mvp.bean.SelectArcBean;
import com.norvotor.mvp.bean.SelectBoorBean;
import com.norvotor.mvp.bean.SelectBwBean;
import com.norvotor.mvp.bean.UploadIntoSelctCompanyBean;
import com.norvotor.mvp.bean.UploadPortShittingBean;
import com.norvotor.mvp.presenter.ApplyPortPresenter;
import com.norvotor.mvp.view.ApplyPortlView;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.StringUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请移泊
 */
public class ApplyPortShittingActivity extends BaseActivity implements ApplyPortlView {
    /**
     * Views bound in initView. Each fl_ frame opens a picker, and its tv_ sibling shows the choice
     * or, until then, a placeholder string that saveData and submit compare against.
     */
    private FrameLayout fl_select_company_type;
    private BaseTextView tv_select_company_type;
    private BaseEditText et_jbr;
    private BaseEditText et_link_mobile;
    private BaseTextView et_board_cn;
    private BaseTextView et_board_en;
    private BaseEditText et_mmsi;
    private BaseTextView et_board_imo;
    private BaseEditText et_board_length;
    private BaseEditText et_board_weight;
    private BaseEditText et_board_foot;
    private BaseEditText et_board_water;
    private BaseEditText et_board_hs;
    private BaseTextView tv_board_date_start;
    private BaseTextView tv_board_date_end;
    private FrameLayout fl_board_date_start;
    private FrameLayout fl_board_date_end;
    private BaseTextView tv_board_lbmt;
    private FrameLayout fl_board_lbmt;
    private BaseTextView tv_board_kbmt;
    private FrameLayout fl_board_kbmt;
    private BaseTextView tv_board_lbbw;
    private FrameLayout fl_board_lbbw;
    private BaseTextView tv_board_kbbw;
    private FrameLayout fl_board_kbbw;
    private TextView tv_board_lb_address;
    private FrameLayout fl_board_lb_address;
    private TextView tv_board_kb_address;
    private FrameLayout fl_board_kb_address;
    private BaseTextView save;
    private TextView submit;
    private View v_status;
    /**
     * Six pickers, built by result callbacks or clicks: the first lists companies, Two the Boor
     * names, Three the berths of the side in mClickPoor, Four the two place types, Five the Arc
     * names and Six the entries of the dangerous-Arc reply. Most are null until their data
     * arrives, which is why most click handlers check them before calling show.
     */
    private OptionsPickerView<String> pvCardTypetions;
    private OptionsPickerView<String> pvCardTypetionsTwo;
    private OptionsPickerView<String> pvCardTypetionsThree;
    private OptionsPickerView<String> pvCardTypetionsFour;
    private OptionsPickerView<String> pvCardTypetionFive;
    private OptionsPickerView<String> pvCardTypetionSix;

    /**
     * Ship returned on the "ouside" path of onActivityResult. Its values are copied into the text
     * views at once, and saveData later reads them back from those views, not from this object.
     */
    private BoardWithoutChinaBean.DataBean.ListBean mOutSideBoardBean;

    /**
     * Created in onCreate before initView. Every request method below goes through it with mToken,
     * and replies come back through the ApplyPortlView methods this class implements.
     */
    private ApplyPortPresenter mPresenter;
    private List<UploadIntoSelctCompanyBean.DataBean> mSelectCompanyList;
    private List<SelectBoorBean.DataBean> mSelectPoorlist;
    /**
     * Berth lists for side 1 and side 2, filled by selectBwResult according to mClickPoor when the
     * reply arrives. A failed or empty reply stores an empty list for that side, so later size
     * checks see no entries.
     */
    private List<SelectBwBean.DataBean> mSelectLBList;
    private List<SelectBwBean.DataBean> mSelectKBList;
    /**
     * Target of the next time pick: 1 for the start-date view, 2 for the end-date view. It is set
     * just before mTimePick is shown, and the time callback reads it.
     */
    private int mClickDataPos;
    /**
     * Picker Four is rebuilt from this value: 1 gives the two lb options and sets MoveType, 2
     * gives the two kb options and sets DependType.
     */
    private int mClickAddress;    //记录移泊地点
    /**
     * Side for Boor and berth picks and for filing berth replies: 1 writes MoveBerth fields and
     * mSelectLBList, 2 writes DependBerth fields and mSelectKBList. During a record load,
     * detailResult sets 1 and selectBwResult then switches it to 2.
     */
    private int mClickPoor;
    /**
     * Side for picker Six: 1 fills tv_lb_maowei and the move position name, 2 fills tv_kb_maowei
     * and the depend position name.
     */
    private int mClickBW;
    /**
     * Side for picker Five and for selectarcDangerousResult. 1 targets the lb views. In the
     * dangerous-Arc reply, 2 targets the kb maowei frame and any other value the lb one.
     */
    private int mClickMao;
    /**
     * Read once in onCreate from shared preferences, with the empty string as default, and passed
     * with every presenter call.
     */
    private String mToken;
    /**
     * One request object reused for draft and submit. Picker callbacks write codes and names into
     * it as choices are made, and saveData copies the text fields only when a button is pressed.
     */
    private UploadPortShittingBean mUploadBean;
    /**
     * True when the "watch" extra is set. It only hides the submit view and leaves save active.
     */
    private boolean isWatch;
    private TimePickerView mTimePick;
    /**
     * True while picker Two's search box holds text. In that state options1 indexes newMTList
     * rather than the full name list.
     */
    boolean isPickThree; //是否在查询
    /**
     * Filtered Boor names. beforeTextChanged replaces it with a fresh list on every edit, and
     * afterTextChanged refills it from the full name list.
     */
    List<String> newMTList = new ArrayList<>();
    /**
     * Plays the same role as isPickThree for picker Three, whose filtered list is a local list
     * captured by its listeners.
     */
    boolean isPickFour; //是否在查询
    /**
     * Set by detailResult so that the first berth reply, for side 1, starts the side-2 request. It
     * is cleared as soon as that second request is sent.
     */
    private boolean requestDetailBw;
    /**
     * First item of the loaded record. selectBwResult reads it again to get the depend wharf code
     * for the second berth request.
     */
    private ApplyPortDetailBean.DataBean.ListBean mDetailBean;
    private FrameLayout fl_lb_maodi;
    private BaseTextView tv_lb_maodi;
    private FrameLayout fl_kb_maodi;
    private BaseTextView tv_kb_maodi;
    private BaseEditText et_mobile;
    private FrameLayout fl_lb_maowei;
    private BaseTextView tv_lb_maowei;
    private FrameLayout fl_kb_maowei;
    private BaseTextView tv_kb_maowei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_port_shitting);
        // The token must be read before any request below. initView runs before the three requests
        // so the views and mTimePick exist when replies arrive.
        mToken = (String) SharePreferenceUtils.get(this, ConstantId.TOKEN, "");
        mPresenter = new ApplyPortPresenter(this, this);
        mUploadBean = new UploadPortShittingBean();
        initView();
        // The three requests run independently, and their callbacks build pickers one, Two and
        // Five. selectPoorResult also starts the record load when an id extra is present.
        requestSelectCompany();
        requestSelectBoor();
        requestArc();
    }

    /**
     * Asks for companies with isValid "1" for the ID card number stored in preferences.
     * selectCompanyResult receives the list.
     */
    private void requestSelectCompany() {
        Map<String, Object> map = new HashMap<>();
        map.put("isValid", "1");
        map.put("userIdcard", SharePreferenceUtils.get(this, ConstantId.ID_CARD, ""));
        mPresenter.getSelectCompany(map, mToken);
    }

    /**
     * Requests the Boor list with type "5". selectPoorResult stores it, builds picker Two and may
     * then load a saved record.
     */
    private void requestSelectBoor() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "5");
        mPresenter.getSelectBoor(map, mToken);
    }

    /**
     * Fetches berth entries for one Boor code. The reply is filed by mClickPoor, so callers set
     * the side before calling. An empty code is sent as it is.
     */
    private void requestSelectBw(String elementId) {
        Map<String, Object> map = new HashMap<>();
        map.put("elementId", elementId);
        mPresenter.getSelectBw(map, mToken);
    }

    /**
     * Fetches full ship data by registration number. searchBoardDetailResult writes it into the
     * ship views, including MMSI.
     */
    private void requestBoardDetail(String regNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("regNo", regNo);
        mPresenter.getSearchBoardDetail(map, mToken);
    }

    /**
     * Loads the Arc list. selectarcResult builds picker Five from it.
     */
    private void requestArc() {
        mPresenter.getArcName(mToken);
    }

    /**
     * Sends mUploadBean as it stands. Callers run saveData and set isSubmit before calling this.
     */
    private void requestSubmit() {
        mPresenter.getSubmit(mUploadBean, mToken);
    }

    /**
     * Loads one saved record by id, and detailResult fills the form from it. It is called from
     * selectPoorResult, so it starts only after the Boor request has answered.
     */
    public void requestDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        mPresenter.getDetailPort(map, mToken);
    }

    /**
     * Requests the entries tied to one Arc id. The reply decides whether a maowei frame is shown
     * and whether picker Six is rebuilt.
     */
    public void requestSelectArcDangerous(String pid) {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        mPresenter.getSelectArcDangerous(map, mToken);
    }

    /**
     * Binds the views, pre-fills the operator name and phone from the stored user, builds
     * mTimePick and wires every click through RxView. Pickers that depend on server data are not
     * built here, so their handlers skip show while those pickers are null.
     */
    private void initView() {
        isShowToolBar(true, true);
        showTitle(getString(R.string.apply_port_shitting));
        v_status = findViewById(R.id.v_status);
        save = findViewById(R.id.save);
        tv_select_company_type = findViewById(R.id.tv_select_company_type);
        fl_select_company_type = findViewById(R.id.fl_select_company_type);
        et_jbr = findViewById(R.id.et_jbr);
        et_link_mobile = findViewById(R.id.et_link_mobile);
        et_board_cn = findViewById(R.id.et_board_cn);
        et_board_en = findViewById(R.id.et_board_en);
        et_mmsi = findViewById(R.id.et_mmsi);
        et_board_length = findViewById(R.id.et_board_length);
        et_board_weight = findViewById(R.id.et_board_weight);
        et_board_foot = findViewById(R.id.et_board_foot);
        et_board_water = findViewById(R.id.et_board_water);
        et_board_hs = findViewById(R.id.et_board_hs);
        tv_board_date_start = findViewById(R.id.tv_board_date_start);
        fl_board_date_start = findViewById(R.id.fl_board_date_start);
        tv_board_date_end = findViewById(R.id.tv_board_date_end);
        fl_board_date_end = findViewById(R.id.fl_board_date_end);
        tv_board_lbmt = findViewById(R.id.tv_board_lbmt);
        fl_board_lbmt = findViewById(R.id.fl_board_lbmt);
        tv_board_lbbw = findViewById(R.id.tv_board_lbbw);
        fl_board_lbbw = findViewById(R.id.fl_board_lbbw);
        tv_board_kbmt = findViewById(R.id.tv_board_kbmt);
        fl_board_kbmt = findViewById(R.id.fl_board_kbmt);
        tv_board_kbbw = findViewById(R.id.tv_board_kbbw);
        fl_board_kbbw = findViewById(R.id.fl_board_kbbw);
        et_board_imo = findViewById(R.id.et_board_imo);
        fl_board_lb_address = findViewById(R.id.fl_board_lb_address);
        tv_board_lb_address = findViewById(R.id.tv_board_lb_address);
        fl_board_kb_address = findViewById(R.id.fl_board_kb_address);
        tv_board_kb_address = findViewById(R.id.tv_board_kb_address);
        tv_lb_maodi = findViewById(R.id.tv_lb_maodi);
        fl_lb_maodi = findViewById(R.id.fl_lb_maodi);
        tv_kb_maodi = findViewById(R.id.tv_kb_maodi);
        fl_kb_maodi = findViewById(R.id.fl_kb_maodi);
        et_mobile = findViewById(R.id.et_mobile);
        fl_lb_maowei = findViewById(R.id.fl_lb_maowei);
        tv_lb_maowei = findViewById(R.id.tv_lb_maowei);
        fl_kb_maowei = findViewById(R.id.fl_kb_maowei);
        tv_kb_maowei = findViewById(R.id.tv_kb_maowei);
        submit = findViewById(R.id.tv_submit);
        LoginBean.DataBean.UserBean user = SharePreferenceUtils.getUserBean(this, ConstantId.USER_INFO, "");
        et_jbr.setText(StringUtils.isEmptyReturnString(user.getUsername()));
        et_link_mobile.setText(StringUtils.isEmptyReturnString(user.getMobile()));
        initTimePickView();
        // The three ship views open the same search screen with request code 1. Type 0, 1 or 2
        // tells it which view was tapped, and the chosen ship comes back through onActivityResult.
        RxView.clicks(et_board_cn).subscribe(o -> {
            Intent intent = new Intent(this, SearchBoardNameActivity.class);
            intent.putExtra("type", 0);
            startActivityForResult(intent, 1);
        });
        RxView.clicks(et_board_en).subscribe(o -> {
            Intent intent = new Intent(this, SearchBoardNameActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 1);
        });
        RxView.clicks(et_board_imo).subscribe(o -> {
            Intent intent = new Intent(this, SearchBoardNameActivity.class);
            intent.putExtra("type", 2);
            startActivityForResult(intent, 1);
        });
        // Does nothing until selectCompanyResult has built the company picker.
        RxView.clicks(fl_select_company_type).subscribe(o -> {
            if (pvCardTypetions != null) {
                pvCardTypetions.show();
            }
        });
        // mClickDataPos must be set before show, because the time callback reads it to choose
        // which view gets the text.
        RxView.clicks(fl_board_date_start).subscribe(o -> {
            if (mTimePick != null) {
                mClickDataPos = 1;
                mTimePick.show();
            }
        });
        // Picker Four is rebuilt on every tap because its two options depend on mClickAddress, so
        // no null check is needed here.
        RxView.clicks(fl_board_lb_address).subscribe(o -> {
            mClickAddress = 1;
            initPickerFour();
            pvCardTypetionsFour.show();
        });
        RxView.clicks(fl_board_kb_address).subscribe(o -> {
            mClickAddress = 2;
            initPickerFour();
            pvCardTypetionsFour.show();
        });
        RxView.clicks(fl_board_date_end).subscribe(o -> {
            if (mTimePick != null) {
                mClickDataPos = 2;
                mTimePick.show();
            }
        });
        // Both frames share picker Two. mClickPoor records which side's views and bean fields the
        // selection fills and where the following berth reply is stored.
        RxView.clicks(fl_board_lbmt).subscribe(o -> {
            if (pvCardTypetionsTwo != null) {
                mClickPoor = 1;
                pvCardTypetionsTwo.show();
            }
        });
        RxView.clicks(fl_board_kbmt).subscribe(o -> {
            if (pvCardTypetionsTwo != null) {
                mClickPoor = 2;
                pvCardTypetionsTwo.show();
            }
        });
        // Both Arc frames share picker Five. mClickMao picks the target view and also which maowei
        // frame the dangerous-Arc reply shows or hides.
        RxView.clicks(fl_lb_maodi).subscribe(o -> {
            if (pvCardTypetionFive != null) {
                mClickMao = 1;
                pvCardTypetionFive.show();
            }
        });
        RxView.clicks(fl_kb_maodi).subscribe(o -> {
            if (pvCardTypetionFive != null) {
                mClickMao = 2;
                pvCardTypetionFive.show();
            }
        });
        // Blocks the berth picker while the side-1 Boor view still shows its placeholder. This
        // handler does not set mClickPoor, so the pick goes to the side of the last Boor choice,
        // whose berths picker Three holds.
        RxView.clicks(fl_board_lbbw).subscribe(o -> {
            if (tv_board_lbmt.getText().toString().equals(getString(R.string.board_lbmt_input))) {
                Toast.makeText(this, getString(R.string.board_lbmt_input), Toast.LENGTH_SHORT).show();
                return;
            }
            if (pvCardTypetionsThree != null) {
                pvCardTypetionsThree.show();
            }
        });
        // Same guard for side 2, using the kb placeholder. It shares picker Three and also leaves
        // mClickPoor unchanged.
        RxView.clicks(fl_board_kbbw).subscribe(o -> {
            if (tv_board_kbmt.getText().toString().equals(getString(R.string.board_kbmt_input))) {
                Toast.makeText(this, getString(R.string.board_kbmt_input), Toast.LENGTH_SHORT).show();
                return;
            }
            if (pvCardTypetionsThree != null) {
                pvCardTypetionsThree.show();
            }
        });
        // Draft save: copies the form into mUploadBean and sends it with isSubmit 0, without
        // running the submit checks.
        RxView.clicks(save).subscribe(o -> {
            saveData();
            mUploadBean.setIsSubmit(0);
            requestSubmit();
        });
        // The filter runs submit() on each tap. A failed check shows a toast and drops the tap, so
        // only a form that passes every check is sent with isSubmit 1.
        RxView.clicks(submit).filter(o -> {
            return submit();
        }).subscribe(o -> {
            saveData();
            mUploadBean.setIsSubmit(1);
            requestSubmit();
        });
        // Picker Six exists only after a dangerous-Arc reply with entries. mClickBW routes the
        // pick to the lb or kb view.
        RxView.clicks(fl_lb_maowei).subscribe(o -> {
            if (pvCardTypetionSix != null) {
                mClickBW = 1;
                pvCardTypetionSix.show();
            }
        });
        RxView.clicks(fl_kb_maowei).subscribe(o -> {
            if (pvCardTypetionSix != null) {
                mClickBW = 2;
                pvCardTypetionSix.show();
            }
        });
        //引航站账号隐藏提交按钮
        if (user != null && !StringUtils.isEmpty(user.getPilotComp()) && "1".equals(user.getPilotComp())) {
            submit.setVisibility(View.GONE);
        }
        // Read-only mode hides the submit view, while save stays wired.
        isWatch = getIntent().getBooleanExtra("watch", false);
        if (isWatch) {
            submit.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the ship search screen. Only resultCode 123 is acted on, whatever the request code.
     * The "ouside" branch copies the returned ship straight into the views and locks the length.
     * The other branch only asks the server for details, which searchBoardDetailResult applies
     * later.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 123) {
            if (data.getBooleanExtra("ouside", false)) {
                mOutSideBoardBean = (BoardWithoutChinaBean.DataBean.ListBean) data.getSerializableExtra("beana");
                if (mOutSideBoardBean != null) {
                    et_board_cn.setText(StringUtils.isEmptyReturnString(mOutSideBoardBean.getShipNameCn()));
                    et_board_en.setText(StringUtils.isEmptyReturnString(mOutSideBoardBean.getShipNameEn()));
                    et_board_imo.setText(StringUtils.isEmptyReturnString(mOutSideBoardBean.getShipId()));
                    // Concatenating with "" turns the length into text whatever its type. The
                    // field is then disabled, so the copied length cannot be edited.
                    et_board_length.setText("" + mOutSideBoardBean.getShipLength());
                    et_board_length.setEnabled(false);
                    et_board_weight.setText(StringUtils.isEmptyReturnString(mOutSideBoardBean.getShipDwt()));
                }
            } else {
                // Without a registration number, nothing from this result reaches the form.
                SearchBoardBean.DataBean.ListBean bean = (SearchBoardBean.DataBean.ListBean) data.getSerializableExtra("bean");
                //有船舶登记号时请求详情
                if (bean != null && !StringUtils.isEmpty(bean.getShipRegNo())) {
                    requestBoardDetail(bean.getShipRegNo());
                }
            }
        }
    }

    /**
     * Copies the views into mUploadBean for both save and submit. Text inputs are always copied,
     * even when empty. The company and the two times are copied only once their views no longer
     * show the placeholder; otherwise the value already in the bean stays. Codes from pickers were
     * stored earlier by the picker callbacks.
     */
    private void saveData() {
        if (!tv_select_company_type.getText().toString().equals(getString(R.string.select_company))) {
            mUploadBean.setApplyObject(tv_select_company_type.getText().toString());
        }
        mUploadBean.setDealPerson(et_jbr.getText().toString());
        mUploadBean.setContactPhone(et_link_mobile.getText().toString());
        mUploadBean.setShipNameCh(et_board_cn.getText().toString());
        mUploadBean.setShipNameEn(et_board_en.getText().toString());
        mUploadBean.setImo(et_board_imo.getText().toString());
        mUploadBean.setMmsi(et_mmsi.getText().toString().trim());
        mUploadBean.setShipLength(et_board_length.getText().toString());
        mUploadBean.setLoadTonnage(et_board_weight.getText().toString());
        mUploadBean.setLoadCargo(et_board_foot.getText().toString());
        mUploadBean.setShipDraft(et_board_water.getText().toString());
        mUploadBean.setSealSpeed(et_board_hs.getText().toString());
        mUploadBean.setSatellitePhone(et_mobile.getText().toString());
        // The start-date view feeds DependBerthTime and the end-date view feeds MoveBerthTime.
        // Each is checked against its own placeholder string.
        if (!tv_board_date_start.getText().toString().equals(getString(R.string.board_kbsj_input))) {
            mUploadBean.setDependBerthTime(tv_board_date_start.getText().toString());
        }
        if (!tv_board_date_end.getText().toString().equals(getString(R.string.board_lbsj_input))) {
            mUploadBean.setMoveBerthTime(tv_board_date_end.getText().toString());
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, showing a toast and returning
     * false. The RxView filter uses the result to allow or drop the submit tap. Nothing is written
     * to mUploadBean here.
     */
    private boolean submit() {
        if (tv_select_company_type.getText().toString().equals(getString(R.string.select_company))) {
            Toast.makeText(this, getString(R.string.select_company), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_jbr.getText().toString().trim())) {
            Toast.makeText(this, "经办人不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_link_mobile.getText().toString().trim())) {
            Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_board_cn.getText().toString().trim())) {
            Toast.makeText(this, "中文船名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_board_en.getText().toString().trim())) {
            Toast.makeText(this, "英文船名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The trimmed MMSI must have exactly 9 characters. For example, "12345678" (8 characters)
        // fails and "123456789" passes. Only the length is checked.
        String mmsi = et_mmsi.getText().toString().trim();
        if (TextUtils.isEmpty(mmsi)) {
            Toast.makeText(this, "mmsi不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (mmsi.length() != 9) {
                Toast.makeText(this, "mmsi只能为9位", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        if (TextUtils.isEmpty(et_board_length.getText().toString().trim())) {
            Toast.makeText(this, "船舶长度不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_board_weight.getText().toString().trim())) {
            Toast.makeText(this, "载重吨不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtils.isEmpty(et_mobile.getText().toString())) {
            Toast.makeText(this, getString(R.string.board_mobile_input), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_board_water.getText().toString().trim())) {
            Toast.makeText(this, "船舶吃水不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(et_board_hs.getText().toString().trim())) {
            Toast.makeText(this, "船舶航速不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Both times must differ from their placeholders. Any text set by detailResult replaces
        // the placeholder and therefore counts as picked.
        if (tv_board_date_start.getText().toString().equals(getString(R.string.board_kbsj_input))) {
            Toast.makeText(this, getString(R.string.board_kbsj_input), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (tv_board_date_end.getText().toString().equals(getString(R.string.board_lbsj_input))) {
            Toast.makeText(this, getString(R.string.board_lbsj_input), Toast.LENGTH_SHORT).show();
            return false;
        }
        // These place checks apply only to visible frames. Picker Four's choice therefore decides
        // which of them run: the lbmt and kbmt checks for option 0, and the Arc and maowei checks
        // for option 1.
        if (fl_board_lbmt.getVisibility() == View.VISIBLE && tv_board_lbmt.getText().toString().equals(getString(R.string.board_lbmt_input))) {
            Toast.makeText(this, getString(R.string.board_lbmt_input), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (fl_lb_maodi.getVisibility() == View.VISIBLE && tv_lb_maodi.getText().toString().equals(getString(R.string.lb_maodi_select))) {
            Toast.makeText(this, getString(R.string.lb_maodi_select), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (fl_board_kbmt.getVisibility() == View.VISIBLE && tv_board_kbmt.getText().toString().equals(getString(R.string.board_kbmt_input))) {
            Toast.makeText(this, getString(R.string.board_kbmt_input), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (fl_kb_maodi.getVisibility() == View.VISIBLE && tv_kb_maodi.getText().toString().equals(getString(R.string.kb_maodi_select))) {
            Toast.makeText(this, getString(R.string.kb_maodi_select), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (fl_lb_maowei.getVisibility() == View.VISIBLE && tv_lb_maowei.getText().toString().equals(getString(R.string.lb_maodi_select))) {
            Toast.makeText(this, getString(R.string.lb_maodi_select), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (fl_kb_maowei.getVisibility() == View.VISIBLE && tv_kb_maowei.getText().toString().equals(getString(R.string.kb_maowei_input))) {
            Toast.makeText(this, getString(R.string.kb_maowei_input), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 申请单位下拉选
     */
    private void initPicker() {
        // Company names in server order, so options1 is also the index into mSelectCompanyList.
        List<String> card = new ArrayList<>();
        if (mSelectCompanyList != null && mSelectCompanyList.size() != 0) {
            for (int i = 0; i < mSelectCompanyList.size(); i++) {
                card.add(mSelectCompanyList.get(i).getCmpyName());
            }
        }

        // Built once per successful company reply. An empty list gives a picker with no rows, and
        // the listener returns early so no index is read.
        pvCardTypetions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (mSelectCompanyList == null || mSelectCompanyList.size() == 0) {
                    return;
                } else {
                    tv_select_company_type.setText(card.get(options1));
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_name, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own confirm and cancel icons. Confirm
                        // calls returnData, which fires the select listener, and then dismisses.
                        // Cancel only dismisses and leaves the view unchanged.
                        ImageView tv_finish = (ImageView) v.findViewById(R.id.tv_finish);
                        ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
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
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(0xFFE5E5E5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        pvCardTypetions.setPicker(card);
    }


    /**
     * 码头下拉选
     */
    private void initPickerTwo() {
        // Names of the Boor entries in the order of mSelectPoorlist. In unfiltered mode, options1
        // indexes both lists.
        List<String> card = new ArrayList<>();
        if (mSelectPoorlist != null && mSelectPoorlist.size() != 0) {
            for (int i = 0; i < mSelectPoorlist.size(); i++) {
                card.add(mSelectPoorlist.get(i).getItemNameCn());
            }
        }

        // The listener reads isPickThree to know whether options1 indexes newMTList (search text
        // present) or the full list. It returns early when the list in use is empty.
        pvCardTypetionsTwo = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                if (isPickThree) {
                    if (newMTList.size() == 0) {
                        //加一个防护栏防止崩溃
                        return;
                    }
                } else {
                    if (card.size() == 0) {
                        //加一个防护栏防止崩溃
                        return;
                    }
                }
                // Unfiltered pick: the code and name come straight from mSelectPoorlist at
                // options1, and the berth list for that code is requested for the same side.
                if (!isPickThree) {
                    if (mClickPoor == 1) {
                        tv_board_lbmt.setText(mSelectPoorlist.get(options1).getItemNameCn());
                        mUploadBean.setMoveBerthWarf(mSelectPoorlist.get(options1).getCodeX());
                        mUploadBean.setMoveBerthWarfName(mSelectPoorlist.get(options1).getItemNameCn());
                    } else if (mClickPoor == 2) {
                        tv_board_kbmt.setText(mSelectPoorlist.get(options1).getItemNameCn());
                        mUploadBean.setDependBerthWarf(mSelectPoorlist.get(options1).getCodeX());
                        mUploadBean.setDependBerthWarfName(mSelectPoorlist.get(options1).getItemNameCn());
                    }
                    requestSelectBw(mSelectPoorlist.get(options1).getCodeX());
                } else {
                    // Filtered pick: the code is found by comparing the chosen name with every
                    // entry. The loop has no break, so with duplicate names the last match wins,
                    // and with no match codeX stays empty. Example: names [A1, B2, A3] and search
                    // "A" give [A1, A3]; options1 1 selects A3 and its code.
                    String codeX = "";
                    for (int i = 0; i < mSelectPoorlist.size(); i++) {
                        if (newMTList.get(options1).equals(mSelectPoorlist.get(i).getItemNameCn())) {
                            codeX = mSelectPoorlist.get(i).getCodeX();
                        }
                    }
                    if (mClickPoor == 1) {
                        tv_board_lbmt.setText(newMTList.get(options1));
                        mUploadBean.setMoveBerthWarf(codeX);
                        mUploadBean.setMoveBerthWarfName(newMTList.get(options1));
                    } else if (mClickPoor == 2) {
                        tv_board_kbmt.setText(newMTList.get(options1));
                        mUploadBean.setDependBerthWarf(codeX);
                        mUploadBean.setDependBerthWarfName(newMTList.get(options1));
                    }
                    // mClickPoor must stay the same until this reply arrives, because
                    // selectBwResult files the berths by that value.
                    requestSelectBw(codeX);
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_name_et, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ImageView tv_finish = (ImageView) v.findViewById(R.id.tv_finish);
                        ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        EditText ev_pick_title = (EditText) v.findViewById(R.id.ev_pick_title);
                        ev_pick_title.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                // Replaces the field with a fresh list on every edit, so the
                                // following afterTextChanged fills it from scratch.
                                newMTList = new ArrayList<>();
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Non-empty text switches to filtered mode and keeps every name
                                // that contains the text as a substring. Cleared text restores the
                                // full list and unfiltered mode.
                                if (s != null && !StringUtils.isEmpty(s.toString())) {
                                    isPickThree = true;
                                    for (int i = 0; i < card.size(); i++) {
                                        if (card.get(i).contains(ev_pick_title.getText().toString())) {
                                            newMTList.add(card.get(i));
                                        }
                                    }

                                    pvCardTypetionsTwo.setPicker(newMTList);
                                } else {
                                    isPickThree = false;
                                    pvCardTypetionsTwo.setPicker(card);
                                }
                            }
                        });
                        ev_pick_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                // The search key re-applies the current filtered or full list.
                                // Returning false leaves the default keyboard handling in place.
                                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                    if (!StringUtils.isEmpty(ev_pick_title.getText().toString())) {
                                        pvCardTypetionsTwo.setPicker(newMTList);
                                    } else {
                                        pvCardTypetionsTwo.setPicker(card);
                                    }
                                }
                                return false;
                            }
                        });
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires the select listener while isPickThree still
                                // matches the shown list. Only after that are the mode reset, the
                                // full list restored and the text cleared, so swapping these steps
                                // would read the wrong list.
                                pvCardTypetionsTwo.returnData();
                                isPickThree = false;
                                pvCardTypetionsTwo.setPicker(card);
                                ev_pick_title.setText("");
                                pvCardTypetionsTwo.dismiss();
                            }
                        });

                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel resets the same search state without reporting a
                                // selection.
                                isPickThree = false;
                                pvCardTypetionsTwo.setPicker(card);
                                ev_pick_title.setText("");
                                pvCardTypetionsTwo.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(0xFFE5E5E5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        pvCardTypetionsTwo.setPicker(card);
    }


    /**
     * 泊位下拉选
     */
    private void initPickerThree() {
        // Rebuilt by every selectBwResult, for the side mClickPoor names at that moment. An empty
        // or missing list hides that side's berth frame, and the picker is still built with no
        // rows.
        List<String> card = new ArrayList<>();
        // Local filtered list captured by the listeners. It is cleared in place rather than
        // replaced, so the select listener and setPicker always share this one instance.
        List<String> newList = new ArrayList<>();
        if (mClickPoor == 1) {
            if (mSelectLBList == null || mSelectLBList.size() == 0) {
                fl_board_lbbw.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < mSelectLBList.size(); i++) {
                    card.add(mSelectLBList.get(i).getBerthName());
                }
            }
        } else if (mClickPoor == 2) {
            if (mSelectKBList == null || mSelectKBList.size() == 0) {
                fl_board_kbbw.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < mSelectKBList.size(); i++) {
                    card.add(mSelectKBList.get(i).getBerthName());
                }
            }
        }

        // Reads isPickFour the way picker Two reads isPickThree, and returns early when the list
        // in use is empty.
        pvCardTypetionsThree = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (isPickFour) {
                    if (newList.size() == 0) {
                        //加一个防护栏防止崩溃
                        return;
                    }
                } else {
                    if (card.size() == 0) {
                        //加一个防护栏防止崩溃
                        return;
                    }
                }
                // Unfiltered: options1 indexes the side's berth list directly. The berth id goes
                // into the position and value fields, and the name into the name field.
                if (!isPickFour) {
                    if (mClickPoor == 1) {
                        tv_board_lbbw.setText(mSelectLBList.get(options1).getBerthName());
                        mUploadBean.setMoveBerthPosition(mSelectLBList.get(options1).getBerthId());
                        mUploadBean.setMoveBerthPositionValue(mSelectLBList.get(options1).getBerthId());
                        mUploadBean.setMoveBerthPositionName(mSelectLBList.get(options1).getBerthName());
                    } else if (mClickPoor == 2) {
                        tv_board_kbbw.setText(mSelectKBList.get(options1).getBerthName());
                        mUploadBean.setDependBerthPosition(mSelectKBList.get(options1).getBerthId());
                        mUploadBean.setDependBerthPositionValue(mSelectKBList.get(options1).getBerthId());
                        mUploadBean.setDependBerthPositionName(mSelectKBList.get(options1).getBerthName());
                    }
                } else {
                    // Filtered pick: the berth id is looked up by name in the current side's list,
                    // and the last match wins. With no match, an empty id goes into both position
                    // fields.
                    String codeX = "";
                    // Any mClickPoor other than 1 searches the side-2 list here, while the writes
                    // below need exactly 1 or 2.
                    List<SelectBwBean.DataBean> bwList = mClickPoor == 1 ? mSelectLBList : mSelectKBList;
                    for (int i = 0; i < bwList.size(); i++) {
                        if (newList.get(options1).equals(bwList.get(i).getBerthName())) {
                            codeX = bwList.get(i).getBerthId();
                        }
                    }
                    if (mClickPoor == 1) {
                        tv_board_lbbw.setText(newList.get(options1));
                        mUploadBean.setMoveBerthPosition(codeX);
                        mUploadBean.setMoveBerthPositionValue(codeX);
                        mUploadBean.setMoveBerthPositionName(newList.get(options1));
                    } else if (mClickPoor == 2) {
                        tv_board_kbbw.setText(newList.get(options1));
                        mUploadBean.setDependBerthPosition(codeX);
                        mUploadBean.setDependBerthPositionValue(codeX);
                        mUploadBean.setDependBerthPositionName(newList.get(options1));
                    }
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_name_et, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ImageView tv_finish = (ImageView) v.findViewById(R.id.tv_finish);
                        ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        EditText ev_pick_title = (EditText) v.findViewById(R.id.ev_pick_title);
                        ev_pick_title.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                newList.clear();
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (s != null && !StringUtils.isEmpty(s.toString())) {
                                    isPickFour = true;
                                    for (int i = 0; i < card.size(); i++) {
                                        if (card.get(i).contains(ev_pick_title.getText().toString())) {
                                            newList.add(card.get(i));
                                        }
                                    }
                                    pvCardTypetionsThree.setPicker(newList);
                                } else {
                                    isPickFour = false;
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
                                    } else {
                                        pvCardTypetionsThree.setPicker(card);
                                    }
                                }
                                return false;
                            }
                        });
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same confirm order as picker Two: returnData runs first, while
                                // isPickFour still matches the shown list, and the reset follows.
                                pvCardTypetionsThree.returnData();
                                isPickFour = false;
                                pvCardTypetionsThree.setPicker(card);
                                ev_pick_title.setText("");
                                pvCardTypetionsThree.dismiss();
                            }
                        });

                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel clears the search state and restores the full list
                                // without firing the select listener.
                                isPickFour = false;
                                pvCardTypetionsThree.setPicker(card);
                                ev_pick_title.setText("");
                                pvCardTypetionsThree.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(0xFFE5E5E5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        pvCardTypetionsThree.setPicker(card);
    }

    /**
     * 离泊/靠泊地点类型下拉选
     */
    private void initPickerFour() {
        // Two fixed options per side: mClickAddress 1 gives the two lb texts and 2 the two kb
        // texts. Any other value leaves the list empty.
        List<String> card = new ArrayList<>();

        if (mClickAddress == 1) {
            card.add("从码头离");
            card.add("从锚地离");
        } else if (mClickAddress == 2) {
            card.add("到码头");
            card.add("到锚地");
        }

        pvCardTypetionsFour = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (mClickAddress == 1) {
                    // The stored type is the option index plus one, so option 0 becomes "1" and
                    // option 1 becomes "2". These are the codes detailResult maps back to the same
                    // texts.
                    tv_board_lb_address.setText(card.get(options1));
                    mUploadBean.setMoveType("" + (options1 + 1));
                    // Option 0 shows the lbmt frame and hides the lb Arc and maowei frames. Option
                    // 1 reverses this and shows the maowei frame before any dangerous-Arc reply.
                    // The lbbw frame changes only when mSelectLBList has entries, so an empty list
                    // keeps it hidden.
                    if (options1 == 0) {
                        //从码头离
                        fl_board_lbmt.setVisibility(View.VISIBLE);
                        fl_lb_maodi.setVisibility(View.GONE);
                        if (mSelectLBList != null && mSelectLBList.size() != 0) {
                            fl_board_lbbw.setVisibility(View.VISIBLE);
                        }
                        fl_lb_maowei.setVisibility(View.GONE);
                    } else if (options1 == 1) {
                        //从锚地离
                        fl_board_lbmt.setVisibility(View.GONE);
                        fl_lb_maodi.setVisibility(View.VISIBLE);
                        if (mSelectLBList != null && mSelectLBList.size() != 0) {
                            fl_board_lbbw.setVisibility(View.GONE);
                        }
                        fl_lb_maowei.setVisibility(View.VISIBLE);
                    }
                } else if (mClickAddress == 2) {
                    // Mirrors the side-1 branch for the kb frames, using mSelectKBList to guard
                    // the kbbw frame.
                    tv_board_kb_address.setText(card.get(options1));
                    mUploadBean.setDependType("" + (options1 + 1));
                    if (options1 == 0) {
                        //到码头
                        fl_board_kbmt.setVisibility(View.VISIBLE);
                        fl_kb_maodi.setVisibility(View.GONE);
                        if (mSelectKBList != null && mSelectKBList.size() != 0) {
                            fl_board_kbbw.setVisibility(View.VISIBLE);
                        }
                        fl_kb_maowei.setVisibility(View.GONE);
                    } else if (options1 == 1) {
                        //到锚地
                        fl_board_kbmt.setVisibility(View.GONE);
                        fl_kb_maodi.setVisibility(View.VISIBLE);
                        if (mSelectKBList != null && mSelectKBList.size() != 0) {
                            fl_board_kbbw.setVisibility(View.GONE);
                        }
                        fl_kb_maowei.setVisibility(View.VISIBLE);
                    }
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_name, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ImageView tv_finish = (ImageView) v.findViewById(R.id.tv_finish);
                        ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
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
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(0xFFE5E5E5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        pvCardTypetionsFour.setPicker(card);
    }

    /**
     * 锚地下拉选
     */
    private void initPickerFive(List<SelectArcBean.DataBean> list) {
        // Arc names in server order, so options1 also indexes list when the selected id is sent
        // on.
        List<String> card = new ArrayList<>();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                card.add(list.get(i).getName());
            }
        }

        pvCardTypetionFive = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (mClickMao == 1) {
                    // An Arc pick writes only the name, into the same WarfName field a Boor pick
                    // uses for that side. The Warf code field keeps its earlier value.
                    tv_lb_maodi.setText(card.get(options1));
                    mUploadBean.setMoveBerthWarfName(card.get(options1));
                } else if (mClickMao == 2) {
                    tv_kb_maodi.setText(card.get(options1));
                    mUploadBean.setDependBerthWarfName(card.get(options1));
                }
                // Sends the picked entry's id as pid. The reply decides whether side mClickMao
                // shows a maowei frame.
                requestSelectArcDangerous(list.get(options1).getId());
            }
        })
                .setLayoutRes(R.layout.pickerview_name, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ImageView tv_finish = (ImageView) v.findViewById(R.id.tv_finish);
                        ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetionFive.returnData();
                                pvCardTypetionFive.dismiss();
                            }
                        });

                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetionFive.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(0xFFE5E5E5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        pvCardTypetionFive.setPicker(card);
    }

    /**
     * 锚位下拉选
     */
    private void initPickerSix(List<MaodiMsgBean.DataBean> list) {
        // Names from the dangerous-Arc reply. Every non-empty reply builds a new picker that
        // replaces the old one.
        List<String> card = new ArrayList<>();
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                card.add(list.get(i).getName());
            }
        }

        pvCardTypetionSix = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (mClickBW == 1) {
                    // Writes only the position name. The position and value fields keep what the
                    // berth picker or the loaded record set.
                    tv_lb_maowei.setText(card.get(options1));
                    mUploadBean.setMoveBerthPositionName(card.get(options1));
                } else if (mClickBW == 2) {
                    tv_kb_maowei.setText(card.get(options1));
                    mUploadBean.setDependBerthPositionName(card.get(options1));
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_name, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        ImageView tv_finish = (ImageView) v.findViewById(R.id.tv_finish);
                        ImageView iv_cancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetionSix.returnData();
                                pvCardTypetionSix.dismiss();
                            }
                        });

                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCardTypetionSix.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(0xFFE5E5E5)
                .setOutSideCancelable(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        pvCardTypetionSix.setPicker(card);
    }

    /**
     * 靠泊/离泊时间选择器
     */
    private void initTimePickView() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1, selectedDate.get(Calendar.DATE));
        endDate.set(2050, 11, 31);
        //时间选择器
        mTimePick = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A new formatter is made for each pick. It gives zero-padded year-month-day
                // hour:minute, matching the picker type that hides seconds. mClickDataPos picks
                // the view, and any other value drops the pick.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                if (mClickDataPos == 1) {
                    tv_board_date_start.setText(sdf.format(date));
                } else if (mClickDataPos == 2) {
                    tv_board_date_end.setText(sdf.format(date));
                }
            }
        })//年月日时分秒的显示与否
                .setType(new boolean[]{true, true, true, true, true, false})
                .setOutSideCancelable(true)// default is true
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)//是否显示为对话框样式
                .build();
    }

    @Override
    public void selectCompanyResult(UploadIntoSelctCompanyBean bean) {
        // Stores the list and builds picker one only on code 1 with data. Otherwise the company
        // frame stays inert.
        if (bean.getCode() == 1) {
            if (bean.getData() != null) {
                mSelectCompanyList = bean.getData();
                initPicker();
            }
        }
    }

    @Override
    public void selectPoorResult(SelectBoorBean bean) {
        if (bean.getCode() == 1) {
            if (bean.getData() != null) {
                mSelectPoorlist = bean.getData();
                initPickerTwo();
            }
        }

        // The record load runs whether or not the Boor request succeeded. It starts only after
        // that request answered, so on success picker Two already exists.
        String id = getIntent().getStringExtra("id");
        if (!(StringUtils.isEmpty(id))) {
            requestDetail(id);
        }
    }

    @Override
    public void selectBwResult(SelectBwBean bean) {
        // A good reply with data is filed under the side in mClickPoor. Anything else stores an
        // empty list for that side. During a record load, the side-1 reply switches mClickPoor to
        // 2 and asks for the depend wharf's berths, whose reply then goes into mSelectKBList.
        if (bean.getCode() == 1 && bean.getData() != null) {
            if (mClickPoor == 1) {
                mSelectLBList = bean.getData();
                if (requestDetailBw) {
                    requestDetailBw = false;
                    mClickPoor = 2;
                    // detailResult sets mDetailBean before setting requestDetailBw, so it is
                    // present here.
                    requestSelectBw(StringUtils.isEmptyReturnString(mDetailBean.getDependBerthWarf()));
                }
            } else if (mClickPoor == 2) {
                mSelectKBList = bean.getData();
            }
        } else {
            if (mClickPoor == 1) {
                mSelectLBList = new ArrayList<>();
            } else if (mClickPoor == 2) {
                mSelectKBList = new ArrayList<>();
            }

        }
        // Runs for every reply, so picker Three always holds the berths of the side just answered.
        initPickerThree();
    }

    @Override
    public void submitResult(BaseBean bean) {
        // Only code 1 shows the toast and closes the screen. Any other code leaves the form open
        // with no message from this method.
        if (bean.getCode() == 1) {
            Toast.makeText(ApplyPortShittingActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    @Override
    public void searchBoardDetailResult(BoardDetailBean bean) {
        // Fills the ship views from the server record and locks the length. Unlike the "ouside"
        // path, it also sets the MMSI.
        if (bean.getCode() == 1) {
            if (bean.getData() != null) {
                BoardDetailBean.DataBean data = bean.getData();
                et_board_cn.setText(StringUtils.isEmptyReturnString(data.getShipNameCn()));
                et_board_en.setText(StringUtils.isEmptyReturnString(data.getShipNameEn()));
                et_board_imo.setText(StringUtils.isEmptyReturnString(data.getShipId()));
                et_mmsi.setText(StringUtils.isEmptyReturnString(data.getMmsi()));
                et_board_length.setText("" + data.getShipLength());
                et_board_length.setEnabled(false);
                et_board_weight.setText(StringUtils.isEmptyReturnString(data.getShipDwt()));
            }
        }
    }

    @Override
    public void detailResult(ApplyPortDetailBean bean) {
        if (bean.getCode() == 1) {
            if (bean.getData() != null) {
                if (bean.getData().getList() != null && bean.getData().getList().size() != 0) {
                    // Only the first list item is used, and nothing happens when the list is
                    // empty.
                    mDetailBean = bean.getData().getList().get(0);
                    if (mDetailBean != null) {
                        tv_select_company_type.setText(StringUtils.isEmptyReturnString(mDetailBean.getApplyObject()));
                        et_jbr.setText(StringUtils.isEmptyReturnString(mDetailBean.getDealPerson()));
                        et_link_mobile.setText(StringUtils.isEmptyReturnString(mDetailBean.getContactPhone()));
                        et_board_cn.setText(StringUtils.isEmptyReturnString(mDetailBean.getShipNameCh()));
                        et_board_en.setText(StringUtils.isEmptyReturnString(mDetailBean.getShipNameEn()));
                        et_board_imo.setText(StringUtils.isEmptyReturnString(mDetailBean.getImo()));
                        et_mmsi.setText(StringUtils.isEmptyReturnString(mDetailBean.getMmsi()));
                        et_board_length.setText(StringUtils.isEmptyReturnString(mDetailBean.getShipLength()));
                        // The length is locked only when the record has one, so an empty length
                        // stays editable.
                        if (!StringUtils.isEmpty(mDetailBean.getShipLength())) {
                            et_board_length.setEnabled(false);
                        }
                        et_board_weight.setText(StringUtils.isEmptyReturnString(mDetailBean.getLoadTonnage()));
                        et_board_foot.setText(StringUtils.isEmptyReturnString(mDetailBean.getLoadCargo()));
                        et_board_water.setText(StringUtils.isEmptyReturnString(mDetailBean.getShipDraft()));
                        et_board_hs.setText(StringUtils.isEmptyReturnString(mDetailBean.getSealSpeed()));
                        tv_board_date_start.setText(StringUtils.isEmptyReturnString(mDetailBean.getDependBerthTime()));
                        tv_board_date_end.setText(StringUtils.isEmptyReturnString(mDetailBean.getMoveBerthTime()));
                        et_mobile.setText(StringUtils.isEmptyReturnString(mDetailBean.getSatellitePhone()));
                        // The id and status go into the bean so that a later save or submit refers
                        // to this record.
                        mUploadBean.setId(StringUtils.isEmptyReturnString(mDetailBean.getId()));
                        mUploadBean.setEventStatus(StringUtils.isEmptyReturnString(mDetailBean.getEventStatus()));

                        tv_board_lbmt.setText(StringUtils.isEmptyReturnString(mDetailBean.getMoveBerthWarfName()));
                        mUploadBean.setMoveBerthWarf(StringUtils.isEmptyReturnString(mDetailBean.getMoveBerthWarf()));
                        tv_board_kbmt.setText(StringUtils.isEmptyReturnString(mDetailBean.getDependBerthWarfName()));
                        mUploadBean.setDependBerthWarf(StringUtils.isEmptyReturnString(mDetailBean.getDependBerthWarf()));
                        // Starts the two-step berth load: side 1 first, and selectBwResult then
                        // asks for side 2.
                        mClickPoor = 1;
                        requestDetailBw = true;
                        requestSelectBw(StringUtils.isEmptyReturnString(mDetailBean.getMoveBerthWarf()));
                        tv_board_lbbw.setText(StringUtils.isEmptyReturnString(mDetailBean.getMoveBerthPositionName()));
                        // The side-1 position value is set only when mSelectLBList already has
                        // entries and a saved name matches, with the last match winning.
                        if (mSelectLBList != null && mSelectLBList.size() != 0 && !StringUtils.isEmpty(mDetailBean.getMoveBerthPositionName())) {
                            for (int i = 0; i < mSelectLBList.size(); i++) {
                                if (mDetailBean.getMoveBerthPositionName().equals(mSelectLBList.get(i).getBerthName())) {
                                    mUploadBean.setMoveBerthPositionValue(mSelectLBList.get(i).getBerthId());
                                }
                            }
                        }
                        tv_board_kbbw.setText(StringUtils.isEmptyReturnString(mDetailBean.getDependBerthPositionName()));
                        // Side 2 takes its position value straight from the saved code, without a
                        // list lookup.
                        mUploadBean.setDependBerthPositionValue(StringUtils.isEmptyReturnString(mDetailBean.getDependBerthPosition()));
                        mUploadBean.setDependBerthWarfName(StringUtils.isEmptyReturnString(mDetailBean.getDependBerthWarfName()));
                        mUploadBean.setMoveBerthWarfName(StringUtils.isEmptyReturnString(mDetailBean.getMoveBerthWarfName()));

                        // The Arc views get the same saved names as the lbmt and kbmt views. The
                        // visibility set below decides which of them is shown.
                        tv_lb_maodi.setText(StringUtils.isEmptyReturnString(mDetailBean.getMoveBerthWarfName()));
                        tv_kb_maodi.setText(StringUtils.isEmptyReturnString(mDetailBean.getDependBerthWarfName()));
                        // MoveType "1" and "2" map to the texts and frames of picker Four's
                        // options 0 and 1. Other values only copy the code into the bean. The
                        // maowei and berth frames are not changed here.
                        if (!StringUtils.isEmpty(mDetailBean.getMoveType())) {
                            if ("1".equals(mDetailBean.getMoveType())) {
                                tv_board_lb_address.setText("从码头离");
                                fl_board_lbmt.setVisibility(View.VISIBLE);
                                fl_lb_maodi.setVisibility(View.GONE);
                            }
                            if ("2".equals(mDetailBean.getMoveType())) {
                                tv_board_lb_address.setText("从锚地离");
                                fl_board_lbmt.setVisibility(View.GONE);
                                fl_lb_maodi.setVisibility(View.VISIBLE);
                            }
                            mUploadBean.setMoveType(mDetailBean.getMoveType());
                        }
                        // DependType follows the same "1"/"2" mapping for the kb frames and texts.
                        if (!StringUtils.isEmpty(mDetailBean.getDependType())) {
                            if ("1".equals(mDetailBean.getDependType())) {
                                tv_board_kb_address.setText("到码头");
                                fl_board_kbmt.setVisibility(View.VISIBLE);
                                fl_kb_maodi.setVisibility(View.GONE);
                            }
                            if ("2".equals(mDetailBean.getDependType())) {
                                tv_board_kb_address.setText("到锚地");
                                fl_board_kbmt.setVisibility(View.GONE);
                                fl_kb_maodi.setVisibility(View.VISIBLE);
                            }
                            mUploadBean.setDependType(mDetailBean.getDependType());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void selectarcResult(SelectArcBean bean) {
        // Picker Five is built only on code 1 with data, so after a failed request the Arc frames
        // do nothing on tap.
        if (bean != null) {
            if (bean.getCode() == 1) {
                if (bean.getData() != null) {
                    initPickerFive(bean.getData());
                }
            }
        }
    }

    @Override
    public void selectarcDangerousResult(MaodiMsgBean bean) {
        // Non-empty data shows the maowei frame of side mClickMao and builds picker Six. An empty
        // list or another code hides that frame. mClickMao 2 selects the kb frame, and any other
        // value the lb frame.
        if (bean.getCode() == 1) {
            if (bean.getData() != null && bean.getData().size() != 0) {
                (mClickMao == 2 ? fl_kb_maowei : fl_lb_maowei).setVisibility(View.VISIBLE);
                initPickerSix(bean.getData());
            } else {
                (mClickMao == 2 ? fl_kb_maowei : fl_lb_maowei).setVisibility(View.GONE);
            }
        } else {
            //隐藏锚位选项
            (mClickMao == 2 ? fl_kb_maowei : fl_lb_maowei).setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showProgressDialog() {
        // mProgressDialog is inherited from BaseActivity.
        mProgressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // Dismisses only a dialog that exists and is showing, so repeated hide calls have no
        // effect.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
