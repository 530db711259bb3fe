/*
 * Tests the splash that the launcher opens. With the network, it applies the served ad config,
 * preloads an interstitial and moves to the language screen after 3 s. Without the network, or
 * when the config request fails, it moves to the main screen once a language was already chosen.
 * Statics are reset before and after each test.
 */
package com.lannenix.prank.dog.call.simulator;

import static com.lannenix.prank.dog.call.simulator.Host.idle;
import static com.lannenix.prank.dog.call.simulator.Host.nextName;
import static org.junit.Assert.*;

import android.os.SystemClock;

import com.android.volley.VolleyError;
import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;
import com.lannenix.prank.dog.call.simulator.Activity.Splash_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads3.AdManager;
import app.evtelin.ui2.SplashErrorListener;
import util.LanguageHelper;

/** Job 1: the launcher's splash. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Before
    public void setUp() throws Exception {
        Host.resetAds();
        Host.boot(true);
    }

    @After
    public void tearDown() throws Exception {
        Host.resetAds();
    }

    /** Online first launch: the served config is applied, an interstitial preloaded, and 3 s on the language screen opens. */
    @Test
    public void firstLaunchOnlineAppliesConfigThenOpensLanguage() throws Exception {
        Host.launch();
        assertTrue(Host.waitFor(() -> AdManager.configLoaded, 10000));
        // replied is read after the waitFor step in which the config arrived, so it can be up to
        // one 50 ms step late; hence the check below uses 2900 rather than 3000.
        long replied = SystemClock.uptimeMillis();
        assertEquals("on", AdManager.adsStatus);
        assertEquals("stub_admob_interstitial", AdManager.interstitialId);
        // Depending on timing, the interstitial may still be loading or may already be loaded.
        assertTrue(AdManager.interstitialLoading || AdManager.interstitialAd.isLoaded());
        String[] next = new String[1];
        assertTrue(Host.waitFor(() -> (next[0] = nextName()) != null, 10000));
        assertTrue(SystemClock.uptimeMillis() - replied >= 2900);
        assertEquals(ConfigReadersTest.LANGUAGE, next[0]);
        // The language screen opens in splash mode.
        assertEquals(10, LanguageHelper.mode);
    }

    /** Without a config: offline, a later launch opens the main screen after 3 s; a failed request moves on at once. */
    @Test
    public void offlineAndFailedRequestMoveOn() {
        Host.setOnline(false);
        // With checkkk set, a language counts as already saved, so the splash goes to the main
        // screen rather than the language screen.
        Host.app().getSharedPreferences("language_change", 0).edit().putBoolean("checkkk", true).commit();
        Splash_Activity splash = (Splash_Activity) Host.launch();
        // Nothing has started at 2.9 s; by 3.1 s the main screen has.
        idle(2900);
        assertNull(nextName());
        idle(200);
        assertEquals(MainActivity.class.getName(), nextName());
        assertFalse(AdManager.configLoaded);
        // A failed config request moves on at once, starting the main screen again with no further
        // idling.
        new SplashErrorListener(splash).onErrorResponse(new VolleyError());
        assertEquals(MainActivity.class.getName(), nextName());
    }
}
