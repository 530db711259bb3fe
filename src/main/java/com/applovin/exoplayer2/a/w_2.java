package com.applovin.exoplayer2.a;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;

import utils.AdUtils;

/**
 * Paid-event listener of an AdMob native ad (the app's own lambda class, kind 3). Adds the paid
 * value to the stored revenue total.
 */
public final class w_2 implements OnPaidEventListener {
    public final Context context;

    public w_2(Context context, String adUnitId, NativeAd nativeAd, int kind) {
        this.context = context;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        AdUtils.logAdRevenue(context, adValue.getValueMicros() / 1000000.0);
    }
}
