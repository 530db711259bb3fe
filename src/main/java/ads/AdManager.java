/*
 * Keeps one shared helper that starts the Mobile Ads SDK and loads interstitial and native ads,
 * passing each result to an AdCallback. getInstance creates the shared instance on first use.
 * initialize should run before any load, because it sets the context that BannerAdListener later
 * uses for click logging. Interstitial loads update the loading flag and load counter kept as
 * statics on app.ads3.AdManager, and every loaded ad gets a RevenueListener for paid events.
 * Native ads go from loadNativeAd through NativeAdLoadedListener to the caller, which then binds
 * each one into a layout with populateNativeAdView.
 */
package ads;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lannenix.prank.dog.call.simulator.Ads.admob.AppOpenManager;
import com.lannenix.prank.dog.call.simulator.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import dialogs.LoadingAdsDialog;
import callback.AdCallback;
import utils.AdUtils;

import java.util.List;

public final class AdManager {
    /**
     * Shared instance, set on the first getInstance call and returned unchanged after that.
     */
    public static AdManager instance;
    /**
     * Starts false and is only read in this class. When it is true, a click on a native, banner or
     * interstitial ad sets skipNextResume on AppOpenManager.
     */
    public boolean appOpenClick;
    /**
     * Dialog that InterstitialCallback dismisses when an interstitial closes or fails to show. It
     * may stay null, and both of those paths check for that.
     */
    public LoadingAdsDialog config;
    /**
     * Set by initialize. BannerAdListener passes it to click logging, so it is null until
     * initialize has run.
     */
    public Context context;

    /**
     * Read by InterstitialCallback: while it is false, closing an interstitial or failing to show
     * one also calls onAdReady.
     */
    public boolean shown;

    public AdManager() {
        this.appOpenClick = false;
        this.shown = false;
    }

    /**
     * Returns the same object on every call after the first.
     */
    public static AdManager getInstance() {
        if (instance == null)
            instance = new AdManager();

        return instance;
    }

    /**
     * Builds a fresh default request with no extras. Every load in this class asks for a new one.
     */
    public final AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Loads one interstitial with a single retry. The first failure starts a second identical
     * load, and only a failure of that retry reaches onAdLoadFailed. interstitialLoading stays
     * true from this call until either a success or the final failure. adCallback may be null on
     * every path here.
     */
    public final void loadInterstitial(final Context context, final String adUnitId, final AdCallback adCallback) {
        app.ads3.AdManager.interstitialLoading = true;
        InterstitialAd.load(context, adUnitId, buildAdRequest(), new InterstitialAdLoadCallback() {
            public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Retry the load once before reporting the failure
                InterstitialAd.load(context, adUnitId, AdManager.this.buildAdRequest(), new InterstitialAdLoadCallback() {
                    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        app.ads3.AdManager.interstitialLoading = false;
                        // The second failure ends the chain: the flag is cleared and the retry's
                        // error, not the first one, is passed on.
                        AdCallback callback = adCallback;
                        if (callback != null) {
                            callback.onAdLoadFailed(loadAdError);
                        }
                    }

                    public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The retry's success path matches the first attempt: count the load,
                        // clear the flag, hand the ad over, attach revenue tracking.
                        app.ads3.AdManager.adCounter++;
                        app.ads3.AdManager.interstitialLoading = false;
                        AdCallback callback = adCallback;
                        if (callback != null) {
                            callback.onInterstitialLoaded(interstitialAd);
                        }
                        interstitialAd.setOnPaidEventListener(new RevenueListener(context));
                    }
                });
            }

            public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                app.ads3.AdManager.adCounter++;
                app.ads3.AdManager.interstitialLoading = false;
                AdCallback callback = adCallback;
                if (callback != null) {
                    callback.onInterstitialLoaded(interstitialAd);
                }
                // The paid-event listener is attached after the callback has received the ad. It
                // is bound to the context given to this load.
                interstitialAd.setOnPaidEventListener(new RevenueListener(context));
            }
        });
    }

    /**
     * On Android P and above, a process whose name differs from the package name gets its own
     * WebView data directory suffix, because WebView data directories cannot be shared between
     * processes. Any exception from that step is swallowed so that SDK setup still goes ahead.
     */
    public final void initialize(Context context, List<String> testDeviceIds) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            String packageName = context.getPackageName();
            try {
                if (!packageName.equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            } catch (Exception ignored) {
            }
        }
        // Starts SDK initialization asynchronously. The shared completion listener ignores the
        // returned status.
        MobileAds.initialize(context, InitCompleteListener.INSTANCE);
        // The test device ids apply to every later request built by this SDK instance.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
        this.context = context;
    }

    /**
     * Requests one native ad whose video starts muted. The loaded ad is delivered through
     * NativeAdLoadedListener, while clicks, impressions and load failures arrive through the
     * AdListener below.
     */
    @SuppressLint({"MissingPermission"})
    public final void loadNativeAd(final Context context, final String adUnitId, final AdCallback adCallback) {
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        new AdLoader.Builder(context, adUnitId).forNativeAd(new NativeAdLoadedListener(adCallback, context, adUnitId)).withAdListener(new AdListener() {
            public final void onAdClicked() {
                super.onAdClicked();
                // A click first sets skipNextResume if appOpenClick is on, then notifies the
                // optional callback, then logs the click with this ad unit id.
                if (appOpenClick) {
                    AppOpenManager.getInstance().skipNextResume = true;
                }
                AdCallback callback = adCallback;
                if (callback != null) {
                    callback.onAdClicked();
                }
                AdUtils.logAdClick(context, adUnitId);
            }

            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                adCallback.onAdLoadFailed(loadAdError);
            }

            public final void onAdImpression() {
                super.onAdImpression();
                AdCallback callback = adCallback;
                if (callback != null) {
                    callback.onAdImpression();
                }
            }
        }).withNativeAdOptions(nativeAdOptions).build().loadAd(buildAdRequest());
    }

    /**
     * Binds one native ad into a layout that must contain the ad_* view ids. Each asset view is
     * registered with the NativeAdView first. Each asset is then filled in its own try block, so a
     * missing view or a view of the wrong type only skips that asset, after printing the stack
     * trace. The remaining assets still render.
     */
    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView, Context context) {
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        if (nativeAdView.getMediaView() != null) {
            // One second after binding, MediaSizeCheck runs on the view's message queue, by which
            // time the media view has usually been laid out.
            nativeAdView.getMediaView().postDelayed(new MediaSizeCheck(context, nativeAdView), 1000);
        }
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        // The headline has no null branch and no visibility change: its text is set directly to
        // whatever the ad returns.
        try {
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (nativeAd.getBody() == null) {
                // A missing body is set INVISIBLE, so it keeps its layout space.
                nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (nativeAd.getCallToAction() == null) {
                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (nativeAd.getIcon() == null) {
                // A missing icon is set GONE and collapses. The text assets and the rating use
                // INVISIBLE instead.
                nativeAdView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (nativeAd.getPrice() == null) {
                nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
            } else {
                nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (nativeAd.getStarRating() == null) {
                nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (nativeAd.getAdvertiser() == null) {
                nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs last, once every asset view is registered and filled, so the SDK attaches the ad to
        // the complete view set.
        nativeAdView.setNativeAd(nativeAd);
    }
}
