/*
 * Drives the app through its real screens in Robolectric: launch resolves the launcher activity
 * from the manifest, and follow builds whichever activity the previous screen last started,
 * checking its type. The main looper is drained around each step so that posted work and activity
 * starts have happened before a test looks at them.
 */
package com.melneria.photo.text.collage.creator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Walks the app as a user does: from the manifest's launcher activity, one started screen at a time. */
final class AppFlow {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The assertion makes the launch fail if the manifest's launcher stops being WelcomeActivity.
     */
    static WelcomeActivity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
    }

    /** Builds the activity that {@code from} started last, checking that it is of the given type. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Drained first so a start posted by a click is already recorded.
        idle();
        // Takes the latest start from the queue, so calling follow again moves on to the next
        // start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static WelcomeActivity launchWithStorage() {
        // Granted before launching so the welcome screen starts with storage access.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return launch();
    }

    static MasterActivity openEditor() {
        WelcomeActivity welcome = launchWithStorage();
        welcome.findViewById(R.id.startBtn).performClick();
        return follow(welcome, MasterActivity.class);
    }

    /**
     * Matches the folder MasterActivity saves into, so tests can list and plant pages there.
     */
    static File pagesDir() {
        return new File(Environment.getExternalStorageDirectory(), app().getString(R.string.app_name) + "/DCIM");
    }

    /**
     * Runs every task already queued on the main looper.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
