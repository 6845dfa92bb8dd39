package com.torrorel.camtopdf.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torrorel.camtopdf.App;
import com.torrorel.camtopdf.R;
import com.torrorel.camtopdf.activities.ui.MyAlertDialog;
import com.torrorel.camtopdf.models.ACapturedImage;

import java.util.ArrayList;

/**
 * Holds what every screen shares: the captured images, the progress indicator, toasts and the
 * dialog that sends the user to the settings. A subclass layout shows progress in R.id.progressBar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static ArrayList<ACapturedImage> CapturedImages = new ArrayList<>();

    public void showProgress() {
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        findViewById(R.id.progressBar).setVisibility(View.GONE);
    }

    public static void toast(String message) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shown when a permission was denied for good: only the system settings can grant it now.
     */
    public static void showSettingsDialog(Activity activity) {
        MyAlertDialog dialog = new MyAlertDialog(activity, "Permission Needed",
                "This feature needs a permission that was denied. You can grant it in the app settings.",
                R.drawable.ic_question, MyAlertDialog.COLOR.YELLOW);

        dialog.addPositiveButton("Go to Settings", MyAlertDialog.COLOR.GREEN, v -> {
            dialog.hidePopUp();
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        });
        dialog.addCancelButton("Cancel", MyAlertDialog.COLOR.RED, v -> dialog.hidePopUp());
        dialog.displayPopUp();
    }
}
