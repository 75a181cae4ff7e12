/*
 * Burnt orange: red boosted, blue cut hard, warm lift in the shadows, light dark corners.
 */
package com.melneria.photo.text.collage.creator.effects;

import android.content.Context;

/**
 * Burnt orange: a strong warm cast.
 */
public class FilterLordKelvin extends LookFilter {

    public FilterLordKelvin(Context context) {
        super(1.1f, 1.1f, 0.0f, new float[]{1.25f, 0.95f, 0.6f}, new float[]{0.08f, 0.03f, 0.0f}, 0.2f);
    }
}
