/*
 * Holds one create-card outcome. Only type is fixed at construction; the card result, the ID
 * details read from a photo and the upload result are public fields that start null and are set
 * afterwards.
 */
package com.health.patient.healthcard.create;

import com.health.patient.consultation.face.confirm.ImageTextUploadPicturesResultModel;

/**
 * The answer to a CreateHealthCardActivityRequest of the same type.
 */
public class CreateHealthCardActivityResult {
    public final int type;
    public CreateCardResultBean createCardResultBean;
    public IdCardInfoBean detailBean;
    public ImageTextUploadPicturesResultModel picturesResultModel;

    public CreateHealthCardActivityResult(int type) {
        this.type = type;
    }
}
