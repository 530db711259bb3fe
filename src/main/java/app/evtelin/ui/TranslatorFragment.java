/*
 * Runs a stopwatch count and then a looped bark playback that lasts the counted time. The start
 * button schedules a StopwatchTask on the shared Timer. Pause stores the formatted count in
 * savedTime, resets it and shows the dog layout. The second start button schedules a
 * TimedPlaybackTask, which stops itself when its count matches savedTime, and the stop button can
 * end it early. Both tasks use the same elapsedSeconds and tickTask fields, and the player is
 * released and rebuilt after each pause or stop.
 */
package app.evtelin.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;
import com.lannenix.prank.dog.call.simulator.R;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public  class TranslatorFragment  extends Fragment  {
    public TextView timerText,secondTimerText;
    public ImageView startButton, pauseButton, clickButton, startSecondButton, stopSecondButton, twoImage, oneImage;
    /**
     * The task most recently scheduled, of either kind; pause and stop cancel whichever it is.
     */
    public TimerTask tickTask;
    public MediaPlayer player;
    public RelativeLayout dogLayout, secondLayout;
    public Timer timer;
    /**
     * Which way round the two images are shown; flipped by the click button.
     */
    public boolean humanMode = false;
    /**
     * Seconds counted by the running task; each tick adds 1.0, and pause, stop and the end of
     * playback reset it to 0.0.
     */
    public Double elapsedSeconds = 0.0;
    public ArrayList soundIds = new ArrayList();
    public int soundIndex;
    /**
     * Highest index into soundIds: nextInt(maxSoundIndex + 1) draws 0 to 5, one for each of the
     * six sounds added in onViewCreated.
     */
    public int maxSoundIndex = 5;
    /**
     * Formatted count such as "00 : 01 : 05", taken when pause is tapped and matched by
     * TimedPlaybackTask to end playback.
     */
    public String savedTime;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
       return inflater.inflate(R.layout.fragment_translator, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        timerText = view.findViewById(R.id.tvTimer);
        startButton = view.findViewById(R.id.btStart);
        pauseButton = view.findViewById(R.id.btPause);
        dogLayout = view.findViewById(R.id.relative_dog);
        secondLayout = view.findViewById(R.id.relativ_second);
        startSecondButton = view.findViewById(R.id.Start2);
        stopSecondButton = view.findViewById(R.id.stop2);
        secondTimerText = view.findViewById(R.id.Timer2);
        clickButton = view.findViewById(R.id.click);
        twoImage = view.findViewById(R.id.two_image);
        oneImage = view.findViewById(R.id.one_image);

        MainActivity.loadingLayout.setVisibility(View.GONE);
        // One Timer runs both task types. Cancelling a task stops its ticks but leaves the Timer
        // alive for the next one; the Timer itself ends with the view.
        timer = new Timer();
        clickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (humanMode) {
                    oneImage.setImageResource(R.drawable.ic_humun);
                    twoImage.setImageResource(R.drawable.ic_dog_translator);
                    humanMode = false;
                } else {
                    humanMode = true;
                    oneImage.setImageResource(R.drawable.ic_dog_translator);
                    twoImage.setImageResource(R.drawable.ic_humun);
                }
            }
        });
        new Handler();
        soundIds.add(R.raw.dog_s_1);
        soundIds.add(R.raw.dog_s_2);
        soundIds.add(R.raw.dog_s_3);
        soundIds.add(R.raw.dog_s_4);
        soundIds.add(R.raw.dog_s_5);
        soundIds.add(R.raw.dog_s_6);
        // pick one of the bark sounds at random
        soundIndex = new Random().nextInt(maxSoundIndex + 1);
        // soundIndex is chosen only here, so every rebuilt player in this view uses the same bark.
        player = MediaPlayer.create(getActivity(), (int) soundIds.get(soundIndex));
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new task each time, because a TimerTask that was scheduled once cannot be
                // scheduled again.
                tickTask = new StopwatchTask(TranslatorFragment.this);
                // A delay of 0 runs the first tick at once, so the display jumps to 00 : 00 : 01
                // and then advances once per 1000 ms.
                timer.scheduleAtFixedRate(tickTask, 0L, 1000L);
                pauseButton.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
            }
        });
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tickTask stays null until a start button has been tapped; without a task only
                // the layout and button swap below run.
                if (tickTask != null) {
                    // The count is captured before the reset so playback can later last the same
                    // number of seconds.
                    savedTime = formatElapsed(TranslatorFragment.this);
                    tickTask.cancel();
                    elapsedSeconds = 0.0;
                    timerText.setText(formatTime(0, 0, 0));
                }
                secondLayout.setVisibility(View.GONE);
                dogLayout.setVisibility(View.VISIBLE);
                // A new player is built because a stopped MediaPlayer cannot be started again
                // without preparing it. The old one is released first.
                player.release();
                player = MediaPlayer.create(getActivity(), (int) soundIds.get(soundIndex));
                pauseButton.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
                stopSecondButton.setVisibility(View.GONE);
                startSecondButton.setVisibility(View.VISIBLE);
            }
        });
        stopSecondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                player.stop();
                // Without a scheduled task only the player is replaced; the timer text and buttons
                // are left as they are.
                if (tickTask != null) {
                    player.stop();
                    tickTask.cancel();
                    elapsedSeconds = 0.0;
                    secondTimerText.setText(formatTime(0, 0, 0));
                    stopSecondButton.setVisibility(View.GONE);
                    startSecondButton.setVisibility(View.VISIBLE);
                }
                // A stopped player cannot start again, so it is released and the next start gets
                // a new one.
                player.release();
                player = MediaPlayer.create(getActivity(), (int) soundIds.get(soundIndex));
            }
        });
        startSecondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same Timer and tickTask as the stopwatch; pause has reset
                // elapsedSeconds, so the playback count starts from zero.
                tickTask = new TimedPlaybackTask(TranslatorFragment.this);
                timer.scheduleAtFixedRate(tickTask, 0L, 1000L);
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        timer.cancel();
    }

    /**
     * Rounds the seconds and splits them into hours, minutes and seconds, wrapping at one day.
     * Example: 3725.0 gives hour 1, remainder 125, then minute 2 and second 5, so "01 : 02 : 05";
     * 90000 wraps to 3600, which gives "01 : 00 : 00".
     */
    public static String formatElapsed(TranslatorFragment fragment) {
        int round = (int) Math.round(fragment.elapsedSeconds);
        int secondsTime = round % 86400;
        int thirdsSplit = secondsTime % 3600;
        return fragment.formatTime(thirdsSplit % 60, thirdsSplit / 60, secondsTime / 3600);
    }

    /**
     * Takes seconds, minutes and hours in that order but prints hours first, each padded to two
     * digits: formatTime(5, 2, 1) returns "01 : 02 : 05".
     */
    public String formatTime(int seconds, int minutes, int hours) {
        return "" + String.format("%02d", hours) + " : " + String.format("%02d", minutes) + " : " + String.format("%02d", seconds);
    }

}
