/*
 * Handles the ad-config server reply on the splash screen by writing the static fields of
 * app.ads3.AdManager. onResponse parses the JSON and takes one of three routes. With no ads_status
 * it clears every ad id. A non-empty redirect opens another app and returns. A normal config
 * copies the counters and, when the status is "on", the ids. Every route except the redirect then
 * picks the splash interstitial id for the current network, starts at most one interstitial load
 * through the app.ads2 manager and hands control to SplashDelayRunnable, while a JSONException
 * drops straight to the next screen.
 */
package app.evtelin.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.android.volley.Response;
import com.lannenix.prank.dog.call.simulator.Activity.Splash_Activity;
import com.lannenix.prank.dog.call.simulator.R;
import com.safedk.android.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads3.AdManager;

/**
 * Reads the ad-config reply, copies its ids and counters into the static AdManager fields, then
 * preloads an interstitial and schedules the splash delay. A reply that redirects to another app
 * ends the flow early instead.
 */
public final class SplashAdConfigResponseListener implements Response.Listener {
    /**
     * Receives the chosen splashInterstitialId and runs SplashDelayRunnable on its UI thread. It
     * is also the screen that the catch path moves past through openNextScreen.
     */
    public final Splash_Activity splashActivity;
    public final Activity activity;

    /**
     * splashActivity supplies the package manager, resources and activity starts. activity is used
     * only for the toast.
     */
    public SplashAdConfigResponseListener(Splash_Activity splashActivity, Activity activity) {
        this.splashActivity = splashActivity;
        this.activity = activity;
    }

    /**
     * The order matters. All AdManager fields from this reply are written before the network
     * comparison below, so the splash id choice and the load see this reply's values, and the
     * delay is scheduled last.
     */
    @Override
    public final void onResponse(Object response) {
        try {
            // A body that is not a JSON object, such as plain text or an array, throws
            // JSONException here, so the catch path runs with nothing yet written to AdManager.
            JSONObject json = new JSONObject((String) response);
            // Without ads_status, the ids are cleared but adsStatus keeps its previous value, and
            // the preload and splash delay below still run.
            if (json.has("ads_status")) {
                // This is stored before the redirect check, so a redirect reply still updates
                // adsStatus even though it returns early.
                AdManager.adsStatus = json.getString("ads_status");
                // If "data" is absent, getJSONObject throws and the catch below moves on from the
                // splash. Fields written before that point keep their new values.
                JSONObject data = json.getJSONObject("data");
                // A missing or empty redirect means a normal config. Any other value sends the
                // user to that package instead.
                if (!data.has("redirect") || data.getString("redirect").equals(""))
                {
                    // ads_click must be an integer or a numeric string. Anything else throws
                    // JSONException, which abandons the rest of the parse.
                    if (data.has("ads_click")) {
                        AdManager.adsClickLimit = data.getInt("ads_click");
                        // The count is copied before the subtraction further down, so it keeps the
                        // full server value.
                        AdManager.adsClickCount = AdManager.adsClickLimit;
                    }
                    // The empty check comes before getInt because getInt throws on "". Without it
                    // the whole reply would fall into the JSONException path.
                    if (data.has("ads_first_click_interstitial") && !data.getString("ads_first_click_interstitial").equals("")) {
                        // If the key is absent or empty, firstClickInterstitial keeps its earlier
                        // value and that value is still subtracted below.
                        AdManager.firstClickInterstitial = data.getInt("ads_first_click_interstitial");
                    }
                    // This runs on every parsed reply, even when ads_click was absent, so it
                    // subtracts from whatever limit was already set. With ads_click 5 and
                    // ads_first_click_interstitial 2, the limit becomes 3 while adsClickCount
                    // stays 5.
                    AdManager.adsClickLimit -= AdManager.firstClickInterstitial;
                    // The comparison is exact and case-sensitive. Any other value, such as "off"
                    // or "On", takes the clearing branch.
                    if (AdManager.adsStatus.equals("on")) {
                        // An empty ads_network leaves the previous network in place.
                        if (data.has("ads_network")) {
                            String network = data.getString("ads_network");
                            if (!network.equals(""))
                                AdManager.network = network;
                        }
                        // This runs after the optional override, so the network value always
                        // passes through normalizeNetwork, even when the key is absent.
                        AdManager.normalizeNetwork();
                        // Each id below follows the same rule. It is copied only when its key is
                        // present and non-empty, so a blank value keeps the id from an earlier
                        // reply instead of clearing it.
                        if (data.has("google_interstitial")) {
                            String item = data.getString("google_interstitial");
                            if (!item.equals(""))
                                AdManager.interstitialId = item;
                        }
                        // Unlike the other ids, this one is copied even when empty.
                        if (data.has("google_interstitial_splash"))
                            AdManager.interstitialSplashId = data.getString("google_interstitial_splash");
                        if (data.has("google_app_open_splash")) {
                            String item = data.getString("google_app_open_splash");
                            if (!item.equals(""))
                                AdManager.appOpenSplashId = item;
                        }
                        if (data.has("google_app_open")) {
                            String item = data.getString("google_app_open");
                            if (!item.equals(""))
                                AdManager.appOpenId = item;
                        }
                        if (data.has("google_banner")) {
                            String item = data.getString("google_banner");
                            if (!item.equals(""))
                                AdManager.bannerId = item;
                        }
                        if (data.has("google_native")) {
                            String item = data.getString("google_native");
                            if (!item.equals(""))
                                AdManager.nativeId = item;
                        }
                        if (data.has("google_native_banner")) {
                            String item = data.getString("google_native_banner");
                            if (!item.equals(""))
                                AdManager.nativeBannerId = item;
                        }
                        // The AppLovin ids are read whatever the network value is, so both sets
                        // stay filled and the network comparison after parsing decides which
                        // splash id is used.
                        if (data.has("applovin_banner")) {
                            String item = data.getString("applovin_banner");
                            if (!item.equals(""))
                                AdManager.applovinBannerId = item;
                        }
                        if (data.has("applovin_native")) {
                            String item = data.getString("applovin_native");
                            if (!item.equals(""))
                                AdManager.applovinNativeId = item;
                        }
                        if (data.has("applovin_native_banner")) {
                            String item = data.getString("applovin_native_banner");
                            if (!item.equals(""))
                                AdManager.applovinNativeBannerId = item;
                        }
                        if (data.has("applovin_interstitial")) {
                            String item = data.getString("applovin_interstitial");
                            if (!item.equals(""))
                                AdManager.applovinInterstitialId = item;
                        }
                        if (data.has("applovin_interstitial_splash")) {
                            String item = data.getString("applovin_interstitial_splash");
                            if (!item.equals(""))
                                AdManager.applovinInterstitialSplashId = item;
                        }
                        if (data.has("applovin_back")) {
                            String item = data.getString("applovin_back");
                            if (!item.equals(""))
                                AdManager.applovinBackId = item;
                        }
                        // Only the "on" path marks the config as loaded.
                        AdManager.configLoaded = true;
                    } else {
                        // This branch empties all thirteen ids but leaves network, both click
                        // counters and configLoaded as they were.
                        AdManager.appOpenId = "";
                        AdManager.appOpenSplashId = "";
                        AdManager.interstitialSplashId = "";
                        AdManager.interstitialId = "";
                        AdManager.nativeId = "";
                        AdManager.nativeBannerId = "";
                        AdManager.bannerId = "";
                        AdManager.applovinBannerId = "";
                        AdManager.applovinNativeId = "";
                        AdManager.applovinNativeBannerId = "";
                        AdManager.applovinInterstitialId = "";
                        AdManager.applovinInterstitialSplashId = "";
                        AdManager.applovinBackId = "";
                    }
                }
                else {
                    // The app was replaced: open the new one if installed, otherwise its store page
                    String redirect = data.getString("redirect");
                    // It starts false, so a package that cannot be found leads to the store page.
                    boolean launchApp = false;
                    PackageManager packageManager = splashActivity.getPackageManager();
                    try {
                        // This throws NameNotFoundException when the package is not installed,
                        // which leaves launchApp false.
                        packageManager.getPackageInfo(redirect, PackageManager.GET_ACTIVITIES);
                        // This is reached only when getPackageInfo returns normally, meaning the
                        // package is installed.
                        launchApp = true;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    // The toast is shown on both paths, installed or not.
                    Toast.makeText(activity, splashActivity.getResources().getString(R.string.Please_use_our_updated_Application), Toast.LENGTH_SHORT).show();
                    if (launchApp) {
                        // The launch intent can be null for a package without a launcher entry.
                        // startActivitySafely then does nothing.
                        Intent intent = splashActivity.getPackageManager().getLaunchIntentForPackage(data.getString("redirect"));

                        startActivitySafely(splashActivity, intent);
                    } else {
                        // Not installed: open the store listing for the redirect package name.
                        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + data.getString("redirect")));

                        startActivitySafely(splashActivity, intent);
                    }
                    // The ids are emptied after the start call, so they end up cleared whichever
                    // intent was built, even when startActivitySafely ignored a null launch
                    // intent.
                    AdManager.interstitialSplashId = "";
                    AdManager.appOpenId = "";
                    AdManager.appOpenSplashId = "";
                    AdManager.interstitialId = "";
                    AdManager.nativeId = "";
                    AdManager.nativeBannerId = "";
                    AdManager.bannerId = "";
                    AdManager.applovinBannerId = "";
                    AdManager.applovinNativeId = "";
                    AdManager.applovinNativeBannerId = "";
                    AdManager.applovinInterstitialId = "";
                    AdManager.applovinBackId = "";
                    AdManager.applovinInterstitialSplashId = "";
                    // Returning here skips the interstitial preload and the splash delay. The
                    // launched app or store page is the only next step.
                    return;
                }
            } else {
                // This clears the same thirteen ids as the branch taken when the status is not
                // "on". network, the click counters and configLoaded are left untouched.
                AdManager.interstitialSplashId = "";
                AdManager.appOpenId = "";
                AdManager.appOpenSplashId = "";
                AdManager.nativeId = "";
                AdManager.nativeBannerId = "";
                AdManager.bannerId = "";
                AdManager.applovinBannerId = "";
                AdManager.interstitialId = "";
                AdManager.applovinNativeId = "";
                AdManager.applovinNativeBannerId = "";
                AdManager.applovinInterstitialId = "";
                AdManager.applovinBackId = "";
                AdManager.applovinInterstitialSplashId = "";
            }
            // Only "g" and "a" pick a splash interstitial id. Any other network leaves
            // splashInterstitialId unchanged.
            if (AdManager.network.equals("g")) {
                // For network "g" the id comes from google_interstitial_splash, which may be empty
                // because that key is copied even when blank.
                this.splashActivity.splashInterstitialId = AdManager.interstitialSplashId;
            } else if (AdManager.network.equals("a")) {
                // For example, network "a" with applovin_interstitial_splash "x" gives
                // splashInterstitialId "x". After a reply whose status is not "on", both sources
                // are empty, so the splash id becomes empty.
                this.splashActivity.splashInterstitialId = AdManager.applovinInterstitialSplashId;
            }
            // Skipped while a load is in flight or an ad is already loaded. The flag is set before
            // the call so a second reply cannot start another load.
            if (!AdManager.interstitialLoading && !AdManager.interstitialAd.isLoaded()) {
                // AdManager.interstitialAd must already refer to an object when this condition is
                // checked, because isLoaded is called on it with no null test.
                AdManager.interstitialLoading = true;
                // The load is requested from the app.ads2 singleton with the splash activity as
                // context. Whatever it returns replaces the interstitialAd field of
                // app.ads3.AdManager.
                AdManager.interstitialAd = app.ads2.AdManager.getInstance().loadInterstitial(splashActivity);
            }
            // runOnUiThread runs the delay at once when already on the UI thread, and posts it
            // otherwise.
            this.splashActivity.runOnUiThread(new SplashDelayRunnable(this));
        } catch (JSONException e) {
            // Malformed JSON or a mistyped field skips ad setup and continues past the splash.
            // Values parsed before the failure remain in AdManager.
            Splash_Activity.openNextScreen(this.splashActivity);
        }

    }

    /**
     * A null intent is ignored rather than passed to startActivity. The context must be able to
     * start activities.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        // The log call comes before the null test, so it is written even when no activity is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null) {
            return;
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity context. The
        // redirect paths pass the splash activity, which does not need it.
        context.startActivity(intent);
    }

}
