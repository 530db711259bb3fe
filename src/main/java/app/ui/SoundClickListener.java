/*
 * Starts the sound player screen for one row after an interstitial ad. Clicks within 500 ms of the
 * adapter's last accepted click are discarded. Otherwise the new time is saved,
 * MainActivity.navigationRequested is set, and an intent is filled with the row's name, thumbnail
 * and sound. The ad unit id is then chosen again and the activity is launched only from the
 * AdManager callback.
 */
package app.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import app.ads3.AdManager;
import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;
import com.lannenix.prank.dog.call.simulator.Activity.Sound_Play_Activity;
import com.safedk.android.utils.Logger;

// Click listener as a separate class
public final class SoundClickListener implements View.OnClickListener {
    public final SoundAdapter adapter;
    public final int position;

    public SoundClickListener(SoundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        //click before 500ms

        long currentTime = SystemClock.elapsedRealtime();
        // With lastClickTime 0 at start, the first click passes because elapsedRealtime is far
        // above 500 by then; afterwards, for example, 20000 then 20400 gives 400 and is ignored.
        if (currentTime - adapter.lastClickTime < 500) {
            return;
        }
        adapter.lastClickTime = SystemClock.elapsedRealtime();
        MainActivity.navigationRequested = true;

        //make intent
        Intent intent = new Intent(adapter.context, Sound_Play_Activity.class);
        intent.putExtra("dog_name", adapter.items.get(position).cat_name);
        intent.putExtra("dog_thumb", adapter.items.get(position).thumb);
        intent.putExtra("dog_sound", adapter.items.get(position).sound);


        // Written back to the adapter so later binds and clicks see the latest id.
        if (AdManager.network.equals("g")) {
            adapter.variant = AdManager.interstitialSplashId;
        } else {
            adapter.variant = AdManager.applovinInterstitialSplashId;
        }
        // The intent is captured by the callback and is started only when onProceed runs.
        AdManager.showInterstitial(adapter.context, adapter.variant, new AdManager.AdCallback() {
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
