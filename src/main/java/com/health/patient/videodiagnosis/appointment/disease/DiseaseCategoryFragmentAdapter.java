/*
 * Serves one FillInDiseaseInfoFragment page per PatientDiseaseInfoItem, seeding each page with the
 * item's type, the person id, the selected disease ids, the disease text and the extra info. Pages
 * that exist are tracked by position in a SparseArray, filled in instantiateItem and emptied in
 * destroyItem, so getFragment hands a caller either the live page or null.
 */
package com.health.patient.videodiagnosis.appointment.disease;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.health.patient.videodiagnosis.appointment.condition.PatientDiseaseInfoItem;

import java.util.List;

/**
 * One page per category of the disease history, each starting from what was filled in before.
 */
public class DiseaseCategoryFragmentAdapter extends FragmentStatePagerAdapter {
    private final String personId;
    private final List<PatientDiseaseInfoItem> diseaseInfoList;
    /**
     * Holds only pages between instantiateItem and destroyItem, keyed by position.
     */
    private final SparseArray<FillInDiseaseInfoFragment> fragments = new SparseArray<>();

    public DiseaseCategoryFragmentAdapter(FragmentManager fm, String personId, List<PatientDiseaseInfoItem> diseaseInfoList) {
        super(fm);
        this.personId = personId;
        this.diseaseInfoList = diseaseInfoList;
    }

    @Override
    public Fragment getItem(int position) {
        PatientDiseaseInfoItem item = diseaseInfoList.get(position);
        return FillInDiseaseInfoFragment.newInstance(item.getType(), personId, item.getSelectedDiseaseIds(),
                item.getDiseasesStr(), item.getExtendInfo());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class can return a page restored from saved state without calling getItem, so
        // the page is recorded here and not in getItem; the cast holds because getItem only makes
        // FillInDiseaseInfoFragment pages.
        FillInDiseaseInfoFragment fragment = (FillInDiseaseInfoFragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped before the base class removes the page, so getFragment returns null
        // for it from then on.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return diseaseInfoList == null ? 0 : diseaseInfoList.size();
    }

    /** The page's fragment while it exists, else null. */
    public FillInDiseaseInfoFragment getFragment(int position) {
        return fragments.get(position);
    }
}
