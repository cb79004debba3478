/*
 * Request object passed to the create-card data source. The public constructor makes a type 1
 * request carrying the form fields. The two factories make types 2 and 3, carrying only an image
 * url or a local path.
 */
package com.health.patient.healthcard.create;

/**
 * What the create-card screen asks for: 1 create the card, 2 read an uploaded ID-card photo,
 * 3 upload the photo taken.
 */
public class CreateHealthCardActivityRequest {
    /**
     * Final and set only by the constructors, so a request's kind cannot change after it is built;
     * the data source branches on it.
     */
    public final int type;
    public String name;
    public String gender;
    public String nation;
    public String id;
    public String phone;
    public String address;
    public String imageUrl;
    public String imagePath;

    public CreateHealthCardActivityRequest(String name, String gender, String nation, String id, String phone,
                                           String address) {
        this.type = 1;
        this.name = name;
        this.gender = gender;
        this.nation = nation;
        this.id = id;
        this.phone = phone;
        this.address = address;
    }

    private CreateHealthCardActivityRequest(int type) {
        this.type = type;
    }

    public static CreateHealthCardActivityRequest upReadInfo(String imageUrl) {
        CreateHealthCardActivityRequest request = new CreateHealthCardActivityRequest(2);
        request.imageUrl = imageUrl;
        return request;
    }

    public static CreateHealthCardActivityRequest uploadImg(String imagePath) {
        CreateHealthCardActivityRequest request = new CreateHealthCardActivityRequest(3);
        request.imagePath = imagePath;
        return request;
    }
}
