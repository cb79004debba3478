/*
 * A search screen for video-diagnosis doctors in which each edit of the search box starts a new
 * first-page query through the injected presenter, with results filling a VDDoctorsAdapter. When
 * results arrive, refreshUI checks whether the box still holds the keyword the presenter searched
 * for. If the text has moved on it queries again, if the box was cleared it empties the list, and
 * otherwise it sets the keyword for highlighting and lets the presenter apply the list. An empty
 * result shows a tip with the quoted keyword highlighted, and tapping a doctor opens the
 * appointment screen.
 */
package com.health.patient.videodiagnosis.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.health.im.R;
import com.health.patient.videodiagnosis.VideoDiagnosisEvent;
import com.health.patient.videodiagnosis.appointment.VDAppointmentActivity;
import com.health.patient.videodiagnosis.common.AbsPatientPagingLoadBaseActivity;
import com.health.patient.videodiagnosis.schedule.VDDoctorInfo;
import com.health.patient.videodiagnosis.schedule.VDDoctorsAdapter;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.seldafen.widget.ExEditText;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchVideoDiagnosisDoctorsActivity extends AbsPatientPagingLoadBaseActivity<VDDoctorInfo>
        implements SearchVideoDiagnosisDoctorsContract.View, BaseQuickAdapter.OnItemClickListener {

    private static final String INTENT_PARAMS_SEARCH_HINT = "searchHint";
    /**
     * Code point of the apostrophe. highlightNoneTips searches for it to find the quotes that
     * showEmptyDataView puts around the keyword.
     */
    private static final int SINGLE_QUOTE = 39;//搜索提示 单引号样式

    @Inject
    SearchVideoDiagnosisDoctorsPresenter doctorsPresenter;

    @BindView(com.galberex.center.R.id.search_edit_text)
    ExEditText searchEditText;

    @BindView(R.id.none_tv)
    TextView noneTv;

    @BindView(R.id.content_view)
    View contentView;

    private VDDoctorsAdapter doctorsAdapter;

    @Override
    protected int getMainLayoutResId() {
        return com.galberex.center.R.layout.activity_search_video_diagnosis_doctors;
    }

    @Override
    protected int getTitleResId() {
        return -1;
    }

    @Override
    protected void initView() {
        super.initView();

        // Each text change triggers either a query or a reset, as decided in afterTextChanged.
        searchEditText.addTextChangedListener(textWatcher);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        doctorsAdapter = new VDDoctorsAdapter(this);
        doctorsAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(doctorsAdapter);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty text, even only spaces, starts a new first page. refreshUI later trims
            // the text and treats whitespace alone as empty.
            if (s.length() > 0) {
                loadFirstPage(false);
            } else {
                onSearchKeyIsEmpty();
            }
        }
    };

    @Override
    protected void initData() {
        String searchHint = getIntent().getStringExtra(INTENT_PARAMS_SEARCH_HINT);
        // A missing hint extra becomes an empty hint.
        searchEditText.setHint(TextUtils.isEmpty(searchHint) ? "" : searchHint);

        DaggerSearchVideoDiagnosisDoctorsComponent.builder()
                .activityContextModule(new ActivityContextModule(this))
                .build()
                .inject(this);
        // Must come after injection, which is what fills doctorsPresenter.
        doctorsPresenter.attachViewToPresenter(this);
    }

    @Override
    protected void syncData(boolean showProgress) {

    }

    @Override
    protected View getContentView() {
        return contentView;
    }

    @Override
    public void detachViewFromPresenter() {
        doctorsPresenter.detachViewFromPresenter();
    }

    @Override
    protected void loadFirstPage(boolean showProgress) {
        // The keyword is read from the box at call time, so paging and reload always use the
        // current text.
        doctorsPresenter.loadFirstPage(showProgress, searchEditText.getText().toString());
    }

    @Override
    protected void loadNextPage(boolean showProgress) {
        doctorsPresenter.loadNextPage(showProgress, searchEditText.getText().toString());
    }

    @Override
    protected void reload(boolean showProgress) {
        doctorsPresenter.reload(showProgress, searchEditText.getText().toString());
    }

    @Override
    public void addData(List<VDDoctorInfo> list) {
        if (doctorsAdapter != null) {
            doctorsAdapter.addData(list);
        }
    }

    @Override
    public void setNewData(List<VDDoctorInfo> list) {
        if (doctorsAdapter != null) {
            doctorsAdapter.setNewData(list);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VDDoctorInfo vdDoctorInfo = doctorsAdapter.getItem(position);
        VDAppointmentActivity.start(this, vdDoctorInfo.getDoctor_guid(), vdDoctorInfo.getAppointTime());
    }

    /**
     * 搜索关键字为空时，显示content 并刷新列表
     */
    private void onSearchKeyIsEmpty() {
        // Clears the results and restores the list that showEmptyDataView hid, without running a
        // query.
        showContentView();
        noneTv.setVisibility(View.GONE);
        pullToRefreshRecyclerView.setVisibility(View.VISIBLE);
        setNewData(new ArrayList<VDDoctorInfo>());
    }

    @Override
    public void showEmptyDataView() {
        PageNullOrErrorView.showResponseNullDataView(pageEmptyOrErrorView, "");

        noneTv.setVisibility(View.VISIBLE);
        pullToRefreshRecyclerView.setVisibility(View.GONE);

        // The keyword is wrapped in apostrophes here, and highlightNoneTips relies on those quotes
        // to locate it.
        String orgStr = getString(com.galberex.center.R.string.search_none_tips, "\'" + searchEditText.getText().toString() + "\'");
        noneTv.setText(highlightNoneTips(searchEditText.getText().toString(), orgStr));
    }

    @Override
    public void showContentView() {
        super.showContentView();
        noneTv.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshUI(List<VDDoctorInfo> list) {
        String newInputText = searchEditText.getText().toString().trim();

        // Compares the trimmed text with the keyword the presenter last searched for. Example:
        // results for "王" arrive after the box has changed to "王医". The keywords differ, so a new
        // query for "王医" runs and this list is not shown.
        if (newInputText.length()>0 && !TextUtils.equals(newInputText,doctorsPresenter.getSearchKeyWord())){
            loadFirstPage(false);
        }else if (TextUtils.isEmpty(newInputText)) {
            onSearchKeyIsEmpty();
        } else {
            // The adapter highlights the same trimmed keyword that produced this list.
            doctorsAdapter.setFilterStr(newInputText);
            doctorsPresenter.refreshUI(list);
        }
    }

    /**
     * 搜索无结果提示语，搜索词高亮显示
     */
    private SpannableString highlightNoneTips(String filterStr, String orgStr) {
        SpannableString ss = new SpannableString(orgStr);
        if (!TextUtils.isEmpty(filterStr)) {
            // Example: for the keyword 王 inside "'王'", start is the index of the first quote and
            // end the index of the last. The span runs from start + 1 up to end, which covers just
            // 王. A keyword that contains an apostrophe still lies between the first and last
            // quote, as long as the tip text itself has none.
            int start = orgStr.indexOf(SINGLE_QUOTE);
            int end = orgStr.lastIndexOf(SINGLE_QUOTE);
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.primary)), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    @OnClick(com.galberex.center.R.id.search_cancel)
    public void onCancelBtnClick() {
        finish();
    }

    /**
     * Entry point for the screen, and the hint passed here becomes the search box's hint.
     */
    public static void start(Context context, String searchHint) {
        Intent intent = new Intent(context, SearchVideoDiagnosisDoctorsActivity.class);
        intent.putExtra(INTENT_PARAMS_SEARCH_HINT, searchHint);
        context.startActivity(intent);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof VideoDiagnosisEvent) {
            VideoDiagnosisEvent vdEvent = (VideoDiagnosisEvent) event;
            // Either of these events closes the search screen. Other video-diagnosis events are
            // ignored, and all other events go to the base handler.
            if (vdEvent.isReselectDoctor() || vdEvent.isCloseVDProcess()) {
                finish();
            }
        } else {
            super.onEventMainThread(event);
        }
    }
}
