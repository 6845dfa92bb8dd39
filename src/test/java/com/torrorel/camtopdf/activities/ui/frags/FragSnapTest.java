/*
 * Robolectric tests that start MainActivity and take photos through AppDriver.snap, which is given
 * a pixel size and a result code. They check the static CapturedImages list, the gallery
 * RecyclerView and its empty-state views. Gallery items are reached by adapter position through
 * holder(), which wraps the item view in a local class that finds its option controls by id. After
 * a delete button is clicked, idle() runs before the dialog text is read or a dialog button is
 * clicked. The last test covers capture when the camera permission is denied and when no app
 * answers the capture intent.
 */
package com.torrorel.camtopdf.activities.ui.frags;

import static com.torrorel.camtopdf.AppDriver.click;
import static com.torrorel.camtopdf.AppDriver.clickDialog;
import static com.torrorel.camtopdf.AppDriver.dialogText;
import static com.torrorel.camtopdf.AppDriver.idle;
import static com.torrorel.camtopdf.AppDriver.snap;
import static com.torrorel.camtopdf.AppDriver.start;
import static com.torrorel.camtopdf.activities.BaseActivity.CapturedImages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrorel.camtopdf.AppDriver;
import com.torrorel.camtopdf.R;
import com.torrorel.camtopdf.activities.MainActivity;
import com.torrorel.camtopdf.activities.ui.adapters.Adapt_PhoneGallery;
import com.torrorel.camtopdf.models.ACapturedImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Snapping photos into the gallery, and reordering and pruning it.
 */
@RunWith(RobolectricTestRunner.class)
public class FragSnapTest {

    @Test
    public void aSnappedPhotoJoinsTheGalleryScaledDown() throws Exception {
        MainActivity activity = start();
        // A 1200 x 1600 capture is accepted with RESULT_OK, and snap hands back the file written
        // for it.
        File photo = snap(activity, 1200, 1600, Activity.RESULT_OK);

        // The name carries a shot counter, so the first shot after start is img1.
        assertTrue(photo.getName().startsWith("camToPDF_img1"));
        assertTrue(photo.getName().endsWith(".jpg"));
        // Photos go to the app's own external Pictures directory.
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.getParentFile());
        assertEquals(1, CapturedImages.size());
        // scaled down to the probe view (150 x 200 dp): 1200 / 150 = 8
        assertEquals(150, CapturedImages.get(0).getBitmap().getWidth());
        RecyclerView gallery = activity.findViewById(R.id.rvGallery);
        // The adapter holds one item per captured photo and lays them out two to a row.
        assertEquals(1, gallery.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) gallery.getLayoutManager()).getSpanCount());
        // Once a photo exists, the empty-state message hides and the remove-all button shows. The
        // next test checks the reverse after remove-all.
        assertEquals(View.GONE, activity.findViewById(R.id.noImgsMsgWrapper).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.removeAllBtn).getVisibility());
    }

    @Test
    public void photosLandInTheOrderTakenAfterACancelADeleteAndARemoveAll() throws Exception {
        MainActivity activity = start();
        snap(activity, 300, 400, Activity.RESULT_OK);
        snap(activity, 300, 400, Activity.RESULT_CANCELED);
        // A cancelled capture adds nothing to the list but still uses up a number: OK, cancel, OK
        // names the third file img3 while only two photos are kept.
        assertTrue(snap(activity, 300, 400, Activity.RESULT_OK).getName().startsWith("camToPDF_img3"));
        assertEquals(2, CapturedImages.size());

        holder(activity, 0).delete.performClick();
        idle();
        // The dialog numbers images from 1, so position 0 reads as Image 1.
        assertEquals("Image 1 / Remove this image?", dialogText());
        clickDialog(R.id.btnOkPopUp);
        assertEquals(1, CapturedImages.size());
        ACapturedImage last = CapturedImages.get(0);
        snap(activity, 300, 400, Activity.RESULT_OK);
        assertEquals(2, CapturedImages.size());
        // A new photo is appended after the surviving one, which keeps position 0 as the very same
        // object.
        assertSame(last, CapturedImages.get(0));

        click(activity, R.id.removeAllBtn);
        clickDialog(R.id.btnOkPopUp);
        assertEquals(0, CapturedImages.size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noImgsMsgWrapper).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.removeAllBtn).getVisibility());
        snap(activity, 300, 400, Activity.RESULT_OK);
        assertEquals(1, CapturedImages.size());
        // Once the list has been emptied, the next photo gets id 0 again.
        assertEquals(0, CapturedImages.get(0).getId());
    }

    @Test
    public void theGalleryReordersAndPrunes() throws Exception {
        MainActivity activity = start();
        File photo = null;
        // photo ends up as the third file and is used at the end for the phone-gallery adapter.
        for (int i = 0; i < 3; i++) photo = snap(activity, 300, 400, Activity.RESULT_OK);
        // This is a copy because reordering and deleting change CapturedImages in place, while the
        // expected orders below are built from the shots in the order taken.
        List<ACapturedImage> taken = new ArrayList<>(CapturedImages);

        Adapt_CapGalleryHolder first = holder(activity, 0);
        assertEquals(View.GONE, first.optionsWrapper.getVisibility());
        // Tapping the image toggles the item's options. The first item has no up arrow and the
        // last has no down arrow.
        first.img.performClick();
        assertEquals(View.VISIBLE, first.optionsWrapper.getVisibility());
        assertEquals(View.GONE, first.up.getVisibility());
        assertEquals(View.VISIBLE, first.down.getVisibility());
        first.img.performClick();
        assertEquals(View.GONE, first.optionsWrapper.getVisibility());
        assertEquals(View.VISIBLE, holder(activity, 2).up.getVisibility());
        assertEquals(View.GONE, holder(activity, 2).down.getVisibility());

        // Down at position 0 swaps it with position 1, so [a, b, c] becomes [b, a, c].
        holder(activity, 0).down.performClick();
        idle();
        assertEquals(List.of(taken.get(1), taken.get(0), taken.get(2)), CapturedImages);
        // Up at position 2 swaps it with position 1, so [b, a, c] becomes [b, c, a].
        holder(activity, 2).up.performClick();
        idle();
        assertEquals(List.of(taken.get(1), taken.get(2), taken.get(0)), CapturedImages);

        // Position 1 shows in the dialog as Image 2. Cancel leaves all three, then OK removes c
        // and leaves [b, a].
        holder(activity, 1).delete.performClick();
        idle();
        assertEquals("Image 2 / Remove this image?", dialogText());
        clickDialog(R.id.btnCancelPopUp);
        assertEquals(3, CapturedImages.size());
        holder(activity, 1).delete.performClick();
        idle();
        clickDialog(R.id.btnOkPopUp);
        assertEquals(List.of(taken.get(1), taken.get(0)), CapturedImages);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rvGallery)).getAdapter().getItemCount());

        // Deleting from the last position down keeps each index valid as the list shrinks.
        for (int i = 1; i >= 0; i--) {
            holder(activity, i).delete.performClick();
            idle();
            clickDialog(R.id.btnOkPopUp);
            // with the last one gone, the one now last has no down arrow
            if (i == 1) assertEquals(View.GONE, holder(activity, 0).down.getVisibility());
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noImgsMsgWrapper).getVisibility());

        // the phone-gallery adapter shows its own paths, with the gallery empty
        Adapt_PhoneGallery phoneGallery = new Adapt_PhoneGallery(activity, new ArrayList<>(List.of(photo.getPath())));
        Adapt_PhoneGallery.CG_holder item = phoneGallery.onCreateViewHolder(activity.findViewById(R.id.rvGallery), 0);
        phoneGallery.onBindViewHolder(item, 0);
        // The bound drawable is 300 wide, the width the photo was taken at.
        assertEquals(300, item.img.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void withoutCameraPermissionOrCameraAppNoPhotoIsTaken() throws Exception {
        MainActivity activity = start();
        // Tapping the empty-state message starts a capture, which first needs the camera
        // permission.
        click(activity, R.id.noImgsMsgWrapper);
        AppDriver.denyPermissions(activity);
        assertTrue(dialogText().startsWith("Permission Needed"));
        clickDialog(R.id.btnOkPopUp);
        // OK in the permission dialog opens this app's details page in system settings.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.torrorel.camtopdf", settings.getDataString());

        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA);
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // Removes the capture handler of the test.camera package, so no app answers the capture
        // intent.
        packages.removeResolveInfosForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "test.camera");
        // Clears the settings launch from above, so the next check sees only what the snap button
        // started.
        shadowOf(activity).clearNextStartedActivities();
        click(activity, R.id.fab_Snap);
        assertEquals("No Camera App Found!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(0, CapturedImages.size());
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position with no laid-out holder, so this
     * works only for items that have been laid out.
     */
    private static Adapt_CapGalleryHolder holder(MainActivity activity, int position) {
        RecyclerView gallery = activity.findViewById(R.id.rvGallery);
        return new Adapt_CapGalleryHolder(gallery.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The controls of one gallery item. */
    private static class Adapt_CapGalleryHolder {
        /**
         * These are the views found by id inside one gallery item. The tests click them and read
         * their visibility.
         */
        final View img, optionsWrapper, up, down, delete;

        Adapt_CapGalleryHolder(View item) {
            img = item.findViewById(R.id.imgRequiredForNewImgOptimization);
            optionsWrapper = item.findViewById(R.id.optionsWrapper);
            up = item.findViewById(R.id.up);
            down = item.findViewById(R.id.down);
            delete = item.findViewById(R.id.delete);
        }
    }
}
