package com.health.patient.consultation.telephone.confirm;

import com.evtario.appbase.bean.BaseImageInfo;
import java.util.List;

/**
 * The pictures of a consultation just uploaded, by url in upload order.
 */
public class UploadPicturesResultModel {
    /**
     * Null until set. Nothing here replaces it with an empty list.
     */
    private List<BaseImageInfo> imageList;

    public List<BaseImageInfo> getImageList() {
        return imageList;
    }

    public void setImageList(List<BaseImageInfo> imageList) {
        this.imageList = imageList;
    }
}
