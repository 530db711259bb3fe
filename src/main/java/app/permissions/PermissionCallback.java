package app.permissions;

/**
 * The permissions library's handler type (com.nabinbhandari.android.permissions.Permissions.check):
 * it hears the answer to one permission request.
 */
public abstract class PermissionCallback {
    /** Every permission asked for is granted. */
    public abstract void onGranted();

    /** At least one permission asked for was refused. */
    public void onDenied() {
    }
}
