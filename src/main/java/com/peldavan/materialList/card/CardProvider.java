/*
 * Holds what a card shows and writes it into the inflated card view when render() is called,
 * skipping any view that is absent or of the wrong type. The type parameter lets a subclass's
 * setters return the subclass so chains keep working. Most content setters call
 * notifyDataSetChanged(), which tells the single registered listener to redraw; setLayout,
 * setTitleResourceColor and addAction do not notify. The context comes from the Card.Builder the
 * provider is attached to, so setters taking resource ids need withProvider() to have run first.
 */
package com.peldavan.materialList.card;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.peachvalley.utils.ImageUtils;

/**
 * Draws a card: holds its layout and the texts, image and actions that render() puts into the
 * views with the ids title, subtitle, description, image and card_divider.
 */
public class CardProvider<T extends CardProvider> {
    /**
     * Set by Card.Builder.withProvider; until then getContext() is null and the resource-id
     * setters fail with a NullPointerException.
     */
    private Card.Builder mBuilder;
    private int mLayoutId;
    private String mTitle;
    /**
     * Colour values, not resource ids; 0 means the view keeps its own colour.
     */
    private int mTitleColor;
    private String mSubtitle;
    private int mSubtitleColor;
    private int mSubtitleTextAppearance;
    private String mDescription;
    /**
     * Only one picture source is held at a time: each setDrawable clears the other.
     */
    private int mDrawableRes;
    private String mDrawableUrl;
    private boolean mDividerVisible = true;
    private boolean mDisplayCardLayoutMarginTop;
    /**
     * Actions keyed by the id of the view they bind to; a second action for the same id replaces
     * the first.
     */
    private final SparseArray<Action> mActions = new SparseArray<>();
    private OnDataChangedListener mOnDataChangedListener;

    /** The list that shows the card listens here to draw it again. */
    public interface OnDataChangedListener {
        void onDataChanged(CardProvider provider);
    }

    void setBuilder(Card.Builder builder) {
        mBuilder = builder;
    }

    public Card.Builder endConfig() {
        return mBuilder;
    }

    public Context getContext() {
        return mBuilder == null ? null : mBuilder.getContext();
    }

    /**
     * Returns this as T so that chained setters keep the subclass type.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setLayout(int layoutId) {
        mLayoutId = layoutId;
        return self();
    }

    public int getLayout() {
        return mLayoutId;
    }

    public T setTitle(String title) {
        mTitle = title;
        notifyDataSetChanged();
        return self();
    }

    public T setTitle(int titleRes) {
        // Resolves the string through the builder's context, then goes through setTitle(String) so
        // the listener is notified too.
        return setTitle(getContext().getString(titleRes));
    }

    public String getTitle() {
        return mTitle;
    }

    public T setTitleResourceColor(int colorRes) {
        mTitleColor = getContext().getResources().getColor(colorRes);
        return self();
    }

    public T setSubtitle(String subtitle) {
        mSubtitle = subtitle;
        notifyDataSetChanged();
        return self();
    }

    public T setSubtitle(int subtitleRes) {
        return setSubtitle(getContext().getString(subtitleRes));
    }

    public T setSubtitleColor(int color) {
        mSubtitleColor = color;
        notifyDataSetChanged();
        return self();
    }

    public T setSubtitleTextAppearance(int styleRes) {
        mSubtitleTextAppearance = styleRes;
        notifyDataSetChanged();
        return self();
    }

    public T setSubtitleResourceColor(int colorRes) {
        // Resolves the colour, then reuses setSubtitleColor so the listener is notified.
        return setSubtitleColor(getContext().getResources().getColor(colorRes));
    }

    public T setDescription(String description) {
        mDescription = description;
        notifyDataSetChanged();
        return self();
    }

    public T setDrawable(int drawableRes) {
        mDrawableRes = drawableRes;
        mDrawableUrl = null;
        notifyDataSetChanged();
        return self();
    }

    public T setDrawable(String url) {
        mDrawableUrl = url;
        mDrawableRes = 0;
        notifyDataSetChanged();
        return self();
    }

    public T setDividerVisible(boolean visible) {
        mDividerVisible = visible;
        notifyDataSetChanged();
        return self();
    }

    public T setDisplayCardLayoutMarginTop(boolean display) {
        mDisplayCardLayoutMarginTop = display;
        notifyDataSetChanged();
        return self();
    }

    public T addAction(int viewId, Action action) {
        mActions.put(viewId, action);
        return self();
    }

    public Action getAction(int viewId) {
        return mActions.get(viewId);
    }

    public void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public void notifyDataSetChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onDataChanged(this);
        }
    }

    /**
     * The view with the id inside the card view, when it is of the given type; else null.
     */
    protected <V extends View> V findViewById(View view, int id, Class<V> type) {
        View found = view.findViewById(id);
        // A missing view, or one of another type, gives null, e.g. asking for an ImageView where
        // the id belongs to a TextView.
        return type.isInstance(found) ? type.cast(found) : null;
    }

    public void render(@NonNull View view, @NonNull Card card) {
        View titleView = view.findViewById(R.id.title);
        // A null title leaves the view's current text untouched; the colour is applied only when
        // one was set.
        if (titleView instanceof TextView && mTitle != null) {
            ((TextView) titleView).setText(mTitle);
            if (mTitleColor != 0) {
                ((TextView) titleView).setTextColor(mTitleColor);
            }
        }
        View subtitleView = view.findViewById(R.id.subtitle);
        if (subtitleView instanceof TextView && mSubtitle != null) {
            ((TextView) subtitleView).setText(mSubtitle);
            // The text appearance goes first, so an explicit subtitle colour overrides the colour
            // from the style.
            if (mSubtitleTextAppearance != 0) {
                ((TextView) subtitleView).setTextAppearance(view.getContext(), mSubtitleTextAppearance);
            }
            if (mSubtitleColor != 0) {
                ((TextView) subtitleView).setTextColor(mSubtitleColor);
            }
        }
        View descriptionView = view.findViewById(R.id.description);
        if (descriptionView instanceof TextView && mDescription != null) {
            ((TextView) descriptionView).setText(mDescription);
        }
        View imageView = view.findViewById(R.id.image);
        if (imageView instanceof ImageView) {
            // A resource id is checked first; a url is loaded through ImageUtils with no fallback
            // picture; with neither set, the image view is left as it is.
            if (mDrawableRes != 0) {
                ((ImageView) imageView).setImageResource(mDrawableRes);
            } else if (!TextUtils.isEmpty(mDrawableUrl)) {
                ImageUtils.setHospitalImage(mDrawableUrl, (ImageView) imageView);
            }
        }
        View divider = view.findViewById(R.id.card_divider);
        if (divider != null) {
            // GONE rather than INVISIBLE, so the hidden divider takes no space.
            divider.setVisibility(mDividerVisible ? View.VISIBLE : View.GONE);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only params that carry margins get the top margin; it is reset to 0 when turned off, so
        // a reused view does not keep an earlier margin.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = mDisplayCardLayoutMarginTop
                    ? view.getResources().getDimensionPixelSize(R.dimen.card_margin_top_appbase) : 0;
            // Setting the params again makes the changed margin take effect in the next layout.
            view.setLayoutParams(params);
        }
        // Every action runs on every render, after the content, with the card being drawn; an
        // action whose view id is not in this layout is skipped.
        for (int i = 0; i < mActions.size(); i++) {
            View actionView = view.findViewById(mActions.keyAt(i));
            if (actionView != null) {
                mActions.valueAt(i).onRender(actionView, card);
            }
        }
    }
}
