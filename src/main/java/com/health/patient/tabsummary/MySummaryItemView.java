/*
 * Row view for one first-page entry, showing its title, an optional hint, an icon, a background
 * and a red dot. init inflates the row layout, picks the row height from the entry's function id,
 * looks up the child views and then calls setUI. setUI fills those views from mPageItem, and
 * setItem swaps the entry and calls setUI again. The red dot reflects stored counts read through
 * AppSharedPreferencesHelper.
 */
package com.health.patient.tabsummary;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.view.BaseNavigationItemView;
import com.galberex.center.R;
import com.seldafen.util.Logger;

public class MySummaryItemView extends BaseNavigationItemView {

	private FirstPageItemInfo mPageItem;
	private ImageView ivPhoto;
	private TextView tvName,tv_title_hint;
	private ImageView redpoint;
	private RelativeLayout mRootView;
	/**
	 * init runs right away and reads the entry's function id, so the entry is assigned before it.
	 */
	public MySummaryItemView(Context context,FirstPageItemInfo item){
		super(context);
		mPageItem = item;
		init();
	}
	
	/**
	 * Only the content is rebound here; the row height chosen in init is not recomputed for the
	 * new entry.
	 */
	public void setItem(FirstPageItemInfo item){
		mPageItem = item;
		setUI();
	}
	
	public FirstPageItemInfo getItem(){
		return mPageItem;
	}
	
	/**
	 * Returns an empty string when no entry is set.
	 */
	public String getType(){
		return mPageItem != null ? mPageItem.getFuncionid() : "";
	}
	
	public MySummaryItemView(Context context) {
		super(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		init();
	}
	
	private void init(){
		// Clears earlier children so that calling init again does not stack a second row.
		removeAllViews();
		// The layout is inflated without a parent, so its layout params are set explicitly below.
		View view = LayoutInflater.from(mContext).inflate(R.layout.summary_doctor_item, null);
		int height;
		// these booking entries use the taller header item height
		if(TextUtils.equals(mPageItem.getFuncionid(),"zhuyuanyuyuejiancha")||
				TextUtils.equals(mPageItem.getFuncionid(),"yuyuechuangwei")||
				TextUtils.equals(mPageItem.getFuncionid(),"yuyuejiuhuche")){
			height=getResources().getDimensionPixelSize(R.dimen.header_first_page_item_height);
		}else {
			height=getResources().getDimensionPixelSize(R.dimen.first_page_item_height);
		}
		view.setLayoutParams(
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		this.addView(view);
		mRootView = (RelativeLayout) view.findViewById(com.health.im.R.id.root_layout);
		ivPhoto = (ImageView) view.findViewById(com.health.im.R.id.iv_photo_default);
		tvName = (TextView) view.findViewById(com.health.im.R.id.tv_title);
		redpoint= (ImageView) view.findViewById(com.health.im.R.id.redpoint);
		tv_title_hint= (TextView) view.findViewById(R.id.tv_title_hint);
		setUI();
	}

	private void setUI(){
		// With no entry, the views keep whatever they last showed.
		if(null == mPageItem){
			Logger.e( "mUser is null");
			return;
		}
		tvName.setText(FirstPageItemInfo.getTitle(mContext,mPageItem.getTitle()));
		String hint=FirstPageItemInfo.getHint(mContext,mPageItem.getHint());
		// An empty hint hides the hint line, and a non-empty one shows it.
		if(TextUtils.isEmpty(hint)){
			tv_title_hint.setVisibility(View.GONE);
		}else{
			tv_title_hint.setVisibility(View.VISIBLE);
			tv_title_hint.setText(hint);
		}
		String imageIcon;
		int fontColor;
		// isStatus true selects the disabled icon, the secondary text colour and the bordered
		// background; false selects the default icon and colour with the selector background.
		if(mPageItem.isStatus()){
			imageIcon = mPageItem.getDisableicon();
			fontColor = com.seldafen.R.color.default_sec_color;
			mRootView.setBackgroundResource(com.health.im.R.drawable.firstpage_item_border);
		}else{
			imageIcon = mPageItem.getDefaulticon();
			fontColor = com.health.im.R.color.primary_text_color;
			mRootView.setBackgroundResource(com.health.im.R.drawable.firstpage_list_selector);
		}

		// fontColor holds a colour resource id, which is resolved to a colour value here.
		tvName.setTextColor(getResources().getColor(fontColor));
		setImageIcon(mPageItem, ivPhoto, imageIcon, mContext);

		if (TextUtils.equals("guahaojiaofei", mPageItem.getFuncionid())) {
			// The payment entry's dot reads the count stored under a different key from its own
			// function id.
			int cnt = AppSharedPreferencesHelper.getRedPointCount("zaixianjiaofei");
			if (cnt > 0) {
				redpoint.setVisibility(VISIBLE);
			} else {
				redpoint.setVisibility(GONE);
			}
		} else if (TextUtils.equals("wodebingli", mPageItem.getFuncionid())) {
			// The dot shows when the three report counts sum above zero; for example, 0 + 2 + 0 =
			// 2 shows it.
			int cnt = AppSharedPreferencesHelper.getRedPointCount("jianchabaogao") + AppSharedPreferencesHelper.getRedPointCount("tijianbaogao")+ AppSharedPreferencesHelper.getRedPointCount("jianyanbaogao");
			if (cnt > 0) {
				redpoint.setVisibility(VISIBLE);
			} else {
				redpoint.setVisibility(GONE);
			}
		} else {
			// Every other entry keeps the dot hidden.
			redpoint.setVisibility(GONE);
		}
	}

}
