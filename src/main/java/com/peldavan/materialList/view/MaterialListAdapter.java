package com.peldavan.materialList.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds the cards of a MaterialListView; each card is inflated from its provider's layout and
 * drawn by the provider.
 */
public class MaterialListAdapter extends RecyclerView.Adapter<MaterialListAdapter.ViewHolder>
        implements CardProvider.OnDataChangedListener {
    private final List<Card> mCards = new ArrayList<>();
    private RecyclerView mRecyclerView;

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the provider's layout resource id (see getItemViewType), so it is inflated
        // directly.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Card card = mCards.get(position);
        card.getProvider().render(holder.itemView, card);
    }

    @Override
    public int getItemViewType(int position) {
        // Cards whose providers share a layout share recycled views; each layout id is its own
        // view type.
        return mCards.get(position).getProvider().getLayout();
    }

    @Override
    public int getItemCount() {
        return mCards.size();
    }

    public void add(Card card) {
        add(mCards.size(), card, true);
    }

    public void add(Card card, boolean scroll) {
        add(mCards.size(), card, scroll);
    }

    public void add(int position, Card card) {
        add(position, card, true);
    }

    public void add(int position, Card card, boolean scroll) {
        mCards.add(position, card);
        // Makes changes in the provider refresh this card (see onDataChanged); the listener is
        // cleared again on remove and clearAll.
        card.getProvider().setOnDataChangedListener(this);
        notifyItemInserted(position);
        // Before the adapter is attached there is no RecyclerView, and the scroll is skipped.
        if (scroll && mRecyclerView != null) {
            mRecyclerView.scrollToPosition(position);
        }
    }

    public void addAll(Collection<Card> cards) {
        for (Card card : cards) {
            // Adding a batch never scrolls.
            add(card, false);
        }
    }

    /**
     * Removes the card; only a card marked dismissible can be removed.
     */
    public void remove(Card card, boolean animate) {
        int position = getPosition(card);
        // A card that is absent or not dismissible is left in place without any notice. animate
        // has no effect here.
        if (position >= 0 && mCards.get(position).isDismissible()) {
            // Detaching the listener keeps a removed card's provider from refreshing a position it
            // no longer holds.
            mCards.remove(position).getProvider().setOnDataChangedListener(null);
            notifyItemRemoved(position);
        }
    }

    public void clearAll() {
        for (Card card : mCards) {
            card.getProvider().setOnDataChangedListener(null);
        }
        mCards.clear();
        notifyDataSetChanged();
    }

    /**
     * The position of the card, or of the first card with the same tag when it is not in the list
     * itself (a card built with only a tag finds the shown one); -1 when there is none.
     */
    public int getPosition(Card card) {
        // indexOf goes by equals; the tag is only tried when that finds nothing.
        int position = mCards.indexOf(card);
        if (position < 0 && card != null && card.getTag() != null) {
            for (int i = 0; i < mCards.size(); i++) {
                if (card.getTag().equals(mCards.get(i).getTag())) {
                    return i;
                }
            }
        }
        return position;
    }

    /**
     * The card at the position, or null when there is none.
     */
    public Card getCard(int position) {
        return position >= 0 && position < mCards.size() ? mCards.get(position) : null;
    }

    public boolean isEmpty() {
        return mCards.isEmpty();
    }

    @Override
    public void onDataChanged(CardProvider provider) {
        // Every card sharing this provider is refreshed, not just the first.
        for (int i = 0; i < mCards.size(); i++) {
            if (mCards.get(i).getProvider() == provider) {
                notifyItemChanged(i);
            }
        }
    }
}
