/*
 * Mutable holder for the content of a first page: hospital identity strings, int flags, a notice
 * block, a feed, a news link, a diseases wrapper, and lists of entries, banners, SOS items and
 * PatientListEntity rows. Each field has a plain getter and setter that hold references without
 * copying, so nested objects such as Feed and Notices are shared with whoever set them. Nothing is
 * initialised, so every object field is null and every int is 0 until set.
 */
package com.evtario.patientbase.bean;

import com.evtario.appbase.bean.DiscoveryEntity;
import com.evtario.appbase.bean.Entrys;
import java.util.List;

public class PatientFirstPageModel {

    /**
     * int rather than boolean, 0 until set; this class gives no meaning to its values.
     */
    private int appointmentNeedPay;
    /**
     * Stored as given, with no URL checks.
     */
    private String bj114RegisterUrl;
    private NetHosDiseases diseases;
    private List<Entrys> entrys;
    private Feed feed;
    private String hospital_guid;
    private String hospital_image;
    private String hospital_name;
    /**
     * Typed as Notices even though it is named infos, so its accessors are getInfos and setInfos.
     */
    private Notices infos;
    /**
     * Both show fields are ints, not booleans, so callers must compare numbers; unset reads as 0.
     */
    private int is_always_show_dangri;
    private int is_always_show_yuyue;
    /**
     * Named only list, so its accessors are getList and setList; it holds PatientListEntity rows
     * by reference.
     */
    private List<PatientListEntity> list;
    private List<BannerInfo> marquee;
    /**
     * A single News object, not a list.
     */
    private News news;
    /**
     * DiscoveryEntity from another package, held by reference like the other nested objects.
     */
    private DiscoveryEntity pregnant_assistant_info;
    /**
     * List of SOSInfo entries, null until set.
     */
    private List<SOSInfo> sos_infos;

    public int getAppointmentNeedPay() {
        return appointmentNeedPay;
    }

    public void setAppointmentNeedPay(int appointmentNeedPay) {
        this.appointmentNeedPay = appointmentNeedPay;
    }

    public String getBj114RegisterUrl() {
        return bj114RegisterUrl;
    }

    public void setBj114RegisterUrl(String bj114RegisterUrl) {
        this.bj114RegisterUrl = bj114RegisterUrl;
    }

    public NetHosDiseases getDiseases() {
        return diseases;
    }

    public void setDiseases(NetHosDiseases diseases) {
        this.diseases = diseases;
    }

    public List<Entrys> getEntrys() {
        return entrys;
    }

    public void setEntrys(List<Entrys> entrys) {
        this.entrys = entrys;
    }

    public Feed getFeed() {
        return feed;
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    public String getHospital_guid() {
        return hospital_guid;
    }

    public void setHospital_guid(String hospital_guid) {
        this.hospital_guid = hospital_guid;
    }

    public String getHospital_image() {
        return hospital_image;
    }

    public void setHospital_image(String hospital_image) {
        this.hospital_image = hospital_image;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public Notices getInfos() {
        return infos;
    }

    public void setInfos(Notices infos) {
        this.infos = infos;
    }

    public int getIs_always_show_dangri() {
        return is_always_show_dangri;
    }

    public void setIs_always_show_dangri(int is_always_show_dangri) {
        this.is_always_show_dangri = is_always_show_dangri;
    }

    public int getIs_always_show_yuyue() {
        return is_always_show_yuyue;
    }

    public void setIs_always_show_yuyue(int is_always_show_yuyue) {
        this.is_always_show_yuyue = is_always_show_yuyue;
    }

    public List<PatientListEntity> getList() {
        return list;
    }

    public void setList(List<PatientListEntity> list) {
        this.list = list;
    }

    public List<BannerInfo> getMarquee() {
        return marquee;
    }

    public void setMarquee(List<BannerInfo> marquee) {
        this.marquee = marquee;
    }

    public News getNews() {
        return news;
    }

    public void setNews(News news) {
        this.news = news;
    }

    public DiscoveryEntity getPregnant_assistant_info() {
        return pregnant_assistant_info;
    }

    public void setPregnant_assistant_info(DiscoveryEntity pregnant_assistant_info) {
        this.pregnant_assistant_info = pregnant_assistant_info;
    }

    public List<SOSInfo> getSos_infos() {
        return sos_infos;
    }

    public void setSos_infos(List<SOSInfo> sos_infos) {
        this.sos_infos = sos_infos;
    }

}
