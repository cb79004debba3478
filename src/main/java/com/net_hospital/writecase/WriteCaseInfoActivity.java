/*
 * A read-only screen for one order's case record. onCreate builds a Presenter with the activity as
 * both progress and info view, then asks for the record of the order id carried in the launch
 * Intent. On success every text view is filled, with nulls shown as empty text and the state index
 * turned into its label; on failure only a toast appears. start picks a plain launch or a launch
 * for a result from the written flag. The screen sets RESULT_OK after a successful load only in
 * the not-written case, so only a caller that asked for a result gets one.
 */
package com.net_hospital.writecase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galberex.center.R;
import com.seldafen.app.BaseActivity;
import com.seldafen.util.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * Shows the case record a doctor wrote for one order, read only.
 */
public class WriteCaseInfoActivity extends BaseActivity implements Presenter.ProgressView, Presenter.GetInfoView {

    /**
     * The request code start passes to startActivityForResult, which the launching activity gets
     * back with the result.
     */
    private static final int REQUEST_CODE = 0x7C;

    /**
     * Extra keys are prefixed with the class name, which keeps them apart from other extras in the
     * same Intent.
     */
    private static final String KEY_ORDER_ID = WriteCaseInfoActivity.class.getName() + "_id";

    private static final String KEY_WRITTEN = WriteCaseInfoActivity.class.getName() + "_written";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_case_info_modules);
        decodeSystemTitle("病例", backClickListener);
        // No update view is passed, since this screen only reads the record.
        Presenter presenter = new Presenter(this, this, this, null);
        presenter.getWriteCaseInfo(getIntent().getStringExtra(KEY_ORDER_ID));
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        dismissLoadingView();
    }

    @Override
    public void onGetInfoSuccess(WriteCase data) {
        setText(R.id.case_patient_name_modules, data.getPatientName());
        // Sex and age are joined by one space, e.g. sex F and age 30 give "F 30"; a missing value
        // leaves just its side of the space.
        setText(R.id.case_patient_sex_age_modules, String.format("%s %s", nonNull(data.getSex()), nonNull(data.getAge())));
        setText(R.id.case_order_time_modules, String.format("预约时间:%s", nonNull(data.getOrderTime())));
        setText(R.id.case_phone_modules, String.format("联系方式: %s", nonNull(data.getTelePhone())));
        setText(R.id.case_state_modules, stateLabel(data));
        Map<String, String> infos = data.getInfos();
        // Without an infos map, the four text fields keep whatever text the layout gave them.
        if (infos != null) {
            setText(R.id.case_zs_modules, infos.get("zhusu"));
            setText(R.id.case_xbs_modules, infos.get("xianbingshi"));
            setText(R.id.case_jws_modules, infos.get("jiwangshi"));
            setText(R.id.case_czyj_modules, infos.get("chuzhiyijian"));
        }
        // Only a launch with written false went through startActivityForResult, so only then is
        // RESULT_OK set, telling the caller that the record was shown.
        if (!getIntent().getBooleanExtra(KEY_WRITTEN, false)) {
            setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onGetInfoFailure(String message) {
        ToastUtil.getInstance(this).makeText(message);
    }

    /**
     * The state is an index into the record's state labels; anything else shows as it came.
     */
    private static String stateLabel(WriteCase data) {
        // Maps the state text to a label, e.g. labels [a, b, c]: state "2" gives c, state "5" is
        // out of range and shows as "5", state "x" shows as "x".
        List<String> labels = data.getStateEnums();
        String state = data.getState();
        try {
            int index = Integer.parseInt(state);
            // Negative and too-large indexes fall through to the raw text, as does a record
            // without labels.
            if (labels != null && index >= 0 && index < labels.size()) {
                return labels.get(index);
            }
        } catch (NumberFormatException e) {
            // This path also covers a null state, because parseInt rejects null with
            // NumberFormatException, so a null state shows as empty text.
            return nonNull(state);
        }
        return nonNull(state);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Skips ids that are absent from the inflated layout instead of failing, and writes null text
     * as empty.
     */
    private void setText(int id, String text) {
        TextView tv = (TextView) findViewById(id);
        if (tv != null) {
            tv.setText(nonNull(text));
        }
    }

    /**
     * A case not yet seen is opened for a result, so the caller learns that it was shown.
     */
    public static void start(Activity context, String id, boolean written) {
        Intent intent = new Intent(context, WriteCaseInfoActivity.class);
        intent.putExtra(KEY_ORDER_ID, id);
        intent.putExtra(KEY_WRITTEN, written);
        if (written) {
            context.startActivity(intent);
        } else {
            context.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
