/*
 * Lists patient comments in one card inside a pull-to-refresh material list. Paging uses
 * page_index and a fixed page size of 20. The presenter's success callback parses the JSON into
 * mModelList and pushes the whole list to the adapter. A failure, or having no network, runs
 * failCallMethod, which loadMoreData sets to step page_index back. The title's write button, or a
 * login event, opens the comment-posting page with request code 1. A successful return clears the
 * list and reloads page one. Empty and error states switch visibility between the list, mNullPage
 * and the status view.
 */
package com.health.patient.suffererscircle.view;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.health.patient.commitcomment.view.CommitCommentActivity;
import com.health.patient.suffererscircle.model.Comment;
import com.health.patient.suffererscircle.model.CommentModel;
import com.health.patient.suffererscircle.presenter.CommentPresenter;
import com.health.patient.suffererscircle.presenter.CommentPresenterImpl;
import com.health.patient.util.PatientHelper;
import com.health.patient.util.PatientUtil;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.SharedPrefUtil;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SufferersCircleActivity extends PatientBaseActivity implements SufferersCircleView{
    private static final String TAG = SufferersCircleActivity.class.getSimpleName();
    /**
     * Left null until the first loadMoreData call, and never reset afterward. From then on, every
     * failure goes through subApplicationPage, which clamps the page at 1.
     */
    protected Method failCallMethod;//当加载失败的时候page需要还原
    @BindView(R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;
    @BindView(R.id.null_page)
    View mNullPage;
    @BindView(com.galberex.center.R.id.prompt)
    TextView prompt;
    private List<String> mActivityConfigs;
    /**
     * The page is reset to 1 by a pull-down, by a successful return from the comment page, and by
     * the subApplicationPage clamp.
     */
    private int page_index = 1; //从1开始
    /**
     * A page shorter than this means no more data, so the success handler disables pull-up
     * loading.
     */
    private final int page_size = 20;
    private CommentAdapter mAdapter;
    /**
     * Holds every comment loaded so far across pages. The adapter is always handed this whole
     * list, not just the new page.
     */
    private List<Comment> mModelList;
    @BindView(com.seldafen.R.id.icon)
    ImageView mNullPageIcon;
    @BindView(com.seldafen.R.id.title)
    TextView mNullPageTitle;
    @BindView(com.galberex.center.R.id.content)
    TextView mNullPageContent;
    private MaterialListView mListView;
    private List<Card> mCardList;
    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;

    private CommentPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.galberex.center.R.layout.activity_sufferers_circle);
    }

    @Override
    public void onContentChanged() {
        // Runs after setContentView in onCreate, so the layout is in place. The order matters:
        // initData creates the lists that buildCards in initView fills, and mPresenter must exist
        // before syncData uses it.
        super.onContentChanged();
        mActivityConfigs = PatientUtil.getActivityConfigs(this, "SufferersCircleActivity");
        initTitle();
        initData();
        initView();
        mPresenter = new CommentPresenterImpl(this, this);
        syncData(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Request code 1 is the one gotoCommitCommentActivity uses. After a post, the list is
            // cleared and page one is fetched again from the top.
            if (requestCode == 1) {
                mModelList.clear();
                page_index = 1;
                mListView.scrollToPosition(0);
                syncData(true);
            }
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Logger.d(TAG, "resultCode=" + resultCode);
        }

    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // May run before the pull-to-refresh view is set, hence the null check.
        if (mPullToRefreshMaterialListView != null) {
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    @Override
    public void refreshPatientCommentSuccess(String result) {
        try {
            // Expects the comments under a "data" object. Any parse or null error below is caught
            // and only logged, leaving the current views as they are.
            JSONObject json = JSONObject.parseObject(result);
            JSONObject data = json.getJSONObject("data");
            CommentModel model = JSonUtils.parseObjectWithoutException(data.toJSONString(), CommentModel.class);
            if (model != null && model.getCommunicationList() != null) {
                // Page one replaces the list, and later pages append to it.
                if (page_index == 1) mModelList.clear();
                List<Comment> infoList = model.getCommunicationList();
                mModelList.addAll(model.getCommunicationList());
                mAdapter.alertData(mModelList);
                // With 20 items, pulling up stays enabled (BOTH). With 7 items, only pull-down
                // remains, since no further page is expected.
                if (infoList.size() < page_size) {
                    mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            } else {
                Logger.e(TAG, "refreshBI, invalid news array result = " + result);
            }
            // Checked even when parsing gave no list, so an empty first load still shows the empty
            // page, with the server's text when a model exists.
            if (mModelList.isEmpty()) {
                showEmptyView(model != null ? model.getNullPageText() : null);
            } else {
                PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);
                mNullPage.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Logger.e(TAG, "exception:" + ex.getMessage());
        }
    }

    @Override
    public void refreshPatientCommentFailure(String error) {
        mPullToRefreshMaterialListView.onRefreshComplete();
        // Only a failed first page with nothing displayed replaces the list with the error view.
        // Otherwise the rows stay and the error is shown as a toast.
        if (page_index == 1 && mListView.getAdapter().getItemCount() == 0) {
            PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            mNullPage.setVisibility(View.GONE);
        } else {
            ToastUtil.getInstance(this).makeText(error);
        }
        // Rolls back the page increment from loadMoreData, so the next pull-up asks for the same
        // page again.
        callFailLoadMethod();
    }

    @Override
    public void onEventMainThread(Object object) {
        // A reload event from the status view refetches the current page_index. A login event
        // continues into the comment page.
        if(object instanceof PageStatusReloadEvent){
            syncData(true);
        } else if (object instanceof OnLoginEvent) {
            gotoCommitCommentActivity();
        }
        else {
            super.onEventMainThread(object);
        }
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.title_sufferers_circle, backClickListener);
        overrideRightActionImageBtn(com.galberex.center.R.drawable.icon_write_comment, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到评论页面
                if(PatientHelper.checkIsLoging(SufferersCircleActivity.this)){
                    gotoCommitCommentActivity();
                }
            }
        });
    }

    private void initView() {
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down always restarts from page one, so the success handler then clears the
                // list.
                page_index = 1;
                syncData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadMoreData();
            }
        });

        //首次进入时显示引导提示
        if (mActivityConfigs.contains("guide") && !SharedPrefUtil.get("SUFFERERS_CIRCLE:ENABLE_GUIDE", false)) {
            prompt.setVisibility(View.VISIBLE);
            SharedPrefUtil.put("SUFFERERS_CIRCLE:ENABLE_GUIDE", true);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(prompt, "alpha", 1.0f, 0.0f);
            objectAnimator.setDuration(6500);
            objectAnimator.start();
        }
        buildCards();
    }

    private void gotoCommitCommentActivity() {
        Intent i = new Intent(SufferersCircleActivity.this, CommitCommentActivity.class);
        // The request code 1 is what onActivityResult checks before reloading.
        startActivityForResult(i, 1);
    }

    private void initData() {
        mCardList = new ArrayList<>();
        mModelList = new ArrayList<>();
    }

    private void showEmptyView(String nullPageText) {
        mPullToRefreshMaterialListView.setVisibility(View.GONE);
        mPageNullOrErrorView.setVisibility(View.GONE);
        mNullPage.setVisibility(View.VISIBLE);
        mNullPageTitle.setVisibility(View.GONE);
        mNullPageIcon.setImageResource(R.drawable.icon_null_data);
        // When the server gives no text, the layout's existing content text is kept.
        if (!TextUtils.isEmpty(nullPageText)) {
            mNullPageContent.setText(nullPageText);
        }
    }

    private void syncData(boolean showProgress) {
        // Offline, no request is sent. The no-internet view replaces the list, and the failure
        // rollback still runs, just as for a failed request.
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);
            mNullPage.setVisibility(View.GONE);
            mPresenter.getPatientComments(showProgress, page_index, page_size);
        } else {
            PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            mNullPage.setVisibility(View.GONE);
            mPullToRefreshMaterialListView.onRefreshComplete();
            callFailLoadMethod();
        }
    }

    private void loadMoreData() {
        // The page is incremented before the request and decremented again by subApplicationPage
        // if the load fails.
        page_index++;
        Logger.i("mPage:" + page_index);

        try {
            // Looks up the protected method reflectively on this class. callFailLoadMethod then
            // invokes it on this instance.
            failCallMethod = SufferersCircleActivity.class.getDeclaredMethod("subApplicationPage");
        } catch (Exception e) {
            Logger.e("loadMoreData failed: " + e.getMessage());
        }

        syncData(false);
    }

    protected void subApplicationPage() {
        // For example, a failed load of page 3 returns to 2. A decrement from 1 to 0 is clamped
        // back to 1.
        page_index--;
        if (page_index < 1) {
            page_index = 1;
        }
    }

    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null) failCallMethod.invoke(this);
        } catch (Exception ne) {
            Logger.e("call FailLoadMethod failed: " + ne.getMessage());
        }
    }

    private void buildCards() {
        // The single adapter inside the card. refreshPatientCommentSuccess later gives it data
        // through alertData.
        mAdapter = new CommentAdapter(this);
        Card card = new Card.Builder(this)
                .setTag("SUFFERERS_CIRCLE_CARD")
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.tg_home_list_card_hide_title_layout)
                .setAdapter(mAdapter)
                .endConfig()
                .build();

        mCardList.add(card);
        // The one card is appended to the list view's own adapter. The comments render inside it,
        // not as separate list items.
        mListView.getAdapter().addAll(mCardList);
    }
}
