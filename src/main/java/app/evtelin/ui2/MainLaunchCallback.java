/*
 * Ad callback with an empty onProceed, for ads after which nothing else needs to happen.
 */
package app.evtelin.ui2;

import app.ads3.AdManager;

public final class MainLaunchCallback implements AdManager.AdCallback {

    public MainLaunchCallback() {
    }

    @Override
    public final void onProceed() {
    }
}
