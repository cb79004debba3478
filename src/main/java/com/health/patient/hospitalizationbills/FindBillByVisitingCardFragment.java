/*
 * Lets the user pick a visiting card or patient and asks the hosting
 * QueryHospitalizationBillActivity to query hospitalization bills for that card. Once the host
 * activity exists, the presenter fetches a default card, which fills the patient field and the
 * ids. Later choices made on the card-list or people screens arrive as events through
 * onEventMainThread. The query button reads the current ids and passes them to the host activity
 * through a weak reference. A missing card id shows a verification dialog instead of querying.
 */
package com.health.patient.hospitalizationbills;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.health.patient.util.PatientUtil;
import com.peachvalley.utils.JSonUtils;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.ToastUtil;

import java.lang.ref.WeakReference;

public class FindBillByVisitingCardFragment extends BaseFragment implements DefaultRegistrationCardView {

    // 查询缴费账单页面的activity
    private WeakReference<QueryHospitalizationBillActivity> mActivityWeakReference;
    private EditText patient;
    private String mCardId;
    private String mPersonId;

    private DefaultRegistrationCardPresenter mDefaultRegistrationCardPresenter;
    private View mRootView;
    /**
     * Start time sent with each statistics report; it is 0 until the first query, so the first
     * report carries 0.
     */
    private long mLastTime;
    /**
     * Read from the activity config when the view is created; listeners read it at click time, so
     * it is set before any click.
     */
    private boolean mOnlyShowCard;


    /**
     * Null-checked before use, so the prompt is skipped if it was never bound.
     */
    @BindView(R.id.prompt_text_view)
    TextView mPromptView;

    static FindBillByVisitingCardFragment newInstance(Bundle bundle) {
        FindBillByVisitingCardFragment fragment = new FindBillByVisitingCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A weak reference keeps this fragment from holding the activity alive after it is
        // destroyed.
        if (activity instanceof QueryHospitalizationBillActivity) {

            mActivityWeakReference = new WeakReference<>((QueryHospitalizationBillActivity) activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find_bill_visiting, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        mRootView.findViewById(R.id.input_panel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                Bundle bundle = new Bundle();
                bundle.putString("from_type","from_my_bill");
                // In card-only mode the user goes straight to the card list; otherwise the people
                // screen opens with type 4.
                if(mOnlyShowCard){
                    intent = new Intent(getActivity(), RegistrationCardListActivity.class);
                }else{
                    bundle.putInt("type", 4);
                    intent = new Intent(getActivity(), RegistrationPeopleActivity.class);
                }
                // The current selection is passed along so the chooser can mark it. Both ids use
                // the same key, so when both are set, the Person put later replaces the card.
                if (mCardId != null) {
                    RegistrationCard card = new RegistrationCard();
                    card.setCard_id(mCardId);
                    bundle.putParcelable("registerCard_info", card);
                }
                if (mPersonId != null) {
                    Person person = new Person();
                    person.setId(mPersonId);
                    bundle.putParcelable("registerCard_info", person);
                }
                intent.putExtras(bundle);
                getActivity().startActivity(intent);

            }
        });
        patient = (EditText) mRootView.findViewById(R.id.patient);


        TextView query = (TextView) mRootView.findViewById(com.health.im.R.id.query);
        // Chooses both the query button text ("1" shows the appointment label) and the prompt text
        // in initPromptView.
        final String fromType = getArguments().getString("from_type");
        if (TextUtils.equals("1", fromType)) {
            query.setText(R.string.dialog_btn_appointment);
        }
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Questionnaire queries are not reported. Other queries send the previous query
                // time and then record the current time.
                if (!TextUtils.equals("inpatient_questionnaire", fromType)) {
                    StatisticsUtils.reportMedicalBillQuery(mActivity, mLastTime);
                    mLastTime = System.currentTimeMillis();
                }
                QueryHospitalizationBillActivity activity = mActivityWeakReference == null ? null : mActivityWeakReference.get();
                if (activity != null) {
                    if (TextUtils.isEmpty(mCardId)) {
                        activity.showVerificationDialog(getString(R.string.dialog_verification_content_by_visiting));
                    } else {
                        // Clearing the person id means the query is keyed by card alone.
                        if(mOnlyShowCard){//只显示就诊卡情况下，选择就诊人信息是null
                            mPersonId = null;
                        }
                        activity.query("1",mCardId, mPersonId, "", "", "", "");
                    }
                }
            }
        });


        mDefaultRegistrationCardPresenter = new DefaultRegistrationCardImpl(getActivity(), this);

        // True when the "RegistrationCardListStyle" config contains "OnlyShowCard".
        mOnlyShowCard = PatientUtil.getActivityConfigs(mActivity, "RegistrationCardListStyle").contains("OnlyShowCard");

        initPromptView(fromType);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The default-card request starts here, after the view and presenter exist, so the
        // callbacks can write to the patient field.
        if (mDefaultRegistrationCardPresenter != null) {
            mDefaultRegistrationCardPresenter.getDefaultRegistrationCard();
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof SelectVisitCardEvent) {
            RegistrationCard dataModel = ((SelectVisitCardEvent) event).mCard;
            // The instanceof test also drops a null card.
            if (dataModel instanceof RegistrationCard)
                handleRegisterCard(dataModel);
        } else if (event instanceof SelectPersonEvent) {
            Person dataModel = ((SelectPersonEvent) event).mPerson;
            if (dataModel instanceof Person) {
                // A person choice replaces only the person id and the shown name; the card id is
                // kept.
                mPersonId = dataModel.getId();
                patient.setText(dataModel.getPatient_name());
            }
        } else
            super.onEventMainThread(event);
    }


    private void handleRegisterCard(RegistrationCard card) {
        // The ids change only when the card has a non-empty name and the field exists. A card with
        // an empty card number triggers the no-visiting-card dialog either way.
        if (card != null) {
            if (!TextUtils.isEmpty(card.getName())) {
                if (patient != null) {
                    patient.setText(card.getName());
                    mCardId = card.getCard_id();
                    mPersonId = card.getPerson_id();
                }

            }
            if (TextUtils.isEmpty(card.getCard_no())) {
                QueryHospitalizationBillActivity activity = mActivityWeakReference == null ? null : mActivityWeakReference.get();
                if (activity != null) {
                    activity.showVerificationDialog(getString(R.string.dialog_hospitalization_no_visiting));
                }
            }

        }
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
    public void refreshDefaultRegistrationCardSuccess(String result) {
        // Only the "data" object is used. If it is missing, or parses to null, the current ids and
        // text stay as they are.
        JSONObject object = JSONObject.parseObject(result);
        JSONObject data = object.getJSONObject("data");
        if (data != null) {
            RegistrationCard card = JSonUtils.parseObjectWithoutException(data.toJSONString(), RegistrationCard.class);
            if (card != null && patient != null) {
                mCardId = card.getCard_id();
                mPersonId = card.getPerson_id();
                patient.setText(card.getName());
            }
        }
    }

    @Override
    public void refreshDefaultRegistrationCardFailure(String error) {
        ToastUtil.getInstance(getActivity()).makeText(error);
    }

    // 根据传递argument进行展示文案
    private void initPromptView(final String fromType) {
        // Any unmatched or null fromType falls back to the general hospitalization prompt.
        int promptTextId;
        if (TextUtils.equals(fromType, "inpatient_bill")) {
            promptTextId = R.string.inpatient_bill_prompt;
        } else if (TextUtils.equals(fromType, "inpatient_detail")) {
            promptTextId = R.string.inpatient_detail_prompt;
        } else if (TextUtils.equals(fromType, "inpatient_questionnaire")) {
            promptTextId = R.string.inpatient_questionnaire_prompt;
        } else {
            promptTextId = R.string.hospitalization_prompt;
        }

        if (mPromptView != null) {
            mPromptView.setText(promptTextId);
        }
    }
}
