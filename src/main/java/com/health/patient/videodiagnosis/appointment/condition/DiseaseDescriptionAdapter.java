/*
 * Provides a single-row vlayout DelegateAdapter with an editable disease description and a counter
 * of characters remaining out of 200. The diseaseDescription field is shared state: a bind writes
 * it into the EditText, the text watcher copies every edit back into it, and getDiseaseDescription
 * returns it. refreshStatus tracks whether the text is empty and calls the Callback only when that
 * state flips. setCallback runs refreshStatus once so that a new callback learns a non-empty
 * starting text at once. A touch listener stops the parent from taking over gestures while the
 * field is pressed.
 */
package com.health.patient.videodiagnosis.appointment.condition;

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
 * 疾病描述布局适配器
 */
public class DiseaseDescriptionAdapter extends DelegateAdapter.Adapter<DiseaseDescriptionAdapter.ViewHolder> {

    private final Context context;
    private final int layoutResId;
    private String diseaseDescription;
    /**
     * Used only to compute the counter; e.g. 150 characters show 50 remaining.
     */
    private final int INPUT_LIMIT = 200;
    /**
     * Starts as true, matching empty text, and refreshStatus compares against it to detect
     * changes.
     */
    private boolean isNothingEntered = true;
    private Callback callback;

    public DiseaseDescriptionAdapter(Context context, String diseaseDescription) {
        this.context = context;
        this.diseaseDescription = diseaseDescription;
        layoutResId = R.layout.video_diagnosis_disease_description;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Creates a new helper on every call.
        return new LinearLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        refreshUI(holder, diseaseDescription);
        holder.inputEditText.setOnTouchListener(onTouchListener);
        holder.inputEditText.addTextChangedListener(new MyTextWatcher(holder));
    }

    private void refreshUI(ViewHolder holder, String diseaseDescription) {
        int remainingWords;
        // Null or empty text shows the full 200 remaining.
        if (TextUtils.isEmpty(diseaseDescription)) {
            holder.inputEditText.setText("");
            remainingWords = INPUT_LIMIT;
        } else {
            holder.inputEditText.setText(diseaseDescription);
            remainingWords = INPUT_LIMIT - diseaseDescription.length();
        }
        holder.inputLimitTv.setText(context.getString(R.string.input_limit_hint, String.valueOf(remainingWords)));
    }

    @Override
    public int getItemViewType(int position) {
        return layoutResId;
    }

    @Override
    public int getItemCount() {
        // The adapter always has exactly one row.
        return 1;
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

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On ACTION_DOWN the parent is asked not to intercept, so drags scroll inside the
            // field, and on ACTION_UP it may intercept again. Returning false lets the EditText
            // still handle the touch.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        }
    };

    private class MyTextWatcher implements TextWatcher {

        private final ViewHolder viewHolder;

        public MyTextWatcher(ViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit overwrites the shared description, so getDiseaseDescription always returns
            // the current text.
            diseaseDescription = s.toString();
            int remainingWords;
            if (TextUtils.isEmpty(diseaseDescription)) {
                remainingWords = INPUT_LIMIT;
            } else {
                // For example, 35 characters leave 165.
                remainingWords = INPUT_LIMIT - diseaseDescription.length();
            }
            viewHolder.inputLimitTv.setText(context.getString(R.string.input_limit_hint, String.valueOf(remainingWords)));

            // Runs after the counter is updated and may notify the callback of a change between
            // empty and non-empty.
            refreshStatus();
        }
    }

    public String getDiseaseDescription() {
        return diseaseDescription;
    }

    public void refreshStatus() {
        // Null counts as nothing entered, the same as an empty string.
        boolean nothingEntered = TextUtils.isEmpty(diseaseDescription) ? true : false;
        // Only a transition calls the callback, so repeated edits of non-empty text cause no
        // repeated calls.
        if (isNothingEntered != nothingEntered) {
            isNothingEntered = nothingEntered;
            onNothingInputStatusChanged(isNothingEntered);
        }
    }

    private void onNothingInputStatusChanged(boolean isNothingEntered) {
        if (null != callback) {
            callback.onNothingInputStatusChanged(isNothingEntered);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
        // Because the stored state starts as true, a non-empty description triggers an immediate
        // call with false, while an empty one triggers no call.
        refreshStatus();
    }

    /**
     * Tells the listener whether the description is now empty.
     */
    interface Callback {
        void onNothingInputStatusChanged(boolean isNothingEntered);
    }

}
