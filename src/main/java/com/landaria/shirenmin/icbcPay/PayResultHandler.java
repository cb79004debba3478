/*
 * Payment-result handler whose behavior all comes from AbstractPayResultHandler.
 */
package com.landaria.shirenmin.icbcPay;

import com.thirdpartpay.gonghang.AbstractPayResultHandler;

public class PayResultHandler extends AbstractPayResultHandler {
}
