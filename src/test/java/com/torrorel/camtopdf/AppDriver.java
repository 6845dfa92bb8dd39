package com.torrorel.camtopdf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.karumi.dexter.DexterActivity;
import com.torrorel.camtopdf.activities.BaseActivity;
import com.torrorel.camtopdf.activities.MainActivity;
import com.torrorel.camtopdf.models.ACapturedImage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Drives the app the way a user and the phone would: starts MainActivity, plays the camera app
 * and answers Dexter's permission screen.
 */
public final class AppDriver {

    private AppDriver() { }

    /** Starts MainActivity on an empty gallery, with a camera app installed. */
    public static MainActivity start() throws ReflectiveOperationException {
        // FileProvider keeps the folders it serves for the process; each test has new ones
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        BaseActivity.CapturedImages.clear();
        ACapturedImage.notifyNewGallery();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "test.camera";
        camera.activityInfo.name = "test.camera.CameraActivity";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the main thread run what is due, animations and ad answers included. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Moves to a screen through the bottom navigation. */
    public static void open(Activity activity, int navItemId) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNav)).setSelectedItemId(navItemId);
        idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Taps the camera button with CAMERA granted; the camera app writes a width x height JPEG
     * where it was asked to and answers with resultCode. Returns the file it was asked to fill.
     */
    public static File snap(MainActivity activity, int width, int height, int resultCode) throws IOException {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        click(activity, R.id.fab_Snap);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.torrorel.camtopdf.fileprovider", output.getAuthority());
        File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        if (resultCode == Activity.RESULT_OK) {
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        }
        shadowOf(activity).receiveResult(request.intent, resultCode, new Intent());
        idle();
        return photo;
    }

    /**
     * Answers the permission screen that Dexter opened from the activity: every permission asked
     * is denied.
     */
    public static void denyPermissions(Activity activity) {
        Intent dexter = shadowOf(activity).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        DexterActivity screen = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idle();
    }

    /** The dialog on screen now: its title and subtitle, joined by " / ". */
    public static String dialogText() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tvTitlePopUp)).getText() + " / "
                + ((TextView) dialog.findViewById(R.id.tvSubTitlePopUp)).getText();
    }

    /** Taps a button of the dialog on screen now. */
    public static void clickDialog(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        idle();
    }
}
