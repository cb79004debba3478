/*
 * Patient-selection query form: the user picks a registration card, a registration person or a
 * health card, and the chosen ids go to the hosting activity through
 * QueryInfoByRegistrationPeopleListener. Once the view exists, the button label is set from
 * mFromType and a presenter is built. onActivityCreated then asks the presenter for the default
 * card, and its success callback fills in the ids and the name. Later picks arrive through the
 * health-card dialog callback, or as SelectVisitCardEvent and SelectPersonEvent in
 * onEventMainThread. handleButtonClickEvent checks the ids that the card-only flag and
 * HttpRequestUtil.useHealthCard require before it calls queryByRegistrationPeople.
 */
package com.health.patient.query;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.healthcard.list.SelectHealthCardDialog;
import com.health.patient.hospitalizationbills.DefaultRegistrationCardImpl;
import com.health.patient.hospitalizationbills.DefaultRegistrationCardPresenter;
import com.health.patient.hospitalizationbills.DefaultRegistrationCardView;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.health.patient.util.PatientUtil;
import com.peachvalley.utils.JSonUtils;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

public class QueryInfoByRegistrationPeopleFragment extends BaseFragment implements DefaultRegistrationCardView {
    /**
     * Set per instance from the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    private DefaultRegistrationCardPresenter mDefaultRegistrationCardPresenter;

    private QueryInfoByRegistrationPeopleListener mQueryInfoByRegistrationPeopleListener;

    /**
     * Stays 0 when the fragment has no arguments; it is used only to choose the button label.
     */
    private int mFromType;
    /**
     * Card-only mode from PatientUtil, set in initData; it decides which id the button requires
     * and which selection activity opens.
     */
    private boolean mOnlyShowCard;
    /**
     * These ids stay null until the default card loads or the user makes a pick, and they are
     * passed to the listener as they stand.
     */
    private String mCardId;
    private String mPersonId;
    private String mHealthCardId;

    /**
     * Created in onAttach, so selectRegistrationPeople and onResume depend on the fragment having
     * been attached first.
     */
    private SelectHealthCardDialog selectHealthCardDialog;

    private View mRootView;

    @BindView(com.health.im.R.id.patient) TextView mPatientNameView;
    @BindView(R.id.button_view) TextView mButton;

    public static QueryInfoByRegistrationPeopleFragment newInstance(int fromType) {
        QueryInfoByRegistrationPeopleFragment fragment = new QueryInfoByRegistrationPeopleFragment();
        Bundle args = new Bundle();
        args.putInt("fromType", fromType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mQueryInfoByRegistrationPeopleListener = (QueryInfoByRegistrationPeopleListener) activity;
        } catch (final ClassCastException e) {
            throw (ClassCastException) new ClassCastException("Must implement QueryInfoByRegistrationPeopleListener interface...").initCause(e);
        }
        selectHealthCardDialog = new SelectHealthCardDialog(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) Logger.e(TAG, "Query type is empty!");
        else {
            mFromType = bundle.getInt("fromType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_query_info_by_registration_people, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept as the anchor for showLoadingView in showProgress.
        mRootView = view;
        initButton();
        // initData builds the presenter here, so onActivityCreated, which runs after this, finds
        // it non-null.
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mDefaultRegistrationCardPresenter != null) mDefaultRegistrationCardPresenter.getDefaultRegistrationCard();
    }

    private void initButton() {
        if (mButton != null) {
            if (QueryHospitalInfoConfig.isReservationCheck(mFromType))
                mButton.setText(R.string.dialog_btn_appointment);
            else mButton.setText(R.string.query);
        }
    }

    /**
     * Both handlers are wired by the ViewBinder through debounced click listeners.
     */
    @OnClick(R.id.button_view) void onButtonClick() {
        handleButtonClickEvent();
    }

    @OnClick(R.id.input_panel) void onSelectRegistrationPeopleViewClick() {
        selectRegistrationPeople();
    }

    private void initData() {
        initRegistrationPeopleStyle();
        mDefaultRegistrationCardPresenter = new DefaultRegistrationCardImpl(getActivity(), this);
    }

    private void initRegistrationPeopleStyle() {
        mOnlyShowCard = PatientUtil.isOnlyShowCards(getActivity());
    }

    private void handleButtonClickEvent() {
        if (mOnlyShowCard) {
            // Card-only mode never sends a person id, not even one left over from an earlier
            // person pick.
            mPersonId = null;
            // The required id depends on the health-card switch: for example, with health cards
            // off and mCardId null, the prompt is shown and nothing is queried.
            if ((!HttpRequestUtil.useHealthCard() && TextUtils.isEmpty(mCardId))
                    || (HttpRequestUtil.useHealthCard() && TextUtils.isEmpty(mHealthCardId))) {
                mQueryInfoByRegistrationPeopleListener.showPromptDialog(getString(R.string.dialog_verification_content_by_visiting));
                return;
            }
        } else {
            if ((!HttpRequestUtil.useHealthCard() && TextUtils.isEmpty(mPersonId))
                    || (HttpRequestUtil.useHealthCard() && TextUtils.isEmpty(mHealthCardId))) {
                mQueryInfoByRegistrationPeopleListener.showPromptDialog(getString(R.string.dialog_verification_content_by_visiting));
                return;
            }
            // Only the person flow blocks a person who has only a virtual card;
            // handleRegisterPeopleSelectedEvent sets this flag.
            if (isSelectedVirtualCard) {
                showNoReallyCardDialog();
                return;
            }
        }
        // Any id that was not checked is passed along as null or as whatever value was last
        // stored.
        mQueryInfoByRegistrationPeopleListener.queryByRegistrationPeople(mCardId, mPersonId, mHealthCardId);
    }

    private void selectRegistrationPeople() {
        if (HttpRequestUtil.useHealthCard()) {
            // The dialog reports its progress through the Loading hooks, which show the loading
            // view over this fragment.
            selectHealthCardDialog.show(new SelectHealthCardDialog.CallBack() {
                @Override
                public void callBack(RegistrationCard visitCard) {
                    // A card with an empty name is ignored, so its health card id is not stored
                    // either.
                    if (!TextUtils.isEmpty(visitCard.getName()) && mPatientNameView != null) {
                        mPatientNameView.setText(visitCard.getName());
                        mHealthCardId = visitCard.getHealth_card_id();
                    }
                }
            }, new SelectHealthCardDialog.Loading() {
                @Override
                public void show() {
                    showProgress();
                }

                @Override
                public void hide() {
                    hideProgress();
                }
            });
        } else {
            Bundle fragmentBundle = new Bundle();
            fragmentBundle.putString("from_type", "from_my_bill");
            Intent intent;
            // Card-only mode opens the card list; otherwise the people list opens with an extra
            // type value.
            if (mOnlyShowCard) intent = new Intent(getActivity(), RegistrationCardListActivity.class);
            else {
                fragmentBundle.putInt("type", 4);
                intent = new Intent(getActivity(), RegistrationPeopleActivity.class);
            }
            if (mCardId != null) {
                RegistrationCard registrationCard = new RegistrationCard();
                registrationCard.setCard_id(mCardId);
                fragmentBundle.putParcelable("registerCard_info", registrationCard);
            }
            // Both parcels use the same key, so when mCardId and mPersonId are both set the Person
            // replaces the RegistrationCard.
            if (mPersonId != null) {
                Person person = new Person();
                person.setId(mPersonId);
                fragmentBundle.putParcelable("registerCard_info", person);
            }
            intent.putExtras(fragmentBundle);
            // No result is read back here; the choice comes back as an event that
            // onEventMainThread handles.
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onEventMainThread(final Object event) {
        if (event instanceof SelectVisitCardEvent) {
            RegistrationCard dataModel = ((SelectVisitCardEvent) event).mCard;
            if (dataModel != null) handleRegisterCardSelectedEvent(dataModel);
        } else if (event instanceof SelectPersonEvent) {
            Person dataModel = ((SelectPersonEvent) event).mPerson;
            if (dataModel != null) handleRegisterPeopleSelectedEvent(dataModel);
        } else super.onEventMainThread(event);
    }

    private void handleRegisterCardSelectedEvent(RegistrationCard selectedCard) {
        if (selectedCard != null) {
            // The ids change only when the card has a name and the view still exists; the person
            // id is taken from the card and replaces any earlier person pick.
            if ( !TextUtils.isEmpty(selectedCard.getName()) && mPatientNameView != null) {
                mPatientNameView.setText(selectedCard.getName());
                mCardId = selectedCard.getCard_id();
                mPersonId = selectedCard.getPerson_id();
            }
            // A card without a card number prompts the user but leaves isSelectedVirtualCard
            // unchanged.
            if (TextUtils.isEmpty(selectedCard.getCard_no())) showNoReallyCardDialog();
        }
    }

    /**
     * Set by a person pick that has only a virtual card, and cleared by a later real pick or by
     * loading the default card; it is read only in the person flow of handleButtonClickEvent.
     */
    private boolean isSelectedVirtualCard = false;

    private void handleRegisterPeopleSelectedEvent(Person selectedPerson) {
        if (selectedPerson != null) {
            mPersonId = selectedPerson.getId();
            // The person's first card is used; if the person has no cards, mCardId keeps its
            // previous value.
            if (selectedPerson.getCard_info() != null && !selectedPerson.getCard_info().isEmpty()) {
                mCardId = selectedPerson.getCard_info().get(0).getCard_id();
            }
            if (!TextUtils.isEmpty(selectedPerson.getPatient_name()) && mPatientNameView != null)
                mPatientNameView.setText(selectedPerson.getPatient_name());
            if (selectedPerson.isOnlyHaveVirtualCard()) {
                isSelectedVirtualCard = true;
                showNoReallyCardDialog();
            } else isSelectedVirtualCard = false;
        }
    }

    private void showNoReallyCardDialog() {
        mQueryInfoByRegistrationPeopleListener.showPromptDialog(getString(R.string.dialog_hospitalization_no_visiting));
    }

    @Override
    public void showProgress() {
        showLoadingView(mRootView);
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void refreshDefaultRegistrationCardSuccess(String data) {
        // Reads the data object from the response; if it is missing, nothing changes.
        JSONObject dataObjStr = JSONObject.parseObject(data).getJSONObject("data");
        if ( dataObjStr != null) {
            RegistrationCard defaultVisitCard = JSonUtils.parseObjectWithoutException(dataObjStr.toJSONString(), RegistrationCard.class);
            // With the view gone the parsed card is dropped, which keeps the ids in step with the
            // name shown.
            if (defaultVisitCard != null && mPatientNameView != null) {
                mCardId = defaultVisitCard.getCard_id();
                mPersonId = defaultVisitCard.getPerson_id();
                mHealthCardId = defaultVisitCard.getHealth_card_id();
                mPatientNameView.setText(defaultVisitCard.getName());
                // A default card counts as a real card, so any earlier virtual-card block is
                // lifted.
                isSelectedVirtualCard = false;
            }
        }
    }

    @Override
    public void refreshDefaultRegistrationCardFailure(final String msg) {
        if (!isDetached()) ToastUtil.getInstance(getActivity()).makeText(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        selectHealthCardDialog.onResume();
    }

    /**
     * The hosting activity must implement this interface, or onAttach throws.
     */
    public interface QueryInfoByRegistrationPeopleListener {
        void queryByRegistrationPeople(String cardId, String personId, String healthCardId);
        void showPromptDialog(String message);
    }
}
