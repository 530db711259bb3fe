package com.applovin.exoplayer2.i;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import utils.AdUtils;

/**
 * Revenue listener of a MAX banner (the app's own lambda class, kind 1). Adds the paid revenue to
 * the stored revenue total.
 */
public final class n_2 implements MaxAdRevenueListener {
    public final Context context;

    public n_2(Context context, int kind) {
        this.context = context;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        AdUtils.logAdRevenue(context, maxAd.getRevenue());
    }
}
