/*
 * Builds and runs a home screen: a pull-to-refresh MaterialListView whose cards are grid
 * shortcuts, banners, issued entry cards, news, a feed, disease keywords, doctor talks and family
 * and star doctor lists. onContentChanged builds the fixed grid cards from getCardViewItem, then
 * syncData asks three injected presenters for the first page model, the doctor lists and the local
 * adverts. Their callbacks (refreshSummary, buildFamilyDoctorCard, buildStarDoctorCard,
 * onGetAdvertisingInfoFinish) insert cards. Most cards are created once and later only get new
 * provider or adapter data. Clicks lead to doPageNavigation, web views or other activities, and a
 * target blocked by login is kept in mLoginItem or webviewData so that onLoginCompleted can replay
 * it. mLastTime is shared by every statistics report, so each report carries the time since the
 * previous click or resume.
 */
package com.health.patient.tabsummary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldavan.materialList.card.Action;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.card.adapter.FirstPageItemAdapter;
import com.peldavan.materialList.card.adapter.FirstPageItemNetHosAdapter;
import com.peldavan.materialList.card.adapter.RecyclerHeaderAdapter;
import com.peldavan.materialList.card.adapter.RecyclerViewHolder;
import com.peldavan.materialList.card.provider.GridCardProvider;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.google.common.base.Strings;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.ConstantDef;
import com.health.patient.IntentUtils;
import com.health.patient.binhai.SearchInChargeDoctorsActivity;
import com.health.patient.discussiongroup.DiscussionGroupActivity;
import com.health.patient.doctortalk.provider.DoctorTalkAdapter;
import com.health.patient.doctortalk.provider.DoctorTalkEmptyCardProvider;
import com.health.patient.doctortalk.provider.DoctorTalkItemView;
import com.health.patient.familydoctor.AddFamilyDoctorActivity;
import com.health.patient.hosdetail.news.HosDetailV3Activity;
import com.health.patient.hospitalizationbills.hospitalinfo.HospitalInfoActivity;
import com.health.patient.mydoctor.DoctorItemViewData;
import com.health.patient.mydoctor.SimpleDoctorAdapter;
import com.health.patient.mydoctor.SimpleDoctorItemView;
import com.health.patient.navigation.NavigationActivity;
import com.health.patient.summary.SummaryContact;
import com.health.patient.summary.SummaryPresenterImpl;
import com.health.patient.tabdiscovery.PregancyInfoActivity;
import com.health.patient.tabsearch.TabSearchDoctorActivity;
import com.health.patient.tabsummary.localbanner.AdvertisingInfoModel;
import com.health.patient.tabsummary.localbanner.AdvertisingItemData;
import com.health.patient.tabsummary.localbanner.GetAdvertisingInfoContract;
import com.health.patient.tabsummary.localbanner.GetAdvertisingInfoPresenter;
import com.health.patient.tabsummary.provider.BannerProvider;
import com.health.patient.tabsummary.provider.DiseaseCardProvider;
import com.health.patient.tabsummary.provider.IssuedCardOneStyleProvider;
import com.health.patient.tabsummary.provider.IssuedCardTwoStyleProvider;
import com.health.patient.tabsummary.provider.IssuedNewsProvider;
import com.health.patient.util.PatientHelper;
import com.mining.app.zxing.MipcaActivityCaptureActivity;
import com.today.steps.SaveStepRecordsService;
import com.today.steps.TodayStepManager;
import com.evtario.appbase.AppBaseApplication;
import com.evtario.appbase.bean.Data;
import com.evtario.appbase.bean.DiscoveryEntity;
import com.evtario.appbase.bean.DoctorTalk;
import com.evtario.appbase.bean.Entrys;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.appbase.bean.InfoListEntity;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.webview.WebLinkManager;
import com.evtario.mvp.feed.DisplayFeedActivity;
import com.evtario.mvp.feed.FeedAdapter;
import com.evtario.mvp.feed.FeedImageAndTextItemView;
import com.evtario.mvp.feed.FeedOnlyImageItemView;
import com.evtario.mvp.feed.FeedOnlyTextItemView;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.bean.BannerInfo;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.FamilyDoctorInfo;
import com.evtario.patientbase.bean.Feed;
import com.evtario.patientbase.bean.HospitalInfo;
import com.evtario.patientbase.bean.NetHosDiseases;
import com.evtario.patientbase.bean.News;
import com.evtario.patientbase.bean.PatientFirstPageModel;
import com.evtario.patientbase.bean.PatientListEntity;
import com.evtario.patientbase.bean.SOSInfo;
import com.evtario.patientbase.event.RefreshFamilyDoctorStateEvent;
import com.evtario.statistics.StatisticsUtils;
import com.xbcx.im.ui.ActivityType;
import com.xbcx.library.R;
import com.seldafen.app.BaseApplication;
import com.seldafen.event.NetWorkChangedEvent;
import com.seldafen.messagecenter.event.RefreshRedPointEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.SheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as the view for the summary, family and star doctor, and advertising contracts, and also
 * implements DiseaseCardProvider.ClickHelper, so each presenter calls back straight into this
 * activity.
 */
public class RecyclerSummaryActivity extends NavigationActivity implements SummaryContact.SummaryView,
        DiseaseCardProvider.ClickHelper,
        FamilyAndStarDoctorContract.View, GetAdvertisingInfoContract.View {
    private static final String TAG = RecyclerSummaryActivity.class.getSimpleName();
    /**
     * Tags used to find the family and star doctor cards again in the adapter; getCard and
     * getCardByTag build probe cards that carry these values.
     */
    protected static final int TAG_CARD_FAMILY_DOCTOR = 1;
    protected static final int TAG_CARD_STAR_DOCTOR = 2;
    /**
     * Card style strings as the model sends them; refreshPageItem and the is...Style helpers
     * compare getCard_style() against these values.
     */
    private static final String CARD_STYLE_GRID_VIEW_2_COLUMNS_1 = "grid_view_2_columns_1";
    private static final String CARD_STYLE_LOCAL_BANNER = "local_banner";
    private static final String CARD_STYLE_HOSPITAL_IMAGE = "hospital_image";
    private static final String CARD_STYLE_TWO_IMAGE = "grid_view_left_right_img";
    private static final String CARD_STYLE_FOUR_WITH_TWO_TITLE = "grid_view_four_with_two_title";
    /**
     * Request code that links the QR scanner started by gotoScanZxingCode to its result in
     * onActivityResult.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;


    /**
     * Index at which addNewsIssuedCard inserts the news card when the list already holds more than
     * this many cards.
     */
    private static final int POSITION_CARD_NEWS = 1;

    @BindView(com.galberex.center.R.id.main_page_title)
    TextView mTitleView;
    @BindView(R.id.no_network_prompt)
    View mNetworkPromptLayout;

    /**
     * Time of the last statistics report or resume; each report sends it as the start time and
     * then resets it to now.
     */
    protected long mLastTime;
    /**
     * Pending navigation target kept while the user has to log in; onLoginCompleted reads its
     * function id to replay the action.
     */
    protected FirstPageItemInfo mLoginItem;

    /**
     * Latest first page model; it is assigned only in refreshSummary, and many methods check it
     * for null before they read hospital, disease, news or SOS data.
     */
    protected PatientFirstPageModel mFirstpageModel;
    /**
     * Card built for the hospital_image style; refreshHospitalImage swaps its drawable for the
     * server image URL once a model arrives.
     */
    protected Card mHospitalImageCard;
    /**
     * Tag of the disease card, distinct from the family (1) and star (2) doctor tags so that tag
     * lookups find the right card.
     */
    protected final int DISEASE_CARD_TAG = 6;

    @Inject
    SummaryPresenterImpl summaryPresenter;
    @BindView(com.galberex.center.R.id.material_listview)
    PullToRefreshMaterialListView mPullToRefreshRecycleView;
    MaterialListView mListView;

    DiseaseCardProvider mDiseaseCardProvider;
    IssuedNewsProvider mIssuedNewsProvider;
    protected String mHos_guid;
    /**
     * Issued-card data for an outside prescription or drug mall page that login blocked;
     * onLoginCompleted passes it back to handIssuedCardClick, and opening the page successfully
     * clears it.
     */
    private Data webviewData = null;

    @Inject
    FamilyAndStarDoctorPresenterImpl familyAndStarDoctorPresenter;
    /**
     * Set once the top banner card is inserted at index 0, so later refreshes only update its
     * provider.
     */
    protected boolean mIsAddBanner = false;

    protected int getLayoutRes() {
        return com.galberex.center.R.layout.activity_my_recycler_summary;
    }

    /**
     * setContentView triggers onContentChanged, which builds the list and starts loading; the
     * callback that opens the hospital detail page is assigned only after that has run.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());

        gotoZonghefuzuCallback = new GotoZonghefuzuCallback() {
            @Override
            public void go() {
                navigateToHosDetail();
            }
        };
    }

    /**
     * All setup runs here, after the layout is set. The bound views are read right after the super
     * call, and mContext must be assigned before refreshPageItem, because setCardData passes it to
     * FirstPageItemInfo.getTitle.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        mContext = this;

        mListView = (MaterialListView) mPullToRefreshRecycleView.getRefreshableView();
        // The stored hospital guid is used until refreshSummary replaces it with the guid from the
        // server model.
        mHos_guid = PatientHelper.getHospitalGuid();
        AppSharedPreferencesHelper.setCurrentHospitalGuid(mHos_guid);

        // Only pull-down does any work: it reloads all three data sources through syncData, and
        // hideProgress later calls onRefreshComplete to end the spinner.
        mPullToRefreshRecycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                syncData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });

        // initPresenter has to run first, because syncData and initNetworkPrompt use the
        // presenters that Dagger injects there.
        initPresenter();

        //initViews
        refreshPageItem();
        // mFirstpageModel is assigned only in refreshSummary, so on first creation this call
        // returns without adding cards; it does its work again when a model arrives.
        addIssuedCard();

        //initData
        syncData();

        // The presenter sets the prompt's visibility through showNetWorkDisconnected; tapping the
        // prompt opens the system Wi-Fi settings screen.
        summaryPresenter.initNetworkPrompt(this);
        mNetworkPromptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                startActivity(intent);
            }
        });
        // Default title until refreshTitle sets the hospital name from the model.
        mTitleView.setText(getString(com.seldafen.R.string.app_name));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The red point is fetched only for a session whose login has not expired.
        if (!IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
            IntentUtils.getRedPoint(this);
        }

        // Resetting mLastTime makes the next summary click report the time since the screen came
        // back into view.
        mLastTime = System.currentTimeMillis();
    }

    /**
     * Builds the Dagger component with this activity as the context module and passes it twice to
     * the presenter module, which injects summaryPresenter, familyAndStarDoctorPresenter and
     * getAdvertisingInfoPresenter. The advertising presenter is attached here and detached in
     * onDestroy.
     */
    private void initPresenter() {
        RecyclerSummaryPresenterModule module = new RecyclerSummaryPresenterModule(this, this);
        DaggerRecyclerSummaryPresenterComponent.builder().activityContextModule(new ActivityContextModule(this))
                .recyclerSummaryPresenterModule(module).build().inject(this);
        getAdvertisingInfoPresenter.attachViewToPresenter(this);
    }

    /**
     * With an empty hospital guid nothing is requested and only an error is logged; otherwise the
     * first page, the doctor lists and the adverts are each requested from their own presenter.
     */
    protected void syncData() {
        if (StringUtil.isEmpty(mHos_guid)) {
            Logger.e("hospital guid is null");
        } else {
            summaryPresenter.getPatientFirstPage(mHos_guid);
            familyAndStarDoctorPresenter.getStarAndFamilyDoctors(false);
            getAdvertisingInfoPresenter.getAdvertisingInfo(false);
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        // A presenter may call back after the screen has started finishing; the isFinishing and
        // null checks keep late callbacks away from the list.
        if (!isFinishing() && mPullToRefreshRecycleView != null) {
            mPullToRefreshRecycleView.onRefreshComplete();
        }
    }

    @Override
    public void setHttpException(String error) {
        if (!isFinishing() && mPullToRefreshRecycleView != null) {
            ToastUtil.getInstance(this).makeText(error);
        }
    }

    /**
     * A null model is only logged. Otherwise the model is stored first, because addIssuedCard and
     * its helpers read mFirstpageModel. Then the server's hospital guid and name overwrite the
     * stored ones, the title, hospital image, banner and notice flags are refreshed, and the
     * assistant id and payment flag are saved.
     */
    @Override
    public void refreshSummary(final PatientFirstPageModel model) {
        if (!isFinishing() && mPullToRefreshRecycleView != null) {
            if (model == null) {
                Logger.e("invalid patient first page");
            } else {
                mFirstpageModel = model;

                // refresh views
                addIssuedCard();
                mHos_guid = model.getHospital_guid();
                AppSharedPreferencesHelper.setCurrentHospitalGuid(mHos_guid);
                AppSharedPreferencesHelper.setCurrentHospitalName(mFirstpageModel.getHospital_name());
                refreshTitle(mFirstpageModel.getHospital_name());
                refreshHospitalImage(mFirstpageModel.getHospital_image());
                handleBannerLogic(mFirstpageModel.getMarquee());
                handleNoticeStateLogic(mFirstpageModel);

                // Saves the pregnant assistant id only when the model carries assistant info.
                if (mFirstpageModel!=null && mFirstpageModel.getPregnant_assistant_info()!=null)
                    AppSharedPreferencesHelper.setPregancyServiceID(mFirstpageModel.getPregnant_assistant_info().getPregnant_assistant_xbkp());

                // Only the value 1 marks appointments as needing payment; any other value leaves
                // an earlier mark as it is.
                if (model.getAppointmentNeedPay() == 1) {
                    VersionHelper.markAppointmentNeedPay();
                }
            }
        }
    }

    // -256 is used as the default when no state has been stored yet
    private void handleNoticeStateLogic(PatientFirstPageModel model) {
        // When nothing has been stored, both reads return -256, so the first model counts as a
        // change unless the server also sent -256.
        int yyState = AppSharedPreferencesHelper.getYuyueNoticeState(-256);
        int drState = AppSharedPreferencesHelper.getDangriNoticeState(-256);

        // When the server flag changes, for example stored 0 and server 1, 1 is stored and the
        // notice is marked unopened; an unchanged flag keeps the user's opened state.
        if (model.getIs_always_show_yuyue() != yyState) {
            AppSharedPreferencesHelper.setYuyueNoticeState(model.getIs_always_show_yuyue());
            AppSharedPreferencesHelper.setNoticeOpened(false);
        }

        // The same rule applies to the same-day notice flag, which resets its own opened flag.
        if (model.getIs_always_show_dangri() != drState) {
            AppSharedPreferencesHelper.setDangriNoticeState(model.getIs_always_show_dangri());
            AppSharedPreferencesHelper.setCurrentNoticeOpened(false);
        }
    }

    /**
     * A null list leaves the banner as it is. A non-null list, even an empty one, inserts the
     * banner card at index 0 the first time and then passes the data to its provider.
     */
    private void handleBannerLogic(final List<BannerInfo> bannerInfos) {
        if (bannerInfos != null) {
            if (!mIsAddBanner) {
                Card card = buildBannerCard(com.galberex.center.R.layout.card_view_banner);
                mListView.getAdapter().add(0, card);
                mIsAddBanner = true;
            }

            // urls and hrefs are index-aligned: entry i holds the icon and the link of banner i,
            // so two banners give two lists of two elements each.
            List<String> urls = new ArrayList<>();
            List<String> hrefs = new ArrayList<>();

            if (bannerInfos != null) {
                for (int i = 0; i < bannerInfos.size(); i++) {
                    urls.add(bannerInfos.get(i).getIcon());
                    hrefs.add(bannerInfos.get(i).getUrl());
                }
            }
            // topBannerProvider is created by buildBannerCard, so it is set once the banner card
            // has been added above.
            if (topBannerProvider != null) {
                topBannerProvider.setData(bannerInfos);
                topBannerProvider.setBanners(urls, hrefs);
            }
        }
    }

    private void refreshTitle(String title) {
        // An empty name keeps the current title.
        if (!StringUtil.isEmpty(title)) {
            mTitleView.setText(title);
        }
    }

    /**
     * Needs both a URL and the hospital_image card built by refreshPageItem; when the page has no
     * such card, the call only logs.
     */
    private void refreshHospitalImage(String imageUrl) {
        if (StringUtil.isEmpty(imageUrl)) {
            Logger.i(TAG, "Hospital image url is empty!");
        } else if (mHospitalImageCard == null) {
            Logger.i(TAG, "mHospital image card is null!");
        } else {
            mHospitalImageCard.getProvider().setDrawable(imageUrl);
        }
    }

    /**
     * Subclasses can override this and getDefaultCardLayout to restyle the cards for unknown
     * styles.
     */
    protected int getDefaultCardItemLayout() {
        return com.galberex.center.R.layout.card_view_item_3;
    }

    protected int getDefaultCardLayout() {
        return com.health.im.R.layout.tg_home_grid_card_layout;
    }

    /**
     * Turns each FirstPageItemListModel from getCardViewItem into a card, in list order. The
     * switch picks the item adapter and the card layout by style, and unknown styles fall back to
     * the overridable defaults.
     */
    protected void refreshPageItem() {
        int cardViewResId;
        // adapter is declared outside the loop; the hospital_image and local_banner cases don't
        // assign it, and those styles use builders that take no adapter.
        ArrayAdapter<FirstPageItemInfo> adapter = null;

        List<FirstPageItemListModel> modelList = getCardViewItem();
        for (FirstPageItemListModel model : modelList) {
            String cardStyle = model.getCard_style();
            switch (cardStyle) {
                case "no_divider_grid":
                    adapter = new FirstPageItemAdapter(this, com.galberex.center.R.layout.card_view_item_grid_6);
                    cardViewResId = com.health.im.R.layout.tg_home_no_divider_grid_card_layout;
                    break;
                case "grid_5_with_header":
                    adapter = new RecyclerHeaderAdapter(this, com.health.im.R.layout.card_view_item_6);
                    cardViewResId = com.health.im.R.layout.grid_5_with_header;
                    break;
                case "two_line_grid":
                    adapter = new FirstPageItemAdapter(this, com.health.im.R.layout.card_view_item_5);
                    cardViewResId = com.health.im.R.layout.tg_home_grid_card_layout;
                    break;
                case "left_grid":
                    adapter = new FirstPageItemAdapter(this, com.galberex.center.R.layout.card_view_item_2);
                    cardViewResId = com.health.im.R.layout.tg_home_no_divider_grid_card_layout;
                    break;
                case "hospital_image":
                    cardViewResId = com.galberex.center.R.layout.card_view_only_big_image_layout;
                    break;
                case "grid_5":
                    adapter = new RecyclerHeaderAdapter(this, com.health.im.R.layout.card_view_item_6);
                    cardViewResId = com.health.im.R.layout.grid_5_layout;
                    break;
                case "grid_view_2_columns_1":
                    adapter = new FirstPageItemAdapter(this, com.health.im.R.layout.card_view_item_7);
                    ((FirstPageItemAdapter) adapter).setColumnCount(getGridViewColumnCount(model));
                    cardViewResId = com.galberex.center.R.layout.tg_home_grid_card_layout_2;
                    break;
                case CARD_STYLE_LOCAL_BANNER:
                    cardViewResId = com.galberex.center.R.layout.card_view_local_banner;
                    break;
                case CARD_STYLE_TWO_IMAGE:
                    adapter = new FirstPageItemNetHosAdapter(this, com.health.im.R.layout.card_view_item_img_content_net_hos, 2);
                    cardViewResId = com.health.im.R.layout.tg_home_no_divider_grid_card_layout_net_hos;
                    break;
                case CARD_STYLE_FOUR_WITH_TWO_TITLE:
                    adapter = new FirstPageItemNetHosAdapter(this, com.health.im.R.layout.card_view_item_two_title_net_hos, 4);
                    cardViewResId = com.health.im.R.layout.tg_home_no_divider_grid_card_layout_net_hos;
                    break;
                default:
                    adapter = new FirstPageItemAdapter(this, getDefaultCardItemLayout());
                    cardViewResId = getDefaultCardLayout();
                    break;
            }

            Card card;
            // The hospital image card is kept so that refreshHospitalImage can update it later.
            if (isHospitalImageStyle(cardStyle)) {
                card = buildSimpleCard(model, cardViewResId, com.health.im.R.id.image);
                mHospitalImageCard = card;
            } else if (isLocalBannerStyle(cardStyle)) {
                card = buildLocalBannerCard(cardViewResId);
            } else {
                card = buildWithGridViewCard(model, cardViewResId, adapter);
            }
            // Only a card added to an empty list gets the top margin: the first model's card gets
            // it on a fresh list, and later cards don't.
            if (mListView.getAdapter().getItemCount() <= 0) {
                card.getProvider().setDisplayCardLayoutMarginTop(true);
            }
            mListView.getAdapter().add(card, false);
        }
    }

    /**
     * Shows only the first item of the model's array, so the array must not be empty. The item's
     * default icon is looked up as a drawable by name, and a tap on actionViewId navigates to that
     * item.
     */
    public Card buildSimpleCard(FirstPageItemListModel model, int cardViewResId, int actionViewId) {
        FirstPageItemInfo cardData = model.getFirst_page_array().get(0);
        CardProvider provider = new Card.Builder(this)
                .withProvider(new CardProvider())
                .setLayout(cardViewResId)
                .setDisplayCardLayoutMarginTop(model.isUnion());

        setCardDrawable(provider, cardData.getDefaulticon());
        setNavigationItemAction(provider, cardData, actionViewId);

        return provider.endConfig().build();
    }

    private BannerProvider<BannerInfo> topBannerProvider;

    /**
     * Each call replaces topBannerProvider with a new provider, so the field points at the
     * provider of the banner card built most recently.
     */
    public Card buildBannerCard(int cardViewResId) {
        topBannerProvider = new BannerProvider<>();
        topBannerProvider.setCallback(topBannerCallback);

        CardProvider provider = new Card.Builder(this).withProvider(topBannerProvider).setLayout(cardViewResId);
        return provider.endConfig().build();
    }

    /**
     * Two membership flags are checked before the link. Other banners open their URL in a web view
     * with an empty title, and a banner without a URL does nothing.
     */
    private BannerProvider.Callback<BannerInfo> topBannerCallback = new BannerProvider.Callback<BannerInfo>() {
        @Override
        public void onBannerClick(@Nullable BannerInfo bannerInfo) {
            if (bannerInfo == null) {
                Logger.e(TAG, "bannerInfo is null.");
            } else if (bannerInfo.isBHMemmbershipCenter()) {
                gotoBHMembershipCenter();
            } else if (bannerInfo.isBHMemmbershipCenter1()) {
                gotoBHMembershipCenter1();
            } else {
                String href = bannerInfo.getUrl();
                if (!StringUtil.isEmpty(href)) {
                    PatientUiUtils.gotoWebViewActivity(RecyclerSummaryActivity.this, "", href);
                }
            }
        }
    };

    /**
     * When PatientHelper.checkIsLoging returns true, opens the membership cards page if its URL is
     * known; otherwise stores a pending item with function id bhMyMembership for onLoginCompleted.
     * gotoBHMembershipCenter1 stores the same id, so after login both replay through the same
     * branch.
     */
    private void gotoBHMembershipCenter() {
        String targetUrl = WebLinkManager.getBHMyMembershipCardsUrl();
        if (PatientHelper.checkIsLoging(this)) {
            if (!Strings.isNullOrEmpty(targetUrl)) {
                PatientUiUtils.gotoWebViewActivity(this, "", targetUrl);
            }
        } else {
            mLoginItem = new FirstPageItemInfo();
            mLoginItem.setFuncionid("bhMyMembership");
        }
    }

    /**
     * Works like gotoBHMembershipCenter but opens the membership center URL.
     */
    private void gotoBHMembershipCenter1() {
        String targeUrl = WebLinkManager.getBHMembershipCenterUrl();
        if (PatientHelper.checkIsLoging(this)) {
            if (!Strings.isNullOrEmpty(targeUrl)) {
                PatientUiUtils.gotoWebViewActivity(this, "", targeUrl);
            }
        } else {
            mLoginItem = new FirstPageItemInfo();
            mLoginItem.setFuncionid("bhMyMembership");
        }
    }

    /**
     * Fills the given adapter and wraps it in a GridCardProvider titled with the model's category.
     * For the two five-item styles the first entry becomes the card header (icon, subtitle and a
     * tap action on grid_5_left_rl) and the rest fill the grid, so five entries give a header plus
     * four cells. These styles need at least one entry.
     */
    public Card buildWithGridViewCard(FirstPageItemListModel model, int cardViewResId, ArrayAdapter<FirstPageItemInfo> adapter) {
        int actionViewId = 0;
        String cardStyle = model.getCard_style();

        FirstPageItemInfo cardData = null;

        List<FirstPageItemInfo> firstPageItemInfoList = model.getFirst_page_array();

        // A missing or non-numeric column_number leaves the default of 3, since the parse
        // exception is swallowed; "4" gives four columns.
        int columnNum = 3;
        try {
            columnNum = Integer.parseInt(model.getColumn_number());
        } catch (Exception e) {
        }

        if (isFiveItemStyle(cardStyle)) {
            actionViewId = com.health.im.R.id.grid_5_left_rl;
            cardData = firstPageItemInfoList.get(0);
            adapter.addAll(firstPageItemInfoList.subList(1, firstPageItemInfoList.size()));
        } else {
            adapter.addAll(firstPageItemInfoList);
        }

        GridCardProvider provider = new Card.Builder(this)
                .withProvider(new GridCardProvider())
                .setLayout(cardViewResId)
                .setTitle(FirstPageItemListModel.getCategory(this, model.getCategory()))
                .setTitleResourceColor(com.health.im.R.color.index_bar_color)
                .setAdapter(adapter)
                .setNumColumn(columnNum)
                .setOnItemClickListener(firstpageItemClickListener)
                .setDisplayCardLayoutMarginTop(model.isUnion());

        // cardData is set only for the five-item styles, so other styles get no header.
        if (cardData != null) {
            setCardData(provider, cardData, actionViewId);
        }

        return provider.endConfig().build();
    }

    /**
     * mLoginItem is cleared first, so an item left from an earlier click is not replayed after
     * login. The click is reported with the previous timestamp, which is then reset. An item that
     * needs login is stored before doPageNavigation runs, so onLoginCompleted can redo the
     * navigation.
     */
    protected AdapterView.OnItemClickListener firstpageItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mLoginItem = null;
            // The RecyclerViewHolder comes from the view's tag and its item is cast to
            // FirstPageItemInfo; a missing holder or item ends the click after a log line.
            RecyclerViewHolder holder = (RecyclerViewHolder) view.getTag();
            if (holder == null) {
                Logger.d(TAG, "CommonListItemViewHolder is null");
            } else if (holder.getItem() == null) {
                Logger.d(TAG, "set mLoginItem null");
            } else {
                final FirstPageItemInfo item = (FirstPageItemInfo) holder.getItem();
                StatisticsUtils.reportSummaryClickEvent(RecyclerSummaryActivity.this, item.getFuncionid(), mLastTime);
                mLastTime = System.currentTimeMillis();
                if (item.isNeedLogin()) {
                    mLoginItem = item;
                }
                doPageNavigation(item);
            }
        }
    };

    /**
     * Reports the all-doctor click and opens doctor search with backicon set to true;
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance in the task.
     */
    protected void gotoSearchDoctorUI() {
        StatisticsUtils.reportSummaryClickEvent(this, "StarDoctor_AllDoctor", mLastTime);
        mLastTime = System.currentTimeMillis();
        Intent intent = new Intent();
        intent.setClass(this, TabSearchDoctorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putBoolean("backicon", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The View argument is unused, which lets onLoginCompleted pass null. The intent carries the
     * screen title, the configured prompt and invalid-code texts, the current hospital guid under
     * keyword user_guid, and the QR request type; the result comes back to onActivityResult.
     */
    public void gotoScanZxingCode(View view) {
        Intent intent = new Intent();
        intent.setClass(this, MipcaActivityCaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent = encodeSystemTitle(intent, com.galberex.center.R.string.title_scan_doctor_code);
        intent = UiUtils.setDescription(intent, AppSharedPreferencesHelper.getFirstPageScanNote());
        intent = UiUtils.setMissingKeywordError(intent, AppSharedPreferencesHelper.getInvalidQrCode());
        intent = UiUtils.setRequestType(UiUtils.setKeyword(intent, "user_guid",
                PatientHelper.getHospitalGuid()), "request_type_qr_code");
        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == SCANNIN_GREQUEST_CODE && resultCode == RESULT_OK) {
            // Results are read only for the scan request with RESULT_OK; the scanner returns the
            // raw code in "result" and, for a code without the keyword, the invalid-code message in "api_result".
            Bundle bundle = data.getExtras();

            final String mResult = bundle.getString("result");
            final String apiResult = bundle.getString("api_result");

            // The presenter gets the raw code and any invalid-code message; super is still called
            // for every request, so other results reach the base class.
            summaryPresenter.handleQrScanResult(mResult, apiResult);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void navigateToDoctorDetailActivity(String userId) {
        VersionHelper.go2DoctorDetailActivity(userId, this);
    }

    /**
     * Passes the code under result and adds api_result only when it is non-empty; the screen opens
     * only if PatientHelper.checkIsLoging returns true.
     */
    @Override
    public void navigateToHospitalizationInfoActivity(String qrCode, String apiResult) {
        final Bundle bundle = new Bundle();
        bundle.putString("result", qrCode);
        if (!TextUtils.isEmpty(apiResult)) {
            bundle.putString("api_result", apiResult);
        }
        if (PatientHelper.checkIsLoging(this)) {
            startActivityBase(HospitalInfoActivity.class, bundle);
        }
    }

    /**
     * Builds the same bundle as the hospitalization screen, but the discussion group opens without
     * a login check.
     */
    @Override
    public void navigateToDiscussionGroupActivity(String qrCode, String apiResult) {
        final Bundle bundle = new Bundle();
        bundle.putString("result", qrCode);
        if (!TextUtils.isEmpty(apiResult)) {
            bundle.putString("api_result", apiResult);
        }
        startActivityBase(DiscussionGroupActivity.class, bundle);
    }

    /**
     * Also runs through the callback assigned in onCreate.
     */
    @Override
    public void navigateToHosDetail() {
        gotoHosDetail(null);
    }

    public void gotoHosDetail(View v) {
        gotoDetail(HosDetailV3Activity.class);
    }

    /**
     * The guid is always set; name and image are added only once the first page model has arrived,
     * so an early tap sends a HospitalInfo with just the guid.
     */
    private void gotoDetail(Class<?> cls) {
        HospitalInfo info = new HospitalInfo();
        info.setHospital_guid(mHos_guid);
        if (mFirstpageModel != null) {
            info.setName(mFirstpageModel.getHospital_name());
            info.setImage(mFirstpageModel.getHospital_image());
        }
        Bundle bd = new Bundle();
        bd.putParcelable("hospital_info", info);
        startActivityBase(cls, bd);
    }

    /**
     * Reloads all data for the logged-in user, then replays any action that login blocked. capture
     * reopens the scanner, drug_order opens the title and URL saved by handIssuedCardClick,
     * membership ids reopen the cards page, and anything else goes through doPageNavigation. Only
     * the membership branch clears mLoginItem here.
     */
    @Override
    protected void onLoginCompleted(String result) {
        syncData();
        if (mLoginItem != null) {
            if ("capture".equals(mLoginItem.getFuncionid())) {
                gotoScanZxingCode(null);
            } else if ("drug_order".equals(mLoginItem.getFuncionid())) {
                IntentUtils.gotoHaoYaoShi(this, mLoginItem.getTitle(), mLoginItem.getWebURL());
            } else if (ConstantDef.isBinHaiMyMembershipCards(mLoginItem.getFuncionid())) {
                gotoBHMembershipCenter();
                mLoginItem = null;
            } else {
                doPageNavigation(mLoginItem);
                Logger.d(TAG, "onLoginCompleted, with unknown type = " + mLoginItem.getFuncionid());
            }
        }

        // A stashed outside prescription or drug mall card is tried again; if the login check now
        // passes, the goto method clears webviewData.
        if (webviewData != null)
            handIssuedCardClick(webviewData);
        super.onLoginCompleted(result);
    }

    @Override
    public void showNetWorkDisconnected(boolean showPrompt) {
        if (showPrompt) {
            mNetworkPromptLayout.setVisibility(View.VISIBLE);
        } else {
            mNetworkPromptLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickTextView(String str) {
        gotoDiseaseQueryWebView(str);
    }

    /**
     * Builds the search URL from the base URL, the appid and the user token; with the name flu and
     * token T it becomes base?appid=66&token=T&query=flu. The result opens under the common
     * diseases title.
     */
    private void gotoDiseaseQueryWebView(String diseaseName) {
        String url = SystemFunction.getDiseaseSearchUrl();
        StringBuilder builder = new StringBuilder(url);
        builder.append("?appid=").append(66)
                .append("&token=").append(AppSharedPreferencesHelper.getCurrentUserToken());
        // an empty name opens the search page without a query
        if (!TextUtils.isEmpty(diseaseName)) {
            builder.append("&query=").append(diseaseName);
        }
        String title = getString(com.galberex.center.R.string.first_page_title_changjianjibing);
        PatientUiUtils.gotoWebViewActivity(this, title, builder.toString());
    }

    /**
     * Expects mFirstpageModel to be set, which addIssuedCard checks before calling. The
     * comma-separated disease string becomes the key list, so "a,b" gives [a, b]. The card is
     * built once; later refreshes only pass new keys to mDiseaseCardProvider, so the card stays
     * where it was first inserted.
     */
    private void addDiseaseCard() {
        NetHosDiseases diseases = mFirstpageModel.getDiseases();
        if (diseases != null) {
            List<String> list = Arrays.asList(diseases.getDiseases().split(","));
            if (mDiseaseCardProvider == null) {
                mDiseaseCardProvider = new DiseaseCardProvider(this);
                Card diseasesCard = new Card.Builder(this)
                        .setTag(DISEASE_CARD_TAG)
                        .withProvider(mDiseaseCardProvider)
                        .setLayout(com.galberex.center.R.layout.tg_home_disease_card_net_hos)
                        .addAction(com.galberex.center.R.id.search_more, mDiseaseAction)
                        .setKeys(list)
                        .endConfig()
                        .build();

                // the disease card goes in front of the star doctor card when that one is present
                Card targetCard = new Card.Builder(this)
                        .setTag(TAG_CARD_STAR_DOCTOR)
                        .withProvider(new CardProvider())
                        .endConfig()
                        .build();
                // A probe card with only the star doctor tag is passed to getPosition; -1 means
                // there is no star doctor card yet, and the disease card is appended instead.
                int position = mListView.getAdapter().getPosition(targetCard);
                if (-1 == position) {
                    mListView.getAdapter().add(diseasesCard, false);
                } else {
                    mListView.getAdapter().add(position, diseasesCard, false);
                }
            } else {
                mDiseaseCardProvider.setKeys(list);
            }
        }
    }

    /**
     * Scratch field reused by addSpecialStyle for each entry; after the loop it holds the last
     * card built, or null.
     */
    protected Card issued;

    Card feedCard;
    /**
     * Set after the first addIssuedCard that has a model, so addSpecialStyle runs only once.
     */
    protected boolean hasAddIssuedCard;
    protected Feed mFeed;

    /**
     * Dispatches an issued entry by its type, 1 to 7; null data and other types do nothing. Types
     * 6 and 7 go through the web page helpers, which can stash the data in webviewData until
     * login.
     */
    private void handIssuedCardClick(Data data) {
        if (data != null) {
            switch (data.getType()) {
                case 1:
                    IntentUtils.gotoConsultation(this);
                    break;
                case 2:
                    IntentUtils.gotoSufferersCircleActivity(this);
                    break;
                case 3:
                    IntentUtils.gotoShoppingDrug(this);
                    break;
                case 4:
                    if (PatientHelper.checkIsLoging(this)) {
                        IntentUtils.gotoHaoYaoShi(this, data.getTitle(), data.getUrl());
                    } else {
                        // Without login, the title and URL are kept in a pending drug_order item,
                        // and onLoginCompleted opens it with gotoHaoYaoShi.
                        mLoginItem = new FirstPageItemInfo();
                        mLoginItem.setFuncionid("drug_order");
                        mLoginItem.setTitle(data.getTitle());
                        mLoginItem.setWebURL(data.getUrl());
                    }
                    break;
                case 5:
                    // Opens when the data says no login is needed or the user is logged in;
                    // otherwise it only logs.
                    if (data.getNeedLogin() != 1 || PatientHelper.checkIsLoging(this))
                        IntentUtils.gotoJdKaiPuLe(this);
                    else
                        Logger.e("response data need login status: " + data.getNeedLogin());
                    break;
                case 6:
                    gotoOutsidePrescriptionWebPage(data);
                    break;
                case 7:
                    gotoDrugMallWebPage(data);
                    break;
            }
        }
    }

    /**
     * Tapping the news title opens the common issued list with the fixed arguments shown and the
     * announcements title.
     */
    protected final Action mNewsAction = new ViewAction(this).setListener(new OnActionClickListener() {

        @Override
        public void onActionClicked(View view, Card card) {
            IntentUtils.gotoCommonListIssued(RecyclerSummaryActivity.this, "9", 2, getString(com.galberex.center.R.string.gonggaozixun_title));
        }
    });

    /**
     * The disease card's more button opens the search page with no query.
     */
    private final Action mDiseaseAction = new ViewAction(this).setListener(new OnActionClickListener() {

        @Override
        public void onActionClicked(View view, Card card) {
            gotoDiseaseQueryWebView("");
        }
    });

    /**
     * Handles only the doctor talk header, which opens the more URL of the current doctor talk
     * entity when one is loaded and has a URL.
     */
    private final ViewAction mViewAction = new ViewAction(this).setListener(new OnActionClickListener() {

        @Override
        public void onActionClicked(View view, Card card) {
            switch (view.getId()) {
                case com.galberex.center.R.id.doctor_talk_header: {
                    if (mPatientListEntity != null && !TextUtils.isEmpty(mPatientListEntity.getMoreUrl())) {
                        IntentUtils.gotoWebActivity(null, mPatientListEntity.getMoreUrl());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    });

    /**
     * Does nothing until a model exists. The disease card goes in before any doctor talk card
     * because buildDoctorTalkCard places the talk card right after it. Special style cards are
     * inserted only on the first pass, while the news and feed cards are created once and then
     * refreshed in place.
     */
    protected void addIssuedCard() {
        if (mFirstpageModel != null) {
            addDiseaseCard();

            if (mFirstpageModel.getList() != null && !mFirstpageModel.getList().isEmpty()) {
                // Every display type 5 entity rebuilds the doctor talk card, so with several such
                // entities the last one wins.
                for (PatientListEntity entity : mFirstpageModel.getList()) {
                    // display type "5" carries the doctor talk data
                    if (entity != null && TextUtils.equals(entity.getDisplay_type(), "5")) {
                        buildDoctorTalkCard(entity);
                    }
                }
            }

            // the special style cards are only added once
            if (!hasAddIssuedCard) {
                addSpecialStyle();
            }
            addNewsIssuedCard();
            addFeedIssuedCard();
            hasAddIssuedCard = true;
        }
    }

    /**
     * Inserts one card for each entry of style 1 or 3 that has data; other styles and empty
     * entries add nothing. Style 1 shows only the first Data item, and style 3 passes the whole
     * list for its left and right panels.
     */
    private void addSpecialStyle() {
        List<Entrys> entryses = mFirstpageModel.getEntrys();
        if (entryses != null) {
            // addIndex is raised before each insert, so cards land at 2, 3 and so on: entries of
            // style 1, 2 and 3 put the style 1 card at 2 and the style 3 card at 3.
            // addNewsIssuedCard runs right after and may insert at 1, which moves them down by
            // one.
            int addIndex = 1;
            for (Entrys e : entryses) {
                issued = null;
                if (e != null && e.getData() != null && !e.getData().isEmpty()) {
                    switch (e.getStyle()) {
                        case 1:
                            issued = new Card.Builder(this)
                                    .setTag("ISSUED_CARD_ONE_STYLE")
                                    .withProvider(new IssuedCardOneStyleProvider())
                                    .setLayout(com.galberex.center.R.layout.tg_home_issued_card_one_style)
                                    .setIssuedCards(e.getData().get(0))
                                    .addAction(com.galberex.center.R.id.panel, one_style_action)
                                    .endConfig()
                                    .build();
                            break;
                        case 3:
                            issued = new Card.Builder(this)
                                    .setTag("ISSUED_CARD_TWO_STYLE")
                                    .withProvider(new IssuedCardTwoStyleProvider())
                                    .setLayout(com.galberex.center.R.layout.tg_home_issued_card_two_style)
                                    .setIssuedCards(e.getData())
                                    .addAction(com.galberex.center.R.id.left_panel, two_style_left_action)
                                    .addAction(com.galberex.center.R.id.right_panel, two_style_right_action)
                                    .endConfig()
                                    .build();
                            break;
                        default:
                            break;
                    }
                    if (issued != null) {
                        addIndex++;
                        mListView.getAdapter().add(addIndex, issued, false);
                    }
                }
            }
        }
    }

    /**
     * Creates the news card on first use and inserts it at POSITION_CARD_NEWS when the list holds
     * more than one card, else appends it; with exactly one card it is appended and still ends at
     * index 1. Later calls only update the provider's news.
     */
    protected void addNewsIssuedCard() {
        News news = mFirstpageModel.getNews();
        if (news != null) {
            if (mIssuedNewsProvider == null) {
                mIssuedNewsProvider = new IssuedNewsProvider();
                Card mNewsCard = new Card.Builder(this)
                        .setTag("ISSUED_CARD_NEWS")
                        .withProvider(mIssuedNewsProvider)
                        .setLayout(com.galberex.center.R.layout.tg_home_issued_news_style)
                        .setNewsIssuedCards(news)
                        .addAction(com.galberex.center.R.id.new_title, mNewsAction)
                        .endConfig()
                        .build();
                if (mListView.getAdapter().getItemCount() > POSITION_CARD_NEWS) {
                    mListView.getAdapter().add(POSITION_CARD_NEWS, mNewsCard, false);
                } else {
                    mListView.getAdapter().add(mNewsCard, false);
                }
            } else {
                mIssuedNewsProvider.setNewsIssuedCards(news);
            }
        }
    }

    /**
     * Stores the feed in mFeed even when it is null, and mFindMoreAction checks that field before
     * opening the feed screen.
     */
    protected void addFeedIssuedCard() {
        mFeed = mFirstpageModel.getFeed();
        if (mFeed != null) {
            buildFeedCard(mFeed);
        }
    }

    /**
     * Provider of the local banner card; it stays null when the page has no local_banner style,
     * and refreshLocalBannerCard then drops the advert data.
     */
    private BannerProvider<AdvertisingItemData> localConfigBannerProvider;

    public Card buildLocalBannerCard(int cardViewResId) {
        localConfigBannerProvider = new BannerProvider<>(com.galberex.center.R.drawable.ad_image_loading, com.galberex.center.R.drawable.ad_image_load_failed);
        localConfigBannerProvider.setCallback(localBannerCallback);

        CardProvider provider = new Card.Builder(this).withProvider(localConfigBannerProvider).setLayout(cardViewResId);
        return provider.endConfig().build();
    }

    /**
     * Picks the target by function id: two membership ids first, then two ids that both open
     * SearchInChargeDoctorsActivity, and otherwise the item's web URL if it has one.
     */
    private BannerProvider.Callback<AdvertisingItemData> localBannerCallback = new BannerProvider.Callback<AdvertisingItemData>() {
        @Override
        public void onBannerClick(@Nullable AdvertisingItemData advertisingItemData) {
            if (advertisingItemData == null) {
                Logger.e(TAG, "advertisingItemData is null.");
            } else if (ConstantDef.isBinHaiMembershipCenter(advertisingItemData.getFunctionid())) {
                gotoBHMembershipCenter();
            } else if (ConstantDef.isBinHaiMembershipCenterNotOpen(advertisingItemData.getFunctionid())) {
                gotoBHMembershipCenter1();
            } else if (ConstantDef.isBinHaiSignInChargeDoctor(advertisingItemData.getFunctionid())) {
                gotoBinHaiSignInChargeDoctorActivity();
            } else if (ConstantDef.isAvailableConsultDoctorList(advertisingItemData.getFunctionid())) {
                gotoBinHaiSignInChargeDoctorActivity();
            } else {
                String href = advertisingItemData.getWebURL();
                if (!StringUtil.isEmpty(href)) {
                    PatientUiUtils.gotoWebViewActivity(RecyclerSummaryActivity.this, "", href);
                }
            }
        }
    };

    /**
     * The feed card is built and appended only once; each call then replaces its title, subtitle
     * and list data.
     */
    public void buildFeedCard(Feed feed) {
        if (feedCard == null) {
            feedCard = initFeedCard();
            mListView.getAdapter().add(feedCard, false);
        }
        setFeedCardData((ListCardProvider) feedCard.getProvider(), feed);
    }

    protected FeedAdapter createFeedAdapter() {
        return new FeedAdapter(this);
    }

    protected int getFeedCardLayout() {
        return com.health.im.R.layout.card_feed_layout;
    }

    /**
     * Uses createFeedAdapter and getFeedCardLayout so subclasses can change the adapter and
     * layout; the view-more area runs mFindMoreAction, and item taps go to mOnItemClickListener.
     */
    public Card initFeedCard() {
        FeedAdapter adapter = createFeedAdapter();

        ListCardProvider listCardProvider = new Card.Builder(this)
                .setTag("ISSUED_CARD_FEED")
                .withProvider(new ListCardProvider())
                .setLayout(getFeedCardLayout())
                .addAction(com.health.im.R.id.view_more_layout, mFindMoreAction)
                .setAdapter(adapter)
                .setOnItemClickListener(mOnItemClickListener);

        return listCardProvider.endConfig().build();
    }

    /**
     * Reads the entity from whichever of the three feed item views was tapped; an item opens only
     * if it has a type, a URL and a name, and the name becomes the web view title.
     */
    private final AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            InfoListEntity itemData = getDataFromItemView(view);
            if (itemData == null) {
                Logger.d(TAG, "itemData is null");
            } else {
                String type = itemData.getType();
                if (TextUtils.isEmpty(type)) {
                    Logger.d(TAG, "type is empty");
                } else {
                    String url = itemData.getUrl();
                    String title = itemData.getName();
                    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
                        Logger.d(TAG, "url is empty");
                    } else {
                        gotoWebViewActivity(title, url);
                    }
                }
            }
        }
    };

    private final Action mFindMoreAction = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            if (mFeed != null) {
                startActivityBase(DisplayFeedActivity.class, null);
            }
        }
    });

    /**
     * The adapter must be a FeedAdapter, as created by createFeedAdapter in initFeedCard.
     */
    public void setFeedCardData(ListCardProvider listCardProvider, Feed feed) {
        listCardProvider.setTitle(feed.getDisplay_name()).setSubtitle(feed.getDisplay_more())
                .setSubtitleResourceColor(com.health.im.R.color.index_bar_color);
        ((FeedAdapter) listCardProvider.getAdapter()).setData(feed.getList());
    }

    /**
     * These two styles treat the first entry as a header, as buildWithGridViewCard shows.
     */
    private boolean isFiveItemStyle(String cardStyle) {
        return TextUtils.equals("grid_5_with_header", cardStyle)
                || TextUtils.equals("grid_5", cardStyle);
    }

    private boolean isHospitalImageStyle(String cardStyle) {
        return TextUtils.equals(CARD_STYLE_HOSPITAL_IMAGE, cardStyle);
    }

    /**
     * A server icon URL takes priority, and an empty one falls back to the bundled drawable named
     * by defaulticon. The subtitle comes from FirstPageItemInfo.getTitle with mContext, and a tap
     * on actionViewId navigates to the item.
     */
    private void setCardData(CardProvider provider, FirstPageItemInfo firstPageItemInfo, int actionViewId) {
        String iconUrl = firstPageItemInfo.getIconurl();
        if (StringUtil.isEmpty(iconUrl)) {
            setCardDrawable(provider, firstPageItemInfo.getDefaulticon());
        } else {
            provider.setDrawable(iconUrl);
        }

        setCardSubtitle(provider, FirstPageItemInfo.getTitle(mContext, firstPageItemInfo.getTitle()));
        setNavigationItemAction(provider, firstPageItemInfo, actionViewId);
    }

    /**
     * Resolves the name to a drawable id in this package; getIdentifier returns 0 when no drawable
     * has that name, and an empty name leaves the drawable unset.
     */
    private void setCardDrawable(CardProvider provider, String iconStr) {
        if (!TextUtils.isEmpty(iconStr)) {
            provider.setDrawable(getResources().getIdentifier(iconStr, "drawable", getPackageName()));
        }
    }

    private void setCardSubtitle(CardProvider provider, String subtitle) {
        provider.setSubtitle(subtitle).setSubtitleTextAppearance(com.galberex.center.R.style.FirstPageItemTextStyle);
    }

    /**
     * Each card gets its own listener bound to its item and attached to the view with
     * actionViewId.
     */
    private void setNavigationItemAction(CardProvider provider, FirstPageItemInfo firstPageItemInfo, int actionViewId) {
        OnActionClickListener listener = new NavigationItemOnClickListener(firstPageItemInfo);
        ViewAction action = new ViewAction(this).setListener(listener);
        provider.addAction(actionViewId, action);
    }

    /**
     * Unlike the grid item listener, it neither clears mLoginItem nor sends statistics; it only
     * stores the item when login is needed and then navigates.
     */
    private final class NavigationItemOnClickListener implements OnActionClickListener {

        private final FirstPageItemInfo firstPageItemInfo;

        NavigationItemOnClickListener(FirstPageItemInfo firstPageItemInfo) {
            this.firstPageItemInfo = firstPageItemInfo;
        }

        @Override
        public void onActionClicked(View view, Card card) {
            if (firstPageItemInfo == null) {
                Logger.d(TAG, "firstPageItemInfo is null");
            } else {
                if (firstPageItemInfo.isNeedLogin()) {
                    mLoginItem = firstPageItemInfo;
                }
                doPageNavigation(firstPageItemInfo);
            }
        }
    }


    @Override
    public void navigateToHospitalProfile() {
        IntentUtils.gotoHospitalInfoActivity(this, getHospitalInfo());
    }

    /**
     * Shows a wait toast until the model has loaded. When assistant info is present, the
     * plan-pregnancy-first preference chooses between the info screen and a chat with the
     * assistant. The chat needs a non-empty IM id and gets src "2" in its bundle.
     */
    @Override
    public void navigateToPregnantAssistant() {
        if (mFirstpageModel == null) {
            ToastUtil.getInstance(this).makeText(getString(com.galberex.center.R.string.please_waite));
        } else {
            DiscoveryEntity entity = mFirstpageModel.getPregnant_assistant_info();
            if (entity != null) {
                if (AppSharedPreferencesHelper.isPlanPregancyFirst()) {
                    Bundle bd = new Bundle();
                    bd.putParcelable("pregancy_info", entity);
                    startActivityBase(PregancyInfoActivity.class, bd);
                } else {
                    final String assistantIMId = entity.getPregnant_assistant_xbkp();
                    final String assistantIMName = entity.getPregnant_assistant_name();
                    if (TextUtils.isEmpty(assistantIMId)) {
                        Logger.d(TAG, "assistantIMId is empty from server");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("src", "2");
                        ActivityType.launchChatActivity(this, 1, assistantIMId, assistantIMName, bundle);
                    }
                }
            }
        }

    }

    /**
     * Builds the same HospitalInfo as gotoDetail: always the guid, plus name and image once the
     * model is loaded.
     */
    @NonNull
    private HospitalInfo getHospitalInfo() {
        HospitalInfo info = new HospitalInfo();
        info.setHospital_guid(mHos_guid);
        if (mFirstpageModel != null) {
            info.setName(mFirstpageModel.getHospital_name());
            info.setImage(mFirstpageModel.getHospital_image());
        }
        return info;
    }

    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(RecyclerSummaryActivity.this).makeText(error);
    }

    /**
     * Subclasses can override where the family doctor card goes; by default it is appended.
     * addStarDoctorCard works the same way.
     */
    protected void addFamilyDoctorCard(Card familyCard) {
        mListView.getAdapter().add(familyCard, false);
    }

    @Override
    public void buildFamilyDoctorCard(List<FamilyDoctorInfo> familyDoctorList) {
        // Looks the card up by tag; the first call builds, fills and adds it, and later calls only
        // replace the doctor list, so the card keeps its position.
        Card familyDoctorCard = getCard(TAG_CARD_FAMILY_DOCTOR);
        if (familyDoctorCard == null) {
            familyDoctorCard = initFamilyDoctorCard();
            setDoctorData((ListCardProvider) familyDoctorCard.getProvider(), familyAndStarDoctorPresenter.translateToSimpleDoctorDataList(familyDoctorList));
            addFamilyDoctorCard(familyDoctorCard);
        } else {
            setDoctorData((ListCardProvider) familyDoctorCard.getProvider(), familyAndStarDoctorPresenter.translateToSimpleDoctorDataList(familyDoctorList));
        }
    }

    @Override
    public void removeFamilyDoctorCard() {
        removeCardByTag(mListView, TAG_CARD_FAMILY_DOCTOR);
    }

    protected void addStarDoctorCard(Card starDoctorCard) {
        mListView.getAdapter().add(starDoctorCard, false);
    }

    @Override
    public void buildStarDoctorCard(List<DoctorInfo> starDoctorList) {
        // Follows the same build-once, update-later pattern as buildFamilyDoctorCard, using the
        // star doctor tag and list.
        Card starDoctorCard = getCard(TAG_CARD_STAR_DOCTOR);
        if (starDoctorCard == null) {
            starDoctorCard = initStarDoctorCard();
            setDoctorData((ListCardProvider) starDoctorCard.getProvider(), familyAndStarDoctorPresenter.translateToSimpleDoctorDataList(starDoctorList));
            addStarDoctorCard(starDoctorCard);
        } else {
            setDoctorData((ListCardProvider) starDoctorCard.getProvider(), familyAndStarDoctorPresenter.translateToSimpleDoctorDataList(starDoctorList));
        }
    }

    @Override
    public void removeStarDoctorCard() {
        // The card is marked dismissible before it is removed, as every removal in this class
        // does.
        Card starDoctorCard = getCard(TAG_CARD_STAR_DOCTOR);
        if (starDoctorCard != null) {
            starDoctorCard.setDismissible(true);
            mListView.getAdapter().remove(starDoctorCard, false);
        }
    }

    protected int getFamilyDoctorCardLayout() {
        return com.galberex.center.R.layout.card_family_docotor_layout;
    }

    /**
     * The family doctor list has an empty view; tapping it runs addFamilyDoctorAction, and tapping
     * a row opens that doctor's detail page.
     */
    private Card initFamilyDoctorCard() {
        SimpleDoctorAdapter adapter = new SimpleDoctorAdapter(this);
        ListCardProvider listCardProvider = new Card.Builder(this)
                .setTag(TAG_CARD_FAMILY_DOCTOR)
                .withProvider(new ListCardProvider())
                .setLayout(getFamilyDoctorCardLayout())
                .setTitle(com.galberex.center.R.string.my_family_doctor)
                .setTitleResourceColor(com.health.im.R.color.color_777777)
                .setListViewEmptyViewResId(com.galberex.center.R.id.family_doctor_list_empty_view)
                .setAdapter(adapter)
                .addAction(com.galberex.center.R.id.family_doctor_list_empty_view, addFamilyDoctorAction)
                .setOnItemClickListener(onFamilyDoctorClickListener);
        return listCardProvider.endConfig().build();
    }

    protected int getStarDoctorCardLayout() {
        return com.health.im.R.layout.summary_card_with_list_view_layout;
    }

    protected int getStarDoctorSubTitleColor() {
        return com.seldafen.R.color.black_dark;
    }

    /**
     * The right action area opens doctor search, and tapping a row reports statistics and opens
     * the detail page; layout and subtitle color come from getters that subclasses can override.
     */
    private Card initStarDoctorCard() {
        SimpleDoctorAdapter adapter = new SimpleDoctorAdapter(this);
        ListCardProvider listCardProvider = new Card.Builder(this)
                .setTag(TAG_CARD_STAR_DOCTOR)
                .withProvider(new ListCardProvider())
                .setLayout(getStarDoctorCardLayout())
                .setTitle(com.galberex.center.R.string.label_top_doctor)
                .setTitleResourceColor(com.health.im.R.color.color_777777)
                .setSubtitle(com.galberex.center.R.string.label_find_doctor)
                .setSubtitleResourceColor(getStarDoctorSubTitleColor())
                .setDrawable(com.health.im.R.drawable.grey_right_arrow)
                .setAdapter(adapter)
                .addAction(com.health.im.R.id.right_action_layout, searchDoctorAction)
                .setOnItemClickListener(onStarDoctorClickListener);
        return listCardProvider.endConfig().build();
    }

    // for family doctor and star doctor
    public void setDoctorData(@NonNull ListCardProvider listCardProvider, @NonNull List<DoctorItemViewData> data) {
        // Only a SimpleDoctorAdapter is updated; any other adapter leaves the card as it is.
        ListAdapter adapter = listCardProvider.getAdapter();
        if (adapter instanceof SimpleDoctorAdapter) {
            SimpleDoctorAdapter simpleDoctorAdapter = (SimpleDoctorAdapter) adapter;
            simpleDoctorAdapter.alertData(data);
        }
    }

    /**
     * Finds a card by building a probe card with the same tag and asking the adapter for its
     * position; the build methods treat a null result as no such card.
     */
    private Card getCard(int tag) {
        Card targetCard = new Card.Builder(this)
                .setTag(tag)
                .withProvider(new CardProvider())
                .endConfig()
                .build();
        int position = mListView.getAdapter().getPosition(targetCard);
        return mListView.getAdapter().getCard(position);
    }


    /**
     * Reads the single Data that the style 1 card was built with and dispatches it.
     */
    private final Action one_style_action = new ViewAction(this).setListener(new OnActionClickListener() {

        @Override
        public void onActionClicked(View view, Card card) {
            IssuedCardOneStyleProvider provider = (IssuedCardOneStyleProvider) card.getProvider();
            if (provider != null) {
                Data data = provider.getIssuedCard();
                handIssuedCardClick(data);
            }
        }
    });

    private final Action two_style_left_action = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            // The left and right panels of the style 3 card each dispatch their own Data from the
            // provider.
            IssuedCardTwoStyleProvider provider = (IssuedCardTwoStyleProvider) card.getProvider();
            if (provider != null) {
                Data data = provider.getLeftIssuedCard();
                handIssuedCardClick(data);
            }
        }
    });

    private final Action two_style_right_action = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            IssuedCardTwoStyleProvider provider = (IssuedCardTwoStyleProvider) card.getProvider();
            Data data = provider.getRightnIssuedCard();
            handIssuedCardClick(data);
        }
    });

    /**
     * Converts the row's view data back to a DoctorInfo through the presenter before opening the
     * detail page; rows that are not SimpleDoctorItemView are only logged.
     */
    private final AdapterView.OnItemClickListener onFamilyDoctorClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (view instanceof SimpleDoctorItemView) {
                SimpleDoctorItemView simpleDoctorItemView = (SimpleDoctorItemView) view;
                DoctorItemViewData doctorItemViewData = simpleDoctorItemView.getDoctorItemViewData();
                DoctorInfo doctorInfo = familyAndStarDoctorPresenter.translateToDoctorInfo(doctorItemViewData);
                gotoDoctorDetailActivity(doctorInfo);
            } else {
                Logger.e(TAG, "Unknown view type!");
            }
        }
    };

    private final ViewAction addFamilyDoctorAction = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            addFamilyDoctor();
        }
    });

    /**
     * Opens the add screen only when PatientHelper.checkIsLoging returns true.
     */
    private void addFamilyDoctor() {
        if (PatientHelper.checkIsLoging(this)) {
            startActivityBase(AddFamilyDoctorActivity.class, null);
        }
    }

    private final ViewAction searchDoctorAction = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            gotoSearchDoctorUI();
        }
    });
    private final AdapterView.OnItemClickListener onStarDoctorClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The click is reported before the view check, so every tap is counted.
            reportStarDoctorClickEvent();
            if (view instanceof SimpleDoctorItemView) {
                SimpleDoctorItemView simpleDoctorItemView = (SimpleDoctorItemView) view;
                DoctorItemViewData doctorItemViewData = simpleDoctorItemView.getDoctorItemViewData();
                DoctorInfo doctorInfo = familyAndStarDoctorPresenter.translateToDoctorInfo(doctorItemViewData);
                gotoDoctorDetailActivity(doctorInfo);
            } else {
                Logger.e(TAG, "Unknown view type!");
            }
        }
    };

    /**
     * The detail activity class comes from VersionHelper, and the doctor is packed into the bundle
     * by IntentUtils.
     */
    private void gotoDoctorDetailActivity(DoctorInfo doctorInfo) {
        Bundle bd = IntentUtils.encodeDoctorBundle(doctorInfo);
        startActivityBase(VersionHelper.getDoctorDetailActivityClass(this), bd);
    }

    private void reportStarDoctorClickEvent() {
        StatisticsUtils.reportSummaryClickEvent(this, "StarDoctor_Avatar", mLastTime);
        mLastTime = System.currentTimeMillis();
    }

    /**
     * Runs on RefreshFamilyDoctorStateEvent and reloads both doctor lists through the presenter.
     */
    private void refreshFamilyDoctorState() {
        familyAndStarDoctorPresenter.getStarAndFamilyDoctors(false);
    }

    /**
     * Tolerates a null list view, then removes the tagged card after marking it dismissible;
     * removeFamilyDoctorCard uses it.
     */
    protected void removeCardByTag(MaterialListView materialListView, int tag) {
        if (materialListView != null) {
            Card card = getCardByTag(materialListView, tag);
            if (card != null) {
                card.setDismissible(true);
                materialListView.getAdapter().remove(card, false);
            }
        }
    }

    /**
     * Returns null for a null list view; otherwise it does the same probe lookup as getCard.
     */
    protected Card getCardByTag(MaterialListView materialListView, int tag) {
        if (materialListView == null) {
            return null;
        }
        Card targetCard = new Card.Builder(this)
                .setTag(tag)
                .withProvider(new CardProvider())
                .endConfig()
                .build();
        int position = materialListView.getAdapter().getPosition(targetCard);
        return materialListView.getAdapter().getCard(position);
    }

    /**
     * Only the three feed item view types carry data; any other view gives null.
     */
    private InfoListEntity getDataFromItemView(View view) {
        InfoListEntity itemData;
        if (view instanceof FeedOnlyTextItemView) {
            itemData = ((FeedOnlyTextItemView) view).getData();
        } else if (view instanceof FeedOnlyImageItemView) {
            itemData = ((FeedOnlyImageItemView) view).getData();
        } else if (view instanceof FeedImageAndTextItemView) {
            itemData = ((FeedImageAndTextItemView) view).getData();
        } else {
            itemData = null;
            Logger.w(TAG, "View type may be error");
        }
        return itemData;
    }

    /**
     * Opens the URL through the application's web view helper; an empty URL is only logged.
     */
    public void gotoWebViewActivity(String title, String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.d(TAG, "url is empty");
        } else {
            BaseApplication.getInstance().toWebViewActivity(title, url);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // Red point events rebind the whole list; network events show the prompt when the network
        // is disconnected; family doctor events reload the doctors; all other events go to the
        // superclass.
        if (event instanceof RefreshRedPointEvent) {
            mListView.getAdapter().notifyDataSetChanged();
        } else if (event instanceof NetWorkChangedEvent) {
            NetWorkChangedEvent
                    dEvent = (NetWorkChangedEvent) event;
            boolean isNetWorkConnected = dEvent.mNetWorkConnected;
            showNetWorkDisconnected(!isNetWorkConnected);
        } else if (event instanceof RefreshFamilyDoctorStateEvent) {
            refreshFamilyDoctorState();
        } else {
            super.onEventMainThread(event);
        }
    }

    /**
     * Returns 0 for a null model or an empty or unparsable value, and "2" gives 2.
     */
    private int getGridViewColumnCount(FirstPageItemListModel model) {
        int column = 0;
        if (model != null && !TextUtils.isEmpty(model.getColumn_number())) {
            try {
                column = Integer.parseInt(model.getColumn_number());
            } catch (NumberFormatException e) {
                Logger.d(e.getMessage());
            }
        }
        return column;
    }

    /**
     * 院外处方进入URL
     */
    private void gotoOutsidePrescriptionWebPage(Data data) {
        // Disabled entries only show their message. If login is required and the check fails, the
        // data is kept in webviewData for onLoginCompleted; otherwise the stash is cleared and the
        // URL opens with the extra argument 1.
        if (data.isDisable()) {
            ToastUtil.getInstance(this).showPromptDialog(data.getMessage());
        } else if (data.getNeedLogin() == 1 && !PatientHelper.checkIsLoging(this)) {
            webviewData = data;
            Logger.e(TAG, "Go to outside prescriptions, you need to log in first. needLogin=" + data.getNeedLogin());
        } else {
            webviewData = null;
            String baseUrl = data.getUrl();
            if (TextUtils.isEmpty(baseUrl)) {
                Logger.e(TAG, "Target url is empty!");
            } else {
                PatientUiUtils.gotoWebViewActivity(this, "", data.getUrl(), 1);
            }
        }
    }

    /**
     * 购药中转页面URL
     */
    private void gotoDrugMallWebPage(Data data) {
        // Applies the same rules as gotoOutsidePrescriptionWebPage, but opens the URL with the
        // extra argument 2.
        if (data.isDisable()) {
            ToastUtil.getInstance(this).showPromptDialog(data.getMessage());
        } else if (data.getNeedLogin() == 1 && !PatientHelper.checkIsLoging(this)) {
            webviewData = data;
            Logger.e(TAG, "Go to outside prescriptions, you need to log in first. needLogin=" + data.getNeedLogin());
        } else {
            webviewData = null;
            String baseUrl = data.getUrl();
            if (TextUtils.isEmpty(baseUrl)) {
                Logger.e(TAG, "Target url is empty!");
            } else {
                PatientUiUtils.gotoWebViewActivity(this, "", data.getUrl(), 2);
            }
        }
    }

    /**
     * Current doctor talk card, replaced each time buildDoctorTalkCard runs.
     */
    private Card mDoctorTalkCard;
    /**
     * Entity behind the doctor talk card; the header action and the item click listener read its
     * more URL, talk URL and talk list.
     */
    private PatientListEntity mPatientListEntity;

    /**
     * Removes the old card, then builds an empty-state card when the talk list is null or empty,
     * or a list card otherwise. The new card goes right after the disease card, so a disease card
     * at 3 puts it at 4; with no disease card it is appended.
     */
    public void buildDoctorTalkCard(PatientListEntity entity) {
        if (mDoctorTalkCard != null) {
            mDoctorTalkCard.setDismissible(true);
            mListView.getAdapter().remove(mDoctorTalkCard, false);
        }
        mPatientListEntity = entity;
        if (mPatientListEntity.getDoctorTalk_list() == null
                || mPatientListEntity.getDoctorTalk_list().isEmpty()) {
            mDoctorTalkCard = initDoctorTalkEmptyCard(mPatientListEntity);
        } else {
            mDoctorTalkCard = initDoctorTalkCard();
            setDoctorTalkCardCardData((ListCardProvider) mDoctorTalkCard.getProvider(), mPatientListEntity);
        }
        int position = getDiseaseCardPosition();
        if (-1 == position) {
            mListView.getAdapter().add(mDoctorTalkCard, false);
        } else {
            mListView.getAdapter().add(position + 1, mDoctorTalkCard, false);
        }
    }

    private int getDiseaseCardPosition() {
        Card targetCard = new Card.Builder(this)
                .setTag(DISEASE_CARD_TAG)
                .withProvider(new CardProvider())
                .endConfig()
                .build();
        return mListView.getAdapter().getPosition(targetCard);
    }

    /**
     * The empty-state provider receives the whole entity.
     */
    private Card initDoctorTalkEmptyCard(PatientListEntity entity) {
        DoctorTalkEmptyCardProvider provider = new Card.Builder(this)
                .setTag("TAG_EMPTY_DOCTOR_TALK")
                .withProvider(new DoctorTalkEmptyCardProvider())
                .setLayout(com.galberex.center.R.layout.card_empty_doctor_talk)
                .setPatientListEntity(entity);
        return provider.endConfig().build();
    }

    /**
     * position indexes getDoctorTalk_list, the list that setDoctorTalkCardCardData gave the
     * adapter. The URL is talkUrl plus talkId and roleType=PATIENT, so talkId 42 gives
     * talkUrl?talkId=42&roleType=PATIENT.
     */
    private final AdapterView.OnItemClickListener mOnDoctorTalkItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (view instanceof DoctorTalkItemView) {
                if (mPatientListEntity != null) {
                    DoctorTalk talk = mPatientListEntity.getDoctorTalk_list().get(position);
                    String url = mPatientListEntity.getTalkUrl();

                    StringBuffer buffer = new StringBuffer();
                    buffer.append(url).append("?").append("talkId").append("=").append(talk.getTalkId())
                            .append("&").append("roleType").append("=").append("PATIENT");
                    IntentUtils.gotoWebActivity(null, buffer.toString());
                }
            }
        }
    };

    /**
     * Header taps go to mViewAction and row taps to mOnDoctorTalkItemClickListener.
     */
    private Card initDoctorTalkCard() {
        DoctorTalkAdapter adapter = new DoctorTalkAdapter(this);

        ListCardProvider listCardProvider = new Card.Builder(this)
                .setTag("TAG_DOCTOR_TALK")
                .withProvider(new ListCardProvider())
                .setLayout(com.galberex.center.R.layout.card_doctor_talk_layout)
                .setAdapter(adapter)
                .addAction(com.galberex.center.R.id.doctor_talk_header, mViewAction)
                .setOnItemClickListener(mOnDoctorTalkItemClickListener);

        return listCardProvider.endConfig().build();
    }

    public void setDoctorTalkCardCardData(ListCardProvider listCardProvider, PatientListEntity data) {
        DoctorTalkAdapter adapter = (DoctorTalkAdapter) listCardProvider.getAdapter();
        adapter.alertData(data.getDoctorTalk_list());
    }

    /**
     * Needs a current user id and a register URL in the model. The parameter joins the app id and
     * the user id with two underscores, so app id 7 and uid u1 give doctorGuid=7__u1, and
     * WebLinkManager combines it with the URL.
     */
    @Override
    public void navigateToBJ114Register() {
        String guid = AppSharedPreferencesHelper.getCurrentUid();
        if (TextUtils.isEmpty(guid)) {
            Logger.e(TAG, "CurrentUid is empty!");
        } else if (mFirstpageModel == null || TextUtils.isEmpty(mFirstpageModel.getBj114RegisterUrl())) {
            Logger.e(TAG, "BJ 114 register url is empty!");
        } else {
            String targetUrl = mFirstpageModel.getBj114RegisterUrl();
            String params = "doctorGuid".concat("=").concat(String.valueOf(SystemFunction.getAppId())).concat("__").concat(guid);
            String completeUrl = WebLinkManager.generateCompleteWebLink(targetUrl, params);
            ((AppBaseApplication) getApplication()).gotoWebViewActivity("", completeUrl);
        }
    }

    @Override
    public void startStepService() {
        // TodayStepManager is initialised with the application before the save-records service
        // starts.
        TodayStepManager.init(getApplication());
        SaveStepRecordsService.startSaveRecords(RecyclerSummaryActivity.this, false);
    }

    @Override
    public void navigateToDialerUIV2() {
        // Does nothing until the model has SOS entries. titles and tels are index-aligned, so
        // sheet row i shows title i and number i, and selecting it calls tels.get(i).
        final List<SOSInfo> infos = mFirstpageModel == null ? null : mFirstpageModel.getSos_infos();
        if (infos != null && infos.size() > 0) {
            List<String> titles = new ArrayList<>();
            List<String> tels = new ArrayList<>();

            for (SOSInfo info : infos) {
                titles.add(info.getTitle());
                tels.add(info.getTel());
            }

            new SheetDialog(this, new SheetDialog.Listener() {
                @Override
                public void select(int position, String string) {
                    UiUtils.emitCalling(RecyclerSummaryActivity.this, tels.get(position));
                }
            }, new SheetDialog.BuilderHelper() {
                @Override
                public View createItemView(Context context, int position, ViewGroup parent) {
                    return LayoutInflater.from(context).inflate(com.seldafen.R.layout.single_text_v2, parent, false);
                }

                @Override
                public void updateItemView(int position, String string, View itemView) {
                    TextView title = ButterKnife.findById(itemView, com.seldafen.R.id.title);
                    if (title != null) {
                        title.setText(titles.get(position));
                    }

                    TextView tel = ButterKnife.findById(itemView, com.seldafen.R.id.tel);
                    if (tel != null) {
                        tel.setText(tels.get(position));
                    }
                }
            }).showSheetBase(tels, getResources().getColor(com.health.im.R.color.primary),
                    getResources().getColor(com.health.im.R.color.white));
        }
    }

    /**
     * Injected in initPresenter, attached to this view there and detached in onDestroy.
     */
    @Inject
    GetAdvertisingInfoPresenter getAdvertisingInfoPresenter;

    @Override
    public void onGetAdvertisingInfoFinish(AdvertisingInfoModel model) {
        refreshLocalBannerCard(model);
    }

    /**
     * Only entries whose isSupportFunction is true add an image and a link, so three entries with
     * one unsupported give two banners; a null or empty list gives no banners.
     */
    private void refreshLocalBannerCard(AdvertisingInfoModel model) {
        List<String> imageUrls = new ArrayList<>();
        List<String> weblinks = new ArrayList<>();

        List<AdvertisingItemData> itemDataList = model.getInfoArr();
        if (itemDataList == null || itemDataList.isEmpty()) {
            imageUrls.clear();
            weblinks.clear();
        } else {
            for (AdvertisingItemData itemData : itemDataList) {
                if (itemData.isSupportFunction()) {
                    imageUrls.add(itemData.getIconurl());
                    weblinks.add(itemData.getWebURL());
                }
            }
        }

        if (localConfigBannerProvider != null) {
            localConfigBannerProvider.setData(itemDataList);
            localConfigBannerProvider.setBanners(imageUrls, weblinks);
        }
    }

    private void gotoBinHaiSignInChargeDoctorActivity() {
        SearchInChargeDoctorsActivity.start(this);
    }

    private boolean isLocalBannerStyle(String cardStyle) {
        return TextUtils.equals(CARD_STYLE_LOCAL_BANNER, cardStyle);
    }

    /**
     * Detaches the advertising presenter that initPresenter attached.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        getAdvertisingInfoPresenter.detachViewFromPresenter();
    }

}
