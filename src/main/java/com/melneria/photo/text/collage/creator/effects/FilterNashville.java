package com.melneria.photo.text.collage.creator.effects;

import android.content.Context;

/**
 * Soft pastel: low contrast, pink highlights and lifted blue shadows.
 */
public class FilterNashville extends LookFilter {

    public FilterNashville(Context context) {
        // The blue lift of 0.12 brings the shadows up toward blue.
        super(0.9f, 0.8f, 0.04f, new float[]{1.1f, 0.95f, 0.85f}, new float[]{0.05f, 0.02f, 0.12f}, 0.0f);
    }
}
