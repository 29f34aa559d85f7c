// Stand-in for the Heyzap ads SDK (com.heyzap.sdk.ads.HeyzapAds), which is not served.
// A plain stand-in: only the members the app calls.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class HeyzapAds {

    public interface OnStatusListener {
        void onShow(String tag);

        void onClick(String tag);

        void onHide(String tag);

        void onFailedToShow(String tag);

        void onAvailable(String tag);

        void onFailedToFetch(String tag);

        void onAudioStarted();

        void onAudioFinished();
    }

    public interface OnIncentiveResultListener {
        void onComplete(String tag);

        void onIncomplete(String tag);
    }

    public static void start(String publisherId, Activity activity) {
        // Only logs; the real start initialises the SDK.
        Log.d("HeyzapAds", "start " + publisherId);
    }
}
