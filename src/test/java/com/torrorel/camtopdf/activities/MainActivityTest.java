/*
 * Walks the bottom navigation through all three screens on a freshly started activity. After each
 * move it checks which fragment sits in the container and that a view belonging to that screen is
 * visible. AppDriver.open idles the main looper, so fragment transactions and queued ad callbacks
 * have run before each check.
 */
package com.torrorel.camtopdf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torrorel.camtopdf.AppDriver;
import com.torrorel.camtopdf.R;
import com.torrorel.camtopdf.activities.ui.frags.Frag_Create;
import com.torrorel.camtopdf.activities.ui.frags.Frag_More;
import com.torrorel.camtopdf.activities.ui.frags.Frag_Snap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app starts on Snap and moves between Snap, Create and More.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnSnapAndMovesBetweenTheThreeScreens() throws Exception {
        MainActivity activity = AppDriver.start();
        assertTrue(shown(activity) instanceof Frag_Snap);
        assertTrue(activity.findViewById(R.id.fab_Snap).isShown());

        AppDriver.open(activity, R.id.nav_create);
        assertTrue(shown(activity) instanceof Frag_Create);
        assertTrue(activity.findViewById(R.id.generate).isShown());
        // the banners answered, so the progress Create started with is gone
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

        AppDriver.open(activity, R.id.nav_more);
        assertTrue(shown(activity) instanceof Frag_More);

        AppDriver.open(activity, R.id.nav_snap);
        assertTrue(shown(activity) instanceof Frag_Snap);
        // start() empties the shared gallery, so Snap shows its empty-gallery message.
        assertTrue(activity.findViewById(R.id.noImgsMsgWrapper).isShown());
    }

    private static Object shown(MainActivity activity) {
        // showFragment always uses replace, so the container holds exactly one fragment to find.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
