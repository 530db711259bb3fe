/*
 * Ad callback whose onProceed does nothing, passed when the answered-call screen shows its
 * interstitial.
 */
package com.lannenix.prank.dog.call.simulator.Activity;

import app.ads3.AdManager;

public final class FakeCallRisivNoOpListener implements AdManager.AdCallback {
    public FakeCallRisivNoOpListener() {
    }

    @Override // app.ads3.AdManager.AdCallback
    public final void onProceed() {
    }
}
