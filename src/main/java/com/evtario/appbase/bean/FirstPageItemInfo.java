/*
 * Holds one function entry's settings as plain fields with getters and setters. It also supplies
 * resolve, which turns a key into the text of the string resource of that name. A title, hint or
 * category can therefore be given either as a resource name or as literal text. The static
 * getTitle and getHint pass their argument through resolve, and FirstPageItemListModel uses the
 * same method for categories.
 */
package com.evtario.appbase.bean;

import android.content.Context;
import android.text.TextUtils;
import java.util.Map;

/**
 * One function entry of the home page and the navigation screens.
 */
public class FirstPageItemInfo {
    private String funcionid;
    private String title;
    private String subtitle;
    private String hint;
    private String defaulticon;
    private String disableicon;
    private String iconurl;
    private String webURL;
    private int type;
    /**
     * Left unset, each boolean here is false and type is 0.
     */
    private boolean needLogin;
    private boolean status;
    private boolean showRedPoint;
    private boolean item_url_need_paras;
    /**
     * Null until set; readers must allow for an entry with no extra values.
     */
    private Map<String,String> additional;

    public String getFuncionid() {
        return funcionid;
    }

    public void setFuncionid(String funcionid) {
        this.funcionid = funcionid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getDefaulticon() {
        return defaulticon;
    }

    public void setDefaulticon(String defaulticon) {
        this.defaulticon = defaulticon;
    }

    public String getDisableicon() {
        return disableicon;
    }

    public void setDisableicon(String disableicon) {
        this.disableicon = disableicon;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    public boolean isItem_url_need_paras() {
        return item_url_need_paras;
    }

    public void setItem_url_need_paras(boolean item_url_need_paras) {
        this.item_url_need_paras = item_url_need_paras;
    }

    public Map<String,String> getAdditional() {
        return additional;
    }

    public void setAdditional(Map<String,String> additional) {
        this.additional = additional;
    }

    /**
     * The text of the string resource named key, or key itself when there is none.
     */
    static String resolve(Context context, String key) {
        // A null context, or a null or empty key, comes back unchanged, so null in gives null out.
        if (context == null || TextUtils.isEmpty(key)) {
            return key;
        }
        // getIdentifier looks the key up by name among this app's string resources at run time and
        // returns 0 when none matches. For example, a key that names a string resource yields its
        // text, while "Pharmacy" with no such resource comes back as "Pharmacy".
        int resId = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return resId == 0 ? key : context.getString(resId);
    }

    /**
     * This is static, unlike the instance getTitle(): it ignores the stored title and resolves
     * only its argument.
     */
    public static String getTitle(Context context, String title) {
        return resolve(context, title);
    }

    /**
     * This is static, unlike the instance getHint(): it resolves only the hint passed in, not the
     * stored field.
     */
    public static String getHint(Context context, String hint) {
        return resolve(context, hint);
    }
}
