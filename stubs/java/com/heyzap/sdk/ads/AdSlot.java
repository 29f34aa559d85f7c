// Part of the plain stand-in for the Heyzap ads SDK: the state of one ad type
// (InterstitialAd, VideoAd, IncentivizedAd each keep their own).
// An ad is available once fetched and until displayed; display plays it to its end.
package com.heyzap.sdk.ads;

class AdSlot {

    private static final String TAG = "default";

    private boolean available = false;
    HeyzapAds.OnStatusListener statusListener;
    HeyzapAds.OnIncentiveResultListener incentiveListener;

    void fetch() {
        available = true;
    }

    boolean isAvailable() {
        return available;
    }

    void display() {
        if (!available) {
            if (statusListener != null) {
                statusListener.onFailedToShow(TAG);
            }
            return;
        }
        available = false;
        if (statusListener != null) {
            statusListener.onShow(TAG);
        }
        if (incentiveListener != null) {
            incentiveListener.onComplete(TAG);
        }
        if (statusListener != null) {
            statusListener.onHide(TAG);
        }
    }
}
