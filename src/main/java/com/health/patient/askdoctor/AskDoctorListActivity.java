/*
 * A hub screen for asking doctors. It shows a pager holding one followed-doctors fragment and
 * offers handlers to write a question, find a doctor, or open the expert-team web page. Each
 * handler takes a View, matching a click-handler signature.
 */
package com.health.patient.askdoctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.mydoctor.MyAttentionDoctorFragment;
import com.evtario.patientbase.MyFragmentPagerAdapter;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.SystemFunction;

import java.util.ArrayList;

public class AskDoctorListActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_doctor_list);
        initTitle();
        initViewPager();
    }

    private void initTitle() {
        decodeSystemTitle(getString(R.string.summary_ask_doctor_title), backClickListener);
    }

    private void initViewPager() {
        ViewPager mPager = (ViewPager) findViewById(com.health.im.R.id.viewpager);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        Bundle bundle = new Bundle();
        // Tells the doctor fragment it was opened from this screen, using from_type 8.
        bundle.putInt("from_type", 8);
        Fragment firstFragment = MyAttentionDoctorFragment.newInstance(bundle);
        fragmentList.add(firstFragment);
        // Exactly one fragment is added, so this check is always true and the adapter is always
        // set.
        if (fragmentList.size() == 1) {
            mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        }
    }

    public void askQuestion(View view) {
        Intent intent = new Intent();
        intent.setClass(this, AddAskActivity.class);
        startActivity(intent);
    }

    public void searchDoctor(View view) {
        // Leaves the find-doctor navigation to IntentUtils.
        IntentUtils.gotoFindDoctor(this);
    }

    public void searchExpert(View view) {
        // The URL starts from the app host and a fixed page path. The query carries pageType 0,
        // the app id, the current hospital, the user id and the user token. The page is opened
        // with an empty title.
        StringBuilder builder = new StringBuilder(SystemFunction.getHost());
        builder.append("app/html/project/hulianwangyiyuan/expertTeam/teamList/index.html").append("?")
                .append("pageType").append("=").append("0")
                .append("&")
                .append("appId").append("=").append(SystemFunction.getAppId()).append("&")
                .append("hospitalGuid").append("=").append(AppSharedPreferencesHelper.getCurrentHospitalGuid()).append("&")
                .append("userGuid").append("=").append(AppSharedPreferencesHelper.getCurrentUid()).append("&")
                .append("token").append("=").append(AppSharedPreferencesHelper.getCurrentUserToken());
        IntentUtils.gotoWebActivity("", builder.toString());
    }
}
