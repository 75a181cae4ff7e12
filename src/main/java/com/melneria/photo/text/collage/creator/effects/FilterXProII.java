package com.melneria.photo.text.collage.creator.effects;

import android.content.Context;

/**
 * Cross processed: hard contrast, yellow-green highlights, blue shadows, dark corners.
 */
public class FilterXProII extends LookFilter {

    public FilterXProII(Context context) {
        // Contrast 1.4 with a blue-only lift puts blue into the shadows.
        super(1.2f, 1.4f, 0.0f, new float[]{1.05f, 1.1f, 0.85f}, new float[]{0.0f, 0.0f, 0.08f}, 0.5f);
    }
}
