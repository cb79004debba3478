package com.health.patient.medicalcardrechargeInfo;

import com.evtario.patientbase.bean.RegistrationCard;

/**
 * A visiting card's balance page: flag 1 the card (with its balance), 0 no card yet;
 * hide_drawback 1 when the hospital takes no refunds.
 */
public class MedicalCardRechargeModel {
    private int flag;
    /**
     * Only the value 1 hides refunds; any other value, including a missing 0, shows them.
     */
    private int hide_drawback;
    /**
     * May be null when flag is 0.
     */
    private RegistrationCard cardInfo;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getHide_drawback() {
        return hide_drawback;
    }

    public void setHide_drawback(int hide_drawback) {
        this.hide_drawback = hide_drawback;
    }

    public RegistrationCard getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(RegistrationCard cardInfo) {
        this.cardInfo = cardInfo;
    }

    /**
     * True only for exactly 1.
     */
    public boolean hideDrawback() {
        return hide_drawback == 1;
    }
}
