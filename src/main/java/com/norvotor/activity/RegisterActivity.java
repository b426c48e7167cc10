/*
 * Registration screen with two tabs, a person form and a company form, hosted in a
 * NoScrollViewPager. It keeps one RegisterUploadBean per tab, exposed through getters and setters.
 * requestRegister sends the bean for a tab position through RegisterPresenter, and the reply
 * arrives in registerResult, which closes the screen on success.
 */
package com.norvotor.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.fragment.RegisterCompanyFragment;
import com.norvotor.fragment.RegisterPersonFragment;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.BaseTextView;
import com.norvotor.framwork.TabViewPagerAdapter;
import com.norvotor.mvp.bean.EmptyBean;
import com.norvotor.mvp.bean.RegisterUploadBean;
import com.norvotor.mvp.presenter.RegisterPresenter;
import com.norvotor.mvp.view.RegisterView;
import com.norvotor.view.NoScrollViewPager;
import com.gyf.barlibrary.ImmersionBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseActivity implements RegisterView {

    private View v_status;
    private BaseTextView tv_title_right;
    private List<Fragment> mFragments;
    private TabLayout tab_register;
    private NoScrollViewPager vp_register;
    /**
     * Both beans are created empty in initView and belong to the activity; the setters replace
     * them whole.
     */
    private RegisterUploadBean mPersonBean;//个人注册上传实体
    private RegisterUploadBean mCompanyBean;//公司注册上传实体
    private RegisterPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        mPresenter = new RegisterPresenter(this, this);
        initView();
    }

    private void initView() {
        v_status = findViewById(R.id.v_status);
        tv_title_right = findViewById(R.id.tv_title_right);
        tab_register = findViewById(R.id.tab_register);
        vp_register = findViewById(R.id.vp_register);

        //设置顶部的toolbar为共用部分
        isShowToolBar(true, true);
        showTitle(getString(R.string.register));
        mImmersionBar = ImmersionBar.with(this).statusBarColor(R.color.colorPrimary);
        mImmersionBar.init();

        // The right title view acts as a close button and finishes without submitting.
        RxView.clicks(tv_title_right).subscribe(v -> finish());

        // The fragments must exist before initTabLayout builds the adapter from mFragments.
        initFragment();
        initTabLayout();

        mPersonBean = new RegisterUploadBean();
        mCompanyBean = new RegisterUploadBean();
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(RegisterPersonFragment.newInstance());
        mFragments.add(RegisterCompanyFragment.newInstance());
    }

    private void initTabLayout() {
        String[] titles = {getString(R.string.person_account), getString(R.string.company_account)};

        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager(), mFragments);
        vp_register.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so a form's fragment is not rebuilt while the other
        // tab is shown.
        vp_register.setOffscreenPageLimit(2);
        tab_register.setupWithViewPager(vp_register);
        // setupWithViewPager makes one tab per adapter page, and the titles then overwrite their
        // text by index, so titles and mFragments must keep the same length and order.
        for (int i = 0; i < titles.length; i++) {
            tab_register.getTabAt(i).setText(titles[i]);
        }
    }

    /**
     * Reads TabLayout's private mTabStrip field by reflection to get the row of tab views, then
     * gives each tab an equal-weight width with the given side margins. Dip values are turned into
     * pixels with the system display metrics and truncated: 8 dip at density 2.75 is 22 px.
     */
    public void setIndicator(final TabLayout tabs, final int leftDip, final int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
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
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    public RegisterUploadBean getPersonBean() {
        return mPersonBean;
    }

    public void setPersonBean(RegisterUploadBean mPersonBean) {
        this.mPersonBean = mPersonBean;
    }

    public RegisterUploadBean getCompanyBean() {
        return mCompanyBean;
    }

    public void setCompanyBean(RegisterUploadBean mCompanyBean) {
        this.mCompanyBean = mCompanyBean;
    }

    /**
     * Position 0 submits the person bean; any other position submits the company bean with sex set
     * to "1".
     */
    public void requestRegister(int position) {
        if (position == 0) {
            mPresenter.getRegister(mPersonBean);
        } else {
            mCompanyBean.setSex("1");
            mPresenter.getRegisterCompany(mCompanyBean);
        }
    }

    @Override
    public void showProgressDialog() {
        mProgressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        mProgressDialog.dismiss();
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void registerResult(EmptyBean data) {
        if (data == null) {
            return;
        }
        // Code 1 is success whether or not the reply carries data; a reply with neither leaves
        // the screen open.
        if (data.getData() == null && data.getCode() != 1) {
            return;
        }
        if (data.getCode() == 1) {
            Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
