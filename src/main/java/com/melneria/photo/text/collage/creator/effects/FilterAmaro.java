package com.melneria.photo.text.collage.creator.effects;

import android.content.Context;

/**
 * Bright and airy, slightly warm, with soft dark corners.
 */
public class FilterAmaro extends LookFilter {

    public FilterAmaro(Context context) {
        // Brightness +0.08 and saturation 1.1; the vignette is 0.3.
        super(1.1f, 0.95f, 0.08f, new float[]{1.05f, 1.0f, 0.95f}, new float[]{0.04f, 0.02f, 0.0f}, 0.3f);
    }
}
