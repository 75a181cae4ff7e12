package com.melneria.photo.text.collage.creator.effects;

import android.content.Context;

/**
 * Faded and hazy: muted colour with raised blacks.
 */
public class FilterSierra extends LookFilter {

    public FilterSierra(Context context) {
        // An equal 0.08 lift on all channels raises the blacks without tinting.
        super(0.75f, 0.8f, 0.04f, new float[]{1.0f, 0.98f, 0.95f}, new float[]{0.08f, 0.08f, 0.08f}, 0.2f);
    }
}
