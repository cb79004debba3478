/*
 * Shows the signed-in patient's registration people and their cards in the base fragment's
 * expandable list, and offers add, delete, set-default and card-detail actions. initData creates a
 * refresh presenter and a display presenter. It then either renders the PersonModel from getData
 * or, when there is none, asks the display presenter to load. The title's right button opens a
 * lazily built popup menu whose items forward the fragment arguments to the host listener. It is
 * enabled only while the people list is non-empty. Tapping a card row opens a reused detail
 * dialog, and a rebind click passes the person id from the view's tag to the refresh presenter.
 */
package com.health.patient.registrationpeople.display;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.OnClick;

import com.health.patient.registrationpeople.RefreshUIable;
import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment;
import com.health.patient.registrationpeople.add.AddRegistrationPeopleListener;
import com.health.patient.registrationpeople.refresh.RefreshRegistrationPeopleContract;
import com.health.patient.registrationpeople.refresh.RefreshRegistrationPeoplePresenterImpl;
import com.health.patient.registrationpeople.view.PopupWindowAdapter;
import com.health.patient.registrationpeople.view.RegistrationCardItemView;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import java.util.Arrays;
import java.util.List;

public class DisplayRegistrationPeopleFragment extends RegistrationPeopleBaseFragment implements
        DisplayRegistrationPeopleContract.DisplayRegistrationPeopleView,RefreshUIable, RefreshRegistrationPeopleContract.RefreshRegistrationPeopleView {
    /**
     * Tag under which the card detail dialog is shown in the fragment manager.
     */
    private static final String FRAGMENT_TAG_DETAIL = "detail";

    /**
     * Positions in the registration_card_pop_menu string array: 0 is delete and 1 is set default,
     * so the array order must match these values.
     */
    private static final int ITEM_DELETE_CARD = 0;
    private static final int ITEM_MODIFY_DEFAULT_CARD = 1;

    /**
     * Host activity, assigned in onAttach and cleared in onDetach; every callback null-checks it
     * so clicks after detach do nothing.
     */
    private DisplayRegistrationPeopleListener mListener;
    private DisplayRegistrationPeopleContract.DisplayRegistrationPeoplePresenter mDisplayRegistrationPeoplePresenter;
    private RefreshRegistrationPeopleContract.RefreshRegistrationPeoplePresenter mRefreshPresenter;

    /**
     * The popup view and window are built on the first showManageMenu call and reused on later
     * calls.
     */
    private View mPopupWindowView;
    private PopupWindow mManagePopupWindow;

    /**
     * One dialog instance is reused for every card tap.
     */
    private RegistrationCardDetailDialogFragment mDialogFragment;

    /**
     * The arguments stay on the fragment and are later passed unchanged to the delete and
     * set-default navigation.
     */
    public static DisplayRegistrationPeopleFragment newInstance(Bundle args) {
        DisplayRegistrationPeopleFragment fragment = new DisplayRegistrationPeopleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time when the host cannot receive navigation callbacks, instead of
        // failing on a later click.
        if (!(context instanceof DisplayRegistrationPeopleListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement DisplayRegistrationPeopleListener");
        }
        mListener = (DisplayRegistrationPeopleListener) context;
    }

    @Override
    protected void initView() {
        super.initView();
        // Restyles the base fragment's shared button as the add-card action.
        mButton.setText(R.string.summary_my_cards_add_card);
        mButton.setTextColor(getResources().getColor(com.health.im.R.color.white));
        mButton.setBackgroundResource(com.seldafen.R.drawable.attention_bg);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Empty text with a listener that finishes the activity, the same as onBackBtnPressed.
        mSystemTitle.setLeftBtn("",systemTitleLeftListener);
        mSystemTitle.setRightBtn(mActivity.getString(R.string.manager),systemTitleRightListener);
        // Sets the initial enable state from whatever list the base holds at this point.
        refreshRightBtnEnableStatus();
    }



    @Override
    protected void initData() {
        // Presenters are assigned before super.initData, so syncData and getRebindListener see
        // them non-null if the base calls them from there.
        mRefreshPresenter = new RefreshRegistrationPeoplePresenterImpl(this,mActivity);
        mDisplayRegistrationPeoplePresenter = new DisplayRegistrationPeoplePresenterImpl(this, mActivity);

        super.initData();
        PersonModel personModel = getData();
        // With no cached model the data is loaded through the presenter; otherwise the cached
        // model is rendered directly without a request.
        if(null == personModel) {
           syncData();
        } else {
            initInstruction();
            refreshRightBtnEnableStatus();
            List<Person> tempList = personModel.getPerson_array();
            // An empty person array shows the empty view. A non-empty one first clears card and
            // person selection so stale highlights don't carry into the new data.
            if(tempList.isEmpty()) {
                showEmptyDataView();
            } else {
                clearCardSelectedStatus();
                clearPersonSelectedStatus();
                mAdapter.alertData(tempList);
            }
        }
    }

    @Override
    public void syncData(){
        // Guards against a call before initData has created the presenter.
        if(null != mDisplayRegistrationPeoplePresenter) {
            mDisplayRegistrationPeoplePresenter.getRegistrationPeople();
        }
    }

    @Override
    public void refreshUI(PersonModel personModel) {
        super.refreshUI(personModel);
        // Pushes the base's updated list into the adapter and re-evaluates the manage button. For
        // example, dropping from one person to zero disables it.
        mAdapter.alertData(getRegistrationPeopleList());
        refreshRightBtnEnableStatus();
    }

    private void refreshRightBtnEnableStatus(){
        // With 0 people the manage button is disabled, so the popup cannot be opened over an empty
        // list.
        if(getRegistrationPeopleList().size() > 0) {
            mSystemTitle.setRightBtnEnable(true);
        } else {
            mSystemTitle.setRightBtnEnable(false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Only card rows open the detail dialog, but true is returned for every child, so each
        // child click counts as handled.
        if(v instanceof RegistrationCardItemView){
            RegistrationCardItemView view = (RegistrationCardItemView)v;
            RegistrationCard card = view.getRegistrationCard();
            showCardDetail(card);
        }
        return true;
    }

    @Override
    public void onBackBtnPressed() {
        mActivity.finish();
    }

    private final View.OnClickListener systemTitleRightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showManageMenu();
        }
    };

    private final View.OnClickListener systemTitleLeftListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.finish();
        }
    };

    /**
     * Reached through the click listener that the view binder attaches to R.id.button.
     */
    @OnClick(R.id.button)
    public void onAddBtnClicked() {
        if(null != mListener) {
            mListener.addRegistrationPeople();
        }
    }

    @Override
    protected View.OnClickListener getRebindListener() {
        // A new listener is built on each call and captures the refresh presenter current at that
        // time.
        return new RebindListener(mRefreshPresenter);
    }

    /**
     * Static, so it keeps a reference to the presenter only and not to the fragment.
     */
    private static final class RebindListener implements View.OnClickListener {

        private final String TAG = getClass().getSimpleName();

        private final RefreshRegistrationPeopleContract.RefreshRegistrationPeoplePresenter presenter;

        RebindListener(RefreshRegistrationPeopleContract.RefreshRegistrationPeoplePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClick(View v) {
           // The person id travels in the clicked view's tag; a null or empty id is logged and no
           // refresh is requested.
           String personId = (String)v.getTag();
            if(TextUtils.isEmpty(personId)){
                Logger.d(TAG, "RebindListener:personId is empty!");
            } else {
                presenter.refreshRegistrationPeople(personId);
            }
        }
    }

    private void showManageMenu() {
        // The first call inflates the menu, builds a focusable wrap-content window, fills the list
        // from the string array and wires the listeners. Later calls only show the same window
        // again.
        if(null == mManagePopupWindow) {
            mPopupWindowView = mActivity.getLayoutInflater().inflate(
                    com.health.im.R.layout.registration_card_conversation_pop_menu,null);
            mManagePopupWindow = new PopupWindow(mPopupWindowView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A transparent background drawable is set because PopupWindow relies on a background
            // to dismiss on outside touches on older platform versions.
            mManagePopupWindow.setBackgroundDrawable(new ColorDrawable(
                    getResources().getColor(com.evtario.appbase.R.color.transparent)));
            ListView lv = (ListView)mPopupWindowView.findViewById(com.health.im.R.id.menu);
            PopupWindowAdapter adapter = new PopupWindowAdapter(mActivity);
            lv.setAdapter(adapter);

            List<String> items = Arrays.asList(getResources().getStringArray(
                    R.array.registration_card_pop_menu));
            adapter.alertData(items);

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions other than 0 and 1 trigger no action, but the popup is still
                    // dismissed.
                    switch (position){
                        case ITEM_DELETE_CARD:
                            onDeleteBtnClicked();
                            break;
                        case ITEM_MODIFY_DEFAULT_CARD:
                            onSetDefaultCardClicked();
                            break;
                    }
                    mManagePopupWindow.dismiss();
                }
            });
            // Any touch that reaches the popup's root view dismisses it; returning false leaves
            // the event unconsumed.
            mPopupWindowView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mManagePopupWindow.dismiss();
                    return false;
                }
            });

            // Anchored top-right, shifted left by the menu x-offset dimension and down by status
            // bar height plus title height. For example, 24 px + 48 px places the menu 72 px from
            // the top, just under the title bar.
            mManagePopupWindow.showAtLocation(mPopupWindowView, Gravity.RIGHT | Gravity.TOP,
                    (int)getResources().getDimension(
                            com.xbcx.library.R.dimen.square_menu_x_offset),
                    SystemFunction.getStatusBarHeight(mActivity)
                            + (int)getResources().getDimension(com.seldafen.R.dimen.title_height));
        } else {
            mManagePopupWindow.showAtLocation(mPopupWindowView, Gravity.RIGHT | Gravity.TOP,
                    (int)getResources().getDimension(
                            com.xbcx.library.R.dimen.square_menu_x_offset),
                    SystemFunction.getStatusBarHeight(mActivity)
                            + (int)getResources().getDimension(com.seldafen.R.dimen.title_height));
        }
    }

    public void onDeleteBtnClicked(){
        if(null != mListener){
            // Forwards this fragment's own arguments so the delete screen gets the same input.
            mListener.gotoDeleteRegistrationPeopleFragment(getArguments());
        }
    }

    public void onSetDefaultCardClicked(){
        if(null != mListener){
            mListener.gotoSetDefaultRegistrationCardFragment(getArguments());
        }
    }

    public void showCardDetail(RegistrationCard card) {
        // A null card is logged and no dialog is shown.
        if(null == card) {
            Logger.e(TAG,"showCardDetail,RegistrationCard is null");
        } else {
            if(null == mDialogFragment) {
                mDialogFragment = RegistrationCardDetailDialogFragment.newInstance();
            }

            // Skips showing when the dialog is already added, so repeated taps can't add it twice.
            // A card tapped while it is open is ignored rather than replacing the shown data.
            if(!mDialogFragment.isAdded()) {
                mDialogFragment.setData(card);
                mDialogFragment.show(getFragmentManager(), FRAGMENT_TAG_DETAIL);
            }
        }
    }

    /**
     * Contract the host activity must implement: the add action inherited from
     * AddRegistrationPeopleListener plus the two navigation targets of the manage menu.
     */
    public interface DisplayRegistrationPeopleListener extends AddRegistrationPeopleListener {
        void gotoDeleteRegistrationPeopleFragment(Bundle bundle);

        void gotoSetDefaultRegistrationCardFragment(Bundle bundle);
    }
}
