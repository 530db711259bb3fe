/*
 * Robolectric tests rewrite the served ad config, launch the app through Host and check what the
 * user sees. They cover the loading dialog around interstitials, banner and native areas that fill
 * or hide, the app-open dialog on return, the per-unit click cap and the stored revenue. Each test
 * writes adconfig.json through serve before launching. setUp and tearDown call resetAds so the
 * static AdManager state starts over for every test. Screens are started from the intent the
 * previous one fired, or built with ActivityController when a test must pause and resume them.
 */
package com.lannenix.prank.dog.call.simulator;

import static com.lannenix.prank.dog.call.simulator.Host.idle;
import static com.lannenix.prank.dog.call.simulator.Host.resetAds;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.view.*;


import com.google.android.gms.ads.*;
import com.lannenix.prank.dog.call.simulator.Activity.*;
import com.lannenix.prank.dog.call.simulator.Langyage.Language_activity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.*;
import java.nio.file.Files;

import app.ads3.AdManager;
import dialogs.LoadingAdsDialog;
import utils.AdUtils;

/** Job 11: the served config drives interstitial, banner, native, app-open ads; daily cap; revenue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class AdsTest {
    /**
     * Thirty seconds is the longest each Host.waitFor polls before its assertion fails.
     */
    private static final long WAIT = 30000;
    /**
     * The served config is read from here, under the working directory's target folder; serve
     * overwrites the file and tearDown deletes it.
     */
    private static final File SERVED = new File(System.getProperty("user.dir"), "target/server/adconfig.json");

    @Before
    public void setUp() throws Exception {
        resetAds();
        Host.boot(true);
    }

    @After
    public void tearDown() throws Exception {
        // Deleting the file keeps one test's status and network from reaching the next test.
        SERVED.delete();
        resetAds();
    }

    @Test
    public void admobInterstitialThenBannerAndNativeAndRevenue() throws Exception {
        // Running the whole AdMob flow first leaves the shown ad in AdManager.interstitialAd,
        // whose listener is read below.
        interstitialThenAdAreasFill("g");
        Object ad = AdManager.interstitialAd.interstitialAd;
        // Reflection reads the private onPaidEventListener field of the ad's runtime class, which
        // lets the test fire paid events by hand.
        OnPaidEventListener paid = (OnPaidEventListener) field(ad, "onPaidEventListener").get(ad);
        // The long constructor of AdValue is not public, so setAccessible is needed before
        // newInstance.
        Constructor<AdValue> value = AdValue.class.getDeclaredConstructor(long.class);
        value.setAccessible(true);
        // Together the two events give 750000, and the assertion expects that sum to be stored as
        // 0.75, one millionth of it, added onto a total that starts at zero.
        paid.onPaidEvent(value.newInstance(500000L));
        paid.onPaidEvent(value.newInstance(250000L));
        // The 1e-6 tolerance absorbs float rounding in the summed total.
        assertEquals(0.75f, Host.app().getSharedPreferences("My_ad_pref", 0)
                .getFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", 0), 1e-6);
    }

    @Test
    public void appLovinInterstitialThenBannerAndNative() throws Exception {
        // The same path runs with MAX ads; the revenue check is made only for AdMob.
        interstitialThenAdAreasFill("a");
    }

    @Test
    public void adsOffMovesOnAndHidesAdAreas() throws Exception {
        // With ads off, the splash must still start its next screen, and no dialog may appear at
        // all.
        serve("off", "g");
        Host.launch();
        assertTrue(Host.waitFor(() -> Host.nextStarted() != null, WAIT));
        Activity main = Host.start(new Intent(Host.app(), MainActivity.class));
        assertEquals(View.GONE, main.findViewById(R.id.rel_ads).getVisibility());
        assertEquals(View.GONE, overview().findViewById(R.id.relative_ads_views).getVisibility());
        // One second of idle gives any delayed ad logic time to show a dialog before the count is
        // checked.
        idle(1000);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void appOpenAdOnReturnButNotOverSplash() throws Exception {
        serve("on", "g");
        // setup runs create, start and resume, so the splash is in front when its timers fire.
        ActivityController<Splash_Activity> splash = Robolectric.buildActivity(Splash_Activity.class).setup();
        assertTrue(Host.waitFor(() -> Host.nextStarted() != null, WAIT));
        // The splash is backgrounded before the main screen comes up, as in a real hand-off.
        splash.pause().stop();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The dialogs shown so far form the baseline; only the return below may add one.
        int shown = ShadowDialog.getShownDialogs().size();
        main.pause().stop();
        idle(1000);
        // Coming back from the background is what triggers the app-open ad.
        main.restart().resume();
        idle(1000);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        // The app-open ad is announced by a LoadingAdsDialog, which is already dismissed after a
        // second of idle.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingAdsDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        main.pause().stop();
        idle(1000);
        // Returning to the splash adds no dialog, so the count stays at the baseline plus one.
        splash.restart().resume();
        idle(1000);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void clickedUnitCappedForADay() throws Exception {
        // The clicks are counted before any config is served. The later expectation of no dialog
        // shows that they reached the AdMob click file and passed its daily cap.
        for (int i = 0; i < 100; i++) {
            AdUtils.logAdClick(Host.app(), "stub_admob_interstitial_splash");
        }
        serve("on", "g");
        Host.launch();
        assertTrue(Host.waitFor(() -> Host.nextStarted() != null, WAIT));
        // Once the unit is capped, the splash moves on without showing its interstitial, so no
        // dialog appears.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        // a day later the count restarts: the main screen's launch interstitial shows
        SharedPreferences clicks = Host.app().getSharedPreferences("setting_admod.pref", 0);
        // Moving the window start back by 86400000 ms, one day, makes the next check clear the
        // whole file.
        clicks.edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis() - 86400000L).apply();
        Host.start(new Intent(Host.app(), MainActivity.class));
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoadingAdsDialog, WAIT));
        // The cleared file gives the default 0 for the unit that had 100 clicks.
        assertEquals(0, clicks.getInt("stub_admob_interstitial_splash", 0));
    }

    /** An AdMob interstitial that fails to show still lets the splash move on. */
    @Test
    public void failedShowMovesOn() throws Exception {
        serve("on", "g");
        Host.launch();
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoadingAdsDialog, WAIT));
        // The full-screen callback is read from the ad's private field so that a show failure can
        // be simulated.
        Object ad = AdManager.interstitialAd.interstitialAd;
        ((FullScreenContentCallback) field(ad, "fullScreenContentCallback").get(ad))
                .onAdFailedToShowFullScreenContent(new AdError(0, "not shown"));
        assertEquals(Language_activity.class.getName(), Host.nextName());
        // The loading dialog is dismissed on the failure path as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Left before its ad's turn, the splash shows none and still moves on. */
    @Test
    public void splashLeftBeforeItsAdMovesOn() throws Exception {
        serve("on", "g");
        // The splash is paused and stopped right after setup, before its ad's turn comes.
        Robolectric.buildActivity(Splash_Activity.class).setup().pause().stop();
        assertTrue(Host.waitFor(() -> Host.nextStarted() != null, WAIT));
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }

    /** A MAX ad closed while the splash is paused lets it move on once it is back in front. */
    @Test
    public void appLovinAdClosedWhilePausedMovesOnAtResume() throws Exception {
        serve("on", "a");
        ActivityController<Splash_Activity> splash = Robolectric.buildActivity(Splash_Activity.class).setup();
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoadingAdsDialog, WAIT));
        // The splash is paused while the MAX ad is up, and the idle second lets the ad close in
        // the background.
        splash.pause();
        idle(1000);
        // No next screen is started while the splash is not in front.
        assertNull(Host.nextStarted());
        splash.resume();
        // Resuming alone, without any idling, is enough to start the language screen.
        assertEquals(Language_activity.class.getName(), Host.nextName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Shared path for both networks: serve the config and wait for the splash interstitial, then
     * check that the click window started and wait for the hand-off to the language screen. After
     * that it opens the main and overview screens and waits for their banner and native areas to
     * fill.
     */
    private void interstitialThenAdAreasFill(String network) throws Exception {
        serve("on", network);
        Host.launch();
        assertTrue(Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoadingAdsDialog, WAIT));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the first show starts the day over which each unit's clicks are counted
        assertTrue(Host.app().getSharedPreferences(network.equals("a") ? "setting_applovin.pref" : "setting_admod.pref", 0)
                .contains("KEY_FIRST_TIME"));
        // While the interstitial is up, the splash has not started anything yet.
        assertNull(Host.nextStarted());
        // A one-element array lets the lambda hand the started intent out, since a lambda can
        // capture only effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(Host.waitFor(() -> (next[0] = Host.nextStarted()) != null, WAIT));
        assertEquals(Language_activity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Activity main = Host.start(new Intent(Host.app(), MainActivity.class));
        assertTrue(Host.waitFor(() -> filled(main.findViewById(R.id.banner_container)), WAIT));
        Activity overview = overview();
        assertTrue(Host.waitFor(() -> filled(overview.findViewById(R.id.fl_adplaceholder)), WAIT));
        // Exactly one dialog in total: opening the main and overview screens showed no further
        // interstitial.
        assertEquals(1, ShadowDialog.getShownDialogs().size()); // the first interstitial only
    }

    private static Activity overview() {
        return Host.start(new Intent(Host.app(), Overview_Activity.class).putExtra("name", "Husky"));
    }

    private static boolean filled(View container) {
        // A container counts as filled only when it is visible and holds at least one child; a
        // visible empty one fails.
        return container.getVisibility() == View.VISIBLE && ((ViewGroup) container).getChildCount() > 0;
    }

    private static void serve(String status, String network) throws Exception {
        // Reads the template config and rewrites every quoted "on" and "g" in it, so one file
        // serves any status and network.
        String served = new String(Files.readAllBytes(new File(System.getProperty("user.dir"),
                "stubs/server/data/adconfig.json").toPath()));
        // Any other value in the template that equals "on" or "g" is replaced as well.
        Files.write(SERVED.toPath(), served.replace("\"on\"", "\"" + status + "\"")
                .replace("\"g\"", "\"" + network + "\"").getBytes());
    }
    private static Field field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not at its superclasses, so the
        // named field must be declared there.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

}
