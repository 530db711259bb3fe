package androidx.constraintlayout.core.state;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import utils.AdUtils;

/**
 * Revenue listener of a MAX native ad (the app's own lambda class, kind 3). Adds the paid revenue to
 * the stored revenue total.
 */
public final class d_2 implements MaxAdRevenueListener {
    public final Context context;

    public d_2(Context context, int kind) {
        this.context = context;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        AdUtils.logAdRevenue(context, maxAd.getRevenue());
    }
}
