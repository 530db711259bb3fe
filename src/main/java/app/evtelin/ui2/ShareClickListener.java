/*
 * Click handler that closes the start drawer if it is open and offers the Play Store details link
 * of the app's own package to any app that accepts shared text.
 */
package app.evtelin.ui2;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;

/**
 * Drawer item: closes the drawer and shares this app's Play Store link as plain text.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public ShareClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (mainActivity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            mainActivity.drawerLayout.closeDrawer(GravityCompat.START);
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The package name is read at run time, so a build with a different application id shares
        // its own listing.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName());
        // createChooser with a null title makes the system show its picker every time rather than
        // reuse a remembered default app.
        RateAppListener.startActivityLogged(mainActivity, Intent.createChooser(shareIntent, null));
    }
}
