/*
 * Checks the welcome screen under Robolectric: its buttons and banner, and how the Start and View
 * buttons deal with storage permission. Tests either launch plainly or through
 * AppFlow.launchWithStorage, which makes the Start button open the editor at once. Without the
 * permission, a tap requests it with code 112. Each test then feeds a grant or a denial straight
 * into onRequestPermissionsResult. A denial, or a due rationale, shows a dialog whose buttons open
 * the app's settings or just close it. View with storage but no saved collages opens the
 * saved-pages screen, which shows a toast and finishes.
 */
package com.melneria.photo.text.collage.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Passed as the permission list to each simulated onRequestPermissionsResult call.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void launchShowsStartViewAndBanner() {
        WelcomeActivity welcome = AppFlow.launch();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.startBtn).getVisibility());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.viewBtn).getVisibility());
        // The banner slot in the layout inflates as an AdView.
        assertTrue(welcome.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void startWithPermissionOpensEditor() {
        WelcomeActivity welcome = AppFlow.launchWithStorage();
        welcome.findViewById(R.id.startBtn).performClick();
        AppFlow.follow(welcome, MasterActivity.class);
    }

    @Test
    public void startWithoutPermissionAsksAndGrantOpensEditor() {
        WelcomeActivity welcome = AppFlow.launch();
        welcome.findViewById(R.id.startBtn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        // Robolectric records the request; later results must carry the same code 112 for the
        // activity to act on them.
        assertEquals(112, request.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Robolectric also logs the system permission prompt as a started activity with this
        // action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(welcome).getNextStartedActivity().getAction());

        // Simulates the user granting storage, after which the editor must open.
        welcome.onRequestPermissionsResult(112, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        AppFlow.follow(welcome, MasterActivity.class);
    }

    @Test
    public void denialShowsDialogWhoseButtonsOpenSettingsOrClose() {
        WelcomeActivity welcome = AppFlow.launch();
        welcome.findViewById(R.id.viewBtn).performClick();
        // View asks for storage the same way Start does when the permission is missing.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(welcome).getNextStartedActivity().getAction());
        welcome.onRequestPermissionsResult(112, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_permission_dialog_setting).performClick();
        // The settings button also dismisses the dialog.
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The intent targets this app's own details page through a package: URI.
        assertEquals("package:" + welcome.getPackageName(), settings.getDataString());

        // A second denial shows a fresh dialog, so the test fetches the latest dialog again.
        welcome.onRequestPermissionsResult(112, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_permission_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        // getNextStartedActivity already consumed the settings intent, so null here means Cancel
        // started nothing.
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void startAfterRationaleIsDueShowsDialogWithoutAsking() {
        WelcomeActivity welcome = AppFlow.launch();
        // Once a rationale is due, Start shows the dialog straight away and makes no permission
        // request.
        shadowOf(welcome.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        welcome.findViewById(R.id.startBtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(welcome).getLastRequestedPermission());
    }

    @Test
    public void viewWithNoSavedPageSaysSoAndCloses() {
        WelcomeActivity welcome = AppFlow.launchWithStorage();
        welcome.findViewById(R.id.viewBtn).performClick();
        ViewSavedPageActivity pages = AppFlow.follow(welcome, ViewSavedPageActivity.class);
        // With no saved collages, the saved-pages screen shows this toast and finishes itself at
        // once.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No Collage Created"));
        assertTrue(pages.isFinishing());
    }
}
