// Stand-in for the ad SDK, which no registry here serves: only the members this app calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    private FullScreenContentCallback callback;
    private boolean shown = false;

    /** Answers later on the main looper: a plain test ad, or a failure while MobileAds.failLoads is set. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.failLoads) {
                loadCallback.onAdFailedToLoad(new LoadAdError());
            } else {
                // The ad unit id is ignored here; the SDK loads for that unit.
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** There is no full-screen ad here: a first show counts as shown and closed, a used ad fails to show. */
    public void show(Activity activity) {
        boolean used = shown;
        shown = true;
        FullScreenContentCallback heard = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (heard == null) {
                return;
            }
            if (used) {
                heard.onAdFailedToShowFullScreenContent(new AdError());
            } else {
                heard.onAdDismissedFullScreenContent();
            }
        });
    }
}
