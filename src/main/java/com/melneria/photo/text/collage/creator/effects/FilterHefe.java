package com.melneria.photo.text.collage.creator.effects;

import android.content.Context;

/**
 * Rich and warm: strong contrast and saturation, dark corners.
 */
public class FilterHefe extends LookFilter {

    public FilterHefe(Context context) {
        // No lift and no brightness; only contrast, saturation, a warm multiply and a vignette.
        super(1.3f, 1.25f, 0.0f, new float[]{1.08f, 1.0f, 0.9f}, new float[]{0.0f, 0.0f, 0.0f}, 0.45f);
    }
}
