/*
 * Shows the shared static CapturedImages list as reorderable thumbnails. Tapping an item toggles
 * an options panel with up, down and delete controls. Up and down reorder the shared list in place
 * and rebind everything. Delete asks for confirmation through MyAlertDialog, removes the entry,
 * tells ACapturedImage, notifies the removed and shifted rows, and then reports the removal to
 * GalleryActionsListener. getItemCount reads the same static list, so any other change to
 * CapturedImages needs a matching notify call on this adapter.
 */
package com.torrorel.camtopdf.activities.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.loader.content.AsyncTaskLoader;
import androidx.recyclerview.widget.RecyclerView;

import com.torrorel.camtopdf.R;
import com.torrorel.camtopdf.activities.BaseActivity;
import com.torrorel.camtopdf.activities.ui.MyAlertDialog;
import com.torrorel.camtopdf.models.ACapturedImage;

import java.util.ArrayList;
import java.util.TimerTask;

import static com.torrorel.camtopdf.activities.BaseActivity.CapturedImages;

public class Adapt_CapGallery extends RecyclerView.Adapter<Adapt_CapGallery.CG_holder> {

    private BaseActivity activity;
    private ArrayList<String> paths;
    private GalleryActionsListener listener;

    public Adapt_CapGallery(BaseActivity activity, GalleryActionsListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CG_holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(activity).inflate(R.layout.item_cap_gallery, parent, false);
        return new CG_holder(inflatedView);
    }

    @Override
    public void onBindViewHolder(@NonNull CG_holder holder, int position) {
        // The click lambdas below capture position, so they act on the index this item had when it
        // was last bound. The notify calls after each change rebind the items, which refreshes
        // those indexes.
        ACapturedImage acapturedImage = CapturedImages.get(position);

        holder.img.setImageBitmap(CapturedImages.get(position).getBitmap());

        // One listener on both the image and the panel, so a tap on either one toggles the panel.
        View.OnClickListener clickListener = v -> {
            if (holder.optionsWrapper.getVisibility() == View.VISIBLE) holder.optionsWrapper.setVisibility(View.GONE);
            else holder.optionsWrapper.setVisibility(View.VISIBLE);
        };
        holder.img.setOnClickListener(clickListener);
        holder.optionsWrapper.setOnClickListener(clickListener);

        // disable down arrow for last image
        if (CapturedImages.get(CapturedImages.size()-1).equals(acapturedImage))
            holder.down.setVisibility(View.GONE);
        else
            holder.down.setVisibility(View.VISIBLE);

        // disable up arrow for first image
        if (CapturedImages.get(0).equals(acapturedImage))
            holder.up.setVisibility(View.GONE);
        else
            holder.up.setVisibility(View.VISIBLE);


        holder.up.setOnClickListener(v -> {
            // Inserting at position-1 pushes the original entry to position+1, which is then
            // removed. For example, with [A,B,C] and position 1, adding B at 0 gives [B,A,B,C],
            // and removing index 2 gives [B,A,C].
            CapturedImages.add(position-1, acapturedImage);
            CapturedImages.get(position-1).setId(position-1);
            CapturedImages.remove(position+1);
            holder.optionsWrapper.setVisibility(View.GONE);
            // Rebinding every item updates the arrows and the captured positions to match the new
            // order.
            notifyDataSetChanged();
        });

        holder.down.setOnClickListener(v -> {
            // Remove first, then insert at position+1 in the shorter list. For example, with
            // [A,B,C] and position 1, removing gives [A,C], and adding B at 2 gives [A,C,B].
            CapturedImages.remove(position);
            CapturedImages.add(position + 1, acapturedImage);
            CapturedImages.get(position + 1).setId(position + 1);
            holder.optionsWrapper.setVisibility(View.GONE);
            notifyDataSetChanged();
        });

        holder.delete.setOnClickListener(v -> {
            askBeforeDelete(position);
        });

    }

    /**
     * The index is the position captured at bind time. The dialog title shows it one-based, so
     * index 0 appears as "Image 1".
     */
    private void askBeforeDelete( int viewHolderPosition){
        MyAlertDialog popUp = new MyAlertDialog(activity, "Image "+(viewHolderPosition+1), "Remove this image?",
                R.drawable.ic_question, MyAlertDialog.COLOR.RED);

        popUp.addPositiveButton("Yes", MyAlertDialog.COLOR.RED, v1 -> {
            BaseActivity.CapturedImages.remove(viewHolderPosition);
            // Called after the entry has already left the shared list.
            ACapturedImage.notifyAnImageRemoved();
            notifyItemRemoved(viewHolderPosition);
            // rebind the item before and the following ones so their captured positions and arrows
            // stay correct; the one before may now be last
            int firstChanged = Math.max(viewHolderPosition - 1, 0);
            // For example, deleting index 2 from five items leaves four; firstChanged is 1, so
            // items 1 to 3 (a count of 3) are rebound.
            notifyItemRangeChanged(firstChanged, getItemCount() - firstChanged);
            popUp.hidePopUp();

            // Reports the removed index after the list and adapter are updated; the listener may
            // be null.
            if (listener != null)
                listener.onImageDelete(viewHolderPosition);
        });

        popUp.addCancelButton("Cancel", MyAlertDialog.COLOR.GREEN, v1 -> {
            popUp.hidePopUp();
        });

        popUp.displayPopUp();
    }


    @Override
    public int getItemCount() {
        return CapturedImages.size();
    }

    /**
     * Caches the thumbnail, the options panel and its three controls.
     */
    public static class CG_holder extends RecyclerView.ViewHolder{
        public ImageView img;
        View optionsWrapper;
        public ImageView up;
        public ImageView down;
        public ImageView delete;
        public CG_holder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.imgRequiredForNewImgOptimization);
            optionsWrapper = itemView.findViewById(R.id.optionsWrapper);
            up = itemView.findViewById(R.id.up);
            down = itemView.findViewById(R.id.down);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    /**
     * Callback fired after a confirmed deletion, with the index that was removed.
     */
    public interface GalleryActionsListener{
        void onImageDelete(int viewHolderPosition);
    }





    private
    class MyTimer extends AsyncTaskLoader {
        private TimerListerner listerner;
        private TimerTask timerTask;

        public MyTimer(@NonNull Context context, TimerListerner listerner) {
            super(context);
            this.listerner = listerner;
        }

        @Override
        public Object loadInBackground() {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    listerner.onTimerCompleted();
                }
            };
            try {
                timerTask.wait(3000);
                timerTask.run();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }
    }
    /**
     * Single completion hook that MyTimer calls.
     */
    public interface TimerListerner{
        void onTimerCompleted();
    }
}
