/*
 * Describes one banner by its icon, its url and a type text, with checks for two type values.
 */
package com.evtario.patientbase.bean;

public class BannerInfo {

    private String icon;
    private String url;
    private String type;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isBHMemmbershipCenter() {
        // Calling equals on the constant makes a null type give false instead of throwing; the
        // match is exact, so "bh_membership_center_1" is false here and true only in the next
        // method.
        return TYPE_BH_MEMBERSHIP_CENTER.equals(type);
    }

    public boolean isBHMemmbershipCenter1() {
        return TYPE_BH_MEMBERSHIP_CENTER_1.equals(type);
    }

    private static final String TYPE_BH_MEMBERSHIP_CENTER = "bh_membership_center";
    private static final String TYPE_BH_MEMBERSHIP_CENTER_1 = "bh_membership_center_1";
}
