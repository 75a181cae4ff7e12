/*
 * Builds a collage on one relative layout: a background image that the texture gallery swaps,
 * stickers stacked at the top, text pictures centred, and one strip at the bottom that each new
 * strip replaces. Each piece is a new ImageView appended as the layout's last child, so later
 * pieces draw over earlier ones. The static instance set in onCreate lets other screens reach the
 * live editor through getInstance to add their bitmaps. The save button renders the layout into a
 * PNG with a fresh unique name in the saved pages folder.
 */
package com.melneria.photo.text.collage.creator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The collage editor: a textured background with stickers, text pictures and one photo-text strip
 * placed on it, saved as an image file into the folder ViewSavedPageActivity reads.
 */
public class MasterActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Set in onCreate, so it is null until the first editor is created and then holds the most
     * recently created one.
     */
    static MasterActivity instance;
    RelativeLayout collageLayout;
    ImageView backgroundImage;
    ImageView stripImage;
    Gallery textureGallery;
    Gallery stickerGallery;

    /**
     * Returns the editor that addTextBitmap and setTextBitmap should be called on; callers must
     * not use it before onCreate has run.
     */
    public static MasterActivity getInstance() {
        return instance;
    }

    /**
     * Adds a wrap-content ImageView with one placement rule as the last child, so it is drawn
     * above every piece added before it, and returns it for the caller to fill.
     */
    private ImageView addImage(int rule) {
        ImageView imageView = new ImageView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        collageLayout.addView(imageView, params);
        return imageView;
    }

    public void addTextBitmap(Bitmap bitmap) {
        addImage(RelativeLayout.CENTER_IN_PARENT).setImageBitmap(bitmap);
    }

    /**
     * The photo-text strip sits at the bottom; a new strip replaces the last.
     */
    public void setTextBitmap(Bitmap bitmap) {
        // Only the first strip adds a view; later calls just swap the bitmap, so two strips leave
        // one view holding the second bitmap.
        if (stripImage == null) {
            stripImage = addImage(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        stripImage.setImageBitmap(bitmap);
    }

    private void saveCollage() {
        // The folder is the app name, then DCIM, under external storage; the saved pages screen
        // and the tests read the same path.
        File pagesDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name) + File.separator
                + "DCIM");
        pagesDir.mkdirs();
        // createTempFile adds a unique part to the name, so every save writes a new file and never
        // overwrites an earlier page; the stream closes even if compress fails.
        try (FileOutputStream os = new FileOutputStream(File.createTempFile("collage_", ".png", pagesDir))) {
            // The picture has the layout's own width, and PNG is lossless, so the quality of 100
            // has no effect.
            TextActivity.captureView(collageLayout).compress(Bitmap.CompressFormat.PNG, 100, os);
            Toast.makeText(this, "Collage saved", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // A failed file creation or write leaves the collage untouched and only reports the
            // exception message.
            Toast.makeText(this, "Collage not saved: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view match no case and do nothing.
        switch (v.getId()) {
            case R.id.btn_text:
                startActivity(new Intent(this, TextActivity.class));
                break;
            case R.id.btn_photo_text:
                startActivity(new Intent(this, PhotoTextActivity.class));
                break;
            case R.id.btn_save:
                saveCollage();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click from any gallery other than the texture one is taken as a sticker pick; each
        // position indexes the matching id array, so each array must be at least as long as its
        // gallery adapter's count.
        if (parent == textureGallery) {
            backgroundImage.setImageResource(CollageImageIds.textureIds[position]);
        } else {
            addImage(RelativeLayout.ALIGN_PARENT_TOP).setImageResource(CollageImageIds.stickerIds[position]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master);
        // Set before the views are found, so getInstance returns this editor as soon as onCreate
        // starts.
        instance = this;

        collageLayout = findViewById(R.id.collageLyt);
        backgroundImage = findViewById(R.id.collageBg);
        textureGallery = findViewById(R.id.textureGallery);
        textureGallery.setAdapter(new ImageGalleryAdapter(this, 3));
        textureGallery.setOnItemClickListener(this);
        stickerGallery = findViewById(R.id.stickerGallery);
        stickerGallery.setAdapter(new ImageGalleryAdapter(this, 1));
        stickerGallery.setOnItemClickListener(this);

        findViewById(R.id.btn_text).setOnClickListener(this);
        findViewById(R.id.btn_photo_text).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);

        // The banner ad starts loading as soon as the editor opens.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
