/*
 * Opens the photo text screen from the editor and tests its flow: text entry checks, picking a
 * photo scaled to the screen width, dragging and two-finger scale and rotation of the photo,
 * stepping through the letters into one strip on the collage, and that each effect gallery
 * position builds a different filter.
 */
package com.melneria.photo.text.collage.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

@RunWith(RobolectricTestRunner.class)
public class PhotoTextActivityTest {

    private MasterActivity master;
    private PhotoTextActivity photo;
    private EditText enterText;

    @Before
    public void openPhotoText() {
        // The version field holds the major number in its upper 16 bits, so this reports OpenGL ES
        // 2.0 to the photo screen.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) AppFlow.app().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gles2);
        master = AppFlow.openEditor();
        master.findViewById(R.id.btn_photo_text).performClick();
        photo = AppFlow.follow(master, PhotoTextActivity.class);
        // The text entry dialog is already showing once the photo screen has been created.
        enterText = ShadowDialog.getLatestDialog().findViewById(R.id.enterText);
    }

    /**
     * Builds a touch event from x, y pairs, one pointer per pair with ids 0, 1, and so on; pairs
     * are given in pointer index order.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void textDialogMarksSymbolsAndCancelCloses() {
        // A leading underscore is marked as an error.
        enterText.setText("_ab");
        assertNotNull(enterText.getError());
        // The error is cleared by hand so the next check starts clean.
        enterText.setError(null);
        enterText.setText("a+b");
        assertNotNull(enterText.getError());
        enterText.setError(null);
        // Letters, digits and spaces pass.
        enterText.setText("ab 12");
        assertNull(enterText.getError());

        ShadowDialog.getLatestDialog().findViewById(R.id.cancelText).performClick();
        // Cancelling the text closes the whole photo screen.
        assertTrue(photo.isFinishing());
    }

    @Test
    public void lettersFromPickedPhotoBecomeOneStripOnTheCollage() throws Exception {
        enterText.setText("Hi 5");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        // Confirming the text opens a help dialog, closed here before the letter is used.
        help.findViewById(R.id.btnClose).performClick();
        assertFalse(help.isShowing());
        AppFlow.idle();

        View captureLayout = photo.findViewById(R.id.captureLayout);
        Bitmap letterH = TextActivity.captureView(captureLayout);
        // Before a photo is picked the letter area is fully transparent, with alpha 0.
        assertEquals(0, letterH.getPixel(1, 1) >>> 24);

        ImageView image = photo.findViewById(R.id.imView);
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 60, 60));
        // A tap, down then up on the same spot, asks for a photo with ACTION_PICK and request code
        // 1.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 60, 60));
        ShadowActivity.IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        File picked = new File(photo.getCacheDir(), "picked.png");
        FileOutputStream os = new FileOutputStream(picked);
        // A 2:1 photo shows how it is fitted: on a 1080-pixel-wide screen it is shown at 1080 by
        // 540.
        Bitmap photoBitmap = Bitmap.createBitmap(1280, 640, Bitmap.Config.ARGB_8888);
        photoBitmap.eraseColor(Color.MAGENTA);
        photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        os.close();
        shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int screenWidth = photo.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth, shown.getWidth());
        assertEquals(screenWidth / 2, shown.getHeight());
        assertEquals(Color.MAGENTA, shown.getPixel(0, 0));

        float[] values = new float[9];
        // Dragging one finger from (50, 50) to (80, 90) moves the photo by (30, 40).
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 90));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 80, 90));
        image.getImageMatrix().getValues(values);
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(40f, values[Matrix.MTRANS_Y], 0.01f);
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The second finger goes down at index 1, giving a span from (100, 100) to (200, 100).
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100, 100, 200, 100));
        // The span turns from (100, 0) to (0, 200), a quarter turn at double length, so the matrix
        // holds cos 90 times 2, which is 0, as X scale and sin 90 times 2, which is 2, as Y skew.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 300));
        image.getImageMatrix().getValues(values);
        assertEquals(0f, values[Matrix.MSCALE_X], 0.01f);
        assertEquals(2f, values[Matrix.MSKEW_Y], 0.01f);

        photo.findViewById(R.id.btn_next).performClick();
        AppFlow.idle();
        Bitmap letterI = TextActivity.captureView(captureLayout);
        // Each next step draws a different letter into the capture area.
        assertFalse(letterH.sameAs(letterI));
        photo.findViewById(R.id.btn_next).performClick();
        AppFlow.idle();
        assertFalse(letterI.sameAs(TextActivity.captureView(captureLayout)));
        assertFalse(photo.isFinishing());
        photo.findViewById(R.id.btn_next).performClick();
        // For "Hi 5" the third next click ends the screen, after sending the strip to the editor.
        assertTrue(photo.isFinishing());

        RelativeLayout collage = master.findViewById(R.id.collageLyt);
        ImageView strip = (ImageView) collage.getChildAt(collage.getChildCount() - 1);
        // A cell is 180dp rounded to pixels, for example 180 at density 1, giving a 540 by 180
        // strip.
        int cell = Math.round(180 * photo.getResources().getDisplayMetrics().density);
        Bitmap stripBitmap = ((BitmapDrawable) strip.getDrawable()).getBitmap();
        assertEquals(3 * cell, stripBitmap.getWidth());
        assertEquals(cell, stripBitmap.getHeight());
    }

    @Test
    public void everyEffectGalleryPositionHasItsOwnFilter() throws Exception {
        int positions = ((Gallery) photo.findViewById(R.id.effectGallery)).getAdapter().getCount();
        // The gallery shows exactly one position per entry in the filter list.
        assertEquals(photo.filterLibrary.filters.size(), positions);
        // createFilter is private, so it is reached by reflection.
        Method createFilter = PhotoTextActivity.FilterLibrary.class.getDeclaredMethod("createFilter",
                PhotoTextActivity.FilterType.class);
        createFilter.setAccessible(true);
        Set<Class<?>> kinds = new HashSet<Class<?>>();
        for (int position = 0; position < positions; position++) {
            Object filter = createFilter.invoke(photo.filterLibrary, photo.filterLibrary.filters.get(position));
            assertTrue(filter instanceof GPUImageFilter);
            kinds.add(filter.getClass());
        }
        // A repeated filter class would make the set smaller than the number of positions.
        assertEquals(positions, kinds.size());
    }
}
