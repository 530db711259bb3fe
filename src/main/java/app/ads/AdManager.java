/*
 * Lazily created singleton that starts the AppLovin SDK and keeps the context that the listeners
 * in this package read when they log clicks; that context stays null until init runs.
 */
package app.ads;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;

import dialogs.LoadingAdsDialog;
import utils.AdUtils;

public final class AdManager {
    public Context context;
    /**
     * Loading dialog that InterstitialAdListener dismisses once an interstitial is hidden or fails
     * to show.
     */
    public LoadingAdsDialog config;
    public MaxNativeAdView nativeAdView;

    public static AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public final void init(Context context, AdUtils initCallback) {
        // From API 28, processes may not share a WebView data directory, so a secondary process
        // gets a suffix named after itself; the main process keeps the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        AppLovinSdk.initializeSdk(context, new SdkInitListener(initCallback));
        this.context = context;
    }
}
