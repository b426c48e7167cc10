/*
 * Hosts five report lists, one per tab, and a slide-out filter drawer whose choices other code
 * reads back through getRequestMap. The drawer holds text inputs, two date labels filled from a
 * shared date picker, and a grid of status options that is rebuilt for the current tab each time
 * the drawer opens. Reset and confirm copy the inputs into the mSelect* fields, close the drawer
 * and then post a ReportRequestEvent. The fields must be stored before the post, so that a
 * subscriber calling getRequestMap sees the new filter.
 */
package com.norvotor.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.adapter.ReportMenuSelectAdapter;
import com.norvotor.event.ReportRequestEvent;
import com.norvotor.fragment.ReportManageFragment;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseEditText;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.framwork.TabViewPagerAdapter;
import com.norvotor.mvp.bean.ReportMenuSelectBean;
import com.norvotor.utils.StringUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mxn.soul.flowingdrawer_core.ElasticDrawer;
import com.mxn.soul.flowingdrawer_core.FlowingDrawer;
import com.mxn.soul.flowingdrawer_core.FlowingMenuLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReportManageActivity extends BaseActivity {
    private View v_status;
    private TabLayout tab_report;
    private ViewPager vp_report;
    private List<Fragment> mFragments;
    private FlowingMenuLayout menulayout;
    private FlowingDrawer drawerlayout;
    private BaseTextView tv_report_select;
    private View v_bg;
    private BaseEditText et_report_num;
    private BaseEditText et_report_work_man;
    private FrameLayout fl_select_start_date;
    private FrameLayout fl_select_end_date;
    private RecyclerView rv_select_process;
    private ReportMenuSelectAdapter mMenuSelectAdapter;
    private BaseTextView tv_select_reset;
    private BaseTextView tv_select_confirm;
    /**
     * Index of the status entry last tapped in the drawer grid. It is set by the item click
     * listener, reapplied as the selected entry when the drawer opens, and set back to 0 by reset.
     */
    private int mClickPos;
    private BaseTextView tv_select_start_date, tv_select_end_date;
    private BaseEditText et_report_work_name;
    /**
     * Tells the shared date picker's callback which label to fill: 0 for the start date, 1 for the
     * end date.
     */
    private int mClickDate;
    /**
     * Committed filter values: they change only on confirm or reset and are what getRequestMap
     * reads, not the live input widgets.
     */
    private String mSelectNum = "";
    private String mSelectMan = "";
    private String mSelectName = "";
    /**
     * After initView the two date fields hold the select_time string as the "no date chosen"
     * marker, not an empty string.
     */
    private String mSelectStartDate = "";
    private String mSelectEndDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_manage);
        initView();
    }

    /**
     * Builds the request parameters from the committed filter, adding a key only when its value is
     * set. With only a number entered, the result is just {"sqdh": number}.
     */
    public Map<String, Object> getRequestMap() {
        Map<String, Object> map = new HashMap<>();
        if (!StringUtils.isEmpty(mSelectNum)) {
            map.put("sqdh", mSelectNum);
        }
        if (!StringUtils.isEmpty(mSelectMan)) {
            map.put("applyObject", mSelectMan);
        }
        if (!StringUtils.isEmpty(mSelectName)) {
            map.put("shipName", mSelectName);
        }
        // A date is sent only when it differs from the select_time placeholder. An empty string
        // would not match the placeholder and would be sent as an empty date.
        if (!mSelectStartDate.equals(getString(R.string.select_time))) {
            map.put("sqsjStart", mSelectStartDate);
        }
        if (!mSelectEndDate.equals(getString(R.string.select_time))) {
            map.put("sqsjEnd", mSelectEndDate);
        }
        // Adds the value of each selected status entry under "spjd", so if several were flagged
        // the last one wins. The first entry has the value "", so choosing it still adds the key,
        // with an empty value.
        if (mMenuSelectAdapter != null && mMenuSelectAdapter.getData() != null) {
            List<ReportMenuSelectBean> data = mMenuSelectAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isSelect()) {
                    map.put("spjd", data.get(i).getValue());
                }
            }
        }
        return map;
    }

    private void initView() {
        isShowToolBar(true, true);
        showTitle(getString(R.string.report_mange));
        setStatusBar(true);
        v_status = findViewById(R.id.v_status);

        tab_report = findViewById(R.id.tab_report);
        vp_report = findViewById(R.id.vp_report);
        menulayout = findViewById(R.id.menulayout);
        drawerlayout = findViewById(R.id.drawerlayout);
        tv_report_select = findViewById(R.id.tv_report_select);
        v_bg = findViewById(R.id.v_bg);
        et_report_num = findViewById(R.id.et_report_num);
        et_report_work_man = findViewById(R.id.et_report_work_man);
        fl_select_start_date = findViewById(R.id.fl_select_start_date);
        fl_select_end_date = findViewById(R.id.fl_select_end_date);
        rv_select_process = findViewById(R.id.rv_select_process);
        tv_select_reset = findViewById(R.id.tv_select_reset);
        tv_select_confirm = findViewById(R.id.tv_select_confirm);
        tv_select_end_date = findViewById(R.id.tv_select_end_date);
        tv_select_start_date = findViewById(R.id.tv_select_start_date);
        et_report_work_name = findViewById(R.id.et_report_work_name);
        initFragment();
        initTabLayout();
        initTimePickView();
        initMenuRV();
        // Both dates are set to the placeholder here because their "" initial values would not
        // match it in getRequestMap.
        mSelectStartDate = getString(R.string.select_time);
        mSelectEndDate = getString(R.string.select_time);
        drawerlayout.setTouchMode(ElasticDrawer.TOUCH_MODE_BEZEL);
        drawerlayout.setOnDrawerStateChangeListener(new ElasticDrawer.OnDrawerStateChangeListener() {
            @Override
            public void onDrawerStateChange(int oldstate, int newstate) {
                // A closed drawer hides the dimming view v_bg. An opened drawer shows it and
                // replaces the status grid with the list that fits the current tab.
                if (newstate == ElasticDrawer.STATE_CLOSED) {
                    v_bg.setVisibility(View.GONE);
                } else if (newstate == ElasticDrawer.STATE_OPEN) {
                    v_bg.setVisibility(View.VISIBLE);
                    int currentItem = vp_report.getCurrentItem();
                    List<ReportMenuSelectBean> list = new ArrayList<>();
                    // Tab 3 gets seven statuses and tab 2 gets eight with plan-specific entries.
                    // Every other tab gets the same eight entries that initMenuRV starts with.
                    if (currentItem == 3) {
                        list.add(new ReportMenuSelectBean("不限", ""));
                        list.add(new ReportMenuSelectBean("已保存", "1"));
                        list.add(new ReportMenuSelectBean("待审核", "2"));
                        list.add(new ReportMenuSelectBean("已发布", "3"));
                        list.add(new ReportMenuSelectBean("退回", "4"));
                        list.add(new ReportMenuSelectBean("海事取消", "5"));
                        list.add(new ReportMenuSelectBean("用户取消", "6"));
                    } else if (currentItem == 2) {
                        list.add(new ReportMenuSelectBean("不限", ""));
                        list.add(new ReportMenuSelectBean("已保存", "1"));
                        list.add(new ReportMenuSelectBean("待审核", "2"));
                        list.add(new ReportMenuSelectBean("审核中", "3"));
                        list.add(new ReportMenuSelectBean("审核完成", "4"));
                        list.add(new ReportMenuSelectBean("返回(拒绝)", "5"));
                        list.add(new ReportMenuSelectBean("计划完成", "6"));
                        list.add(new ReportMenuSelectBean("计划取消", "7"));
                    } else {
                        list.add(new ReportMenuSelectBean("不限", ""));
                        list.add(new ReportMenuSelectBean("已保存", "1"));
                        list.add(new ReportMenuSelectBean("待审核", "2"));
                        list.add(new ReportMenuSelectBean("审核中", "3"));
                        list.add(new ReportMenuSelectBean("审核完成", "4"));
                        list.add(new ReportMenuSelectBean("返回(拒绝)", "5"));
                        list.add(new ReportMenuSelectBean("用户取消", "6"));
                        list.add(new ReportMenuSelectBean("海事取消", "7"));
                    }
                    // setNewData swaps in the fresh beans, so the earlier choice is restored below
                    // by flagging the entry at mClickPos again.
                    mMenuSelectAdapter.setNewData(list);
                    mMenuSelectAdapter.notifyDataSetChanged();

                    if (currentItem == 3) {
                        // Tab 3's list has seven entries, at indexes 0 to 6. A position of 7,
                        // picked on an eight-entry tab, is therefore not flagged here.
                        if (mClickPos <= 6) {
                            mMenuSelectAdapter.getData().get(mClickPos).setSelect(true);
                            mMenuSelectAdapter.notifyDataSetChanged();
                        }
                    } else {
                        mMenuSelectAdapter.getData().get(mClickPos).setSelect(true);
                        mMenuSelectAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onDrawerSlide(float v, int i) {

            }

        });
        // Shows the overlay at once rather than waiting for the drawer's STATE_OPEN callback. That
        // callback shows it again and also rebuilds the grid.
        RxView.clicks(tv_report_select).subscribe(s -> {
            v_bg.setVisibility(View.VISIBLE);
            drawerlayout.openMenu(true);
        });
        // Both date rows share one picker. Setting mClickDate before show() decides which label
        // onTimeSelect writes to.
        RxView.clicks(fl_select_start_date).subscribe(s -> {
            if (mTimePick != null) {
                mClickDate = 0;
                mTimePick.show();
            }
        });
        RxView.clicks(fl_select_end_date).subscribe(s -> {
            if (mTimePick != null) {
                mClickDate = 1;
                mTimePick.show();
            }
        });
        // Puts every input, label and committed field back to its empty state or to the date
        // placeholder, so getRequestMap sends no filter keys.
        RxView.clicks(tv_select_reset).subscribe(s -> {
            et_report_num.setText("");
            et_report_work_man.setText("");
            et_report_work_name.setText("");
            tv_select_start_date.setText(getString(R.string.select_time));
            tv_select_end_date.setText(getString(R.string.select_time));
            mSelectNum = "";
            mSelectMan = "";
            mSelectName = "";
            mSelectStartDate = getString(R.string.select_time);
            mSelectEndDate = getString(R.string.select_time);

            // Clears the flags on the current list and mClickPos, so no old status is marked
            // again next time the drawer opens.
            mClickPos = 0;
            List<ReportMenuSelectBean> list = mMenuSelectAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(false);
            }
            mMenuSelectAdapter.setNewData(list);
            mMenuSelectAdapter.notifyDataSetChanged();
            drawerlayout.closeMenu(true);
            // Posted after the committed fields are cleared so that a subscriber reading
            // getRequestMap gets an unfiltered map.
            EventBus.getDefault().post(new ReportRequestEvent(1));
        });
        // Copies only non-empty inputs and real dates into the committed fields. An input left
        // empty keeps the value committed earlier, and only reset clears it.
        RxView.clicks(tv_select_confirm).subscribe(s -> {
            if (!StringUtils.isEmpty(et_report_num.getText().toString())) {
                mSelectNum = et_report_num.getText().toString();
            }
            if (!StringUtils.isEmpty(et_report_work_man.getText().toString())) {
                mSelectMan = et_report_work_man.getText().toString();
            }
            if (!StringUtils.isEmpty(et_report_work_name.getText().toString())) {
                mSelectName = et_report_work_name.getText().toString();
            }
            if (!tv_select_start_date.getText().toString().equals(getString(R.string.select_time))) {
                mSelectStartDate = tv_select_start_date.getText().toString();
            }
            if (!tv_select_end_date.getText().toString().equals(getString(R.string.select_time))) {
                mSelectEndDate = tv_select_end_date.getText().toString();
            }

            drawerlayout.closeMenu(true);
            EventBus.getDefault().post(new ReportRequestEvent(1));

        });
    }

    /**
     * Fragment i is created with argument i, so that its position matches the tab index that the
     * drawer switches on.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(ReportManageFragment.newInstance(0));
        mFragments.add(ReportManageFragment.newInstance(1));
        mFragments.add(ReportManageFragment.newInstance(2));
        mFragments.add(ReportManageFragment.newInstance(3));
        mFragments.add(ReportManageFragment.newInstance(4));
    }

    private void initTabLayout() {
        TabViewPagerAdapter tabViewPagerAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), mFragments);
        vp_report.setAdapter(tabViewPagerAdapter);

        // A limit of 5 is more than the four pages besides the current one, so all five fragments
        // stay alive while the user swipes.
        vp_report.setOffscreenPageLimit(5);
        tab_report.setupWithViewPager(vp_report);
        // setupWithViewPager creates one tab per adapter page, so getTabAt(0) to getTabAt(4) exist
        // only after that call. The titles are then set by hand.
        tab_report.getTabAt(0).setText(R.string.report_one);
        tab_report.getTabAt(1).setText(R.string.report_two);
        tab_report.getTabAt(2).setText(R.string.report_three);
        tab_report.getTabAt(3).setText(R.string.report_four);
        tab_report.getTabAt(4).setText(R.string.report_five);
    }


    /**
     * Fills the grid before the drawer first opens with the default eight statuses, laid out three
     * per row, which takes three rows.
     */
    private void initMenuRV() {
        List<ReportMenuSelectBean> list = new ArrayList<>();
        list.add(new ReportMenuSelectBean("不限", ""));
        list.add(new ReportMenuSelectBean("已保存", "1"));
        list.add(new ReportMenuSelectBean("待审核", "2"));
        list.add(new ReportMenuSelectBean("审核中", "3"));
        list.add(new ReportMenuSelectBean("审核完成", "4"));
        list.add(new ReportMenuSelectBean("返回(拒绝)", "5"));
        list.add(new ReportMenuSelectBean("用户取消", "6"));
        list.add(new ReportMenuSelectBean("海事取消", "7"));

        rv_select_process.setLayoutManager(new GridLayoutManager(this, 3));
        mMenuSelectAdapter = new ReportMenuSelectAdapter(R.layout.item_menu_select, list);
        mMenuSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every flag is cleared, then only the tapped entry is flagged, and
                // its position is kept in mClickPos for the next time the drawer opens.
                List<ReportMenuSelectBean> list = adapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                mClickPos = position;
                list.get(position).setSelect(true);
                adapter.setNewData(list);
                adapter.notifyDataSetChanged();
            }
        });
        rv_select_process.setAdapter(mMenuSelectAdapter);
    }

    /**
     * Built once in initView and reused for both date rows, with mClickDate choosing the target.
     */
    private TimePickerView mTimePick;

    private void initTimePickView() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1, selectedDate.get(Calendar.DAY_OF_MONTH));
        endDate.set(2050, 11, 31);

        mTimePick = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Formats the picked date as a four-digit year, two-digit month and two-digit day
                // separated by hyphens. This is the string the confirm handler compares with the
                // placeholder and copies.
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                if (mClickDate == 0) {
                    tv_select_start_date.setText(sdf.format(date));
                } else if (mClickDate == 1) {
                    tv_select_end_date.setText(sdf.format(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();
    }

}
