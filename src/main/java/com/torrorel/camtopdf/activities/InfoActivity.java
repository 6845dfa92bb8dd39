/*
 * Shows a fixed layout with no logic of its own. The More screen's first row starts it, and all
 * its text comes from R.layout.activity_info.
 */
package com.torrorel.camtopdf.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torrorel.camtopdf.R;

/**
 * Shows the app's information and support text.
 */
public class InfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
    }
}
