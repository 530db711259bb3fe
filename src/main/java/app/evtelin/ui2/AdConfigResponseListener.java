/*
 * Parses the JSON text of a response and copies ad settings into static AdManager fields that
 * other screens read. When "ads_status" is present, it stores the status and the click limits. If
 * the status is "on", it copies each ad id from "data"; otherwise it clears the same ids to empty
 * strings. It then marks the configuration as loaded and, at most once per MainActivity counter,
 * starts an interstitial load. A JSONException anywhere stops the method silently and keeps
 * whatever fields were already written.
 */
package app.evtelin.ui2;

import com.android.volley.Response;
import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;

import app.ads3.AdManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfigResponseListener implements Response.Listener {
    public final MainActivity mainActivity;

    public AdConfigResponseListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onResponse(Object o) {
        try {
            // The cast relies on a StringRequest delivering its body as a String. A body that is
            // not a JSON object throws here, so nothing is changed and configLoaded keeps its old
            // value.
            JSONObject responseObj = new JSONObject((String) o);
            if (responseObj.has("ads_status")) {
                AdManager.adsStatus = responseObj.getString("ads_status");
                // getJSONObject throws when "data" is absent, which leaves adsStatus updated but
                // skips everything below, including configLoaded and the preload.
                JSONObject dataObj = responseObj.getJSONObject("data");
                if (dataObj.has("ads_click")) {
                    // The same number becomes both the limit and the current count, and only the
                    // limit is reduced next.
                    AdManager.adsClickLimit = dataObj.getInt("ads_click");
                    AdManager.adsClickCount = AdManager.adsClickLimit;
                }
                // An empty string skips this override, so firstClickInterstitial keeps its
                // previous value; a value that cannot be read as an int throws JSONException.
                if (dataObj.has("ads_first_click_interstitial") && !dataObj.getString("ads_first_click_interstitial").equals("")) {
                    AdManager.firstClickInterstitial = dataObj.getInt("ads_first_click_interstitial");
                }
                // Example: ads_click 5 and ads_first_click_interstitial 2 give adsClickLimit 3,
                // while adsClickCount stays 5. This runs whenever "ads_status" is present, even
                // without "ads_click", and then it subtracts from the limit's current value.
                AdManager.adsClickLimit = AdManager.adsClickLimit - AdManager.firstClickInterstitial;
                // Only the exact string "on" loads ids; any other status, such as "off", takes the
                // branch that clears them.
                if (AdManager.adsStatus.equals("on")) {
                    if (dataObj.has("ads_network")) {
                        String network = dataObj.getString("ads_network");
                        if (!network.equals("")) {
                            // An empty or missing network keeps the previously set value.
                            AdManager.network = network;
                        }
                    }
                    // Runs after the network override and before the network is compared further
                    // down.
                    AdManager.normalizeNetwork();

                    // Each id below is replaced only by a non-empty value, so an empty or missing
                    // key keeps any id set earlier.
                    if (dataObj.has("google_interstitial")) {
                        String adId = dataObj.getString("google_interstitial");
                        if (!adId.equals("")) AdManager.interstitialId = adId;
                    }
                    if (dataObj.has("google_app_open_splash")) {
                        String adId = dataObj.getString("google_app_open_splash");
                        if (!adId.equals("")) AdManager.appOpenSplashId = adId;
                    }
                    if (dataObj.has("google_banner")) {
                        String adId = dataObj.getString("google_banner");
                        if (!adId.equals("")) AdManager.bannerId = adId;
                    }
                    if (dataObj.has("google_native")) {
                        String adId = dataObj.getString("google_native");
                        if (!adId.equals("")) AdManager.nativeId = adId;
                    }
                    if (dataObj.has("google_native_banner")) {
                        String adId = dataObj.getString("google_native_banner");
                        if (!adId.equals("")) AdManager.nativeBannerId = adId;
                    }
                    // Unlike the other ids, this one is copied even when it is empty, so an empty
                    // value clears it.
                    if (dataObj.has("google_interstitial_splash")) {
                        AdManager.interstitialSplashId = dataObj.getString("google_interstitial_splash");
                    }
                    if (dataObj.has("google_app_open_splash")) {
                        String adId = dataObj.getString("google_app_open_splash");
                        if (!adId.equals("")) AdManager.appOpenSplashId = adId;
                    }
                    if (dataObj.has("google_app_open")) {
                        String adId = dataObj.getString("google_app_open");
                        if (!adId.equals("")) AdManager.appOpenId = adId;
                    }
                    if (dataObj.has("applovin_banner")) {
                        String adId = dataObj.getString("applovin_banner");
                        if (!adId.equals("")) AdManager.applovinBannerId = adId;
                    }
                    if (dataObj.has("applovin_native")) {
                        String adId = dataObj.getString("applovin_native");
                        if (!adId.equals("")) AdManager.applovinNativeId = adId;
                    }
                    if (dataObj.has("applovin_native_banner")) {
                        String adId = dataObj.getString("applovin_native_banner");
                        if (!adId.equals("")) AdManager.applovinNativeBannerId = adId;
                    }
                    if (dataObj.has("applovin_back")) {
                        String adId = dataObj.getString("applovin_back");
                        if (!adId.equals("")) AdManager.applovinBackId = adId;
                    }
                    if (dataObj.has("applovin_interstitial")) {
                        String adId = dataObj.getString("applovin_interstitial");
                        if (!adId.equals("")) AdManager.applovinInterstitialId = adId;
                    }
                    if (dataObj.has("applovin_interstitial_splash")) {
                        String adId = dataObj.getString("applovin_interstitial_splash");
                        if (!adId.equals("")) AdManager.applovinInterstitialSplashId = adId;
                    }
                    // "g" picks the google_ splash interstitial id and "a" picks the applovin_
                    // one; any other value leaves mainActivity.interstitialAdId unchanged.
                    if (AdManager.network.equals("g")) {
                        mainActivity.interstitialAdId = AdManager.interstitialSplashId;
                    } else if (AdManager.network.equals("a")) {
                        mainActivity.interstitialAdId = AdManager.applovinInterstitialSplashId;
                    }
                } else {
                    // A status other than "on" clears every id, while adsStatus and the click
                    // values set above remain.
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
                    AdManager.applovinInterstitialSplashId = "";
                    AdManager.applovinBackId = "";
                }
            } else {
                // With no "ads_status" key, the ids are cleared but adsStatus and the click values
                // keep their earlier values.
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
                AdManager.applovinInterstitialSplashId = "";
                AdManager.applovinBackId = "";
            }

            // Set on all three branches once parsing gets this far.
            AdManager.configLoaded = true;

            // preloadCount limits this preload to once. A value of 0 or 1 triggers it, after
            // which the counter is 2.
            if (mainActivity.preloadCount <= 1) {
                mainActivity.preloadCount = 2;
                // Skips the load when one is already in progress or an ad is already loaded. The
                // flag is set before the call so that other code checking it does not start a
                // second load. interstitialAd must be non-null here because isLoaded is called on
                // it.
                if (!AdManager.interstitialLoading && !AdManager.interstitialAd.isLoaded()) {
                    AdManager.interstitialLoading = true;
                    AdManager.interstitialAd = app.ads2.AdManager.getInstance().loadInterstitial(mainActivity);
                }
            }
        } catch (JSONException e) {
        }
    }
}
