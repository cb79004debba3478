/*
 * Renders the header of a payment voucher: a receipt serial number, a barcode image and a QR code
 * image, all read from a PaymentAction set before rendering. Nothing is touched when no action was
 * set. When an image URL is non-empty, the image is loaded through Universal Image Loader. When
 * the URL is empty, a bundled default picture is set instead.
 */
package com.health.patient.paymentvoucher;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.evtario.patientbase.bean.PaymentAction;
import com.galberex.center.R;
import com.seldafen.util.Logger;

public class PaymentVoucherHeaderCardProvider extends CardProvider<PaymentVoucherHeaderCardProvider> {
    private static final String TAG = PaymentVoucherHeaderCardProvider.class.getSimpleName();
    private PaymentAction mPaymentAction;

    public PaymentVoucherHeaderCardProvider setPaymentAction(PaymentAction paymentAction) {
        mPaymentAction = paymentAction;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        if (mPaymentAction == null) {
            Logger.d(TAG, "mPaymentAction is null");
            return;
        }
        TextView serialNumber = (TextView) view.findViewById(R.id.serial_number);
        // An empty receipt writes "", so the field is cleared instead of keeping earlier text.
        if (TextUtils.isEmpty(mPaymentAction.getReceipt())) {
            serialNumber.setText("");
        } else {
            serialNumber.setText(mPaymentAction.getReceipt());
        }

        ImageView barCode = (ImageView) view.findViewById(R.id.bar_code);
        setImage(barCode, mPaymentAction.getBarcode_url(), R.drawable.icon_default_bar_code);

        ImageView qrCode = (ImageView) view.findViewById(R.id.qr_code);
        setImage(qrCode, mPaymentAction.getQrcode_url(), R.drawable.icon_default_qr_code);
    }

    /**
     * Options are rebuilt on each call. The given drawable is configured only for an empty URI,
     * since no image is set for loading or failure.
     */
    private DisplayImageOptions initDisplayImageOptions(int drawableID) {
        return new DisplayImageOptions.Builder()
            //设置图片Uri为空或是错误的时候显示的图片
            .showImageForEmptyUri(drawableID)
            //设置下载的图片是否缓存于内存
            .cacheInMemory(true)
            //设置下载的图片是否缓存于SD卡
            .cacheOnDisc(true)
            //设置是否考虑JPEG图像EXIF参数(旋转，翻转)
            .considerExifParams(true)
            //设置图片以如何的编码方式显示
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .build();
    }

    /**
     * An empty URL sets the default drawable directly, without going through the loader. A
     * non-empty URL is loaded asynchronously, with the same drawable as the empty-URI fallback.
     * ImageLoader.getInstance() must have been initialised with a configuration before
     * displayImage is called.
     */
    private void setImage(ImageView imageView, String url, int drawableID) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(drawableID);
        } else {
            ImageLoader.getInstance().displayImage(url, imageView, initDisplayImageOptions(drawableID));
        }
    }
}
