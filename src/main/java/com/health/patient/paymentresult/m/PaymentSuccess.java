/*
 * Plain data bean that the result presenter fills by converting the server's parsed data object
 * with fastjson's toJavaObject, so field and accessor names must stay in step with the JSON keys,
 * underscores included. Nothing here sets defaults: every field, the lists too, is null unless the
 * answer carries it. The screen reads section rows through Section and buttons through Action.
 */
package com.health.patient.paymentresult.m;

import com.evtario.appbase.bean.UnifiedSuccessInfo;
import java.util.List;

/**
 * The outcome of paying an order as the server knows it: result_flag "0" paid, "1" not paid.
 * newVersion, when present, is the paid outcome in the unified result screen's form.
 */
public class PaymentSuccess {

    /**
     * Held as text, so it is compared as a string such as "0", not parsed as a number.
     */
    private String result_flag;
    private String head_text;
    private String head_content;
    private String icon_url;
    private String text;
    private String des;
    private String kf_text;
    private String kf_telephone;
    private String appointment_id;
    private String doctor_xbkp;
    /**
     * Titled row blocks in the order the server sends them; null, not empty, when absent.
     */
    private List<Section> section;
    /**
     * Server buttons only; a missing key leaves this null rather than an empty list.
     */
    private List<Action> action;
    /**
     * Filled only when the answer carries the unified form, otherwise null.
     */
    private UnifiedSuccessInfo newVersion;

    public String getResult_flag() {
        return result_flag;
    }

    public void setResult_flag(String result_flag) {
        this.result_flag = result_flag;
    }

    public String getHead_text() {
        return head_text;
    }

    public void setHead_text(String head_text) {
        this.head_text = head_text;
    }

    public String getHead_content() {
        return head_content;
    }

    public void setHead_content(String head_content) {
        this.head_content = head_content;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getKf_text() {
        return kf_text;
    }

    public void setKf_text(String kf_text) {
        this.kf_text = kf_text;
    }

    public String getKf_telephone() {
        return kf_telephone;
    }

    public void setKf_telephone(String kf_telephone) {
        this.kf_telephone = kf_telephone;
    }

    public String getAppointment_id() {
        return appointment_id;
    }

    public void setAppointment_id(String appointment_id) {
        this.appointment_id = appointment_id;
    }

    public String getDoctor_xbkp() {
        return doctor_xbkp;
    }

    public void setDoctor_xbkp(String doctor_xbkp) {
        this.doctor_xbkp = doctor_xbkp;
    }

    public List<Section> getSection() {
        return section;
    }

    public void setSection(List<Section> section) {
        this.section = section;
    }

    public List<Action> getAction() {
        return action;
    }

    public void setAction(List<Action> action) {
        this.action = action;
    }

    public UnifiedSuccessInfo getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(UnifiedSuccessInfo newVersion) {
        this.newVersion = newVersion;
    }
}
