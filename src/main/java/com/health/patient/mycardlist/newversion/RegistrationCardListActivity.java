/*
 * Lists the registration cards of every person returned for the user and lets the user add,
 * delete, set a default or view a balance. load and the delete and set-default handlers each pass
 * a new Listener, which rebuilds mCards from the people list in the answer, so each such answer
 * replaces the whole list. mSelectMode is fixed in onCreate from the intent extras; in that mode a
 * tap posts SelectVisitCardEvent and closes the screen. mEditMode is toggled by the title button
 * and is handed to each row view, along with the preselected card id. Card actions arrive as
 * events in onEventMainThread.
 */
package com.health.patient.mycardlist.newversion;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.DeleteRegistrationCardEvent;
import com.evtario.patientbase.event.QueryRegistrationCardEvent;
import com.evtario.patientbase.event.RefreshRegistrationCardEvent;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.evtario.patientbase.event.SetDefaultCardEvent;
import com.evtario.patientbase.event.ShowHelpInfoEvent;
import com.galberex.center.R;
import com.health.patient.IntentUtils;
import com.health.patient.medicalcardrechargeInfo.MedicalCardRechargeInfoActivity;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 就诊卡列表（只显示就诊卡的配置）：查看余额、设为默认、删除、添加；由选卡入口打开时（带
 * "from_type"或"registerCard_info"）点一张卡即选中它并返回
 */
public class RegistrationCardListActivity extends PatientBaseActivity {

    /**
     * Cards of all people flattened in answer order; cleared on each successful answer.
     */
    private final List<RegistrationCard> mCards = new ArrayList<>();
    private final CardAdapter mAdapter = new CardAdapter();
    private ListView mListView;
    private PageNullOrErrorView mPageView;
    private EvtarioHttpRequestUtil mRequest;
    /**
     * True when started with a "from_type" or "registerCard_info" extra; only then does a tap
     * select a card.
     */
    private boolean mSelectMode;
    private boolean mEditMode;
    /**
     * Id of the card passed in "registerCard_info"; rows receive it only in select mode.
     */
    private String mSelectedCardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list_doctors);
        Bundle extras = getIntent().getExtras();
        // The presence of either key is enough; its value does not matter.
        mSelectMode = extras != null && (extras.containsKey("from_type") || extras.containsKey("registerCard_info"));
        // The instanceof check guards the cast, so an extra of another type leaves mSelectedCardId
        // null.
        if (extras != null && extras.get("registerCard_info") instanceof RegistrationCard) {
            mSelectedCardId = ((RegistrationCard) extras.getParcelable("registerCard_info")).getCard_id();
        }
        decodeSystemTitle(R.string.registration_card_list_title_doctors, backClickListener);
        overrideTitleActionBtn(R.string.registration_card_list_edit_doctors, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips edit mode and redraws; getView builds fresh rows, so every row picks up
                // the new mode.
                mEditMode = !mEditMode;
                mAdapter.notifyDataSetChanged();
            }
        });
        mRequest = new EvtarioHttpRequestUtil(this);
        mListView = (ListView) findViewById(R.id.simple_list);
        mPageView = (PageNullOrErrorView) findViewById(R.id.page_status_view);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSelectMode) {
                    // The adapter indexes mCards directly, so the list position is the card's
                    // index.
                    RegistrationCard card = mCards.get(position);
                    String callback = getIntent().getStringExtra("callback");
                    // A "callback" extra is forwarded with the event when one is present.
                    postEventBus(callback == null ? new SelectVisitCardEvent(card) : new SelectVisitCardEvent(card, callback));
                    finish();
                }
            }
        });
        Button add = (Button) findViewById(R.id.simple_list_button);
        add.setVisibility(View.VISIBLE);
        add.setText(R.string.summary_my_cards_add_card);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.gotoAddRegistrationCardActivity(RegistrationCardListActivity.this, "", false, null);
            }
        });
        load();
    }

    private void load() {
        showLoadingView();
        // The answer to this request is handled by Listener, which rebuilds the whole card list.
        mRequest.getRegistrationPeople(new Listener());
    }

    /** Shows the cards of an answer that carries the people list. */
    private class Listener extends HttpRequestListener {
        @Override
        public void onSuccess(String result) {
            dismissLoadingView();
            JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
            // A missing data object leaves model null; the list then ends empty and the empty view
            // is shown.
            PersonModel model = data == null ? null : JSON.toJavaObject(data, PersonModel.class);
            mCards.clear();
            if (model != null && model.getPerson_array() != null) {
                for (Person person : model.getPerson_array()) {
                    // People without cards add nothing.
                    if (person.getCard_info() != null) {
                        mCards.addAll(person.getCard_info());
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
            // With no cards the empty-data page replaces the list; otherwise the status page is
            // hidden and the list shown.
            if (mCards.isEmpty()) {
                PageNullOrErrorView.showResponseNullDataView(mPageView,
                        getString(R.string.registration_card_list_empty_doctors));
                mListView.setVisibility(View.GONE);
            } else {
                PageNullOrErrorView.hide(mPageView, mListView);
            }
        }

        @Override
        public boolean onFailure(int errorNo, String strMsg) {
            dismissLoadingView();
            ToastUtil.getInstance(RegistrationCardListActivity.this).makeText(strMsg);
            // The message is always toasted, but cards already loaded stay visible; the error page
            // appears only when there is nothing to show.
            if (mCards.isEmpty()) {
                PageNullOrErrorView.showResponseErrorView(mPageView);
                mListView.setVisibility(View.GONE);
            }
            return true;
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof DeleteRegistrationCardEvent) {
            showLoadingView();
            // Delete and set-default reuse Listener, so their answer is read as a people list. An
            // answer without one clears mCards and shows the empty page.
            mRequest.deleteRegistrationCards(((DeleteRegistrationCardEvent) event).mCard.getCard_id(), new Listener());
        } else if (event instanceof SetDefaultCardEvent) {
            showLoadingView();
            mRequest.setDefaultRegistrationCard(((SetDefaultCardEvent) event).mCard.getCard_id(), new Listener());
        } else if (event instanceof QueryRegistrationCardEvent) {
            // Opens the balance and recharge info screen for the chosen card id.
            MedicalCardRechargeInfoActivity.start(this, ((QueryRegistrationCardEvent) event).mCard.getCard_id());
        } else if (event instanceof ShowHelpInfoEvent) {
            MyDialogFactory.getDialogFactory().showCommonDialog(this, getString(R.string.registration_card_help_doctors),
                    null, getString(R.string.dialog_action_okay), null, null);
        } else if (event instanceof RefreshRegistrationCardEvent || event instanceof PageStatusReloadEvent) {
            // Both a refresh event and a reload tap from the status page fetch the list again.
            load();
        } else {
            // Any other event is left to the base activity.
            super.onEventMainThread(event);
        }
    }

    private class CardAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mCards.size();
        }

        @Override
        public RegistrationCard getItem(int position) {
            return mCards.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, since cards have no numeric key here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is built on every call and convertView is never reused, so edit and select
            // changes show at once. The selected id is passed only in select mode.
            return new RegistrationCardItemView(RegistrationCardListActivity.this, getItem(position), mEditMode,
                    mSelectMode ? mSelectedCardId : null);
        }
    }
}
