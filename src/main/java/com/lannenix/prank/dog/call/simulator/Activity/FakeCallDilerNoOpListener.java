/*
 * Ad callback whose onProceed does nothing, passed when the dialer screen shows its entry
 * interstitial.
 */
package com.lannenix.prank.dog.call.simulator.Activity;

import app.ads3.AdManager;

public final class FakeCallDilerNoOpListener implements AdManager.AdCallback {
    public FakeCallDilerNoOpListener() {
    }

    @Override // app.ads3.AdManager.AdCallback
    public final void onProceed() {
    }
}
