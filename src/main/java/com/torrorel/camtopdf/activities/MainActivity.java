/*
 * Starts on Snap and swaps the container among three fragment instances that are created once,
 * together with the activity. The bottom navigation listener picks a fragment by menu item id, and
 * any unmatched id falls back to Snap.
 */
package com.torrorel.camtopdf.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torrorel.camtopdf.R;
import com.torrorel.camtopdf.activities.ui.frags.Frag_Create;
import com.torrorel.camtopdf.activities.ui.frags.Frag_More;
import com.torrorel.camtopdf.activities.ui.frags.Frag_Snap;
import com.torrorel.camtopdf.utils.Internet.AdsHandler_v2;

/**
 * Hosts the three screens. Each keeps its instance, so a PDF made on Create is still there after
 * a visit to another screen.
 */
public class MainActivity extends BaseActivity {

    public AdsHandler_v2 adsHandler;

    private final Fragment fragSnap = new Frag_Snap();
    private final Fragment fragCreate = new Frag_Create();
    private final Fragment fragMore = new Frag_More();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before the first showFragment call, so it already exists when the committed
        // transaction later attaches a fragment.
        adsHandler = new AdsHandler_v2(this, AdsHandler_v2.InterstitialAdsFrequency.NORMAL);

        BottomNavigationView bottomNav = findViewById(R.id.bottomNav);
        bottomNav.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.nav_create) showFragment(fragCreate);
            else if (item.getItemId() == R.id.nav_more) showFragment(fragMore);
            else showFragment(fragSnap);
            // Returning true lets the navigation bar mark the tapped item as selected.
            return true;
        });
        showFragment(fragSnap);
    }

    private void showFragment(Fragment fragment) {
        // replace drops the current fragment's view, but the same instance is added again next
        // time, so its fields survive while its view is rebuilt. commit() runs later on the main
        // thread, which is why tests idle after navigating.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
