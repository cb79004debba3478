/*
 * Single-row vlayout delegate adapter holding one text field with a remaining-characters counter.
 * Callers set the layout background, padding and input limit, plus the starting text and hint,
 * before the row is bound. Binding applies those settings, fills the field, attaches a text
 * watcher and caps input length. Every edit updates editTextContent, recomputes the counter and
 * forwards the new text to the Callback.
 */
package com.health.patient.videodiagnosis.appointment.disease;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.galberex.center.R;

public class InputInfoAdapter extends DelegateAdapter.Adapter<InputInfoAdapter.ViewHolder> {
    private final Context context;
    /**
     * Applied to the row's outer layout on each bind; supplied by the caller and used as given.
     */
    private final ViewGroup.LayoutParams layoutParams;
    private final int layoutResId;
    private final LayoutHelper layoutHelper;
    private Callback callback;
    /**
     * Hint, starting text and limit come from setEditTextParams and are read at bind time, so they
     * must be set before the row binds.
     */
    private String editTextHint;
    /**
     * Also tracks the latest typed text, since the watcher writes back here.
     */
    private String editTextContent;
    /**
     * One value used for all four sides of the row's padding.
     */
    private int layoutPadding;
    private int maxLength;
    private int layoutBgResId;

    public InputInfoAdapter(Context context, ViewGroup.LayoutParams layoutParams,
                            LayoutHelper gridLayoutHelper) {
        this.context=context;
        this.layoutParams=layoutParams;
        this.layoutHelper=gridLayoutHelper;
        this.layoutResId=R.layout.input_content_view;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setLinearLayoutParams(int layoutBgResId, int layoutPadding) {
        this.layoutBgResId=layoutBgResId;
        this.layoutPadding=layoutPadding;
    }

    public void setEditTextParams(int maxLength,String editText, String editTextHint) {
        this.maxLength=maxLength;
        this.editTextHint=editTextHint;
        this.editTextContent=editText;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(layoutResId,parent,false);
        return  new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.linearLayout.setLayoutParams(layoutParams);
        holder.linearLayout.setPadding(layoutPadding,layoutPadding,layoutPadding,layoutPadding);
        holder.linearLayout.setBackgroundResource(layoutBgResId);

        // The starting text is set before the watcher below is added, so setting it does not go
        // through that watcher.
        refreshUI(holder,editTextContent,editTextHint);
        holder.inputEditText.addTextChangedListener(new MyTextWatcher(holder));
        // The length filter caps typed input at maxLength characters.
        holder.inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id is used as the view type, so holders are only reused for this
        // layout.
        return layoutResId;
    }

    private void refreshUI(final ViewHolder holder,String nameText, String hintText) {
        holder.inputEditText.setHint(hintText);
        holder.inputEditText.setText(nameText);
        // The counter shows what remains of maxLength given the current content.
        holder.inputLimitTv.setText(context.getString(R.string.input_limit_hint,String.valueOf(getRemainingWords())));
    }

    /**
     * Remaining characters are maxLength minus the content length, e.g. limit 200 with "hello"
     * gives 195; null or empty content gives the full limit.
     */
    private int getRemainingWords() {
        int left;
        if(TextUtils.isEmpty(editTextContent)){
            left=maxLength;
        }else{
            left=maxLength-editTextContent.length();
        }
        return left;
    }

    private void onInputContentChanged(String content) {
        // Without a callback, edits still update the content and counter but are not reported.
        if (null!=callback){
            callback.onInputContentChanged(content);
        }
    }

    interface Callback{
        void onInputContentChanged(String content);
    }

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
            // Stores the new text first so getRemainingWords below counts it.
            editTextContent=s.toString();
            viewHolder.inputLimitTv.setText(context.getString(R.string.input_limit_hint,
                    String.valueOf(getRemainingWords())));
            onInputContentChanged(editTextContent);
        }
    }
    static class  ViewHolder extends RecyclerView.ViewHolder{
        /**
         * Views are looked up once per holder by id and reused on each bind.
         */
        private LinearLayout linearLayout;
        private EditText inputEditText;
        private TextView inputLimitTv;
        public ViewHolder(View itemView) {
            super(itemView);
            linearLayout= ButterKnife.findById(itemView, R.id.input_content_layout);
            inputEditText= ButterKnife.findById(itemView,R.id.input_edit_text);
            inputLimitTv= ButterKnife.findById(itemView,R.id.input_limit);
        }
    }
}
