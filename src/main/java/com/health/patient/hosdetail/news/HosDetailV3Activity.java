/*
 * Shows one hospital's detail screen: a header card with the hospital image and its info lines,
 * followed by two-column grid cards of service categories loaded from the server. onContentChanged
 * reads the "hospital_info" extra and this activity's config strings, wires pull-to-refresh and
 * two presenters, then calls syncData. syncData sends a category-list request (V3 or V4) and a
 * hospital-detail request. Each request's showProgress/hideProgress moves mRefreshCount up and
 * down, and the success callbacks store their data but only rebuild the list once that counter has
 * dropped below one. Taps on grid items are routed by item type and function id to other screens.
 */
package com.health.patient.hosdetail.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.card.Action;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ImageViewAction;
import com.peldavan.materialList.card.adapter.CommonListItemAdapter;
import com.peldavan.materialList.card.provider.GridCardProvider;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.commonlistissued.CommonListIssuedV3Presenter;
import com.health.patient.commonlistissued.CommonListIssuedV3PresenterImpl;
import com.health.patient.commonlistissued.CommonListIssuedV3View;
import com.health.patient.hosintroduction.HosIntroductionActivity;
import com.health.patient.navigation.NavigationActivity;
import com.health.patient.tabsummary.VersionHelper;
import com.health.patient.util.PatientHelper;
import com.health.patient.util.PatientUtil;
import com.hospitalvideo.HospitalVideoIntroductionActivity;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.bean.CommonList;
import com.evtario.appbase.bean.CommonListCategory;
import com.evtario.appbase.bean.CommonListCategoryList;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.HospitalInfo;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class HosDetailV3Activity extends NavigationActivity implements HospitalDetailV2Contract.View, CommonListIssuedV3View {
    /**
     * Compared with the ids of items whose type is neither 11 nor 12; a match opens the hospital
     * introduction instead of the generic list screen.
     */
    private static final String ID_YIYUANJIANJIE = "8";
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.material_listview)
    PullToRefreshMaterialListView mPullToRefreshRecycleView;

    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView promptView;

    MaterialListView mListView;

    /**
     * Groups from the last successful category response; null until then, and refreshUI draws
     * nothing while it is null. addNavigationItems inserts a group at index 0.
     */
    private List<CommonListCategory> mCategoryList;
    /**
     * Config strings for this activity; the code checks "smart_hospital", "common_list_v4",
     * "Navigation" and "none_hos_msg".
     */
    private List<String> mActivityConfigs;
    /**
     * Starts as the parcel from the intent and is replaced by each successfully parsed detail
     * response.
     */
    private HospitalInfo hospitalDetailIfo;
    private CommonListIssuedV3Presenter mPresenter;
    private HospitalDetailV2Contract.Presenter hospitalDetailV2Presenter;
    private String mHos_guid;
    /**
     * Time of the previous summary click, passed to the statistics report; it is 0 before the
     * first click.
     */
    private long mLastTime;
    /**
     * Number of requests whose progress was shown but not yet hidden.
     */
    private int mRefreshCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_detail_v3);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        mActivityConfigs = PatientUtil.getActivityConfigs(this, "HosDetailV3Activity");
        if (mActivityConfigs.contains("smart_hospital")) {
            //智慧医院标志
            VersionHelper.markSmartHos();
        }
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            hospitalDetailIfo = bd.getParcelable("hospital_info");
        }
        // Without hospital info the activity finishes before any view, listener or presenter is
        // set up, so no request is ever sent.
        if (hospitalDetailIfo == null) {
            Logger.e("hos info is null");
            finish();
        } else {
            // An empty guid falls back to hospital_guid; if both are empty, syncData logs the
            // error and sends nothing.
            mHos_guid = hospitalDetailIfo.getGuid();
            if (StringUtil.isEmpty(mHos_guid)) {
                mHos_guid = hospitalDetailIfo.getHospital_guid();
            }
            mContext = this;
            mListView = (MaterialListView) mPullToRefreshRecycleView.getRefreshableView();
            // Only pulling down reloads; the pull-up handler is intentionally empty.
            mPullToRefreshRecycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                    syncData();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                }
            });
            hospitalDetailV2Presenter = new HospitalDetailV2PresenterImpl(this, this);
            mPresenter = new CommonListIssuedV3PresenterImpl(this, this);
            initTitle();
            syncData();
        }
    }

    /**
     * When the network is available, hides the error view and shows the list. It then requests the
     * V4 category list if the config has "common_list_v4" or "smart_hospital", otherwise V3, and
     * also requests the hospital detail. When offline, it shows the no-internet view and hides the
     * list.
     */
    private void syncData() {
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(promptView, mPullToRefreshRecycleView);
            mPullToRefreshRecycleView.setVisibility(View.VISIBLE);
            if (StringUtil.isEmpty(mHos_guid)) {
                Logger.e("hospital_guid is null");
            } else {
                if (mActivityConfigs.contains("common_list_v4") || mActivityConfigs.contains("smart_hospital")) {
                    mPresenter.getCommonListIssuedV4(mHos_guid, true);
                } else {
                    mPresenter.getCommonListIssuedV3(mHos_guid, true);
                }
                hospitalDetailV2Presenter.getHospital(true);
            }
        } else {
            PageNullOrErrorView.showNoInternetView(promptView);
            mPullToRefreshRecycleView.setVisibility(View.GONE);
        }
    }

    private void initTitle() {
        if (VersionHelper.isSmartHosDetailActivity()) {
            decodeSystemTitle(getString(R.string.net_hos_title_hospital_detail), backClickListener);
        } else {
            decodeSystemTitle(getString(R.string.galberex_title_hospital_detail), backClickListener);
        }

        // The call button is added only when a telephone number is stored, and the tap handler
        // dials the number read here.
        final String telephone = getTelephone();
        if (!TextUtils.isEmpty(telephone)) {
            // display call button
            overrideRightActionImageBtn(com.seldafen.R.drawable.mm_title_dialer, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiUtils.emitCalling(HosDetailV3Activity.this, telephone);
                }
            });
        }

    }

    @Override
    public void onEventMainThread(Object event) {
        // A reload event re-runs syncData; every other event goes to the parent handler.
        if (event instanceof PageStatusReloadEvent) {
            syncData();
        } else {
            super.onEventMainThread(event);
        }

    }

    @Override
    public void showProgress() {
        // With both requests in flight the counter reaches 2. The first hideProgress leaves it at
        // 1, so the spinner stays up, and the second drops it to 0.
        showLoadingView();
        mRefreshCount++;
    }

    @Override
    public void hideProgress() {
        mRefreshCount--;
        // Only when no request is still pending are the loading view dismissed and the
        // pull-to-refresh gesture ended.
        if (mRefreshCount < 1) {
            dismissLoadingView();
            mPullToRefreshRecycleView.onRefreshComplete();
        }
    }

    @Override
    public void refreshHosDepartment(String result) {

    }

    @Override
    public void refreshHosDetailInfo(String result) {
        // A response without a "data" object is ignored, so the current hospital info and list
        // stay as they were.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        if (data != null) {
            HospitalInfo info = JSON.parseObject(data.toJSONString(), HospitalInfo.class);
            if (null == info) {
                Logger.e(TAG, "refreshHosDetailInfo, invalid hospital info result = " + result);
                return;
            }
            // The header is rebuilt from this info on the next refreshUI. That happens only if the
            // category list has already arrived, because refreshUI returns early while
            // mCategoryList is null.
            hospitalDetailIfo = info;
            displaySuccessUI();
        }
    }

    @Override
    public void refreshCommonListIssuedSuccess(String result) {
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        if (data != null) {
            // A parse failure yields null rather than throwing; it is logged and the previous list
            // is kept.
            CommonListCategoryList model = JSonUtils.parseObjectWithoutException(data.toJSONString(), CommonListCategoryList.class);
            if (null == model) {
                Logger.d(TAG, "CommonListCategoryList model is null result = " + result);
                return;
            }
            mCategoryList = model.getGroups();
            // The navigation group is inserted at the front of the group list just parsed from
            // this response.
            if (mActivityConfigs.contains("Navigation")) {
                addNavigationItems();
            }
            displaySuccessUI();
        } else {
            Log.d(TAG, "CommonListCategoryList data is null");
        }
    }

    /**
     * Skips the rebuild while mRefreshCount shows pending requests, so a response handled while
     * the other request is still running only stores its data.
     */
    private void displaySuccessUI() {
        if (mRefreshCount < 1) {
            refreshUI();
        }
    }

    /**
     * Gets the first-page items for "yiyuandaohang" and flattens every model's first_page_array
     * into CommonList entries. It wraps them in one category titled with the navigation string and
     * puts it first, so it is drawn directly under the header.
     */
    private void addNavigationItems() {
        List<FirstPageItemListModel> pageItems = getRefreshedItem("yiyuandaohang");
        CommonListCategory commonListCategory = new CommonListCategory();
        commonListCategory.setName(getString(R.string.title_hospital_navigation));
        ArrayList<CommonList> commonListItems = new ArrayList<>();
        for (FirstPageItemListModel model : pageItems) {
            List<FirstPageItemInfo> items = model.getFirst_page_array();
            for (FirstPageItemInfo item : items) {
                commonListItems.add(convertToCommonList(item));
            }
        }
        commonListCategory.setItems(commonListItems);
        mCategoryList.add(0, commonListCategory);
    }

    /**
     * The icon prefers the default icon and falls back to the icon URL. The URL prefers the item's
     * web URL and otherwise is built from the H5 entry registered for the function id.
     */
    private CommonList convertToCommonList(FirstPageItemInfo item) {
        CommonList commonList = new CommonList();
        commonList.setName(FirstPageItemInfo.getTitle(this, item.getTitle()));
        String iconPath = item.getDefaulticon();
        if (TextUtils.isEmpty(iconPath)) {
            iconPath = item.getIconurl();
        }
        commonList.setIcon(iconPath);
        commonList.setFunctionid(item.getFuncionid());
        String targetUrl = item.getWebURL();
        if (TextUtils.isEmpty(targetUrl)) {
            targetUrl = SystemFunction.getRuntimeNavigationUrl(PatientUtil.getH5Item(mContext, item.getFuncionid()));
        }
        commonList.setUrl(targetUrl);
        commonList.setFunctionid(item.getFuncionid());
        commonList.setType(item.getType());
        return commonList;
    }

    /**
     * Reverse mapping used before page navigation. Only the name, icon, URL and function id are
     * copied, and "yuanwaidaohang" is additionally flagged as needing URL parameters.
     */
    private FirstPageItemInfo convertToFirstPageItemInfo(CommonList commonList) {
        FirstPageItemInfo itemInfo = new FirstPageItemInfo();
        itemInfo.setTitle(commonList.getName());
        itemInfo.setDefaulticon(commonList.getIcon());
        itemInfo.setWebURL(commonList.getUrl());
        itemInfo.setFuncionid(commonList.getFunctionid());
        if (TextUtils.equals(itemInfo.getFuncionid(), "yuanwaidaohang")) {
            itemInfo.setItem_url_need_paras(true);
        }
        return itemInfo;
    }

    @Override
    public void refreshCommonListIssuedFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    /**
     * An HTTP error replaces the list with the same no-internet view used when offline.
     */
    @Override
    public void setHttpException(String error) {
        PageNullOrErrorView.showNoInternetView(promptView);
        mPullToRefreshRecycleView.setVisibility(View.GONE);
    }

    /**
     * Clears the adapter, adds the header card, then adds one two-column grid card per category,
     * each with its own item adapter. A category with null items gets an empty adapter, so its
     * titled card still appears.
     */
    private void refreshUI() {
        if (mCategoryList != null) {
            mListView.getAdapter().clearAll();
            mListView.getAdapter().add(getHeaderCard(), false);
            for (CommonListCategory model : mCategoryList) {
                ArrayAdapter adapter = new CommonListItemAdapter(this, VersionHelper.getHosDetailCardItemLayout());
                String title = model.getName();
                int titleColor = com.health.im.R.color.index_bar_color;
                int cardViewResId = VersionHelper.getHosDetailCardLayout();
                if (model.getItems() == null) {
                    adapter.addAll(new ArrayList());
                } else {
                    adapter.addAll(model.getItems());
                }
                Card card = new Card.Builder(this)
                        .setTag("GRID_CARD")
                        .withProvider(new GridCardProvider())
                        .setLayout(cardViewResId)
                        .setTitle(title)
                        .setTitleResourceColor(titleColor)
                        .setAdapter(adapter)
                        .setNumColumn(2)
                        .setOnItemClickListener(mItemClickListener)
                        .endConfig()
                        .build();
                mListView.getAdapter().add(card, false);
            }
        }
    }

    private Card getHeaderCard() {
        Card card;
        // With "none_hos_msg" configured, the header shows only the hospital image; otherwise it
        // also lists the info lines.
        if (mActivityConfigs.contains("none_hos_msg")) {
            card = buildOnlyHospitalImageCard();
        } else {
            card = buildHospitalDetailInfoCard();
        }
        return card;
    }

    public Card buildOnlyHospitalImageCard() {
        CardProvider cardProvider = new Card.Builder(this)
                .withProvider(new CardProvider<>())
                .setLayout(R.layout.zonghefuwu_header_card_none_hos_msg_layout)
                .addAction(com.health.im.R.id.image, hospitalImageAction);
        if (hospitalDetailIfo != null) {
            cardProvider.setDrawable(hospitalDetailIfo.getImage());
        }
        return cardProvider.endConfig().build();
    }

    /**
     * A null or empty image becomes "". The content strings are turned into label/value pairs for
     * the list adapter, and the hospital version is handed to the provider so it can toggle the
     * video marker.
     */
    public Card buildHospitalDetailInfoCard() {
        List<Pair<String, String>> pairList = new ArrayList<>();
        String imageUrl = "";
        if (hospitalDetailIfo != null) {
            imageUrl = hospitalDetailIfo.getImage();
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = "";
            }
            List<String> itemList = hospitalDetailIfo.getContent();
            if (itemList != null) {
                pairList = parseHospitalDetailItem(itemList);
            }
        }
        HospitalDetailAdapter adapter = new HospitalDetailAdapter(this);
        adapter.alertData(pairList);

        ListCardProvider listCardProvider = new Card.Builder(this)
                .withProvider(new MyListCardProvider(hospitalDetailIfo.getVersion()))
                .setLayout(R.layout.zonghefuwu_header_card_layout)
                .setDrawable(imageUrl)
                .setAdapter(adapter)
                .addAction(com.health.im.R.id.image, hospitalImageAction);

        return listCardProvider.endConfig().build();
    }

    /**
     * Tapping the header image opens the hospital introduction.
     */
    private final Action hospitalImageAction = new ImageViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            gotoHospitalInfoActivity();
        }
    });

    /**
     * Version 0 opens the plain introduction screen and any other version opens the video
     * introduction. Both receive the title and the current hospital info.
     */
    private void gotoHospitalInfoActivity() {
        Bundle bd = new Bundle();
        bd.putString("activity_title", getString(R.string.jinhaihu_title_hospital_detail1));
        bd.putParcelable("hospital_info", hospitalDetailIfo);
        Intent intent;
        if (hospitalDetailIfo.getVersion() == 0) {
            intent = new Intent(this, HosIntroductionActivity.class);
        } else {
            intent = new Intent(this, HospitalVideoIntroductionActivity.class);
        }
        intent.putExtras(bd);
        startActivity(intent);
    }

    /**
     * Strips every double quote and brace, then splits on the first colon only. For example,
     * {"Beds":"1200"} becomes Beds:1200 and then ("Beds", "1200"), and a value that contains a
     * colon keeps it intact. A line with no colon becomes (line, "").
     */
    private List<Pair<String, String>> parseHospitalDetailItem(List<String> itemList) {
        List<Pair<String, String>> pairList = new ArrayList<>(itemList.size());
        for (String s : itemList) {
            s = s.replaceAll("\"", "");
            s = s.replaceAll("\\{", "");
            s = s.replaceAll("\\}", "");
            String[] arrays = s.split(":", 2);
            Pair<String, String> pair;
            if (arrays.length > 1) {
                pair = new Pair<>(arrays[0], arrays[1]);
            } else {
                pair = new Pair<>(arrays[0], "");
            }
            pairList.add(pair);
        }
        return pairList;
    }

    /**
     * After the standard list rendering, hides the video_image view for version 0 and shows it
     * otherwise, matching gotoHospitalInfoActivity's choice of screen.
     */
    private static class MyListCardProvider extends ListCardProvider {

        private int version;

        public MyListCardProvider(int version) {
            this.version = version;
        }

        @Override
        public void render(@NonNull View view, @NonNull Card card) {
            super.render(view, card);
            ImageView viewById = (ImageView) view.findViewById(R.id.video_image);
            if (version == 0) {
                viewById.setVisibility(View.GONE);
            } else {
                viewById.setVisibility(View.VISIBLE);
            }
        }
    }

    private String getTelephone() {
        return AppSharedPreferencesHelper.getHospitalDetailTelephone();
    }


    /**
     * Handles only views tagged with a CommonListItemViewHolder. Type 11 is routed by function id,
     * type 12 opens the item's action URL in a web page titled with its name, and any other type
     * is routed by item id.
     */
    private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (CommonListItemAdapter.CommonListItemViewHolder.class.isInstance(view.getTag())) {
                CommonListItemAdapter.CommonListItemViewHolder holder = (CommonListItemAdapter.CommonListItemViewHolder) view.getTag();
                CommonList item = holder.getItem();
                if (item == null) {
                    Logger.e(TAG, "CommonList Item is null");
                    return;
                }
                if (11 == item.getType()) {
                    if ("jdzonghefuwu".equals(item.getFunctionid())) {
                        //jd开普乐
                        if (PatientHelper.checkIsLoging(HosDetailV3Activity.this)) {
                            IntentUtils.gotoJdKaiPuLe(HosDetailV3Activity.this);
                        }
                    } else if ("yiyuanjianjie".equals(item.getFunctionid())) {
                        //医院介绍
                        gotoHospitalInfoActivity();
                    } else {
                        FirstPageItemInfo firstPageItemInfo = convertToFirstPageItemInfo(item);
                        doPageNavigation(firstPageItemInfo);
                        // The report receives the time of the previous click, which is 0 on the
                        // first, before mLastTime is updated to now.
                        StatisticsUtils.reportSummaryClickEvent(HosDetailV3Activity.this, firstPageItemInfo.getFuncionid(), mLastTime);
                        mLastTime = System.currentTimeMillis();
                    }
                } else if (12 == item.getType()) {
                    openLinkUrl(item.getName(), item.getActionURL());
                } else {
                    if (TextUtils.equals(ID_YIYUANJIANJIE, item.getId())) { //医院介绍
                        gotoHospitalInfoActivity();
                    } else {
                        IntentUtils.gotoCommonListIssued(HosDetailV3Activity.this, item.getId(), item.getType(), item.getName());
                    }
                }
            } else {
                Logger.e(TAG, "not CommonListItemView click");
            }
        }
    };
}
