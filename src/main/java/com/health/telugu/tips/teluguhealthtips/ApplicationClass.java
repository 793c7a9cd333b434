/*
 * Holds two independent interstitial ad slots and a cached copy of the tips text for the whole
 * app. Each slot has its own load callback, full-screen callback, ad field and loading flag, and
 * onCreate builds the callbacks and starts loading both slots. showInterstitial shows the first
 * slot's ad if it is ready, else the second's, and otherwise only starts a load into a slot that
 * is not already loading. A dismissed ad is dropped and its slot reloads at once, while a failed
 * load or failed show just clears the slot so that the next showInterstitial call retries it.
 */
package com.health.telugu.tips.teluguhealthtips;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class ApplicationClass extends Application {

    /**
     * True from when a load for the first slot starts until its load callback reports back; it
     * stops showInterstitial from queueing a second load into the same slot.
     */
    boolean interstitialLoading = false;
    boolean secondInterstitialLoading = false;
    FullScreenContentCallback interstitialFullScreenCallback;
    FullScreenContentCallback secondFullScreenCallback;
    /**
     * Raw text of the tips asset, null until PagerActivity.readTipsJson first reads it; later
     * reads return this copy.
     */
    public String tipsJson = null;
    InterstitialAdLoadCallback interstitialCallback;
    InterstitialAdLoadCallback secondInterstitialCallback;
    /**
     * Non-null only between a successful load and the dismissal or failed show of that ad.
     */
    private InterstitialAd interstitialAd;
    private InterstitialAd secondInterstitialAd;

    // Shows whichever interstitial is ready; otherwise starts loading one that is not already loading.
    public void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        } else if (secondInterstitialAd != null) {
            secondInterstitialAd.show(activity);
        } else {
            // No ad is shown on this path; a later call shows whatever loads. Example: both ads
            // are null, the first slot is loading and the second is idle, so the second slot is
            // loaded; if both are loading, the call does nothing.
            if (!interstitialLoading) {
                InterstitialAd.load(getApplicationContext(), getString(R.string.inter_id), new AdRequest.Builder().build(), interstitialCallback);
                interstitialLoading = true;
            } else if (!secondInterstitialLoading) {
                InterstitialAd.load(getApplicationContext(), getString(R.string.inter_id), new AdRequest.Builder().build(), secondInterstitialCallback);
                secondInterstitialLoading = true;
            }
        }


    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The completion listener is empty, and the loads below start without waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        interstitialCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Clearing the flag lets the next showInterstitial call retry this slot.
                interstitialAd = null;
                interstitialLoading = false;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {

                interstitialAd = ad;
                // Attaching the callback here is what makes dismissal reload the slot.
                interstitialAd.setFullScreenContentCallback(interstitialFullScreenCallback);
                interstitialLoading = false;
            }
        };

        interstitialFullScreenCallback = new FullScreenContentCallback() {
            // Drops the used ad and loads a fresh one
            @Override
            public void onAdDismissedFullScreenContent() {
                interstitialAd = null;
                InterstitialAd.load(getApplicationContext(), getString(R.string.inter_id), new AdRequest.Builder().build(), interstitialCallback);
                interstitialLoading = true;

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Unlike dismissal, no reload starts here; the slot is retried on the next
                // showInterstitial call.
                super.onAdFailedToShowFullScreenContent(adError);
                interstitialAd = null;
                interstitialLoading = false;
            }
        };

        // Both callbacks of this slot are assigned above, so the ad loaded by this request gets
        // the full-screen callback.
        InterstitialAd.load(getApplicationContext(), getString(R.string.inter_id), new AdRequest.Builder().build(), interstitialCallback);
        interstitialLoading = true;

        // Mirrors the first slot with its own fields, so two ads can be loading or ready at the
        // same time.
        secondInterstitialCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                secondInterstitialAd = null;
                secondInterstitialLoading = false;

            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                super.onAdLoaded(ad);

                secondInterstitialAd = ad;
                secondInterstitialAd.setFullScreenContentCallback(secondFullScreenCallback);
                secondInterstitialLoading = false;
            }
        };

        secondFullScreenCallback = new FullScreenContentCallback() {
            // Drops the used ad and loads a fresh one
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                secondInterstitialAd = null;
                InterstitialAd.load(getApplicationContext(), getString(R.string.inter_id), new AdRequest.Builder().build(), secondInterstitialCallback);
                secondInterstitialLoading = true;


            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);

                secondInterstitialAd = null;
                secondInterstitialLoading = false;

            }
        };
        InterstitialAd.load(getApplicationContext(), getString(R.string.inter_id), new AdRequest.Builder().build(), secondInterstitialCallback);
        secondInterstitialLoading = true;

    }
}
