/*
 * Click handler for the drawer's feedback item. It starts FeedbackActivity through
 * RateAppListener.startActivityLogged.
 */
package app.evtelin.ui2;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.lannenix.prank.dog.call.simulator.Activity.FeedbackActivity;
import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;

/**
 * Drawer item: closes the drawer and opens the feedback form.
 */
public final class FeedbackClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public FeedbackClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // The drawer is closed only if it is open at the start edge. The feedback screen starts
        // either way.
        if (mainActivity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            mainActivity.drawerLayout.closeDrawer(GravityCompat.START);
        }
        RateAppListener.startActivityLogged(mainActivity, new Intent(mainActivity, FeedbackActivity.class));
    }
}
