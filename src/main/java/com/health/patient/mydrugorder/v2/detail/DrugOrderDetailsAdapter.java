/*
 * Builds the order details screen as a list of mixed rows. Each DrugOrderDetailsAdapterData
 * carries a type number, and the constructor maps types 1 to 6 to their row layouts. convert fills
 * key/value rows (types 1, 4 and 5, each with its own pair of text ids) and drug rows (type 3)
 * with name, price, unit and number. It leaves the dividing line (type 2) as inflated and sets
 * placeholder rows (type 6) to the height the item carries. Missing data clears a row's texts so a
 * recycled row never shows an earlier order's values.
 */
package com.health.patient.mydrugorder.v2.detail;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtario.appbase.bean.KeyValue;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class DrugOrderDetailsAdapter extends BaseMultiItemQuickAdapter<DrugOrderDetailsAdapterData, BaseViewHolder> {

    public DrugOrderDetailsAdapter() {
        this(new ArrayList<DrugOrderDetailsAdapterData>());
    }

    public DrugOrderDetailsAdapter(List<DrugOrderDetailsAdapterData> data) {
        super(data);

        // The numbers must match the types the data items report; types 1, 4 and 5 share the
        // key/value filler but use different layouts and text ids.
        addItemType(1, R.layout.drug_order_details_v2_basic_info_item);
        addItemType(3, R.layout.drug_order_details_v2_drug_info_item);
        addItemType(4, R.layout.drug_order_details_v2_cost_info_item);
        addItemType(5, R.layout.drug_order_details_v2_total_info_item);
        addItemType(2, R.layout.drug_order_details_v2_dividing_line_item);
        addItemType(6, R.layout.drug_order_details_v2_place_holder_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugOrderDetailsAdapterData item) {
        // Dispatches on the holder's view type rather than the item, so the layout and the filler
        // always agree; an unknown type only logs.
        switch (helper.getItemViewType()) {
            case 1:
                refreshKeyValuePairItemView(helper, item.getKeyValuePair(), R.id.basic_info_key, R.id.basic_info_value);
                break;

            case 2:
                break;

            case 3:
                refreshDrugInfoItemView(helper, item.getDrugInfo());
                break;

            case 4:
                refreshKeyValuePairItemView(helper, item.getKeyValuePair(), R.id.cost_info_key, R.id.cost_info_value);
                break;

            case 5:
                refreshKeyValuePairItemView(helper, item.getKeyValuePair(), R.id.total_info_key, R.id.total_info_value);
                break;

            case 6:
                // The root view's height is set to the item's value, so an item reporting 48 gets
                // a 48-high blank row; setLayoutParams is called again so the changed height takes
                // effect.
                View convertView = helper.getConvertView();
                ViewGroup.LayoutParams convertViewLayoutParams = convertView.getLayoutParams();
                convertViewLayoutParams.height = item.getPlaceHolderItemHeight();
                convertView.setLayoutParams(convertViewLayoutParams);
                break;

            default:
                Logger.e(TAG, "Unknown view type.type=" + helper.getItemViewType());
                break;
        }
    }

    private void refreshDrugInfoItemView(BaseViewHolder helper, SimpleDrugInfo drugInfo) {
        // A null drug clears all four texts, because the holder may still show a previously bound
        // drug.
        if (drugInfo == null) {
            Logger.d(TAG, "refreshBasicInfoItemView: drugInfo is null!");
            helper.setText(R.id.drug_info_name, "");
            helper.setText(R.id.drug_info_price, "");
            helper.setText(R.id.drug_info_unit, "");
            helper.setText(R.id.drug_info_number, "");
            return;
        }

        String name = drugInfo.getName();
        // An empty name blanks the whole row, including a price, unit or number the drug does
        // have.
        if (TextUtils.isEmpty(name)) {
            Logger.d(TAG, "refreshBasicInfoItemView: drugInfo is null!");
            helper.setText(R.id.drug_info_name, "");
            helper.setText(R.id.drug_info_price, "");
            helper.setText(R.id.drug_info_unit, "");
            helper.setText(R.id.drug_info_number, "");
            return;
        }

        helper.setText(R.id.drug_info_name, name);

        String price = drugInfo.getPrice();
        // TextUtils.isEmpty is true for null as well as empty, so a missing price, unit or number
        // shows as blank text rather than being passed on as null.
        if (TextUtils.isEmpty(price)) {
            price = "";
        }
        helper.setText(R.id.drug_info_price, price);

        String unit = drugInfo.getUnit();
        if (TextUtils.isEmpty(unit)) {
            unit = "";
        }
        helper.setText(R.id.drug_info_unit, unit);

        String number = drugInfo.getNumber();
        if (TextUtils.isEmpty(number)) {
            number = "";
        }
        helper.setText(R.id.drug_info_number, number);
    }

    private void refreshKeyValuePairItemView(BaseViewHolder helper, KeyValue keyValue, int keyId, int valueId) {
        // Follows the same rule as drug rows: a null pair or an empty key clears both texts, so a
        // value is never shown without its key.
        if (keyValue == null) {
            Logger.d(TAG, "refreshBasicInfoItemView: keyValue pair is null!");
            helper.setText(keyId, "");
            helper.setText(valueId, "");
            return;
        }

        String key = keyValue.getKey();
        if (TextUtils.isEmpty(key)) {
            Logger.d(TAG, "refreshBasicInfoItemView: key is empty!");
            helper.setText(keyId, "");
            helper.setText(valueId, "");
            return;
        }

        helper.setText(keyId, key);
        String value = keyValue.getValue();
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        helper.setText(valueId, value);
    }
}
