/*
 * Holds a disease with an id, a display name and a selected flag. Equality and hash rest on the id
 * alone, so lists and sets match items by id whatever their name or flag.
 */
package com.health.patient.videodiagnosis.appointment.disease;

/**
 * A disease to pick in a category of the disease history; items with the same id are equal.
 */
public class DiseaseItem {
    private String diseaseId;
    private String name;
    private boolean selected;

    public DiseaseItem() {
    }

    /**
     * An item built with only the id is enough to find an equal item in a list, since name and
     * flag play no part in equals.
     */
    public DiseaseItem(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DiseaseItem && diseaseId != null && diseaseId.equals(((DiseaseItem) o).diseaseId);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0.
        return diseaseId == null ? 0 : diseaseId.hashCode();
    }
}
