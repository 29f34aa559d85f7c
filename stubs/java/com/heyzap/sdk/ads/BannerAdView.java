// Stand-in for the Heyzap ads SDK's BannerAdView (com.heyzap.sdk.ads), which is not served.
// A plain stand-in: an empty view; load() and destroy() show no banner.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {

    public BannerAdView(Activity activity) {
        super(activity);
    }

    public void load() {
    }

    public void destroy() {
    }
}
