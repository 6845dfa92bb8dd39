/*
 * Stand-in for the ad service's listener (com.google.android.gms.ads), which is not rebuilt here.
 * Every callback does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() { }
    public void onAdFailedToLoad(LoadAdError loadAdError) { }
    public void onAdOpened() { }
    public void onAdClicked() { }
    public void onAdLeftApplication() { }
    public void onAdClosed() { }
}
