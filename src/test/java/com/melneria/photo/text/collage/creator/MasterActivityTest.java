/*
 * Places a texture, a sticker, a text picture and two strips on the editor, saves, and checks the
 * saved image pixel by pixel for each piece and that every save writes a new file.
 */
package com.melneria.photo.text.collage.creator;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MasterActivityTest {

    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void placedPiecesAreSavedIntoTheSavedPagesFolder() {
        // Item clicks go straight to the gallery's listener, bypassing a real tap.
        MasterActivity master = AppFlow.openEditor();
        ((AdapterView<?>) master.findViewById(R.id.textureGallery)).performItemClick(null, 2, 2);
        ((AdapterView<?>) master.findViewById(R.id.stickerGallery)).performItemClick(null, 0, 0);
        master.addTextBitmap(solid(100, 40, Color.RED));
        master.setTextBitmap(solid(200, 30, Color.GREEN));
        master.setTextBitmap(solid(200, 30, Color.BLUE));
        AppFlow.idle();
        RelativeLayout collage = master.findViewById(R.id.collageLyt);
        // Three views are added: a sticker, a text picture, and one strip shared by both strips,
        // plus the one child the layout already holds.
        assertEquals(4, collage.getChildCount());

        master.findViewById(R.id.btn_save).performClick();
        assertEquals("Collage saved", ShadowToast.getTextOfLatestToast());
        File[] saved = AppFlow.pagesDir().listFiles();
        assertEquals(1, saved.length);
        Bitmap page = BitmapFactory.decodeFile(saved[0].getAbsolutePath());
        assertEquals(collage.getWidth(), page.getWidth());
        int w = page.getWidth();
        int h = page.getHeight();
        Bitmap texture = BitmapFactory.decodeResource(master.getResources(), CollageImageIds.textureIds[2]);
        Bitmap sticker = BitmapFactory.decodeResource(master.getResources(), CollageImageIds.stickerIds[0]);
        // The right edge at a quarter height lies away from every piece, so only the background
        // texture shows there.
        assertEquals(texture.getPixel(0, 0), page.getPixel(w - 2, h / 4));
        // The sticker, placed with no horizontal rule, sits at the top-left, so point (32, 32)
        // lies inside it.
        assertEquals(sticker.getPixel(32, 32), page.getPixel(32, 32));
        // The centred 100 by 40 text picture covers the page's centre.
        assertEquals(Color.RED, page.getPixel(w / 2, h / 2));
        // The bottom-left strip shows blue, proving that the second strip replaced the green one.
        assertEquals(Color.BLUE, page.getPixel(100, h - 10));

        master.findViewById(R.id.btn_save).performClick();
        // The second save adds a file beside the first instead of overwriting it.
        assertEquals(2, AppFlow.pagesDir().list().length);
    }
}
