/*
 * Shared screen for the training topics. Each subclass fixes a title and a tips string resource
 * through the constructor. onCreate then applies the saved language, inflates one common layout
 * and fills its two text views from those resources.
 */
package com.lannenix.prank.dog.call.simulator.TrainingActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannenix.prank.dog.call.simulator.R;

import util.LanguageHelper;

/**
 * One training topic: its title and tips from string resources, and a back arrow.
 */
public abstract class TrainingTopicActivity extends AppCompatActivity {
    /**
     * These are set by subclass constructors. Android creates an activity through its no-argument
     * constructor, which is why each subclass supplies one.
     */
    public final int titleRes;
    public final int tipsRes;

    public TrainingTopicActivity(int titleRes, int tipsRes) {
        this.titleRes = titleRes;
        this.tipsRes = tipsRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved language is applied before super.onCreate so the layout inflates in it.
        SharedPreferences languagePrefs = getSharedPreferences("language_change", MODE_PRIVATE);
        LanguageHelper.applyLanguage(languagePrefs.getString("check_language", ""), this);
        super.onCreate(savedInstanceState);
        // topic_title, topic_tips and back_btn must exist in activity_training_topic. Otherwise
        // findViewById returns null and the calls below throw.
        setContentView(R.layout.activity_training_topic);
        ((TextView) findViewById(R.id.topic_title)).setText(titleRes);
        ((TextView) findViewById(R.id.topic_tips)).setText(tipsRes);
        // The arrow behaves like the system back key because it goes through onBackPressed.
        findViewById(R.id.back_btn).setOnClickListener(v -> onBackPressed());
    }
}
