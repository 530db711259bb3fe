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

import java.util.Objects;

import ads.AdMobDelayedDismissTask;
import ads.InterstitialCallback;
import app.ads.InterstitialAdListener;
import app.ads.InterstitialLoadListener;
import app.ads.MaxRevenueListener;
import app.ads.NativeAdListener;
import app.ads.ShowAdRunnable;
import dialog.AdConfig;
import model.AdHolder;
import model.AdState;
import model.NativeAdHolder;

/** Facade unifica AdMob·AppLovin. */
public final class AdManager {

    /**
     * Single shared instance, created lazily by getInstance.
     */
    public static volatile AdManager instance;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    /** Hiển thị interstitial (listener nhận shown/dismiss). */
    public final void showInterstitial(@NonNull Context context, AdHolder ad, @NonNull AdEventListener listener) {
        // A missing or invalid holder ends the flow at once with onDismissed, so the caller can
        // always carry on after the ad step.
        if (ad == null || !ad.isLoaded()) {
            listener.onDismissed();
            return;
        }
        // app.ads3.AdManager.network picks the backend: "g" goes to ads.AdManager and "a" to
        // app.ads.AdManager. Any other value does nothing and the listener gets no callback.
        switch (app.ads3.AdManager.network) {
            case "g":
                ads.AdManager bear = ads.AdManager.getInstance();
                InterstitialAd gems = ad.interstitialAd;
                AdShowCallback fruits = new AdShowCallback(listener, context, ad);
                Objects.requireNonNull(bear);
                // Limit is reset to the current count. The increment below then puts the limit one
                // above the count, so the show branch is taken.
                app.ads3.AdManager.adsClickLimit = app.ads3.AdManager.adsClickCount;
                if (!context.getSharedPreferences("setting.pref", 0).getBoolean("IS_FIRST_OPEN", false)) {
                    context.getSharedPreferences("setting_admod.pref", 0)
                            .edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
                    context.getSharedPreferences("setting.pref", 0)
                            .edit().putBoolean("IS_FIRST_OPEN", true).apply();
                } else {
                    // A missing KEY_FIRST_TIME defaults to now, so the age is 0 and nothing is
                    // cleared.
                    long vegetables = context.getSharedPreferences("setting_admod.pref", 0)
                            .getLong("KEY_FIRST_TIME", System.currentTimeMillis());
                    // 86400000 ms is 24 h. Once the window is that old, every per-unit counter in
                    // setting_admod.pref is wiped and a new window starts now.
                    if (System.currentTimeMillis() - vegetables >= 86400000L) {  // 1 ngày mới giới hạn lượt hiển thị 1 lần
                        context.getSharedPreferences("setting_admod.pref", 0)
                                .edit().clear().apply();
                        // clear() also removed KEY_FIRST_TIME, so the window start must be written
                        // again.
                        context.getSharedPreferences("setting_admod.pref", 0)
                                .edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
                    }
                }
                // With no loaded AdMob ad, finishing here still gives the listener onDismissed.
                if (gems == null) {
                    fruits.onAdFinished();
                    return;
                }
                // The content callback is attached before showing, so dismissal and show failure
                // reach fruits.
                gems.setFullScreenContentCallback(new InterstitialCallback(bear, fruits, context, gems));
                String lessons = gems.getAdUnitId();
                // Kiểm tra số lượt quảng cáo này có thể hiển thị hay không
                if (context.getSharedPreferences("setting_admod.pref", 0).getInt(lessons, 0) >= 100) {
                    fruits.onAdFinished();
                    return;
                }
                app.ads3.AdManager.adsClickLimit++;  // Tăng giá trị click khi hiển thị quảng cáo
                int happy = app.ads3.AdManager.adsClickCount;  // Lấy số lần click hiện tại
                if (app.ads3.AdManager.adsClickLimit > app.ads3.AdManager.adsClickCount) {  // Kiểm tra xem số click có cần hiển thị quảng cáo hay không
                    // Shows only while the app process is at least RESUMED. Otherwise nothing is
                    // posted and the listener gets onDismissed at once.
                    if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        try {
                            // The manager keeps one AdConfig dialog at a time, so an open one is
                            // dismissed before it is replaced.
                            if (bear.config != null && bear.config.isShowing()) {
                                bear.config.dismiss();
                            }
                            bear.config = new AdConfig(context);
                            bear.config.setCancelable(false);
                            try {
                                // onShown fires before the dialog appears. If the dialog cannot
                                // show, the flow ends with onDismissed.
                                fruits.notifyShown();
                                bear.config.show();
                            } catch (Exception e) {
                                fruits.onAdFinished();
                                return;
                            }
                        } catch (Exception e) {
                            // If the dialog cannot be built, the reference is cleared but the ad
                            // is still shown after the delay.
                            bear.config = null;
                            e.printStackTrace();
                        }
                        Handler bear2 = new Handler();
                        AdMobDelayedDismissTask animals = new AdMobDelayedDismissTask(bear, context, fruits, gems, 0);
                        // AdMobDelayedDismissTask shows the ad 800 ms later, which leaves the
                        // dialog time to appear first.
                        bear2.postDelayed(animals, 800L);
                    } else {
                        fruits.onAdFinished();
                    }
                } else {
                    // When no ad will be shown, any leftover dialog is dismissed before finishing.
                    if (bear.config != null) {
                        bear.config.dismiss();
                    }
                    fruits.onAdFinished();
                }
                break;
            // Same flow as "g", but it uses setting_applovin.pref, and fruits2.onAdReady is the
            // path that reports onDismissed.
            case "a":
                MaxInterstitialAd mom = ad.maxInterstitialAd;
                app.ads.AdManager bear2 = app.ads.AdManager.getInstance();
                InterstitialDisplayCallback fruits2 = new InterstitialDisplayCallback(listener, ad);
                Objects.requireNonNull(bear2);
                app.ads3.AdManager.adsClickLimit = app.ads3.AdManager.adsClickCount;
                if (!context.getSharedPreferences("setting.pref", 0).getBoolean("IS_FIRST_OPEN", false)) {
                    context.getSharedPreferences("setting_applovin.pref", 0)
                            .edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
                    context.getSharedPreferences("setting.pref", 0)
                            .edit().putBoolean("IS_FIRST_OPEN", true).apply();
                } else {
                    long happy2 = context.getSharedPreferences("setting_applovin.pref", 0)
                            .getLong("KEY_FIRST_TIME", System.currentTimeMillis());
                    if (System.currentTimeMillis() - happy2 >= 86400000L) {
                        context.getSharedPreferences("setting_applovin.pref", 0)
                                .edit().clear().apply();
                        context.getSharedPreferences("setting_applovin.pref", 0)
                                .edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply();
                    }
                }
                // Only a ready MAX ad is shown. Otherwise the listener gets onDismissed through
                // onAdReady.
                if (mom != null && mom.isReady()) {
                    // Listeners are set before showing so that display events reach fruits2
                    // through InterstitialAdListener.
                    mom.setRevenueListener(new MaxRevenueListener(context));
                    mom.setListener(new InterstitialAdListener(bear2, fruits2, context, mom));
                    String gold = mom.getAdUnitId();
                    // Kiểm tra số lượt quảng cáo này có thể hiển thị hay không
                    if (context.getSharedPreferences("setting_applovin.pref", 0).getInt(gold, 0) >= 100) {
                        fruits2.onAdReady();
                        return;
                    }
                    app.ads3.AdManager.adsClickLimit++;  // Tăng giá trị click khi hiển thị quảng cáo
                    int fruits3 = app.ads3.AdManager.adsClickCount;  // Lấy số lần click hiện tại
                    if (app.ads3.AdManager.adsClickLimit > app.ads3.AdManager.adsClickCount) {  // Kiểm tra xem số click có cần hiển thị quảng cáo hay không
                        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            try {
                                if (bear2.config != null && bear2.config.isShowing()) {
                                    bear2.config.dismiss();
                                }
                                bear2.config = new AdConfig(context);
                                try {
                                    fruits2.notifyShown();
                                    bear2.config.setCancelable(false);
                                    bear2.config.show();
                                } catch (Exception e) {
                                    fruits2.onAdReady();
                                    return;
                                }
                            } catch (Exception e) {
                                bear2.config = null;
                                e.printStackTrace();
                            }
                            Handler fruits4 = new Handler();
                            // ShowAdRunnable shows the MAX ad 800 ms after the dialog.
                            Runnable cup = new ShowAdRunnable(mom);
                            fruits4.postDelayed(cup, 800L);
                        } else {
                            fruits2.onAdReady();
                        }
                        // The limit goes back to 0 after every attempt in this branch, whether or
                        // not the app was in the foreground.
                        app.ads3.AdManager.adsClickLimit = 0;
                    } else {
                        if (bear2.config != null) {
                            bear2.config.dismiss();
                        }
                        fruits2.onAdReady();
                    }
                } else {
                    fruits2.onAdReady();
                }
        }
    }

    @NonNull
    public final AdHolder loadInterstitial(Context context) {
        Objects.toString(context);
        // Marks a load in progress. Every load callback clears the flag on success and on failure.
        app.ads3.AdManager.interstitialLoading = true;
        // The holder is returned at once and filled later by the callbacks, so callers check
        // isLoaded before showing.
        AdHolder farmer = new AdHolder();
        switch (app.ads3.AdManager.network) {
            case "g":
                ads.AdManager.getInstance().loadInterstitial(context, app.ads3.AdManager.interstitialSplashId, new InterstitialPreloadCallback(farmer));
                break;
            case "a":
                // An empty AppLovin splash id falls back to an AdMob load with the AdMob splash
                // id.
                if (app.ads3.AdManager.applovinInterstitialSplashId.equals("")) {
                    ads.AdManager.getInstance().loadInterstitial(context, app.ads3.AdManager.interstitialSplashId, new InterstitialFallbackCallback(farmer));
                    break;
                }
                app.ads.AdManager bear = app.ads.AdManager.getInstance();
                String bike = app.ads3.AdManager.applovinInterstitialSplashId;
                Objects.requireNonNull(bear);
                // The cast requires an Activity; any other Context throws ClassCastException.
                MaxInterstitialAd mom = new MaxInterstitialAd(bike, (Activity) context);
                mom.setListener(new InterstitialLoadListener(context));
                if (!mom.isReady()) {
                    mom.loadAd();
                }
                // The second setListener replaces InterstitialLoadListener, so load results reach
                // AppLovinInterstitialListener.
                AppLovinInterstitialListener farmer2 = new AppLovinInterstitialListener(farmer, mom, context);
                mom.setListener(farmer2);
                farmer.maxInterstitialAd = mom;
                // The holder is marked AD_LOADED as soon as the MAX ad object exists, before its
                // load completes.
                farmer.state = AdState.AD_LOADED;
        }
        return farmer;
    }

    public final void loadNativeAd(Activity activity, String color, FrameLayout car, ShimmerFrameLayout motor) {
        switch (app.ads3.AdManager.network) {
            case "g":
                // In this branch, color is passed to AdMob as the ad unit id.
                ads.AdManager.getInstance().loadNativeAd(activity, color, new NativeAdLoadCallback(this, activity, car, motor));
                break;
            case "a":
                // An empty MAX unit id falls back to AdMob with app.ads3.AdManager.nativeId.
                if (color.equals("")) {
                    ads.AdManager.getInstance().loadNativeAd(activity, app.ads3.AdManager.nativeId, new NativeAdCallback(this, activity, car, motor));
                    break;
                }
                app.ads.AdManager farm = app.ads.AdManager.getInstance();
                MaxNativeAdCallback farmer = new MaxNativeAdCallback(this, activity, car, motor);
                Objects.requireNonNull(farm);
                // The binder maps MAX assets onto the same view ids as the AdMob native layout.
                MaxNativeAdViewBinder beet = new MaxNativeAdViewBinder.Builder(R.layout.custom_native_admob_free_size)
                        .setTitleTextViewId(R.id.ad_headline)
                        .setBodyTextViewId(R.id.ad_body)
                        .setAdvertiserTextViewId(R.id.ad_advertiser)
                        .setIconImageViewId(R.id.ad_app_icon)
                        .setMediaContentViewGroupId(R.id.ad_media)
                        .setCallToActionButtonId(R.id.ad_call_to_action)
                        .build();
                // The view is stored on app.ads.AdManager, so each load replaces the previous one.
                farm.nativeAdView = new MaxNativeAdView(beet, activity);
                Drawable farmer2 = activity.getDrawable(R.drawable.ads_bg_lib);
                Drawable plus = activity.getDrawable(R.drawable.ads_icon);
                try {
                    farm.nativeAdView.findViewById(R.id.ad_call_to_action).setBackground(farmer2);
                    farm.nativeAdView.findViewById(R.id.textView3).setBackground(plus);
                } catch (Exception e) {
                    farm.nativeAdView.findViewById(R.id.ad_call_to_action).setBackground(farmer2);

                    TextView sack = farm.nativeAdView.findViewById(R.id.ad_advertiser);
                    String radish = app.ads3.AdManager.network;
                    sack.setTextColor(Color.parseColor("@color/hover"));
                    farm.nativeAdView.findViewById(R.id.textView3).setBackground(plus);
                }

                // color is the MAX unit id. The loader fills farm.nativeAdView and reports through
                // NativeAdListener to farmer.
                MaxNativeAdLoader flower = new MaxNativeAdLoader(color, activity);
                flower.setRevenueListener(new MaxRevenueListener(activity));
                flower.setNativeAdListener(new NativeAdListener(farm, farmer));
                flower.loadAd(farm.nativeAdView);
        }
    }

    /** Gắn view AppLovin hoặc tạo NativeAdView AdMob từ layoutId */
    public final void showNativeAd(
            Activity activity, NativeAdHolder nativeAdHolds,
            FrameLayout nativeAdContainer,
            ShimmerFrameLayout shimmerContainer
    ) {
        // With neither an AdMob ad nor a MAX view there is nothing to show, so only the shimmer
        // placeholder is hidden.
        if (nativeAdHolds.nativeAd == null && nativeAdHolds.view == null) {
            shimmerContainer.setVisibility(View.GONE);
            return;
        }
        switch (app.ads3.AdManager.network) {
            case "g":
                // Inflated with no parent. The cast requires the layout root to be a NativeAdView.
                NativeAdView cake = (NativeAdView) LayoutInflater.from(activity).inflate(nativeAdHolds.layoutId, null);
                shimmerContainer.stopShimmer();
                shimmerContainer.setVisibility(View.GONE);
                nativeAdContainer.setVisibility(View.VISIBLE);
                ads.AdManager.getInstance().populateNativeAdView(nativeAdHolds.nativeAd, cake, activity);
                // Old content is removed first so the container holds only this ad.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(cake);
                break;
            case "a":
                // An empty AppLovin native id means the ad came from AdMob, so it is rendered as
                // an AdMob view.
                if (app.ads3.AdManager.applovinNativeId.equals("")) {
                    NativeAdView cake2 = (NativeAdView) LayoutInflater.from(activity).inflate(nativeAdHolds.layoutId, null);
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    ads.AdManager.getInstance().populateNativeAdView(nativeAdHolds.nativeAd, cake2, activity);
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(cake2);
                    break;
                }
                View max = nativeAdHolds.view;
                nativeAdContainer.setVisibility(View.VISIBLE);
                shimmerContainer.setVisibility(View.GONE);
                if (max != null) {
                    nativeAdContainer.addView(max);
                    break;
                } else {
                    Objects.toString(max);
                    Objects.toString(nativeAdHolds.nativeAd);
                    // The MAX id is set but the holder carries an AdMob ad from the fallback load,
                    // so it is rendered as an AdMob view.
                    NativeAdView cake2 = (NativeAdView) LayoutInflater.from(activity).inflate(nativeAdHolds.layoutId, null);
                    shimmerContainer.stopShimmer();
                    shimmerContainer.setVisibility(View.GONE);
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    ads.AdManager.getInstance().populateNativeAdView(nativeAdHolds.nativeAd, cake2, activity);
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(cake2);
                }
        }
    }
}
