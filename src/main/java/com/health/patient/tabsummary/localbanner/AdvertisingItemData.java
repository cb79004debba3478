/*
 * Bean for one home page banner entry holding an icon URL, a web URL and a function id.
 */
package com.health.patient.tabsummary.localbanner;

import android.text.TextUtils;

import com.health.patient.ConstantDef;

/**
 * 首页本地轮播的一项：图片、链接或功能ID
 */
public class AdvertisingItemData {
    private String functionid;
    private String iconurl;
    private String webURL;

    public String getFunctionid() {
        return functionid;
    }

    public void setFunctionid(String functionid) {
        this.functionid = functionid;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getWebURL() {
        return webURL;
    }

    public void setWebURL(String webURL) {
        this.webURL = webURL;
    }

    /**
     * 有链接，或是首页能处理的功能时才显示
     */
    public boolean isSupportFunction() {
        // A non-empty webURL decides the result on its own; for example, an entry with a webURL of
        // text and any functionid returns true, while an empty webURL returns true only if one of
        // the four ConstantDef checks accepts functionid.
        return !TextUtils.isEmpty(webURL)
                || ConstantDef.isBinHaiMembershipCenter(functionid)
                || ConstantDef.isBinHaiMembershipCenterNotOpen(functionid)
                || ConstantDef.isBinHaiSignInChargeDoctor(functionid)
                || ConstantDef.isAvailableConsultDoctorList(functionid);
    }
}
