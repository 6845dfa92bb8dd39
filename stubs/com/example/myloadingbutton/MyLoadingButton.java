/*
 * Stand-in for a third-party loading button that no registry here serves: a plain button with
 * four states, each its own colour and text. A click from any state but done shows loading
 * before the listener runs, so the caller answers with the state that follows.
 */
package com.example.myloadingbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class MyLoadingButton extends AppCompatButton {

    public interface MyLoadingButtonClick {
        void onMyLoadingButtonClick();
    }

    private CharSequence label;
    private boolean done;

    public MyLoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = getText();
        setTextColor(Color.WHITE);
        showNormalButton();
    }

    public void setMyButtonClickListener(MyLoadingButtonClick listener) {
        setOnClickListener(v -> {
            if (!done) showLoadingButton();
            listener.onMyLoadingButtonClick();
        });
    }

    /**
     * The text of the normal and done states.
     */
    public void setButtonLabel(String label) {
        this.label = label;
    }

    public void showNormalButton() {
        show(label, "#3F51B5", true, false);
    }

    public void showLoadingButton() {
        show("Loading…", "#9E9E9E", false, false);
    }

    public void showDoneButton() {
        show(label, "#388E3C", true, true);
    }

    public void showErrorButton() {
        show("Failed, tap to retry", "#D32F2F", true, false);
    }

    private void show(CharSequence text, String color, boolean enabled, boolean done) {
        setText(text);
        setBackgroundColor(Color.parseColor(color));
        setEnabled(enabled);
        this.done = done;
    }
}
