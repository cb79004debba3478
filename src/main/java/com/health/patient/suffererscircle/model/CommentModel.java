package com.health.patient.suffererscircle.model;

import java.util.List;

/**
 * One page of the sufferers' circle, and the text shown when there are no posts.
 */
public class CommentModel {
    /**
     * No default is set here, so communicationList is null when it was never set.
     */
    private List<Comment> communicationList;
    private String nullPageText;

    public List<Comment> getCommunicationList() {
        return communicationList;
    }

    public void setCommunicationList(List<Comment> communicationList) {
        this.communicationList = communicationList;
    }

    public String getNullPageText() {
        return nullPageText;
    }

    public void setNullPageText(String nullPageText) {
        this.nullPageText = nullPageText;
    }
}
