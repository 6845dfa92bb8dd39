package com.torrorel.camtopdf;

import android.app.Application;
import android.content.Context;

import com.torrorel.camtopdf.utils.MyShrdPref;

/**
 * The application. Preferences are ready before any screen or service starts, and
 * getContext() serves the places that have no context of their own.
 */
public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MyShrdPref.init(this);
    }

    public static Context getContext() {
        return instance;
    }
}
