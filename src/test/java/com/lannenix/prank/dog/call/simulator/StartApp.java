/*
 * Runs the app as a device would: it boots the host, opens the launcher activity, then follows
 * each activity the app starts, printing every screen's class and visible texts.
 */
package com.lannenix.prank.dog.call.simulator;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (README): starts the app the way Android does here, the Application and then the
 * manifest's launcher activity, and follows each activity the app starts, printing each screen.
 * Not part of the test run: `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        Host.boot(true);
        Activity screen = Host.launch();
        print(screen);
        Intent[] next = new Intent[1];
        // The loop ends once ten real seconds pass with no new start; the one-slot array lets the
        // lambda hand the intent out. A start without a component, such as an address to view,
        // fails in Host.start.
        while (Host.waitFor(() -> (next[0] = Host.nextStarted()) != null, 10000)) {
            screen = Host.start(next[0]);
            print(screen);
        }
    }

    private static void print(Activity screen) {
        // Prints one header line per screen, with each visible text indented below it.
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : Host.visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }
}
