/*
 * Supplies the base query activity with its title and with query(), which passes the inherited
 * person, health card, hospital number, serial number and card fields to
 * IntentUtils.gotoPayDepositActivity.
 */
package com.health.patient.query.paydeposit;

import com.galberex.center.R;
import com.health.patient.IntentUtils;
import com.health.patient.query.AbstractQueryHospitalInfoActivity;

/**
 * 住院预交金查询：按住院号或就诊人找到住院记录，再进入预交金页面。
 */
public class QueryPayDepositActivity extends AbstractQueryHospitalInfoActivity {

    @Override
    protected String getCustomTitle() {
        return getString(R.string.query_deposit_title_paybills);
    }

    @Override
    public void query() {
        IntentUtils.gotoPayDepositActivity(this, mPersonId, mHealthCardId, mHospitalNumber, mSerialNumber, mCardId, 2);
    }
}
