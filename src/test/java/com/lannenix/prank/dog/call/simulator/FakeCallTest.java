/*
 * Walks the fake-call feature end to end under Robolectric with ads off. It covers the call list
 * on the main screen, the overview's delay choice and countdown, the ringing incoming screen and
 * the video call screen. Each screen is started from the intent the previous one fired, taken
 * through Host.nextStarted. idle moves time forward so countdowns and timers can be checked at
 * exact points. Connectivity, cameras and permission answers are set through Robolectric shadows.
 */
package com.lannenix.prank.dog.call.simulator;

import static com.lannenix.prank.dog.call.simulator.Host.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.TimeoutError;

import com.lannenix.prank.dog.call.simulator.Activity.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;


import app.ads3.AdManager;
import app.evtelin.ui.FakeCallErrorListener;
import app.evtelin.ui.FakeCallFragment;
import app.evtelin.ui2.CallTimerTask;

/** Job 7: fake call list, overview (delay, countdown), incoming call, video call. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class FakeCallTest {
    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true); // animations move only with the test's clock
        AdManager.adsStatus = "off";
        AdManager.configLoaded = true; // so the main screen does not reload it when the network returns
    }

    @After
    public void tearDown() {
        // Both static flags are reset because they outlive a single test in the same JVM.
        AdManager.configLoaded = MainActivity.navigationRequested = false;
    }

    @Test
    public void offlineThenListOpensOverviewIncomingAndVideoCall() throws Exception {
        Host.boot(true);
        // The active network is saved so it can be restored after a lost connection has been
        // simulated.
        ConnectivityManager cm = (ConnectivityManager) Host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        RecyclerView list = showList(Host.start(new Intent(Host.app(), MainActivity.class)));
        View noData = ((View) list.getParent()).findViewById(R.id.nodatafound);
        // With no network, the list shows the no-data view, and retry only shows a toast.
        assertEquals(View.VISIBLE, noData.getVisibility());
        ((View) list.getParent()).findViewById(R.id.retry_btn).performClick();
        assertEquals(Host.app().getString(R.string.please_Connect_Your_Internet), ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // The connectivity broadcast is what makes the fragment load again once the network is
        // back.
        Host.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(Host.waitFor(() -> list.getChildCount() == 3, 30000));
        assertEquals(View.GONE, noData.getVisibility());
        Object shown = list.getAdapter(); // a later network change reloads: the calls must not be listed twice
        Host.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A second broadcast swaps in a new adapter; still having three rows shows that the reload
        // replaces the calls rather than appending them.
        assertTrue(Host.waitFor(() -> list.getAdapter() != shown, 30000));
        idle(100);
        assertEquals(3, list.getChildCount());
        assertEquals("[Golden Retriever, Beagle, Husky]", Host.visibleTexts(list).toString());
        // A timeout error passed to the list's error listener brings the no-data view back.
        new FakeCallErrorListener(FragmentManager.findFragment(list)).onErrorResponse(new TimeoutError()); // a later load fails
        assertEquals(View.VISIBLE, noData.getVisibility());
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick(); // within 500 ms: dropped
        var overview = (Overview_Activity) Host.start(Host.nextStarted());
        // Only the first click started a screen.
        assertNull(Host.nextStarted());
        // A five-second delay is chosen.
        overview.findViewById(R.id.second_5).performClick();
        overview.findViewById(R.id.call).performClick();
        idle(20);
        // After 20 ms, 4.98 s remain and the countdown shows 0:4; the controls stay hidden while
        // it runs.
        assertEquals("0:4", text(overview, R.id.tvCountdown));
        assertEquals(View.GONE, overview.findViewById(R.id.relativ_main).getVisibility());
        idle(3500);
        // At 3.52 s, 1.48 s remain, shown as 0:1.
        assertEquals("0:1", text(overview, R.id.tvCountdown));
        idle(1500);
        // At 5.02 s the countdown has ended and reads Fin.
        assertEquals("Fin", text(overview, R.id.tvCountdown));

        var incoming = (FakeCAll_Diler_Activity) Host.start(Host.nextStarted());
        // The overview finishes when it hands over to the incoming call.
        assertTrue(overview.isFinishing());
        // Row 0 was Golden Retriever, so the incoming call carries that name.
        assertEquals("Golden Retriever", text(incoming, R.id.textname));
        assertEquals("ring true, vibrate true", ringing(incoming));
        assertTrue(incoming.mediaPlayer.isLooping());
        // Answering stops both the ringtone and the vibration.
        incoming.findViewById(R.id.mrisiv).performClick();
        assertEquals("ring false, vibrate false", ringing(incoming));

        // Camera 0 faces back and camera 1 faces front, so the preview must open camera 1.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // back
        ShadowCamera.addCameraInfo(1, front);
        // Building the screen with a controller lets the test pause, stop and destroy it later.
        ActivityController<FakeCall_Risiv_Activity> callScreen = Robolectric.buildActivity(FakeCall_Risiv_Activity.class,
                Host.nextStarted()).setup();
        var call = callScreen.get();
        assertTrue(incoming.isFinishing());
        VideoView video = call.findViewById(R.id.videoview);
        assertEquals("https://content-server.example/dog_translator/video/call_1.mp4", shadowOf(video).getVideoPath());
        MediaPlayer player = new MediaPlayer();
        // onPrepared is called by hand with a fresh player to check that the screen makes the
        // video loop and starts it.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping() && video.isPlaying());
        SurfaceView preview = call.findViewById(R.id.surfaceView);
        // Firing the preview's surface callbacks is what opens the camera.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(preview.getHolder());
        }
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // The call clock counts up as hh:mm:ss, and two seconds must pass.
        assertTrue(Host.waitFor(() -> text(call, R.id.video_time).equals("00:00:02"), 10000));
        call.backbutton.performClick(); // leaving the call ends its timer
        assertTrue(call.isFinishing());
        callScreen.pause().stop().destroy();
        // Scheduling after destroy throws IllegalStateException, which shows that the call's timer
        // was cancelled.
        assertThrows(IllegalStateException.class, () -> call.timer.schedule(new CallTimerTask(call), 0));
    }

    @Test
    public void customDelayKeptCameraAskedOffCallsAtOnceHangUp() throws Exception {
        Host.boot(false);
        // The overview is opened directly with a name and a position.
        Intent intent = new Intent(Host.app(), Overview_Activity.class).putExtra("name", "Husky")
                .putExtra("position", 2);
        var overview = (Overview_Activity) Host.start(intent);
        overview.findViewById(R.id.custome).performClick();
        // The picker is set to 1 minute and 5 seconds, 65 s in all.
        picker(R.id.numpicker_minutes).setValue(1);
        picker(R.id.numpicker_seconds).setValue(5);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // OK writes the chosen delay to the countdown as m:s.
        assertEquals("1:5", text(overview, R.id.tvCountdown));
        overview.findViewById(R.id.custome).performClick();
        // Reopening the picker shows the delay chosen before.
        assertEquals(1, picker(R.id.numpicker_minutes).getValue());
        assertEquals(5, picker(R.id.numpicker_seconds).getValue());
        // Cancel leaves the 1:5 delay in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();

        overview.findViewById(R.id.call).performClick();
        // After the camera is denied, the call button asks again.
        answerCameraPermission(false); // asked again
        answerCameraPermission(true);
        idle(20);
        // 20 ms after the grant, 64.98 s remain, shown as 1:4.
        assertEquals("1:4", text(overview, R.id.tvCountdown));
        assertEquals(View.GONE, overview.findViewById(R.id.relativ_main).getVisibility());
        // 66 s of idle passes the 65 s delay, and the next intent carries the name under selja1.
        idle(66000);
        assertEquals("Husky", Host.nextStarted().getStringExtra("selja1"));

        // A new overview starts with the delay off.
        var again = (Overview_Activity) Host.start(intent); // "off", the default: at once
        again.findViewById(R.id.call).performClick();
        // With the delay off, the timer view stays hidden and the incoming screen starts without
        // waiting.
        assertEquals(View.GONE, again.findViewById(R.id.rl_timer).getVisibility());
        var incoming = (FakeCAll_Diler_Activity) Host.start(Host.nextStarted());
        assertEquals("Husky", text(incoming, R.id.textname));
        incoming.findViewById(R.id.back).performClick(); // hang up
        assertEquals("ring false, vibrate false", ringing(incoming));
        assertTrue(incoming.isFinishing());
        // Hanging up starts no other screen.
        assertNull(Host.nextStarted());
    }

    private static RecyclerView showList(Activity main) {
        // Opens the fake call page, then idles 500 ms for its fragment to attach.
        main.findViewById(R.id.fake_rel).performClick();
        idle(500);
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof FakeCallFragment) {
                // The list lives in the view of the FakeCallFragment, which is found among the
                // screen's fragments.
                return f.getView().findViewById(R.id.recycler_fackcall);
            }
        }
        throw new AssertionError("no fake call page");
    }

    /** The host's part: the user's answer to the system dialog. */
    private static void answerCameraPermission(boolean grant) {
        // The call button first started a permission screen, which is started here so its result
        // can be delivered to it.
        Activity dialog = Host.start(Host.nextStarted());
        Host.nextStarted(); // Android's own dialog
        if (grant) {
            shadowOf(Host.app()).grantPermissions(Manifest.permission.CAMERA);
        }
        // Request code 1 is sent with 0 for granted and -1 for denied, the values of
        // PERMISSION_GRANTED and PERMISSION_DENIED.
        dialog.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{grant ? 0 : -1});
    }

    private static String ringing(FakeCAll_Diler_Activity incoming) {
        Vibrator vibrator = (Vibrator) Host.app().getSystemService(Context.VIBRATOR_SERVICE);
        // Putting both states in one string lets a single assertion check the ringtone and the
        // vibration together.
        return "ring " + incoming.mediaPlayer.isPlaying() + ", vibrate " + shadowOf(vibrator).isVibrating();
    }

    private static NumberPicker picker(int id) {
        // The pickers belong to the latest dialog, which is the delay picker.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
