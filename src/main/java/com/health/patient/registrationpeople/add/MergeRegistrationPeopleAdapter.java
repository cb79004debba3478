/*
 * Feeds merge candidate records to a list, one MergeRegistrationPeopleItemView per row, and
 * alertData replaces the whole list at once.
 */
package com.health.patient.registrationpeople.add;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.MergerRegistrationPeopleModel;
import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The hospital's records that the new person may be merged with.
 */
public class MergeRegistrationPeopleAdapter extends MyBaseAdapter<MergerRegistrationPeopleModel.PersonBasicInfo> {

    public MergeRegistrationPeopleAdapter(Context context) {
        super(context);
    }

    public void alertData(List<MergerRegistrationPeopleModel.PersonBasicInfo> list) {
        // A null list becomes empty. A non-null one is copied, so later changes to the caller's
        // list do not reach the adapter unseen.
        mList = list == null ? new ArrayList<MergerRegistrationPeopleModel.PersonBasicInfo>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is the right view type. setData runs every time
        // because a reused row still shows its previous record.
        MergeRegistrationPeopleItemView itemView = convertView instanceof MergeRegistrationPeopleItemView
                ? (MergeRegistrationPeopleItemView) convertView : new MergeRegistrationPeopleItemView(mContext);
        itemView.setData(getItem(position));
        return itemView;
    }
}
