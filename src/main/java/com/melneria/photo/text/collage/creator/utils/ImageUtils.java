package com.melneria.photo.text.collage.creator.utils;

import android.graphics.Bitmap;

public class ImageUtils {

    public enum ScaleMode {
        FIT
    }

    /**
     * FIT scales the bitmap to fit inside width x height, keeping its aspect ratio.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, ScaleMode mode) {
        // The smaller ratio wins so both sides fit. A 1280x640 bitmap into 1080x1920 gives scale
        // 0.84375 and 1080x540.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
