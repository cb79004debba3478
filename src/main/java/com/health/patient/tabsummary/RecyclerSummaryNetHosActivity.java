/*
 * Specialises the card-based summary screen with its own layouts and a top bar that sits over a
 * RecyclerView of cards. Once the content view is set, onContentChanged looks up the search bar
 * views and installs three behaviours on the top bar: pull-down fades it, scrolling switches its
 * style, and a click opens doctor search. The card overrides choose where cards go: the banner at
 * position 0, the news card at index 2, and the doctor cards relative to the card tagged 6.
 * Network status reports decide whether the top bar is visible.
 */
package com.health.patient.tabsummary;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.handmark.pulltorefresh.library.OnPullDownListener;
import com.health.patient.searchDoctor.DoctorSearchActivity;
import com.noticecard.NoticeBanner;
import com.noticecard.provider.IssuedNewsProvider;
import com.evtario.mvp.feed.FeedAdapter;
import com.evtario.patientbase.bean.NoticeItem;
import com.evtario.patientbase.bean.Notices;
import com.evtario.statistics.PatientDataEmbeddingUtils;
import com.galberex.center.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerSummaryNetHosActivity extends RecyclerSummaryActivity {

    @BindView(R.id.ly_top)
    View mTopView;

    TextView mSearchBg;
    TextView mSearchTv;
    ImageView mSearchIv;
    ImageView mScanIv;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_recycler_summary_net_hos;
    }

    /**
     * The pull progress maps linearly to the bar's alpha: 0 gives 1.0, 75 gives 0.5 and 150 gives
     * 0.
     */
    protected void initPullDown4TopView() {
        mPullToRefreshRecycleView.setOnPullDownListener(new OnPullDownListener() {
            @Override
            public void onPullDown(int progress) {
                //头部阴影色随拉升降低透明度
                float f = 1.0f - progress * 1.0F / 150;
                mTopView.setAlpha(f);
            }
        });
    }

    protected void initScroll4TopView() {
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Each scroll callback adds its dy here, so verticalPos holds the net vertical
            // distance scrolled since this listener was added.
            int verticalPos = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                verticalPos = verticalPos + dy;
                // Any nonzero offset gives the white bar with grey text and icons, and its alpha
                // grows with distance: 75 gives 0.5 and 150 gives 1.0. Only an exact return to
                // offset 0 restores the transparent style.
                if (verticalPos != 0) {
                    mTopView.setAlpha(verticalPos * 1.0F / 150);
                    mTopView.setBackgroundColor(Color.WHITE);
                    mSearchBg.setBackgroundResource(com.health.im.R.drawable.net_hos_summary_top_bar_bg_gray);
                    mSearchTv.setTextColor(Color.rgb(153, 153, 153));
                    mSearchIv.setImageDrawable(getResources().getDrawable(com.health.im.R.drawable.net_hos_search_black));
                    mScanIv.setImageDrawable(getResources().getDrawable(com.health.im.R.drawable.net_hos_scan_black));
                } else {
                    // At offset zero the bar is fully opaque but its background is transparent.
                    // Only the white search text and the white search and scan icons show over the
                    // content.
                    mTopView.setAlpha(1);
                    mTopView.setBackgroundColor(Color.TRANSPARENT);

                    mSearchBg.setBackgroundResource(com.health.im.R.drawable.net_hos_summary_top_bar_bg_white);
                    mSearchTv.setTextColor(Color.rgb(255, 255, 255));
                    mSearchIv.setImageDrawable(getResources().getDrawable(com.health.im.R.drawable.net_hos_search_white));
                    mScanIv.setImageDrawable(getResources().getDrawable(com.health.im.R.drawable.net_hos_scan_white));
                }
            }
        });
    }

    protected void initTopViewClick() {
        if (mTopView != null) {
            mTopView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The searchDoctor event is recorded before the doctor search screen is
                    // started.
                    PatientDataEmbeddingUtils.ActivityEmbedding("searchDoctor", RecyclerSummaryNetHosActivity.this);
                    Intent intent = new Intent(RecyclerSummaryNetHosActivity.this, DoctorSearchActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * This runs after the content view is set, so the views in the getLayoutRes layout can be
     * found here. The super call comes before the listener setup, which uses
     * mPullToRefreshRecycleView and mListView.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // These four views are plain lookups rather than @BindView fields, so the generated
        // unbinder does not clear them. They must be assigned before the scroll listener fires,
        // because it uses them without null checks.
        mSearchBg = (TextView) ButterKnife.findById(this, R.id.search_bg);
        mSearchTv = (TextView) ButterKnife.findById(this, R.id.tv_search);
        mSearchIv = (ImageView) ButterKnife.findById(this, R.id.iv_search);
        mScanIv = (ImageView) ButterKnife.findById(this, R.id.iv_scan);

        initPullDown4TopView();
        initScroll4TopView();
        initTopViewClick();
    }

    @Override
    protected int getDefaultCardItemLayout() {
        return R.layout.card_view_item_3_net_hos;
    }

    @Override
    protected int getDefaultCardLayout() {
        return R.layout.tg_home_grid_card_layout_net_hos;
    }

    @Override
    protected int getFamilyDoctorCardLayout() {
        return R.layout.card_family_docotor_layout_net_hos;
    }

    @Override
    protected int getStarDoctorCardLayout() {
        return com.health.im.R.layout.summary_card_with_list_view_layout_net_hos;
    }

    @Override
    protected int getStarDoctorSubTitleColor() {
        return com.seldafen.R.color.black_999;
    }

    /**
     * After the parent's refresh, the banner card is inserted at the head of the list and
     * mIsAddBanner records that it was added.
     */
    @Override
    protected void refreshPageItem() {
        super.refreshPageItem();
        Card card = buildBannerCard(R.layout.card_view_banner_net_hos);
        mListView.getAdapter().add(0, card);
        mIsAddBanner = true;
    }

    /**
     * The news card goes at this index only when the adapter already holds more than this many
     * items.
     */
    private final int POSITION_CARD_NEWS = 2;

    protected int issuedNewsItemLayout() {
        return com.health.im.R.layout.tg_net_hos_news_card_item;
    }

    /**
     * This count is passed to setShowItemCount on the news card.
     */
    protected int issuedNewsItemCount() {
        return 2;
    }

    protected int issuedNewsLayout() {
        return com.health.im.R.layout.tg_home_issued_news_style_net_hos;
    }

    IssuedNewsProvider mIssuedNewsProvider;

    @Override
    protected void addNewsIssuedCard() {
        // Nothing happens when the model has no notices. Otherwise each notice is reduced to a
        // banner item holding only its icon and title, in the original order.
        Notices news = mFirstpageModel.getInfos();
        if (news != null) {
            List<NoticeItem> noticeItems = news.data;
            List<NoticeBanner.NoticeItem> data = new ArrayList<>();
            for (int i = 0; i < noticeItems.size(); i++) {
                NoticeItem item = noticeItems.get(i);
                data.add(new NoticeBanner.NoticeItem(item.icon, item.title));
            }
            // The card is built and inserted only on the first call. Later calls push the new
            // items and icon URL into the kept provider, so this method does not add a second news
            // card.
            if (mIssuedNewsProvider == null) {
                mIssuedNewsProvider = new IssuedNewsProvider();
                mIssuedNewsProvider.setDisplayCardLayoutMarginTop(true);
                Card mNewsCard = new Card.Builder(this)
                        .setTag("ISSUED_CARD_NEWS")
                        .withProvider(mIssuedNewsProvider)
                        .setLayout(issuedNewsLayout())
                        .setData(data)
                        .setIconDefault(com.health.im.R.drawable.net_hos_notice_icon_default)
                        .setItemIconDefault(com.health.im.R.drawable.net_hos_notice_item_icon_default)
                        .setItemLayout(issuedNewsItemLayout())
                        .setIconUrl(news.icon)
                        .setShowItemCount(issuedNewsItemCount())
                        .addAction(com.health.im.R.id.net_hos, mNewsAction)
                        .endConfig()
                        .build();
                // With 5 cards in the adapter, the news card is inserted at index 2. With 2 or
                // fewer, it is appended at the end.
                if (mListView.getAdapter().getItemCount() > POSITION_CARD_NEWS) {
                    mListView.getAdapter().add(POSITION_CARD_NEWS, mNewsCard, false);
                } else {
                    mListView.getAdapter().add(mNewsCard, false);
                }
            } else {
                mIssuedNewsProvider.setData(data).setIconUrl(news.icon);
            }
        }
    }


    @Override
    protected void addFamilyDoctorCard(Card familyDocotorCard) {
        // This card tagged 6 is built only to ask getPosition where the card with that tag sits in
        // the adapter. A result of -1 means none was found.
        Card targetCard = new Card.Builder(this)
                .setTag(6)
                .withProvider(new CardProvider())
                .endConfig()
                .build();

        int index = mListView.getAdapter().getPosition(targetCard);
        // With no tagged card the family doctor card is appended. Otherwise it takes the tagged
        // card's index and lands just before it.
        if (-1 == index) {
            mListView.getAdapter().add(familyDocotorCard, false);
        } else {
            mListView.getAdapter().add(index, familyDocotorCard, false);
        }
    }

    @Override
    protected void addStarDoctorCard(Card starDoctorCard) {
        Card targetCard = new Card.Builder(this)
                .setTag(6)
                .withProvider(new CardProvider())
                .endConfig()
                .build();

        int index = mListView.getAdapter().getPosition(targetCard);
        if (-1 == index) {
            mListView.getAdapter().add(starDoctorCard, false);
        } else {
            // index + 1 places the star doctor card right after the tagged card: a tagged card at
            // 4 puts it at 5.
            mListView.getAdapter().add(index + 1, starDoctorCard, false);
        }
    }


    @Override
    protected FeedAdapter createFeedAdapter() {
        return new FeedAdapter(this, true);
    }

    @Override
    protected int getFeedCardLayout() {
        return com.health.im.R.layout.card_feed_layout_net_hos;
    }

    // 更新顶部View的展现与否（没有网是不展示）
    protected void updateTopViewByNetWorkStatue(boolean isConnection) {
        if (isConnection) {
            mTopView.setVisibility(View.GONE);
        } else {
            mTopView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parent's handling runs first, and then the top bar's visibility is set from the same
     * isConnection value: hidden when true, shown when false.
     */
    @Override
    public void showNetWorkDisconnected(boolean isConnection) {
        super.showNetWorkDisconnected(isConnection);
        updateTopViewByNetWorkStatue(isConnection);
    }

}
