/*
 * Supplies a card that lays out keyword chips in a FlowLayout and passes the text of a tapped chip
 * to a ClickHelper. setKeys fills the keyword list, and each render rebuilds the chips from that
 * list.
 */
package com.health.patient.tabsummary.provider;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.health.doctor.widget.FlowLayout;
import com.galberex.center.R;

import java.util.ArrayList;
import java.util.List;

public class DiseaseCardProvider extends CardProvider<DiseaseCardProvider> {
	private List<String> mKeyList = new ArrayList<>();
	private String mSearchUrl = "";

	public interface ClickHelper {
		void onClickTextView(String text);
	}

	private ClickHelper mClickHelper;

	public DiseaseCardProvider(ClickHelper clickHelper) {
		mClickHelper = clickHelper;
	}

	/**
	 * Keys are copied into the provider's own list, so later changes to the caller's list do not
	 * reach the card. keys must not be null.
	 */
	public DiseaseCardProvider setKeys(List<String> keys) {
		mKeyList.clear();
		mKeyList.addAll(keys);
		return this;
	}

	public DiseaseCardProvider setSearchUrl(String strUrl) {
		mSearchUrl = strUrl;
		return this;
	}

	@Override
	public void render(@NonNull View view, @NonNull Card card) {
		super.render(view, card);
		// With no keys, the method returns before touching the FlowLayout.
		if (mKeyList == null || mKeyList.size() <= 0) {
			return;
		}
		FlowLayout flowLayout = ButterKnife.findById(view, R.id.diseases);
		if (flowLayout != null) {
			// Clearing first keeps repeated renders from stacking duplicate chips.
			flowLayout.removeAllViews();
			for (String key : mKeyList) {
				doAddText(key, flowLayout);
			}
		}
	}

	/**
	 * 生成可点击的TextView并添加到flowLayout
	 */
	private void doAddText(String str, FlowLayout flowLayout) {
		// The chip is inflated with attachToRoot false so the FlowLayout's layout params apply,
		// and it is then added explicitly below.
		TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tg_home_disease_item_net_hos, flowLayout, false);
		tv.setText(str);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v instanceof TextView) {
					TextView textView = (TextView) v;
					String text = (String) textView.getText();
					if (mClickHelper != null) {
						mClickHelper.onClickTextView(text);
					}
				}
			}
		});
		flowLayout.addView(tv);
	}
}
