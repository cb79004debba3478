/*
 * Holds the web address configured for the KaiPuLe entry under FUNCTION_ID. initKaiPule must run
 * before gotoJdKaiPuLe: it reads the address through PatientUtil.getH5Item and logs whether one
 * exists. gotoJdKaiPuLe opens the address in a web view with the entry's title. When the address
 * is null or empty, including before init, it shows a not-open toast instead.
 */
package com.health.patient.jdkaipule_setting;

import android.content.Context;
import android.text.TextUtils;

import com.health.patient.util.PatientUtil;
import com.evtario.patientbase.PatientUiUtils;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

/**
 * 京东开普勒(商城)入口的设置：初始化时读取配置的商城地址，跳转时在网页中打开
 */
public class KaiPuLeSettingsModel {
    private static final String TAG = KaiPuLeSettingsModel.class.getSimpleName();
    private static final String FUNCTION_ID = "jdkaipule";

    private final Context context;
    private String kaiPuLeUrl;

    public KaiPuLeSettingsModel(Context context) {
        this.context = context;
    }

    public void initKaiPule() {
        kaiPuLeUrl = PatientUtil.getH5Item(context, FUNCTION_ID);
        Logger.d(TAG, "initKaiPule, enabled = " + !TextUtils.isEmpty(kaiPuLeUrl));
    }

    public void gotoJdKaiPuLe() {
        if (TextUtils.isEmpty(kaiPuLeUrl)) {
            ToastUtil.getInstance(context).makeText(context.getString(R.string.jd_kaipule_not_open));
        } else {
            PatientUiUtils.gotoWebViewActivity(context, context.getString(R.string.jd_kaipule_title), kaiPuLeUrl);
        }
    }
}
