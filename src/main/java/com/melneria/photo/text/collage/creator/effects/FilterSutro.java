package com.melneria.photo.text.collage.creator.effects;

import android.content.Context;

/**
 * Dark and smoky: muted purple-brown with heavy dark corners.
 */
public class FilterSutro extends LookFilter {

    public FilterSutro(Context context) {
        // The only negative brightness, so the whole image is darker before the vignette.
        super(0.55f, 1.15f, -0.06f, new float[]{1.0f, 0.85f, 0.95f}, new float[]{0.02f, 0.0f, 0.03f}, 0.7f);
    }
}
