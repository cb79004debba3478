/*
 * Shows the registration people with their cards and lets the user pick one card, then reports it
 * on the event bus and closes the host activity. initData builds the presenter and asks it for
 * people. refreshUI, given a PersonModel, marks the card passed under "registerCard_info" as
 * selected and hands the list to the adapter. A child tap clears any earlier selection, marks the
 * tapped card, posts a SelectVisitCardEvent carrying the optional "callback" argument, and
 * finishes. The add button passes new-person entry to the host, which must implement
 * AddRegistrationPeopleListener.
 */
package com.health.patient.registrationpeople.selectcards;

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
import com.health.patient.registrationpeople.view.RegistrationCardItemView;
import com.health.patient.registrationpeople.view.VirtualRegistrationCardItemView;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.galberex.center.R;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import java.util.List;
import java.util.ListIterator;

public class SelectRegistrationCardsFragment extends RegistrationPeopleBaseFragment
        implements DisplayRegistrationPeopleContract.DisplayRegistrationPeopleView, RefreshUIable {

    /**
     * The card chosen earlier, read from the arguments. It stays null when no arguments are set.
     * It is used only to pre-mark the matching card on each refresh.
     */
    private RegistrationCard mLastSelectedCard;

    /**
     * The attached host. It is cleared in onDetach, so an add click after detach does nothing.
     */
    private AddRegistrationPeopleListener   mListener;
    private DisplayRegistrationPeopleContract.DisplayRegistrationPeoplePresenter mDisplayRegistrationPeoplePresenter;

    public SelectRegistrationCardsFragment() {
    }

    /**
     * The bundle may carry "registerCard_info" (a RegistrationCard parcelable) and "callback" (a
     * string passed on in the selection event).
     */
    public static SelectRegistrationCardsFragment newInstance(Bundle bundle) {
        SelectRegistrationCardsFragment fragment = new SelectRegistrationCardsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time so that onAddBtnClicked can rely on the host type.
        if (!(context instanceof AddRegistrationPeopleListener)) {
            throw new RuntimeException(context.toString() + " must implement SelectRegistrationCardsListener");
        }
        mListener = (AddRegistrationPeopleListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLastSelectedCard = getArguments().getParcelable("registerCard_info");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // mButton comes from the base class. It is restyled here as the add-card button, which the
        // binder wires to onAddBtnClicked.
        mButton.setText(R.string.summary_my_cards_add_card);
        mButton.setTextColor(getResources().getColor(com.health.im.R.color.white));
        mButton.setBackgroundResource(com.seldafen.R.drawable.attention_bg);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Gives the left title button empty text and a listener that finishes the activity, like
        // onBackBtnPressed.
        mSystemTitle.setLeftBtn("", systemTitleLeftListener);
    }

    @Override
    protected void initData() {
        super.initData();
        // Created after the base initData. Until then syncData does nothing, because the presenter
        // is still null.
        mDisplayRegistrationPeoplePresenter = new DisplayRegistrationPeoplePresenterImpl(SelectRegistrationCardsFragment.this, mActivity);
        syncData();
    }

    @Override
    public void syncData() {
        // Guards calls made before initData, such as an early RefreshUIable sync.
        if (mDisplayRegistrationPeoplePresenter != null) {
            mDisplayRegistrationPeoplePresenter.getRegistrationPeople();
        }
    }

    @Override
    public void refreshUI(PersonModel personModel) {
        super.refreshUI(personModel);
        // The selection is marked before alertData, so the adapter receives the list with the flag
        // already set.
        initSelectedStatus(mLastSelectedCard);
        mAdapter.alertData(getRegistrationPeopleList());
    }

    @Override
    public void onBackBtnPressed() {
        mActivity.finish();
    }

    @OnClick(R.id.button)
    public void onAddBtnClicked() {
        if (mListener != null) {
            mListener.addRegistrationPeople();
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        RegistrationCard registrationCard = null;
        if (v instanceof RegistrationCardItemView) {
            RegistrationCardItemView registrationCardItemView = (RegistrationCardItemView) v;
            registrationCard = registrationCardItemView.getRegistrationCard();
        } else if (v instanceof VirtualRegistrationCardItemView) {
            VirtualRegistrationCardItemView virtualRegistrationCardItemView = (VirtualRegistrationCardItemView) v;
            registrationCard = virtualRegistrationCardItemView.getVirtualRegistrationCard();
        }
        // Any other child view type leaves the card null. In that case only an error is logged, no
        // event is posted, and the activity still finishes below.
        if (registrationCard == null) {
            Logger.e(TAG, "onChildClick,registrationCard is null");
        } else {
            // Keeps a single card selected: earlier flags are cleared before this one is set.
            clearCardSelectedStatus();
            registrationCard.setSelected(true);
            mAdapter.notifyDataSetChanged();
            // A non-empty callback goes into the event. For example, callback "x" yields
            // SelectVisitCardEvent(card, "x"). A missing or empty one uses the one-argument event.
            if (getArguments() != null && !StringUtil.isEmpty(getArguments().getString("callback"))) {
                EventBusUtils.postEventBus(new SelectVisitCardEvent(registrationCard, getArguments().getString("callback")));
            } else {
                EventBusUtils.postEventBus(new SelectVisitCardEvent(registrationCard));
            }
        }
        mActivity.finish();
        // Returning true tells the ExpandableListView that the click was handled.
        return true;
    }

    /**
     * 初始化选中状态
     */
    private void initSelectedStatus(RegistrationCard card) {
        // contains and indexOf compare with equals, so the card from the arguments marks an equal
        // card in freshly loaded data. Earlier flags are not cleared here. A card equal to one in
        // several people's lists is marked in each.
        ListIterator<Person> listIterator = getRegistrationPeopleList().listIterator();
        while (listIterator.hasNext()) {
            Person person = listIterator.next();
            List<RegistrationCard> registrationCardList = person.getCard_info();
            if (registrationCardList.contains(card)) {
                int index = registrationCardList.indexOf(card);
                registrationCardList.get(index).setSelected(true);
            }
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
