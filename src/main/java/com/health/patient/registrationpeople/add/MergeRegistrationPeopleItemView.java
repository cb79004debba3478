/*
 * A list row that inflates its own layout into itself and shows the display text of one
 * PersonBasicInfo. setData stores the person and redraws the row. getData hands the same object
 * back, which is how the merge dialog learns which person a tapped row holds.
 */
package com.health.patient.registrationpeople.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.evtario.patientbase.bean.MergerRegistrationPeopleModel;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class MergeRegistrationPeopleItemView extends SNSItemView {
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.content)
    TextView mContentView;

    private MergerRegistrationPeopleModel.PersonBasicInfo mData;

    public MergeRegistrationPeopleItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.merge_registration_people_item_view, this);
        // This runs before any data is set, so the first refresh only logs that mData is null.
        refreshUI();
    }

    public void setData(MergerRegistrationPeopleModel.PersonBasicInfo personBasicInfo) {
        mData = personBasicInfo;
        refreshUI();
    }

    public MergerRegistrationPeopleModel.PersonBasicInfo getData() {
        return mData;
    }

    private void refreshUI() {
        // bindView runs on every refresh, before mContentView is used.
        bindView();
        if (mData == null) {
            Logger.d(TAG, "mData is null");
        } else {
            mContentView.setText(mData.getDisplay_text());
        }
    }
}
