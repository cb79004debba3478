/*
 * Makes a JPEG copy of a picture file in the app's cache directory, scaled so its longer side is
 * at most 1280 pixels. It first reads only the bounds, then picks a power-of-two sample size so a
 * smaller bitmap decodes cheaply. Next it scales to the exact limit and compresses at quality 80.
 * The bitmap is recycled whatever the outcome.
 */
package com.seldafen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes smaller copies of pictures for upload.
 */
public final class PictureUtil {

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    private PictureUtil() {
    }

    /**
     * Scales the picture down to at most 1280 pixels on its longer side and stores it as JPEG in
     * the app's cache; returns the copy's path, or null when the file is no picture or can't be
     * written.
     */
    public static String getCompressedImageFilePath(Context context, String path) {
        if (path == null || !new File(path).isFile()) {
            Logger.e("getCompressedImageFilePath, no such file: " + path);
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // The bounds stay zero or negative when the file can't be decoded as a picture.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // The sample size doubles while halving once more would still leave at least 1280 pixels.
        // For a 4000-pixel side, 4000/2 = 2000 is at least 1280, giving 2; then 4000/4 = 1000
        // falls short and the loop stops. The decode then yields about 2000 pixels.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_SIDE) {
            // Continuing the example, 1280/2000 = 0.64, so a 2000x1500 bitmap becomes 1280x960.
            float scale = (float) MAX_SIDE / longer;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // The source is recycled only when a new bitmap came back; recycling the same object
            // would destroy the result.
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        // The millisecond timestamp keeps copies of the same file apart. The source extension is
        // dropped, so IMG_1.png becomes compressed_<millis>_IMG_1.jpg.
        File out = new File(context.getCacheDir(), "compressed_" + System.currentTimeMillis() + "_"
                + new File(path).getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream)) {
                return null;
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            Logger.e("getCompressedImageFilePath: " + e.getMessage());
            return null;
        } finally {
            // Recycled even on success, because the caller receives a path, not the bitmap.
            bitmap.recycle();
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                    // nothing more to do
                }
            }
        }
    }
}
