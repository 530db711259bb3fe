/*
 * Runs the app's main screen, which holds a five-page non-swipeable pager switched by tab rows, a
 * side drawer, a bottom banner and an exit screen on back. onCreate first applies the saved
 * language and binds the views. It then sets the pager adapter, either at once or after a
 * permission request is granted, picks ad unit ids from AdManager and wires the listeners. Each
 * tab or settings click passes a shared 500 ms debounce, refreshes the ad ids and shows an
 * interstitial; the interstitial's callback then changes the page or opens the drawer. When no
 * network is available at creation, a connectivity receiver fetches the ad configuration once a
 * connection appears, and onDestroy unregisters it.
 */
package com.lannenix.prank.dog.call.simulator.Activity;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.net.ConnectivityManager.CONNECTIVITY_ACTION;
import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lannenix.prank.dog.call.simulator.Ads.ads.bannerAds.MyBannerAdView;
import com.lannenix.prank.dog.call.simulator.NonSwipeableViewPager;
import com.lannenix.prank.dog.call.simulator.R;
import com.nabinbhandari.android.permissions.Permissions;
import com.safedk.android.utils.Logger;

import app.ads3.AdManager;
import app.evtelin.ui.WhistleFragment;
import app.evtelin.ui2.AdConfigErrorListener;
import app.evtelin.ui2.AdConfigRequest;
import app.evtelin.ui2.AdConfigResponseListener;
import app.evtelin.ui2.DrawerToggleListener;
import app.evtelin.ui2.FeedbackClickListener;
import app.evtelin.ui2.LanguageOpenListener;
import app.evtelin.ui2.MainLaunchTimer;
import app.evtelin.ui2.PrivacyClickListener;
import app.evtelin.ui2.RateAppListener;
import app.evtelin.ui2.ShareClickListener;
import app.ui.MainPagerAdapter;
import app.permissions.PermissionCallback;
import util.LanguageHelper;
import keys.KeyProvider;

public class MainActivity extends AppCompatActivity {
    /**
     * Static, so all instances share one value; every navigation click sets it to true before the
     * interstitial is shown, and nothing in this class sets it back to false.
     */
    public static boolean navigationRequested = false;

    /**
     * Filled by loadAdIds from AdManager; onCreate reads bannerAdId to decide whether to load the
     * banner or hide its containers.
     */
    public String bannerAdId = "";
    public String interstitialAdId = "";
    /**
     * Built with this activity and started once in each onCreate, after the ad ids are loaded and
     * the receiver is possibly registered.
     */
    public MainLaunchTimer launchAdTimer;
    /**
     * Non-null only when onCreate found no network and created the receiver; onDestroy tests it
     * before unregistering.
     */
    public ConnectivityReceiver networkReceiver;
    public TextView versionText;
    public ImageView whistleImage, fakeCallImage, trainingImage, translatorImage, soundImage,
            settingsImage, backImage;
    public RelativeLayout whistleLayout, fakeCallLayout, trainingLayout,
            translatorLayout, soundLayout, languageLayout, rateLayout, shareLayout,
            privacyLayout, feedbackLayout;
    public TextView whistleText, fakeCallText, trainingText, translatorText, soundText;
    public NonSwipeableViewPager viewPager;
    public MainPagerAdapter pagerAdapter;
    public DrawerLayout drawerLayout;
    /**
     * Static, so it holds the loading view of the most recently created MainActivity.
     */
    public static RelativeLayout loadingLayout;
    public String screenTag = "JJJJJJ_" + "Main";
    /**
     * Elapsed-realtime stamp of the last accepted click, shared by the settings icon and all five
     * tab rows, so one 500 ms window covers every one of them: a tab tap right after a settings
     * tap is ignored.
     */
    public long lastClickTime = 0;
    public int preloadCount = 0;
    /**
     * Latched by ConnectivityReceiver when the active network is Wi-Fi or mobile; neither flag is
     * ever reset here, so once one is true every later broadcast passes the connected test.
     */
    public boolean wifiConnected = false;
    public boolean mobileConnected = false;

    /**
     * Asks for the pre-Android 13 permission set through the Permissions library with a fixed
     * rationale text; a grant installs a fresh pager adapter, and a denial calls this method again
     * so the request keeps repeating.
     */
    public final void requestStoragePermissions() {
        String[] permissions = new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA, RECORD_AUDIO};
        String rationale = "Please provide Storage permission so that you can ...";
        Permissions.Options options = new Permissions.Options();
        options.c = "Info";
        options.d = "Warning";
        Permissions.check(this, permissions, rationale, options, new PermissionCallback() {
            @Override
            public void onDenied() {
                // Re-enters the same request, so the dialog reappears after each denial.
                requestStoragePermissions();
            }

            @Override
            public void onGranted() {
                // This grant path sets the adapter but not setOffscreenPageLimit, so the pager
                // keeps its default limit here, unlike the direct path in onCreate.
                pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(pagerAdapter);
            }
        });
    }

    /**
     * Android 13 and later counterpart of requestStoragePermissions, asking for the per-media read
     * permissions plus camera, notifications and coarse location; grant and denial are handled the
     * same way.
     */
    public final void requestMediaPermissions() {
        String[] permissions = new String[]{
                READ_MEDIA_IMAGES,
                READ_MEDIA_VIDEO,
                READ_MEDIA_AUDIO,
                CAMERA,
                POST_NOTIFICATIONS,
                ACCESS_COARSE_LOCATION
        };
        String rationale = "Please provide Storage permission so that you can ...";
        Permissions.Options options = new Permissions.Options();
        options.c = "Info";
        options.d = "Warning";
        Permissions.check(this, permissions, rationale, options, new PermissionCallback() {
            @Override
            public void onDenied() {
                requestMediaPermissions();
            }

            @Override
            public void onGranted() {
                pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(pagerAdapter);
            }
        });
    }

    /**
     * Copies a banner id and an interstitial id out of AdManager's static fields: when
     * AdManager.network equals "g" the bannerId and interstitialSplashId pair is used, and any
     * other value selects the applovin-prefixed pair. It runs in onCreate and again on every
     * navigation click, so the ids follow whatever AdManager holds at that moment.
     */
    public final void loadAdIds() {
        if (AdManager.network.equals("g")) {
            bannerAdId = AdManager.bannerId;
            interstitialAdId = AdManager.interstitialSplashId;
        } else {
            bannerAdId = AdManager.applovinBannerId;
            interstitialAdId = AdManager.applovinInterstitialSplashId;
        }
    }

    /**
     * Does not call super, so back never finishes this activity itself; it stops the shared
     * whistle player if it is playing and then starts Exit_Activity through loggedStartActivity.
     */
    @Override
    public final void onBackPressed() {
        if (WhistleFragment.whistlePlayer != null && WhistleFragment.whistlePlayer.isPlaying())
            WhistleFragment.whistlePlayer.stop();
        Intent exitIntent = new Intent(this, Exit_Activity.class);
        loggedStartActivity(this, exitIntent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The saved language is applied before super.onCreate and setContentView, so any locale
        // change LanguageHelper makes is in place when the layout inflates; with no stored choice
        // the empty default is passed on.
        SharedPreferences languagePrefs = getSharedPreferences("language_change", Context.MODE_PRIVATE);
        String selectedLanguage = languagePrefs.getString("check_language", "");
        LanguageHelper.applyLanguage(selectedLanguage, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Every view lookup must follow setContentView, because findViewById searches the inflated
        // activity_main layout.
        loadingLayout = findViewById(R.id.loading);
        soundLayout = findViewById(R.id.sound_rel);
        translatorLayout = findViewById(R.id.translator_rel);
        trainingLayout = findViewById(R.id.training_rel);
        fakeCallLayout = findViewById(R.id.fake_rel);
        whistleLayout = findViewById(R.id.whistle_rel);
        soundImage = findViewById(R.id.sound_img);
        translatorImage = findViewById(R.id.translator_img);
        trainingImage = findViewById(R.id.training_img);
        fakeCallImage = findViewById(R.id.fake_img);
        whistleImage = findViewById(R.id.whistle_img);
        soundText = findViewById(R.id.sound_txt);
        translatorText = findViewById(R.id.translator_txt);
        trainingText = findViewById(R.id.training_txt);
        fakeCallText = findViewById(R.id.fake_txt);
        whistleText = findViewById(R.id.whistle_txt);
        viewPager = findViewById(R.id.v_pager);
        settingsImage = findViewById(R.id.setting);
        drawerLayout = findViewById(R.id.drawer);
        rateLayout = findViewById(R.id.relativ_rate);
        shareLayout = findViewById(R.id.relativshaer);
        privacyLayout = findViewById(R.id.privacy);
        versionText = findViewById(R.id.version);
        feedbackLayout = findViewById(R.id.img_feddbackk);
        languageLayout = findViewById(R.id.relativ_language);
        backImage = findViewById(R.id.back);
        // Permissions are only requested when none of them has been granted yet
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // All six must be missing for the request to run; with any one granted the else branch
            // installs the adapter, e.g. camera granted but every media permission denied skips
            // the dialog.
            if (!hasPermission(READ_MEDIA_IMAGES) && !hasPermission(READ_MEDIA_VIDEO) &&
                    !hasPermission(READ_MEDIA_AUDIO) && !hasPermission(CAMERA) && !hasPermission(POST_NOTIFICATIONS) && !hasPermission(ACCESS_COARSE_LOCATION)) {
                requestMediaPermissions();
            } else {
                pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(pagerAdapter);
                // A limit of 5 keeps up to five pages on each side of the current one attached, so
                // pages 0 to 4 reached by the tabs are kept rather than rebuilt when switching.
                viewPager.setOffscreenPageLimit(5);
            }
        } else {
            // Below Android 13 the older storage, camera and audio set is checked in the same
            // all-missing way.
            if (!hasPermission(READ_EXTERNAL_STORAGE) && !hasPermission(WRITE_EXTERNAL_STORAGE) &&
                    !hasPermission(CAMERA) && !hasPermission(RECORD_AUDIO)) {
                requestStoragePermissions();
            } else {
                pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(pagerAdapter);
                viewPager.setOffscreenPageLimit(5);
            }
        }
        // Must come before the banner block below, which tests bannerAdId.
        loadAdIds();


        // Registered only when there is no network at creation, listening for both Wi-Fi state
        // changes and connectivity changes; any exception while registering is ignored.
        if (!AdManager.isNetworkAvailable(this)) {
            try {
                networkReceiver = new MainActivity.ConnectivityReceiver();
                IntentFilter networkFilter = new IntentFilter();
                networkFilter.addAction(WIFI_STATE_CHANGED_ACTION);
                networkFilter.addAction(CONNECTIVITY_ACTION);
                registerReceiver(networkReceiver, networkFilter);
            } catch (Exception ignored) {
            }
        }


        // The timer starts whether or not the network is up; its behaviour is defined in
        // MainLaunchTimer.
        launchAdTimer = new MainLaunchTimer(this);
        launchAdTimer.start();


        FrameLayout bannerContainer = findViewById(R.id.relative_bottom1);
        RelativeLayout bannerLayout = findViewById(R.id.rel_ads);
        // The banner loads only when AdManager.adsStatus is "on" in any letter case, a network is
        // available and bannerAdId is non-empty; each other case hides both the bannerContainer
        // frame and the rel_ads layout.
        if (AdManager.adsStatus.equalsIgnoreCase("on")) {
            if (AdManager.isNetworkAvailable(MainActivity.this))
                if (!bannerAdId.equals(""))
                    ((MyBannerAdView) findViewById(R.id.bannerView)).loadBanner(MainActivity.this, bannerAdId, new BannerAdListener());
                else {
                    bannerContainer.setVisibility(View.GONE);
                    bannerLayout.setVisibility(View.GONE);
                }
            else {
                bannerContainer.setVisibility(View.GONE);
                bannerLayout.setVisibility(View.GONE);
            }
        } else {
            bannerContainer.setVisibility(View.GONE);
            bannerLayout.setVisibility(View.GONE);
        }


        // Opening the drawer is deferred to the interstitial: showInterstitial receives a callback
        // whose onProceed opens the drawer from the start edge.
        settingsImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 500 ms debounce on elapsed realtime: with lastClickTime at 10,000, a click at
                // 10,300 returns early (300 < 500), and a click at 10,600 is accepted and becomes
                // the new stamp; elapsedRealtime is monotonic, so wall-clock changes do not affect
                // it.
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) return;
                lastClickTime = SystemClock.elapsedRealtime();
                navigationRequested = true;
                // Reloaded on each click so that any change to AdManager's ids since onCreate is
                // used for this interstitial.
                loadAdIds();
                AdManager.showInterstitial(MainActivity.this, interstitialAdId, new AdManager.AdCallback() {
                    @Override
                    public void onProceed() {
                        drawerLayout.openDrawer(Gravity.START);
                    }
                });
            }
        });


        // Drawer toggle, language, rating, privacy, feedback and share actions are handled by
        // separate listener classes, each given this activity.
        backImage.setOnClickListener(new DrawerToggleListener(this));
        languageLayout.setOnClickListener(new LanguageOpenListener(this));
        rateLayout.setOnClickListener(new RateAppListener(this));
        privacyLayout.setOnClickListener(new PrivacyClickListener(this));
        feedbackLayout.setOnClickListener(new FeedbackClickListener(this));
        shareLayout.setOnClickListener(new ShareClickListener(this));


        // Looks up this package's versionName with flags 0 and shows it in versionText; a lookup
        // failure only prints the stack trace.
        PackageManager packageManager = getApplicationContext().getPackageManager();
        String packageName = getApplicationContext().getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packageInfo.versionName;
        versionText.setText(version);


        // All five tab rows follow one pattern: debounce, set navigationRequested, refresh ids,
        // then show an interstitial whose onProceed selects a page. The indexes are 0 sound, 1
        // translator, 2 training, 3 fake call and 4 whistle, matching the cases in onPageSelected.
        soundLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) return;
                lastClickTime = SystemClock.elapsedRealtime();
                navigationRequested = true;
                loadAdIds();
                AdManager.showInterstitial(MainActivity.this, interstitialAdId, new AdManager.AdCallback() {
                    @Override
                    public void onProceed() {
                        // Runs only when AdManager invokes onProceed, so the page does not change
                        // until the interstitial step completes.
                        viewPager.setCurrentItem(0);
                    }
                });
            }
        });
        translatorLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) return;
                lastClickTime = SystemClock.elapsedRealtime();
                navigationRequested = true;
                loadAdIds();
                AdManager.showInterstitial(MainActivity.this, interstitialAdId, new AdManager.AdCallback() {
                    @Override
                    public void onProceed() {
                        viewPager.setCurrentItem(1);
                    }
                });
            }
        });
        trainingLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) return;
                lastClickTime = SystemClock.elapsedRealtime();
                navigationRequested = true;
                loadAdIds();
                AdManager.showInterstitial(MainActivity.this, interstitialAdId, new AdManager.AdCallback() {
                    @Override
                    public void onProceed() {
                        viewPager.setCurrentItem(2);
                    }
                });
            }
        });
        fakeCallLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) return;
                lastClickTime = SystemClock.elapsedRealtime();
                navigationRequested = true;
                loadAdIds();
                AdManager.showInterstitial(MainActivity.this, interstitialAdId, new AdManager.AdCallback() {
                    @Override
                    public void onProceed() {
                        viewPager.setCurrentItem(3);
                    }
                });
            }
        });
        whistleLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) return;
                lastClickTime = SystemClock.elapsedRealtime();
                navigationRequested = true;
                loadAdIds();
                AdManager.showInterstitial(MainActivity.this, interstitialAdId, new AdManager.AdCallback() {
                    @Override
                    public void onProceed() {
                        viewPager.setCurrentItem(4);
                    }
                });
            }
        });


        // Sets the starting highlight to the sound tab (page 0) before the page-change listener is
        // attached.
        try {
            soundImage.setImageResource(R.drawable.ic_soundselect);
            soundText.setTextColor(Color.parseColor("#4FA4F1"));
        } catch (Exception ignored) {
            soundImage.setImageResource(R.drawable.ic_soundselect);
            soundText.setTextColor(Color.parseColor("#4FA4F1"));
        }
        translatorImage.setImageResource(R.drawable.ic_translator);
        trainingImage.setImageResource(R.drawable.ic_training);
        fakeCallImage.setImageResource(R.drawable.ic_fake_call);
        whistleImage.setImageResource(R.drawable.ic_whistle);
        translatorText.setTextColor(Color.parseColor("#B3B7BB"));
        trainingText.setTextColor(Color.parseColor("#B3B7BB"));
        fakeCallText.setTextColor(Color.parseColor("#B3B7BB"));
        whistleText.setTextColor(Color.parseColor("#B3B7BB"));


        // Keeps the tab bar in step with the pager. On each selection the chosen tab gets its
        // select icon and the highlight colour, while the other four get their plain icon and the
        // muted colour. Positions outside 0 to 4 match no case and leave the tab bar unchanged.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        try {
                            soundImage.setImageResource(R.drawable.ic_soundselect);
                            soundText.setTextColor(Color.parseColor("#4FA4F1"));
                        } catch (Exception ignored) {
                            soundImage.setImageResource(R.drawable.ic_soundselect);
                            soundText.setTextColor(Color.parseColor("#4FA4F1"));
                        }
                        translatorImage.setImageResource(R.drawable.ic_translator);
                        trainingImage.setImageResource(R.drawable.ic_training);
                        fakeCallImage.setImageResource(R.drawable.ic_fake_call);
                        whistleImage.setImageResource(R.drawable.ic_whistle);
                        translatorText.setTextColor(Color.parseColor("#B3B7BB"));
                        trainingText.setTextColor(Color.parseColor("#B3B7BB"));
                        fakeCallText.setTextColor(Color.parseColor("#B3B7BB"));
                        whistleText.setTextColor(Color.parseColor("#B3B7BB"));
                        break;
                    case 1:
                        try {
                            translatorImage.setImageResource(R.drawable.ic_translatorselect);
                            translatorText.setTextColor(Color.parseColor("#4FA4F1"));
                        } catch (Exception ignored) {
                            translatorImage.setImageResource(R.drawable.ic_translatorselect);
                            translatorText.setTextColor(Color.parseColor("#4FA4F1"));
                        }
                        soundImage.setImageResource(R.drawable.ic_sound);
                        trainingImage.setImageResource(R.drawable.ic_training);
                        fakeCallImage.setImageResource(R.drawable.ic_fake_call);
                        whistleImage.setImageResource(R.drawable.ic_whistle);
                        soundText.setTextColor(Color.parseColor("#B3B7BB"));
                        trainingText.setTextColor(Color.parseColor("#B3B7BB"));
                        fakeCallText.setTextColor(Color.parseColor("#B3B7BB"));
                        whistleText.setTextColor(Color.parseColor("#B3B7BB"));
                        break;
                    case 2:
                        try {
                            trainingImage.setImageResource(R.drawable.ic_training_select);
                            trainingText.setTextColor(Color.parseColor("#4FA4F1"));
                        } catch (Exception ignored) {
                            trainingImage.setImageResource(R.drawable.ic_training_select);
                            trainingText.setTextColor(Color.parseColor("#4FA4F1"));
                        }

                        soundImage.setImageResource(R.drawable.ic_sound);
                        translatorImage.setImageResource(R.drawable.ic_translator);
                        fakeCallImage.setImageResource(R.drawable.ic_fake_call);
                        whistleImage.setImageResource(R.drawable.ic_whistle);
                        soundText.setTextColor(Color.parseColor("#B3B7BB"));
                        translatorText.setTextColor(Color.parseColor("#B3B7BB"));
                        fakeCallText.setTextColor(Color.parseColor("#B3B7BB"));
                        whistleText.setTextColor(Color.parseColor("#B3B7BB"));
                        break;
                    case 3:
                        try {
                            fakeCallImage.setImageResource(R.drawable.ic_fake_call_select);
                            fakeCallText.setTextColor(Color.parseColor("#4FA4F1"));
                        } catch (Exception ignored) {
                            fakeCallImage.setImageResource(R.drawable.ic_fake_call_select);
                            fakeCallText.setTextColor(Color.parseColor("#4FA4F1"));
                        }
                        soundImage.setImageResource(R.drawable.ic_sound);
                        translatorImage.setImageResource(R.drawable.ic_translator);
                        trainingImage.setImageResource(R.drawable.ic_training);
                        whistleImage.setImageResource(R.drawable.ic_whistle);
                        soundText.setTextColor(Color.parseColor("#B3B7BB"));
                        translatorText.setTextColor(Color.parseColor("#B3B7BB"));
                        trainingText.setTextColor(Color.parseColor("#B3B7BB"));
                        whistleText.setTextColor(Color.parseColor("#B3B7BB"));
                        break;
                    case 4:
                        try {
                            whistleImage.setImageResource(R.drawable.ic_whistle_select);
                            whistleText.setTextColor(Color.parseColor("#4FA4F1"));
                        } catch (Exception ignored) {
                            whistleImage.setImageResource(R.drawable.ic_whistle_select);
                            whistleText.setTextColor(Color.parseColor("#4FA4F1"));
                        }
                        soundImage.setImageResource(R.drawable.ic_sound);
                        translatorImage.setImageResource(R.drawable.ic_translator);
                        trainingImage.setImageResource(R.drawable.ic_training);
                        fakeCallImage.setImageResource(R.drawable.ic_fake_call);
                        soundText.setTextColor(Color.parseColor("#B3B7BB"));
                        translatorText.setTextColor(Color.parseColor("#B3B7BB"));
                        trainingText.setTextColor(Color.parseColor("#B3B7BB"));
                        fakeCallText.setTextColor(Color.parseColor("#B3B7BB"));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public final void onPause() {
        // Leaving the screen stops the whistle sound; the null check covers the case where no
        // player was ever created.
        super.onPause();
        if (WhistleFragment.whistlePlayer != null && WhistleFragment.whistlePlayer.isPlaying())
            WhistleFragment.whistlePlayer.stop();
    }

    // Logs the call through SafeDK before starting the activity
    public static void loggedStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns after the log line, so nothing is started.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only a receiver that onCreate created is unregistered; unregisterReceiver throws for a
        // receiver that was never registered.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    /**
     * Counts every result other than PERMISSION_DENIED as held; checkSelfPermission returns only
     * PERMISSION_GRANTED or PERMISSION_DENIED, so this is true exactly when the permission is
     * granted.
     */
    public final boolean hasPermission(String permission) {
        int check = ContextCompat.checkSelfPermission(this, permission);
        return check != PackageManager.PERMISSION_DENIED;
    }

    // Loads the ad configuration once a network connection shows up
    public final class ConnectivityReceiver extends BroadcastReceiver {
        public boolean isFirstReceive = true;

        public void onReceive(Context context, Intent intent) {
            if (isFirstReceive) isFirstReceive = false;
            // Each broadcast reads the active network through ConnectivityManager; a Wi-Fi or
            // mobile type latches the matching flag, while other types or no active network set
            // neither.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork != null)
                if (activeNetwork.getType() == TYPE_WIFI)
                    wifiConnected = true;
                else if (activeNetwork.getType() == TYPE_MOBILE)
                    mobileConnected = true;
            // The config request goes out only when a flag is latched, AdManager still reports a
            // network and AdManager.configLoaded is false; once configLoaded is true, later
            // broadcasts send nothing.
            if (wifiConnected || mobileConnected) {
                if (AdManager.isNetworkAvailable(context))
                    if (!AdManager.configLoaded) {
                        // A new request queue is created for each such broadcast and stopped once
                        // its request is done.
                        RequestQueue requestQueue = Volley.newRequestQueue(MainActivity.this);
                        // Stopping the queue from the finished listener ends its worker threads
                        // after its single request completes, whether it succeeded or failed.
                        requestQueue.addRequestFinishedListener(finished -> requestQueue.stop());
                        String privateKey = null;
                        try
                        {
                            privateKey = KeyProvider.getKey();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            privateKey = "PLACEHOLDER_KEY";
                        }
                        // The key from KeyProvider goes into the request along with this activity;
                        // responses are handled by AdConfigResponseListener and failures by
                        // AdConfigErrorListener.
                        AdConfigRequest configRequest = new AdConfigRequest(MainActivity.this,privateKey, new AdConfigResponseListener(MainActivity.this), new AdConfigErrorListener());
                        requestQueue.add(configRequest);
                        // Clears the new queue's cache right after the request is queued.
                        requestQueue.getCache().clear();
                    }
            }
        }
    }
}
