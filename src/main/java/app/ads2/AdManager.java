/*
 * Routes interstitial and native ad requests to one of two backends, chosen by the static
 * app.ads3.AdManager.network: "g" uses ads.AdManager with AdMob types, and "a" uses
 * app.ads.AdManager with AppLovin MAX types. The "a" branches fall back to AdMob when the relevant
 * MAX unit id is empty. loadInterstitial returns an AdHolder at once, and its callbacks fill it
 * later; showInterstitial takes such a holder and reports to an AdEventListener through
 * AdShowCallback or InterstitialDisplayCallback. Before showing, it keeps a 24-hour window in
 * shared preferences, checks a per-unit cap of 100, opens a non-cancelable loading dialog and
 * posts the real show 800 ms later. loadNativeAd starts a load whose callback classes call back
 * into showNativeAd, which places the ad view and hides the shimmer.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.lannenix.prank.dog.call.simulator.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads.AdMobDelayedDismissTask;
import ads.InterstitialCallback;
import app.ads.InterstitialAdListener;
import app.ads.InterstitialLoadListener;
import app.ads.MaxRevenueListener;
import app.ads.NativeAdListener;
import app.ads.ShowAdRunnable;
import dialogs.LoadingAdsDialog;
import model.AdHolder;
import model.AdState;
import model.NativeAdHolder;

/** Facade unifica AdMob·AppLovin. */
public final class AdManager {

    /**
     * Lazily created shared instance. The field is public and volatile, but getInstance is the
     * path that creates it.
     */
    public static volatile AdManager instance;

    /**
     * Synchronized, so two threads that both see null cannot each create an instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    /** Hiển thị interstitial (listener nhận shown/dismiss). */
    public final void showInterstitial(@NonNull Context context, AdHolder ad, @NonNull AdEventListener listener) {
        // An absent or unloaded holder is reported as dismissed, not failed, so the caller
        // continues as it would after an ad closes.
        if (ad == null || !ad.isLoaded()) {
            listener.onDismissed();
            return;
        }
        // app.ads3.AdManager.network picks the backend: "g" goes to ads.AdManager and "a" to
        // app.ads.AdManager. Any other value does nothing and the listener gets no callback.
        switch (app.ads3.AdManager.network) {
            case "g":
                // The AdMob backend manager owns the loading dialog in its config field. The show
                // callback turns finish into onDismissed and show failure into onFailed.
                ads.AdManager admobManager = ads.AdManager.getInstance();
                InterstitialAd interstitialAd = ad.interstitialAd;
                AdShowCallback showCallback = new AdShowCallback(listener, context, ad);
                // The limit is reset to the count, so the increment at 115 lifts it one above. For
                // example, adsClickCount 3 gives a limit of 3, then 4, and 4 > 3 passes the check
                // at 116.
                app.ads3.AdManager.adsClickLimit = app.ads3.AdManager.adsClickCount;
                // On the very first run, setting.pref has no IS_FIRST_OPEN, so the start of the
                // counting window is stored in setting_admod.pref. The flag is then set, and later
                // calls take the else branch.
                if (!context.getSharedPreferences("setting.pref", Context.MODE_PRIVATE).getBoolean("IS_FIRST_OPEN", false)) {
                    context.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE)
                            .edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
                    context.getSharedPreferences("setting.pref", Context.MODE_PRIVATE)
                            .edit().putBoolean("IS_FIRST_OPEN", true).apply();
                } else {
                    // A missing KEY_FIRST_TIME defaults to now, so the elapsed time is about zero
                    // and no reset follows.
                    long firstTime = context.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE)
                            .getLong("KEY_FIRST_TIME", System.currentTimeMillis());
                    if (System.currentTimeMillis() - firstTime >= 86400000L) {  // 1 ngày mới giới hạn lượt hiển thị 1 lần
                        // Clearing the whole file also drops the per-unit show counts stored under
                        // ad unit ids, so the cap of 100 at 111 starts over each window. The new
                        // window start is written straight after.
                        context.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE)
                                .edit().clear().apply();
                        context.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE)
                                .edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
                    }
                }
                // This check runs after the window bookkeeping, so preferences are updated even
                // when there is no AdMob ad to show.
                if (interstitialAd == null) {
                    showCallback.onAdFinished();
                    return;
                }
                // The content callback is attached before showing, so dismissal and show failure
                // reach showCallback.
                interstitialAd.setFullScreenContentCallback(new InterstitialCallback(admobManager, showCallback, context, interstitialAd));
                // The ad unit id is the preference key for this unit's show count. Nothing in this
                // method increments that count.
                String adUnitId = interstitialAd.getAdUnitId();
                // Kiểm tra số lượt quảng cáo này có thể hiển thị hay không
                if (context.getSharedPreferences("setting_admod.pref", Context.MODE_PRIVATE).getInt(adUnitId, 0) >= 100) {
                    // The cap is reached when the stored count is 100 or more (a missing key
                    // counts as 0). The ad is skipped and the outcome is reported as dismissed.
                    showCallback.onAdFinished();
                    return;
                }
                app.ads3.AdManager.adsClickLimit++;  // Tăng giá trị click khi hiển thị quảng cáo
                if (app.ads3.AdManager.adsClickLimit > app.ads3.AdManager.adsClickCount) {  // Kiểm tra xem số click có cần hiển thị quảng cáo hay không
                    // Shows only while the app process is at least RESUMED. Otherwise nothing is
                    // posted and the listener gets onDismissed at once.
                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        // If the outer try fails while the dialog is being built, config is set to
                        // null and the delayed show below is still posted. If the inner try fails
                        // on notifyShown or dialog.show, the flow ends as dismissed and nothing is
                        // posted.
                        try {
                            // The manager keeps one loading dialog at a time, so an open one is
                            // dismissed before it is replaced.
                            if (admobManager.config != null && admobManager.config.isShowing()) {
                                admobManager.config.dismiss();
                            }
                            admobManager.config = new LoadingAdsDialog(context);
                            // Non-cancelable, so the user cannot back out during the 800 ms before
                            // the ad.
                            admobManager.config.setCancelable(false);
                            try {
                                // onShown reaches the listener before the dialog appears and
                                // before the ad itself is shown, so it is reported even if the
                                // later show fails.
                                showCallback.notifyShown();
                                admobManager.config.show();
                            } catch (Exception e) {
                                showCallback.onAdFinished();
                                return;
                            }
                        } catch (Exception e) {
                            admobManager.config = null;
                            e.printStackTrace();
                        }
                        // The no-argument Handler binds to the calling thread's Looper, so this
                        // must run on a thread that has one, normally the main thread. After 800
                        // ms the task receives the manager, the context, the callback and the ad.
                        new Handler().postDelayed(new AdMobDelayedDismissTask(admobManager, context, showCallback, interstitialAd, 0), 800L);
                    } else {
                        // The process is below RESUMED, for example while the app is in the
                        // background. No dialog is shown and the outcome is reported as dismissed.
                        showCallback.onAdFinished();
                    }
                } else {
                    // The click threshold is not passed. Any leftover loading dialog is closed and
                    // the outcome is reported as dismissed.
                    if (admobManager.config != null) {
                        admobManager.config.dismiss();
                    }
                    showCallback.onAdFinished();
                }
                break;
            // Same flow as "g", but it uses setting_applovin.pref, and displayCallback.onAdReady is the
            // path that reports onDismissed.
            case "a":
                MaxInterstitialAd maxInterstitialAd = ad.maxInterstitialAd;
                app.ads.AdManager maxAdsManager = app.ads.AdManager.getInstance();
                // Unlike AdShowCallback, this callback takes no context. It reloads through
                // result.maxInterstitialAd instead.
                InterstitialDisplayCallback displayCallback = new InterstitialDisplayCallback(listener, ad);
                // Same reset as in the "g" branch. With adsClickCount 3 the limit becomes 3, then
                // 4 at 183, which passes the check at 184.
                app.ads3.AdManager.adsClickLimit = app.ads3.AdManager.adsClickCount;
                // The IS_FIRST_OPEN flag in setting.pref is shared with the "g" branch. Only the
                // window start and the per-unit counts live in the network's own file.
                if (!context.getSharedPreferences("setting.pref", Context.MODE_PRIVATE).getBoolean("IS_FIRST_OPEN", false)) {
                    context.getSharedPreferences("setting_applovin.pref", Context.MODE_PRIVATE)
                            .edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
                    context.getSharedPreferences("setting.pref", Context.MODE_PRIVATE)
                            .edit().putBoolean("IS_FIRST_OPEN", true).apply();
                } else {
                    long firstTime = context.getSharedPreferences("setting_applovin.pref", Context.MODE_PRIVATE)
                            .getLong("KEY_FIRST_TIME", System.currentTimeMillis());
                    if (System.currentTimeMillis() - firstTime >= 86400000L) {
                        context.getSharedPreferences("setting_applovin.pref", Context.MODE_PRIVATE)
                                .edit().clear().apply();
                        context.getSharedPreferences("setting_applovin.pref", Context.MODE_PRIVATE)
                                .edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
                    }
                }
                // Only a MAX ad that reports ready goes further. A holder from loadInterstitial
                // can be marked loaded while its MAX ad is still loading, and it ends here as
                // dismissed.
                if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                    // Listeners are set before showing so that display events reach displayCallback
                    // through InterstitialAdListener.
                    maxInterstitialAd.setRevenueListener(new MaxRevenueListener(context));
                    // setListener replaces the AppLovinInterstitialListener attached in
                    // loadInterstitial, so load events from this ad stop reaching the holder.
                    maxInterstitialAd.setListener(new InterstitialAdListener(maxAdsManager, displayCallback, context, maxInterstitialAd));
                    String maxAdUnitId = maxInterstitialAd.getAdUnitId();
                    // Kiểm tra số lượt quảng cáo này có thể hiển thị hay không
                    if (context.getSharedPreferences("setting_applovin.pref", Context.MODE_PRIVATE).getInt(maxAdUnitId, 0) >= 100) {
                        // The listeners are already attached when the cap check skips the ad. The
                        // outcome is reported as dismissed through onAdReady.
                        displayCallback.onAdReady();
                        return;
                    }
                    app.ads3.AdManager.adsClickLimit++;  // Tăng giá trị click khi hiển thị quảng cáo
                    if (app.ads3.AdManager.adsClickLimit > app.ads3.AdManager.adsClickCount) {  // Kiểm tra xem số click có cần hiển thị quảng cáo hay không
                        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            try {
                                if (maxAdsManager.config != null && maxAdsManager.config.isShowing()) {
                                    maxAdsManager.config.dismiss();
                                }
                                maxAdsManager.config = new LoadingAdsDialog(context);
                                try {
                                    // As in the "g" branch, onShown is reported before the loading
                                    // dialog and the ad are shown.
                                    displayCallback.notifyShown();
                                    maxAdsManager.config.setCancelable(false);
                                    maxAdsManager.config.show();
                                } catch (Exception e) {
                                    displayCallback.onAdReady();
                                    return;
                                }
                            } catch (Exception e) {
                                maxAdsManager.config = null;
                                e.printStackTrace();
                            }
                            // ShowAdRunnable receives only the ad. The dialog stays referenced by
                            // maxAdsManager.config.
                            new Handler().postDelayed(new ShowAdRunnable(maxInterstitialAd), 800L);
                        } else {
                            displayCallback.onAdReady();
                        }
                        // The limit returns to 0 after a show attempt or a background skip. The
                        // next call sets it back to adsClickCount at 156 before using it.
                        app.ads3.AdManager.adsClickLimit = 0;
                    } else {
                        // The click threshold is not passed. Any loading dialog is closed and the
                        // outcome is reported as dismissed.
                        if (maxAdsManager.config != null) {
                            maxAdsManager.config.dismiss();
                        }
                        displayCallback.onAdReady();
                    }
                } else {
                    // There is no MAX ad, or it is not ready yet. The outcome is reported as
                    // dismissed.
                    displayCallback.onAdReady();
                }
        }
    }

    /**
     * Never returns null. For a network other than "g" or "a" the holder stays empty, and
     * interstitialLoading stays true because no callback runs to clear it.
     */
    @NonNull
    public final AdHolder loadInterstitial(Context context) {
        // Set before dispatch. It is cleared by InterstitialPreloadCallback,
        // InterstitialFallbackCallback or AppLovinInterstitialListener, whichever receives the
        // load result.
        app.ads3.AdManager.interstitialLoading = true;
        // The holder is returned at once and filled later by the callbacks, so callers check
        // isLoaded before showing.
        AdHolder holder = new AdHolder();
        switch (app.ads3.AdManager.network) {
            case "g":
                // Loads the AdMob splash unit. InterstitialPreloadCallback stores the loaded ad in
                // the holder.
                ads.AdManager.getInstance().loadInterstitial(context, app.ads3.AdManager.interstitialSplashId, new InterstitialPreloadCallback(holder));
                break;
            case "a":
                // An empty MAX splash id sends the load to the AdMob splash unit instead, with
                // InterstitialFallbackCallback filling the holder.
                if (app.ads3.AdManager.applovinInterstitialSplashId.equals("")) {
                    ads.AdManager.getInstance().loadInterstitial(context, app.ads3.AdManager.interstitialSplashId, new InterstitialFallbackCallback(holder));
                    break;
                }
                // The MAX constructor needs an Activity, so a context that is not an Activity
                // throws ClassCastException here.
                MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(app.ads3.AdManager.applovinInterstitialSplashId, (Activity) context);
                maxInterstitialAd.setListener(new InterstitialLoadListener(context));
                if (!maxInterstitialAd.isReady()) {
                    maxInterstitialAd.loadAd();
                }
                // The second setListener replaces InterstitialLoadListener, so load results reach
                // AppLovinInterstitialListener.
                maxInterstitialAd.setListener(new AppLovinInterstitialListener(holder, maxInterstitialAd, context));
                // The holder gets the MAX ad and AD_LOADED at once, before loading ends.
                // showInterstitial relies on isReady at 172 to skip an unfinished ad.
                holder.maxInterstitialAd = maxInterstitialAd;
                holder.state = AdState.AD_LOADED;
        }
        return holder;
    }

    /**
     * Results return through callback classes that call showNativeAd. The AdMob callbacks do
     * nothing on failure, so in that case the shimmer is not hidden.
     */
    public final void loadNativeAd(Activity activity, String adUnitId, FrameLayout nativeAdContainer, ShimmerFrameLayout shimmerContainer) {
        switch (app.ads3.AdManager.network) {
            case "g":
                // Loads adUnitId through AdMob. NativeAdLoadCallback passes the loaded ad to
                // showNativeAd.
                ads.AdManager.getInstance().loadNativeAd(activity, adUnitId, new NativeAdLoadCallback(this, activity, nativeAdContainer, shimmerContainer));
                break;
            case "a":
                // An empty MAX unit id falls back to AdMob with app.ads3.AdManager.nativeId.
                if (adUnitId.equals("")) {
                    ads.AdManager.getInstance().loadNativeAd(activity, app.ads3.AdManager.nativeId, new NativeAdCallback(this, activity, nativeAdContainer, shimmerContainer));
                    break;
                }
                app.ads.AdManager maxAdsManager = app.ads.AdManager.getInstance();
                MaxNativeAdCallback nativeCallback = new MaxNativeAdCallback(this, activity, nativeAdContainer, shimmerContainer);
                // Maps the views of custom_native_admob_free_size onto the MAX native fields. It
                // is the same layout the callbacks put in NativeAdHolder for AdMob inflation.
                MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.custom_native_admob_free_size)
                        .setTitleTextViewId(R.id.ad_headline)
                        .setBodyTextViewId(R.id.ad_body)
                        .setAdvertiserTextViewId(R.id.ad_advertiser)
                        .setIconImageViewId(R.id.ad_app_icon)
                        .setMediaContentViewGroupId(R.id.ad_media)
                        .setCallToActionButtonId(R.id.ad_call_to_action)
                        .build();
                // The view is stored on app.ads.AdManager, so each load replaces the previous one.
                maxAdsManager.nativeAdView = new MaxNativeAdView(binder, activity);
                // Both drawables are loaded before the try, so the catch block can apply them
                // again.
                Drawable callToActionBackground = activity.getDrawable(R.drawable.ads_bg_lib);
                Drawable adBadgeBackground = activity.getDrawable(R.drawable.ads_icon);
                try {
                    maxAdsManager.nativeAdView.findViewById(R.id.ad_call_to_action).setBackground(callToActionBackground);
                    maxAdsManager.nativeAdView.findViewById(R.id.textView3).setBackground(adBadgeBackground);
                } catch (Exception e) {
                    maxAdsManager.nativeAdView.findViewById(R.id.ad_call_to_action).setBackground(callToActionBackground);

                    TextView advertiserView = maxAdsManager.nativeAdView.findViewById(R.id.ad_advertiser);
                    advertiserView.setTextColor(Color.parseColor("@color/hover"));
                    maxAdsManager.nativeAdView.findViewById(R.id.textView3).setBackground(adBadgeBackground);
                }

                // adUnitId is the MAX unit id. The loader fills maxAdsManager.nativeAdView and reports
                // through NativeAdListener to nativeCallback.
                MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(adUnitId, activity);
                // A new loader is created on each call, with its own revenue listener and a
                // NativeAdListener that reports to nativeCallback.
                nativeAdLoader.setRevenueListener(new MaxRevenueListener(activity));
                nativeAdLoader.setNativeAdListener(new NativeAdListener(maxAdsManager, nativeCallback));
                nativeAdLoader.loadAd(maxAdsManager.nativeAdView);
        }
    }

    /** Gắn view AppLovin hoặc tạo NativeAdView AdMob từ layoutId */
    public final void showNativeAd(
            Activity activity, NativeAdHolder nativeAdHolder,
            FrameLayout nativeAdContainer,
            ShimmerFrameLayout shimmerContainer
    ) {
        // If the holder has neither an AdMob ad nor a MAX view, only the shimmer is hidden. The
        // container's visibility and children are left as they were.
        if (nativeAdHolder.nativeAd == null && nativeAdHolder.view == null) {
            shimmerContainer.setVisibility(View.GONE);
            return;
        }
        switch (app.ads3.AdManager.network) {
            case "g":
                // Inflated with a null parent. The root of layoutId must be a NativeAdView or the
                // cast throws. The view is populated first, then replaces any previous child, so
                // the container holds one ad.
                NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(nativeAdHolder.layoutId, null);
                shimmerContainer.stopShimmer();
                shimmerContainer.setVisibility(View.GONE);
                nativeAdContainer.setVisibility(View.VISIBLE);
                ads.AdManager.getInstance().populateNativeAdView(nativeAdHolder.nativeAd, adView, activity);
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);
                break;
            case "a":
                // This checks applovinNativeId, not the unit id passed to loadNativeAd. The AdMob
                // path is taken whenever that id is empty, whatever the holder contains.
                if (app.ads3.AdManager.applovinNativeId.equals("")) {
                    NativeAdView admobAdView = (NativeAdView) LayoutInflater.from(activity).inflate(nativeAdHolder.layoutId, null);
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    ads.AdManager.getInstance().populateNativeAdView(nativeAdHolder.nativeAd, admobAdView, activity);
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(admobAdView);
                    break;
                }
                // A holder from MaxNativeAdCallback carries a view. A holder built from an AdMob
                // ad, for example by NativeAdForwardCallback after a MAX failure, has a null view
                // and takes the else branch.
                View maxAdView = nativeAdHolder.view;
                nativeAdContainer.setVisibility(View.VISIBLE);
                shimmerContainer.setVisibility(View.GONE);
                if (maxAdView != null) {
                    // The MAX view is added without removeAllViews and without stopShimmer, unlike
                    // the AdMob paths.
                    nativeAdContainer.addView(maxAdView);
                    break;
                } else {
                    // The AdMob ad is inflated and populated the same way as on the "g" path.
                    NativeAdView admobAdView = (NativeAdView) LayoutInflater.from(activity).inflate(nativeAdHolder.layoutId, null);
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    ads.AdManager.getInstance().populateNativeAdView(nativeAdHolder.nativeAd, admobAdView, activity);
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(admobAdView);
                }
        }
    }
}
