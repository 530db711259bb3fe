/*
 * Plays one dog sound passed in by intent, either at once or after a countdown picked in a
 * spinner, with a volume bar and a loop switch. onCreate finds the views, calls AdManager to show
 * an interstitial and load a native ad, and builds the timer choices. The spinner position sets
 * delayMs through timerOptions. A play tap builds a fresh MediaPlayer, but only with a network. It
 * either starts the player or starts countdownTicker, which reposts itself on handler until
 * delayMs has passed, then starts the player and calls resetPlayback. The listeners and lifecycle
 * methods share mediaPlayer, handler and the countdown fields, and stop or release the player when
 * the screen pauses, goes back or ends.
 */
package com.lannenix.prank.dog.call.simulator.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lannenix.prank.dog.call.simulator.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import util.LanguageHelper;

import app.ads3.AdManager;

/**
 * The activity is its own spinner listener, so timer choices arrive in onItemSelected.
 */
public class Sound_Play_Activity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    public RelativeLayout secondLayout;
    public Spinner timerSpinner;
    public LinearLayout mainLayout;
    /**
     * Spinner labels built in onCreate. The label at position i names the delay in
     * timerOptions[i].
     */
    public ArrayList<String> timerLabels;
    public String dogName;
    public MediaPlayer mediaPlayer;
    public ImageView backButton;
    public ImageView soundImage;
    public TextView headerText;
    public SeekBar volumeSeekBar;
    public TextView volumeText;
    public Switch loopSwitch;
    public ImageView soundImage2;
    public TextView subHeaderText;
    public ImageView playButton;
    public TextView cancelText;
    /**
     * Used both as the zero delay for handler posts and as the empty flag set passed to
     * setStreamVolume.
     */
    public static final int ZERO  = 0;
    public String dogThumb;
    public TextView countdownText;
    public String dogSound;
    /**
     * SystemClock.uptimeMillis reading taken when a countdown starts. elapsedMillis is measured
     * from it.
     */
    public long startMillis;
    public int seconds;
    public int minutes;
    public ImageView pauseButton;
    public Handler handler;
    public long elapsedMillis;
    public long displayMillis = 0;
    /**
     * Countdown length in ms, taken from the selected spinner position. 0 means the sound starts
     * on the tap itself. It stays 0 until the spinner reports a selection.
     */
    public int delayMs;
    public TextView dogNameText;
    public String nativeAdId = "";
    public String adId = "";

    /**
     * Delays in ms, indexed by spinner position: off 0, 5s 5000, 15s 15000, 30s 30000, 1m 60000,
     * 3m 180000. It must keep the same order and length as timerLabels, or onItemSelected picks
     * the wrong delay or indexes past the end.
     */
    public Integer[] timerOptions = new Integer[]{ZERO, 5000,15000,30000,60000,180000};
    // Counts the elapsed time and starts the sound once the selected delay has passed.
    public Runnable countdownTicker = new Runnable() {
        @Override
        public final void run() {
            // Example with a 3m timer and 75500 ms elapsed: seconds 75, minutes 1, seconds 15, so
            // the text shows 1:15. It counts up to 3:00, not down.
            elapsedMillis = SystemClock.uptimeMillis() - startMillis;
            displayMillis = elapsedMillis;
            seconds = (int) (displayMillis / 1000);
            minutes = seconds / 60;
            seconds = seconds % 60;
            countdownText.setText("" + minutes + ":"
                    + String.format("%02d", seconds));
            // The ticker reposts itself before the check. Once the delay is reached,
            // resetPlayback's removeCallbacks drops that pending post, so the loop stops right
            // after the sound starts.
            handler.postDelayed(this, ZERO);
            if (elapsedMillis >= delayMs) {
                // The player was created and its looping set in the play tap, which ran before any
                // posted tick, so loop mode is already in place here.
                mediaPlayer.start();
                soundImage.clearAnimation();
                resetPlayback();
            }
        }
    };

    /**
     * Picks the native and interstitial ids by AdManager.network: "g" takes the first pair, any
     * other value takes the applovin pair. It must run before onCreate reads adId and nativeAdId.
     */
    public final void loadAdIds() {
        if (AdManager.network.equals("g")) {
            nativeAdId = AdManager.nativeBannerId;
            adId= AdManager.interstitialSplashId;
        } else {
            nativeAdId = AdManager.applovinNativeBannerId;
            adId= AdManager.applovinInterstitialSplashId;
        }
    }

    /**
     * Stops the ticker and returns from the countdown layout to the main layout, then zeroes every
     * timing field and shows 00:00. The player is not touched.
     */
    public final void resetPlayback() {
        handler.removeCallbacks(countdownTicker);
        secondLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        // The nested checks always pass, so this block ends with pause shown and play hidden. The
        // cancel tap swaps them back afterwards.
        if (mainLayout.getVisibility() == View.VISIBLE) {
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
            if (playButton.getVisibility() == View.VISIBLE) {
                playButton.setVisibility(View.GONE);
                pauseButton.setVisibility(View.VISIBLE);
            }
        }
        elapsedMillis = 0;
        startMillis = 0;
        displayMillis = 0;
        seconds=0;
        minutes=0;
        countdownText.setText("00:00");
    }

    @Override
    public final void onBackPressed() {
        // Stops the player but keeps the object, clearing its loop flag and the image animation.
        // onDestroy later releases it.
        super.onBackPressed();
        countdownText.setText("00:00");
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            soundImage.clearAnimation();
            mediaPlayer.setLooping(false);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The saved language code, empty if none was saved, is handed to LanguageHelper before
        // super.onCreate and before the layout is inflated.
        SharedPreferences mypref = getSharedPreferences("language_change", MODE_PRIVATE);
        String checkLanguage = mypref.getString("check_language", "");
        LanguageHelper.applyLanguage(checkLanguage, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_play);

        mainLayout = (LinearLayout) findViewById(R.id.relativ_main);
        backButton = (ImageView) findViewById(R.id.back);
        headerText = (TextView) findViewById(R.id.tet_hader);
        soundImage = (ImageView) findViewById(R.id.sound_img);
        volumeSeekBar = (SeekBar) findViewById(R.id.seekbar);
        volumeText = (TextView) findViewById(R.id.vol_number);
        timerSpinner = (Spinner) findViewById(R.id.spinner);
        countdownText = (TextView) findViewById(R.id.tvCountdown);
        subHeaderText = (TextView) findViewById(R.id.text_hader2);
        soundImage2 = (ImageView) findViewById(R.id.sound_imag2);
        loopSwitch = (Switch) findViewById(R.id.loopSwitch);
        pauseButton = (ImageView) findViewById(R.id.pause);
        playButton = (ImageView) findViewById(R.id.play);
        cancelText = (TextView) findViewById(R.id.cancel);
        secondLayout = (RelativeLayout) findViewById(R.id.relativ_second);
        dogNameText = (TextView) findViewById(R.id.tex_dog);
        // Name, thumbnail and sound come only from these intent extras. The name fills three text
        // views, the thumbnail two images, and the sound is parsed as a Uri on each play tap.
        dogName = getIntent().getStringExtra("dog_name");
        dogThumb = getIntent().getStringExtra("dog_thumb");
        dogSound = getIntent().getStringExtra("dog_sound");



        // Ids must be chosen before the interstitial is requested and the native ad block reads
        // nativeAdId.
        loadAdIds();
        AdManager.showInterstitial(Sound_Play_Activity.this, adId, new AdLoadCallback());

        RelativeLayout parentLayout = (RelativeLayout) findViewById(R.id.relative_ads_views);
        // The native ad container shows only when ads are "on" (in any case) and a network is
        // available. Otherwise it is hidden.
        if (AdManager.adsStatus.equalsIgnoreCase("on")) {
            if (!AdManager.isNetworkAvailable(this)) {
                parentLayout.setVisibility(View.GONE);
            } else {
                // Tries the network-specific native id first and falls back to AdManager.nativeId.
                // If both are empty, the container is hidden.
                if (!nativeAdId.equals("")) {
                    FrameLayout fl_adplaceholder = findViewById(R.id.fl_adplaceholder);

                    ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmer_container_native);
                    app.ads2.AdManager.getInstance().loadNativeAd(this, nativeAdId, fl_adplaceholder, shimmerFrameLayout);

                } else if (!AdManager.nativeId.equals("")) {
                    FrameLayout fl_adplaceholder = findViewById(R.id.fl_adplaceholder);

                    ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmer_container_native);
                    app.ads2.AdManager.getInstance().loadNativeAd(this, AdManager.nativeId, fl_adplaceholder, shimmerFrameLayout);
                } else {
                    parentLayout.setVisibility(View.GONE);
                }
            }
        } else {
            parentLayout.setVisibility(View.GONE);
        }
        headerText.setText(dogName);
        subHeaderText.setText(dogName);
        dogNameText.setText(dogName);
        Glide.with(this).load(dogThumb).centerCrop().into(soundImage);
        Glide.with(this).load(dogThumb).centerCrop().into(soundImage2);
        timerSpinner.setOnItemSelectedListener(this);

        // The order must match timerOptions, since onItemSelected maps the selected position
        // straight into that array.
        timerLabels = new ArrayList<>();
        timerLabels.add("off");
        timerLabels.add("5s");
        timerLabels.add("15s");
        timerLabels.add("30s");
        timerLabels.add("1m");
        timerLabels.add("3m");

        ArrayAdapter<String> timerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, timerLabels);
        timerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timerSpinner.setAdapter(timerAdapter);


        // The seek bar spans 0 to the music stream's maximum and starts at the current volume, so
        // one step of the bar is one volume step.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(currentVolume);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Flags 0 asks the system to show no volume UI. The seek bar is the only visible
                // control.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, ZERO);
                // The percentage is read back from the stream after setting it. Example: volume 7
                // of 15 gives 46.67, ceil gives 47.0, and the double is shown as 47.0.
                double newVolPersentage = Math.ceil((double) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100);
                volumeText.setText("" + newVolPersentage);
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Created on the main thread in onCreate, so countdownTicker runs on the UI thread and may
        // touch views. The play listener below needs it to exist first.
        handler = new Handler();
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                // Plays only if a network is active or connecting. Otherwise a toast is shown and
                // no player is created.
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

                if (isConnected) {
                    // Each tap builds a new player from the dogSound Uri and releases the previous
                    // one. A sound that can't be opened gives no player, and nothing plays.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = MediaPlayer.create(Sound_Play_Activity.this, Uri.parse(dogSound));
                    if (mediaPlayer == null) {
                        return;
                    }
                    // Restores the play button when the sound ends. With looping on, MediaPlayer
                    // does not report completion, so the pause button stays.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public final void onCompletion(MediaPlayer mediaPlayer) {
                            playButton.setVisibility(View.VISIBLE);
                            pauseButton.setVisibility(View.GONE);
                            soundImage.clearAnimation();
                        }
                    });
                    // With a delay, the countdown layout replaces the main layout and
                    // countdownTicker starts the player later. With no delay, playback starts now
                    // and pause replaces play.
                    if (delayMs != 0) {
                        startMillis = SystemClock.uptimeMillis();
                        handler.postDelayed(countdownTicker, ZERO);
                        secondLayout.setVisibility(View.VISIBLE);
                        mainLayout.setVisibility(View.GONE);
                    } else {
                        pauseButton.setVisibility(View.VISIBLE);
                        playButton.setVisibility(View.GONE);
                        mediaPlayer.start();
                    }
                    // Looping follows the switch as it is at tap time. Changing the switch later
                    // has no effect until the next play tap.
                    if (loopSwitch.isChecked()) {
                        mediaPlayer.setLooping(true);
                    } else {
                        mediaPlayer.setLooping(false);
                    }
                } else {
                    Toast.makeText(Sound_Play_Activity.this, "Please on Internet connection...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                pauseButton.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                // stop, not pause: resuming needs another play tap, which releases this player and
                // builds a new one.
                mediaPlayer.stop();
                soundImage.clearAnimation();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // resetPlayback leaves pause shown, so the buttons are swapped after it. A
                // countdown cancelled before the sound starts leaves the player created but not
                // started.
                resetPlayback();
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes timerOptions directly. The view at child 0 is the spinner's shown
        // selection, restyled white, 14, centered and bold on each choice.
        delayMs = timerOptions[position];
        ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.white));
        ((TextView) parent.getChildAt(0)).setTextSize(14);
        ((TextView) parent.getChildAt(0)).setGravity(Gravity.CENTER);
        ((TextView) parent.getChildAt(0)).setTypeface(Typeface.DEFAULT_BOLD);

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen stops the player and clears its loop flag and animation, like
        // onBackPressed, but keeps the player for onDestroy to release.
        countdownText.setText("00:00");
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.setLooping(false);
            soundImage.clearAnimation();

        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A countdown still running ends with the screen, and so does the player.
        handler.removeCallbacks(countdownTicker);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        int currentVolume;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        try {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                // The volume moves one step via the seek bar, whose listener applies it. The seek
                // bar clamps values below 0 or above the maximum. The key is consumed, so the
                // system does not move the volume a second step.
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 1;
                volumeSeekBar.setProgress(currentVolume);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 1;
                volumeSeekBar.setProgress(currentVolume);
                return true;
            }
        } catch (Error error) {

        }

        // Keys other than the two volume keys, and a volume key whose handling threw an Error,
        // fall through to the default handling.
        return super.onKeyDown(keyCode, keyEvent);
    }
}
