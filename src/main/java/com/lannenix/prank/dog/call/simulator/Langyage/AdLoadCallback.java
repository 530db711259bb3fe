/*
 * Callback for the interstitial whose onProceed does nothing, so nothing follows the ad.
 */
package com.lannenix.prank.dog.call.simulator.Langyage;

import app.ads3.AdManager;

public final class AdLoadCallback implements AdManager.AdCallback {
    public AdLoadCallback() {
    }

    @Override
    public void onProceed() {
    }
}
