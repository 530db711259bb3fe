package com.applovin.exoplayer2.a;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import utils.AdUtils;

/**
 * Revenue listener of a MAX interstitial (the app's own lambda class, kind 2). Adds the paid revenue to
 * the stored revenue total.
 */
public final class s_2 implements MaxAdRevenueListener {
    public final Context context;

    public s_2(Context context, int kind) {
        this.context = context;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        AdUtils.logAdRevenue(context, maxAd.getRevenue());
    }
}
