package com.melneria.photo.text.collage.creator.effects;

import android.content.Context;

/**
 * Faded and rosy: lifted shadows with a pink cast.
 */
public class Filter1977 extends LookFilter {

    public Filter1977(Context context) {
        // Low contrast and a red-blue lift raise the shadows; there is no vignette.
        super(0.9f, 0.85f, 0.05f, new float[]{1.05f, 0.95f, 0.95f}, new float[]{0.12f, 0.04f, 0.08f}, 0.0f);
    }
}
