package com.health.patient.videodiagnosis.appointment.condition;

import com.evtario.appbase.bean.BaseImageInfo;

/**
 * A cell of a picture grid: the "add a picture" button (a drawable), a picture picked from the
 * device (its path) or one already uploaded (its url).
 */
public class ImageInfo extends BaseImageInfo {
    private static final int TYPE_ADD_PICTURE_VIEW = 1;
    private static final int TYPE_SDCARD_PATH = 2;
    private static final int TYPE_NETWORK_PATH = 3;

    /**
     * Set only by the factories; an ImageInfo made with new keeps 0 and answers false to every
     * check.
     */
    private int type;

    public static ImageInfo generateAddPictureViewData(int imageResId) {
        ImageInfo info = new ImageInfo();
        info.type = TYPE_ADD_PICTURE_VIEW;
        info.setImageResId(imageResId);
        return info;
    }

    public static ImageInfo generateSDCardPathData(String path) {
        ImageInfo info = new ImageInfo();
        info.type = TYPE_SDCARD_PATH;
        info.setImageSdcardPath(path);
        return info;
    }

    public static ImageInfo generateNetworkPathData(String url) {
        ImageInfo info = new ImageInfo();
        info.type = TYPE_NETWORK_PATH;
        info.setUrl(url);
        return info;
    }

    public boolean isAddPictureView() {
        return type == TYPE_ADD_PICTURE_VIEW;
    }

    /**
     * Same test as isAddPictureView: the add button is the only cell drawn from a drawable.
     */
    public boolean isDrawablePath() {
        return type == TYPE_ADD_PICTURE_VIEW;
    }

    public boolean isSDCardPath() {
        return type == TYPE_SDCARD_PATH;
    }

    public boolean isNetworkPath() {
        return type == TYPE_NETWORK_PATH;
    }

    /** A picture of the patient's (picked or uploaded), not the add button. */
    public boolean isUserSelectPicView() {
        return type == TYPE_SDCARD_PATH || type == TYPE_NETWORK_PATH;
    }
}
