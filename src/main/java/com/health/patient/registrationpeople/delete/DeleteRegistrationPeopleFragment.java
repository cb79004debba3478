/*
 * Screen for picking registration cards to delete, built on RegistrationPeopleBaseFragment.
 * initData loads the people of the current PersonModel into the adapter, and tapping a card
 * toggles its selected flag. The title's delete button takes the ids from getSelectedCardIds,
 * stores them and asks for confirmation in a dialog. Confirming passes the ids to the presenter,
 * whose success callback hands the returned model to setData and switches back to the display
 * screen. Cancel, back and the left title button also switch back, through the host's
 * DeleteRegistrationPeopleListener, passing this fragment's arguments.
 */
package com.health.patient.registrationpeople.delete;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.OnClick;

import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment;
import com.health.patient.registrationpeople.view.RegistrationCardItemView;
import com.health.patient.registrationpeople.view.VirtualRegistrationCardItemView;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.widget.MyDialogFactory;

import java.util.List;

public class DeleteRegistrationPeopleFragment extends RegistrationPeopleBaseFragment implements DeleteRegistrationPeopleContract.DeleteRegistrationPeopleView {
    private DeleteRegistrationPeopleListener mListener;

    private Dialog mConfirmDialog;
    private DeleteRegistrationPeopleContract.DeleteRegistrationPeoplePresenter mDeleteRegistrationPeoplePresenter;
    private String mCardIds;

    public static DeleteRegistrationPeopleFragment newInstance(Bundle args) {
        DeleteRegistrationPeopleFragment fragment = new DeleteRegistrationPeopleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DeleteRegistrationPeopleListener) {
            mListener = (DeleteRegistrationPeopleListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement DeleteRegistrationPeopleListener");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Reuses the base fragment's bottom button as a cancel button with its own text, colour
        // and background.
        mButton.setText(R.string.cancel);
        mButton.setTextColor(getResources().getColor(com.health.im.R.color.primary));
        mButton.setBackgroundResource(com.health.im.R.drawable.hos_detail_call_bg);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The left button gets an empty label, but its listener still leads back to the display
        // screen.
        mSystemTitle.setLeftBtn("", systemTitleLeftListener);
        mSystemTitle.setRightBtn(mActivity.getString(com.xbcx.library.R.string.delete), systemTitleRightListener);
    }

    @Override
    protected void initData() {
        super.initData();
        mDeleteRegistrationPeoplePresenter
                = new DeleteRegistrationPeoplePresenterImpl(this, mActivity);
        PersonModel personModel = getData();
        if (null == personModel) {
            Logger.d(TAG, "personModel can not be null!");
            // Returning here skips the instruction text and leaves the list unfilled.
            return;
        }
        initInstruction();
        List<Person> tempList = personModel.getPerson_array();
        // An empty person array shows the empty view instead of filling the adapter.
        if (tempList.isEmpty()) {
            showEmptyDataView();
        } else {
            mAdapter.alertData(tempList);
        }
    }

    @Override
    public void onDeleteCardsSuccess(PersonModel data) {
        setData(data);
        gotoDisplayRegistrationPeopleFragment();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Cards come from two row types; any other child view leaves registrationCard null and is
        // only logged.
        RegistrationCard registrationCard = null;
        if (v instanceof RegistrationCardItemView){
            RegistrationCardItemView view = (RegistrationCardItemView) v;
            registrationCard = view.getRegistrationCard();
        } else if (v instanceof VirtualRegistrationCardItemView){
            VirtualRegistrationCardItemView view = (VirtualRegistrationCardItemView) v;
            registrationCard = view.getVirtualRegistrationCard();
        }
        if (null == registrationCard){
            Logger.e(TAG, "onChildClick,RegistrationCard is null");
        } else {
            // Flips the selection, so a selected card becomes unselected and vice versa, and
            // notifyDataSetChanged redraws the rows to show it.
            registrationCard.setSelected(!registrationCard.isSelected());
            mAdapter.notifyDataSetChanged();
        }
        // Returning true marks the click as handled whether or not a card was found.
        return true;
    }

    @OnClick(R.id.button)
    public void onCancelBtnClicked() {
        gotoDisplayRegistrationPeopleFragment();
    }

    @Override
    public void onBackBtnPressed() {
        gotoDisplayRegistrationPeopleFragment();
    }

    private void deleteCards(String cardIds) {
        // TextUtils.isEmpty treats null and an empty string alike, so neither opens the dialog.
        if (!TextUtils.isEmpty(cardIds)) {
            // The ids are kept in a field because the confirm button reads them later, when it is
            // clicked.
            mCardIds = cardIds;
            // 展示确认删除对话框
            showConfirmDialog();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void gotoDisplayRegistrationPeopleFragment() {
        if (mListener != null) {
            // Passes back the bundle given to newInstance, so the display screen receives the same
            // arguments.
            mListener.gotoDisplayRegistrationPeopleFragment(getArguments());
        }
    }

    private final View.OnClickListener systemTitleRightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            deleteCards(getSelectedCardIds());
        }
    };

    private final View.OnClickListener systemTitleLeftListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            gotoDisplayRegistrationPeopleFragment();
        }
    };

    // 展示确认删除对话框
    private void showConfirmDialog() {
        // The dialog is built once and then reused, and later calls only show it again. Its
        // confirm button reads mCardIds at click time, so the most recently stored ids are the
        // ones deleted.
        if (null == mConfirmDialog) {
            mConfirmDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mActivity, getString(R.string.summary_my_cards_list_delete_confirm_content),
                    getString(com.evtario.appbase.R.string.common_cancel),
                    getString(R.string.btn_delete), null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mConfirmDialog.dismiss();
                            mDeleteRegistrationPeoplePresenter.deleteRegistrationPeople(mCardIds);
                        }
                    }, 0, com.xbcx.library.R.color.text_enable_color);
        } else {
            mConfirmDialog.show();
        }
    }

    public interface DeleteRegistrationPeopleListener {
        void gotoDisplayRegistrationPeopleFragment(Bundle bundle);
    }
}
