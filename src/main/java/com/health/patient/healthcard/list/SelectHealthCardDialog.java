/*
 * show() loads the card list through HealthCardDataSource. With cards it opens a chooser; the
 * picked card reaches the CallBack as a RegistrationCard and is posted on EventBus as a
 * SelectedHealthCard. With no cards it stores the CallBack and Loading and opens the list screen.
 * The host must call onResume so the stored request is retried once, and reofferAfterBind marks
 * that retry so a second empty reply ends quietly.
 */
package com.health.patient.healthcard.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evtario.patientbase.bean.RegistrationCard;
import com.galberex.center.R;
import com.health.patient.healthcard.HealthCardDataSource;
import com.health.patient.helper.Presenter;
import com.seldafen.util.ToastUtil;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Lets the user pick one of his health cards (when the app uses health cards instead of visiting
 * cards). With no card yet it opens the health card list to bind one, and offers the choice again
 * when the screen comes back (onResume).
 */
public class SelectHealthCardDialog {

    private final Activity activity;
    private final HealthCardDataSource dataSource;
    /**
     * Set only while the user is away binding a first card; onResume takes it and clears it.
     */
    private CallBack pendingCallBack;
    private Loading pendingLoading;
    /**
     * Read and cleared at the start of show(), so it affects only the first show() after onResume.
     */
    private boolean reofferAfterBind;

    public SelectHealthCardDialog(Activity activity) {
        this.activity = activity;
        this.dataSource = new HealthCardDataSource(activity);
    }

    public void show(final CallBack callBack, final Loading loading) {
        // The flag is copied into a local before the asynchronous request, because the field is
        // cleared on the next line and the reply still needs the value.
        final boolean afterBind = reofferAfterBind;
        reofferAfterBind = false;
        loading.show();
        dataSource.request(null, new Presenter.Callback<HealthCardListBean>() {
            @Override
            public void onSuccess(HealthCardListBean responder) {
                loading.hide();
                // The reply may arrive after the screen closed; in that case nothing is shown and
                // no retry is stored.
                if (activity.isFinishing()) {
                    return;
                }
                if (responder.hasCard()) {
                    // Drops any stored request so a later onResume does not reopen the chooser.
                    pendingCallBack = null;
                    choose(responder.getList(), callBack);
                } else if (!afterBind) {
                    pendingCallBack = callBack;
                    pendingLoading = loading;
                    ToastUtil.getInstance(activity).makeText(R.string.health_card_bind_first_doctors);
                    HealthCardListActivity.start(activity);
                }
            }

            @Override
            public void onFailure(String error) {
                // A failed load stores no pending request, so onResume will not retry it.
                loading.hide();
                ToastUtil.getInstance(activity).makeText(error);
            }
        });
    }

    /** Offers the choice again after the user went to bind a first card. */
    public void onResume() {
        if (pendingCallBack != null) {
            // Cleared before show() so an onResume that runs again while this request is in flight
            // does not start a second one.
            CallBack callBack = pendingCallBack;
            pendingCallBack = null;
            reofferAfterBind = true;
            show(callBack, pendingLoading);
        }
    }

    private void choose(final List<HealthCardListBean.Item> cards, final CallBack callBack) {
        // names[i] matches cards.get(i), so the clicked index picks the right card. For example,
        // two cards where the second is default show the first name alone and the second name
        // followed by the default mark string.
        String[] names = new String[cards.size()];
        for (int i = 0; i < cards.size(); i++) {
            HealthCardListBean.Item item = cards.get(i);
            names[i] = item.getName() + (item.isDefault()
                    ? activity.getString(R.string.health_card_default_mark_doctors) : "");
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.health_card_select_title_doctors)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SelectedHealthCard selected = new SelectedHealthCard(cards.get(which));
                        // The CallBack gets the card first; the event is posted after it.
                        callBack.callBack(selected.convertToRegistrationCard());
                        EventBus.getDefault().post(selected);
                    }
                })
                .show();
    }

    /**
     * Posted on the event bus when a health card is chosen.
     */
    public static class SelectedHealthCard {
        private final HealthCardListBean.Item item;

        public SelectedHealthCard(HealthCardListBean.Item item) {
            this.item = item;
        }

        /** The card as a visiting card: the health card's id, holder and code. */
        public RegistrationCard convertToRegistrationCard() {
            // Only the four fields set below are filled; the rest keep whatever a new
            // RegistrationCard holds.
            RegistrationCard card = new RegistrationCard();
            card.setHealth_card_id(item.getCard_id());
            card.setName(item.getName());
            card.setId_card(item.getId_card());
            card.setDisplay_card_no(item.getBarcode());
            return card;
        }
    }

    public interface CallBack {
        void callBack(RegistrationCard card);
    }

    public interface Loading {
        void show();

        void hide();
    }
}
