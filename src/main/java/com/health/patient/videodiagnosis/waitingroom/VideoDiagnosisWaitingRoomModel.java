/*
 * Plain data holder for the video-diagnosis waiting room screen: two heading strings, the list of
 * waiting-room items and a service phone string, each with a getter and setter that do no checks,
 * so every field stays null until it is set.
 */
package com.health.patient.videodiagnosis.waitingroom;

import java.util.List;

/**
 * The waiting room: its heading and tips, the appointments and the service phone.
 */
public class VideoDiagnosisWaitingRoomModel {
    private String headText;
    private String headTips;
    private List<VideoDiagnosisWaitingRoomItem> list;
    private String serviceTele;

    public String getHeadText() {
        return headText;
    }

    public void setHeadText(String headText) {
        this.headText = headText;
    }

    public String getHeadTips() {
        return headTips;
    }

    public void setHeadTips(String headTips) {
        this.headTips = headTips;
    }

    public List<VideoDiagnosisWaitingRoomItem> getList() {
        return list;
    }

    public void setList(List<VideoDiagnosisWaitingRoomItem> list) {
        // The list is stored as given, not copied, so later changes to the caller's list show up
        // through getList.
        this.list = list;
    }

    public String getServiceTele() {
        return serviceTele;
    }

    public void setServiceTele(String serviceTele) {
        this.serviceTele = serviceTele;
    }
}
