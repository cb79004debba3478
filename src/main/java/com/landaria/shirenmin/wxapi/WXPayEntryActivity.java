/*
 * Payment entry activity with all behavior inherited from AbstractWXEntryActivity.
 */
package com.landaria.shirenmin.wxapi;

import com.evtario.appbase.share.AbstractWXEntryActivity;

public class WXPayEntryActivity extends AbstractWXEntryActivity {
}
