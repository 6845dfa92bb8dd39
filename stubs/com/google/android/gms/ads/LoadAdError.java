/*
 * Stand-in for the ad service's load error (com.google.android.gms.ads), which is not rebuilt
 * here. The stand-in ads never fail, so nothing makes one.
 */
package com.google.android.gms.ads;

public class LoadAdError {

    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
