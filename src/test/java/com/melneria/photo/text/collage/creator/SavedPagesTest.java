/*
 * Plants two PNG pages of different widths in the saved pages folder, opens the saved pages grid
 * from the welcome screen, and checks both buttons of the dialog shown when a cell is tapped: the
 * negative button deletes the file and its cell, and the positive button opens the share screen
 * for that page, whose share button sends the file through a chooser.
 */
package com.melneria.photo.text.collage.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SavedPagesTest {

    private File first;
    private File second;
    private ViewSavedPageActivity pages;
    private GridView grid;

    /**
     * Pages are 100 pixels high with the given width, so a shown page's width tells which file it
     * is.
     */
    private static File writePage(String name, int width) throws IOException {
        File file = new File(AppFlow.pagesDir(), name);
        FileOutputStream os = new FileOutputStream(file);
        Bitmap.createBitmap(width, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        os.close();
        return file;
    }

    @Before
    public void openSavedPages() throws IOException {
        // The folder may not exist yet, and the pages must be there before the grid screen lists
        // them.
        AppFlow.pagesDir().mkdirs();
        first = writePage("a.png", 200);
        second = writePage("b.png", 240);
        WelcomeActivity welcome = AppFlow.launchWithStorage();
        welcome.findViewById(R.id.viewBtn).performClick();
        pages = AppFlow.follow(welcome, ViewSavedPageActivity.class);
        grid = pages.findViewById(R.id.viewPageGridView);
        // One cell per planted page.
        assertEquals(2, grid.getChildCount());
    }

    private AlertDialog tapCell(int index) {
        grid.getChildAt(index).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Each cell tap is checked to have opened the options dialog.
        assertEquals("Select an Option", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void deleteRemovesFileAndCell() {
        // The path is read from the adapter before deletion, since the list then loses it.
        String path = (String) grid.getAdapter().getItem(0);
        tapCell(0).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppFlow.idle();
        assertFalse(new File(path).exists());
        assertEquals(1, grid.getChildCount());
        // The file is gone from disk and from the grid, and the other page remains.
        assertEquals(1, AppFlow.pagesDir().list().length);
    }

    @Test
    public void shareShowsPageAndSendsItThroughChooser() {
        String path = (String) grid.getAdapter().getItem(1);
        tapCell(1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShareActivity share = AppFlow.follow(pages, ShareActivity.class);
        assertEquals(path, share.getIntent().getStringExtra("ImageUri"));

        ImageView image = share.findViewById(R.id.shareImage);
        // The grid's order is not assumed; the path decides which width to expect.
        int width = path.equals(first.getAbsolutePath()) ? 200 : 240;
        assertEquals(width, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        share.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The stream is the file URI of the tapped page's path.
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
