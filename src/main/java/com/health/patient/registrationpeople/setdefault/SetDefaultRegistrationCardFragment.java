/*
 * Screen for choosing one of a person's registration cards as the default and saving that choice
 * through a presenter. The host must implement SetDefaultRegistrationCardListener, which onAttach
 * checks. initData builds the presenter and loads the person list from getData into the adapter. A
 * child tap toggles one card's selected flag after clearing the others. The title's right button
 * sends the selected card ids, and the success callback stores the returned model and goes back.
 * The cancel button, the left title button and back press all go back through the listener,
 * passing this fragment's arguments.
 */
package com.health.patient.registrationpeople.setdefault;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.OnClick;

import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment;
import com.health.patient.registrationpeople.view.RegistrationCardItemView;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.util.List;

public class SetDefaultRegistrationCardFragment extends RegistrationPeopleBaseFragment implements
        SetDefaultRegistrationCardContract.SetDefaultRegistrationCardView{

    private SetDefaultRegistrationCardContract.SetDefaultRegistrationCardPresenter mSetDefaultRegistrationCardPresenter;
    private SetDefaultRegistrationCardListener mListener;

    public static SetDefaultRegistrationCardFragment newInstance(Bundle bundle) {
        SetDefaultRegistrationCardFragment fragment = new SetDefaultRegistrationCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the listener fails with a RuntimeException at attach
        // time, not later at navigation.
        if (context instanceof SetDefaultRegistrationCardListener) {
            mListener = (SetDefaultRegistrationCardListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SetDefaultRegistrationCardListener");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Reuses the base layout's button as a cancel button with its own text, color and
        // background.
        mButton.setText(R.string.cancel);
        mButton.setTextColor(getResources().getColor(com.health.im.R.color.primary));
        mButton.setBackgroundResource(com.health.im.R.drawable.hos_detail_call_bg);
    }

    @Override
    protected void initTitle() {
        super.initTitle();

        // The left button gets empty text but still navigates back through
        // systemTitleLeftListener.
        mSystemTitle.setLeftBtn("", systemTitleLeftListener);
        mSystemTitle.setRightBtn(mActivity.getString(com.xbcx.library.R.string.save), systemTitleRightListener);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter exists only from here on; until then setDefaultCard skips the call because
        // of its null check.
        mSetDefaultRegistrationCardPresenter = new SetDefaultRegistrationCardPresenterImpl(this, mActivity);

        final PersonModel personModel = getData();
        // With no model, only a log line is written, and neither the instruction nor the list is
        // set up here.
        if (personModel == null) {
            Logger.d(TAG, "personModel can't be null!");
        } else {

            initInstruction();
            final List<Person> tempList = personModel.getPerson_array();
            if(tempList.isEmpty()){
                showEmptyDataView();
            } else {
                mAdapter.alertData(tempList);
            }
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {

        if (v instanceof RegistrationCardItemView) {
            RegistrationCardItemView view = (RegistrationCardItemView) v;
            RegistrationCard registrationCard = view.getRegistrationCard();
            if (registrationCard == null) {
                Logger.e(TAG, "onChildClick,RegistrationCard is null");
            } else {
                // The new value is read before clearing, so the tapped card's prior state decides
                // it: a selected card ends deselected, and an unselected one ends selected after
                // the others are cleared.
                boolean selected = !registrationCard.isSelected();

                // clear selected status
                clearCardSelectedStatus();
                registrationCard.setSelected(selected);
                mAdapter.notifyDataSetChanged();
            }

        }
        // Returns true on every child click, including clicks on views that are not cards and on
        // cards that are null.
        return true;
    }

    @OnClick(R.id.button)
    public void onCancelBtnClicked(){
        gotoDisplayRegistrationPeopleFragment();
    }

    private final View.OnClickListener systemTitleRightListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // An empty id string makes setDefaultCard send nothing, so saving with no selection
            // stays on this screen.
            String strIds = getSelectedCardIds();
            setDefaultCard(strIds);

        }
    };

    @Override
    public void onBackBtnPressed() {
        gotoDisplayRegistrationPeopleFragment();
    }

    private final View.OnClickListener systemTitleLeftListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            gotoDisplayRegistrationPeopleFragment();
        }
    };


    private void setDefaultCard(String id){
        if(!TextUtils.isEmpty(id) && mSetDefaultRegistrationCardPresenter != null){
            mSetDefaultRegistrationCardPresenter.setDefaultRegistrationCard(id);
        }
    }

    @Override
    public void onSetDefaultCardSuccess(PersonModel data) {
        setData(data);
        gotoDisplayRegistrationPeopleFragment();
    }

    private void gotoDisplayRegistrationPeopleFragment(){
        if (null != mListener) {
            mListener.gotoDisplayRegistrationPeopleFragment(getArguments());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With mListener cleared, a success callback that arrives after detach navigates nowhere,
        // because gotoDisplayRegistrationPeopleFragment checks for null.
        mListener = null;
    }

    public interface SetDefaultRegistrationCardListener {
        public void gotoDisplayRegistrationPeopleFragment(Bundle data);
    }
}
