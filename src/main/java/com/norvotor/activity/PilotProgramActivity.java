/*
 * Hosts two PilotProgramFragment tabs and a filter popup, and switches LocationService on and off.
 * The popup stores a start date, an end date and a ship name in fields, and posts a
 * PilotSelectEvent with 1 through EventBus on confirm or reset. getRequestMap turns the stored
 * values into a query map and leaves out any that are empty. The location icon's selected state
 * mirrors whether the service is running; both its click handler and setLocation either start the
 * service with the token and pilot number or stop it.
 */
package com.norvotor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.constant.ConstantId;
import com.norvotor.event.PilotSelectEvent;
import com.norvotor.fragment.PilotProgramFragment;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseImageView;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.framwork.TabViewPagerAdapter;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.service.LocationService;
import com.norvotor.utils.DensityUtils;
import com.norvotor.utils.ServiceUtil;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.StringUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.zhouwei.library.CustomPopWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PilotProgramActivity extends BaseActivity {

    private View v_status;
    private BaseTextView tv_report_select;
    private BaseImageView iv_start_location;
    private TabLayout tab_pilot;
    private ViewPager vp_pilot;

    /**
     * Holds two fragments, created in initFragment before initTabLayout hands them to the pager
     * adapter.
     */
    private List<Fragment> mFragments;
    private CustomPopWindow mPopWindow;
    /**
     * Filter values kept between popup openings; a null or empty value is left out of
     * getRequestMap.
     */
    private String mSelectStartDate;
    private String mSelectEndDate;
    private String mSelectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pilot_program);
        initView();
    }

    private void initView() {
        isShowToolBar(true, true);
        showTitle(getString(R.string.pilot_program));
        setStatusBar(false);
        v_status = findViewById(R.id.v_status);
        tv_report_select = findViewById(R.id.tv_report_select);
        iv_start_location = findViewById(R.id.iv_start_location);
        tab_pilot = findViewById(R.id.tab_pilot);
        vp_pilot = findViewById(R.id.vp_pilot);

        // initFragment must run before initTabLayout, which builds the pager adapter from
        // mFragments.
        initFragment();
        initTabLayout();
        initLocation();

        RxView.clicks(tv_report_select).subscribe(view -> {
            initPopWindow();
        });
    }

    public Map<String, Object> getRequestMap() {
        Map<String, Object> map = new HashMap<>();
        if (!StringUtils.isEmpty(mSelectStartDate)) {
            // Keys are added only for values that are set, so with only a start date chosen the
            // map holds a single lineTimeStart entry.
            map.put("lineTimeStart", mSelectStartDate);
        }
        if (!StringUtils.isEmpty(mSelectEndDate)) {
            map.put("lineTimeEnd", mSelectEndDate);
        }
        if (!StringUtils.isEmpty(mSelectName)) {
            map.put("shipNameCh", mSelectName);
        }
        return map;
    }

    private void initPopWindow() {
        // Each click inflates a fresh view and builds a new popup, so no views from an earlier
        // popup are reused; the stored filters are copied into the new fields below.
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_pilot_select, null);
        FrameLayout fl_select_start_date = popView.findViewById(R.id.fl_select_start_date);
        BaseTextView tv_select_start_date = popView.findViewById(R.id.tv_select_start_date);

        FrameLayout fl_select_end_date = popView.findViewById(R.id.fl_select_end_date);
        BaseTextView tv_select_end_date = popView.findViewById(R.id.tv_select_end_date);

        BaseEditText et_board_name = popView.findViewById(R.id.et_board_name);

        BaseTextView tv_pop_reset = popView.findViewById(R.id.tv_pop_reset);
        BaseTextView tv_pop_confirm = popView.findViewById(R.id.tv_pop_confirm);

        if (!StringUtils.isEmpty(mSelectStartDate)) {
            tv_select_start_date.setText(mSelectStartDate);
        }
        if (!StringUtils.isEmpty(mSelectEndDate)) {
            tv_select_end_date.setText(mSelectEndDate);
        }
        if (!StringUtils.isEmpty(mSelectName)) {
            et_board_name.setText(mSelectName);
        }

        RxView.clicks(fl_select_start_date).subscribe(o -> {
            // The picker is rebuilt for the tapped field, so the chosen date is written into that
            // field's text view.
            initTimePickView(tv_select_start_date);
            mTimePick.show();
        });
        RxView.clicks(fl_select_end_date).subscribe(o -> {
            initTimePickView(tv_select_end_date);
            mTimePick.show();
        });
        RxView.clicks(tv_pop_reset).subscribe(o -> {
            // Reset clears all three filters and still posts the event, so a later getRequestMap
            // returns an empty map.
            mSelectStartDate = "";
            mSelectEndDate = "";
            mSelectName = "";
            EventBus.getDefault().post(new PilotSelectEvent(1));
            mPopWindow.dissmiss();
        });
        RxView.clicks(tv_pop_confirm).subscribe(o -> {
            // A date field whose text still equals the select_time string keeps the date stored
            // before, instead of storing the placeholder text.
            if (!getString(R.string.select_time).equals(tv_select_start_date.getText().toString())) {
                mSelectStartDate = tv_select_start_date.getText().toString();
            }
            if (!getString(R.string.select_time).equals(tv_select_end_date.getText().toString())) {
                mSelectEndDate = tv_select_end_date.getText().toString();
            }
            // The name is always taken, even when blank; getRequestMap then drops a blank name.
            mSelectName = et_board_name.getText().toString();
            EventBus.getDefault().post(new PilotSelectEvent(1));
            mPopWindow.dissmiss();
        });

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The popup gets the full screen height and drops 9 dp below the filter button, converted
        // to pixels by DensityUtils.
        int screenHeight = dm.heightPixels;

        mPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)
                .setOutsideTouchable(true)
                .create()
                .setWindowHeight(screenHeight)
                .showAsDropDown(tv_report_select, 0, DensityUtils.dip2px(this, 9f));

    }

    /**
     * Rebuilt by initTimePickView on every tap of a date field; the caller shows it right after.
     */
    private TimePickerView mTimePick;

    private void initTimePickView(BaseTextView textView) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1, selectedDate.get(Calendar.DAY_OF_MONTH));
        endDate.set(2050, 11, 31);

        mTimePick = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Dates are formatted as year-month-day with zero-padded month and day, matching
                // the year, month and day columns the picker enables.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // 设置文本
                textView.setText(format.format(date));

            }
        })
                // 初始化类型
                .setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(true)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();
    }

    private void initLocation() {
        // The icon starts selected only when ServiceUtil reports the LocationService class name as
        // running, so reopening the screen shows a service that was left on.
        if (ServiceUtil.isServiceRunning(this, "com.norvotor.service.LocationService")) {
            iv_start_location.setSelected(true);
        } else {
            iv_start_location.setSelected(false);
        }

        // Token and user are read once here and captured by the click handler below.
        String token = (String) SharePreferenceUtils.get(this, ConstantId.TOKEN, "");
        LoginBean.DataBean.UserBean userBean = SharePreferenceUtils.getUserBean(this, ConstantId.USER_INFO, "");

        RxView.clicks(iv_start_location).subscribe(view -> {
            // The selected state is the toggle. When off, the click selects the icon and starts
            // the service with token and pilot number extras; when on, it deselects the icon and
            // stops the service.
            if (!iv_start_location.isSelected()) {
                iv_start_location.setSelected(true);
                Intent intent = new Intent(this, LocationService.class);
                intent.putExtra("token", token);
                intent.putExtra("pilot", StringUtils.isEmptyReturnString(userBean.getPilotNo()));
                startService(intent);
            } else {
                iv_start_location.setSelected(false);
                // Any exception from stopService is swallowed, so the icon stays deselected even
                // if stopping fails.
                try {
                    stopService(new Intent(this, LocationService.class));
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Public entry that forces the same toggle: true selects the icon and starts the service,
     * false deselects it and stops the service.
     */
    public void setLocation(boolean flag) {
        if (flag) {
            // The user record is read from preferences on each call instead of being captured,
            // unlike in the click path.
            LoginBean.DataBean.UserBean userBean = SharePreferenceUtils.getUserBean(this, ConstantId.USER_INFO, "");

            iv_start_location.setSelected(true);
            Intent intent = new Intent(this, LocationService.class);
            // Unlike the click path, this reads the token fresh through getStoredToken.
            intent.putExtra("token", getStoredToken(this));
            intent.putExtra("pilot", StringUtils.isEmptyReturnString(userBean.getPilotNo()));
            startService(intent);
        } else {
            iv_start_location.setSelected(false);
            try {
                stopService(new Intent(this, LocationService.class));
            } catch (Exception e) {
            }
        }
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        // Arguments 0 and 1 go to the first and second tab, labelled all and tab_me below.
        mFragments.add(PilotProgramFragment.newInstance(0));
        mFragments.add(PilotProgramFragment.newInstance(1));
    }

    private void initTabLayout() {
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager(), mFragments);
        vp_pilot.setAdapter(adapter);
        vp_pilot.setOffscreenPageLimit(3);
        // setupWithViewPager creates one tab per pager page, so the texts are set afterward;
        // indices 0 and 1 match the two fragments.
        tab_pilot.setupWithViewPager(vp_pilot);
        tab_pilot.getTabAt(0).setText(R.string.all);
        tab_pilot.getTabAt(1).setText(R.string.tab_me);
    }

}
