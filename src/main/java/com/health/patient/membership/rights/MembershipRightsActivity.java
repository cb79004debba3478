/*
 * Shows the rights screen of a card in a RecyclerView. onCreate reads the card id and wires up the
 * list and presenter, every onResume asks the presenter for the card's rights, and the answer
 * replaces the adapter's data. The card id in use can change after a load, because the one in the
 * answer takes over.
 */
package com.health.patient.membership.rights;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;

/**
 * The membership zone of a visiting card: its card, discount, rights and level description.
 * Reloaded on every return, so a charge or subscription shows at once.
 */
public class MembershipRightsActivity extends PatientBaseActivity implements MembershipRightsContract.View {

    /**
     * Intent extra key shared by start() and onCreate.
     */
    private static final String CARD_ID = "card_id";

    private MembershipRightsContract.Presenter presenter;
    private MembershipRightsAdapter adapter;
    private String cardId;

    public static void start(Context context, String cardId) {
        Intent intent = new Intent(context, MembershipRightsActivity.class);
        intent.putExtra(CARD_ID, cardId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_rights);
        decodeSystemTitle(getString(R.string.membership_rights_title_healthmember), backClickListener);
        // This is null when the activity is started without the extra; it is then sent unchanged
        // to the first request.
        cardId = getIntent().getStringExtra(CARD_ID);
        RecyclerView list = (RecyclerView) findViewById(R.id.membership_rights_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MembershipRightsAdapter();
        list.setAdapter(adapter);
        presenter = new MembershipRightsPresenterImpl(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this call is both the first load and the
        // refresh after returning.
        presenter.getMembershipRights(cardId);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void onGetMembershipRightsSuccess(MembershipRightsModel model) {
        if (model.getMembership() != null) {
            // When the answer has a membership, later reloads use its card id rather than the one
            // from the intent.
            cardId = model.getMembership().getCardId();
        }
        adapter.setNewData(model);
    }

    @Override
    public void onGetMembershipRightsFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }
}
