/*
 * Stand-in for the ad SDK: it serves no ad. Only the members that the app calls are here.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    /**
     * No ad is displayed: the listener hears adNotDisplayed at once.
     */
    public boolean showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(new Ad());
        return false;
    }

    public void onBackPressed() {
    }
}
