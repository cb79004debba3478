/*
 * Shows one bill's details, identified by the "bill_id" intent extra, and asks the presenter to
 * load it as soon as the screen is created. The presenter reports back through the BillDetailView
 * callbacks, where updateBillDetailSuccess fills the screen from the JSON "data" object. That
 * object gives the amount, a list of plain text rows and optional "sub_bills" item rows. A
 * PageStatusReloadEvent requests the same bill again.
 */
package com.health.patient.bill;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.util.ViewUtil;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费详情或充值
 */
public class BillDetailActivity extends PatientBaseActivity implements BillDetailView {

	/**
	 * Created with this activity as both context and view, so its progress and result callbacks
	 * come back to the methods below.
	 */
	private BillDetailPresenter mBillDetailPresenter;
	private RelativeLayout mBillDetailRelativeLayout;
	private TextView mAmountTextView; //金额
	private LinearLayout detail_ll; //明细
	private LinearLayout detail_ll_extend; //明细拓展

	/**
	 * Kept so a reload event can request the same bill; stays null when the activity was started
	 * without extras.
	 */
	private String mBillId;
	private PageNullOrErrorView mPageNullOrErrorView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bill_detail_extend);

		initTitle();

		mBillDetailRelativeLayout = (RelativeLayout) findViewById(R.id.bill_detail);
		mAmountTextView = (TextView)findViewById(R.id.amount);
		detail_ll = (LinearLayout) findViewById(R.id.detail_ll);
		detail_ll_extend = (LinearLayout) findViewById(R.id.detail_ll_extend);
		mPageNullOrErrorView = (PageNullOrErrorView)findViewById(com.seldafen.R.id.page_status_view);

		// Must exist before the network check, since the request is issued right away in the same
		// method.
		mBillDetailPresenter = new BillDetailPresenterImpl(this,this);
		if(getIntent()!=null && getIntent().getExtras()!=null){
			mBillId = getIntent().getExtras().getString("bill_id");
			// When offline no request is made: the content layout is hidden and the status view
			// shows the no-internet page until a reload event arrives.
			if (Utils.isNetworkAvailable(this)) {
				mBillDetailPresenter.getBillDetail(mBillId);
			} else {
				mBillDetailRelativeLayout.setVisibility(View.GONE);
				PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
			}
		}
	}
	
	private void initTitle(){
		decodeSystemTitle(R.string.bill_detail_title,backClickListener);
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
	public void updateBillDetailSuccess(String result) {

		// Hides the status view and shows the content layout again, which matters after an offline
		// start or a failed load.
		PageNullOrErrorView.hide(mPageNullOrErrorView,mBillDetailRelativeLayout);
		JSONObject resultJsonObject=JSONObject.parseObject(result);
		JSONObject data=resultJsonObject.getJSONObject("data");
		String money = data.getString("money");
		// An empty or missing amount leaves the layout's default text in place.
		if(!TextUtils.isEmpty(money)){
			mAmountTextView.setText(money);
		}
		
		// Each element of "array" is read as a string and becomes one left-aligned ItemView row in
		// the detail list.
		JSONArray array = data.getJSONArray("array");
		List<String> listString = new ArrayList<String>();
		for (int j = 0; j < array.size(); j++) {
			String s = array.getString(j);
			listString.add(s);
		}
		initBillDetailLinearLayout(detail_ll,this,listString, ViewUtil.ItemAlignmentType.ALIGNMENT_LEFT);

		// "sub_bills" is optional: when it is missing or empty, the extended list keeps its
		// layout-defined visibility.
		JSONArray subBillsArray = data.getJSONArray("sub_bills");
		if (subBillsArray!= null && subBillsArray.size() > 0) {
			List<String> subBillString = new ArrayList<String>();

			for (int i = 0; i < subBillsArray.size(); i++) {
				String s = subBillsArray.getString(i);
				subBillString.add(s);
			}
			initBillDetailExtendLinearLayout(detail_ll_extend,this,subBillString);
		}
	}


	/**
	 * @param statusCode 错误码
	 * @param error 错误描述
	 */
	@Override
	public void updateBillDetailFail(int statusCode, String error) {
		// Failure is only logged, so the status view and content stay as they were.
		Logger.e("updateBillDetailFail: " +statusCode  + " " + error);
	}

	/* 当更新网络时重新加载账单数据 */
	@Override
	public void onEventMainThread(Object event) {
		
		if(event instanceof PageStatusReloadEvent){
			// Skipped when no bill id was received, so a reload never sends a request without an
			// id.
			if(!TextUtils.isEmpty(mBillId)){
				mBillDetailPresenter.getBillDetail(mBillId);
			}
		}else{
			// Other events go to the base activity.
			super.onEventMainThread(event);
		}
	}
	
	/**
	 * Adds rows after any existing children without clearing them; a null list adds nothing.
	 */
	private void initBillDetailLinearLayout(LinearLayout linearLayout, Context context, List<String> allString, ViewUtil.ItemAlignmentType dividerType) {

		if (allString != null) {
			for (String string : allString) {
				ViewUtil.ItemView item = new ViewUtil.ItemView(context, string,dividerType);
				linearLayout.addView(item);
			}
		}
	}



	/**
	 * Each string must be a JSON object with itemName, price, quantity, itemUnit and itemValue; an
	 * unparsable or null object still adds an empty row.
	 */
	private void initBillDetailExtendLinearLayout(LinearLayout linearLayout, Context context, List<String> allString) {

		if (allString != null) {

			for (String string : allString) {
				// Inflated without a parent, so the layout params are set when addView attaches
				// the row.
				View view = LayoutInflater.from(context).inflate(R.layout.bill_detail_detail, null);
				TextView mTitle = (TextView) view.findViewById(com.seldafen.R.id.title);
				TextView mCostDetails = (TextView) view.findViewById(R.id.cost_details); //描述
				TextView mCost = (TextView) view.findViewById(com.health.im.R.id.cost); //花费
				JSONObject jsonObject = JSONObject.parseObject(string);
				if(jsonObject!=null){
					String strName = jsonObject.getString("itemName");
					if (!TextUtils.isEmpty(strName)) {
						mTitle.setText(strName);
					}

					String strItemPrice = jsonObject.getString("price");
					String strItemNum = jsonObject.getString("quantity");
					String strItemUnit = jsonObject.getString("itemUnit");

					// Price, quantity and unit fill the cost_detail_extend template in that order.
					String content = String.format(mContext.getString(R.string.cost_detail_extend),strItemPrice, strItemNum,strItemUnit);
					// When the unit is empty, any "()" pair left in the formatted text is removed.
					if (TextUtils.isEmpty(strItemUnit)){
						//如果单位为空，则去掉括号
						content=content.replace("()","");
					}
					mCostDetails.setText(content);

					String strAllPrice = jsonObject.getString("itemValue");
					if (!TextUtils.isEmpty(strAllPrice)){
						mCost.setText( strAllPrice);
					}

				}
				linearLayout.addView(view);
			}
			// Made visible only once it has rows, because this method runs only for a non-empty
			// sub_bills list.
			linearLayout.setVisibility(View.VISIBLE);
		}
	}

}
