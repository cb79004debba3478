package com.evtario.appbase.bean;

/**
 * The pregnancy assistant of the home page: its name and IM account.
 */
public class DiscoveryEntity {
    private String pregnant_assistant_name;
    private String pregnant_assistant_xbkp;

    public String getPregnant_assistant_name() {
        return pregnant_assistant_name;
    }

    public void setPregnant_assistant_name(String pregnant_assistant_name) {
        this.pregnant_assistant_name = pregnant_assistant_name;
    }

    public String getPregnant_assistant_xbkp() {
        return pregnant_assistant_xbkp;
    }

    public void setPregnant_assistant_xbkp(String pregnant_assistant_xbkp) {
        this.pregnant_assistant_xbkp = pregnant_assistant_xbkp;
    }
}
