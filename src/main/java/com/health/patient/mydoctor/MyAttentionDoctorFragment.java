/*
 * Shows a paged, searchable list of doctors from followed hospitals, or a single department's
 * doctor list. A tap on a doctor opens booking, calls a host listener, or opens a detail screen.
 * Lifecycle callbacks set up the views, and onActivityCreated issues the first request. Search
 * text, pull-down, pull-up and bus events all go through syncMyDcotor, which picks one of two
 * presenters by mFromType. The presenters answer through refreshDcotors, refreshDepartmentDcotors
 * or setHttpException, which, while the fragment is attached, clear inRequesting so the next
 * request can run. mPage and mOldKeyWord are shared by every path, and a failed load-more rolls
 * mPage back through a method stored by reflection.
 */
package com.health.patient.mydoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.patient.IntentUtils;
import com.health.patient.createAppointment.CreateAppointmentActivity;
import com.health.patient.departmentdoctors.DepartmentDepartmentDoctorView;
import com.health.patient.departmentdoctors.DepartmentDoctorListPresenter;
import com.health.patient.departmentdoctors.DepartmentDoctorListPresenterImpl;
import com.health.patient.doctors.followhospital.DoctorListFollowHosPresenter;
import com.health.patient.doctors.followhospital.DoctorListFollowHosPresenterImpl;
import com.health.patient.doctors.followhospital.DoctorListFollowHosView;
import com.health.patient.tabsummary.VersionHelper;
import com.health.patient.util.PatientUtil;
import com.peachvalley.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorListModel;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.event.RefreshMyDoctorEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;

import java.lang.reflect.Method;
import java.util.List;

public class MyAttentionDoctorFragment extends DepartmentDoctorBaseFragment
        implements DoctorListFollowHosView, DepartmentDepartmentDoctorView {
    /**
     * One-based page index sent with each followed-hospital request; while it is 1, a response
     * replaces the list instead of appending to it.
     */
    private int mPage = 1;
    /**
     * Page size; a response with fewer rows than this turns pull-up loading off in refreshDcotors.
     */
    private final int mPage_num = 20;
    private MyDoctorAdapter mDoctorAdapter;
    /**
     * Time of the previous doctor tap; it is passed to the statistics call before being
     * overwritten, so each report carries the time of the tap before it.
     */
    private long mLastTime;
    private OnDoctorSelectedListener mOnDoctorSelectedListener;
    /**
     * Used only when the fragment has no arguments; with arguments, getInt returns 0 if from_type
     * is absent.
     */
    private int mFromType = 3;
    private DoctorListFollowHosPresenter doctorPresenter;
    private DepartmentDoctorListPresenter departmentDoctorPresenter;
    private View mHeaderSearch;//头部搜索栏
    /**
     * Set by syncMyDcotor and cleared by the response callbacks or the offline branch; while true,
     * new requests are dropped.
     */
    private boolean inRequesting = false;
    private final Object SearchLock = new Object();
    /**
     * Keyword of the latest request, reused by refresh, load-more and bus events, and compared
     * with the current input when results arrive.
     */
    private String mOldKeyWord;
    /**
     * Character code of the apostrophe that the empty-search tip wraps around the keyword;
     * highlightNoneTips searches for it.
     */
    private static final int SINGLE_QUOTE = 39;

    public static MyAttentionDoctorFragment newInstance(Bundle bd) {
        MyAttentionDoctorFragment newFragment = new MyAttentionDoctorFragment();
        newFragment.setArguments(bd);

        return newFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;
        // If the host activity does not implement the listener, the cast fails and the listener
        // stays null, so taps in modes 6 and 7 do nothing.
        try {
            mOnDoctorSelectedListener = (OnDoctorSelectedListener) activity;
        } catch (ClassCastException e) {
            Logger.e("It's normal, ClassCastException:" + e.getMessage());
        }
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mFromType = getArguments().getInt("from_type");
            mDepartmentID = getArguments().getString("department_id");
        }
    }

    @Override
    public void onDetach() {
        // Clearing mActivity makes the null checks in the presenter callbacks ignore responses
        // that arrive after detach.
        mActivity = null;
        super.onDetach();
    }

    @Override
    public void initView() {

        mAttentionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.gotoFindDoctor(getActivity());
            }
        });


        // Pull-up starts off; refreshDcotors enables BOTH only after a full page arrives.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mDoctorAdapter = new MyDoctorAdapter(mActivity);
        mDoctorAdapter.setFromType(mFromType);
        doctorPresenter = new DoctorListFollowHosPresenterImpl(this, mActivity);
        departmentDoctorPresenter = new DepartmentDoctorListPresenterImpl(this, mActivity);
        mHeaderSearch= ButterKnife.findById(mRootView,R.id.department_search);
        // Modes 2 and 8 hide the search bar, and mode 8 also adds a list header. Every other mode
        // wires the search box to reload on each edit.
        if (2 == mFromType) {
            mHeaderSearch.setVisibility(View.GONE);
        } else if (8 == mFromType) {
            mHeaderSearch.setVisibility(View.GONE);
            LayoutInflater inflater = mActivity.getLayoutInflater();
            View headerView = inflater.inflate(getHeaderLayout(),null);
            mListView.addHeaderView(headerView);
        } else {

            searchInput_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String key = s.toString().trim();
                    // Searches when the trimmed text is non-empty, or when it was just cleared
                    // after a keyword search, so emptying the box reloads the unfiltered list.
                    // Edits that leave it empty with no previous keyword are ignored.
                    if(!TextUtils.isEmpty(key) || !TextUtils.isEmpty(mOldKeyWord)) {
                        // A new keyword restarts at page one so its results replace the old list.
                        mPage = 1;
                        syncMyDcotor(key, false);
                    }
                }
            });

        }

        mListView.setAdapter(mDoctorAdapter);
        mListView.setOnItemClickListener(onDoctorItemClickListener);
        mListView.requestFocus();
    }

    @Override
    public void initData() {

    }

    private int getHeaderLayout() {
        // Uses the V2 header when the ConsultDoctorVersion config value contains ConsultDoctorV2.
        boolean v2 = PatientUtil.getActivityConfigs(mActivity,"ConsultDoctorVersion").contains("ConsultDoctorV2");
		return v2 ?  R.layout.activity_my_doctor_header_v2 : R.layout.activity_my_doctor_header;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Pull-down reloads page one with the last keyword.
                        mPage = 1;
                        syncMyDcotor(mOldKeyWord,false);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        loadMoreDoctor();
                    }

                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // First load: no keyword, progress shown.
        syncMyDcotor(null,true);
    }

    /**
     * Returns at once while a request is in flight, so that call is dropped, not queued;
     * refreshDcotors makes up for a keyword typed meanwhile. The keyword is stored before sending
     * so the response can be compared with the input.
     */
    private void syncMyDcotor(String keyword,boolean isshowprogress) {
        synchronized (SearchLock){
            if(inRequesting){
                return;
            }
        }
        synchronized (SearchLock) {
            inRequesting = true;
        }
        mOldKeyWord = keyword;
        // When offline, no response will arrive, so the flag is cleared here and the no-internet
        // view replaces the list and search bar.
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(mNullOrErrorView, mPullRefreshListView);

            if (2 == mFromType) {
                // Department mode ignores keyword and page and always fetches the whole list for
                // mDepartmentID.
                departmentDoctorPresenter.getDepartmentDoctorArray(mDepartmentID,isshowprogress);
            }else {
                //关注医院下的医生
                doctorPresenter.getMyFollowHospitalDoctorArray(keyword,mPage,mPage_num, isshowprogress);
            }
        } else {
            PageNullOrErrorView.showNoInternetView(mNullOrErrorView);
            mPullRefreshListView.setVisibility(View.GONE);
            mHeaderSearch.setVisibility(View.GONE);
            inRequesting = false;
        }
    }

    @Override
    public void showProgress() {
        showLoadingView(mRootView);
    }

    @Override
    public void hideProgress() {
        if (null != mActivity && !isDetached()) {
            dismissLoadingView();
            mPullRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void setHttpException(String error) {
        if (null != mActivity && !isDetached()) {
            synchronized (SearchLock) {
                inRequesting = false;
            }
            mPullRefreshListView.onRefreshComplete();
            // The full error page is shown only when page one failed and nothing is listed;
            // otherwise the existing list stays and the error is toasted.
            if (mPage == 1 && mDoctorList.isEmpty()) {
                PageNullOrErrorView.showResponseErrorView(mNullOrErrorView);
                mPullRefreshListView.setVisibility(View.GONE);
                mHeaderSearch.setVisibility(View.GONE);
            } else {
                ToastUtil.getInstance(getActivity()).makeText(error);
            }
            // Rolls mPage back if load-more registered its rollback method.
            callFailLoadMethod();
        }
    }

    /**
     * Increments the page before requesting and registers subApplicationPage as the failure hook.
     * For example, if page 3 fails it returns to 2, so the next pull-up asks for 3 again.
     */
    private void loadMoreDoctor() {
        mPage++;
        Logger.i("mPage:" + mPage);
        try {
            //on failure the page number is rolled back by subApplicationPage
            failCallMethod = MyAttentionDoctorFragment.class.getDeclaredMethod("subApplicationPage", (Class[]) null);
        } catch (Exception e) {
            Logger.e(e);
        }

        syncMyDcotor(mOldKeyWord,false);
    }

    protected void subApplicationPage() {
        // Clamped at 1, so the hook can run after a page-one failure without driving the index to
        // 0.
        mPage--;
        if (mPage < 1) {
            mPage = 1;
        }
    }

    /**
     * Set once by loadMoreDoctor and never cleared, so every later failure also invokes it.
     */
    protected Method failCallMethod;

    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null) {
                failCallMethod.invoke(this, (Object[]) null);
            }
        } catch (Exception ne) {
            Logger.e(ne);
        }
    }

    private void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        intent.setClass(mActivity, cls);
        startActivity(intent);
    }

    private final AdapterView.OnItemClickListener onDoctorItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            // Taps on list headers or any row that is not a doctor item view are ignored.
            if (MyDoctorItemView.class.isInstance(view)) {
                StatisticsUtils.reportViewDoctorFromMyDoctorEvent(mActivity, mLastTime);
                mLastTime = System.currentTimeMillis();
                MyDoctorItemView itemView = (MyDoctorItemView) view;
                DoctorInfo item = itemView.getDoctor();

                Bundle bd = IntentUtils.encodeDoctorBundle(item);

                // Mode 1 opens booking with the doctor bundle, modes 6 and 7 hand the doctor to
                // the host listener, and all other modes open the detail screen chosen by
                // VersionHelper.
                if (mFromType == 1) {
                    startActivity(CreateAppointmentActivity.class, bd);
                } else if (mFromType == 6 ||
                        mFromType == 7) {
                    if (mOnDoctorSelectedListener != null) {
                        mOnDoctorSelectedListener.onDoctorSelected(item);
                    }
                } else {
                    startActivity(VersionHelper.getDoctorDetailActivityClass(mActivity), bd);
                }
            }
        }
    };

    @Override
    public void refreshDcotors(String result) {
        if (null != mActivity && !isDetached()) {
            synchronized (SearchLock){
                inRequesting = false;
            }
            /**
             * 有可能搜索的过程中用户更改了搜索的关键字，搜索结束后更新当前的内容
             * */
            String newInputText = searchInput_text.getText().toString().trim();
            // A response for an outdated keyword is discarded and a search for the current input
            // starts; mPage is not reset here.
            if(newInputText.length()>0 && !newInputText.equals(mOldKeyWord)){
                syncMyDcotor(newInputText,false);
            }else {
                JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                DoctorListModel doctorModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), DoctorListModel.class);
                if (null == doctorModel) {
                    Logger.e("invalid doctor model");
                    return;
                }

                List<DoctorInfo> doctorList = doctorModel.getDoctor_array();
                // Page one replaces the list; later pages append to it.
                if (mPage == 1) {
                    mDoctorList.clear();
                }
                if (null != doctorList) {
                    mDoctorList.addAll(doctorList);
                }

                mDoctorAdapter.setFilterStr(mOldKeyWord);
                mDoctorAdapter.alertData(mDoctorList);

                int newSize = (null == doctorList ? 0 : doctorList.size());

                // With a page size of 20, a 20-row page enables pull-up for page mPage+1, while a
                // 7-row page leaves pull-down only.
                if (newSize < mPage_num) {
                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else {
                    mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                }

                // Mode 8 never shows an empty state. Otherwise an empty list without a keyword
                // shows the generic empty view and hides search; with a keyword, search stays and
                // a highlighted no-result tip is shown.
                if (mDoctorList.isEmpty() && 8 != mFromType) {
                    if(TextUtils.isEmpty(mOldKeyWord)) {
                        mNullDataView.setVisibility(View.VISIBLE);
                        none_tv.setVisibility(View.GONE);
                        mHeaderSearch.setVisibility(View.GONE);
                    }else {
                        mHeaderSearch.setVisibility(View.VISIBLE);

                        mNullDataView.setVisibility(View.GONE);
                        none_tv.setVisibility(View.VISIBLE);
                        // The tip uses the live input, wrapped in apostrophes so highlightNoneTips
                        // can find it.
                        String orgStr = getString(R.string.search_none_tips,"\'" + newInputText + "\'");
                        none_tv.setText(highlightNoneTips(newInputText,orgStr));
                    }
                    mPullRefreshListView.setVisibility(View.GONE);
                } else {
					if(8 == mFromType){
                        mHeaderSearch.setVisibility(View.GONE);
                    }else {
                        mHeaderSearch.setVisibility(View.VISIBLE);
                    }
                    mNullDataView.setVisibility(View.GONE);
                    none_tv.setVisibility(View.GONE);
                    mPullRefreshListView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void refreshDepartmentDcotors(String result) {
        if (null != mActivity && !isDetached()) {
            synchronized (SearchLock){
                inRequesting = false;
            }
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            DoctorListModel doctorModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), DoctorListModel.class);
            if (null == doctorModel) {
                Logger.e("invalid doctor model");
                return;
            }
            mDoctorList.clear();
            if (null != doctorModel.getDoctor_array()) {
                mDoctorList.addAll(doctorModel.getDoctor_array());
            }
            mDoctorAdapter.alertData(mDoctorList);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        if (null != mActivity && !isDetached()) {
            // A reload event retries with progress shown, or toasts when offline.
            // RefreshMyDoctorEvent reloads silently. Both keep the current keyword and mPage, and
            // other events go to the base class.
            if (event instanceof PageStatusReloadEvent) {
                if (Utils.isNetworkAvailable(mActivity)) {
                    showProgress();
                    syncMyDcotor(mOldKeyWord,true);
                } else {
                    Toast.makeText(mActivity, com.health.im.R.string.tip_no_network,
                            Toast.LENGTH_SHORT).show();
                }

            } else if (event instanceof RefreshMyDoctorEvent) {
                syncMyDcotor(mOldKeyWord,false);
            } else {
                super.onEventMainThread(event);
            }
        }
    }

    public interface OnDoctorSelectedListener {
        void onDoctorSelected(DoctorInfo doctor);
    }
	
	/**
	 * Colors the text strictly between the first and last apostrophe. For example, in "None 'ab'"
	 * the quotes sit at 5 and 8, so the span covers 6..8, which is "ab".
	 */
	private SpannableString highlightNoneTips(String filterStr,String orgStr) {
        SpannableString ss = new SpannableString(orgStr);
        if (StringUtil.isEmpty(filterStr)){
            return ss;
        }

        int start = orgStr.indexOf(SINGLE_QUOTE);
        int end = orgStr.lastIndexOf(SINGLE_QUOTE);

        ss.setSpan(new ForegroundColorSpan(getResources().getColor(com.health.im.R.color.primary)), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
