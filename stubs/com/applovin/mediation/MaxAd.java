// Stand-in for the AppLovin MAX SDK, written for this project: only what the app uses.
package com.applovin.mediation;

/** A served ad. The stand-in earns nothing, so its revenue is 0. */
public final class MaxAd {
    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public double getRevenue() {
        return 0;
    }
}
