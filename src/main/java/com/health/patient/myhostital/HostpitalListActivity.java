/*
 * Lists the hospitals the current user follows in a pull-to-refresh list, loaded page by page
 * through a presenter that reports back through the HospitalListView methods. Pulling down resets
 * to page 1. Pulling up advances the page and records a reflective rollback, and a failure runs
 * that rollback. refreshHospitals replaces or extends mHospitalList depending on mPage, and it
 * enables pulling up only after a full page. Tapping a row opens that hospital's detail screen.
 */
package com.health.patient.myhostital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.hosdetail.HosDetailActivity;
import com.health.patient.hospitals.HospitalListPresenter;
import com.health.patient.hospitals.HospitalListPresenterImpl;
import com.health.patient.hospitals.HospitalListView;
import com.health.patient.main.MainActivityV2;
import com.peachvalley.utils.JSonUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.HospitalInfo;
import com.evtario.patientbase.bean.HospitalListModel;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HostpitalListActivity extends PatientBaseActivity implements HospitalListView {

    private static final String TAG = HostpitalListActivity.class.getSimpleName();

    private PullToRefreshListView mPullRefreshListView;

    private MyHospitalAdapter mHosAdapter;

    /**
     * One-based page last requested; the pull handlers change it and a failure rolls it back.
     */
    private int mPage = 1;

    /**
     * Page size; a response with fewer hospitals than this is taken as the last page.
     */
    private final int mPage_num = 20;

    private final List<HospitalInfo> mHospitalList = new ArrayList<HospitalInfo>();

    private HospitalListPresenter hosPresenter;

    /**
     * Set by the first load-more and not cleared in this class, so later failures also call
     * subApplicationPage, even those of page-1 refreshes, where its clamp keeps mPage at 1.
     */
    protected Method failCallMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_news);
        initTitle();
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_my_hospital);
        // Only pull-down is enabled at first; refreshHospitals enables pull-up once a full page
        // arrives.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        ListView mListView = mPullRefreshListView.getRefreshableView();
        mHosAdapter = new MyHospitalAdapter(this);
        mListView.setAdapter(mHosAdapter);
        mListView.setOnItemClickListener(hosOnItemClickListener);

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 1;
                syncMyHostpital();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreHospital();
            }
        });

        hosPresenter = new HospitalListPresenterImpl(this,this);
        syncMyHostpital();
    }

    private final AdapterView.OnItemClickListener hosOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // Only rows built as MyHospitalItemView carry a hospital; clicks on any other view are
            // ignored.
            if (MyHospitalItemView.class.isInstance(v)) {
                MyHospitalItemView mhv = (MyHospitalItemView) v;
                HospitalInfo hospitalInfo = mhv.getHospital();

                if (hospitalInfo == null) {
                    return;
                }

                Bundle bd = new Bundle();
                // The detail screen receives the hospital as a parcelable under the key
                // hospital_info.
                bd.putParcelable("hospital_info", hospitalInfo);

                Intent intent = new Intent(HostpitalListActivity.this, HosDetailActivity.class);
                intent.putExtras(bd);
                intent = encodeSystemTitle(intent);
                HostpitalListActivity.this.startActivity(intent);
            }
        }
    };

    private void initTitle() {
        decodeSystemTitle(R.string.title_my_hospital, backClickListener);
        overrideTitleActionBtn(R.string.find_the_hospital, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MainActivityV2.getMainClass(HostpitalListActivity.this));
                intent.putExtra("callDocter", "true");
                intent = encodeSystemTitle(intent);
                startActivity(intent);
            }
        });
    }

    /**
     * 患者查询自己所有关注的医院
     */
    private void syncMyHostpital() {
        // A fixed query type and the current user's uid select the followed hospitals; the last
        // argument is passed empty.
        hosPresenter.getHosArray(mPage, mPage_num, "patient_follow_hospital", AppSharedPreferencesHelper.getCurrentUid(), "");
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        // Ends the pull-to-refresh animation started by either pull direction.
        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public void setHttpException(String errorCode) {
        // Ends the refresh animation, then rolls back the page and shows the error code as a
        // toast.
        mPullRefreshListView.onRefreshComplete();
        callFailLoadMethod();
        ToastUtil.getInstance(this).makeText(errorCode);
    }

    private void loadMoreHospital() {
        mPage++;
        Logger.i("mPage:" + mPage);
        try {
            // on failure, callFailLoadMethod rolls the page back through this method
            failCallMethod = HostpitalListActivity.class.getDeclaredMethod("subApplicationPage", (Class[])null);
        } catch (Exception e) {
            Logger.e(e);
        }
        syncMyHostpital();
    }

    protected void subApplicationPage() {
        Logger.d(TAG, "resore the dpage--");
        mPage--;
        // The clamp keeps the page one-based: a rollback at page 1 leaves mPage at 1 rather than
        // 0.
        if (mPage < 1) mPage = 1;
    }

    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null) {
                // Errors from the reflective call are logged and not rethrown, including an
                // exception thrown inside the invoked method.
                failCallMethod.invoke(this, (Object[]) null);
            }
        } catch (Exception ne) {
            Logger.e(ne);
        }
    }


    @Override
    public void refreshHospitals(String data) {
        JSONObject jsonobject = JSONObject.parseObject(data);
        JSONObject jobj = jsonobject.getJSONObject("data");
        HospitalListModel hosModel = JSonUtils.parseObjectWithoutException(jobj.toJSONString(), HospitalListModel.class);
        if (null == hosModel) {
            Logger.e("invalid hospital Model");
            return;
        }

        // Page 1 replaces the list and any later page is appended, so the adapter gets every
        // loaded hospital in order.
        if (mPage == 1) mHospitalList.clear();
        mHospitalList.addAll(hosModel.getHospital_array());
        mHosAdapter.alertData(mHospitalList);

        // With 20 per page, a reply of 20 keeps pull-up available, while a reply of 7 means there
        // are no more pages and leaves only pull-down.
        if (hosModel.getHospital_array().size() < mPage_num) {
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }
}
