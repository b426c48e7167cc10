/*
 * Shows the login screen as two swipeable pages, account login and mobile login, each a fragment
 * in a ViewPager and labelled by a TabLayout. The title bar's right text opens RegisterActivity.
 * initFragment() must fill mFragments before initTabLayout() hands the list to the adapter, and
 * tab titles are set by index after the TabLayout is bound. setIndicator() then reaches into
 * TabLayout's internal strip by reflection to give every tab equal width and fixed side margins.
 */
package com.norvotor.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.fragment.AccountLoginFragment;
import com.norvotor.fragment.MobileLoginFragment;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.framwork.TabViewPagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe 登录页面
 */

public class LoginActivity extends BaseActivity {

    private BaseTextView tv_title_right;
    private TabLayout tab_login;
    private ViewPager vp_login;
    private List<Fragment> mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    private void initView() {
        tv_title_right = (BaseTextView) findViewById(R.id.tv_title_right);
        vp_login = (ViewPager) findViewById(R.id.vp_login);
        tab_login = (TabLayout) findViewById(R.id.tab_login);

        isShowToolBar(true,true);
        showTitle(getString(R.string.login));
        setStatusBar(false);
        // Order matters: initTabLayout() reads mFragments, which would still be null without this
        // call first.
        initFragment();
        initTabLayout();

        RxView.clicks(tv_title_right)
                .subscribe(view -> startActivity(new Intent(LoginActivity.this,RegisterActivity.class)));
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(AccountLoginFragment.newInstance());
        mFragments.add(MobileLoginFragment.newInstance());
    }

    /**
     * 设置TabLayout
     */
    private void initTabLayout() {
        // Title order must match mFragments: index 0 is account login and index 1 is mobile login.
        String titles[] = {getString(R.string.login_account),getString(R.string.login_mobile)};
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager(), mFragments);
        vp_login.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs never
        // recreates a page.
        vp_login.setOffscreenPageLimit(2);
        //tablayout与ViewPager绑定显示
        tab_login.setupWithViewPager(vp_login);
        // setupWithViewPager() creates one tab per adapter page, so getTabAt(i) works for both
        // titles because the list and the array both have two entries. The text set here replaces
        // any title the adapter supplies.
        for (int i = 0; i < titles.length; i++) {
            tab_login.getTabAt(i).setText(titles[i]);
        }
        setIndicator(tab_login, 16, 16);
    }

    /**
     * 以下方法动态设置下划线的长度
     * @param tabs 要改变指示器的TabLayout
     * @param leftDip 左边距，单位dip
     * @param rightDip 右边距，单位dip
     */
    public void setIndicator (TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // Relies on TabLayout declaring a private field with exactly this name that holds the
            // LinearLayout of tab views.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Converted with the system display metrics and truncated by the cast, so 16 dip gives 48
        // px at density 3.0 and 24 px at density 1.5.
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics()));
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics()));
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip evenly among the tabs. The zeroed padding and
            // the side margins then narrow each tab view, which narrows the underline drawn
            // beneath it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
