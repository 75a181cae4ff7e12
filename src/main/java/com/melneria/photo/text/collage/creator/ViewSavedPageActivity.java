/*
 * Shows every file in the app's saved folder on external storage as a grid and lets the user share
 * or delete one through a dialog. onCreate builds the path list and hands it to SavedPageAdapter.
 * The delete action removes from that same list and tells the adapter to refresh. A static field
 * exposes the live activity through getInstance().
 */
package com.melneria.photo.text.collage.creator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.GridView;
import android.widget.Toast;

import com.melneria.photo.text.collage.creator.utils.AdManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ViewSavedPageActivity extends Activity {
    private AdManager adManager;
    GridView pageGrid;
    List<String> savedPagePaths;
    SavedPageAdapter pageAdapter;
    File savedPagesDir;
    static ViewSavedPageActivity instance;

    public static ViewSavedPageActivity getInstance() {
        return instance;
    }

    /**
     * Load all saved app pages in a list
     */
    private List<String> loadSavedPages(File imagesDir) {
        List<String> pagePaths = new ArrayList<String>();

        // listFiles returns null when the folder is missing or cannot be read. Both that and an
        // empty folder finish the activity with a toast, yet an empty list is still returned, so
        // onCreate goes on setting up the grid.
        File[] imagesFiles = imagesDir.listFiles();
        if (imagesFiles != null && imagesFiles.length >= 1) {
            for (File file : imagesFiles) {
                pagePaths.add(file.getAbsolutePath());
            }
        } else if (imagesFiles == null || imagesFiles.length < 1) {
            finish();
            Toast.makeText(this, "No Collage Created. please create collage first !!", Toast.LENGTH_SHORT).show();
        }

        return pagePaths;
    }

    /**
     * Let user select a function for the selected page
     */
    protected void showPageOptions(final String pagePath) {
        final File imgFile = new File(pagePath);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Select an Option");

        builder.setPositiveButton("SHARE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(ViewSavedPageActivity.this, ShareActivity.class);
                // The raw file path, not a content Uri, is sent under the "ImageUri" extra.
                intent.putExtra("ImageUri", pagePath);

                startActivity(intent);
                adManager.showInterstitial();
            }
        });
        builder.setNegativeButton("DELETE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Deletes the file, then removes its path from the list given to the adapter and
                // asks the grid to redraw.
                imgFile.delete();
                savedPagePaths.remove(pagePath);
                pageAdapter.notifyDataSetChanged();
            }
        });

        AlertDialog pageActionDialog = builder.create();
        pageActionDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpage);

        // Keeps a static reference to the newest instance for getInstance(); onDestroy clears it.
        instance = this;
        adManager = new AdManager(this);
        pageGrid = findViewById(R.id.viewPageGridView);

        // The folder is the app name's directory under external storage, with a DCIM subfolder
        // inside it.
        savedPagesDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name) + File.separator
                + "DCIM");

        savedPagePaths = loadSavedPages(savedPagesDir);

        for (String pagePath : savedPagePaths) {
            Log.i("ge", "" + pagePath);
        }

        pageAdapter = new SavedPageAdapter(this, savedPagePaths);
        pageGrid.setAdapter(pageAdapter);


        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points at this instance, so a newer
        // instance that has replaced it keeps its own.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
