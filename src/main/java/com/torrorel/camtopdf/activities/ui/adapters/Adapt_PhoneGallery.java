/*
 * Displays either a list of local image paths or, when none were given, the bitmaps in the shared
 * CapturedImages list, using the same item layout as the capture gallery. The constructor used
 * decides which source applies, because getItemCount and onBindViewHolder both check paths for
 * null. setPic_Optimized is a separate helper that decodes a file downsampled to roughly an
 * ImageView's size.
 */
package com.torrorel.camtopdf.activities.ui.adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrorel.camtopdf.R;
import com.torrorel.camtopdf.activities.MainActivity;

import java.util.ArrayList;

import static com.torrorel.camtopdf.activities.BaseActivity.CapturedImages;

public class Adapt_PhoneGallery extends RecyclerView.Adapter<Adapt_PhoneGallery.CG_holder>{

    private MainActivity activity;
    private ArrayList<String> paths;

    public Adapt_PhoneGallery(MainActivity activity) {
        this.activity = activity;
    }
    /**
     * The path list fixes both the item count and the content for as long as it is non-null.
     */
    public Adapt_PhoneGallery(MainActivity activity, ArrayList<String> localImagePaths) {
        this.activity = activity;
        this.paths = localImagePaths;
    }

    @NonNull
    @Override
    public CG_holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(activity).inflate(R.layout.item_cap_gallery, parent, false);
        return new CG_holder(inflatedView);
    }

    @Override
    public void onBindViewHolder(@NonNull CG_holder holder, int position) {
        if(paths == null) holder.img.setImageBitmap(CapturedImages.get(position).getBitmap());

        // When paths exist only they are shown: getItemCount counts them, not CapturedImages.
        if(paths != null){
            // Each path is parsed as a URI and loaded straight into the view.
            holder.img.setImageURI(Uri.parse(paths.get(position)));
        }
    }

    @Override
    public int getItemCount() {
        if(paths != null) return paths.size();
        else return CapturedImages.size();
    }

    public static class CG_holder extends RecyclerView.ViewHolder{
        public ImageView img;
        public CG_holder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.imgRequiredForNewImgOptimization);
        }
    }



    /**
     * Decodes in two passes: the first reads only the bounds, and the second decodes with a sample
     * size equal to the smaller of the width and height ratios. A view that has not been laid out
     * (size 0) is treated as 160 px. For example, a 4000x3000 file into a 160x160 view gives
     * min(25, 18) = 18.
     */
    public Bitmap setPic_Optimized(ImageView imgView, String imgPath){
        final int imgHeight = imgView.getHeight() == 0? 160: imgView.getHeight();
        final int imgWidth = imgView.getWidth() == 0? 160 : imgView.getWidth();


        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no bitmap is
        // kept.
        BitmapFactory.decodeFile(imgPath, options);
        final int imgActualHeight = options.outHeight;
        final int imgActualWidth = options.outWidth;
        int inSampleSize = 1;

        // Calculate inSampleSize
         inSampleSize = Math.min(imgActualWidth/imgWidth, imgActualHeight/imgHeight);
         // An image smaller than the view gives a ratio of 0, which is raised here so the file
         // decodes at full size.
         inSampleSize = Math.max(inSampleSize, 1);  // keep the sample size at least 1
        // Decode bitmap with inSampleSize set

        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        options.inPurgeable = true;

        // BitmapFactory returns null when the file cannot be decoded, and that null is passed to
        // the caller.
        Bitmap reducedSizedBmp = BitmapFactory.decodeFile(imgPath, options);

        Log.e("TAG", "setPic: Successfully set reduce sized image!" );
        return reducedSizedBmp;
    }



}
