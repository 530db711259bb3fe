/*
 * Checks the translator and whistle tabs under Robolectric on a fixed tall screen. tab() builds
 * and resumes MainActivity, runs the main looper for a second, taps a tab and returns the pager's
 * fragment of the wanted type; the tests then work its views and media players directly. The
 * translator test measures 2 s on a stopwatch and expects a looping bark that stops by itself
 * after that length. The whistle test maps seek-bar positions to a frequency label and a raw
 * sound, and follows the player through start, pause and the activity leaving the screen.
 * WhistleFragment keeps this state in static fields, so they are reset before and after each test.
 */
package com.lannenix.prank.dog.call.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior.EMULATE;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;

import app.ads3.AdManager;
import app.evtelin.ui.TranslatorFragment;
import app.evtelin.ui.WhistleFragment;

/** Jobs 5 and 8: the translator's measure-then-bark cycle and picture swap, and the whistle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class TranslatorWhistleTest {
    /**
     * Kept in a field so the whistle test can move the same activity through pause, stop, start
     * and resume after tab() returns.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        Host.boot(true);
        AdManager.adsStatus = "off";
        MainActivity.navigationRequested = false;
        WhistleFragment.whistlePlaying = false;
        WhistleFragment.whistleIndex = 0;
    }

    @After
    public void tearDown() {
        WhistleFragment.whistlePlaying = false;
    }

    /** Opens the main screen and taps a tab, as a user does; returns that tab's page. */
    private <T extends Fragment> T tab(int tabId, int page, Class<T> type) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // idleFor moves the main looper's clock ahead one second and runs what falls due,
        // including callbacks the ad classes post to that looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.get().findViewById(tabId).performClick();
        // Confirms the tap moved the pager to the expected page before the fragment is looked up;
        // 1 is the translator, 4 the whistle.
        assertEquals(page, main.get().viewPager.getCurrentItem());
        return type.cast(main.get().getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get());
    }

    private static int picture(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void translatorMeasuresThenBarksForThatLength() throws Exception {
        TranslatorFragment t = tab(R.id.translator_rel, 1, TranslatorFragment.class);
        t.clickButton.performClick();
        // One tap puts the dog picture on top and the human below; the next tap puts the human
        // back on top.
        assertEquals(R.drawable.ic_dog_translator, picture(t.oneImage));
        assertEquals(R.drawable.ic_humun, picture(t.twoImage));
        t.clickButton.performClick();
        assertEquals(R.drawable.ic_humun, picture(t.oneImage));

        // Measure 2 s with the stopwatch.
        t.startButton.performClick();
        assertTrue(Host.waitFor(() -> t.timerText.getText().toString().equals("00 : 00 : 02"), 5000));
        t.pauseButton.performClick();
        // savedTime keeps the label read at pause, the length the bark is later held to.
        assertEquals("00 : 00 : 02", t.savedTime);
        assertEquals(View.VISIBLE, t.dogLayout.getVisibility());
        // As on a device, a call the player's state does not allow (start after stop) plays nothing.
        shadowOf(t.player).setInvalidStateBehavior(EMULATE);

        // The bark loops; stop ends it and start plays it again.
        t.startSecondButton.performClick();
        // The start is waited for rather than asserted at once, and the bark must loop.
        assertTrue(Host.waitFor(() -> t.player.isPlaying(), 5000));
        assertTrue(t.player.isLooping());
        t.stopSecondButton.performClick();
        assertFalse(t.player.isPlaying());
        shadowOf(t.player).setInvalidStateBehavior(EMULATE);
        t.startSecondButton.performClick();
        assertTrue(Host.waitFor(() -> t.player.isPlaying(), 5000));

        // It stops by itself at the measured length and goes back to the stopwatch.
        assertTrue(Host.waitFor(() -> t.secondLayout.getVisibility() == View.VISIBLE, 5000));
        // STOPPED rather than END: the player has been stopped, not released.
        assertEquals(State.STOPPED, shadowOf(t.player).getState());
        assertEquals(View.GONE, t.dogLayout.getVisibility());
        assertEquals("00 : 00 : 00", t.secondTimerText.getText().toString());
    }

    @Test
    public void whistleBarPicksFrequencyAndSoundAndStopsWithTheScreen() throws Exception {
        WhistleFragment w = tab(R.id.whistle_rel, 4, WhistleFragment.class);
        // Each pair is a seek-bar progress and the raw sound it must pick, matched by index with
        // hz. The labels step 22 Hz per unit (125 × 22 = 2750, 1000 × 22 = 22000), and 0 shows 1
        // Hz. 125 is the lowest progress tested that picks dog_whistle_2, while 124 still gives
        // dog_whistle_1.
        int[][] cases = {{1000, R.raw.dog_whistle_8}, {125, R.raw.dog_whistle_2}, {124, R.raw.dog_whistle_1},
                {0, R.raw.dog_whistle_1}};
        String[] hz = {"22000 Hz", "2750 Hz", "2728 Hz", "1 Hz"};
        for (int i = 0; i < cases.length; i++) {
            MediaPlayer before = WhistleFragment.whistlePlayer;
            WhistleFragment.seekBar.setProgress(cases[i][0]);
            // Moving the bar must release the old player, leaving it in END; before is null when
            // no player existed yet.
            assertTrue(before == null || shadowOf(before).getState() == State.END);
            assertEquals(hz[i], w.frequencyText.getText().toString());
            // getSourceResId names the raw resource the current player was created from.
            assertEquals(cases[i][1], shadowOf(WhistleFragment.whistlePlayer).getSourceResId());
        }

        WhistleFragment.seekBar.setProgress(500);
        MediaPlayer picked = WhistleFragment.whistlePlayer;
        WhistleFragment.startWhistleButton.performClick();
        // Start releases the player the bar chose and makes a new one for the same sound, so
        // whistlePlayer must be read again afterwards.
        assertEquals(State.END, shadowOf(picked).getState());
        assertEquals(R.raw.dog_whistle_5, shadowOf(WhistleFragment.whistlePlayer).getSourceResId());
        assertTrue(WhistleFragment.whistlePlayer.isPlaying());
        assertTrue(WhistleFragment.whistlePlayer.isLooping());
        // The bar is disabled while the whistle plays and enabled again on pause, so the sound
        // cannot change mid-play.
        assertFalse(WhistleFragment.seekBar.isEnabled());
        WhistleFragment.pauseWhistleButton.performClick();
        assertFalse(WhistleFragment.whistlePlayer.isPlaying());
        assertTrue(WhistleFragment.seekBar.isEnabled());

        // Leaving the screen stops it; back on it, start plays again.
        WhistleFragment.startWhistleButton.performClick();
        // Stopping the activity must stop the sound; after resume the start button shows again and
        // a tap plays once more.
        main.pause().stop();
        assertFalse(WhistleFragment.whistlePlayer.isPlaying());
        main.start().resume();
        assertEquals(View.VISIBLE, WhistleFragment.startWhistleButton.getVisibility());
        WhistleFragment.startWhistleButton.performClick();
        assertTrue(WhistleFragment.whistlePlayer.isPlaying());
    }
}
