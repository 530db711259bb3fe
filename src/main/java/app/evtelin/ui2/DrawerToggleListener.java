/*
 * Click handler that closes MainActivity's drawer at the start edge; GravityCompat.START follows
 * the layout direction, so it is the left edge in left-to-right layouts.
 */
package app.evtelin.ui2;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;

public final class DrawerToggleListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public DrawerToggleListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
