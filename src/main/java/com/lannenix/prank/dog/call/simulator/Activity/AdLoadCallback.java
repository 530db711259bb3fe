/*
 * An AdManager callback whose onProceed does nothing, so nothing follows the ad.
 */
package com.lannenix.prank.dog.call.simulator.Activity;

import app.ads3.AdManager;

public final class AdLoadCallback implements AdManager.AdCallback {
    @Override // app.ads3.AdManager.AdCallback
    public final void onProceed() {
    }
}
