package androidx.core.view.inputmethod;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import utils.AdUtils;

/**
 * AppLovin initialisation listener (the app's own lambda class, kind 3): tells the AdUtils that
 * app.ads.AdManager.init was given that the SDK is ready.
 */
public final class a_2 implements AppLovinSdk.SdkInitializationListener {
    public final AdUtils callback;

    public a_2(AdUtils callback, int kind) {
        this.callback = callback;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        callback.onCleared();
    }
}
