/*
 * Opens the overview screen for one fake-call row after an interstitial ad. A click less than 500
 * ms after the last accepted one on the adapter is ignored. Otherwise the time is stored,
 * MainActivity.navigationRequested is set and the ad unit id is chosen again. An intent then
 * carries the row's name, thumbnail, video and position.
 */
package app.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import app.ads3.AdManager;
import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;
import com.lannenix.prank.dog.call.simulator.Activity.Overview_Activity;
import com.safedk.android.utils.Logger;

// Click listener as a separate class
public final class OverviewClickListener implements View.OnClickListener {
    public final FakeCallAdapter adapter;
    public final int position;

    public OverviewClickListener(FakeCallAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        // Prevent double-click
        long currentTime = SystemClock.elapsedRealtime();
        // Example: last click at 10000 and now 10300 gives 300, below 500, so the click is
        // dropped; at 10600 it goes through.
        if (currentTime - adapter.lastClickTime < 500) {
            return;
        }
        adapter.lastClickTime = SystemClock.elapsedRealtime();
        MainActivity.navigationRequested = true;


        // Recomputed on every click and written to the shared adapter field.
        if (AdManager.network.equals("g")) {
            adapter.variant = AdManager.interstitialSplashId;
        } else {
            adapter.variant = AdManager.applovinInterstitialSplashId;
        }

        Intent intent = new Intent(adapter.context, Overview_Activity.class);
        intent.putExtra("name", adapter.items.get(position).getCat_name());
        intent.putExtra("thumb", adapter.items.get(position).getThumb());
        intent.putExtra("video", adapter.items.get(position).getVideo());
        intent.putExtra("position", position);


        // Navigation happens only inside onProceed, so the screen opens when AdManager calls back;
        // without that call no activity starts.
        AdManager.showInterstitial(adapter.context,adapter.variant,new AdManager.AdCallback() {
            @Override
            public void onProceed() {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                adapter.context.startActivity(intent);
            }
        });
    }
}
