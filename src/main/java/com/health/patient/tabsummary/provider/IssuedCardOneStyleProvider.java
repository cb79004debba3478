/*
 * Card provider that fills a card's panel with the icon, title and content of one issued Data
 * item. setIssuedCards must be called before the card is rendered; until then, render only draws
 * the base card. Each of the three inner views is filled only when it is found in the panel, and
 * views from two R classes are looked up.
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

/**
 * 首页下发卡片的单项样式：图标、标题和内容
 */
public class IssuedCardOneStyleProvider extends CardProvider<IssuedCardOneStyleProvider> {
	private Data mIssuedCard;

	/**
	 * Returns this so it can be chained with the other CardProvider setters.
	 */
	public IssuedCardOneStyleProvider setIssuedCards(Data issued) {
		mIssuedCard = issued;
		return this;
	}

	public Data getIssuedCard() {
		return mIssuedCard;
	}

	@Override
	public void render(@NonNull View view, @NonNull Card card) {
		// The base rendering runs first, so the panel fields below are filled after the standard
		// card content.
		super.render(view, card);
		View panel = view.findViewById(R.id.panel);
		// Without a panel view or data, the card keeps only what the base render drew.
		if (panel == null || mIssuedCard == null) {
			return;
		}
		// Each lookup may return null for a layout that lacks that id, and each view is then
		// skipped on its own.
		ImageView imageView = (ImageView) panel.findViewById(com.health.im.R.id.image_view);
		TextView titleView = (TextView) panel.findViewById(R.id.title_view);
		TextView contentView = (TextView) panel.findViewById(com.health.im.R.id.content_view);
		if (imageView != null) {
			// The default drawable is passed for use when the icon cannot be shown.
			ImageUtils.setRoundAvatar(mIssuedCard.getIcon(), imageView, R.drawable.icon_default_style_2);
		}
		if (titleView != null) {
			// INVISIBLE keeps the view's space, so an empty title does not shift the content line;
			// for example, a title of "" hides the view but still sets empty text.
			titleView.setVisibility(TextUtils.isEmpty(mIssuedCard.getTitle()) ? View.INVISIBLE : View.VISIBLE);
			titleView.setText(mIssuedCard.getTitle());
		}
		if (contentView != null) {
			contentView.setVisibility(TextUtils.isEmpty(mIssuedCard.getContent()) ? View.INVISIBLE : View.VISIBLE);
			contentView.setText(mIssuedCard.getContent());
		}
	}
}
