/*
 * Shows a payment voucher as a list of cards, built from a PaymentAction passed in the launching
 * intent under BUNDLE_KEY_PAYMENT_ACTION. Calling setContentView triggers onContentChanged, which
 * reads the extra, sets the title, then fills the list. The list always gets a header card with
 * the receipt number and codes. It then gets up to two key-value list cards made from the action's
 * detail and bottom string arrays, whose "key:value" entries are cleaned of quotes and braces
 * before splitting.
 */
package com.health.patient.paymentvoucher;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import butterknife.BindView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.evtario.appbase.bean.Info;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.PaymentAction;
import com.seldafen.R;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class PaymentVoucherActivity extends PatientBaseActivity {
    public static final String BUNDLE_KEY_PAYMENT_ACTION = "payment_action";
    private static final String TAG = PaymentVoucherActivity.class.getSimpleName();

    @BindView(com.health.im.R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;
    private MaterialListView mListView;
    @BindView(R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;

    private PaymentAction mPaymentAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.health.im.R.layout.activity_payment_voucher);
    }

    /**
     * Android calls this from inside setContentView, so all setup runs during onCreate.
     * analysisBundleExtras must come before initView, because buildPaymentVoucherCard reads
     * mPaymentAction.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        analysisBundleExtras();
        initTitle();
        initView();
    }

    @SuppressWarnings("ConstantConditions")
    private void analysisBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        // finish() does not stop the rest of onContentChanged. Title and list setup still run with
        // mPaymentAction null, which yields the header card alone.
        if (bundle == null) {
            Logger.w(TAG, "bundle is null");
            finish();
            return;
        }
        mPaymentAction = (PaymentAction) bundle.getSerializable(BUNDLE_KEY_PAYMENT_ACTION);

    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.payment_voucher_title, backClickListener);
    }

    private void initView() {
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();
        buildPaymentVoucherCard();
    }

    /**
     * withProvider switches the chain to the new provider, so setLayout and setPaymentAction
     * configure the provider until endConfig hands back the card builder.
     */
    private Card buildPaymentVoucherHeaderCard() {
        return new Card.Builder(this)
                .setTag("PAYMENT_VOUCHER_HEADER_CARD")
                .withProvider(new PaymentVoucherHeaderCardProvider())
                .setLayout(com.galberex.center.R.layout.activity_payment_voucher_header_card)
                .setPaymentAction(mPaymentAction)
                .endConfig()
                .build();
    }

    /**
     * Returns null for a null or empty list, so the caller adds no card.
     */
    private Card buildPaymentVoucherBottomCard(List<Info> infoList) {
        if (infoList == null || infoList.isEmpty()) {
            return null;
        }

        Card card = initPaymentVoucherBottomCard();
        setPaymentVoucherBottomCard((ListCardProvider) card.getProvider(), infoList);
        return card;
    }

    private Card initPaymentVoucherBottomCard() {
        PaymentVoucherAdapter adapter = new PaymentVoucherAdapter(this);

        ListCardProvider listCardProvider = new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(com.galberex.center.R.layout.payment_voucher_item)
                .setAdapter(adapter);
        return listCardProvider.endConfig().build();
    }

    /**
     * The cast holds because initPaymentVoucherBottomCard installs a PaymentVoucherAdapter on the
     * provider it builds.
     */
    private void setPaymentVoucherBottomCard(@NonNull ListCardProvider listCardProvider, @NonNull List<Info> infoList) {
        ((PaymentVoucherAdapter) listCardProvider.getAdapter()).alertData(infoList);
    }

    /**
     * Returns null for null or empty input, and an empty list when every entry is dropped.
     */
    private List<Info> conversionDataForPaymentVoucherBottomCard(List<String> data) {
        if (data == null || data.isEmpty()) {
            return null;
        }

        List<Info> infoList = new ArrayList<>();
        for (String str : data) {
            // The colon is tested before stripping and survives it, so the split below always
            // yields two parts.
            if (!TextUtils.isEmpty(str) && str.contains(":")) {
                Info info = new Info();
                // Strips every double quote and brace, then splits at the first colon only.
                // Example: {"Time":"10:30"} becomes Time:10:30, which gives key "Time" and value
                // "10:30".
                String[] arr = str.replaceAll("\"", "").replaceAll("\\{", "").replaceAll("\\}", "").split(":", 2);
                info.setKey(arr[0]);
                info.setValue(arr[1]);
                infoList.add(info);
            }
        }
        return infoList;
    }

    /**
     * The header card is added even when no action was passed, in which case its provider renders
     * nothing. The detail card is added before the bottom card.
     */
    private void buildPaymentVoucherCard() {
        mListView.getAdapter().add(buildPaymentVoucherHeaderCard(), false);

        if (mPaymentAction == null) {
            return;
        }

        List<Info> infoList = conversionDataForPaymentVoucherBottomCard(mPaymentAction.getDetail_array());
        Card card = buildPaymentVoucherBottomCard(infoList);
        if(card != null){
            mListView.getAdapter().add(card, false);
        }

        infoList = conversionDataForPaymentVoucherBottomCard(mPaymentAction.getBottom_array());
        card = buildPaymentVoucherBottomCard(infoList);
        if(card != null){
            mListView.getAdapter().add(card, false);
        }
    }

}
