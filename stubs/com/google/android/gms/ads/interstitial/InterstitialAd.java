// Stand-in for Google Mobile Ads' InterstitialAd (ad service, not rebuilt; no ad UI here). A load
// answers its callback on the main looper, as loaded unless a test's own failNextLoad call asked
// for an error code; a show runs the shown and dismissed callbacks at once, with a click between
// them when a test's own clickNextShow call asked for one; a test's own holdNextShow call keeps the
// next show open until its closeHeldShow call.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private static Integer nextLoadError;
    private static boolean clickNextShow;
    private static boolean holdNextShow;
    private static FullScreenContentCallback held;
    private FullScreenContentCallback callback;

    /** Test hook: the next load fails with this error code. */
    public static void failNextLoad(int code) {
        nextLoadError = code;
    }

    /** Test hook: the next show is clicked. */
    public static void clickNextShow() {
        clickNextShow = true;
    }

    /** Test hook: the next show stays open until closeHeldShow. */
    public static void holdNextShow() {
        holdNextShow = true;
    }

    public static void closeHeldShow() {
        held.onAdDismissedFullScreenContent();
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        final Integer error = nextLoadError;
        nextLoadError = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                loadCallback.onAdFailedToLoad(new LoadAdError(error, "No fill for " + adUnitId));
            } else {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            if (clickNextShow) {
                clickNextShow = false;
                callback.onAdClicked();
            }
            if (holdNextShow) {
                holdNextShow = false;
                held = callback;
                return;
            }
            callback.onAdDismissedFullScreenContent();
        }
    }
}
