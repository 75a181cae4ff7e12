package com.melneria.photo.text.collage.creator.effects;

import android.content.Context;

/**
 * Warm and faded: a light amber wash.
 */
public class FilterValencia extends LookFilter {

    public FilterValencia(Context context) {
        // A mild warm multiply and lift; saturation and contrast are both 0.9.
        super(0.9f, 0.9f, 0.04f, new float[]{1.08f, 1.0f, 0.9f}, new float[]{0.06f, 0.03f, 0.0f}, 0.0f);
    }
}
