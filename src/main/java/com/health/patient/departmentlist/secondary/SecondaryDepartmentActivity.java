/*
 * Lists the sub-departments of the department given by the intent's "deptId", with "deptName" as
 * the title. It hosts a DepartmentListFragment, loads the sub-departments over HTTP into it, and
 * acts as the fragment's listener. A pull reloads the list, and a tap opens the doctor list tab
 * for that sub-department.
 */
package com.health.patient.departmentlist.secondary;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.galberex.center.R;
import com.health.patient.mydoctor.DoctorListTabActivity;
import com.health.patient.util.PatientHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;

import java.util.List;

/**
 * The sub-departments of a department ("deptId", "deptName"); one opens its doctors.
 */
public class SecondaryDepartmentActivity extends PatientBaseActivity implements
        DepartmentListFragment.OnDepartmentClickedListener {

    private DepartmentListFragment mFragment;
    private EvtarioHttpRequestUtil mRequest;
    private String mDeptId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_department);
        mDeptId = getIntent().getStringExtra("deptId");
        String deptName = getIntent().getStringExtra("deptName");
        decodeSystemTitle(deptName == null ? "" : deptName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRequest = new EvtarioHttpRequestUtil(this);
        mFragment = new DepartmentListFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.secondary_department_content, mFragment);
        // The transaction runs at once instead of being queued; the first load starts right after,
        // and its reply reaches the fragment through mFragment.
        transaction.commitNow();
        updateData();
    }

    @Override
    public void updateData() {
        mRequest.getSubDepartments(mDeptId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The pull indicator is stopped on both success and failure, before the reply is
                // examined.
                mFragment.onUpdateDataFinished();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A missing data object or "department_array" yields null, which alertData hands
                // to the adapter's setList unchanged.
                List<DepartmentInfo> list = data == null || data.getString("department_array") == null ? null
                        : JSON.parseArray(data.getString("department_array"), DepartmentInfo.class);
                mFragment.alertData(list);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mFragment.onUpdateDataFinished();
                ToastUtil.getInstance(SecondaryDepartmentActivity.this).makeText(strMsg);
                return true;
            }
        });
    }

    @Override
    public void onDepartmentClicked(DepartmentInfo data) {
        Bundle bd = new Bundle();
        // The department id is sent as a string, the hospital is always the current one from
        // PatientHelper, and the sub-department's name serves as both department name and screen
        // title.
        bd.putInt("from_type", 4);
        bd.putString("department_name", data.getName());
        bd.putString("department_id", String.valueOf(data.getId()));
        bd.putString("hospital_id", PatientHelper.getHospitalGuid());
        bd.putString("intent_title", data.getName());
        startActivityBase(DoctorListTabActivity.class, bd);
    }
}
