/*
 * Tests the sounds tab and the sound play screen against the served sound list. It covers the grid
 * loading and its error view; the play screen's volume, looping, delay timer and cleanup; and the
 * grid's recovery when the network comes back. Loads run on other threads over the network, so the
 * tests wait in real time with Host.waitFor. The delay countdown keeps reposting itself, so
 * runUntil steps it task by task instead of idling the looper.
 */
package com.lannenix.prank.dog.call.simulator;

import static com.lannenix.prank.dog.call.simulator.Host.setOnline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.TimeoutError;
import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;
import com.lannenix.prank.dog.call.simulator.Activity.Sound_Play_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ads3.AdManager;
import app.evtelin.ui.SoundErrorListener;
import app.evtelin.ui.SoundFragment;

/** Job 4: the sound grid from the content server, offline and back online, and the sound play screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class SoundsTest {
    @Before
    public void setUp() throws Exception {
        // There is no resetAds here: only the ads switch and the navigation flag are set before
        // each test.
        Host.boot(true);
        AdManager.adsStatus = "off";
        MainActivity.navigationRequested = false;
    }

    /** Opens the main screen and taps the sounds tab, as a user does. */
    private static SoundFragment soundPage() throws Exception {
        MainActivity main = (MainActivity) Host.start(new Intent(Host.app(), MainActivity.class));
        // A second of looper time lets the screen finish its start-up work before the sounds tab
        // is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.sound_rel).performClick();
        assertEquals(0, main.viewPager.getCurrentItem());
        // The sounds page is picked from the fragment manager by type, not by position.
        return (SoundFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SoundFragment).findFirst().get();
    }

    private static int rows(SoundFragment page) {
        RecyclerView.Adapter<?> adapter = page.recyclerView.getAdapter();
        // No adapter yet counts as zero rows, so the waits can poll before the first load ends.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Runs main-looper tasks one by one (the countdown reposts itself at once, so idling never ends). */
    private static boolean runUntil(BooleanSupplier done) {
        // Stops after 100 tasks even if done never holds, so a check that fails can't spin
        // forever; the result is the final check.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return done.getAsBoolean();
    }

    @Test
    public void gridOpensSoundPlayThatPlaysPausesAndCountsDown() throws Exception {
        SoundFragment page = soundPage();
        // The served list has four sounds.
        assertTrue(Host.waitFor(() -> rows(page) == 4, 10000));
        assertEquals(View.GONE, page.noDataLayout.getVisibility());
        assertTrue(Host.visibleTexts(page.recyclerView).contains("Angry Dog"));
        // Calling the error listener directly acts as a failed reload, and it shows the no-data
        // view over the filled grid.
        new SoundErrorListener(page).onErrorResponse(new TimeoutError()); // a later load fails
        assertEquals(View.VISIBLE, page.noDataLayout.getVisibility());
        page.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = Host.nextStarted();
        assertEquals(Sound_Play_Activity.class.getName(), open.getComponent().getClassName());

        Sound_Play_Activity play = (Sound_Play_Activity) Host.start(open);
        assertTrue(Host.visibleTexts(play.getWindow().getDecorView()).contains("Angry Dog"));
        // The image loads on another thread, so this waits in real time.
        assertTrue(Host.waitFor(() -> play.soundImage.getDrawable() != null, 10000));

        // Volume keys move the bar one step; the text shows the stream's volume in percent.
        AudioManager audio = (AudioManager) play.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        play.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("54.0", play.volumeText.getText().toString());

        // No delay: play streams the served sound at once, looping as the switch says; pause stops it.
        play.loopSwitch.setChecked(true);
        play.playButton.performClick();
        assertTrue(play.mediaPlayer.isPlaying());
        assertTrue(play.mediaPlayer.isLooping());
        assertEquals("https://content-server.example/dog_sound/sound/dog_2.ogg",
                shadowOf(play.mediaPlayer).getSourceUri().toString());
        play.pauseButton.performClick();
        assertFalse(play.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, play.playButton.getVisibility());
        MediaPlayer first = play.mediaPlayer;

        // 5 s delay: the countdown screen comes first; cancel drops it, else the sound starts at 5 s.
        play.timerSpinner.setSelection(1);
        // A spinner's selection reaches its listener through the looper, so the looper is idled
        // before play.
        shadowOf(Looper.getMainLooper()).idle();
        play.playButton.performClick();
        // The earlier player is released, and its shadow is in END.
        assertEquals(State.END, shadowOf(first).getState()); // the next play frees the one before
        assertEquals(View.VISIBLE, play.secondLayout.getVisibility());
        // Cancelling returns to the main layout. The 6 s of clock and the idle that follow show
        // that the pending 5 s start was dropped too.
        play.cancelText.performClick();
        assertEquals(View.VISIBLE, play.mainLayout.getVisibility());
        assertEquals(View.VISIBLE, play.playButton.getVisibility());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(play.mediaPlayer.isPlaying());

        play.playButton.performClick();
        // Partway through the 5 s delay the sound is still silent.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        assertTrue(runUntil(() -> play.countdownText.getText().toString().equals("0:03")));
        assertFalse(play.mediaPlayer.isPlaying());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // Two more seconds reach the 5 s mark, so the sound starts and the player controls come
        // back.
        assertTrue(runUntil(play.mediaPlayer::isPlaying));
        assertEquals(View.VISIBLE, play.mainLayout.getVisibility());
        assertEquals(View.VISIBLE, play.pauseButton.getVisibility());

        // Leaving the screen stops the sound; without a network play only asks for one.
        play.backButton.performClick();
        assertFalse(play.mediaPlayer.isPlaying());
        // Offline, play only shows a toast; going online again afterwards keeps the later steps
        // loading.
        setOnline(false);
        play.playButton.performClick();
        assertEquals("Please on Internet connection...", ShadowToast.getTextOfLatestToast());
        setOnline(true);

        // Backing out during a countdown ends it with the screen.
        ActivityController<Sound_Play_Activity> again = Robolectric.buildActivity(Sound_Play_Activity.class, open).setup();
        again.get().timerSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        again.get().playButton.performClick();
        again.get().backButton.performClick();
        again.pause().stop().destroy();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // The condition never holds, so exactly 100 tasks run, giving any countdown tick still
        // queued the chance to change the text.
        runUntil(() -> false);
        assertEquals("00:00", again.get().countdownText.getText().toString());

        // A sound that can't be opened plays nothing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(open.getStringExtra("dog_sound")), new IOException());
        Sound_Play_Activity broken = (Sound_Play_Activity) Host.start(open);
        broken.playButton.performClick();
        assertEquals(View.VISIBLE, broken.playButton.getVisibility());
    }

    @Test
    public void offlineShowsNoDataThenLoadsOnceWhenNetworkReturns() throws Exception {
        // The page starts offline, so its first load can't run.
        setOnline(false);
        SoundFragment page = soundPage();
        assertEquals(View.VISIBLE, page.noDataLayout.getVisibility());
        // Retry while offline only shows the connect message and leaves the grid empty.
        page.retryButton.performClick();
        assertEquals(Host.app().getString(R.string.please_Connect_Your_Internet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(page));

        setOnline(true);
        // The connectivity broadcast is what the page's receiver waits for, and it starts the
        // load.
        Host.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(Host.waitFor(() -> rows(page) > 0, 10000));
        assertEquals(View.GONE, page.noDataLayout.getVisibility());
        // A later network change reloads the grid; it must not list the sounds twice.
        RecyclerView.Adapter<?> first = page.recyclerView.getAdapter();
        Host.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(Host.waitFor(() -> page.recyclerView.getAdapter() != first, 10000));
        assertEquals(4, rows(page));
    }
}
