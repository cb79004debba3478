/*
 * Renders text as a 400x400 QR code bitmap with ZXing and can paint a logo over its centre. The
 * encoder's bit matrix is copied pixel by pixel into an ARGB_8888 bitmap, black modules on white.
 * The logo drawable is then drawn over the middle fifth of the width.
 */
package com.seldafen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public final class QRCode {

    private static final int SIZE = 400;

    private QRCode() {
    }

    /**
     * The QR code of the text with the logo in its middle (high error correction keeps it
     * readable); null for empty text.
     */
    public static Bitmap generatorQrcode(Context context, String content, int logoResId) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H is ZXing's highest error correction, which keeps the code readable while the
        // logo covers part of it.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // Limits the blank border to one module, so the code fills more of the bitmap.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        } catch (WriterException e) {
            Logger.e("generatorQrcode: " + e.getMessage());
            return null;
        }
        // The sizes come from the matrix itself, so the pixel array and the bitmap always match
        // what was encoded.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row: pixel (x, y) sits at y*width+x, so (3, 2) in a
                // 400-wide bitmap is index 803.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        // A resource id of zero means no logo.
        Drawable logo = logoResId == 0 ? null : context.getResources().getDrawable(logoResId);
        if (logo != null) {
            // The logo is a fifth of the width and centred: at 400 pixels it is 80 pixels square
            // with its corner at (160, 160).
            int logoSize = width / 5;
            int left = (width - logoSize) / 2;
            int top = (height - logoSize) / 2;
            logo.setBounds(left, top, left + logoSize, top + logoSize);
            logo.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
