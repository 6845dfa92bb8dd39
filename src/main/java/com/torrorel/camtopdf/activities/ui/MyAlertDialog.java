/*
 * Builds a custom AlertDialog from an inflated layout with a coloured header, an image, a title
 * and a subtitle, then lets callers attach buttons by chaining calls before showing it. The
 * constructor inflates and wires everything through create, so the add*Button methods can be
 * called right away. Each add method returns this, and displayPopUp shows the dialog. Every button
 * starts with a listener that only cancels the dialog. An add call replaces that listener, so a
 * caller's listener must call hidePopUp itself if the dialog should close.
 */
package com.torrorel.camtopdf.activities.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.torrorel.camtopdf.R;

public class MyAlertDialog {

    /**
     * Colour choices that resolveColor maps to colour resources.
     */
    public enum COLOR{RED, GREEN, YELLOW,}

    private Activity activity;
    private AlertDialog dialog;
    private MaterialButton okBtn;
    private MaterialButton neutralBtn;
    private MaterialButton cancelBtn;
    private View divider;
    private int numberOfButtons = 0;  // the divider is shown once all three buttons are added

    private String title,subTitle;
    private int imgDrawableID;
    private COLOR color;

    /**
     * The activity supplies the content root used as the inflation parent and the resources for
     * colours. The dialog exists once the constructor returns but is not yet shown.
     */
    public MyAlertDialog(Activity activity, String title, String subTitle, int imgDrawableID, COLOR color ) {
        this.activity = activity;

        this.title = title;
        this.subTitle = subTitle;
        this.imgDrawableID = imgDrawableID;
        this.color = color;

        create();
    }

    /**
     * Null or empty text keeps the layout's label, and a null colour falls back to green. Unlike
     * the neutral and cancel methods, this one leaves the button's visibility unchanged.
     */
    public MyAlertDialog addPositiveButton( String text, @Nullable COLOR color, View.OnClickListener listener){
        if(text != null && !text.isEmpty()) okBtn.setText(text);
        okBtn.setBackgroundColor(resolveColor(color, COLOR.GREEN));
        okBtn.setOnClickListener(listener);
        numberOfButtons++;
        // Every call to any add method raises the count, so the third call shows the divider.
        if(numberOfButtons == 3) divider.setVisibility(View.VISIBLE);
        return this;
    }
    public MyAlertDialog addNeutralButton( String text, @Nullable COLOR color, View.OnClickListener listener){
        if(text != null && !text.isEmpty()) neutralBtn.setText(text);
        neutralBtn.setBackgroundColor(resolveColor(color, COLOR.YELLOW));
        neutralBtn.setOnClickListener(listener);
        // The neutral and cancel buttons become visible only when they are added.
        neutralBtn.setVisibility(View.VISIBLE);
        numberOfButtons++;
        if(numberOfButtons == 3) divider.setVisibility(View.VISIBLE);
        return this;
    }

    public MyAlertDialog addCancelButton( String text, @Nullable COLOR color, View.OnClickListener listener){
        if(text != null && !text.isEmpty()) cancelBtn.setText(text);
        cancelBtn.setBackgroundColor(resolveColor(color, COLOR.RED));
        cancelBtn.setOnClickListener(listener);

        cancelBtn.setVisibility(View.VISIBLE);
        numberOfButtons++;
        if(numberOfButtons == 3) divider.setVisibility(View.VISIBLE);

        return this;
    }

    public MyAlertDialog displayPopUp(){
        dialog.show();
        return this;
    }
    public void hidePopUp(){
        dialog.cancel();
    }




    /**
     * The content view is passed only so the root gets layout params; attachToRoot is false, so
     * the view is attached only through setView.
     */
    private void create(){
        View rootView = activity.findViewById(android.R.id.content);
        View view = LayoutInflater.from(activity).inflate(R.layout.my_alert_dialog, (ViewGroup) rootView, false);
        ImageView img = view.findViewById(R.id.ivTopPopUp);
        RelativeLayout header = view.findViewById(R.id.rlHeader);
        TextView title = view.findViewById(R.id.tvTitlePopUp);
        TextView subTitle = view.findViewById(R.id.tvSubTitlePopUp);
                  divider = view.findViewById(R.id.divider);
        okBtn = view.findViewById(R.id.btnOkPopUp);
        neutralBtn = view.findViewById(R.id.btnNeutralPopUp);
        cancelBtn = view.findViewById(R.id.btnCancelPopUp);

        dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(view);

        // A null header colour resolves to yellow.
        header.setBackgroundColor(resolveColor(this.color, COLOR.YELLOW));
        title.setText(this.title);
        subTitle.setText(this.subTitle);
        img.setImageResource(this.imgDrawableID);

        // Default listeners that dismiss on any click until an add method replaces them.
        okBtn.setOnClickListener(v -> dialog.cancel());
        neutralBtn.setOnClickListener(v -> dialog.cancel());
        cancelBtn.setOnClickListener(v -> dialog.cancel());
    }


    /**
     * A null selection takes the default: resolveColor(null, COLOR.RED) returns the colorRed
     * resource.
     */
    private int resolveColor( @Nullable COLOR selectedColor , COLOR defaultColor){
        if(selectedColor == null) selectedColor = defaultColor;

        if(selectedColor == COLOR.RED) return activity.getResources().getColor(R.color.colorRed);
        else if(selectedColor == COLOR.GREEN) return activity.getResources().getColor(R.color.colorGreen);
        else if(selectedColor == COLOR.YELLOW) return activity.getResources().getColor(R.color.colorYellow);
        else return activity.getResources().getColor(R.color.colorGreen);
    }


}
