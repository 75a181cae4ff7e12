package com.melneria.photo.text.collage.creator.effects;

import android.content.Context;

/**
 * Soft glow: brighter, low contrast, gently warm.
 */
public class FilterRise extends LookFilter {

    public FilterRise(Context context) {
        // Brightness +0.1 is the highest here, with contrast below 1.
        super(1.0f, 0.85f, 0.1f, new float[]{1.05f, 1.0f, 0.92f}, new float[]{0.03f, 0.02f, 0.0f}, 0.1f);
    }
}
