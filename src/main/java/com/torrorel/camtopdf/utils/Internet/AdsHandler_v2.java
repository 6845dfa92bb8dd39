/*
 * Loads Google Mobile Ads banner and interstitial ads for an activity and limits how often the
 * interstitial appears. The two banner constructors start a banner load when an AdView is given
 * and also prepare an interstitial. The third constructor prepares only the interstitial and sets
 * its frequency. After each close the interstitial reloads, and showInterstitialAds shows it once
 * enough calls have been made while an ad was ready.
 */
package com.torrorel.camtopdf.utils.Internet;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.torrorel.camtopdf.R;

public class AdsHandler_v2 {
    private final String TAG = "AdsHandler";
    private AdView mAdView;
    private Activity activity;
    private AdLoaded loadedListener;
    private InterstitialAd mInterstitialAd;
    /**
     * Number of calls with a loaded ad needed before a show; the banner constructors never change
     * it, so they keep 5.
     */
    private int showIntersAdAfter = 5;
    /**
     * Counts showInterstitialAds calls made while an ad was loaded and goes back to zero when an
     * ad is shown.
     */
    int interstitialAd_AttemptCount = 0;

    // For Banner Ad
    public AdsHandler_v2(Activity activity, AdView adView) {
        this.mAdView = adView;
        this.activity = activity;

        // A null adView skips the banner, but the interstitial is still created and loaded.
        initAll();
    }

    // For Banner Ad
    public AdsHandler_v2(Activity activity, AdView adView, AdLoaded loadedListener) {
        this.activity = activity;
        this.mAdView = adView;
        this.loadedListener = loadedListener;

        initAll();
    }

    // For Interstitial Ads only
    public AdsHandler_v2(Activity activity, InterstitialAdsFrequency freq) {
        this.activity = activity;
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(activity.getResources().getString(R.string.interstitial_ad_unit));
        setUpInterstitialAd();
        setInterstitialAdsFrequency(freq);
    }

    private void initAll() {
        if (mAdView != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            bannerAdListener();
        }

        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(activity.getResources().getString(R.string.interstitial_ad_unit));
        setUpInterstitialAd();
    }

    private void bannerAdListener() {
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.e(TAG, "onAdLoaded: Success!");
                // The optional listener receives true from each of the load, failure, open and
                // click callbacks, never false.
                if (loadedListener != null)
                    loadedListener.loaded(true);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                if (loadedListener != null)
                    loadedListener.loaded(true);
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                if (loadedListener != null)
                    loadedListener.loaded(true);
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                if (loadedListener != null)
                    loadedListener.loaded(true);
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                Log.e(TAG, "onAdClosed");
            }
        });
    }

    private void setUpInterstitialAd() {
        // Interstitial
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The first request is sent just above; this listener asks for a fresh ad after every
        // close, so the next showInterstitialAds call can find one loaded.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

        });
    }

    public void setInterstitialAdsFrequency(InterstitialAdsFrequency freq) {
        // A null frequency keeps the previous threshold.
        if (freq == InterstitialAdsFrequency.VERY_HIGH) {
            showIntersAdAfter = 2;
        } else if (freq == InterstitialAdsFrequency.HIGH) {
            showIntersAdAfter = 4;
        } else if (freq == InterstitialAdsFrequency.NORMAL) {
            showIntersAdAfter = 7;
        } else if (freq == InterstitialAdsFrequency.LOW) {
            showIntersAdAfter = 10;
        } else if (freq == InterstitialAdsFrequency.VERY_LOW) {
            showIntersAdAfter = 14;
        }
    }

    public void showInterstitialAds() {
        // Calls made while no ad is loaded are only logged and do not advance the counter.
        if (mInterstitialAd.isLoaded()) {
            // The increment comes after the reset, so the count restarts at 1. With VERY_HIGH (2),
            // the first three loaded calls give 1, then 2, then a show that leaves 1, and later
            // shows come on every second loaded call.
            if (interstitialAd_AttemptCount >= showIntersAdAfter) {
                mInterstitialAd.show();
                interstitialAd_AttemptCount = 0;
            }
            interstitialAd_AttemptCount++;
        } else {
            Log.e(TAG, "showInterstitialAds: Ad was not loaded yet");
        }
    }


    /**
     * Only the three-argument constructor sets this callback, so the banner listener calls it only
     * in that case.
     */
    public interface AdLoaded {
        void loaded(boolean isLoaded);
    }

    /**
     * setInterstitialAdsFrequency maps each level to a threshold, from 14 for VERY_LOW down to 2
     * for VERY_HIGH.
     */
    public enum InterstitialAdsFrequency {
        VERY_LOW,
        LOW,
        NORMAL,
        HIGH,
        VERY_HIGH
    }
}
