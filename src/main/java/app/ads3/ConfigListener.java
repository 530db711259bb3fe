/*
 * Parses the config response as JSON and copies its values into AdManager's static fields, then
 * sets configLoaded and calls the application's initSdks. When a top-level ads_status exists, the
 * click settings come from the data object. If the status is exactly "on", the network and each
 * non-empty ad id overwrite the current values, and configKey receives the splash interstitial id
 * of the chosen network. Otherwise, every ad id is blanked. A JSONException stops the rest, so the
 * fields may be partly updated and neither configLoaded nor initSdks is reached.
 */
package app.ads3;

import com.android.volley.Response;
import com.lannenix.prank.dog.call.simulator.Ads.application.MyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigListener implements Response.Listener<String> {

    /**
     * Receives configKey and the initSdks call once parsing succeeds.
     */
    public final MyApplication application;

    public ConfigListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onResponse(String response) {
        try {
            // A body that isn't JSON throws here and is swallowed by the catch, so AdManager is
            // left untouched.
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("ads_status")) {
                AdManager.adsStatus = jsonObject.getString("ads_status");
                // Throws when data is missing or isn't an object, which ends parsing after
                // adsStatus has already been stored.
                JSONObject data = jsonObject.getJSONObject("data");
                if (data.has("ads_click")) {
                    AdManager.adsClickLimit = data.getInt("ads_click");
                    // The count starts at the full ads_click value, before the limit is reduced
                    // below.
                    AdManager.adsClickCount = AdManager.adsClickLimit;
                }
                // A blank value is skipped, but a non-numeric one makes getInt throw and aborts
                // the rest.
                if (data.has("ads_first_click_interstitial") && !data.getString("ads_first_click_interstitial").equals("")) {
                    AdManager.firstClickInterstitial = data.getInt("ads_first_click_interstitial");
                }
                // Runs whether or not ads_click was present. For example, ads_click 5 and first
                // click 1 leave the limit at 4 and the count at 5.
                AdManager.adsClickLimit -= AdManager.firstClickInterstitial;
                // The match is case-sensitive. Only lowercase "on" loads ids, and any other value,
                // including "ON", takes the blanking branch.
                if (AdManager.adsStatus.equals("on")) {
                    if (data.has("ads_network")) {
                        String adsNetwork = data.getString("ads_network");
                        // An empty network keeps the previous value, which also keeps
                        // normalizeNetwork's charAt(0) from failing.
                        if (!adsNetwork.equals("")) {
                            AdManager.network = adsNetwork;
                        }
                    }
                    // Must run before the "g"/"a" comparisons at the end, so that, for example,
                    // "A" still matches as "a".
                    AdManager.normalizeNetwork();
                    // Each id below follows the same rule: a missing key or an empty string leaves
                    // the field's previous value.
                    if (data.has("google_interstitial")) {
                        String intAdId = data.getString("google_interstitial");
                        if (!intAdId.equals("")) {
                            AdManager.interstitialId = intAdId;
                        }
                    }
                    if (data.has("google_app_open_splash")) {
                        String appOpenSplashId = data.getString("google_app_open_splash");
                        if (!appOpenSplashId.equals("")) {
                            AdManager.appOpenSplashId = appOpenSplashId;
                        }
                    }
                    if (data.has("google_banner")) {
                        String bannerId = data.getString("google_banner");
                        if (!bannerId.equals("")) {
                            AdManager.bannerId = bannerId;
                        }
                    }
                    if (data.has("google_native_list")) {
                        data.getString("google_native_list").equals("");
                    }
                    if (data.has("google_native")) {
                        String nativeId = data.getString("google_native");
                        if (!nativeId.equals("")) {
                            AdManager.nativeId = nativeId;
                        }
                    }
                    if (data.has("native_show")) {
                        data.getString("native_show").equals("");
                    }
                    if (data.has("google_native_banner")) {
                        String nativeBannerId = data.getString("google_native_banner");
                        if (!nativeBannerId.equals("")) {
                            AdManager.nativeBannerId = nativeBannerId;
                        }
                    }
                    // Unlike the other ids, this one is copied even when empty, so a blank value
                    // clears it.
                    if (data.has("google_interstitial_splash")) {
                        AdManager.interstitialSplashId = data.getString("google_interstitial_splash");
                    }
                    if (data.has("google_app_open_splash")) {
                        String appOpenSplashId = data.getString("google_app_open_splash");
                        if (!appOpenSplashId.equals("")) {
                            AdManager.appOpenSplashId = appOpenSplashId;
                        }
                    }
                    if (data.has("google_app_open")) {
                        String appOpenId = data.getString("google_app_open");
                        if (!appOpenId.equals("")) {
                            AdManager.appOpenId = appOpenId;
                        }
                    }
                    if (data.has("applovin_banner")) {
                        String applovinBannerId = data.getString("applovin_banner");
                        if (!applovinBannerId.equals("")) {
                            AdManager.applovinBannerId = applovinBannerId;
                        }
                    }
                    if (data.has("applovin_native")) {
                        String applovinNativeId = data.getString("applovin_native");
                        if (!applovinNativeId.equals("")) {
                            AdManager.applovinNativeId = applovinNativeId;
                        }
                    }
                    if (data.has("applovin_native_banner")) {
                        String applovinNativeBannerId = data.getString("applovin_native_banner");
                        if (!applovinNativeBannerId.equals("")) {
                            AdManager.applovinNativeBannerId = applovinNativeBannerId;
                        }
                    }
                    if (data.has("qureka")) {
                        data.getString("qureka").equals("");
                    }
                    if (data.has("applovin_back")) {
                        String applovinBackId = data.getString("applovin_back");
                        if (!applovinBackId.equals("")) {
                            AdManager.applovinBackId = applovinBackId;
                        }
                    }
                    if (data.has("applovin_interstitial")) {
                        String applovinInterstitialId = data.getString("applovin_interstitial");
                        if (!applovinInterstitialId.equals("")) {
                            AdManager.applovinInterstitialId = applovinInterstitialId;
                        }
                    }
                    if (data.has("applovin_interstitial_splash")) {
                        String applovinInterstitialSplashId = data.getString("applovin_interstitial_splash");
                        if (!applovinInterstitialSplashId.equals("")) {
                            AdManager.applovinInterstitialSplashId = applovinInterstitialSplashId;
                        }
                    }
                    if (data.has("app_theme")) {
                        data.getString("app_theme").equals("");
                    }
                    // Picks the splash id for the active network, and any other code leaves
                    // configKey unchanged. For example, network "a" with
                    // applovin_interstitial_splash "x" sets configKey to "x".
                    if (AdManager.network.equals("g")) {
                        application.configKey = AdManager.interstitialSplashId;
                    } else if (AdManager.network.equals("a")) {
                        application.configKey = AdManager.applovinInterstitialSplashId;
                    }
                } else {
                    // A status other than "on" clears every ad id, while the click settings read
                    // above are kept, and network and interstitialAd are not reset.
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
                // With no ads_status key, the same blanking happens, and the click settings are
                // not read at all.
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
            // Reached for every body that parses, including when ads are off, so initSdks also
            // runs with blank ids.
            AdManager.configLoaded = true;
            application.initSdks();
        } catch (JSONException unused) {
        }
    }
}
