/*
 * Shows one key/value pair as a row. The constructor inflates the row layout and runs setUI once,
 * and each later setData call stores the pair and runs setUI again to copy its key and value into
 * the two bound text views.
 */
package com.health.patient.invoice.v;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.health.im.R;
import com.health.patient.invoice.m.KeyValue;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class ReceiptNotPrintItemView extends SNSItemView {

	private final String TAG = ReceiptNotPrintItemView.class.getSimpleName();

	private KeyValue mKeyValue;

	@BindView(R.id.key)
	TextView mKeyTextView;
	@BindView(R.id.value)
	TextView mValueTextView;

	public ReceiptNotPrintItemView(Context context) {
		super(context);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(com.galberex.center.R.layout.receipt_item, this);
		setUI();
	}

	public void setUI() {
		bindView();

		// The constructor's call reaches this branch, since no pair is set yet. It logs and
		// returns before touching the text views; empty keys or values below likewise leave the
		// existing text as it is.
		if (mKeyValue == null) {
			Logger.e(TAG, "mKeyValue is null!");
			return;
		}

		if (!TextUtils.isEmpty(mKeyValue.getKey())) {
			mKeyTextView.setText(mKeyValue.getKey());
		}
		if (!TextUtils.isEmpty(mKeyValue.getValue())) {
			mValueTextView.setText(mKeyValue.getValue());
		}
	}

	public KeyValue getData() {
		return mKeyValue;
	}

	public void setData(KeyValue mKeyValue) {
		this.mKeyValue = mKeyValue;
		setUI();
	}
}
