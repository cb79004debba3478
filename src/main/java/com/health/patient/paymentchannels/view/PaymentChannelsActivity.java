/*
 * Shows the channels of an order in a dialog over the given activity and, when one is picked,
 * requests its payment voucher. The order data and the channel list are read from the bundle, and
 * the dialog's adapter runs in its non-posting mode. The tapped index picks the channel. The
 * voucher request is bracketed by showProgress and hideProgress on the caller's view, which then
 * gets the raw response or the error.
 */
package com.health.patient.paymentchannels.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.galberex.center.R;
import com.health.patient.confirmationbill.model.ChannelList;
import com.health.patient.paymentchannels.presenter.OnGetPaymentChannelsListener;
import com.health.patient.paymentchannels.presenter.PaymentChannelsInteractor;
import com.health.patient.paymentchannels.presenter.PaymentChannelsInteractorImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a payment channel for an order (a list over the caller's screen) and asks
 * the server for the voucher of that channel; the answer goes to the caller's PaymentChannelsView.
 */
public class PaymentChannelsActivity {

    /**
     * Not an Android Activity: it has only a static method, and no instance can be made.
     */
    private PaymentChannelsActivity() {
    }

    @SuppressWarnings("unchecked")
    public static void showPayChannelList(Activity activity, final PaymentChannelsView view, Bundle bd) {
        final String doctorGuid = bd.getString("PaymentChannelsActivity:doctor_guid");
        final String description = bd.getString("PaymentChannelsActivity:description");
        final String telephone = bd.getString("PaymentChannelsActivity:telephone");
        final String orderId = bd.getString("PaymentChannelsActivity:order_id");
        // This key has a different prefix from the others, so the caller must store the consult
        // type under exactly this key.
        final String consultType = bd.getString("ConfirmationBillActivity:consult_type");
        final ArrayList<String> pictures = bd.getStringArrayList("PaymentChannelsActivity:picture_list");
        // The cast is unchecked; a missing list gives null, which alertData turns into an empty
        // dialog list.
        List<ChannelList> channels = (List<ChannelList>) bd.getSerializable("PaymentChannelsActivity:channel_list");
        final PaymentChannelAdapter adapter = new PaymentChannelAdapter(activity, 0);
        adapter.alertData(channels);
        final PaymentChannelsInteractor interactor = new PaymentChannelsInteractorImpl(activity);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.payment_channels_title_paybills)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index, matching the adapter's position.
                        String channelId = adapter.getItem(which).getChannelId();
                        OnGetPaymentChannelsListener listener = new OnGetPaymentChannelsListener() {
                            @Override
                            public void onGetPaymentVoucherSuccess(String result) {
                                view.hideProgress();
                                view.refreshPaymentChannelsSuccess(result);
                            }

                            @Override
                            public void onGetPaymentVoucherFailure(String error) {
                                view.hideProgress();
                                view.refreshPaymentChannelsFailure(error);
                            }
                        };
                        view.showProgress();
                        // Pictures go through the overload that takes them only when the list has
                        // at least one entry; a null or empty list uses the shorter call.
                        if (pictures != null && !pictures.isEmpty()) {
                            interactor.getPaymentVoucher(doctorGuid, consultType, description, telephone, channelId,
                                    orderId, pictures, listener);
                        } else {
                            interactor.getPaymentVoucher(doctorGuid, consultType, description, telephone, channelId,
                                    orderId, listener);
                        }
                    }
                })
                .show();
    }
}
