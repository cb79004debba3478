package com.health.patient.consultation.face.confirm;

import com.evtario.appbase.bean.BaseImageInfo;
import java.util.List;

/**
 * The pictures just uploaded (common/picturesUpload), by url in upload order.
 */
public class ImageTextUploadPicturesResultModel {
    /**
     * Null until setImageList is called.
     */
    private List<BaseImageInfo> imageList;

    public List<BaseImageInfo> getImageList() {
        return imageList;
    }

    public void setImageList(List<BaseImageInfo> imageList) {
        this.imageList = imageList;
    }
}
