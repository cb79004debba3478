/*
 * Shows a dialog that lists people from a MergerRegistrationPeopleModel and reports the one the
 * user taps. The caller passes the model with setData before the view is created. onViewCreated
 * then fills the title from its head and the list from its person info through a
 * MergeRegistrationPeopleAdapter. A tapped row dismisses the dialog and sends that row's
 * PersonBasicInfo to the host, which onAttach requires to implement
 * MergeRegistrationPeopleListener; onDetach drops that reference.
 */
package com.health.patient.registrationpeople.add;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.im.R;
import com.evtario.patientbase.bean.MergerRegistrationPeopleModel;
import com.seldafen.app.BaseDialogFragment;

public class MergeRegistrationPeopleFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener {
    @BindView(com.seldafen.R.id.title)
    TextView mTitleView;
    @BindView(R.id.list_view)
    ListView mListView;

    private MergeRegistrationPeopleListener mListener;
    private MergerRegistrationPeopleModel mData;

    public interface MergeRegistrationPeopleListener {
        void onItemSelected(MergerRegistrationPeopleModel.PersonBasicInfo personBasicInfo);
    }

    public static MergeRegistrationPeopleFragment newInstance() {
        return new MergeRegistrationPeopleFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MergeRegistrationPeopleListener) {
            mListener = (MergeRegistrationPeopleListener) context;
        } else {
            // A host that does not implement the listener fails at attach time rather than at the
            // first tap.
            throw new RuntimeException(context.toString()
                    + " must implement" + getClass().getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog's title bar, since the layout has its own title view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(com.galberex.center.R.layout.fragment_merge_registration_people, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // Data is read only here and in initData, so a setData call after the view is created does
        // not change the shown title or list. With no data, both are left as inflated.
        if (mData != null && mTitleView != null) {
            mTitleView.setText(mData.getHead());
        }
    }

    protected void initData() {
        if (mData != null && mListView != null) {
            MergeRegistrationPeopleAdapter adapter = new MergeRegistrationPeopleAdapter(getActivity());
            mListView.setAdapter(adapter);
            mListView.setOnItemClickListener(this);
            adapter.alertData(mData.getPerson_info());
        }
    }

    @OnClick(com.galberex.center.R.id.cancel_btn)
    public void onCancelBtnClicked() {
        dismiss();
    }

    public void setData(MergerRegistrationPeopleModel data) {
        mData = data;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row view is cast to MergeRegistrationPeopleItemView, so the adapter must supply rows
        // of that type. The listener call is skipped if the fragment has already been detached.
        dismiss();
        MergeRegistrationPeopleItemView itemView = (MergeRegistrationPeopleItemView) view;
        MergerRegistrationPeopleModel.PersonBasicInfo personBasicInfo = itemView.getData();
        if (null != mListener) {
            mListener.onItemSelected(personBasicInfo);
        }
    }
}
