package ads;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.lannenix.prank.dog.call.simulator.Ads.admob.AppOpenManager;

import utils.AdUtils;

/**
 * Paid-event listener of an AdMob interstitial (owner: its Context) or app-open ad (owner:
 * AppOpenManager's load callback). Adds the paid value to the stored revenue total.
 */
public final class OwnerRevenueListener implements OnPaidEventListener {
    public final Object owner;

    public OwnerRevenueListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        Context context = owner instanceof Context ? (Context) owner : AppOpenManager.getInstance().application;
        AdUtils.logAdRevenue(context, adValue.getValueMicros() / 1000000.0);
    }
}
