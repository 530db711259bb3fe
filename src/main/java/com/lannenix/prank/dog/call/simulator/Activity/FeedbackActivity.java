/*
 * Collects a feedback email, suggestion text and star rating, and checks them in order: non-empty
 * email, valid email format, then a non-zero rating. Each failed check shows its own toast and
 * keeps the screen open. Once all checks pass, a stored flag decides between posting the feedback
 * through a Volley request and simply confirming with a toast and closing.
 */
package com.lannenix.prank.dog.call.simulator.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lannenix.prank.dog.call.simulator.R;

import util.LanguageHelper;

import app.evtelin.ui2.FeedbackErrorListener;
import app.evtelin.ui2.FeedbackRequest;
import app.evtelin.ui2.FeedbackResponseListener;

public class FeedbackActivity extends AppCompatActivity {


    public EditText email_edt_txt, suggestion;
    public TextView send, cancel;
    public String Email_pattern;
    public RatingBar ratingBar;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public boolean isFirstTimeFeedback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The saved language is applied before super.onCreate and setContentView, so the layout
        // inflates with the chosen locale's strings. An empty stored value is passed through
        // unchanged.
        SharedPreferences languagePrefs = getSharedPreferences("language_change", Context.MODE_PRIVATE);
        String language = languagePrefs.getString("check_language", "");
        LanguageHelper.applyLanguage(language, this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        email_edt_txt = findViewById(R.id.edit_text);
        suggestion = findViewById(R.id.suggesion);
        send = findViewById(R.id.send);
        cancel = findViewById(R.id.cancel);
        ratingBar = findViewById(R.id.uirate);
        Email_pattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The emptiness check uses the untrimmed text, while the pattern check trims
                // first. So an email of only spaces passes here and then gets the invalid-email
                // toast instead.
                if (!email_edt_txt.getText().toString().equals("")) {
                    if (email_edt_txt.getText().toString().trim().matches(Email_pattern)) {
                        // A rating of 0 means no star was chosen, so the rating prompt is shown.
                        if (ratingBar.getRating() != 0) {

                            prefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                            prefsEditor = prefs.edit();

                            // When the key is missing, the default of true sends the request path.
                            isFirstTimeFeedback = prefs.getBoolean("isfirsttimefeedback", true);
                            if (isFirstTimeFeedback) {

                                FeedbackRequest postRequest = new FeedbackRequest(FeedbackActivity.this,
                                        new FeedbackResponseListener(FeedbackActivity.this),
                                        new FeedbackErrorListener());
                                // Each send builds its own queue. The finished-listener stops that
                                // queue after its single request completes, whether it succeeded
                                // or failed.
                                RequestQueue queue = Volley.newRequestQueue(FeedbackActivity.this);
                                queue.addRequestFinishedListener(finished -> queue.stop());
                                queue.add(postRequest);
                            } else {

                                // This branch makes no network call. It stores false, confirms
                                // with a toast and closes the activity.
                                prefsEditor.putBoolean("isfirsttimefeedback", false);
                                prefsEditor.apply();
                                prefsEditor.commit();

                                Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.Your_feedback_is_submitted), Toast.LENGTH_SHORT).show();

                                finish();

                            }
                        } else {
                            Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.Please_Give_Rate_Star), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.Enter_Valid_Email_Address), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.please_select_email), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }


}
