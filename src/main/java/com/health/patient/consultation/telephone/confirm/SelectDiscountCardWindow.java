/*
 * Lets the user pick one discount card in a full-width pop-up list and reports the pick through
 * SelectDiscountCardListener. The constructor builds the view first and then attaches
 * SelectDiscountCardAdapter to the list, because the adapter step needs listView. Call setNewData
 * to fill the list. A row click marks one card through the cards' selection flags, refreshes the
 * list, notifies the listener and closes the window. Taps above the card panel and the close text
 * also dismiss the window.
 */
package com.health.patient.consultation.telephone.confirm;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.health.patient.binhai.cards.BinHaiMembershipCard;
import com.galberex.center.R;

import java.util.List;

public class SelectDiscountCardWindow extends PopupWindow implements AdapterView.OnItemClickListener {

    private SelectDiscountCardAdapter cardAdapter;
    private ListView listView;
    /**
     * -1 means nothing chosen yet. The index refers to the adapter's list, so replacing the list
     * with setNewData resets it.
     */
    private int selectedPosition = -1;

    private SelectDiscountCardListener selectDiscountCardListener;

    private final Context context;

    public SelectDiscountCardWindow(Context context) {
        this.context = context;
        initView();
        initData();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.tc_select_discount_card_view, null);
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the pop-up take key and touch focus so it can be dismissed without
        // reaching the screen underneath.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(com.seldafen.R.color.share_view_bg));
        this.setBackgroundDrawable(dw);

        // The root covers the dimmed area above the card panel; an ACTION_UP whose y is above the
        // panel's top closes the window.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = rootView.findViewById(R.id.select_discount_cards_ll).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root, including those inside the
                // panel, so nothing passes through to the screen below.
                return true;
            }
        });

        listView = ButterKnife.findById(rootView, com.health.im.R.id.list_view);
        TextView closeTv = ButterKnife.findById(rootView, R.id.close_tv);
        closeTv.setOnClickListener(onClickListener);
    }

    private void initData() {
        cardAdapter = new SelectDiscountCardAdapter(context);
        listView.setOnItemClickListener(this);
        listView.setAdapter(cardAdapter);
    }

    /**
     * A null or empty list hides the ListView; the list is still handed to the adapter so its
     * contents match what was passed.
     */
    public void setNewData(List<BinHaiMembershipCard> list) {
        if (list != null && !list.isEmpty()) {
            listView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.GONE);
        }
        cardAdapter.alertData(list);
        // The old index no longer refers to the new list, so nothing counts as chosen until the
        // next click.
        selectedPosition = -1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicking the row that is already chosen skips all updates and the callback; the window
        // just closes.
        if (selectedPosition != position) {
            // The bounds check guards against an index from a list that has since shrunk.
            if (selectedPosition > -1 && selectedPosition < cardAdapter.getData().size()) {
                cardAdapter.getData().get(selectedPosition).setIsSelected(0);
            }
            selectedPosition = position;
            // Example: with cards A, B, C and the user taps B while B is 0, B becomes 1 and A and
            // C are forced to 0, so only one card stays selected.
            if (cardAdapter.getData().get(position).getIsSelected() == 0) {
                cardAdapter.getData().get(position).setIsSelected(1);
                for (int i = 0; i < cardAdapter.getData().size(); i++) {
                    if (position != i) {
                        cardAdapter.getData().get(i).setIsSelected(0);
                    }
                }
            }
            cardAdapter.notifyDataSetChanged();

            if (selectDiscountCardListener != null) {
                selectDiscountCardListener.onMembershipCardClick(cardAdapter.getData().get(position));
            }
        }
        // Dismisses after every click, whether or not the selection changed.
        dismiss();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Receives the card object from the adapter's list, with its selection flag already updated.
     */
    public interface SelectDiscountCardListener {
        void onMembershipCardClick(BinHaiMembershipCard card);
    }

    /**
     * Package-private, so only classes in this package can register for card picks.
     */
    void setSelectDiscountCardListener(SelectDiscountCardListener selectDiscountCardListener) {
        this.selectDiscountCardListener = selectDiscountCardListener;
    }
}
