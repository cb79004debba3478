/*
 * Pager adapter over a fixed list of fragments, one page each, with tab titles taken from a
 * parallel list by position. The page count follows the fragment list alone.
 */
package com.health.patient.mydoctor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The doctor-list pages (expert, normal, attention ...) with their tab names.
 */
public class DepartmentDoctorFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Both lists are kept as passed, not copied.
     */
    private final List<? extends Fragment> mFragments;
    private final List<String> mTitles;

    public DepartmentDoctorFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments,
                                           List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title list, or fewer titles than pages, gives an empty title; with 3 fragments
        // and 2 titles, page 2 is titled "".
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : "";
    }
}
