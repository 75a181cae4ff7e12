/*
 * Drives the text screen end to end under Robolectric: it opens the editor, taps its text button,
 * and uses the TextActivity that AppFlow.follow hands back. styledTextIsAddedToTheCollage checks
 * each editing step against the preview TextView: typed text, font list, style buttons, colour
 * swatches and size seekbar. It then checks that Done adds one image of the preview to the collage
 * layout. backClosesWithoutAdding checks that Back leaves the collage unchanged. Both tests set
 * the shared text field first, because the click helper looks views up through it.
 */
package com.melneria.photo.text.collage.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    /**
     * Assigned at the start of each test; click and every findViewById on the text screen depend
     * on it.
     */
    private TextActivity text;
    private TextView preview;

    /**
     * Looks the id up in the current text screen, so text must be assigned before the first call.
     */
    private void click(int id) {
        text.findViewById(id).performClick();
    }

    @Test
    public void styledTextIsAddedToTheCollage() {
        MasterActivity master = AppFlow.openEditor();
        master.findViewById(R.id.btn_text).performClick();
        text = AppFlow.follow(master, TextActivity.class);
        preview = text.findViewById(R.id.tm);

        ((EditText) text.findViewById(R.id.editText1)).setText("Hello");
        // The typed words reach the preview only after the OK tap; the assertion below checks that
        // step.
        click(R.id.btn_text_ok);
        assertEquals("Hello", preview.getText().toString());

        click(R.id.btn_font);
        // The font button shows the message panel, which holds the three-entry font list.
        assertEquals(View.VISIBLE, text.findViewById(R.id.messageLyt).getVisibility());
        AdapterView<?> fonts = text.findViewById(R.id.messageListView);
        assertEquals(3, fonts.getAdapter().getCount());
        Typeface before = preview.getTypeface();
        // Selecting position 1, the second font, must swap in a different Typeface object; only
        // identity is compared, not the style.
        fonts.performItemClick(null, 1, 1);
        assertNotSame(before, preview.getTypeface());

        click(R.id.btn_textStyle);
        // Opening the style panel hides the font panel, so only one panel is visible at a time.
        assertEquals(View.GONE, text.findViewById(R.id.messageLyt).getVisibility());
        assertEquals(View.VISIBLE, text.findViewById(R.id.textStyleLyt).getVisibility());
        click(R.id.boldBtn);
        assertEquals(Typeface.BOLD, preview.getTypeface().getStyle());
        click(R.id.italicBtn);
        assertEquals(Typeface.ITALIC, preview.getTypeface().getStyle());
        click(R.id.bolditalicBtn);
        assertEquals(Typeface.BOLD_ITALIC, preview.getTypeface().getStyle());
        click(R.id.underLineBtn);
        click(R.id.shadowBtn);
        // Masking with both flags checks that underline is now set and anti-aliasing is still on;
        // other paint flags are ignored.
        assertEquals(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG,
                preview.getPaintFlags() & (Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG));
        assertEquals(5f, preview.getShadowRadius(), 0f);
        // Normal clears the bold or italic style and also removes the underline and shadow.
        click(R.id.normalBtn);
        assertEquals(Typeface.NORMAL, preview.getTypeface().getStyle());
        assertEquals(Paint.ANTI_ALIAS_FLAG, preview.getPaintFlags() & (Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG));
        assertEquals(0f, preview.getShadowRadius(), 0f);
        // Each of underline and shadow is tapped twice, and both end up off, so each button
        // toggles.
        click(R.id.underLineBtn);
        click(R.id.underLineBtn);
        click(R.id.shadowBtn);
        click(R.id.shadowBtn);
        assertEquals(Paint.ANTI_ALIAS_FLAG, preview.getPaintFlags() & (Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG));
        assertEquals(0f, preview.getShadowRadius(), 0f);

        AdapterView<?> swatches = text.findViewById(R.id.picker);
        String[] colors = text.getResources().getStringArray(R.array.colorFamily);
        // Equal lengths keep swatch positions 4 and 22 valid in both the colour names and the
        // swatch ids.
        assertEquals(CollageImageIds.colorSwatchIds.length, colors.length);
        // CheckTextColor and bgColor pick which property the next swatch tap sets.
        click(R.id.CheckTextColor);
        swatches.performItemClick(null, 4, 4);
        assertEquals(Color.parseColor(colors[4]), preview.getCurrentTextColor());
        click(R.id.bgColor);
        swatches.performItemClick(null, 22, 22);
        int background = Color.parseColor(colors[22]);
        // The background keeps the swatch's RGB at alpha 204, which is 204/255 = 80% opacity.
        assertEquals(Color.argb(204, Color.red(background), Color.green(background), Color.blue(background)),
                ((ColorDrawable) preview.getBackground()).getColor());
        // Picking a background colour leaves the earlier text colour (swatch 4) unchanged.
        assertEquals(Color.parseColor(colors[4]), preview.getCurrentTextColor());

        ((SeekBar) text.findViewById(R.id.textSizeSeekbar)).setProgress(400);
        // Progress 400 must give a 20sp size, which is 20 × scaledDensity pixels; at a density of
        // 1 that is 20px.
        assertEquals(20f * text.getResources().getDisplayMetrics().scaledDensity, preview.getTextSize(), 0.01f);

        AppFlow.idle();
        RelativeLayout collage = master.findViewById(R.id.collageLyt);
        // The count is taken before Done, so the single added child can be found at index pieces.
        int pieces = collage.getChildCount();
        // Clearing the layout background means the pixel sampled later comes from the preview's
        // own background.
        text.findViewById(R.id.textPreviewLyt).setBackgroundColor(Color.TRANSPARENT);
        click(R.id.btn_done);
        assertTrue(text.isFinishing());
        assertEquals(pieces + 1, collage.getChildCount());
        ImageView added = (ImageView) collage.getChildAt(pieces);
        View previewLayout = text.findViewById(R.id.textPreviewLyt);
        // The added image is as wide as the preview layout, so the whole layout is captured.
        assertEquals(previewLayout.getWidth(), ((BitmapDrawable) added.getDrawable()).getBitmap().getWidth());
        // Sampling 2px inside the preview's top-left corner and masking with 0xFFFFFF compares
        // only the red, green and blue bytes with swatch 22, not the alpha.
        assertEquals(background & 0xFFFFFF, ((BitmapDrawable) added.getDrawable()).getBitmap()
                .getPixel(preview.getLeft() + 2, preview.getTop() + 2) & 0xFFFFFF);
    }

    @Test
    public void backClosesWithoutAdding() {
        MasterActivity master = AppFlow.openEditor();
        master.findViewById(R.id.btn_text).performClick();
        text = AppFlow.follow(master, TextActivity.class);
        // The count taken before Back is compared after it, so nothing may be added.
        int pieces = ((RelativeLayout) master.findViewById(R.id.collageLyt)).getChildCount();
        click(R.id.btn_back);
        assertTrue(text.isFinishing());
        assertEquals(pieces, ((RelativeLayout) master.findViewById(R.id.collageLyt)).getChildCount());
        // Back finishes only the text screen; the editor stays open.
        assertFalse(master.isFinishing());
    }
}
