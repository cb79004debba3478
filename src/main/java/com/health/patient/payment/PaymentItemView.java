/*
 * Shows one "key:value" detail string as a title and a content line. Both constructors, and
 * onFinishInflate, inflate the header layout into the view and call setUI; setDetail calls setUI
 * too. setUI strips quotes and braces and splits the string at its first colon.
 */
package com.health.patient.payment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.galberex.center.R;
import com.seldafen.app.SNSItemView;

public class PaymentItemView extends SNSItemView {
	
	@BindView(R.id.payment_title)
	TextView mPaymentTitleTextView;
	@BindView(R.id.payment_content)
	TextView mPaymentContentTextView;
	
	private String mDetail;

	public PaymentItemView(Context context) {
		super(context);
		init();
	}
	
	/**
	 * This constructor inflates at once, as does the single-argument one.
	 */
	public PaymentItemView(Context context, String detail) {
		super(context);
		mDetail = detail;
		init();
	}
	
	public void setDetail(String detail){
		mDetail = detail;
		setUI();
	}
	
	public String getDetail(){
		return mDetail;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		init();
	}
	
	private void init() {
		LayoutInflater.from(mContext).inflate(R.layout.activity_payment_item_hearder, this);
		setUI();
	}
	
	private void setUI(){
		bindView();
		// A string with no colon leaves both TextViews as they were.
		if (mDetail != null && !TextUtils.isEmpty(mDetail) && mDetail.contains(":")) {
			// The cleaned string replaces mDetail, so getDetail then returns it without quotes or
			// braces; for example, {"Fee":"12:30"} becomes Fee:12:30.
			mDetail = mDetail.replaceAll("\"", "").replaceAll("\\{", "").replaceAll("\\}", "");
			// Limit 2 splits only at the first colon, so Fee:12:30 gives title Fee and content
			// 12:30. Because a colon is present there are always two parts, and the second may be
			// empty.
			String []arrays = mDetail.split(":", 2);
			String key = arrays[0];
			if (TextUtils.isEmpty(key)) {
				mPaymentTitleTextView.setText("");
			} else {
				mPaymentTitleTextView.setText(key);
			}
			String value = arrays[1];
			if (TextUtils.isEmpty(value)) {
				mPaymentContentTextView.setText("");
			} else {
				mPaymentContentTextView.setText(value);
			}
		}
	}	
}
