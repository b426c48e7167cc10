package com.norvotor.framwork;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the given list, in list order. A FragmentPagerAdapter keeps the pages it
 * has made alive, so the steps of a form keep their state (and their event subscriptions).
 */
public class TabViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is held as is, not copied, so later changes to it show up here.
     */
    private List<Fragment> mFragments;

    public TabViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Asked only for pages not yet made, so replacing a fragment in the list later does not
        // replace its page.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }
}
