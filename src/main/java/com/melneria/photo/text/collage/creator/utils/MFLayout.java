/*
 * Clips its children to a mask image: the children draw into an offscreen layer, the mask is
 * stretched over the layer and keeps only the parts where it is opaque, and the layer is then
 * drawn back. Until setMask is called it draws like a plain RelativeLayout.
 */
package com.melneria.photo.text.collage.creator.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Shows its children only where the mask image is opaque, the mask stretched to the layout's
 * size. With no mask set the children show whole.
 */
public class MFLayout extends RelativeLayout {

    private Bitmap mask;
    /**
     * Bitmap filtering smooths the mask when it is stretched to a size other than its own.
     */
    private final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public MFLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_IN keeps the children's pixels scaled by the mask's alpha, so transparent mask areas
        // erase them.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setMask(int resId) {
        // Decoded at the resource's own size; dispatchDraw stretches it, and invalidate makes the
        // new mask show on the next draw.
        mask = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mask == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // The offscreen layer confines the DST_IN erase to the children, so whatever lies under
        // this layout stays untouched.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        // A null source rectangle takes the whole mask, stretched to the layout's full bounds.
        canvas.drawBitmap(mask, null, new Rect(0, 0, getWidth(), getHeight()), maskPaint);
        canvas.restoreToCount(layer);
    }
}
