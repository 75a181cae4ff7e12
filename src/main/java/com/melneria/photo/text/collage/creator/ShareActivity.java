package com.melneria.photo.text.collage.creator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the saved page whose path the "ImageUri" extra holds and sends it on through a chooser.
 */
public class ShareActivity extends Activity implements View.OnClickListener {

    String imagePath;

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        // The stream is a file URI built from the plain path, so the receiving app opens that same
        // file.
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        startActivity(Intent.createChooser(share, "Share Collage"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The path is read once here; onClick reuses it, so the shared file is always the one
        // shown.
        imagePath = getIntent().getStringExtra("ImageUri");
        ((ImageView) findViewById(R.id.shareImage)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.btn_share).setOnClickListener(this);
    }
}
