/*
 * Shows the detail lines of one bill item, read by the id in the "bill_id" extra, as rows in a
 * layout. The presenter is made in onCreate and starts the request at once. It calls back into the
 * View methods below for progress, lines or an error.
 */
package com.health.patient.hospitalizationdetail;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.evtario.appbase.util.ViewUtil;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;

import java.util.List;

/**
 * 住院费用明细：一项费用的详细信息。
 */
public class HospitalizationBillDetailActivity extends PatientBaseActivity
        implements HospitalizationBillDetailPresenter.View {

    private LinearLayout mDetailLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospitalization_bill_detail_paybills);
        decodeSystemTitle(R.string.hospitalization_bill_detail_title_paybills, backClickListener);
        mDetailLayout = (LinearLayout) findViewById(R.id.detail_paybills);
        Bundle bundle = getIntent().getExtras();
        // Without extras billId is null and is still passed to the request.
        String billId = bundle == null ? null : bundle.getString("bill_id");
        new HospitalizationBillDetailPresenter(this, this).getDetail(billId);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void showDetail(List<String> lines) {
        // Clearing first lets a later call replace the rows rather than add to them.
        mDetailLayout.removeAllViews();
        for (String line : lines) {
            // Each line becomes one row laid out at both sides.
            mDetailLayout.addView(new ViewUtil.ItemView(this, line, ViewUtil.ItemAlignmentType.ALIGNMENT_BOTH_SIDES));
        }
    }

    @Override
    public void showError(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }
}
