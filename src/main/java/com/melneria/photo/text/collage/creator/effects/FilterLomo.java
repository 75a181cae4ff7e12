package com.melneria.photo.text.collage.creator.effects;

import android.content.Context;

/**
 * Toy camera: saturated, contrasty, with heavy dark corners.
 */
public class FilterLomo extends LookFilter {

    public FilterLomo(Context context) {
        // A neutral tint; the 0.8 vignette is nearly the strongest here.
        super(1.4f, 1.3f, 0.0f, new float[]{1.0f, 1.0f, 1.0f}, new float[]{0.0f, 0.0f, 0.0f}, 0.8f);
    }
}
