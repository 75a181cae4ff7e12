/*
 * Builds a styled text image for the collage. The user types into an EditText and confirms to copy
 * the text into a preview TextView. The preview is then styled with a font from the shared list, a
 * normal, bold or italic style, underline and shadow toggles, a seek-bar size, and a swatch colour
 * aimed at either the text or its background. Boolean fields mirror the preview's current effects
 * so each toggle knows whether to add or remove. Done renders the whole preview layout into a
 * bitmap, hands it to MasterActivity's live instance and closes the screen.
 */
package com.melneria.photo.text.collage.creator;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melneria.photo.text.collage.creator.utils.AdManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TextActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The font picked from the list. It stays null until a row is tapped, and the style buttons
     * pass it with their style so the style is applied on top of the current font.
     */
    private Typeface selectedTypeface;
    RelativeLayout textPreviewLayout;
    private TextView previewText;
    /**
     * Set true when the font panel opens. Until then onItemClick ignores taps on the shared list.
     */
    private boolean fontSelectionActive = false;
    private EditText inputText;
    private ListView messageList;
    private FontAdapter fontAdapter;
    ColorSwatchAdapter colorAdapter;

    /**
     * Track whether the preview currently has an underline flag or a shadow layer. The toggle
     * buttons read them to choose add or remove, and the normal button resets both to false.
     */
    private boolean shadowEnabled = false;
    private boolean underlineEnabled = false;
    /**
     * backgroundColorMode starts true and editingTextColor starts false, so swatch taps colour the
     * background until the text-colour button is pressed.
     */
    private boolean backgroundColorMode = true;

    private int textColor;
    private int backgroundColor;
    /**
     * Whole-number copy of the last seek-bar size, set only by the seek-bar listener.
     */
    private int textSizeValue;

    private boolean editingTextColor;
    private Gallery colorPicker;

    private SeekBar textSizeSeekBar;
    private AdManager adManager;

    /**
     * Renders a view into a new ARGB_8888 bitmap of the view's current size. The view must already
     * be laid out with nonzero width and height, because Bitmap.createBitmap rejects zero
     * dimensions.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // draw() paints the view's own background drawable first and then its children, such as
        // the preview text.
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Hides all three option panels so the caller can then show exactly one.
     */
    private void hideOptionPanels() {
        findViewById(R.id.messageLyt).setVisibility(View.GONE);
        findViewById(R.id.stickerLyt).setVisibility(View.GONE);
        findViewById(R.id.textStyleLyt).setVisibility(View.GONE);
    }

    /**
     * Routes a swatch colour by mode. In text mode it replaces the text colour. In background mode
     * applyAlpha first scales the colour's alpha to 80 percent. When neither flag is set the tap
     * does nothing.
     */
    private void applyColor(int color) {
        if (editingTextColor) {
            textColor = color;
            previewText.setTextColor(textColor);
        } else if (backgroundColorMode) {
            // Example: opaque red 0xFFFF0000 gets alpha round(255 × 0.8) = 204 and becomes
            // 0xCCFF0000.
            backgroundColor = applyAlpha(color, 0.8f);
            previewText.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Returns all four style buttons to their unselected images so only the one tapped next is
     * highlighted.
     */
    private void resetStyleButtons() {
        findViewById(R.id.normalBtn).setBackgroundResource(R.mipmap.btn_normal);
        findViewById(R.id.boldBtn).setBackgroundResource(R.mipmap.btn_bold);
        findViewById(R.id.italicBtn).setBackgroundResource(R.mipmap.btn_italics);
        findViewById(R.id.bolditalicBtn).setBackgroundResource(R.mipmap.btn_bold_italics);
    }

    /**
     * Returns both menu tabs to their unselected images before one is highlighted.
     */
    private void resetMenuButtons() {
        findViewById(R.id.btn_font).setBackgroundResource(R.mipmap.btn_font);
        findViewById(R.id.btn_textStyle).setBackgroundResource(R.mipmap.btn_text_style);
    }

    /**
     * Scales only the alpha channel by the factor and rounds it, keeping red, green and blue.
     * Example: alpha 128 with factor 0.5 gives 64.
     */
    public int applyAlpha(int color, float alpha) {
        int alphaByte = Math.round(Color.alpha(color) * alpha);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alphaByte, red, green, blue);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Points swatch taps at the text colour and swaps the two mode buttons' highlight
            // images. bgColor below does the reverse.
            case R.id.CheckTextColor:
                backgroundColorMode = false;
                editingTextColor = true;
                findViewById(R.id.bgColor).setBackgroundResource(R.mipmap.btn_background_color);
                findViewById(R.id.CheckTextColor).setBackgroundResource(R.mipmap.btn_text_color_hover);

                break;
            case R.id.bgColor:
                backgroundColorMode = true;
                editingTextColor = false;
                findViewById(R.id.bgColor).setBackgroundResource(R.mipmap.btn_background_color_hover);
                findViewById(R.id.CheckTextColor).setBackgroundResource(R.mipmap.btn_text_color);

                break;
            case R.id.btn_done:
                // Captures the layout that holds the preview, with its own background, rather than
                // the TextView alone. The bitmap is then passed to the editor's live instance
                // before this screen closes.
                Bitmap finalbitmap = captureView(textPreviewLayout);
                MasterActivity.getInstance().addTextBitmap(finalbitmap);
                adManager.showInterstitial();
                finish();
                break;
            case R.id.btn_back:

                finish();
                break;
            case R.id.btn_text_ok:

                // Copies the typed text, spans included, into a new builder and sets it on both
                // the input and the preview. The preview therefore changes only when this button
                // is pressed.
                SpannableStringBuilder sb = new SpannableStringBuilder(inputText.getText());

                inputText.setText(sb);
                previewText.setText(sb);

                break;
            case R.id.btn_font:
                hideOptionPanels();
                resetMenuButtons();
                fontSelectionActive = true;
                // Font rows share the one ListView, and the font adapter is attached to it only
                // when this tab opens.
                messageList.setAdapter(fontAdapter);
                findViewById(R.id.btn_font).setBackgroundResource(R.mipmap.btn_font_hover);
                findViewById(R.id.messageLyt).setVisibility(View.VISIBLE);
                break;
            case R.id.btn_textStyle:
                hideOptionPanels();
                resetMenuButtons();
                findViewById(R.id.btn_textStyle).setBackgroundResource(R.mipmap.btn_text_style_hover);
                findViewById(R.id.textStyleLyt).setVisibility(View.VISIBLE);
                break;
            case R.id.normalBtn:
                resetStyleButtons();
                findViewById(R.id.normalBtn).setBackgroundResource(R.mipmap.btn_normal_hover);
                // Re-applies the chosen font without bold or italic, then also strips underline
                // and shadow and resets their flags, so the next toggle starts from off.
                previewText.setTypeface(selectedTypeface, Typeface.NORMAL);
                // Clears only the underline bit and keeps anti-alias and the other flags.
                previewText.setPaintFlags(previewText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                underlineEnabled = false;
                previewText.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
                shadowEnabled = false;
                break;
            case R.id.boldBtn:
                resetStyleButtons();
                findViewById(R.id.boldBtn).setBackgroundResource(R.mipmap.btn_bold_hover);
                // Only the typeface style changes here; underline and shadow stay as they were.
                previewText.setTypeface(selectedTypeface, Typeface.BOLD);
                break;
            case R.id.italicBtn:
                resetStyleButtons();
                findViewById(R.id.italicBtn).setBackgroundResource(R.mipmap.btn_italics_hover);
                previewText.setTypeface(selectedTypeface, Typeface.ITALIC);
                break;
            case R.id.bolditalicBtn:
                resetStyleButtons();
                findViewById(R.id.bolditalicBtn).setBackgroundResource(R.mipmap.btn_bold_italics_hover);
                previewText.setTypeface(selectedTypeface, Typeface.BOLD_ITALIC);
                break;
            case R.id.underLineBtn:
                // Bitwise OR sets the underline bit and AND-NOT clears it, leaving the other paint
                // flags untouched.
                if (!underlineEnabled) {
                    previewText.setPaintFlags(previewText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    underlineEnabled = true;
                    findViewById(R.id.underLineBtn).setBackgroundResource(R.mipmap.btn_underline_hover);
                } else {
                    previewText.setPaintFlags(previewText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                    underlineEnabled = false;
                    findViewById(R.id.underLineBtn).setBackgroundResource(R.mipmap.btn_underline);
                }
                break;
            case R.id.shadowBtn:
                if (!shadowEnabled) {
                    // Adds a black shadow of radius 5 offset 4 by 4. A zero-radius transparent
                    // layer removes it.
                    previewText.setShadowLayer(5, 4, 4, Color.BLACK);
                    shadowEnabled = true;
                    findViewById(R.id.shadowBtn).setBackgroundResource(R.mipmap.btn_stroke_hover);
                } else {
                    previewText.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
                    shadowEnabled = false;
                    findViewById(R.id.shadowBtn).setBackgroundResource(R.mipmap.btn_stroke);
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android throws once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // ADJUST_NOTHING keeps the layout from resizing or panning when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setContentView(R.layout.activity_text);

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        adManager = new AdManager(this);
        textPreviewLayout = findViewById(R.id.textPreviewLyt);

        findViewById(R.id.btn_font).setOnClickListener(this);
        findViewById(R.id.btn_textStyle).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_done).setOnClickListener(this);
        findViewById(R.id.btn_text_ok).setOnClickListener(this);
        findViewById(R.id.normalBtn).setOnClickListener(this);
        findViewById(R.id.boldBtn).setOnClickListener(this);
        findViewById(R.id.italicBtn).setOnClickListener(this);
        findViewById(R.id.bolditalicBtn).setOnClickListener(this);
        findViewById(R.id.underLineBtn).setOnClickListener(this);
        findViewById(R.id.shadowBtn).setOnClickListener(this);
        findViewById(R.id.CheckTextColor).setOnClickListener(this);
        findViewById(R.id.bgColor).setOnClickListener(this);

        textSizeSeekBar = findViewById(R.id.textSizeSeekbar);
        // textSizeListener is an instance field set at construction, so it already exists here
        // even though it is declared further down.
        textSizeSeekBar.setOnSeekBarChangeListener(textSizeListener);

        this.messageList = findViewById(R.id.messageListView);
        messageList.setOnItemClickListener(this);

        // Constructing FontAdapter also fills the static FontAdapter.fontPaths that onItemClick
        // reads.
        fontAdapter = new FontAdapter(this);

        this.previewText = findViewById(R.id.tm);
        this.inputText = findViewById(R.id.editText1);

        colorPicker = findViewById(R.id.picker);
        colorAdapter = new ColorSwatchAdapter(this);
        colorPicker.setAdapter(colorAdapter);
        colorPicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                // Parses the tapped swatch's string from the adapter's colors array.
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                applyColor(Color.parseColor(colorAdapter.colors[position]));
            }
        });
        // Starts with black text so textColor and the preview agree before any swatch is tapped.
        textColor = Color.BLACK;
        previewText.setTextColor(textColor);
    }

    SeekBar.OnSeekBarChangeListener textSizeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Divides progress by 20 and applies the result in sp. Progress 400 gives 20sp, and
            // 430 gives 21.5sp, stored as 21 after the int cast.
            float textSize = progress / 20.0f;
            textSizeValue = (int) textSize;
            previewText.setTextSize(textSize);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        if (fontSelectionActive) {
            // Loads the same asset path the tapped row previews and applies it to both input and
            // preview. It is kept in selectedTypeface so the later style buttons reuse it.
            selectedTypeface = Typeface.createFromAsset(getAssets(), FontAdapter.fontPaths[pos]);
            inputText.setTypeface(selectedTypeface);
            previewText.setTypeface(selectedTypeface);
        }
    }
    @Override
    protected void onResume() {
        // Requests an interstitial each time the screen resumes, ahead of the showInterstitial
        // call in the Done handler.
        super.onResume();
        if (adManager != null) {
            adManager.loadInterstitial();
        }
    }
}
