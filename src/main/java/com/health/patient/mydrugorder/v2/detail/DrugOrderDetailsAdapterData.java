/*
 * Describes one row of a drug order's details list for a multi-type adapter, which picks the row
 * layout from getItemType. Each row fills only the field its type needs: a key-value pair for
 * basic, cost and total rows, a drug for drug rows, and a height for the spacer. The setters
 * return the row so the presenter can build and fill it in one expression.
 */
package com.health.patient.mydrugorder.v2.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evtario.appbase.bean.KeyValue;

/**
 * A row of a drug order's details: 1 basic info, 2 dividing line, 3 a drug, 4 a cost, 5 the total,
 * 6 empty space of placeHolderItemHeight pixels.
 */
public class DrugOrderDetailsAdapterData implements MultiItemEntity {

    public static final int TYPE_BASIC_INFO = 1;
    public static final int TYPE_DIVIDING_LINE = 2;
    public static final int TYPE_DRUG_INFO = 3;
    public static final int TYPE_COST_INFO = 4;
    public static final int TYPE_TOTAL_INFO = 5;
    public static final int TYPE_PLACE_HOLDER = 6;

    /**
     * Fixed at construction, so a row never changes layout type after it is made.
     */
    private final int itemType;
    private KeyValue keyValuePair;
    private SimpleDrugInfo drugInfo;
    /**
     * Pixel height, read only for TYPE_PLACE_HOLDER rows; it stays 0 unless it is set.
     */
    private int placeHolderItemHeight;

    public DrugOrderDetailsAdapterData(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public KeyValue getKeyValuePair() {
        return keyValuePair;
    }

    public DrugOrderDetailsAdapterData setKeyValuePair(KeyValue keyValuePair) {
        this.keyValuePair = keyValuePair;
        return this;
    }

    public SimpleDrugInfo getDrugInfo() {
        return drugInfo;
    }

    public DrugOrderDetailsAdapterData setDrugInfo(SimpleDrugInfo drugInfo) {
        this.drugInfo = drugInfo;
        return this;
    }

    public int getPlaceHolderItemHeight() {
        return placeHolderItemHeight;
    }

    public DrugOrderDetailsAdapterData setPlaceHolderItemHeight(int placeHolderItemHeight) {
        this.placeHolderItemHeight = placeHolderItemHeight;
        return this;
    }
}
