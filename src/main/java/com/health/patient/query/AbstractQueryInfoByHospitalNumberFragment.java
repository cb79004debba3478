/*
 * Base for the hospital-number query pages. It inflates the subclass layout and prefills the
 * hospital number saved for the last login account. It then lets the subclass set up its second
 * input item and labels the action button from mFromType. Button clicks go through onButtonClick
 * to handleButtonClickEvent, and the class offers trimmed getters and emptiness checks for the two
 * inputs.
 */
package com.health.patient.query;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.UiUtils;

public abstract class AbstractQueryInfoByHospitalNumberFragment extends BaseFragment {
    @BindView(R.id.hospital_number_value)
    EditText mHospitalNumberValueEditText;
    @BindView(R.id.variable_item_title)
    TextView mVariableItemTitleView;
    @BindView(R.id.variable_item_value)
    EditText mVariableItemValueEditText;
    @BindView(R.id.button_view)
    TextView mButton;

    public interface QueryHospitalInfoListener {
        void showPromptDialog(String message);
    }

    protected final String TAG = getClass().getSimpleName();
    protected int mFromType;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment framework adds the returned view to the container
        // itself.
        return inflater.inflate(getMainLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHospitalNumber();
        initVariableItem();
        initButton();
    }

    private void initHospitalNumber() {
        final String currentAccount = IntentUtils.getLastLoginAccount();
        final String hospitalNumber = AppSharedPreferencesHelper.getHospitalNumber(currentAccount);
        mHospitalNumberValueEditText.setText(hospitalNumber);
        // Moving the cursor to the end lets the user edit the prefilled number from its last
        // character.
        UiUtils.moveCursorEndForEditText(mHospitalNumberValueEditText);
    }

    private void initButton() {
        // This class never assigns mFromType, so whatever value it holds when the view is created
        // decides the label, and it is 0 if nothing set it.
        if (QueryHospitalInfoConfig.isReservationCheck(mFromType)) {
            mButton.setText(R.string.dialog_btn_appointment);
        } else {
            mButton.setText(R.string.query);
        }
    }

    /**
     * True only if both strings are non-empty; with the trimmed getter values, input of only
     * spaces counts as empty.
     */
    protected boolean isInputDataReady(String hospitalNumber, String variableValue) {
        if (TextUtils.isEmpty(hospitalNumber)
                || TextUtils.isEmpty(variableValue)) {
            return false;
        }
        return true;
    }

    protected boolean isInputDataReady(String hospitalNumber) {
        if (TextUtils.isEmpty(hospitalNumber)) {
            return false;
        }
        return true;
    }

    @OnClick(R.id.button_view)
    void onButtonClick() {
        handleButtonClickEvent();
    }

    protected String getHospitalNumber() {
        // Trimmed, so "  A1 " yields "A1" and input of only spaces yields an empty string.
        return mHospitalNumberValueEditText.getText().toString().trim();
    }

    protected String getVariableValue() {
        return mVariableItemValueEditText.getText().toString().trim();
    }

    protected abstract int getMainLayoutResId();

    protected abstract void initVariableItem();

    public abstract void handleButtonClickEvent();
}
