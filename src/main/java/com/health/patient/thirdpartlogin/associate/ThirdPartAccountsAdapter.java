/*
 * Binds a list of linked third-party login accounts to rows showing a platform icon, the platform
 * name and a bound or not-bound status badge. BaseQuickAdapter calls convert for each row, and
 * convert runs the three setters in turn. The icon and name setters check the type flags in the
 * same order (QQ, then WeiXin, then WeiBo), so the first matching flag wins.
 */
package com.health.patient.thirdpartlogin.associate;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.util.ArrayList;

/**
 * 第三方关联账号绑定
 */
public class ThirdPartAccountsAdapter extends BaseQuickAdapter<AssociatedAccountInfo, BaseViewHolder> {

	public ThirdPartAccountsAdapter() {
		// Starts with an empty list that the caller fills later.
		super(R.layout.associate_third_part_item_view, new ArrayList<AssociatedAccountInfo>());
	}

	@Override
	protected void convert(BaseViewHolder helper, AssociatedAccountInfo data) {
		if(data == null) {
			Logger.e("data is null");
			return ;
		}
		setIcon(helper, data);
		setName(helper, data);
		setStatus(helper, data);
	}

	private void setIcon(BaseViewHolder helper, AssociatedAccountInfo data) {
		if(data == null) {
			return ;
		}
		// A value of 0 marks an account of none of the three known types, which hides the icon
		// instead of showing a stale one from a recycled row.
		int icRes = 0;
		if(data.isTypeQQ()) {
			icRes  = R.drawable.link_qq;
		} else if(data.isTypeWeiXin()) {
			icRes = R.drawable.link_wx;
		} else if(data.isTypeWeiBo()) {
			icRes = R.drawable.link_wb;
		}

		if(icRes <= 0) {
			helper.setVisible(R.id.third_part_item_icon_iv, false);
		} else {
			helper.setVisible(R.id.third_part_item_icon_iv, true);
			helper.setImageResource(R.id.third_part_item_icon_iv, icRes);
		}
	}

	private void setName(BaseViewHolder helper, AssociatedAccountInfo data) {
		if(data == null) {
			return ;
		}

		String name = "";
		if(data.isTypeQQ()) {
			name = mContext.getString(R.string.login_qq);
		} else if(data.isTypeWeiXin()) {
			name = mContext.getString(R.string.login_wx);
		} else if(data.isTypeWeiBo()) {
			name = mContext.getString(R.string.login_wb);
		}

		// An unknown type leaves name empty, which hides the name view.
		if(TextUtils.isEmpty(name)) {
			helper.setVisible(R.id.third_part_item_name_tv, false);
		} else {
			helper.setVisible(R.id.third_part_item_name_tv, true);
			helper.setText(R.id.third_part_item_name_tv, name);
		}
	}

	private void setStatus(BaseViewHolder helper, AssociatedAccountInfo data) {
		if(data == null) {
			return ;
		}

		String statusText = "";
		// textColor holds a color resource id, which is resolved to an actual color only when it
		// is applied below.
		int textColor = 0;
		int bgResId = 0;
		if(data.isBound()) {
			statusText = mContext.getString(R.string.bound);
			textColor   = com.health.im.R.color.primary;
			bgResId  = com.health.im.R.drawable.bg_btn_primary_stroke_white_solid_4;
		} else {
			statusText = mContext.getString(R.string.not_bound);
			textColor   = com.seldafen.R.color.color_999999;
			bgResId  = com.health.im.R.drawable.bg_btn_999999_stroke_white_solid_4r;
		}
		helper.setText(R.id.third_part_item_associate_status_tv, statusText);
		helper.setTextColor(R.id.third_part_item_associate_status_tv, mContext.getResources().getColor(textColor));
		helper.setBackgroundRes(R.id.third_part_item_associate_status_tv, bgResId);
	}
}
