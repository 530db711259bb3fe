/*
 * Click handler that closes the drawer if it is open, then opens the Play Store details page for
 * this app's package with an ACTION_VIEW intent. The system chooses which installed app handles
 * the link.
 */
package app.evtelin.ui2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;
import com.safedk.android.utils.Logger;

public final class RateAppListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public RateAppListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (mainActivity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            mainActivity.drawerLayout.closeDrawer(GravityCompat.START);
        }
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        // The package name is appended as the id query value. Example: package a.b gives
        // .../details?id=a.b.
        rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName()));
        startActivityLogged(mainActivity, rateIntent);
    }

    // Logs the call and skips a null intent before starting the activity
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
