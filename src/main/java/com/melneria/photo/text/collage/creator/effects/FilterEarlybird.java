package com.melneria.photo.text.collage.creator.effects;

import android.content.Context;

/**
 * Old warm print: faded sepia tones with dark corners.
 */
public class FilterEarlybird extends LookFilter {

    public FilterEarlybird(Context context) {
        // Half saturation; blue multiplied by 0.75 gives the sepia; strong 0.5 vignette.
        super(0.5f, 0.9f, 0.02f, new float[]{1.1f, 0.95f, 0.75f}, new float[]{0.08f, 0.04f, 0.0f}, 0.5f);
    }
}
