// Stand-in for the AppLovin MAX SDK, written for this project: only what the app uses.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
