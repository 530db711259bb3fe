/*
 * Shows an exit screen with a yes/no pair, an optional native ad and a five-star rating strip.
 * onCreate applies the saved language, binds the views, picks the native ad id from the network
 * flag and wires every listener. Star taps set feedbackMode: one to three stars send the rate
 * label to FeedbackActivity, and four or five send it to the store. onResume loads the "MyPref"
 * preferences and their editor and shows the strip only while "isfirsttimefeedback" is true. The
 * rate label's store path writes through that editor, so it relies on onResume having run first.
 */
package com.lannenix.prank.dog.call.simulator.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads3.AdManager;

import com.lannenix.prank.dog.call.simulator.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import util.LanguageHelper;

public class Exit_Activity extends AppCompatActivity {
    public TextView yesButton, noButton, rateUsText;
    public ImageView starOne, starTwo, starThree, starFour, starFive;
    /**
     * Starts true, so tapping the rate label before any star opens FeedbackActivity.
     */
    public boolean feedbackMode = true;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public LinearLayout bottomView;
    /**
     * Empty means there is no banner-style native id, and the ad block then tries
     * AdManager.nativeId instead.
     */
    public String adId="";
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The saved language is applied before super.onCreate and setContentView, so it is in
        // place before any view is inflated.
        SharedPreferences languagePrefs = getSharedPreferences("language_change", MODE_PRIVATE);
        String language = languagePrefs.getString("check_language", "");
        LanguageHelper.applyLanguage(language, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        starOne = findViewById(R.id.one);
        starTwo = findViewById(R.id.two);
        starThree = findViewById(R.id.three);
        starFour = findViewById(R.id.four);
        starFive = findViewById(R.id.five);
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        rateUsText = findViewById(R.id.tv_rate_us);
        bottomView = findViewById(R.id.bottomview);

        // The flag "g" selects nativeBannerId, and any other value selects the AppLovin banner id.
        if (AdManager.network.equals("g")) {
            adId = AdManager.nativeBannerId;
        } else {
            adId = AdManager.applovinNativeBannerId;
        }

        RelativeLayout relativeAdsViews = findViewById(R.id.relative_ads_views);
        // The ad area stays visible only when ads are "on" (any case), the network is up and an id
        // is found, with adId tried before nativeId. In every other case it is set to GONE.
        if (AdManager.adsStatus.equalsIgnoreCase("on")) {
            if(AdManager.isNetworkAvailable(Exit_Activity.this)){
                if (!adId.equals("")) {
                    FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                    ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmer_container_native);
                    app.ads2.AdManager.getInstance().loadNativeAd(Exit_Activity.this, adId, frameLayout, shimmerFrameLayout);
                } else if (!AdManager.nativeId.equals("")) {
                    FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                    ShimmerFrameLayout shimmerFrameLayout = findViewById(R.id.shimmer_container_native);
                    app.ads2.AdManager.getInstance().loadNativeAd(Exit_Activity.this, AdManager.nativeId, frameLayout, shimmerFrameLayout);
                } else {
                    relativeAdsViews.setVisibility(View.GONE);
                }
            } else {
                relativeAdsViews.setVisibility(View.GONE);
            }
        } else {
            relativeAdsViews.setVisibility(View.GONE);
        }
            
        // Yes closes this activity and every activity below it in the task. No takes the normal
        // back path, which closes only this screen.
        yesButton.setOnClickListener(v -> finishAffinity());
        noButton.setOnClickListener(v -> onBackPressed());

        // Star N fills stars one to N with ic_s_star and empties the rest. For example, tapping
        // star three fills one to three, leaves four and five hollow and keeps feedbackMode true.
        starOne.setOnClickListener(v -> {
            feedbackMode = true;
            rateUsText.setText(R.string.rate_now);
            rateUsText.setTextColor(getResources().getColor(R.color.white));
            starOne.setImageResource(R.drawable.ic_s_star);
            starTwo.setImageResource(R.drawable.ic_star);
            starThree.setImageResource(R.drawable.ic_star);
            starFour.setImageResource(R.drawable.ic_star);
            starFive.setImageResource(R.drawable.ic_star);
        });

        starTwo.setOnClickListener(v -> {
            feedbackMode = true;
            rateUsText.setText(R.string.rate_now);
            rateUsText.setTextColor(getResources().getColor(R.color.white));
            starOne.setImageResource(R.drawable.ic_s_star);
            starTwo.setImageResource(R.drawable.ic_s_star);
            starThree.setImageResource(R.drawable.ic_star);
            starFour.setImageResource(R.drawable.ic_star);
            starFive.setImageResource(R.drawable.ic_star);
        });

        starThree.setOnClickListener(v -> {
            feedbackMode = true;
            rateUsText.setText(R.string.rate_now);
            rateUsText.setTextColor(getResources().getColor(R.color.white));
            starOne.setImageResource(R.drawable.ic_s_star);
            starTwo.setImageResource(R.drawable.ic_s_star);
            starThree.setImageResource(R.drawable.ic_s_star);
            starFour.setImageResource(R.drawable.ic_star);
            starFive.setImageResource(R.drawable.ic_star);
        });

        // Four and five stars switch the label to the store text and clear feedbackMode, so the
        // next label tap goes to the store.
        starFour.setOnClickListener(v -> {
            feedbackMode = false;
            rateUsText.setText(R.string.Go_To_Play_Store);
            rateUsText.setTextColor(getResources().getColor(R.color.white));
            starOne.setImageResource(R.drawable.ic_s_star);
            starTwo.setImageResource(R.drawable.ic_s_star);
            starThree.setImageResource(R.drawable.ic_s_star);
            starFour.setImageResource(R.drawable.ic_s_star);
            starFive.setImageResource(R.drawable.ic_star);
        });

        starFive.setOnClickListener(v -> {
            feedbackMode = false;
            rateUsText.setText(R.string.Go_To_Play_Store);
            rateUsText.setTextColor(getResources().getColor(R.color.white));
            starOne.setImageResource(R.drawable.ic_s_star);
            starTwo.setImageResource(R.drawable.ic_s_star);
            starThree.setImageResource(R.drawable.ic_s_star);
            starFour.setImageResource(R.drawable.ic_s_star);
            starFive.setImageResource(R.drawable.ic_s_star);
        });

        rateUsText.setOnClickListener(v -> {
            // Feedback mode opens the feedback screen and leaves the first-time flag untouched, so
            // the strip comes back on the next resume.
            if (feedbackMode) {
                Intent intent = new Intent(Exit_Activity.this, FeedbackActivity.class);
                startActivity(intent);
            } else {
                // Writing false makes every later onResume hide the strip. prefsEditor exists only
                // after onResume has run.
                prefsEditor.putBoolean("isfirsttimefeedback", false);
                prefsEditor.apply();
                prefsEditor.commit();

                // The market: URI targets the store app. If no activity handles it, the
                // ActivityNotFoundException branch opens the web store page instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in a task of its own.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                // The strip is hidden at once, because onResume checks the flag again only on the
                // next resume.
                bottomView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The preferences and editor are fetched again on every resume, and the rate label handler
        // writes through this editor.
        prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        boolean isfirsttime = prefs.getBoolean("isfirsttimefeedback", true);

        // A missing key reads as true, so the strip shows until the store path has cleared the
        // flag.
        if (isfirsttime)
            bottomView.setVisibility(View.VISIBLE);
        else
            bottomView.setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        // Only delegates; the No button relies on this to close the screen.
        super.onBackPressed();
    }
}
