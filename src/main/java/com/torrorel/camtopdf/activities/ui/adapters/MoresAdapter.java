/*
 * Lists three fixed menu entries and acts on a tap according to the row index. Row 0 opens
 * InfoActivity, row 1 opens the privacy policy page through an ACTION_VIEW intent, and row 2 shows
 * an About dialog built with MyAlertDialog. Labels and actions are matched only by position.
 */
package com.torrorel.camtopdf.activities.ui.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrorel.camtopdf.R;
import com.torrorel.camtopdf.activities.BaseActivity;
import com.torrorel.camtopdf.activities.InfoActivity;
import com.torrorel.camtopdf.activities.ui.MyAlertDialog;

import java.util.ArrayList;

public class MoresAdapter extends RecyclerView.Adapter<MoresAdapter.VH>{
    private final BaseActivity activity;
    private final ArrayList<String> names;

    public MoresAdapter(BaseActivity activity) {
        // The order of these adds must match the position branches in onBindViewHolder.
        this.names = new ArrayList<>();
        this.activity = activity;

        names.add("Information & App Support");
        names.add("Privacy Policy");
        names.add("About Us");
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(activity).inflate(R.layout.item_more, parent, false);
        return new VH(inflatedView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.name.setText(names.get(position));

        holder.name.setOnClickListener(v -> {
            // The captured position is stable because the list never changes after construction.
            if (position == 0) {
                // Info & Support
                activity.startActivity(new Intent(activity, InfoActivity.class));
            } else if (position == 1){
                // Open Privacy Policy Link
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy-site.example/privacy-policy.html"));
                activity.startActivity(intent);
            } else if (position == 2) {
                // About Us dialog
                MyAlertDialog aboutPopUp = new MyAlertDialog(activity, "About Us", activity.getResources().getString(R.string.app_intro_full),
                        R.drawable.snap_logo_150p, MyAlertDialog.COLOR.GREEN);

                // This listener replaces the default dismiss, so it hides the dialog itself.
                aboutPopUp.addPositiveButton("Okay", MyAlertDialog.COLOR.GREEN, v1 -> aboutPopUp.hidePopUp());
                aboutPopUp.displayPopUp();
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    /**
     * Holds the single label view for each row.
     */
    static class VH extends RecyclerView.ViewHolder {
        public TextView name;

        public VH(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }

}
