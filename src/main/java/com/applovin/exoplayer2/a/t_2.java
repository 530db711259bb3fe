package com.applovin.exoplayer2.a;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.lannenix.prank.dog.call.simulator.Ads.admob.AppOpenManager;

import utils.AdUtils;

/**
 * Paid-event listener of an AdMob banner (owner: its BannerAdListener, kind 2) or app-open ad
 * (owner: AppOpenManager's load callback, kind 3): the app's own lambda class. Adds the paid value
 * to the stored revenue total.
 */
public final class t_2 implements OnPaidEventListener {
    public final Object ad;

    public t_2(Object owner, Object ad, int kind) {
        this.ad = ad;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        Context context = ad instanceof View ? ((View) ad).getContext() : AppOpenManager.getInstance().application;
        AdUtils.logAdRevenue(context, adValue.getValueMicros() / 1000000.0);
    }
}
