// Replacement for the permissions library com.nabinbhandari.android:permissions, written for this project.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.permissions.PermissionCallback;

/**
 * Asks Android for the permissions in its intent, then closes and reports the answer: onGranted()
 * when all were granted, else onDenied(). It must be declared in the app's manifest.
 */
public class PermissionsActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    /** The handler of the request in flight; an Intent cannot carry it. */
    static PermissionCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback handler = callback;
        callback = null;
        finish();
        if (handler == null) {
            return;
        }
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            handler.onGranted();
        } else {
            handler.onDenied();
        }
    }
}
