/*
 * Shows ship details as six tabs over a ViewPager, all backed by BoradDetailFragment with indexes
 * 0 to 5. The "bean" extra from the intent is kept in a public field.
 */
package com.norvotor.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norvotor.R;
import com.norvotor.fragment.BoradDetailFragment;
import com.norvotor.framwork.BaseActivity;
import com.norvotor.framwork.TabViewPagerAdapter;
import com.norvotor.mvp.bean.BoardMangeBean;

import java.util.ArrayList;
import java.util.List;

public class BoardDetailActivity extends BaseActivity {
    private TabLayout tab_board;
    private ViewPager vp_board;
    private List<Fragment> mFragments;
    public BoardMangeBean.DataBean.ListBean mIntentBean;
    private View v_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_detail);
        initView();
    }

    private void initView() {
        isShowToolBar(true, true);
        showTitle(getString(R.string.board_detail));
        setStatusBar(false);
        v_status = findViewById(R.id.v_status);
        tab_board = (TabLayout) findViewById(R.id.tab_board);
        vp_board = (ViewPager) findViewById(R.id.vp_board);
        mIntentBean = (BoardMangeBean.DataBean.ListBean) getIntent().getSerializableExtra("bean");
        initFragment();
        initTabLayout();
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        // Each fragment gets its position as its index, so index n is shown under the nth tab
        // title set in initTabLayout.
        mFragments.add(BoradDetailFragment.newInstance(0));
        mFragments.add(BoradDetailFragment.newInstance(1));
        mFragments.add(BoradDetailFragment.newInstance(2));
        mFragments.add(BoradDetailFragment.newInstance(3));
        mFragments.add(BoradDetailFragment.newInstance(4));
        mFragments.add(BoradDetailFragment.newInstance(5));
    }

    private void initTabLayout() {
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager(), mFragments);
        vp_board.setAdapter(adapter);
        // A limit of 6 keeps all six pages alive once created.
        vp_board.setOffscreenPageLimit(6);
        // setupWithViewPager builds the tabs from the adapter, so the titles must be set after
        // this call; getTabAt(0) to getTabAt(5) rely on the adapter having six fragments.
        tab_board.setupWithViewPager(vp_board);
        tab_board.getTabAt(0).setText(R.string.board_detail_one);
        tab_board.getTabAt(1).setText(R.string.board_detail_two);
        tab_board.getTabAt(2).setText(R.string.board_detail_three);
        tab_board.getTabAt(3).setText(R.string.board_detail_four);
        tab_board.getTabAt(4).setText(R.string.board_detail_five);
        tab_board.getTabAt(5).setText(R.string.board_detail_six);


    }
}
