/*
 * Feeds hand-written JSON replies straight into the three ad-config readers, then checks the
 * static AdManager fields and the screens each reader starts. feed plays the same sequence of
 * replies against any reader. Each test adds its own checks through the afterOn callback, which
 * runs right after the valid reply. nextName names the next screen or page started and gives null
 * when nothing was started.
 */
package com.lannenix.prank.dog.call.simulator;

import static com.lannenix.prank.dog.call.simulator.Host.idle;
import static com.lannenix.prank.dog.call.simulator.Host.nextName;
import static com.lannenix.prank.dog.call.simulator.Host.resetAds;
import static com.lannenix.prank.dog.call.simulator.Host.setOnline;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;
import com.lannenix.prank.dog.call.simulator.Activity.Splash_Activity;
import com.lannenix.prank.dog.call.simulator.Ads.application.MyApplication;
import com.lannenix.prank.dog.call.simulator.Langyage.Language_activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import app.ads3.AdManager;
import app.ads3.ConfigListener;
import app.evtelin.ui2.AdConfigResponseListener;
import app.evtelin.ui2.SplashAdConfigResponseListener;
import model.AdHolder;

/** The three ad-config readers (splash, application, main screen), each fed the replies the server can send. */
@RunWith(RobolectricTestRunner.class)
public class ConfigReadersTest {
    static final String LANGUAGE = Language_activity.class.getName();
    /**
     * A valid reply for network "A" with MAX ids, an empty google_banner and an empty
     * google_interstitial_splash, used to show how empty ids are treated.
     */
    static final String ON = "{\"ads_status\":\"on\",\"data\":{\"redirect\":\"\",\"ads_network\":\"A\",\"ads_click\":\"5\","
            + "\"ads_first_click_interstitial\":\"2\",\"applovin_interstitial\":\"ai\",\"applovin_interstitial_splash\":\"ais\","
            + "\"google_banner\":\"\",\"google_interstitial_splash\":\"\"}}";
    /**
     * A reply whose only data is a redirect package.
     */
    static final String REDIRECT = "{\"ads_status\":\"on\",\"data\":{\"redirect\":\"com.example.newapp\"}}";
    @Before
    public void setUp() throws Exception {
        resetAds();
        Host.boot(true);
    }

    @After
    public void tearDown() throws Exception {
        resetAds();
    }

    /**
     * Malformed reply: nothing loaded. On: click numbers, network case, ids; an empty id keeps the old one, an empty
     * splash id clears it. Missing status: ids cleared, status kept. Off: ids cleared, network kept.
     */
    private static void feed(Consumer<String> reader, String on, Runnable afterOn) {
        // This reply is not JSON at all.
        reader.accept("not json");
        assertFalse(AdManager.configLoaded);
        // These values are planted before the valid reply to show which empty fields keep an old
        // id and which clear it.
        AdManager.bannerId = "keep";
        AdManager.interstitialSplashId = "old";
        reader.accept(on);
        // The "A" from the reply is stored in lower case.
        assertEquals("a", AdManager.network);
        assertEquals(5, AdManager.adsClickCount);
        // The served ads_first_click_interstitial of "2" is expected as a limit of 3.
        assertEquals(3, AdManager.adsClickLimit);
        assertEquals("ai", AdManager.applovinInterstitialId);
        assertEquals("keep", AdManager.bannerId);
        // The empty google_interstitial_splash replaced "old" with the empty string, unlike the
        // banner id.
        assertEquals("", AdManager.interstitialSplashId);
        assertTrue(AdManager.configLoaded);
        afterOn.run();
        // This reply has no ads_status and empty data.
        reader.accept("{\"data\":{}}");
        assertEquals("on", AdManager.adsStatus);
        assertEquals("", AdManager.applovinInterstitialSplashId);
        assertEquals("", AdManager.bannerId);
        AdManager.nativeId = "n";
        AdManager.applovinBannerId = "b";
        // Even the google_native of "x" is not stored when the status is off.
        reader.accept("{\"ads_status\":\"off\",\"data\":{\"google_native\":\"x\"}}");
        assertEquals("off", AdManager.adsStatus);
        assertEquals("a", AdManager.network);
        assertEquals("", AdManager.nativeId);
        assertEquals("", AdManager.applovinBannerId);
    }

    @Test
    public void splashReader() {
        // Offline and without any reply, the launched splash hands over to the language screen
        // within the 3 s idled.
        setOnline(false);
        Splash_Activity splash = (Splash_Activity) Host.launch();
        idle(3000);
        assertEquals(LANGUAGE, nextName());
        setOnline(true);
        // The splash serves as both arguments, and the reader is called directly rather than
        // through a network reply.
        SplashAdConfigResponseListener reader = new SplashAdConfigResponseListener(splash, splash);
        feed(reader::onResponse, ON, () -> {
            assertEquals(LANGUAGE, nextName()); // the malformed reply moved on at once
            assertEquals("ais", splash.splashInterstitialId);
            // The interstitial is either still loading or already loaded, depending on timing;
            // both show that the preload started.
            assertTrue(AdManager.interstitialLoading || AdManager.interstitialAd.isLoaded());
            // Nothing has started at 2.9 s, but the splash has moved on by 3.9 s, so the wait
            // after a valid reply ends between the two.
            idle(2900);
            assertNull(nextName());
            idle(1000);
            assertEquals(LANGUAGE, nextName());
        });
        // The two later replies each start the language screen once within 3.1 s, so nextName
        // yields it twice.
        idle(3100);
        assertEquals(LANGUAGE, nextName());
        assertEquals(LANGUAGE, nextName());

        // Planted so that the redirect can be seen clearing ids.
        AdManager.applovinBannerId = "b";
        reader.onResponse(REDIRECT);
        assertEquals(splash.getString(R.string.Please_use_our_updated_Application), ShadowToast.getTextOfLatestToast());
        // With no app installed for the package, the reader opens its store page instead.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.newapp", nextName());
        assertEquals("", AdManager.applovinBannerId);
        // Registering a launcher activity for the package makes it appear installed.
        ComponentName other = new ComponentName("com.example.newapp", "com.example.newapp.Main");
        ShadowPackageManager pm = shadowOf(splash.getPackageManager());
        pm.addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(other, launcher);
        reader.onResponse(REDIRECT);
        // This time the package's own launcher activity starts.
        assertEquals(other.getClassName(), nextName());
        idle(3100);
        // A redirect never also falls through to the language screen.
        assertNull(nextName());
    }

    /** The application's and main screen's readers ignore a redirect; the main screen preloads only once. */
    @Test
    public void applicationAndMainScreenReaders() {
        // The valid reply now carries a redirect, and these readers must not follow it.
        String on = ON.replace("\"redirect\":\"\"", "\"redirect\":\"com.example.newapp\"");
        MyApplication app = (MyApplication) Host.app();
        // The application's reader stores the splash interstitial id as configKey.
        feed(new ConfigListener(app)::onResponse, on, () -> assertEquals("ais", app.configKey));
        assertNull(nextName());
        // Both values are reset so the main screen's reader starts from an unloaded state.
        AdManager.configLoaded = false;
        AdManager.adsStatus = "off";
        // get() without setup leaves the activity uncreated, and the reader only needs the
        // instance.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
        AdConfigResponseListener reader = new AdConfigResponseListener(main);
        feed(reader::onResponse, on, () -> {
            assertEquals("ais", main.interstitialAdId);
            assertTrue(AdManager.interstitialLoading || AdManager.interstitialAd.isLoaded());
            // Clearing the preload means a second one, started by a later reply, would show up
            // below.
            AdManager.interstitialLoading = false;
            AdManager.interstitialAd = new AdHolder();
        });
        // Still false: neither the reply without a status nor the off reply started another
        // preload.
        assertFalse(AdManager.interstitialLoading);
        assertNull(nextName());
    }
}
