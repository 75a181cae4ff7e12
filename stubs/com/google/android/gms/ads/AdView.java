/*
 * Stand-in for Google's mobile ads banner (not served here). A plain View that layouts can hold,
 * measured empty; it never fills, so no banner ever shows.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always 0 by 0, ignoring the specs; the real banner sizes itself to its ad.
        setMeasuredDimension(0, 0);
    }

    /**
     * Does nothing here; the real one requests an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
