/*
 * Black and white: saturation zero collapses each pixel to its luma, with contrast slightly
 * raised.
 */
package com.melneria.photo.text.collage.creator.effects;

import android.content.Context;

/**
 * Black and white.
 */
public class FilterInkwell extends LookFilter {

    public FilterInkwell(Context context) {
        super(0.0f, 1.1f, 0.0f, new float[]{1.0f, 1.0f, 1.0f}, new float[]{0.0f, 0.0f, 0.0f}, 0.0f);
    }
}
