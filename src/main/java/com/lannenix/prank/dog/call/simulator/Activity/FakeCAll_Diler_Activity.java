/*
 * Simulates an incoming call. It shows an interstitial on entry, plays a looping ring sound,
 * vibrates in a repeating waveform and shows the caller name and image from the intent extras.
 * Hang-up and back stop the sound and vibration and leave the screen. Answer stops them, ignores
 * rapid repeat taps, shows another interstitial and only in its callback starts
 * FakeCall_Risiv_Activity and finishes. onDestroy releases the player.
 */
package com.lannenix.prank.dog.call.simulator.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import app.ads3.AdManager;

import com.bumptech.glide.Glide;
import com.lannenix.prank.dog.call.simulator.R;

import util.LanguageHelper;

public class FakeCAll_Diler_Activity extends AppCompatActivity {

    public MediaPlayer mediaPlayer;
    public ImageView hungup,answer,backbutton,avatarImage,bcg;
    public TextView textname;
    public int possition;
    public VibrationEffect vibrationEffect;
    public Vibrator vibrator;
    public String images_cat,videooo_cat;
    public String adId="";
    /**
     * Time of the last accepted answer tap on the elapsedRealtime clock, used for the 500 ms
     * debounce.
     */
    public long lastClickTime = 0;
    @Override
    public final void onBackPressed() {
        // Ring and vibration are stopped before leaving, so neither outlives the screen.
        mediaPlayer.stop();
        vibrator.cancel();
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player was created in onCreate and is released only here, after any stop.
        mediaPlayer.release();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        SharedPreferences languagePrefs = getSharedPreferences("language_change", MODE_PRIVATE);
        String language = languagePrefs.getString("check_language", "");
        LanguageHelper.applyLanguage(language, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fake_call_diler);
        if (AdManager.network.equals("g")) {
            adId = AdManager.interstitialSplashId;
        } else {
            adId = AdManager.applovinInterstitialSplashId;
        }

        // The entry interstitial's callback does nothing, so the screen setup below does not wait
        // on the ad.
        AdManager.showInterstitial(FakeCAll_Diler_Activity.this, adId, new FakeCallDilerNoOpListener());

        avatarImage =findViewById(R.id.imgg);
        textname =findViewById(R.id.textname);
        backbutton =findViewById(R.id.mback);
        answer=findViewById(R.id.mrisiv);
        hungup=findViewById(R.id.back);
        bcg =findViewById(R.id.bcg);
        // MediaPlayer.create returns a prepared player, so start can follow at once, and looping
        // keeps the ring going until stop.
        mediaPlayer = MediaPlayer.create(this,R.raw.audio_1);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
        // Waveform: 0 ms off, then 5000 ms at the default amplitude; repeat index 0 loops it
        // until cancel.
        long pattern[] = {0, 5000};
        int amplitudes[] = {0,VibrationEffect.DEFAULT_AMPLITUDE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrationEffect = VibrationEffect.createWaveform(pattern,amplitudes, 0);
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(vibrationEffect);
        }
        String name=getIntent().getStringExtra("selja1");
        textname.setText(name);
        images_cat = getIntent().getStringExtra("images_cat");
        videooo_cat = getIntent().getStringExtra("videooo_cat");
        // Bundle.getInt gives 0 when "possition_cat" is absent.
        possition= getIntent().getExtras().getInt("possition_cat");
        // One image URL feeds both views: centre-cropped as the avatar and loaded plainly as the
        // background.
        Glide.with(FakeCAll_Diler_Activity.this).load(images_cat).centerCrop().into(avatarImage);
        Glide.with(FakeCAll_Diler_Activity.this).load(images_cat).into(bcg);
        hungup.setOnClickListener(v -> {
            mediaPlayer.stop();
            vibrator.cancel();
            onBackPressed();
        });
        backbutton.setOnClickListener(v -> {
            mediaPlayer.stop();
            vibrator.cancel();
            onBackPressed();
        });
        

        answer.setOnClickListener(view -> {
            // Sound and vibration stop before the debounce check, so even an ignored tap silences
            // the ring.
            mediaPlayer.stop();
            if (vibrator != null) {
                vibrator.cancel();
            }

            // Ignore repeated taps within 500 ms.
            if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                return;
            }
            // For example, with an accepted tap at 10000 ms, a tap at 10300 ms returns early
            // because 300 is under 500.
            lastClickTime = SystemClock.elapsedRealtime();
            if (AdManager.network.equals("g")) {
                adId = AdManager.interstitialSplashId;
            } else {
                adId = AdManager.applovinInterstitialSplashId;
            }
            final Intent callIntent = new Intent(FakeCAll_Diler_Activity.this, FakeCall_Risiv_Activity.class);
            // These extras carry the video path and position to the answered-call screen, which
            // reads "Static_videopath".
            callIntent.putExtra("Static_videopath", videooo_cat);
            callIntent.putExtra("Static_possition", possition);

            // The next screen starts and this one finishes only when the ad manager calls
            // onProceed.
            AdManager.showInterstitial(FakeCAll_Diler_Activity.this, adId, new AdManager.AdCallback() {
                @Override
                public void onProceed() {
                    startActivity(callIntent);
                    finish();
                }
            });
        });
    }
}
