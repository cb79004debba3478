/*
 * Builds the rows of a hospital bill list, where each BillArrayV2 item becomes one of three kinds
 * of row. An item with a non-empty date becomes a date heading, one with only a non-empty footer
 * becomes a footer prompt, and any other item becomes a bill row drawn by
 * HospitalizationBillItemView. getItemViewType and getView test the fields in the same order, so
 * an item with both a date and a footer is treated as a heading. getView either builds a new row
 * or rebinds a recycled one, recognising recycled rows by their class or by the holder stored in
 * the view tag.
 */
package com.health.patient.hospitalizationbills.hospitalbillactivityv2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.health.patient.hospitalizationbills.HospitalizationBillItemView;
import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;

public class HospitalBillV2Adapter extends MyBaseAdapter<BillArrayV2> {

    /**
     * Type numbers 0 to 2 must stay below getViewTypeCount, which returns 3, because ListView uses
     * them to sort its recycled views.
     */
    private static final int TYPE_TITLE = 0;

    private static final int TYPE_DATA = 1;

    private static final int TYPE_FOOTER = 2;

    HospitalBillV2Adapter(Context context) {
        super(context);
    }

    /**
     * Inflates the heading layout without a parent and stores the holder in the tag, so a recycled
     * heading can later be rebound through it, then fills in the date.
     */
    private View createDateItem(BillArrayV2 billArrayV2) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hospital_bill_item_date_layout, null);
        ViewHolderDate viewHolderDate = new ViewHolderDate(view);
        view.setTag(viewHolderDate);

        viewHolderDate.setDate(billArrayV2);
        return view;
    }

    /**
     * A bill row is its own view class and takes the item in its constructor, so it needs no
     * holder in its tag.
     */
    private View createBillItem(BillArrayV2 billArrayV2) {
        HospitalizationBillItemView billItemView = new HospitalizationBillItemView(mContext, billArrayV2);
        return billItemView;
    }

    private View createFooter(BillArrayV2 billArrayV2) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_bill_footer, null);
        ViewHolderFooter viewHolderFooter = new ViewHolderFooter(view);

        viewHolderFooter.setDate(billArrayV2);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row kind is decided on each call from the item itself, so a recycled view of another
        // kind is replaced rather than rebound.
        BillArrayV2 billArrayV2 = getItem(position);
        if (convertView == null) {
            if (!TextUtils.isEmpty(billArrayV2.getDate())) {  //时间
                convertView = createDateItem(billArrayV2);

            } else if (!TextUtils.isEmpty(billArrayV2.getFooter())) {  //底部信息
                convertView = createFooter(billArrayV2);

            } else {
                convertView = createBillItem(billArrayV2);
            }
        } else {
            //重用
            if (!TextUtils.isEmpty(billArrayV2.getDate())) {  //时间
                // Tested before reading the tag, because a bill row carries no holder.
                if (convertView instanceof HospitalizationBillItemView) {
                    //之前是其他的布局，现在是时间布局
                    convertView = createDateItem(billArrayV2);
                } else {
                    Object tag = convertView.getTag();
                    // Only a ViewHolderDate tag shows that the recycled view is a heading; any
                    // other tag means another layout, so a fresh heading is built.
                    if (tag != null && tag instanceof ViewHolderDate) {
                        ViewHolderDate viewHolderDate = (ViewHolderDate) tag;
                        viewHolderDate.setDate(billArrayV2);

                    } else {
                        convertView = createDateItem(billArrayV2);
                    }
                }

            } else if (!TextUtils.isEmpty(billArrayV2.getFooter())) {  //底部信息
                if (convertView instanceof HospitalizationBillItemView) {
                    convertView = createFooter(billArrayV2);

                } else {
                    Object tag = convertView.getTag();
                    if (tag != null && tag instanceof ViewHolderFooter) {
                        ViewHolderFooter viewHolderDate = (ViewHolderFooter) tag;
                        viewHolderDate.setDate(billArrayV2);

                    } else {
                        convertView = createFooter(billArrayV2);
                    }
                }

            } else {
                // A recycled bill row is rebound in place through setBill instead of being
                // rebuilt.
                if (convertView instanceof HospitalizationBillItemView) {
                    HospitalizationBillItemView billItemView = (HospitalizationBillItemView) convertView;
                    billItemView.setBill(billArrayV2);

                } else {
                    convertView = createDateItem(billArrayV2);
                }
            }
        }

        return convertView;
    }


    @Override
    public int getItemViewType(int position) {
        BillArrayV2 billArrayV2 = getItem(position);
        // Same priority as getView: date first, then footer, then bill data; for example an item
        // with an empty date and a non-empty footer gives TYPE_FOOTER, which is 2.
        return !TextUtils.isEmpty(billArrayV2.getDate()) ? TYPE_TITLE : !TextUtils.isEmpty(billArrayV2.getFooter()) ? TYPE_FOOTER : TYPE_DATA;
    }

    @Override
    public int getViewTypeCount() {
        // One count for each of TYPE_TITLE, TYPE_DATA and TYPE_FOOTER.
        return 3;
    }

    /**
     * Holds the date TextView of a heading row, looked up by an id from com.health.im.R while the
     * layout comes from com.galberex.center.R.
     */
    public static class ViewHolderDate {
        private TextView date;

        private ViewHolderDate(View view) {
            date = ButterKnife.findById(view, com.health.im.R.id.date);
        }

        void setDate(BillArrayV2 billArrayV2) {
            // An empty date leaves whatever text the view already shows.
            if (date != null && !TextUtils.isEmpty(billArrayV2.getDate())) {
                date.setText(billArrayV2.getDate());
            }
        }
    }

    public static class ViewHolderFooter {
        private TextView footer;

        private ViewHolderFooter(View view) {
            footer = ButterKnife.findById(view, R.id.pormpt);
        }

        /**
         * Writes the footer text despite the name; an empty footer leaves the current text in
         * place.
         */
        void setDate(BillArrayV2 billArrayV2) {
            if (footer != null && !TextUtils.isEmpty(billArrayV2.getFooter())) {
                footer.setText(billArrayV2.getFooter());
            }
        }
    }
}
