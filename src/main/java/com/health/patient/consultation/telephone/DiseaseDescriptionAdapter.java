/*
 * Shows a single EditText for the disease description with a remaining-character counter out of
 * INPUT_LIMIT. Each edit is copied by the text watcher into diseaseDescription, which
 * getDiseaseDescription returns. The watcher also updates the counter and lets refreshStatus track
 * whether the text is empty. Callback is told only when that empty/non-empty state changes, and
 * setCallback checks the state at once.
 */
package com.health.patient.consultation.telephone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.galberex.center.R;

/**
 * Here is the disease describe module adapter.
 */
public class DiseaseDescriptionAdapter extends DelegateAdapter.Adapter<DiseaseDescriptionAdapter.ViewHolder> {


    //Constant Field
    private final int layoutResId;
    private final Context context;
    /**
     * Remaining count is INPUT_LIMIT minus text length, for example 150 characters leaves 50.
     */
    private final int INPUT_LIMIT = 200;
    private String diseaseDescription;


    public DiseaseDescriptionAdapter(Context context, String diseaseDescription) {
        this.context = context;
        this.diseaseDescription = diseaseDescription;
        layoutResId = R.layout.video_diagnosis_disease_description;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    /**
     * Starts true to match empty text, so refreshStatus notifies only once text appears or is
     * cleared.
     */
    private boolean isNothingEntered = true;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The saved text is written before the watcher added here, so this bind's watcher does not
        // see it.
        refreshUI(holder, diseaseDescription);
        holder.inputEditText.setOnTouchListener(onTouchListener);
        holder.inputEditText.addTextChangedListener(new MyTextWatcher(holder));
    }

    /**
     * On touch down, the parent is asked not to intercept, so the EditText gets the gesture and
     * can scroll its text inside the list; on up, this is released. Returning false leaves normal
     * EditText handling in place.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        }
    };

    @Override
    public int getItemViewType(int position) {
        return layoutResId;
    }

    @Override
    public int getItemCount() {
        // The description section is always exactly one row.
        return 1;
    }

    private class MyTextWatcher implements TextWatcher {
        private final ViewHolder viewHolder;

        public MyTextWatcher(ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //Empty implementation here
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //Empty implementation here
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Keeps the adapter's copy up to date so getDiseaseDescription returns what is on
            // screen.
            diseaseDescription = s.toString();
            int leftCount;
            if (TextUtils.isEmpty(diseaseDescription)) {
                leftCount = INPUT_LIMIT;
            } else {
                leftCount = INPUT_LIMIT - diseaseDescription.length();
            }
            viewHolder.inputLimitTv.setText(context.getString(R.string.input_limit_hint, String.valueOf(leftCount)));
            refreshStatus();
        }
    }

    private void refreshUI(ViewHolder holder, String newDiseaseDescription) {
        int leftCount;
        if (TextUtils.isEmpty(newDiseaseDescription)) {
            holder.inputEditText.setText("");
            leftCount = INPUT_LIMIT;
        } else {
            holder.inputEditText.setText(newDiseaseDescription);
            leftCount = INPUT_LIMIT - newDiseaseDescription.length();
        }
        holder.inputLimitTv.setText(context.getString(R.string.input_limit_hint, String.valueOf(leftCount)));
    }

    public String getDiseaseDescription() {
        return diseaseDescription;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private EditText inputEditText;
        private TextView inputLimitTv;

        public ViewHolder(View itemView) {
            super(itemView);
            inputEditText = ButterKnife.findById(itemView, R.id.input_edit_text);
            inputLimitTv = ButterKnife.findById(itemView, R.id.symptom_description_limit);
        }
    }

    /**
     * Notifies only on a transition between empty and non-empty text, not on every keystroke.
     */
    public void refreshStatus() {
        boolean newStatus;
        if (TextUtils.isEmpty(diseaseDescription)) {
            newStatus = true;
        } else {
            newStatus = false;
        }

        if (isNothingEntered != newStatus) {
            isNothingEntered = newStatus;
            onNothingInputStatusChanged(isNothingEntered);
        }
    }


    private void onNothingInputStatusChanged(boolean isNothingEntered) {
        if (callback != null) {
            callback.onNothingInputStatusChanged(isNothingEntered);
        }
    }

    private Callback callback;

    interface Callback {
        void onNothingInputStatusChanged(boolean isNothingSelected);
    }

    /**
     * Running refreshStatus right away means a callback set while a non-empty description is
     * already loaded hears false at once.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
        refreshStatus();
    }
}
