/*
 * Renders one payment into a card view, filling titles, status text, cost rows, a project list and
 * a key/value detail list from its PaymentV3. Setters configure the context, payment and click
 * listener before the card is rendered. The payment's status and display codes decide which
 * sections are visible and what colors the text uses. Clicks go back to the PayClickListener,
 * either as a pay request or as a detail request carrying the payment or project id with the
 * payment status.
 */
package com.health.patient.payment.neimengforest.paymentlist;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.health.patient.payment.neimengforest.KeyValueListAdapter;
import com.galberex.center.R;
import com.seldafen.widget.ExpandableHeightListView;

import java.util.List;

/**
 * 支付列表item
 */
public class PaymentV3CardProvider extends CardProvider<PaymentV3CardProvider> {

    private Context mContext;
    private PayClickListener mPayListener;
    private PaymentV3 mPayment;
    /**
     * Reads mPayment when the click happens, so it sends whatever payment was last set.
     */
    private View.OnClickListener mPayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mPayListener != null) {
                mPayListener.payOnClick(mPayment.getDeal_src(), mPayment.getOrder_id(), mPayment.getCost(), mPayment.getCard_id());
            }
        }
    };

    public PaymentV3CardProvider() {
        super();

    }

    public PaymentV3CardProvider setContext(Context context) {
        this.mContext = context;
        return this;
    }

    public PaymentV3CardProvider setPayment(PaymentV3 payment) {
        this.mPayment = payment;
        return this;
    }

    /**
     * payOnClick receives the fields needed to start payment, and detailOnClick receives an id and
     * the payment status.
     */
    public  interface PayClickListener {
        void payOnClick(String dealSrc, String orderId, String cost, String cardId);
        void detailOnClick(String id,int status);
    }

    public PaymentV3CardProvider setPayClickListener(PayClickListener listener) {
        mPayListener = listener;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);


        //项目列表
        final ExpandableHeightListView projectList = (ExpandableHeightListView) ButterKnife.findById(view, R.id.project_list);
        List<ProjectItem> projectItemList = mPayment.getProject_array();
        // Without project items, the whole card opens the payment detail. With items, each project
        // row opens its own detail through ProjectAdapter instead.
        if (projectItemList == null || projectItemList.isEmpty()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPayListener.detailOnClick(mPayment.getPayment_id(), mPayment.getPayment_status());
                }
            });
            if (projectList != null) {
                projectList.setVisibility(View.GONE);
            }
        } else {
            // Clears any whole-card listener an earlier render may have set on this view, so taps
            // fall through to the project rows.
            view.setOnClickListener(null);
            if (projectList != null) {
                projectList.setVisibility(View.VISIBLE);
                // The adapter receives the payment-level status, which every project row passes
                // along on click.
                ProjectAdapter adapter = new ProjectAdapter(mContext, mPayListener, mPayment.getPayment_status());
                adapter.setDatas(mPayment.getProject_array());
                projectList.setAdapter(adapter);
                projectList.setExpanded(true);
            }
        }

        //应收
        TextView titleText = (TextView) ButterKnife.findById(view, R.id.title_text);
        if (titleText != null) {
            titleText.setText(mPayment.getPayment_type_title());
        }

        // 状态
        TextView titleStatue = (TextView) ButterKnife.findById(view, R.id.statue_text);
        if (titleStatue != null) {
            titleStatue.setText(mPayment.getPayment_status_text());

        }

        // The detail list id comes from another library's R class, not this app's.
        ExpandableHeightListView listView = (ExpandableHeightListView) ButterKnife.findById(view, com.xbcx.library.R.id.list);
        if (listView != null) {
            KeyValueListAdapter adapter = new KeyValueListAdapter(mContext);
            adapter.setDatas(mPayment.getDetail_array());
            listView.setAdapter(adapter);
            listView.setExpanded(true);
        }
        // 应交费用
        TextView payTitle = (TextView) ButterKnife.findById(view, R.id.cost_title);
        if (payTitle != null) {
            payTitle.setText(mPayment.getPayment_text_title());
         }
        //应交费用信息
        TextView payContent = (TextView) ButterKnife.findById(view, R.id.cost_content);
        if (payContent != null) {
           // Display code 1 shows the cost text in grey; every other code shows it in orange.
           if (mPayment.getDisplay()==1)
           {
               payContent.setTextColor(Color.parseColor("#777777"));
           }else {
               payContent.setTextColor(Color.parseColor("#FF7E3B"));
           }
            payContent.setText(mPayment.getPayment_text());
        }
        //条形码
        View barCodeLayout = ButterKnife.findById(view, R.id.barcode_layout);
        if (barCodeLayout != null) {
            // The barcode section is shown only for status 1 or 5.
            if (mPayment.getPayment_status()==1||mPayment.getPayment_status()==5)
            {
                barCodeLayout.setVisibility(View.VISIBLE);

            }else {
                barCodeLayout.setVisibility(View.GONE);
            }

        }
        // 待支付 底部
        View bottomLayout = ButterKnife.findById(view, R.id.bottom_layout);
        if (bottomLayout != null) {

            // The pay bar is shown only for status 0. The pay button listener is attached whether
            // or not the bar is visible.
            if (mPayment.getPayment_status() == 0) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }

            View pay = ButterKnife.findById(bottomLayout, R.id.pay);
            if (pay != null) {
                pay.setOnClickListener(mPayClickListener);
            }
        }

        //交费费用警告
        View payCostLayout = ButterKnife.findById(view, R.id.pay_cost_lin);
        if (payCostLayout != null) {
            // The cost warning block appears only when status is 1 and display is 1 or 2. For
            // example, status 1 with display 3 hides it.
            if (mPayment.getPayment_status()==1&&(mPayment.getDisplay()==1||mPayment.getDisplay()==2)) {
                payCostLayout.setVisibility(View.VISIBLE);
            } else {
                payCostLayout.setVisibility(View.GONE);
            }
        }
        //交费费用警告标题
        TextView payCostTitle=(TextView)ButterKnife.findById(view,R.id.pay_cost_title);
        // With any other display code the title is left as it was, and stays hidden unless the
        // block is visible.
        if (payCostTitle!=null&&(mPayment.getDisplay()==1||mPayment.getDisplay()==2))
        {
            payCostTitle.setText(mPayment.getPayCostTextTitle());
        }

        //交费费用警告内容
        TextView payCostContent=(TextView) ButterKnife.findById(view,R.id.pay_cost_content);
        if (payCostContent!=null)
        {
            // Here the colors are the reverse of the cost text: display 1 makes the warning orange
            // while cost_content is grey. For any code other than 1 or 2, the warning text is left
            // unchanged.
            if (mPayment.getDisplay()==1)//交费金额红色提示
            {
                payCostContent.setTextColor(Color.parseColor("#FF7E3B"));
                payCostContent.setText(mPayment.getPayCost());
            }else if (mPayment.getDisplay()==2)//交费金额灰色提示
            {
                payCostContent.setTextColor(Color.parseColor("#777777"));
                payCostContent.setText(mPayment.getPayCost());
            }
        }
    }
}
