/*
 * Static helpers shared by every test and by the start command, all working on the single
 * Application that Robolectric creates for each test. A run calls boot before it starts any
 * activity, because boot creates the startup provider, rebinds the process lifecycle owner to this
 * Application, and sets up media and permissions. After that, start and launch create activities,
 * and nextStarted and nextName read what those activities asked to open. waitFor and idle move the
 * main looper so posted work runs, and resetAds puts the statics that outlive a test back to their
 * first values.
 */
package com.lannenix.prank.dog.call.simulator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;
import com.lannenix.prank.dog.call.simulator.Ads.admob.AppOpenManager;

import app.ads3.AdManager;
import model.AdHolder;
import util.LanguageHelper;

/**
 * Does the Android host's part that Robolectric leaves out: creates the manifest's startup provider,
 * gives MediaPlayer its media, answers the permission dialog, and lets real network replies reach the
 * main looper. Used by the start command and the tests.
 */
public final class Host {
    /**
     * Only static helpers live here, so no instance is ever made.
     */
    private Host() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What the device does before the first activity: providers, media, granted permissions. */
    public static void boot(boolean grantPermissions) throws Exception {
        // Creating the provider runs the androidx.startup initializers listed under this
        // authority, as a device does before any activity starts.
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.lannenix.prank.dog.call.simulator.androidx-startup");
        // androidx.startup sets ProcessLifecycleOwner up once per JVM: give it to this test's
        // Application as a new process has it.
        ProcessLifecycleOwner process = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        // Restores the values a new owner starts with: both counters at 0 and the pause and stop
        // flags true. The first activity start in this test then counts as the process coming to
        // the foreground, not as a resume left over from an earlier test.
        for (String counter : new String[]{"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
            Field field = ProcessLifecycleOwner.class.getDeclaredField(counter);
            field.setAccessible(true);
            field.set(process, counter.endsWith("Sent") ? (Object) true : (Object) 0);
        }
        // attach is private, so it is reached by reflection; it hooks the owner to this test's
        // Application so its lifecycle follows this test's activities.
        Method attach = ProcessLifecycleOwner.class.getDeclaredMethod("attach", Context.class);
        attach.setAccessible(true);
        attach.invoke(process, app());
        // Every data source reports a 1000 ms length and prepares with no delay, so MediaPlayer
        // calls reach the prepared state instead of failing for want of media.
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // With grantPermissions false, the requested permissions stay missing and the app has to
        // ask for them, which the permission-flow test relies on.
        if (grantPermissions) {
            // Grants exactly the permissions the manifest requests, read back through the package
            // manager.
            PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            shadowOf(app()).grantPermissions(info.requestedPermissions);
        }
    }

    /** Runs the main looper, advancing its clock by step, until done or timeoutMs of real time. */
    public static boolean waitFor(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        // The deadline is wall-clock time, not looper time, because replies from real network
        // threads take real time to arrive.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            // Each pass moves looper time by 50 ms and runs what became due; the 20 ms sleep then
            // lets other threads post their results. With timeoutMs 10000 the loop gives up after
            // ten real seconds, whatever looper time has passed by then.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Starts the launcher activity of the manifest, as the home screen does. */
    public static Activity launch() {
        // The launcher intent names its component, so start can load the class from it.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** Starts the activity an intent names. */
    public static Activity start(Intent intent) {
        try {
            // Needs an explicit component: an intent without one, such as a view intent for an
            // address, fails here on the null component.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // setup runs create, start and resume and makes the activity visible, so the returned
            // screen already has its layout.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        // Each call removes the intent it returns from the queue, so two calls see two different
        // starts.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** app.ads3.AdManager's statics and the other app statics as a new process has them (the JVM outlives each test's app). */
    public static void resetAds() throws Exception {
        // Blanks every public String field first, then sets the other fields and the one String
        // that needs a value. A String field added to AdManager is therefore reset without a
        // change here.
        for (Field f : AdManager.class.getFields()) {
            if (f.getType() == String.class) f.set(null, "");
        }
        AdManager.network = "g";
        AdManager.adsStatus = "off";
        AdManager.adsClickLimit = 2;
        AdManager.adsClickCount = AdManager.adCounter = 0;
        AdManager.firstClickInterstitial = 1;
        AdManager.configLoaded = AdManager.interstitialLoading = AdManager.adsDisabled = false;
        AdManager.interstitialAd = new AdHolder();
        // AppOpenManager has a single instance for the JVM, so its ad and flags are cleared on
        // that instance.
        AppOpenManager.getInstance().primaryAd = null;
        AppOpenManager.getInstance().isBlocked = AppOpenManager.getInstance().skipNextResume = false;
        // These statics also outlive a test; LanguageTest shows that mode decides how the language
        // screen behaves.
        MainActivity.navigationRequested = false;
        LanguageHelper.mode = 0;
    }

    public static void setOnline(boolean online) {
        // Online gives a connected Wi-Fi network; offline sets no active network, so
        // getActiveNetworkInfo returns null.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Runs the main looper for ms of looper time. */
    public static void idle(long ms) {
        // Only looper time moves here, so nothing waits for work on other threads; waitFor covers
        // that case.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The next screen's class, or a view intent's address. */
    public static String nextName() {
        // Consumes the next start, just as nextStarted does.
        Intent next = nextStarted();
        // An intent with a component gives its class name, one without (such as the rate or
        // privacy link) gives its data address, and no start gives null.
        return next == null ? null : next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName();
    }

    /** The texts a user can see on a screen. */
    public static List<String> visibleTexts(View view) {
        // Texts come in depth-first layout order, each parent before its children.
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE (INVISIBLE or GONE) hides its whole subtree, so its children
        // are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass counts, buttons included; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
