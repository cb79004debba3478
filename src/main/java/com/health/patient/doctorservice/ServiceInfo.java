/*
 * One doctor service entry for a multi-type list adapter. isSigned and
 * isSupportCancelFamilyDoctorContract read their string fields as yes only for "1". isFamilyDoctor
 * and isBHInChargeDoctor compare functionId with the two constants. Equality and hash code depend
 * only on functionId, so two entries with the same function count as one in sets and list lookups,
 * whatever their other fields hold.
 */
package com.health.patient.doctorservice;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One service of a doctor. functionId names it ("jiatingyisheng" family doctor, "zhuguanyisheng"
 * the doctor in charge, others a consultation); message is shown when it can't be used now.
 * Item type 1 is a plain service row, 2 the doctor-in-charge row.
 */
public class ServiceInfo implements MultiItemEntity {
    public static final String FUNCTION_FAMILY_DOCTOR = "jiatingyisheng";
    public static final String FUNCTION_IN_CHARGE_DOCTOR = "zhuguanyisheng";

    /**
     * Defaults to 1, the plain row; the one-argument constructor is how a caller sets 2 for the
     * doctor-in-charge row.
     */
    private int itemType = 1;
    private String functionId;
    private String name;
    private String detail;
    private String iconUrl;
    private String cost;
    private String unit;
    private String message;
    private String isSigned;
    private String supportCancel;

    public ServiceInfo() {
    }

    public ServiceInfo(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIsSigned() {
        return isSigned;
    }

    public void setIsSigned(String isSigned) {
        this.isSigned = isSigned;
    }

    public String getSupportCancel() {
        return supportCancel;
    }

    public void setSupportCancel(String supportCancel) {
        this.supportCancel = supportCancel;
    }

    /**
     * Only the exact string "1" counts as signed; null, "0" or any other text, e.g. "true", gives
     * false.
     */
    public boolean isSigned() {
        return "1".equals(isSigned);
    }

    public boolean isFamilyDoctor() {
        return FUNCTION_FAMILY_DOCTOR.equals(functionId);
    }

    public boolean isBHInChargeDoctor() {
        return FUNCTION_IN_CHARGE_DOCTOR.equals(functionId);
    }

    public boolean isSupportCancelFamilyDoctorContract() {
        return "1".equals(supportCancel);
    }

    /** Services are the same when they have the same function. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ServiceInfo)) {
            return false;
        }
        String other = ((ServiceInfo) o).functionId;
        // Two entries that both lack a functionId are equal, and their shared hash code of 0
        // agrees with this.
        return functionId == null ? other == null : functionId.equals(other);
    }

    @Override
    public int hashCode() {
        // The hash comes only from functionId, as equals does, so changing functionId while the
        // object is in a HashSet or is a map key makes it unreachable there.
        return functionId == null ? 0 : functionId.hashCode();
    }
}
