package com.melneria.photo.text.collage.creator.effects;

import android.content.Context;

/**
 * Hard and metallic: high contrast, muted colour, a yellow-green cast.
 */
public class FilterBrannan extends LookFilter {

    public FilterBrannan(Context context) {
        // Saturation 0.6 against contrast 1.35; the cut blue multiply gives the cast.
        super(0.6f, 1.35f, 0.0f, new float[]{1.05f, 1.05f, 0.85f}, new float[]{0.02f, 0.02f, 0.0f}, 0.2f);
    }
}
