/*
 * Lists registration people and lets the user pick one person. initData builds the presenter and
 * asks it for people. refreshUI, given a PersonModel, marks the person passed under
 * "registerCard_info" and hands the list to the adapter. A group tap clears earlier selection,
 * marks that person, posts a SelectPersonEvent with the optional "callback" argument, and finishes
 * the host activity. The add button passes new-person entry to the host, which must implement
 * AddRegistrationPeopleListener.
 */
package com.health.patient.registrationpeople.selectpeople;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.OnClick;

import com.health.patient.registrationpeople.RefreshUIable;
import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment;
import com.health.patient.registrationpeople.add.AddRegistrationPeopleListener;
import com.health.patient.registrationpeople.display.DisplayRegistrationPeopleContract;
import com.health.patient.registrationpeople.display.DisplayRegistrationPeoplePresenterImpl;
import com.health.patient.registrationpeople.view.PersonItemView;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.galberex.center.R;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import java.util.List;

public class SelectRegistrationPeopleFragment extends RegistrationPeopleBaseFragment
        implements DisplayRegistrationPeopleContract.DisplayRegistrationPeopleView, RefreshUIable {

    /**
     * The person chosen earlier, read from the arguments under "registerCard_info". It stays null
     * without arguments.
     */
    private Person mLastSelectedPerson;

    /**
     * The attached host. It is cleared in onDetach, so an add click after detach does nothing.
     */
    private AddRegistrationPeopleListener   mListener;
    private DisplayRegistrationPeopleContract.DisplayRegistrationPeoplePresenter mDisplayRegistrationPeoplePresenter;

    public SelectRegistrationPeopleFragment() {
    }

    public static SelectRegistrationPeopleFragment newInstance(Bundle bundle) {
        SelectRegistrationPeopleFragment fragment = new SelectRegistrationPeopleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time so that onAddBtnClicked can rely on the host type.
        if (!(context instanceof AddRegistrationPeopleListener)) {
            throw new RuntimeException(context.toString() + " must implement SelectRegistrationPeopleListener");
        }
        mListener = (AddRegistrationPeopleListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLastSelectedPerson = getArguments().getParcelable("registerCard_info");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mButton.setText(R.string.summary_my_cards_add_card);
        mButton.setTextColor(getResources().getColor(com.health.im.R.color.white));
        mButton.setBackgroundResource(com.seldafen.R.drawable.attention_bg);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mSystemTitle.setLeftBtn("", systemTitleLeftListener);
    }

    @Override
    protected void initData() {
        super.initData();
        // Created after the base initData. Until then syncData does nothing, because the presenter
        // is null.
        mDisplayRegistrationPeoplePresenter = new DisplayRegistrationPeoplePresenterImpl(SelectRegistrationPeopleFragment.this, mActivity);
        syncData();
    }

    @Override
    public void syncData() {
        if (mDisplayRegistrationPeoplePresenter != null) {
            mDisplayRegistrationPeoplePresenter.getRegistrationPeople();
        }
    }

    @Override
    public void refreshUI(PersonModel personModel) {
        super.refreshUI(personModel);
        // The selection is marked before alertData, so the adapter receives the list with the flag
        // set.
        initSelectedStatus(mLastSelectedPerson);
        mAdapter.alertData(getRegistrationPeopleList());
    }

    @Override
    public void onBackBtnPressed() {
        mActivity.finish();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        Logger.d(TAG, "select people onGroupClick,groupPosition=" + groupPosition);
        // Every group view is taken to be a PersonItemView, and the cast throws for any other
        // type.
        PersonItemView personItemView = (PersonItemView) v;
        Person person = personItemView.getPerson();
        // With no person, only an error is logged, no event is posted, and the activity still
        // finishes below.
        if (person == null) {
            Logger.e(TAG, "onGroupClick,person is null");
        } else {
            // Keeps a single person selected: earlier flags are cleared first.
            clearPersonSelectedStatus();
            person.setSelected(true);
            mAdapter.notifyDataSetChanged();
            // A non-empty callback goes into the event, for example SelectPersonEvent(person,
            // "x"). Otherwise the one-argument event is posted.
            if (getArguments() != null && !StringUtil.isEmpty(getArguments().getString("callback"))) {
                EventBusUtils.postEventBus(new SelectPersonEvent(person, getArguments().getString("callback")));
            } else {
                EventBusUtils.postEventBus(new SelectPersonEvent(person));
            }
        }
        mActivity.finish();
        // Returning true marks the group click as handled, so the list does not expand or collapse
        // the group.
        return true;
    }

    @OnClick(R.id.button)
    public void onAddBtnClicked() {
        if (mListener != null) {
            mListener.addRegistrationPeople();
        }
    }

    /**
     * 初始化选中状态
     */
    private void initSelectedStatus(Person person) {
        // contains and indexOf use equals, so an equal person from freshly loaded data is marked.
        // Only the first match is set, and earlier flags are left as they are.
        List<Person> personList = getRegistrationPeopleList();
        if (personList.contains(person)) {
            int index = personList.indexOf(person);
            personList.get(index).setSelected(true);
        }
    }

    private final View.OnClickListener systemTitleLeftListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.finish();
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment keeps no link to the activity.
        mListener = null;
    }

}
