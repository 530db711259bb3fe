/*
 * Opens the app. It applies the saved language and resets AdManager's interstitial flags, then
 * sends a Volley AppKeyRequest when a network is available. Offline, it waits 3000 ms and moves on
 * through openNextScreen. The request's response and error go to SplashAdConfigResponseListener
 * and SplashErrorListener, which receive this activity. openNextScreen reads languageChosen, set
 * in onCreate, to pick MainActivity or the language screen.
 */
package com.lannenix.prank.dog.call.simulator.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lannenix.prank.dog.call.simulator.Langyage.Language_activity;
import com.lannenix.prank.dog.call.simulator.R;
import com.safedk.android.utils.Logger;

import util.LanguageHelper;

import app.evtelin.ui2.SplashAdConfigResponseListener;
import app.evtelin.ui2.SplashErrorListener;
import app.evtelin.ui2.AppKeyRequest;

import keys.KeyProvider;

import app.ads3.AdManager;

public class Splash_Activity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public boolean languageChosen;
    public String deviceRawId = "aaaa";
    public String splashInterstitialId = "";

    /**
     * A saved language choice leads straight to MainActivity. Otherwise LanguageHelper.mode is set
     * to 10 and the language screen opens. Both launches go through safedkStartActivity.
     */
    public static void openNextScreen(Splash_Activity activity) {
        if (activity.languageChosen) {
            safedkStartActivity(activity, new Intent(activity, MainActivity.class));
        } else {
            LanguageHelper.mode = 10;
            safedkStartActivity(activity, new Intent(activity, Language_activity.class));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        SharedPreferences mypref = getSharedPreferences("language_change", MODE_PRIVATE);
        String checkLanguage=mypref.getString("check_language", "");
        // The flag stored under "checkkk" decides, in openNextScreen, whether the language screen
        // is skipped. It defaults to false, so a first launch shows the language screen.
        languageChosen = mypref.getBoolean("checkkk", false);
        LanguageHelper.applyLanguage(checkLanguage,this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Both AdManager flags are reset on each splash creation, before any ad configuration is
        // requested.
        AdManager.interstitialLoading=false;
        AdManager.adsDisabled=false;
        if (AdManager.isNetworkAvailable(Splash_Activity.this)){
            RequestQueue requestQueue = Volley.newRequestQueue(Splash_Activity.this);
            String appKey;
            // Any exception from KeyProvider falls back to a fixed literal key, so the request is
            // still sent.
            try {
                appKey = KeyProvider.getKey();
            } catch (Exception e) {
                e.printStackTrace();
                appKey = "YOUR_APP_KEY";
            }
            AppKeyRequest appKeyRequest = new AppKeyRequest(
                    this,
                    appKey,
                    new SplashAdConfigResponseListener(this, Splash_Activity.this),
                    new SplashErrorListener(this)
            );
            requestQueue.add(appKeyRequest);
            requestQueue.getCache().clear();
        }
        else{
            // The offline path moves on after 3000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Splash_Activity.openNextScreen(Splash_Activity.this);
                }
            }, 3000);
        }
    }

    // SafeDK wrapper around Context.startActivity
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is skipped after logging, so nothing is started.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Empty body without a super call, so Back does nothing while the splash is shown.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
