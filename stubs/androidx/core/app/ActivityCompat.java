/*
 * Small replacement for androidx.core's ActivityCompat (Google's repository is not reachable
 * here): hands on to the platform's own Activity permission calls.
 */
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Unlike androidx, there is no API-level check; the platform call needs API 23.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
