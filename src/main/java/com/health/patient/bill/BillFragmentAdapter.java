/*
 * Pages through bill fragments, each with a title at the same position. setBillFragments swaps the
 * whole set, and getItemPosition reports dropped fragments as gone so the pager removes them.
 */
package com.health.patient.bill;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BillFragmentAdapter extends FragmentStatePagerAdapter {

    private final List<BillFragment> mFragments = new ArrayList<>();
    private final List<String> mTitles;

    public BillFragmentAdapter(FragmentManager fm, List<BillFragment> fragments, List<String> titles) {
        super(fm);
        // Fragments are copied into the adapter's own list, so later changes to the caller's list
        // do not affect paging. Titles are kept by reference.
        mFragments.addAll(fragments);
        mTitles = titles;
    }

    public void setBillFragments(List<BillFragment> fragments) {
        mFragments.clear();
        mFragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Without POSITION_NONE for removed fragments, the pager would keep showing stale pages
        // after setBillFragments.
        return mFragments.contains(object) ? super.getItemPosition(object) : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
