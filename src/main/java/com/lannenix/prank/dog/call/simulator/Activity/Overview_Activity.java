/*
 * Shows one item's title and thumbnail and lets the user pick a call delay: off, six fixed delays,
 * or a custom minutes-and-seconds value chosen in a dialog. Eight public boolean flags hold the
 * choice, and each tile listener sets exactly one of them true while swapping all eight tile
 * images so that only the chosen tile shows its selected drawable. When the call button is pressed
 * and camera permission is granted, the flags are read in a fixed order, and the delay is passed
 * to startCountdown in seconds and to animateProgress in milliseconds. If permission is not
 * granted, the permission request runs instead. A native ad is loaded into a placeholder only when
 * ads are on, the network is available and an ad id exists; otherwise the ad area is hidden.
 */
package com.lannenix.prank.dog.call.simulator.Activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.lannenix.prank.dog.call.simulator.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.nabinbhandari.android.permissions.Permissions;

import util.LanguageHelper;

import app.evtelin.ui2.OverviewCountdownTimer;
import app.evtelin.ui2.TimerSelectionTask;


public class Overview_Activity extends AppCompatActivity {
    /**
     * Delay selection flags. Each tile listener leaves exactly one of them true. The call handler
     * tests them in the same order they are declared here, so the first true flag decides the
     * delay.
     */
    public boolean offSelected = true;
    public boolean fiveSecondSelected = true;
    public boolean fifteenSecondSelected = true;
    public boolean thirtySecondSelected = true;
    public boolean oneMinuteSelected = true;
    public boolean threeMinuteSelected = true;
    public boolean fiveMinuteSelected = true;
    public boolean customSelected = true;

    /**
     * Assigned only inside the custom tile's listener, from a newly inflated dialog. The custom
     * branch of the call handler runs only after that tile has been tapped, which means these are
     * set by the time they are read.
     */
    public NumberPicker minutesPicker, secondsPicker;
    /**
     * countdownText shows the custom value in "minutes:seconds" form after the dialog's OK button
     * is pressed.
     */
    public TextView titleView, callButton,countdownText;
    /**
     * Read from the launching intent's extras. It is 0 when the "position" key is absent.
     */
    public int position;
    public ImageView iconView, offView, fiveSecondView, fifteenSecondView, thirtySecondView, oneMinuteView, threeMinuteView, fiveMinuteView, customView,backView;
    public RelativeLayout mainLayout, timerLayout;
    public ProgressBar progressBar;
    public String itemName;
    public String thumbUrl;
    public String videoUrl;

    /**
     * Native ad id picked by loadAdIds. An empty value makes onCreate fall back to the generic
     * native id, and if that is also empty the ad area is hidden.
     */
    public String adId = "";
    public long startTimeMillis = 0;

    /**
     * Interstitial id, picked in the same branch of loadAdIds as adId.
     */
    public String interstitialAdId = "";
    /**
     * Chooses between two sets of ids from the static ad manager. A network value equal to "g"
     * selects the first set, and any other value selects the second. Both fields are overwritten
     * on every call.
     */
    public final void loadAdIds() {
        if (app.ads3.AdManager.network.equals("g")) {
            adId = app.ads3.AdManager.nativeBannerId;
            interstitialAdId = app.ads3.AdManager.interstitialSplashId;
        } else {
            adId = app.ads3.AdManager.applovinNativeBannerId;
            interstitialAdId = app.ads3.AdManager.applovinInterstitialSplashId;
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The saved language code is applied before super.onCreate and setContentView, so it is
        // already in place when the layout is inflated. A missing preference gives an empty
        // string.
        SharedPreferences sharedPreferences = getSharedPreferences("language_change", Context.MODE_PRIVATE);
        String lang = sharedPreferences.getString("check_language", "");
        LanguageHelper.applyLanguage(lang, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overview);

        // Item name, thumbnail URL and video URL come from intent extras. Each is null if its
        // extra was not supplied.
        itemName = getIntent().getStringExtra("name");
        thumbUrl = getIntent().getStringExtra("thumb");
        videoUrl = getIntent().getStringExtra("video");
        position = getIntent().getExtras().getInt("position");
        mainLayout = findViewById(R.id.relativ_main);
        titleView = findViewById(R.id.title);
        iconView = findViewById(R.id.icon);
        callButton = findViewById(R.id.call);

        offView = findViewById(R.id.off);
        fiveSecondView = findViewById(R.id.second_5);
        fifteenSecondView = findViewById(R.id.second_15);
        thirtySecondView = findViewById(R.id.second_30);
        oneMinuteView = findViewById(R.id.one_min);
        threeMinuteView = findViewById(R.id.three_min);
        fiveMinuteView = findViewById(R.id.five_min);
        customView = findViewById(R.id.custome);
        backView = findViewById(R.id.aro);
        progressBar = findViewById(R.id.progressBar);
        timerLayout = findViewById(R.id.rl_timer);
        countdownText = findViewById(R.id.tvCountdown);


        // Glide loads the thumbnail URL into the icon view, tied to this activity's lifecycle.
        Glide.with(Overview_Activity.this).load(thumbUrl).into(iconView);
        titleView.setText(itemName);

        // Default shared preferences hold the last custom delay under the keys "Minutes" and
        // "Seconds". The custom tile's lambda and the OK listener capture this object.
        SharedPreferences mSharedPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Must run before the ad checks below, because they read adId.
        loadAdIds();
        RelativeLayout adsLayout = findViewById(R.id.relative_ads_views);
        // An ad is requested only when the status equals "on" ignoring case (for example "ON"
        // passes) and a network is available. Every other path hides the whole ad container.
        if (app.ads3.AdManager.adsStatus.equalsIgnoreCase("on")) {
            if (app.ads3.AdManager.isNetworkAvailable(Overview_Activity.this)) {
                if (!adId.equals("")) {
                    FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                    ShimmerFrameLayout shimmerFrameLayout =
                            findViewById(R.id.shimmer_container_native);
                    // The placeholder and shimmer views are handed to the ad loader together with
                    // the chosen id.
                    app.ads2.AdManager.getInstance().loadNativeAd(Overview_Activity.this, adId, frameLayout, shimmerFrameLayout);

                } else if (!app.ads3.AdManager.nativeId.equals("")) {
                    FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                    ShimmerFrameLayout shimmerFrameLayout =
                            findViewById(R.id.shimmer_container_native);
                    app.ads2.AdManager.getInstance().loadNativeAd(Overview_Activity.this, app.ads3.AdManager.nativeId, frameLayout, shimmerFrameLayout);
                } else {
                    adsLayout.setVisibility(View.GONE);
                }
            } else {
                adsLayout.setVisibility(View.GONE);
            }
        } else {
            adsLayout.setVisibility(View.GONE);
        }
        // Initial state: "off" is selected, so its tile shows the selected drawable and every
        // other tile shows its unselected drawable.
        offSelected = true;
        fiveSecondSelected = false;
        fifteenSecondSelected = false;
        thirtySecondSelected = false;
        oneMinuteSelected = false;
        threeMinuteSelected = false;
        customSelected = false;
        offView.setImageResource(R.drawable.call_sec_off);
        fiveSecondView.setImageResource(R.drawable.video_5s);
        thirtySecondView.setImageResource(R.drawable.video_30s);
        fifteenSecondView.setImageResource(R.drawable.video_15s);
        oneMinuteView.setImageResource(R.drawable.video_1m);
        threeMinuteView.setImageResource(R.drawable.video_3m);
        fiveMinuteView.setImageResource(R.drawable.video_5m);
        customView.setImageResource(R.drawable.video_custom);
        // Each tile listener follows the same pattern. It clears every other flag, sets its own,
        // gives its own tile the selected drawable and resets the other seven to their unselected
        // drawables. Without clearing the others, an earlier flag would win the ordered test in
        // the call handler.
        offView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                offSelected = true;
                fiveSecondSelected = false;
                fifteenSecondSelected = false;
                thirtySecondSelected = false;
                oneMinuteSelected = false;
                threeMinuteSelected = false;
                fiveMinuteSelected = false;
                customSelected = false;
                offView.setImageResource(R.drawable.call_sec_off);
                fiveSecondView.setImageResource(R.drawable.video_5s);
                thirtySecondView.setImageResource(R.drawable.video_30s);
                fifteenSecondView.setImageResource(R.drawable.video_15s);
                oneMinuteView.setImageResource(R.drawable.video_1m);
                threeMinuteView.setImageResource(R.drawable.video_3m);
                fiveMinuteView.setImageResource(R.drawable.video_5m);
                customView.setImageResource(R.drawable.video_custom);


            }
        });
        // Selects the 5-second delay; the call handler maps it to 5 seconds and 5000 ms.
        fiveSecondView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offSelected = false;
                fiveSecondSelected = true;
                fifteenSecondSelected = false;
                thirtySecondSelected = false;
                oneMinuteSelected = false;
                threeMinuteSelected = false;
                fiveMinuteSelected = false;
                customSelected = false;
                fiveSecondView.setImageResource(R.drawable.call_sec_5s);
                offView.setImageResource(R.drawable.video_off);
                thirtySecondView.setImageResource(R.drawable.video_30s);
                fifteenSecondView.setImageResource(R.drawable.video_15s);
                oneMinuteView.setImageResource(R.drawable.video_1m);
                threeMinuteView.setImageResource(R.drawable.video_3m);
                fiveMinuteView.setImageResource(R.drawable.video_5m);
                customView.setImageResource(R.drawable.video_custom);

            }
        });

        // Selects the 15-second delay; the call handler maps it to 15 seconds and 15000 ms.
        fifteenSecondView.setOnClickListener(v -> {
            offSelected = false;
            fiveSecondSelected = false;
            fifteenSecondSelected = true;
            thirtySecondSelected = false;
            oneMinuteSelected = false;
            threeMinuteSelected = false;
            fiveMinuteSelected = false;
            customSelected = false;
            fifteenSecondView.setImageResource(R.drawable.call_sec_15s);
            fiveSecondView.setImageResource(R.drawable.video_5s);
            thirtySecondView.setImageResource(R.drawable.video_30s);
            offView.setImageResource(R.drawable.video_off);
            oneMinuteView.setImageResource(R.drawable.video_1m);
            threeMinuteView.setImageResource(R.drawable.video_3m);
            fiveMinuteView.setImageResource(R.drawable.video_5m);
            customView.setImageResource(R.drawable.video_custom);


        });

        // Selects the 30-second delay; the call handler maps it to 30 seconds and 30000 ms.
        thirtySecondView.setOnClickListener(view -> {
            offSelected = false;
            fiveSecondSelected = false;
            fifteenSecondSelected = false;
            thirtySecondSelected = true;
            oneMinuteSelected = false;
            threeMinuteSelected = false;
            fiveMinuteSelected = false;
            customSelected = false;
            thirtySecondView.setImageResource(R.drawable.call_sec_30s);
            fiveSecondView.setImageResource(R.drawable.video_5s);
            offView.setImageResource(R.drawable.video_off);
            fifteenSecondView.setImageResource(R.drawable.video_15s);
            oneMinuteView.setImageResource(R.drawable.video_1m);
            threeMinuteView.setImageResource(R.drawable.video_3m);
            fiveMinuteView.setImageResource(R.drawable.video_5m);
            customView.setImageResource(R.drawable.video_custom);


        });

        // Selects the one-minute delay; the call handler maps it to 60 seconds and 60000 ms.
        oneMinuteView.setOnClickListener(view -> {
            offSelected = false;
            fiveSecondSelected = false;
            fifteenSecondSelected = false;
            thirtySecondSelected = false;
            oneMinuteSelected = true;
            threeMinuteSelected = false;
            fiveMinuteSelected = false;
            customSelected = false;
            oneMinuteView.setImageResource(R.drawable.call_sec_1m);
            fiveSecondView.setImageResource(R.drawable.video_5s);
            thirtySecondView.setImageResource(R.drawable.video_30s);
            fifteenSecondView.setImageResource(R.drawable.video_15s);
            offView.setImageResource(R.drawable.video_off);
            threeMinuteView.setImageResource(R.drawable.video_3m);
            fiveMinuteView.setImageResource(R.drawable.video_5m);
            customView.setImageResource(R.drawable.video_custom);


        });

        // Selects the three-minute delay; the call handler maps it to 180 seconds and 180000 ms.
        threeMinuteView.setOnClickListener(view -> {
            offSelected = false;
            fiveSecondSelected = false;
            fifteenSecondSelected = false;
            thirtySecondSelected = false;
            oneMinuteSelected = false;
            threeMinuteSelected = true;
            fiveMinuteSelected = false;
            customSelected = false;
            threeMinuteView.setImageResource(R.drawable.call_sec_3m);
            fiveSecondView.setImageResource(R.drawable.video_5s);
            thirtySecondView.setImageResource(R.drawable.video_30s);
            fifteenSecondView.setImageResource(R.drawable.video_15s);
            oneMinuteView.setImageResource(R.drawable.video_1m);
            offView.setImageResource(R.drawable.video_off);
            fiveMinuteView.setImageResource(R.drawable.video_5m);
            customView.setImageResource(R.drawable.video_custom);


        });

        // Selects the five-minute delay; the call handler maps it to 300 seconds and 300000 ms.
        fiveMinuteView.setOnClickListener(view -> {
            offSelected = false;
            fiveSecondSelected = false;
            fifteenSecondSelected = false;
            thirtySecondSelected = false;
            oneMinuteSelected = false;
            threeMinuteSelected = false;
            fiveMinuteSelected = true;
            customSelected = false;
            fiveMinuteView.setImageResource(R.drawable.call_sec_5m);
            fiveSecondView.setImageResource(R.drawable.video_5s);
            thirtySecondView.setImageResource(R.drawable.video_30s);
            fifteenSecondView.setImageResource(R.drawable.video_15s);
            oneMinuteView.setImageResource(R.drawable.video_1m);
            offView.setImageResource(R.drawable.video_off);
            threeMinuteView.setImageResource(R.drawable.video_3m);
            customView.setImageResource(R.drawable.video_custom);


        });
        // Besides selecting the custom tile, this opens a dialog to edit the custom delay. Because
        // the custom flag is set before the dialog appears, the flag stays set even if the dialog
        // is cancelled.
        customView.setOnClickListener(view -> {
            offSelected = false;
            fiveSecondSelected = false;
            fifteenSecondSelected = false;
            thirtySecondSelected = false;
            oneMinuteSelected = false;
            threeMinuteSelected = false;
            fiveMinuteSelected = false;
            customSelected = true;
            customView.setImageResource(R.drawable.call_sec_custom);
            fiveSecondView.setImageResource(R.drawable.video_5s);
            thirtySecondView.setImageResource(R.drawable.video_30s);
            fifteenSecondView.setImageResource(R.drawable.video_15s);
            oneMinuteView.setImageResource(R.drawable.video_1m);
            threeMinuteView.setImageResource(R.drawable.video_3m);
            fiveMinuteView.setImageResource(R.drawable.video_5m);
            offView.setImageResource(R.drawable.video_off);
            // A new dialog view is inflated on every tap. The picker fields are reassigned to its
            // pickers, so the call handler always reads the most recently shown dialog.
            View dialogView = View.inflate(this, R.layout.time_dialog, null);
            {

                minutesPicker = dialogView.findViewById(R.id.numpicker_minutes);
                // Minutes range from 0 to 4 and seconds from 0 to 59, so the longest custom delay
                // is 4:59, or 299 seconds.
                minutesPicker.setMaxValue(4);
                // Restores the last saved values. Before anything has been saved, both pickers
                // start at 0.
                minutesPicker.setValue(mSharedPreference.getInt("Minutes", 0));

                secondsPicker = dialogView.findViewById(R.id.numpicker_seconds);
                secondsPicker.setMaxValue(59);
                secondsPicker.setValue(mSharedPreference.getInt("Seconds", 0));

                Button okay = dialogView.findViewById(R.id.ok);
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
                mBuilder.setView(dialogView);
                android.app.AlertDialog mAlertDialog = mBuilder.create();
                Button cancel = dialogView.findViewById(R.id.cancel);
                 // Cancel only closes the dialog. Nothing is saved, but the pickers keep whatever
                 // the user scrolled to, and the call handler will still read those values.
                 cancel.setOnClickListener(new DismissListener(mAlertDialog));
                okay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The values are not zero-padded. For example, 2 minutes and 5 seconds
                        // displays as "2:5".
                        countdownText.setText(minutesPicker.getValue() + ":" + secondsPicker.getValue());

                        SharedPreferences.Editor editor = mSharedPreference.edit();
                        editor.putInt("Minutes", minutesPicker.getValue());
                        editor.putInt("Seconds", secondsPicker.getValue());

                        // apply() writes the preferences asynchronously, and the next dialog reads
                        // them back as its starting values.
                        editor.apply();

                        mAlertDialog.dismiss();
                    }
                });
                mAlertDialog.show();
            }


        });
        callButton.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // Only a DENIED result triggers the request. In that case no countdown starts on
                // this tap.
                boolean checkPermission = ContextCompat.checkSelfPermission(Overview_Activity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED;
                if (checkPermission) {
                    requestCameraPermission();
                } else {

                // The branches are tested in flag order. Every branch except "off" shows the timer
                // layout and hides the main layout.
                if (offSelected) {

                    // "Off" starts a countdown of zero milliseconds, hides the timer layout and
                    // leaves the main layout visible.
                    startCountdown(0);
                    timerLayout.setVisibility(View.GONE);
                } else if (fiveSecondSelected) {
                    // Each fixed branch passes the same delay twice: as seconds to startCountdown
                    // and as milliseconds to animateProgress, so the progress bar fills over the
                    // countdown's length.
                    startCountdown(5);
                    animateProgress(5000);
                    timerLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                } else if (fifteenSecondSelected) {
                    startCountdown(15);
                    animateProgress(15000);
                    timerLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                } else if (thirtySecondSelected) {
                    startCountdown(30);
                    animateProgress(30000);
                    timerLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                } else if (oneMinuteSelected) {
                    startCountdown(60);
                    animateProgress(60000);
                    timerLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                } else if (threeMinuteSelected) {
                    startCountdown(180);
                    animateProgress(180000);
                    timerLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                } else if (fiveMinuteSelected) {
                    startCountdown(300);
                    animateProgress(300000);
                    timerLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                } else if (customSelected) {
                    // The delay is read from the current pickers rather than the saved
                    // preferences. For example, 2 minutes and 30 seconds gives 150 seconds for the
                    // countdown and 150000 ms for the animation.
                    int minutes = minutesPicker.getValue();
                    int seconds = secondsPicker.getValue();
                    int totalSeconds = (minutes * 60) + seconds;
                    startCountdown(totalSeconds);
                    int totalMillis = (minutes * 60 * 1000) + (seconds * 1000);
                    animateProgress(totalMillis);
                    timerLayout.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);
                }
                }

            }
        });


        // The back arrow behaves like the system back action.
        backView.setOnClickListener(v -> onBackPressed());


    }

    /**
     * Converts seconds to milliseconds (for example, 180 becomes 180000) and starts a new timer
     * that is given this activity. Each call creates a separate timer.
     */
    public void startCountdown(int totalSeconds) {
        new OverviewCountdownTimer(this, totalSeconds * 1000).start();
    }

    public final void animateProgress(int duration) {
        // Animates the bar's "progress" property from 0 to 100 over the given milliseconds. With
        // the decelerate interpolator, the bar moves fast at first and slows near the end.
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }

    /**
     * Requests only the CAMERA permission, through the permissions library, with a rationale
     * message and the options object.
     */
    public void requestCameraPermission() {
        String[] permissions = {android.Manifest.permission.CAMERA};
        Permissions.Options options = new Permissions.Options();
        options.c = "Info";
        options.d = "Warning";
        // The result is handed to a TimerSelectionTask built with this activity.
        Permissions.check(this, permissions, "Please provide Storage permission so that you can ...", options, new TimerSelectionTask(this));
    }
}
