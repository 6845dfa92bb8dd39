/*
 * Shows a two-column grid of captured photos and lets the user add photos with the camera or clear
 * them all. The snap button (or the empty-state message) asks for camera permission through
 * Dexter, then starts the camera app, which writes into a temp file under the app's external
 * pictures folder through a FileProvider URI. When the camera returns, the fragment decodes a
 * downsampled bitmap from that file, puts it in the shared BaseActivity.CapturedImages collection,
 * asks the media scanner to index the file, and refreshes the grid and the empty-state message.
 * The ImageCaptureHandler holds the state for one capture (newCapImg and currentPhotoPath), so
 * each result must follow the createImageFile call that set that state.
 */
package com.torrorel.camtopdf.activities.ui.frags;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.torrorel.camtopdf.R;
import com.torrorel.camtopdf.activities.BaseActivity;
import com.torrorel.camtopdf.activities.MainActivity;
import com.torrorel.camtopdf.activities.ui.MyAlertDialog;
import com.torrorel.camtopdf.activities.ui.adapters.Adapt_CapGallery;
import com.torrorel.camtopdf.databinding.FragmentSnapBinding;
import com.torrorel.camtopdf.models.ACapturedImage;
import com.torrorel.camtopdf.utils.Internet.AdsHandler_v2;
import com.torrorel.camtopdf.utils.MyAnimationsHandler;
import com.torrorel.camtopdf.utils.MyShrdPref;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.DialogOnDeniedPermissionListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Frag_Snap  extends Fragment implements View.OnClickListener{
    private static final String TAG = "Frag_Snap";
    private FragmentSnapBinding mBinding;

    private BaseActivity activity;
    private MyAnimationsHandler animationsHandler;
    /**
     * Request code passed to startActivityForResult; onActivityResult processes a capture only
     * when the code and RESULT_OK both match.
     */
    static final int REQUEST_IMAGE_CAPTURE = 1;

    static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Absolute path of the file the camera was told to write into. createImageFile sets it, and
     * setPic_Optimized and galleryAddPic read it back after the camera returns.
     */
    String currentPhotoPath;

    /**
     * Built with the fragment, so takeSnap can be called from any click listener set up in
     * onViewCreated.
     */
    private ImageCaptureHandler imgCaptureHandler = new ImageCaptureHandler();

    /*---------------------------------------------------------------------------*
     *--- CLICK LISTENERS -------------------------------------------------------*
     *---------------------------------------------------------------------------*/

    @Override
    public void onClick(View view) {
        // Compares view ids so that one listener can serve both the snap button and the remove-all
        // button.
        if (view.getId() == mBinding.fabSnap.getId()){
            imgCaptureHandler.takeSnap();
        }
        else if (view.getId() == mBinding.removeAllBtn.getId()) {
            // Nothing is removed until the user confirms; cancelling only closes the dialog.
            MyAlertDialog dialog = new MyAlertDialog(activity, "Remove All",
                    "Are sure, you want to remove all images?",
                    R.drawable.ic_question, MyAlertDialog.COLOR.RED);

            dialog.addPositiveButton("Remove", MyAlertDialog.COLOR.RED, view2 -> {
                // Clearing the shared collection empties the grid for every screen that reads
                // BaseActivity.CapturedImages. The adapter is notified next so the recycler view
                // drops its stale items, and then the empty message is brought back.
                BaseActivity.CapturedImages.clear();
                mBinding.rvGallery.getAdapter().notifyDataSetChanged();
                ACapturedImage.notifyNewGallery();
                toggleNoImagesMsgIntelligently();
                dialog.hidePopUp();
            });

            dialog.addCancelButton("cancel", MyAlertDialog.COLOR.GREEN, view2 -> {
                dialog.hidePopUp();
            });

            dialog.displayPopUp();
        }
    }

    /*---------------------------------------------------------------------------*
     *--- CALLBACKS -------------------------------------------------------------*
     *---------------------------------------------------------------------------*/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result, including a cancelled capture, so the progress indicator shown
        // while the camera was opened is cleared in all cases.
        activity.hideProgress();
        ((MainActivity)getActivity()).adsHandler.showInterstitialAds();

        // A cancel, a failure or any other request code lands in the else branch, which tells
        // ACapturedImage that the pending image was dropped.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            imgCaptureHandler.processResult();
        }
        else{
          ACapturedImage.notifyAnImageRemoved();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity is cast to MainActivity, so the fragment relies on being hosted there;
        // adsHandler is read from that type.
        activity = (MainActivity)getActivity();

        // Two independent ad loaders, one per banner view; each hides the progress indicator once
        // its ad reports back.
        new AdsHandler_v2( activity, mBinding.adView,
                (done) -> activity.hideProgress());
        new AdsHandler_v2(activity, mBinding.adView2,
                (done) -> activity.hideProgress());
        // The animation handler must exist before toggleNoImagesMsgIntelligently runs below,
        // because that method drives all its animations through it.
        animationsHandler = new MyAnimationsHandler(mBinding.fabSnap);
        animationsHandler.BecomeVisible.animate(mBinding.fabSnap,
                MyAnimationsHandler.Type_Appear.FROM_TOP, 800);
        toggleNoImagesMsgIntelligently();

        mBinding.rvGallery.setLayoutManager(new GridLayoutManager(activity, 2));
        mBinding.rvGallery.setHasFixedSize(true);
        mBinding.rvGallery.setNestedScrollingEnabled(false);
        // The adapter reports back through this callback, so removing a single image in the grid
        // can bring back the empty-state message.
        mBinding.rvGallery.setAdapter(new Adapt_CapGallery(activity,
                done-> toggleNoImagesMsgIntelligently()));

        mBinding.fabSnap.setOnClickListener(this);
        mBinding.removeAllBtn.setOnClickListener(this);

        mBinding.imgFun.setOnClickListener(clicked -> animateFunImg());
        // Tapping the empty-state message starts a capture just as the snap button does.
        mBinding.noImgsMsgWrapper.setOnClickListener(clicked ->
                imgCaptureHandler.takeSnap());

    }

    @Override
    public void onResume() {
        // Runs on every return to the fragment, including coming back from the camera app, so the
        // interstitial request and hiding the progress indicator repeat each time.
        super.onResume();
        ((MainActivity)getActivity()).adsHandler.showInterstitialAds();
        activity.hideProgress();
    }

    /**
     * Points the shared animation handler at the empty-state message, so the calls that take no
     * view argument act on it. With at least one image, the message zooms out over 2000 ms and the
     * remove-all button zooms in; with none, the reverse happens and the message appears over 1000
     * ms.
     */
    private void toggleNoImagesMsgIntelligently(){
        animationsHandler.setView(mBinding.noImgsMsgWrapper);

        if (BaseActivity.CapturedImages.size() > 0){
            animationsHandler.GoInvisible.animate(MyAnimationsHandler.Type_Vanish.ZOOM_OUT, 2000);
            animationsHandler.BecomeVisible.animate(mBinding.removeAllBtn, MyAnimationsHandler.Type_Appear.ZOOM_IN);
        }
        else{
            animationsHandler.GoInvisible.animate(mBinding.removeAllBtn, MyAnimationsHandler.Type_Vanish.ZOOM_OUT);
            animationsHandler.BecomeVisible.animate(MyAnimationsHandler.Type_Appear.ZOOM_IN, 1000);

        }
    }

    /**
     * Moves the image up for 100 ms, then back down for 300 ms in the completion callback. The
     * callback animates whatever view the shared handler targets when it fires.
     */
    private void animateFunImg(){
        animationsHandler
            .setView(mBinding.imgFun)
            .SimpleAnimator.animate(
                MyAnimationsHandler.AnimationType.TO_TOP,100, () ->
                    animationsHandler.SimpleAnimator.animate(
                        MyAnimationsHandler.AnimationType.FROM_TOP, 300)
            );
    }

    /*---------------------------------------------------------------------------*
     *--- FRAGMENT VIEW MANAGEMENT ----------------------------------------------*
     *---------------------------------------------------------------------------*/

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_snap,
                container,
                false);

        return mBinding.getRoot();
    }

    /*---------------------------------------------------------------------------*
     *--- IMAGE CAPTURE HANDLER CLASS -------------------------------------------*
     *---------------------------------------------------------------------------*/
    private class ImageCaptureHandler{

        /**
         * Model for the capture in progress. createImageFile replaces it, and processResult and
         * galleryAddPic fill it in once the camera returns.
         */
        private ACapturedImage newCapImg;

        /**
         * Queries MediaStore's external images table and collects the DATA column of each row, one
         * file path per row, in cursor order.
         */
        private ArrayList<String> loadImagesFromGallery(){
            ArrayList<String> retColl = new ArrayList<>();

            Uri filesProviderUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            final String[] projection;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                projection = new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            else
                projection = new String[0];

            Cursor cursor = activity.getContentResolver().query(filesProviderUri, projection,
                    null, null, null);

            int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int column_index_bucket = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

            while (cursor.moveToNext()) {
                retColl.add(cursor.getString(column_index_data));
            }

            return retColl;
        }

        /**
         * Checks that some activity can handle ACTION_IMAGE_CAPTURE before making a file. The
         * camera gets no file if creating one fails, and a toast reports either failure.
         */
        private void dispatchTakePictureIntent() {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    Log.e(TAG, "dispatchTakePictureIntent: " + ex.getMessage(), ex );
                    BaseActivity.toast("Could not create image file!");
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // FileProvider turns the private file into a content URI the camera app is
                    // allowed to write to; the authority string has to match a provider declared
                    // for this app.
                    Uri photoURI = FileProvider.getUriForFile(activity,
                            "com.torrorel.camtopdf.fileprovider",
                            photoFile);
                    Log.e(TAG, "dispatchTakePictureIntent: " + photoURI.toString() );
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
            else{
                BaseActivity.toast("No Camera App Found!");
            }
        }

        /**
         * Creates image file
         * @return - returning file created on disk
         * @throws IOException - any error caused due to File Creation
         */
        private File createImageFile() throws IOException {
            // Create an image file name
            newCapImg = new ACapturedImage();

            // The app-specific external pictures folder needs no storage permission.
            File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // createTempFile inserts a generated number between the prefix and ".jpg", so repeated
            // captures with the same configured name still get distinct files.
            File image = File.createTempFile(
                    MyShrdPref.imgName().trim(),  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
            Log.e(TAG, "createImageFile: storageDir = " + storageDir );
            Log.e(TAG, "createImageFile: file name = " + image.getAbsolutePath() );
            currentPhotoPath = image.getAbsolutePath();
            return image;
        }

        /**
         * Reduces the size of image captured from the camera
         * @return - returns the image with reduced size to prevent out of memory error.
         */
        public Bitmap setPic_Optimized() {

            // A hidden ImageView in the layout supplies the target size, so the bitmap is scaled
            // to that view's measured dimensions.
            ImageView imageView = mBinding.imgRequiredForNewImgOptimization;

            // Get the dimensions of the View
            int targetW = imageView.getWidth();
            int targetH = imageView.getHeight();

            // Get the dimensions of the bitmap
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            // The first decode only reads the photo's dimensions into outWidth and outHeight and
            // allocates no pixels.
            bmOptions.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(currentPhotoPath, bmOptions);

            int photoW = bmOptions.outWidth;
            int photoH = bmOptions.outHeight;

            // Determine how much to scale down the image
            int scaleFactor = Math.max(1, Math.min(photoW/targetW, photoH/targetH));

            // Decode the image file into a Bitmap sized to fill the view
            bmOptions.inJustDecodeBounds = false;
            // The second decode keeps about one pixel in scaleFactor along each axis, which keeps
            // memory use down for large camera photos.
            bmOptions.inSampleSize = scaleFactor;
            bmOptions.inPurgeable = true;

            Bitmap bitmap = BitmapFactory.decodeFile(currentPhotoPath, bmOptions);

            Log.e(TAG, "setPic: Successfully set reduce sized image!" );

            return bitmap;
        }

        /**
         * Adds pic to phone gallery
         */
        private void galleryAddPic() {
            // Broadcasts a scan request for the captured file so the system gallery can index it,
            // then stores the same file URI on the model.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(currentPhotoPath);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            activity.sendBroadcast(mediaScanIntent);
            Log.e(TAG, "galleryAddPic: Successfully saved to gallery" );
            newCapImg.setUri(contentUri); //Add Uri to image model
        }

        /**
         * Process captured image result
         */
        public void processResult(){
            // Any exception from decoding, storing or scanning is caught here, and ACapturedImage
            // is told the pending image was removed, as it is for a cancelled capture.
            try {
                Bitmap reducedBitmap = setPic_Optimized();

                //Save image to model
                newCapImg.setBitmap(reducedBitmap); //Set reduced image to image model
                // Passes the model's own id along with the model when adding it to the shared
                // collection that the grid adapter reads.
                BaseActivity.CapturedImages.add(newCapImg.getId(), newCapImg); //Save image model to
                // collection
                mBinding.imgRequiredForNewImgOptimization.setImageBitmap(reducedBitmap);
                // Runs after the model is added, so its URI is set only once the model is already
                // in the collection.
                galleryAddPic();
                toggleNoImagesMsgIntelligently();
                // The adapter is refreshed last, after the model has its bitmap and URI and the
                // empty-state message has been toggled.
                mBinding.rvGallery.getAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                ACapturedImage.notifyAnImageRemoved();
                Log.e(TAG, "onActivityResult: " + e.getMessage(), e );
            }
        }

        public void loadPhoneGallery(){

        }

        /**
         * Requests Permission of Camera and
         * if permissions are allowed then Trigger Camera Intent
         */
        public void takeSnap(){
            Log.e(TAG, "takeSnap: ();"  );
            // Dexter checks the CAMERA permission at runtime and prompts for it when needed; the
            // camera intent starts only from the granted callback.
            Dexter.withContext(activity)
                    .withPermission(Manifest.permission.CAMERA)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            dispatchTakePictureIntent();
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                            Log.e(TAG, "onPermissionDenied: ");
                            // check for permanent denial of permission
                            if (response.isPermanentlyDenied()) {
                                BaseActivity.showSettingsDialog(getActivity());
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                            Log.e(TAG, "onPermissionRationaleShouldBeShown: ");
                            // Lets the request continue straight to the system prompt without a
                            // custom explanation first.
                            token.continuePermissionRequest();
                        }
                    })
                    .check(); //Using the above code we take permission. And if listener
            //receives
            //ok then the intent of camera is triggered
        }

        private void askPermissionAgain(){
            // Builds a listener that shows an explanatory dialog when the permission is denied;
            // its OK button calls takeSnap to run the full permission flow again.
            final DialogOnDeniedPermissionListener dialogOnDeniedPermissionListener =
                    DialogOnDeniedPermissionListener.Builder
                            .withContext(activity)
                            .withTitle("Camera permission")
                            .withMessage("Camera permission is needed to take pictures of your notes!")
                            .withButtonText(android.R.string.ok, this::takeSnap)
                            .withIcon(R.mipmap.ic_launcher)
                            .build();

            // onSameThread delivers Dexter's callbacks on the thread that called check.
            Dexter.withContext(activity)
                    .withPermission(Manifest.permission.CAMERA)
                    .withListener(dialogOnDeniedPermissionListener)
                    .onSameThread()
                    .check();
        }

    }
}
