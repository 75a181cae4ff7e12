/*
 * Small replacement for androidx.core's ContextCompat (Google's repository is not reachable
 * here): hands on to the platform's own Context permission check.
 */
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        // Unlike androidx, there is no API-level check; this Context method needs API 23.
        return context.checkSelfPermission(permission);
    }
}
