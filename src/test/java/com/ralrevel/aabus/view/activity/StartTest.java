/*
 * Walks the app's start-up: a first start goes from the splash to the guide, whose start button
 * opens MainActivity and finishes the guide. The bottom menu then switches among the main, travel
 * and mine fragments, and a second splash start must go straight to MainActivity. This check
 * depends on the first run having been recorded earlier in the same test.
 */
package com.ralrevel.aabus.view.activity;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;

import com.ralrevel.aabus.R;
import com.ralrevel.aabus.view.fragment.MainFragment;
import com.ralrevel.aabus.view.fragment.MyFragment;
import com.ralrevel.aabus.view.fragment.TravelPersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ralrevel.aabus.AppRunner.click;
import static com.ralrevel.aabus.AppRunner.follow;
import static com.ralrevel.aabus.AppRunner.settle;
import static com.ralrevel.aabus.AppRunner.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunGoesThroughTheGuideLaterRunsStraightToTheTabs() {
        Activity splash = start(SplashActivity.class);
        Activity guide = follow(splash);
        assertTrue(guide instanceof GuideActivity);
        click(guide, R.id.guide_start);
        MainActivity main = (MainActivity) follow(guide);
        assertTrue(guide.isFinishing());
        settle(500);
        assertTrue(shown(main) instanceof MainFragment);

        BottomNavigationView menu = main.findViewById(R.id.main_menu);
        menu.setSelectedItemId(R.id.main_menu_travel);
        settle(200);
        assertTrue(shown(main) instanceof TravelPersonalFragment);
        menu.setSelectedItemId(R.id.main_menu_mine);
        settle(200);
        assertTrue(shown(main) instanceof MyFragment);
        menu.setSelectedItemId(R.id.main_menu_main);
        settle(200);
        assertTrue(shown(main) instanceof MainFragment);

        // Starting the splash again in the same test checks that the guide is skipped once it has
        // been passed.
        Activity again = start(SplashActivity.class);
        settle(1100);
        assertEquals(MainActivity.class, follow(again).getClass());
    }

    /**
     * Returns the last visible fragment in the manager's list, or null when none is visible.
     */
    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                visible = f;
            }
        }
        return visible;
    }
}
