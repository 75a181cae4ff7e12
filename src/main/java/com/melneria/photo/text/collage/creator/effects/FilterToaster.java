package com.melneria.photo.text.collage.creator.effects;

import android.content.Context;

/**
 * Toasted: a hot orange cast and burnt corners.
 */
public class FilterToaster extends LookFilter {

    public FilterToaster(Context context) {
        // Red ×1.2 with a 0.1 lift, and a 0.6 vignette for the burnt corners.
        super(1.1f, 1.15f, 0.04f, new float[]{1.2f, 0.95f, 0.75f}, new float[]{0.1f, 0.02f, 0.0f}, 0.6f);
    }
}
