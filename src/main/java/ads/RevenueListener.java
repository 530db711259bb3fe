/*
 * Converts each AdMob paid event to whole currency units before it is stored.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import utils.AdUtils;

/**
 * Paid-event listener of an AdMob interstitial, banner, native or app-open ad. Adds the paid value
 * to the stored revenue total.
 */
public final class RevenueListener implements OnPaidEventListener {
    public final Context context;

    public RevenueListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // getValueMicros counts millionths, so dividing by 1000000.0 converts it: 2500 micros
        // becomes 0.0025. The double divisor keeps the fraction that integer division would drop.
        AdUtils.logAdRevenue(context, adValue.getValueMicros() / 1000000.0);
    }
}
