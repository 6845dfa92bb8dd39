/*
 * A Robolectric test counts showInterstitialAds calls through the handler's
 * interstitialAd_AttemptCount, first at NORMAL frequency and then at VERY_HIGH.
 */
package com.torrorel.camtopdf.utils.Internet;

import static org.junit.Assert.assertEquals;

import com.torrorel.camtopdf.AppDriver;
import com.torrorel.camtopdf.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Interstitials show at the rate their frequency sets.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsHandler_v2Test {

    @Test
    public void withNormalFrequencyTheFirstAdShowsOnThe8thCallThenEvery7th() throws Exception {
        MainActivity activity = AppDriver.start();
        AdsHandler_v2 ads = new AdsHandler_v2(activity, AdsHandler_v2.InterstitialAdsFrequency.NORMAL);
        for (int call = 1; call <= 7; call++) ads.showInterstitialAds();
        assertEquals(7, ads.interstitialAd_AttemptCount);
        ads.showInterstitialAds();
        // The eighth call wraps the count from 7 back to 1. Calls 9 to 14 climb back to 7 and call
        // 15 wraps again, a cycle of 7.
        assertEquals(1, ads.interstitialAd_AttemptCount);
        for (int call = 9; call <= 14; call++) ads.showInterstitialAds();
        assertEquals(7, ads.interstitialAd_AttemptCount);
        ads.showInterstitialAds();
        assertEquals(1, ads.interstitialAd_AttemptCount);

        ads.setInterstitialAdsFrequency(AdsHandler_v2.InterstitialAdsFrequency.VERY_HIGH);
        ads.showInterstitialAds();
        ads.showInterstitialAds();
        // At VERY_HIGH, two calls starting from a count of 1 end back at 1.
        assertEquals(1, ads.interstitialAd_AttemptCount);
    }
}
