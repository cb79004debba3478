/*
 * Shows one membership card's summary (holder name, balance, total recharge, card number) above
 * three tabbed bill lists, and opens the recharge screen. The activity is launched through start
 * with a card id in the intent. Setting the layout triggers onContentChanged, which fills
 * placeholders, reads the card id and builds the tabs; each tab's page gets the card id and a
 * query type. Pages report the card summary back through MembershipBillFragment.Callback to fill
 * the header. mLastTime marks the start of the interval sent with the recharge statistics event.
 */
package com.health.patient.membership.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.patient.membership.charge.v.MemberShipChargeActivity;
import com.health.patient.videodiagnosis.common.CustomOnTabSelectedListener;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.widget.SystemTitle;

import java.util.ArrayList;
import java.util.List;

public class MembershipBillActivity extends PatientBaseActivity implements MembershipBillFragment.Callback {

    /**
     * Intent extra key shared by start, which writes it, and parseIntent, which reads it.
     */
    private static final String INTENT_PARAM_KEY_CARD_ID = "card_id";
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.system_title)
    SystemTitle systemTitle;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(com.health.im.R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.accumulated_recharge_tv)
    TextView accumulatedRechargeTv;
    @BindView(R.id.card_number_tv)
    TextView cardNumberTv;
    @BindView(com.health.im.R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(com.health.im.R.id.view_pager)
    ViewPager viewPager;
    @BindView(com.seldafen.R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.balance_unit_tv)
    TextView balanceUnitTv;
    @BindView(R.id.accumulated_recharge_unit_tv)
    TextView accumulatedRechargeUnitTv;
    private String cardId;
    /**
     * Start of the interval reported by reportEvent; it is reset on every resume and after every
     * report.
     */
    protected long mLastTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_bill);
    }

    /**
     * Order matters here: parseIntent must run before getTabTitleData, because each tab copies
     * cardId. Otherwise every page would get a null card id, and its loads would only log and
     * return.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initView();
        parseIntent();
        buildTabs(getTabTitleData());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLastTime = System.currentTimeMillis();
    }

    private void initView() {
        initTitle();
        contentLayout.setVisibility(View.VISIBLE);
        // Formatting with an empty argument shows the bare label until refreshBillSummary supplies
        // the real value.
        accumulatedRechargeTv.setText(formatStr(getString(R.string.accumulated_recharge, "")));
        cardNumberTv.setText(formatStr(getString(R.string.card_number2, "")));
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_membership_card_balance, backClickListener);
        systemTitle.setBottomSpanLineColor(com.evtario.appbase.R.color.transparent);
    }

    private void parseIntent() {
        cardId = getIntent().getStringExtra(INTENT_PARAM_KEY_CARD_ID);
        // A missing or empty extra becomes "", so later string use never sees null and recharge
        // still rejects it as empty.
        if (TextUtils.isEmpty(cardId)) {
            cardId = "";
        }
    }

    private void buildTabs(List<MembershipBillFragmentPagerAdapter.TabTitleData> tabTitleDataList) {
        MembershipBillFragmentPagerAdapter fragmentPagerAdapter = new MembershipBillFragmentPagerAdapter(
                getSupportFragmentManager(), tabTitleDataList, this);
        viewPager.setAdapter(fragmentPagerAdapter);

        // Keep the selected tab and the shown page in sync both ways
        tabLayout.setOnTabSelectedListener(new CustomOnTabSelectedListener(viewPager, fragmentPagerAdapter));
        // This creates one tab per adapter page, so the loop below sees exactly as many tabs as
        // there are entries in tabTitleDataList.
        tabLayout.setTabsFromPagerAdapter(fragmentPagerAdapter);
        TabLayout.TabLayoutOnPageChangeListener tabChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(tabChangeListener);
        setTabTitleDividerLine(tabLayout);
        // Each tab's default view is swapped for the adapter's title view; a null tab or title
        // view is only logged, and that tab keeps its default look.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View tabTitleView = fragmentPagerAdapter.getTitleView(i);
            if (tab != null && tabTitleView != null) {
                tab.setCustomView(fragmentPagerAdapter.getTitleView(i));
            } else {
                Logger.e(TAG, "tab or tabTitleView is null!");
            }
        }
    }

    /**
     * Builds the three tabs in display order, each carrying the same card id: "all" with query
     * type "2", "pay" with "0", then "recharge or refund" with "1". Each query type string is
     * handed to that page's presenter calls.
     */
    private List<MembershipBillFragmentPagerAdapter.TabTitleData> getTabTitleData() {
        List<MembershipBillFragmentPagerAdapter.TabTitleData> dataList = new ArrayList<>(3);
        MembershipBillFragmentPagerAdapter.TabTitleData data = new MembershipBillFragmentPagerAdapter.TabTitleData();
        data.setCardId(cardId);
        data.setTitle(getString(R.string.my_bill_category_all));
        data.setQueryType("2");
        dataList.add(data);
        data = new MembershipBillFragmentPagerAdapter.TabTitleData();
        data.setCardId(cardId);
        data.setTitle(getString(com.health.im.R.string.text_pay));
        data.setQueryType("0");
        dataList.add(data);
        data = new MembershipBillFragmentPagerAdapter.TabTitleData();
        data.setCardId(cardId);
        data.setTitle(getString(R.string.my_bill_category_recharge_or_refund));
        data.setQueryType("1");
        dataList.add(data);
        return dataList;
    }

    private void setTabTitleDividerLine(TabLayout tabLayout) {
        // The cast assumes the TabLayout's first child is the LinearLayout strip holding the tab
        // views; SHOW_DIVIDER_MIDDLE draws the divider only between tabs, not at either end.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(getResources().getDimensionPixelOffset(com.health.im.R.dimen.dimen_dp_10));
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tab_title_divider_line));
    }

    @Override
    public void refreshBillSummary(BillSummary billSummary) {
        // A null summary leaves the header exactly as it was, including the placeholders from
        // initView.
        if (billSummary == null) {
            Logger.e(TAG, "billSummary is null!");
            return;
        }
        nameTv.setText(formatStr(billSummary.getName()));
        balanceTv.setText(formatStr(billSummary.getCardMoney()));
        accumulatedRechargeTv.setText(formatStr(getString(
                R.string.accumulated_recharge, billSummary.getTotalRecharge())));
        cardNumberTv.setText(formatStr(getString(
                R.string.card_number2, billSummary.getCardNumberContent())));
        // An empty currency unit hides both unit views. Otherwise, the balance unit goes through
        // the currency_unit format string, while the accumulated recharge unit shows the raw unit
        // text.
        String currencyUnit = formatStr(billSummary.getCurrencyUnit());
        if (TextUtils.isEmpty(currencyUnit)) {
            balanceUnitTv.setVisibility(View.GONE);
            accumulatedRechargeUnitTv.setVisibility(View.GONE);
        } else {
            balanceUnitTv.setVisibility(View.VISIBLE);
            accumulatedRechargeUnitTv.setVisibility(View.VISIBLE);
            balanceUnitTv.setText(formatStr(getString(R.string.currency_unit, currencyUnit)));
            accumulatedRechargeUnitTv.setText(currencyUnit);
        }
    }

    @OnClick(R.id.recharge_tv)
    protected void recharge() {
        // The charge screen needs a card id, so an empty one only logs and nothing opens.
        if (TextUtils.isEmpty(cardId)) {
            Logger.e(TAG, "cardId is empty!");
            return;
        }
        MemberShipChargeActivity.start(this, cardId);
        // The event runs after the screen is launched and measures from mLastTime. For example, if
        // the activity resumed at 1000 ms and the tap came at 4000 ms, the report covers the span
        // from 1000, and mLastTime then becomes 4000.
        reportEvent("CardSurplus_Recharge");
    }

    /**
     * Maps null to "" so setText and the format arguments never receive null.
     */
    private String formatStr(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    private void reportEvent(String event_id) {
        StatisticsUtils.reportDurationEvent(this, event_id, mLastTime, true);
        mLastTime = System.currentTimeMillis();
    }

    /**
     * The only entry point that sets the card id extra read by parseIntent.
     */
    public static void start(Context context, String cardId) {
        Intent intent = new Intent();
        intent.setClass(context, MembershipBillActivity.class);
        intent.putExtra(INTENT_PARAM_KEY_CARD_ID, cardId);
        context.startActivity(intent);
    }
}
