/*
 * Drives the training tab end to end. It starts MainActivity, taps the training tab and finds the
 * TrainingMenuFragment's view. Then, for each of five tiles, it taps the tile, checks which
 * activity the resulting intent names, starts that activity from the intent, looks for its tip
 * text on screen and taps back. The static fields set in setUp and tearDown outlive one test in
 * the same process, so they are reset around each run.
 */
package com.lannenix.prank.dog.call.simulator;

import static com.lannenix.prank.dog.call.simulator.Host.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;
import com.lannenix.prank.dog.call.simulator.TrainingActivity.Barking_Activity;
import com.lannenix.prank.dog.call.simulator.TrainingActivity.Food_Activity;
import com.lannenix.prank.dog.call.simulator.TrainingActivity.Obedience_Activity;
import com.lannenix.prank.dog.call.simulator.TrainingActivity.Praise_Activity;
import com.lannenix.prank.dog.call.simulator.TrainingActivity.Training_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.ads3.AdManager;
import app.evtelin.ui.TrainingMenuFragment;

/** Job 6: the training tab, its five tiles and their screens. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {
    @Before
    public void setUp() throws Exception {
        Host.boot(true);
        AdManager.adsStatus = "off";
        // Static state persists between tests in one JVM, so it is set here before the activity
        // starts rather than left from an earlier test.
        MainActivity.navigationRequested = false;
    }

    @After
    public void tearDown() {
        MainActivity.navigationRequested = false;
    }

    @Test
    public void eachTileOpensItsScreenWithTipsAndBackFinishes() {
        MainActivity main = (MainActivity) Host.start(new Intent(Host.app(), MainActivity.class));
        idle(1000);
        main.trainingLayout.performClick();
        // get() throws NoSuchElementException if the tab tap attached no TrainingMenuFragment, and
        // requireView throws if that fragment has no view yet, so either failure ends the test
        // here.
        View menu = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TrainingMenuFragment).findFirst().get().requireView();
        // The three arrays are read by the same index, so their orders must stay aligned: at i = 2
        // the obedience_rel tap must start Obedience_Activity, which must show obedience_tips.
        int[] tiles = {R.id.food_rel, R.id.praise_rel, R.id.obedience_rel, R.id.barking_rel, R.id.training_rel};
        Class<?>[] screens = {Food_Activity.class, Praise_Activity.class, Obedience_Activity.class,
                Barking_Activity.class, Training_Activity.class};
        int[] tips = {R.string.food_tips, R.string.praise_tips, R.string.obedience_tips, R.string.barking_tips,
                R.string.training_tips};
        for (int i = 0; i < 5; i++) {
            idle(500);
            menu.findViewById(tiles[i]).performClick();
            // Under Robolectric the tap only records an intent, so the test starts that activity
            // itself to inspect the new screen's views.
            Intent next = Host.nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            Activity screen = Host.start(next);
            assertTrue(Host.visibleTexts(screen.getWindow().getDecorView()).contains(screen.getString(tips[i])));
            screen.findViewById(R.id.back_btn).performClick();
            // True only once the back button's handler has ended the screen.
            assertTrue(screen.isFinishing());
        }
    }

}
