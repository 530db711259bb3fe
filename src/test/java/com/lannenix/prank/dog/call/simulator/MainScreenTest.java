/*
 * Tests the main screen: the permission request that gates the five-page pager, the tab bar and
 * its tap guard, the side drawer's items, the back key, and the network receivers registered while
 * offline. setUp turns ads off and puts the screen's statics in splash mode. Each test calls
 * Host.boot itself, because only the permission test starts without granted permissions. The
 * helpers read starts from Host's queue, so each assertion consumes the start it checks, in the
 * order the taps made them.
 */
package com.lannenix.prank.dog.call.simulator;

import static com.lannenix.prank.dog.call.simulator.Host.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.lannenix.prank.dog.call.simulator.Activity.Exit_Activity;
import com.lannenix.prank.dog.call.simulator.Activity.FeedbackActivity;
import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;
import com.lannenix.prank.dog.call.simulator.Langyage.Language_activity;
import com.nabinbhandari.android.permissions.PermissionsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import app.ads3.AdManager;
import app.evtelin.ui.FakeCallFragment;
import app.evtelin.ui.SoundFragment;
import util.LanguageHelper;

/** Job 3: the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class MainScreenTest {
    /**
     * Selected tab icons in tab order (sound, translator, training, fake call, whistle); OFF holds
     * the unselected icons in the same order.
     */
    private static final int[] ON = {R.drawable.ic_soundselect, R.drawable.ic_translatorselect,
            R.drawable.ic_training_select, R.drawable.ic_fake_call_select, R.drawable.ic_whistle_select};
    private static final int[] OFF = {R.drawable.ic_sound, R.drawable.ic_translator, R.drawable.ic_training,
            R.drawable.ic_fake_call, R.drawable.ic_whistle};

    @Before
    public void setUp() {
        // Only these statics are set here, not the full Host.resetAds.
        AdManager.adsStatus = "off";
        MainActivity.navigationRequested = false;
        LanguageHelper.mode = 10;
    }

    @After
    public void tearDown() {
        MainActivity.navigationRequested = false;
        LanguageHelper.mode = 0;
    }

    @Test
    public void deniedPermissionsAskAgainGrantedGiveThePager() throws Exception {
        // Permissions start out missing, so the new main screen has to ask for them.
        Host.boot(false);
        MainActivity main = main();
        // A denial leaves the pager without an adapter and makes the app ask again; answer fails
        // if no second request was started.
        answer(false);
        assertNull(main.viewPager.getAdapter());
        answer(true);
        // After the grant nothing else is started, and the pager holds its five pages.
        assertNull(Host.nextStarted());
        assertEquals(5, main.viewPager.getAdapter().getCount());
    }

    @Test
    public void tabsFollowThePageBehindA500msTapGuard() throws Exception {
        Host.boot(true);
        MainActivity main = main();
        View[] tabs = {main.soundLayout, main.translatorLayout, main.trainingLayout, main.fakeCallLayout, main.whistleLayout};
        assertTabs(main, 0);
        // The first tap comes after a second of looper time; afterTap times the later taps from
        // lastClickTime.
        idle(1000);
        tabs[2].performClick();
        assertTabs(main, 2);
        // At 499 ms after the last accepted tap the guard still holds, so the whistle tap is
        // ignored and page 2 stays.
        afterTap(main, 499);
        tabs[4].performClick();
        assertTabs(main, 2);
        // At exactly 500 ms each tap is taken, walking pages 4, 3, 1 and 0 so every tab is checked
        // as selected once.
        for (int page : new int[]{4, 3, 1, 0}) {
            afterTap(main, 500);
            tabs[page].performClick();
            assertTabs(main, page);
        }
    }

    @Test
    public void drawerItemsVersionAndBack() throws Exception {
        Host.boot(true);
        MainActivity main = main();
        // Rate and share both use the store page built from the package name.
        String store = "https://play.google.com/store/apps/details?id=" + main.getPackageName();
        assertEquals("1.0", main.versionText.getText().toString());
        idle(1000);
        main.settingsImage.performClick();
        // isDrawerOpen reads true only once the slide has settled, which frame brings about.
        frame(main);
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        main.backImage.performClick();
        frame(main);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The drawer opens the language screen in drawer mode, mode 0, unlike the splash's 10.
        main.languageLayout.performClick();
        assertEquals(Language_activity.class.getName(), started());
        assertEquals(0, LanguageHelper.mode);
        main.rateLayout.performClick();
        assertEquals(store, Host.nextStarted().getDataString());
        main.shareLayout.performClick();
        // Share starts a chooser, and the intent it wraps carries the store address as its text.
        Intent share = Host.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));
        main.privacyLayout.performClick();
        assertEquals(main.getString(R.string.privacy_policy_url), Host.nextStarted().getDataString());
        main.feedbackLayout.performClick();
        assertEquals(FeedbackActivity.class.getName(), started());
        // Back on the main screen opens the exit screen.
        main.onBackPressed();
        assertEquals(Exit_Activity.class.getName(), started());
    }

    /** Offline, the main screen and its sounds and fake-call pages wait for the network; leaving it ends that wait. */
    @Test
    public void offlineReceiversEndWithTheScreen() throws Exception {
        Host.boot(true);
        Host.setOnline(false);
        // Built with a controller rather than Host.start so the test can take the screen through
        // pause, stop and destroy.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1000);
        // One receiver each for the main screen, the sounds page and the fake-call page.
        assertEquals(3, offlineReceivers());
        main.pause().stop().destroy();
        // Destroying the screen must unregister all three.
        assertEquals(0, offlineReceivers());
    }

    private static long offlineReceivers() {
        // Counts by receiver type across everything registered on the Application, so receivers of
        // other types are not counted.
        return shadowOf(Host.app()).getRegisteredReceivers().stream().map(r -> r.broadcastReceiver)
                .filter(r -> r instanceof MainActivity.ConnectivityReceiver || r instanceof SoundFragment.SoundNetworkReceiver
                        || r instanceof FakeCallFragment.NetworkChangeReceiver).count();
    }

    private static MainActivity main() {
        return (MainActivity) Host.start(new Intent(Host.app(), MainActivity.class));
    }

    private static String started() {
        return Host.nextStarted().getComponent().getClassName();
    }

    private static void afterTap(MainActivity main, long ms) {
        // Idles until ms after the last accepted tap. For example, with lastClickTime 2000, the
        // clock at 2100 and ms 499, this calls idle(399) and leaves the clock at 2499.
        idle(main.lastClickTime + ms - SystemClock.elapsedRealtime());
    }

    /** Runs the drawer's slide to its end, as the device's frames do. */
    private static void frame(MainActivity main) {
        // A second of looper time covers the slide; computeScroll then lets the drawer's drag
        // helper finish settling, and the short idle runs whatever that left on the looper.
        idle(1000);
        main.drawerLayout.computeScroll();
        idle(10);
    }

    /** Answers the permission dialog the app started, as the user does. */
    private static void answer(boolean grant) {
        Intent ask = Host.nextStarted();
        // The app asks through PermissionsActivity; starting it makes the system permission
        // request, which is popped from the queue just below.
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        Activity dialog = Host.start(ask);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, Host.nextStarted().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(dialog).getLastRequestedPermission();
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so granting only needs
        // the shadow grant; denying fills every slot with PERMISSION_DENIED.
        int[] results = new int[asked.requestedPermissions.length];
        if (grant) {
            shadowOf(Host.app()).grantPermissions(asked.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // Delivering the results makes the dialog finish, as a real answer from the user does.
        dialog.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        assertTrue(dialog.isFinishing());
    }

    private static void assertTabs(MainActivity main, int page) {
        assertEquals(page, main.viewPager.getCurrentItem());
        ImageView[] icons = {main.soundImage, main.translatorImage, main.trainingImage, main.fakeCallImage, main.whistleImage};
        TextView[] texts = {main.soundText, main.translatorText, main.trainingText, main.fakeCallText, main.whistleText};
        for (int i = 0; i < 5; i++) {
            // The selected tab shows its ON icon and blue text; every other tab shows its OFF icon
            // and grey text.
            assertEquals((i == page ? ON : OFF)[i], shadowOf(icons[i].getDrawable()).getCreatedFromResId());
            assertEquals(Color.parseColor(i == page ? "#4FA4F1" : "#B3B7BB"), texts[i].getCurrentTextColor());
        }
    }
}
