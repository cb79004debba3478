/*
 * Fills a card with an order description and a hotline label and number, all set through chained
 * setters before the card renders. On render, each text is shown only when it is non-empty;
 * otherwise its view is hidden. The row holding the hotline stays visible while either the label
 * or the number has text, and is hidden only when both are empty.
 */
package com.health.patient.paymentresult.v.provider;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.galberex.center.R;

public class DescriptionAndPhoneProvider extends CardProvider<DescriptionAndPhoneProvider> {
    private static final String TAG = DescriptionAndPhoneProvider.class.getSimpleName();
    private String orderDescription;
    private String telephoneKey;
    private String telephoneValue;

    public DescriptionAndPhoneProvider setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
        return this;
    }

    public DescriptionAndPhoneProvider setTelephoneKey(String telephoneKey) {
        this.telephoneKey = telephoneKey;
        return this;
    }


    public DescriptionAndPhoneProvider setTelephoneValue(String telephoneValue) {
        this.telephoneValue = telephoneValue;
        return this;
    }


    /**
     * Visibility is set in both directions, so a view hidden by one render is shown again by a
     * later render that has text.
     */
    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);

        TextView orderDescriptionTV = (TextView ) view.findViewById(R.id.order_description);
        refreshTextView(orderDescriptionTV, orderDescription);

        TextView telephoneKeyTv = (TextView) view.findViewById(R.id.consumer_hotline_key);
        refreshTextView(telephoneKeyTv, telephoneKey);

        TextView telephoneValueTv = (TextView) view.findViewById(R.id.consumer_hotline_value);
        refreshTextView(telephoneValueTv, telephoneValue);

        View telephoneView = view.findViewById(R.id.consumer_hotline_ll);
        // Example: a label "Hotline" with an empty number keeps the row visible, and only the
        // label shows inside it.
        if(TextUtils.isEmpty(telephoneKey) && TextUtils.isEmpty(telephoneValue)){
            telephoneView.setVisibility(View.GONE);

        } else {
            telephoneView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Skips views missing from the layout. Null and "" both count as empty, and either one hides
     * the view without touching its text.
     */
    private void refreshTextView(TextView textView, String content){
        if(textView != null) {
            if (TextUtils.isEmpty(content)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(content);
            }
        }
    }
}
