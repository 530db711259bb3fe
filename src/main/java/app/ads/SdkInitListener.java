/*
 * Holds the AdUtils it was built with and calls its onCleared once AppLovin reports that
 * initialisation has finished. It does nothing else with the event.
 */
package app.ads;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import utils.AdUtils;

/**
 * AppLovin initialisation listener: tells the AdUtils that AdManager.init was given that the SDK is
 * ready.
 */
public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public final AdUtils callback;

    public SdkInitListener(AdUtils callback) {
        this.callback = callback;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        callback.onCleared();
    }
}
