/*
 * Shows one vaccine's details as tabbed pages, using the id and name that start puts into the
 * launching Intent. onCreate passes the id to a FragmentAdapter behind a ViewPager, links the
 * TabLayout to that pager and uses the name as the title; closing from the title bar opens
 * MainActivity.
 */
package com.health.patient.dongdali.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.health.patient.main.MainActivity;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.SystemTitle;

public class VaccineDetailActivity extends PatientBaseActivity {

    private FragmentAdapter mAdapter;

    /**
     * Extra keys are prefixed with the class's simple name so they stay distinct from other keys
     * in the same Intent.
     */
    private static final String VACCINE_ID = VaccineDetailActivity.class.getSimpleName() + "_vaccine_id";
    private static final String VACCINE_NAME = VaccineDetailActivity.class.getSimpleName() + "_vaccine_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccine_detail);
        String vaccineId = getIntent().getStringExtra(VACCINE_ID);

        // The pager id comes from com.health.im.R, not this module's R; if the pager is not found,
        // neither the adapter nor the tabs are set up.
        ViewPager viewPager = ButterKnife.findById(this, com.health.im.R.id.view_pager);
        if (viewPager != null) {
            mAdapter = new FragmentAdapter(getSupportFragmentManager(), vaccineId);
            viewPager.setAdapter(mAdapter);

            TabLayout mTabLayout = ButterKnife.findById(this, R.id.drug_order_tab_layout);
            if (mTabLayout != null) {
                mTabLayout.setupWithViewPager(viewPager);
            }
        }

        String title = getIntent().getStringExtra(VACCINE_NAME);
        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        // The title comes from the VACCINE_NAME extra, which getStringExtra returns as null when
        // the activity was not launched through start.
        UiUtils.decodeSystemTitle(systemTitle, getIntent(), "" , title, backClickListener);
        systemTitle.setLeftClose(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.start(VaccineDetailActivity.this, false);
            }
        });
    }

    /**
     * Supplies both extras that onCreate reads; without them the adapter receives a null id.
     */
    public static void start(Context context, String id, String name) {
        Intent starter = new Intent(context, VaccineDetailActivity.class);
        starter.putExtra(VACCINE_ID, id);
        starter.putExtra(VACCINE_NAME, name);
        context.startActivity(starter);
    }
}
