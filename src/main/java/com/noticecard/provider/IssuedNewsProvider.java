/*
 * A card provider that keeps the notice card's settings and applies them whenever the card list
 * renders the card's view. Every setter returns this for chaining. setData and setIconUrl also
 * call notifyDataSetChanged, while the default-icon, layout and count setters only store values
 * that the next render uses. render sets the logo from mIconUrl or mIconDefault. It then hands the
 * notices and the item settings to the first NoticeBanner found in the card's view tree.
 */
package com.noticecard.provider;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.noticecard.NoticeBanner;
import com.peachvalley.utils.ImageUtils;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The notice card of the home screen: the card's icon (image id logo) and a NoticeBanner that
 * shows the notices a few at a time, each drawn from the item layout (ids icon and title).
 */
public class IssuedNewsProvider extends CardProvider<IssuedNewsProvider> {

    /**
     * The provider's own copy of the notices; render passes it on, and NoticeBanner copies it
     * again.
     */
    private final List<NoticeBanner.NoticeItem> mData = new ArrayList<>();
    private String mIconUrl;
    private int mIconDefault;
    private int mItemIconDefault;
    private int mItemLayout;
    /**
     * Passed to the banner as is; the banner turns values below 1 into 1.
     */
    private int mShowItemCount = 1;

    public IssuedNewsProvider setData(List<NoticeBanner.NoticeItem> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
        return this;
    }

    public IssuedNewsProvider setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
        notifyDataSetChanged();
        return this;
    }

    public IssuedNewsProvider setIconDefault(int iconDefault) {
        mIconDefault = iconDefault;
        return this;
    }

    public IssuedNewsProvider setItemIconDefault(int itemIconDefault) {
        mItemIconDefault = itemIconDefault;
        return this;
    }

    public IssuedNewsProvider setItemLayout(int itemLayout) {
        mItemLayout = itemLayout;
        return this;
    }

    public IssuedNewsProvider setShowItemCount(int showItemCount) {
        mShowItemCount = showItemCount;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        ImageView logo = (ImageView) view.findViewById(com.health.im.R.id.logo);
        if (logo != null) {
            // An empty url shows the default resource if one is set; otherwise the url is loaded,
            // with the default passed along to ImageUtils.
            if (TextUtils.isEmpty(mIconUrl)) {
                if (mIconDefault != 0) {
                    logo.setImageResource(mIconDefault);
                }
            } else {
                ImageUtils.setAvatar(mIconUrl, logo, mIconDefault);
            }
        }
        // Searched for rather than looked up by id, so the banner may sit at any depth of the card
        // layout; a layout without one just gets no notices.
        NoticeBanner banner = findBanner(view);
        if (banner != null) {
            // Each render resets the banner to its first page and restarts its flipping.
            banner.setItems(mData, mItemLayout, mItemIconDefault, mShowItemCount);
        }
    }

    /**
     * Depth-first, children in index order, returning the first match; the passed view itself
     * counts as a match.
     */
    private static NoticeBanner findBanner(View view) {
        if (view instanceof NoticeBanner) {
            return (NoticeBanner) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NoticeBanner banner = findBanner(group.getChildAt(i));
                if (banner != null) {
                    return banner;
                }
            }
        }
        return null;
    }
}
