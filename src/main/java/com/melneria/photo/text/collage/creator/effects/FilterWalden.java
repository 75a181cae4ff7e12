package com.melneria.photo.text.collage.creator.effects;

import android.content.Context;

/**
 * Washed out yellow: lifted, bright and pale.
 */
public class FilterWalden extends LookFilter {

    public FilterWalden(Context context) {
        // Blue cut to 0.85 while red and green are lifted 0.06, which gives the pale yellow.
        super(0.8f, 0.85f, 0.08f, new float[]{1.0f, 1.0f, 0.85f}, new float[]{0.06f, 0.06f, 0.0f}, 0.0f);
    }
}
