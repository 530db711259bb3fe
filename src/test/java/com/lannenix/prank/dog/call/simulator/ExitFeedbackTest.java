/*
 * Drives the exit screen and the feedback form through their public views. It checks the screen
 * each button starts, the toasts shown and what reaches the feedback log. With ads off, no ad
 * dialog comes between a click and its result. A sent form persists, so later exit screens hide
 * the bottom view and later sends are not posted.
 */
package com.lannenix.prank.dog.call.simulator;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import com.lannenix.prank.dog.call.simulator.Activity.Exit_Activity;
import com.lannenix.prank.dog.call.simulator.Activity.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

import app.ads3.AdManager;

/** Jobs 9 and 10: the exit screen and the feedback form. */
@RunWith(RobolectricTestRunner.class)
public class ExitFeedbackTest {
    /**
     * The feedback server appends each posted form to this log, one tab-separated line per post.
     */
    private static final Path LOG = Path.of(System.getProperty("user.dir"), "target/server/feedback.log");

    @Before
    public void setUp() throws Exception {
        Host.boot(true);
        AdManager.adsStatus = "off";
    }

    @Test
    public void yesLeavesTheAppNoGoesBack() {
        Exit_Activity exit = start(Exit_Activity.class);
        // Both buttons close the screen; the test checks only that it finishes.
        exit.yesButton.performClick();
        assertTrue(exit.isFinishing());
        exit = start(Exit_Activity.class);
        exit.noButton.performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void starsOneToThreeLeadToFeedbackFourAndFiveToTheStore() {
        Exit_Activity exit = start(Exit_Activity.class);
        assertEquals(View.VISIBLE, exit.bottomView.getVisibility());
        // Before any star is picked, the rate text leads to the feedback form.
        exit.rateUsText.performClick();
        assertEquals(FeedbackActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        View[] stars = {exit.starOne, exit.starTwo, exit.starThree, exit.starFour, exit.starFive};
        for (int n = 1; n <= 5; n++) {
            stars[n - 1].performClick();
            // Stars 1 to 3 label the button rate now and open the form; stars 4 and 5 switch it to
            // the store.
            assertEquals(exit.getString(n <= 3 ? R.string.rate_now : R.string.Go_To_Play_Store),
                    exit.rateUsText.getText().toString());
            exit.rateUsText.performClick();
            Intent next = Host.nextStarted();
            // In the store case the intent carries a market URI instead of a component, so its
            // data string is compared.
            assertEquals(n <= 3 ? FeedbackActivity.class.getName() : "market://details?id=" + exit.getPackageName(),
                    n <= 3 ? next.getComponent().getClassName() : next.getDataString());
        }
        // After the loop the bottom view is hidden, and a new exit screen starts with it hidden
        // too, so this state outlives the activity.
        assertEquals(View.GONE, exit.bottomView.getVisibility());
        assertEquals(View.GONE, start(Exit_Activity.class).bottomView.getVisibility());
    }

    @Test
    public void formChecksEachFieldWithItsOwnMessage() {
        FeedbackActivity form = start(FeedbackActivity.class);
        // Fields are checked in order, email first, and each failure has its own toast.
        form.send.performClick();
        assertEquals(form.getString(R.string.please_select_email), ShadowToast.getTextOfLatestToast());
        // There is no dot after the at sign, so the address is rejected.
        form.email_edt_txt.setText("someone@mail");
        form.send.performClick();
        assertEquals(form.getString(R.string.Enter_Valid_Email_Address), ShadowToast.getTextOfLatestToast());
        // Surrounding spaces are accepted, so the email is trimmed before it is checked, and the
        // next check, the rating, fails.
        form.email_edt_txt.setText(" someone@mail.com ");
        form.send.performClick();
        assertEquals(form.getString(R.string.Please_Give_Rate_Star), ShadowToast.getTextOfLatestToast());
        form.email_edt_txt.setText("Some.One@Mail-2.example.co.uk"); // subdomain, digit, hyphen, capitals
        form.send.performClick();
        assertEquals(form.getString(R.string.Please_Give_Rate_Star), ShadowToast.getTextOfLatestToast());
        // No attempt passed the rating check, so the form stays open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void firstSendPostsThenThanksAndCloses_laterSendDoesNotPost() throws Exception {
        // nanoTime makes the email and the text unique, so a line left in the log by an earlier
        // run cannot match.
        String email = "t2." + System.nanoTime() + "@mail.com";
        String text = "Great barks " + System.nanoTime();
        FeedbackActivity form = filled(email, text);
        form.send.performClick();
        // The post runs asynchronously, and the form closes once it has succeeded.
        assertTrue(Host.waitFor(form::isFinishing, 10000));
        assertEquals(form.getString(R.string.Successfully_Send_Your_Feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(Files.readString(LOG).contains("email=" + email + "\tpackage_name=" + form.getPackageName()
                + "\tsummary=" + text + "\n"));
        // A sent form also hides the bottom view on later exit screens.
        assertEquals(View.GONE, start(Exit_Activity.class).bottomView.getVisibility());

        String later = "t2.later" + System.nanoTime() + "@mail.com";
        form = filled(later, text);
        form.send.performClick();
        assertTrue(form.isFinishing());
        // A second send closes the form at once with a different toast.
        assertEquals(form.getString(R.string.Your_feedback_is_submitted), ShadowToast.getTextOfLatestToast());
        // The condition never holds, so this simply waits 1.5 s to give a stray post time to reach
        // the log.
        Host.waitFor(() -> false, 1500);
        assertFalse(Files.readString(LOG).contains(later));
    }

    private static FeedbackActivity filled(String email, String text) {
        FeedbackActivity form = start(FeedbackActivity.class);
        form.email_edt_txt.setText(email);
        form.suggestion.setText(text);
        // Two stars is a valid rating, so the email alone decides whether the form is accepted.
        form.ratingBar.setRating(2);
        return form;
    }

    private static <T> T start(Class<T> type) {
        return type.cast(Host.start(new Intent(Host.app(), type)));
    }
}
