/*
 * Supplies a card that shows a single News item as a logo image and a title. When the item, its
 * URL or its name is missing, it logs a warning and leaves that part of the view as it is.
 */
package com.health.patient.tabsummary.provider;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.health.im.R;
import com.peachvalley.utils.ImageUtils;
import com.evtario.patientbase.bean.News;
import com.seldafen.util.Logger;

public class IssuedNewsProvider extends CardProvider<IssuedNewsProvider> {

	private News mNews;

	/**
	 * Stores the item by reference, and render reads it each time the card is drawn.
	 */
	public IssuedNewsProvider setNewsIssuedCards(News markIssuedCards) {
		this.mNews = markIssuedCards;
		return this;
	}
	public News getIssuedCard(){
		return mNews;
	}
	@Override
	public void render(@NonNull View view, @NonNull Card card) {
		super.render(view, card);
		if (mNews == null) {
			Logger.w("news is null");
			return;
		}
		ImageView logoView = (ImageView) view.findViewById(R.id.logo);
		// With no URL the logo is not reset, so it keeps whatever the view last showed.
		if (TextUtils.isEmpty(mNews.getUrl())) {
			Logger.w("news's url is null");
		} else {
			ImageUtils.setAvatar(mNews.getUrl(), logoView, com.galberex.center.R.drawable.default_news);
		}
		TextView contentView = (TextView) view.findViewById(com.galberex.center.R.id.new_title);
		if (TextUtils.isEmpty(mNews.getName())) {
			Logger.w("news's title is null");

		} else {
			contentView.setText(mNews.getName());
		}
	}
}
