package com.applovin.exoplayer2.a;

import android.content.Context;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.lannenix.prank.dog.call.simulator.Ads.admob.AppOpenManager;

import utils.AdUtils;

/**
 * Paid-event listener of an AdMob interstitial (owner: its Context, kind 3) or app-open ad (owner:
 * AppOpenManager's load callback, kind 4): the app's own lambda class. Adds the paid value to the
 * stored revenue total.
 */
public final class a0_2 implements OnPaidEventListener {
    public final Object owner;

    public a0_2(Object owner, Object ad, int kind) {
        this.owner = owner;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        Context context = owner instanceof Context ? (Context) owner : AppOpenManager.getInstance().application;
        AdUtils.logAdRevenue(context, adValue.getValueMicros() / 1000000.0);
    }
}
