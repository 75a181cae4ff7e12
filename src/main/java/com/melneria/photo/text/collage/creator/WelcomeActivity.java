/*
 * Entry screen with two buttons that both need read access to external storage: Start opens
 * MasterActivity and View opens the saved-pages screen. startRequested records which button was
 * tapped. checkStoragePermission then opens the target at once, asks for the permission with
 * request code 112, or shows a dialog pointing to app settings when a rationale is due.
 * onRequestPermissionsResult completes the same choice once the user answers. The banner ad's
 * pause, resume and destroy follow the activity's lifecycle.
 */
package com.melneria.photo.text.collage.creator;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melneria.photo.text.collage.creator.utils.AdManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

public class WelcomeActivity extends Activity implements View.OnClickListener {

    private AdManager adManager;
    private AdView adView;
    /**
     * True for Start and false for View. It is read both when permission is already held and later
     * in the permission callback, so it must be set before checkStoragePermission runs.
     */
    boolean startRequested;

    /**
     * Opens the system details page for this package, where the user can grant the permission by
     * hand. FLAG_ACTIVITY_NEW_TASK starts it as its own task.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    private void openSavedPages() {
        startActivity(new Intent(WelcomeActivity.this, ViewSavedPageActivity.class));
        // The interstitial is requested right after the next screen is started.
        adManager.showInterstitial();
    }

    private void openEditor() {
        startActivity(new Intent(WelcomeActivity.this, MasterActivity.class));
        adManager.showInterstitial();
    }

    public void checkStoragePermission() {
        // Below Android 6, permissions are granted at install, so only startRequested decides:
        // editor when true, otherwise the final openSavedPages call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(WelcomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The rationale check is true after an earlier denial, and then the custom dialog
                // is shown instead of asking again. A first-time request takes the else branch.
                if (ActivityCompat.shouldShowRequestPermissionRationale(WelcomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showPermissionDialog();
                    return;
                } else {
                    // Request code 112 must match the case handled in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 112);
                    return;
                }
            }else if(startRequested){
                openEditor();
                return;
            }
        }else if(startRequested){
            openEditor();
            return;
        }
        // Reached only when the permission is held, or on older Android, and startRequested is
        // false.
        openSavedPages();
    }

    public void showPermissionDialog() {
        final Dialog dialog = new Dialog(WelcomeActivity.this, R.style.alert_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_alert_dialog);
        // The dialog is not cancelable, so only its Cancel or Settings button closes it.
        dialog.setCancelable(false);

        dialog.findViewById(R.id.btn_permission_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.findViewById(R.id.btn_permission_dialog_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppSettings();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startBtn:
                startRequested = true;
                checkStoragePermission();
                break;
            case R.id.viewBtn:
                startRequested = false;
                checkStoragePermission();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);
        adManager = new AdManager(this);
        findViewById(R.id.startBtn).setOnClickListener(this);
        findViewById(R.id.viewBtn).setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {
        // Both permissions start as denied so that a missing result, such as an empty array from
        // an interrupted request, reads as denied rather than returning null and failing when
        // unboxed. The real results then overwrite these defaults.
        Map<String, Integer> perms = new HashMap<String, Integer>();
// Initial
        perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);
        perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
// Fill with results
        for (int j = 0; j < strings.length; j++)
            perms.put(strings[j], ints[j]);
        switch (i) {
            case 112:
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if(startRequested){
                        openEditor();
                    }else{
                        openSavedPages();
                    }
                } else {
                    // A denial shows the settings dialog rather than asking again.
                    showPermissionDialog();
                }
                break;
            default:
                super.onRequestPermissionsResult(i, strings, ints);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
