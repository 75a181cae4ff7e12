/*
 * Builds a picture strip that spells out a typed word, one photo tile per character. onCreate sets
 * up the views and opens the text dialog, and its OK button splits the cleaned text into single
 * characters in letters. loadTextLayout then prepares the editor for letters[textPos]: it sets a
 * mask on captureLayout, resets sourceBitmap to a default image and attaches a MultiTouchListener
 * so the photo can be dragged, pinched and rotated. A single tap opens the system picker, and
 * onActivityResult swaps in the chosen photo. A tap on the effect gallery renders a GPUImage
 * filter from FilterLibrary onto sourceBitmap. Each Next press captures textLayout into bitmaps;
 * once bitmaps holds one tile per character, buildStrip and addShadow produce the final image,
 * which is handed to MasterActivity before an interstitial ad is shown and the activity finishes.
 */
package com.melneria.photo.text.collage.creator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melneria.photo.text.collage.creator.effects.Filter1977;
import com.melneria.photo.text.collage.creator.effects.FilterAmaro;
import com.melneria.photo.text.collage.creator.effects.FilterBrannan;
import com.melneria.photo.text.collage.creator.effects.FilterEarlybird;
import com.melneria.photo.text.collage.creator.effects.FilterHefe;
import com.melneria.photo.text.collage.creator.effects.FilterHudson;
import com.melneria.photo.text.collage.creator.effects.FilterInkwell;
import com.melneria.photo.text.collage.creator.effects.FilterLomo;
import com.melneria.photo.text.collage.creator.effects.FilterLordKelvin;
import com.melneria.photo.text.collage.creator.effects.FilterNashville;
import com.melneria.photo.text.collage.creator.effects.FilterRise;
import com.melneria.photo.text.collage.creator.effects.FilterSierra;
import com.melneria.photo.text.collage.creator.effects.FilterSutro;
import com.melneria.photo.text.collage.creator.effects.FilterToaster;
import com.melneria.photo.text.collage.creator.effects.FilterValencia;
import com.melneria.photo.text.collage.creator.effects.FilterWalden;
import com.melneria.photo.text.collage.creator.effects.FilterXProII;
import com.melneria.photo.text.collage.creator.utils.AdManager;
import com.melneria.photo.text.collage.creator.utils.ImageUtils;
import com.melneria.photo.text.collage.creator.utils.MFLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageChromaKeyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDirectionalSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSourceOverBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

public class PhotoTextActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{

    /**
     * Renders one filter at a time in onItemClick. It is given sourceBitmap each time rather than
     * the last filtered result, so effects replace one another instead of stacking.
     */
    GPUImage gpuImage;
    /**
     * onItemClick uses the tapped gallery position as an index into filterLibrary.filters, so the
     * gallery adapter and this list must present effects in the same order.
     */
    FilterLibrary filterLibrary;

    /**
     * Set once by initTempFile and then overwritten by two writers: onActivityResult copies each
     * picked photo here, and captureTextLayout writes each captured tile here as PNG.
     */
    File tempFile;

    /**
     * Receives the mask for the current character in loadTextLayout, and is resized to a centered
     * 210dp square there and after every Next press.
     */
    MFLayout captureLayout;


    /**
     * Holds one tile per captured character, in typing order. Comparing its size with
     * letters.length decides whether Next loads another character or builds the final strip.
     */
    ArrayList<Bitmap> bitmaps;
    /**
     * The view whose drawing cache becomes each character's tile in captureTextLayout.
     */
    RelativeLayout textLayout;
    /**
     * Index into letters of the character being edited. It starts at 0 and is incremented after
     * each capture, in step with bitmaps growing by one.
     */
    private int textPos;

    Gallery effectGallery;

    /**
     * Wraps GestureListener. Its onTouchEvent result tells MultiTouchListener when a single tap
     * happened, and that tap opens the image picker.
     */
    GestureDetector gestureDetector;
    int viewId;

    private Dialog textDialog;
    private EditText enterText;
    private int textLength;
    private int strokeWidth = 15;

    /**
     * One single-character string per non-whitespace character of the uppercased input. For
     * example, " a b1 " becomes ["A","B","1"].
     */
    private String[] letters;

    /**
     * Filled by readScreenSize in onCreate. decodeScaledBitmap uses screenWidth for both sides of
     * its fit box, so picked photos fit a screenWidth square.
     */
    int screenWidth, screenHeight;

    /**
     * Created in onCreate. It is asked to load an interstitial on every resume and to show it once
     * the final strip has been handed off.
     */
    private AdManager adManager;
    float defaultScale = 3.0f;
    /**
     * Shows sourceBitmap or a filtered copy of it, and is the only view given a
     * MultiTouchListener.
     */
    private ImageView imageView;
    /**
     * The unfiltered picture for the current character. loadTextLayout resets it to the default
     * resource, onActivityResult replaces it with a picked photo, and onItemClick reads it as the
     * filter input.
     */
    Bitmap sourceBitmap;

    /**
     * Returns a new ARGB_8888 bitmap of the same size holding src's pixels, leaving src untouched.
     * The caller relies on this copy because captureTextLayout returns the view's own drawing
     * cache.
     */
    private Bitmap addBorder(Bitmap src) {

        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(result);
        // Clears the new bitmap to fully transparent, so DST_OVER below has an empty destination
        // to draw behind.
        c.drawARGB(0x00, 0x00, 0x00, 0x00);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setFilterBitmap(true);

        // DST_OVER draws the source beneath pixels already on the canvas. Because the canvas was
        // just cleared, src ends up in the result unchanged.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));


        c.drawBitmap(src, 0, 0, paint);

        return result;
    }


    /**
     * Decodes in two passes to limit memory. The first pass reads only the size; the loop then
     * halves both sides, doubling the sample size, until neither exceeds 900. For 4000x3000 this
     * gives 2000x1500, then 1000x750, then 500x375, so inSampleSize is 8. The decoded bitmap is
     * finally fit into a screenWidth square.
     */
    private Bitmap decodeScaledBitmap(String path)
    {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without allocating
        // pixels. If the file cannot be decoded these are -1, the loop is skipped and the sample
        // size stays 1.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);

        int srcWidth = opt.outWidth;
        int srcHeight = opt.outHeight;
        int i = 1;

        while ((srcWidth > 900) || (srcHeight > 900))
        {
            srcWidth /= 2;
            srcHeight /= 2;
            i *= 2;
        }

        // A fresh Options object clears inJustDecodeBounds, so this decode allocates pixels at the
        // chosen power-of-two sample size.
        opt = new BitmapFactory.Options();
        opt.inSampleSize = i;

        return ImageUtils.scaleBitmap(BitmapFactory.decodeFile(path, opt), screenWidth,screenWidth, ImageUtils.ScaleMode.FIT);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing exactly the count read so a short
     * final chunk is not padded. Neither stream is closed here; onActivityResult owns them through
     * try-with-resources.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException
    {
        byte[] buffer = new byte[1024];
        for (;;)
        {
            int bytesRead = input.read(buffer);
            if (bytesRead == -1) {
                break;
            }
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Turns the image into a white silhouette, draws that silhouette with a solid blur mask so a
     * soft halo spreads outside the shapes, and then draws the original on top. The per-pixel loop
     * calls getPixel once per pixel. A five-tile strip at density 2.0, which is 1800x360 pixels,
     * means 648,000 calls.
     */
    private Bitmap addShadow(Bitmap inputBitmap){

        // A mutable copy is required for setPixel, and it keeps inputBitmap unmodified for the
        // final draw.
        Bitmap outlineBitmap = inputBitmap.copy(inputBitmap.getConfig(),true);
        for(int i = 0; i < inputBitmap.getWidth(); i++) {
            for (int j = 0; j < inputBitmap.getHeight(); j++) {
                // Color.TRANSPARENT is 0, so only pixels with every channel at zero are skipped. A
                // pixel with alpha 1 and no color still becomes opaque white.
                if (outlineBitmap.getPixel(i, j) != Color.TRANSPARENT) {
                    outlineBitmap.setPixel(i, j, Color.WHITE);
                }
            }
        }

        Bitmap output = Bitmap.createBitmap(outlineBitmap.getWidth(), outlineBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawARGB(0x00, 0x00, 0x00, 0x00);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        // SOLID keeps the silhouette fully painted inside and adds a 35-pixel blur outside its
        // edges.
        BlurMaskFilter filter = new BlurMaskFilter(35, BlurMaskFilter.Blur.SOLID);
        // The shader makes blurryPaint paint the silhouette's own pixels, with CLAMP extending
        // edge pixels beyond the bitmap bounds.
        BitmapShader source = new BitmapShader(outlineBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint blurryPaint =new Paint(paint);

        blurryPaint.setAntiAlias(true);
        blurryPaint.setDither(true);
        blurryPaint.setColor(Color.WHITE);
        blurryPaint.setShader(source);

        blurryPaint.setMaskFilter(filter);



        // output was created with the silhouette's size, so x and y both evaluate to 0 here.
        int x = (canvas.getWidth() - outlineBitmap.getWidth()) / 2;
        int y = (canvas.getHeight() - outlineBitmap.getHeight()) / 2;

        // Shrinks the original by 10 pixels on each axis. createScaledBitmap throws unless both
        // results are positive, so the input must be wider and taller than 10 pixels; a strip is
        // at least 180dp tall.
        Bitmap textBitmap = Bitmap.createScaledBitmap(inputBitmap, inputBitmap.getWidth()-10, inputBitmap.getHeight()-10, true);

        // The halo is drawn first, so the shrunken original drawn next sits on top of it.
        canvas.drawBitmap(outlineBitmap, 0.0f, 0.0f, blurryPaint);
        canvas.drawBitmap(textBitmap, x, y, paint);



        return output;
    }

    /**
     * The dialog cannot be dismissed with back or an outside touch. Its Cancel button finishes the
     * activity, and its OK button starts the per-character editing.
     */
    private void showTextDialog() {
        textDialog = new Dialog(this, R.style.alert_dialog);
        textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        textDialog.setContentView(R.layout.dialog_enter_text);
        textDialog.setCancelable(false);

        enterText = textDialog.findViewById(R.id.enterText);
        enterText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Reads and trims the field itself rather than using s, so " _a" is checked as
                // "_a" and is flagged.
                String myString = enterText.getText().toString().trim();
                if(myString.length()!= 0) {
                    if (myString.startsWith("_")) {
                        enterText.setError("do not start with _ ");
                    } else if (myString.contains("+")
                            || myString.contains("*")
                            || myString.contains("/")
                            || myString.contains("=")
                            || myString.contains("%")
                            || myString.contains("!")
                            || myString.contains("@")
                            || myString.contains("#")
                            || myString.contains("$")
                            || myString.contains("/")
                            || myString.contains("\\")
                            || myString.contains("^")
                            || myString.contains("&")
                            || myString.contains("(")
                            || myString.contains(")")
                            || myString.contains("-")
                            || myString.contains("'")
                            || myString.contains("\"")
                            || myString.contains(":")
                            || myString.contains(";")
                            || myString.contains(",")
                            || myString.contains("?")
                            || myString.contains(".")
                            || myString.contains("`")
                            || myString.contains("~")
                            || myString.contains("<")
                            || myString.contains(">")

                            || myString.contains("=")
                            || myString.contains("%")
                            || myString.contains("!")
                            || myString.contains("@")
                            || myString.contains("#")
                            || myString.contains("$")
                            || myString.contains("/")
                            || myString.contains("\\")
                            || myString.contains("^")
                            || myString.contains("&")
                            || myString.contains("(")
                            || myString.contains(")")
                            || myString.contains("-")
                            || myString.contains("'")
                            || myString.contains("\"")
                            || myString.contains(":")
                            || myString.contains(";")
                            || myString.contains(",")
                            || myString.contains("?")
                            || myString.contains(".")
                            || myString.contains("`")
                            || myString.contains("~")
                            || myString.contains("<")
                            || myString.contains(">")

                            || myString.contains("{")
                            || myString.contains("}")
                            || myString.contains("[")
                            || myString.contains("]")) {

                        // The error is only a marker on the field. The OK handler in onClick reads
                        // the text whether or not an error is shown.
                        enterText.setError("don't put  symbols !!!");

                    }
                }


            }
        });

        // Both buttons route to the activity's onClick, which tells them apart by view id.
        ImageButton cancelText = textDialog.findViewById(R.id.cancelText);
        cancelText.setOnClickListener(this);
        ImageButton okText = textDialog.findViewById(R.id.btn_ok);
        okText.setOnClickListener(this);


        textDialog.show();

    }


    /**
     * Stores the default display's size in pixels, which decodeScaledBitmap later uses as its fit
     * box.
     */
    private void readScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        try {
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
        }
    }
    /**
     * Creates the app_name/temp directory under external storage and chooses img_temp.jpg there
     * when storage is mounted, otherwise in the app's internal files directory. The file itself is
     * first created when onActivityResult or captureTextLayout writes to it.
     */
    private void initTempFile() {
        String sdPath = Environment.getExternalStorageDirectory().toString();
        new File(sdPath + "/" + getString(R.string.app_name) + "/temp" ).mkdirs();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempFile = new File(sdPath + "/" + getString(R.string.app_name) + "/temp/", "img_temp.jpg");
        } else {
            tempFile = new File(this.getFilesDir(), "img_temp.jpg");
        }
    }

    /**
     * Lays the tiles out left to right in one row, each scaled to a square 180dp side. At density
     * 2.0 the side is 360 pixels, so three tiles give a 1080x360 bitmap with tiles at x = 0, 360
     * and 720. bitmaps must be non-empty, since a zero-width createBitmap throws; onClick calls
     * this after at least one tile has been added.
     */
    private Bitmap buildStrip(){

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(5);


        final float scale = getResources().getDisplayMetrics().density;

        int dpSize = 180;
        // Adding 0.5 before the int cast rounds to the nearest pixel. At density 1.5, 180dp
        // becomes 270.5 and then 270.
        int pixelPicSize = (int) (dpSize * scale + 0.5f);
        Bitmap bmp = Bitmap.createBitmap(pixelPicSize *bitmaps.size() , pixelPicSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        for (int index = 0; index < bitmaps.size(); index++) {

            // Tiles are stretched to a square whatever their own aspect ratio.
            Bitmap b2 = Bitmap.createScaledBitmap(bitmaps.get(index), pixelPicSize, pixelPicSize, true);
            Log.i("check", ""+index);

            canvas.drawBitmap(b2, index * pixelPicSize, 0, paint);

        }
        return bmp;
    }


    /**
     * Prepares the editor for letters[textPos]. Each entry is one character, so contains works as
     * an equality test: "K" selects letter_11 and "0" selects num_0. A character outside A–Z and
     * 0–9 matches no branch, so no setMask call is made. The photo then resets to the default
     * image, and the three layouts are sized to the same centered square.
     */
    private void loadTextLayout()
    {

        if(letters[textPos].contains("A")){

            captureLayout.setMask(R.mipmap.letter_1);
        }else if(letters[textPos].contains("B")){

            captureLayout.setMask(R.mipmap.letter_2);
        }else if(letters[textPos].contains("C")){

            captureLayout.setMask(R.mipmap.letter_3);
        }else if(letters[textPos].contains("D")){

            captureLayout.setMask(R.mipmap.letter_4);
        }else if(letters[textPos].contains("E")){

            captureLayout.setMask(R.mipmap.letter_5);
        }else if(letters[textPos].contains("F")){

            captureLayout.setMask(R.mipmap.letter_6);
        }else if(letters[textPos].contains("G")){

            captureLayout.setMask(R.mipmap.letter_7);
        }else if(letters[textPos].contains("H")){

            captureLayout.setMask(R.mipmap.letter_8);
        }else if(letters[textPos].contains("I")){

            captureLayout.setMask(R.mipmap.letter_9);
        }else if(letters[textPos].contains("J")){

            captureLayout.setMask(R.mipmap.letter_10);
        }else if(letters[textPos].contains("K")){

            captureLayout.setMask(R.mipmap.letter_11);
        }else if(letters[textPos].contains("L")){

            captureLayout.setMask(R.mipmap.letter_12);
        }else if(letters[textPos].contains("M")){

            captureLayout.setMask(R.mipmap.letter_13);
        }else if(letters[textPos].contains("N")){

            captureLayout.setMask(R.mipmap.letter_14);
        }else if(letters[textPos].contains("O")){

            captureLayout.setMask(R.mipmap.letter_15);
        }else if(letters[textPos].contains("P")){

            captureLayout.setMask(R.mipmap.letter_16);
        }else if(letters[textPos].contains("Q")){

            captureLayout.setMask(R.mipmap.letter_17);
        }else if(letters[textPos].contains("R")){

            captureLayout.setMask(R.mipmap.letter_18);
        }else if(letters[textPos].contains("S")){

            captureLayout.setMask(R.mipmap.letter_19);
        }else if(letters[textPos].contains("T")){

            captureLayout.setMask(R.mipmap.letter_20);
        }else if(letters[textPos].contains("U")){

            captureLayout.setMask(R.mipmap.letter_21);
        }else if(letters[textPos].contains("V")){

            captureLayout.setMask(R.mipmap.letter_22);
        }else if(letters[textPos].contains("W")){

            captureLayout.setMask(R.mipmap.letter_23);
        }else if(letters[textPos].contains("X")){

            captureLayout.setMask(R.mipmap.letter_24);
        }else if(letters[textPos].contains("Y")){

            captureLayout.setMask(R.mipmap.letter_25);
        }else if(letters[textPos].contains("Z")){

            captureLayout.setMask(R.mipmap.letter_26);
        }else if(letters[textPos].contains("0")){

            captureLayout.setMask(R.mipmap.num_0);
        }else if(letters[textPos].contains("1")){

            captureLayout.setMask(R.mipmap.num_1);
        }else if(letters[textPos].contains("2")){

            captureLayout.setMask(R.mipmap.num_2);
        }else if(letters[textPos].contains("3")){

            captureLayout.setMask(R.mipmap.num_3);
        }else if(letters[textPos].contains("4")){

            captureLayout.setMask(R.mipmap.num_4);
        }else if(letters[textPos].contains("5")){

            captureLayout.setMask(R.mipmap.num_5);
        }else if(letters[textPos].contains("6")){

            captureLayout.setMask(R.mipmap.num_6);
        }else if(letters[textPos].contains("7")){

            captureLayout.setMask(R.mipmap.num_7);
        }else if(letters[textPos].contains("8")){

            captureLayout.setMask(R.mipmap.num_8);
        }else if(letters[textPos].contains("9")){

            captureLayout.setMask(R.mipmap.num_9);
        }

        // Resetting sourceBitmap means each character starts from the default picture, and later
        // filter taps apply to it until a photo is picked.
        sourceBitmap  = BitmapFactory.decodeResource(getResources(), R.mipmap.img);


        imageView.setImageBitmap(sourceBitmap);


        // A fresh listener starts with identity matrices, so gestures on this character are
        // computed from scratch rather than continuing the previous character's transform.
        imageView.setOnTouchListener(new MultiTouchListener());

        // Converts 210dp to pixels, truncating. At density 2.0 this is 420 and at 2.75 it is 577.
        int maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(maxWidth,maxWidth);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        captureLayout.setLayoutParams(params);

        RelativeLayout.LayoutParams params_text = new RelativeLayout.LayoutParams(maxWidth,maxWidth);
        params_text.addRule(RelativeLayout.CENTER_IN_PARENT);
        textLayout.setLayoutParams(params_text);


        View bgLyt = findViewById(R.id.bgLyt);
        bgLyt.setLayoutParams(params_text);


    }

    /**
     * Touch listener that supports move, rotate and scale operations.
     */
    private class MultiTouchListener implements View.OnTouchListener {

        /**
         * Snapshot taken when a gesture starts. Each MOVE rebuilds matrix from it, so offsets,
         * scale and angle are measured from the start of the gesture instead of being added up per
         * event.
         */
        private Matrix savedMatrix = new Matrix();
        /**
         * The current transform, pushed to the image view after every touch event.
         */
        private Matrix matrix = new Matrix();



        /**
         * Angle in degrees between the first two pointers when the second finger went down; later
         * angles are compared with it.
         */
        private float startAngle;
        float startX;
        float startY;

        float curX;
        float curY;
        private static final int NONE = 0;
        private static final int DRAG = 1;
        private static final int ZOOM = 2;
        /**
         * NONE, DRAG or ZOOM. DOWN and POINTER_DOWN choose which branch MOVE takes.
         */
        int mode = NONE;
        /**
         * Where the first finger went down; drag offsets are measured from here.
         */
        PointF startPoint = new PointF();
        /**
         * Pivot for pinch scaling, captured when the second finger lands and kept fixed for the
         * gesture.
         */
        PointF midPoint = new PointF();
        /**
         * Finger spacing when the second finger landed; scale is the current spacing divided by
         * this.
         */
        float oldDist = 1f;

        /**
         * Determine the space between the first two fingers
         */
        private double spacing(MotionEvent event) {
            // Euclidean distance between pointers 0 and 1, so the event must carry at least two
            // pointers. Fingers at (100,100) and (400,500) give sqrt(300² + 400²) = 500.
            double x = event.getX(0) - event.getX(1);
            double y = event.getY(0) - event.getY(1);

            return Math.sqrt(x * x + y * y);
        }

        /**
         * Calculate the mid point of the first two fingers
         */
        private void midPoint(PointF point, MotionEvent event) {
            // Average of the first two pointer positions. Fingers at (100,100) and (300,500) give
            // (200,300).
            float x = event.getX(0) + event.getX(1);
            float y = event.getY(0) + event.getY(1);
            point.set(x / 2, y / 2);
        }

        /**
         * Calculate the degree to be rotated by.
         */
        private float rotation(MotionEvent event) {
            // Direction from pointer 1 to pointer 0 in degrees, in the range -180 to 180. A
            // difference of (100,100) gives 45.
            double delta_x = (event.getX(0) - event.getX(1));
            double delta_y = (event.getY(0) - event.getY(1));
            double radians = Math.atan2(delta_y, delta_x);
            return (float)Math.toDegrees(radians);
        }


        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // A single tap opens the picker, but the event still falls through to the switch
            // below, so the tap also starts a drag that moves the image by zero.
            if( gestureDetector.onTouchEvent(event))
            {
                viewId = view.getId();
                pickImage();
            }
            // ACTION_MASK removes the pointer index bits, so POINTER_DOWN and POINTER_UP match
            // whichever finger caused them.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                /**
                 * First finger down only
                 */
                case MotionEvent.ACTION_DOWN:
                    // The matrix is saved at the start so the MOVE branch can rebuild the
                    // transform from it.
                    savedMatrix.set(matrix);
                    startPoint.set(event.getX(), event.getY());
                    startX = event.getX();
                    startY = event.getY();
                    mode = DRAG;
                    break;
                /**
                 * First and second finger down
                 */
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Records the starting angle, spacing, matrix and pinch center together, so
                    // the ZOOM branch compares against a consistent starting state.
                    startAngle = rotation(event);
                    oldDist = (float)spacing(event);
                    savedMatrix.set(matrix);
                    midPoint(midPoint, event);
                    mode = ZOOM;
                    break;

                /**
                 * Move while dragging or zooming
                 */
                case MotionEvent.ACTION_MOVE:
                    curX = event.getX();
                    curY = event.getY();


                    if (mode == DRAG) {
                        matrix.set(savedMatrix);
                        // Translates by the total offset from the first touch. Down at (50,50) and
                        // now at (80,20) gives postTranslate(30, -30) on the saved matrix.
                        matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    }
                    else if (mode == ZOOM) {
                        float newDist = (float)spacing(event);
                        matrix.set(savedMatrix);
                        // When the fingers are 10 pixels apart or less, scaling is skipped so the
                        // image is not shrunk to almost nothing; rotation below still applies.
                        if (newDist > 10f) {
                            // With oldDist 200 and newDist 300, the image is scaled by 1.5 around
                            // the pinch center.
                            float scale = (newDist / oldDist);
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                        float r = rotation(event);
                        // Starting at 30 degrees and now at 75 gives a 45-degree turn. Crossing
                        // ±180, such as 170 to -170, gives -340, which looks the same as +20.
                        float newRot = r - startAngle;
                        // The rotation pivots on the view's center, not on the pinch midpoint used
                        // for scaling.
                        matrix.postRotate(newRot, (view.getMeasuredWidth() / 2), (view.getMeasuredHeight() / 2));
                    }
                    break;

                /**
                 * A finger lifted
                 */
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting either finger of a pinch ends all movement. Dragging resumes only
                    // after a fresh ACTION_DOWN.
                    mode = NONE;
                    break;

            }

            ((ImageView) view).setImageMatrix(matrix);
            // Returning true consumes the event, so this listener keeps receiving the MOVE and UP
            // events of the same gesture.
            return true;
        }
    }


    /**
     * A non-cancelable dialog that closes only through its close button; onClick shows it right
     * after the text is accepted.
     */
    public void showHelpDialog() {
            final Dialog helpDialog = new Dialog(this, R.style.alert_dialog);
		/* remove the title bar */
            helpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		/* set custom layout */
            helpDialog.setContentView(R.layout.help1_dialog);
            helpDialog.setCancelable(false);
            ImageButton btnClose = helpDialog.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    helpDialog.cancel();
                }
            });

            helpDialog.show();
    }





    public void pickImage() {

        // Request code 1 is the one onActivityResult handles.
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, 1);

    }

    //Converting a View into Bitmap
    protected Bitmap captureTextLayout() {
        // The caller turns the cache off first, so enabling it here makes getDrawingCache build
        // from the current content instead of a cache kept from the previous character. The
        // returned bitmap belongs to the view, which is why the caller copies it through addBorder
        // before storing it.
        textLayout.setDrawingCacheEnabled(true);

        final int width = textLayout.getMeasuredWidth();
        final int height = textLayout.getMeasuredHeight();

        // Lays the view out at the origin at its measured size before capture. The layout params
        // set in onClick afterwards request a fresh layout.
        textLayout.layout(0, 0, width, height);
        Bitmap b =  textLayout.getDrawingCache(true);

        try {
            FileOutputStream os = new FileOutputStream(tempFile);
            // PNG is lossless, so the quality value of 90 does not change the output. If the write
            // fails, the error is only logged and the captured bitmap is still returned.
            b.compress(Bitmap.CompressFormat.PNG, 90, os);
            os.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return b;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled or failed picks leave the current image untouched and skip the super call.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 1)
        {


            // Copies the picked content into tempFile so it can be decoded by path twice, once for
            // bounds and once for pixels. A pick that cannot be read leaves the current image as
            // it is.
            try (InputStream is = getContentResolver().openInputStream(data.getData());
                 OutputStream os = new FileOutputStream(tempFile)) {
                copyStream(is, os);
            } catch (Exception e) {
                return;
            }

            // The decoded photo replaces sourceBitmap, so the displayed image is the unfiltered
            // photo, and the next filter tap renders from it.
            sourceBitmap = decodeScaledBitmap(tempFile.getAbsolutePath());
            imageView.setImageBitmap(sourceBitmap);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * onSingleTapUp returning true makes gestureDetector.onTouchEvent report a tap to
     * MultiTouchListener. Drags and pinches do not end in a single tap, so they do not open the
     * picker.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the dialog's Cancel and OK buttons and the activity's Next button, told apart by
        // id.
        switch (v.getId()) {

            case R.id.cancelText:
                // Cancel ends the activity without producing a strip.
                textDialog.cancel();
                finish();
                break;

            case R.id.btn_ok:
                textDialog.cancel();
                // Trims, removes all whitespace, then uppercases, so lowercase input maps to the
                // A–Z masks. For example, " a b1 " becomes "AB1".
                String finalText = enterText.getText().toString().trim().replaceAll("\\s+","").toUpperCase();
                textLength = finalText.length();

                // The lookahead split breaks between every pair of characters but not at the
                // start, so "AB1" becomes ["A","B","1"].
                letters = finalText.split("(?!^)");
                Log.i("check", ""+bitmaps.size());
                loadTextLayout();
                showHelpDialog();
                break;
            case R.id.btn_next:

                // Captures only while textPos still points at a character in letters.
                if(textPos <= letters.length-1)
                {
                    Log.i("textPos",""+textPos);
                    Log.i("finaltext",""+ letters.length);
                    // Turning the cache off before capture discards the previous character's
                    // cached image.
                    textLayout.setDrawingCacheEnabled(false);
                    Bitmap b = captureTextLayout();
                    b = addBorder(b);
                    bitmaps.add(b);
                    Log.i("bitmapArraySize",""+bitmaps.size());

                    textPos++;

                    // For "AB1", the first two presses load the next character, and the third
                    // press finds three tiles and builds the strip.
                    if(bitmaps.size() < letters.length) {
                        //load next letter
                        loadTextLayout();
                    }else{
                        //prepare Bitmap for collage
                        Log.i("final bitmapArraySize",""+bitmaps.size());

                        Bitmap textBitmap = buildStrip();

                        textBitmap = addShadow(textBitmap);

                        // Hands the finished image to MasterActivity through its static instance
                        // before this activity finishes.
                        MasterActivity.getInstance().setTextBitmap(textBitmap);
                        adManager.showInterstitial();
                        finish();
                    }
                    Log.i("NewtextPos",""+textPos);
                }


                // These sizes are reapplied on every Next press, restoring the centered 210dp
                // square after captureTextLayout laid textLayout out at the origin.
                int maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210, getResources().getDisplayMetrics());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(maxWidth,maxWidth);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                captureLayout.setLayoutParams(params);

                RelativeLayout.LayoutParams params_text = new RelativeLayout.LayoutParams(maxWidth,maxWidth);
                params_text.addRule(RelativeLayout.CENTER_IN_PARENT);
                textLayout.setLayoutParams(params_text);


                View bgLyt = findViewById(R.id.bgLyt);
                bgLyt.setLayoutParams(params_text);
                break;
        }
    }

    /**
     * readScreenSize and initTempFile run before any photo can be decoded or captured. The text
     * dialog is shown before the other views are looked up, which is safe because its buttons act
     * only on later clicks.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_text);

        readScreenSize();
        initTempFile();
        //Ad
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        adManager = new AdManager(this);

        bitmaps = new ArrayList<Bitmap>();

        showTextDialog();

        imageView = findViewById(R.id.imView);
        captureLayout = findViewById(R.id.captureLayout);
        effectGallery = findViewById(R.id.effectGallery);
        // The effect gallery's item order must match FilterLibrary.filters, since onItemClick maps
        // its position straight to that list.
        effectGallery.setAdapter(new ImageGalleryAdapter(this, 2));

        effectGallery.setOnItemClickListener(this);

        View btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);



        // Created here, before loadTextLayout attaches the touch listener that calls it.
        gestureDetector = new GestureDetector(this, new GestureListener());


        textLayout = findViewById(R.id.textLyt);


        gpuImage = new GPUImage(this);

        filterLibrary = new FilterLibrary();

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Builds a new filter for the tapped position. FilterLibrary lists 21 types, so positions
        // 0 to 20 are valid; position 0 is I_1977, 16 is CONTRAST and 20 is LOOKUP_AMATORKA.
        gpuImage.setFilter(filterLibrary.createFilter(filterLibrary.filters.get(position)));
        Bitmap filteredBitmap = gpuImage.getBitmapWithFilterApplied(sourceBitmap);
        imageView.setImageBitmap(filteredBitmap);

        // Clears the image gpuImage holds after the result is taken; the next tap supplies
        // sourceBitmap again.
        gpuImage.deleteImage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls loadInterstitial on every resume, so one can be ready for showInterstitial when
        // the strip is finished.
        if (adManager != null) {
            adManager.loadInterstitial();
        }
    }

    /**
     * Every filter createFilter can build; the gallery reaches those listed in
     * FilterLibrary.filters.
     */
    enum FilterType {
        CONTRAST,
        GRAYSCALE,
        SHARPEN,
        SEPIA,
        SOBEL_EDGE_DETECTION,
        THREE_X_THREE_CONVOLUTION,
        FILTER_GROUP,
        EMBOSS,
        POSTERIZE,
        GAMMA,
        BRIGHTNESS,
        INVERT,
        HUE,
        PIXELATION,
        SATURATION,
        EXPOSURE,
        HIGHLIGHT_SHADOW,
        MONOCHROME,
        OPACITY,
        RGB,
        WHITE_BALANCE,
        VIGNETTE,
        TONE_CURVE,
        BLEND_COLOR_BURN,
        BLEND_COLOR_DODGE,
        BLEND_DARKEN,
        BLEND_DIFFERENCE,
        BLEND_DISSOLVE,
        BLEND_EXCLUSION,
        BLEND_SOURCE_OVER,
        BLEND_HARD_LIGHT,
        BLEND_LIGHTEN,
        BLEND_ADD,
        BLEND_DIVIDE,
        BLEND_MULTIPLY,
        BLEND_OVERLAY,
        BLEND_SCREEN,
        BLEND_ALPHA,
        BLEND_COLOR,
        BLEND_HUE,
        BLEND_SATURATION,
        BLEND_LUMINOSITY,
        BLEND_LINEAR_BURN,
        BLEND_SOFT_LIGHT,
        BLEND_SUBTRACT,
        BLEND_CHROMA_KEY,
        BLEND_NORMAL,
        LOOKUP_AMATORKA,
        I_1977,
        I_AMARO,
        I_BRANNAN,
        I_EARLYBIRD,
        I_HEFE,
        I_HUDSON,
        I_INKWELL,
        I_LOMO,
        I_LORDKELVIN,
        I_NASHVILLE,
        I_RISE,
        I_SIERRA,
        I_SUTRO,
        I_TOASTER,
        I_VALENCIA,
        I_WALDEN,
        I_XPROII
    }

    /**
     * The order of the adds fixes the gallery position of each effect: the 16 I_ types come first,
     * at positions 0 to 15, followed by five GPUImage filters.
     */
    public class FilterLibrary {

        public List<FilterType> filters = new LinkedList<PhotoTextActivity.FilterType>();

        public FilterLibrary() {

            filters.add(FilterType.I_1977);
            filters.add(FilterType.I_AMARO);
            filters.add(FilterType.I_BRANNAN);
            filters.add(FilterType.I_EARLYBIRD);
            filters.add(FilterType.I_HEFE);
            filters.add(FilterType.I_HUDSON);
            filters.add(FilterType.I_INKWELL);
            filters.add(FilterType.I_LOMO);
            filters.add(FilterType.I_LORDKELVIN);
            filters.add(FilterType.I_NASHVILLE);
            filters.add(FilterType.I_SIERRA);
            filters.add(FilterType.I_SUTRO);
            filters.add(FilterType.I_TOASTER);
            filters.add(FilterType.I_VALENCIA);
            filters.add(FilterType.I_WALDEN);
            filters.add(FilterType.I_XPROII);

            filters.add(FilterType.CONTRAST);
            filters.add(FilterType.SEPIA);
            filters.add(FilterType.VIGNETTE);
            filters.add(FilterType.TONE_CURVE);
            filters.add(FilterType.LOOKUP_AMATORKA);


        }

        /**
         * Returns a new instance on every call, so resource-backed filters reload their curve,
         * lookup or blend bitmap for each tap. Every current FilterType constant has a case, so
         * the default is reached only if a constant is added without a matching case.
         */
        private GPUImageFilter createFilter(FilterType type) {

            switch (type) {
                case CONTRAST:
                    return new GPUImageContrastFilter(2.0f);
                case GAMMA:
                    return new GPUImageGammaFilter(2.0f);
                case INVERT:
                    return new GPUImageColorInvertFilter();
                case PIXELATION:
                    return new GPUImagePixelationFilter();
                case HUE:
                    return new GPUImageHueFilter(90.0f);
                case BRIGHTNESS:
                    return new GPUImageBrightnessFilter(1.5f);
                case GRAYSCALE:
                    return new GPUImageGrayscaleFilter();
                case SEPIA:
                    return new GPUImageSepiaToneFilter();
                case SHARPEN:
                    GPUImageSharpenFilter sharpness = new GPUImageSharpenFilter();
                    sharpness.setSharpness(2.0f);
                    return sharpness;
                case SOBEL_EDGE_DETECTION:
                    return new GPUImageSobelEdgeDetectionFilter();
                case THREE_X_THREE_CONVOLUTION:
                    GPUImage3x3ConvolutionFilter convolution = new GPUImage3x3ConvolutionFilter();
                    // A row-major 3x3 kernel with negative weights on the left column and positive
                    // weights on the right, so it responds to horizontal changes in brightness.
                    convolution.setConvolutionKernel(new float[]{
                            -1.0f, 0.0f, 1.0f,
                            -2.0f, 0.0f, 2.0f,
                            -1.0f, 0.0f, 1.0f});
                    return convolution;
                case EMBOSS:
                    return new GPUImageEmbossFilter();
                case POSTERIZE:
                    return new GPUImagePosterizeFilter();
                case FILTER_GROUP:
                    // The group runs its filters in list order: contrast, then directional edge
                    // detection, then grayscale. This local list shadows the filters field within
                    // this case.
                    List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
                    filters.add(new GPUImageContrastFilter());
                    filters.add(new GPUImageDirectionalSobelEdgeDetectionFilter());
                    filters.add(new GPUImageGrayscaleFilter());
                    return new GPUImageFilterGroup(filters);
                case SATURATION:
                    return new GPUImageSaturationFilter(1.0f);
                case EXPOSURE:
                    return new GPUImageExposureFilter(0.0f);
                case HIGHLIGHT_SHADOW:
                    return new GPUImageHighlightShadowFilter(0.0f, 1.0f);
                case MONOCHROME:
                    return new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
                case OPACITY:
                    return new GPUImageOpacityFilter(1.0f);
                case RGB:
                    return new GPUImageRGBFilter(1.0f, 1.0f, 1.0f);
                case WHITE_BALANCE:
                    return new GPUImageWhiteBalanceFilter(5000.0f, 0.0f);
                case VIGNETTE:
                    PointF centerPoint = new PointF();
                    centerPoint.x = 0.5f;
                    centerPoint.y = 0.5f;
                    // The center (0.5, 0.5) is the middle of the image in normalized coordinates,
                    // and the color array {0, 0, 0} is black.
                    return new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
                case TONE_CURVE:
                    GPUImageToneCurveFilter toneCurve = new GPUImageToneCurveFilter();
                    // Reads the curve from a raw resource stream each time this case is built.
                    toneCurve.setFromCurveFileInputStream(getResources().openRawResource(R.raw.tone_cuver_sample));
                    return toneCurve;
                case BLEND_DIFFERENCE:
                    return createBlendFilter(GPUImageDifferenceBlendFilter.class);
                case BLEND_SOURCE_OVER:
                    return createBlendFilter(GPUImageSourceOverBlendFilter.class);
                case BLEND_COLOR_BURN:
                    return createBlendFilter(GPUImageColorBurnBlendFilter.class);
                case BLEND_COLOR_DODGE:
                    return createBlendFilter(GPUImageColorDodgeBlendFilter.class);
                case BLEND_DARKEN:
                    return createBlendFilter(GPUImageDarkenBlendFilter.class);
                case BLEND_DISSOLVE:
                    return createBlendFilter(GPUImageDissolveBlendFilter.class);
                case BLEND_EXCLUSION:
                    return createBlendFilter(GPUImageExclusionBlendFilter.class);
                case BLEND_HARD_LIGHT:
                    return createBlendFilter(GPUImageHardLightBlendFilter.class);
                case BLEND_LIGHTEN:
                    return createBlendFilter(GPUImageLightenBlendFilter.class);
                case BLEND_ADD:
                    return createBlendFilter(GPUImageAddBlendFilter.class);
                case BLEND_DIVIDE:
                    return createBlendFilter(GPUImageDivideBlendFilter.class);
                case BLEND_MULTIPLY:
                    return createBlendFilter(GPUImageMultiplyBlendFilter.class);
                case BLEND_OVERLAY:
                    return createBlendFilter(GPUImageOverlayBlendFilter.class);
                case BLEND_SCREEN:
                    return createBlendFilter(GPUImageScreenBlendFilter.class);
                case BLEND_ALPHA:
                    return createBlendFilter(GPUImageAlphaBlendFilter.class);
                case BLEND_COLOR:
                    return createBlendFilter(GPUImageColorBlendFilter.class);
                case BLEND_HUE:
                    return createBlendFilter(GPUImageHueBlendFilter.class);
                case BLEND_SATURATION:
                    return createBlendFilter(GPUImageSaturationBlendFilter.class);
                case BLEND_LUMINOSITY:
                    return createBlendFilter(GPUImageLuminosityBlendFilter.class);
                case BLEND_LINEAR_BURN:
                    return createBlendFilter(GPUImageLinearBurnBlendFilter.class);
                case BLEND_SOFT_LIGHT:
                    return createBlendFilter(GPUImageSoftLightBlendFilter.class);
                case BLEND_SUBTRACT:
                    return createBlendFilter(GPUImageSubtractBlendFilter.class);
                case BLEND_CHROMA_KEY:
                    return createBlendFilter(GPUImageChromaKeyBlendFilter.class);
                case BLEND_NORMAL:
                    return createBlendFilter(GPUImageNormalBlendFilter.class);
                case LOOKUP_AMATORKA:
                    GPUImageLookupFilter amatorka = new GPUImageLookupFilter();
                    // Decodes the lookup table bitmap from drawables on every call.
                    amatorka.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.lookup_amatorka));
                    return amatorka;
                case I_1977:
                    // Each I_ filter is built from the base context, presumably so it can load its
                    // own resources, and a new one is created per tap.
                    return new Filter1977(getBaseContext());
                case I_AMARO:
                    return new FilterAmaro(getBaseContext());
                case I_BRANNAN:
                    return new FilterBrannan(getBaseContext());
                case I_EARLYBIRD:
                    return new FilterEarlybird(getBaseContext());
                case I_HEFE:
                    return new FilterHefe(getBaseContext());
                case I_HUDSON:
                    return new FilterHudson(getBaseContext());
                case I_INKWELL:
                    return new FilterInkwell(getBaseContext());
                case I_LOMO:
                    return new FilterLomo(getBaseContext());
                case I_LORDKELVIN:
                    return new FilterLordKelvin(getBaseContext());
                case I_NASHVILLE:
                    return new FilterNashville(getBaseContext());
                case I_RISE:
                    return new FilterRise(getBaseContext());
                case I_SIERRA:
                    return new FilterSierra(getBaseContext());
                case I_SUTRO:
                    return new FilterSutro(getBaseContext());
                case I_TOASTER:
                    return new FilterToaster(getBaseContext());
                case I_VALENCIA:
                    return new FilterValencia(getBaseContext());
                case I_WALDEN:
                    return new FilterWalden(getBaseContext());
                case I_XPROII:
                    return new FilterXProII(getBaseContext());
                default:
                    throw new IllegalStateException("No filter of that type!");
            }
        }


        /**
         * Instantiates the blend class through its no-argument constructor and sets the launcher
         * icon as the second input. If instantiation or setBitmap throws, it logs the error and
         * returns null, which createFilter then returns to its caller.
         */
        private GPUImageFilter createBlendFilter(Class<? extends GPUImageTwoInputFilter> filterClass) {
            try {
                GPUImageTwoInputFilter filter = filterClass.newInstance();
                filter.setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                return filter;
            } catch (Exception e) {

                e.printStackTrace();
                return null;
            }
        }
    }
}
