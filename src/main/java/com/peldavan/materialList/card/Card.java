/*
 * A card is made through its Builder. withProvider() attaches a provider and points it back at the
 * builder, so the provider's setters chain and endConfig() returns to the builder. build() then
 * copies context, tag and provider into a new Card. Dismissibility is the only field that can
 * change after building, and it starts false.
 */
package com.peldavan.materialList.card;

import android.content.Context;

/**
 * One entry of a MaterialListView: a tag, a provider that draws it, and whether it may be removed.
 */
public class Card {
    private final Context mContext;
    private final Object mTag;
    private final CardProvider mProvider;
    private boolean mDismissible;

    private Card(Builder builder) {
        mContext = builder.mContext;
        mTag = builder.mTag;
        mProvider = builder.mProvider;
    }

    public Context getContext() {
        return mContext;
    }

    public Object getTag() {
        return mTag;
    }

    public CardProvider getProvider() {
        return mProvider;
    }

    public boolean isDismissible() {
        return mDismissible;
    }

    public void setDismissible(boolean dismissible) {
        mDismissible = dismissible;
    }

    public static class Builder {
        private final Context mContext;
        private Object mTag;
        private CardProvider mProvider;
        /**
         * The last card build() produced; null before the first build().
         */
        private Card mCard;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTag(Object tag) {
            mTag = tag;
            return this;
        }

        /**
         * Returns the provider, not the builder, so the call chain continues on the provider's
         * setters.
         */
        public <T extends CardProvider> T withProvider(T provider) {
            mProvider = provider;
            provider.setBuilder(this);
            return provider;
        }

        Context getContext() {
            return mContext;
        }

        Card getCard() {
            return mCard;
        }

        public Card build() {
            // Without a provider, a plain CardProvider is attached, so every built card has one.
            if (mProvider == null) {
                withProvider(new CardProvider());
            }
            // Each call makes a new Card from the builder's current values, and getCard() returns
            // the latest one.
            mCard = new Card(this);
            return mCard;
        }
    }
}
