/*
 * Forwards each MAX revenue event to AdUtils.logAdRevenue. getRevenue is passed unchanged, without
 * the micros division that the AdMob RevenueListener applies.
 */
package app.ads;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import utils.AdUtils;

/**
 * Revenue listener of a MAX interstitial, banner or native ad. Adds the paid revenue to the stored
 * revenue total.
 */
public final class MaxRevenueListener implements MaxAdRevenueListener {
    public final Context context;

    public MaxRevenueListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        AdUtils.logAdRevenue(context, maxAd.getRevenue());
    }
}
