package com.torrorel.camtopdf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torrorel.camtopdf.R;
import com.torrorel.camtopdf.activities.ui.frags.Frag_Create;
import com.torrorel.camtopdf.activities.ui.frags.Frag_More;
import com.torrorel.camtopdf.activities.ui.frags.Frag_Snap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * J1: the app starts on Snap and moves between Snap, Create and More.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnSnapAndMovesBetweenTheThreeScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shown(activity) instanceof Frag_Snap);
        assertTrue(activity.findViewById(R.id.fab_Snap).isShown());

        BottomNavigationView nav = activity.findViewById(R.id.bottomNav);
        nav.setSelectedItemId(R.id.nav_create);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shown(activity) instanceof Frag_Create);
        assertTrue(activity.findViewById(R.id.generate).isShown());
        // the banners answered, so the progress Create started with is gone
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

        nav.setSelectedItemId(R.id.nav_more);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof Frag_More);

        nav.setSelectedItemId(R.id.nav_snap);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shown(activity) instanceof Frag_Snap);
        assertTrue(activity.findViewById(R.id.noImgsMsgWrapper).isShown());
    }

    private static Object shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
