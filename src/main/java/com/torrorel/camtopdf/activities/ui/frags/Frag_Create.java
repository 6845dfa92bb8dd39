/*
 * Turns the shared list of captured images into a multi-page PDF and then offers to view or share
 * it. Taps on the illustration, the generate button and the preview all go through pdfActionsUI.
 * Before a PDF exists, it asks for storage permissions through Dexter and renders each image into
 * an on-screen view to make a page. After that, it opens a dialog with view and share actions. The
 * inner handler's isGenerated flag and pdfFile are the shared state: they are set once writing
 * succeeds, and the preview toggle and the action dispatcher read them. The started, success and
 * failure callbacks drive the loading button, the progress indicator and the illustration
 * animations.
 */
package com.torrorel.camtopdf.activities.ui.frags;

import static com.torrorel.camtopdf.activities.BaseActivity.CapturedImages;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.example.myloadingbutton.MyLoadingButton;
import com.torrorel.camtopdf.R;
import com.torrorel.camtopdf.activities.BaseActivity;
import com.torrorel.camtopdf.activities.MainActivity;
import com.torrorel.camtopdf.activities.ui.MyAlertDialog;
import com.torrorel.camtopdf.databinding.FragmentCreateBinding;
import com.torrorel.camtopdf.utils.Internet.AdsHandler_v2;
import com.torrorel.camtopdf.utils.MyAnimationsHandler;
import com.torrorel.camtopdf.utils.PdfProcessListenerForUI;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.CompositeMultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class Frag_Create extends Fragment implements View.OnClickListener, PdfProcessListenerForUI {
    private FragmentCreateBinding mBinding;
    private MyAnimationsHandler animationsHandler;
    private BaseActivity activity;
    /**
     * Created with the fragment instance rather than the view, so the generated state outlives
     * view recreation while this instance lives.
     */
    private PDF_Handler pdf_handler = new PDF_Handler();
    /**
     * Stays empty until generatePdf names the file.
     */
    private String pdfFileName="";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding= DataBindingUtil.inflate(inflater, R.layout.fragment_create,container,false);
        // The host must be a MainActivity or this cast throws ClassCastException; it is kept as
        // BaseActivity for showProgress and hideProgress.
        this.activity=(MainActivity)getActivity();
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The progress indicator shown here is hidden from the callbacks given to the two ad
        // handlers.
        activity.showProgress();
        new AdsHandler_v2(this.activity,mBinding.adView,(isAdLoaded)->{
            this.activity.hideProgress();
        });
        new AdsHandler_v2(this.activity,mBinding.adView2,(isAdLoaded)->{
            this.activity.hideProgress();
        });
        ((MainActivity) requireActivity()).adsHandler.showInterstitialAds();
        animationsHandler=new MyAnimationsHandler(mBinding.imgFun);
        // Runs the same dispatcher as the generate button, then plays the to-do icon's
        // vanish-and-return animation.
        mBinding.imgFun.setOnClickListener(v->{
            pdfActionsUI();
            animateFunImg();
        });
        mBinding.generate.setMyButtonClickListener(new MyLoadingButton.MyLoadingButtonClick() {
            @Override
            public void onMyLoadingButtonClick() {
                pdfActionsUI();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // This listener is registered only in onGenerateSuccessfulUI, so a preview tap reaches the
        // dispatcher only after a PDF exists.
        if (v.getId()==mBinding.pdfPreviewWrapper.getId()){
            pdfActionsUI();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) requireActivity()).adsHandler.showInterstitialAds();
        // Re-syncs the preview when the user comes back, for example from the viewer or share app,
        // or after the image list changed.
        togglePdfPreviewIntelligently();
    }

    /**
     * With a PDF and at least one image, it shows the preview and hides the illustration.
     * Otherwise it hides the preview and fades the to-do icon in over 1000 ms.
     */
    private void togglePdfPreviewIntelligently(){
        if (pdf_handler.isGenerated && !CapturedImages.isEmpty()) {
            // The preview is the first image, so with the gallery emptied the PDF made stays but
            // no preview shows.
            mBinding.pdfPreview.setImageBitmap(BaseActivity.CapturedImages.get(0).getBitmap());
            mBinding.pdfPreview.setVisibility(View.VISIBLE);
            animationsHandler.setView(mBinding.pdfPreviewWrapper).BecomeVisible.animate(MyAnimationsHandler.Type_Appear.ZOOM_IN);
            animationsHandler.setView(mBinding.imgFun).GoInvisible.animate(MyAnimationsHandler.Type_Vanish.ZOOM_OUT);
        }  else {
            animationsHandler.setView(mBinding.pdfPreviewWrapper).GoInvisible.animate(MyAnimationsHandler.Type_Vanish.ZOOM_OUT);
            mBinding.imgFun.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_to_do_list));
            animationsHandler.setView(mBinding.imgFun).BecomeVisible.animate(MyAnimationsHandler.Type_Appear.ZOOM_IN, 1000, ()->{});
            mBinding.pdfPreview.setVisibility(View.GONE);
        }
    }

    /**
     * The zoom-in starts from the zoom-out's completion callback, so the two 1500 ms steps run one
     * after the other, 3000 ms in total.
     */
    private void animateFunImg() {
        mBinding.imgFun.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_to_do_list));
        animationsHandler.setView(mBinding.imgFun).GoInvisible.animate(MyAnimationsHandler.Type_Vanish.ZOOM_OUT, 1500, ()->{
            animationsHandler.BecomeVisible.animate(MyAnimationsHandler.Type_Appear.ZOOM_IN,1500);
        });
    }

    /**
     * A 6000 ms vanish followed by a 1000 ms drop from the top covers the time generation usually
     * takes.
     */
    private void animateCreation() {
        mBinding.imgFun.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_rocket));
        animationsHandler.setView(mBinding.imgFun).GoInvisible.animate(MyAnimationsHandler.Type_Vanish.ZOOM_OUT, 6000, ()->{
            animationsHandler.BecomeVisible.animate(MyAnimationsHandler.Type_Appear.FROM_TOP,1000);
        });
    }

    /**
     * Called from the permission callback just before generatePdf, so the loading state is visible
     * while pages render.
     */
    @Override
    public void onProcessStartedUI() {
        mBinding.generate.showLoadingButton();
        animateCreation();
        activity.showProgress();
    }

    @Override
    public void onGenerateSuccessfulUI() {
        togglePdfPreviewIntelligently();
        mBinding.pdfPreviewWrapper.setOnClickListener(this);
        mBinding.pdfPreview.setImageBitmap(BaseActivity.CapturedImages.get(0).getBitmap());
        // Clears the last page image left in the rendering view by generatePdf.
        mBinding.pdfImg.setImageBitmap(null);
        mBinding.generate.setButtonLabel("View Pdf");
        mBinding.generate.showDoneButton();
        activity.hideProgress();
        // isGenerated is already true here, so the dispatcher goes straight to the options dialog.
        pdfActionsUI();
    }

    @Override
    public void pdfActionsUI() {
        // With no PDF and zero images, it shows a toast and resets the button. With three images,
        // it requests permissions and generates. Once a PDF exists, it only shows the dialog,
        // because nothing here resets isGenerated.
        if (!pdf_handler.isGenerated){
            if (CapturedImages.size()<=0){
                BaseActivity.toast("Snap Photos First!");
                mBinding.generate.showNormalButton();
                return;
            }
            requestPdfProcessingUI();
        } else {
            pdf_handler.showPDF_Options();
        }
    }

    @Override
    public void requestPdfProcessingUI() {
        pdf_handler.requestPdfProcessing();
    }

    @Override
    public void onGenerateFailureUI() {
        mBinding.generate.showErrorButton();
        activity.hideProgress();
        Toast.makeText(activity, "Report generation failed", Toast.LENGTH_LONG).show();
    }


    /**
     * An inner class, so it reads the fragment's binding and activity directly.
     */
    private class PDF_Handler {

        private File pdfFile;
        private boolean isGenerated=false;


        private void init() {
            requestPdfProcessing();
            if (isGenerated){
                onGenerateSuccessfulUI();
            }
        }

        /**
         * The rationale callback continues the request without any explanation, so the system
         * prompt shows again. Generation runs only when every permission is granted. Any denial
         * opens the settings dialog instead.
         */
        private void requestPdfProcessing(){
            Dexter.withContext(activity)
                    .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new CompositeMultiplePermissionsListener() {
                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            super.onPermissionRationaleShouldBeShown(permissions, token);
                            token.continuePermissionRequest();
                        }

                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            super.onPermissionsChecked(report);
                            if (report.areAllPermissionsGranted()) {
                                try {
                                    onProcessStartedUI();
                                    generatePdf();
                                } catch (Exception e) {
                                    Log.e("com", "error: "+e.getMessage(), e);
                                    onGenerateFailureUI();
                                }
                            }
                            // send the user to the settings if any permission was denied
                            if (report.getDeniedPermissionResponses().size() >0) {
                                BaseActivity.showSettingsDialog(getActivity());
                            }
                        }
                    }).check();
        }

        /**
         * For each image, it loads the bitmap into pdfImg, snapshots pdfView at its current
         * laid-out size, and draws that snapshot onto a page of the same size. Page numbers start
         * at 1. For example, three images and a 1080x1500 view give three pages of 1080x1500. The
         * view must already be laid out with a non-zero size.
         */
        private void generatePdf() throws IOException {
            int width, height;

            // create a new document
            PdfDocument document = new PdfDocument();

            // each page takes the size of the preview view
            PdfDocument.PageInfo pageInfo;

            for (int i=0;i<CapturedImages.size();i++){
                width = mBinding.pdfView.getWidth();
                height = mBinding.pdfView.getHeight();
                pageInfo = new PdfDocument.PageInfo.Builder(width, height, i + 1)
                        .create();
                mBinding.pdfImg.setImageBitmap(CapturedImages.get(i).getBitmap());
                Bitmap bitmap = loadBitmapFromView(mBinding.pdfView, width, height);
                PdfDocument.Page page = document.startPage(pageInfo);
                Canvas canvas = page.getCanvas();
                Paint paint = new Paint();
                // A default Paint is black, so this fills the page black and any transparent area
                // of the snapshot shows black.
                canvas.drawPaint(paint);
                bitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(bitmap, 0, 0, width, height), width, height, true);

                paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                canvas.drawBitmap(bitmap, 0, 0, paint);
                // finish the page
                document.finishPage(page);
            }

            // The name comes from the current time's default string form plus "_.pdf". Two
            // generations within the same second share a name, and the second write replaces the
            // first file.
            pdfFileName=Calendar.getInstance().getTime().toString()+"_.pdf";
            pdfFile = new File(activity.getExternalFilesDir(null), pdfFileName);
            // Set only after writeTo succeeds. If writing throws, the flag stays false and the
            // next tap retries generation; the stream and the document are closed either way.
            try (FileOutputStream out = new FileOutputStream(pdfFile)) {
                document.writeTo(out);
                isGenerated=true;
            } finally {
                document.close();
            }

            // Runs inside the listener's try block, so an exception from the success UI is also
            // reported as a failure.
            onGenerateSuccessfulUI();
        }

        /**
         * Each of the three dialog buttons hides the dialog after acting.
         */
        private void showPDF_Options() {
            if (!isGenerated){
                return;
            }

            MyAlertDialog dialog=new MyAlertDialog(activity, "Document Created", "Pdf document successfully generated.", R.drawable.ic_success, MyAlertDialog.COLOR.GREEN);

            dialog.addPositiveButton("View", MyAlertDialog.COLOR.GREEN, (v)->{
                viewPdf(pdfFile);
                dialog.hidePopUp();
            });

            dialog.addNeutralButton("Save", MyAlertDialog.COLOR.YELLOW, (v)->{
                // The authority string must match the FileProvider declared by the app, and the
                // file's directory must be covered by that provider's paths.
                Uri pdfFileUri= FileProvider.getUriForFile(activity, "com.torrorel.camtopdf.fileprovider", pdfFile);
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_STREAM, pdfFileUri);
                share.setType("application/pdf");
                startActivity(share);
                dialog.hidePopUp();
            });

            dialog.addCancelButton("Close", MyAlertDialog.COLOR.RED, (v)->{
                dialog.hidePopUp();
            });

            dialog.displayPopUp();

        }

        /**
         * The read grant lets the external viewer open the content URI. A missing PDF viewer
         * (ActivityNotFoundException) or a path outside the provider (IllegalArgumentException)
         * ends in a log entry and a toast.
         */
        private void viewPdf(File file) {
            try {
                Uri path = FileProvider.getUriForFile(activity, "com.torrorel.camtopdf.fileprovider", file);
                Intent objIntent = new Intent(Intent.ACTION_VIEW);
                objIntent.setDataAndType(path, "application/pdf");
                objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(objIntent);
            } catch (Exception ex) {
                Log.e("pdf", "Opening PDF Error: "+ex.getMessage(), ex);
                Toast.makeText(activity, "Can't read pdf file", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * A null or empty folderName gives the app's root external files directory; any other name
         * gives that subdirectory.
         */
        public File getAbsoluteDir(Context context, String folderName) {
            if (folderName == null || folderName.equals("")){
                return new File(context.getExternalFilesDir(null).getAbsolutePath());
            }

            return new File(context.getExternalFilesDir(folderName).getAbsolutePath());
        }

        /**
         * The view draws at its own bounds, so a width or height larger than the view leaves the
         * rest transparent. At 4 bytes per pixel, a 1080x1500 snapshot takes about 6.5 MB.
         */
        public Bitmap loadBitmapFromView(View v, int width, int height) {
            Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.draw(c);
            return b;
        }
    }
}
