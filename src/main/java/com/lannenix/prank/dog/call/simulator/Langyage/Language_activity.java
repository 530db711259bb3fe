/*
 * Language picker screen. It applies the saved language before inflating, shows an interstitial,
 * and loads a native ad when ads are on and an id exists. Otherwise it hides the ad area. Tapping
 * a language only stages its code in the "language_change" preferences editor. Save writes that
 * code with a "checkkk" flag and opens MainActivity. When LanguageHelper.mode is 10 the back arrow
 * is hidden and back closes every activity in the task.
 */
package com.lannenix.prank.dog.call.simulator.Langyage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ads3.AdManager;

import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;
import com.lannenix.prank.dog.call.simulator.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.safedk.android.utils.Logger;

import model.LanguageItem;

import java.util.ArrayList;

import util.LanguageHelper;


public class Language_activity extends AppCompatActivity {

    public RecyclerView languageList;
    public ArrayList<LanguageItem> languages = new ArrayList<>();
    public TextView saveButton;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;


    public String nativeAdId = "", interstitialAdId = "";

    @Override
    public final void onBackPressed() {
        // In mode 10 the back arrow is hidden, so back leaves the app
        if (LanguageHelper.mode == 10) {
            finishAffinity();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The saved code is applied before super.onCreate and setContentView so the layout loads
        // with that language's resources; it is empty if nothing was saved.
        SharedPreferences sharedPreferences = getSharedPreferences("language_change", MODE_PRIVATE);
        String language = sharedPreferences.getString("check_language", "");
        LanguageHelper.applyLanguage(language, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);


        // The adding order sets the row order, and each code is what gets saved and matched
        // against the selection.
        languages.add(new LanguageItem("English", "en", R.drawable.english));
        languages.add(new LanguageItem("Hindi", "hi", R.drawable.hindi));
        languages.add(new LanguageItem("Spanish", "es", R.drawable.spanish));
        languages.add(new LanguageItem("French", "fr", R.drawable.french));
        languages.add(new LanguageItem("Chinese", "zh", R.drawable.chainge));
        languages.add(new LanguageItem("Russian", "ru", R.drawable.russian));
        languages.add(new LanguageItem("Portuguese", "pt", R.drawable.portugal));
        languages.add(new LanguageItem("Indonesian", "in", R.drawable.indonesia));
        languages.add(new LanguageItem("German", "de", R.drawable.german));


        // A network value of "g" picks the first pair of ids; any other value picks the
        // applovin-prefixed pair.
        if (AdManager.network.equals("g")) {
            nativeAdId = AdManager.nativeBannerId;
            interstitialAdId = AdManager.interstitialSplashId;
        } else {
            nativeAdId = AdManager.applovinNativeBannerId;
            interstitialAdId = AdManager.applovinInterstitialSplashId;
        }

        // The interstitial is requested on every creation of this screen, before the native ad is
        // handled.
        AdManager.showInterstitial(this, interstitialAdId, new AdLoadCallback());


        RelativeLayout relNativeLoadAd = findViewById(R.id.relative_ads_views);

        // The native ad loads only when status is "on" in any case, the device is online and some
        // id is non-empty; the network-specific id is tried before AdManager.nativeId.
        if (AdManager.adsStatus.equalsIgnoreCase("on")) {
            if (AdManager.isNetworkAvailable(this)) {
                if (!nativeAdId.equals("")) {

                    final FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                    final ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmer_container_native);
                    app.ads2.AdManager.getInstance().loadNativeAd(this, nativeAdId, frameLayout, shimmerFrameLayout);
                } else if (!AdManager.nativeId.equals("")) {

                    final FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                    final ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmer_container_native);
                    app.ads2.AdManager.getInstance().loadNativeAd(this, AdManager.nativeId, frameLayout, shimmerFrameLayout);
                } else {
                    relNativeLoadAd.setVisibility(View.GONE);
                }
            } else {
                relNativeLoadAd.setVisibility(View.GONE);
            }
        } else {
            relNativeLoadAd.setVisibility(View.GONE);
        }


        if (LanguageHelper.mode == 10) {
            ImageView imgBack = findViewById(R.id.sett_back);
            // INVISIBLE keeps the arrow's space in the layout, so the header does not shift.
            imgBack.setVisibility(View.INVISIBLE);
            imgBack.setClickable(false);
        } else {
            ImageView imgBack = findViewById(R.id.sett_back);
            imgBack.setVisibility(View.VISIBLE);
            imgBack.setClickable(true);
        }


        // The arrow routes through onBackPressed so it follows the same mode rule as the system
        // back key.
        findViewById(R.id.sett_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        languageList = findViewById(R.id.languageListView);
        saveButton = findViewById(R.id.save);
        prefs = getSharedPreferences("language_change", MODE_PRIVATE);// this means the data can only be accessed by this application
        String savedLanguage = this.prefs.getString("check_language", "");
        prefsEditor = this.prefs.edit();
        // With no saved code, English is highlighted, though nothing is staged until a row is
        // tapped.
        String selectedLanguage = savedLanguage.equals("") ? "en" : savedLanguage;
        LanguageAdapter languageAdapter=new LanguageAdapter(languages, selectedLanguage, this, new LanguageAdapter.OnLanguageSelectedListener() {
            @Override
            public void onLanguageSelected(int position) {
                // Only staged in the editor; nothing is written until Save, so leaving without
                // saving keeps the old language.
                prefsEditor.putString("check_language", languages.get(position).code);
            }
        });
        languageList.setAdapter(languageAdapter);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag and any staged language code are written together by this one save.
                prefsEditor.putBoolean("checkkk", true);
                prefsEditor.apply();
                prefsEditor.commit();
                // This activity is not finished, so it stays on the back stack under MainActivity.
                logAndStartActivity(Language_activity.this,new Intent(Language_activity.this, MainActivity.class));
            }

            // Logs a fixed line and starts the activity; a null intent is skipped without starting
            // anything.
            public static void logAndStartActivity(Context context, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null)
                    return;
                context.startActivity(intent);
            }
        });


    }
}
