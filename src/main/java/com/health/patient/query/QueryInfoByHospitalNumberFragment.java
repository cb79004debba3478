/*
 * Hospital-number query form that reuses the parent form but hides its variable item and the line
 * next to it, reads the query origin from its arguments, and hands a valid hospital number to the
 * hosting activity. The activity must implement QueryInfoByHospitalNumberListener, which onAttach
 * checks. A click either calls queryByHospitalNumber or, when isInputDataReady rejects the input,
 * asks the activity to show a verification prompt.
 */
package com.health.patient.query;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.galberex.center.R;
import com.seldafen.util.Logger;

public class QueryInfoByHospitalNumberFragment extends AbstractQueryInfoByHospitalNumberFragment {
    private QueryInfoByHospitalNumberListener mQueryInfoByHospitalNumberListener;

    @BindView(R.id.variable_item_layout) View mVariableItemLayout;
    @BindView(R.id.span_line) View mSpanLineView;

    static QueryInfoByHospitalNumberFragment newInstance(int fromType) {
        QueryInfoByHospitalNumberFragment fragment = new QueryInfoByHospitalNumberFragment();
        Bundle args = new Bundle();
        args.putInt("fromType", fromType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mQueryInfoByHospitalNumberListener = (QueryInfoByHospitalNumberListener) activity;
        } catch (final ClassCastException e) {
            // The cast failure is rethrown with a clearer message, and the original exception is
            // kept as its cause.
            throw (ClassCastException) new ClassCastException("Must implement QueryInfoByHospitalNumberListener interface...").initCause(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the error is logged and mFromType keeps whatever value it already had.
        if (bundle == null) Logger.e(TAG, "Query type is empty!");
        else {
            mFromType = bundle.getInt("fromType");
        }
    }

    @Override
    protected int getMainLayoutResId() {
        return R.layout.fragment_query_info_by_hospital_number;
    }

    @Override
    protected void initVariableItem() {
        // The null checks skip any view that has not been bound.
        if (mSpanLineView != null) mSpanLineView.setVisibility(View.GONE);
        if (mVariableItemLayout != null) mVariableItemLayout.setVisibility(View.GONE);
    }

    @Override
    public void handleButtonClickEvent() {
        // The listener is set in onAttach; a click before that is ignored.
        if (mQueryInfoByHospitalNumberListener != null) {
            String hospitalNumber = getHospitalNumber();
            if (isInputDataReady(hospitalNumber))
                mQueryInfoByHospitalNumberListener.queryByHospitalNumber(hospitalNumber);
            else mQueryInfoByHospitalNumberListener.showPromptDialog(getString(R.string.dialog_verification_content_by_hospitalization_no));
        }
    }

    /**
     * showPromptDialog, used above, comes from the parent listener interface.
     */
    public interface QueryInfoByHospitalNumberListener extends AbstractQueryInfoByHospitalNumberFragment.QueryHospitalInfoListener {
        void queryByHospitalNumber(String hospitalNumber);
    }
}
