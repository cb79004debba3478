package com.health.patient.membership.rights;

/**
 * One line of the membership rights screen: a title, a subtitle and an icon.
 */
public class MembershipItemData {

    /**
     * One shape serves the discount row, the level description and each right. Any field may be
     * null when the reply leaves it out.
     */
    private String title;
    private String subtitle;
    private String icon;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
