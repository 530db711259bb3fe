/*
 * Plays one of eight looping whistle sounds chosen with a seek bar, which also shows a frequency
 * figure in Hz. Moving the bar releases the old player and builds one for the new index. Start
 * builds the player again, loops it and locks the bar, and the stop listener or onPause stops it
 * and unlocks the bar. Views, player, index and playing flag are static so the static nested
 * WhistleStopListener can reach them. As a result they are shared by every instance of this
 * fragment.
 */
package app.evtelin.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;
import com.lannenix.prank.dog.call.simulator.R;

public class WhistleFragment extends Fragment  {
    public static SeekBar seekBar;
    public TextView frequencyText;
    public static ImageView startWhistleButton, pauseWhistleButton;
    /**
     * True between a start and the next stop; keeps start from building a second player and stop
     * from acting on an idle one.
     */
    public static boolean whistlePlaying = false;
    /**
     * Sound index from 0 to 7 set by the seek bar; it keeps its last value, 0 at first, until the
     * bar changes.
     */
    public static int whistleIndex;
    public static MediaPlayer whistlePlayer;


    @Override
    public void onPause() {
        super.onPause();
        // Stops a playing whistle when the fragment pauses and resets the controls as the stop
        // listener does; a player that is not playing is left untouched.
        if (whistlePlayer != null) {
            if (whistlePlayer .isPlaying()) {
                whistlePlayer .stop();
                startWhistleButton.setVisibility(View.VISIBLE);
                pauseWhistleButton.setVisibility(View.GONE);
                seekBar.setEnabled(true);
                whistlePlaying = false;
            }
        }
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_whistle, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These static fields end up holding the widgets of the most recently created view, and
        // those are what onPause and WhistleStopListener act on.
        seekBar = view.findViewById(R.id.seekbar);
        frequencyText = view.findViewById(R.id.progress);
        startWhistleButton = view.findViewById(R.id.btStart);
        pauseWhistleButton = view.findViewById(R.id.btpause);

        MainActivity.loadingLayout.setVisibility(View.GONE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Runs on every progress change and builds a new player for the selected sound each
            // time, releasing the previous one.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (whistlePlayer != null) {
                    whistlePlayer.release();
                }
                // every eighth of the bar (125 steps of progress) selects the next whistle sound
                whistleIndex = Math.min(progress / 125, 7);

                // displayed frequency scales progress 0..1000 to 1..22000 Hz
                int frequency = (int) (progress / 1000.0f * 21999 + 1);

                // Example: progress 400 gives index 3 (400 / 125) and frequency (int)(0.4 × 21999
                // + 1) = 8800 Hz; progress 1000 gives 8, capped to 7, and 22000 Hz. The cap keeps
                // any non-negative progress inside the eight branches below.
                if (whistleIndex == 0) {
                    whistlePlayer = MediaPlayer.create(getActivity(), R.raw.dog_whistle_1);
                } else if (whistleIndex == 1) {
                    whistlePlayer = MediaPlayer.create(getActivity(), R.raw.dog_whistle_2);
                } else if (whistleIndex == 2) {
                    whistlePlayer = MediaPlayer.create(getActivity(), R.raw.dog_whistle_3);
                } else if (whistleIndex == 3) {
                    whistlePlayer = MediaPlayer.create(getActivity(), R.raw.dog_whistle_4);
                } else if (whistleIndex == 4) {
                    whistlePlayer = MediaPlayer.create(getActivity(), R.raw.dog_whistle_5);
                } else if (whistleIndex == 5) {
                    whistlePlayer = MediaPlayer.create(getActivity(), R.raw.dog_whistle_6);
                } else if (whistleIndex == 6) {
                    whistlePlayer = MediaPlayer.create(getActivity(), R.raw.dog_whistle_7);
                } else if (whistleIndex == 7) {
                    whistlePlayer = MediaPlayer.create(getActivity(), R.raw.dog_whistle_8);
                }
                frequencyText.setText(String.valueOf(frequency) + " Hz");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        startWhistleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while already playing does nothing.
                if (!whistlePlaying) {
                    // The player is rebuilt for the current index, since the previous one may have
                    // been stopped; the previous one is released.
                    if (whistlePlayer != null) {
                        whistlePlayer.release();
                    }
                    // Same index-to-sound mapping as onProgressChanged.
                    if (whistleIndex == 0) {
                        whistlePlayer = MediaPlayer.create(getActivity(), R.raw.dog_whistle_1);
                    } else if (whistleIndex == 1) {
                        whistlePlayer = MediaPlayer.create(getActivity(), R.raw.dog_whistle_2);
                    } else if (whistleIndex == 2) {
                        whistlePlayer = MediaPlayer.create(getActivity(), R.raw.dog_whistle_3);
                    } else if (whistleIndex == 3) {
                        whistlePlayer = MediaPlayer.create(getActivity(), R.raw.dog_whistle_4);
                    } else if (whistleIndex == 4) {
                        whistlePlayer = MediaPlayer.create(getActivity(), R.raw.dog_whistle_5);
                    } else if (whistleIndex == 5) {
                        whistlePlayer = MediaPlayer.create(getActivity(), R.raw.dog_whistle_6);
                    } else if (whistleIndex == 6) {
                        whistlePlayer = MediaPlayer.create(getActivity(), R.raw.dog_whistle_7);
                    } else if (whistleIndex == 7) {
                        whistlePlayer = MediaPlayer.create(getActivity(), R.raw.dog_whistle_8);
                    }
                    // Looped so the whistle keeps sounding until stop or onPause.
                    whistlePlayer.setLooping(true);
                    whistlePlayer.start();
                    startWhistleButton.setVisibility(View.GONE);
                    pauseWhistleButton.setVisibility(View.VISIBLE);
                    // The bar is locked while playing because any progress change would release
                    // the player that is sounding.
                    seekBar.setEnabled(false);
                    whistlePlaying = true;
                }
            }
        });
        pauseWhistleButton.setOnClickListener(new WhistleStopListener());


    }
    /**
     * Stops the whistle and restores the controls; the stopped player is not restarted but
     * replaced by the next start or bar change.
     */
    public static final class WhistleStopListener implements View.OnClickListener {

        @Override
        public final void onClick(View view) {
            if (whistlePlaying) {
                seekBar.setEnabled(true);
                whistlePlayer.stop();
                startWhistleButton.setVisibility(View.VISIBLE);
                pauseWhistleButton.setVisibility(View.GONE);
                whistlePlaying = false;
            }
        }
    }
}
