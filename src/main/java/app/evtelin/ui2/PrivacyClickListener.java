/*
 * Click handler that closes the start drawer if it is open, then opens the privacy policy address
 * with an ACTION_VIEW intent.
 */
package app.evtelin.ui2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;
import com.lannenix.prank.dog.call.simulator.R;

/**
 * Drawer item: closes the drawer and opens the privacy policy page in the browser.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public PrivacyClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (mainActivity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            mainActivity.drawerLayout.closeDrawer(GravityCompat.START);
        }
        // The address is read from the privacy_policy_url string resource, so changing the page
        // needs only that resource. ACTION_VIEW lets the system choose the app that opens it.
        Intent privacyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mainActivity.getString(R.string.privacy_policy_url)));
        RateAppListener.startActivityLogged(mainActivity, privacyIntent);
    }
}
