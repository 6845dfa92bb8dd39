/*
 * Exercises the Create screen end to end through AppDriver. Photos come from a fake camera app,
 * Generate is tapped, and the PDF left in the app's external files folder is read back as text.
 * The first test follows a successful write through the done dialog's view, share and cancel
 * buttons, then the reset after the gallery is emptied. The second covers an empty gallery, denied
 * storage permission and a write that fails.
 */
package com.torrorel.camtopdf.activities.ui.frags;

import static com.torrorel.camtopdf.AppDriver.click;
import static com.torrorel.camtopdf.AppDriver.clickDialog;
import static com.torrorel.camtopdf.AppDriver.dialogText;
import static com.torrorel.camtopdf.AppDriver.idle;
import static com.torrorel.camtopdf.AppDriver.open;
import static com.torrorel.camtopdf.AppDriver.snap;
import static com.torrorel.camtopdf.AppDriver.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.torrorel.camtopdf.AppDriver;
import com.torrorel.camtopdf.R;
import com.torrorel.camtopdf.activities.BaseActivity;
import com.torrorel.camtopdf.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The gallery becomes one PDF, to view or share.
 */
@RunWith(RobolectricTestRunner.class)
public class FragCreateTest {

    @Test
    public void twoPhotosMakeATwoPagePdfToViewAndShare() throws Exception {
        MainActivity activity = start();
        // Each 300 x 400 capture adds one image to the shared gallery. The page checks below
        // expect pdfView's measured size, not the photo's size.
        snap(activity, 300, 400, Activity.RESULT_OK);
        snap(activity, 300, 400, Activity.RESULT_OK);
        openCreate(activity, true);
        click(activity, R.id.generate);

        File[] pdfs = pdfs(activity);
        assertEquals(1, pdfs.length);
        // US-ASCII decoding turns every byte into exactly one char, so the regex can find the
        // plain-text page entries inside the binary file.
        String pdf = new String(Files.readAllBytes(pdfs[0].toPath()), "US-ASCII");
        assertTrue(pdf.startsWith("%PDF-"));
        // Each match is counted as one page, with group 1 as the width and group 2 as the height.
        Matcher pages = Pattern.compile("/MediaBox \\[0 0 (\\d+) (\\d+)\\]").matcher(pdf);
        View pdfView = activity.findViewById(R.id.pdfView);
        int count = 0;
        while (pages.find()) {
            count++;
            assertEquals(pdfView.getWidth(), Integer.parseInt(pages.group(1)));
            assertEquals(pdfView.getHeight(), Integer.parseInt(pages.group(2)));
        }
        // Two photos must give exactly two pages.
        assertEquals(2, count);

        ImageView preview = activity.findViewById(R.id.pdfPreview);
        assertTrue(preview.isShown());
        // assertSame checks that the preview shows the first gallery image's very Bitmap object.
        assertSame(BaseActivity.CapturedImages.get(0).getBitmap(), ((BitmapDrawable) preview.getDrawable()).getBitmap());
        assertEquals("View Pdf", ((Button) activity.findViewById(R.id.generate)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

        assertEquals("Document Created / Pdf document successfully generated.", dialogText());
        clickDialog(R.id.btnOkPopUp);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // Without the read grant, the viewer app could not open the provider's content Uri.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertSharedPdf(activity, view.getData());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // made once: the button now offers the dialog again
        click(activity, R.id.generate);
        // After one success, Generate opens the dialog instead of writing again. The neutral
        // button shares, cancel only closes, and the folder still holds one file.
        clickDialog(R.id.btnNeutralPopUp);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        assertSharedPdf(activity, share.getParcelableExtra(Intent.EXTRA_STREAM));
        click(activity, R.id.generate);
        clickDialog(R.id.btnCancelPopUp);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, pdfs(activity).length);

        // the screen opens again once the photos are all removed
        open(activity, R.id.nav_snap);
        // Emptying the gallery on Snap resets Create, so its preview is hidden when the screen
        // opens again.
        click(activity, R.id.removeAllBtn);
        clickDialog(R.id.btnOkPopUp);
        open(activity, R.id.nav_create);
        assertFalse(activity.findViewById(R.id.pdfPreview).isShown());
    }

    @Test
    public void noPdfWithoutPhotosOrPermissionAndAFailedWriteShowsTheError() throws Exception {
        MainActivity activity = start();
        openCreate(activity, false);
        Button generate = activity.findViewById(R.id.generate);
        // With an empty gallery, both the image and the button only toast.
        click(activity, R.id.imgFun);
        assertEquals("Snap Photos First!", ShadowToast.getTextOfLatestToast());
        generate.performClick();
        idle();
        assertEquals("Snap Photos First!", ShadowToast.getTextOfLatestToast());
        // The label and the enabled state are unchanged, so no generation started.
        assertEquals("Generate PDF", generate.getText().toString());
        assertTrue(generate.isEnabled());

        open(activity, R.id.nav_snap);
        snap(activity, 300, 400, Activity.RESULT_OK);
        openCreate(activity, false);
        click(activity, R.id.generate);
        // There are photos but no storage grant, so Dexter's permission screen opens. Denying
        // everything leads to the settings dialog and writes no file.
        AppDriver.denyPermissions(activity);
        assertTrue(dialogText().startsWith("Permission Needed"));
        assertEquals(0, pdfs(activity).length);

        // the folder the PDF goes to is a file: the write fails
        File folder = activity.getExternalFilesDir(null);
        // Assumes every entry in the folder is a directory of photos. Emptying them lets the
        // folder be deleted and replaced by a plain file, so any write inside it must fail.
        for (File child : folder.listFiles()) {
            for (File photo : child.listFiles()) assertTrue(photo.delete());
            assertTrue(child.delete());
        }
        assertTrue(folder.delete() && folder.createNewFile());
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, R.id.generate);
        // After the failure, the button is enabled again, does not offer viewing, and the progress
        // bar is hidden.
        assertEquals("Report generation failed", ShadowToast.getTextOfLatestToast());
        assertTrue(generate.isEnabled());
        assertFalse(generate.getText().toString().equals("View Pdf"));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    private static void openCreate(MainActivity activity, boolean storageGranted) {
        if (storageGranted) {
            // Granted before the screen opens, so anything Create checks on opening already sees
            // these permissions.
            shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        open(activity, R.id.nav_create);
    }

    /** A content Uri of the app's provider that opens to the PDF written. */
    private static void assertSharedPdf(MainActivity activity, Uri uri) throws Exception {
        assertEquals("content", uri.getScheme());
        assertEquals("com.torrorel.camtopdf.fileprovider", uri.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // The five bytes read must be the PDF signature.
            assertEquals("%PDF-", new String(in.readNBytes(5), "US-ASCII"));
        }
    }

    private static File[] pdfs(MainActivity activity) {
        // Only files ending in "_.pdf" directly in the external files root count, so photos in
        // subfolders never match.
        return activity.getExternalFilesDir(null).listFiles((dir, name) -> name.endsWith("_.pdf"));
    }
}
