/*
 * Lists the user's health cards and leads to the detail and creation screens. Each onResume asks
 * the presenter for the list, so changes made on those screens show when the user returns.
 * onSuccess switches between the content and empty layouts. When cards exist, it builds a fresh
 * adapter, wires row clicks to HealthCardDetailActivity and limits the add button to
 * HealthCardDataSource.MAX_HEALTH_CARD_COUNT cards.
 */
package com.health.patient.healthcard.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.health.patient.healthcard.HealthCardDataSource;
import com.health.patient.healthcard.create.CreateHealthCardActivity;
import com.health.patient.healthcard.detail.HealthCardDetailActivity;
import com.health.patient.helper.Presenter;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;

import javax.inject.Inject;

public class HealthCardListActivity extends PatientBaseActivity implements Presenter.View<HealthCardListBean> {


    @Inject
    Presenter<HealthCardListBean> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_card_list_layout);
        decodeSystemTitle(R.string.health_card_title, backClickListener);
        DaggerHealthCardActivityComponent.builder().healthCardModule(new HealthCardModule(this, this)).build().inject(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list request takes no parameters. It runs on every resume, including the first one,
        // which follows onCreate's injection.
        presenter.sendRequest(null);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HealthCardListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        dismissLoadingView();
    }

    /**
     * Content and empty layouts are shown in turn, so exactly one of them is visible after each
     * response.
     */
    private void updateLayout(boolean hasCard) {
        View contentLayout = ButterKnife.findById(this, com.seldafen.R.id.content_layout);
        if (contentLayout != null) {
            contentLayout.setVisibility(hasCard ? View.VISIBLE : View.GONE);
        }

        View emptyLayout = ButterKnife.findById(this, R.id.empty_layout);
        emptyLayout.setVisibility(hasCard ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onSuccess(HealthCardListBean responder) {
        updateLayout(responder.hasCard());
        if(responder.hasCard()) {
            // A new adapter is created on each success and replaces the previous one, so reloads
            // never append to old rows.
            final ActivityItemAdapter adapter = new ActivityItemAdapter(this);
            ListView listView = ButterKnife.findById(this, R.id.card_list);
            listView.setAdapter(adapter);
            adapter.setDatas(responder.getList());
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HealthCardListBean.Item item = adapter.getItem(position);
                    // Opens the detail screen with the item's card_id, which becomes that screen's
                    // KEY_ID extra.
                    HealthCardDetailActivity.start(HealthCardListActivity.this, item.getCard_id());
                }
            });
            TextView tips = ButterKnife.findById(this, com.health.im.R.id.tips);
            if(tips != null) {
                // The remaining count is the limit minus the cards shown; with a limit of 5 and 2
                // cards the text offers 3 more.
                tips.setText("您还可以绑定" + (HealthCardDataSource.MAX_HEALTH_CARD_COUNT -  adapter.getCount()) +"张健康卡");
            }

            View addCard = ButterKnife.findById(this, R.id.add_card);
            if(addCard != null) {
                addCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is reset on each success and checks the current adapter, so
                        // the limit uses the latest list size.
                        if(adapter.getCount() >= HealthCardDataSource.MAX_HEALTH_CARD_COUNT) {
                            ToastUtil.getInstance(HealthCardListActivity.this).makeText(R.string.health_card_number_overflow_tips);
                        } else {
                            CreateHealthCardActivity.start(HealthCardListActivity.this);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onFailure(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    /**
     * Unlike the add_card listener, this handler opens the creation screen without checking the
     * card limit.
     */
    public void createHealthCard(View view) {
        CreateHealthCardActivity.start(this);
    }
}
