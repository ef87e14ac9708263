package com.ralrevel.aabus;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for a person trying the app (not a test: surefire runs it only when named):
 * starts the manifest's launcher activity under Robolectric, lets it go on, and prints each screen
 * that shows with its visible texts. -Dtap=id,id... presses those views, by id name, in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = AppRunner.start(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        String[] taps = System.getProperty("tap", "").split(",");
        int tap = 0;
        while (true) {
            AppRunner.settle(3000);
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + AppRunner.texts(screen));
            if (shadowOf(screen).peekNextStartedActivity() != null) {
                screen = AppRunner.follow(screen);
            } else if (tap < taps.length && !taps[tap].isEmpty()) {
                int id = screen.getResources().getIdentifier(taps[tap++], "id", screen.getPackageName());
                View view = screen.findViewById(id);
                System.out.println("== tap " + taps[tap - 1] + (view == null ? ": not on this screen" : ""));
                if (view != null) {
                    view.performClick();
                }
            } else {
                return;
            }
        }
    }
}
