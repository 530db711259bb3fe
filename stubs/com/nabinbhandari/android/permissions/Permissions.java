// Replacement for the permissions library com.nabinbhandari.android:permissions, written for this project.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.permissions.PermissionCallback;

/**
 * Checks permissions: all granted calls onGranted() at once; otherwise PermissionsActivity asks
 * Android for the missing ones and reports the answer to the callback.
 */
public final class Permissions {
    private Permissions() {
    }

    /**
     * rationale and options are the texts of the library's explanation dialogs; this replacement
     * shows none of its own and leaves the asking to Android.
     */
    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionCallback callback) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            callback.onGranted();
            return;
        }
        PermissionsActivity.callback = callback;
        context.startActivity(new Intent(context, PermissionsActivity.class)
                .putExtra(PermissionsActivity.EXTRA_PERMISSIONS, permissions));
    }

    public static final class Options {
        /** Title of the rationale dialog. */
        public String c;
        /** Title of the dialog that sends the user to the app's settings. */
        public String d;
    }
}
