/*
 * Searches departments live as the user types. Each edit of the search box sends the trimmed text
 * to a presenter chosen by the intent's search type, and results appear in a
 * DepartmentListFragment placed in the content frame, or as a highlighted no-result message when
 * nothing matches. Only one request runs at a time; edits made while a request is pending are
 * picked up when its results arrive, by comparing the box's text with the last keyword sent.
 * Tapping a result goes back through the presenter, and gotoDepartmentDetailActivity opens the
 * special department detail or the waiting queue detail depending on the type.
 */
package com.health.patient.departmentlist.search;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.patient.IntentUtils;
import com.health.patient.departmentlist.detail.DepartmentDetailActivity;
import com.health.patient.departmentlist.secondary.DepartmentListFragment;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.ExEditText;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 搜索科室
 */
public class SearchDepartmentActivity extends PatientBaseActivity implements SearchDepartmentContract.SearchDepartmentView,
        DepartmentListFragment.OnDepartmentClickedListener {

    /**
     * Must carry TYPE_SEARCH_SPECIAL_DEPARTMENT or TYPE_SEARCH_WAITING_QUEUE_DEPARTMENT; any other
     * value, including a missing key, closes the screen.
     */
    public static final String    INTENT_PARAMS_SEARCH_TYPE                = "searchType";
    public static final   int     TYPE_SEARCH_WAITING_QUEUE_DEPARTMENT = 2;
    /**
     * Passed to indexOf and lastIndexOf as a character, to find the quotes that refreshUI wraps
     * around the keyword.
     */
    private final static int        SINGLE_QUOTE=39;// 英文单引号
    public static final int TYPE_SEARCH_SPECIAL_DEPARTMENT = 1;
    @BindView(com.health.im.R.id.none_tv)
    TextView mNoneTv;
    @BindView(R.id.content)
    FrameLayout mContentView;
    @BindView(com.seldafen.R.id.search_ex_edit_text)
    ExEditText mSearchInputView;
    private final String TAG = getClass().getSimpleName();

    private SearchDepartmentContract.SearchDepartmentPresenter mPresenter;
    protected Method failCallMethod;
    private int mType;
    private DepartmentListFragment mFragment;
    private String mOldKeyWord;
    /**
     * True from the moment searchDepartment sends a keyword until refreshUI or setHttpException
     * reports back; reads and writes go through SearchLock.
     */
    private boolean inRequesting = false;
    private final Object SearchLock = new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_department);
    }

    /**
     * initView runs before initData, so the text watcher is registered before the presenter is
     * chosen.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initView();
        initData();
    }

    private void initView(){
        mFragment = new DepartmentListFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.content, mFragment);
        transaction.commit();
        mSearchInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text passes this length check and trims to an empty keyword,
                // which refreshUI then treats as an empty box.
                if (s.length() > 0) {
                    searchDepartment(s.toString().trim());
                } else {
                    // An emptied box drops old results and hides the no-result text instead of
                    // searching.
                    mNoneTv.setVisibility(View.GONE);
                    mContentView.setVisibility(View.VISIBLE);
                    if (mFragment != null){
                        mFragment.clearAll();
                    }
                }
            }
        });
    }

    private void initData(){
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Logger.d(TAG, "There must be the type of search");
            finish();
        } else {
            // getInt returns 0 for a missing key, which getPresenter rejects, so the screen
            // finishes.
            mType = bundle.getInt(INTENT_PARAMS_SEARCH_TYPE);
            mPresenter = getPresenter(mType);
            if (mPresenter == null){
                finish();
            }
        }
    }

    private SearchDepartmentContract.SearchDepartmentPresenter getPresenter(int type){
        SearchDepartmentContract.SearchDepartmentPresenter presenter;
        if (TYPE_SEARCH_SPECIAL_DEPARTMENT == type){
            presenter = new SearchSpecialDepartmentPresenterImpl(this, this);
        } else if (TYPE_SEARCH_WAITING_QUEUE_DEPARTMENT == type){
            presenter = new SearchWaitingQueueDepartmentPresenterImpl(this, this);
        } else {
            Logger.d(TAG, "Unknown type! type=" + type);
            presenter = null;
        }
        return presenter;
    }

    @Override
    public void gotoDepartmentDetailActivity(DepartmentInfo departmentInfo) {
        if (isSearchSpecialDepartment()){
            gotoSpecialDepartmentDetailActivity(departmentInfo);
        } else if (isSearchWaitingQueueDepartment()){
            gotoWaitingQueueDetailActivity(departmentInfo);
        }
    }

    private void gotoSpecialDepartmentDetailActivity(DepartmentInfo data){
        Bundle bundle = new Bundle();
        // The id is converted to a string because DepartmentDetailActivity reads both extras as
        // strings.
        bundle.putString(DepartmentDetailActivity.INTENT_PARAMS_DEPT_ID, String.valueOf(data.getId()));
        bundle.putString(DepartmentDetailActivity.INTENT_PARAMS_DEPT_NAME, data.getName());
        startActivityBase(DepartmentDetailActivity.class, bundle);
    }

    private void gotoWaitingQueueDetailActivity(DepartmentInfo data){
        IntentUtils.gotoWaitingQueueDetailActivity(
                this,
                String.valueOf(data.getId()),
                data.getName(),
                data.getHis_doctor_id());
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void refreshUI(List<DepartmentInfo> data) {
        // The flag is cleared first so that a follow-up searchDepartment in the branch below is
        // not dropped.
        synchronized(SearchLock) {
            inRequesting = false;
        }
        String newInputText = mSearchInputView.getText().toString().trim();
        // Example: "ey" is sent, the user types "eye" while it is pending, and that edit is
        // dropped by searchDepartment; when the "ey" results arrive, "eye" differs from
        // mOldKeyWord, so the results are discarded and "eye" is searched.
        if(newInputText.length() > 0 && !newInputText.equals(mOldKeyWord)) {
            searchDepartment(newInputText);
        } else if (StringUtil.isEmpty(newInputText)){
            mFragment.clearAll();
            mNoneTv.setVisibility(View.GONE);
        } else {
            // Results are rendered only when they belong to the text now in the box.
            mFragment.setFilterStr(newInputText);
            mFragment.alertData(data);
            if (data.isEmpty()) {
                mNoneTv.setVisibility(View.VISIBLE);
                mContentView.setVisibility(View.GONE);
                // The keyword is wrapped in single quotes so highlightNoneTips can find its
                // bounds.
                String orgStr = getString(R.string.search_none_tips, "'" + newInputText + "'");
                mNoneTv.setText(highlightNoneTips(newInputText, orgStr));
            } else {
                mNoneTv.setVisibility(View.GONE);
                mContentView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setHttpException() {
        synchronized(SearchLock) {
            inRequesting = false;
        }
    }

    @Override
    public void onUpdateDataFinished() {
        mFragment.onUpdateDataFinished();
    }

    /**
     * While a request is pending, the keyword is dropped rather than queued; refreshUI catches it
     * up afterwards by comparing the text with mOldKeyWord.
     */
    private void searchDepartment(String keyWord) {
        synchronized(SearchLock) {
            if (inRequesting) {
                return;
            }
        }
        synchronized(SearchLock) {
            inRequesting = true;
        }
        // Recorded so that refreshUI can tell whether its results still match the box.
        mOldKeyWord = keyWord;
        mPresenter.searchDepartment(keyWord);
    }

    /**
     * Colors the text between the first and the last quote. Example: for "none 'eye' found", start
     * is 5 and end is 9, so the span covers indexes 6 to 8, the keyword alone.
     */
    private SpannableString highlightNoneTips(String filterStr, String orgStr) {
        SpannableString ss = new SpannableString(orgStr);
        if (!StringUtil.isEmpty(filterStr)) {
            int start = orgStr.indexOf(SINGLE_QUOTE);
            int end = orgStr.lastIndexOf(SINGLE_QUOTE);
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.health.im.R.color.primary)), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    @OnClick(R.id.search_cancel)
    public void onCancelBtnClick(){
        finish();
    }

    @Override
    public void onDepartmentClicked(DepartmentInfo data) {
        mPresenter.handleDepartmentClickedEvent(data);
    }

    /**
     * Re-sends the current trimmed text, subject to the same one-request-at-a-time guard.
     */
    @Override
    public void updateData() {
        searchDepartment(mSearchInputView.getText().toString().trim());
    }

    /**
     * mType can only be 1 or 2 here, because initData finishes the screen for any other value.
     */
    private boolean isSearchSpecialDepartment(){
        return TYPE_SEARCH_SPECIAL_DEPARTMENT == mType;
    }

    private boolean isSearchWaitingQueueDepartment(){
        return TYPE_SEARCH_WAITING_QUEUE_DEPARTMENT == mType;
    }

}
