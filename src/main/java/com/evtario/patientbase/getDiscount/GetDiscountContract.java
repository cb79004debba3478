package com.evtario.patientbase.getDiscount;

import com.evtario.patientbase.bean.DiscountList;

/**
 * The discounts a visiting card gets on a schedule's fee.
 */
public interface GetDiscountContract {

    interface View {

        void getDiscountSuccess(DiscountList discountList);

        void getDiscountFailure(String error);
    }

    interface Presenter {

        /**
         * type is sent as its decimal text; cardId picks the visiting card.
         */
        void getDiscount(int type, String infoId, String cardId);
    }
}
