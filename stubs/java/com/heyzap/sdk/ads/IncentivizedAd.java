// Stand-in for the Heyzap ads SDK's IncentivizedAd (com.heyzap.sdk.ads), which is not served.
// A plain stand-in: only the members the app calls; a rewarded ad: display also calls onComplete on the incentive listener.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class IncentivizedAd {

    private static final AdSlot SLOT = new AdSlot();

    public static void fetch() {
        SLOT.fetch();
    }

    public static boolean isAvailable() {
        return SLOT.isAvailable();
    }

    public static void display(Activity activity) {
        SLOT.display();
    }

    public static void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
        SLOT.statusListener = listener;
    }

    public static void setOnIncentiveResultListener(HeyzapAds.OnIncentiveResultListener listener) {
        SLOT.incentiveListener = listener;
    }
}
