/*
 * Opens More and taps its three rows in order. Row 0 starts InfoActivity, whose screen is then
 * built from the recorded intent and checked against the info string. Row 1 starts a view intent
 * for the privacy policy web address. Row 2 opens an in-app dialog with the intro text, which its
 * OK button closes. Robolectric records started activities instead of running them, so each one is
 * read back with getNextStartedActivity.
 */
package com.torrorel.camtopdf.activities.ui.adapters;

import static com.torrorel.camtopdf.AppDriver.clickDialog;
import static com.torrorel.camtopdf.AppDriver.dialogText;
import static com.torrorel.camtopdf.AppDriver.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrorel.camtopdf.AppDriver;
import com.torrorel.camtopdf.R;
import com.torrorel.camtopdf.activities.InfoActivity;
import com.torrorel.camtopdf.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The More screen's three rows and the Info screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MoresAdapterTest {

    @Test
    public void theThreeRowsOpenInfoThePolicyAndAboutUs() throws Exception {
        MainActivity activity = AppDriver.start();
        AppDriver.open(activity, R.id.nav_more);
        RecyclerView rows = activity.findViewById(R.id.rvMore);
        assertEquals(3, rows.getAdapter().getItemCount());

        assertEquals("Information & App Support", row(rows, 0).getText().toString());
        row(rows, 0).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
        // The recorded intent never launches anything by itself, so the test builds the Info
        // screen from it here.
        InfoActivity infoScreen = Robolectric.buildActivity(InfoActivity.class, info).setup().get();
        assertEquals(infoScreen.getString(R.string.info_text),
                ((TextView) infoScreen.findViewById(R.id.tvInfo)).getText().toString());

        assertEquals("Privacy Policy", row(rows, 1).getText().toString());
        row(rows, 1).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://policy-site.example/privacy-policy.html", policy.getDataString());

        assertEquals("About Us", row(rows, 2).getText().toString());
        row(rows, 2).performClick();
        // The dialog is only read after the main thread has run its queued work.
        idle();
        assertEquals("About Us / " + activity.getString(R.string.app_intro_full), dialogText());
        clickDialog(R.id.btnOkPopUp);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static TextView row(RecyclerView rows, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so all
        // three rows must fit on screen.
        return (TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name);
    }
}
