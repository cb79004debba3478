/*
 * Supplies a material-list card that shows a banner of remote images and reports taps as data
 * items. setBanners copies the image URLs and links. render hands the URLs to the Banner view. A
 * tap position indexes into the separate list given to setData, and the item found there goes to
 * the Callback from setCallback. Images load through the shared ImageLoader with options built
 * once in the constructor.
 */
package com.health.patient.tabsummary.provider;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.evtario.appbase.view.banner.Banner;
import com.galberex.center.R;

import java.util.ArrayList;
import java.util.List;

public class BannerProvider<T> extends CardProvider<BannerProvider> implements Banner.OnBannerClickListener {
	public interface Callback<T> {
		void onBannerClick(@Nullable T item);
	}

	private List<T> list = new ArrayList<>();
	private Callback<T> callback;
	private int onImageLoadingResId = -1;
	private int onImageFailedResId = -1;

	private final List<String> urls = new ArrayList<>();
	private final List<String> hrefs = new ArrayList<>();

	public BannerProvider() {
		this(-1, -1);
	}

	/**
	 * Any id that is not positive falls back to the default banner drawable, so the no-argument
	 * form (-1, -1) uses it for both the loading image and the failure image.
	 */
	public BannerProvider(int onImageLoadingResId, int onImageFailedResId) {
		int defaultResId = R.drawable.first_page_banner_default;
		if (onImageLoadingResId > 0) {
			this.onImageLoadingResId = onImageLoadingResId;
		} else {
			this.onImageLoadingResId = defaultResId;
		}

		if (onImageFailedResId > 0) {
			this.onImageFailedResId = onImageFailedResId;
		} else {
			this.onImageFailedResId = defaultResId;
		}
		defaultImageOptions = new DisplayImageOptions.Builder()
						.cacheInMemory(true)
						.cacheOnDisc(true)
						.considerExifParams(true)
						.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.resetViewBeforeLoading(true)
						.showImageOnLoading(this.onImageLoadingResId)    //设置图片下载期间显示的图片
						.showImageOnFail(this.onImageFailedResId)    //设置图片加载或解码过程中发生错误显示的图片
						.showImageForEmptyUri(defaultResId)    //设置图片Uri为空或是错误的时候显示的图片
						.build();
	}

	/**
	 * Built once per provider and reused for every banner image load, with memory and disk
	 * caching, RGB_565 bitmaps and stretched scaling.
	 */
	private DisplayImageOptions defaultImageOptions;

	public void setBanners(List<String> urls, List<String> hrefs) {
		this.urls.clear();
		this.hrefs.clear();
		// Both lists are cleared first, so a null argument leaves the banner empty and returns
		// before notifyDataSetChanged.
		if (urls == null || hrefs == null) {
			return;
		}

		// The loop follows urls, so hrefs needs at least as many entries, and any extra hrefs are
		// dropped.
		for (int i = 0; i < urls.size(); i++) {
			this.urls.add(urls.get(i));
			this.hrefs.add(hrefs.get(i));
		}
		notifyDataSetChanged();
	}

	@Override
	public void onBannerClick(View view, int position) {
		T item;
		// Tap positions index into the setData list, not into urls, so both must list the banners
		// in the same order. A null, empty or too-short list yields a null item. setCallback must
		// be called before any tap arrives, because callback is used without a check.
		if (list != null && !list.isEmpty() && position >= 0 && position < list.size()) {
			item = list.get(position);
		} else {
			item = null;
		}
		callback.onBannerClick(item);
	}

	public void setCallback(Callback<T> callback) {
		this.callback = callback;
	}

	public void setData(List<T> list) {
		this.list = list;
	}

	@Override
	public void render(@NonNull View view, @NonNull Card card) {
		super.render(view, card);
		Banner banner = findViewById(view, R.id.banner, Banner.class);
		banner.setBannerStyle(1);
		// The Banner is hidden when no URLs are set, but it still receives the empty list and the
		// click listener.
		if (urls.isEmpty()) {
			banner.setVisibility(View.GONE);
		} else {
			banner.setVisibility(View.VISIBLE);
		}
		banner.setImages(urls, new Banner.OnLoadImageListener() {
			@Override
			public void onLoadImage(View view, String url) {
				if (view instanceof ImageView) {
					ImageLoader.getInstance().displayImage(url, (ImageView) view, defaultImageOptions);
				}
			}
		});
		banner.setOnBannerClickListener(this);
	}
}
