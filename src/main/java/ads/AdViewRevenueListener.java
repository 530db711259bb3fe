package ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.lannenix.prank.dog.call.simulator.Ads.admob.AppOpenManager;

import utils.AdUtils;

/**
 * Paid-event listener of an AdMob banner (ad: its AdView) or app-open ad (ad: the AppOpenAd, which
 * is no View). Adds the paid value to the stored revenue total.
 */
public final class AdViewRevenueListener implements OnPaidEventListener {
    public final Object ad;

    public AdViewRevenueListener(Object ad) {
        this.ad = ad;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        Context context = ad instanceof View ? ((View) ad).getContext() : AppOpenManager.getInstance().application;
        AdUtils.logAdRevenue(context, adValue.getValueMicros() / 1000000.0);
    }
}
