/*
 * Tests the language screen in splash mode (LanguageHelper.mode 10) and drawer mode (0): picking a
 * row and saving it, and how back behaves in each mode. Each test resets the shared statics and
 * boots with permissions granted, then resets again afterwards so nothing carries into the next
 * class.
 */
package com.lannenix.prank.dog.call.simulator;

import static com.lannenix.prank.dog.call.simulator.Host.idle;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.lannenix.prank.dog.call.simulator.Activity.MainActivity;
import com.lannenix.prank.dog.call.simulator.Langyage.Language_activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import util.LanguageHelper;

/** Job 2: the language screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class LanguageTest {
    @Before
    public void setUp() throws Exception {
        Host.resetAds();
        Host.boot(true);
    }

    @After
    public void tearDown() throws Exception {
        Host.resetAds();
    }

    /**
     * The mode is set before the start so the screen is created in that mode.
     */
    private static Language_activity open(int mode) {
        LanguageHelper.mode = mode;
        return (Language_activity) Host.start(new Intent(Host.app(), Language_activity.class));
    }

    private static int color(Language_activity screen, int row) {
        // The row must be laid out; otherwise the view holder lookup returns null and this line
        // throws.
        TextView name = screen.languageList.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txt_language);
        return name.getCurrentTextColor();
    }

    /** A tap highlights its row only; Save stores the code and checkkk and opens the main screen, which shows that language. */
    @Test
    public void tapThenSaveStoresLanguageAndOpensMain() {
        // Nine languages are listed, and row 0 starts selected, shown in white.
        Language_activity screen = open(10);
        assertEquals(9, screen.languageList.getAdapter().getItemCount());
        assertEquals(Color.WHITE, color(screen, 0));
        // Tapping row 3 moves the white highlight there and turns row 0 black, but stores nothing
        // until Save; the idle lets the list redraw.
        screen.languageList.findViewHolderForAdapterPosition(3).itemView.performClick();
        idle(100);
        assertEquals(Color.BLACK, color(screen, 0));
        assertEquals(Color.WHITE, color(screen, 3));
        SharedPreferences prefs = screen.getSharedPreferences("language_change", 0);
        assertEquals("", prefs.getString("check_language", ""));
        screen.saveButton.performClick();
        // Row 3's code, fr, is stored together with the checkkk flag.
        assertEquals("fr", prefs.getString("check_language", ""));
        assertTrue(prefs.getBoolean("checkkk", false));
        Intent next = Host.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Starting the queued main screen shows that the saved language is applied to its
        // resources.
        Activity main = Host.start(next);
        assertEquals("fr", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /** From the splash the back arrow is hidden and back leaves the app; from the drawer it shows and goes back. */
    @Test
    public void splashAndDrawerModes() {
        for (int mode : new int[]{10, 0}) {
            boolean splash = mode == 10;
            Language_activity screen = open(mode);
            boolean[] wentBack = {false};
            // The probe callback is added last, so any back sent through the dispatcher reaches it
            // first and stops there.
            screen.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    wentBack[0] = true;
                }
            });
            View arrow = screen.findViewById(R.id.sett_back);
            assertEquals(splash ? View.INVISIBLE : View.VISIBLE, arrow.getVisibility());
            // In splash mode, back must finish the screen without reaching the probe. In drawer
            // mode the arrow's back reaches the probe, which consumes it, so the screen stays
            // open.
            if (splash) screen.onBackPressed();
            else arrow.performClick();
            assertEquals(splash, screen.isFinishing());
            assertEquals(!splash, wentBack[0]);
        }
    }
}
