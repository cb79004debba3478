/*
 * Supplies the pages of a pager that has a single page, titled from TITLES. Each getItem call
 * builds a new VaccineRecordFragment that carries the vaccine id given to the constructor.
 */
package com.health.patient.dongdali.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.health.patient.dongdali.detail.record.VaccineRecordFragment;

/**
 * The pages of a vaccine's detail screen: its vaccination record.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"接种记录"};

    private final String vaccineId;

    public FragmentAdapter(FragmentManager fm, String vaccineId) {
        super(fm);
        this.vaccineId = vaccineId;
    }

    @Override
    public Fragment getItem(int position) {
        VaccineRecordFragment fragment = new VaccineRecordFragment();
        fragment.setVaccineId(vaccineId);
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count is taken from TITLES, so each title added is one more page. getItem
        // ignores position, so every page is a record fragment.
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
