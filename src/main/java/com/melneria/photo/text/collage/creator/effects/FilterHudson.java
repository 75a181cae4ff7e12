package com.melneria.photo.text.collage.creator.effects;

import android.content.Context;

/**
 * Cool and icy: a bright blue cast.
 */
public class FilterHudson extends LookFilter {

    public FilterHudson(Context context) {
        // Blue multiplied by 1.15 and lifted 0.06, red cut to 0.9.
        super(0.9f, 1.1f, 0.06f, new float[]{0.9f, 1.0f, 1.15f}, new float[]{0.0f, 0.02f, 0.06f}, 0.25f);
    }
}
