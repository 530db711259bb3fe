package com.lannenix.prank.dog.call.simulator.Activity;

import ads.AdManager;

/**
 * An empty callback, so nothing extra runs after the interstitial.
 */
public final class AdLoadCallback implements AdManager.AdCallback {
    @Override // ads.AdManager.AdCallback
    public final void onProceed() {
    }
}
