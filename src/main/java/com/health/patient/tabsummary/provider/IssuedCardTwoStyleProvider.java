/*
 * Supplies a card with two side-by-side panels, each filled from one Data item with a round icon,
 * a title and a content line. setIssuedCards stores the list. render maps the first item to the
 * left panel and the second to the right, and records each item so the getters return what was
 * last drawn.
 */
package com.health.patient.tabsummary.provider;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peachvalley.utils.ImageUtils;
import com.evtario.appbase.bean.Data;
import com.galberex.center.R;

import java.util.ArrayList;
import java.util.List;

public class IssuedCardTwoStyleProvider extends CardProvider<IssuedCardTwoStyleProvider> {
	private final static int LEFT_AVATAR = 0;
	private final static int RIGHT_AVATAR = 1;
	private List<Data> mIssuedCards = new ArrayList<>();
	private Data mLeftIssuedCard;
	private Data mRightIssuedCard;

	/**
	 * The list is stored by reference, not copied.
	 */
	public IssuedCardTwoStyleProvider setIssuedCards(List<Data> issueds) {
		mIssuedCards = issueds;
		return this;
	}

	@Override
	public void render(@NonNull View view, @NonNull Card card) {
		super.render(view, card);
		View leftPanel = null;
		for (int i = 0; i < mIssuedCards.size(); i++) {
			Data issued = mIssuedCards.get(i);
			// Index 0 picks the left panel and index 1 the right, and the panel view is looked up
			// again for each item.
			if (LEFT_AVATAR == i) {
				mLeftIssuedCard = issued;
				leftPanel = view.findViewById(R.id.left_panel);
			} else if (RIGHT_AVATAR == i) {
				mRightIssuedCard = issued;
				leftPanel = view.findViewById(R.id.right_panel);
			}
			initIssued(leftPanel, issued, i);
		}
	}

	private void initIssued(View root, Data data, int avatar) {
		ImageView imageView = (ImageView) root.findViewById(com.health.im.R.id.image_view);
		TextView titleView = (TextView) root.findViewById(R.id.title_view);
		TextView contentView = (TextView) root.findViewById(com.health.im.R.id.content_view);

		// A null item leaves the panel as it was previously drawn, although its views are still
		// looked up first.
		if (data == null) {
			return;
		}
		if (avatar == LEFT_AVATAR) {
			ImageUtils.setRoundAvatar(data.getIcon(), imageView, R.drawable.icon_default_style_2);
		}
		if (RIGHT_AVATAR == avatar) {
			ImageUtils.setRoundAvatar(data.getIcon(), imageView, R.drawable.icon_default_style_2);
		}
		// 标题
		if (TextUtils.isEmpty(data.getTitle())) {
			// INVISIBLE rather than GONE keeps the empty title's space, so the panel layout does
			// not shift.
			titleView.setVisibility(View.INVISIBLE);
		} else {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(data.getTitle());
		}
		// 内容
		if (TextUtils.isEmpty(data.getContent())) {
			contentView.setVisibility(View.INVISIBLE);
		} else {
			contentView.setVisibility(View.VISIBLE);
			contentView.setText(data.getContent());
		}
	}

	/**
	 * Returns null until render has run with at least one item.
	 */
	public Data getLeftIssuedCard() {
		return mLeftIssuedCard;
	}

	public Data getRightnIssuedCard() {
		return mRightIssuedCard;
	}
}
